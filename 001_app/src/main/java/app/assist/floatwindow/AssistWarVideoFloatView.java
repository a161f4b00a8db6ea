/*
 * Floating dialog view that lets the user pick a union group or game room, then either join or
 * create a voice channel for it (mType 1) or post a war alarm into it (mType 2). The first
 * constructor chooses a default target itself by merging unions and game rooms into FloatListBean
 * items. The second takes a target chosen elsewhere. Clicks route through onClick: tapping the
 * frame falls back to the small floating window, the select row hands mType, voipInfoList and
 * selectedBean to the list window, and OK runs sendWarMessage or createWarChatGroup. Both actions
 * store the chosen id in MingleConfig, and getDefaultBean and pickBeanFromList prefer that id next
 * time.
 */
package app.assist.floatwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.FloatListBean;
import com.syvitia.android.im.core.model.GroupVoipInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ContactType;
import com.syvitia.im.core.dao.model.GameInfo;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.RecentMsg;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.view.widget.AvatarImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.error.ErrorMessages;
import app.parse.util.ToastUtil;
import app.chat.send.RecentChatPresenter;
import app.resources.strings.CoreProvider;
import app.game.storage.MingleConfig;
import app.ref.RefPool;
import app.chat.room.ChatRoomUtils;
import app.chat.room.ConvertUtil;
import app.chat.mention.ChatSender;
import war.channel.ui.listeners.WarVoiceIntents;
import app.voip.warchannel.callback.WarChannelPresenter;
import album.media.AppUtil;
import com.syvitia.util2.LogUtils;

public class AssistWarVideoFloatView extends LinearLayout implements View.OnClickListener {

    /**
     * 记录小悬浮窗的宽度
     */
    public static int floatWidth;

    /**
     * 记录小悬浮窗的高度
     */
    public static int floatHeight;

    /**
     * 小悬浮窗View的参数
     */
    public WindowManager.LayoutParams layoutParams;

    //头像
    public AvatarImageView avatarView;

    public RelativeLayout floatRoot;
    public LinearLayout contentLayout;
    public LinearLayout loadingLayout;
    public TextView titleText;
    public TextView okText;
    public TextView promptText;
    public LinearLayout selectLayout;
    public GlideImageView loadingImage;

    /**
     * Mode of the dialog: 1 is voice-channel mode, with a loading state and sendWarMessage on OK.
     * 2 is alarm mode, with createWarChatGroup on OK. reset sets it to 0, in which OK does
     * nothing.
     */
    public int mType;
    /**
     * Pool handed to the async voip callbacks together with this view; reset recycles it and drops
     * the reference.
     */
    public RefPool warChannelManager;
    public Context mContext;
    /**
     * Current target; its type (1 union group, 2 game room) decides the room id format in
     * getGroupName.
     */
    public FloatListBean selectedBean;
    /**
     * Set from outside through setVoipInfoList and forwarded to the list window, which copies
     * member counts from it.
     */
    public List<GroupVoipInfo> voipInfoList;

