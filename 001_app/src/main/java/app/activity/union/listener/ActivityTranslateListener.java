/*
 * Drives the translation UI for one text block of the activity detail screen, chosen by index into
 * the detail activity's parallel view arrays. On start it marks the request pending, swaps the
 * content view for a translating view, and runs that view's animation. On success it stops the
 * animation, shows the translated text, and relabels the toggle button to show the original. On
 * failure it restores the original views and reports by toast. All three callbacks use the same
 * index, so every array must hold an entry at it.
 */
package app.activity.union.listener;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.ui.activities.UnionAcitiviesDetailActivity;
import com.syvitia.android.fenbevo.ui.chat.model.TranslateBean;
import com.syvitia.android.pelvobex.R;

import app.compat.RtlCompat;
import app.translate.TranslationManager;
import app.translate.Translator;
import app.parse.util.ToastUtil;
import app.ui.util.EmojiUtils;
import app.util.DeviceUtils;

public class ActivityTranslateListener implements TranslationManager.TranslateListener {
    public final UnionAcitiviesDetailActivity activity;
    public final int index;

    public ActivityTranslateListener(UnionAcitiviesDetailActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onTranslateStart(int gameId, TranslateBean queryBean) {
        // Records the request as pending in the shared Translator cache, keyed by its translateId.
        Translator.pendingCache.put(queryBean.translateId, true);
        UnionAcitiviesDetailActivity.getContentTexts(activity)[index].setVisibility(View.GONE);
        UnionAcitiviesDetailActivity.getTranslatingTexts(activity)[index].setVisibility(View.VISIBLE);
        // The animation is fetched lazily from the third drawable (index 2) that RtlCompat returns
        // for the translating text. It is cached in the array so later callbacks can stop it, and
        // the cast requires that drawable to be an AnimationDrawable.
        if (UnionAcitiviesDetailActivity.getTranslatingAnimations(activity)[index] == null) {
            UnionAcitiviesDetailActivity.getTranslatingAnimations(activity)[index] = (AnimationDrawable) RtlCompat.getCompoundDrawablesCompat(UnionAcitiviesDetailActivity.getTranslatingTexts(activity)[index])[2];
        }
        UnionAcitiviesDetailActivity.getTranslatingAnimations(activity)[index].start();
    }

    @Override
    public void onTranslateSuccess(int gameId, TranslateBean queryBean) {
        String content = TranslationManager.getTranslateContent(queryBean.translation);
        // An empty result returns before any view changes, so the translating view and its
        // animation stay as onTranslateStart left them.
        if (TextUtils.isEmpty(content)) {
            return;
        }

        // Stopping and then selecting frame 0 resets the animation to its first frame. The null
        // check covers an index whose animation was never cached.
        if (UnionAcitiviesDetailActivity.getTranslatingAnimations(activity)[index] != null) {
            UnionAcitiviesDetailActivity.getTranslatingAnimations(activity)[index].stop();
            UnionAcitiviesDetailActivity.getTranslatingAnimations(activity)[index].selectDrawable(0);
        }

        // Marks this block as currently showing its translation in the shared flag array.
        UnionAcitiviesDetailActivity.getTranslationShow(activity)[index] = true;

        UnionAcitiviesDetailActivity.getContentTexts(activity)[index].setVisibility(View.VISIBLE);
        UnionAcitiviesDetailActivity.getContentTexts(activity)[index].setText(EmojiUtils.toSpannableWithEmoji(activity, content));
        UnionAcitiviesDetailActivity.getTranslatingTexts(activity)[index].setVisibility(View.GONE);
        UnionAcitiviesDetailActivity.getTranslateTexts(activity)[index].setVisibility(View.VISIBLE);
        UnionAcitiviesDetailActivity.getTranslateTexts(activity)[index].setText(R.string.message_chat_btn_txtoriginal);
    }

    @Override
    public void onTranslateFail(int gameId, TranslateBean queryBean, String msg) {
        if (UnionAcitiviesDetailActivity.getTranslatingAnimations(activity)[index] != null) {
            UnionAcitiviesDetailActivity.getTranslatingAnimations(activity)[index].stop();
            UnionAcitiviesDetailActivity.getTranslatingAnimations(activity)[index].selectDrawable(0);
        }
        UnionAcitiviesDetailActivity.getContentTexts(activity)[index].setVisibility(View.VISIBLE);
        UnionAcitiviesDetailActivity.getTranslateTexts(activity)[index].setVisibility(View.VISIBLE);
        UnionAcitiviesDetailActivity.getTranslatingTexts(activity)[index].setVisibility(View.GONE);
        UnionAcitiviesDetailActivity.getTranslateTexts(activity)[index].setText(R.string.message_chat_btn_translate);
        // When offline, the toast is the generic network error. When connected, it is the server's
        // message if there is one, or else the default translation-failed string.
        if (!DeviceUtils.isNetworkConnected(activity)) {
            ToastUtil.showResShort(R.string.network_tips_error);
        } else {
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showShort(msg);
            } else {
                ToastUtil.showResShort(R.string.message_chat_msg_transfai);
            }
        }
    }

}
