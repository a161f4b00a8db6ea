/*
 * Turns a numeric action code plus two string arguments into a screen launch or a small action
 * such as copying a link. route is a single switch, and each case reads data1 and data2 in its own
 * way, often parsing data1 as a union id. Several cases first check the current account, union
 * membership, admin rights, the sticker store or network state, and fall back to another screen
 * when the check fails. Codes that match no case do nothing. State is read from CoreModuleHolder
 * on every call; the router keeps none of its own.
 */
package com.syvitia.android.fenbevo.ui.chat.helper;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.model.ContactCountType;
import com.syvitia.android.fenbevo.ui.add.SearchContactActivity;
import com.syvitia.android.fenbevo.ui.ask.AskDetailActivity;
import com.syvitia.android.fenbevo.ui.card.CardMainActivity;
import com.syvitia.android.fenbevo.ui.chat.group.CreateDiscussionGroupActivity;
import com.syvitia.android.fenbevo.ui.chat.navigation.ChatLauncher;
import com.syvitia.android.fenbevo.ui.contacts.ContactSubActivity;
import com.syvitia.android.fenbevo.ui.contacts.vipuser.VipUserEditInfoActivity;
import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaDetailActivity;
import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaMyActivity;
import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaProfileActivity;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.fenbevo.ui.moment.MomentAddActivity;
import com.syvitia.android.fenbevo.ui.moment.MomentDetailActivity;
import com.syvitia.android.fenbevo.ui.moment.MyCommentsActivity;
import com.syvitia.android.fenbevo.ui.moment.TimeLineActivity;
import com.syvitia.android.fenbevo.ui.moment.TimeLineWeGroupsMainActivity;
import com.syvitia.android.fenbevo.ui.moment.TimeLineWeNetMainActivity;
import com.syvitia.android.fenbevo.ui.news.NewsRouter;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.fenbevo.ui.qrcode.CaptureActivity;
import com.syvitia.android.fenbevo.ui.setting.AboutActivity;
import com.syvitia.android.fenbevo.ui.setting.AccountSettingActivity;
import com.syvitia.android.fenbevo.ui.setting.ManualBindGamesActivity;
import com.syvitia.android.fenbevo.ui.setting.MyPointsActivity;
import com.syvitia.android.fenbevo.ui.setting.SendVerifyEmailActivity;
import com.syvitia.android.fenbevo.ui.setting.SettingActivity;
import com.syvitia.android.fenbevo.ui.setting.SleepModeActivity;
import com.syvitia.android.fenbevo.ui.mivarex.StickerDetailActivity;
import com.syvitia.android.fenbevo.ui.mivarex.MivaRexActivity;
import com.syvitia.android.fenbevo.ui.union.CreateUnionActivity;
import com.syvitia.android.fenbevo.ui.union.GroupsByRecommendActivity;
import com.syvitia.android.fenbevo.ui.union.UnionMemberActivity;
import com.syvitia.android.fenbevo.ui.union.meldelor.MeldeLorHistoryActivity;
import com.syvitia.android.fenbevo.ui.union.meldelor.MeldeLorInputActivity;
import com.syvitia.android.fenbevo.ui.union.profile.UnionProfileLauncher;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ClipboardUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.live.ui.live.LiveCenterProfileActivity;
import com.syvitia.app.live.ui.profile.balance.LiveBalanceActivity;
import com.syvitia.agent.IggAgent;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.DeviceUtil;

/**
 * 消息点击路由层
 */

