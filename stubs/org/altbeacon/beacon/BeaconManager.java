// Stand-in for AltBeacon (org.altbeacon.beacon.BeaconManager): no radio; a run or test puts beacons in range with setBeaconsInRange, and each ranging pass reports them.
package org.altbeacon.beacon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BeaconManager {
    private static BeaconManager instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * This starts empty, so nothing is recognised until a parser with a layout is added; the
     * library's list already holds an AltBeacon parser.
     */
    private final List<BeaconParser> beaconParsers = new ArrayList<BeaconParser>();
    private final List<BeaconConsumer> consumers = new ArrayList<BeaconConsumer>();
    private final List<Region> rangedRegions = new ArrayList<Region>();
    private final List<Beacon> beaconsInRange = new ArrayList<Beacon>();
    private RangeNotifier rangeNotifier;
    private long foregroundScanPeriod = 1100;
    private long foregroundBetweenScanPeriod = 0;
    private long backgroundScanPeriod = 10000;
    private long backgroundBetweenScanPeriod = 5 * 60 * 1000;
    private boolean backgroundMode;
    private boolean debug;

    private final Runnable rangingCycle = new Runnable() {
        @Override
        public void run() {
            rangingPass();
            scheduleRanging();
        }
    };

    private BeaconManager(Context context) {
        this.context = context;
    }

    public static synchronized BeaconManager getInstanceForApplication(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (instance == null || instance.context != applicationContext) {
            if (instance != null) {
                instance.handler.removeCallbacks(instance.rangingCycle);
            }
            instance = new BeaconManager(applicationContext);
        }
        return instance;
    }

    /** Foreground scan period (ms). */
    public void setForegroundScanPeriod(long period) {
        foregroundScanPeriod = period;
    }

    /** Foreground time between scans (ms). */
    public void setForegroundBetweenScanPeriod(long period) {
        foregroundBetweenScanPeriod = period;
    }

    /** Background scan period (ms). */
    public void setBackgroundScanPeriod(long period) {
        backgroundScanPeriod = period;
    }

    /** Background time between scans (ms). */
    public void setBackgroundBetweenScanPeriod(long period) {
        backgroundBetweenScanPeriod = period;
    }

    /** The parsers of the beacon layouts to recognise; with none, no beacon is recognised. */
    public List<BeaconParser> getBeaconParsers() {
        return beaconParsers;
    }

    /** Debug logging of the ranging passes. */
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /** Background mode: scans with the background periods. */
    public void setBackgroundMode(boolean backgroundMode) {
        this.backgroundMode = backgroundMode;
        scheduleRanging();
    }

    /** Binds the consumer; it is told at once that the manager is ready. */
    public void bind(BeaconConsumer consumer) {
        if (consumers.contains(consumer)) {
            return;
        }
        consumers.add(consumer);
        // The library calls this later, once its scanning service connects, not from inside bind.
        consumer.onBeaconServiceConnect();
    }

    /** Is the consumer bound. */
    public boolean isBound(BeaconConsumer consumer) {
        return consumers.contains(consumer);
    }

    /** Unbinds the consumer; ranging stops when none is left. */
    public void unbind(BeaconConsumer consumer) {
        consumers.remove(consumer);
        if (consumers.isEmpty()) {
            rangedRegions.clear();
            handler.removeCallbacks(rangingCycle);
        }
    }

    public void setRangeNotifier(RangeNotifier notifier) {
        rangeNotifier = notifier;
    }

    /** Starts ranging the region: a pass after every scan period. */
    public void startRangingBeaconsInRegion(Region region) throws RemoteException {
        if (consumers.isEmpty()) {
            throw new RemoteException("The BeaconManager is not bound to the service.");
        }
        for (int i = rangedRegions.size() - 1; i >= 0; i--) {
            if (rangedRegions.get(i).getUniqueId().equals(region.getUniqueId())) {
                rangedRegions.remove(i);
            }
        }
        rangedRegions.add(region);
        scheduleRanging();
    }

    /** The beacons the device now has in range (replaces the earlier ones). */
    public synchronized void setBeaconsInRange(Collection<Beacon> beacons) {
        beaconsInRange.clear();
        beaconsInRange.addAll(beacons);
    }

    /**
     * One ranging pass now: the notifier gets, for each ranged region, the beacons in range that
     * match it (an empty collection when none does).
     */
    public void rangingPass() {
        if (consumers.isEmpty() || rangeNotifier == null) {
            return;
        }
        boolean recognised = false;
        for (BeaconParser parser : beaconParsers) {
            // Any non-null layout counts and is never parsed, so every beacon set in range is
            // reported whatever its format.
            recognised |= parser.getLayout() != null;
        }
        List<Beacon> seen = new ArrayList<Beacon>();
        if (recognised) {
            synchronized (this) {
                seen.addAll(beaconsInRange);
            }
        }
        for (Region region : new ArrayList<Region>(rangedRegions)) {
            List<Beacon> inRegion = new ArrayList<Beacon>();
            for (Beacon beacon : seen) {
                if (region.matchesBeacon(beacon)) {
                    inRegion.add(beacon);
                }
            }
            if (debug) {
                Log.d("BeaconManager", inRegion.size() + " beacon(s) in region " + region.getUniqueId());
            }
            rangeNotifier.didRangeBeaconsInRegion(inRegion, region);
        }
    }

    private void scheduleRanging() {
        handler.removeCallbacks(rangingCycle);
        if (consumers.isEmpty() || rangedRegions.isEmpty()) {
            return;
        }
        long scanPeriod = backgroundMode ? backgroundScanPeriod : foregroundScanPeriod;
        long betweenScanPeriod = backgroundMode ? backgroundBetweenScanPeriod : foregroundBetweenScanPeriod;
        handler.postDelayed(rangingCycle, Math.max(1, scanPeriod + betweenScanPeriod));
    }
}
