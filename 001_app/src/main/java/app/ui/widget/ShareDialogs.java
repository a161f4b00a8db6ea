/*
 * Builds the link share dialog and, when the link has no known image, fetches the page in the
 * background to find one. createShareDialog fills a layout with the page title and URL, opens the
 * keyboard on the message box, and connects the OK button to ShareDialogClickListener. Without an
 * image URL it shows a default picture and starts loadPreviewImage. The token source from that
 * call goes to the dismiss listener, so closing the dialog cancels the fetch.
 */
package app.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.model.HtmlBean;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;

import app.async.AsyncExecutors;
import app.imageshow.glide.RequestOptionsFactory;
import app.skin3.SkinManager;
import app.ui.dialog.DialogFactory;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.KeyboardUtil;
import bolts.CancellationToken;
import bolts.CancellationTokenSource;
import bolts.Task;

public class ShareDialogs {

    /**
     * Receives the shared URL, the page bean and the user's message when OK is pressed.
     */
    public interface ShareListener {
        void onShare(String url, HtmlBean bean, String sendMsg);
    }

    public static Dialog createShareDialog(final Context context, final HtmlBean bean, final String url, final ShareListener listener) {

        View view = View.inflate(context, R.layout.dialog_url_share, null);
        TextView titleTxt = (TextView) view.findViewById(R.id.web_title_txt);
        GlideImageView logoImg = (GlideImageView) view.findViewById(R.id.logo_img);
        TextView contentTxt = (TextView) view.findViewById(R.id.content_txt);
        EditText editText = (EditText) view.findViewById(R.id.content_edit);

        // The title and the displayed URL both come from the bean; the url argument is only handed
        // to the click listener.
        titleTxt.setText(bean.title);
        contentTxt.setText(bean.url);
        // Focus is requested first so the keyboard opened next types into the message box.
        editText.requestFocus();
        KeyboardUtil.showSoftInput(editText);

        Dialog dialog = DialogFactory.createCustomDialog(context,
                                          0,
                                            view,
                                            R.string.btn_ok,
                                            R.string.btn_cancel,
                                            new ShareDialogClickListener(editText, listener, url, bean),
                                            null
        );
        // Clearing the flag below lets the dialog's edit box bring up the soft keyboard.
        Window window = dialog.getWindow();
        // 131072 is WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        window.clearFlags(131072);

        // Stays null on the image branch; the dismiss listener allows for that.
        CancellationTokenSource preTask = null;
        if (!TextUtils.isEmpty(bean.firstImgURL)) {
            ImageShow.getInstance().loadImage(context, bean.firstImgURL, logoImg
                    , RequestOptionsFactory.withAutoCache(SkinManager.getPlaceholder(context)));
        } else {
            logoImg.setImageResource(R.drawable.ic_dynamic_default_small_pic);
            // The default picture stays in place unless the background fetch finds an image.
            preTask = loadPreviewImage(dialog, logoImg, bean);
        }
        dialog.setOnDismissListener(new ShareDialogDismissListener(preTask, editText));
        return dialog;

    }


    /**
     * Runs HtmlFetchCallable on the pool executor and then ShareHtmlThen on the UI thread, both
     * under one cancellation token. Cancelling the returned source prevents any step that has not
     * yet started.
     */
    public static CancellationTokenSource loadPreviewImage(final Dialog dialog, final GlideImageView imageView, final HtmlBean bean) {
        CancellationTokenSource task = new CancellationTokenSource();
        CancellationToken token = task.getToken();

        Context context = AppUtil.getAppContext(imageView.getContext());
        Task.call(new HtmlFetchCallable(context, bean), AsyncExecutors.getPoolExecutor(), token)
                .a(new ShareHtmlThen(dialog, bean, context, imageView), Task.UI_THREAD_EXECUTOR, token);
        return task;
    }
}
