/*
 * Realm record for one saved action: a title, a type key and a JSON payload, plus icon, order and
 * list id fields. Its id, taken from the clock at construction, is the primary key. Running it
 * sends a broadcast with action "anywhere" carrying the JSON and a source tag, and the default
 * icon is chosen from the type key.
 */
package com.quanobex.anywhere.model;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.quanobex.anywhere.R;
import com.quanobex.anywhere.global.IntentExtras;
import com.quanobex.anywhere.model.data.ShortcutData;
import com.quanobex.anywhere.recycler.ShortcutAdapterItem;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class AnywhereIntent extends RealmObject implements ShortcutAdapterItem {
    @PrimaryKey
    private long mId;
    private int mIcon;
    private String mTitle;
    private String mDataJSON;
    private String mType;
    private int mOrder;
    private int mListId;

    public AnywhereIntent() {
        // Clock-based key: records built in the same millisecond get equal ids.
        mId = System.currentTimeMillis();
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public void setDataJSON(String json) {
        mDataJSON = json;
    }

    /**
     * Sends the broadcast through the given Context with the source tag "floating-button".
     */
    public void onStart(Context context) {
        Intent intent = getBroadcastIntent("floating-button");
        context.sendBroadcast(intent);
    }

    @NonNull
    public Intent getBroadcastIntent(String from) {
        Intent intent = new Intent("anywhere");
        intent.putExtra(IntentExtras.EXTRA_FROM, from);
        intent.putExtra(IntentExtras.EXTRA_JSON, mDataJSON);
        return intent;
    }

    public void setType(String type) {
        mType = type;
    }

    public String getType() {
        return mType;
    }

    /**
     * Maps the type key to a drawable, giving 0 for an unknown key; mType must be set first, since
     * a String switch on null throws NullPointerException.
     */
    public int getDefaultIcon() {
        int iconRes = 0;
        switch (mType) {
            case ShortcutData.TYPE_CALL:
                iconRes = R.drawable.ic_call_primary_24dp;
                break;
            case ShortcutData.TYPE_TEXT:
                iconRes = R.drawable.ic_textsms_primary_24dp;
                break;
            case ShortcutData.TYPE_CAM_PHOTO:
                iconRes = R.drawable.ic_camera_alt_white_24dp;
                break;
            case ShortcutData.TYPE_CAM_VIDEO:
                iconRes = R.drawable.ic_videocam_white_24dp;
                break;
            case ShortcutData.TYPE_APP:
                iconRes = R.drawable.ic_launch_primary_24dp;
                break;

            case ShortcutData.TYPE_NEW_CAL_EVENT:
                iconRes = R.drawable.ic_event_black_24dp;
                break;

            case ShortcutData.TYPE_NEW_CONTACT:
                iconRes = R.drawable.ic_person_add_black_24dp;
                break;

            case ShortcutData.TYPE_VIEW_CONTACT:
                iconRes = R.drawable.ic_person_outline_black_24dp;
                break;

            case ShortcutData.TYPE_VIEW_WEB:
                iconRes = R.drawable.ic_public_black_24dp;
                break;
            default:
                break;
        }
        return iconRes;
    }

    public void setOrder(int order) {
        mOrder = order;
    }
}
