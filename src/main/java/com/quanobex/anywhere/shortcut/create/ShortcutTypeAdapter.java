/*
 * Shows one row per ShortcutType value, each with the type's icon tinted white and its title, and
 * reports taps to ShortcutTypeAdapterListener. Rows are unbound when they leave the window.
 * IntentTypeViewHolder.onBindViewHolder binds them again before their fields are used.
 */
package com.quanobex.anywhere.shortcut.create;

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
import com.quanobex.anywhere.model.ShortcutType;
import com.quanobex.anywhere.utils.ColorUtils;
import com.quanobex.anywhere.utils.ViewUtil;

public class ShortcutTypeAdapter extends RecyclerView.Adapter<ShortcutTypeAdapter.IntentTypeViewHolder> {

    private final LayoutInflater mInflater;
    private final ShortcutType[] mTypes;
    private final ShortcutTypeAdapterListener mListener;

    public ShortcutTypeAdapter(Context baseContext, ShortcutTypeAdapterListener listener) {
        mInflater = LayoutInflater.from(baseContext);
        // values() returns the constants in declaration order, so that order is the row order and
        // the item count is fixed.
        mTypes = ShortcutType.values();
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mTypes.length;
    }

    @Override
    public IntentTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IntentTypeViewHolder(mInflater.inflate(R.layout.recycler_item_action_type_new, parent, false));
    }

    @Override
    public void onViewDetachedFromWindow(IntentTypeViewHolder holder) {
        // Nulls the holder's text view when the row detaches; the next onBindViewHolder rebinds it
        // before use.
        holder.onUnbind();
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onBindViewHolder(IntentTypeViewHolder holder, int position) {
        holder.onBindViewHolder(getItem(position));
    }

    private ShortcutType getItem(int position) {
        return mTypes[position];
    }

    /* Items */
    public class IntentTypeViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.textView)
        TextView mTextView;

        private final View mView;

        public IntentTypeViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            ButterKnife.bind(this, mView);
        }

        public void onUnbind() {
            ButterKnife.unbind(this);
        }

        public void onBindViewHolder(final ShortcutType item) {
            // Rebinds because onUnbind may have nulled mTextView since the last bind.
            ButterKnife.bind(this, mView);
            int iconResId = item.getIcon();
            setIcon(iconResId);
            mTextView.setText(item.getTitle());

            // Only the text view takes taps. The listener is replaced on each bind so it reports
            // the current type.
            mTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onItemClicked(item);
                }
            });
        }

        private void setIcon(int iconResId) {
            Drawable drawable = ViewUtil.getDrawable(mTextView, iconResId);
            int color = ColorUtils.getColor(mTextView.getContext(), R.color.white);
            // SRC_ATOP paints white over the icon's opaque pixels, so any original color becomes
            // white while transparency is kept.
            drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
            // On API 17 and up the relative setter places the icon at the start side, which is the
            // right side in right-to-left layouts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                mTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
            } else {
                mTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
        }
    }

}
