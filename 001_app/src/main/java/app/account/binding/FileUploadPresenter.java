/*
 * Presenter that, on clearRecent, adds a StorageCheckListener to the upgrade module. That listener
 * reads the public listener field and forwards record and error events to FileUploadListener. The
 * activity is kept in the public context field.
 */
package app.account.binding;

import android.app.Activity;

import app.resources.strings.CoreProvider;

public class FileUploadPresenter extends BasePresenter {
    public Activity context;
    public FileUploadListener listener;

    public FileUploadPresenter(Activity context, FileUploadListener listener) {
        super();
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void clearRecent() {
        addRequest(CoreProvider.getInstance().getUpgradeModule(),
                new StorageCheckListener(this, getAppContext()));
    }

    public interface FileUploadListener {
        void onTransfer(long lDbVerCode, String pcDownURL, int iFileLen, String pcFileKey, String pcFileMD5, long iModifyTime);

        void onError(int nCod, String message);
    }
}
