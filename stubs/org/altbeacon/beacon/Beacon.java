// Stand-in for AltBeacon (org.altbeacon.beacon.Beacon): a beacon seen in range, with its three identifiers, address and signal strength.
package org.altbeacon.beacon;

public class Beacon {
    private final String id1;
    private final String id2;
    private final String id3;
    private final String bluetoothAddress;
    private final int rssi;

    /** id1..id3: for iBeacons the uuid, major and minor. */
    public Beacon(String id1, String id2, String id3, String bluetoothAddress, int rssi) {
        this.id1 = id1;
        this.id2 = id2;
        this.id3 = id3;
        this.bluetoothAddress = bluetoothAddress;
        this.rssi = rssi;
    }

    /** The first identifier (uuid). */
    public String getId1() {
        return id1;
    }

    /** The second identifier (major). */
    public String getId2() {
        return id2;
    }

    /** The third identifier (minor). */
    public String getId3() {
        return id3;
    }

    /** The device's bluetooth address. */
    public String getBluetoothAddress() {
        return bluetoothAddress;
    }

    /** The signal strength (dBm). */
    public int getRssi() {
        return rssi;
    }
}
