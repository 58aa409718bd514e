package com.brinotec.zeugma.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brinotec.zeugma.CrateTourActivity;
import com.brinotec.zeugma.R;
import com.brinotec.zeugma.modals.POI;

import java.util.ArrayList;

/**
 * The POIs to choose from when building a tour. Each row's check box adds the POI to the tour or
 * takes it out again (CrateTourActivity.addMonument / removeMonument with the POI's time). The
 * context must be the CrateTourActivity.
 */
public class PoiListAdapterFromTourCrate extends ArrayAdapter<POI> {

    private final int resource;
    private final CrateTourActivity activity;

    public PoiListAdapterFromTourCrate(Context context, int resource, ArrayList<POI> pois) {
        super(context, resource, pois);
        this.resource = resource;
        this.activity = (CrateTourActivity) context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        final POI poi = getItem(position);

        TextView name = (TextView) row.findViewById(R.id.tv_monument_name);
        TextView detail = (TextView) row.findViewById(R.id.tv_monument_detail);
        TextView number = (TextView) row.findViewById(R.id.tv_poi_number);
        final CheckBox addBox = (CheckBox) row.findViewById(R.id.cb_add_tour);

        name.setText(poi.getName());
        detail.setText(poi.getSummary());
        number.setText(poi.getPoiNumber());

        // The choice is kept on the POI, so a recycled row shows the state of its new POI.
        addBox.setVisibility(View.VISIBLE);
        addBox.setChecked(poi.isAdd());
        addBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                poi.setAdd(addBox.isChecked());
                if (poi.isAdd()) {
                    activity.addMonument("" + poi.getId(), poi.getTime());
                } else {
                    activity.removeMonument("" + poi.getId(), poi.getTime());
                }
            }
        });
        return row;
    }
}
