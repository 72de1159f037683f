/*
 * Builds the floating card's content and fills its shortcut grid. init inflates the card hidden
 * and wires its add and edit buttons so each opens a screen and then dismisses the card. It then
 * attaches the card full size to the given layout. initRecyclerView is called later, once the card
 * is shown, and sets the title and a two-column grid of stored intents; each tap launches the
 * intent and asks the listener to dismiss the card.
 */
package com.quanobex.anywhere.floating.ui;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanobex.anywhere.R;
import com.quanobex.anywhere.model.AnywhereIntent;
import com.quanobex.anywhere.recycler.ShortcutAdapterItem;
import com.quanobex.anywhere.recycler.ShortcutAdapterListener;
import com.quanobex.anywhere.recycler.ShortcutRecyclerAdapter;
import com.quanobex.anywhere.shortcut.create.type.NewShortcutActivity;
import com.quanobex.anywhere.MainActivity;
import com.quanobex.anywhere.utils.Pref;
import com.quanobex.anywhere.utils.ShortcutRealmProvider;

import io.realm.RealmResults;

public class CardViewInit {

    public static FrameLayout init(Context context, FrameLayout layout, final OnDismissCardClick listener) {
        // The card is inflated without a parent, so its size comes only from the params passed to
        // addView below.
        final FrameLayout retVal = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.card_content, null);

        // INVISIBLE rather than GONE keeps the card laid out, so CardAnimator can read a real
        // width and height for the reveal.
        retVal.setVisibility(View.INVISIBLE);

        ImageView mEdit = (ImageView) retVal.findViewById(R.id.edit);
        ImageView mAdd = (ImageView) retVal.findViewById(R.id.add);

        mAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewShortcutActivity.startNewTask(v.getContext());
                listener.onDismissCardClick();
            }
        });
        mEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.start(v.getContext());
                listener.onDismissCardClick();
            }
        });
        // The card fills the layout it is added to, and init returns it for the caller to animate.
        layout.addView(retVal, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        return retVal;
    }


    public static void initRecyclerView(final Context context, final FrameLayout cardView, final OnDismissCardClick dismissCardListener) {
        TextView title = (TextView) cardView.findViewById(R.id.title);
        title.setText(Pref.getTitle());
        final RecyclerView recyclerView = (RecyclerView) cardView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        // The grid manager is created only on the first call, but each call replaces the adapter,
        // so every showing rebuilds the rows from the current data.
        if (recyclerView.getLayoutManager() == null) {
            GridLayoutManager layout = new GridLayoutManager(context, 2);
            recyclerView.setLayoutManager(layout);
        }

        RealmResults<AnywhereIntent> intents = ShortcutRealmProvider.getIntentsOrdered();

        recyclerView.setAdapter(new ShortcutRecyclerAdapter(context, intents, ShortcutRecyclerAdapter.ShortcutRecyclerMode.GridMode, new ShortcutAdapterListener() {
            @Override
            public void onItemClicked(ShortcutAdapterItem item) {
                // A tap launches only AnywhereIntent items, but it dismisses the card for any
                // item.
                if (item instanceof AnywhereIntent) {
                    AnywhereIntent anywhereIntent = (AnywhereIntent) item;
                    anywhereIntent.onStart(context);
                }
                dismissCardListener.onDismissCardClick();
            }

            @Override
            public void onItemLongClicked(ShortcutAdapterItem item) {
                // A long press acts only on AnywhereIntent items; for any other item the card
                // stays open.
                if (item instanceof AnywhereIntent) {
                    AnywhereIntent anywhereIntent = (AnywhereIntent) item;
                    anywhereIntent.onStart(context);
                    dismissCardListener.onDismissCardClick();
                }
            }
        }, null));
    }
}
