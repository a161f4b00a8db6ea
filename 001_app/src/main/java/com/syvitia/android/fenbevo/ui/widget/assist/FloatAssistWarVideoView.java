/*
 * Shows a floating panel for picking one chat room (type 1 bean) or game room (type 2 bean) and
 * then acting on it through the war-channel presenter or the chat module. The constructor's
 * `mType` sets the mode. Mode 1 joins or creates a war channel. Mode 2 sends a war alarm message
 * into the chosen room. A default selection is built from the local union and game-room lists. It
 * prefers rooms whose game id matches the foreground app's package, then the saved selection id,
 * then recent message time, then join time. In mode 1 the first constructor also syncs the user's
 * current voip room and, if it is already in one, replaces this panel with the small floating
 * window. Otherwise it loads per-group member counts. Every exit goes through
 * `FloatWindowManager`, which removes this dialog window and creates the small window or the list
 * window.
 */
package com.syvitia.android.fenbevo.ui.widget.assist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.FloatListBean;
import com.syvitia.android.fenbevo.ui.chat.helper.ChatSender;
import com.syvitia.android.fenbevo.ui.chat.warchannel.presenter2.WarChannelPresenter;
import com.syvitia.android.im.core.model.GroupVoipInfo;
import com.syvitia.android.im.core.response.QueryUserGroupsVoipResp;
import com.syvitia.android.im.core.response.VoipSyncResp;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.util.NotifyTipManager;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.ContactType;
import com.syvitia.im.core.dao.model.GameInfo;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.RecentMsg;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.module.apicallback.ApiCallbackRecycler;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.livecore.util.SharedPreferencesUtils;
import com.syvitia.util2.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Dialog-style floating view. All three clickable areas route to `onClick`, and
 * `FloatWindowManager` owns the window that holds this view.
 */
public final class FloatAssistWarVideoView extends LinearLayout implements View.OnClickListener {
    private static final String TAG = "FloatWindowAssistWarVideoDialogView";
    /**
     * Static and shared by all instances. Each constructor overwrites both values with the root
     * layout's declared width and height, so they reflect the most recently built view.
     */
    public static int             floatWidth;
    public static int             floatHeight;

    private Context             mContext;

    /** 悬浮窗View的参数 */
    private WindowManager.LayoutParams windowParams;

    private RelativeLayout floatRoot;
    private LinearLayout contentLayout;
    private LinearLayout loadingLayout;
    private AvatarImageView avatarView;
    private ImageView loadingImage;
    private TextView titleText;
    private TextView okText;
    private LinearLayout selectLayout;
    /**
     * Mode selector: 1 is the war-channel join/create flow and 2 is the war-alarm flow. With any
     * other value, the OK button does nothing and the prompt text keeps its layout default.
     */
    public int mType;
    /**
     * The room the panel acts on. It is null when the device has no unions or game rooms, or when
     * the caller passes null, and `onClick` and `getGroupName` check for that.
     */
    public FloatListBean selectedBean;
    private TextView promptText;
    /**
     * Set only by `queryUsingWarChannel` when the server reports at least one group. It is
     * otherwise null, and it is handed as-is to the list window when the user taps select.
     */
    List<GroupVoipInfo> groupVoipInfos;

    /**
     * Passed to every `ResultCallback` created here, so both server callbacks are tied to this one
     * recycler.
     */
    ApiCallbackRecycler mDefaultApiRecycler;

    /**
     * Builds the panel and computes its own default selection. For mode 1 it also shows a loading
     * state and starts the voip-room sync before the selection is computed.
     */
    public FloatAssistWarVideoView(Context context, int type) {
        super(context);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.layout_assist_war_video_float_window, this);

