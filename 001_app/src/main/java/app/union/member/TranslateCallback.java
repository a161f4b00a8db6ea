/*
 * Drives the notice translation UI through a translation request. On start it marks the request
 * pending and runs a frame animation on the translating label. On success it swaps the notice text
 * for the translation and offers the original. On failure it restores the translate button and
 * explains the failure in a toast. The animation drawable is created on the first start and cached
 * in the activity, and the other callbacks null-check it.
 */
package app.union.member;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;

import app.compat.RtlCompat;
import app.translate.TranslationManager;
import app.translate.Translator;
import app.util.DeviceUtils;
import app.parse.util.ToastUtil;
import com.syvitia.android.fenbevo.ui.chat.model.TranslateBean;
import com.syvitia.android.fenbevo.ui.union.UnionNoticeActivity;
import com.syvitia.android.pelvobex.R;

public class TranslateCallback implements TranslationManager.TranslateListener {
    public final UnionNoticeActivity activity;

    public TranslateCallback(UnionNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTranslateFail(int chId, TranslateBean translateBean, String reason) {
        // Stopping the animation and selecting frame 0 resets it, so the next start begins from
        // its first frame.
        if (UnionNoticeActivity.getAnimDrawable(activity) != null) {
            UnionNoticeActivity.getAnimDrawable(activity).stop();
            UnionNoticeActivity.getAnimDrawable(activity).selectDrawable(0);
        }
        UnionNoticeActivity.getTranslateContentTxt(activity).setVisibility(View.GONE);

        activity.translateOperatorTxt.setVisibility(View.VISIBLE);
        activity.translateOperatorTxt.setText(R.string.message_chat_btn_translate);

        // Message priority is: no network first, then the given reason, then a generic failure
        // text.
        if (!DeviceUtils.isNetworkConnected(activity)) {
            ToastUtil.showResShort(R.string.network_tips_error);
        } else if (!TextUtils.isEmpty(reason)) {
            ToastUtil.showShort(reason);
        } else {
            ToastUtil.showResShort(R.string.message_chat_msg_transfai);
        }
    }

    @Override
    public void onTranslateSuccess(int chId, TranslateBean translateBean) {
        String validTranslation = TranslationManager.getTranslateContent(translateBean.translation);
        // An empty translation returns before the animation is stopped or the label hidden, so the
        // screen stays in its translating state.
        if (TextUtils.isEmpty(validTranslation)) {
            return;
        }

        if (UnionNoticeActivity.getAnimDrawable(activity) != null) {
            UnionNoticeActivity.getAnimDrawable(activity).stop();
            UnionNoticeActivity.getAnimDrawable(activity).selectDrawable(0);
        }
        UnionNoticeActivity.getTranslateContentTxt(activity).setVisibility(View.GONE);

        // The translation flag is set along with the text, so later toggles know the view now
        // shows a translation.
        UnionNoticeActivity.setTranslationShow(activity, true);
        UnionNoticeActivity.getNoticeContentTxt(activity).setText(validTranslation);
        UnionNoticeActivity.refreshContentStyleOf(activity);
        activity.translateOperatorTxt.setVisibility(View.VISIBLE);
        activity.translateOperatorTxt.setText(R.string.message_chat_btn_txtoriginal);
    }

    @Override
    public void onTranslateStart(int id, TranslateBean bean) {
        // The request's translateId is recorded as pending in Translator.pendingCache.
        Translator.pendingCache.put(bean.translateId, true);
        UnionNoticeActivity.getTranslateContentTxt(activity).setVisibility(View.VISIBLE);
        if (UnionNoticeActivity.getAnimDrawable(activity) == null) {
            // The compound drawable at index 2 must be an AnimationDrawable, or the cast throws.
            UnionNoticeActivity.setAnimDrawable(activity, (AnimationDrawable) RtlCompat.getCompoundDrawablesCompat(UnionNoticeActivity.getTranslateContentTxt(activity))[2]);
        }
        UnionNoticeActivity.getAnimDrawable(activity).start();
    }
}
