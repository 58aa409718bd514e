// Stand-in for AltBeacon (org.altbeacon.beacon.Region): the beacons to range, by identifiers (null matches any).
package org.altbeacon.beacon;

public class Region {
    private final String uniqueId;
    private final String id1;
    private final String id2;
    private final String id3;

    /**
     * The library's constructor takes Identifier objects for the three ids.
     */
    public Region(String uniqueId, String id1, String id2, String id3) {
        this.uniqueId = uniqueId;
        this.id1 = id1;
        this.id2 = id2;
        this.id3 = id3;
    }

    String getUniqueId() {
        return uniqueId;
    }

    boolean matchesBeacon(Beacon beacon) {
        return matches(id1, beacon.getId1()) && matches(id2, beacon.getId2()) && matches(id3, beacon.getId3());
    }

    private static boolean matches(String id, String beaconId) {
        return id == null || id.equalsIgnoreCase(beaconId);
    }
}