        avatarView = (AvatarImageView) findViewById(R.id.avatar_view);
        floatRoot = (RelativeLayout) findViewById(R.id.rl_assist_war_video_float);
        contentLayout = (LinearLayout) findViewById(R.id.ll_assist_war_video_float);
        loadingLayout = (LinearLayout) findViewById(R.id.ll_loading);
        titleText = (TextView) findViewById(R.id.tv_title);
        okText = (TextView) findViewById(R.id.tv_ok);
        promptText = (TextView) findViewById(R.id.tv_promp);
        loadingImage = (ImageView) findViewById(R.id.iv_loading);
        selectLayout = (LinearLayout) findViewById(R.id.ll_select);

        floatWidth = floatRoot.getLayoutParams().width;
        floatHeight = floatRoot.getLayoutParams().height;

        mDefaultApiRecycler = new ApiCallbackRecycler();

        selectLayout.setOnClickListener(this);
        okText.setOnClickListener(this);
        floatRoot.setOnClickListener(this);
        mType = type;

        // `promptText` must be bound by `findViewById` before this call, because
        // `updatePromptText` writes to it directly.
        updatePromptText();

        // Only mode 1 hides the content behind the loading layout. It is revealed again by
        // `queryUsingWarChannel` on success, or the whole dialog is removed by one of the server
        // callbacks.
        if (mType == 1){
            //判断加入战说频道
            loadingLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            loadingImage.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_rotate_re));
            getSelfWarChannelStatus();
        }

        // `mType` was assigned above and must stay before this call: `getDefaultBeanList` only
        // fills `recentMsgTime` when `mType` is 1, and that changes which bean is picked.
        selectedBean = getDefaultBean();

        if (selectedBean != null) {
            if (!TextUtils.isEmpty(selectedBean.imgSrc)) {
                avatarView.setAvatar(selectedBean.imgSrc);
            }
            if (!TextUtils.isEmpty(selectedBean.cname)) {
                titleText.setText(selectedBean.cname);
            }
        }
    }

    /**
     * Builds the panel around a selection chosen by the caller, typically coming back from the
     * list window. It does no server sync and no default-bean search, and `loadingImage` is not
     * looked up here.
     */
    public FloatAssistWarVideoView(Context context, FloatListBean warVideoListEntity, int type) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_assist_war_video_float_window, this);

        avatarView = (AvatarImageView) findViewById(R.id.avatar_view);
        floatRoot = (RelativeLayout) findViewById(R.id.rl_assist_war_video_float);
        contentLayout = (LinearLayout) findViewById(R.id.ll_assist_war_video_float);
        loadingLayout = (LinearLayout) findViewById(R.id.ll_loading);
        titleText = (TextView) findViewById(R.id.tv_title);
        okText = (TextView) findViewById(R.id.tv_ok);
        promptText = (TextView) findViewById(R.id.tv_promp);
        selectLayout = (LinearLayout) findViewById(R.id.ll_select);

        floatWidth = floatRoot.getLayoutParams().width;
        floatHeight = floatRoot.getLayoutParams().height;

        mDefaultApiRecycler = new ApiCallbackRecycler();

        if (warVideoListEntity != null) {
            if (!TextUtils.isEmpty(warVideoListEntity.imgSrc)) {
                avatarView.setAvatar(warVideoListEntity.imgSrc);
            }
            if (!TextUtils.isEmpty(warVideoListEntity.cname)) {
                titleText.setText(warVideoListEntity.cname);
            }
        }
        // Stored even when null. `onClick` then takes the null branch in mode 1, or does nothing
        // but close in mode 2.
        selectedBean = warVideoListEntity;
        selectLayout.setOnClickListener(this);
        okText.setOnClickListener(this);
        floatRoot.setOnClickListener(this);
        mType = type;

        updatePromptText();
    }


    /**
     * Handles the three clickable areas. Paths that end in `return` manage the windows themselves.
     * A root click and the whole mode-2 OK path fall through to the shared close at the end.
     */
    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.rl_assist_war_video_float) {
            //处理整个框的点击，悬浮窗消失，恢复之前的悬浮球
        } else if (v.getId() == R.id.ll_select) {
            //跳转选择语音频道页面
            FloatWindowManager.createWarVideoListWindow(mType, groupVoipInfos, selectedBean);
            FloatWindowManager.removeWarVideoDialogWindow();
            return;
        } else if (v.getId() == R.id.tv_ok) {
            if (mType == 1) {
                LogUtils.debug(TAG, TAG + " sendWar:" + selectedBean);
                if (selectedBean != null) {
                    LogUtils.debug(TAG, TAG + " sendWar:FloatListBean.num" + selectedBean.num + " id:" + selectedBean.id);
                    String groupName = getGroupName();
                    //加入or创建普通叫人频道
                    if (selectedBean.num > 0) {
                        WarChannelPresenter.getInstance().joinWarChannel(groupName);
                    } else {
                        WarChannelPresenter.getInstance().createWarChannel(groupName);
                    }
                    //创建悬浮球，传递数据。
                    SharedPreferencesUtils.saveFloatSelectId(getContext(), selectedBean.id);
                    FloatWindowManager.createSmallWindow(1);
                    FloatWindowManager.setSmallWindowBean(selectedBean);
                    FloatWindowManager.removeWarVideoDialogWindow();
                    return;
                } else {
                    FloatWindowManager.removeWarVideoDialogWindow();
                    FloatWindowManager.createSmallWindow(0);
                    return;
                }

            } else if (mType == 2) {
                if (selectedBean != null) {
                    //发起叫人
                    String groupName = getGroupName();
                    // The room id is parsed back out of the built group name. For a user who is
                    // not a manager of an existing union with that id, error -324 is shown and
                    // nothing is sent or saved, but the panel still closes below.
                    long id = ChatIdUtil.parseRoomId(groupName);
                    if (CoreModuleHolder.getInstance().getUnionModule().hasUnion(id) && !CoreModuleHolder.getInstance().getUnionModule().isManager(id, CoreModuleHolder.getInstance().getCurrentUser().getUserName())) {
                       ErrorMessages.tryShowErrorToast(-324);
                    } else {
                        // The group name is null when the bean type is neither 1 nor 2. In that
                        // case no message is sent, yet the selection id is still saved.
                        if (!TextUtils.isEmpty(groupName)) {
                            ChatSender chatSender = new ChatSender(groupName, null);
                            chatSender.insertTextMessage(0L, null, null);
                            ToastUtil.showToast(R.string.group_chat_waralarm_txt_successtips);
                            CoreModuleHolder.getInstance().getChatModule().setWarAlarmFlag(false);
                        }
                        SharedPreferencesUtils.saveFloatSelectId(getContext(), selectedBean.id);
                    }
                }
            } else {
                return;
            }
        } else {
            return;
        }
        // Reached by a root-area click and after every mode-2 OK tap: the dialog is removed and
        // the plain small window (type 0) is shown.
        FloatWindowManager.removeWarVideoDialogWindow();
        FloatWindowManager.createSmallWindow(0);
    }

    /**
     * 获取当前消息请求的room id。
     */
    public final String getGroupName() {
        String groupName = null;
        if (selectedBean != null) {
            if (selectedBean.type == 1) {
                //chatroom
                groupName = ChatIdUtil.buildChatRoomId(selectedBean.id);
            } else if (selectedBean.type == 2) {
                //gameroom
                groupName = ChatIdUtil.buildGameRoomId(selectedBean.id);
            }
        }
        return groupName;
    }

    /**
     * Asks the video chat manager for the user's current voip room. If a live room key comes back,
     * it accepts that channel and swaps straight to the type-1 small window. Otherwise it falls
     * through to `queryUsingWarChannel` to fill member counts.
     */
    public final void getSelfWarChannelStatus() {
        LogUtils.debug(TAG, TAG + " getSelfWarChannelStatus");
        //获取自己语音频道状态，是否语音聊天中，如果在语音中，判断是群还是游戏群，再不是的话，请求一次频道列表叫人信息
        CoreModuleHolder.getInstance().getVideoChatManager().syncVoipRoom(0L, "", 0, new ResultCallback(mDefaultApiRecycler) {
            @Override
            public void onResult(int icode, Object object) {

                VoipSyncResp resp = (VoipSyncResp) object;
                LogUtils.debug(TAG, TAG + " getSelfWarChannelStatus:icode:" + icode);
                if (icode == 0 && resp != null) {
                    // A room key that is empty or exactly "0" is treated as not being in a room.
                    if (!TextUtils.isEmpty(resp.pcRoomKey) && !resp.pcRoomKey.equals("0")) {

                        // The same numeric `iRoomId` is turned into both id forms, because the
                        // response alone does not tell whether the room is a chat room or a game
                        // room.
                        String chatGroupName = ChatIdUtil.buildChatRoomId(resp.iRoomId);
                        String gameGroupName = ChatIdUtil.buildGameRoomId(resp.iRoomId);

                        String groupName = null;
                        // The chat room id is tried first, and the game room id is used when only
                        // it matches a known room. If neither matches, the chat room id is used.
                        if (!TextUtils.isEmpty(chatGroupName) && findBeanByUserName(chatGroupName) != null) {
                            groupName = chatGroupName;
                        } else if (!TextUtils.isEmpty(gameGroupName) && findBeanByUserName(gameGroupName) != null) {
                            groupName = gameGroupName;
                        } else if (!TextUtils.isEmpty(chatGroupName)) {
                            groupName = chatGroupName;
                        }
                        if (!TextUtils.isEmpty(groupName)) {
                            //加入频道
                            WarChannelPresenter.getInstance().acceptWarChannel(groupName, resp.pcRoomKey);
                            //关闭窗口，添加悬窗浮球，param：type，1战说
                            FloatWindowManager.createSmallWindow(1);
                            // A fresh lookup that can return null when the fallback chat id
                            // matched no known room, so the small window may receive a null bean.
                            FloatListBean bean = findBeanByUserName(groupName);
                            FloatWindowManager.setSmallWindowBean(bean);
                            FloatWindowManager.removeWarVideoDialogWindow();

                        } else {
                            // Reached only when even the chat-room id is empty, since the last
                            // fallback above accepts any non-empty chat id.
                            queryUsingWarChannel();
                        }

                    } else {
                        queryUsingWarChannel();
                    }

                } else {
                    // Any failure, or a null response, shows the mapped error text if one exists
                    // and then replaces this panel with the plain small window.
                    String errorTip = ErrorMessages.getErrorMessage(icode);
                    if(!TextUtils.isEmpty(errorTip)) {
                        ToastUtil.showToast(errorTip);
                    }

                    //关闭窗口，添加悬窗浮球
                    FloatWindowManager.removeWarVideoDialogWindow();
                    FloatWindowManager.createSmallWindow(0);

                    return;
                }

            }
        });
    }

    /**
     * Fetches the user's groups with active war channels. On success it reveals the content area
     * and copies the matching group's member count into `selectedBean.num`, which `onClick` uses
     * to choose between join and create.
     */
    public final void queryUsingWarChannel() {
        LogUtils.debug(TAG, TAG + " usingWarChannel");
        //取叫人频道列表，拿叫人频道后，判断对应群人数。
        CoreModuleHolder.getInstance().getVideoChatManager().queryUserGroupsVoip(new ResultCallback(mDefaultApiRecycler) {
            @Override
            public void onResult(int icode, Object object) {

                QueryUserGroupsVoipResp resp = (QueryUserGroupsVoipResp) object;
                LogUtils.debug(TAG, TAG + " usingWarChannel:icode:" + icode);
                if (icode == 0 && resp != null) {

                    loadingLayout.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);

                    if (resp.iGroupCount > 0) {
                        // `Arrays.asList` gives a fixed-size list backed by the response array, so
                        // the list window must not add or remove items from it.
                        groupVoipInfos = Arrays.asList(resp.ptGroupList);
                        for (GroupVoipInfo groupVoipInfo : groupVoipInfos) {
                            LogUtils.debug(TAG, TAG + " usingWarChannel:groupVoipInfo:" + groupVoipInfo.iRoomId);
                        }
                    }
                    // Matching is by numeric id alone, whatever the bean type. The loop does not
                    // break, so if several groups share the id, the last one's count wins.
                    if (groupVoipInfos != null && groupVoipInfos.size() > 0 && selectedBean != null) {
                        for (GroupVoipInfo voipInfo : groupVoipInfos) {
                            if (voipInfo.iRoomId == selectedBean.id) {
                                selectedBean.num = voipInfo.iMemberCount;
                                LogUtils.debug(TAG, TAG + " usingWarChannel:===" + selectedBean + " id:" + selectedBean.id + " num:" + voipInfo.iMemberCount);
                            }
                        }
                    }
                } else {
                    // Same failure handling as the sync step: toast when a message is known, then
                    // close to the type-0 small window.
                    String errorTip = ErrorMessages.getErrorMessage(icode);
                    if(!TextUtils.isEmpty(errorTip)) {
                        ToastUtil.showToast(errorTip);
                    }

                    //关闭窗口，添加悬窗浮球
                    FloatWindowManager.removeWarVideoDialogWindow();
                    FloatWindowManager.createSmallWindow(0);

                    return;
                }

            }
        });
    }

    /**
     * 设置窗口的参数
     */
    public final void setParams(WindowManager.LayoutParams params) {
        windowParams = params;
    }

    /**
     * 获取默认的窗口list
     */
    private List<FloatListBean> getDefaultBeanList() {
        // Builds a fresh bean for every union (type 1, with avatar) and then every game room (type
        // 2, no avatar), taking `joinTime` from the creation time of the `ContactType` built from
        // the entity's user name. The debug log calls `size()` on all three lists, so the module
        // calls must return non-null lists here.
        List<FloatListBean> floatListBeans = new ArrayList<>();
        List<UnionInfo> listUnionParent = CoreModuleHolder.getInstance().getUnionModule().getAllUnions();
        List<GameRoomInfo> listGameRoom = CoreModuleHolder.getInstance().getGameRoomModule().getAllGameRooms();
        //取最近消息
        List<RecentMsg> recentMsg = CoreModuleHolder.getInstance().getRecentMsgModule().loadRecentMsgs(false);
        LogUtils.debug(TAG, TAG + " listUnionParentSize:" + listUnionParent.size() + " listGameRoom:" + listGameRoom.size() + " recentMsg:" + recentMsg.size() + " name:" + NotifyTipManager.getTopPackageName(getContext()));

        for (UnionInfo info : listUnionParent) {
            FloatListBean bean = new FloatListBean();
            ContactType contactType = new ContactType(info.getUserName());
            bean.id = info.getUnionId();
            bean.cname = info.getPcChatRoomName();
            bean.imgSrc = info.getPcSmallHeadImgUrl();
            bean.joinTime = contactType.getCreateTime();
            bean.gameId = info.getTGameId();
            bean.isSelect = false;
            bean.type = 1;
            floatListBeans.add(bean);
        }

        for (GameRoomInfo info : listGameRoom) {
            FloatListBean bean = new FloatListBean();
            ContactType contactType = new ContactType(info.getUserName());
            bean.id = info.getRoomId();
            bean.cname = info.getTGroupName();
            bean.joinTime = contactType.getCreateTime();
            bean.gameId = info.getTGameId();
            bean.isSelect = false;
            bean.type = 2;
            floatListBeans.add(bean);
        }

        // Recent message times are only attached in mode 1. In mode 2 `recentMsgTime` keeps the
        // bean's initial value, so the later ordering leans on join time.
        if (mType == 1 && floatListBeans.size() > 0) {
            if (recentMsg != null && recentMsg.size() > 0) {
                for (FloatListBean bean : floatListBeans) {
                    for (RecentMsg msg : recentMsg) {

                        if (msg != null) {
                            // Each recent message is matched by parsed numeric room id against
                            // every bean. A union and a game room with the same id both receive
                            // the time, and the last matching message in the list wins.
                            long id = ChatIdUtil.parseRoomId(msg.getUserName());
                            if (bean.id == id) {
                                bean.recentMsgTime = msg.getTimeStamp();

                            }
                        }

                    }
                }
            }
        }

        return floatListBeans;

    }

    /**
     * 获取默认的窗口参数
     */
    private FloatListBean getDefaultBean() {
        List<FloatListBean> floatListBeans = getDefaultBeanList();
        FloatListBean defaultBean = null;
        if (floatListBeans == null || floatListBeans.size() == 0) {
            return null;
        }

        //优选判断同页游戏id的群
        if (FloatWindowManager.checkUsageStatsPermission(getContext())) {
            String name = NotifyTipManager.getTopPackageName(getContext());
            List<GameInfo> list = CoreModuleHolder.getInstance().getGameInfoModule().getAllGameInfos();
            String gameId = null;
            if (list != null && list.size() > 0 && !TextUtils.isEmpty(name)) {
                for (GameInfo gameInfo : list) {
                    // The foreground package is compared against every known game's package. If
                    // several match, the last one's game id is used.
                    if (!TextUtils.isEmpty(gameInfo.getGamePkg()) && gameInfo.getGamePkg().equals(name)) {
                        gameId = gameInfo.getGameId();
                    }
                }
                if (!TextUtils.isEmpty(gameId) && floatListBeans.size() > 0) {
                    List<FloatListBean> chatBeans = new ArrayList<>();
                    List<FloatListBean> gameChatBeans = new ArrayList<>();
                    // Beans are split by type, so the chat-room bucket is always tried first and
                    // the game-room bucket only when it is empty.
                    for (FloatListBean floatListBean : floatListBeans) {
                        if (!TextUtils.isEmpty(floatListBean.gameId) && floatListBean.gameId.equals(gameId) && floatListBean.type == 1) {
                            chatBeans.add(floatListBean);
                        }
                        if (!TextUtils.isEmpty(floatListBean.gameId) && floatListBean.gameId.equals(gameId) && floatListBean.type == 2) {
                            gameChatBeans.add(floatListBean);
                        }
                    }
                    //对同页id过滤后，找到合适的群，优先返回
                    defaultBean = pickBeanFromList(chatBeans);
                    if (defaultBean != null) {
                        return defaultBean;
                    }
                    defaultBean = pickBeanFromList(gameChatBeans);
                    if (defaultBean != null) {
                        return defaultBean;
                    }

                }

            }

        }

        //二优判断之前选中的id
        long id = SharedPreferencesUtils.getFloatSelectId(getContext());
        // The saved id is compared by number only, and unions come first in the list, so a union
        // wins over a game room with the same id.
        if (id != 0) {
            for (FloatListBean floatListBean : floatListBeans) {
                if (floatListBean.id == id) {
                    return floatListBean;
                }
            }
        }

        //最好取同类型里筛选最近消息list，然后加入时间
        Collections.sort(floatListBeans, new Comparator<FloatListBean>() {
            @Override
            public int compare(FloatListBean lhs, FloatListBean rhs) {
                return compareLong(rhs.recentMsgTime, lhs.recentMsgTime);
            }
        });
        if (floatListBeans.get(0).recentMsgTime != 0) {
            defaultBean = floatListBeans.get(0);
        } else {
            // Used only when even the top bean has no recent message time. It sorts by ascending
            // join time, so join times 20, 10, 30 pick the bean joined at 10.
            Collections.sort(floatListBeans, new Comparator<FloatListBean>() {
                @Override
                public int compare(FloatListBean lhs, FloatListBean rhs) {
                    return compareLong(lhs.joinTime, rhs.joinTime);
                }
            });
            defaultBean = floatListBeans.get(0);
        }
        return defaultBean;
    }

    /**
     * Shared by all the comparators here. It delegates to `ValueUtils.compare`, and callers get
     * descending order by passing the right-hand value first.
     */
    public static int compareLong(long left, long right) {
        return ValueUtils.compare(left, right);
    }

    /**
     * Chooses from a filtered bucket: an empty list gives null, the saved id wins if present, and
     * otherwise the list is sorted in place. The order is newest message first, and among equal
     * message times the latest join comes first, unlike the earliest-join rule in
     * `getDefaultBean`.
     */
    private FloatListBean pickBeanFromList(List<FloatListBean> list) {
        FloatListBean defaultBean = null;
        if (list.size() > 0) {
            //取最近消息list，然后加入时间
            long id = SharedPreferencesUtils.getFloatSelectId(getContext());
            if (id != 0) {
                for (FloatListBean floatListBean : list) {
                    if (floatListBean.id == id) {
                        return floatListBean;
                    }
                }
            }
            //优选，最近消息
            Collections.sort(list, new Comparator<FloatListBean>() {
                @Override
                public int compare(FloatListBean lhs, FloatListBean rhs) {
                    // For example, beans with (recentMsgTime, joinTime) of (100, 5), (100, 9),
                    // (50, 1) sort to (100, 9), (100, 5), (50, 1), so the bean joined at 9 is
                    // returned.
                    int compare = compareLong(rhs.recentMsgTime, lhs.recentMsgTime);
                    if (compare == 0) {
                        compare = compareLong(rhs.joinTime, lhs.joinTime);
                    }
                    return compare;
                }
            });

            for (FloatListBean floatListBean : list) {
                LogUtils.debug(TAG + " filerSamePageBean:" + floatListBean.id + " " + floatListBean.cname);
            }
            defaultBean = list.get(0);
        }
        return defaultBean;
    }

    /**
     * Resolves a built room id string back to a new bean by checking union user names first and
     * then game-room user names. It returns null for an empty name or no match. Each call makes a
     * new object, so fields such as `num` set on `selectedBean` are not carried over.
     */
    public static FloatListBean findBeanByUserName(String userName) {
        FloatListBean floatListBean = null;
        if (TextUtils.isEmpty(userName)) {
            return null;
        }

        List<UnionInfo> listUnionParent = CoreModuleHolder.getInstance().getUnionModule().getAllUnions();
        List<GameRoomInfo> listGameRoom = CoreModuleHolder.getInstance().getGameRoomModule().getAllGameRooms();

        if (listUnionParent.size() > 0) {
            for (UnionInfo info : listUnionParent) {
                if (info != null) {
                    if (userName.equals(info.getPcUnionUserName())) {
                        floatListBean = new FloatListBean();
                        ContactType contactType = new ContactType(info.getUserName());
                        floatListBean.id = info.getUnionId();
                        floatListBean.cname = info.getPcChatRoomName();
                        floatListBean.imgSrc = info.getPcSmallHeadImgUrl();
                        floatListBean.joinTime = contactType.getCreateTime();
                        floatListBean.gameId = info.getTGameId();
                        floatListBean.isSelect = false;
                        floatListBean.type = 1;
                        return floatListBean;
                    }
                }

            }
        }

        if (listGameRoom.size() > 0) {
            for (GameRoomInfo info : listGameRoom) {
                if (info != null) {
                    if (userName.equals(info.getGameRoomUserName())) {
                        floatListBean = new FloatListBean();
                        ContactType contactType = new ContactType(info.getUserName());
                        floatListBean.id = info.getRoomId();
                        floatListBean.cname = info.getTGroupName();
                        floatListBean.joinTime = contactType.getCreateTime();
                        floatListBean.gameId = info.getTGameId();
                        floatListBean.isSelect = false;
                        floatListBean.type = 2;
                        return floatListBean;
                    }
                }

            }
        }
        return null;
    }

    /**
     * Picks the prompt string by mode. For any other mode the text set in the layout stays.
     */
    private void updatePromptText() {
        if (mType == 1) {
            promptText.setText(getContext().getResources().getString(R.string.wg_susball_concall_txt_grouptips));
        } else if (mType == 2) {
            promptText.setText(getContext().getResources().getString(R.string.wg_susball_siren_txt_grouptips));
        }
    }

}
