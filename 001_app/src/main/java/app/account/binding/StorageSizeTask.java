/*
 * Callable that returns the chat cache total size as text formatted by ChatStorageUtil.size.
 */
package app.account.binding;

import app.parse.util.ChatStorageUtil;

import java.util.concurrent.Callable;

public class StorageSizeTask implements Callable<String> {
    private final SettingsPresenter presenter;

    public StorageSizeTask(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public String call() throws Exception {
        long totalSize = ChatStorageUtil.getCacheTotalSize();
        // Totals below 1024 give an empty string: 1023 / 1024 is 0, so 1023 returns "", while 2048
        // gives 2 and is formatted.
        if (totalSize / 1024L > 0L) {
            return ChatStorageUtil.size(totalSize);
        }
        return "";
    }
}