public final class ChatActionRouter {
    /** 打开会话 */
    private static final int MSGSUB_CHAT                    = 100;
    /** 创建群聊 */
    private static final int MSGSUB_CREATE_GROUP_CHAT       = 101;
    /** 创建联盟 */
    private static final int MSGSUB_CREATE_UNION            = 102;
    /** 打开扫一扫 */
    private static final int MSGSUB_SCAN                    = 103;
    /** 打开通讯录 */
    private static final int MSGSUB_CONTACTS                = 104;
    /** 打开找朋友 */
    private static final int MSGSUB_ADD_FRIEND              = 105;
    /** 打开时间轴 */
    private static final int MSGSUB_MOMENT                  = 106;
    /** 打开 发时间轴消息 */
    private static final int MSGSUB_SEND_MOMENT             = 107;
    /** 打开 我的回复 */
    private static final int MSGSUB_MY_REPLY                = 108;
    /** 查看用户资料 */
    private static final int MSGSUB_USER_PROFILE            = 109;
    /** 打开 设置-用户账号 */
    private static final int MSGSUB_USER_ACCOUNT_SETTING    = 110;
    /** 打开 设置 */
    private static final int MSGSUB_SETTING                 = 111;
    /** 打开 复制到剪切板 */
    private static final int MSGSUB_COPY_REG_LINK           = 112;
    /** 打开 关于WeGamers */
    private static final int MSGSUB_ABOUT_WE_GAMERS        = 113;
    /** 打开 单个表情下载页 */
    private static final int MSGSUB_SING_STICKER_DOWNLOAD   = 114;
    /** 打开 绑定游戏 */
    private static final int MSGSUB_BIND_GAMES              = 115;
    /** 打开 礼物中心 */
    private static final int MSGSUB_GIFT_CENTER             = 116;
    /** 打开 绑定邮箱 */
    private static final int MSGSUB_BIND_EMAIL              = 117;
    /** 打开 通知 */
    private static final int MSGSUB_NOTIFICATION            = 118;
    /** 打开 余额 */
    private static final int MSGSUB_LIVE_BALANCE            = 119;
    /** 打开 我的积分 */
    private static final int MSGSUB_MY_POINTS               = 120;
    /** 打开 我的礼物 */
    private static final int MSGSUB_MY_GIFTS                = 121;
    /** 打开 我的名片页 */
    private static final int MSGSUB_MY_BUSINESS_CARD        = 122;
    /** 打开 查看联盟room 主页 */
    private static final int MSGSUB_UNION_ROOM              = 1000;
    /** 打开 查看联盟room 礼包历史 */
    private static final int MSGSUB_UNION_ROOM_MELDELOR      = 1001;
    /** 打开 查看联盟room 时间轴 */
    private static final int MSGSUB_UNION_ROOM_MOMENT       = 1002;
    /** 打开 查看联盟room 联盟成员 */
    private static final int MSGSUB_UNION_ROOM_MEMBER       = 1003;
    /** 打开 查看联盟 成员profile */
    private static final int MSGSUB_UNION_MEMBER            = 1004;
    /** 打开 查看时间轴 timelineitem */
    private static final int MSGSUB_MOMENT_DETAIL           = 1005;
    /** 打开 查看并聊天 */
    private static final int MSGSUB_CHAT_WITH_PROFILE       = 1006;
    /** 打开 查看 表情包详情页 */
    private static final int MSGSUB_STICKER_DETAIL          = 1007;
    /** 打开 查看 联盟礼包 */
    private static final int MSGSUB_UNION_MELDELOR           = 1008;
    /** 打开 Ask */
    private static final int MSGSUB_ASK                     = 1010;
    /** 打开 礼物中心详情页 */
    private static final int MSGSUB_GIFT_DETAIL             = 1011;
    /** 打开 Ask 详情 */
    private static final int MSGSUB_ASK_DETAIL              = 1012;
    /** 打开 News 详情 */
    private static final int MSGSUB_NEWS_DETAIL             = 1013;
    /** 打开 直播间 */
    private static final int MSGSUB_LIVE_USER               = 1014;
    /** 顶部按钮 推荐群聊 */
    private static final int MSGSUB_GROUP_BY_RECOMMENT      = 2010;

    /** 游戏公会，打开 公会 */
    private static final int MSGSUB_G_OPEN                  = 5000;
    /** 打开 VIP 用户资料编辑 */
    private static final int MSGSUB_VIP_OPEN                = 8000;

