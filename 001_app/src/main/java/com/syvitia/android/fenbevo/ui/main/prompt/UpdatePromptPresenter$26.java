package com.syvitia.android.fenbevo.ui.main.prompt;

import bolts.Task;

import com.syvitia.im.core.CoreModuleHolder;

import java.util.concurrent.Callable;

/**
 * Counts the unread chat messages off the main thread and shows the count on the chat tab.
 * A count of -1 or more given here is shown instead of the counted one.
 */
public final class UpdatePromptPresenter$26 implements Callable<Boolean> {
    final UpdatePromptPresenter presenter;
    final int count;

    public UpdatePromptPresenter$26(UpdatePromptPresenter presenter, int count) {
        this.presenter = presenter;
        this.count = count;
    }

    @Override
    public Boolean call() throws Exception {
        final int unread = count >= 0 ? count : CoreModuleHolder.getInstance().getMessageModule().getUnreadCount();
        Task.call(() -> {
            if (presenter.mainView != null) {
                presenter.mainView.onTabStateChanged(unread, false);
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
        return unread > 0;
    }
}
