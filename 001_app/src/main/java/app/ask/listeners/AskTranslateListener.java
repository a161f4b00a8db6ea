/*
 * Receives translation callbacks for the question detail screen and writes the result into the
 * view that the key names. The key "translate_title" targets the title text; a key containing
 * "translate_add_question" targets an added question by index; a key containing
 * "translate_comment" targets a comment by id. onStart shows a waiting placeholder, onTranslated
 * writes the translated text, and onError restores the text cached on the activity under the same
 * key and shows a toast. The added-question and comment cases edit adapter data in place and then
 * refresh the adapter.
 */
package app.ask.listeners;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.ask.AskDetailActivity;
import com.syvitia.android.im.core.model.AskCommentInfo;
import com.syvitia.android.im.core.model.AskContent;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.module.chat.model.Translation;

import app.translate.Translator;
import app.parse.util.ToastUtil;
import app.chat.room.ConvertUtil;
import app.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class AskTranslateListener implements Translator.TranslateListener {

    private final AskDetailActivity activity;

    public AskTranslateListener(final AskDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Each branch writes item.t, the translated text, into the matching model or view.
     */
    @Override
    public void onTranslated(String key, Translation.Item item, String from) {
        // The title needs an exact key, while the other two kinds are found with contains, so any
        // key holding those words is handled by their branch.
        if (key.equals("translate_title")) {
            AskDetailActivity.getTitleText(activity).setText(item.t);
            AskDetailActivity.getTranslateText(activity).setText(R.string.message_chat_btn_txtoriginal);
        } else if (key.contains("translate_add_question")) {
            // the index follows the "translate_add_question" prefix and one separator
            int position = ConvertUtil.toInt(key.substring(23));
            List<AskContent> askContents = AskDetailActivity.getAddedQuestionAdapter(activity).getContents();
            if (askContents != null && askContents.size() != 0) {
                // An index past the list, such as 4 on a four-item list, returns before
                // notifyDataSetChanged, so nothing is refreshed.
                if (position >= askContents.size()) {
                    return;
                }
                askContents.get(position).pcContent = item.t;
                AskDetailActivity.getTranslateText(activity).setText(R.string.message_chat_btn_txtoriginal);
            }
            // This refresh also runs when the list is null or empty, though nothing was changed.
            AskDetailActivity.getAddedQuestionAdapter(activity).notifyDataSetChanged();
        } else if (key.contains("translate_comment")) {
            // the comment id follows the "translate_comment" prefix and one separator
            long commentId = ConvertUtil.toLong(key.substring(18));
            ArrayList<AskCommentInfo> askComments = AskDetailActivity.getCommentAdapter(activity).getItems();
            if (askComments != null && askComments.size() > 0) {
                // Null entries are skipped, and only the first comment with a matching id is
                // updated.
                for (AskCommentInfo askCommentInfo : askComments) {
                    if (askCommentInfo == null) {
                        continue;
                    }
                    if (askCommentInfo.iCommentId == commentId) {
                        askCommentInfo.tContent.pcContent = item.t;
                        // The matched comment's id is also passed to the adapter's addLike, and
                        // onError passes it to removeLike.
                        AskDetailActivity.getCommentAdapter(activity).addLike(askCommentInfo.iCommentId);
                        break;
                    }
                }
            }
            AskDetailActivity.getCommentAdapter(activity).notifyDataSetChanged();
        }
    }

    /**
     * Shows a placeholder in the target view while the translation runs; unlike onTranslated, it
     * never changes the translate button's label.
     */
    @Override
    public void onStart(String key) {
        // The placeholder is the waiting string with "..." appended.
        String translating = activity.getResources().getString(R.string.message_chat_ms_waittrans) + "...";
        if (key.equals("translate_title")) {
            AskDetailActivity.getTitleText(activity).setText(translating);
        } else if (key.contains("translate_add_question")) {
            int position = ConvertUtil.toInt(key.substring(23));
            List<AskContent> askContents = AskDetailActivity.getAddedQuestionAdapter(activity).getContents();
            if (askContents != null && askContents.size() != 0) {
                if (position >= askContents.size()) {
                    return;
                }
                askContents.get(position).pcContent = translating;
            }
            AskDetailActivity.getAddedQuestionAdapter(activity).notifyDataSetChanged();
        } else if (key.contains("translate_comment")) {
            long commentId = ConvertUtil.toLong(key.substring(18));
            ArrayList<AskCommentInfo> askComments = AskDetailActivity.getCommentAdapter(activity).getItems();
            if (askComments != null && askComments.size() > 0) {
                for (AskCommentInfo askCommentInfo : askComments) {
                    if (askCommentInfo == null) {
                        continue;
                    }
                    if (askCommentInfo.iCommentId == commentId) {
                        askCommentInfo.tContent.pcContent = translating;
                        break;
                    }
                }
            }
            AskDetailActivity.getCommentAdapter(activity).notifyDataSetChanged();
        }
    }

    /**
     * On failure the target view gets back its cached text, and a toast tells the user why.
     */
    @Override
    public void onError(String key, String msg) {
        // The cache is looked up by the same key as the callback, so each target restores its own
        // text.
        String content = (String) AskDetailActivity.getTranslationCache(activity).get(key);
        if (key.equals("translate_title")) {
            AskDetailActivity.getTitleText(activity).setText(content);
        } else if (key.contains("translate_add_question")) {
            String text = key.substring(23);
            int position = ConvertUtil.toInt(text);
            List<AskContent> askContents = AskDetailActivity.getAddedQuestionAdapter(activity).getContents();
            if (askContents != null && askContents.size() != 0) {
                if (position >= askContents.size()) {
                    return;
                }
                askContents.get(position).pcContent = content;
            }
            AskDetailActivity.getAddedQuestionAdapter(activity).notifyDataSetChanged();
        } else if (key.contains("translate_comment")) {
            long commentId = ConvertUtil.toLong(key.substring(18));
            ArrayList<AskCommentInfo> askComments = AskDetailActivity.getCommentAdapter(activity).getItems();
            if (askComments != null && askComments.size() > 0) {
                for (AskCommentInfo askCommentInfo : askComments) {
                    if (askCommentInfo == null) {
                        continue;
                    }
                    if (askCommentInfo.iCommentId == commentId) {
                        askCommentInfo.tContent.pcContent = content;
                        // removeLike on the same comment id undoes the addLike call made when a
                        // translation succeeds.
                        AskDetailActivity.getCommentAdapter(activity).removeLike(askCommentInfo.iCommentId);
                        break;
                    }
                }
            }
            AskDetailActivity.getCommentAdapter(activity).notifyDataSetChanged();
        }
        // The toast prefers a network error when offline, then the given message, then the generic
        // translation failure string.
        if (!DeviceUtils.isNetworkConnected(activity)) {
            ToastUtil.showResShort(R.string.network_tips_error);
        } else if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showShort(msg);
        } else {
            ToastUtil.showResShort(R.string.message_chat_msg_transfai);
        }
    }
}
