/*
 * Shows a game room's profile screen and sends its taps on to other screens or to edit dialogs.
 * onCreate binds the views, registers with EventBus and asks the GameRoomProfilePresenter for
 * room, sign, member-count, medal and points data. The presenter answers through the
 * GameRoomProfileView callbacks, which fill the items and toggle tabs and red dots. Edit dialogs
 * return their text through editListener, which calls the presenter's update methods. Photo
 * changes run album, then crop, then upload, chained through onActivityResult request codes 200 to
 * 203. Fields such as signDays, activityCount and lvLevel are written by callbacks and read later
 * by click handlers.
 */
package com.syvitia.android.fenbevo.ui.gameroom.profile;

import app.analytics2.IGGAgent;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvitia.android.fenbevo.adapter.MedalAdapter;
import com.syvitia.android.fenbevo.model.MemberInfo;
import com.syvitia.android.fenbevo.photoupload.UnionPhotoAccessor;
import com.syvitia.android.fenbevo.ui.activities.UnionActiviesListActivity;
import com.syvitia.android.fenbevo.ui.chat.navigation.ChatLauncher;
import com.syvitia.android.fenbevo.ui.chat.setting.UnionChatSetActivity;
import com.syvitia.android.fenbevo.ui.common.CropImageActivity;
import com.syvitia.android.fenbevo.ui.common.PopMenuListener;
import com.syvitia.android.fenbevo.ui.gameroom.GameRoomMemberActivity;
import com.syvitia.android.fenbevo.ui.gameroom.GameRoomMemberDetailActivity;
import com.syvitia.android.fenbevo.ui.gameroom.profile.contract.GameRoomProfileContract;
import com.syvitia.android.fenbevo.ui.gameroom.profile.presenter.GameRoomProfilePresenter;
import com.syvitia.android.fenbevo.ui.moment.TimeLineActivity;
import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserActivity;
import com.syvitia.android.fenbevo.ui.photo.SelectAlbumActivity;
import com.syvitia.android.fenbevo.ui.setting.ManualBindGamesActivity;
import com.syvitia.android.fenbevo.ui.union.CreateUnionActivity;
import com.syvitia.android.fenbevo.ui.union.UnionLvActivity;
import com.syvitia.android.fenbevo.ui.union.UnionMedalDialog;
import com.syvitia.android.fenbevo.ui.union.meldelor.MeldeLorHistoryActivity;
import com.syvitia.android.fenbevo.ui.union.profile.UnionProfileLauncher;
import com.syvitia.android.fenbevo.ui.widget.RLScrollView;
import com.syvitia.android.fenbevo.ui.widget.UnionProfileItemSingleView;
import com.syvitia.android.fenbevo.ui.widget.UnionProfileItemView;
import com.syvitia.android.fenbevo.utils.GameRoomHelper;
import com.syvitia.android.fenbevo.utils.TimeUtils;
import com.syvitia.android.im.core.response.GetRoomPointsResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.media.MediaItem;
import com.syvitia.app.framework.lm.ui.media.MediaPicker;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.util.ClipboardUtils;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.image.ImageFileUtils;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.MedalInfo;
import com.syvitia.im.core.dao.model.UnionSignRecordInfo;
import com.syvitia.im.core.eventbus.model.ActivitiesEvent;
import com.syvitia.im.core.eventbus.model.UnionEvent;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.ScreenUtil;
import com.syvitia.widget.PressedImageButton;
import com.syvitia.widget.dialog.ListAdapter2;
import com.syvitia.widget.dialog.MessageDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view for GameRoomProfilePresenter, as the click listener for most of its own views
 * and as the scroll listener that fades the title bar as the page scrolls.
 */
public class GameRoomProfileActivity extends BaseActivity implements View.OnClickListener, GameRoomProfileContract.GameRoomProfileView, RLScrollView.OnScrollListener {

    /**
     * Room id read from the "unionId" extra in onCreate, 0 when the extra is missing; it is passed
     * to most presenter calls and to the screens launched from here.
     */
    long unionId;

    private final String dateFormat = "yyyy-MM-dd HH:mm:ss";

    private DisplayImageOptions coverOptions;
    private ImageView coverImage;
    private AvatarImageView avatarImage;

    private TextView unionNameText;
    private View joinTab;
    private View infoTab;

    private UnionProfileItemSingleView gameItem;
    private UnionProfileItemView introItem;
    private UnionProfileItemView memberItem;
    private UnionProfileItemSingleView cardItem;
    private UnionProfileItemSingleView idItem;
    private UnionProfileItemSingleView timeItem;
    private UnionProfileItemSingleView giftsItem;
    private UnionProfileItemSingleView activityItem;
    private UnionProfileItemSingleView lvItem;

    private LinearLayout giftsLayout;

    private TextView chatText;
    private TextView settingText;

    /**
     * Scroll offset in pixels at which the title bar reaches alpha 1; onCreate sets it to 70% of
     * the cover height.
     */
    private float titleScrollDistance;

    /**
     * Sign red dots: signDravavik sits on the main sign tab and signDravavikSub on the sub tab.
     * Every method here sets both to the same visibility, so either can be read to learn the dot
     * state.
     */
    private ImageView signDravavik;
    private ImageView signDravavikSub;
    private ImageView createSubgDravavik;
    private ImageView settingNewDravavik;

    /**
     * Each tab has a *Sub twin; onMemberStatusChanged shows the Sub set for admin roles when days
     * > 0, and the main set otherwise.
     */
    private View signTab;
    private View signTabSub;
    private View noticeTab;
    private View noticeTabSub;
    private View momentTab;
    private View momentTabSub;
    private View createSubgTab;
    private View viewManage;
    private View manageLayout;
    private View manageLayoutSub;
    private View manageAdminLayout;
    private View manageBottomBg;

    private PressedImageButton editNameButton;

    private LinearLayout medalsLayout;
    private RecyclerView medalsRecycler;
    /**
     * Package-private because SpaceItemDecoration reads its item count to find the last medal.
     */
    MedalAdapter medalAdapter;

    /**
     * signDays holds the last days value from onMemberStatusChanged; onSignClick uses it to tell
     * which sign dot is on screen.
     */
    private long signDays;
    /**
     * Cached from onActivitiesLoaded and onRoomPointsLoaded so onClick can redraw the activity and
     * level badges with the real numbers on the first open.
     */
    private int activityCount, lvLevel;

    /**
     * The presenter gets this activity as its view; every getPresenter() result here is cast to
     * GameRoomProfileContract before use.
     */
    @Override
    protected final ActivityPresenter createPresenter() {
        return new GameRoomProfilePresenter(this);
    }

