/*
 * View holders implementing this are told by SwipeItemTouchCallback when an action starts on them
 * and when it is cleared.
 */
package app.ui.swipe.callback;

public interface SwipeSelectionCallback {
    void onSelectionCleared();

    void onSelectionStarted();
}
