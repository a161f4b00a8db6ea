/*
 * Turns an incoming share intent into a send dialog for a link (type 1), plain text (type 2) or up
 * to nine images (type 3). The constructor parses the intent at once, which can start background
 * work: link previews on the pool executor and URI-to-path resolution in the background. Each job
 * is finished on the UI thread by a continuation that writes back into this object's fields and
 * redraws. The caller then builds the dialog with createDialog and shows it with showDialog; link
 * and text redraws before the dialog exists do nothing. Dialog buttons call ShareSubmitListener or
 * finish the activity.
 */
package app.chat.mention;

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
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.async.AsyncExecutors;
import app.parse.util.ToastUtil;
import app.ui.dialog.DialogFactory;
import app.ui.widget.ResourceImageListener;
import com.syvitia.util2.AppUtil;
import app.util.Logger;
import app.util.RegexUtils;
import bolts.Task;

public class ShareHelper {
    public CirclePageIndicator pageIndicator;
    public ViewPager pager;
    public EditText contentEdit;
    public Dialog dialog;
    public Activity mActivity;
    public Intent mIntent;
    // 1: 链接, 2: 文本, 3: 图片
    public int shareType;
    public String shareUrl;
    public String shareTitle;
    /**
     * At most nine paths are kept by the intent handlers; the list is cleared at the start of each
     * parseIntent.
     */
    public List<String> imagePaths = new ArrayList<>();
    /**
     * Preview JSON from LinkPreviewContinuation; stays null for text, images or a missing preview.
     */
    public String parsedContent;
    public String msgContent;
    /**
     * Preview image URL; null makes updateUrlUi show the empty-link placeholder.
     */
    public String firstImgURL;
    public ShareSubmitListener submitListener;

    public ShareHelper(Activity invokeActivity, Intent intent) {
        mActivity = invokeActivity;
        mIntent = intent;

        parseIntent();
    }

    public void onImagesLoaded() {
        updateImagePreview();
    }

    public Activity getActivity() {
        return mActivity;
    }

    public ShareSubmitListener getSubmitListener() {
        return submitListener;
    }

    public int getShareType() {
        return shareType;
    }

