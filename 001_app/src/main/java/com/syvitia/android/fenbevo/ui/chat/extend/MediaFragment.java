/*
 * Chat extension panel that shows a chat's media items as pages of a ViewPager with a circle
 * indicator and dispatches each tap by the item's type. The items include album, camera, video,
 * contact card, location, calls, room alarms, meetings, dice and popups. The handlers read chatId,
 * chatBottomListener and bottomCallback, which are package fields not set in this class.
 * setRedDotCount pushes badge counts, and refreshMedia builds the item model once, drops hideTypes
 * and hands the list to the pager adapter. Most actions start another activity for a result on the
 * host activity or open a dialog whose MediaFragment$N listener calls back into this fragment's
 * fields.
 */
package com.syvitia.android.fenbevo.ui.chat.extend;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.adapter.GameToolAdapter;
import com.syvitia.android.fenbevo.adapter2.MediaGridAdapter;
import com.syvitia.android.fenbevo.adapter2.MediaPagerAdapter;
import com.syvitia.android.fenbevo.ui.activities.UnionActiviesListActivity;
import com.syvitia.android.fenbevo.ui.chat.ChatSkinFragment;
import com.syvitia.android.fenbevo.ui.chat.extend.dicegame.DiceGameActivity;
import com.syvitia.android.fenbevo.ui.chat.model.MediaItemBean;
import com.syvitia.android.fenbevo.ui.chat.voice.call2.VoipCallPresenter;
import com.syvitia.android.fenbevo.ui.chat.warchannel.WarVoiceLauncher;
import com.syvitia.android.fenbevo.ui.chat.warchannel.presenter2.WarChannelPresenter;
import com.syvitia.android.fenbevo.ui.collection.CollectionActivity;
import com.syvitia.android.fenbevo.ui.photo.SelectAlbumActivity;
import com.syvitia.android.fenbevo.ui.union.UnionDialogNoticeEditActivity;
import com.syvitia.android.fenbevo.ui.video.SelectVideoActivity;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.request.CheckUserOperateTimesRequest;
import com.syvitia.android.im.core.response.CheckUserOperateTimesResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.AppConfig;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.skin.SkinUtils;
import com.syvitia.app.framework.lm.ui.media.MediaPicker;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.live.ui.live.FloatWindowVoiceManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.GameAssistantInfo;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.module.gameroom.GameRoomModule;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.module.union.ChatRoomHelper;
import com.syvitia.im.core.module.union.UnionModule;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.ScreenUtil;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.union.member.AlarmDialog;

public class MediaFragment extends ChatSkinFragment {
    private ViewPager viewPager;
    private CirclePageIndicator indicator;
    MediaPagerAdapter adapter;
    /**
     * Item model created lazily by ensureMediaItemBean; its list is what the pager and the popups
     * show.
     */
    MediaItemBean mItems;

    private VoiceCallDialog voiceCallDialog;
    String chatId;
    ChatBottomFragment.PanelListener chatBottomListener;
    ChatBottomFragment.InputCallback bottomCallback;

    /**
     * Badge counts keyed by item type, stored by setRedDotCount. It is also passed to
     * initMediaData and getMiniGameList, so it is still null there if no counts arrived before the
     * first refresh.
     */
    private android.support.v4.util.ArrayMap<Integer, Integer> mediaMap;

    private final String tempName = "tempname@123";
    /**
     * Blocks requestSpeak from starting a second quota check; it is cleared on every exit path
     * after being set.
     */
    private boolean isRequestingSpeak;

    /**
     * Rate-limit state for the type 12 item: lastSendTime opens a five-second window and sendCount
     * counts taps accepted within it.
     */
    public long lastSendTime;
    public int sendCount;

    /**
     * Both popups are created on first use and then reused; onPause closes them.
     */
    private GameAssistantPopup mGameAssistantPopup;
    private ChatExtendPopup mChatExtendPopup;

