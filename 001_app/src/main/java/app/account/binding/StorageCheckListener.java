/*
 * Upgrade-module callback for FileUploadPresenter. A record event starts an APK download when its
 * version code is above the installed one, then passes every field to the presenter's listener. A
 * notify event passes its code and message to onError.
 */
package app.account.binding;

import android.content.Context;

import app.callback.stub.DefaultCallback;
import app.ui.util.IntentUtils;
import com.syvitia.util2.AppUtil;

public class StorageCheckListener extends DefaultCallback {
    private final FileUploadPresenter presenter;
    private final Context appContext;

    public StorageCheckListener(FileUploadPresenter presenter, Context appContext) {
        this.presenter = presenter;
        this.appContext = appContext;
    }

    @Override
    public void onRecord(long lDbVerCode, String pcDownURL, int iFileLen, String pcFileKey, String pcFileMD5, long iModifyTime) {
        // With installed version 120, an lDbVerCode of 121 starts the download while 120 does not.
        // The listener is told in both cases.
        if (AppUtil.getVersionCode(appContext) < lDbVerCode) {
            IntentUtils.downloadApk(appContext, lDbVerCode, pcDownURL);
        }
        if (presenter.listener != null) {
            presenter.listener.onTransfer(lDbVerCode, pcDownURL, iFileLen, pcFileKey, pcFileMD5, iModifyTime);
        }
    }

    @Override
    public void onNotify(int nCod, String message) {
        if (presenter.listener != null) {
            presenter.listener.onError(nCod, message);
        }
    }
}