    public AssistWarVideoFloatView(Context context, int type) {
        super(context);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.layout_assist_war_video_float_window, this);
        avatarView = findViewById(R.id.avatar_view);
        floatRoot = findViewById(R.id.rl_assist_war_video_float);
        contentLayout = findViewById(R.id.ll_assist_war_video_float);
        loadingLayout = findViewById(R.id.ll_loading);
        titleText = findViewById(R.id.tv_title);
        okText = findViewById(R.id.tv_ok);
        promptText = findViewById(R.id.tv_promp);
        loadingImage = findViewById(R.id.iv_loading);
        selectLayout = findViewById(R.id.ll_select);
        View view = floatRoot;
        floatWidth = view.getLayoutParams().width;
        floatHeight = view.getLayoutParams().height;
        warChannelManager = new RefPool();
        selectLayout.setOnClickListener(this);
        okText.setOnClickListener(this);
        floatRoot.setOnClickListener(this);
        // mType must be set before updatePromptText, which picks the text by it, and before
        // getDefaultBean, because getDefaultBeanList only attaches recent message times when it is
        // 1.
        mType = type;
        //更新提示文字
        updatePromptText();
        //通话悬浮
        if (mType == 1){
            loadingLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            loadingImage.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_rotate_re));
            getSelfWarChannelStatus();
        }

        // With no union and no game room the default is null, and the avatar and title keep their
        // layout defaults.
        selectedBean = getDefaultBean();
        if (selectedBean != null) {
            if (!TextUtils.isEmpty(selectedBean.imgSrc)) {
                avatarView.setAvatarOther(selectedBean.imgSrc);
            }
            if (!TextUtils.isEmpty(selectedBean.cname)) {
                titleText.setText(selectedBean.cname);
            }
        }
    }

    /**
     * Builds the dialog for a target already chosen, so no default search, prompt-independent
     * loading state or status query runs here; a null data leaves the dialog with no target.
     */
    public AssistWarVideoFloatView(Context context, FloatListBean data, int type) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_assist_war_video_float_window, this);
        avatarView = findViewById(R.id.avatar_view);
        floatRoot = findViewById(R.id.rl_assist_war_video_float);
        contentLayout = findViewById(R.id.ll_assist_war_video_float);
        loadingLayout = findViewById(R.id.ll_loading);
        titleText = findViewById(R.id.tv_title);
        okText = findViewById(R.id.tv_ok);
        promptText = findViewById(R.id.tv_promp);
        selectLayout = findViewById(R.id.ll_select);
        View view = floatRoot;
        floatWidth = view.getLayoutParams().width;
        floatHeight = view.getLayoutParams().height;
        warChannelManager = new RefPool();
        if (data != null) {
            if (!TextUtils.isEmpty(data.imgSrc)) {
                avatarView.setAvatarOther(data.imgSrc);
            }
            if (!TextUtils.isEmpty(data.cname)) {
                titleText.setText(data.cname);
            }
        }
        selectedBean = data;
        selectLayout.setOnClickListener(this);
        okText.setOnClickListener(this);
        floatRoot.setOnClickListener(this);
        mType = type;
        //更新提示文字
        updatePromptText();
    }

    /**
     * Picks the initial target in three tiers. First, if usage-stats access lets the foreground
     * package be read and it matches a bound game's package, a union tied to that game wins over a
     * game room tied to it. Second, the bean whose id equals the saved float selection id. Third,
     * the first bean after sorting by recent message time, or, if that bean's recentMsgTime is 0,
     * the first after sorting by join time. Returns null only when there are no unions and no game
     * rooms.
     */
    private FloatListBean getDefaultBean() {
        List<FloatListBean> listBeans = getDefaultBeanList();
        if (listBeans == null || listBeans.size() == 0) {
            return null;
        }
        if (FloatWindowManager.hasUsageStatsPermission(getContext())) {
            String gameName = AppUtil.getForegroundPackage(getContext());
            List<GameInfo> gameInfos = CoreProvider.getInstance().getBindGameModule().getAllGameInfos();
            String gameId = null;
            if (gameInfos != null && gameInfos.size() > 0 && !TextUtils.isEmpty(gameName)) {
                // The loop has no break, so if several bound games share the foreground package,
                // the last one's id is used.
                for (GameInfo info : gameInfos) {
                    if (!TextUtils.isEmpty(info.getGamePkg()) && info.getGamePkg().equals(gameName)) {
                        gameId = info.getGameId();
                    }
                }
                if (!TextUtils.isEmpty(gameId) && listBeans.size() > 0) {
                    List<FloatListBean> infoTypeOneList = new ArrayList<>();
                    List<FloatListBean> infoTypeTwoList = new ArrayList<>();
                    for (FloatListBean bean : listBeans) {
                        //统计群和游戏id相同的,type=1分组
                        if (!TextUtils.isEmpty(bean.gameId) && bean.gameId.equals(gameId) && bean.type == 1) {
                            infoTypeOneList.add(bean);
                        }
                        //统计组队和游戏id相同的,type=2分组
                        if (!TextUtils.isEmpty(bean.gameId) && bean.gameId.equals(gameId) && bean.type == 2) {
                            infoTypeTwoList.add(bean);
                        }
                    }
                    // Example: foreground game id 7, with unions A and B and room C all tied to
                    // game 7, gives union list [A, B] and room list [C]; pickBeanFromList on [A,
                    // B] returns a bean, so C is never considered.
                    FloatListBean bean1 = pickBeanFromList(infoTypeOneList);
                    if (bean1 != null) {
                        return bean1;
                    }
                    FloatListBean bean2 = pickBeanFromList(infoTypeTwoList);
                    if (bean2 != null) {
                        return bean2;
                    }
                }
            }
        }
        // A saved id of 0 means no earlier choice and skips this tier.
        long floatSelectId = MingleConfig.getInstance().getFloatSelectId();
        if (floatSelectId != 0) {
            for (FloatListBean bean : listBeans) {
                if (bean.id == floatSelectId) {
                    return bean;
                }
            }
        }
        // Sorts the list in place; if the leading bean has no recent message time, the join-time
        // order decides instead.
        Collections.sort(listBeans, new RecentMsgTimeComparator(this));
        if (listBeans.get(0).recentMsgTime != 0) {
            return listBeans.get(0);
        } else {
            Collections.sort(listBeans, new JoinTimeComparator(this));
            return listBeans.get(0);
        }
    }

    public static int compareIds(long id1, long id2) {
        return ConvertUtil.compare(id1, id2);
    }

    /**
     * Returns null for a null or empty list. Otherwise it returns the bean matching the saved
     * selection id, or else the first after an in-place sort with RecentThenJoinComparator, so the
     * caller's list is left reordered.
     */
    public FloatListBean pickBeanFromList(List<FloatListBean> infoList) {
        if (infoList != null && infoList.size() > 0) {
            long floatSelectId = MingleConfig.getInstance().getFloatSelectId();
            if (floatSelectId != 0) {
                for (FloatListBean bean : infoList) {
                    if (bean.id == floatSelectId) {
                        return bean;
                    }
                }
            }
            Collections.sort(infoList, new RecentThenJoinComparator(this));
            for (FloatListBean bean : infoList) {
                LogUtils.debugLink("FloatWindowAssistWarVideoDialogView filerSamePageBean:" + bean.id + " " + bean.cname);
            }
            return infoList.get(0);
        }
        return null;
    }

    /**
     * Merges all unions (type 1, with avatar) and game rooms (type 2, without avatar here) into
     * fresh beans, taking joinTime from a ContactType built on each item's user name.
     */
    private List<FloatListBean> getDefaultBeanList() {
        List<FloatListBean> infoList = new ArrayList<>();
        List<UnionInfo> listUnionParentSize = CoreProvider.getInstance().getUnionModule().getAllUnions();
        List<GameRoomInfo> listGameRoom = CoreProvider.getInstance().getGameRoomModule().getGameRoomInfo();
        List<RecentMsg> recentMsg = RecentChatPresenter.fetchRecent(CoreProvider.getInstance().getRecentChatPresenter(), false, false);
        LogUtils.debug("FloatWindowAssistWarVideoDialogView", "FloatWindowAssistWarVideoDialogView listUnionParentSize:"
                + listUnionParentSize.size() + " listGameRoom:" + listGameRoom.size() + " recentMsg:" + recentMsg.size()
                + " name:" + AppUtil.getForegroundPackage(getContext()));
        for (UnionInfo item : listUnionParentSize) {
            FloatListBean bean = new FloatListBean();
            ContactType type = new ContactType(item.getUserName());
            bean.id = item.getUnionId();
            bean.cname = item.getPcChatRoomName();
            bean.imgSrc = item.getPcSmallHeadImgUrl();
            bean.joinTime = type.getCreateTime();
            bean.gameId = item.getTGameId();
            bean.isSelect = false;
            bean.type = 1;
            infoList.add(bean);
        }
        for (GameRoomInfo item : listGameRoom) {
            FloatListBean bean = new FloatListBean();
            ContactType type = new ContactType(item.getUserName());
            bean.id = item.getRoomId();
            bean.cname = item.getTGroupName();
            bean.joinTime = type.getCreateTime();
            bean.gameId = item.getTGameId();
            bean.isSelect = false;
            bean.type = 2;
            infoList.add(bean);
        }
        // Recent message times are attached only in voice mode. Each recent message's user name is
        // parsed to a room id and its timestamp copied onto every bean with that id; when several
        // messages match, the last one in the list wins.
        if (mType == 1){
            if (infoList.size() > 0 && recentMsg != null && recentMsg.size() > 0) {
                for (FloatListBean bean : infoList) {
                    for (RecentMsg msg : recentMsg) {
                        if (msg != null) {
                            long id = ChatRoomUtils.parseRoomId(msg.getUserName());
                            if (bean.id == id) {
                                bean.recentMsgTime = msg.getTimeStamp();
                            }
                        }
                    }
                }
            }
        }
        return infoList;
    }

    /**
     * 按群或组队房间的用户名查找对应的悬浮列表项
     */
    public FloatListBean getBeanByUserName(String userName) {
        // A null or empty name returns null at once.
        if (TextUtils.isEmpty(userName)) {
            return null;
        }
        List<UnionInfo> unionList = CoreProvider.getInstance().getUnionModule().getAllUnions();
        List<GameRoomInfo> gameRoomList = CoreProvider.getInstance().getGameRoomModule().getGameRoomInfo();
        // Unions are searched before game rooms and the first match is returned. Matching uses the
        // union or game room user name, while joinTime still comes from getUserName. The bean gets
        // no recentMsgTime or num.
        if (unionList != null && unionList.size() > 0) {
            for (UnionInfo item : unionList) {
                if (item != null && userName.equals(item.getPcUnionUserName())) {
                    FloatListBean bean = new FloatListBean();
                    ContactType type = new ContactType(item.getUserName());
                    bean.id = item.getUnionId();
                    bean.cname = item.getPcChatRoomName();
                    bean.imgSrc = item.getPcSmallHeadImgUrl();
                    bean.joinTime = type.getCreateTime();
                    bean.gameId = item.getTGameId();
                    bean.isSelect = false;
                    bean.type = 1;
                    return bean;
                }
            }
        }
        if (gameRoomList != null && gameRoomList.size() > 0) {
            for (GameRoomInfo item : gameRoomList) {
                if (item != null && userName.equals(item.getGameRoomUserName())) {
                    FloatListBean bean = new FloatListBean();
                    ContactType type = new ContactType(item.getUserName());
                    bean.id = item.getRoomId();
                    bean.cname = item.getTGroupName();
                    bean.joinTime = type.getCreateTime();
                    bean.gameId = item.getTGameId();
                    bean.isSelect = false;
                    bean.type = 2;
                    return bean;
                }
            }
        }
        return null;
    }

    public final void updatePromptText() {
        // Types other than 1 and 2 leave the prompt text as it was.
        if (mType == 1) {
            promptText.setText(getContext().getResources().getString(R.string.wg_susball_concall_txt_grouptips));
        } else if (mType == 2) {
            promptText.setText(getContext().getResources().getString(R.string.wg_susball_siren_txt_grouptips));
        }
    }

    /**
     * Clears target, mode and channel list and recycles the pool. The pool is not recreated, so
     * later query methods pass null as the pool.
     */
    public void reset(){
        selectedBean = null;
        mType = 0;
        voipInfoList = null;
        if (warChannelManager != null) {
            warChannelManager.recycleAll();
            warChannelManager = null;
        }
    }

    /**
     * 向所选的群或组队发送喊话
     */
    public void createWarChatGroup(){
        if (selectedBean != null) {
            String groupName = getGroupName();
            long groupId = ChatRoomUtils.parseRoomId(groupName);
            // A disbanded union the current user is no longer in blocks the send: the error toast
            // for code -324 is shown, the dialog closes to the small window, and the selection id
            // is not saved.
            if (CoreProvider.getInstance().getUnionModule().isUnionDisbanded(groupId)
                    && !CoreProvider.getInstance().getUnionModule().isInUnion(groupId,
                    CoreProvider.getInstance().getAccountModule().getUserName())) {
                ErrorMessages.tryShowErrorToast(-324);
                FloatWindowManager.removeWarDialogWindow();
                FloatWindowManager.showSmallWindow(0);
                return;
            }

            // groupName is null when the bean type is neither 1 nor 2; then nothing is sent, but
            // the id is still saved below.
            if (!TextUtils.isEmpty(groupName)) {
                ChatSender msgSender = new ChatSender(groupName,null);
                // The success toast and recent chat refresh follow without any result from
                // insertMessage being read.
                msgSender.insertMessage(0, null, null);
                ToastUtil.showResShort(R.string.group_chat_waralarm_txt_successtips);
                CoreProvider.getInstance().getRecentChatPresenter().refresh();
            }
            MingleConfig.getInstance().setFloatSelectId(selectedBean.id);
        }
        // Runs on every path without an early return, including a null selectedBean, so OK ends by
        // closing the dialog back to small-window mode 0.
        FloatWindowManager.removeWarDialogWindow();
        FloatWindowManager.showSmallWindow(0);
    }

    /**
     * 发送无线对讲
     */
    public void sendWarMessage(){
        LogUtils.debug("FloatWindowAssistWarVideoDialogView","FloatWindowAssistWarVideoDialogView sendWar:"+selectedBean);
        if (selectedBean != null) {
            LogUtils.debug("FloatWindowAssistWarVideoDialogView","FloatWindowAssistWarVideoDialogView sendWar:FloatListBean.num"
                    +selectedBean.num+" id:"+selectedBean.id);
            String groupName = getGroupName();
            // A muted user gets a toast and is returned to small-window mode 0 without joining,
            // and the selection is not saved.
            if(WarVoiceIntents.isMutedInChannel(groupName)) {
                ToastUtil.showResShort(R.string.chatroom_txt_mutedtips);
                FloatWindowManager.removeWarDialogWindow();
                FloatWindowManager.showSmallWindow(0);
                return;
            }

            // Example: num 3 joins the existing channel by name, num 0 creates a new one. num is
            // filled in by the list window from member counts; getDefaultBean and
            // getBeanByUserName do not set it.
            if (selectedBean.num > 0) {
                WarChannelPresenter.getInstance().joinWarChannelByName(groupName);
            } else {
                WarChannelPresenter.getInstance().createWarChannel(groupName);
            }
            MingleConfig.getInstance().setFloatSelectId(selectedBean.id);
            // On success the small window switches to mode 1 and gets the chosen bean before this
            // dialog is removed.
            FloatWindowManager.showSmallWindow(1);
            FloatWindowManager.setSmallFloatBean(selectedBean);
            FloatWindowManager.removeWarDialogWindow();
        } else {
            FloatWindowManager.removeWarDialogWindow();
            FloatWindowManager.showSmallWindow(0);
        }
    }

    public void useWarChannel() {
        LogUtils.debugLink("FloatWindowAssistWarVideoDialogView usingWarChannel");
        // Asynchronous: the result comes back through UsingWarChannelCallback, which is given this
        // view and the pool.
        CoreProvider.getInstance().getVoipModule().queryUserGroups(new UsingWarChannelCallback(this, warChannelManager));
    }

    public String getGroupName(){
        String groupName = null;
        if (selectedBean != null) {
            // Example: a type 1 bean with id 42 gives ChatRoomUtils.makeChatRoomId(42), and a type
            // 2 bean gives makeGameRoomId. No bean or any other type gives null.
            if (selectedBean.type == 1) {
                //组
                groupName = ChatRoomUtils.makeChatRoomId(selectedBean.id);
            } else if (selectedBean.type == 2) {
                //组队房间
                groupName = ChatRoomUtils.makeGameRoomId(selectedBean.id);
            }
        }
        return groupName;
    }

    /**
     * 查询自己当前的对讲频道状态
     */
    public void getSelfWarChannelStatus(){
        LogUtils.debug("FloatWindowAssistWarVideoDialogView","FloatWindowAssistWarVideoDialogView getSelfWarChannelStatus");
        // The result arrives through WarChannelStatusCallback, which gets this view and the pool.
        CoreProvider.getInstance().getVoipModule().syncVoip(0L, "", 0,
                new WarChannelStatusCallback(this, warChannelManager));
    }

    public void setParams(WindowManager.LayoutParams params) {
        layoutParams = params;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_assist_war_video_float) {
            //移除无线对讲小悬浮窗并展示小悬浮窗
            FloatWindowManager.removeWarDialogWindow();
            FloatWindowManager.showSmallWindow(0);
        }else if (v.getId() == R.id.ll_select) {
            // The list window is shown before this dialog is removed, and it gets mType, the
            // channel list and the current target.
            FloatWindowManager.showWarListWindow(mType,voipInfoList,selectedBean);
            FloatWindowManager.removeWarDialogWindow();
        } else if (v.getId() == R.id.tv_ok) {
            //无线对讲
            if (mType == 1) {
                sendWarMessage();
            } else if (mType == 2) {
                //喊话
                createWarChatGroup();
            }
        }
    }

    /**
     * Returns the same list it stores, so the call can be chained.
     */
    public List<GroupVoipInfo> setVoipInfoList(List<GroupVoipInfo> data){
        voipInfoList = data;
        return voipInfoList;
    }

    public LinearLayout getLoadingLayout() {
        return loadingLayout;
    }

    public LinearLayout getContentLayout() {
        return contentLayout;
    }

    public List<GroupVoipInfo> getVoipInfoList() {
        return voipInfoList;
    }
}
