/*
 * Shows saved shortcuts in a RecyclerView as a grid or a list, and lets the main screen reorder
 * them by drag. The constructor copies the given shortcuts into mItems and may append a rate-us
 * row. Every row is drawn by SomethingViewHolder, which rebinds its views on each bind because
 * onViewDetachedFromWindow unbinds them. Pressing a row's handle starts a drag through
 * OnStartDragListener. onItemMove then reorders mItems, writes each position back as the
 * shortcut's order in a Realm transaction, and broadcasts a visibility update. Taps and long
 * presses go to ShortcutAdapterListener after any rate-us handling.
 */
package com.quanobex.anywhere.recycler;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanobex.anywhere.R;
import com.quanobex.anywhere.global.IntentActions;
import com.quanobex.anywhere.model.AnywhereIntent;
import com.quanobex.anywhere.recycler.drag.ItemTouchHelperAdapter;
import com.quanobex.anywhere.recycler.drag.OnStartDragListener;
import com.quanobex.anywhere.MainActivity;
import com.quanobex.anywhere.utils.ColorUtils;
import com.quanobex.anywhere.utils.Pref;
import com.quanobex.anywhere.utils.RateUsHelper;
import com.quanobex.anywhere.utils.ViewUtil;

import io.realm.Realm;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ShortcutRecyclerAdapter extends RecyclerView.Adapter<ShortcutRecyclerAdapter.SomethingViewHolder> implements ItemTouchHelperAdapter {
    public enum ShortcutRecyclerMode {
        GridMode,
        ListMode;
    }

    /**
     * Held weakly so the adapter does not keep the context alive; callers of get() may receive
     * null once the context is collected.
     */
    private final WeakReference<Context> mContext;
    private final ShortcutAdapterListener mListener;
    private final OnStartDragListener mDragStartListener;
    private final ShortcutRecyclerMode mMode;

    private final LayoutInflater mInflater;
    private final ArrayList<ShortcutAdapterItem> mItems;
    /**
     * True only when built with MainActivity. It enables drag handles and suppresses the rate-us
     * row, so on that screen every row is an AnywhereIntent.
     */
    private boolean mIsMainActivity = false;

    public ShortcutRecyclerAdapter(Context baseContext, List<AnywhereIntent> items, ShortcutRecyclerMode mode, ShortcutAdapterListener listener, OnStartDragListener dragStartListener) {
        mContext = new WeakReference<>(baseContext);
        mListener = listener;
        mDragStartListener = dragStartListener;
        mMode = mode;

        if (baseContext instanceof MainActivity) mIsMainActivity = true;

        mInflater = LayoutInflater.from(baseContext);
        mItems = new ArrayList<>();
        mItems.addAll(items);

        // check if first launched more than 3 days ago
        boolean launched3DaysAgo = (System.currentTimeMillis() - Pref.getFirstLaunch()) > TimeUnit.DAYS.toMillis(3);

        // The rate-us row goes last, and only outside MainActivity, when the first launch is more
        // than three days old and no store rating is recorded. Example: a first launch four days
        // ago gives 4 days > 3 days, so with no rating the row is added and getItemCount grows by
        // one; at exactly three days it is not added.
        if (!mIsMainActivity && launched3DaysAgo && !Pref.hasRatedOnStore()) mItems.add(new RateUsTask());
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public SomethingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The mode fixed in the constructor picks the grid or the list row layout; all rows share
        // one view type.
        View itemView = mInflater.inflate(
                mMode == ShortcutRecyclerMode.GridMode ? R.layout.recycler_grid_item_shortcut
                : R.layout.recycler_list_item_shortcut
                , parent, false);

        return new SomethingViewHolder(itemView);
    }

    @Override
    public void onViewDetachedFromWindow(SomethingViewHolder holder) {
        // Clears the bound views when the row leaves the window; onBindViewHolder binds them again
        // before the row is reused.
        holder.onUnbind();
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onBindViewHolder(SomethingViewHolder holder, int position) {
        holder.onBindViewHolder(getItem(position));
    }

    private ShortcutAdapterItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Moves the item by adjacent swaps so the items in between shift by one instead of trading
        // places. Example: moving from 1 to 3 on [A,B,C,D] swaps 1–2 and then 2–3, giving
        // [A,C,D,B].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mItems, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mItems, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);


        // Rewrites every row's order to its new index so the saved order matches the list. The
        // cast requires all rows to be AnywhereIntent, which is the case in MainActivity, the only
        // screen where drag handles are enabled.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (int i = 0; i < mItems.size(); i++) {
                    AnywhereIntent intent = (AnywhereIntent) mItems.get(i);
                    intent.setOrder(i);
                }
                realm.close();
            }
        });

        // Skipped once the context is gone, since LocalBroadcastManager needs one.
        if (mContext.get() != null) {
            LocalBroadcastManager.getInstance(mContext.get()).sendBroadcast(new Intent(IntentActions.ACTION_UPDATE_VISIBILITY));
        }


    }

    @Override
    public void onItemDismiss(int position) {

    }

    /* Items */
    public class SomethingViewHolder extends RecyclerView.ViewHolder {
        /**
         * Required: binding fails if the row layout lacks this view.
         */
        @Bind(R.id.textView)
        TextView mTextView;

        /**
         * Optional: left null when the inflated layout has no drag handle, so every use checks it
         * first.
         */
        @Nullable
        @Bind(R.id.drag)
        ImageView mDragView;

        private final View mView;

        public SomethingViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            ButterKnife.bind(this, mView);
        }

        /**
         * Called from onViewDetachedFromWindow; the bound fields stay null until the next bind.
         */
        public void onUnbind() {
            ButterKnife.unbind(this);
        }

        public void onBindViewHolder(final ShortcutAdapterItem item) {
            // Binds the views again, since onUnbind cleared them when the row left the window.
            ButterKnife.bind(this, mView);
            mTextView.setText(item.getTitle());

            // Shortcut rows get their default icon and, on the main screen with a drag listener, a
            // visible drag handle; rate-us rows get a star icon.
            if (item instanceof AnywhereIntent) {
                AnywhereIntent anywhereIntent = (AnywhereIntent) item;
                int icon = anywhereIntent.getDefaultIcon();
                setIcon(icon);

                if (mIsMainActivity && mDragStartListener != null) {
                    if (mDragView != null) {
                        mDragView.setVisibility(View.VISIBLE);

                        mDragView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                                    mDragStartListener.onStartDrag(SomethingViewHolder.this);
                                }
                                // Returns false so the touch is not consumed here; only
                                // ACTION_DOWN starts the drag.
                                return false;
                            }
                        });
                    }
                }
            } else if (item instanceof RateUsTask) {
                setIcon(R.drawable.ic_star_primary_24dp);
            }

            // A rate-us tap opens the rating flow through RateUsHelper and still reaches the
            // listener like any other tap.
            mTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // rate us clicked
                    if (item instanceof RateUsTask) {
                        RateUsHelper.onRateUs(mContext.get());
                    }

                    mListener.onItemClicked(item);
                }
            });

            mTextView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // rate us long-clicked: mark as rated
                    if (item instanceof RateUsTask) {
                        // Records the rate-us row as rated through Pref before the listener is
                        // told.
                        Pref.setOnRated();
                    }


                    mListener.onItemLongClicked(item);
                    // Returning true consumes the long press, so no click fires after it.
                    return true;
                }
            });
        }

        /**
         * Tints the icon with the primary color using MULTIPLY, then puts it above the text in
         * grid mode or at its start in list mode. On API 17 and up the relative setter is used, so
         * the start side follows right-to-left layouts.
         */
        private void setIcon(int iconResId) {
            Drawable drawable = ViewUtil.getDrawable(mTextView, iconResId);
            int color = ColorUtils.getColor(mTextView.getContext(), R.color.colorPrimary);
            drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));

            if (mMode == ShortcutRecyclerMode.GridMode) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    mTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
                } else {
                    mTextView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    mTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                } else {
                    mTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }
            }
        }
    }

}
