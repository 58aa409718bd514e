package com.brinotec.zeugma.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brinotec.zeugma.R;
import com.brinotec.zeugma.modals.Floor;

import java.util.ArrayList;

/**
 * Floor names for the floor choice; the floor the visitor is on is shown in bold.
 */
public class FloorAdapter extends ArrayAdapter<Floor> {

    private final int resource;

    public FloorAdapter(Context context, int resource, ArrayList<Floor> floors) {
        super(context, resource, floors);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        Floor floor = getItem(position);

        TextView name = (TextView) row.findViewById(R.id.tv_floor_name);
        name.setText(floor.getName());
        name.setTypeface(null, floor.isCurrentFloor() ? Typeface.BOLD : Typeface.NORMAL);
        return row;
    }
}
