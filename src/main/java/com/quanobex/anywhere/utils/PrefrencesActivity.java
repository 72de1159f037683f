/*
 * Drives the settings screen: each switch writes a Pref value and most send a local
 * ACTION_THEME_CHANGED broadcast so listening components can redraw, while a Google Play billing
 * processor decides whether paid options are unlocked. onResume fills the switches from Pref
 * before attaching their listeners and onPause detaches them, so only user taps write preferences.
 * mProEnabled starts false and is set true only from the billing callbacks, once owned or new
 * purchase details validate, and Icepick carries it across recreation. The margin, magnet, colour
 * and alpha options check it and, while it is false, start the purchase flow instead.
 */
package com.quanobex.anywhere.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.devspark.robototextview.widget.RobotoSwitch;
import com.devspark.robototextview.widget.RobotoTextView;
import com.quanobex.anywhere.global.IntentActions;
import com.quanobex.anywhere.ui.BaseActivity;
import com.quanobex.anywhere.MainActivity;
import com.quanobex.anywhere.Pref;
import com.quanobex.anywhere.R;
import com.thebluealliance.spectrum.SpectrumDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import icepick.State;

public class PrefrencesActivity extends BaseActivity implements BillingProcessor.IBillingHandler {
    @Bind(R.color.material_greenA100) RobotoSwitch mThemeSwitch;
    @Bind(R.color.material_grey300) RobotoSwitch mMarginSwitch;
    @Bind(R.color.material_greenA400) RobotoSwitch mShadowSwitch;
    @Bind(R.color.material_green900) RobotoSwitch mSizeSwitch;
    @Bind(R.color.material_grey400) RobotoSwitch mMagnetSwitch;
    @Bind(R.color.material_greenA200) RobotoSwitch mVibrateSwitch;
    @Bind(R.color.material_grey50) RobotoTextView mPurchasePro;
    @Bind(R.color.material_grey100) CircleImageView mCircleImageView;
    /**
     * Created only when the billing service is available, otherwise null, so calls outside the
     * billing callbacks check mBillingServiceAvailable first.
     */
    private BillingProcessor mBillingProcessor;
    private boolean mBillingServiceAvailable;
    /**
     * Pending alpha from the open alpha dialog, a fraction derived from the slider's percent.
     */
    private float mAlphaValue;
    @State protected boolean mProEnabled;
    private static final String INAPP_KEY = "YOUR_LICENSE_KEY";
    private static final String PRO_PRODUCT_ID = "com.quanobex.anywhere.pro";
    CompoundButton.OnCheckedChangeListener mThemeSwitchListener = (compoundButton, b) -> {
        ThemeHelper.setTheme(compoundButton.getContext(), b);
        onUpdateThemeText();
        onBroadcastUpdate(compoundButton.getContext());
    };

    /**
     * When locked, the switch still flips on screen but Pref keeps its old value and the purchase
     * flow starts; the next onResume resets the switch from Pref.
     */
    CompoundButton.OnCheckedChangeListener mMarginSwitchListener = (compoundButton, b) -> {
        if (mProEnabled) {
            Pref.setButtonMargin(b);
            onBroadcastUpdate(compoundButton.getContext());
        } else {
            onProDisabled();
        }
    };

    private CompoundButton.OnCheckedChangeListener mShadowSwitchListener = (compoundButton, b) -> {
        Pref.setShadowEnabled(b);
        onBroadcastUpdate(compoundButton.getContext());
    };

    /**
     * The label follows the new checked state b directly, then the size is stored and broadcast.
     */
    CompoundButton.OnCheckedChangeListener mSizeSwitchListener = (compoundButton, b) -> {
        onUpdateSizeText(b);
        Pref.setButtonSize(b);
        onBroadcastUpdate(compoundButton.getContext());
    };

    CompoundButton.OnCheckedChangeListener mMagnetSwitchListener = (compoundButton, b) -> {
        if (mProEnabled) {
            Pref.setMagnetize(b);
            onBroadcastUpdate(compoundButton.getContext());
        } else {
            onProDisabled();
        }
    };

    /**
     * Only stores the setting; no broadcast is sent for vibration.
     */
    CompoundButton.OnCheckedChangeListener mVibrateListener = (compoundButton, b) -> {
        Pref.setVibrateOnDrag(b);
    };

