package com.brinotec.zeugma.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brinotec.zeugma.fragments.FragmentTutorial;

import java.util.List;

/**
 * One tutorial page per drawable id, passed as argument "sourceId".
 */
public class TutorialFragmentAdapter extends FragmentPagerAdapter {

    private final List<Integer> sourceIds;

    public TutorialFragmentAdapter(FragmentManager fm, List<Integer> sourceIds) {
        super(fm);
        this.sourceIds = sourceIds;
    }

    @Override
    public Fragment getItem(int position) {
        FragmentTutorial fragment = new FragmentTutorial();
        Bundle args = new Bundle();
        args.putInt("sourceId", sourceIds.get(position));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return sourceIds.size();
    }
}
