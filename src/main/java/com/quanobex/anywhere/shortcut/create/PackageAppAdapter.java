/*
 * Lists installed applications, showing each app's icon and label, and reports the tapped app's
 * ApplicationInfo to a PackageIntentListener. The constructor takes the caller's list and the
 * PackageManager of the given activity. Each bind looks up the icon and label through that
 * manager.
 */
package com.quanobex.anywhere.shortcut.create;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanobex.anywhere.R;

import java.util.List;

public class PackageAppAdapter extends RecyclerView.Adapter<PackageAppAdapter.PackageAppViewHolder> {

    public interface PackageIntentListener {
        void onAppClicked(ApplicationInfo applicationInfo);
    }

    private final LayoutInflater mInflater;
    /**
     * Kept as the caller's list itself, not a copy, so changes the caller makes to it alter what
     * the adapter shows.
     */
    private final List<ApplicationInfo> mItems;
    private final PackageManager mPackageManager;
    private final PackageIntentListener mListener;

    /**
     * Takes an AppLaunchIntentActivity only for its inflater and PackageManager.
     */
    public PackageAppAdapter(AppLaunchIntentActivity baseContext, List<ApplicationInfo> pkgAppsList, PackageIntentListener listener) {
        mItems = pkgAppsList;
        mInflater = LayoutInflater.from(baseContext);
        mPackageManager = baseContext.getPackageManager();
        mListener = listener;
    }

    @Override
    public PackageAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PackageAppViewHolder(mInflater.inflate(R.layout.recycler_item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(PackageAppViewHolder holder, int position) {
        holder.onBindViewHolder(getItem(position));
    }

    private ApplicationInfo getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /* Items */
    public class PackageAppViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.textView)
        TextView mTextView;

        @Bind(R.id.icon)
        ImageView mIcon;

        private View mView;

        public PackageAppViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            // Views are bound once here and stay bound; this adapter does not unbind detached
            // rows.
            ButterKnife.bind(this, mView);
        }

        public void onBindViewHolder(final ApplicationInfo item) {
            try {
                // The icon lookup can fail, for example if the package is gone. The failure is
                // logged and the recycled row's icon cleared, and the label is still set below.
                Drawable icon = mPackageManager.getApplicationIcon(item.packageName);
                mIcon.setImageDrawable(icon);
            } catch (Exception e) {
                e.printStackTrace();
                mIcon.setImageDrawable(null);
            }

            // The label is loaded on every bind, even when the icon lookup above failed.
            mTextView.setText(item.loadLabel(mPackageManager));

            // The whole row is clickable, not just the text. The listener is replaced on each bind
            // so it always reports the current item.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onAppClicked(item);
                }
            });
        }
    }

}
