/*
 * Drives the translate UI of the activity input dialog through three callbacks. Start marks the
 * translation id pending, shows the loading row, hides the hint and starts an animation taken
 * lazily from the loading row's compound drawables. Failure and a non-empty success both stop and
 * rewind that animation and hide the loading row. Success puts the translated text, with emoji, in
 * the hint view and relabels the button to show the original. Failure restores the translate label
 * and shows a toast with the reason.
 */
package app.activity.union.listener;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.model.TranslateBean;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;
import app.translate.TranslationManager;
import app.translate.Translator;
import app.ui.util.EmojiUtils;
import app.util.DeviceUtils;
import app.compat.RtlCompat;

public class TranslateResultListener implements TranslationManager.TranslateListener {

    public final ActivityInputDialog inputDialog;

    public TranslateResultListener(ActivityInputDialog inputDialog) {
        this.inputDialog = inputDialog;
    }

    @Override
    public void onTranslateFail(int errorCode, TranslateBean translateBean, String msg) {
        // The animation is null if start never ran, hence the check; selectDrawable(0) puts it
        // back on its first frame.
        if (ActivityInputDialog.getLoadingAnimation(inputDialog) != null) {
            ActivityInputDialog.getLoadingAnimation(inputDialog).stop();
            ActivityInputDialog.getLoadingAnimation(inputDialog).selectDrawable(0);
        }
        ActivityInputDialog.getTranslateContent(inputDialog).setVisibility(View.GONE);
        ActivityInputDialog.getHintView(inputDialog).setVisibility(View.VISIBLE);
        ActivityInputDialog.getTranslateButton(inputDialog).setVisibility(View.VISIBLE);
        ActivityInputDialog.getTranslateButton(inputDialog).setText(R.string.message_chat_btn_translate);
        // Toast order: no network comes first, then the message passed in if there is one, else a
        // generic failure text.
        if (!DeviceUtils.isNetworkConnected(ActivityInputDialog.getContext(inputDialog))) {
            ToastUtil.showResShort(R.string.network_tips_error);
        } else if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showShort(msg);
        } else {
            ToastUtil.showResShort(R.string.message_chat_msg_transfai);
        }
    }

    @Override
    public void onTranslateSuccess(int errorCode, TranslateBean translateBean) {
        String result = TranslationManager.getTranslateContent(translateBean.translation);
        // An empty translation returns here, which leaves the spinner running and the loading row
        // visible.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        if (ActivityInputDialog.getLoadingAnimation(inputDialog) != null) {
            ActivityInputDialog.getLoadingAnimation(inputDialog).stop();
            ActivityInputDialog.getLoadingAnimation(inputDialog).selectDrawable(0);
        }
        ActivityInputDialog.getTranslateContent(inputDialog).setVisibility(View.GONE);
        // Marks the dialog as showing the translation, which matches the button now offering the
        // original text.
        ActivityInputDialog.setTranslationShow(inputDialog, true);
        ActivityInputDialog.getHintView(inputDialog).setText(
                EmojiUtils.toSpannableWithEmoji(ActivityInputDialog.getContext(inputDialog), result));
        ActivityInputDialog.getHintView(inputDialog).setVisibility(View.VISIBLE);
        ActivityInputDialog.getTranslateButton(inputDialog).setVisibility(View.VISIBLE);
        ActivityInputDialog.getTranslateButton(inputDialog).setText(R.string.message_chat_btn_txtoriginal);
    }

    @Override
    public void onTranslateStart(int errorCode, TranslateBean translateBean) {
        // The id is recorded as pending before any UI changes.
        Translator.pendingCache.put(translateBean.translateId, true);
        ActivityInputDialog.getTranslateContent(inputDialog).setVisibility(View.VISIBLE);
        ActivityInputDialog.getHintView(inputDialog).setVisibility(View.GONE);
        if (ActivityInputDialog.getLoadingAnimation(inputDialog) == null) {
            // The third compound drawable slot is cast to AnimationDrawable and cached on the
            // dialog, so success and failure stop the same instance.
            ActivityInputDialog.setLoadingAnimation(inputDialog,
                    (AnimationDrawable) RtlCompat.getCompoundDrawablesCompat(
                            ActivityInputDialog.getTranslateContent(inputDialog))[2]);
        }
        ActivityInputDialog.getLoadingAnimation(inputDialog).start();
    }

}
