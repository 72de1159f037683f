/*
 * A pager that ignores swipes: since mLocked is fixed at true, both touch callbacks return false,
 * so it neither intercepts nor consumes touches, while child views still receive them.
 */
package com.quanobex.anywhere.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class LockedViewPager extends ViewPager {

    /**
     * Final and set to true, so the lock cannot change at runtime.
     */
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
