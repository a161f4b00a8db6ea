/*
 * Shows the active members of one chat room in a pull-to-refresh list with load-more, and lets the
 * user share that list as text by copy or email. The room id comes from the saved state or the
 * launch intent, and is stored back on save. The presenter reports each page through
 * onMemberListLoaded or onLoadFail: a refresh replaces the adapter contents and a load-more
 * appends to them. The share text is built only from the members already loaded into the adapter,
 * grouped into owner, moderator and general sections. initViews must run before
 * readRoomIdFromArgs, because the first load is started through mPtrHandler, which initPtr
 * creates.
 */
package com.syvitia.android.fenbevo.ui.chatroom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.setting.SendVerifyEmailActivity;
import com.syvitia.android.im.core.model.BigRoomMemberItem;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.pelvobex.appres.base.BaseSkinActivity;
import com.pelvobex.appres.base.titlebar.TitleBarView;

import com.syvitia.common.widget.toast.error.ErrorToast;
import app.chatroom.listener2.ChatRoomUserListActionListener;
import app.chatroom.adapter2.ChatRoomMemberAdapter;
import app.chatroom.listener2.ChatRoomUserListRefreshHandler;
import app.chatroom.roommanage.ActiveMemberListPresenter;
import app.chatroom.view.BigRoomMemberView;
import app.union.member.OptionDialogHelper;
import app.resources.strings.CoreProvider;
import com.syvitia.im.core.util.ValueUtils;
import app.util.DeviceUtils;
import app.ui.recycler.HeaderWrapperAdapter;
import com.syvitia.app.framework.util.DialogUtils;
import app.kit.widget.view.refresh.LoadMoreHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

