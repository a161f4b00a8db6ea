package shared.app.client.gametalk.ui.sns.longtext;

import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.ui.sns.longtext.CreateLongTextActivity;

import app.ui.util.EmojiUtils;
import app.util.DisplayUtils;

import io.github.yedaxia.richeditor.RichTextEditor;

/**
 * Focus and text of the long-text editor's paragraphs: a paragraph that takes focus brings up the
 * style menu, as the title does, and text put into a paragraph shows its emoji codes as images.
 */
public class EditorFocusListener implements RichTextEditor.a_2 {

    public final CreateLongTextActivity activity;

    public EditorFocusListener(CreateLongTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(View view, boolean hasFocus) {
        if (hasFocus) {
            activity.applyMenuVisibility(true);
        }
    }

    /** Emoji at 17dp; an empty or null text gives "". */
    @Override
    public CharSequence a(CharSequence source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        return EmojiUtils.applyEmojiToText(activity, source, DisplayUtils.dpToPx(17.0F));
    }
}
