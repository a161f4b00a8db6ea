/*
 * Drives the translation area of the details screen as TranslationManager reports progress. Start
 * shows the area with a waiting text and an animated drawable. Success replaces that text with the
 * result and stops the animation. Failure hides the area, stops the animation and picks a toast.
 * The toast is a network error when offline, the given errMsg when there is one, and a generic
 * failure text otherwise.
 */
package app.collection.detail;

import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.syvitia.android.fenbevo.ui.chat.model.TranslateBean;
import com.syvitia.android.fenbevo.ui.collection.CollectionDetailsActivity;
import com.syvitia.android.pelvobex.R;

import album.media.ChatTextHelper;
import app.parse.util.ToastUtil;
import app.translate.TranslationManager;
import app.util.DeviceUtils;
import app.ui.util.EmojiUtils;
import app.compat.a_2;

public class TranslateCallback implements TranslationManager.TranslateListener {

    public final CollectionDetailsActivity detailsActivity;

    public TranslateCallback(CollectionDetailsActivity activity) {
        detailsActivity = activity;
    }

    @Override
    public void onTranslateFail(int requestId, TranslateBean bean, String errMsg) {
        // The area is hidden and the animation stopped before any message is chosen.
        CollectionDetailsActivity.getTranslateLayout(detailsActivity).setVisibility(View.GONE);
        CollectionDetailsActivity.stopVoiceAnimation(detailsActivity);
        // Lack of network takes priority over any errMsg the request returned.
        if (!DeviceUtils.isNetworkConnected(detailsActivity)) {
            ToastUtil.showResMessage(R.string.network_tips_error, Toast.LENGTH_SHORT);
        } else if (!TextUtils.isEmpty(errMsg)) {
            ToastUtil.showShort(errMsg);
        } else {
            ToastUtil.showResMessage(R.string.message_chat_msg_transfai, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onTranslateSuccess(int requestId, TranslateBean result) {
        // TranslationManager extracts the text to show from the result's translation.
        String content = TranslationManager.getTranslateContent(result.translation);
        // Emoji text is set first and then replaced with the Spannable that linkifyView returns
        // for that view. It is sized from the original content text, so both texts match.
        if (EmojiUtils.containsEmoji(content)) {
            CollectionDetailsActivity.getTranslationText(detailsActivity).setText(content);
            Spannable s = ChatTextHelper.linkifyView(detailsActivity, CollectionDetailsActivity.getTranslationText(detailsActivity), null, false,
                    (int) CollectionDetailsActivity.getContentText(detailsActivity).getTextSize(), true);
            CollectionDetailsActivity.getTranslationText(detailsActivity).setText(s);
        } else {
            // Text without emoji is parsed as HTML before display.
            CollectionDetailsActivity.getTranslationText(detailsActivity).setText(Html.fromHtml(content));
        }
        // The area stays visible on success, and the animation started in onTranslateStart is
        // stopped.
        CollectionDetailsActivity.getTranslateLayout(detailsActivity).setVisibility(View.VISIBLE);
        CollectionDetailsActivity.stopVoiceAnimation(detailsActivity);
    }

    @Override
    public void onTranslateStart(int requestId, TranslateBean oldTranslate) {
        CollectionDetailsActivity.getTranslateLayout(detailsActivity).setVisibility(View.VISIBLE);
        String tranString = detailsActivity.getString(R.string.message_chat_ms_waittrans);
        CollectionDetailsActivity.getTranslationText(detailsActivity).setText(tranString);
        CollectionDetailsActivity.getTranslationText(detailsActivity).setVisibility(View.VISIBLE);
        // A new AnimationDrawable is created for each request and stored on the activity. It is
        // read back from there to attach and start it.
        CollectionDetailsActivity.setAnimationDrawable(detailsActivity, (AnimationDrawable) detailsActivity.getResources().getDrawable(R.drawable.translating_anim));
        a_2.c(CollectionDetailsActivity.getTranslationText(detailsActivity), null, null, CollectionDetailsActivity.getAnimationDrawable(detailsActivity), null);
        // The animation starts only after the drawable has been handed to the text view.
        CollectionDetailsActivity.getAnimationDrawable(detailsActivity).start();
    }
}
