package com.brinotec.zeugma.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brinotec.zeugma.R;
import com.brinotec.zeugma.modals.POI;

import java.util.List;

/**
 * POI rows with number, name and summary. Row taps are handled by the list's item listener.
 */
public class PoiListAdapter extends ArrayAdapter<POI> {

    private final int resource;

    public PoiListAdapter(Context context, int resource, List<POI> pois) {
        super(context, resource, pois);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        POI poi = getItem(position);

        TextView name = (TextView) row.findViewById(R.id.tv_monument_name);
        TextView detail = (TextView) row.findViewById(R.id.tv_monument_detail);
        TextView number = (TextView) row.findViewById(R.id.tv_poi_number);

        name.setText(poi.getName());
        detail.setText(poi.getSummary());
        number.setText(poi.getPoiNumber());
        return row;
    }
}
