/*
 * Backs a RecyclerView of shortcut rows, each showing a title with a tinted icon and passing taps
 * and long presses to an IntentAdapterListener. The list copies the given intents and, outside
 * MainActivity, may append a rate-us row. Inside MainActivity, rows get a drag handle that asks
 * OnStartDragListener to start a drag. onItemMove reorders the list, stores each position as the
 * item's order in one Realm transaction, and sends a local broadcast. Holders unbind their views
 * on detach and bind them again on every bind.
 */
package com.quanobex.anywhere.floating.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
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

import com.quanobex.anywhere.MainActivity;
import com.quanobex.anywhere.Pref;
import com.quanobex.anywhere.R;
import com.quanobex.anywhere.floating.IntentAdapterListener;
import com.quanobex.anywhere.global.IntentActions;
import com.quanobex.anywhere.intent.create.type.NewIntentActivity;
import com.quanobex.anywhere.model.AdapterItem;
import com.quanobex.anywhere.model.AnywhereIntent;
import com.quanobex.anywhere.model.NewTask;
import com.quanobex.anywhere.model.RateUsTask;
import com.quanobex.anywhere.utils.ColorUtils;
import com.quanobex.anywhere.utils.RateUsHelper;
import com.quanobex.anywhere.utils.ViewUtil;

import io.realm.Realm;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MyIntentAdpater extends RecyclerView.Adapter<MyIntentAdpater.SomethingViewHolder> implements ItemTouchHelperAdapter {

    /**
     * The context is held weakly so the adapter does not keep it alive; onItemMove checks it for
     * null before broadcasting.
     */
    private final WeakReference<Context> mContext;
    private final ArrayList<AdapterItem> mItems;
    private final IntentAdapterListener mListener;
    private final OnStartDragListener mDragStartListener;
    private final LayoutInflater mInflater;
    /**
     * Set once in the constructor; it decides both whether the rate-us row is added and whether
     * drag handles are shown.
     */
    private boolean mIsMainActivity = false;

    public MyIntentAdpater(Context context, List<AnywhereIntent> items, IntentAdapterListener listener, OnStartDragListener dragStartListener) {
        mContext = new WeakReference<>(context);
        mListener = listener;
        mDragStartListener = dragStartListener;
        if (context instanceof MainActivity) {
            mIsMainActivity = true;
        }
        mInflater = LayoutInflater.from(context);
        mItems = new ArrayList<>();
        // The double cast lets a List<AnywhereIntent> be added to a list of AdapterItem; the new
        // list holds the same item objects.
        mItems.addAll((Collection<? extends AdapterItem>) (Collection) items);
        // The rate-us entry is offered only after the first three days of use
        boolean isRecent = System.currentTimeMillis() - Pref.getFirstLaunch() <= TimeUnit.DAYS.toMillis(3);
        // All three conditions must hold. For example, if the card opens five days after first
        // launch and nothing is rated, one RateUsTask is appended as the last row.
        if (!mIsMainActivity && !isRecent && !Pref.hasRatedOnStore()) {
            mItems.add(new RateUsTask());
        }

    }


    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public SomethingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent for its layout params but not attached;
        // RecyclerView attaches it.
        return new SomethingViewHolder(mInflater.inflate(R.layout.preference_widget_checkbox, parent, false));
    }

    @Override
    public void onViewDetachedFromWindow(SomethingViewHolder holder) {
        // Views are unbound before the detach is passed on; onBindViewHolder binds them again when
        // the row returns.
        holder.onUnbind();
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onBindViewHolder(SomethingViewHolder holder, int position) {
        holder.onBindViewHolder(getItem(position));
    }

    private AdapterItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {

        // Adjacent swaps shift every item in between by one step. Moving 0 to 2 in [A,B,C,D] gives
        // [B,A,C,D] and then [B,C,A,D].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mItems, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mItems, i, i - 1);
            }
        }
        // The adapter is told of the move only after the list itself is updated, so RecyclerView
        // sees the new order.
        notifyItemMoved(fromPosition, toPosition);

        // Every item's order is rewritten to its index, 0 to n-1, inside one transaction. The
        // Realm instance is closed after the commit.
        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (int i = 0; i < mItems.size(); i++) {
            ((AnywhereIntent) mItems.get(i)).setOrder(i);
        }
        realm.commitTransaction();
        realm.close();
        // The broadcast is skipped if the context has already been collected.
        if (mContext.get() != null) {
            LocalBroadcastManager.getInstance(mContext.get()).sendBroadcast(new Intent(IntentActions.ACTION_UPDATE_VISIBILITY));
        }
    }

    @Override
    public void onItemDismiss(int position) {

    }

    public class SomethingViewHolder extends RecyclerView.ViewHolder {

        private final View mView;
        @Bind(R.color.material_lightgreen600)
        TextView mTextView;
        @Bind(R.color.material_lightgreen700)
        ImageView mDragView;


        public SomethingViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            // Views are bound once here so the fields are set before the first bind.
            ButterKnife.bind(this, mView);

        }

        public void onUnbind() {
            ButterKnife.unbind(this);

        }

        public void onBindViewHolder(final AdapterItem item) {
            // Binds the views again, since onUnbind cleared them when the row left the window.
            ButterKnife.bind(this, mView);
            mTextView.setText(item.getTitle());
            // Listeners are attached again on each bind because holders are recycled, so each
            // listener captures the row's current item.
            mTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NewTask and RateUsTask open their own screens first. The adapter listener is
                    // still told about every tap.
                    if (item instanceof NewTask) {
                        NewIntentActivity.startNewTask(mContext.get());
                    } else if (item instanceof RateUsTask) {
                        RateUsHelper.onRateUs(mContext.get());
                    }

                    mListener.onItemClicked(item);
                }
            });
            mTextView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (item instanceof RateUsTask) {
                        Pref.setOnRated();
                    }
                    mListener.onItemLongClicked(item);
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });

            if (item instanceof NewTask) {
                setIcon(R.drawable.gradient_green);
            } else if (item instanceof AnywhereIntent) {
                int res = ((AnywhereIntent) item).getDefaultIcon();
                setIcon(res);

                // The handle is shown only in MainActivity and only when a drag listener was
                // given; otherwise it keeps its layout visibility.
                if (mIsMainActivity && mDragStartListener != null) {
                    mDragView.setVisibility(View.VISIBLE);
                    mDragView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // A drag starts as soon as the finger goes down on the handle.
                            // Returning false leaves the touch free for other handling.
                            if (MotionEventCompat.getActionMasked(event) ==
                                    MotionEvent.ACTION_DOWN) {
                                mDragStartListener.onStartDrag(SomethingViewHolder.this);
                            }
                            return false;
                        }
                    });
                }
            } else if (item instanceof RateUsTask) {
                setIcon(R.drawable.ic_person_outline_black_24dp);
            }
        }

        /**
         * The icon is multiplied by the blue-grey colour. On API 17 and newer, the relative setter
         * places it at the start edge, which flips in right-to-left layouts.
         */
        private void setIcon(int res) {
            Drawable drawable = ViewUtil.getDrawable(mTextView, res);
            int color = ColorUtils.getColor(mTextView.getContext(), R.color.material_blue_grey900);
            drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                mTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
            else
                mTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }
}
