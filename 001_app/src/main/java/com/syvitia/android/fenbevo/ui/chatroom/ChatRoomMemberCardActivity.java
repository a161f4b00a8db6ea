/*
 * Shows one member's card in a big chat room and lets the viewer act on that member. start passes
 * username, nickname, avatar and room id as extras. onCreate reads them, shows the passed-in
 * avatar and nickname, then asks the presenter for the room info and the user card. The presenter
 * answers through the callback methods: onUserCardLoaded picks the visible operation rows from the
 * viewer's and the member's identity flags, and each result callback updates the cached userInfo
 * and the rows, and most post a ChatRoomMemberEvent. userInfo and chatRoomInfo stay null until
 * loaded, so the dialogs check them first.
 */
package com.syvitia.android.fenbevo.ui.chatroom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.ReportData;
import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserActivity;
import app.chatroom.contract.RoomMemberContract;
import app.chatroom.impl.RoomMemberPresenter;
import app.chatroom.listener2.MemberCardActionListener;
import app.chatroom.listener2.MemberCardConfirmListener;
import app.chatroom.listener2.MemberCardMuteDurationListener;
import app.chatroom.listener2.MemberCardMuteListener;
import app.chatroom.listener2.MemberCardSecondaryClickListener;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.im.core.response.GetBigRoomUserCardResp;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.common.widget.toast.error.ErrorToast;
import app.resources.strings.CoreProvider;
import com.syvitia.im.core.dao.model.ChatRoomInfo;
import com.syvitia.im.core.eventbus.model.ChatRoomMemberEvent;
import com.syvitia.im.core.util.ValueUtils;
import com.pelvobex.appres.base.BaseActivity;
import com.pelvobex.appres.base.BaseSkinActivity;
import com.pelvobex.appres.view.CommonL11;
import com.syvitia.app.framework.util.DialogUtils;
import app.ui.dialog2.ItemListAdapter;
import com.pelvobex.appres.view.widget.AvatarImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;

/**
 * Big Room Member Card
 */
