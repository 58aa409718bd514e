/*
 * Holder for one scan hit, with device name, device address and rssi signal strength, set only
 * through setters.
 */
package com.obrotia.sdk.Models;

public class ScanResult {
    String name;
    String deviceAddress;
    int rssi;

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public void setName(String name) {
        this.name = name;
    }
}
