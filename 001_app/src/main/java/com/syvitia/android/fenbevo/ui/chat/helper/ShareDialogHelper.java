/*
 * Reads an incoming share intent and classifies it as a link, plain text or up to nine images,
 * then fills the share preview dialog to match. The constructor parses the intent at once. Text
 * shares search the extras and the text for a URL; when one is found, the page is fetched on a
 * background executor and the preview is refreshed on the UI thread. Image shares build a paged
 * preview. The caller supplies the dialog and the confirm listener through public fields, and the
 * dialog's button listeners read shareType, the edit box and imagePaths back from this helper.
 */
package com.syvitia.android.fenbevo.ui.chat.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import bolts.Continuation;
import bolts.Task;

import com.syvitia.android.fenbevo.adapter2.ImagePagerAdapter;
import com.syvitia.android.fenbevo.executor.TaskExecutors;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.FileStorage;
import app.parse.util.HtmlParser;
import com.syvitia.app.common.model.HtmlBean;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.RegexUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 解析外部分享的Intent，并填充分享预览弹窗
 */

public final class ShareDialogHelper {

    /**
     * Preview title: the share subject, else the fetched page title, else the URL itself.
     * refreshPreview hides it when it equals shareUrl.
     */
    String shareTitle;
    public String shareUrl;
    /**
     * summary holds the fetched page data as JSON; msgContent is the raw text for type 2 or the
     * URL for type 1.
     */
    public String summary, msgContent;
    /**
     * Stays 0 when the intent holds nothing usable, and refreshPreview then falls through to the
     * image pager.
     */
    public int shareType = 0; // 1:link 2:text 3:image
    /**
     * Page image for the link preview; while it is null, the empty-link placeholder is shown.
     */
    String firstImgURL;

    public Activity mActivity;
    /**
     * Supplied by the caller; every view lookup in this helper goes through it.
     */
    public Dialog dialog;
    private Intent mIntent;
    public ShareConfirmListener listener;
    CirclePageIndicator pageIndicator;
    ViewPager pager;
    /**
     * Assigned from et_edit_area by each preview branch; the dialog's confirm listeners read the
     * user's text from it.
     */
    EditText editArea;
    /**
     * parseIntent clears this list first, so a re-parse does not append duplicates, and it never
     * adds more than nine paths.
     */
    List<String> imagePaths = new ArrayList<>();

    public ShareDialogHelper(Activity activity, Intent intent) {
        mActivity = activity;

        mIntent = intent;
        // Parsing runs in the constructor, so the share type is set and any pager work is queued
        // before the caller gets the helper.
        parseIntent();
    }

