/*
 * Tests the preferences screen through its views. setUp builds a new PrefrencesActivity for each
 * test and registers a receiver that counts THEME_CHANGED broadcasts, so every test starts from a
 * count of zero. Each step flips a switch or clicks a row, then checks the value stored through
 * Pref and how many broadcasts have arrived. The pro rows are tried twice: with mProEnabled left
 * false they must store nothing and show no picker or dialog, and with it set to true they store
 * margin, magnet, colour and alpha.
 */
package com.quanobex.anywhere.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quanobex.anywhere.R;
import com.quanobex.anywhere.Screen;
import com.thebluealliance.spectrum.SpectrumDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** The free switches store their values; the pro options stay behind the purchase check. */
@RunWith(RobolectricTestRunner.class)
public class PrefrencesActivityTest {

    private PrefrencesActivity mActivity;
    /**
     * Counts THEME_CHANGED broadcasts heard since setUp; after each step the tests compare it to
     * see which settings restyle the button.
     */
    private int mThemeChanges;

    @Before public void setUp() {
        mActivity = Robolectric.buildActivity(PrefrencesActivity.class).setup().get();
        // The receiver is registered on the activity's LocalBroadcastManager, which delivers
        // through a handler on the main looper, so a broadcast only counts once that looper has
        // been idled.
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) {
                mThemeChanges++;
            }
        }, new IntentFilter("com.quanobex.anywhere.THEME_CHANGED"));
    }

    private CompoundButton toggle(int id) {
        CompoundButton button = (CompoundButton) mActivity.findViewById(id);
        // toggle() flips the checked state and runs the switch's change listener, as a tap would.
        button.toggle();
        // Runs the posted work, such as broadcast delivery, before the caller reads a stored value
        // or the counter.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return button;
    }

    /**
     * The dark, shadow and size switches each add one broadcast, so the count goes 1, 2, 3. The
     * dark and size switches also rewrite their own label, which is read from the button that
     * toggle returns.
     */
    @Test public void freeSwitchesStoreTheirValuesAndAllButVibrateRestyleTheButton() {
        assertEquals("Light Button", ((TextView) mActivity.findViewById(R.color.material_greenA100)).getText().toString());
        assertEquals("Dark Button", toggle(R.color.material_greenA100).getText().toString());
        assertTrue(Pref.isDarkTheme());
        assertEquals(1, mThemeChanges);

        toggle(R.color.material_greenA400);
        assertFalse(Pref.isShadowEnabled());
        assertEquals(2, mThemeChanges);

        assertEquals("Small Button", toggle(R.color.material_green900).getText().toString());
        assertFalse(Pref.isLargeButton());
        assertEquals(3, mThemeChanges);

        // Vibrate-on-drag is stored but sends no THEME_CHANGED, so the count stays at 3.
        toggle(R.color.material_greenA200);
        assertTrue(Pref.shouldVibrateOnDrag());
        assertEquals(3, mThemeChanges);
    }

    @Test public void withoutTheStoreTheAppIsUnpaidAndProOptionsStoreNothing() {
        // With mProEnabled false, two pro switches and three pro rows are tried; none of them may
        // store a value, show the picker or a dialog, or broadcast.
        toggle(R.color.material_grey300);
        toggle(R.color.material_grey400);
        Screen.click(mActivity.findViewById(R.color.material_greenA700));
        Screen.click(mActivity.findViewById(R.color.material_grey200));
        Screen.click(mActivity.findViewById(R.color.material_grey50));

        assertFalse(Pref.isMarginEnabled());
        assertFalse(Pref.shouldMagnetize());
        // The colour picker is shown under the tag "tag", so a null lookup means it never opened.
        assertNull(mActivity.getSupportFragmentManager().findFragmentByTag("tag"));
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, mThemeChanges);
        assertFalse(mActivity.mProEnabled);
    }

    @Test public void paidProOptionsStoreMarginMagnetColourAndAlpha() {
        // Test code alone marks the purchase as made.
        mActivity.mProEnabled = true;

        // With the flag set, both switches store true and each sends one broadcast, which brings
        // the count to 2.
        toggle(R.color.material_grey300);
        assertTrue(Pref.isMarginEnabled());
        toggle(R.color.material_grey400);
        assertTrue(Pref.shouldMagnetize());
        assertEquals(2, mThemeChanges);

        Screen.click(mActivity.findViewById(R.color.material_greenA700));
        // The picker is found by its tag, and onColorSelected is called directly in place of a tap
        // on a swatch.
        SpectrumDialog picker = (SpectrumDialog) mActivity.getSupportFragmentManager().findFragmentByTag("tag");
        int red = ColorUtils.getDarkColors(mActivity)[0];
        picker.onColorSelected(red);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(red, Pref.getButtonColor(0));
        // The preview takes a ColorDrawable of the chosen colour, and the colour change is the
        // third broadcast.
        assertEquals(red, ((ColorDrawable) ((CircleImageView) mActivity.findViewById(R.color.material_grey100)).getDrawable()).getColor());
        assertEquals(3, mThemeChanges);

        Screen.click(mActivity.findViewById(R.color.material_grey200));
        // Before any sliding the label reads 100%, and it follows the seek bar: progress 40 shows
        // 40%. Pressing Set stores 40 / 100 = 0.4 and sends the fourth broadcast.
        AlertDialog alpha = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("100%", ((TextView) alpha.findViewById(R.color.material_lightgreen900)).getText().toString());
        ((SeekBar) alpha.findViewById(R.color.material_lightgreen800)).setProgress(40);
        assertEquals("40%", ((TextView) alpha.findViewById(R.color.material_lightgreen900)).getText().toString());
        alpha.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0.4f, Pref.getAlpha(), 0.001f);
        assertEquals(4, mThemeChanges);

        // A second dialog, Set without sliding: the shown, stored alpha stays.
        Pref.setAlpha(0.75f);
        // The stored value is 0.75 when the dialog opens, and pressing Set with the bar untouched
        // must leave 0.75 stored.
        Screen.click(mActivity.findViewById(R.color.material_grey200));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0.75f, Pref.getAlpha(), 0.001f);
    }
}