    /**
     * Puts unionId under "unionId", the key onCreate reads. FLAG_ACTIVITY_NEW_TASK is added only
     * for a non-Activity context, because Android needs a new task to start an activity from such
     * a context.
     */
    public static void start(Context context, long unionId) {
        Intent intent = new Intent();
        intent.setClass(context, GameRoomProfileActivity.class);
        intent.putExtra("unionId", unionId);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Sets result code 0, which is RESULT_CANCELED, before the normal finish.
     */
    @Override
    public void finish() {
        getPresenter();
        setResult(0);
        super.finish();
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // Offline, only the cover, the avatar and the chat button still work; every other tap
        // shows the no-network toast and returns here.
        if (!DeviceUtil.isNetworkConnected(getApplicationContext()) && id != R.id.img_group_bg && id != R.id.img_group_head && id != R.id.tv_union_chat) {
            ToastUtil.showNoNetworkToast();
            return;
        }
        final GameRoomProfileContract presenter = (GameRoomProfileContract) getPresenter();
        switch (id) {
            case R.id.img_group_bg:
                showPhotoChoice(false);
                break;
            case R.id.img_group_head:
                showPhotoChoice(true);
                break;
            case R.id.iv_edit_name:
                // Name editing needs role flag 2L; the editor opens with type 105, which
                // editListener checks for an empty or too short name.
                if ((presenter.getMemberRoleFlags() & 2L) != 0) {
                    // 编辑群名称
                    PopMenuListener.showGroupEditor(this, presenter.getUnionName(), unionId, 105, editListener);
                }
                break;
            case R.id.item_group_id:
                IGGAgent.getInstance().onEvent("05030101");
                // The share screen opens only when the presenter has room info; the event is
                // logged either way.
                GameRoomInfo roomInfo = presenter.getGameRoomInfo();
                if (roomInfo != null) {
                    GameRoomShareActivity.start(this, roomInfo.getRoomId(), roomInfo.getTGroupName(), roomInfo.getGameRoomUserName(), presenter.getRoomSmallIcon());
                }
                break;
            case R.id.item_group_card:
                GameRoomMemberDetailActivity.launchWithUserName(this, presenter.getUserName(), unionId);
                break;
            case R.id.item_group_member:
                ((GameRoomProfileContract) getPresenter()).loadActivities(unionId);
                GameRoomMemberActivity.launch(this, unionId);
                break;
            case R.id.item_group_introduc:
                // Only admin roles can edit the intro; the editor uses type 103, saved through
                // updateRoomDescription in editListener.
                if (presenter.hasAdminRole()) {
                    // 编辑群介绍
                    PopMenuListener.showGroupEditor(this, presenter.getRoomTopic(), unionId, 103, editListener);
                }
                break;
            case R.id.item_group_activity:
                // The activity list opens only for a loaded room. On the first open it stores
                // union_activity_first_open and redraws the badge with its fourth argument false,
                // the same argument onActivitiesLoaded sets to !isOpened.
                if (!presenter.isRoomLoaded()) {
                    ToastUtil.showToast(R.string.group_activity_msg_cannotview);
                } else {
                    UnionActiviesListActivity.start(this, unionId);
                    MingleConfig config = MingleConfig.getInstance();
                    if (!config.getBoolean("union_activity_first_open", false)) {
                        activityItem.setBadgeCount(getString(R.string.group_function_txt_groupactivity), getString(R.string.group_function_txt_activitynum, String.valueOf(activityCount)), true, false, 0);
                        config.putBoolean2("union_activity_first_open", true);
                        config.apply();
                    }
                }
                break;
            case R.id.item_group_lv:
                // The room check only gates the level screen; the first-open flag below is stored
                // even when only the not-member toast is shown.
                if (((GameRoomProfileContract) getPresenter()).isRoomLoaded()) {
                    IGGAgent.getInstance().onEvent("04020503");
                    UnionLvActivity.start(this, unionId, "@gameroom");
                } else {
                    ToastUtil.showToast(getString(R.string.group_grouplevel_msg_notmember), Toast.LENGTH_LONG);
                }
                if (!MingleConfig.getInstance().getBoolean("union_lv_activity_first_open", false)) {
                    lvItem.setBadgeText(getString(R.string.group_grouplevel_txt_level), getString(R.string.group_pointsgiftbag_txt_grouplv, String.valueOf(lvLevel)), true, false, getString(R.string.group_grouplevel_txt_contributionlist));
                    MingleConfig.getInstance().putBoolean2("union_lv_activity_first_open", true);
                    MingleConfig.getInstance().apply();
                }
                break;
            case R.id.item_group_gifts:
                // The gift history opens for the chat id built from unionId; when the room is not
                // loaded the tap does nothing.
                if (presenter.isRoomLoaded()) {
                    IGGAgent.getInstance().onEvent("01030011");
                    final String roomName = ChatIdUtil.buildGameRoomId(unionId);
                    MeldeLorHistoryActivity.startWithRoomName(this, roomName, true);
                }
                break;
            case R.id.layout_group_tab_join:
                // 找游戏提示弹窗
                View customView = View.inflate(this, R.layout.dialog_gameroom_join, null);

                DialogInterface.OnClickListener findGameListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        IGGAgent.getInstance().onEvent("07050101");
                        // The game's package list ('#'-separated) is looked up among the installed
                        // apps. None installed shows "not found"; else the game is opened.
                        String join = ClipboardUtils.findInstalledPackage(GameRoomProfileActivity.this, presenter.getGamePackage() + "#");
                        if (TextUtils.isEmpty(join)) {
                            ToastUtil.showToast(R.string.group_chat_waralarm_txt_notfound);
                        } else {
                            ClipboardUtils.launchApp(GameRoomProfileActivity.this, join);
                        }
                    }
                };
                DialogInterface.OnClickListener bindGameListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // 手动绑定游戏
                        IGGAgent.getInstance().onEvent("07050102");
                        ManualBindGamesActivity.start(GameRoomProfileActivity.this);
                    }
                };
                MessageDialog.Builder builder = new MessageDialog.Builder(this);
                builder.setContentView(R.layout.dialog_custom_normal_vertical_no_color);
                builder.customView = customView;
                builder.setPositiveButton(R.string.group_chat_waralarm_btn_opengame, findGameListener);
                builder.setNegativeButton(R.string.btn_cancel, null);
                builder.setNeutralButton(R.string.me_txt_tiedgame_title, bindGameListener);
                builder.create().show();
                break;
            case R.id.tv_union_chat:
                // Opens the room chat with the user's group nickname; the network guard above lets
                // this run offline.
                ChatLauncher.openChatWithNickName(this, ChatIdUtil.buildGameRoomId(unionId), presenter.getGroupNickName());
                break;
            case R.id.tv_union_setting:
                // 重置红点
                CoreModuleHolder.getInstance().getStatisticsModule().reportClick(13000601L);
                refreshRedots();
                UnionChatSetActivity.startChatSet(this, ChatIdUtil.buildGameRoomId(unionId));
                break;
            case R.id.lay_tab_union_notice:
            // Both notice tabs open an empty editor of type 106; editListener saves non-empty
            // notice text only after a confirm dialog.
            case R.id.lay_tab_union_notice_sub:
                IGGAgent.getInstance().onEvent("05030201");
                PopMenuListener.showGroupEditor(this, "", unionId, 106, editListener);
                break;
            case R.id.lay_tab_union_createsubg:
                // 重置红点
                CoreModuleHolder.getInstance().getStatisticsModule().reportClick(15000105L);
                refreshRedots();
                IGGAgent.getInstance().onEvent("05100101");
                // The first tap shows a tips dialog whose OK starts sub-room creation and stores
                // is_click_create_groupsub with commit(); later taps skip the dialog and start
                // creation directly, passing 2 as the second argument in both paths.
                if (!MingleConfig.getInstance().getBoolean("is_click_create_groupsub", false)) {
                    DialogUtils.createNoticeResDialog(this, R.string.groupprofile_txt_createsubgtips, R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            GameRoomProfileContract presenter = (GameRoomProfileContract) getPresenter();
                            CreateUnionActivity.startSubUnion(GameRoomProfileActivity.this, 2
                                    , unionId
                                    , presenter.getUnionName()
                                    , presenter.getGameRoomUserName()
                                    , presenter.getRoomSmallIcon()
                                    , presenter.getRoomBigIcon());
                            dialog.dismiss();
                        }
                    }, null).show();
                    MingleConfig.getInstance().putBoolean2("is_click_create_groupsub", true);
                    MingleConfig.getInstance().commit();
                } else
                    CreateUnionActivity.startSubUnion(this, 2, unionId
                            , presenter.getUnionName()
                            , presenter.getGameRoomUserName()
                            , presenter.getRoomSmallIcon()
                            , presenter.getRoomBigIcon());
                break;
            case R.id.lay_tab_union_moment:
            case R.id.lay_tab_union_moment_sub:
                IGGAgent.getInstance().onEvent("05090101");
                // Passes the application context, -1 as the second argument and unionId as a
                // string.
                TimeLineActivity.launchForUnion(getApplicationContext(), -1, Long.toString(unionId));
                break;
            case R.id.lay_tab_sign:
            case R.id.lay_tab_sign_sub:
                onSignClick();
                break;
        }
    }

    /**
     * Medals come from presenter.loadAdminChannel and return through onMedalsLoaded;
     * ActivitiesEvent actions 2001, 2002 and 2004 also call this.
     */
    private void loadMedals() {
        ((GameRoomProfileContract) getPresenter()).loadAdminChannel(unionId);
    }

    /**
     * Repeats onClick's network check before opening the sign rank.
     */
    private void onSignClick() {
        if (!DeviceUtil.isNetworkConnected(getApplicationContext())) {
            ToastUtil.showNoNetworkToast();
            return;
        }
        GameRoomProfileContract presenter = (GameRoomProfileContract) getPresenter();
        final String userName = ((GameRoomProfileContract) getPresenter()).getUserName();
        // For a room that is not loaded the tap only hides both dots and opens no screen.
        if(!presenter.isRoomLoaded()) {
            signDravavik.setVisibility(View.GONE);
            signDravavikSub.setVisibility(View.GONE);
        } else {
            // Which dot is checked depends on signDays. When days > 0, onSignRankChanged shows the
            // sub tabs, so signDravavikSub is the visible dot; otherwise signDravavik is. A visible dot
            // opens the rank with 2L/false and clears both dots. A hidden dot opens it with
            // 1L/true.
            if((signDays > 0 && signDravavikSub.getVisibility() == View.VISIBLE)
                    || (signDays <=0 && signDravavik.getVisibility() == View.VISIBLE)) {
                // 点击签到之后红点消失
                IGGAgent.getInstance().onEvent("05060101");
                signDravavik.setVisibility(View.GONE);
                signDravavikSub.setVisibility(View.GONE);
                GameRoomSignRankActivity.start(this, unionId, userName, 2L, false, true);
                signRankOpened = false;
            } else if((signDays > 0 && signDravavikSub.getVisibility() == View.GONE)
                    || (signDays <=0 && signDravavik.getVisibility() == View.GONE)){
                IGGAgent.getInstance().onEvent("05060102");
                signRankOpened = true;
                GameRoomSignRankActivity.start(this, unionId, userName, 1L, true, true);
            }
        }
    }
    /**
     * Set to true when the cover, not the avatar, is opened in the photo browser.
     */
    boolean photoBrowsed = false;

    /**
     * True after the rank was opened from the dot-less path; set to false by the dotted path and
     * by initSignData.
     */
    private boolean signRankOpened = false;

    /**
     * Decides the sign dots from the locally stored sign record. With no record it asks the server
     * through updateRoomSettings when online, and the answer comes back in onSignStatusLoaded;
     * offline it shows both dots. A room that is not loaded leaves the dots unchanged.
     */
    private void initSignData() {
        GameRoomProfileContract presenter = (GameRoomProfileContract) getPresenter();
        signRankOpened = false;
        if(presenter.isRoomLoaded()) {
            String userName = presenter.getUserName();
            UnionSignRecordInfo record = presenter.getUnionSignRecord(unionId, userName);
            if(record == null) {
                if(DeviceUtil.isNetworkConnected(getApplicationContext())) {
                    // The waiting dialog is closed again by onSignStatusLoaded.
                    showWaitingDialog(true);
                    presenter.updateRoomSettings(unionId, presenter.getUserName(), 1L, false);
                } else {
                    signDravavik.setVisibility(View.VISIBLE);
                    signDravavikSub.setVisibility(View.VISIBLE);
                }
            } else {
                // signtime is in seconds, so times 1000 gives milliseconds. Both times lose the
                // same raw zone offset (28,800,000 ms for a +8 h zone), so their difference stays
                // the same and only the day boundaries the Calendar sees move.
                long signTime = record.getSigntime() * 1000L - TimeZone.getDefault().getRawOffset();
                long curTime = System.currentTimeMillis() - TimeZone.getDefault().getRawOffset();
                boolean showSignDot = false;
                long count = record.getCount();
                Calendar signCal = Calendar.getInstance();
                signCal.setTimeInMillis(signTime);

                Calendar curCal = Calendar.getInstance();
                curCal.setTimeInMillis(curTime);
                // 上次签到不在今天时显示红点
                if(signCal.before(curCal) && (signCal.get(Calendar.DAY_OF_YEAR) != curCal.get(Calendar.DAY_OF_YEAR) || signCal.get(Calendar.YEAR) != curCal.get(Calendar.YEAR))) {
                    showSignDot = true;
                }

                // Example: last sign on day 120 and now day 121 of the same year makes before()
                // true and the days differ, so the dots show; both on day 121 hides them, and a
                // sign time later than now also hides them.
                if(!showSignDot) {
                    signDravavik.setVisibility(View.GONE);
                    signDravavikSub.setVisibility(View.GONE);
                } else {
                    signDravavik.setVisibility(View.VISIBLE);
                    signDravavikSub.setVisibility(View.VISIBLE);
                }
                LogUtils.debug("GameRoomProfileActivity", "--initSignData: signTime: " + signTime +" curTime: " + curTime + " Dravavik show: " + showSignDot );
            }
        }
    }

    /**
     * Acts only while the activity is neither destroyed nor paused. With b false it relaunches
     * this screen for the presenter's room id before finishing; with b true it only finishes.
     */
    @Override
    public void onNotifyChanged(boolean b) {
        if (!destroyed && !paused) {
            if (!b)
                start(this, ((GameRoomProfileContract) getPresenter()).getRoomId());
            finish();
        }
    }

    /**
     * Receives confirmed text from the PopMenuListener editors opened in onClick; type is the code
     * passed there (103 intro, 105 name, 106 notice), and 104 is handled as well. It returns false
     * on the early checks and true otherwise, including when a presenter update method returns
     * false.
     */
    private PopMenuListener.InputListener editListener = new PopMenuListener.InputListener() {
        @Override
        public boolean onInputConfirmed(int type, final String content) {
            boolean bSuccess = true;
            // An empty name (type 105) is refused before the network check; empty text of any
            // other type goes on to its case.
            if (TextUtils.isEmpty(content) && type == 105) {
                ToastUtil.showToast(getString(R.string.group_create_txt_nonenametips));
                return false;
            } else if (!DeviceUtil.isNetworkConnected(getApplicationContext())) {
                ToastUtil.showNoNetworkToast();
                return false;
            }
            final GameRoomProfileContract presenter = (GameRoomProfileContract) getPresenter();

            switch (type) {
                case 103: {
                    //保存群介绍
                    if (presenter.updateRoomDescription(content)) {
                        showWaitingDialog(true);
                    }

                }
                break;
                case 106: {
                    //保存群公告
                    if (!TextUtils.isEmpty(content) && type == 106) {
                        DialogUtils.createNoticeDialog(GameRoomProfileActivity.this,
                                getString(R.string.group_profile_gnotice_txt_updatetips),
                                R.string.btn_ok,
                                R.string.btn_cancel,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (presenter.updateRoomTopic(content)) {
                                            showWaitingDialog(true);
                                        }
                                        dialog.dismiss();
                                    }
                                }, null).show();
                    }

                }
                break;
                case 104: {
                    // Carriage returns are removed before the name is saved.
                    String name = content.replace("\r", "");
                    //保存群内名称
                    if (presenter.updateGameName(name)) {
                        showWaitingDialog(true);
                    }
                }
                break;
                case 105: {
                    String name = content.replace("\r", "");
                    // The limit is on length after removing carriage returns: "ab" (2) is refused
                    // with a toast and false, "abc" (3) goes on to updateRoomName.
                    if (name.toLowerCase().length() <= 2) {
                        ToastUtil.showToast(R.string.groupname_edit_txt_limit2);
                        return false;
                    }

                    //保存名称
                    if (presenter.updateRoomName(name)) {
                        showWaitingDialog(true);
                    }

                }
                break;
            }
            return bSuccess;
        }
    };

    /**
     * If the presenter reports the room as in the list, this screen closes; when notifications are
     * not enabled it first opens the union profile for the room id.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (((GameRoomProfileContract) getPresenter()).isRoomInList()) {
            if (!((GameRoomProfileContract) getPresenter()).isNotifyEnabled()) {
                UnionProfileLauncher.open(this, ((GameRoomProfileContract) getPresenter()).getRoomId());
            }
            finish();
        }
    }

    /**
     * Closes the screen when loading fails, unless it is already destroyed.
     */
    @Override
    public void onLoadFailed() {
        if(!destroyed){
            finish();
        }
    }

    /**
     * After a reload the waiting dialog closes, then the sign dots and the member count are
     * refreshed as at the end of onCreate.
     */
    @Override
    public void onRoomReloaded() {
        showWaitingDialog(false);
        initSignData();
        loadUnionInfo();
    }

    @Override
    public void setRoomCreateDate(String strDate) {
        showWaitingDialog(false);
        timeItem.setKeyValue(getString(R.string.group_profile_txt_founddays), strDate, false);
    }

    /**
     * Both logo paths must be non-empty; otherwise the avatar keeps its current image.
     */
    @Override
    public void setRoomLogos(String smallLogoPath, String bigLogoPath) {
        showWaitingDialog(false);
        if(isFinishing() || TextUtils.isEmpty(smallLogoPath) || TextUtils.isEmpty(bigLogoPath)) {
            return;
        }
        avatarImage.setAutoAvatar(3, smallLogoPath, bigLogoPath);
    }

    /**
     * Loads coverUrl into the cover with coverOptions, whose default image is ic_default_cover,
     * unless the activity is finishing.
     */
    @Override
    public void setRoomInfo(String coverLocalPath, String coverUrl) {
        if(isFinishing()) {
            return;
        }
        ImageLoader.getInstance().displayImage(coverUrl, coverImage, coverOptions);
        showWaitingDialog(false);
    }

    /**
     * The id is shown with the room prefix removed by the presenter. The level badge is drawn with
     * level "1" until onRoomPointsLoaded supplies the real level; its fourth argument stays true
     * until union_lv_activity_first_open is stored.
     */
    @Override
    public void setRoomId(String gameRoomId) {
        showWaitingDialog(false);
        String name = ((GameRoomProfileContract) getPresenter()).stripRoomPrefix(gameRoomId);
        idItem.setRightVisibility(true);
        idItem.setKeyValue(getString(R.string.group_profile_txt_gid), name, false);
        boolean isOpened = MingleConfig.getInstance().getBoolean("union_lv_activity_first_open", false);
        lvItem.setBadgeText(getString(R.string.group_grouplevel_txt_level), getString(R.string.group_pointsgiftbag_txt_grouplv, "1"), true, !isOpened, getString(R.string.group_grouplevel_txt_contributionlist));
    }

    /**
     * Null info leaves the card untouched and does not close the waiting dialog; an empty display
     * name shows the no-card string.
     */
    @Override
    public void onSelfMemberLoaded(GameRoomMemberInfo info) {
        if(info != null) {
            showWaitingDialog(false);
            String smallAvatarUrl = GameRoomHelper.getMemberSmallAvatarUrl(info);
            String bigAvatarUrl = GameRoomHelper.getMemberBigAvatarUrl(info);
            String displayName = info.getTDisplayName();
            if (TextUtils.isEmpty(displayName)) {
                displayName = getString(R.string.group_profile_txt_nonemycard);
            }
            cardItem.setHeadItem(getString(R.string.group_profile_txt_mycard), displayName, smallAvatarUrl, bigAvatarUrl, info.getIIdentityFlag().longValue());
        }
    }

    /**
     * Sorts the caller's list in place by join time, earliest first, takes the first
     * clampMemberCount(count) members as MemberInfo previews and passes the full count separately.
     * If the clamp returns 5 for 30 members, the item shows 5 faces and the count 30. A null or
     * empty list passes null items and count 0.
     */
    @Override
    public void onMembersLoaded(long roomId, GameRoomInfo roomInfo, List<GameRoomMemberInfo> roomMembers) {
        showWaitingDialog(false);
        String key = getResources().getString(R.string.group_profile_txt_gmember);
        List<MemberInfo> items = null;
        int count = roomMembers != null ? roomMembers.size() : 0;
        if (roomMembers != null && roomMembers.size() > 0) {
            // 按加入时间排序
            Collections.sort(roomMembers, new Comparator<GameRoomMemberInfo>() {

                @Override
                public int compare(GameRoomMemberInfo member1, GameRoomMemberInfo member2) {
                    // Comparing with < and > instead of returning a difference keeps large join
                    // times from overflowing an int result.
                    if (member1.getIJoinTime() < member2.getIJoinTime()) {
                        return -1;
                    } else if (member1.getIJoinTime() > member2.getIJoinTime()) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });
            int count_to_show = UnionProfileItemView.clampMemberCount(count);
            if (count_to_show > 0) {
                items = new ArrayList<>(count_to_show);
                for (int i = 0; i < count_to_show; i++) {
                    GameRoomMemberInfo member = roomMembers.get(i);
                    items.add(new MemberInfo(member.getTDisplayName(), GameRoomHelper.getMemberSmallAvatarUrl(member), member.getIIdentityFlag().longValue()));
                }
            }
        }
        memberItem.setMembers(this, key, items, count);
    }

    /**
     * Turns the game item into a title with a game icon and name: the head image, value and right
     * arrow are hidden, the head name and game icon shown. An empty game name shows the
     * group_profile_common_txt_null string.
     */
    @Override
    public void setGameInfo(String gameName, String gameRoomName, String gameLogoUrl) {
        if (TextUtils.isEmpty(gameName)) {
            gameName = getString(R.string.group_profile_common_txt_null);
        }
        showWaitingDialog(false);
        String title = getString(R.string.group_profile_txt_gbelonggame);
        gameItem.headImageView.setVisibility(View.GONE);
        gameItem.keyView.setText(title);
        gameItem.valueView.setVisibility(View.GONE);
        gameItem.rightImageView.setVisibility(View.GONE);
        gameItem.headNameView.setVisibility(View.VISIBLE);
        gameItem.gameIconView.setVisibility(View.VISIBLE);
        gameItem.gameIconView.setAutoAvatar(3, gameRoomName, gameLogoUrl);
        gameItem.headNameView.setName(gameName);
    }

    /**
     * An empty topic shows the group_profile_common_txt_null string in the intro item.
     */
    @Override
    public void setRoomTopic(String topic) {
        if (TextUtils.isEmpty(topic)) {
            topic = getString(R.string.group_profile_common_txt_null);
        }
        showWaitingDialog(false);
        introItem.setKeyValue(getString(R.string.group_profile_txt_gintro), topic, false);
    }

    /**
     * errCode 0 shows the update-success toast; any other code goes to
     * ErrorMessages.tryShowErrorToast.
     */
    @Override
    public void onTopicUpdated(int errCode, String userName) {
        showWaitingDialog(false);
        if (errCode == 0) {
            ToastUtil.showToast(R.string.group_profile_gnotice_txt_updatesuccess);
        } else {
            ErrorMessages.tryShowErrorToast(errCode);
        }
    }

    /**
     * Request codes form a chain. 200 (cover) and 201 (avatar) come back from the album picker
     * started in showPhotoChoice and go to pickAvatar, which starts the crop with 202 (cover) or
     * 203 (avatar). Those results carry the cropped path in "key_ret_bmp_path" for setPhoto. A
     * result other than RESULT_OK ends the chain.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 200: {
                if (resultCode == RESULT_OK) {
                    pickAvatar(false);
                }
            }
            break;
            case 201: {
                if (resultCode == RESULT_OK) {
                    pickAvatar(true);
                }
            }
            break;
            case 202: {
                if (resultCode == RESULT_OK) {
                    setPhoto(data.getStringExtra("key_ret_bmp_path"), true);
                }
            }
            break;
            case 203: {
                if (resultCode == RESULT_OK) {
                    String avatarPath = data.getStringExtra("key_ret_bmp_path");
                    LogUtils.info("GameRoomProfileActivity", "cropped avatar: " + avatarPath);
                    setPhoto(avatarPath, false);
                }
            }
            break;
        }
    }

    @Override
    public void setRoomGroupName(String name) {
        unionNameText.setText(name);
        LogUtils.info("GameRoomProfileActivity", "onUpdateUnionName: ++" + name);
    }

    /**
     * Unregisters from EventBus, pairing the register call in onCreate.
     */
    @Override
    protected final void onFinish() {
        EventBus.getDefault().unregister(this);
        super.onFinish();
    }

    /**
     * Views are bound before the presenter calls at the end, because initSignData and
     * refreshRedots set dot visibility directly and the callbacks write into the same views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives unionId 0, which is still passed to every load call below.
        unionId = getIntent().getLongExtra("unionId", 0);
        setContentView(R.layout.activity_gameroom_profile);
        // The title bar starts fully transparent; onScrollChanged raises its alpha as the content
        // scrolls.
        setTitleBarAlpha(0);
        titleBar.setClickable(true);

        // Registered here and unregistered in onFinish; events arrive on the main thread through
        // the two onEventMainThread methods.
        EventBus.getDefault().register(this);

        setTitle(R.string.group_title_profile);
        coverOptions = ImageOptions.build(false, R.drawable.ic_default_cover);

        coverImage = (ImageView) findViewById(R.id.img_group_bg);
        avatarImage = (AvatarImageView) findViewById(R.id.img_group_head);

        settingText = (TextView) findViewById(R.id.tv_union_setting);
        chatText = (TextView) findViewById(R.id.tv_union_chat);
        joinTab = findViewById(R.id.layout_group_tab_join);
        infoTab = findViewById(R.id.layout_group_tab_info);
        unionNameText = (TextView) findViewById(R.id.txt_union_name);

        idItem = (UnionProfileItemSingleView) findViewById(R.id.item_group_id);
        cardItem = (UnionProfileItemSingleView) findViewById(R.id.item_group_card);
        memberItem = (UnionProfileItemView) findViewById(R.id.item_group_member);
        timeItem = (UnionProfileItemSingleView) findViewById(R.id.item_group_time);
        gameItem = (UnionProfileItemSingleView) findViewById(R.id.item_group_game);
        introItem = (UnionProfileItemView) findViewById(R.id.item_group_introduc);
        activityItem = (UnionProfileItemSingleView) findViewById(R.id.item_group_activity);
        lvItem = (UnionProfileItemSingleView) findViewById(R.id.item_group_lv);
        giftsItem = (UnionProfileItemSingleView) findViewById(R.id.item_group_gifts);

        giftsLayout = (LinearLayout) findViewById(R.id.ll_group_gifts);
        idItem.setRightImage(R.drawable.ic_union_profile_id);

        signDravavikSub = (ImageView) findViewById(R.id.iv_sign_dravavik_sub);

        noticeTab = findViewById(R.id.lay_tab_union_notice);
        momentTab = findViewById(R.id.lay_tab_union_moment);
        signTab = findViewById(R.id.lay_tab_sign);
        createSubgTab = findViewById(R.id.lay_tab_union_createsubg);
        manageLayout = findViewById(R.id.layout_manage);
        manageAdminLayout = findViewById(R.id.layout_manage_admin);
        manageBottomBg = findViewById(R.id.layout_manage_bottom_bg);
        viewManage = findViewById(R.id.view_manage);

        noticeTabSub = findViewById(R.id.lay_tab_union_notice_sub);
        momentTabSub = findViewById(R.id.lay_tab_union_moment_sub);
        signTabSub = findViewById(R.id.lay_tab_sign_sub);
        manageLayoutSub = findViewById(R.id.layout_manage_sub);

        editNameButton = (PressedImageButton) findViewById(R.id.iv_edit_name);
        signDravavik = (ImageView) findViewById(R.id.iv_sign_dravavik);
        createSubgDravavik = (ImageView) findViewById(R.id.iv_createsubg_dravavik);
        settingNewDravavik = (ImageView) findViewById(R.id.iv_setting_new);
        medalsRecycler = (RecyclerView) findViewById(R.id.rv_medals);

        medalsLayout = (LinearLayout) findViewById(R.id.ll_medals);
        // Tapping the medal strip acts on the first medal: a named medal opens its dialog at once,
        // an unnamed one goes to the presenter's applyMedal. An empty adapter does nothing.
        medalsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(medalAdapter.getItemCount()>0) {
                    IGGAgent.getInstance().onEvent("05120101");
                    MedalInfo medal = medalAdapter.getItems().get(0);
                    if(!TextUtils.isEmpty(medal.getTMedalName())) {
                        onMedalApplied(medal);
                    } else {
                        ((GameRoomProfileContract) getPresenter()).applyMedal(medal);
                    }
                }
            }
        });
        medalsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // 8 dp converted to pixels is the gap between adjacent medals.
        medalsRecycler.addItemDecoration(new SpaceItemDecoration(ScreenUtil.dpToPx(8.0F)));
        medalAdapter = new MedalAdapter(this);
        medalsRecycler.setAdapter(medalAdapter);
        // The strip stays hidden until onMedalsLoaded gets a non-empty list.
        medalsLayout.setVisibility(View.GONE);
        // A tapped medal is handled the same way as the strip tap, using the tapped position
        // instead of the first item.
        medalAdapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                IGGAgent.getInstance().onEvent("05120101");
                MedalInfo medal = medalAdapter.getItems().get(position);
                if(!TextUtils.isEmpty(medal.getTMedalName())) {
                    onMedalApplied(medal);
                } else {
                    ((GameRoomProfileContract) getPresenter()).applyMedal(medal);
                }
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });

        coverImage.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        chatText.setOnClickListener(this);
        settingText.setOnClickListener(this);
        joinTab.setOnClickListener(this);
        idItem.setOnClickListener(this);
        cardItem.setOnClickListener(this);
        memberItem.setOnClickListener(this);
        giftsItem.setOnClickListener(this);
        // 拦截触摸事件
        infoTab.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        signTab.setOnClickListener(this);
        createSubgTab.setOnClickListener(this);
        momentTab.setOnClickListener(this);
        noticeTab.setOnClickListener(this);
        activityItem.setOnClickListener(this);
        lvItem.setOnClickListener(this);
        signTabSub.setOnClickListener(this);
        momentTabSub.setOnClickListener(this);
        noticeTabSub.setOnClickListener(this);
        editNameButton.setVisibility(View.GONE);

        setBackFinish();

        // The cover height is 3/8 of the screen width (width × 0.75 / 2): a 1080 px screen gives
        // 405 px, and the title bar reaches full alpha after 283.5 px of scroll.
        int width = ScreenUtil.getScreenWidth();
        int height = (int) (width * 0.75f / 2f);
        ((RelativeLayout.LayoutParams)coverImage.getLayoutParams()).height = height;
        titleScrollDistance = height * 0.7f;

        ((RLScrollView) findViewById(R.id.union_scrollview)).setOnScrollListener(this);

        // The activity badge shows "0" until onActivitiesLoaded supplies the count.
        activityItem.setBadgeCount(getString(R.string.group_function_txt_groupactivity), getString(R.string.group_function_txt_activitynum, "0"), true, false, 0);

        // The waiting dialog opens before loadRoom; several view callbacks close it with
        // showWaitingDialog(false).
        showWaitingDialog(true);
        ((GameRoomProfileContract) getPresenter()).loadRoom(unionId);
        initSignData();
        {
            loadUnionInfo();
        }

        refreshRedots();
        loadMedals();

        GameRoomProfileContract presenter = (GameRoomProfileContract) getPresenter();
        presenter.loadRoomPoints(unionId);

    }

    /**
     * Requests the member count; onMemberCountLoaded ignores the count and redraws the gifts item
     * through refreshGiftCount.
     */
    private void loadUnionInfo() {
        GameRoomProfileContract presenter = (GameRoomProfileContract) getPresenter();
        presenter.loadMemberCount(unionId);
    }

    @Override
    public final int getStatusBarColor() {
        return android.R.color.black;
    }

    /**
     * Each dot shows while presenter.isBlockedUser returns true for its id, 15000105 for
     * create-sub-room and 13000601 for settings, the same ids the click handlers report.
     */
    private void refreshRedots() {
        if (((GameRoomProfileContract) getPresenter()).isBlockedUser(15000105L)) {
            createSubgDravavik.setVisibility(View.VISIBLE);
        } else {
            createSubgDravavik.setVisibility(View.GONE);
        }

        if (((GameRoomProfileContract) getPresenter()).isBlockedUser(13000601L)) {
            settingNewDravavik.setVisibility(View.VISIBLE);
        } else {
            settingNewDravavik.setVisibility(View.GONE);
        }
    }

    /**
     * An empty list hides the strip but leaves the adapter's old items in place; a non-empty list
     * replaces them and shows the strip.
     */
    @Override
    public void onMedalsLoaded(List<MedalInfo> medals) {
        if(medals.size()==0) {
            medalsLayout.setVisibility(View.GONE);
        } else {
            medalsLayout.setVisibility(View.VISIBLE);
            medalAdapter.setItems(medals);
        }
    }

    /**
     * Validity times are seconds and are multiplied by 1000 for formatDateRange: a begin of 1000 s
     * becomes 1,000,000 ms. Named medals reach this method straight from the click listeners as
     * well.
     */
    @Override
    public void onMedalApplied(MedalInfo medal) {
        String validTime = TimeUtils.formatDateRange(medal.getIValidBeginTime() * 1000L
                , medal.getIValidEndTime() * 1000L);
        UnionMedalDialog.show(this, medal.getTImgUrl(), medal.getTMedalName(), medal.getTGetWay(), medal.getTSkillIntro(), validTime);
    }

    /**
     * Alpha is the vertical offset over titleScrollDistance: with 283.5 px, a scroll of 141.75 px
     * gives 0.5. Values above 1 are passed on as they are.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        final float alpha = t / titleScrollDistance;
        setTitleBarAlpha(alpha);
    }

    /**
     * Adds a right gap after every medal except the last, so the gaps fall only between items.
     * With 3 medals, positions 0 and 1 get the spacing and position 2 gets 0.
     */
    public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        int spacing;

        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            // The last position is taken from medalAdapter, not from the RecyclerView's own
            // adapter reference.
            int itemCount = medalAdapter.getItemCount();
            int itemPosition = parent.getChildAdapterPosition(view);

            // zero for top, left && bottom
            outRect.left = 0;
            outRect.top = 0;
            outRect.bottom = 0;
            if(itemPosition!=itemCount-1) {
                outRect.right = spacing;
            } else {
                outRect.right = 0;
            }
        }
    }

    /**
     * Builds the menu from the role flags. Flag 2L or 4L gets "set photo" or "set cover" first,
     * plus "view large" when a picture path exists. A role of 0 or one with flag 8L gets only
     * "view large", and only with a picture; other roles get no menu. The cover's picture path is
     * taken from presenter.getRoomCreateDate().
     */
    private void showPhotoChoice(final boolean isHead) {
        final GameRoomProfileContract presenter = (GameRoomProfileContract) getPresenter();
        String imgPath = isHead ? presenter.getRoomSmallIcon() : presenter.getRoomCreateDate();
        Long roleFlags = presenter.getMemberRoleFlags();
        boolean hasPic = !TextUtils.isEmpty(imgPath);

        int nameRes = isHead ? R.string.group_profile_btn_setphoto:R.string.group_profile_btn_setfrontcover;
        String btnViewLarge = getString(R.string.group_profile_btn_viewlarge);
        String[] array = new String[0];
        if ((roleFlags & 2L) != 0) {
            if (hasPic) {
                array = new String[]{getString(nameRes), btnViewLarge};
            } else {
                array = new String[]{getString(nameRes)};
            }
        } else if ((roleFlags & 4L) != 0) {
            if (hasPic) {
                array = new String[]{getString(nameRes), btnViewLarge};
            } else {
                array = new String[]{getString(nameRes)};
            }
        } else if ((roleFlags & 0L) != 0 || (roleFlags & 8L) != 0 || roleFlags.equals(0L)) {
            if (hasPic) {
                array = new String[]{btnViewLarge};
            }
        }
        // An empty menu means no dialog opens.
        if (array.length == 0) {
            return;
        }
        // In the admin menu the picker sits at position 0 and the browser at 1; in the other menu
        // the browser is the only entry, at position 0.
        if ((roleFlags & 2L) != 0 || (roleFlags & 4L) != 0) {
            // 创建者和管理员
            DialogUtils.createListDialog(this, null,
                    new ListAdapter2(this, array), new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
                            if (position == 0) {
                                // Request 201 for the avatar and 200 for the cover, which
                                // onActivityResult routes to pickAvatar.
                                SelectAlbumActivity.startAlbumForContent(GameRoomProfileActivity.this, isHead ? 201 : 200, 1, true, getString(R.string.dynamic_all_images));

                                if(isHead) {
                                    IGGAgent.getInstance().onEvent("05030401");
                                } else {
                                    IGGAgent.getInstance().onEvent("05030301");

                                }
                            } else if(position == 1) {
                                // The avatar browses the big icon with the small icon as
                                // thumbnail; the cover browses getRoomDisplayName with
                                // getRoomCreateDate as thumbnail.
                                final String[] imageList = isHead ? new String[]{presenter.getRoomBigIcon()} : new String[]{presenter.getRoomDisplayName()};
                                final String[] thumbList = isHead ? new String[]{presenter.getRoomSmallIcon()} : new String[]{presenter.getRoomCreateDate()};
                                if (!isHead) {
                                    photoBrowsed = true;
                                }
                                PhotoBrowserActivity.startWithPicType(GameRoomProfileActivity.this, 0, imageList, thumbList, false, isHead ? "unionHead" : "unionCover");
                            }
                        }
                    }).show();
        } else {
            DialogUtils.createListDialog(this, null,
                    new ListAdapter2(this, array), new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
                            if (position == 0) {
                                String[] imageList = isHead ? new String[]{presenter.getRoomBigIcon()} : new String[]{presenter.getRoomDisplayName()};
                                String[] thumbList = isHead ? new String[]{presenter.getRoomSmallIcon()} : new String[]{presenter.getRoomCreateDate()};
                                if (!isHead) {
                                    photoBrowsed = true;
                                }
                                PhotoBrowserActivity.startWithPicType(GameRoomProfileActivity.this, 0, imageList, thumbList, false, isHead ? "unionHead" : "unionCover");
                            }
                        }
                    }).show();
        }
    }

    /**
     * Answers the updateRoomSettings request from initSignData. It re-reads the local record
     * instead of using its arguments: no record shows both dots, a room that is not loaded hides
     * them, and otherwise the day test decides. The record check runs before the room check.
     */
    @Override
    public void onSignStatusLoaded(int errCode, long signCount, long continuousDays, boolean isSigned, long rewardPoints) {
        showWaitingDialog(false);
        GameRoomProfileContract presenter = (GameRoomProfileContract) getPresenter();
        String userName = presenter.getUserName();
        UnionSignRecordInfo record = presenter.getUnionSignRecord(unionId, userName);
        if (record == null) {
            signDravavik.setVisibility(View.VISIBLE);
            signDravavikSub.setVisibility(View.VISIBLE);
        } else if (!presenter.isRoomLoaded()) {
            signDravavik.setVisibility(View.GONE);
            signDravavikSub.setVisibility(View.GONE);
        } else {
            long signTime = record.getSigntime() * 1000L - TimeZone.getDefault().getRawOffset();
            long curTime = System.currentTimeMillis() - TimeZone.getDefault().getRawOffset();
            long count = record.getCount();
            Calendar signCal = Calendar.getInstance();
            signCal.setTimeInMillis(signTime);

            Calendar curCal = Calendar.getInstance();
            curCal.setTimeInMillis(curTime);
            // This repeats the day test from initSignData in negated form: the dot is hidden when
            // the last sign is not earlier than now or is on the same DAY_OF_YEAR of the same YEAR.
            if (!(signCal.before(curCal) && (signCal.get(Calendar.DAY_OF_YEAR) != curCal.get(Calendar.DAY_OF_YEAR) || signCal.get(Calendar.YEAR) != curCal.get(Calendar.YEAR)))) {
                signDravavik.setVisibility(View.GONE);
                signDravavikSub.setVisibility(View.GONE);
            } else {
                signDravavik.setVisibility(View.VISIBLE);
                signDravavikSub.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Caches activityCount for the first-open redraw in onClick; the fourth badge argument is true
     * until union_activity_first_open is stored.
     */
    @Override
    public void onActivitiesLoaded(int activityCount, int activityFlags) {
        this.activityCount = activityCount;
        boolean isOpened = MingleConfig.getInstance().getBoolean("union_activity_first_open", false);
        activityItem.setBadgeCount(getString(R.string.group_function_txt_groupactivity), getString(R.string.group_function_txt_activitynum, String.valueOf(activityCount)), true, !isOpened, activityFlags);
    }

    /**
     * Stores the level cast to int in lvLevel for the redraw in onClick; the badge's fourth
     * argument follows union_lv_activity_first_open as in setRoomId.
     */
    @Override
    public void onRoomPointsLoaded(GetRoomPointsResponse ret) {
        boolean isOpened = MingleConfig.getInstance().getBoolean("union_lv_activity_first_open", false);
        lvLevel = (int) ret.iRoomPointsLevel;
        lvItem.setBadgeText(getString(R.string.group_grouplevel_txt_level), getString(R.string.group_pointsgiftbag_txt_grouplv, String.valueOf(lvLevel)), true, !isOpened, getString(R.string.group_grouplevel_txt_contributionlist));
    }

    /**
     * An empty path does nothing. It queues the upload with 12 for a cover and 11 for an avatar,
     * then refreshes the shown image from the presenter's current path rather than from picPath.
     */
    private void setPhoto(String picPath, boolean isCover) {
        if(TextUtils.isEmpty(picPath)) {
            return;
        }
        boolean uploaded = UnionPhotoAccessor.enqueuePhoto(isCover ? 12 : 11, unionId, picPath);
        final GameRoomProfileContract presenter = (GameRoomProfileContract) getPresenter();

        if (isCover) {
            // 显示封面
            LogUtils.info("GameRoomProfileActivity", "setPhoto: presenter.getUnionCoverUrl " + presenter.getRoomCreateDate());
            // The cover is reloaded only when the presenter's path is an existing local file, and
            // its memory cache entry is dropped first so the file is read again.
            String coverUrl = presenter.getRoomCreateDate();
            if (!TextUtils.isEmpty(coverUrl)) {
                coverUrl = coverUrl.replace("file://", "");
                if (!TextUtils.isEmpty(coverUrl) && FileUtils.existsByPath(coverUrl)) {
                    coverUrl = "file://" + coverUrl;
                    MemoryCacheUtils.removeFromCache(coverUrl, ImageLoader.getInstance().getMemoryCache());
                    ImageLoader.getInstance().displayImage(coverUrl, coverImage, coverOptions);
                }
            }
        } else {
            String logoPath = presenter.getRoomSmallIcon();
            if (!TextUtils.isEmpty(logoPath)) {
                // The logo's image cache is cleared before the avatar is redrawn, so the new image
                // is loaded.
                ImageFileUtils.clearCache(logoPath);
            }
            if (!TextUtils.isEmpty(logoPath)) {
                // 显示头像
                avatarImage.displayAvatar(null, 3, logoPath);
            }
        }
        // The waiting dialog closes here only when the upload was queued.
        if (uploaded) {
            showWaitingDialog(false);
        }
    }

    /**
     * Takes the first picked item's path and resets the picker in both branches, so a later pick
     * starts empty. An empty path shows the get-photo toast; otherwise the avatar goes to a crop
     * with request 203 and 800 as its fourth argument, the cover to a crop with request 202.
     */
    private void pickAvatar(boolean isAvatar) {
        String path = "";
        MediaPicker picker = MediaPicker.getInstance();
        if (picker.getCount() > 0) {
            MediaItem item = picker.getItem(0);
            if (item != null) {
                path = item.path;
            }
            picker.reset();
            if (isAvatar)
                LogUtils.info("GameRoomProfileActivity", "pick avatar: " + path);
            if (TextUtils.isEmpty(path)) {
                ToastUtil.showToast(R.string.profile_msg_get_photo, 0);
            } else {
                if (isAvatar) {
                    LogUtils.info("GameRoomProfileActivity", "crop avatar");
                    CropImageActivity.startAvatarCrop(this, 203, path, 800);
                } else {
                    CropImageActivity.startCoverCrop(this, 202, path, true);
                }
            }
        } else {
            picker.reset();
        }
    }

    /**
     * Actions 1000 and 1002 reload the room. Action 1003 with subAction 10005 redraws the gifts
     * item; any other 1003 reloads the member count, which ends in the same redraw. Other actions
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final UnionEvent ev) {
        final GameRoomProfileContract presenter = (GameRoomProfileContract) getPresenter();
        switch (ev.action) {
            case 1000:{
                presenter.loadRoom(unionId);
            }
            break;
            case 1002: {
                presenter.loadRoom(unionId);
            }
            break;
            case 1003: {
                if(ev.subAction == 10005) {
                    refreshGiftCount();
                } else {
                    loadUnionInfo();
                }
            }
            break;
        }
    }

    /**
     * Action 2000 reloads the one activity named by activitiesID; 2001, 2002 and 2004 reload the
     * medals; other actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ActivitiesEvent ev) {
        switch (ev.action) {
            case 2000: {
                ((GameRoomProfileContract) getPresenter()).reloadActivities(ev.activitiesID);
            }
            break;
            case 2001:
            case 2002:
            case 2004: {
                loadMedals();
            }
            break;
        }
    }

    /**
     * Shows getUnionSignCount as the card count in the gifts text and shows the gifts dot when
     * getUnionScore is above 0. A sign count of 3 with a score of 0 shows "3" and no dot.
     */
    private void refreshGiftCount() {
        long availableSignGiftCount = ((GameRoomProfileContract) getPresenter()).getUnionSignCount(unionId);
        long hasReadGiftCount = ((GameRoomProfileContract) getPresenter()).getUnionScore(unionId);
        giftsItem.setKeyValue(getString(R.string.group_btn_gift), getString(R.string.store_txt_xxgiftcard, String.valueOf(availableSignGiftCount)), true);
        giftsItem.setViewDravavik(hasReadGiftCount > 0 ? true : false);
    }

    @Override
    public void onMemberCountLoaded(int memberCount) {
        refreshGiftCount();
    }

    /**
     * Lays out tabs by role and membership. Flags 2L and 4L get the same layout: with days > 0 the
     * admin block, manage view and create tab hide and the Sub notice, moment and sign tabs show;
     * otherwise the reverse. Other roles lose the notice, create and manage views, and the game
     * and intro items stop being clickable. any chooses the member views over the join tab.
     */
    @Override
    public void onMemberStatusChanged(boolean any, long days) {
        // Stored first so onSignClick can tell which sign dot is on screen.
        signDays = days;
        Long roleFlags = ((GameRoomProfileContract) getPresenter()).getMemberRoleFlags();

        // Flag 2L is tested first, so a role value of 6 (2L and 4L) takes this branch.
        if ((roleFlags & 2L) != 0) {
            noticeTab.setVisibility(View.VISIBLE);
            createSubgTab.setVisibility(View.VISIBLE);
            if(days>0) {
                manageAdminLayout.setVisibility(View.GONE);
                viewManage.setVisibility(View.GONE);
                createSubgTab.setVisibility(View.GONE);
                noticeTabSub.setVisibility(View.VISIBLE);
                momentTabSub.setVisibility(View.VISIBLE);
                signTabSub.setVisibility(View.VISIBLE);
            } else {
                manageAdminLayout.setVisibility(View.VISIBLE);
                viewManage.setVisibility(View.VISIBLE);
                createSubgTab.setVisibility(View.VISIBLE);
                noticeTabSub.setVisibility(View.GONE);
                momentTabSub.setVisibility(View.GONE);
                signTabSub.setVisibility(View.GONE);
            }
        } else if ((roleFlags & 4L) != 0) {
            noticeTab.setVisibility(View.VISIBLE);
            createSubgTab.setVisibility(View.VISIBLE);
            if(days>0) {
                manageAdminLayout.setVisibility(View.GONE);
                viewManage.setVisibility(View.GONE);
                createSubgTab.setVisibility(View.GONE);
                noticeTabSub.setVisibility(View.VISIBLE);
                momentTabSub.setVisibility(View.VISIBLE);
                signTabSub.setVisibility(View.VISIBLE);
            } else {
                manageAdminLayout.setVisibility(View.VISIBLE);
                viewManage.setVisibility(View.VISIBLE);
                createSubgTab.setVisibility(View.VISIBLE);
                noticeTabSub.setVisibility(View.GONE);
                momentTabSub.setVisibility(View.GONE);
                signTabSub.setVisibility(View.GONE);
            }
        } else {
            noticeTab.setVisibility(View.GONE);
            createSubgTab.setVisibility(View.GONE);
            viewManage.setVisibility(View.GONE);
            manageAdminLayout.setVisibility(View.GONE);
            noticeTabSub.setVisibility(View.GONE);
            gameItem.setClickable(false);
            introItem.setClickable(false);
        }
        // Members see the info tab, card, gifts, sign and moment tabs; with days > 0 the sub
        // manage layout replaces the main one.
        if (any) {
            infoTab.setVisibility(View.VISIBLE);
            joinTab.setVisibility(View.GONE);
            cardItem.setVisibility(View.VISIBLE);
            idItem.setRightVisibility(true);
            giftsLayout.setVisibility(View.VISIBLE);
            signTab.setVisibility(View.VISIBLE);
            momentTab.setVisibility(View.VISIBLE);
            if(days>0) {
                manageLayout.setVisibility(View.GONE);
                manageLayoutSub.setVisibility(View.VISIBLE);
            } else {
                manageLayout.setVisibility(View.VISIBLE);
                manageLayoutSub.setVisibility(View.GONE);
            }
            manageBottomBg.setVisibility(View.VISIBLE);
            setTitleRightImage(0);
        } else {
            infoTab.setVisibility(View.GONE);
            joinTab.setVisibility(View.VISIBLE);
            cardItem.setVisibility(View.GONE);
            idItem.setRightVisibility(false);
            giftsLayout.setVisibility(View.GONE);
            signTab.setVisibility(View.GONE);
            momentTab.setVisibility(View.GONE);
            manageLayout.setVisibility(View.GONE);
            manageLayoutSub.setVisibility(View.GONE);
            manageBottomBg.setVisibility(View.GONE);
            setTitleRightImage(0);
        }

        // Checked after both branches, so offline it overrides their settings for the id arrow and
        // the join tab.
        if (!DeviceUtil.isNetworkConnected(getApplicationContext())) {
            idItem.setRightVisibility(false);
            joinTab.setVisibility(View.GONE);
        }
    }
}