public class ChatRoomMemberCardActivity extends BaseSkinActivity<RoomMemberPresenter>
        implements RoomMemberContract.RoomMemberCallback, View.OnClickListener {
    public AvatarImageView avatarView;
    public TextView nicknameView;

    public CommonL11 manageStateView;
    public CommonL11 muteView;
    public CommonL11 blackView;
    public TextView blackTipView;

    public View profileItem;

    /**
     * Filled by readExtras; username is required, since onCreate finishes the activity when it is
     * empty, while roomId falls back to 0 when absent.
     */
    public String username;
    public String nickname;
    public String avatar;
    public long roomId;

    /**
     * Null until onUserCardLoaded gets a non-null response; the result callbacks then edit its
     * identity flag and banned time in place instead of reloading the card.
     */
    public GetBigRoomUserCardResp userInfo;
    /**
     * Set by onRoomInfoLoaded; the report flow needs it for the game and room type it sends.
     */
    public ChatRoomInfo chatRoomInfo;

    /**
     * Static accessors that read the fields of the given activity; getUserName at the end of the
     * class returns the same field as getUsername.
     */
    public static long getRoomId(ChatRoomMemberCardActivity activity) {
        return activity.roomId;
    }

    public static String getUsername(ChatRoomMemberCardActivity activity) {
        return activity.username;
    }

    /**
     * When username matches the signed-in user, the profile page opens with 125 and an empty
     * string, and no card is started.
     */
    public static void start(Context contenxt, String username, String nickname, String avatar, long roomId) {
        // The current user's own card opens the profile page instead.
        if (!TextUtils.isEmpty(username) && username.equals(CoreProvider.getInstance().getCurrentUser().getUserName())) {
            ProfileRouter.openProfile(contenxt, username, 125, "");
            return;
        }

        // These keys must match the ones read in readExtras and written in onSaveInstanceState, or
        // the card opens with empty fields and finishes at once.
        Intent intent = new Intent(contenxt, ChatRoomMemberCardActivity.class);
        intent.putExtra("extrs_username", username);
        intent.putExtra("extrs_nickname", nickname);
        intent.putExtra("extrs_avatar", avatar);
        intent.putExtra("extrs_roomid", roomId);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an activity, such as an application or service context.
        if (!(contenxt instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        contenxt.startActivity(intent);
    }

    @Override
    public RoomMemberPresenter createPresenter() {
        return new RoomMemberPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_chatmember_card);

        // Must run before the username check and initViews, which both read the fields it fills.
        readExtras(savedInstanceState);

        if (TextUtils.isEmpty(username)) {
            finish();
            return;
        }

        initViews();

        // Load the member data and room information of this big room.
        showTitlePageLoading();

        // Each result comes back through its own callback (onRoomInfoLoaded, onUserCardLoaded or
        // onError); nothing here waits for one load before the other.
        getPresenter().loadRoomInfo(roomId);
        getPresenter().loadUserCard(roomId, username);

        BaseActivity.trackEvent("03400027");
    }

    /**
     * Saved state takes precedence over the intent, so a recreated activity keeps the values
     * written by onSaveInstanceState. If both bundles are null, the fields keep their defaults and
     * onCreate finishes because username is empty.
     */
    public final void readExtras(Bundle savedInstanceState) {
        Bundle bundle = savedInstanceState;
        if (bundle == null) {
            bundle = getIntent().getExtras();
        }
        if (bundle != null) {
            username = bundle.getString("extrs_username");
            nickname = bundle.getString("extrs_nickname");
            avatar = bundle.getString("extrs_avatar");
            roomId = bundle.getLong("extrs_roomid");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("extrs_username", username);
        outState.putString("extrs_nickname", nickname);
        outState.putString("extrs_avatar", avatar);
        outState.putLong("extrs_roomid", roomId);
    }

    /**
     * Hides the waiting indicator and re-enables the profile row that initViews disabled, so the
     * screen does not stay locked after a failed request.
     */
    @Override
    public void onError(int errCode) {
        ErrorToast.showRequestError(errCode);
        showWaiting(false);

        profileItem.setEnabled(true);
    }

    /**
     * A null response leaves the views as initViews set them. An errcode of -450 still comes with
     * card data and is only stored as isVisitUser, which later limits the rows to blocking and
     * sets the bottom tip. The manage row's label is set first and may then be hidden by the
     * branches below.
     */
    @Override
    public void onUserCardLoaded(int errcode, GetBigRoomUserCardResp userInfo) {
        showWaiting(false);
        if (userInfo == null) {
            return;
        }
        boolean isVisitUser = (-450 == errcode);

        findViewById(R.id.ll_operation).setVisibility(View.VISIBLE);
        profileItem.setEnabled(true);
        this.userInfo = userInfo;
        avatarView.loadUserAvatarAlt(username, userInfo.pcUserSmallHeadImgUrl);
        nicknameView.setText(userInfo.pcUserNickName);

        if (getPresenter().isManager(userInfo.iUserIdentifyFlag)) {
            manageStateView.setData(R.string.group_profile_gcard_btn_cancelmanaer);
        } else {
            manageStateView.setData(R.string.group_profile_gcard_btn_setmanaer);
        }
        // Row rules: blocked member hides all three rows; the viewer's own card also hides the
        // report row; an owner keeps all rows unless the member is visiting, then only the block
        // row; a manager sees no rows for owners or managers, only the block row for visitors,
        // otherwise mute and block; anyone else sees none.
        boolean blockedUser = getPresenter().isBlocked(userInfo.iUserIdentifyFlag);
        if (blockedUser) {
            // The user is blocked in this room.
            blackTipView.setText(R.string.chatroom_txt_userblocked);
            blackTipView.setVisibility(View.VISIBLE);
            hideOperationItems();
        } else {
            if (CoreProvider.getInstance().getCurrentUser() != null
                    && !TextUtils.isEmpty(username)
                    && username.equals(CoreProvider.getInstance().getCurrentUser().getUserName())) {
                hideOperationItems();
                findViewById(R.id.ll_report).setVisibility(View.GONE);
            } else if (getPresenter().isOwner(userInfo.iMyIdentifyFlag)) {
                // Owner settings.
                if (isVisitUser) {
                    // Block / remove this user.
                    hideOperationItems();
                    blackView.setVisibility(View.VISIBLE);
                }
            } else if (getPresenter().isManager(userInfo.iMyIdentifyFlag)) {
                // Settings of manager.
                if (getPresenter().isOwner(userInfo.iUserIdentifyFlag)
                        || getPresenter().isManager(userInfo.iUserIdentifyFlag)) {
                    // Administrators
                    hideOperationItems();
                } else {
                    // Example: a manager viewing an ordinary member with errcode 0 takes the else
                    // branch, so manage is hidden while mute and block stay visible.
                    if (isVisitUser) {
                        // Block / remove this user.
                        hideOperationItems();
                        blackView.setVisibility(View.VISIBLE);
                    } else {
                        manageStateView.setVisibility(View.GONE);
                    }
                }
            } else {
                // Ordinary settings
                hideOperationItems();
            }
            // Runs for every non-blocked case, so a visiting member gets this tip even on the
            // viewer's own card.
            if (isVisitUser) {
                blackTipView.setText(R.string.chatroom_existroom_txt);
                blackTipView.setVisibility(View.VISIBLE);
            }
        }

        // Runs in every branch, including blocked users, so the mute row always reflects the
        // current ban time.
        muteView.setDataTips(formatBannedTime(userInfo.iUserBannedTime));
    }

    /**
     * The field is assigned before the null check, and a null room info closes the card.
     */
    @Override
    public void onRoomInfoLoaded(ChatRoomInfo chatRoomInfo) {
        this.chatRoomInfo = chatRoomInfo;
        if (chatRoomInfo == null) {
            finish();
        }
    }

    /**
     * Until the card loads, the avatar uses the URL passed in the extras, and the nickname is
     * shown only when one was passed. All clickable rows share onClick.
     */
    public final void initViews() {
        avatarView = (AvatarImageView) findViewById(R.id.iv_avatar);
        nicknameView = (TextView) findViewById(R.id.tv_nickname);

        manageStateView = (CommonL11) findViewById(R.id.ll_manage_state);
        muteView = (CommonL11) findViewById(R.id.ll_mute);
        blackView = (CommonL11) findViewById(R.id.ll_black);
        blackTipView = (TextView) findViewById(R.id.tv_bottom_black_tip);

        if (!TextUtils.isEmpty(nickname)) {
            nicknameView.setText(nickname);
        }
        avatarView.loadUserAvatarAlt(username, avatar);

        profileItem = findViewById(R.id.item_profile);
        profileItem.setEnabled(false); // profile item will be enabled when user info loaded.

        setTitle(R.string.chatroom_chatroomcard);
        setBackFinish();

        // Event listener
        profileItem.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        manageStateView.setOnClickListener(this);
        muteView.setOnClickListener(this);
        blackView.setOnClickListener(this);
        findViewById(R.id.ll_report).setOnClickListener(this);
    }

    /**
     * iUserBannedTime is read as seconds since the epoch and shown in the device's time zone. Zero
     * or negative returns an empty string, which clears the mute row's tip. Example: 86400 is one
     * day after the epoch, so in a UTC zone it yields year 1970, month 1, day 2, hour 0.
     */
    public final String formatBannedTime(long iUserBannedTime) {
        if (iUserBannedTime <= 0) {
            return "";
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(iUserBannedTime * 1000);
        return getString(R.string.chatroom_musttime_txt,
                String.valueOf(calendar.get(Calendar.YEAR)),
                String.valueOf(calendar.get(Calendar.MONTH) + 1), // January is zero.
                String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)),
                String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)));
    }

    @Override
    public void onClick(View v) {
        // Every case needs userInfo except the dialog rows, whose show methods check it
        // themselves; the report row is gated only by the daily limit.
        switch (v.getId()) {
            case R.id.iv_avatar: // Large image
                if (userInfo != null) {
                    String imgUrlM = userInfo.pcUserBigHeadImgUrl;
                    String imgUrlS = userInfo.pcUserSmallHeadImgUrl;
                    PhotoBrowserActivity.startWithPicType(ChatRoomMemberCardActivity.this, 0,
                            new String[]{imgUrlM}, new String[]{imgUrlS},
                            false, "userHead");
                }
                break;
            case R.id.item_profile:
                if (userInfo == null) {
                    return;
                }
                // A guest flag of 1 shows a toast instead of opening the profile.
                if (userInfo.iIsGuest == 1) {
                    ToastUtil.showToast(R.string.chatroom_visterlogo_toast);
                } else {
                    ProfileRouter.openProfile(ChatRoomMemberCardActivity.this, username, 125, "");
                }
                break;
            case R.id.ll_manage_state:
                showManagerDialog();
                break;
            case R.id.ll_mute:
                showMuteDialog();
                break;
            case R.id.ll_black:
                showBlockDialog();
                break;
            case R.id.ll_report:
                showReportDialog();
                break;
        }
    }

    /**
     * Which confirm dialog opens depends on the member's current manager flag, so the right
     * listener is chosen after a set or cancel result updates the flag locally. Cancel has no
     * listener and only closes the dialog.
     */
    public final void showManagerDialog() {
        if (userInfo == null) {
            return;
        }
        if (getPresenter().isManager(userInfo.iUserIdentifyFlag)) {
            // Cancel admin
            DialogUtils.createConfirm(this, getString(R.string.chatroom_txt_removemanaertips, userInfo.pcUserNickName)
                    , R.string.btn_ok, R.string.btn_cancel, new MemberCardSecondaryClickListener(this), null).show();
        } else {
            // Set administrator
            DialogUtils.createConfirm(this, getString(R.string.chatroom_txt_setmanaertips, userInfo.pcUserNickName)
                    , R.string.btn_ok, R.string.btn_cancel, new MemberCardConfirmListener(this), null).show();
        }
    }

    public final void showMuteDialog() {
        if (userInfo == null) {
            return;
        }

        // A positive banned time means the member is currently muted, so the row offers to unmute;
        // otherwise it lists the durations from the chat_room_mute array for
        // MemberCardMuteDurationListener.
        if (userInfo.iUserBannedTime > 0) {
            // Cancel the prohibition of speaking
            DialogUtils.createConfirm(this, getString(R.string.chatroom_unmuted_txt, userInfo.pcUserNickName)
                    , R.string.btn_ok, R.string.btn_cancel, new MemberCardMuteListener(this), null).show();
        } else {
            String[] operTypes = getResources().getStringArray(R.array.chat_room_mute);
            DialogUtils.createListDialog(this, null, new ItemListAdapter(this, operTypes),
                    new MemberCardMuteDurationListener(this)).show();
        }
    }

    public final void showBlockDialog() {
        if (userInfo == null) {
            return;
        }

        DialogUtils.createConfirm(this, getString(R.string.chatroom_txt_setblock, userInfo.pcUserNickName)
                , R.string.btn_ok, R.string.btn_cancel, new MemberCardActionListener(this), null).show();
    }

    /**
     * The daily report limit is checked before any dialog opens. The clicked item's id is
     * converted with ValueUtils.toLong and passed to report along with the room's game and type.
     */
    public final void showReportDialog() {
        if (!CoreProvider.getInstance().getFriendModule().canReportToday()) {
            ToastUtil.showToast(R.string.report_tip);
            return;
        }

        final ReportData data = new ReportData(this, 0);
        DialogUtils.createListDialog(this, null, new ItemListAdapter(this, data.strArrTitle, data.typeIds),
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The list can be shown before both loads finish; a click then does
                        // nothing rather than sending an incomplete report.
                        if (chatRoomInfo == null || userInfo == null) {
                            return;
                        }

                        showWaiting(true);
                        String targetId = username;
                        // A nonzero numeric id wins over the username: iUserUin 0 reports the
                        // username, while 12345 reports "12345".
                        if (userInfo.iUserUin != 0) {
                            targetId = String.valueOf(userInfo.iUserUin);
                        }
                        getPresenter().report(roomId, chatRoomInfo.getIGameBelong(),
                                chatRoomInfo.getIRoomType(), targetId, ValueUtils.toLong(id));
                    }
                }).show();
    }

    /**
     * On success, the cached flag and the label change here so the next click offers the opposite
     * action; if userInfo is null, nothing changes. Error -445 gets the visitor toast; other codes
     * get the generic result error.
     */
    @Override
    public void onSetManagerResult(int errcode) {
        showWaiting(false);
        if (errcode == 0) {
            if (userInfo == null) {
                return;
            }
            // Bit 4 marks a manager.
            userInfo.iUserIdentifyFlag = (int) ValueUtils.setBit(
                    ValueUtils.toLong(userInfo.iUserIdentifyFlag),
                    4L,
                    true);
            postMemberEvent(1);
            manageStateView.setData(R.string.group_profile_gcard_btn_cancelmanaer);
            ToastUtil.showToast(R.string.group_profile_gcard_txt_setmanasuccess);
        } else if (errcode == -445) {
            ToastUtil.showToast(R.string.chatroom_visterlogo_toast);
        } else {
            ErrorToast.showResultError(errcode);
        }
    }

    @Override
    public void onCancelManagerResult(int errcode) {
        showWaiting(false);
        if (errcode == 0) {
            if (userInfo == null) {
                return;
            }
            // Clears the same manager bit that onSetManagerResult sets and posts action 2.
            userInfo.iUserIdentifyFlag = (int) ValueUtils.setBit(
                    ValueUtils.toLong(userInfo.iUserIdentifyFlag),
                    4L,
                    false);
            postMemberEvent(2);
            manageStateView.setData(R.string.group_profile_gcard_btn_setmanaer);
            ToastUtil.showToast(R.string.group_profile_gcard_txt_cancelmanasuccess);
        } else {
            ErrorToast.showResultError(errcode);
        }
    }

    @Override
    public void onMuteResult(int errcode, long banned_time) {
        showWaiting(false);
        if (errcode == 0) {
            if (userInfo == null) {
                return;
            }
            // Storing the returned time makes the next mute click pick the unmute dialog when it
            // is positive; zero clears the tip through formatBannedTime.
            userInfo.iUserBannedTime = banned_time;
            muteView.setDataTips(formatBannedTime(banned_time));
        } else {
            ErrorToast.showResultError(errcode);
        }
    }

    /**
     * Setting the blocked bit locally makes later isBlocked checks on this userInfo see the block;
     * the tip view is shown with whatever text it last held, and the operation rows are hidden.
     */
    @Override
    public void onBlockResult(int errcode) {
        showWaiting(false);
        if (errcode == 0) {
            if (userInfo == null) {
                return;
            }
            // Bit 64 marks a blocked user.
            userInfo.iUserIdentifyFlag = (int) ValueUtils.setBit(
                    ValueUtils.toLong(userInfo.iUserIdentifyFlag),
                    64L,
                    true);
            // Post an event
            postMemberEvent(3);
            blackTipView.setVisibility(View.VISIBLE);
            hideOperationItems();
        } else {
            ErrorToast.showResultError(errcode);
        }
    }

    @Override
    public void onReportResult(String msg) {
        showWaiting(false);
        // An empty message gets the default submitted toast; otherwise the message from the result
        // is shown as is.
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(R.string.report_post_txt_submit);
        } else {
            ToastUtil.showMessage(msg);
        }
    }

    /**
     * Only the manage, mute and block rows are hidden; the report row is controlled separately.
     */
    public final void hideOperationItems() {
        manageStateView.setVisibility(View.GONE);
        muteView.setVisibility(View.GONE);
        blackView.setVisibility(View.GONE);
    }

    /**
     * Action codes used in this class: 1 after setting a manager, 2 after cancelling one, 3 after
     * blocking. roomType is always 1 here.
     */
    public final void postMemberEvent(int action) {
        ChatRoomMemberEvent userEvent = new ChatRoomMemberEvent(); // 发表event.
        userEvent.groupId = roomId;
        userEvent.memberAction = action;
        userEvent.roomType = 1;
        userEvent.userName = username;
        EventBus.getDefault().post(userEvent);
    }

    public static String getUserName(ChatRoomMemberCardActivity o) {
        return o.username;
    }
}
