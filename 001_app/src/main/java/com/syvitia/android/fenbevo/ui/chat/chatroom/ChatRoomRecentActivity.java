/*
 * Shows recent chat rooms in a list and acts on a tapped room in one of three modes set by the
 * "extrs_source_type" extra: 0 manages the remind list, 1 lists rooms, and 2 picks a room to share
 * content into. The static start methods pack the mode, the share payload and the share kind into
 * the intent. readArguments restores these from saved state or the intent, and onSaveInstanceState
 * writes them back under the same keys. Every onResume asks the presenter to reload the list, and
 * the presenter's results arrive through the view callbacks. Item clicks route through selectRoom
 * and openRoomMenu to onRoomSelected and showRoomMenu.
 */
package com.syvitia.android.fenbevo.ui.chat.chatroom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.syvitia.android.fenbevo.ui.chat.chatroom.model.RecentListGroup;
import com.syvitia.android.fenbevo.ui.chat.chatroom.model.RoomShareBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.model.HtmlBean;
import com.syvitia.im.core.dao.model.ChatRoomInfo;
import com.pelvobex.appres.base.BaseActivity;
import com.pelvobex.appres.base.BaseSkinActivity;
import com.pelvobex.appres.base.titlebar.TitleBarView;

import com.syvitia.android.fenbevo.ui.browser.BrowserFeedBackWebActivity;

