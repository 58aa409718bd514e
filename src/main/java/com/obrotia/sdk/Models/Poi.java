/*
 * Holds one beacon's identity (uuid, major and minor) together with its scan results, in a shape
 * Gson can write to and read from JSON in Utils. The constructor never sets name, so getName
 * returns null unless Gson filled that field while parsing.
 */
package com.obrotia.sdk.Models;

import java.util.ArrayList;

public class Poi {
    String uuid;
    int major;
    int minor;
    String name;
    ArrayList<ScanResult> scanResults = new ArrayList<ScanResult>();

    public Poi(String uuid, int major, int minor, ArrayList<ScanResult> scanResults) {
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
        // This replaces the empty list from the field initializer, so passing null leaves the
        // field null.
        this.scanResults = scanResults;
    }

    public String getName() {
        return name;
    }
}
