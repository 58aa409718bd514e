package com.brinotec.zeugma.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brinotec.zeugma.R;
import com.brinotec.zeugma.modals.POI;

import java.util.ArrayList;

/**
 * The POIs of a content popup: number and name. The number badge is plain for a visited POI and
 * blue for the rest, so a POI marked visited shows once the adapter is notified.
 */
public class PoiListForContentPopupAdapter extends ArrayAdapter<POI> {

    private final int resource;
    private final boolean highlightCurrent;

    /**
     * highlightCurrent: give the current POI the pink badge.
     */
    public PoiListForContentPopupAdapter(Context context, int resource, ArrayList<POI> pois, boolean highlightCurrent) {
        super(context, resource, pois);
        this.resource = resource;
        this.highlightCurrent = highlightCurrent;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        POI poi = getItem(position);

        TextView number = (TextView) row.findViewById(R.id.tv_poi_number);
        TextView name = (TextView) row.findViewById(R.id.tv_monument_name);

        number.setText(poi.getPoiNumber());
        name.setText(poi.getName());

        if (highlightCurrent && poi.isCurrentPoi()) {
            number.setBackgroundResource(R.drawable.bg_eser_numara_pembe);
        } else if (poi.isVisited()) {
            number.setBackgroundResource(R.drawable.bg_eser_numara);
        } else {
            number.setBackgroundResource(R.drawable.bg_eser_numara_mavi);
        }
        return row;
    }
}
