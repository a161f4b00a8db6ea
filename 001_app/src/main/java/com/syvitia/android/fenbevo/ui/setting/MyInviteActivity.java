/*
 * Shows the user's invitation screen: a list of invited members under a header holding the point
 * total, the friend count, either an invite-code input or the current inviter's card, and prompts
 * to verify email or bind games. The presenter built in createPresenter does the loading and the
 * set-inviter requests, and its callback methods update the header views and the list adapter.
 * Pull-to-refresh calls loadInvites(false), which replaces the list, and load-more calls
 * loadInvites(true), which appends to it. Tapping verify sends setInvitor with mode 1; when the
 * reply asks for confirmation, a dialog shows the inviter and confirming sends setInvitor with
 * mode 2. The typed code is saved through InviteManager on every edit and restored in onCreate.
 */
package com.syvitia.android.fenbevo.ui.setting;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.adapter.InviteMemberAdapter;
import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.fenbevo.ui.setting.presenter.InvitePresenter;
import com.syvitia.android.fenbevo.ui.share.InviteShareActivity;
import com.syvitia.android.im.core.model.InviteUser;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.module.invite.InviteManager;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.KeyboardUtil;
import com.syvitia.util2.ScreenUtil;

import java.util.ArrayList;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

/**
 * One onClick handles taps on the share, rule, verify, email, game and inviter-card views, telling
 * them apart by view id.
 */
public class MyInviteActivity extends BaseActivity implements View.OnClickListener {
    private ListView                            inviteListView;

    private PtrClassicFrameLayout               pullRefreshLayout;
    /**
     * Drives both pull-to-refresh and load-more for the list; the presenter callbacks null-check
     * it because it is only assigned partway through onCreate.
     */
    PtrListManager                              pullRefreshPresenter;

    LinearLayout                                emailVerifyLayout;
    TextView integralNumText;
    TextView                                    friendNumText;
    private TextView                            shareText;
    private TextView                            readRuleText;
    EditText                                    inviteCodeEdit;
    TextView                                    inviteVerifyText;
    AvatarImageView                             inviterAvatar;
    OfficeTextView inviterName;
    TextView inviterCodeText;
    RelativeLayout inputIdLayout;
    RelativeLayout                              introductionLayout;
    ImageView                                   emailLine;
    ImageView                                   gameLine;
    LinearLayout                                gameVerifyLayout;
    private TextView                            emailVerifyText;
    private TextView                            gameVerifyText;
    TextView                                    introductionTitle;
    TextView                                    memberTitle;

    InviteMemberAdapter                         inviteAdapter;
    /**
     * User name of the current inviter, set when a load reports inviteType 1 or when a set-inviter
     * reply completes; tapping the introduction layout opens this profile only when it is
     * non-empty.
     */
    String                                      mInviterUserName;
    private final String TAG = "MyInviteActivity";
    /**
     * Starts true, so the first onResume triggers a refresh; the email and game verify taps set it
     * again so that returning to this screen reloads it.
     */
    private boolean needRefresh= true;

