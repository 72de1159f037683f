/*
 * Lists the shortcut types in a vertical RecyclerView and passes a tapped type to the hosting
 * activity's onTypeSelected. The matching view binder fills mRecyclerView, and onResume attaches
 * the adapter and layout manager lazily, so repeated resumes reuse the adapter and leave anything
 * the RecyclerView already holds in place.
 */
package com.quanobex.anywhere.shortcut.create.type;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.quanobex.anywhere.R;
import com.quanobex.anywhere.model.ShortcutType;
import com.quanobex.anywhere.shortcut.create.BaseNewShortcutFragment;
import com.quanobex.anywhere.shortcut.create.ShortcutTypeAdapter;
import com.quanobex.anywhere.shortcut.create.ShortcutTypeAdapterListener;

public class BaseNewShortcutTypeFragment extends BaseNewShortcutFragment {
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private LinearLayoutManager mLayoutManager;

    private ShortcutTypeAdapter mAdapter;


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_new_intent_1;
    }


    @Override
    public void onResume() {
        super.onResume();


        // The adapter is built once and kept across resumes. A layout manager is built again when
        // the view has been made anew, as the old one stays with the old RecyclerView.
        if (mAdapter == null) {
            mAdapter = new ShortcutTypeAdapter(getContext(),
                    new ShortcutTypeAdapterListener() {
                        @Override
                        public void onItemClicked(ShortcutType type) {
                            // The activity is looked up when the click happens, not when the
                            // adapter is built.
                            getNewIntentActivity().onTypeSelected(type);
                        }
                    });
        }
        if (mLayoutManager == null || mRecyclerView.getLayoutManager() == null) {
            mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            // On a first resume both checks are null and the new manager is attached; if only
            // mLayoutManager was null and the view already had a manager, the new one is kept but
            // not attached.
            if (mRecyclerView.getLayoutManager() == null) {
                mRecyclerView.setLayoutManager(mLayoutManager);
            }
        }
        // A rebuilt RecyclerView has no adapter and gets the kept one again; a resume on the same
        // view sets nothing.
        if (mRecyclerView.getAdapter() == null) {
            mRecyclerView.setAdapter(mAdapter);
        }
    }
}
