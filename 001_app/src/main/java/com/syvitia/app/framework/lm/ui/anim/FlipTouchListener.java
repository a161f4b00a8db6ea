/*
 * Turns touch drags on a view into 3D rotation about the X axis, the Y axis or both, and snaps the
 * view to the nearest multiple of 180 degrees on release. A Builder supplies the target, the axis
 * mode, an optional pivot, front and back child ids, and either a sensitivity or a max angle that
 * scales raw screen pixels into degrees. Each move event adds the change since the previous event
 * to the view's rotation and stores the result in rotationX and rotationY. When both child views
 * exist, updateVisibility shows the front or back child depending on which face points at the
 * user. On up or cancel, an animator set snaps the angles and FlipTouchListener$4 records the
 * result.
 */
package com.syvitia.app.framework.lm.ui.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;

public final class FlipTouchListener implements View.OnTouchListener {

    /**
     * Read by the FlipTouchListener$N animator listeners.
     */
    public View targetView;

    private View frontView;
    private View backView;

    /**
     * Axis mode: 1 rotates about X, 2 about Y, 0 about both; with the Builder default of -1
     * neither axis rotates.
     */
    private int rotation;
    /**
     * After each move it holds the previous input angle, so every move applies only the
     * difference.
     */
    private float startAngleX;
    private float startAngleY;
    private float currentAngleY;
    private float currentAngleX;

    private final int animDuration = 300;
    private FlipListener listener;
    public boolean enabled = true;
    public boolean hasBothViews = false;

    /**
     * Filled by readScreenSize the first time a sensitivity-mode drag needs them.
     */
    private int screenWidth = -1;
    private int screenHeight = -1;
    // 3: 显示正面, 4: 显示背面
    private int visibleState = 3;
    /**
     * Last applied or read-back rotation; drives isFrontFacing during moves and updateVisibility,
     * and the FlipTouchListener$ listeners write it.
     */
    float rotationX = 0f;
    float rotationY = 0f;

    /**
     * A move across the whole travel distance gives sensitivity * 180 degrees; for example,
     * sensitivity 1 over 500 px gives 180 degrees.
     */
    private float sensitivity;
    /**
     * Pixel distance from the press point to the screen edge in the drag direction, or to zero. It
     * is set on the first move and reset to -1 on release.
     */
    private float travelWidth = -1f;
    private float travelHeight = -1f;
    private float pivotX = -1f;
    private float pivotY = -1f;
    /**
     * A drag of maxAngle pixels gives 180 degrees; for example, with 360, a 90 px move turns 45
     * degrees.
     */
    private float maxAngle;

    /**
     * Settings read by the private constructor; -1 marks a value as unset, and an unset pivot
     * keeps the view's own pivot.
     */
    public static final class Builder {
        public int rotation = -1;
        public int frontViewId = -1;
        public int backViewId = -1;
        public FlipListener listener;
        public float sensitivity = -1f;
        public float maxAngle = -1f;
        int pivotX = -1;
        int pivotY = -1;
        View target;

        public Builder(View target) {
            this.target = target;
        }
    }

    public interface FlipListener {
    }

    /**
     * Only 0, 1 and 2 are axis modes; the Builder default of -1 fails this check.
     */
    public static boolean isValidRotation(int rotation) {
        return rotation == 1 || rotation == 2 || rotation == 0;
    }

