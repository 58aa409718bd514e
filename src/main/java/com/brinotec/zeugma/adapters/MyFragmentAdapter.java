package com.brinotec.zeugma.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.brinotec.zeugma.fragments.fragmentGallery;
import com.brinotec.zeugma.modals.Image;

import java.util.List;

/**
 * One gallery page per image, with the image address as argument "href". A state adapter, so
 * the pages of a POI shown before are dropped when a new adapter is set on the pager.
 */
public class MyFragmentAdapter extends FragmentStatePagerAdapter {

    private final List<Image> images;

    public MyFragmentAdapter(FragmentManager fm, List<Image> images) {
        super(fm);
        this.images = images;
    }

    @Override
    public Fragment getItem(int position) {
        fragmentGallery fragment = new fragmentGallery();
        Bundle args = new Bundle();
        args.putString("href", images.get(position).getHref());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return images.size();
    }
}
