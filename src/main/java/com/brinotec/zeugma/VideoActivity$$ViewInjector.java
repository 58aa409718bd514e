/*
 * Looks up the video surface by id on the given source and stores it in videoView, throwing
 * IllegalStateException when the layout lacks it; reset only nulls that field.
 */
package com.brinotec.zeugma;

import android.view.View;
import android.widget.VideoView;

import butterknife.ButterKnife.Finder;

public class VideoActivity$$ViewInjector {
    public static void inject(Finder finder, final VideoActivity target, Object source) {
        View view;
        view = finder.findById(source, R.id.video_view);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558754' for field 'videoView' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.videoView = (VideoView) view;
    }

    public static void reset(VideoActivity target) {
        target.videoView = null;
    }
}
