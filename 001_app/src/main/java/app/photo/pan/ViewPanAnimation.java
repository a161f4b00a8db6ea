/*
 * Applies a rotation, scale, translation and alpha to a view through a view animation that never
 * ends, with one instance kept per view in a weak map. forView reuses the view's instance or
 * attaches a new one. applyTransformation rebuilds the matrix from the public fields on each draw.
 * setScrollY scrolls the host view directly, and ScrollHelper calls it when useLegacyScroll is
 * set.
 */
package app.photo.pan;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public class ViewPanAnimation extends Animation {
  /**
   * Build.VERSION.SDK is parsed as an integer, so this is true only below API 11.
   */
  public static final boolean useLegacyScroll = Integer.valueOf(Build.VERSION.SDK) < 11;

  /**
   * Weak keys let a view that is no longer referenced drop out of the map, together with its
   * animation.
   */
  public static final WeakHashMap<View, ViewPanAnimation> sAnimations = new WeakHashMap<View, ViewPanAnimation>();

  public final WeakReference<View> viewRef;

  public float translateX, translateY;

  public float scaleX, scaleY;

  public float pivotX, pivotY;
  public float rotationX, rotationY, rotationZ;
  public boolean useCenterPivot;
  public final Camera mCamera = new Camera();
  public float mAlpha;
  public final RectF rectA = new RectF();
  public final RectF rectB = new RectF();

  public final Matrix transformMatrix = new Matrix();

  public ViewPanAnimation(View hostView) {
    this.mAlpha = 1.0f;
    this.scaleX = 1.0f;
    this.scaleY = 1.0f;
    // Zero duration with fillAfter means the transformation is applied at once and stays in place
    // after the animation ends.
    setDuration(0L);
    setFillAfter(true);
    hostView.setAnimation(this);
    viewRef = new WeakReference<View>(hostView);
  }

  public static ViewPanAnimation forView(View hostView) {
    ViewPanAnimation anim = sAnimations.get(hostView);
    // A new instance is created if the view's current animation was cleared or replaced, so later
    // field changes take effect on the view again.
    if (anim == null || anim != hostView.getAnimation()) {
      anim = new ViewPanAnimation(hostView);
      sAnimations.put(hostView, anim);
    }
    return anim;
  }

  public final void applyMatrix(Matrix matrix, View view) {
    float w = view.getWidth();
    float h = view.getHeight();
    boolean hasPivot = useCenterPivot;
    // When useCenterPivot is false, the pivot is the view's center and the pivotX and pivotY
    // fields are ignored.
    float pivotX = hasPivot ? this.pivotX : w / 2.0f;
    float pivotY = hasPivot ? this.pivotY : h / 2.0f;
    float rotationX = this.rotationX;
    float rotationY = this.rotationY;
    float rotationZ = this.rotationZ;
    if (rotationX != 0 || rotationY != 0 || rotationZ != 0) {
      Camera cam = this.mCamera;
      cam.save();
      cam.rotateX(rotationX);
      cam.rotateY(rotationY);
      cam.rotateZ(-rotationZ);
      cam.getMatrix(matrix);
      cam.restore();
      // Rotating around the pivot means shifting the pivot to the origin before the camera matrix
      // and moving it back after.
      matrix.preTranslate(-pivotX, -pivotY);
      matrix.postTranslate(pivotX, pivotY);
    }
    float scaleX = this.scaleX;
    float scaleY = this.scaleY;
    if (scaleX != 1.0f || scaleY != 1.0f) {
      matrix.postScale(scaleX, scaleY);
      // Scaling happens around the origin, so this shift keeps the pivot in place. For example,
      // with w 100, pivotX 50 and scaleX 2, the shift is -(0.5)(200-100) = -50, so x=50 scales to
      // 100 and returns to 50.
      matrix.postTranslate(-(pivotX / w) * (scaleX * w - w), -(pivotY / h) * (scaleY * h - h));
    }
    // The translation is added last, so it is not scaled or rotated.
    matrix.postTranslate(this.translateX, this.translateY);
  }

  @Override
  public void applyTransformation(float interpolatedTime, Transformation transformation) {
    View view = viewRef.get();
    // Once the host view has been collected, the transformation is left as it is.
    if (view == null) {
      return;
    }
    transformation.setAlpha(mAlpha);
    Matrix matrix = transformation.getMatrix();
    applyMatrix(matrix, view);
  }

  public void setScrollY(int scrollY) {
    View view = viewRef.get();
    if (view == null) {
      return;
    }
    // Only the vertical scroll changes. The current horizontal scroll is passed back unchanged.
    view.scrollTo(view.getScrollX(), scrollY);
  }
}
