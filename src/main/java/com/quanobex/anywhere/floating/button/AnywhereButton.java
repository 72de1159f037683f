/*
 * A floating action button that sits in its own overlay window, where the user can tap it, drag
 * it, snap it to a screen edge or drop it on a delete zone to hide it. Touch events drive
 * everything: onTouch moves the window's LayoutParams x/y, checks for the delete zone and the
 * tutorial circle, and on release hides, magnetizes or saves the position. Taps go through
 * onButtonClicked, which either animates the button to the default spot and shows the card, or
 * throws it back to its saved per-orientation location. The AnywhereButtonListener supplies screen
 * size, default coordinates, the delete and frame views, card show/hide and the updateViewLayout
 * call that pushes each position change to the window. onButtonAddedToWindowManager looks up the
 * delete circle and text views, so it runs before any drag that reaches resizeCircle.
 */
package com.quanobex.anywhere.floating.button;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.OvershootInterpolator;

import com.google.android.gms.analytics.HitBuilders;
import com.melnykov.fab.FloatingActionButton;
import com.pixplicity.easyprefs.library.Prefs;
import com.quanobex.anywhere.App;
import com.quanobex.anywhere.R;
import com.quanobex.anywhere.global.IntentActions;
import com.quanobex.anywhere.utils.ColorUtils;
import com.quanobex.anywhere.utils.PixelCalc;
import com.quanobex.anywhere.utils.Pref;
import com.quanobex.anywhere.utils.ViewUtil;

public class AnywhereButton extends FloatingActionButton implements View.OnTouchListener, View.OnClickListener {

    /**
     * Height in dp kept free at the bottom of the screen; it is subtracted from the lowest allowed
     * y in both the drag limits and onMagnetize.
     */
    public static final int NAVBAR_HEIGHT_DP = 24;
    /**
     * True while onRestoreButtonToSavedPosition's animation runs; onButtonClicked ignores open
     * requests while it is set, and the end of animateButtonTo clears it.
     */
    public boolean isThrowing;
    /**
     * Set once the button has moved at least 8dp from where the gesture started; on ACTION_UP it
     * decides between the drag path and the tap path.
     */
    public boolean wasMoved;
    /**
     * Receives every position, card and delete-zone callback; final because it is fixed at
     * construction.
     */
    private final AnywhereButtonListener mAnywhereButtonListener;
    private App mApp;
    private int mCloseIconColor;
    private int mCloseBgColor;
    private int mDefaultIconColor;
    private int mDefaultBgColor;
    private Drawable mCloseIconDrawable;
    private Drawable mDefaultIconDrawable;

    /**
     * Side of the square tutorial-circle rect in pixels, 72dp.
     */
    private int mCircleSize;
    /**
     * 12dp in pixels when the margin preference is on, otherwise 0; used as the smallest allowed x
     * and y and as the inset from the right and bottom edges.
     */
    private int mButtonMargin;
    /**
     * Makes the drag_started event go out only once per gesture; reset on each ACTION_DOWN.
     */
    private boolean firstMoveHit = true;
    /**
     * Snapshot of the tour preferences and the margin setting, read on ACTION_DOWN so they stay
     * fixed for the whole gesture; onClick uses the mInTour value from the latest press.
     */
    private boolean mInTour;
    private boolean mTourCircleDone;
    private boolean mMarginEnabled;
    /**
     * Time of the latest throw-back; onButtonClicked refuses to open the card within 200ms of it.
     */
    private long mLastThrow;
    private VibratorWrapper mVibratorWrapper;
    private View mDeleteCircleView;
    private View mDeleteTextView;
    /**
     * Start time of the current press in milliseconds, or 0 when no gesture is active.
     */
    private long touchStartTimestamp;
    private float initialTouchY;
    private float initialTouchX;
    private int initialY;
    private int initialX;
    /**
     * Which size resizeCircle last aimed the delete circle at; it flips as soon as an animation
     * starts, not when it ends.
     */
    private boolean mDeleteCircleSizeLarge;
    private boolean mRedShowing;


