/*
 * Link preview card for a post: a spinner shows while page details are fetched, then a card with
 * image, title and host that can be closed. load fetches an HtmlBean in the background and binds
 * the result, setHtml binds a bean the caller already has, and clear empties the card. Visibility
 * changes and content updates go to one UrlListener, which should be set before loading so onShow
 * is not missed.
 */
package com.syvitia.android.fenbevo.ui.widget.moment;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bolts.Task;

import com.syvitia.android.pelvobex.R;
import app.parse.util.HtmlParser;
import com.syvitia.app.common.model.HtmlBean;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.im.core.thread.ResultTask;
import com.syvitia.util2.AppUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.net.URL;

/**  分享链接或者纯文字链接的View */
public class MomentUrlView extends LinearLayout{
    /**
     * Current preview; non-null means the card has content, as hasHtml reports.
     */
    private HtmlBean htmlBean;
    /**
     * Link being shown; null until load or setHtml, and the empty string after clear.
     */
    private String url;
    private UrlListener listener;
    private ImageView htmlImage;
    private ImageView closeImage;
    private TextView titleText;
    private TextView urlText;
    private View loadingView;
    private ImageView loadingImage;
    private TextView loadingText;
    private View mainView;
    
    /**
     * True from the start of load until its result is bound; load is ignored while it is set.
     */
    public boolean loading = false;
    
    /** Set by a screen whose link card shows links on its own; the text watcher then looks up typed links. */
    public boolean autoShow = false;
    
    public MomentUrlView(Context context) {
        super(context);
        initView();
    }