    /**
     * Static entry point that performs at most one navigation or copy per call. activity is the
     * launch context and, for the chat-with-profile code, must be a FragmentActivity because it is
     * cast. data1 and data2 may be empty for codes that ignore them.
     */
    public static void route(Activity activity, int msgsub, String data1, String data2) {
        switch (msgsub) {
            case MSGSUB_CHAT:
                // 打开会话
                MainActivity.startWithFragmentPage(activity, 0, 0);
                break;
            case MSGSUB_CREATE_GROUP_CHAT:
                // 创建群聊
                if (CoreModuleHolder.getInstance().getCurrentAccount().isBlackListed()) {
                    ToastUtil.showToast(R.string.blacklist_err_user);
                } else {
                    CreateDiscussionGroupActivity.startForCreate(activity, 0);
                }
                break;
            case MSGSUB_CREATE_UNION:
                // 创建联盟
                if (CoreModuleHolder.getInstance().getCurrentAccount().isBlackListed()) {
                    ToastUtil.showToast(R.string.blacklist_err_user);
                } else {
                    CreateUnionActivity.startSelectGame(activity);
                }
                break;
            case MSGSUB_SCAN:
                // 打开扫一扫
                CaptureActivity.start(activity, false);
                break;
            case MSGSUB_CONTACTS:
                // 打开通讯录
                MainActivity.startWithFragmentPage(activity, 0, 1);
                break;
            case MSGSUB_ADD_FRIEND:
                // 打开找朋友
                if (CoreModuleHolder.getInstance().getCurrentAccount().isBlackListed()) {
                    ToastUtil.showToast(R.string.blacklist_err_user);
                } else {
                    SearchContactActivity.startWithType(activity, -1);
                }
                break;
            case MSGSUB_MOMENT:
                // 打开时间轴
                TimeLineWeGroupsMainActivity.launch(activity);
                break;
            case MSGSUB_SEND_MOMENT:
                // 打开 发时间轴消息
                if (CoreModuleHolder.getInstance().getUnionModule().getUnionCount() > 0) {
                    // Starts the composer with -1, empty strings, nulls and fixed boolean flags;
                    // neither data argument is used.
                    MomentAddActivity.startWithHtml(activity, -1, "", "", null, null, "", false, true, false);
                } else {
                    TimeLineWeGroupsMainActivity.launch(activity);
                }
                break;
            case MSGSUB_MY_REPLY:
                // 打开 时间轴点赞和评论
                if (CoreModuleHolder.getInstance().getUnionModule().getUnionCount() > 0) {
                    MyCommentsActivity.start(activity, data1, 0);
                } else {
                    TimeLineWeGroupsMainActivity.launch(activity);
                }
                break;
            case MSGSUB_USER_PROFILE:
                // 查看用户资料
                ProfileRouter.openOwnProfile(activity, null);
                break;
            case MSGSUB_USER_ACCOUNT_SETTING:
                // 打开用户账号设置页面
                AccountSettingActivity.start(activity);
                break;
            case MSGSUB_SETTING:
                // 打开设置页面
                SettingActivity.start(activity);
                break;
            case MSGSUB_COPY_REG_LINK:
                // 打开 复制到剪切板
                if ("amaz".equalsIgnoreCase(MingleConfig.getInstance().getClientInfo())) {
                    ClipboardUtils.copyRegLinkForAmazon(activity);
                } else {
                    ClipboardUtils.copyRegLink(activity);
                }
                break;
            case MSGSUB_ABOUT_WE_GAMERS:
                // 打开 关于WeGamers
                AboutActivity.start(activity);
                break;
            case MSGSUB_SING_STICKER_DOWNLOAD:
                // 打开 Sticker Shop
                MivaRexActivity.start(activity, true);
                break;
            case MSGSUB_BIND_GAMES:
                // 打开 绑定游戏
                IggAgent.getInstance().onEvent("04020553");
                ManualBindGamesActivity.startFromChat(activity);
                break;
            case MSGSUB_GIFT_CENTER:
                // 打开 礼物中心
                NorbeRiaProfileActivity.start(activity);
                break;
            case MSGSUB_BIND_EMAIL:
                // 打开 绑定邮箱
                SendVerifyEmailActivity.openVerifyEmail(activity);
                break;
            case MSGSUB_NOTIFICATION:
                // 打开 通知
                IggAgent.getInstance().onEvent("01030012");
                SleepModeActivity.start(activity, 0);
                break;
            case MSGSUB_LIVE_BALANCE:
                // 打开 余额
                LiveBalanceActivity.start(activity, 0.0f);
                break;
            case MSGSUB_MY_POINTS:
                // 打开 我的积分
                MyPointsActivity.start(activity);
                break;
            case MSGSUB_MY_GIFTS:
                // 打开 我的礼物
                if (DeviceUtil.isNetworkConnected(activity)) {
                    NorbeRiaMyActivity.start(activity);
                } else {
                    ToastUtil.showNetworkError();
                }
                break;
            case MSGSUB_MY_BUSINESS_CARD:
                // 打开 我的名片页
                CardMainActivity.start(activity);
                break;
            case MSGSUB_UNION_ROOM:
                // 打开 查看联盟room 主页
                UnionProfileLauncher.open(activity, ValueUtils.parseLong(data1));
                break;
            case MSGSUB_UNION_ROOM_MELDELOR:
                // 打开 查看联盟room 礼包历史
                if (CoreModuleHolder.getInstance().getUnionModule().hasUnion(ValueUtils.parseLong(data1))) {
                    MeldeLorHistoryActivity.start(activity, ValueUtils.parseLong(data1), false);
                } else {
                    UnionProfileLauncher.open(activity, ValueUtils.parseLong(data1));
                }
                break;
            case MSGSUB_UNION_ROOM_MOMENT:
                // 打开 查看联盟room 时间轴
                if (CoreModuleHolder.getInstance().getUnionModule().hasUnion(ValueUtils.parseLong(data1))) {
                    TimeLineActivity.launchForUnion(activity, -1, data1);
                } else {
                    UnionProfileLauncher.open(activity, ValueUtils.parseLong(data1));
                }
                break;
            case MSGSUB_UNION_ROOM_MEMBER:
                // 打开 查看联盟room 联盟成员
                if (CoreModuleHolder.getInstance().getUnionModule().getMemberCount(ValueUtils.parseLong(data1)) != 0) {
                    UnionMemberActivity.launch(activity, ValueUtils.parseLong(data1));
                } else {
                    UnionProfileLauncher.open(activity, ValueUtils.parseLong(data1));
                }
                break;
            case MSGSUB_UNION_MEMBER:
                // 打开 查看联盟 成员profile
                ProfileRouter.openProfile(activity, data1, 125, "");
                break;
            case MSGSUB_MOMENT_DETAIL:
                // 打开 查看时间轴 timelineitem
                if (!TextUtils.isEmpty(data1)) {
                    // parseLong runs only after the empty check, so an empty data2 never reaches
                    // it.
                    if (!TextUtils.isEmpty(data2) && ValueUtils.parseLong(data2) > 0 && !CoreModuleHolder.getInstance().getUnionModule().hasUnion(ValueUtils.parseLong(data2))) {
                        TimeLineWeGroupsMainActivity.launch(activity);
                    } else {
                        MomentDetailActivity.startWithType(activity, data1, 1);
                    }
                } else {
                    if (!TextUtils.isEmpty(data2) && ValueUtils.parseLong(data2) > 0 && !CoreModuleHolder.getInstance().getUnionModule().hasUnion(ValueUtils.parseLong(data2))) {
                        TimeLineWeGroupsMainActivity.launch(activity);
                    } else {
                        // Reached only when data1 is empty and data2 does not name a positive
                        // union id missing from the union module.
                        TimeLineWeNetMainActivity.launch(activity);
                    }
                }
                break;
            case MSGSUB_CHAT_WITH_PROFILE:
                // 打开 查看并聊天
                if (CoreModuleHolder.getInstance().getContactModule().getUserInfo(data1) != null && !CoreModuleHolder.getInstance().getCurrentAccount().getUserName().equals(data1)) {
                    // The cast throws ClassCastException if the caller is a plain Activity.
                    ChatLauncher.openChatWithOptions((FragmentActivity) activity, data1, true);
                } else {
                    ProfileRouter.openProfile(activity, data1, 125, "");
                }
                break;
            case MSGSUB_STICKER_DETAIL:
                // 打开 查看 表情包详情页
                long stickerId = ValueUtils.parseLong(data1);
                if (CoreModuleHolder.getInstance().getStickerModule().getStickerById(stickerId) == null) {
                    MivaRexActivity.start(activity, true);
                } else {
                    StickerDetailActivity.start(activity, stickerId);
                }
                break;
            case MSGSUB_UNION_MELDELOR:
                // 打开 查看 联盟礼包
                if (CoreModuleHolder.getInstance().getUnionModule().isUnionAdmin(ValueUtils.parseLong(data1), CoreModuleHolder.getInstance().getCurrentAccount().getUserName())) {
                    MeldeLorInputActivity.startWithCdkKeys(activity, ValueUtils.parseLong(data1), data2);
                } else {
                    UnionProfileLauncher.open(activity, ValueUtils.parseLong(data1));
                }
                break;
            case MSGSUB_ASK:
                // 打开 查看 Ask
                AskDetailActivity.start(activity, data1);
                break;
            case MSGSUB_GIFT_DETAIL:
                // 打开 查看 礼物中心详情页
                NorbeRiaDetailActivity.startWithGiftId(activity, data1);
                break;
            case MSGSUB_ASK_DETAIL:
                // 打开 查看 Ask 详情
                AskDetailActivity.start(activity, data1);
                break;
            case MSGSUB_NEWS_DETAIL:
                // 打开 查看 News 详情
                if (!TextUtils.isEmpty(data2)) {
                    NewsRouter.open(activity, ValueUtils.parseLong(data2), data1);
                }
                break;
            case MSGSUB_LIVE_USER:
                // 打开 查看 直播
                if (!TextUtils.isEmpty(data1)) {
                    LiveCenterProfileActivity.start(activity, ValueUtils.parseInt(data1), null, null, null);
                }
                break;
            case MSGSUB_GROUP_BY_RECOMMENT:
                // 打开 推荐群聊
                IggAgent.getInstance().onEvent("02100102");
                GroupsByRecommendActivity.start(activity);
                break;

            // 游戏公会相关跳转
            case MSGSUB_G_OPEN:
                // Ignores both data arguments and opens the contact sub-screen for the GAMEROOM
                // count type.
                ContactSubActivity.start(activity, ContactCountType.GAMEROOM);
                break;
            case MSGSUB_VIP_OPEN:
                // Edits the current account's own info; data1 is ignored and data2 is passed as
                // the last argument.
                VipUserEditInfoActivity.startForEdit(activity, CoreModuleHolder.getInstance().getCurrentAccount().getUserName(), data2);
                break;
            // Unknown codes fall through silently, with no toast or log.
            default:
                break;
        }
    }
}
