// Stand-in for AltBeacon (org.altbeacon.beacon.RangeNotifier): receives the beacons of each ranging pass.
package org.altbeacon.beacon;

import java.util.Collection;

public interface RangeNotifier {
    void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region);
}
