// Stand-in for AltBeacon (org.altbeacon.beacon.BeaconConsumer): told when the BeaconManager it binds is ready.
package org.altbeacon.beacon;

public interface BeaconConsumer {
    /**
     * The library's interface also declares getApplicationContext, bindService and unbindService.
     */
    void onBeaconServiceConnect();
}