    private FlipTouchListener(Builder builder) {
        targetView = builder.target;
        // The original pivot is stored before any Builder override is applied.
        pivotX = targetView.getPivotX();
        pivotY = targetView.getPivotY();
        listener = null;
        if (builder.pivotX != -1) targetView.setPivotX(builder.pivotX);
        if (builder.pivotY != -1) targetView.setPivotY(builder.pivotY);
        // Ids are looked up inside the target, so the front and back views must be the target or
        // its descendants.
        if (builder.frontViewId != -1) frontView = targetView.findViewById(builder.frontViewId);
        if (builder.backViewId != -1) backView = targetView.findViewById(builder.backViewId);
        rotation = builder.rotation;
        sensitivity = builder.sensitivity;
        maxAngle = builder.maxAngle;
        // Visibility swapping during drags runs only when both children were found.
        hasBothViews = frontView != null && backView != null;
        // Constructing the listener is enough to attach it to the target.
        targetView.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false when disabled leaves the event to the view's other handling.
        if (!enabled) return false;
        AnimatorSet setHide;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Vertical finger position drives X rotation and horizontal position drives Y
                // rotation.
                if (isRotatingX()) startAngleX = toAngleX(event.getRawY());
                if (isRotatingY()) startAngleY = toAngleY(event.getRawX());
            } break;
            case MotionEvent.ACTION_MOVE: {
                if (isRotatingX()) {
                    // On the first move in sensitivity mode, the drag direction picks the travel.
                    // For example, a press at y=400 on a 1920 px screen gives 1520 when moving
                    // down and 400 when moving up. The press point is then converted to an angle
                    // using that travel.
                    if (sensitivity != -1f && travelHeight == -1f) {
                        if (event.getRawY() - startAngleX > 0) {
                            if (screenHeight == -1) readScreenSize();
                            travelHeight = screenHeight - startAngleX;
                        } else travelHeight = startAngleX;
                        startAngleX = toAngleX(startAngleX);
                    }
                    currentAngleX = toAngleX(event.getRawY());
                }
                if (isRotatingY()) {
                    if (sensitivity != -1f && travelWidth == -1f) {
                        if ((event.getRawX() - startAngleY > 0) ) {
                            if (screenWidth == -1) readScreenSize();
                            travelWidth = screenWidth - startAngleY;
                        } else travelWidth = startAngleY;
                        startAngleY = toAngleY(startAngleY);
                    }
                    currentAngleY = toAngleY(event.getRawX());
                }
                if (isRotatingX()) {
                    // Dragging down lowers rotationX and dragging up raises it; % 360 keeps the
                    // value inside (-360, 360), the range that snapAngle and isFrontFacing test.
                    rotationX = (targetView.getRotationX() + (startAngleX - currentAngleX)) % 360;
                    targetView.setRotationX(rotationX);
                    // Moving the start to the current angle makes the next move add only its own
                    // delta.
                    startAngleX = currentAngleX;
                }
                if (isRotatingY()) {
                    // When rotationX is not front-facing, the Y change is subtracted instead of
                    // added, which inverts horizontal drags while the view is flipped about X.
                    if (isFrontFacing(rotationX)) rotationY = (targetView.getRotationY() + (currentAngleY - startAngleY)) % 360;
                    else rotationY = (targetView.getRotationY() - (currentAngleY - startAngleY)) % 360;
                    targetView.setRotationY(rotationY);
                    startAngleY = currentAngleY;
                }
                if (hasBothViews) updateVisibility(rotation);
            } break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // On release, every active axis snaps at the same time over 300 ms.
                setHide = new AnimatorSet();
                setHide.setDuration(300L);
                setHide.setInterpolator(new FastOutSlowInInterpolator());
                ArrayList<Animator> snapAnimations = new ArrayList<>();
                // For example, 130 snaps to 180, -100 to -180, and 80 to 0.
                if (isRotatingY()) snapAnimations.add(ObjectAnimator.ofFloat(targetView, View.ROTATION_Y, snapAngle(targetView.getRotationY())));
                if (isRotatingX()) snapAnimations.add(ObjectAnimator.ofFloat(targetView, View.ROTATION_X, snapAngle(targetView.getRotationX())));
                setHide.playTogether(snapAnimations);
                setHide.addListener(new FlipTouchListener$4(this));
                setHide.start();
                // Resetting travel makes the next gesture recompute it from its own press point
                // and direction.
                travelWidth = -1f;
                travelHeight = -1f;
            } break;
        }
        return true;
    }

    private float toAngleY(float value) {
        // With sensitivity 1 and travelWidth 600, a 300 px move spans 90 degrees; without a travel
        // it falls back to maxAngle scaling, and with neither, pixels are used as degrees.
        if (sensitivity != -1f && travelWidth != -1f) value = (value / 1) * sensitivity * 180 / travelWidth;
        else if (maxAngle != -1f) value = (value / 1) * 180 / maxAngle;
        return value;
    }

    private float toAngleX(float value) {
        // Same scaling as toAngleY, but over the vertical travel.
        if (sensitivity != -1f && travelHeight != -1f) value = (value / 1) * sensitivity * 180 / travelHeight;
        else if (maxAngle != -1f) value = (value / 1) * 180 / maxAngle;
        return value;
    }

    /**
     * Travel is measured against the default display's full pixel size, not against the view.
     */
    private void readScreenSize() {
        WindowManager window = (WindowManager) targetView.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = window.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    private boolean isRotatingX() {
        return rotation == 1 || rotation == 0;
    }

    private boolean isRotatingY() {
        return rotation == 2 || rotation == 0;
    }

    /**
     * True within 90 degrees of -360, 0 or 360, with inclusive bounds; for example, -300 gives
     * true and 100 gives false.
     */
    private static boolean isFrontFacing(float angle) {
        return -270 >= angle && angle >= -360
                || -90 <= angle && angle <= 90
                || 270 <= angle && angle <= 360;
    }

    final void updateVisibility(int rotation) {
        boolean shouldBeVisible = false;
        if (rotation == 2) {
            boolean faceY = isFrontFacing(rotationY);
            boolean faceX = isFrontFacing(rotationX);
            // The front is shown when both axes agree, either both front-facing or both
            // back-facing; for example, X 180 and Y 180 show the front.
            shouldBeVisible = !faceX ? !faceY : faceY;
        }
        if (rotation == 1) {
            boolean faceX = isFrontFacing(rotationX);
            boolean faceY = isFrontFacing(rotationY);
            // Same agreement test as mode 2, with the operands swapped.
            shouldBeVisible = !faceY ? !faceX : faceX;
        }
        if (rotation == 0) {
            // Strict bounds mean an exact ±90 or ±270 counts as back. The listed cases pair an
            // angle near 0 with one near 0 or ±360, or two angles near ±180.
            shouldBeVisible =
                    rotationX > -90 && rotationX < 90 && rotationY > -90 && rotationY < 90
                            || rotationX > -90 && rotationX < 90 && rotationY > -360 && rotationY < -270
                            || rotationX > -360 && rotationX < -270 && rotationY > -90 && rotationY < 90
                            || rotationX > -90 && rotationX < 90 && rotationY > 270 && rotationY < 360
                            || rotationX > 270 && rotationX < 360 && rotationY > -90 && rotationY < 90
                            || rotationX > 90 && rotationX < 270 && rotationY > -270 && rotationY < -90
                            || rotationX > -270 && rotationX < -90 && rotationY > 90 && rotationY < 270
                            || rotationX > 90 && rotationX < 270 && rotationY > 90 && rotationY < 270
                            || rotationX > -270 && rotationX < -90 && rotationY > -270 && rotationY < -90;

        }
        // Views change only when the computed side differs from visibleState, which avoids
        // setVisibility calls on every move.
        if (shouldBeVisible && visibleState == 4 || !shouldBeVisible && visibleState == 3) {
            frontView.setVisibility(shouldBeVisible ? View.VISIBLE : View.GONE);
            backView.setVisibility(shouldBeVisible ? View.GONE : View.VISIBLE);
            visibleState = shouldBeVisible ? 3 : 4;
        }
    }

    private static float snapAngle(float default_value) {
        // For example, -300 gives -360, -270 gives -180, 90 gives 0, 91 gives 180, and 270 gives
        // 360.
        return default_value < -270 ? -360 : default_value < -90 && default_value >= -270 ? -180
                : default_value >= -90 && default_value <= 90 ? 0 : default_value > 90 && default_value < 270 ? 180
                        : 360;
    }

}
