// Stand-in for SlidingMenu (com.jeremyfeinstein.slidingmenu.lib.SlidingMenu): a menu panel laid over the content, shown and hidden by toggle().
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int LEFT = 0;

    private View menu;
    private int behindOffset;
    private int shadowWidth;
    private Drawable shadowDrawable;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private int mode = LEFT;
    private float swipeStartX = -1;

    public SlidingMenu(Context context) {
        super(context);
        setVisibility(GONE);
        setWillNotDraw(false);
        // A tap on the part of the content left uncovered closes the menu.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    /** The view shown as the menu (the behind view). */
    public void setMenu(View view) {
        if (menu != null) {
            removeView(menu);
        }
        menu = view;
        // Touches on the menu stay with the menu.
        menu.setClickable(true);
        addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                mode == LEFT ? Gravity.LEFT : Gravity.RIGHT));
    }

    public boolean isMenuShowing() {
        return getVisibility() == VISIBLE;
    }

    public void toggle() {
        // Shows or hides the menu at once with no slide, unlike the library's toggle(), which
        // animates.
        setVisibility(isMenuShowing() ? GONE : VISIBLE);
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
        invalidate();
    }

    public void setShadowDrawable(int resId) {
        shadowDrawable = getResources().getDrawable(resId);
        invalidate();
    }

    /** The width of the content that stays visible beside the open menu. */
    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        requestLayout();
    }

    /** How much the uncovered content is darkened while the menu shows (0..1). */
    public void setFadeDegree(float degree) {
        setBackgroundColor(Color.argb((int) (degree * 255), 0, 0, 0));
    }

    /** TOUCHMODE_MARGIN: a swipe that starts at the content's edge opens the menu. */
    public void setTouchModeAbove(int touchMode) {
        touchModeAbove = touchMode;
    }

    public void setMode(int mode) {
        this.mode = mode;
        if (menu != null) {
            ((LayoutParams) menu.getLayoutParams()).gravity = mode == LEFT ? Gravity.LEFT : Gravity.RIGHT;
            requestLayout();
        }
    }

    /**
     * Called by the activity with each touch on its window while the menu is closed; returns true
     * when the touch opened the menu.
     */
    public boolean onContentTouch(MotionEvent ev) {
        if (touchModeAbove != TOUCHMODE_MARGIN || isMenuShowing()) {
            return false;
        }
        int width = getRootView().getWidth();
        float margin = 48 * getResources().getDisplayMetrics().density;
        float x = mode == LEFT ? ev.getX() : width - ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                swipeStartX = x <= margin ? x : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (swipeStartX >= 0 && x - swipeStartX > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    swipeStartX = -1;
                    toggle();
                    return true;
                }
                break;
            default:
                swipeStartX = -1;
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (menu != null) {
            menu.getLayoutParams().width = Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - behindOffset);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The shadow lies along the menu's edge next to the content.
        if (menu != null && shadowDrawable != null && shadowWidth > 0) {
            int edge = mode == LEFT ? menu.getRight() - shadowWidth : menu.getLeft();
            shadowDrawable.setBounds(edge, 0, edge + shadowWidth, getHeight());
            shadowDrawable.draw(canvas);
        }
    }
}
