/*
 * Shows the recent conversation list in a RecyclerView and reacts to taps, long presses and
 * list-change events on it. The presenter built in createPresenter loads the list, and its
 * callback hands the data to the adapter and then re-evaluates the empty state; onResume and
 * several item handlers restart that load through onRequestLoaded. A long press opens a dialog
 * whose choices come from a bit mask matched against chatOptions, and the chosen flag is acted on
 * through the presenter. updateEmptyState inflates a placeholder from a ViewStub the first time
 * the list is empty with no requests, and decides whether the list or the placeholder shows.
 * RedCnt events are received only between onResume and onPause.
 */
package com.syvitia.android.fenbevo.ui.chat.recent;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.adapter2.RecentChatAdapter;
import com.syvitia.android.fenbevo.notification.ChatNotifier;
import com.syvitia.android.fenbevo.notification.NotifyManager;
import com.syvitia.android.fenbevo.ui.add.SearchContactActivity;
import com.syvitia.android.fenbevo.ui.ask.AskBeCommentedActivity;
import com.syvitia.android.fenbevo.ui.chat.helper.ChatActionRouter;
import com.syvitia.android.fenbevo.ui.chat.navigation.ChatLauncher;
import com.syvitia.android.fenbevo.ui.chat.setting.DiscussionGroupSettingActivity;
import com.syvitia.android.fenbevo.ui.chat.view.RecentListView;
import com.syvitia.android.fenbevo.ui.chat.view.RequestFriendView;
import com.syvitia.android.fenbevo.ui.chat.message.presenter.RecentListPresenter;
import com.syvitia.android.fenbevo.ui.contacts.UnionSuggestionsActivity;
import com.syvitia.android.fenbevo.ui.contacts.vipuser.VipUserBirthdayReminderActivity;
import com.syvitia.android.fenbevo.ui.gameroom.profile.GameRoomProfileActivity;
import com.syvitia.android.fenbevo.ui.live.notify.LiveNotificationActivity;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.fenbevo.ui.qrcode.CaptureActivity;
import com.syvitia.android.fenbevo.ui.setting.ManualBindGamesActivity;
import com.syvitia.android.fenbevo.ui.union.CreateUnionActivity;
import com.syvitia.android.fenbevo.ui.union.profile.UnionProfileLauncher;
import com.syvitia.android.fenbevo.ui.widget.msg.RecentMsgEmptyLayout;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.BaseRecycleItemAdapter;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.skin.BaseSkinFragment;
import com.syvitia.app.framework.lm.skin.SkinUtils;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.WrapRecyclerView;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.eventbus.model.RedCnt;
import app.chat.send.RecentChatPresenter;
import app.resources.strings.CoreProvider;
import com.syvitia.im.core.module.chat.helper.ChatSettings;
import com.syvitia.im.core.module.chat.model.RecentBean;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.module.union.UnionModule;
import com.syvitia.im.core.module.fennevan.FenneVanModule;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.skin.attr.SkinAttr;
import com.syvitia.skin.attr.SkinAttrHandler;
import com.syvitia.d.skin.resource.SkinResourceAccess;
import com.syvitia.util2.LogUtils;
import com.syvitia.widget.dialog.ListAdapter2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecentChatFragment extends BaseSkinFragment implements RecentChatAdapter.RecentChatListener, RequestFriendView.RequestFriendListener {
    // option flag -> label; the flag is also passed back as the item id of the dialog
    private static final int[][] chatOptions = new int[][]{
            {2, R.string.recent_chat_txt_on_top},
            {4, R.string.recent_chat_txt_not_on_top},
            {8, R.string.recent_chat_txt_mute_msg},
            {16, R.string.recent_chat_txt_unmute_msg},
            {32, R.string.recent_chat_txt_delete_msg},
    };

    /**
     * Null until onCreateView runs, which is why the callbacks check it before touching the list.
     */
    RecentChatAdapter mAdapter;

    WrapRecyclerView mListView;

    /**
     * Set to null right after the stub is inflated in updateEmptyState, which is how later calls
     * know the placeholder already exists.
     */
    private ViewStub mViewStub;


    /**
     * Stays null until updateEmptyState first finds the list empty with no requests.
     */
    private RecentMsgEmptyLayout mEmptyLayout;

    @Override
    protected ActivityPresenter createPresenter() {
        // Each loaded list arrives in onRecentLoaded; the items reach the adapter only once
        // onCreateView has created it.
        RecentListPresenter recentListPresenter = new RecentListPresenter(this,
                new RecentListView.RecentListListener() {
                    @Override
                    public void onRecentLoaded(ArrayList<RecentBean> data) {
                        if (mAdapter != null) {
                            // updateEmptyState may have hidden the list when there are no unions,
                            // so it is made visible again before the new items are set.
                            mListView.setVisibility(View.VISIBLE);
                            mAdapter.setItems(data);
                        }
                        final RecentChatPresenter recentMsgModule = CoreProvider.getInstance().getRecentMsgModule();
                        // isRequestVisible runs only on a load that finds no refresh pending. The
                        // flag is set to true so later loads skip it.
                        if (!recentMsgModule.isRefreshPending()) {
                            ((RequestFriendView) getPresenter()).isRequestVisible();
                            recentMsgModule.setRefreshPending(true);
                        }
                        // Runs after setItems so the empty check sees the new item count.
                        updateEmptyState();
                    }
                });
        return recentListPresenter;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class's result is not used; this fragment inflates and returns its own layout.
        super.onCreateView(inflater,container,savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_recent_chat, container, false);

        mListView = (WrapRecyclerView)view.findViewById(R.id.lst_conversation_friend);
        mViewStub = (ViewStub)view.findViewById(R.id.empty_layout);

        Context context = getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mListView.setLayoutManager(layoutManager);

        mAdapter = new RecentChatAdapter(context, mListView);
        // Taps reach this fragment's RecentChatListener methods and long presses reach
        // itemListener, a field initializer that already exists when onCreateView runs.
        mAdapter.listener = this;
        mAdapter.itemLongClickListener = itemListener;

        mAdapter.addHeader(1);

        mListView.setAdapter(mAdapter);
        mListView.setItemAnimator(new DefaultItemAnimator());

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // A private pool keeps up to 20 content-type item views for reuse instead of the pool's
        // default limit.
        viewPool.setMaxRecycledViews(BaseRecycleItemAdapter.ITEM_TYPE.ITEM_TYPE_CONTENT.ordinal(), 20);
        mListView.setRecycledViewPool(viewPool);

        View footerView= new View(context);
        // An empty footer as tall as the main tab height adds that much space after the last row.
        footerView.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.main_tab_height));
        mListView.addFooterView(footerView);


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // EventBus throws when a subscriber that is already registered is registered again, so the
        // call is wrapped and any exception is dropped.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }
        ChatNotifier chatNotifier = NotifyManager.getChatNotifier(getActivity());
        // Posted chat notifications are cleared before checkNotifications runs.
        chatNotifier.cancelAllNotifications();
        chatNotifier.checkNotifications();

        // Every resume reloads the list through the presenter; the result comes back through
        // onRecentLoaded.
        this.onRequestLoaded();
    }

    @Override
    public void onRequestLoaded() {
        // getHost is null while the fragment is not attached, so no load is started then.
        if (getHost() == null) {
            return;
        }
        if (mAdapter != null) {
            ((RequestFriendView) getPresenter()).loadRecentList();
        }
    }

    @Override
    public void onRequestAccepted(boolean isShow, String josnObj) {
        // Nothing is stored while the adapter is null; otherwise the flag is saved under a key
        // built from the given string and committed before the row changes.
        LogUtils.debugLink("VipBirthdayRed isShow "+isShow);
        if (mAdapter == null) {
            return;
        }
        MingleConfig.getInstance().putBoolean2("vip_user_birthday_red" + josnObj, isShow);
        MingleConfig.getInstance().commit();
        // Only the row the adapter finds for special type 6 gets its red dot updated, and only
        // that index is redrawn.
        RecentBean item = mAdapter.findSpecialItem(6);
        if (item != null) {
            item.setShowRed(isShow);
            int index = mAdapter.indexOfItem(item);
            mAdapter.notifyItemWhenIdle(index);
        }
    }

    /**
     * Chat types 3 and 6 are excluded; every other type, unknown ones included, counts as normal
     * and can get the long-press dialog.
     */
    static boolean isNormalChat(RecentBean info) {
        switch (info.getChatType()) {
            case 3:
            case 6:
                return false;
        }

        return true;
    }

    /**
     * Taps are ignored here; long presses build the per-chat options dialog.
     */
    BaseListAdapter.OnItemActionListener<RecentBean> itemListener = new BaseListAdapter.OnItemActionListener<RecentBean>() {
        @Override
        public void onItemClick(View view, final RecentBean bean) {
        }

        @Override
        public boolean onItemLongClick(final RecentBean bean) {
            final FragmentActivity activity = getSafeActivity();
            // No dialog is shown without a live activity, for a null bean, or for chat types 3 and
            // 6.
            if (activity == null || bean == null || !isNormalChat(bean)) {
                return false;
            }
            // Filled by buildOptionLabels with the flag of each label in display order; five slots
            // are enough for every flag in chatOptions.
            int[] options = new int[5];
            String[] items;
            boolean isTypeChatGroup = ChatIdUtil.isRoomId(bean.getUserName());
            boolean isTypeWXBot = bean.getChatType() == 4 || bean.getChatType() == 5;
            // Types 4 and 5 get only flag 32, the delete label.
            if (isTypeWXBot) {
                int cap = 32;
                items = buildOptionLabels(activity, cap, options);

            } else {
                boolean isTypeAlien = bean.getChatType() == 7;
                // Type 7, or a non-group chat whose user ContactLookup reports as offline, gets
                // delete plus whichever of pin or unpin applies.
                if (!isTypeAlien && !isTypeChatGroup && bean.getUserInfo() != null && ContactLookup.isOfflineUser(bean.getUserInfo())) {
                    isTypeAlien = true;
                }
                if (isTypeAlien) {
                    int cap = 32;
                    // Flag 2 offers pinning when the chat is not pinned, and flag 4 offers
                    // unpinning when it is.
                    boolean requestTop = !ChatSettings.isMsgTop(bean.getUserName());
                    if (requestTop) {
                        cap |= 2;
                    } else {
                        cap |= 4;
                    }
                    items = buildOptionLabels(activity, cap, options);

                } else {
                    boolean isTop = false;
                    boolean isMute;
                    // Only types 1 and 2 read the pin setting; any other type reaching here keeps
                    // isTop false and so is offered the pin option.
                    switch (bean.getChatType()) {
                        case 1:
                        case 2:
                            isTop = ChatSettings.isMsgTop(bean.getUserName());
                            break;
                        case 3:
                        case 6:
                            isTop = true;
                            break;
                    }
                    int cap = 0;
                    // Types 1 and 2 read the mute state from one of three lookups, chosen by
                    // whether the name is public, a FenneVan id or neither; types with no case
                    // count as muted and so are offered unmute.
                    switch (bean.getChatType()) {
                        case 1:
                        case 2:
                            if (ContactLookup.isPublicName(bean.getUserName())) {
                                isMute = ChatSettings.isPubUserFlagSet(bean.getPubUser());
                            } else if (ChatIdUtil.isFenneVanId(bean.getUserName())) {
                                isMute = FenneVanModule.isActiveMember(CoreModuleHolder.getInstance().getFenneVanModule()
                                        .findFenneVanByUserName(bean.getUserName()));
                            } else {
                                isMute = ChatSettings.isContactOrPubUser(bean.getUserName());
                            }
                            break;
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            isMute = false;
                            break;
                        default:
                            isMute = true;
                            break;
                    }
                    // Each pair adds exactly one flag and delete is always added, so this dialog
                    // shows three choices.
                    if (!isTop) {
                        cap |= 2;
                    } else {
                        cap |= 4;
                    }
                    if (!isMute) {
                        cap |= 8;
                    } else {
                        cap |= 16;
                    }
                    cap |= 32;
                    // Example: an unpinned, unmuted chat gives cap 2|8|32 = 42, so the labels are
                    // on-top, mute and delete, and options becomes 2, 8, 32, 0, 0.
                    items = buildOptionLabels(activity, cap, options);

                }
            }

            DialogUtils.createListDialog(activity, null, new ListAdapter2(activity, items, options), new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long optionId) {
                    // Rechecked when a row is picked, before the chosen flag is acted on.
                    if (isNormalChat(bean)) {
                        switch ((int) optionId) {
                            case 2:
                            case 4:
                                ((RequestFriendView) getPresenter()).removeRecent(bean);
                                mAdapter.sortItems();
                                break;
                            case 8:
                            case 16:
                                ((RequestFriendView) getPresenter()).addRecent(bean);
                                break;
                            case 32:
                                RequestFriendView presenter = (RequestFriendView) getPresenter();
                                // Delete records the state through the presenter, removes the row,
                                // then rechecks the empty state because this may have been the
                                // last row.
                                presenter.setRequestState(bean.getUserName(), bean.getChatType());
                                int itemIndex = mAdapter.indexOfItem(bean);
                                mAdapter.removeItem(itemIndex);
                                presenter.hideEmpty();
                                updateEmptyState();
                                break;
                            default:
                                break;
                        }
                    }
                }
            }).show();

            return false;
        }
    };

    /**
     * Walks chatOptions in order and, for each flag set in cap, adds its label and writes the flag
     * to the next slot of buffer, so labels and buffer line up by index. Example: cap 42 yields
     * three labels and a buffer starting 2, 8, 32. buffer must have a slot for every set flag;
     * slots past the last written one keep their earlier values.
     */
    private static String[] buildOptionLabels(Context context, int cap, int[] buffer) {
        List<String> items = new ArrayList<String>();
        int bufid = 0;
        for (int[] x : chatOptions) {
            if ((cap & x[0]) != 0) {
                items.add(context.getString(x[1]));
                buffer[bufid++] = x[0];
            }
        }
        return items.toArray(new String[items.size()]);
    }

    @Override
    public void onRequestCount(int count, long productId) {
        // The waiting dialog is closed before any branch runs.
        showWaitingDialog(false);
        // 0 opens the union profile for productId, -44 shows a not-found dialog, and every other
        // value goes to the shared error toast.
        if (count == 0) {
            IggAgent.getInstance().onEvent("05010102");
            UnionProfileLauncher.open(getSafeActivity(), productId);
        } else {
            if (count == -44) {
                DialogUtils.createMessageDialog(getSafeActivity(), R.string.group_msg_txt_notfoundtips,
                        R.string.btn_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
            } else {
                ErrorMessages.tryShowErrorToast(count);
            }
        }
    }

    @Override
    public void onRequestRemoved(String userName) {
        ToastUtil.showToast(userName);
    }

    @Override
    public void onScrollTo(int scene) {
        // Scenes 5000, 115 and 105 each log their own event; every scene, logged or not, is then
        // passed to ChatActionRouter.
        if (scene == 5000) {
            IggAgent.getInstance().onEvent("01010062");
        } else if (scene == 115) {
            IggAgent.getInstance().onEvent("01010063");
        } else if (scene == 105) {
            IggAgent.getInstance().onEvent("01010064");
        }
        ChatActionRouter.route(getSafeActivity(), scene, null, null);
    }

    @Override
    public void onRecentTopClick() {
        UnionSuggestionsActivity.launch(getSafeActivity());
    }

    @Override
    public void onRecentTopClose() {
        AskBeCommentedActivity.start(getSafeActivity());
        // The chat-type 4 new count is cleared after the screen is launched.
        CoreModuleHolder.getInstance().getRecentMsgModule().clearNewCountByChatType(4);
    }

    @Override
    public void onFriendRequestsClick() {
        IggAgent.getInstance().onEvent("01010050");
        LiveNotificationActivity.launch(getSafeActivity());
        // The chat-type 5 new count is cleared after the screen is launched.
        CoreModuleHolder.getInstance().getRecentMsgModule().clearNewCountByChatType(5);
    }

    @Override
    public void onFriendRequestsClose() {
        VipUserBirthdayReminderActivity.start(getSafeActivity());
    }

    @Override
    public void onJoinGroup(String groupId, String grouName) {
        ChatLauncher.openChatWithNickName(getSafeActivity(), groupId, grouName);
        // The chat opens first; the event logged then depends on whether the current account has a
        // member record in the room parsed from groupId.
        if (CoreModuleHolder.getInstance().getGroupModule().getGroupMember(ChatIdUtil.parseRoomId(groupId),
                CoreModuleHolder.getInstance().getAccountModule().getUserName(), false) != null) {
            IggAgent.getInstance().onEvent("01010015");
        } else {
            IggAgent.getInstance().onEvent("01010016");
        }
    }

    @Override
    public void onItemAction(RecentBean bean, String userName, String username) {
        // When setRequestRead returns true the chat opens on the admin channel name with the two
        // given names; when it returns false the unread count is cleared and the list reloaded
        // instead.
        if (((RequestFriendView) getPresenter()).setRequestRead(bean.getUserName(), false)) {
            String adminChannelUsername = bean.getAdminChannelUsername();
            ChatLauncher.openChatWithAtMessage(getSafeActivity(), adminChannelUsername, userName, username);
            CoreModuleHolder.getInstance().getUnionManager();
            if (UnionModule.isUnionUserName(bean.getUserName())) {
                IggAgent.getInstance().onEvent("01010014");
            }
        } else {
            CoreModuleHolder.getInstance().getRecentMsgModule().clearUnreadCount(bean.getUserName());
            onRequestLoaded();
        }
    }

    @Override
    public void onItemDelete(RecentBean bean) {
        // Same split as onItemAction, but the chat opens without the two names, and names that are
        // not union names log a separate event.
        if (((RequestFriendView) getPresenter()).setRequestRead(bean.getUserName(), false)) {
            String adminChannelUsername = bean.getAdminChannelUsername();
            ChatLauncher.openChatWithNickName(getSafeActivity(), adminChannelUsername, null);
            CoreModuleHolder.getInstance().getUnionManager();
            if (UnionModule.isUnionUserName(bean.getUserName())) {
                IggAgent.getInstance().onEvent("01010014");
            } else {
                IggAgent.getInstance().onEvent("01010017");
            }
        } else {
            CoreModuleHolder.getInstance().getRecentMsgModule().clearUnreadCount(bean.getUserName());
            onRequestLoaded();
        }
    }

    @Override
    public void onRemoveGroup(String userName, String title) {
        FragmentActivity activity = getSafeActivity();
        if (activity == null) {
            return;
        }
        // Service names open their chat before setRequestRead is asked. Otherwise a false result
        // clears unread and reloads, and a true result picks a screen by id kind, tested in order:
        // game room, chat room, group, FenneVan, and the profile page for anything else.
        if (ContactLookup.isServiceName(userName)) {
            ChatLauncher.openChat(getSafeActivity(), userName);
        } else if (!((RequestFriendView) getPresenter()).setRequestRead(userName, true)) {
            CoreModuleHolder.getInstance().getRecentMsgModule().clearUnreadCount(userName);
            onRequestLoaded();
        } else if (ChatIdUtil.isGameRoomId(userName)) {
            GameRoomProfileActivity.start(activity, ChatIdUtil.parseRoomId(userName));
        } else if (ChatIdUtil.isChatRoomId(userName)) {
            UnionProfileLauncher.open(activity, ChatIdUtil.parseRoomId(userName));
        } else if (ChatIdUtil.isGroupId(userName)) {
            DiscussionGroupSettingActivity.start(activity, userName);
        } else if (ChatIdUtil.isFenneVanId(userName)) {
            ChatLauncher.openChatWithNickName(getSafeActivity(), userName, null);
        } else {
            ProfileRouter.openProfile(activity, userName, 125, "");
        }

    }

    final void updateEmptyState() {
        // 无消息的情况
        if (mAdapter != null && mAdapter.getCount() == 0) {
            // The placeholder shows only when the adapter is empty and the presenter reports both
            // a zero request count and an empty request list; every other path falls through and
            // shows the list.
            RequestFriendView requestPresenter = (RequestFriendView) getPresenter();
            long requestCount = requestPresenter.getRequestCount();
            int requestListCount = requestPresenter.getRequestList().size();
            long unionCount = CoreModuleHolder.getInstance().getUnionManager().getUnionCount();
            if (requestCount == 0 && requestListCount == 0) {
                // 初始化空视图
                if (mEmptyLayout == null && mViewStub != null) {
                    mEmptyLayout = (RecentMsgEmptyLayout)SkinUtils.inflateStub(mViewStub);
                    // A ViewStub can be inflated only once, so clearing the reference keeps later
                    // calls from inflating it again.
                    mViewStub = null;
                    // The skin handler builds the empty image from the skin resources for
                    // ic_no_data_global and shows it with the no-message text; views of any other
                    // type are skipped.
                    SkinUtils.wrapViewForContext(mEmptyLayout)
                            .addAttr(new SkinAttrHandler(R.drawable.ic_no_data_global, "drawable") {
                                @Override
                                public void apply(View view, List<SkinAttr> attrs, SkinResourceAccess resourceAccess) {
                                    if(!(view instanceof RecentMsgEmptyLayout))return;
                                    RecentMsgEmptyLayout recentMsgEmptyLayout = (RecentMsgEmptyLayout)view;
                                    Drawable emptyImg = createDrawable(attrs, resourceAccess);
                                    recentMsgEmptyLayout.noDataView.showNoData(emptyImg,recentMsgEmptyLayout.getContext().getString(R.string.message_txt_null));
                                }
                            },true);
                    mEmptyLayout.setRecentMsgEmptyLayoutListener(new RecentMsgEmptyLayout.EmptyActionListener() {
                        @Override
                        public void onAddContactClick(View view) {
                            SearchContactActivity.startWithType(getSafeActivity(), -1);
                        }

                        @Override
                        public void onCreateUnionClick(View view) {
                            CreateUnionActivity.startSelectGame(getSafeActivity());
                        }

                        @Override
                        public void onBindGamesClick(View view) {
                            ManualBindGamesActivity.start(getSafeActivity());
                        }

                        @Override
                        public void onScanClick(View view) {
                            CaptureActivity.startWithSource(getSafeActivity(), 1, false);
                        }

                        @Override
                        public void onRequestClick(View view, long requestCount) {
                            // The waiting dialog opened here is closed in onRequestCount.
                            showWaitingDialog(true);
                            ((RequestFriendView) getPresenter()).setRequestCount(requestCount);
                        }

                        // The layout's own buttons: find union binds games and delete scans, as
                        // recent.chat.RecentEmptyActionListener pairs them; search looks the typed id up.
                        @Override
                        public void onFindUnionClick(View view) {
                            onBindGamesClick(view);
                        }

                        @Override
                        public void onDeleteClick(View view) {
                            onScanClick(view);
                        }

                        @Override
                        public void onSearch(View view, long searchValue) {
                            // The numeric value is passed to the contact search as text.
                            SearchContactActivity.startWithWord(getSafeActivity(), String.valueOf(searchValue));
                        }
                    });
                }

                // With no unions the no-union layout replaces the no-data view and the list itself
                // is hidden; with unions the no-data view shows and the list keeps its current
                // visibility.
                if (unionCount == 0) {
                    mEmptyLayout.noUnionLayout.setVisibility(View.VISIBLE);
                    mEmptyLayout.noDataView.setVisibility(View.GONE);
                    mEmptyLayout.setVisibility(View.VISIBLE);
                } else {
                    mEmptyLayout.noUnionLayout.setVisibility(View.GONE);
                    mEmptyLayout.noDataView.setVisibility(View.VISIBLE);
                    mEmptyLayout.setVisibility(View.VISIBLE);
                }

                if (unionCount == 0) {
                    mListView.setVisibility(View.GONE);
                }
                return;
            }
        }
        // Reached when the list has rows, when there are requests, or while the adapter is still
        // null.
        if (mEmptyLayout != null) {
            mEmptyLayout.setVisibility(View.GONE);
        }
        if (mListView != null) {
            mListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Matches the register call in onResume, so events arrive only while the fragment is
        // resumed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // EventBus only logs a warning for a subscriber it does not hold, so this second
        // unregister after onPause does not throw.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; only events with towards 0 and action 1000001, 1000002 or
     * 1000004 redraw the rows and recheck the empty state, and all others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RedCnt redCnt) {
        switch (redCnt.towards) {
            case 0:
                switch (redCnt.action) {
                    case 1000001:
                    case 1000002:
                    case 1000004:
                        if (mAdapter != null) {
                            mAdapter.notifyDataChangedWhenIdle();
                        }
                        updateEmptyState();

                        break;
                }
                break;
        }
    }

}
