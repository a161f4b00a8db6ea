/*
 * Renders a heading element as HTML in one TextView, showing the element's translation in place of
 * its text whenever the moment's translation flag is on.
 */
package app.moment.detail.element.renderer;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

import app.moment.detail.element.ElementAdapter;
import app.moment.detail.element.ElementRenderer;
import app.moment.element.Element;
import app.parse.util.StringUtils;

public class HeadingRenderer implements ElementRenderer<Element> {
    public TextView headingView;
    public ElementAdapter.ElementCallback callback;

    public HeadingRenderer(ElementAdapter.ElementCallback callback) {
        this.callback = callback;
    }

    @Override
    public void initViews(View view, int viewType) {
        headingView = (TextView) view.findViewById(R.id.tv_html_heading);
    }

    /**
     * Turns the (@!@) marker back into a tab and (@!!@) into a newline. Strings are always
     * rewritten; a SpannableStringBuilder is rewritten only when a marker is present, and any
     * other CharSequence is returned unchanged.
     */
    public final CharSequence restoreMarkers(CharSequence text) {
        if (text instanceof String) {
            String ret = StringUtils.replaceAll(text, "(@!@)", "\t").toString();
            ret = StringUtils.replaceAll(ret, "(@!!@)", "\n").toString();
            return ret;
        }
        if (text instanceof SpannableStringBuilder) {
            String original = text.toString();
            if (original.indexOf("(@!@)") >= 0 || original.indexOf("(@!!@)") >= 0) {
                CharSequence intermediate = StringUtils.replaceAll(text, "(@!@)", "\t");
                intermediate = StringUtils.replaceAll(intermediate, "(@!!@)", "\n");
                return intermediate;
            }
        }
        return text;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.item_html_heading, parent, false);
    }

    @Override
    public void bind(int position, Element data, int viewType) {
        CharSequence text = data.getText();
        text = restoreMarkers(text);

        // With the flag on, the translation is rendered and the restored original goes unused.
        if (callback.getMoment().isTranslationShow()) {
            String translation = data.getTranslation().toString();
            headingView.setText(Html.fromHtml(translation));
        } else {
            // Html.fromHtml parses the text as markup, so tags in it are rendered rather than
            // shown.
            headingView.setText(Html.fromHtml(text.toString()));
        }
    }

}