    /**
     * Item types to drop from the panel; refreshMedia applies them each time it runs.
     */
    final List<Integer> hideTypes = new ArrayList<Integer>();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_media, container, false);

        viewPager = (ViewPager) view.findViewById(R.id.pager);
        indicator = (CirclePageIndicator) view.findViewById(R.id.indicator);
        indicator.setExtraSpacing(getResources().getDimensionPixelOffset(R.dimen.MiniMiddleNargin));

        // Tints the indicator for the current skin, since the indicator is created from the layout
        // and not styled by the skin host otherwise.
        SkinUtils.applyPageIndicator(indicator, skinHost);

        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshMedia();
    }

    public final void refreshMedia() {
        // Returns early while the fragment is not attached, because the adapter needs the layout
        // inflater and the pager views.
        if (getHost() == null) {
            return;
        }
        ensureMediaItemBean();
        // Removal runs on every refresh, so types added to hideTypes later also disappear.
        mItems.removeHideItems(hideTypes);

        // The adapter and indicator are wired only once; later refreshes swap the item list into
        // the existing adapter.
        if (adapter == null) {
            adapter = new MediaPagerAdapter(mItems.getMediaItems(), getLayoutInflater(), skinHost);
            adapter.mediaClickListener = mediaClickListener;
            viewPager.setAdapter(adapter);
            indicator.setViewPager(viewPager);
        } else {
            adapter.updateMediaItems(mItems.getMediaItems());
        }
        // With a single page the indicator is hidden, since there is nothing to page between.
        if (adapter.getCount() == 1) {
            indicator.setVisibility(View.GONE);
        } else {
            indicator.setVisibility(View.VISIBLE);
        }
    }

    final void ensureMediaItemBean() {
        // Builds the model only once, so the room check and badge map in effect at that first call
        // decide the initial items.
        if (mItems == null) {
            mItems = new MediaItemBean();
            mItems.initMediaData(this.mediaMap, ChatIdUtil.isRoomId(chatId));
        }
    }

    /**
     * This listener serves both the pager adapter and the mini-game popup, so a mini-game item
     * tapped in the popup comes back here under its own type.
     */
    private MediaPagerAdapter.OnMediaItemClickListener mediaClickListener = new MediaPagerAdapter.OnMediaItemClickListener() {

        @Override
        public void onMediaItemClick(View view, final MediaItemBean itemBean) {
            // Any red dot is cleared before the action runs, even when the action then refuses.
            clearRedots(itemBean, view);
            switch (itemBean.mType) {
                case 0:
                    if (chatBottomListener != null) {
                        ChatBottomFragment.PanelListener listener = chatBottomListener;
                    }
                    openAlbum();
                    break;

                case 1:
                    // The camera writes a temporary file, so capture is refused when
                    // DeviceUtil.isSdCardSpaceEnough(500L) reports too little room.
                    if (!DeviceUtil.isSdCardSpaceEnough(500L)) {
                        ToastUtil.showToast(R.string.msg_sdcard_no_space);
                        break;
                    }
                    // A running VoIP call blocks the camera; checkVoiceBusy has already shown its
                    // notice.
                    if (checkVoiceBusy()) {
                        break;
                    }
                    // An open war channel also blocks the camera, with a notice instead.
                    if (WarChannelPresenter.getInstance().isCreated) {
                        DialogUtils.createResMessageDialog(getSafeActivity(), R.string.groupchat_warchannel_txt_usvoicetips, R.string.btn_ok, null).show();
                    } else {
                        if (chatBottomListener != null) {
                            ChatBottomFragment.PanelListener listener = chatBottomListener;
                        }
                        // A floating voice window is removed before the camera activity takes the
                        // screen.
                        if (FloatWindowVoiceManager.isWindowShowing()) {
                            FloatWindowVoiceManager.removeWindow(getSafeActivity());
                        }
                        openCamera();
                    }
                    break;

                case 2:
                    openVideo();
                    break;

                case 3:
                    if (chatBottomListener != null) {
                        ChatBottomFragment.PanelListener listener = chatBottomListener;
                    }
                    openContactCard();
                    break;

                case 4: {
                    LogUtils.debug("log", "locationFlow");
                    Intent i = new Intent();
                    i.setClass(getSafeActivity(), ShareLocationActivity.class);
                    // The result arrives on the host activity under request code 11.
                    getSafeActivity().startActivityForResult(i, 11);
                    IggAgent.getInstance().onEvent("01010025");

                    break;
                }

                case 7: {
                    // The dialog is reused across clicks, so targetId is reassigned before every
                    // show.
                    if (voiceCallDialog == null) {
                        voiceCallDialog = new VoiceCallDialog(getSafeActivity());
                    }
                    voiceCallDialog.targetId = chatId;
                    voiceCallDialog.show();
                    break;
                }

                case 8: {
                    // The local chatId shadows the field. An admin channel id is mapped to its
                    // room user name before the room id is parsed, so the union checks use the
                    // real room.
                    String chatId = MediaFragment.this.chatId;
                    final String targetUsername = resolveChatId(chatId);
                    final long arg = ChatIdUtil.parseRoomId(targetUsername);
                    // A user who belongs to an existing union but is not its admin gets error
                    // -324. Anyone else sees the war alarm dialog, including when no union
                    // matches.
                    boolean flag = CoreModuleHolder.getInstance().getUnionModule().hasUnion(arg);
                    if (flag && !CoreModuleHolder.getInstance().getUnionModule().isUnionAdmin(arg, getCurrentUserName())) {
                        ErrorMessages.tryShowErrorToast(-324);
                    } else {
                        AlarmDialog.showAlarm(getActivity(), R.drawable.ic_war_dialog_head, R.drawable.btn_general_warning_selector_twocorner, getString(R.string.group_chat_txt_waralarm), new int[]{R.string.group_chat_waralarm_txt_funtips, R.string.group_chat_waralarm_txt_funtips2, R.string.group_chat_waralarm_txt_funtips4}, R.string.group_chat_waralarm_btn_confirm, R.string.group_chat_waralarm_btn_choosemember, 0, new MediaFragment$7(MediaFragment.this, targetUsername, arg));
                    }
                    break;
                }

                case 9:
                    AlarmDialog.showSimpleAlarm(getActivity(), R.drawable.ic_fire_dialog_head, getString(R.string.group_chat_txt_warfire), new int[]{R.string.group_chat_warfire_txt_funtips, R.string.group_chat_warfire_txt_funtips2}, R.string.group_chat_warfire_btn_confirm, 0, new MediaFragment$6(MediaFragment.this));
                    // Marks the fire item as used in MingleConfig; commit persists the flag.
                    MingleConfig.getInstance().putBoolean2("used_fire", true);
                    MingleConfig.getInstance().commit();
                    break;

                case 10: {
                    CoreModuleHolder.getInstance().getUnionModule();
                    long groupId = 0;
                    // groupId stays 0 for chats that are neither union nor game room, and then no
                    // activity list opens.
                    if (UnionModule.isUnionUserName(chatId)) {
                        UnionInfo unionInfo = CoreModuleHolder.getInstance().getUnionModule().getUnionInfoByUserName(chatId);
                        if (unionInfo != null) {
                            groupId = unionInfo.getUnionId();
                        }
                    } else {
                        CoreModuleHolder.getInstance().getGameRoomModule();
                        if (GameRoomModule.isGameRoomId(chatId)) {
                            groupId = CoreModuleHolder.getInstance().getGameRoomModule().getGameRoomByName(chatId).getRoomId();
                        }
                    }
                    if (groupId != 0) {
                        UnionActiviesListActivity.start(getActivity(), groupId);
                    }
                    break;
                }

                case 11: {
                    IggAgent.getInstance().onEvent("04020301");
                    // Only admins may open or close a meeting. A non-admin gets one of two
                    // messages, depending on whether the room is flagged.
                    if (!isAdmin()) {
                        if (!ChatRoomHelper.isRoomFlagged(chatId)) {
                            ToastUtil.showToast(R.string.group_meeting_msg_notallowed);
                        } else {
                            ToastUtil.showToast(R.string.group_meeting_msg_notallowed2);
                        }

                        break;
                    }

                    String warChannelId = getWarChannelId(chatId);
                    // An empty id or "0" means no war channel is running.
                    if (TextUtils.isEmpty(warChannelId) || warChannelId.equals("0")) {
                        // 未被开启（未开启过）
                        if (ChatRoomHelper.isRoomFlagged(chatId)) {
                            DialogUtils.createNoticeResDialog(getContext(), R.string.group_meeting_ask_shut1, R.string.btn_ok, R.string.btn_cancel, new MediaFragment$4(MediaFragment.this), null)
                                    .show();
                        } else {
                            AlarmDialog.showSimpleAlarm(getActivity(), R.drawable.ic_waitimemeet_dialog_head, getString(R.string.group_meeting_btn_start), new int[] {R.string.group_meeting_txt_intro1, R.string.group_meeting_txt_intro2}, R.string.group_meeting_btn_star2, 0, new MediaFragment$5(MediaFragment.this));
                        }
                    } else {
                        // 已被开启（已开启过）
                        String closeMsg = getString(R.string.groupchat_meeting_txt_manchanneltips);
                        if (isAdmin()) {
                            DialogUtils.createNoticeDialog(getContext(), closeMsg, R.string.btn_ok, R.string.btn_cancel, new MediaFragment$3(MediaFragment.this, warChannelId, false), null).show();
                        } else {
                            ToastUtil.showToast(R.string.groupchat_warchannel_txt_beusedtips);
                        }
                    }
                    break;
                }

                case 12: {
                    // allow one send per five-second window
                    long currentTimeMillis = System.currentTimeMillis();
                    boolean canSend;
                    // Example: a first tap at time T lies outside the old window, so it resets
                    // lastSendTime to T with sendCount 1. A tap at T+3000 falls inside the window
                    // with sendCount 1 and is refused. A tap at T+5000 is no longer under 5000 ms
                    // and opens a new window.
                    if (currentTimeMillis - lastSendTime < 5000L) {
                        if (sendCount > 0) {
                            ToastUtil.showToast(R.string.err_txt_sendmsgtoofast);
                            canSend = false;
                        } else {
                            sendCount++;
                            canSend = true;
                        }
                    } else {
                        lastSendTime = currentTimeMillis;
                        sendCount = 1;
                        canSend = true;
                    }
                    if (canSend) {
                        IggAgent.getInstance().onEvent("01010048");
                        bottomCallback.onVoiceModeOpen();
                        // The item can also be tapped from the mini-game popup, so that popup is
                        // closed after the action.
                        if (mChatExtendPopup != null) {
                            mChatExtendPopup.dismissPopup();
                        }
                    }
                    break;
                }

                case 13: {
                    IggAgent.getInstance().onEvent("01080101");
                    if (checkVoiceBusy()) {
                        break;
                    }
                    // In a flagged room only an admin may start a meeting, after confirming.
                    // Otherwise the user joins the running channel or starts a new one.
                    if (ChatRoomHelper.isRoomFlagged(chatId)) {
                        if (isAdmin()) {
                            String manMsg = getString(R.string.groupchat_warchannel_txt_manmeettips);
                            DialogUtils.createNoticeDialog(getContext(), manMsg, R.string.btn_ok, R.string.btn_cancel, new MediaFragment$2(MediaFragment.this), null).show();
                        } else {
                            ToastUtil.showToast(R.string.groupchat_warchannel_txt_meettips);
                        }
                    } else {
                        String warChannelId = getWarChannelId(chatId);
                        if (TextUtils.isEmpty(warChannelId) || warChannelId.equals("0")) {
                            // With no running channel, a new one starts with just the current
                            // user, listed as "name#".
                            StringBuilder param = new StringBuilder();
                            param.append(CoreModuleHolder.getInstance().getAccountModule().getUserName());
                            param.append("#");
                            WarVoiceLauncher.startWithUserList(getSafeActivity(), param.toString(), chatId);
                        } else {
                            // 自动参与开启的战时频道
                            WarVoiceLauncher.startWithChannelId(getContext(), warChannelId, chatId);
                        }
                    }
                    break;
                }

                case 14:
                    requestSpeak();
                    break;

                case 15:
                    IggAgent.getInstance().onEvent("04020532");
                    CollectionActivity.launchForResult(getSafeActivity(), chatId, 25);
                    break;

                case 16: {
                    IggAgent.getInstance().onEvent("01010056");
                    // itemBean.num, which setRedDotCount fills from the badge map, is passed on to
                    // the dice screen along with the room id.
                    DiceGameActivity.start(getSafeActivity(), ChatIdUtil.parseRoomId(chatId), itemBean.num);
                    if (mChatExtendPopup != null) {
                        mChatExtendPopup.dismissPopup();
                    }
                    break;
                }

                case 33: {
                    // game assistant tools popup above the clicked item
                    if (mGameAssistantPopup == null) {
                        mGameAssistantPopup = new GameAssistantPopup(chatId, getLayoutInflater(), skinHost);
                    }
                    GameAssistantPopup popup = mGameAssistantPopup;
                    MediaItemBean itemsBean = mItems;
                    // The content is inflated on every tap, and a new PopupWindow replaces the
                    // previous one at full screen width and wrap-content height (-2).
                    View contentView = popup.inflater.inflate(R.layout.layout_popup_game_tools, null);
                    int[] location = new int[2];
                    View parent = (View) view.getParent();
                    parent.getLocationOnScreen(location);
                    View arrowView = contentView.findViewById(R.id.iv_arrow);
                    arrowView.measure(0, 0);
                    // Centres the arrow under the tapped cell: the cell's screen left plus half
                    // the spare width. Example: a cell at x 300 and 180 wide with a 20-wide arrow
                    // gives 300 + 80 = 380.
                    int arrowLeft = location[0] + (parent.getWidth() - arrowView.getMeasuredWidth()) / 2;
                    popup.popupWindow = new PopupWindow(contentView, ScreenUtil.getScreenWidth(), -2, true);
                    GridView toolsGrid = (GridView) contentView.findViewById(R.id.gv_tools);
                    long gameId;
                    // The game id comes from the union or game room behind the chat. A missing
                    // record or any other id gives 0, and then no popup is shown.
                    if (ChatIdUtil.isChatRoomId(popup.targetName)) {
                        UnionInfo unionInfo = CoreModuleHolder.getInstance().getUnionModule().getUnionInfoByUserName(popup.targetName);
                        if (unionInfo != null) {
                            gameId = unionInfo.getIGameBelong();
                        } else {
                            gameId = 0L;
                        }
                    } else if (ChatIdUtil.isGameRoomId(popup.targetName)) {
                        GameRoomInfo roomInfo = CoreModuleHolder.getInstance().getGameRoomModule().getGameRoomByName(popup.targetName);
                        if (roomInfo != null) {
                            gameId = roomInfo.getIGameBelong();
                        } else {
                            gameId = 0L;
                        }
                    } else {
                        gameId = 0L;
                    }
                    if (gameId != 0L) {
                        // Assistants are fetched once and cached on the model; a null or empty
                        // list shows nothing.
                        List<GameAssistantInfo> gameAssistantInfos = itemsBean.getGameAssistantInfos();
                        if (gameAssistantInfos == null) {
                            gameAssistantInfos = CoreModuleHolder.getInstance().getGameAssistantManager()
                                    .getMyAssistantsForGame(gameId, MingleConfig.getLanguageOrDefault());
                            itemsBean.setGameAssistantInfos(gameAssistantInfos);
                        }
                        if (gameAssistantInfos != null && gameAssistantInfos.size() != 0) {
                            // Rows are (n + 1) / 4 + 1, capped at 4. Example: 6 assistants give 7
                            // / 4 + 1 = 2 rows, while 15 give 5 rows, capped to 4.
                            int rowCount = (gameAssistantInfos.size() + 1) / 4 + 1;
                            if (rowCount > 4) {
                                rowCount = 4;
                            }
                            ViewGroup.LayoutParams gridParams = toolsGrid.getLayoutParams();
                            // Height is two 18dp parts, plus 46dp per row, plus 19dp per gap
                            // between rows. Example: 2 rows give 36 + 92 = 128, then one gap adds
                            // 19, for 147dp in pixels.
                            int gridHeight = ScreenUtil.dpToPx(18.0F) * 2 + ScreenUtil.dpToPx(46.0F) * rowCount;
                            rowCount--;
                            gridParams.height = rowCount * ScreenUtil.dpToPx(19.0F) + gridHeight;
                            ((ViewGroup.MarginLayoutParams) arrowView.getLayoutParams()).leftMargin = arrowLeft;
                            Context context = view.getContext();
                            GameToolAdapter toolAdapter = new GameToolAdapter(context, gameAssistantInfos);
                            toolsGrid.setAdapter(toolAdapter);
                            toolsGrid.setOnItemClickListener(new GameAssistantPopup$1(popup, itemsBean, context, toolAdapter));
                            popup.popupWindow.setTouchable(true);
                            popup.popupWindow.setOutsideTouchable(true);
                            popup.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                            popup.popupWindow.setAnimationStyle(R.style.animation_pophint);
                            popup.popupWindow.setOnDismissListener(new GameAssistantPopup$2(popup));
                            contentView.measure(0, 0);
                            // Gravity 0 with y set to the cell's top minus the measured popup
                            // height places the popup just above the tapped row.
                            popup.popupWindow.showAtLocation(view, 0, 0, location[1] - contentView.getMeasuredHeight());
                        }
                    }
                    break;
                }

                case 34: {
                    // mini game popup above the clicked item
                    if (mChatExtendPopup == null) {
                        mChatExtendPopup = new ChatExtendPopup(getSafeActivity(), getLayoutInflater(), skinHost);
                        // The popup reports taps on its items back to this same listener, so mini
                        // games go through the switch above.
                        mChatExtendPopup.presenter = mediaClickListener;
                    }
                    ChatExtendPopup popup = mChatExtendPopup;
                    // The list is rebuilt from the badge map and chat id on each tap.
                    List<MediaItemBean> miniGameList = mItems.getMiniGameList(mediaMap, chatId);
                    View contentView = popup.inflater.inflate(R.layout.layout_popup_chat_mini_game, null);
                    int[] location = new int[2];
                    View parent = (View) view.getParent();
                    parent.getLocationOnScreen(location);
                    View arrowView = contentView.findViewById(R.id.iv_arrow);
                    GridView toolsGrid = (GridView) contentView.findViewById(R.id.gv_tools);
                    arrowView.measure(0, 0);
                    int arrowLeft = (parent.getWidth() - arrowView.getMeasuredWidth()) / 2 + location[0];
                    popup.popupWindow = new PopupWindow(contentView, ScreenUtil.getScreenWidth(), -2, true);
                    int size = miniGameList.size();
                    if (size > 0) {
                        // Each mini game takes a quarter of the screen width, and the grid is
                        // centred under the tapped cell. Example: a 1080 screen with 2 games gives
                        // width 540 and a left margin of cell left + (cell width - 540) / 2. With
                        // no games the layout is left as inflated.
                        int gridWidth = ScreenUtil.getScreenWidth() / 4 * size;
                        ViewGroup.MarginLayoutParams gridParams = (ViewGroup.MarginLayoutParams) toolsGrid.getLayoutParams();
                        gridParams.width = gridWidth;
                        gridParams.leftMargin = (parent.getWidth() - gridWidth) / 2 + location[0];
                        toolsGrid.setNumColumns(size);
                    }
                    ((ViewGroup.MarginLayoutParams) arrowView.getLayoutParams()).leftMargin = arrowLeft;
                    MediaGridAdapter gridAdapter = new MediaGridAdapter(miniGameList, popup.inflater, popup.callback);
                    toolsGrid.setAdapter(gridAdapter);
                    gridAdapter.clickListener = popup.presenter;
                    popup.popupWindow.setTouchable(true);
                    popup.popupWindow.setOutsideTouchable(true);
                    popup.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                    popup.popupWindow.setAnimationStyle(R.style.animation_pophint);
                    popup.popupWindow.setOnDismissListener(new ChatExtendPopup$1(popup));
                    contentView.measure(0, 0);
                    popup.popupWindow.showAtLocation(view, 0, 0, location[1] - contentView.getMeasuredHeight());
                    break;
                }

                default:
                    break;
            }
        }
    };

    /**
     * Stores the badge map, and once the model exists copies each item's count into num before
     * refreshing. Types missing from the map keep their previous count. Before the model exists
     * the map is only kept for initMediaData.
     */
    public final void setRedDotCount(android.support.v4.util.ArrayMap<Integer, Integer> mediaMap) {
        this.mediaMap = mediaMap;
        if (mItems != null) {
            List<MediaItemBean> items = mItems.getMediaItems();
            for (MediaItemBean itemBean : items) {
                Integer i = mediaMap.get(itemBean.mType);
                if (i != null) {
                    itemBean.num = i.intValue();
                }

            }
            refreshMedia();
        }
    }

    /**
     * Only items with a non-zero redotsId are marked read through getDravavikManager. The passed
     * view is hidden when it is not null.
     */
    public static void clearRedots(MediaItemBean itemBean, View dotView) {
        if (itemBean.redotsId != 0) {
            CoreModuleHolder.getInstance().getDravavikManager().markDravavikRead(itemBean.redotsId);
            itemBean.isRedots = false;
            if (dotView != null) {
                dotView.setVisibility(View.GONE);
            }
        }
    }

    private static String getCurrentUserName() {
        return CoreModuleHolder.getInstance().getAccountModule().getUserName();
    }

    public final void openCamera() {
        // The camera app writes the photo to a fixed temp path, so each capture overwrites the
        // last. The result comes back on the host activity with request code 21.
        final File imageFile = new File(getTempImagePath());
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("output", Uri.fromFile(imageFile));
        intent.putExtra("android.intent.extra.videoQuality", 100);
        getSafeActivity().startActivityForResult(intent, 21);

        IggAgent.getInstance().onEvent("01010019");
    }

    public static String getTempImagePath() {
        return FileStorage.getTempDir() + "/" + "chat_image_msg_temp.jpg";
    }

    public final void openAlbum() {
        // Picker state is reset so that no selection carries over from an earlier album session.
        MediaPicker.getInstance().reset();
        SelectAlbumActivity.startAlbumWithOptions(getSafeActivity(), 22, AppConfig.maxRetryCount, true, true, true);

        IggAgent.getInstance().onEvent("01010018");
    }

    public final void openVideo() {
        // The video key combines a prefix, the current user, the chat id and the current time, so
        // each selection gets a distinct key.
        final String tmpVideoPath = ChatMsgHelper.buildKey("IGG_VIDEO", MediaFragment.getCurrentUserName(), chatId, System.currentTimeMillis());
        SelectVideoActivity.startVideoSelectWithOptions(getSafeActivity(), tmpVideoPath, 4, true, 50L, false, "extrs_source_chat", true);

        IggAgent.getInstance().onEvent("01010020");
    }

    public final void openContactCard() {
        // Request code 24; the flag tells the picker whether the chat id is a public name.
        ContactCardSelectActivity.launchPicker(getSafeActivity(), 24, ContactLookup.isPublicName(chatId));
        IggAgent.getInstance().onEvent("01010024");
    }

    /**
     * Uses the room id parsed from chatId. Game-room ids are checked against game-room admins, and
     * every other id is checked as a union.
     */
    private boolean isAdmin() {
        long roomId = ChatIdUtil.parseRoomId(chatId);
        String currentUserName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
        return ChatIdUtil.isGameRoomId(chatId) ? CoreModuleHolder.getInstance().getGameRoomModule().isAdmin(roomId, currentUserName) :
            CoreModuleHolder.getInstance().getUnionModule().isUnionAdmin(roomId, currentUserName);
    }

    /**
     * Returns the stored war channel id of the game room or union behind chatId. It returns ""
     * when the id is neither kind or no record is found. Callers treat "" and "0" alike as no
     * channel.
     */
    private static String getWarChannelId(String chatId) {
        if (ChatIdUtil.isGameRoomId(chatId)) {
            GameRoomInfo room = CoreModuleHolder.getInstance().getGameRoomModule().getGameRoomByName(chatId);
            if (room != null) {
                return room.getLlWarChannelId();
            }
        } else if (ChatIdUtil.isChatRoomId(chatId)) {
            UnionInfo union = CoreModuleHolder.getInstance().getUnionModule().getUnionInfoByUserName(chatId);
            if (union != null) {
                return union.getLlWarChannelId();
            }
        }
        return "";
    }

    /**
     * Admin channel ids are mapped to their room user name; any other id is returned unchanged.
     */
    private static String resolveChatId(String chatId) {
        String targetUsername = chatId;
        if (ChatIdUtil.isAdminChannelId(targetUsername)) {
            targetUsername = ChatIdUtil.getRoomUserName(chatId);
        }
        return targetUsername;
    }

    /**
     * Returns true whenever a VoIP call is started. For callType 1 or 2 it shows the matching
     * notice, and any other type blocks without a message.
     */
    public final boolean checkVoiceBusy() {
        if (VoipCallPresenter.getInstance().started) {
            if (VoipCallPresenter.getInstance().callType == 1) {
                DialogUtils.createResMessageDialog(getSafeActivity(), R.string.chat_video_txt_againminitips, R.string.btn_ok, null).show();
            } else if (VoipCallPresenter.getInstance().callType == 2) {
                DialogUtils.createResMessageDialog(getSafeActivity(), R.string.chat_voice_txt_againminitips, R.string.btn_ok, null).show();
            }
            return true;
        }
        return false;
    }

    /**
     * Reports an event, then refuses re-entry and logged-out users and checks that the current
     * user is an admin of the union or game room. It then asks the server how many operations of
     * type 1 remain in the group. With quota left it opens the notice editor with the remaining
     * count under request code 26; otherwise it shows a limit toast.
     */
    public final void requestSpeak() {
        IggAgent.getInstance().onEvent("01070100");
        if (isRequestingSpeak) {
            return;
        }
        // checkLogin runs before the flag is set, so a failed login check leaves the flag clear.
        if (!checkLogin(true)) return;
        isRequestingSpeak = true;
        final String targetUsername = resolveChatId(MediaFragment.this.chatId);
        final long arg = ChatIdUtil.parseRoomId(targetUsername);
        String currentUserName = CoreModuleHolder.getInstance().getUserModule().getUserName();
        // Any id that is not a chat-room id is checked as a game room.
        if (ChatIdUtil.isChatRoomId(targetUsername)) {
            if (!CoreModuleHolder.getInstance().getUnionModule().isUnionAdmin(arg, currentUserName)) {
                ErrorMessages.tryShowErrorToast(-340);
                isRequestingSpeak = false;
                return;
            }
        } else {
            if (!CoreModuleHolder.getInstance().getGameRoomModule().isAdmin(arg, currentUserName)) {
                ErrorMessages.tryShowErrorToast(-340);
                isRequestingSpeak = false;
                return;
            }
        }

        UnionModule unionModule = CoreModuleHolder.getInstance().getUnionModule();
        ResultCallback callback = new ResultCallback(getModel()) {
            @Override
            public void onResult(int i, Object o) {
                CheckUserOperateTimesResponse response = (CheckUserOperateTimesResponse) o;
                if (i == 0) {
                    // Example: a total of 3 with 1 used leaves 2 and opens the editor; with 3 used
                    // it shows the limit toast instead.
                    long leftTime = response.iTotalCount - response.iUsedCount;
                    if (response.iUsedCount < response.iTotalCount) {
                        UnionDialogNoticeEditActivity.start(getSafeActivity(), targetUsername, 26, (int) leftTime);
                    } else {
                        IggAgent.getInstance().onEvent("01070101");
                        ToastUtil.showToast(R.string.groupchat_sspeakers_txt_untips);
                    }
                    isRequestingSpeak = false;
                } else {
                    ErrorMessages.tryShowErrorToast(i);
                    isRequestingSpeak = false;
                }
            }
        };
        CheckUserOperateTimesRequest request = new CheckUserOperateTimesRequest();
        request.iGroupId = arg;
        request.iOperateType = 1L;
        // IdentityCallback wraps the ResultCallback above, which receives the typed response on
        // completion.
        ApiManager.getInstance().sendRequest(NetCmd.MM_CheckUserOperateTimes, request, new IdentityCallback<CheckUserOperateTimesResponse>(callback));
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Popups are closed so they do not outlive the visible screen. The assistant popup may not
        // have a window yet, so that is checked separately.
        if (mChatExtendPopup != null) {
            mChatExtendPopup.dismissPopup();
        }
        if (mGameAssistantPopup != null && mGameAssistantPopup.popupWindow != null) {
            mGameAssistantPopup.popupWindow.dismiss();
        }
    }

    /**
     * Static accessors for the package fields, taking the fragment explicitly.
     */
    public static ChatBottomFragment.InputCallback getBottomCallback(MediaFragment owner) {
        return owner.bottomCallback;
    }

    public static String getChatId(MediaFragment owner) {
        return owner.chatId;
    }
}
