/*
 * Shows a bottom-anchored dialog of actions for a link taken from a message: a phone link, a mail
 * link or a web link wrapped in an in-app prefix. The caller sets the link and its action type
 * with setLinkData, then calls showDialog with one of four layouts, which wires only the buttons
 * that layout has. A click always dismisses the dialog first and then hands the link to
 * performAction, which strips the scheme or prefix and then dials, mails, browses, copies or
 * starts a contact intent. The "add contact" button opens a second instance of this dialog with
 * the choose-contact layout.
 */
package com.syvitia.android.fenbevo.ui.widget.moment;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ClipboardUtils;
import com.syvitia.util2.ScreenUtil;

public final class LinkOperateDialog extends Dialog implements View.OnClickListener {
    /**
     * Kept so performAction can start activities and open the follow-up dialog after this one is
     * dismissed.
     */
    private Context mContext;
    private Window  window        = null;
    private String  linkText;
    private int     actionType;

    public LinkOperateDialog(Context context) {
        super(context, R.style.UnionDialogNormalStyle);
        mContext = context;
        // Must run before setContentView, which only happens in showDialog, so the no-title
        // feature is requested in time.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * @param linkText 文本
     * @param actionType 文本类型
     */
    public final void setLinkData(String linkText, int actionType) {
        // Must be set before showDialog for the call, mail and url layouts, because they read
        // linkText to fill the copy label.
        this.linkText = linkText;
        this.actionType = actionType;
    }

    /**
     * 显示弹框
     */
    public final void showDialog(int layoutId) {
        setContentView(layoutId);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        TextView text = null;
        // The copy label is hidden in the three link layouts and then shown again in each of their
        // cases with the link minus its scheme; in the choose-contact layout it stays null and is
        // never touched.
        if (layoutId != R.layout.dialog_link_callselect_operate) {
            text = (TextView) findViewById(R.id.tv_copy);
            text.setVisibility(View.GONE);
        }
        switch (layoutId) {
            case R.layout.dialog_link_call_operate:
                findViewById(R.id.ll_url_copy).setOnClickListener(this);
                text.setVisibility(View.VISIBLE);
                // For example "callto:12345" is shown as "12345", while the copy action still gets
                // the full text and strips it itself.
                text.setText(linkText.replace("callto:", ""));
                findViewById(R.id.tv_callto).setOnClickListener(this);
                findViewById(R.id.tv_addcontact).setOnClickListener(this);
                break;
            case R.layout.dialog_link_mail_operate:
                findViewById(R.id.ll_url_copy).setOnClickListener(this);
                text.setVisibility(View.VISIBLE);
                text.setText(linkText.replace("mailto:", ""));
                findViewById(R.id.tv_mailto).setOnClickListener(this);
                break;
            case R.layout.dialog_link_url_operate:
                findViewById(R.id.ll_url_copy).setOnClickListener(this);
                text.setVisibility(View.VISIBLE);
                text.setText(linkText.replace("com.syvitia.android.fenbevo://message_private_url/?iggurl=", ""));
                findViewById(R.id.tv_linkto).setOnClickListener(this);
                break;
            case R.layout.dialog_link_callselect_operate:
                findViewById(R.id.tv_addcontactold).setOnClickListener(this);
                findViewById(R.id.tv_addcontactnew).setOnClickListener(this);
                break;
        }

        // Offsets the window by the full screen height and stretches it to the screen width, so
        // together with the bottom animation the dialog sits along the lower edge.
        int bottomHeight = ScreenUtil.getScreenHeight();
        window = getWindow();
        window.setWindowAnimations(R.style.AnimBottom); // 添加动画
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = bottomHeight; // 使用下面的方法改变宽度
        wl.width = ScreenUtil.getScreenWidth();
        // The dialog's own attribute hook is run with the new values before they are applied to
        // the window.
        this.onWindowAttributesChanged(wl);
        window.setAttributes(wl);
        setCanceledOnTouchOutside(true);
        show();
    }

    @Override
    public final void onClick(View v) {
        // Dismissing before acting lets the "add contact" branch replace this dialog with the
        // choose-contact dialog.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_cancel:
                break;
            case R.id.ll_url_copy:
            case R.id.tv_copy:
                // 38: copy
                performAction(mContext, linkText, 38);
                break;
            case R.id.tv_callto:
                // The call, mail and link buttons pass the type from setLinkData; any value other
                // than 37 to 40 falls into the default branch, which picks the action from the
                // link's prefix.
                performAction(mContext, linkText, actionType);
                break;
            case R.id.tv_mailto:
                performAction(mContext, linkText, actionType);
                break;
            case R.id.tv_addcontact:
                // 37: choose how to add the contact
                performAction(mContext, linkText, 37);
                break;
            case R.id.tv_linkto:
                performAction(mContext, linkText, actionType);
                break;
            case R.id.tv_addcontactold:
                // 39: add to an existing contact
                performAction(mContext, linkText, 39);
                break;
            case R.id.tv_addcontactnew:
                // 40: add as a new contact
                performAction(mContext, linkText, 40);
                break;
        }
    }

    private void performAction(Context context, String linkText, int msgType) {
        // The argument is written back into the field, and each branch then overwrites the field
        // with the text stripped of its prefix.
        this.linkText = linkText;
        switch (msgType) {
            default:
                // Open the link itself: dial, mail or browse
                if (this.linkText.startsWith("callto:")) {
                    // Example: "callto:12345" becomes "12345" before it is dialled.
                    this.linkText = this.linkText.replace("callto:", "");
                    ClipboardUtils.dialPhone(context, this.linkText);
                } else if (this.linkText.startsWith("mailto:")) {
                    this.linkText = this.linkText.replace("mailto:", "");
                    ClipboardUtils.sendEmail(context, this.linkText);
                } else {
                    this.linkText = this.linkText.replace("com.syvitia.android.fenbevo://message_private_url/?iggurl=", "");
                    BrowserWebActivity.start(context, null, this.linkText);
                }
                break;
            // The stripped number is passed on, and the new dialog only offers the
            // existing-contact and new-contact buttons, which send fixed types 39 and 40.
            case 37:
                this.linkText = this.linkText.replace("callto:", "");
                LinkOperateDialog dialog = new LinkOperateDialog(context);
                dialog.setLinkData(this.linkText, 37);
                dialog.showDialog(R.layout.dialog_link_callselect_operate);
                break;
            case 38:
                // Each scheme is removed only when it is a prefix, but the in-app prefix is
                // removed wherever it occurs, so plain text is copied unchanged.
                if (this.linkText.startsWith("callto:")) {
                    this.linkText = this.linkText.replace("callto:", "");
                }
                if (this.linkText.startsWith("mailto:")) {
                    this.linkText = this.linkText.replace("mailto:", "");
                }
                this.linkText = this.linkText.replace("com.syvitia.android.fenbevo://message_private_url/?iggurl=", "");
                ClipboardUtils.copyToClipboard(context, this.linkText);
                break;
            case 40:
                this.linkText = this.linkText.replace("callto:", "");
                ClipboardUtils.addContactIntent(context, this.linkText);
                break;
            case 39:
                this.linkText = this.linkText.replace("callto:", "");
                ClipboardUtils.insertContactIntent(context, this.linkText);
                break;
        }
    }
}
