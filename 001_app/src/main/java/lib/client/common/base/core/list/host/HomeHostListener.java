package lib.client.common.base.core.list.host;

/**
 * The screen that hosts the feed pages. Hosts that do nothing with an event keep the empty
 * default.
 */
public interface HomeHostListener {

    /**
     * A hosted list scrolled by dy pixels.
     */
    default int onScrollChanged(int dy) {
        return 0;
    }

    // Nothing calls these through the host contract.
    default int getCurrentTab() {
        return 0;
    }

    default int selectTab(int tab) {
        return 0;
    }

    default void onRefreshed() {
    }

    /** The soft keyboard of the page at index showed or hid (height in pixels). */
    default void onKeyboardHeightChanged(int index, boolean visible, int height, int status) {
    }
}