    public List getImagePaths() {
        return imagePaths;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public EditText getContentEdit() {
        return contentEdit;
    }

    public ViewPager getPager() {
        return pager;
    }

    public CirclePageIndicator getPageIndicator() {
        return pageIndicator;
    }

    /**
     * Must run after the intent is parsed, since the layout follows shareType; any other value,
     * including 0 when nothing matched, gets the image dialog.
     */
    public Dialog createDialog() {
        if (shareType == 1) {
            dialog = createUrlShareDialog();
        } else if (shareType == 2) {
            dialog = createTextShareDialog();
        } else {
            dialog = createImageShareDialog();
        }
        return dialog;
    }

    public final Dialog createTextShareDialog() {
        View view = mActivity.getLayoutInflater().inflate(R.layout.view_text_share_ui, null);
        dialog = DialogFactory.createResTitleViewDialog(mActivity, 0, view,
                R.string.btn_send, R.string.btn_cancel,
                new TextShareConfirmListener(this),
                new TextShareCancelListener(this));
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public final Dialog createUrlShareDialog() {
        View view = mActivity.getLayoutInflater().inflate(R.layout.view_url_share_ui, null);
        dialog = DialogFactory.createResTitleViewDialog(mActivity, 0, view,
                R.string.btn_send, R.string.btn_cancel,
                new UrlShareConfirmListener(this),
                new UrlShareCancelListener(this));
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public final void handleImageIntent() {
        // Text in the extras wins: the intent is then handled as a link or text share instead of
        // an image.
        String sharedText = mIntent.getStringExtra(Intent.EXTRA_TEXT);
        if (!TextUtils.isEmpty(sharedText)) {
            handleTextIntent();
            return;
        }
        Uri sharedImageUri = mIntent.getParcelableExtra(Intent.EXTRA_STREAM);
        // A direct path under extra_imgpath is preferred over EXTRA_STREAM and needs no background
        // resolution.
        String imagePath = mIntent.getStringExtra("extra_imgpath");

        if (!TextUtils.isEmpty(imagePath)) {
            shareType = 3;
            // The cap of nine is checked before adding; at the limit a toast shows the maximum
            // instead.
            if (imagePaths.size() < 9) {
                imagePaths.add(imagePath);
                updateImagePreview();
            } else {
                ToastUtil.showShort(mActivity.getString(R.string.dynamic_photo_select_max,
                        String.valueOf(9)));
            }
        } else if (sharedImageUri != null) {
            shareType = 3;
            if (imagePaths.size() < 9) {
                // Resolved off the UI thread; ImagePathContinuation adds the path and redraws on
                // the UI thread.
                Task.callInBackground(new ImageUriResolver(this, sharedImageUri))
                        .continueWith(new ImagePathContinuation(this), Task.UI_THREAD_EXECUTOR);
            } else {
                ToastUtil.showShort(mActivity.getString(R.string.dynamic_photo_select_max,
                        String.valueOf(9)));
            }
        }
    }

    /**
     * Sets up a link share from the extras, or falls back to a text share when no URL is found; a
     * missing extras bundle becomes a text share with null content.
     */
    public final void handleTextIntent() {
        Bundle bundle = mIntent.getExtras();
        if (bundle == null) {
            fallbackToText(null);
            return;
        }

        String sharedTitle = bundle.getString(Intent.EXTRA_SUBJECT);
        String sharedText = bundle.getString(Intent.EXTRA_TEXT);
        shareType = 1;
        // Computed before the URL is parsed, so shareUrl here is whatever an earlier parse left;
        // on the first parse a missing subject gives "".
        shareTitle = sharedTitle == null ? (shareUrl == null ? "" : shareUrl) : sharedTitle;

        Logger.logDebug("log", "sharedText:" + sharedText +
                ",sharedTitle:" + sharedTitle
                + ",url:" + shareUrl
                + ",bundle:" + bundle.toString());

        // 解析URL.
        try {
            Set<String> keys = bundle.keySet();
            // Every extra whose string form is a web address overwrites shareUrl, so the last
            // match in iteration order wins.
            for (String key : keys) {
                Object value = bundle.get(key);
                if (value != null && RegexUtils.isWebAddress(value.toString())) {
                    shareUrl = value.toString();
                }
            }
        } catch (Exception e) {
            // 兼容处理
            shareUrl = RegexUtils.extractUrl(sharedText);
        }

        // When no extra looked like a web address, the URL is pulled out of the shared text
        // instead.
        if (TextUtils.isEmpty(shareUrl)) {
            shareUrl = RegexUtils.extractUrl(sharedText);
        }
        // Without a subject the title becomes the URL itself, the state needsReparse looks for.
        if (sharedTitle == null && !TextUtils.isEmpty(shareUrl)) {
            shareTitle = shareUrl;
        }

        // With no URL at all the share becomes plain text carrying the original text.
        if (TextUtils.isEmpty(shareUrl)) {
            fallbackToText(sharedText);
            return;
        }

        msgContent = shareUrl;

        // html parse
        Context appContext = AppUtil.getAppContext(mActivity);
        // LinkPreviewContinuation later sets title, content and image from the result and redraws.
        Task.call(new LinkPreviewLoader(this, appContext, shareUrl),
                AsyncExecutors.getPoolExecutor())
                .continueWith(new LinkPreviewContinuation(this), Task.UI_THREAD_EXECUTOR);
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getParsedContent() {
        return parsedContent;
    }


    /**
     * True only for ACTION_SEND or ACTION_SEND_MULTIPLE with a non-null MIME type; a null intent
     * or action gives false.
     */
    public boolean isShareIntent() {
        if (mIntent == null)
            return false;

        String action = mIntent.getAction();
        String type = mIntent.getType();

        if (action == null) {
            return false;
        }

        boolean shareAction = Intent.ACTION_SEND.equals(action) || Intent.ACTION_SEND_MULTIPLE.equals(action);

        return shareAction && type != null;
    }

    /**
     * Re-running parseIntent clears imagePaths and starts a new preview fetch; that case returns
     * false, every other state true.
     */
    public boolean needsReparse() {
        // 链接标题仍为URL本身时, 在此重新解析.
        if (shareType == 1 && shareTitle != null && shareTitle.equals(shareUrl)) {
            parseIntent();
            return false;
        }
        return true;
    }

    public final void parseIntent() {
        String action = mIntent.getAction();
        String type = mIntent.getType();

        // Without this, a re-parse would add the same images again.
        imagePaths.clear();

        if (Intent.ACTION_SEND.equals(action)) {
            if ("text/plain".equalsIgnoreCase(type)
                    || "text/*".equalsIgnoreCase(type)) {
                handleTextIntent();
            } else {
                handleImageIntent();
            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
            // 多图分享.
            if (type.startsWith("image/")) {
                shareType = 3;
                // A path array under extra_imgpatharray takes precedence over the URI list; a
                // non-image multi-share leaves shareType unchanged.
                List imageUris = mIntent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                String[] paths = mIntent.getStringArrayExtra("extra_imgpatharray");
                if (paths != null) {
                    addImagePaths(paths);
                } else {
                    addImageUris(imageUris);
                }

            }
        }
    }

    /**
     * The rebuild is always posted to the UI thread, so background continuations reach the dialog
     * views only there.
     */
    public final void updateImagePreview() {
        Task.call(new ShareViewInitializer(this), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Image shares and any unknown type rebuild the image preview.
     */
    public void refreshView() {
        if (shareType == 1) {
            updateUrlUi();
        } else if (shareType == 2) {
            updateTextUi();
        } else {
            updateImagePreview();
        }
    }

    public final void updateTextUi() {
        if (null == dialog) {
            return;
        }

        TextView contentText = (TextView) dialog.findViewById(R.id.tv_content);
        contentText.setText(msgContent);

        // 2. 输入框.
        contentEdit = (EditText) dialog.findViewById(R.id.et_edit_area);
    }

    public final void updateUrlUi() {
        if (null == dialog) {
            return;
        }

        // 1. 标题+链接.
        TextView titleText = (TextView) dialog.findViewById(R.id.tv_title);
        TextView urlText = (TextView) dialog.findViewById(R.id.tv_url);
        // The title row is hidden when it is empty or merely repeats the URL, so the URL never
        // shows twice.
        if (TextUtils.isEmpty(shareTitle) || shareTitle.equals(shareUrl)) {
            urlText.setText(shareUrl);
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(shareTitle);
            urlText.setText(shareUrl);
        }

        // 2. 首张图
        final GlideImageView tvImage = (GlideImageView) dialog.findViewById(R.id.tv_image);
        if (firstImgURL == null) {
            tvImage.setBackgroundResource(R.drawable.ic_links_empty);
        } else {
            // The empty-link drawable is handed to ResourceImageListener along with the target
            // view.
            ImageShow.getInstance().a(dialog.getContext(), firstImgURL, tvImage,
                    new ResourceImageListener(tvImage, R.drawable.ic_links_empty));
        }

        // 3. 输入框.
        contentEdit = (EditText) dialog.findViewById(R.id.et_edit_area);
    }

    /**
     * sharedText may be null, which leaves the content view empty.
     */
    public final void fallbackToText(String sharedText) {
        shareType = 2;
        msgContent = sharedText;
        refreshView();
    }

    public final void addImagePaths(String[] paths) {
        if (paths != null) {
            int maxSize = 9;
            // Keeps only the first nine: 12 paths give realSize 9, 4 give 4.
            int realSize = paths.length <= maxSize ? paths.length : maxSize;
            for (int i = 0; i < realSize; i++) {
                String strPath = paths[i];
                imagePaths.add(strPath);
            }

            updateImagePreview();
        }
    }

    public final void addImageUris(List<Uri> imageUris) {
        if (imageUris != null) {
            // Trimmed to the first nine before resolving; subList is a view of the caller's list.
            if (imageUris.size() > 9) {
                imageUris = imageUris.subList(0, 9);
            }
            Task.callInBackground(new ImageUriLoader(this, imageUris))
                    .continueWith(new ImageBatchContinuation(this), Task.UI_THREAD_EXECUTOR);
        }
    }

    public void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }

    }

    public interface ShareSubmitListener {
        void onSubmit(DialogInterface dialog, int type, String desc, List<String> imagePaths);
    }

    public final Dialog createImageShareDialog() {
        View view = mActivity.getLayoutInflater().inflate(R.layout.view_image_share_ui, null);
        dialog = DialogFactory.createResTitleViewDialog(mActivity, 0, view,
                R.string.btn_send, R.string.btn_cancel,
                new ImageShareConfirmListener(this),
                new ImageShareCancelListener(this));
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public String setParsedContent(String parsedContent) {
        this.parsedContent = parsedContent;
        return parsedContent;
    }

    public String setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
        return shareTitle;
    }

    public String setFirstImgURL(String firstImgURL) {
        this.firstImgURL = firstImgURL;
        return firstImgURL;
    }

    public EditText setContentEdit(EditText contentEdit) {
        this.contentEdit = contentEdit;
        return contentEdit;
    }

    public ViewPager setPager(ViewPager pager) {
        this.pager = pager;
        return pager;
    }

    public CirclePageIndicator setPageIndicator(CirclePageIndicator pageIndicator) {
        this.pageIndicator = pageIndicator;
        return pageIndicator;
    }

    public void setSubmitListener(ShareSubmitListener submitListener) {
        this.submitListener = submitListener;
    }
}