    /**
     * Layout-inflation constructor; it leaves the listener null, and only the listener-taking
     * constructor supplies one.
     */
    public AnywhereButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAnywhereButtonListener = null;
        initView();
    }

    public AnywhereButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mAnywhereButtonListener = null;
        initView();
    }

    /**
     * Constructor for the overlay; the listener must be ready before any location, touch or
     * configuration callback.
     */
    public AnywhereButton(Context context, AnywhereButtonListener anywhereButtonListener) {
        super(context);
        mAnywhereButtonListener = anywhereButtonListener;
        initView();
    }

    /**
     * Colors are read before icons because the icon tint filters use them, and the theme must be
     * set before setDefaultColors and setDefaultIcon apply it.
     */
    private void initView() {
        mApp = App.getInstance(getContext());
        mVibratorWrapper = new VibratorWrapper(getContext());
        mCircleSize = (int) PixelCalc.convertDpToPixel(72, getContext());
        initAlpha();
        initMargin();
        setSize();
        initTheme();
        initShadow();
        setDefaultColors();
        setDefaultIcon();
        setOnClickListener(this);
        setOnTouchListener(this);
        // Set parameters for floating button.
        final WindowManager.LayoutParams mButtonParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT

        );
        // TYPE_PHONE makes this its own overlay window, and FLAG_NOT_FOCUSABLE leaves key input to
        // other windows; TOP|LEFT gravity makes x and y offsets from the top-left corner, which
        // every position calculation in this class relies on.
        mButtonParams.windowAnimations = android.R.style.Animation_Translucent;
        mButtonParams.gravity = Gravity.TOP | Gravity.LEFT;
        setLayoutParams(mButtonParams);
    }

    private void initAlpha() {
        setAlpha(Pref.getAlpha());
    }

    private void initMargin() {
        mButtonMargin = (int) PixelCalc.convertDpToPixel(Pref.isMarginEnabled() ? 12 : 0, getContext());
    }

    private void setSize() {
        // TYPE_NORMAL and TYPE_MINI are the two sizes of the FloatingActionButton base class.
        setType(Pref.isLargeButton() ? TYPE_NORMAL : TYPE_MINI);
    }

    private void initTheme() {
        initColors();
        initIcons();
    }


    /**
     * Dark theme uses the accent color behind both icons, which are white; light theme gives the
     * idle button a white background with an accent icon, while the open (close) state keeps an
     * accent background with a white icon. The accent falls back to material_grey800 when no
     * button color is stored.
     */
    private void initColors() {
        int accentColor = Pref.getButtonColor(ColorUtils.getColor(getContext(), R.color.material_grey800));
        int darkColor = ColorUtils.getColor(getContext(), R.color.white);
        if (Pref.isDarkTheme()) {
            mDefaultBgColor = accentColor;
            mCloseBgColor = accentColor;
            mDefaultIconColor = darkColor;
            mCloseIconColor = darkColor;
        } else {
            mDefaultBgColor = darkColor;
            mCloseBgColor = accentColor;
            mDefaultIconColor = accentColor;
            mCloseIconColor = darkColor;
        }
    }

    private void initIcons() {
        mDefaultIconDrawable = ViewUtil.getDrawable(this, R.drawable.ic_more_horiz_white_24dp);
        mCloseIconDrawable = ViewUtil.getDrawable(this, R.drawable.ic_close_white_24dp);

        // MULTIPLY scales each pixel by the tint, so white areas of the icon take the tint color
        // exactly.
        mDefaultIconDrawable.setColorFilter(new PorterDuffColorFilter(mDefaultIconColor, PorterDuff.Mode.MULTIPLY));
        mCloseIconDrawable.setColorFilter(new PorterDuffColorFilter(mCloseIconColor, PorterDuff.Mode.MULTIPLY));
    }

    /**
     * With the card hidden, the button moves to the location saved for the new orientation, or the
     * default when none is stored. With the card open, it stays at the default spot the card is
     * shown from.
     */
    public void onConfigurationChanged() {
        if (mAnywhereButtonListener.isCardHidden()) {
            updateButtonLocation(
                    Pref.getFloatLocationX(mAnywhereButtonListener.getOrientation(), mAnywhereButtonListener.getDefaultButtonX()),
                    Pref.getFloatLocationY(mAnywhereButtonListener.getOrientation(), mAnywhereButtonListener.getDefaultButtonY())
            );
        } else {
            int targetX = mAnywhereButtonListener.getDefaultButtonX();
            int targetY = mAnywhereButtonListener.getDefaultButtonY();
            updateButtonLocation(targetX, targetY);
        }
    }

    public void onButtonAddedToWindowManager() {
        updateButtonLocation(
                Pref.getFloatLocationX(mAnywhereButtonListener.getOrientation(), mAnywhereButtonListener.getDefaultButtonX()),
                Pref.getFloatLocationY(mAnywhereButtonListener.getOrientation(), mAnywhereButtonListener.getDefaultButtonY())
        );
        mDeleteCircleView = mAnywhereButtonListener.getDeleteView().findViewById(R.id.circle);
        mDeleteTextView = mAnywhereButtonListener.getDeleteView().findViewById(R.id.deleteText);
    }

    /**
     * Sets x and y directly, with no margin bounds, then lets the listener push the new params to
     * the window.
     */
    public void updateButtonLocation(int x, int y) {
        getCastLayoutParams().x = x;
        getCastLayoutParams().y = y;
        mAnywhereButtonListener.updateViewLayout();
    }

    @Override
    public void onClick(View v) {
        // Tour state comes from the latest ACTION_DOWN, so a tap during the tour does nothing.
        if (!mInTour && Pref.isButtonEnabled()) {
            onButtonClicked(true);
        }
    }

    @Override
    public boolean onTouch(final View view, MotionEvent motionEvent) {
        boolean consumed = false;
        // 8dp in pixels; at a density of 2 that is 16px of movement before the gesture counts as a
        // drag.
        final float considerMovedThreshold = PixelCalc.convertDpToPixel(8, getContext());
        WindowManager.LayoutParams mButtonParams = getCastLayoutParams();
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mInTour = Pref.isInTour();
                mTourCircleDone = Pref.isTourCircleDone();
                mMarginEnabled = Pref.isMarginEnabled();
                // Set only when zero and reset on ACTION_UP or ACTION_CANCEL. isDraggingForSomeTime
                // measures from this moment.
                if (touchStartTimestamp == 0) {
                    touchStartTimestamp = System.currentTimeMillis();
                }
                //remember the initial position.
                initialX = mButtonParams.x;
                initialY = mButtonParams.y;
                //get the touch location
                initialTouchX = motionEvent.getRawX();
                initialTouchY = motionEvent.getRawY();
                wasMoved = false;
                firstMoveHit = true;
                // The delete area is shown only once the press has lasted the delete-threshold
                // time, so this call normally returns without showing it.
                onCheckIfShouldShowDelete();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture gets no ACTION_UP, so its start time is cleared here.
                touchStartTimestamp = 0;
                break;
            case MotionEvent.ACTION_UP:
                mVibratorWrapper.onActionUp();
                touchStartTimestamp = 0;
                // Read before the next line hides the frame, because afterwards it would always
                // read as not visible; a drop only hides the button if the delete zone was
                // actually on screen.
                boolean wasBgVisible = mAnywhereButtonListener.getFrameLayout().getVisibility() == View.VISIBLE;
                mAnywhereButtonListener.onShowFrameLayoutAndDelete(false);
                // The tutorial circle is checked on every release during the tour, whether or not
                // the button moved.
                if (mInTour && !mTourCircleDone) {
                    if (isTutorialCircleOverlapping(this)) {
                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent(IntentActions.MOVED_INTO_CIRCLE));
                    }
                }

                if (wasMoved) {
                    // Removal goes through the listener before the button is set to GONE.
                    if (isButtonAboveDeleteView() && wasBgVisible) {
                        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
                                .setCategory("service")
                                .setAction("button")
                                .setLabel("hide");
                        mApp.getDefaultTracker().send(eventBuilder.build());
                        mAnywhereButtonListener.onButtonRemoved();
                        setVisibility(View.GONE);
                    } else {
                        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
                                .setCategory("service")
                                .setAction("button")
                                .setLabel("drag_finished");
                        mApp.getDefaultTracker().send(eventBuilder.build());
                        // When magnetizing, the location is saved only after the snap animation
                        // ends, in animateButtonTo.
                        if (Pref.shouldMagnetize()) {
                            onMagnetize();
                        } else {
                            Pref.saveFloatLocation(mAnywhereButtonListener.getOrientation(), getCastLayoutParams().x, getCastLayoutParams().y);
                        }
                    }
                    consumed = true;
                } else {
                    // Tap path: resets the frame's background and opacity that the delete check
                    // may have changed during the press.
                    ViewUtil.setBackgroundDrawable(mAnywhereButtonListener.getFrameLayout(), R.drawable.gradient_black);
                    mAnywhereButtonListener.getFrameLayout().setAlpha(1f);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used because the view itself moves with the window,
                // so view-relative coordinates would shift under the finger. Example: start x 100,
                // finger moves from raw 500 to 530, new x is 130.
                int newX = initialX + (int) (motionEvent.getRawX() - initialTouchX);
                int newY = initialY + (int) (motionEvent.getRawY() - initialTouchY);
                updateButtonLocation(newX, newY, mButtonParams);

                // Compares the accepted params position, not the requested one, so a move the
                // margin bounds rejected does not count toward the threshold.
                if ((Math.abs(initialX - mButtonParams.x) >= considerMovedThreshold) || (Math.abs(initialY - mButtonParams.y) >= considerMovedThreshold)) {
                    wasMoved = true;
                    mVibratorWrapper.onActionMove();

                    // Dragging while the card is open closes it without the throw-back; after that
                    // the listener reports the card hidden, so this runs only on the first
                    // qualifying move.
                    if (!mAnywhereButtonListener.isCardHidden()) {
                        onButtonClicked(false);
                    }
                    HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
                            .setCategory("service")
                            .setAction("button")
                            .setLabel("drag_started");
                    // Sent once per gesture, on its first move past the threshold.
                    if (firstMoveHit) {
                        firstMoveHit = false;
                        mApp.getDefaultTracker().send(eventBuilder.build());
                    }
                }

                onCheckIfShouldShowDelete();
                break;
        }
        return consumed;
    }

    /**
     * Snaps to whichever edge is closest. The right distance subtracts the button width, while
     * maxY already does so. Example: width 1080, margin 24, button 112, x 900 gives a left
     * distance of 876 and a right distance of 1080-24-900-112 = 44. If both vertical distances are
     * larger, x becomes 944.
     */
    private void onMagnetize() {
        WindowManager.LayoutParams params = getCastLayoutParams();
        int currentX = params.x;
        int currentY = params.y;

        int maxX = mAnywhereButtonListener.getWidth() - mButtonMargin;
        int maxY = (int) (mAnywhereButtonListener.getHeight() - mButtonMargin - PixelCalc.convertDpToPixel(NAVBAR_HEIGHT_DP, getContext())) - getHeight();
        int minX = mButtonMargin;
        int minY = mButtonMargin;

        int delta_y1 = currentY - minY;
        int delta_y2 = maxY - currentY;
        int delta_x1 = currentX - minX;
        int delta_x2 = maxX - currentX - getWidth();

        int min = Math.min(delta_y1, Math.min(delta_y2, Math.min(delta_x1, delta_x2)));


        // On ties the order is bottom, top, left, then right.
        if (min == delta_y2) {
            currentY += delta_y2;
        } else if (min == delta_y1) {
            currentY -= delta_y1;
        } else if (min == delta_x1) {
            currentX -= delta_x1;
        } else if (min == delta_x2) {
            currentX += delta_x2;
        }

        // magnetize=true gives a 200ms animation, and toTrash=false saves the final position.
        animateButtonTo(currentX, currentY, true, false);
    }

    /**
     * With margins on, each axis is accepted only inside its range; an axis out of range keeps its
     * old value instead of being pinned, so a fast drag can stop short of the edge. Example: width
     * 1080, margin 24, button 112 gives x from 24 to 944.
     */
    private void updateButtonLocation(int newX, int newY, WindowManager.LayoutParams mButtonParams) {
        if (mMarginEnabled) {
            int maxX = mAnywhereButtonListener.getWidth();
            int maxY = mAnywhereButtonListener.getHeight();
            int minX = mButtonMargin;
            int minY = mButtonMargin;
            int maxXButton = maxX - mButtonMargin - getWidth();
            int maxYButton = (int) (maxY - mButtonMargin - getHeight() - PixelCalc.convertDpToPixel(NAVBAR_HEIGHT_DP, getContext()));

            if (newX >= minX && newX <= maxXButton) {
                mButtonParams.x = newX;
            }
            if (newY >= minY && newY <= maxYButton) {
                mButtonParams.y = newY;
            }
        } else {
            mButtonParams.x = newX;
            mButtonParams.y = newY;
        }
        mAnywhereButtonListener.updateViewLayout();
    }

    /**
     * isShowingDeleteFrameLayout also shows the frame and delete view as a side effect once the
     * press is long enough.
     */
    private void onCheckIfShouldShowDelete() {
        mRedShowing = false;
        boolean isShowingMove = isShowingDeleteFrameLayout();
        if (isShowingMove) {
            // While the tour still waits for the circle, overlapping it only vibrates and skips
            // the delete-zone sizing.
            if (mInTour && !mTourCircleDone && isTutorialCircleOverlapping(this)) {
                mVibratorWrapper.onTutorialCircle();
            } else {
                if (isButtonAboveDeleteView()) {
                    ViewUtil.setBackgroundDrawable(mAnywhereButtonListener.getFrameLayout(), R.drawable.gradient_black);
                    mRedShowing = true;
                    // The size flag keeps the circle from restarting its grow or shrink animation
                    // on every move event.
                    if (!mDeleteCircleSizeLarge) {
                        resizeCircle();
                    }
                } else {
                    ViewUtil.setBackgroundDrawable(mAnywhereButtonListener.getFrameLayout(), R.drawable.gradient_black);
                    if (mDeleteCircleSizeLarge) {
                        resizeCircle();
                    }
                }
            }
        } else {
            mRedShowing = false;
        }
        // Opacity follows the button's height on screen on every check, whichever branch ran.
        mAnywhereButtonListener.getFrameLayout().setAlpha(getBackgroundAlpha());
    }

    /**
     * Toggles the delete circle: from large it shrinks to 56dp and fades the label in; otherwise
     * it grows to 128dp and fades the label out. Each animation starts from the current width, so
     * a reversal mid-animation continues from where it is.
     */
    private void resizeCircle() {
        if (mDeleteCircleSizeLarge) {
            int from = mDeleteCircleView.getLayoutParams().width;
            int to = (int) PixelCalc.convertDpToPixel(56, getContext());

            ValueAnimator va = ValueAnimator.ofInt(from, to);
            va.setInterpolator(new OvershootInterpolator());
            va.setDuration(300);
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int size = (Integer) valueAnimator.getAnimatedValue();
                    mDeleteCircleView.getLayoutParams().width = size;
                    mDeleteCircleView.getLayoutParams().height = size;
                    mDeleteCircleView.requestLayout();
                }
            });
            va.start();
            ValueAnimator va2 = ValueAnimator.ofFloat(0, 1);
            va2.setInterpolator(new AccelerateDecelerateInterpolator());
            va2.setDuration(200);
            va2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float alpha = (Float) valueAnimator.getAnimatedValue();
                    mDeleteTextView.setAlpha(alpha);
                }
            });
            va2.start();
            // Flipped immediately so the next check already sees the target size.
            mDeleteCircleSizeLarge = false;
        } else {
            int from = mDeleteCircleView.getLayoutParams().width;
            int to = (int) PixelCalc.convertDpToPixel(128, getContext());

            ValueAnimator va = ValueAnimator.ofInt(from, to);
            va.setInterpolator(new OvershootInterpolator());
            va.setDuration(300);
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int size = (Integer) valueAnimator.getAnimatedValue();
                    mDeleteCircleView.getLayoutParams().width = size;
                    mDeleteCircleView.getLayoutParams().height = size;
                    mDeleteCircleView.requestLayout();
                }
            });
            va.start();
            mDeleteCircleSizeLarge = true;
            ValueAnimator va2 = ValueAnimator.ofFloat(1, 0);
            va2.setInterpolator(new AccelerateDecelerateInterpolator());
            va2.setDuration(200);
            va2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float alpha = (Float) valueAnimator.getAnimatedValue();
                    mDeleteTextView.setAlpha(alpha);
                }
            });
            va2.start();
        }
    }

    /**
     * True once the press has lasted at least the delete-threshold preference, in milliseconds,
     * since ACTION_DOWN.
     */
    private boolean isDraggingForSomeTime() {
        return System.currentTimeMillis() - touchStartTimestamp >= Pref.getDeleteThreshold();
    }

    /**
     * Works out to 1.25 - y/height. Example: frame height 2000 and y 400 give 1.05; y 1600 gives
     * 0.45, so the frame fades as the button nears the bottom.
     */
    private float getBackgroundAlpha() {
        float y = getCastLayoutParams().y;
        float screenHeight = mAnywhereButtonListener.getFrameLayout().getHeight();
        float relativePosition = y / screenHeight - 0.2f;
        return 1 - relativePosition + 0.05f;
    }

    /**
     * Tests the button against the listener's delete view.
     */
    private boolean isButtonAboveDeleteView() {
        return isViewOverlapping(mAnywhereButtonListener.getDeleteView(), this);
    }

    private boolean isShowingDeleteFrameLayout() {
        if (isDraggingForSomeTime()) {
            mAnywhereButtonListener.onShowFrameLayoutAndDelete(true);

            return true;
        } else {

            return false;
        }
    }

    /**
     * The first view's rect is centered horizontally in its parent with no vertical offset, and
     * the second view's rect is placed at its window x/y. Rect.intersects needs a positive
     * overlap, so rects that only touch edges do not count.
     */
    private boolean isViewOverlapping(View firstView, View secondView) {
        Rect circleRect = new Rect();

        firstView.getDrawingRect(circleRect);
        circleRect.offset(((View) firstView.getParent()).getWidth() / 2 - firstView.getWidth() / 2, 0);

        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) secondView.getLayoutParams();
        Rect buttonRect = new Rect();

        secondView.getDrawingRect(buttonRect);
        buttonRect.offset(layoutParams.x, layoutParams.y);

        return Rect.intersects(circleRect, buttonRect);
    }

    private boolean isTutorialCircleOverlapping(View secondView) {
        // The rect is mCircleSize pixels square, and the button's rect is taken at its window
        // position as in isViewOverlapping.
        Rect circleRect = new Rect(0, 0, mCircleSize, mCircleSize);

        // Circle position comes from the CIRCLE_X/CIRCLE_Y preferences, with 0 when unset. The
        // rect is shifted down by half its size.
        int x = (int) Prefs.getFloat(Pref.CIRCLE_X, 0);
        int y = (int) Prefs.getFloat(Pref.CIRCLE_Y, 0);
        circleRect.offset(x, y + mCircleSize / 2);

        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) secondView.getLayoutParams();
        Rect buttonRect = new Rect();

        secondView.getDrawingRect(buttonRect);
        buttonRect.offset(layoutParams.x, layoutParams.y);

        return Rect.intersects(circleRect, buttonRect);
    }

    /**
     * With the card hidden, this opens it unless a throw is running or less than 200ms has passed
     * since the last one. For example, a tap 150ms after mLastThrow is ignored. With the card
     * showing, it closes the card; showCard picks whether the button flies back to its saved spot.
     */
    public void onButtonClicked(boolean showCard) {
        if (mAnywhereButtonListener.isCardHidden()) {
            boolean canClick = System.currentTimeMillis() - mLastThrow >= 200;

            if (!isThrowing && canClick) {
                HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
                        .setCategory("service")
                        .setAction("button")
                        .setLabel("click");
                mApp.getDefaultTracker().send(eventBuilder.build());
                onCenterButton();
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent(IntentActions.COM_QUANOBEX_ANYWHERE_CLICK));
            }
        } else {
            onRestoreButtonToSavedPosition(showCard);
        }
    }

    /**
     * Nice little throw back to the saved position of the button.
     */

    private void onRestoreButtonToSavedPosition(boolean showCard) {
        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
                .setCategory("service")
                .setAction("button")
                .setLabel("close");
        mApp.getDefaultTracker().send(eventBuilder.build());
        int duration = 400;
        // Clears the close icon; the default icon returns when the color animation starts.
        setImageResource(0);
        // Recording the time and setting isThrowing here blocks a fresh open until the throw
        // settles, and for at least 200ms.
        mLastThrow = System.currentTimeMillis();
        isThrowing = true;

        // Alpha Animation

        ValueAnimator va = ValueAnimator.ofFloat(1, Pref.getAlpha());
        va.setInterpolator(new AccelerateDecelerateInterpolator());
        va.setDuration(duration);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float animatedValue = (Float) valueAnimator.getAnimatedValue();
                setAlpha(animatedValue);
            }
        });
        va.start();

        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(AnywhereButton.this, "", mCloseBgColor, mDefaultBgColor);
        objectAnimator.setDuration(duration);
        // ArgbEvaluator blends each color channel separately, since interpolating the packed int
        // directly would pass through unrelated colors.
        objectAnimator.setEvaluator(new ArgbEvaluator());
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int color = (Integer) valueAnimator.getAnimatedValue();
                setColorNormal(color);
                setColorPressed(color);
                setColorRipple(color);
            }
        });
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                setDefaultIcon();
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
            }
        });
        objectAnimator.start();

        mAnywhereButtonListener.onHideCard();

        if (showCard) {
            int targetX = Pref.getFloatLocationX(mAnywhereButtonListener.getOrientation(), mAnywhereButtonListener.getDefaultButtonX());
            int targetY = Pref.getFloatLocationY(mAnywhereButtonListener.getOrientation(), mAnywhereButtonListener.getDefaultButtonY());
            // isThrowing stays set until this animation ends, where the new location is also
            // saved.
            animateButtonTo(targetX, targetY, false, false);
        } else {
            // Without the throw-back, the button stays where the drag has it and can be clicked
            // again at once.
            isThrowing = false;
        }
    }

    /**
     * x and y animate separately with the same duration and interpolator; only the y listener
     * pushes the layout, so each y frame also applies the x written alongside it. At the end the
     * default colors are restored, the position is saved unless toTrash, and isThrowing is
     * cleared.
     */
    private void animateButtonTo(int x, int y, boolean magnetize, final boolean toTrash) {
        int duration = 400;
        if (magnetize) {
            duration = 200;
        }

        ValueAnimator va = ValueAnimator.ofInt(getCastLayoutParams().x, x);
        va.setInterpolator(new AccelerateDecelerateInterpolator());
        va.setDuration(duration);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int coordinate = (Integer) valueAnimator.getAnimatedValue();
                getCastLayoutParams().x = coordinate;
            }
        });
        va.start();

        va = ValueAnimator.ofInt(getCastLayoutParams().y, y);
        va.setInterpolator(new AccelerateDecelerateInterpolator());
        va.setDuration(duration);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int coordinate = (Integer) valueAnimator.getAnimatedValue();
                getCastLayoutParams().y = coordinate;
                mAnywhereButtonListener.updateViewLayout();
            }
        });
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                setDefaultColors();
                if (!toTrash) {
                    Pref.saveFloatLocation(mAnywhereButtonListener.getOrientation(), getCastLayoutParams().x, getCastLayoutParams().y);
                }
                isThrowing = false;
            }
        });
        va.start();
    }

    /**
     * Moves the button to the listener's default spot with a slight anticipate-overshoot, brings
     * it to full opacity and blends its background from default to close. The delete view is
     * hidden first so it does not show during the open.
     */
    private void onCenterButton() {
        int duration = 400;

        setImageResource(0);
        mAnywhereButtonListener.getDeleteView().setVisibility(View.INVISIBLE);

        int x = mAnywhereButtonListener.getDefaultButtonX();
        int y = mAnywhereButtonListener.getDefaultButtonY();

        // Alpha animation

        ValueAnimator va = ValueAnimator.ofFloat(getAlpha(), 1);
        va.setInterpolator(new AccelerateDecelerateInterpolator());
        va.setDuration(duration);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float animatedValue = (Float) valueAnimator.getAnimatedValue();
                setAlpha(animatedValue);
            }
        });
        va.start();

        //Color animation

        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(AnywhereButton.this, "", mDefaultBgColor, mCloseBgColor);
        objectAnimator.setDuration(duration);
        objectAnimator.setEvaluator(new ArgbEvaluator());
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int color = (Integer) valueAnimator.getAnimatedValue();
                setColorNormal(color);
            }
        });
        // Only the normal color animates; the pressed and ripple colors switch to the close color
        // when the position animation ends.
        objectAnimator.start();

        //Position animation

        AnticipateOvershootInterpolator interpolator = new AnticipateOvershootInterpolator(1);

        va = ValueAnimator.ofInt(getCastLayoutParams().x, x);
        va.setInterpolator(interpolator);
        va.setDuration(duration);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int coordinate = (Integer) valueAnimator.getAnimatedValue();
                getCastLayoutParams().x = coordinate;
                mAnywhereButtonListener.updateViewLayout();
            }
        });
        va.start();

        va = ValueAnimator.ofInt(getCastLayoutParams().y, y);
        va.setInterpolator(interpolator);
        va.setDuration(duration);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // Makes onShowCard fire at most once per animation, since the update runs on every
            // frame after 70%.
            boolean mStarted = false;

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int coordinate = (Integer) valueAnimator.getAnimatedValue();
                getCastLayoutParams().y = coordinate;
                mAnywhereButtonListener.updateViewLayout();
                //Show the card quite before the animation because the overshoot doesn't happen instantly
                if (!mStarted && valueAnimator.getAnimatedFraction() > 0.7f) {
                    mStarted = true;
                    mAnywhereButtonListener.onShowCard();
                }
            }
        });
        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                setCloseIcon();
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                setCloseColors();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        va.start();
    }

    private void setDefaultIcon() {
        setImageDrawable(mDefaultIconDrawable);
    }

    private void setDefaultColors() {
        setColorNormal(mDefaultBgColor);
        setColorPressed(mDefaultBgColor);
        setColorRipple(mDefaultBgColor);
    }

    private void setCloseIcon() {
        setImageDrawable(mCloseIconDrawable);
    }

    private void setCloseColors() {
        setColorNormal(mCloseBgColor);
        setColorPressed(mCloseBgColor);
        setColorRipple(mCloseBgColor);
    }

    public WindowManager.LayoutParams getCastLayoutParams() {
        return (WindowManager.LayoutParams) getLayoutParams();
    }

    /**
     * Re-reads every preference-driven setting; initTheme runs before the default colors and icon
     * are applied, requestLayout picks up a size change, and magnetizing snaps the button to an
     * edge under the new margin.
     */
    public void onThemeChanged() {
        initAlpha();
        initShadow();
        initTheme();
        initMargin();
        setDefaultColors();
        setDefaultIcon();
        setSize();
        requestLayout();
        if (Pref.shouldMagnetize()) {
            onMagnetize();
        }
    }

    /**
     * Passes the shadow preference to the base button.
     */
    private void initShadow() {
        setShadow(Pref.isShadowEnabled());
    }
}
