/*
 * Translation result listener that stores a non-empty result through CachedTranslator. The same id
 * and text go to both storeRecord and storeText, and failures are ignored.
 */
package app.moment.detail;

import android.text.TextUtils;

import app.translate.CachedTranslator;

public class DraftSaveCallback implements CachedTranslator.ResultListener {

    public final LongTextView longTextView;

    public DraftSaveCallback(LongTextView longTextView) {
        this.longTextView = longTextView;
    }

    @Override
    public void onSuccess(int reqId, String source, long momentId, String result) {
        if (!TextUtils.isEmpty(result)) {
            // The key comes from the moment held by longTextView, not from the momentId argument
            // of onSuccess.
            CachedTranslator.storeRecord(LongTextView.getMoment(longTextView).getMomentId(), result);
            CachedTranslator.storeText(LongTextView.getMoment(longTextView).getMomentId(), result);
        }
    }

    @Override
    public void onFailure(int reqId, String source, long momentId, String error) {

    }
}
