/*
 * Animation that turns a view about the Y axis around a given center while moving it along the
 * camera's depth axis, giving a 3D flip. The Camera is created in initialize, so the framework
 * must initialize the animation before applyTransformation runs.
 */
package com.syvitia.android.fenbevo.ui.widget;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class Rotate3DAnimation extends Animation {
    private final float fromDegrees;
    private final float toDegrees;
    private final boolean reverse;
    private final float centerX;
    private final float centerY;
    private final float depth;
    private Camera camera;

    public Rotate3DAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, float depth, boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depth = depth;
        this.reverse = reverse;
    }

    @Override
    public final void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        this.camera = new Camera();
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        final float fromDegrees = this.fromDegrees;
        // The angle is linear in the interpolated time: going from 0 to 90 degrees, time 0.5 gives
        // 45.
        float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);

        final float _requiredAPI_Center_X = this.centerX;
        final float _requiredAPI_Center_Y = this.centerY;
        final Camera _requiredAPI_Camera = this.camera;
        final Matrix _requiredAPI_Matrix = t.getMatrix();

        // Saving and restoring the camera keeps each frame's translate and rotate from piling up
        // on the shared camera.
        _requiredAPI_Camera.save();
        // In reverse, the depth grows from 0 to the full value over the run; otherwise it starts
        // at full depth and ends at 0.
        if (this.reverse) {
            _requiredAPI_Camera.translate(0.0f, 0.0f, this.depth * interpolatedTime);
        } else {
            _requiredAPI_Camera.translate(0.0f, 0.0f, this.depth * (1.0f - interpolatedTime));
        }
        _requiredAPI_Camera.rotateY(degrees);
        _requiredAPI_Camera.getMatrix(_requiredAPI_Matrix);
        _requiredAPI_Camera.restore();

        // Shifting by minus the center before the rotation and back after it makes the rotation
        // pivot at (centerX, centerY) instead of the top-left corner.
        _requiredAPI_Matrix.preTranslate(-_requiredAPI_Center_X, -_requiredAPI_Center_Y);
        _requiredAPI_Matrix.postTranslate(_requiredAPI_Center_X, _requiredAPI_Center_Y);
    }
}
