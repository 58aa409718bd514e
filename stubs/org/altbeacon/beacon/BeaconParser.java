// Stand-in for AltBeacon (org.altbeacon.beacon.BeaconParser): holds the beacon layout a BeaconManager recognises.
package org.altbeacon.beacon;

public class BeaconParser {
    private String beaconLayout;

    /** Sets the layout, e.g. "m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24". */
    public BeaconParser setBeaconLayout(String beaconLayout) {
        // The layout is stored unparsed; the library rejects malformed layouts.
        this.beaconLayout = beaconLayout;
        return this;
    }

    String getLayout() {
        return beaconLayout;
    }
}
