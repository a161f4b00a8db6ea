/*
 * Binds a video element by replacing the container's contents with a new video view from the
 * shared HtmlViewer, then shows a caption below it.
 */
package app.moment.detail.element.renderer;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

import app.moment.detail.element.ElementAdapter;
import app.moment.detail.element.ElementRenderer;
import app.moment.element.Element;
import app.moment.element.VideoElement;
import app.parse.util.StringUtils;
import app.ui.html.HtmlViewer;

public class VideoRenderer2 implements ElementRenderer<Element> {

    public LinearLayout videoContainer;
    public TextView captionView;

    public ElementAdapter.ElementCallback callback;
    public HtmlViewer viewFactory;

    public VideoRenderer2(ElementAdapter.ElementCallback callback, HtmlViewer viewFactory) {
        this.callback = callback;
        this.viewFactory = viewFactory;
    }

    @Override
    public void initViews(View view, int viewType) {
        videoContainer = (LinearLayout) view.findViewById(R.id.linear_html_video);
        captionView = (TextView) view.findViewById(R.id.tv_image_desc);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.item_html_video, parent, false);
    }

    @Override
    public void bind(int position, Element data, int viewType) {
        VideoElement videoElement = (VideoElement) data;
        // Rows are recycled, so the previous video view is removed before a new one is added.
        videoContainer.removeAllViews();
        videoContainer.addView(viewFactory.createVideoView(videoElement.getVideoSource(), null, null));
        // Newlines become <br> for Html.fromHtml. A shown, non-empty translation is used as it is,
        // without that change.
        CharSequence desc = StringUtils.replaceAll(videoElement.getText(), "\n", "<br>");
        if (callback.getMoment().isTranslationShow() && !TextUtils.isEmpty(data.getTranslation())) {
            desc = data.getTranslation();
        }
        // With no text and no shown translation, the caption is hidden so it takes no space.
        if (!TextUtils.isEmpty(desc)) {
            captionView.setVisibility(View.VISIBLE);
            captionView.setText(Html.fromHtml(desc.toString()));
        } else {
            captionView.setVisibility(View.GONE);
        }
    }

}
