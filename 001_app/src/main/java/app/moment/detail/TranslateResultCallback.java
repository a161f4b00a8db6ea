/*
 * Handles a translation result for one text block of a long-text view. On success it replaces
 * "&nbsp;" in the text and stores the text on the block. For a title block it also applies the
 * title and caches it under the moment id plus "title". The adapter then refreshes the block. On
 * error it sets the view's pending flag and picks a toast by network state and message.
 */
package app.moment.detail;

import android.text.TextUtils;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.module.chat.model.Translation;

import app.translate.CachedTranslator;
import app.translate.Translator;
import app.parse.util.StringUtils;
import app.parse.util.ToastUtil;
import app.util.DeviceUtils;

import editor.text.TextBlock;

public class TranslateResultCallback implements Translator.TranslateListener {

    public final LongTextView longTextView;
    public final TextBlock target;
    /**
     * Selects the extra title handling in onTranslated; body blocks only get the adapter update.
     */
    public final boolean isTitle;

    public TranslateResultCallback(LongTextView longTextView, TextBlock target, boolean isTitle) {
        this.longTextView = longTextView;
        this.target = target;
        this.isTitle = isTitle;
    }

    @Override
    public void onStart(String text) {
    }

    @Override
    public void onTranslated(String text, Translation.Item response, String language) {
        String trans = response.t;
        if (!TextUtils.isEmpty(trans)) {
            // "&nbsp;" entities become plain spaces; null or empty results skip this.
            trans = StringUtils.replaceAll(trans, "&nbsp;", " ").toString();
        }
        // Set even when null or empty; for a title, the branch below then falls back to the
        // block's own text.
        target.setTranslatedText(trans);
        if (isTitle) {
            if (target.getTranslatedText() != null && target.getTranslatedText().length() != 0) {
                LongTextView.applyTitle(longTextView, target.getTranslatedText());
                // Keys append "title" to the moment id, e.g. moment 42 gives "42title", so title
                // entries differ from keys built from the bare id.
                CachedTranslator.storeRecord(LongTextView.getMoment(longTextView).getMomentId() + "title", target.getTranslatedText().toString());
                CachedTranslator.storeText(LongTextView.getMoment(longTextView).getMomentId() + "title", target.getTranslatedText().toString());
            } else {
                LongTextView.applyTitle(longTextView, target.getText());
            }
        }
        // Runs for title and body blocks alike, after any title has been applied.
        LongTextView.getAdapter(longTextView).updateBlock(target);
    }

    @Override
    public void onError(String text, String error) {
        // only the first failure is reported
        if (LongTextView.isPendingTranslation(longTextView)) {
            return;
        }
        // The flag is set before any toast, so later errors return early at the check above.
        LongTextView.setPendingTranslation(longTextView, true);
        // Checks run in order: no network shows the network message, then a non-empty error string
        // is shown as is, otherwise the fallback string resource.
        if (!DeviceUtils.isNetworkConnected(LongTextView.getContext(longTextView))) {
            ToastUtil.showResShort(R.string.network_tips_error);
        } else if (!TextUtils.isEmpty(error)) {
            ToastUtil.showShort(error);
        } else {
            ToastUtil.showResShort(R.string.message_chat_msg_transfai);
        }
    }
}
