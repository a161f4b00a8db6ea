/*
 * Does-nothing ChatViewCallback: every hook has an empty body and isLoading always returns false.
 */
package chat.message.view;

public class EmptyChatViewCallback implements ChatViewCallback {

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onScrollIdle() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public void onReset() {

    }
}
