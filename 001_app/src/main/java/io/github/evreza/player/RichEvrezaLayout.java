/*
 * Represents one video block as a layout with a close icon and a description field, serialized by
 * getHtml into a video tag. setEtVideoDescView, or a direct write to the public field, must supply
 * descEditText before getHtml or setStrResource is called.
 */
package io.github.evreza.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import richtext.editor.resources.view.ViewIds;

import editor.strings.localized.res.StringResource;

public class RichEvrezaLayout extends RelativeLayout {

    public EditText descEditText;
    public String videoUrl;

    public RichEvrezaLayout(Context context) {
        super(context);
        init();
    }

    public RichEvrezaLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RichEvrezaLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 获取标记
     *
     * @return 视频标记
     */
    public String getHtml() {
        // Only the description is HTML-encoded, so url "a.mp4" and text "x<y" give <video
        // src="a.mp4" desc="x&lt;y"/>.
        return String.format("<video src=\"%s\" desc=\"%s\"/>", videoUrl, TextUtils.htmlEncode(descEditText.getText().toString()));
    }

    /**
     * 删除
     *
     * @param listener
     */
    public void setDeleteListener(OnClickListener listener) {
        // A null listener hides the close icon instead of clearing its click handler.
        if (listener == null) {
            findViewById(ViewIds.iv_video_close).setVisibility(View.GONE);
        } else {
            findViewById(ViewIds.iv_video_close).setOnClickListener(listener);
        }
    }

    /**
     * 文字描述
     *
     * @param tvVideoDesc
     */
    public void setEtVideoDescView(View tvVideoDesc) {
        // Throws ClassCastException unless the view is an EditText.
        this.descEditText = (EditText) tvVideoDesc;
    }

    /**
     * 提示文字资源
     *
     * @param strResource
     */
    public void setStrResource(StringResource strResource) {
        // Null leaves the current hint unchanged.
        if (strResource == null) return;
        descEditText.setHint(strResource.getVideoDescHint());
    }

    /**
     * 视频链接
     *
     * @param url
     */
    public void setVideoUrl(String url) {
        this.videoUrl = url;
        // The close icon carries the URL as its tag, so a delete listener can read it with getTag.
        findViewById(ViewIds.iv_video_close).setTag(url);
    }

    /**
     * 初始操作
     */
    public final void init() {

    }

}
