/*
 * Hooks for loading more, retrying, resetting, idle scrolling and reporting loading.
 */
package chat.message.view;

public interface ChatViewCallback {

    void onLoadMore();

    void onScrollIdle();

    void onRetry();

    boolean isLoading();

    void onReset();
}
