/*
 * Shows a bottom share menu for a union's member list, whose name and text arrive as intent extras
 * from launch. The sheet slides up over a dimmed, fading background, and the cancel button, the
 * background and back all close it. The copy and email rows go through one click dispatcher, and
 * the third row is hidden. Copy puts the member text on the clipboard. Email first requires a
 * network connection and an account whose status carries flag 2048; it then opens a mail chooser,
 * and otherwise offers a dialog that leads to email verification.
 */
package com.syvitia.android.fenbevo.ui.gameroom.profile;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.ui.setting.SendVerifyEmailActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.ClipboardUtils;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.DeviceUtil;

public class GameRoomMemberShareActivity extends BaseActivity {
    private LinearLayout copyLayout;
    private LinearLayout emailLayout;
    private LinearLayout moreLayout;
    private Button cancelButton;
    private View backgroundView;
    /**
     * Used in the email subject, while unionMemberName is what gets copied and mailed as the body;
     * both stay null when the extras are absent.
     */
    String unionName;
    String unionMemberName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_member_export_share);
        showWaitingDialog(false);

        copyLayout = (LinearLayout) findViewById(R.id.lay_member_share_copy);
        emailLayout = (LinearLayout) findViewById(R.id.lay_member_share_email);
        moreLayout = (LinearLayout) findViewById(R.id.lay_member_share_more);
        cancelButton = (Button) findViewById(R.id.btn_member_share_cancel);
        View bgView = findViewById(R.id.view_background);
        bgView.setBackgroundColor(getResources().getColor(R.color.black));
        // mutate() gives this view its own drawable state, so the alpha of 120 out of 255 (about
        // 47% opacity) does not leak to other users of the same drawable.
        bgView.getBackground().mutate().setAlpha(120);
        // While hidden, the more row cannot be tapped, so its listener below never fires.
        moreLayout.setVisibility(View.GONE);
        Animation ani_slide = AnimationUtils.loadAnimation(GameRoomMemberShareActivity.this, R.anim.pop_menu_icon_bottom_in);
        findViewById(R.id.layout_share).startAnimation(ani_slide);
        Animation ani_alpha = AnimationUtils.loadAnimation(GameRoomMemberShareActivity.this, R.anim.fade_in);
        // Keeps the view at the end of the fade-in after the animation stops instead of snapping
        // back.
        ani_alpha.setFillAfter(true);
        bgView.startAnimation(ani_alpha);
        backgroundView = bgView;

        // All three rows share onShareItemClick, which picks the action from the clicked view's
        // id.
        copyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareItemClick(v);
            }
        });
        emailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareItemClick(v);
            }
        });
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareItemClick(v);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        backgroundView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Extras are read on every creation, since the intent is still available after
        // recreation from saved state.
        Intent intent = getIntent();
        if (intent != null) {
            unionName = intent.getStringExtra("unionName");
            unionMemberName = intent.getStringExtra("unionMemberName");
        }
    }

    private void onShareItemClick(View widget) {
        int widgetId = widget.getId();
        // Views without an id report View.NO_ID (-1) and are skipped here.
        if (widgetId > 0) {
            switch (widgetId) {
                case R.id.view_background:
                    finish();
                    break;
                case R.id.btn_share_cancel:
                    finish();
                    break;
                case R.id.lay_member_share_copy:
                    //复制
                    IggAgent.getInstance().onEvent("04020561");
                    // The analytics event is logged on every tap, but copying and the toast happen
                    // only when the member text is non-empty.
                    if (!TextUtils.isEmpty(unionMemberName)) {
                        ClipboardUtils.copyToClipboard(GameRoomMemberShareActivity.this, unionMemberName);
                        ToastUtil.showToast(getString(R.string.chat_link_post_succeed_txt));
                    }
                    break;
                case R.id.lay_member_share_email:
                    //邮箱
                    Context mContext = getApplicationContext();

                    // Checks the network first, so no account lookup or dialog happens while
                    // offline.
                    if (!DeviceUtil.isNetworkConnected(mContext)) {
                        ToastUtil.showNetworkUnavailable();
                    } else {
                        AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
                        // False when account info is missing, which sends the user to the
                        // verification dialog rather than the email branch.
                        boolean isLive = accountInfo != null && ValueUtils.hasFlag(accountInfo.getStatus(), 2048L);
                        // Can be null only when accountInfo is null, and that case never reaches
                        // the email branch.
                        final String userEmail = accountInfo != null ? accountInfo.getBindEmail() : null;

                        if (!isLive) {
                            // The positive button dismisses the dialog and opens the verify-email
                            // screen; the cancel button has a null listener.
                            DialogUtils.createMessageResDialog(GameRoomMemberShareActivity.this, R.string.accountverify_txt_liveverifytip2,
                                    R.string.dlg_title_notice,
                                    R.string.accountverify_txt_goverify, R.string.btn_cancel, new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            SendVerifyEmailActivity.openVerifyEmail(GameRoomMemberShareActivity.this);
                                        }
                                    }, null).show();
                        } else {
                            // The recipient is pre-filled with the user's own bound email, so the
                            // list is mailed to that account.
                            String[] email = new String[]{userEmail};
                            String message = unionMemberName;
                            Intent intentNavEmail = new Intent(Intent.ACTION_SEND);
                            // The message/rfc822 type narrows the chooser to apps that handle
                            // email.
                            intentNavEmail.setType("message/rfc822");
                            // The subject joins the union name and the membership-list label with
                            // two spaces, e.g. "Alpha" gives "Alpha  " followed by that label.
                            intentNavEmail.putExtra(Intent.EXTRA_SUBJECT, unionName + "  " + getString(R.string.group_profile_txt_membershiplist));
                            intentNavEmail.putExtra(Intent.EXTRA_EMAIL, email);
                            intentNavEmail.putExtra(Intent.EXTRA_TEXT, message);
                            startActivity(Intent.createChooser(intentNavEmail, getString(R.string.group_profile_txt_sharetoemail)));
                            // Logged after the chooser is started, whether or not the user
                            // completes the send.
                            IggAgent.getInstance().onEvent("04020562");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * 入口
     *
     * @param context
     */
    public static void launch(final Context context, String unionName, String unionMemberName) {
        Intent intent = new Intent();
        intent.putExtra("unionName", unionName);
        intent.putExtra("unionMemberName", unionMemberName);
        intent.setClass(context, GameRoomMemberShareActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as an application or service.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
