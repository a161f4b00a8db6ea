/*
 * Binds an image element. The view fills the screen width minus both side margins and keeps the
 * element's aspect ratio, and the image loads with a skin placeholder. Below it goes a caption:
 * the element's text with newlines turned into <br>, or the translation when the moment shows
 * translations and one exists. The caption is hidden when both are empty, and taps go to the
 * adapter's listener through ImageClickHandler.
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
import com.syvitia.app.framework.lm.ui.widget.ImageViewCrop;
import com.syvitia.imageshow.ImageShow;

import app.moment.detail.element.ElementAdapter;
import app.moment.detail.element.ElementRenderer;
import app.moment.element.Element;
import app.moment.element.ImageElement;
import app.parse.util.StringUtils;
import app.skin3.SkinManager;
import app.util.DisplayUtils;

public class ImageRenderer implements ElementRenderer<Element> {

    public ImageViewCrop imageView;
    public TextView captionView;

    public ElementAdapter.ElementCallback callback;

    public ImageRenderer(ElementAdapter.ElementCallback callback) {
        this.callback = callback;
    }

    @Override
    public void initViews(View view, int viewType) {
        imageView = (ImageViewCrop) view.findViewById(R.id.iv_html_img);
        imageView.setAlignMode(0);
        captionView = (TextView) view.findViewById(R.id.tv_image_desc);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.item_html_img, parent, false);
    }

    @Override
    public void bind(int position, Element data, int viewType) {
        ImageElement imageElement = (ImageElement) data;
        int screenWidth = DisplayUtils.getScreenWidth();
        // The margin on one side, doubled for both sides.
        int leftRightMarging = imageView.getResources().getDimensionPixelOffset(R.dimen.common_left_right_margin) * 2;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        int naturalHeight = imageElement.getHeight();
        int naturalWidth = imageElement.getWidth();
        // Height follows the element's height-to-width ratio at the new width. For example, a
        // 500x4000 image on a 1080-pixel screen with 40-pixel margins gets width 1000 and height
        // 8000; that exceeds twice a 1920 screen height, so it becomes 1920.
        float ratio = naturalHeight / (float) naturalWidth;
        int width = screenWidth - leftRightMarging;
        int height = (int) (width * ratio);
        // overly tall images are capped to one screen height
        if (height > 2 * DisplayUtils.getScreenHeight()){
            height = DisplayUtils.getScreenHeight();
        }
        params.width = width;
        params.height = height;
        imageView.setTargetSize(width, height);
        ImageShow.getInstance().displayImageWithDrawable(imageView.getContext(), imageElement.getImageUrl(),
                imageView, SkinManager.getPlaceholder(imageView.getContext()));
        // Newlines become <br> because the caption is parsed with Html.fromHtml, which collapses
        // plain line breaks.
        CharSequence desc = StringUtils.replaceAll(imageElement.getText(), "\n", "<br>");
        if (callback.getMoment().isTranslationShow() && !TextUtils.isEmpty(imageElement.getTranslation())) {
            desc = imageElement.getTranslation();
        }
        if (!TextUtils.isEmpty(desc)) {
            captionView.setVisibility(View.VISIBLE);
            captionView.setText(Html.fromHtml(desc.toString()));
        } else {
            captionView.setVisibility(View.GONE);
        }
        imageView.setOnClickListener(new ImageClickHandler(this, imageElement));
    }

}