    public MomentUrlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.layout_moment_url, null);
        mainView = view.findViewById(R.id.url_main_view);
        titleText = (TextView) view.findViewById(R.id.url_title_txt);
        urlText = (TextView) view.findViewById(R.id.url_url_txt);
        htmlImage = (ImageView) view.findViewById(R.id.url_html_img);
        closeImage = (ImageView) view.findViewById(R.id.url_close_img);
        loadingView = view.findViewById(R.id.url_loading_view);
        loadingImage = (ImageView) view.findViewById(R.id.url_loading_img);
        loadingText = (TextView) view.findViewById(R.id.url_loading_txt);
        ViewUtil.setClickEffect(htmlImage, true);
        // Close clears first, so onClose sees an empty card with hasHtml false; clear also fires
        // onHide if the card was showing.
        closeImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                clear();
                if (listener != null){
                    listener.onClose();
                }
            }
        });
        loadingView.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onLoadingClick();
                }
            }
        });
        hide();
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        addView(view, lp);
    }
    
    private void hideLoading(){
        loadingImage.clearAnimation();
        loadingView.setVisibility(View.GONE);
    }
    
    /**
     * A null bean does nothing. Otherwise the placeholder icon shows until firstImgURL loads, the
     * image's tag holds the bean, and onContentChanged fires last.
     */
    private void bindHtml(HtmlBean htmlBean){
        if (htmlBean != null){
            mainView.setVisibility(View.VISIBLE);
            htmlImage.setImageResource(R.color.transparent);
            htmlImage.setBackgroundResource(R.drawable.ic_links_empty);
            ViewCompat.setPaddingRelative(htmlImage, -10, -10, -10, -10);
            htmlImage.setTag(htmlBean);
            if (!TextUtils.isEmpty(htmlBean.firstImgURL)) {
                ImageLoader.getInstance().displayImage(htmlBean.firstImgURL, htmlImage, ImageOptions.getDefaultOptions(),
                    new SimpleImageLoadingListener(){

                    @Override
                    public void onLoadingComplete(String imageUri, View view,
                            Bitmap loadedImage) {
                        // When the remote image arrives, the placeholder background is replaced by
                        // a plain gray one.
                        if(getContext() != null) {
                            if(view != null)
                            htmlImage.setBackgroundResource(R.color.gray_weak);
                            
                        }
                    }
                    
                });
            }
            titleText.setText(htmlBean.title);
            // The host is preferred, so a bean with host example.com shows only that, while an
            // empty host falls back to the full url.
            if (!TextUtils.isEmpty(htmlBean.host)){
                urlText.setText(htmlBean.host);
            }else {
                urlText.setText(url);
            }
            if (listener != null){
                listener.onContentChanged();
            }
        }
    }

    public final void load(final String url,final String title) {
        // Empty urls, and calls made while a load is running, are ignored.
        if (!TextUtils.isEmpty(url) && !loading){
            loading = true;
            this.url = url;
            // show may fire onShow; then the card body and close button are hidden, and the
            // spinner takes their place until the result arrives.
            show();
            mainView.setVisibility(View.GONE);
            closeImage.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            loadingImage.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_rotate_re));
            final Context appContext = AppUtil.getAppContext(getContext());
            Task.callInBackground(new ResultTask(appContext) {

                @Override
                protected final void onPostResult(Object param) {
                    HtmlBean result = (HtmlBean) param;
                    if (appContext == null) {
                        return;
                    }
                    // The spinner is hidden before binding so the card body replaces it, and
                    // loading clears only after bindHtml, so a new load cannot start mid-bind.
                    htmlBean = result;
                    hideLoading();
                    bindHtml(result);
                    loading = false;
                }

                @Override
                protected final Object doInBackground(Object param) {
                    return fetchHtml((Context) param);
                }

                private HtmlBean fetchHtml(Context cxt) {
                    // Uses the view's url field at fetch time rather than the url argument
                    // captured here.
                    HtmlBean html = HtmlParser.fetchHtmlBean(appContext, MomentUrlView.this.url);
                    if (html == null){
                        html = new HtmlBean();
                        html.title = "";
                        try {
                            html.host = new URL(MomentUrlView.this.url).getHost();
                        } catch (Exception e) {
                        }
                    }
                    // A non-empty title from the caller overrides the fetched one.
                    if(!TextUtils.isEmpty(title)) {
                        html.title = title;
                    }
                    return html;
                }
            });
        }
    }       

    /**
     * A null bean is ignored. This does not touch loading, so a load still running will later
     * replace this bean with its result.
     */
    public final void setHtml(HtmlBean htmlBean, String url){
        if (htmlBean != null){
            this.htmlBean = htmlBean;
            this.url = url;
            hideLoading();
            show();
            bindHtml(this.htmlBean);
        }
    }
    
    /**
     * Acts only when the card body is not on screen (isShown is false if it or any ancestor is
     * hidden or detached); onShow fires only on that change.
     */
    private void show(){
        if (!mainView.isShown()){
            setVisibility(VISIBLE);
            mainView.setVisibility(VISIBLE);
            loadingImage.setVisibility(VISIBLE);
            loadingText.setVisibility(VISIBLE);
            if (listener != null){
                listener.onShow();
            }
        }
    }
    
    /**
     * Hides the card body and the loading parts, not this view itself; onHide fires only if the
     * body was on screen.
     */
    private void hide(){
        if (mainView.isShown()){
            mainView.setVisibility(GONE);
            loadingImage.setVisibility(GONE);
            loadingText.setVisibility(GONE);
            if (listener != null){
                listener.onHide();
            }
        }
    }
    
    public final boolean hasHtml(){
        return (htmlBean != null);
    }
    
    public HtmlBean getmHtmlBean() {
        return htmlBean;
    }
    
    public final void clear(){
        htmlBean = null;
        // Set to the empty string, not null, so getUrl returns an empty string after a close.
        url = "";
        hide();
    }
    
    public String getUrl(){
        return url;
    }
    
    public void setOnMomentUrlListener(UrlListener listener){
        this.listener = listener;
    }
    
    public interface UrlListener{
        void onContentChanged();
        void onShow();
        void onHide();
        void onLoadingClick();
        void onClose();
    }

    /** Whether links typed in the text are looked up for this card (the autoShow flag). */
    public boolean isLinkEnabled() {
        return autoShow;
    }
}
