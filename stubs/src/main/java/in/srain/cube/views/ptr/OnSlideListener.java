package in.srain.cube.views.ptr;

/**
 * Stands in for the slide listener of the app's forked copy of ultra-ptr (served by no registry):
 * a header tells it where the pulled content stands and when a refresh completes.
 */
public interface OnSlideListener {
    void onPositionChanged(boolean isUnderTouch, int currentPos, int lastPos);

    void onComplete();
}
