/*
 * Shows the list of intent types and forwards a tapped type to the host through
 * getNewIntentActivity().onTypeSelected. The RecyclerView, bound beforehand, is filled in
 * onResume.
 */
package com.quanobex.anywhere.intent.create.type;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.quanobex.anywhere.R;
import com.quanobex.anywhere.intent.create.IntentTypeAdapter;
import com.quanobex.anywhere.intent.create.IntentTypeAdapterListener;
import com.quanobex.anywhere.intent.create.NewIntentFragment;
import com.quanobex.anywhere.model.IntentType;

public class NewIntentTypeFragment extends NewIntentFragment {


    @Bind(R.color.material_green400)
    RecyclerView mRecyclerView;
    private IntentTypeAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_intent_coming_soon;
    }


    @Override
    public void onResume() {
        super.onResume();

        // Adapter and layout manager are built once and kept across resumes; the null checks stop
        // each onResume from creating new ones.
        if (mAdapter == null) {
            IntentTypeAdapterListener listener = new IntentTypeAdapterListener() {
                @Override
                public void onItemClicked(IntentType intentType) {
                    getNewIntentActivity().onTypeSelected(intentType);
                }
            };
            mAdapter = new IntentTypeAdapter(getContext(), listener);
        }

        if (mLayoutManager == null) {
            mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            if (mRecyclerView.getLayoutManager() == null) {
                mRecyclerView.setLayoutManager(mLayoutManager);
            }
        }

        // Attaches the adapter only when the list has none, so resuming again does not reset the
        // items shown.
        if (mRecyclerView.getAdapter() == null) {
            mRecyclerView.setAdapter(mAdapter);
        }


    }
}
