package com.brinotec.zeugma.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinotec.zeugma.PoiDetailActivity;
import com.brinotec.zeugma.R;
import com.brinotec.zeugma.VideoActivity;
import com.brinotec.zeugma.ZeugmaApplication;
import com.brinotec.zeugma.modals.Image;
import com.brinotec.zeugma.modals.LoginSignupResponse;
import com.brinotec.zeugma.modals.POI;
import com.brinotec.zeugma.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The POI rows of a tour. The number badge is pink for the current POI, plain for a visited one
 * and blue for the rest. Each row has an info button (the POI's detail within the follow) and a
 * video button (the POI's video), as the map's content popup has. setPois swaps the list without
 * touching the caller's list; the caller then calls notifyDataSetChanged.
 */
public class PoiListWithButtons extends BaseAdapter {

    private final Context context;
    private final int resource;
    private final long followId;
    private final boolean showButtons;
    private List<POI> pois;

    /**
     * showButtons: show the info and video buttons on the rows.
     */
    public PoiListWithButtons(Context context, int resource, List<POI> pois, long followId, boolean showButtons) {
        this.context = context;
        this.resource = resource;
        this.pois = pois;
        this.followId = followId;
        this.showButtons = showButtons;
    }

    public void setPois(ArrayList<POI> pois) {
        this.pois = pois;
    }

    @Override
    public int getCount() {
        return pois.size();
    }

    @Override
    public POI getItem(int position) {
        return pois.get(position);
    }

    @Override
    public long getItemId(int position) {
        return pois.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(context).inflate(resource, parent, false);
        }
        final POI poi = getItem(position);

        TextView name = (TextView) row.findViewById(R.id.tv_monument_name);
        TextView detail = (TextView) row.findViewById(R.id.tv_monument_detail);
        TextView number = (TextView) row.findViewById(R.id.tv_poi_number);
        ImageView image = (ImageView) row.findViewById(R.id.iv_monument);
        RelativeLayout numberLayout = (RelativeLayout) row.findViewById(R.id.rl_number);
        ImageView infoButton = (ImageView) row.findViewById(R.id.iv_map_info);
        ImageView videoButton = (ImageView) row.findViewById(R.id.iv_map_video);

        name.setText(poi.getName());
        detail.setText(poi.getSummary());
        number.setText(poi.getPoiNumber());

        if (poi.isCurrentPoi()) {
            numberLayout.setBackgroundResource(R.drawable.bg_eser_numara_pembe);
        } else if (poi.isVisited()) {
            numberLayout.setBackgroundResource(R.drawable.bg_eser_numara);
        } else {
            numberLayout.setBackgroundResource(R.drawable.bg_eser_numara_mavi);
        }

        // A recycled row must not keep the previous POI's picture.
        image.setImageBitmap(null);
        Image thumbnail = poi.getThumbnailImage();
        if (thumbnail != null) {
            Picasso.with(context).load(thumbnail.getHref()).into(image);
        }

        if (showButtons) {
            infoButton.setVisibility(View.VISIBLE);
            infoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PoiDetailActivity.class);
                    intent.putExtra("poiId", "" + poi.getId());
                    intent.putExtra("followId", "" + followId);
                    context.startActivity(intent);
                }
            });
            // Only POIs that have a video get the video button.
            videoButton.setVisibility(poi.getVideoUrl() != null ? View.VISIBLE : View.GONE);
            videoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The video server wants the content user, as on the POI detail page.
                    LoginSignupResponse login = ((ZeugmaApplication) context.getApplicationContext()).getLoginSignupResponse();
                    Intent intent = new Intent(context, VideoActivity.class);
                    intent.putExtra("videoUrl", Utils.buildAuthUrl(poi.getVideoUrl(), login.getContentUserName(), login.getContentPassword()));
                    context.startActivity(intent);
                }
            });
        } else {
            infoButton.setVisibility(View.GONE);
            videoButton.setVisibility(View.GONE);
        }
        // Each button's word shows with it.
        row.findViewById(R.id.tv_map_info).setVisibility(infoButton.getVisibility());
        row.findViewById(R.id.tv_map_video).setVisibility(videoButton.getVisibility());
        return row;
    }
}
