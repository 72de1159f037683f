/*
 * Gives short vibration pulses: 20 ms once at the start of each drag when vibrate-on-drag is
 * enabled, and 10 ms for the tutorial circle. onActionUp must be called when each touch ends, so
 * that the next drag can vibrate again.
 */
package com.quanobex.anywhere.floating.button;

import android.content.Context;
import android.os.Vibrator;

import com.quanobex.anywhere.utils.Pref;

public class VibratorWrapper {

    private final Vibrator mVibrator;
    private boolean mFirstMoveHit;

    public VibratorWrapper(Context context) {
        // getSystemService may return null here, which is why both vibrating methods check
        // mVibrator first.
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        mFirstMoveHit = true;
    }

    public void onActionUp() {
        mFirstMoveHit = true;
    }

    public void onActionMove() {
        if (mFirstMoveHit) {
            if (Pref.shouldVibrateOnDrag() && mVibrator != null && mVibrator.hasVibrator()) {
                mVibrator.vibrate(20);
            }
            mFirstMoveHit = false;
        }
    }

    public void onTutorialCircle() {
        if (mVibrator != null && mVibrator.hasVibrator()) {
            mVibrator.vibrate(10);
        }
    }
}
