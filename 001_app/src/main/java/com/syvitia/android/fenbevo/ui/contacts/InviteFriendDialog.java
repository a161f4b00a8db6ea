/*
 * Shows a bottom sheet over a dimmed backdrop that lets the user send an invite text to another
 * app or copy it to the clipboard. showInviteDialog builds and shows the dialog; onCreate inflates
 * the layout, tints the status bar from the current skin theme, starts the enter animations and
 * attaches a click listener to each of the three controls. Each listener runs the same switch on
 * the clicked view's id, so the view it is attached to decides which branch runs: the share entry
 * builds an app chooser, the copy entry writes to the clipboard and the cancel button dismisses.
 * dismiss plays exit animations first and closes the window only after the longer one ends.
 */
package com.syvitia.android.fenbevo.ui.contacts;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import bolts.Continuation;
import bolts.Task;

import com.syvitia.app.framework.util.ClipboardUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.android.fenbevo.utils.UiUtils;
import com.syvitia.android.pelvobex.R;
import com.syvitia.skin.core.theme.CacheManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 邀请好友 对话框
 */
public class InviteFriendDialog extends Dialog {
    private final String TAG = InviteFriendDialog.class.getSimpleName();

    /**
     * Share-to-app entry, copy entry and cancel control, looked up in onCreate; each gets its own
     * click listener there.
     */
    private View moreButtonView;
    private View copyButtonView;
    private Button cancelButton;

    /**
     * Backdrop and sheet views animated on open and on close; dismiss reads both, so they must be
     * set by onCreate before it runs.
     */
    private View backgroundView;
    private View shareLayout;