    private void parseIntent() {
        String action = mIntent.getAction();
        String type = mIntent.getType();
        imagePaths.clear();

        if (Intent.ACTION_SEND.equals(action)) {
            // Text MIME types always take the text path. Other single shares still count as text
            // when EXTRA_TEXT is non-empty.
            if ("text/plain".equalsIgnoreCase(type) || "text/*".equalsIgnoreCase(type)) {
                handleSharedText();
                return;
            } else {
                String sharedText = mIntent.getStringExtra(Intent.EXTRA_TEXT);
                if (!TextUtils.isEmpty(sharedText)) {
                    handleSharedText();
                    return;
                } else {
                    Uri stream = mIntent.getParcelableExtra(Intent.EXTRA_STREAM);
                    // A custom extra_imgpath string wins over the EXTRA_STREAM URI, which
                    // FileStorage turns into a file path. With neither, parsing stops and
                    // shareType is left unchanged.
                    String imgPath = mIntent.getStringExtra("extra_imgpath");
                    if (!TextUtils.isEmpty(imgPath)) {
                        shareType = 3;
                        if (imagePaths.size() < 9) {
                            imagePaths.add(imgPath);
                        } else {
                            ToastUtil.showToast(mActivity.getString(R.string.dynamic_photo_select_max, "9"));
                            return;
                        }
                    } else if (null != stream) {
                        shareType = 3;
                        if (imagePaths.size() < 9) {
                            String path = FileStorage.getFilePathFromUri(mActivity, stream);
                            imagePaths.add(path);
                        } else {
                            ToastUtil.showToast(mActivity.getString(R.string.dynamic_photo_select_max, "9"));
                            return;
                        }
                    } else {
                        return;
                    }
                }
            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
            // Multiple shares are accepted only with an image MIME type; anything else returns
            // without a preview.
            if (type.startsWith("image/")) {
                shareType = 3;
                List<Uri> stream = mIntent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                String[] imgPaths = mIntent.getStringArrayExtra("extra_imgpatharray");
                // A custom extra_imgpatharray takes precedence over the URI list. Both keep only
                // the first nine entries, so 12 shared images give 9 paths.
                if (null != imgPaths) {
                    if (imgPaths != null) {
                        // 只取前9张
                        int len = imgPaths.length > 9 ? 9 : imgPaths.length;
                        for (int i = 0; i < len; i++) {
                            imagePaths.add(imgPaths[i]);
                        }

                        // This branch shows the pager itself and returns, bypassing the
                        // showImagePager call at the end.
                        showImagePager();
                    }
                    return;
                }

                if (null != stream) {
                    List<Uri> subList = stream;
                    if (stream.size() > 9) {
                        // 只取前9张
                        subList = stream.subList(0, 9);
                    }

                    String path;
                    for (Uri uri : subList) {
                        path = FileStorage.getFilePathFromUri(mActivity, uri);
                        imagePaths.add(path);
                    }
                } else {
                    return;
                }
            } else {
                return;
            }
        } else {
            return;
        }
        // Reached only by the single-image branch and the URI-list branch.
        showImagePager();
    }

    /**
     * Classifies a text share as a link (type 1) or plain text (type 2) and starts its preview;
     * for a link, the page is fetched asynchronously.
     */
    private void handleSharedText() {
        Bundle bundle = mIntent.getExtras();
        String sharedTitle = bundle.getString(Intent.EXTRA_SUBJECT);
        String sharedTxt = bundle.getString(Intent.EXTRA_TEXT);
        shareType = 1;

        // Without a subject, the title starts as the URL left by an earlier parse, or empty on the
        // first parse; it is replaced below once a URL is found.
        if (sharedTitle == null) {
            shareTitle = shareUrl;
            if (shareTitle == null) {
                shareTitle = "";
            }
        } else {
            shareTitle = sharedTitle;
        }

        LogUtils.debug("log", "sharedText:" + sharedTxt + ",sharedTitle:" + sharedTitle + ",url:" + shareUrl

                + ",bundle:" + bundle.toString());

        try {
            // Any extra whose string form RegexUtil accepts as a URL becomes shareUrl, so with
            // several such extras the last one in key order wins. If the scan throws, the URL is
            // taken from the shared text instead.
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value != null && RegexUtil.isUrl(value.toString())) {
                    shareUrl = value.toString();
                }
            }
        } catch (Exception e) {
            shareUrl = RegexUtil.extractHttpUrl(sharedTxt);
        }
        if (TextUtils.isEmpty(shareUrl)) {
            // 通过正则取链接
            shareUrl = RegexUtil.extractHttpUrl(sharedTxt);
        }
        // A subject, when present, stays the title even after a URL is found.
        if (sharedTitle == null && !TextUtils.isEmpty(shareUrl)) {
            shareTitle = shareUrl;
        }
        // With no URL anywhere, this is a plain-text share and the whole text becomes its content.
        if (TextUtils.isEmpty(shareUrl)) {
            shareType = 2;
            msgContent = sharedTxt;
            refreshPreview();
        } else {
            msgContent = shareUrl;
            final Context context = AppUtil.getContext(mActivity);
            final String url = shareUrl;

            // The page is fetched on the common executor and the result is applied on the UI
            // thread, so the link preview is filled only when the fetch completes.
            Task.call(new Callable<HtmlBean>() {
                @Override
                public HtmlBean call() throws Exception {
                    return HtmlParser.fetchHtmlBean(context, url);
                }
            }, TaskExecutors.getCommonExecutor()).continueWith(new Continuation<HtmlBean, Object>() {
                @Override
                public Object then(Task<HtmlBean> task) throws Exception {
                    HtmlBean htmlBean = task.getResult();
                    // With no page data, the preview is still filled, using the title chosen above
                    // and the empty-link image.
                    if (htmlBean == null) {
                        refreshPreview();
                        return null;
                    }
                    LogUtils.debug("ForwardActivity", "htmlBean title:" + htmlBean.title + ",desc:" + htmlBean.desc

                            + ",firstImgURL:" + htmlBean.firstImgURL);
                    summary = HtmlParser.toJson2(htmlBean);

                    // A null page title keeps the subject or URL title.
                    if (htmlBean.title != null) {
                        shareTitle = htmlBean.title;
                    }
                    firstImgURL = htmlBean.firstImgURL;
                    refreshPreview();
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR, null);
        }
    }

    /**
     * Re-runs parseIntent for a link whose title still equals its URL (no subject and no page
     * title) and returns false; otherwise it keeps the current preview and returns true.
     */
    public final boolean reparseIfNeeded() {
        if (shareType == 1 && shareTitle != null && shareTitle.equals(shareUrl)) {
            // link
            parseIntent();
            return false;
        } else {
            return true;
        }
    }

    /**
     * True only for ACTION_SEND or ACTION_SEND_MULTIPLE with a non-null MIME type; it does not
     * check whether any content was found.
     */
    public final boolean isShareIntent() {
        boolean isshare = false;
        if (mIntent != null) {
            String action = mIntent.getAction();
            String type = mIntent.getType();
            if (action != null && (Intent.ACTION_SEND.equals(action) || Intent.ACTION_SEND_MULTIPLE.equals(action))
                    && type != null) {
                isshare = true;
            }
        }
        return isshare;
    }

    /**
     * Fills the dialog for the current share type and points editArea at its edit box. The link
     * and text branches do nothing while dialog is null, and any other type, including 0, goes to
     * the image pager.
     */
    public final void refreshPreview() {
        if (shareType == 1) {
            // link
            if (dialog != null) {
                TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
                TextView tvUrl = (TextView) dialog.findViewById(R.id.tv_url);
                // The title line is shown only when it adds something beyond the URL; otherwise
                // only the URL is shown.
                if (!TextUtils.isEmpty(shareTitle) && !shareTitle.equals(shareUrl)) {
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText(shareTitle);
                    tvUrl.setText(shareUrl);
                } else {
                    tvUrl.setText(shareUrl);
                    tvTitle.setVisibility(View.GONE);
                }
                ImageView ivImage = (ImageView) dialog.findViewById(R.id.tv_image);
                // Without a page image, the placeholder is set directly; otherwise the loader
                // receives the same placeholder through ImageBackgroundListener.
                if (firstImgURL == null) {
                    ivImage.setBackgroundResource(R.drawable.ic_links_empty);
                } else {
                    ImageLoader.getInstance().displayImage(firstImgURL, ivImage,
                            new com.syvitia.android.fenbevo.ui.widget.ImageBackgroundListener(false, true, R.drawable.ic_links_empty));
                }
                editArea = (EditText) dialog.findViewById(R.id.et_edit_area);
            }
        } else if (shareType == 2) {
            // text
            if (dialog != null) {
                ((TextView) dialog.findViewById(R.id.tv_content)).setText(msgContent);
                editArea = (EditText) dialog.findViewById(R.id.et_edit_area);
            }
        } else {
            showImagePager();
        }
    }

    /**
     * Builds the paged image preview on the UI thread; dialog must already be set when this posted
     * work runs.
     */
    private void showImagePager() {
        Task.call(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);

                String desc = mActivity.getString(R.string.system_share_send_number4_txt, String.valueOf(imagePaths.size()));
                tv_title.setText(desc);

                // The count line appears only for two or more images: 3 paths show it and 1 path
                // hides it. The circle indicator is likewise hidden for a single page.
                if (imagePaths.size() > 1) {
                    tv_title.setVisibility(View.VISIBLE);
                } else {
                    tv_title.setVisibility(View.GONE);
                }

                editArea = (EditText) dialog.findViewById(R.id.et_edit_area);
                pager = (ViewPager) dialog.findViewById(R.id.pager);
                pageIndicator = (CirclePageIndicator) dialog.findViewById(R.id.indicator);

                ImagePagerAdapter adapter = new ImagePagerAdapter(mActivity, imagePaths);
                pager.setAdapter(adapter);
                pageIndicator.setViewPager(pager);
                if (adapter.getCount() == 1) {
                    pageIndicator.setVisibility(View.GONE);
                }

                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Shows the dialog once; a null or already visible dialog is left alone.
     */
    public final void showDialog() {
        if (dialog == null || dialog.isShowing()) {
            return;
        }
        dialog.show();
    }

    /**
     * 分享弹窗确认按钮回调接口
     */
    public interface ShareConfirmListener {

        /**
         * 确认分享数据
         * 
         * @param dialog
         * @param shareType 分享文件类型
         * @param editContent 用户输入的编辑内容
         * @param imagePaths 图片路径
         */
        void onConfirm(DialogInterface dialog, int shareType, String editContent, List<String> imagePaths);
    }
}
