/*
 * Editor callback with two jobs: it reports which kind of view gained focus, and it formats
 * incoming text. Formatting runs mentions, then tags, then emoji. The counters atN and tagN
 * persist across calls and are passed as offsets into the mention and tag passes.
 */
package app.moment.detail;

import android.text.TextUtils;
import android.view.View;

import com.commonsware.cwac.richedit.RichEditText;
import com.syvitia.android.fenbevo.ui.sns.longtext.CreateLongTextActivity;

import album.media.MomentTextUtils;
import app.parse.util.StringUtils;
import app.game.storage.MingleConfig;
import app.ui.util.EmojiUtils;
import app.util.DisplayUtils;

import io.github.yedaxia.richeditor.RichTextEditor;

public class RichEditorListener implements RichTextEditor.a_2 {

    // running offsets handed to the next formatting pass
    public int tagN;
    public int atN;

    public final CreateLongTextActivity activity;

    public RichEditorListener(CreateLongTextActivity activity) {
        this.activity = activity;
        tagN = 0;
        atN = 0;
    }

    @Override
    public void a(View v, boolean hasFocus) {
        // RichEditText views pass false to a(activity, ...) and any other view passes true; only
        // gaining focus goes on to call onEditorFocused.
        if (v instanceof RichEditText) {
            CreateLongTextActivity.a(activity, false);
        } else {
            CreateLongTextActivity.a(activity, true);
        }
        if (hasFocus) {
            CreateLongTextActivity.d(activity).onEditorFocused();
        }
    }

    @Override
    public CharSequence a(CharSequence source) {
        // Null or empty source returns "" without refreshing the moment or moving either counter.
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        // updateMoment runs before getMoment is read, so both passes below see the refreshed
        // moment.
        CreateLongTextActivity.e(activity).updateMoment();
        int textSize = (int) CreateLongTextActivity.a(activity).getCurrentFocusEdit().getTextSize();
        CharSequence mentioned = MomentTextUtils.applyMomentMentionsInRange(activity, source, CreateLongTextActivity.e(activity).getMoment(), textSize, atN);
        // Example: if the mentioned text holds 2 tabs and atN was 0, atN becomes 2 and the next
        // call passes 2 as its mention offset.
        atN += StringUtils.countRegexMatches(mentioned.toString(), "\t");
        CharSequence tagged = MomentTextUtils.applyMomentTagsOffset(activity, CreateLongTextActivity.e(activity).getMoment(), mentioned, MingleConfig.getLanguageCode(), tagN);
        // Counted on the original source, not on the mentioned or tagged text.
        tagN += StringUtils.countRegexMatches(source.toString(), "\u2465");
        return EmojiUtils.applyEmojiToText(activity, tagged, DisplayUtils.dpToPx(17.0F));
    }
}