    /**
     * Private so callers go through showInviteDialog; the PopMenuStyle theme is applied at
     * construction, before onCreate inflates the layout.
     */
    private InviteFriendDialog(Context context) {
        super(context, R.style.PopMenuStyle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend);

        UiUtils.setExtendedLayout(getWindow(), true);
        Context context = getContext();
        // The status bar colour is read from the active skin theme on each creation, so it follows
        // whichever skin is in use when the dialog opens.
        UiUtils.setStatusBarColor(context, getWindow(), CacheManager.getSkinTheme().getColor(R.color.skin_color_statusbar));

        // Lookups come after setContentView; before it, findViewById would find no views and
        // return null.
        moreButtonView = findViewById(R.id.lay_share_more);
        copyButtonView = findViewById(R.id.lay_share_copy);
        cancelButton = (Button) findViewById(R.id.btn_share_cancel);
        backgroundView = findViewById(R.id.view_background);
        // Solid black backdrop; setAlpha(50) on the 0 to 255 drawable scale leaves it about 20%
        // opaque, a light dim behind the sheet.
        backgroundView.setBackgroundColor(context.getResources().getColor(R.color.black));
        backgroundView.getBackground().setAlpha(50);
        shareLayout = findViewById(R.id.layout_share);

        // The sheet slides in from the bottom while the backdrop fades in; fillAfter keeps the
        // backdrop at the fade's end state instead of snapping back when it finishes.
        Animation animIn = AnimationUtils.loadAnimation(context, R.anim.pop_menu_icon_bottom_in);
        shareLayout.startAnimation(animIn);
        Animation fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        fadeAnimation.setFillAfter(true);
        backgroundView.startAnimation(fadeAnimation);

        // Attached to the share entry, so v is that view and the lay_share_more branch runs.
        moreButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pressId = v.getId();
                // View.NO_ID is -1, so a view without an id falls through with no action.
                if (pressId > 0) {
                    Context context = getContext();
                    switch (v.getId()) {
                        case R.id.btn_share_cancel:
                            dismiss();
                            break;
                        case R.id.lay_share_more:
                            // Used as the chooser's title, not as message text; the message sent
                            // is contacts_txt_invitemsg.
                            String title = context.getResources().getString(R.string.contacts_txt_downloadurl);
                            // Probe intent used only to ask the PackageManager which activities
                            // accept a text share; it is never started itself.
                            Intent sendIntent = new Intent(Intent.ACTION_SEND);
                            sendIntent.setType("text/*");
                            sendIntent.addCategory(Intent.CATEGORY_DEFAULT);

                            final PackageManager pm = context.getPackageManager();
                            final List<ResolveInfo> matches = pm.queryIntentActivities(sendIntent, 0);
                            // When no activity accepts the probe, the branch ends silently with no
                            // toast.
                            if (!matches.isEmpty()) {

                                // One explicit intent per kept target, each carrying the invite
                                // text as EXTRA_TEXT.
                                List<Intent> targetedShareIntents = new ArrayList<Intent>();
                                for (ResolveInfo info : matches) {
                                    Intent targetedShareIntent = new Intent(Intent.ACTION_SEND);
                                    targetedShareIntent.setType("text/*");
                                    targetedShareIntent.addCategory(Intent.CATEGORY_DEFAULT);
                                    ActivityInfo activityInfo = info.activityInfo;
                                    // Any target whose package or class name contains "pelvobex"
                                    // or "fenbevo" is skipped, so this app's own share handlers
                                    // never show up in the chooser.
                                    if (activityInfo.packageName.contains("pelvobex") || activityInfo.name.contains("pelvobex")
                                            || activityInfo.packageName.contains("fenbevo") || activityInfo.name.contains("fenbevo")) {
                                        continue;
                                    }
                                    targetedShareIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.contacts_txt_invitemsg));
                                    // Package plus class make the intent explicit, so picking this
                                    // entry opens exactly that activity.
                                    targetedShareIntent.setPackage(activityInfo.packageName);
                                    targetedShareIntent.setClassName(activityInfo.packageName, activityInfo.name);
                                    // LabeledIntent lets the chooser show the target's own label
                                    // and icon, with the package name as the source for loading
                                    // the icon resource.
                                    targetedShareIntents.add(new LabeledIntent(targetedShareIntent, activityInfo.packageName, info.loadLabel(pm),
                                            info.icon));

                                }
                                // The first kept intent becomes the chooser's base and the rest go
                                // in EXTRA_INITIAL_INTENTS, so every kept target appears. Example:
                                // 4 matches with 1 filtered out leave 3; one is the base and 2
                                // ride as extras. If all were filtered, the result is null and
                                // nothing opens.
                                Intent chooserIntent = targetedShareIntents.isEmpty() ? null : Intent.createChooser(targetedShareIntents.remove(0), title);
                                if (chooserIntent != null) {
                                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                                            targetedShareIntents.toArray(new Parcelable[0]));
                                    // If the chooser can't be resolved, startActivity throws
                                    // ActivityNotFoundException; the user gets a toast instead of
                                    // a crash.
                                    try {
                                        context.startActivity(chooserIntent);
                                    } catch (ActivityNotFoundException ex) {
                                        ToastUtil.showShortText("Can't find share component to share");
                                    }
                                }
                            }
                            break;
                        case R.id.lay_share_copy:
                            // Copies the same invite text the share targets receive, then confirms
                            // with a toast.
                            ClipboardUtils.copy(context, getContext().getString(R.string.contacts_txt_invitemsg));
                            ToastUtil.showShortText(context.getString(R.string.contacts_txt_downloadurl_copytips));
                            break;
                        default:
                            break;
                    }
                }

            }
        });
        // Same switch as the share listener; attached to the copy entry, so the lay_share_copy
        // branch runs.
        copyButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pressId = v.getId();
                if (pressId > 0) {
                    Context context = getContext();
                    switch (v.getId()) {
                        case R.id.btn_share_cancel:
                            dismiss();
                            break;
                        case R.id.lay_share_more:
                            String title = context.getResources().getString(R.string.contacts_txt_downloadurl);
                            Intent sendIntent = new Intent(Intent.ACTION_SEND);
                            sendIntent.setType("text/*");
                            sendIntent.addCategory(Intent.CATEGORY_DEFAULT);

                            final PackageManager pm = context.getPackageManager();
                            final List<ResolveInfo> matches = pm.queryIntentActivities(sendIntent, 0);
                            // Skipped entirely when no activity accepts the probe intent.
                            if (!matches.isEmpty()) {

                                List<Intent> targetedShareIntents = new ArrayList<Intent>();
                                for (ResolveInfo info : matches) {
                                    Intent targetedShareIntent = new Intent(Intent.ACTION_SEND);
                                    targetedShareIntent.setType("text/*");
                                    targetedShareIntent.addCategory(Intent.CATEGORY_DEFAULT);
                                    ActivityInfo activityInfo = info.activityInfo;
                                    if (activityInfo.packageName.contains("pelvobex") || activityInfo.name.contains("pelvobex")
                                            || activityInfo.packageName.contains("fenbevo") || activityInfo.name.contains("fenbevo")) {
                                        continue;
                                    }
                                    targetedShareIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.contacts_txt_invitemsg));
                                    targetedShareIntent.setPackage(activityInfo.packageName);
                                    targetedShareIntent.setClassName(activityInfo.packageName, activityInfo.name);
                                    targetedShareIntents.add(new LabeledIntent(targetedShareIntent, activityInfo.packageName, info.loadLabel(pm),
                                            info.icon));

                                }
                                // An empty list after filtering yields null, so no chooser starts.
                                Intent chooserIntent = targetedShareIntents.isEmpty() ? null : Intent.createChooser(targetedShareIntents.remove(0), title);
                                if (chooserIntent != null) {
                                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                                            targetedShareIntents.toArray(new Parcelable[0]));
                                    try {
                                        context.startActivity(chooserIntent);
                                    } catch (ActivityNotFoundException ex) {
                                        ToastUtil.showShortText("Can't find share component to share");
                                    }
                                }
                            }
                            break;
                        case R.id.lay_share_copy:
                            ClipboardUtils.copy(context, getContext().getString(R.string.contacts_txt_invitemsg));
                            ToastUtil.showShortText(context.getString(R.string.contacts_txt_downloadurl_copytips));
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        // Attached to the cancel button, so the btn_share_cancel branch runs and the dialog closes
        // through the animated dismiss below.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pressId = v.getId();
                if (pressId > 0) {
                    Context context = getContext();
                    switch (v.getId()) {
                        case R.id.btn_share_cancel:
                            dismiss();
                            break;
                        case R.id.lay_share_more:
                            String title = context.getResources().getString(R.string.contacts_txt_downloadurl);
                            Intent sendIntent = new Intent(Intent.ACTION_SEND);
                            sendIntent.setType("text/*");
                            sendIntent.addCategory(Intent.CATEGORY_DEFAULT);

                            final PackageManager pm = context.getPackageManager();
                            final List<ResolveInfo> matches = pm.queryIntentActivities(sendIntent, 0);
                            if (!matches.isEmpty()) {

                                List<Intent> targetedShareIntents = new ArrayList<Intent>();
                                for (ResolveInfo info : matches) {
                                    Intent targetedShareIntent = new Intent(Intent.ACTION_SEND);
                                    targetedShareIntent.setType("text/*");
                                    targetedShareIntent.addCategory(Intent.CATEGORY_DEFAULT);
                                    ActivityInfo activityInfo = info.activityInfo;
                                    if (activityInfo.packageName.contains("pelvobex") || activityInfo.name.contains("pelvobex")
                                            || activityInfo.packageName.contains("fenbevo") || activityInfo.name.contains("fenbevo")) {
                                        continue;
                                    }
                                    targetedShareIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.contacts_txt_invitemsg));
                                    targetedShareIntent.setPackage(activityInfo.packageName);
                                    targetedShareIntent.setClassName(activityInfo.packageName, activityInfo.name);
                                    targetedShareIntents.add(new LabeledIntent(targetedShareIntent, activityInfo.packageName, info.loadLabel(pm),
                                            info.icon));

                                }
                                Intent chooserIntent = targetedShareIntents.isEmpty() ? null : Intent.createChooser(targetedShareIntents.remove(0), title);
                                if (chooserIntent != null) {
                                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                                            targetedShareIntents.toArray(new Parcelable[0]));
                                    try {
                                        context.startActivity(chooserIntent);
                                    } catch (ActivityNotFoundException ex) {
                                        ToastUtil.showShortText("Can't find share component to share");
                                    }
                                }
                            }
                            break;
                        case R.id.lay_share_copy:
                            ClipboardUtils.copy(context, getContext().getString(R.string.contacts_txt_invitemsg));
                            ToastUtil.showShortText(context.getString(R.string.contacts_txt_downloadurl_copytips));
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Entry point for callers: builds a new dialog on every call and shows it; show() runs
     * onCreate on first display.
     */
    public static void showInviteDialog(Context context) {
        InviteFriendDialog shareDialog = new InviteFriendDialog(context);
        shareDialog.show();
    }

    /**
     * Overrides the framework close so every dismiss path, including Dialog.cancel from the back
     * key, first plays exit animations. It needs onCreate to have run, since it uses shareLayout
     * and backgroundView.
     */
    @Override
    public void dismiss() {
        Context context = getContext();
        Animation animOut = AnimationUtils.loadAnimation(context, R.anim.pop_menu_icon_bottom_out);
        shareLayout.startAnimation(animOut);
        // fillAfter keeps the backdrop faded out until the window itself goes away, so it does not
        // flash back during the delay.
        Animation fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_out);

        fadeAnimation.setFillAfter(true);
        backgroundView.startAnimation(fadeAnimation);

        // Waits for the longer of the two animations; for example a 200 ms fade and a 300 ms slide
        // give 300, so neither is cut off.
        long duration = Math.max(fadeAnimation.getDuration(), animOut.getDuration());
        Task.delay(duration).continueWith(new Continuation() {
            @Override
            public Object then(Task task) throws Exception {
                // Calls Dialog.dismiss directly; calling this.dismiss here would restart the
                // animations and schedule another delay without ever closing.
                InviteFriendDialog.super.dismiss();
                return null;
            }
        }, Task.uL, null);
    }

}
