/*
 * Maps numeric page ids to screen launches. A caller passes an activity, a page id and up to three
 * string arguments, and route picks the target screen. Some targets are first chosen by consulting
 * account, union, friend, sticker or chat-room state from CoreProvider's modules. Several pages
 * are gated by isBlackListed and show a toast instead of opening. Ids with no case fall to the
 * default branch and open nothing.
 */
package app.route;

import app.analytics2.IGGAgent;
import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.model.ContactCountType;
import com.syvitia.android.fenbevo.ui.add.SearchContactActivity;
import com.syvitia.android.fenbevo.ui.ask.AskDetailActivity;
import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.fenbevo.ui.chat.group.CreateDiscussionGroupActivity;
import com.syvitia.android.fenbevo.ui.chatroom.ChatRoomCreateActivity;
import com.syvitia.android.fenbevo.ui.contacts.ContactSubActivity;
import com.syvitia.android.fenbevo.ui.contacts.vipuser.VipUserEditInfoActivity;
import com.syvitia.android.fenbevo.ui.game.GameProfileActivityNew;
import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaDetailActivity;
import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaExchangeActivity;
import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaGameGiftListActivity;
import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaProfileActivity;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.fenbevo.ui.qrcode.CaptureActivity;
import com.syvitia.android.fenbevo.ui.setting.AboutActivity;
import com.syvitia.android.fenbevo.ui.setting.ManualBindGamesActivity;
import com.syvitia.android.fenbevo.ui.setting.MyPointsActivity;
import com.syvitia.android.fenbevo.ui.setting.SettingActivity;
import com.syvitia.android.fenbevo.ui.setting.SleepModeActivity;
import com.syvitia.android.fenbevo.ui.setting.AccountSettingActivity;
import com.syvitia.android.fenbevo.ui.setting.SendVerifyEmailActivity;
import com.syvitia.android.fenbevo.ui.moment.MyCommentsActivity;
import com.syvitia.android.fenbevo.ui.sns.home.SnsTagListActivity;
import com.syvitia.android.fenbevo.ui.sns.home.TimeLineActivity;
import com.syvitia.android.fenbevo.ui.sns.longtext.CreateLongTextActivity;
import com.syvitia.android.fenbevo.ui.news.NewsRouter;
import com.syvitia.android.fenbevo.ui.special.SpecialDetailActivity;
import com.syvitia.android.fenbevo.ui.special.SpecialListActivity;
import com.syvitia.android.fenbevo.ui.mivarex.StickerDetailActivity;
import com.syvitia.android.fenbevo.ui.mivarex.MivaRexActivity;
import com.syvitia.android.fenbevo.ui.union.CreateUnionActivity;
import com.syvitia.android.fenbevo.ui.union.GroupsByRecommendActivity;
import com.syvitia.android.fenbevo.ui.union.UnionMemberActivity;
import com.syvitia.android.fenbevo.ui.union.meldelor.MeldeLorHistoryActivity;
import com.syvitia.android.fenbevo.ui.union.meldelor.MeldeLorInputActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.AccountInfo;

import app.resources.AppConfig;
import app.resources.strings.CoreProvider;
import app.db.marker.DbMarker;
import app.sns.add.listener.SnsAddNavigator;
import app.moment.ui.SnsDetailLauncher;
import app.chatroom.listener2.ChatRoomLauncher;
import app.chat.navigation.ChatLauncher;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import app.parse.util.ToastUtil;
import app.ui.util.IntentUtils;
import app.util.DeviceUtils;
import app.game.storage.MingleConfig;
import app.chat.room.ConvertUtil;
import app.error.ErrorMessages;
import app.union.profile.listener.UnionProfileOpener;
import app.norberia.ui.NorbeRiaLauncher;

import java.util.ArrayList;

/**
 * Holds no state; every method is static and acts only through the activity and CoreProvider.
 */
public class ActivityRouter implements DbMarker {
    /**
     * id and groupId become the first two varargs entries, so they arrive in route as its id and
     * groupId.
     */
    public static void routeWithIds(Activity activity, int pageId, String id, String groupId) {
        route(activity, null, pageId, id, groupId);
    }

    /**
     * The varargs array is forwarded unchanged, so a third entry can still reach the page 116
     * branch.
     */
    public static void routeWithParams(Activity activity, int pageId, String... otherParams) {
        route(activity, null, pageId, otherParams);
    }