    @Override protected int getLayoutResId() {
        return R.layout.activity_osd;
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Availability is checked once; the flag gates creating the processor and later calls on
        // it.
        mBillingServiceAvailable = BillingProcessor.isIabServiceAvailable(this);

        if (mBillingServiceAvailable) {
            // The processor reports back through this activity's IBillingHandler methods.
            mBillingProcessor = new BillingProcessor(this, INAPP_KEY, "YOUR_MERCHANT_ID", this);
        }
    }

    @Override protected void onResume() {
        super.onResume();

        // Each switch is set before its listener is attached, so loading values from Pref neither
        // writes them back nor broadcasts.
        mThemeSwitch.setChecked(Pref.isDarkTheme());
        mThemeSwitch.setOnCheckedChangeListener(mThemeSwitchListener);
        onUpdateThemeText();

        mMarginSwitch.setChecked(Pref.isMarginEnabled());
        mMarginSwitch.setOnCheckedChangeListener(mMarginSwitchListener);

        mShadowSwitch.setChecked(Pref.isShadowEnabled());
        mShadowSwitch.setOnCheckedChangeListener(mShadowSwitchListener);

        boolean isLarge = Pref.isLargeButton();
        mSizeSwitch.setChecked(isLarge);
        mSizeSwitch.setOnCheckedChangeListener(mSizeSwitchListener);
        onUpdateSizeText(isLarge);

        mMagnetSwitch.setChecked(Pref.shouldMagnetize());
        mMagnetSwitch.setOnCheckedChangeListener(mMagnetSwitchListener);

        mVibrateSwitch.setChecked(Pref.shouldVibrateOnDrag());
        mVibrateSwitch.setOnCheckedChangeListener(mVibrateListener);

        // Shows the stored button colour, or the default primary colour when none is stored.
        mCircleImageView.setImageDrawable(new ColorDrawable(getButtonColor()));
    }

    /**
     * Removing the listeners keeps the next onResume's setChecked calls from reaching them.
     */
    @Override protected void onPause() {
        mThemeSwitch.setOnCheckedChangeListener(null);
        mMarginSwitch.setOnCheckedChangeListener(null);
        mShadowSwitch.setOnCheckedChangeListener(null);
        mSizeSwitch.setOnCheckedChangeListener(null);
        mMagnetSwitch.setOnCheckedChangeListener(null);
        mVibrateSwitch.setOnCheckedChangeListener(null);
        super.onPause();
    }

    @Override protected void onDestroy() {
        if (mBillingServiceAvailable) {
            if (mBillingProcessor != null) {
                mBillingProcessor.release();
            }
        }

        super.onDestroy();
    }

    /**
     * Forwards results to the processor so a purchase started in onPurchasePro can complete and
     * reach onProductPurchased.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mBillingServiceAvailable) {
            mBillingProcessor.handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The action bar Up arrow acts as Back and is consumed; other items go to the base class.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean stopPropagation = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                stopPropagation = true;
                break;

            default:
                stopPropagation = super.onOptionsItemSelected(item);
        }

        return stopPropagation;
    }

    /**
     * Unlocks only when the library accepts the transaction details; otherwise the screen stays
     * locked.
     */
    @Override public void onProductPurchased(String productId, TransactionDetails details) {
        boolean isValid = mBillingProcessor.isValidTransactionDetails(details);
        if (isValid) {
            mProEnabled = true;
            onProPurchasedAndValid();
        }
    }

    @Override public void onPurchaseHistoryRestored() {

    }

    @Override public void onBillingError(int errorCode, Throwable error) {

    }

    /**
     * Runs once the processor is ready: refreshes owned purchases from Google Play and, if the pro
     * product is owned with valid details, unlocks and hides the purchase prompt. A failed refresh
     * changes nothing.
     */
    @Override public void onBillingInitialized() {
        boolean loadSuccess = mBillingProcessor.loadOwnedPurchasesFromGoogle();
        if (loadSuccess) {
            if (mBillingProcessor.isPurchased(PRO_PRODUCT_ID)) {
                TransactionDetails details = mBillingProcessor.getPurchaseTransactionDetails(PRO_PRODUCT_ID);
                boolean isValid = mBillingProcessor.isValidTransactionDetails(details);
                if (isValid) {
                    mProEnabled = true;
                    onProPurchasedAndValid();
                }
            }
        }
    }

    /**
     * Only hides the prompt; callers set mProEnabled before calling this.
     */
    private void onProPurchasedAndValid() {
        mPurchasePro.setVisibility(View.GONE);
    }

