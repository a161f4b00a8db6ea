/*
 * Shows a URL, mail or call link in the link colour without underline. A tap opens an options
 * dialog for it. The dialog is chosen by the link's prefix, and each prefix gets its own type code
 * and layout.
 */
package com.syvitia.android.fenbevo.ui.widget.span;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.syvitia.util2.KeyboardUtil;
import com.syvitia.android.fenbevo.ui.widget.ClickPreventableTextView;
import com.syvitia.android.fenbevo.ui.widget.moment.LinkOperateDialog;
import com.syvitia.android.pelvobex.R;

@SuppressLint("DefaultLocale")
public final class UrlLinkSpan extends ColorClickableSpan {

    private String url;
    private final String userName;
    private LinkOperateDialog optionsDialog;
    public boolean dialogShowing;

    public UrlLinkSpan(Context ctx, String url, String userName, int accountSex) {
        // Passing false keeps the link from being underlined.
        super(ctx.getResources().getColor(R.color.skin_color_link), false);
        this.url = url;
        this.userName = userName;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onClick(View widget) {
        // While the text view is still handling its touch event, the click is dropped. Otherwise
        // the view's next click is suppressed so that only the link reacts.
        if (widget instanceof ClickPreventableTextView) {
            if (((ClickPreventableTextView) widget).inTouchEvent) {
                return;
            }
            ((ClickPreventableTextView) widget).ignoreNextClick = true;
        }
        Context ctx = widget.getContext();
        if (ctx != null) {
            // The widget's context is cast to Activity, so the span must sit in a view whose
            // context is an Activity.
            KeyboardUtil.hideKeyboard(((Activity) ctx).getCurrentFocus());
            if (!TextUtils.isEmpty(url)) {
                // Any earlier dialog from this span is dismissed first, so repeated taps leave
                // only one dialog open.
                if (optionsDialog != null) {
                    optionsDialog.dismiss();
                }
                optionsDialog = new LinkOperateDialog(ctx, userName, false);
                // The prefixes are matched case-sensitively. Anything that does not start with
                // callto: or mailto: is treated as a web URL with code 35.
                if (url.startsWith("callto:")) {
                    optionsDialog.setLinkData(url, 36);
                    optionsDialog.showDialog(R.layout.dialog_link_call_operate);
                } else if (url.startsWith("mailto:")) {
                    optionsDialog.setLinkData(url, 34);
                    optionsDialog.showDialog(R.layout.dialog_link_mail_operate);
                } else {
                    optionsDialog.setLinkData(url, 35);
                    optionsDialog.showDialog(R.layout.dialog_link_url_operate);
                }
            }
        }
    }
}
