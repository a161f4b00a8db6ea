/*
 * Maps a touch point to the crop-window handle it grabs, then measures how far the touch sits from
 * that handle's anchor. handleAt tests zones in a fixed order using the hit-test helpers below and
 * a touch radius, such as the one from getTouchRadiusPx. getHandleOffset then takes the chosen
 * handle and the same edges L, T, R and B. Whether a touch inside the rect beats a touch on an
 * edge depends on CropOverlayView, read through isCenterMoveAllowed.
 */
package cropper.geometry;

import android.content.Context;
import android.util.Pair;
import android.util.TypedValue;

import com.syvitia.mingle.cropper.cropwindow.CropOverlayView;
import com.syvitia.mingle.cropper.cropwindow.handle.Handle;

public class CropHandles {

    public static boolean isCenterMoveAllowed() {
        return !CropOverlayView.prefersEdgeHandles();
    }

    /**
     * Corners always win. When center moves are allowed, any strictly interior touch returns
     * CENTER before the edges are checked; otherwise the edges win and the interior falls back to
     * CENTER last. Example with L=T=0, R=B=100 and r=24: a touch at (10, 50) gives CENTER in the
     * first mode and LEFT in the second. Null means the touch hit no zone.
     */
    public static Handle handleAt(float cx, float cy, float L, float T, float R, float B, float r) {
        if (isNearCorner(cx, cy, L, T, r)) return Handle.TOP_LEFT;
        if (isNearCorner(cx, cy, R, T, r)) return Handle.TOP_RIGHT;
        if (isNearCorner(cx, cy, L, B, r)) return Handle.BOTTOM_LEFT;
        if (isNearCorner(cx, cy, R, B, r)) return Handle.BOTTOM_RIGHT;
        if (isInsideRect(cx, cy, L, T, R, B) && isCenterMoveAllowed()) return Handle.CENTER;
        if (isOnHorizontalEdge(cx, cy, L, R, T, r)) return Handle.TOP;
        if (isOnHorizontalEdge(cx, cy, L, R, B, r)) return Handle.BOTTOM;
        if (isOnVerticalEdge(cx, cy, L, T, B, r)) return Handle.LEFT;
        if (isOnVerticalEdge(cx, cy, R, T, B, r)) return Handle.RIGHT;
        if (isInsideRect(cx, cy, L, T, R, B) && !isCenterMoveAllowed()) return Handle.CENTER;

        return null;
    }

    /**
     * Returns the vector from the touch to the handle's anchor: the moved edge or corner, or the
     * rect center for CENTER. An edge handle gets 0 on the axis it does not move. Example:
     * TOP_LEFT with L=10 and T=20, touched at (15, 22), gives (-5, -2). A null handle yields null.
     */
    public static Pair<Float, Float> getHandleOffset(Handle h, float cx, float cy, float L, float T, float R, float B) {
        if (h == null) {
            return null;
        } else {
            float targetCenterY;
            float targetCenterX;
            switch(h) {
                case LEFT:
                    targetCenterX = L - cx;
                    targetCenterY = 0.0F;
                    break;
                case TOP:
                    targetCenterX = 0.0F;
                    targetCenterY = T - cy;
                    break;
                case RIGHT:
                    targetCenterX = R - cx;
                    targetCenterY = 0.0F;
                    break;
                case BOTTOM:
                    targetCenterX = 0.0F;
                    targetCenterY = B - cy;
                    break;
                case TOP_LEFT:
                    targetCenterX = L - cx;
                    targetCenterY = T - cy;
                    break;
                case TOP_RIGHT:
                    targetCenterX = R - cx;
                    targetCenterY = T - cy;
                    break;
                case BOTTOM_LEFT:
                    targetCenterX = L - cx;
                    targetCenterY = B - cy;
                    break;
                case BOTTOM_RIGHT:
                    targetCenterX = R - cx;
                    targetCenterY = B - cy;
                    break;
                case CENTER:
                    targetCenterX = (R + L) / 2.0F - cx;
                    targetCenterY = (T + B) / 2.0F - cy;
                    break;
                default:
                    targetCenterY = 0.0F;
                    targetCenterX = 0.0F;
            }

            return new Pair<>(targetCenterX, targetCenterY);
        }
    }

    public static float getTouchRadiusPx(Context context) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so this converts 24 dp to pixels for the current
        // screen density.
        return TypedValue.applyDimension(1, 24.0F, context.getResources().getDisplayMetrics());
    }

    /**
     * The hit zone is a square reaching r on each side of the corner, with inclusive bounds.
     */
    public static boolean isNearCorner(float x, float y, float cornerX, float cornerY, float r) {
        return Math.abs(x - cornerX) <= r && Math.abs(y - cornerY) <= r;
    }

    public static boolean isInsideRect(float x, float y, float L, float T, float R, float B) {
        return x > L && x < R && y > T && y < B;
    }

    public static boolean isOnHorizontalEdge(float x, float y, float L, float R, float edgeY, float r) {
        return x > L && x < R && Math.abs(y - edgeY) <= r;
    }

    public static boolean isOnVerticalEdge(float x, float y, float edgeX, float T, float B, float r) {
        return Math.abs(x - edgeX) <= r && y > T && y < B;
    }
}
