/*
 * Ends or keeps open CollectionTextEditActivity depending on the outcome reported for a text
 * update.
 */
package app.collection.detail;

import android.app.Activity;

import com.syvitia.android.fenbevo.ui.collection.CollectionTextEditActivity;

import moment.collect.contract.CollectionItemContract;
import app.error.ErrorMessages;
import app.parse.util.ToastUtil;

public class TextEditDoneListener implements CollectionItemContract.ItemProgressListener {
    public final CollectionTextEditActivity owner;

    public TextEditDoneListener(CollectionTextEditActivity activity) {
        owner = activity;
    }

    @Override
    public void onComplete() {
        // RESULT_OK tells the caller the edit was saved.
        owner.setLoading(false);
        owner.setResult(Activity.RESULT_OK);
        owner.finish();
    }

    @Override
    public void onProgress(int errorCode) {
        // On an error code, loading stops and a toast shows the message while the editor stays
        // open so the text is kept.
        owner.setLoading(false);
        ToastUtil.showShort(ErrorMessages.get(errorCode));
    }
}
