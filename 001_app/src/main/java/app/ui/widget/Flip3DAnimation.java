package app.ui.widget;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Rotates the view about the Y axis through (centerX, centerY), while moving it along Z between 0
 * and depthZ.
 */
public class Flip3DAnimation extends Animation {
    public final float mFromDegrees;
    public final float mToDegrees;
    public final float mCenterX;
    public final float mCenterY;
    public final float mDepthZ;
    public final boolean mReverse;
    public Camera mCamera;

    /**
     * Creates a new 3D flip animation between the given start and end
     * angles. The animation
     * runs the rotation around the given center point.
     *
     * @param fromDegrees the start angle of the 3D rotation
     * @param toDegrees   the end angle of the 3D rotation
     */
    public Flip3DAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, float depthZ, boolean reverse) {
        mFromDegrees = fromDegrees;
        mToDegrees = toDegrees;
        mCenterX = centerX;
        mCenterY = centerY;
        mDepthZ = depthZ;
        mReverse = reverse;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The camera exists only after initialize, so applyTransformation must not run before it.
        mCamera = new Camera();
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        final float fromDegrees = mFromDegrees;
        // Linear in time: from 0 to 90 degrees, t = 0.5 gives 45.
        final float degrees = fromDegrees + (mToDegrees - fromDegrees) * interpolatedTime;

        final float centerX = mCenterX;
        final float centerY = mCenterY;
        final Camera camera = mCamera;

        final Matrix matrix = t.getMatrix();

        // save/restore keep camera changes from piling up across frames.
        camera.save();
        // Reverse moves depth from 0 to mDepthZ; otherwise from mDepthZ back to 0.
        if (mReverse) {
            camera.translate(0.0f, 0.0f, mDepthZ * interpolatedTime);
        } else {
            camera.translate(0.0f, 0.0f, mDepthZ * (1.0f - interpolatedTime));
        }
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();

        // The rotation pivots on the center: shift the center to the origin, apply the camera
        // matrix, shift back.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