    /**
     * Opens the page identified by pageId; the first two entries of otherParams are its arguments.
     */
    public static void route(Activity activity, String tab, int pageId, String... otherParams) {
        // The empty-string defaults survive only when otherParams is null; a short array leaves
        // missing entries null, so {"42"} gives id "42" and groupId null.
        String id = "";
        String groupId = "";
        if (otherParams != null) {
            id = otherParams.length > 0 ? otherParams[0] : null;
            groupId = otherParams.length > 1 ? otherParams[1] : null;
        }

        switch (pageId) {
            case 100: {
                MainActivity.startWithFragmentPage(activity, 2, 0);
                break;
            }
            case 101: {
                // A blacklisted account gets a toast and nothing opens; the same gate guards pages
                // 102 and 105.
                if (isBlackListed()) {
                    ToastUtil.showResShort(R.string.blacklist_err_user);
                    return;
                }
                CreateDiscussionGroupActivity.startForCreate(activity, 0);
                break;
            }
            case 102: {
                if (isBlackListed()) {
                    ToastUtil.showResShort(R.string.blacklist_err_user);
                    return;
                }
                CreateUnionActivity.startSelectGame(activity);
                break;
            }
            case 103: {
                CaptureActivity.start(activity, false);
                break;
            }
            case 104: {
                MainActivity.startWithFragmentPage(activity, 2, 1);
                break;
            }
            case 105: {
                if (isBlackListed()) {
                    ToastUtil.showResShort(R.string.blacklist_err_user);
                    return;
                }
                SearchContactActivity.startWithType(activity, -1);
                break;
            }
            // Accepted but opens nothing, the same result as the default branch.
            case 106: {
                break;
            }
            case 107: {
                // A converted value of -1 is handled like an empty id and opens the plain post
                // screen instead of one tied to that id.
                if (TextUtils.isEmpty(id) || ConvertUtil.toLong(id) == -1L) {
                    SnsAddNavigator.openGamePost(activity);
                } else {
                    SnsAddNavigator.openGamePostById(activity, ConvertUtil.toLong(id));
                }
                break;
            }
            case 108: {
                // Having at least one union decides between the comments screen and the timeline;
                // both receive the same id.
                if (CoreProvider.getInstance().getUnionModule().getUnionCount() > 0L) {
                    MyCommentsActivity.start(activity, id, 0);
                } else {
                    TimeLineActivity.start(activity, 0, id);
                }
                break;
            }
            case 109: {
                ProfileRouter.openOwnProfile(activity, null);
                break;
            }
            case 110: {
                AccountSettingActivity.start(activity);
                break;
            }
            case 111: {
                SettingActivity.start(activity);
                break;
            }
            case 112: {
                String channel = MingleConfig.getInstance().getChannel();
                // The channel name is compared case-insensitively; a match opens that channel's
                // own store, and any other channel opens the generic market intent.
                if ("amaz".equalsIgnoreCase(channel)) {
                    IntentUtils.openAmazonStore(activity);
                } else {
                    IntentUtils.openMarket(activity);
                }
                break;
            }
            case 113: {
                AboutActivity.start(activity);
                break;
            }
            case 114: {
                MivaRexActivity.start(activity, true);
                break;
            }
            case 115: {
                // An analytics event is logged before the launch; pages 118 and 2010 do the same
                // with their own event codes.
                IGGAgent.getInstance().onEvent("04020553");
                ManualBindGamesActivity.startFromChat(activity);
                break;
            }
            case 116: {
                // An empty id, an id that converts to -1, or any exception while building the list
                // all fall back to NorbeRiaProfileActivity.
                if (TextUtils.isEmpty(id)) {
                    NorbeRiaProfileActivity.start(activity);
                    break;
                }
                try {
                    long gameId = ConvertUtil.toLong(id);
                    if (gameId == -1L) {
                        NorbeRiaProfileActivity.start(activity);
                        break;
                    }
                    // The list holds groupId as its only entry, and a third parameter is passed
                    // when present; {"7", "g", "x"} gives game 7, names ["g"] and "x".
                    ArrayList<String> names = new ArrayList<>();
                    names.add(groupId);
                    NorbeRiaGameGiftListActivity.start(activity, gameId, names, null,
                            otherParams != null && otherParams.length > 2 ? otherParams[2] : null);
                } catch (Exception e) {
                    NorbeRiaProfileActivity.start(activity);
                }
                break;
            }
            case 117: {
                SendVerifyEmailActivity.openVerifyEmail(activity);
                break;
            }
            case 118: {
                IGGAgent.getInstance().onEvent("01030012");
                SleepModeActivity.start(activity, 0);
                break;
            }
            case 120: {
                MyPointsActivity.start(activity);
                break;
            }
            case 121: {
                // Offline, no screen opens and a network error toast path runs instead.
                if (DeviceUtils.isNetworkConnected(activity)) {
                    NorbeRiaLauncher.openMyGifts(activity);
                } else {
                    ErrorMessages.toastNetErrorIfStale();
                }
                break;
            }
            case 123: {
                MainActivity.startWithFragmentPage(activity, 0, 0);
                break;
            }
            case 125: {
                MainActivity.startWithFragmentPage(activity, 0, 1);
                break;
            }
            // Pages 126, 127 and 129 all open the same main tab and sub-page.
            case 126: {
                MainActivity.startWithFragmentPage(activity, 1, 0);
                break;
            }
            case 127: {
                MainActivity.startWithFragmentPage(activity, 1, 0);
                break;
            }
            case 128: {
                SpecialListActivity.launch(activity);
                break;
            }
            case 129: {
                MainActivity.startWithFragmentPage(activity, 1, 0);
                break;
            }
            case 130: {
                CreateLongTextActivity.startForUnion(activity, null, 101);
                break;
            }
            case 131: {
                // A room id already among the user's created rooms shows a toast instead of
                // opening the create screen.
                if (!CoreProvider.getInstance().getChatRoomModule().isInCreatedRooms(id)){
                    ChatRoomCreateActivity.start(activity, id);
                } else {
                    ToastUtil.showResShort(R.string.chatroom_createtoast);
                }
                break;
            }
            case 132: {
                break;
            }
            case 133: {
                com.syvitia.android.fenbevo.ui.skin.SettingActivity.start(activity);
                break;
            }
            // The union profile here is also the fallback target for pages 1001, 1002, 1003 and
            // 1008 when their condition fails.
            case 1000:  {
                UnionProfileOpener.openProfileCopy(activity, ConvertUtil.toLong(id));
                break;
            }
            case 1001: {
                // Only members reach the history screen; others are sent to the union profile.
                if (CoreProvider.getInstance().getUnionModule().isUnionMember(ConvertUtil.toLong(id))) {
                    MeldeLorHistoryActivity.start(activity, ConvertUtil.toLong(id), false);
                } else {
                    UnionProfileOpener.openProfileCopy(activity, ConvertUtil.toLong(id));
                }
                break;
            }
            case 1002: {
                if (CoreProvider.getInstance().getUnionModule().isUnionMember(ConvertUtil.toLong(id))) {
                    TimeLineActivity.start(activity, -1, id);
                } else {
                    UnionProfileOpener.openProfileCopy(activity, ConvertUtil.toLong(id));
                }
                break;
            }
            case 1003: {
                // A member count of zero sends the user to the union profile instead of the member
                // list.
                if (CoreProvider.getInstance().getUnionModule().countMembers(ConvertUtil.toLong(id)) != 0L) {
                    UnionMemberActivity.launch(activity, ConvertUtil.toLong(id));
                } else {
                    UnionProfileOpener.openProfileCopy(activity, ConvertUtil.toLong(id));
                }
                break;
            }
            case 1004: {
                ProfileRouter.openProfile(activity, id, 125, "");
                break;
            }
            case 1005: {
                // With no id, the timeline for groupId opens only when groupId is non-empty,
                // positive and not a union the user belongs to; otherwise nothing opens.
                if (TextUtils.isEmpty(id)) {
                    if (TextUtils.isEmpty(groupId) || ConvertUtil.toLong(groupId) <= 0L || CoreProvider.getInstance().getUnionModule().isUnionMember(ConvertUtil.toLong(groupId))) {
                        break;
                    }
                    TimeLineActivity.start(activity, 0, groupId);
                } else {
                    // The same condition takes priority when an id is present: id "9" with
                    // non-member groupId "5" opens the timeline for "5", while id "9" with groupId
                    // "0" opens the post detail.
                    if (!TextUtils.isEmpty(groupId) && ConvertUtil.toLong(groupId) > 0L && !CoreProvider.getInstance().getUnionModule().isUnionMember(ConvertUtil.toLong(groupId))) {
                        TimeLineActivity.start(activity, 0, groupId);
                        break;
                    }
                    SnsDetailLauncher.openDetail(activity, id, 0);
                }
                break;
            }
            case 1006: {
                // Chat opens only for a known friend who is not the current user; the cast
                // requires the activity to be a FragmentActivity, or it throws ClassCastException.
                if (CoreProvider.getInstance().getFriendModule().findFriendByName(id) != null && !CoreProvider.getInstance().getAccountModule().getUserName().equals(id)) {
                    ChatLauncher.startChatWithOptions((FragmentActivity) activity, id, true);
                }else{
                    ProfileRouter.openProfile(activity, id, 125, "");
                }
                break;
            }
            case 1007: {
                // The id is looked up as a sticker despite the variable name; an unknown sticker
                // opens the sticker list screen instead.
                long gameId = ConvertUtil.toLong(id);
                if (CoreProvider.getInstance().getStickerModule().findStickerById(gameId) == null) {
                    MivaRexActivity.start(activity, true);
                } else {
                    StickerDetailActivity.start(activity, gameId);
                }
               break;
            }
            case 1008: {
                // Only an admin of the union, checked with the current user name, gets the input
                // screen, which also receives groupId; others see the union profile.
                if (CoreProvider.getInstance().getUnionModule()
                        .isMemberAdmin(ConvertUtil.toLong(id), CoreProvider.getInstance().getAccountModule().getUserName())) {
                    MeldeLorInputActivity.startWithCdkKeys(activity, ConvertUtil.toLong(id), groupId);
                } else {
                    UnionProfileOpener.openProfileCopy(activity, ConvertUtil.toLong(id));
                }
                break;
            }
            case 1010: {
                AskDetailActivity.startAskWithFlags(activity, id, true, true);
                break;
            }
            case 1011: {
                NorbeRiaDetailActivity.startWithGiftId(activity, id);
                break;
            }
            case 1012: {
                AskDetailActivity.startAskWithFlags(activity, id, true, true);
                break;
            }
            case 1013: {
                // groupId is required here as the category id; without it the method returns and
                // nothing opens.
                if (TextUtils.isEmpty(groupId)) {
                    return;
                }
                long categoryId = ConvertUtil.toLong(groupId);
                NewsRouter.open(activity, categoryId, id);
                break;
            }
            case 1015: {
                // Pages 1015 to 1022 all open the same game profile and differ only in the int
                // passed as the third argument.
                GameProfileActivityNew.start(activity, ConvertUtil.toLong(id), 1);
                break;
            }
            case 1016: {
                GameProfileActivityNew.start(activity, ConvertUtil.toLong(id), 0);
                break;
            }
            case 1017: {
                GameProfileActivityNew.start(activity, ConvertUtil.toLong(id), 1);
                break;
            }
            case 1018: {
                GameProfileActivityNew.start(activity, ConvertUtil.toLong(id), 0);
                break;
            }
            case 1019: {
                GameProfileActivityNew.start(activity, ConvertUtil.toLong(id), 1);
                break;
            }
            case 1020: {
                GameProfileActivityNew.start(activity, ConvertUtil.toLong(id), 3);
                break;
            }
            case 1021: {
                GameProfileActivityNew.start(activity, ConvertUtil.toLong(id), 4);
                break;
            }
            case 1022: {
                GameProfileActivityNew.start(activity, ConvertUtil.toLong(id), 0);
                break;
            }
            case 1023: {
                SpecialDetailActivity.start(activity, id);
                break;
            }
            case 1024: {
                NorbeRiaExchangeActivity.open(activity, id, ConvertUtil.toLong(groupId));
                break;
            }
            case 1025: {
                SnsTagListActivity.startForTab(activity, id, 0);
                break;
            }
            case 1026: {
                // As with page 1006, the activity must be a FragmentActivity for this cast.
                ChatRoomLauncher.openChatRoom((FragmentActivity) activity, ConvertUtil.toLong(id));
                break;
            }
            case 1027: {
                // The id is appended as the gameid query parameter, so id "12" gives assistantUrl
                // + "?gameid=12".
                String url = AppConfig.assistantUrl + "?gameid=" + id;
                BrowserWebActivity.start(activity,
                        activity.getString(R.string.gamepage_txt_manage_7),
                        url);
                break;
            }
            case 2010: {
                IGGAgent.getInstance().onEvent("02100102");
                GroupsByRecommendActivity.start(activity);
                break;
            }
            case 5000: {
                ContactSubActivity.start(activity, ContactCountType.GAMEROOM);
                break;
            }
            case 8000: {
                // The second parameter is passed with the current user name; the first is not read
                // here.
                VipUserEditInfoActivity.startForEdit(activity,
                        CoreProvider.getInstance().getAccountModule().getUserName(), groupId);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Returns false while no account info is loaded, so the blacklist gates let the user through
     * in that state.
     */
    public static boolean isBlackListed() {
        final AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
        if (accountInfo == null) {
            return false;
        }
        return accountInfo.isBlackListed();
    }
}
