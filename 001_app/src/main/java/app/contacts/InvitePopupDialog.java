/*
 * Shows a bottom pop-up menu for inviting friends, with share, copy and cancel actions. onCreate
 * inflates the layout, then initViews finds the views and starts the opening animations, then
 * bindListeners attaches three listener classes. The copy and share listeners route to
 * onItemClicked, which dispatches on view id. The background listener calls the overridden
 * dismiss, which plays the closing animations. It then schedules InvitePopupDismissContinuation,
 * which calls back into finishDismiss so the window is actually removed only after the animations.
 */
package app.contacts;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.syvitia.android.pelvobex.R;

import album.media.ShareUtils;
import app.skin.core.SkinManager;
import app.ui.util.IntentUtils;
import app.ui.util.ViewUtils;
import app.parse.util.ToastUtil;
import bolts.Task;

public class InvitePopupDialog extends Dialog {
    /**
     * The copy, share and background view fields are set in initViews and read by bindListeners
     * and dismiss, so neither may run before initViews.
     */
    public View copyLayout;
    public View moreLayout;
    public final String TAG = InvitePopupDialog.class.getSimpleName();
    public View shareLayout;
    public View backgroundView;

    public InvitePopupDialog(Context context) {
        super(context, R.style.PopMenuStyle);
    }

    // Click entry point used by the share item listeners.
    public static void handleClick(InvitePopupDialog dialog, View v) {
        dialog.onItemClicked(v);
    }

    /**
     * Relies on findViewById, so it needs setContentView to have run already, as onCreate ensures.
     */
    public final void initViews() {
        Context context = getContext();
        ViewUtils.setStatusBarColor(context, getWindow(), SkinManager.getInstance().getColor(R.color.c1));
        this.moreLayout = findViewById(R.id.lay_share_more);
        this.copyLayout = findViewById(R.id.lay_share_copy);
        this.backgroundView = findViewById(R.id.view_background);
        // The background is set to black and its drawable is mutated before alpha 50 (out of 255)
        // is applied, so the alpha change stays on this view's own drawable state.
        this.backgroundView.setBackgroundColor(context.getResources().getColor(R.color.black));
        this.backgroundView.getBackground().mutate().setAlpha(50);
        this.shareLayout = findViewById(R.id.layout_share);
        Animation iconAnim = AnimationUtils.loadAnimation(context, R.anim.pop_menu_icon_bottom_in);
        this.shareLayout.startAnimation(iconAnim);
        Animation alphaAnim = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        // fillAfter keeps the faded-in background once the animation ends instead of snapping
        // back.
        alphaAnim.setFillAfter(true);
        this.backgroundView.startAnimation(alphaAnim);
    }

    /**
     * The more and copy items get separate listener classes that both call onItemClicked.
     */
    public final void bindListeners() {
        this.moreLayout.setOnClickListener(new InvitePopupMoreClickListener(this));
        this.copyLayout.setOnClickListener(new InvitePopupCopyClickListener(this));
        // Tapping the dimmed background dismisses the popup.
        findViewById(R.id.view_background).setOnClickListener(new InvitePopupCancelClickListener(this));
    }

    /**
     * A null context is ignored and no dialog is created.
     */
    public static void showDialog(Context context) {
        if (context != null) {
            new InvitePopupDialog(context).show();
        }
    }

    /**
     * Hands the download-URL string and the invite message string to ShareUtils.shareText.
     */
    public final void shareInviteLink(Context context) {
        ShareUtils.shareText(context, context.getResources().getString(R.string.contacts_txt_downloadurl), context.getString(R.string.contacts_txt_invitemsg));
    }

    public final void onItemClicked(View v) {
        int activeId = v.getId();
        // Views with an id of 0 or less are ignored, and so are ids that match neither item.
        if (activeId > 0) {
            Context context = getContext();
            if (activeId == R.id.lay_share_more) {
                shareInviteLink(context);
            } else if (activeId == R.id.lay_share_copy) {
                // The copy action places the invite message on the clipboard and then shows the
                // copy tip toast.
                IntentUtils.copyToClipboard(context, context.getString(R.string.contacts_txt_invitemsg));
                ToastUtil.showShort(context.getString(R.string.contacts_txt_downloadurl_copytips));
            }
        }
    }

    // Plays the closing animations and dismisses the dialog once they are done.
    @Override // android.app.Dialog
    public void dismiss() {
        Context context = getContext();
        Animation iconAnim = AnimationUtils.loadAnimation(context, R.anim.pop_menu_icon_bottom_out);
        this.shareLayout.startAnimation(iconAnim);
        Animation alphaAnim = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        alphaAnim.setFillAfter(true);
        this.backgroundView.startAnimation(alphaAnim);
        // The dialog is removed after the longer of the two animations, for example after 300 ms
        // when they take 200 and 300 ms.
        long duration = Math.max(alphaAnim.getDuration(), iconAnim.getDuration());
        // The continuation runs on the UI thread executor, because the real dismiss touches the
        // dialog's window.
        Task.delay(duration).continueWith(new InvitePopupDismissContinuation(this), Task.UI_THREAD_EXECUTOR);
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend);
        ViewUtils.setWindowFlag(getWindow(), true);
        initViews();
        bindListeners();
    }

    /**
     * Entry point for the delayed continuation to finish the dismiss.
     */
    public static void finishDismiss(InvitePopupDialog dialog) {
        dialog.superDismiss();
    }

    /**
     * Calls Dialog's own dismiss, bypassing the animated override; calling dismiss() here would
     * start the animations and schedule the delay again.
     */
    private void superDismiss() {
        super.dismiss();
    }
}
