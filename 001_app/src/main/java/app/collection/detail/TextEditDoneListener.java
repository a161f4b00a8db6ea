package app.collection.detail;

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
        // -1 is Activity.RESULT_OK, telling the caller the edit was saved.
        owner.setLoading(false);
        owner.setResult(-1);
        owner.finish();
    }

    @Override
    public void onProgress(int errorCode) {
        // On error the editor stays open so the user can retry.
        owner.setLoading(false);
        ToastUtil.showShort(ErrorMessages.get(errorCode));
    }
}