public class ChatRoomActUserListActivity extends BaseSkinActivity<ActiveMemberListPresenter>
        implements BigRoomMemberView.BigRoomMemberListener {

    /**
     * The three share tables are matched row by row through the id in the first column, so copy is
     * id 1 and email is id 2 in each table. A new menu entry needs a row with the same id in all
     * three tables.
     */
    public final static int[][] SHARE_MENU_TEXTS = {
            {1, R.string.group_profile_txt_copytoplate},
            {2, R.string.group_profile_txt_sharetoemail}};
    public final static int[][] SHARE_MENU_IMAGES = {
            {1, R.drawable.svg_more_btn_copy},
            {2, R.drawable.svg_more_btn_email}};
    public final static int[][] SHARE_MENU_COLORS = {
            {1, R.color.c12},
            {2, R.color.c15}};

    public PtrClassicFrameLayout refreshLayout;
    public LoadMoreHelper mPtrHandler;
    public RecyclerView memberList;
    public TextView lastUpdateText;
    public ChatRoomMemberAdapter memberAdapter;

    public long mRoomId;

    /**
     * These static helpers only forward to the instance, so code that holds the activity can read
     * the room id, get the share text or start the email flow.
     */
    public static long getRoomId(ChatRoomActUserListActivity activity) {
        return activity.mRoomId;
    }

    public static String getMemberText(ChatRoomActUserListActivity activity) {
        return activity.buildMemberText();
    }

    public static void shareByEmail(ChatRoomActUserListActivity activity) {
        activity.shareMemberListByEmail();
    }

    /**
     * open room activity:chat room activity member
     *
     * @param context Context
     * @param roomId  chatroom id
     */
    public static void start(Context context, long roomId) {
        Intent intent = new Intent(context, ChatRoomActUserListActivity.class);
        // The key "extrs_roomid" must match the one read in readRoomIdFromArgs and written in
        // onSaveInstanceState.
        intent.putExtra("extrs_roomid", roomId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatroom_actuser_list);

        // initViews creates mPtrHandler, and readRoomIdFromArgs calls autoRefresh on it, so the
        // two calls cannot be swapped.
        initViews();
        readRoomIdFromArgs(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // A recreated activity reads the room id from this bundle instead of the intent.
        outState.putLong("extrs_roomid", mRoomId);
    }

    @Override
    public ActiveMemberListPresenter createPresenter() {
        return new ActiveMemberListPresenter(this);
    }

    @Override
    public void onLoadFail(int err) {
        ErrorToast.showError(err);
        mPtrHandler.finishLoad(false);
        // The no-network view replaces the list only when nothing is shown yet. If earlier pages
        // are loaded, the error toast is the only feedback and those pages stay on screen.
        if (memberAdapter == null || memberAdapter.getItemCount() == 0) {
            showNoNetwork();
        }
    }

    @Override
    public void onMemberListLoaded(boolean refresh, long roomId, List<BigRoomMemberItem> list, boolean hasMore) {
        // A refresh replaces the list, so old items are cleared first. The share button shows only
        // when the new list has members. An empty refresh shows the no-data empty view.
        if (refresh) {
            memberAdapter.clear();
            if (list == null || list.isEmpty()) {
                setTitleRightImageVisibility(View.GONE);
                showNoData();
            } else {
                setTitleRightImageVisibility(View.VISIBLE);
                setEmptyViewVisible(false);
            }
        }
        // For a load-more, the adapter's existing items are not cleared before addMembers.
        memberAdapter.addMembers(list);
        // finishLoad ends the loading state, and hasMore tells the helper whether another
        // load-more may be triggered.
        mPtrHandler.finishLoad(hasMore);
    }

    public final void readRoomIdFromArgs(Bundle savedInstanceState) {
        // Saved state is preferred over the intent. If the key is absent, getLong gives 0.
        Bundle args = (savedInstanceState == null ? getIntent().getExtras() : savedInstanceState);
        mRoomId = args.getLong("extrs_roomid");
        // This starts the first load through the refresh handler. mRoomId is set just before it,
        // so that load sees the right room.
        mPtrHandler.autoRefresh();
    }

    public final void initViews() {
        setTitle(R.string.chatroom_actuser_list);
        TitleBarView titleBar = getTitleBar();
        titleBar.setBackClickFinish(this);
        titleBar.setTitleRightImageSVG(R.drawable.svg_titlebar_more);
        lastUpdateText = (TextView) findViewById(R.id.tv_lastupdate_time);

        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.room_act_ptr);
        memberList = (RecyclerView) findViewById(R.id.room_act_recycler);
        memberAdapter = new ChatRoomMemberAdapter();
        memberList.setLayoutManager(new LinearLayoutManager(this));
        // The RecyclerView gets the header wrapper, but data calls and the load helper use
        // memberAdapter directly.
        memberList.setAdapter(new HeaderWrapperAdapter(memberAdapter));

        initPtr();
        initListeners();
    }

    public final void initPtr() {
        mPtrHandler = new LoadMoreHelper(refreshLayout);
        mPtrHandler.setupAlphaWithSlide(getEmptyView());
        mPtrHandler.setLoadMoreEnabled(true);
        // The load-more lambda reads mRoomId each time it runs, not once at setup. It passes
        // refresh=false, so onMemberListLoaded appends the page instead of clearing the list.
        mPtrHandler.setup(
                new ChatRoomUserListRefreshHandler(this),
                v -> getPresenter().loadMemberList(false, mRoomId),
                memberAdapter);
    }

    public final void initListeners() {
        getTitleBar().setTitleRightImageBtnClickListener(view -> {
            OptionDialogHelper.showOptionPopup(this,
                    getTitleBar().getTitleRightImageBtn(), 3,
                    SHARE_MENU_TEXTS, new ChatRoomUserListActionListener(this),
                    SHARE_MENU_IMAGES, SHARE_MENU_COLORS);
        });

        findViewById(R.id.iv_desc).setOnClickListener(v -> {
            DialogUtils.createMessageDialog(this,
                    getString(R.string.chatroom_rulesoflist), R.string.btn_ok, null).show();
        });

        memberAdapter.setListener(item -> {
            // Tapping a member opens that member's card with their user name, nickname, small head
            // image URL and this room's id.
            ChatRoomMemberCardActivity.start(this, item.tUserName.pcBuff, item.tNickName.pcBuff, item.pcSmallHeadImgUrl, mRoomId);
        });
    }

    /**
     * 发邮件
     */
    public final void sendEmail(String addr, String content) {
        // EXTRA_EMAIL takes an array of addresses, so the single bound address is wrapped in one.
        String[] tos = {addr};
        String roomName = getPresenter().getNickName(mRoomId);
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type asks the chooser for apps that handle email messages.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_SUBJECT, roomName + "  " + getString(R.string.chatroom_actuser_list));
        intent.putExtra(Intent.EXTRA_EMAIL, tos);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        startActivity(Intent.createChooser(intent, getString(R.string.group_profile_txt_sharetoemail)));
    }

    /**
     * Returns null when no members are loaded. Otherwise the text is a header line, then owner
     * lines in list order, then a moderator section, then a general section, and a section is left
     * out when it has nobody. Example: A with flag 2, B with flag 4 and C with neither give "Room
     * Title", "Owner : A", "Mods : B", "Members : C", each ending in a newline. Here Room, Title,
     * Owner, Mods and Members stand for the room nickname and the string resources.
     */
    public final String buildMemberText() {
        showWaiting(true);
        List<BigRoomMemberItem> memberList = memberAdapter.getMembers();
        String lineSeparator = "\n";
        StringBuilder tempList = new StringBuilder();
        StringBuilder moderators = new StringBuilder();
        StringBuilder generals = new StringBuilder();

        if (memberList == null || memberList.size() == 0) {
            tempList = null;
        } else {
            tempList.append(getPresenter().getNickName(mRoomId) + "  " + getString(R.string.chatroom_actuser_list) + lineSeparator);

            for (BigRoomMemberItem c : memberList) {
                // The display name is preferred, and the nickname is used when the display name is
                // empty.
                String memberName = c.tDisplayName.pcBuff;
                if (TextUtils.isEmpty(memberName)) {
                    memberName = c.tNickName.pcBuff;
                }
                // Flag 2 is checked first, so a member with both flags is listed only as owner.
                if (CoreProvider.getInstance().getChatRoomModule().isFlag2Set(c.iFlag)) {
                    // 房主
                    tempList.append(getString(R.string.chatroom_name_owner) + " : ");
                    tempList.append(memberName + lineSeparator);
                } else if (CoreProvider.getInstance().getChatRoomModule().isFlag4Set(c.iFlag)) {
                    moderators.append(memberName + lineSeparator);
                } else {
                    generals.append(memberName + lineSeparator);
                }
            }

            // Each section label is written once, before its names, and only if the section has at
            // least one name.
            if (moderators.length() > 0) {
                tempList.append(getString(R.string.groupprofile_member_txt_modtips) + " : ");
                tempList.append(moderators);
            }

            if (generals.length() > 0) {
                tempList.append(getString(R.string.group_members_txt_member) + " : ");
                tempList.append(generals);
            }
        }
        showWaiting(false);
        if (tempList != null) {
            return tempList.toString();
        }

        return null;
    }

    public final void shareMemberListByEmail() {

        // Without a network, only a toast is shown, and the member text is not built.
        if (!DeviceUtils.isNetworkConnected(getApplicationContext())) {
            ErrorToast.showNetworkError();

            return;
        }
        String messageContent = buildMemberText();

        AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
        // The email counts as verified only when an account exists and bit 2048 is set in its
        // status.
        boolean isVerifyEmail = accountInfo != null &&
                ValueUtils.hasFlag(accountInfo.getStatus().longValue(), 2048L);
        AccountInfo ai = CoreProvider.getInstance().getAccountInfo();
        // With no account, the method returns quietly, after the member text has already been
        // built.
        if (ai == null)
            return;

        String email = ai.getBindEmail();
        // 提示验证邮箱
        if (!isVerifyEmail) {
            DialogUtils.createNoticeDialog(this, R.string.accountverify_txt_liveverifytip2,
                    R.string.dlg_title_notice,
                    R.string.accountverify_txt_goverify,
                    R.string.btn_cancel,
                    (dialog, which) -> {
                        dialog.dismiss();
                        SendVerifyEmailActivity.openVerifyEmail(ChatRoomActUserListActivity.this);
                    }, null)
                    .show();
        } else {
            // 弹出编邮件
            sendEmail(email, messageContent);
        }
    }

}
