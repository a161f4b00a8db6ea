/*
 * Shows a full-window invite dialog whose share panel slides in from the bottom over a dimmed
 * backdrop. It offers three actions: copy the invite message to the clipboard, pass the invite
 * text to ShareHelper, or cancel. Callers must go through showDialog, because the constructor is
 * private. onCreate inflates the layout, styles the status bar, starts the entry animations and
 * wires the click listeners. dismiss is overridden to play the exit animations first and close the
 * window only after the longer of the two has run, back on the UI thread.
 */
package com.syvitia.android.fenbevo.ui.contacts;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import bolts.Continuation;
import bolts.Task;

import com.syvitia.android.fenbevo.utils.ShareHelper;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ClipboardUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.d.skin.resource.SkinManager;

/**
 * Bottom dialog for sharing an invitation to the app.
 */
public class InviteShareDialog extends Dialog {
    private final String TAG = InviteShareDialog.class.getSimpleName();
    private Button cancelButton;
    private View shareLayout;
    private View shareMoreView;
    private View shareCopyView;
    private View backgroundView;

    /**
     * Private, so showDialog is the only way to build one; PopMenuStyle is passed to Dialog as the
     * theme.
     */
    private InviteShareDialog(Context context) {
        super(context, R.style.PopMenuStyle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend);

        // Window styling comes after setContentView; the status bar colour is read from
        // SkinManager once, when the dialog is created.
        ViewUtil.setTranslucentStatus(getWindow(), true);
        Context ctx = getContext();
        ViewUtil.setStatusBarColorValue(ctx, getWindow(), SkinManager.getInstance().getColor(R.color.skin_color_c1));

        shareMoreView = findViewById(R.id.lay_share_more);
        shareCopyView = findViewById(R.id.lay_share_copy);
        cancelButton = (Button) findViewById(R.id.btn_share_cancel);
        backgroundView = findViewById(R.id.view_background);

        // mutate() gives this view its own drawable before the alpha change, so setAlpha(50) (out
        // of 255, about 20% opacity) does not affect other users of the same colour drawable.
        backgroundView.setBackgroundColor(ctx.getResources().getColor(R.color.black));
        backgroundView.getBackground().mutate().setAlpha(50);

        shareLayout = findViewById(R.id.layout_share);

        // Panel slide and backdrop fade start together here; dismiss plays the matching exit
        // animations on the same two views.
        Animation animIn = AnimationUtils.loadAnimation(ctx, R.anim.pop_menu_icon_bottom_in);
        shareLayout.startAnimation(animIn);

        Animation fadeIn = AnimationUtils.loadAnimation(ctx, R.anim.fade_in);
        // setFillAfter keeps the backdrop at the animation's end state instead of snapping back
        // once it finishes.
        fadeIn.setFillAfter(true);
        backgroundView.startAnimation(fadeIn);

        // All three listeners run the same id switch, but v is the view the listener is attached
        // to, so only that view's case is reached: here, the download-url string and the invite
        // message are passed to ShareHelper.shareText.
        shareMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int viewId = v.getId();
                // Views without an assigned id report View.NO_ID (-1) and are skipped by the > 0
                // check.
                if (viewId > 0) {
                    Context ctx = getContext();
                    switch (viewId) {
                        case R.id.lay_share_copy:
                            ClipboardUtils.copyToClipboard(ctx, ctx.getString(R.string.contacts_txt_invitemsg));
                            ToastUtil.showToast(ctx.getString(R.string.contacts_txt_downloadurl_copytips));
                            break;
                        case R.id.lay_share_more:
                            ShareHelper.shareText(ctx,
                                    ctx.getResources().getString(R.string.contacts_txt_downloadurl),
                                    ctx.getString(R.string.contacts_txt_invitemsg));
                            break;
                        case R.id.btn_share_cancel:
                            InviteShareDialog.this.dismiss();
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        // Reaches the copy case: the invite message goes to the clipboard, followed by a toast
        // confirming the copy.
        shareCopyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int viewId = v.getId();
                if (viewId > 0) {
                    Context ctx = getContext();
                    switch (viewId) {
                        case R.id.lay_share_copy:
                            ClipboardUtils.copyToClipboard(ctx, ctx.getString(R.string.contacts_txt_invitemsg));
                            ToastUtil.showToast(ctx.getString(R.string.contacts_txt_downloadurl_copytips));
                            break;
                        case R.id.lay_share_more:
                            ShareHelper.shareText(ctx,
                                    ctx.getResources().getString(R.string.contacts_txt_downloadurl),
                                    ctx.getString(R.string.contacts_txt_invitemsg));
                            break;
                        case R.id.btn_share_cancel:
                            InviteShareDialog.this.dismiss();
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        // Reaches the cancel case, which calls the overridden dismiss so the exit animations play
        // before the window closes.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int viewId = v.getId();
                if (viewId > 0) {
                    Context ctx = getContext();
                    switch (viewId) {
                        case R.id.lay_share_copy:
                            ClipboardUtils.copyToClipboard(ctx, ctx.getString(R.string.contacts_txt_invitemsg));
                            ToastUtil.showToast(ctx.getString(R.string.contacts_txt_downloadurl_copytips));
                            break;
                        case R.id.lay_share_more:
                            ShareHelper.shareText(ctx,
                                    ctx.getResources().getString(R.string.contacts_txt_downloadurl),
                                    ctx.getString(R.string.contacts_txt_invitemsg));
                            break;
                        case R.id.btn_share_cancel:
                            InviteShareDialog.this.dismiss();
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Builds and shows a new dialog on each call.
     */
    public static void showDialog(Context context) {
        InviteShareDialog dialog = new InviteShareDialog(context);
        dialog.show();
    }

    /**
     * Also runs for back presses, since Dialog cancels through dismiss. It needs onCreate to have
     * run, because it uses shareLayout and backgroundView set there.
     */
    @Override
    public void dismiss() {
        Context ctx = getContext();
        Animation animIn = AnimationUtils.loadAnimation(ctx, R.anim.pop_menu_icon_bottom_out);
        shareLayout.startAnimation(animIn);

        Animation fadeIn = AnimationUtils.loadAnimation(ctx, R.anim.fade_out);
        fadeIn.setFillAfter(true);
        // The wait uses the longer duration: for example, 200 ms and 300 ms animations wait 300
        // ms. Task.UI_THREAD_EXECUTOR posts the close to the main thread, and the null token means
        // the delay cannot be cancelled.
        backgroundView.startAnimation(fadeIn);

        // dismiss for real once both exit animations have finished
        Task.delay(Math.max(fadeIn.getDuration(), animIn.getDuration())).continueWith(new Continuation<Void, Void>() {
            @Override
            public Void then(Task<Void> task) throws Exception {
                // Calling the outer class's super runs the real Dialog.dismiss; calling dismiss()
                // here would re-enter this override and restart the animations.
                InviteShareDialog.super.dismiss();
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, null);
    }
}