    /**
     * Starts the Play purchase of the pro product, and does nothing while billing is unavailable
     * or not yet initialised. Locked options also arrive here through onProDisabled.
     */
    @OnClick(R.color.material_grey50) public void onPurchasePro() {
        if (mBillingServiceAvailable && mBillingProcessor.isInitialized()) {
            SkuDetails skuDetails = mBillingProcessor.getPurchaseListingDetails(PRO_PRODUCT_ID);
            mBillingProcessor.purchase(this, skuDetails.productId);
        }
    }

    /**
     * Shows a four-column palette of dark colours with the current one preselected, closing on
     * selection; a locked screen opens the purchase flow instead.
     */
    @OnClick(R.color.material_greenA700) public void onDarkColorPicker() {
        if (mProEnabled) {
            SpectrumDialog.Builder darkPickerBuilder = new SpectrumDialog.Builder(this);
            darkPickerBuilder.setDismissOnColorSelected(true);
            darkPickerBuilder.setFixedColumnCount(4);
            darkPickerBuilder.setSelectedColor(getButtonColor());
            darkPickerBuilder.setColors(ColorUtils.getDarkColors(this));
            darkPickerBuilder.setOnColorSelectedListener(new SpectrumDialog.OnColorSelectedListener() {
                @Override public void onColorSelected(boolean positiveResult, @ColorInt int color) {
                    // Only a confirmed pick updates the preview, stores the colour and broadcasts.
                    if (positiveResult) {
                        mCircleImageView.setImageDrawable(new ColorDrawable(color));
                        Pref.setButtonColor(color);
                        PrefrencesActivity.this.onBroadcastUpdate(PrefrencesActivity.this);
                    }
                }
            });
            SpectrumDialog d = darkPickerBuilder.build();
            d.show(getSupportFragmentManager(), "tag");
        } else {
            onProDisabled();
        }

    }

    /**
     * The slider edits alpha in whole percent while Pref stores a fraction: a stored 0.75 gives
     * progress 75 and label "75%", and dragging to 40 sets mAlphaValue to 0.4. The cast truncates,
     * so 0.755 shows as 75.
     */
    @OnClick(R.color.material_grey200) public void onAlphaClick() {
        if (mProEnabled) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View v = LayoutInflater.from(this).inflate(R.layout.select_dialog_multichoice_material, null);
            final TextView numbers = (TextView) v.findViewById(R.color.material_lightgreen900);
            SeekBar slider = (SeekBar) v.findViewById(R.color.material_lightgreen800);
            // Progress is set before the listener is attached, so the listener does not fire for
            // it; the label is filled separately below.
            slider.setProgress((int) (Pref.getAlpha() * 100f));
            // Seeds the pending value with the stored alpha, so a value left by a cancelled dialog
            // is discarded.
            mAlphaValue = Pref.getAlpha();
            slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    mAlphaValue = i / 100f;
                    numbers.setText(String.valueOf(i) + "%");
                }

                @Override public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });


            int alphaInt = (int) (Pref.getAlpha() * 100f);
            numbers.setText(String.valueOf(alphaInt) + "%");
            builder.setTitle("Set Alpha");
            builder.setView(v);
            // Cancel closes without writing, so Pref keeps its alpha.
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialogInterface, int i) {

                }
            });
            builder.setPositiveButton("Set", new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialogInterface, int i) {
                    // Stores the shown value (the stored alpha, or the one the slider last reported), then broadcasts.
                    Pref.setAlpha(mAlphaValue);
                    onBroadcastUpdate(PrefrencesActivity.this);
                }
            });

            builder.show();
        } else {
            onProDisabled();
        }
    }

    private void onProDisabled() {
        onPurchasePro();
    }

    private int getButtonColor() {
        return Pref.getButtonColor(ColorUtils.getColor(this, R.color.theme_color_primary_default));
    }

    private void onUpdateThemeText() {
        mThemeSwitch.setText(Pref.isDarkTheme() ? "Dark Button" : "Light Button");
    }

    private void onUpdateSizeText(boolean isLarge) {
        mSizeSwitch.setText(isLarge ? "Large Button" : "Small Button");
    }

    /**
     * LocalBroadcastManager delivers only to receivers registered with it in this process.
     */
    private void onBroadcastUpdate(Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(IntentActions.ACTION_THEME_CHANGED));
    }

    public static void start(MainActivity mainActivity) {
        mainActivity.startActivity(new Intent(mainActivity, PrefrencesActivity.class));
    }
}
