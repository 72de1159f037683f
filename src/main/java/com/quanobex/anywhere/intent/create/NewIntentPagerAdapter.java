package com.quanobex.anywhere.intent.create;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quanobex.anywhere.ui.BaseFragment;
import com.quanobex.anywhere.intent.create.contact.NewContactIntentActivity;
import com.quanobex.anywhere.intent.create.contact.NewIntentContactFragment;
import com.quanobex.anywhere.intent.create.contact.NewIntentTextFragment;
import com.quanobex.anywhere.model.IntentType;

public class NewIntentPagerAdapter extends FragmentPagerAdapter {

    private IntentType mType;

    public NewIntentPagerAdapter(NewContactIntentActivity newContactIntentActivity, IntentType type) {
        super(newContactIntentActivity.getSupportFragmentManager());
        mType = type;
    }

    /**
     * Only positions 0 and 1 create a fragment; anything else returns null, so getCount must not
     * exceed 2.
     */
    @Override
    public Fragment getItem(int position) {
        // based on position, return fragments
        BaseCreateFragment fragment = null;
        switch (position) {
            case 0:
                fragment = new NewIntentContactFragment();
                break;
            case 1:
                fragment = new NewIntentTextFragment();
                break;

        }
        return fragment;
    }

    /**
     * One page by default, or when no type is given; SMSIntent adds the text page for two.
     */
    @Override
    public int getCount() {
        int count = 1;
        if (mType != null) {
            switch (mType) {
                case SMSIntent:
                    count = 2;
                    break;
            }
        }

        return count;
    }

    /**
     * @param fm        the FragmentManager for the parent ViewPager
     * @param viewId    the ViewPager Id
     * @param position  the position (page number) within the ViewPager
     * @returns         a Fragment instantiated by the ViewPager created by the FragmentManager
     */
    public BaseFragment getFragment(FragmentManager fm, int viewId, int position) {

        // Matches the tag FragmentPagerAdapter gives its pages, e.g. view id 42 and item id 1 give
        // "android:switcher:42:1". Returns null if that page hasn't been created yet.
        final String fragmentTag = "android:switcher:" + viewId + ":" + getItemId(position);
        return  (BaseFragment) fm.findFragmentByTag(fragmentTag);
    }
}
