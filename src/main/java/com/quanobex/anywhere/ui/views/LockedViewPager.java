/*
 * A ViewPager that ignores user swipes: both touch handlers return the negation of a flag that is
 * fixed at true, so touches are neither intercepted nor consumed and pages change only from code.
 */
package com.quanobex.anywhere.ui.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class LockedViewPager extends ViewPager {

    private final boolean mLocked = true;

    public LockedViewPager(Context context) {
        super(context);
    }

    public LockedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !isLocked();
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !isLocked();
    }
    private boolean isLocked() {
        return mLocked;
    }
}
