/*
 * Supplies the pages of the contact shortcut flow: the contact picker always, plus the
 * message-text page only for text shortcuts.
 */
package com.quanobex.anywhere.shortcut.create.contact;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quanobex.anywhere.model.ShortcutType;
import com.quanobex.anywhere.shortcut.create.BaseCreateFragment;
import com.quanobex.anywhere.ui.BaseFragment;

public class NewIntentPagerAdapter extends FragmentPagerAdapter{
    private ShortcutType mType;

    public NewIntentPagerAdapter(NewContactIntentActivity activity, ShortcutType type) {
        super(activity.getSupportFragmentManager());
        mType = type;
    }

    @Override
    public Fragment getItem(int position){
        BaseCreateFragment f = null;
        switch(position){
            case 0:
                f = new NewIntentContactFragment();
                break;
            case 1:
                f = new NewIntentTextFragment();
                break;
        }
        return f;
    }

    @Override
    public int getCount(){
        // There is one page by default and for a null type; TextMessage raises the count to 2, so
        // getItem only sees position 0 or 1.
        int i = 1;
        if(mType != null) {
            switch(mType){
                case TextMessage:
                    i = 2;
                    break;
            }
        }

        return i;
    }

    public BaseFragment getFragment(FragmentManager manager, int container, int position){
        // Rebuilds the tag FragmentPagerAdapter gives each page from the pager's view id and the
        // item id; for example, container 5 and position 1 give "android:switcher:5:1". The lookup
        // returns null if that page was never created.
        String tag = "android:switcher:" + container + ":" + getItemId(position);

        return (BaseFragment) manager.findFragmentByTag(tag);
    }
}
