/*
 * Lists installed applications in a RecyclerView and hands the tapped one to a listener. The
 * caller's list reference is kept as given, so row count and order follow that list. Each row gets
 * its icon and label from the activity's PackageManager, plus a click listener that passes on that
 * row's ApplicationInfo.
 */
package com.quanobex.anywhere.intent.create;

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
import com.quanobex.anywhere.shortcut.create.AppLaunchIntentActivity;

import java.util.List;

public class PackageAppAdapter extends RecyclerView.Adapter<PackageAppAdapter.PackageAppViewHolder> {
    private final List<ApplicationInfo> mItems;
    private final LayoutInflater mInflater;
    private final PackageManager mPackageManager;
    private final PackageIntentListener mListener;

    /**
     * The activity supplies both the inflater context and the PackageManager used for every icon
     * and label lookup.
     */
    public PackageAppAdapter(AppLaunchIntentActivity activity, List<ApplicationInfo> pkgAppsList, PackageIntentListener listener) {
        this.mItems = pkgAppsList;
        mInflater = LayoutInflater.from(activity);
        mPackageManager = activity.getPackageManager();
        this.mListener = listener;
    }

    @Override
    public PackageAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PackageAppViewHolder(mInflater.inflate(R.layout.recycler_grid_item_shortcut, parent, false));
    }

    @Override
    public void onBindViewHolder(PackageAppViewHolder holder, int position) {
        holder.onBindViewHolder(getItem(position));

    }

    private ApplicationInfo getItem(int position) {
        // Positions run from 0 to size-1; if the list shrinks without the adapter being notified,
        // get throws IndexOutOfBoundsException.
        return mItems.get(position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    // listener for action launched for a specific app
    public interface PackageIntentListener {
        void onAppClicked(ApplicationInfo app);
    }

    public class PackageAppViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.color.material_lightgreen600)
        TextView mTextView;
        @Bind(R.color.material_cyan300)
        ImageView mIcon;

        private View mView;

        public PackageAppViewHolder(final View itemView) {
            super(itemView);
            this.mView = itemView;
            ButterKnife.bind(this, mView);
        }

        public void onBindViewHolder(final ApplicationInfo item) {
            // The icon lookup by package name can throw, e.g. if the app was removed after
            // listing. The error is printed and the recycled row's icon cleared, so the label and
            // click listener are still set.
            try {
                Drawable icon = mPackageManager.getApplicationIcon(item.packageName);
                mIcon.setImageDrawable(icon);

            } catch (Exception e) {
                e.printStackTrace();
                mIcon.setImageDrawable(null);
            }
            mTextView.setText(item.loadLabel(mPackageManager));
            // The whole row is the click target here, unlike IntentTypeAdapter, where only the
            // text view listens. Each bind replaces the listener, so a recycled row reports its
            // current app.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onAppClicked(item);
                }
            });
        }
    }
}