import lib.app.client.ui.main.MainTabHelper;
import lib.app.client.ui.chat.room.recent.RecentItemClickListener;
import lib.app.client.ui.chat.room.recent.RecentItemLongClickListener;
import app.chatroom.listener.LeaveRoomCallback;
import app.chatroom.adapter.RecentListAdapter;
import app.chatroom.contract.RecentListContract;
import app.chatroom.impl.RecentListPresenter;
import app.chatroom.listener2.ChatRoomLauncher;
import app.chat.mention.ChatSender;
import app.chat.navigation.ChatLauncher;
import app.chat.room.ChatRoomUtils;
import app.resources.AppConfig;
import app.ui.util.LanguageUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.common.widget.toast.error.ErrorToast;
import app.resources.strings.CoreProvider;
import core.lib.theme.base.manager.ImageLoader2;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.util2.ScreenUtil;
import app.ui.dialog2.ItemListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomRecentActivity extends BaseSkinActivity<RecentListContract>
        implements RecentListContract.RecentListCallback {

    public RecyclerView recyclerView;
    public RecentListAdapter adapter;

    /**
     * Mode: 0 is the remind list, 1 is a plain room list, and 2 is share. initViews, the title-bar
     * buttons, onResume and onPause all branch on it, so it must be read before initViews runs.
     */
    public int sourceType;
    /**
     * For shareType 1 this is raw text sent as is; for shareType 3 it is the JSON of a
     * RoomShareBean parsed in forwardShareContent.
     */
    public String shareContent;
    public HtmlBean mHtmlBean;
    /**
     * Share kind: 1 sends raw text after a confirm, 2 sends mHtmlBean as a link, and 3 forwards a
     * RoomShareBean. Without the extra, getInt yields 0 and shareToRoom does nothing.
     */
    public int shareType;

    /**
     * Passed with every list to adapter.setData; nothing in this class changes it.
     */
    public boolean isOwnList = true;

    // Entry point for the long-click listener of the list items
    public static void openRoomMenu(ChatRoomRecentActivity activity, ChatRoomInfo info) {
        activity.showRoomMenu(info);
    }

    // Entry point for the click listener of the list items
    public static void selectRoom(ChatRoomRecentActivity activity, ChatRoomInfo info) {
        activity.onRoomSelected(info);
    }

    /**
     * Opens in mode 0, the remind list with its help and clear buttons.
     */
    public static void start(Context context) {
        startWithSourceType(context, 0);
    }

    public static void startWithSourceType(Context context, int sourceType) {
        Intent intent = new Intent(context, ChatRoomRecentActivity.class);
        intent.putExtra("extrs_source_type", sourceType);
        context.startActivity(intent);
    }

    /**
     * The bean is serialized to JSON here so forwardShareContent can parse it back from the string
     * extra.
     */
    public static void startWithShareBean(Context context, RoomShareBean mRoomShareBean) {
        Intent intent = new Intent(context, ChatRoomRecentActivity.class);
        intent.putExtra("extrs_source_type", 2);
        intent.putExtra("extrs_share_content", new Gson().toJson(mRoomShareBean));
        intent.putExtra("extrs_share_type", 3);
        context.startActivity(intent);
    }

    public static void startWithHtml(Context context, HtmlBean mHtmlBean) {
        Intent intent = new Intent(context, ChatRoomRecentActivity.class);
        intent.putExtra("extrs_source_type", 2);
        intent.putExtra("extrs_share_html", mHtmlBean);
        intent.putExtra("extrs_share_type", 2);
        context.startActivity(intent);
    }

    /**
     * Shares a plain string (shareType 1) and starts the activity through startActivityForResult
     * with the caller's request code.
     */
    public static void startForShare(Activity activity, int requestCode, String content) {
        Intent intent = new Intent(activity, ChatRoomRecentActivity.class);
        intent.putExtra("extrs_source_type", 2);
        intent.putExtra("extrs_share_content", content);
        intent.putExtra("extrs_share_type", 1);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public RecentListContract createPresenter() {
        return new RecentListPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room_recent);

        // Must run before initViews, because the adapter flag, the title and the title-bar buttons
        // are all chosen from sourceType.
        readArguments(savedInstanceState);
        initViews();
    }

    /**
     * Saved state wins over the intent, so the mode and the payload survive recreation. Missing
     * int keys read as 0 and missing objects read as null.
     */
    public final void readArguments(Bundle savedInstanceState) {
        Bundle bundle;
        if (savedInstanceState != null) {
            bundle = savedInstanceState;
        } else {
            bundle = getIntent().getExtras();
        }
        sourceType = bundle.getInt("extrs_source_type");
        shareContent = bundle.getString("extrs_share_content");
        mHtmlBean = bundle.getParcelable("extrs_share_html");
        shareType = bundle.getInt("extrs_share_type");
    }

    public final void initViews() {
        recyclerView = findViewById(R.id.room_recent_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(null);

        // The second flag is true only in remind mode.
        adapter = new RecentListAdapter(new ArrayList<>(), sourceType == 0);
        adapter.setOnItemClickListener(new RecentItemClickListener(this), false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemLongClickListener(new RecentItemLongClickListener(this));

        setBackFinish();
        initTitleBarButtons();

        // Any mode other than 1 or 2 falls into the remind branch, which also clears the remind
        // count as the page opens.
        if (sourceType == 2) {
            setTitle(R.string.chatroom_sharetoroom);
        } else if (sourceType == 1) {
            setTitle(R.string.chatroom_mychatroomlist);
        } else {
            getPresenter().clearRemindCount();
            setTitle(R.string.chatroom_msgremindtitle);
        }
    }

    public final void initTitleBarButtons() {
        // Help and clear buttons exist only in remind mode.
        if (sourceType != 0) {
            return;
        }

        // help
        View title = findTitleBarView(R.layout.layout_title_right);
        View iv_title_right1 = title.findViewById(R.id.iv_title_right1);
        ImageLoader2.getInstance().setSvgImage(iv_title_right1, R.drawable.svg_titlebar_help, TitleBarView.getDefaultTintColor());
        iv_title_right1.setOnClickListener(view -> {
            // FAQ
            String faqUrl = CoreProvider.getInstance().getLoginModule().getUrlConfig(5L).pcUrl;
            if (TextUtils.isEmpty(faqUrl)) {
                faqUrl = AppConfig.feedbackUrl;
            }
            faqUrl += "?lang=" + LanguageUtils.getLanguageKey(this);
            faqUrl += "#/answer/4001";
            BrowserFeedBackWebActivity.startWithTitle(this, getResources().getString(R.string.setting_txt_faq), faqUrl);
        });

        // 清空列表
        View iv_title_right2 = title.findViewById(R.id.iv_title_right2);
        ImageLoader2.getInstance().setSvgImage(iv_title_right2, R.drawable.svg_titlebar_clear, TitleBarView.getDefaultTintColor());
        iv_title_right2.setVisibility(View.VISIBLE);
        iv_title_right2.setOnClickListener(view -> getPresenter().clearRecentList());

        // measure(0, 0) uses unspecified specs to get the right-hand area's natural width. The
        // title may then use the screen width minus twice that width plus 5dp, leaving equal room
        // on both sides. For example, a 1080px screen, w = 200 and 5dp = 15px give a max width of
        // 1080 - 430 = 650px.
        title.measure(0, 0);
        int w = title.getMeasuredWidth();
        // 标题文字自适应
        getTitleTextView().setMaxWidth(ScreenUtil.getScreenWidth() - (w + ScreenUtil.dp2px(5.0F)) * 2);
    }

    @Override
    public void notifyDataChanged() {
        // Guards against a callback arriving before initViews has built the adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Asks for cached data first and then for the fresh recent list, in that order.
     */
    public final void refreshData() {
        getPresenter().loadCache();
        getPresenter().loadRecentList();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("extrs_source_type", sourceType);
        outState.putString("extrs_share_content", shareContent);
        outState.putParcelable("extrs_share_html", mHtmlBean);
        outState.putInt("extrs_share_type", shareType);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the remind page as visible only while resumed. onPause clears the flag and the
        // remind count together.
        if (sourceType == 0) {
            MainTabHelper.getInstance(this).isRemindPageShowing = true;
        }
        refreshData();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (sourceType == 0) {
            MainTabHelper.getInstance(this).isRemindPageShowing = false;
            getPresenter().clearRemindCount();
        }
    }

    // ================================================== View

    @Override
    public void showEmptyView() {
        recyclerView.setVisibility(View.GONE);
        showEmptyViewText(R.string.chatroom_txtx_empty);
        setEmptyViewVisible(true);
    }

    @Override
    public void showError(String errorMsg) {
        DialogUtils.createAlert(this, errorMsg, R.string.btn_ok, null).show();
    }

    @Override
    public void showRecentList(List<RecentListGroup> list) {
        // A null or empty list shows the empty view, but the adapter still receives that list.
        if (null == list || list.isEmpty()) {
            showEmptyView();
        } else {
            setEmptyViewVisible(false);
            recyclerView.setVisibility(View.VISIBLE);
        }
        if (adapter != null) {
            adapter.setData(list, isOwnList);
        }
    }

    @Override
    public void onAddSuccess() {
        // Hides the waiting indicator that showRoomMenu turns on before an add or remove.
        showWaiting(false);
        ToastUtil.show(R.string.chatroom_list_addmsgtoast);
    }

    @Override
    public void onRemoveSuccess() {
        showWaiting(false);
        ToastUtil.show(R.string.chatroom_list_removetoast);
    }

    @Override
    public void onLoadError(int ret) {
        showWaiting(false);
        ErrorToast.show(ret);
    }

    @Override
    public void onError(int ret) {
        showWaiting(false);
        ErrorToast.show(ret);
    }

    // ================================================== Room selected

    public final void onRoomSelected(ChatRoomInfo mChatRoomInfo) {
        if (mChatRoomInfo == null) {
            return;
        }

        // Stops here when the presenter reports that the room is not available.
        if (!getPresenter().checkRoomAvailable(mChatRoomInfo.getTUserName(), false)) return;
        if (sourceType == 2) {
            // 分享
            shareToRoom(mChatRoomInfo);
        } else {
            // 查看聊天
            ChatRoomLauncher.openChatRoom(this, ChatRoomUtils.parseRoomId(mChatRoomInfo.getTUserName()));
        }
    }

    /**
     * Every share goes to the room's user name through a ChatSender with a LeaveRoomCallback. Type
     * 1 asks for confirmation first, type 2 sends the link at once, type 3 hands off to
     * confirmForward, and any other type does nothing.
     */
    public final void shareToRoom(ChatRoomInfo mChatRoomInfo) {
        ChatSender forwarder = new ChatSender(mChatRoomInfo.getTUserName(), mChatRoomInfo.getChatRoomName());
        ChatSender.SendCallback callback = createRoomCallback(mChatRoomInfo.getTUserName());
        if (shareType == 1) {
            DialogUtils.createConfirm(this, getString(R.string.chatroom_shareroomtxt, mChatRoomInfo.getChatRoomName()), R.string.btn_ok, R.string.btn_cancel, (dialog, which) -> {
                dialog.dismiss();
                forwarder.sendRaw(shareContent, callback);
                BaseActivity.trackEvent("03400022");
            }, null).show();
        } else if (shareType == 2) {
            forwarder.sendLink(mHtmlBean, callback);
        } else if (shareType == 3) {
            confirmForward(mChatRoomInfo);
        }
    }

    public final ChatSender.SendCallback createRoomCallback(String roomID) {
        return new LeaveRoomCallback(this, roomID);
    }

    public final void confirmForward(ChatRoomInfo room) {
        // Empty content gets no dialog, so forwardShareContent is reached only with non-empty
        // JSON.
        if (TextUtils.isEmpty(shareContent)) {
            return;
        }
        DialogUtils.createTitledConfirm(this,
                getString(R.string.chat_forword_title_to, room.getChatRoomName()),
                R.string.dlg_title_notice, R.string.btn_ok, R.string.btn_cancel,
                (dialog, i) -> forwardShareContent(room), null).show();
    }

    /**
     * Parses shareContent back into a RoomShareBean. msgType 94 opens a game chat from the game
     * fields and 95 opens a topic chat from the topic fields, and both then finish this screen.
     * Any other msgType does nothing and leaves the screen open, and malformed JSON is only
     * logged.
     */
    public final void forwardShareContent(ChatRoomInfo mChatRoomInfo) {
        try {
            Gson gson = new Gson();
            RoomShareBean mRoomShareBean = gson.fromJson(shareContent, RoomShareBean.class);
            // Gson returns null for input that holds no JSON value, and that case is ignored.
            if (mRoomShareBean == null) {
                return;
            }

            switch (mRoomShareBean.msgType) {
                case 94:
                    ChatLauncher.startChatWithGame(this, mChatRoomInfo.getTUserName(), mRoomShareBean.gameId, mRoomShareBean.gameName, mRoomShareBean.gameImgUrl);
                    finish();
                    break;
                case 95:
                    ChatLauncher.startTopicChat(this, mChatRoomInfo.getTUserName(), mRoomShareBean.topicid, mRoomShareBean.topicname, mRoomShareBean.topicdesc, mRoomShareBean.topicimgurl);
                    finish();
                    break;
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    public final void showRoomMenu(ChatRoomInfo mChatRoomInfo) {
        // The add/remove menu exists only in remind mode.
        if (sourceType != 0 || mChatRoomInfo == null) {
            return;
        }
        String[] names;
        // The menu always has a single entry, whose label depends on whether the room is already
        // in the remind list.
        if (getPresenter().isInRemindList(mChatRoomInfo.getTUserName())) {
            names = new String[]{getString(R.string.chatroom_msglist_removetxt)};
        } else {
            names = new String[]{getString(R.string.chatroome_addtolist)};
        }
        DialogUtils.createListDialog(this, null, new ItemListAdapter(this, names), (parent, view, position, id) -> {
            showWaiting(true);
            // Membership is checked again on tap rather than reused from when the menu was built.
            // The tap therefore acts on the state at that moment, whichever position was hit.
            if (getPresenter().isInRemindList(mChatRoomInfo.getTUserName())) {
                getPresenter().removeFromRemindList(mChatRoomInfo.getTUserName());
            } else {
                BaseActivity.trackEvent("03400016");
                getPresenter().addToRemindList(mChatRoomInfo.getTUserName());
            }
        }).show();
    }

}