    @Override
    protected final ActivityPresenter createPresenter() {
        // The callback works directly on the activity's views, and each of its methods first hides
        // the waiting dialog that the request paths show.
        return new InvitePresenter(new InvitePresenter.InviteCallback() {
            @Override
            public final void onInviteLoaded(int errorCode, boolean requestMore, int invitorType, int inviterCount, int iggTotalPoint, int inviteType,
                                             InviteUser userInfo, String inviterId, ArrayList<InviteUser> inviteList, boolean hasMore) {
                showWaitingDialog(false);
                if (pullRefreshPresenter != null) {
                    // Tells the list manager whether another page exists; this runs before the
                    // data is handled, for refresh and load-more replies alike.
                    pullRefreshPresenter.finishLoadMore(hasMore);
                }
                // A load-more reply appends when the error is 0 or when rows came back anyway, so
                // partial data arriving with an error is still shown. A refresh replaces the
                // adapter data only on success; on failure the old rows stay.
                if (requestMore) {
                    if (errorCode == 0 || inviteList.size() != 0) {
                        inviteAdapter.appendAll(inviteList);
                    }
                } else {
                    if (errorCode == 0) {
                        // An empty result is swapped for a new empty list before replaceData,
                        // which clears the adapter.
                        if (inviteList.size() == 0) {//无数据
                            inviteList = new ArrayList<InviteUser>();
                            memberTitle.setVisibility(View.GONE);
                            inviteAdapter.replaceData(inviteList);
                        } else {
                            memberTitle.setVisibility(View.VISIBLE);
                            inviteAdapter.replaceData(inviteList);
                        }
                    }
                }

                // Any nonzero error is also reported to the list manager, after whatever data
                // arrived has been applied.
                if(errorCode !=0){
                    if (pullRefreshPresenter != null) {
                        pullRefreshPresenter.onLoadFailed(errorCode);
                    }
                }

                // A negative value leaves the current text untouched. For example, iggTotalPoint
                // 30 gives the points label followed by " +30".
                if(iggTotalPoint>=0){
                    String pointNumStr = getString(R.string.me_mypoints_txt_points)+" "+"+"+String.valueOf(iggTotalPoint) ;
                    integralNumText.setText(pointNumStr);
                }

                if(inviterCount>=0){
                    friendNumText.setText(String.valueOf(inviterCount));
                }

                // The header's visibility is reset here and then set from inviteType; memberTitle
                // ends visible only when inviteList has rows, which overrides the setting made in
                // the refresh branch above.
                introductionTitle.setVisibility(View.VISIBLE);
                memberTitle.setVisibility(View.GONE);

                emailLine.setVisibility(View.GONE);
                gameLine.setVisibility(View.GONE);
                emailVerifyLayout.setVisibility(View.GONE);
                gameVerifyLayout.setVisibility(View.GONE);
                if(inviteList.size()>0){
                    memberTitle.setVisibility(View.VISIBLE);
                }
                // inviteType 1 means the user already has an inviter, so the inviter card replaces
                // the code input. Otherwise the input is shown, and the email and game prompts
                // appear only for whichever of isInviteEnabled and hasBindGames is false.
                if(inviteType == 1){

                    if(userInfo != null){
                        mInviterUserName = userInfo.pcUserName;
                        inviterName.setText(userInfo.pcNickName);
                        inviterAvatar.loadAvatarWithType(userInfo.pcSmallImg, R.drawable.ic_contact_default);
                        inviterCodeText.setText(getString(R.string.me_txt_idinvitecode, inviterId));
                    }

                    inputIdLayout.setVisibility(View.GONE);
                    introductionLayout.setVisibility(View.VISIBLE);

                }else{
                    inputIdLayout.setVisibility(View.VISIBLE);
                    introductionLayout.setVisibility(View.GONE);

                    if(!InvitePresenter.isInviteEnabled()){
                        emailLine.setVisibility(View.VISIBLE);
                        emailVerifyLayout.setVisibility(View.VISIBLE);
                    }
                    if(!InvitePresenter.hasBindGames()){
                        gameLine.setVisibility(View.VISIBLE);
                        gameVerifyLayout.setVisibility(View.VISIBLE);
                    }
                }

                //如果没有邀请填写框
                if(invitorType == 0){
                    // invitorType 0 hides the whole inviter section whatever inviteType said, so
                    // this block has to stay after the inviteType branch.
                    introductionLayout.setVisibility(View.GONE);
                    inputIdLayout.setVisibility(View.GONE);
                    introductionTitle.setVisibility(View.GONE);
                    emailLine.setVisibility(View.GONE);
                    gameLine.setVisibility(View.GONE);
                    emailVerifyLayout.setVisibility(View.GONE);
                    gameVerifyLayout.setVisibility(View.GONE);
                }

            }

            @Override
            public final void onInviteError(int errorCode) {
                showWaitingDialog(false);
                if (pullRefreshPresenter != null) {
                    pullRefreshPresenter.onLoadFailed(errorCode);
                }
            }

            @Override
            public final void onSetInvitor(int result, int confirm, final String inviteId, InviteUser userInfo, int err) {
                showWaitingDialog(false);
                // Results -381 and -382 each show an OK-only message dialog built from their own
                // string with the entered code inserted; any other nonzero result goes to
                // ErrorMessages.showErrorToast.
                if (result == -381) {
                    String text = getString(R.string.me_invite_txt_notexisttips, inviteId);
                    DialogUtils.createMessageDialog(MyInviteActivity.this, text, R.string.common_btn_ok, null).show();
                } else if (result == -382) {
                    String text = getString(R.string.me_invite_txt_earlyusertips, inviteId);
                    DialogUtils.createMessageDialog(MyInviteActivity.this, text, R.string.common_btn_ok, null).show();
                }else if(result ==0){
                    // confirm 1 shows the confirmation dialog only when userInfo carries a
                    // non-empty user name; without one, nothing follows beyond hiding the waiting
                    // dialog.
                    if(confirm == 1){
                        if(userInfo != null && !TextUtils.isEmpty(userInfo.pcUserName)){
                            Context context = MyInviteActivity.this;
                            String smallImg = userInfo.pcSmallImg;
                            String nickName = userInfo.pcNickName;
                            final ConfirmDialogs.ConfirmListener listener = new ConfirmDialogs.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // Confirming checks the network again, then sends setInvitor
                                    // with mode 2; that reply comes back into onSetInvitor.
                                    if (!DeviceUtil.isNetworkConnected(getApplicationContext())) {
                                        ToastUtil.showNetworkUnavailable();
                                    } else {
                                        showWaitingDialog(true);
                                        ((InvitePresenter)getPresenter()).setInvitor(inviteId, 2);
                                    }
                                }

                                @Override
                                public void onCancel() {
                                    // Clearing the field also makes the text watcher save an empty
                                    // code and disable verify. Focus and the keyboard come back
                                    // after an 80 ms delay, once the dialog is gone.
                                    inviteCodeEdit.setText("");
                                    inviteCodeEdit.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            inviteCodeEdit.requestFocus();
                                            KeyboardUtil.showSoftInput(inviteCodeEdit);
                                        }
                                    }, 80);
                                }
                            };

                            // Confirmation dialog showing the inviter found for the entered code
                            final Dialog dialog = new Dialog(context, R.style.UnionDialogNormalStyle);
                            // The dialog shows the inviter's avatar, nickname and code so the user
                            // can check them before confirming.
                            View view = View.inflate(context, R.layout.dialog_invite_me_people, null);
                            AvatarImageView avatarView = (AvatarImageView) view.findViewById(R.id.img_dialog_invite_avatar);
                            TextView nameView = (TextView) view.findViewById(R.id.txt_dialog_invite_name);
                            TextView idView = (TextView) view.findViewById(R.id.txt_dialog_invite_id);
                            avatarView.loadAvatarWithType(smallImg, R.drawable.ic_contact_default);
                            nameView.setText(nickName);
                            idView.setText(context.getResources().getString(R.string.me_txt_idinvitecode, inviteId));
                            // Both buttons dismiss the dialog before calling the listener, so it
                            // is closed before the waiting dialog or the keyboard appears.
                            view.findViewById(R.id.dialog_invite_btn_neutral).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    listener.onConfirm();
                                }
                            });
                            view.findViewById(R.id.dialog_invite_btn_cancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    listener.onCancel();
                                }
                            });
                            dialog.setContentView(view);
                            // Clears FLAG_ALT_FOCUSABLE_IM on the dialog window, which changes how
                            // that window interacts with the input method.
                            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                            dialog.show();
                            // The width is set after show() and made equal to the screen width, so
                            // the dialog spans the whole screen.
                            Window window = dialog.getWindow();
                            WindowManager.LayoutParams attributes = window.getAttributes();
                            attributes.width = ScreenUtil.getScreenWidth();
                            dialog.onWindowAttributesChanged(attributes);
                            window.setAttributes(attributes);
                        }
                    }else{
                        // Any other confirm value means the inviter is now set. It logs an event,
                        // keeps the user name for the card tap and swaps the input for the inviter
                        // card, as a load with inviteType 1 does.
                        IggAgent.getInstance().onEvent("04090202");

                        mInviterUserName = userInfo.pcUserName;

                        inputIdLayout.setVisibility(View.GONE);

                        inviterName.setText(userInfo.pcNickName);
                        inviterAvatar.loadAvatarWithType(userInfo.pcSmallImg, R.drawable.ic_contact_default);
                        inviterCodeText.setText(getString(R.string.me_txt_idinvitecode,inviteId));
                        introductionLayout.setVisibility(View.VISIBLE);
                    }
                }else{
                    ErrorMessages.showErrorToast(result);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invite);
        setTitle(R.string.me_txt_myinvite);
        setBackFinish();
        inviteListView = (ListView) findViewById(R.id.layout_invite_me_recycle);
        pullRefreshLayout = (PtrClassicFrameLayout) findViewById(R.id.loadmore_my_invite);

        final View head = View.inflate(this, R.layout.layout_myinvite_head, null);
        integralNumText = (TextView) head.findViewById(R.id.txt_my_invite_integral_num);
        friendNumText = (TextView) head.findViewById(R.id.txt_my_invite_friend_num);
        shareText = (TextView) head.findViewById(R.id.txt_my_invite_share);
        readRuleText = (TextView) head.findViewById(R.id.txt_my_invite_read);

        introductionLayout = (RelativeLayout) head.findViewById(R.id.layout_invite_introduction);
        inputIdLayout = (RelativeLayout) head.findViewById(R.id.layout_invite_input_id);
        inviteCodeEdit = (EditText) head.findViewById(R.id.edt_invite_me);
        inviteVerifyText = (TextView) head.findViewById(R.id.txt_invite_me_verify);

        inviterAvatar = (AvatarImageView) head.findViewById(R.id.img_my_invite_avatar);
        inviterName = (OfficeTextView) head.findViewById(R.id.txt_my_invite_me_name);
        inviterCodeText = (TextView)  head.findViewById(R.id.txt_my_invite_me_code);

        emailLine = (ImageView) head.findViewById(R.id.line_invite_email);
        gameLine = (ImageView) head.findViewById(R.id.line_invite_game);
        emailVerifyLayout = (LinearLayout) head.findViewById(R.id.layout_invite_email);
        gameVerifyLayout = (LinearLayout) head.findViewById(R.id.layout_invite_game);
        emailVerifyText = (TextView) head.findViewById(R.id.txt_my_invite_email_verify);
        gameVerifyText = (TextView) head.findViewById(R.id.txt_my_invite_game_verify);
        introductionTitle = (TextView) head.findViewById(R.id.txt_invite_introduc_title);
        memberTitle = (TextView) head.findViewById(R.id.txt_my_invite_member_title);

        emailVerifyText.setOnClickListener(this);
        gameVerifyText.setOnClickListener(this);
        shareText.setOnClickListener(this);
        readRuleText.setOnClickListener(this);
        inviteVerifyText.setOnClickListener(this);
        introductionLayout.setOnClickListener(this);

        // The head is added as a non-selectable header before setAdapter, and it shifts every row
        // position in the list by one.
        inviteListView.addHeaderView(head, null, false);
        inviteAdapter = new InviteMemberAdapter(this);

        pullRefreshLayout = (PtrClassicFrameLayout)findViewById(R.id.loadmore_my_invite);
        pullRefreshPresenter = new PtrListManager(pullRefreshLayout);
        // Refresh calls loadInvites(false) and load-more calls loadInvites(true), both through
        // getPresenter cast to InvitePresenter; the replies land in onInviteLoaded with
        // requestMore set to match.
        pullRefreshPresenter.setupWithData(new PtrDefaultHandler() {
            @Override
            public final void onRefreshBegin(PtrFrameLayout frame) {
                ((InvitePresenter)getPresenter()).loadInvites(false);
            }
        }, new LoadMoreHandler() {
            @Override
            public final void onLoadMore(LoadMoreContainer loadMoreContainer) {
                ((InvitePresenter)getPresenter()).loadInvites(true);
            }
        }, inviteAdapter);
        pullRefreshPresenter.setLoadMoreEnabled(true);

        inviteListView.setAdapter(inviteAdapter);

        inviteListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracts one because the header occupies position 0; the header itself cannot
                // be clicked, so the index is never negative here.
                InviteUser model = inviteAdapter.getItem(position - 1);
                ProfileRouter.openProfile(getApplicationContext(), model.pcUserName, 125, "");
            }
        });

        // Restores the saved code before the text watcher is attached, so restoring does not save
        // it again. Verify starts enabled only when the restored code is not blank.
        String saveCode = InviteManager.getMyInviteCode(this);
        inviteCodeEdit.setText(saveCode);
        inviteVerifyText.setEnabled(isInviteInputNotEmpty());
        KeyboardUtil.hideSoftInput(inviteCodeEdit);

        inviteCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit saves the trimmed text, including an empty string, so clearing the
                // field also clears the stored code.
                String content = inviteCodeEdit.getText().toString().trim();
                InviteManager.saveMyInviteCode(MyInviteActivity.this, content);
                inviteVerifyText.setEnabled(isInviteInputNotEmpty());

            }
        });

        // autoRefresh runs the refresh handler, which calls loadInvites(false).
        pullRefreshLayout.autoRefresh();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the refresh, so later resumes reload only after a verify tap
        // has set it again.
        if(needRefresh){
            needRefresh = false;
            pullRefreshLayout.autoRefresh();
        }

    }


    @Override
    protected final void onFinish() {
        super.onFinish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // When invites are not enabled, a dialog offers to open email verification. Otherwise
            // the share text depends on the presenter's flag: flag 1 fills a template with
            // getPcLinkId2, and any other flag uses a generic message.
            case R.id.txt_my_invite_share:{
                IggAgent.getInstance().onEvent("04090101");

                if(!InvitePresenter.isInviteEnabled()){
                    DialogUtils.createMessageResDialog(MyInviteActivity.this, R.string.me_invite_txt_emailverifytips,
                            R.string.dlg_title_notice, R.string.qrcode_btn_verifyemail, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialog, int which) {
                                    IggAgent.getInstance().onEvent("04090103");
                                    dialog.dismiss();
                                    SendVerifyEmailActivity.openVerifyEmail(MyInviteActivity.this);
                                }
                            }, null).show();
                }else{
                    int flag = ((InvitePresenter)getPresenter()).flag;
                    String downloadUrl = getString(R.string.contacts_txt_downloadurl);
                    String content = flag == 1?getString(R.string.me_invite_txt_invitemsg,String.valueOf(InvitePresenter.getPcLinkId2())):getString(R.string.contacts_txt_invitemsg);
                    InviteShareActivity.start(this, downloadUrl, content);
                }
                break;
            }
            case R.id.txt_my_invite_read:{
                IggAgent.getInstance().onEvent("04090102");
                // The rules page address ends with the id returned by getLanguageInviteId for the
                // configured language.
                BrowserWebActivity.start(this, getString(R.string.me_invite_btn_reviewrule),
                        "http://www.app-host.example/event/invitation/?g_id="+getLanguageInviteId(), true, false);
                break;
            }
            // Checks run in order: a blank code shows a toast, no network shows a toast, and the
            // user's own code shows a notice. Only then is the code saved, and setInvitor with
            // mode 1 is sent only when both email and game binding are done.
            case R.id.txt_invite_me_verify:{
                IggAgent.getInstance().onEvent("04090201");
                String content = inviteCodeEdit.getText().toString().trim();

                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showResToast(R.string.me_invite_txt_inputcodetips);
                    return;
                }
                if (!DeviceUtil.isNetworkConnected(getApplicationContext())) {
                    ToastUtil.showNetworkUnavailable();
                    return;
                }else if(content.equals(InvitePresenter.getPcLinkId2())){
                    DialogUtils.createNoticeResDialog(this, R.string.me_invite_txt_notselftips, R.string.btn_ok, 0, null, null).show();
                }else{
                    String saveContent = inviteCodeEdit.getText().toString().trim();
                    if (!TextUtils.isEmpty(saveContent)) {
                        InviteManager.saveMyInviteCode(MyInviteActivity.this, saveContent);
                    }

                    boolean emailEnable = InvitePresenter.isInviteEnabled();
                    boolean bindEnable = InvitePresenter.hasBindGames();
                    // The keyboard is hidden and the waiting dialog shown before the request;
                    // onSetInvitor hides the dialog again on every reply path.
                    if (emailEnable && bindEnable) {
                        if (inviteCodeEdit != null) {
                            KeyboardUtil.hideSoftInput(inviteCodeEdit);
                        }
                        showWaitingDialog(true);
                        ((InvitePresenter)getPresenter()).setInvitor(content, 1);
                    }else{
                        ToastUtil.showTextToast(getString(R.string.me_invite_txt_emailandbindtips));
                    }
                }
                break;
            }
            // Sets needRefresh so that onResume reloads the screen when the user returns from
            // email verification.
            case R.id.txt_my_invite_email_verify:
                needRefresh = true;
                IggAgent.getInstance().onEvent("04090203");
                SendVerifyEmailActivity.openVerifyEmail(MyInviteActivity.this);
                break;
            // Opens the inviter's profile only when an inviter user name has been recorded.
            case R.id.layout_invite_introduction:
                if(!TextUtils.isEmpty(mInviterUserName)){
                    ProfileRouter.openProfile(this, mInviterUserName, 125, "");
                }

                break;
            // Sets needRefresh and starts the game-binding screen, then finishes this activity.
            case R.id.txt_my_invite_game_verify:
                needRefresh = true;
                IggAgent.getInstance().onEvent("04090204");
                ManualBindGamesActivity.start(this);
                finish();
                break;
        }
    }

    /**
     * Starts this screen with a plain intent and no extras.
     */
    public static void start(final Context ctx) {
        Intent intent = new Intent(ctx, MyInviteActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * Finds the index of the configured language in the language_key array and returns the entry
     * at that index in af_language_iggid. For example, a match at index 2 returns values[2]. With
     * no match, or an empty configured value, index 0 is used. The values array must be at least
     * as long as the keys array.
     */
    private String getLanguageInviteId() {
        String  language = MingleConfig.getInstance().getString("language", "");
        String[]  languageKeys = getResources().getStringArray(R.array.language_key);
        String[]  languageValues = getResources().getStringArray(R.array.af_language_iggid);
        int  languageId = 0;
        for (int i = 0; i < languageKeys.length; i++) {
            if (languageKeys[i].equals(language)) {
                languageId = i;
                break;
            }
        }
        //没找到就选第一个
        return languageValues[languageId];
    }

    /**
     * A code made only of spaces counts as empty, matching the trimmed check the verify tap makes.
     */
    final boolean isInviteInputNotEmpty() {
        return inviteCodeEdit !=null && !TextUtils.isEmpty(inviteCodeEdit.getText().toString().trim());
    }

    /**
     * Exposes the input layout so code outside this activity can reach it.
     */
    public static RelativeLayout getInputIdLayout(MyInviteActivity a) {
        return a.inputIdLayout;
    }

    /**
     * Exposes the introduction layout so code outside this activity can reach it.
     */
    public static RelativeLayout getIntroductionLayout(MyInviteActivity a) {
        return a.introductionLayout;
    }
}
