/*
 * ORMLite table row that queues a POI id. The row id is generated on insert, and the no-argument
 * constructor lets ORMLite build rows it reads.
 */
package com.obrotia.sdk.Models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class WaitingPoi {
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private String poiId;

    public WaitingPoi() {
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }
}
