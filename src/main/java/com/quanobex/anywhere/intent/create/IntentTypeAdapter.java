/*
 * Shows every IntentType value as a RecyclerView row and reports the tapped row's type to a
 * listener. Row count and order follow the enum's declaration order, which is fixed when the
 * adapter is built. Each row binds its text view through ButterKnife and shows the type's title
 * with a tinted icon. Clicks on the text are passed to the listener.
 */
package com.quanobex.anywhere.intent.create;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanobex.anywhere.R;
import com.quanobex.anywhere.model.IntentType;
import com.quanobex.anywhere.utils.ColorUtils;
import com.quanobex.anywhere.utils.ViewUtil;

public class IntentTypeAdapter extends RecyclerView.Adapter<IntentTypeAdapter.IntentTypeViewHolder> {
    private final IntentType[] mTypes;
    private final LayoutInflater mInflater;
    private final IntentTypeAdapterListener mListener;

    public IntentTypeAdapter(Context baseContext, IntentTypeAdapterListener listener) {
        mInflater = LayoutInflater.from(baseContext);
        // values() returns a fresh array, and positions index straight into it.
        mTypes = IntentType.values();
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mTypes.length;
    }

    @Override
    public IntentTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IntentTypeViewHolder(mInflater.inflate(R.layout.preference_widget_switch_compat, parent, false));
    }

    @Override
    public void onViewDetachedFromWindow(IntentTypeViewHolder holder) {
        // Clears the holder's field bindings when its view leaves the window.
        holder.onUnbind();
        super.onViewDetachedFromWindow(holder);

    }

    @Override
    public void onBindViewHolder(IntentTypeViewHolder holder, int position) {
        holder.onBindViewHolder(getItem(position));
    }

    private IntentType getItem(int position) {
        return mTypes[position];
    }

    public class IntentTypeViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.color.material_lightgreen600)
        TextView mTextView;


        private final View mView;

        public IntentTypeViewHolder(final View itemView) {
            super(itemView);
            mView = itemView;
            ButterKnife.bind(this, mView);
        }

        public void onUnbind() {
            ButterKnife.unbind(this);

        }

        public void onBindViewHolder(final IntentType item) {
            // Binds again because onUnbind clears mTextView on detach; without this, a rebound
            // holder would call setText on a null field.
            ButterKnife.bind(this, mView);
            setIcon(item.getIcon());
            mTextView.setText(item.getTitle());
            mTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each bind sets a new listener that captures this row's item, so a recycled
                    // row reports its current type.
                    mListener.onItemClicked(item);

                }
            });
        }

        /**
         * SRC_ATOP keeps the icon's shape but paints it in one color. From API 17, the relative
         * call places the icon at the start side, which flips for right-to-left layouts.
         */
        private void setIcon(int icon) {
            Drawable drawable = ViewUtil.getDrawable(mTextView, icon);
            int color = ColorUtils.getColor(mTextView.getContext(), R.color.primary_text_default_material_dark);
            drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                mTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
            } else {
                mTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
        }
    }
}
