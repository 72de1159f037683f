package com.quanobex.anywhere.tutorial;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quanobex.anywhere.ui.BaseFragment;

/**
 * Pager for the four tutorial pages. Positions map to fragments through the ITEM_ constants.
 */
public class TutorialPagerAdapter extends FragmentPagerAdapter {

    public static final int ITEM_PERMISSION = 0;
    public static final int ITEM_BUTTON = 1;
    public static final int ITEM_NOTIFICATION = 2;
    public static final int ITEM_CLICK = 3;

    public TutorialPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to 3 falls through the switch and returns null.
        BaseFragment fragment = null;
        switch (position) {
            case ITEM_PERMISSION:
                fragment = new TutorialFragment1st();
                break;
            case ITEM_BUTTON:
                fragment = new TutorialFragment2nd();
                break;
            case ITEM_NOTIFICATION:
                fragment = new TutorialFragment3rd();
                break;
            case ITEM_CLICK:
                fragment = new TutorialFragment4th();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Must equal the number of cases in getItem.
        return 4;
    }

    /**
     * Finds an already added page by the tag FragmentPagerAdapter builds from the pager's view id
     * and getItemId. Returns null if that page has not been created.
     */
    public BaseFragment getFragment(FragmentManager manager, int id, int position) {
        // Tag under which FragmentPagerAdapter stores its fragments
        return (BaseFragment) manager.findFragmentByTag("android:switcher:" + id + ":" + getItemId(position));
    }


}
