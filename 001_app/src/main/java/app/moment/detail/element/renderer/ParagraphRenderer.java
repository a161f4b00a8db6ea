/*
 * Renders a paragraph element as tappable, decorated text. Markers and carriage returns are
 * restored, then mentions, topics and emoji are applied, and the translation replaces the original
 * when the moment's translation flag is on and one exists. Mention and topic decoration index into
 * the whole moment, so each bind reads the moment's atN and tagN counters as this paragraph's
 * starting offsets and then advances them by what the paragraph holds. The adapter's setMoment
 * zeroes these counters before each full redraw.
 */
package app.moment.detail.element.renderer;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

import album.media.MomentTextUtils;
import com.syvitia.im.core.module.system.MingleConfig;
import app.moment.detail.element.ElementAdapter;
import app.moment.detail.element.ElementRenderer;
import app.moment.element.Element;
import app.parse.util.StringUtils;
import app.ui.util.EmojiUtils;
import app.util.DisplayUtils;
import app.util.RegexUtils;

public class ParagraphRenderer implements ElementRenderer<Element> {
    public TextView textView;

    public ElementAdapter.ElementCallback callback;

    public ParagraphRenderer(ElementAdapter.ElementCallback callback) {
        this.callback = callback;
    }

    @Override
    public void initViews(View view, int viewType) {
        textView = (TextView) view.findViewById(R.id.tv_html_paragraph);
    }

    /**
     * Like the heading version, but it also turns \r\n and lone \r into \n. A
     * SpannableStringBuilder with no marker is returned unchanged, carriage returns included.
     */
    public final CharSequence restoreMarkers(CharSequence text) {
        if (text instanceof String) {
            String ret = StringUtils.replaceAll(text, "(@!@)", "\t").toString();
            ret = StringUtils.replaceAll(ret, "(@!!@)", "\n").toString();
            // \r\n is replaced before \r so that a Windows line break becomes one newline, not
            // two.
            ret = RegexUtils.replaceAllToString(ret, "\r\n", "\n");
            ret = RegexUtils.replaceAllToString(ret, "\r", "\n");
            return ret;
        }
        if (text instanceof SpannableStringBuilder) {
            String original = text.toString();
            if (original.indexOf("(@!@)") >= 0
                    || original.indexOf("(@!!@)") >= 0) {
                CharSequence intermediate = StringUtils.replaceAll(text, "(@!@)", "\t");
                intermediate = StringUtils.replaceAll(intermediate, "(@!!@)", "\n");
                intermediate = StringUtils.replaceAll(intermediate, "\r\n", "\n");
                intermediate = StringUtils.replaceAll(intermediate, "\r", "\n");
                return intermediate;
            }
        }
        return text;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.item_html_paragraph, parent, false);
    }

    @Override
    public void bind(int position, Element data, int viewType) {
        // The literal string "null" is treated as empty too.
        if (TextUtils.isEmpty(data.getText()) || data.getText().equals("null")) {
            textView.setText("");
        } else {
            CharSequence text = data.getText();
            text = restoreMarkers(text);
            int textSize = (int) textView.getTextSize();

            Context context = textView.getContext();
            // offsets at which this element starts; the translation is decorated from the same offsets
            int atN = callback.getMoment().atN;
            int tagN = callback.getMoment().tagN;
            CharSequence mentioned = MomentTextUtils.applyMomentMentionsInRange(context, text, callback.getMoment(), textSize, atN);
            // atN advances by the number of tabs in the mention-decorated text, and tagN by the
            // count of the marker character in the restored text. For example, a paragraph with
            // two tabs moves atN from 3 to 5 for the next paragraph.
            callback.getMoment().atN += StringUtils.countRegexMatches(mentioned.toString(), "\t");
            CharSequence tagged = MomentTextUtils.applyMomentTopics(context, callback.getMoment(), mentioned, MingleConfig.getLanguageCode(), tagN);
            callback.getMoment().tagN += StringUtils.countRegexMatches(text.toString(), "\u2465");
            Spannable textRealized = EmojiUtils.applyEmojiToText(context, tagged, DisplayUtils.dpToPx(17));
            CharSequence translation = null;
            if (callback.getMoment().isTranslationShow()) {
                translation = data.getTranslation();
            }

            if (!TextUtils.isEmpty(translation)) {
                translation = restoreMarkers(translation);
                // The translation is decorated from the same starting atN and tagN and does not
                // advance them again.
                translation = MomentTextUtils.applyMomentMentionsInRange(context, translation, callback.getMoment(), textSize, atN);
                translation = MomentTextUtils.applyMomentTopics(context, callback.getMoment(), translation, MingleConfig.getLanguageCode(), tagN);
                Spannable textTranslation = EmojiUtils.applyEmojiToText(context, translation, DisplayUtils.dpToPx(17));
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append(textTranslation);
                textView.setText(ssb);
            } else {
                textView.setText(textRealized);
            }
            MomentTextUtils.getLineCount(context, textView, callback.getMoment().getUserName(), -1, 500);
            // Lets the link spans added by decoration respond to taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

}
