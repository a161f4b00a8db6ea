/*
 * Shows one union's profile screen for the signed-in user and sends user actions to a presenter
 * that loads data and reports back through the View2 callbacks. onCreate reads the union id and a
 * created-just-now flag from the intent, binds the views and registers for EventBus union and
 * activity events. It then starts several presenter loads (union, sign record, member count,
 * activities, room points), and each callback fills one item or toggles layouts.
 * onJoinStateChanged records the parent union id, which later click handling reads to pick between
 * the main and sub variants of the sign, notice and moment tabs. Photo changes run through
 * activity results: album pick (200/201), then crop (202/203), then setPhoto.
 */
package com.syvitia.android.fenbevo.ui.union.profile;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.igg.rtl.RtlHelper;
import app.main.analytics.StatsAgent;
import com.syvitia.android.fenbevo.adapter.IconMenuAdapter;
import com.syvitia.android.fenbevo.adapter.MedalAdapter;
import com.syvitia.android.fenbevo.model.MemberInfo;
import com.syvitia.android.fenbevo.photoupload.UnionPhotoAccessor;
import com.syvitia.android.fenbevo.ui.activities.UnionActiviesListActivity;
import com.syvitia.android.fenbevo.ui.chat.navigation.ChatLauncher;
import com.syvitia.android.fenbevo.ui.chat.setting.UnionChatSetActivity;
import com.syvitia.android.fenbevo.ui.common.CropImageActivity;
import com.syvitia.android.fenbevo.ui.common.PopMenu;
import com.syvitia.android.fenbevo.ui.common.PopMenuListener;
import com.syvitia.android.fenbevo.ui.gameroom.profile.GameRoomSignRankActivity;
import com.syvitia.android.fenbevo.ui.login.ForgetPwdActivity;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.fenbevo.ui.moment.TimeLineActivity;
import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserActivity;
import com.syvitia.android.fenbevo.ui.photo.SelectAlbumActivity;
import com.syvitia.android.fenbevo.ui.union.AddGameActivity;
import com.syvitia.android.fenbevo.ui.union.CreateUnionActivity;
import com.syvitia.android.fenbevo.ui.union.UnionLvActivity;
import com.syvitia.android.fenbevo.ui.union.UnionMedalDialog;
import com.syvitia.android.fenbevo.ui.union.UnionMemberActivity;
import com.syvitia.android.fenbevo.ui.union.UnionMemberDetailActivity;
import com.syvitia.android.fenbevo.ui.union.UnionNoticeEditActivity;
import com.syvitia.android.fenbevo.ui.union.UnionSelectGameActivity;
import com.syvitia.android.fenbevo.ui.union.meldelor.MeldeLorHistoryActivity;
import com.syvitia.android.fenbevo.ui.union.profile.presenter.UnionProfilePresenter;
import com.syvitia.android.fenbevo.ui.union.profile.presenter.impl.UnionProfilePresenterImpl;
import com.syvitia.android.fenbevo.ui.widget.RLScrollView;
import com.syvitia.android.fenbevo.ui.widget.UnionProfileItemSingleView;
import com.syvitia.android.fenbevo.ui.widget.UnionProfileItemView;
import com.syvitia.android.fenbevo.utils.TimeUtils;
import com.syvitia.android.fenbevo.utils.UnionUrlHelper;
import com.syvitia.android.im.core.response.GetRoomPointsResponse;
import com.syvitia.android.im.core.response.VerifyChatRoomMemberResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.media.MediaItem;
import com.syvitia.app.framework.lm.ui.media.MediaPicker;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.util.ActivityStack;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.image.ImageFileUtils;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.MedalInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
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

public class MyUnionProfileActivity extends BaseActivity implements View.OnClickListener, UnionProfilePresenter.View2, RLScrollView.OnScrollListener {
    /**
     * Prefix for every log line written by this screen.
     */
    final String TAG = MyUnionProfileActivity.class.getSimpleName();

    private final String dateFormat = "yyyy-MM-dd HH:mm:ss";

    /**
     * Set to true in showPhotoMenu when the cover image is opened in the photo browser.
     */
    boolean hasBrowsedPhoto = false;

    /**
     * Built once in onCreate with the default cover drawable as placeholder; used for every
     * display into bgImage.
     */
    private DisplayImageOptions imageOptions;

    /**
     * Reset to false by initSignData and by opening the sign rank while the red dot was visible;
     * set to true when the sign rank is opened while the dot was hidden.
     */
    private boolean signClicked = false;

    //subId
    private long parentUnionId;

    private ImageView bgImage;
    private AvatarImageView headImage;
    private TextView chatText;
    private TextView settingText;
    private View joinLayout;
    private View infoLayout;
    private TextView nameText;
    private UnionProfileItemSingleView itemId;
    private UnionProfileItemSingleView itemCard;
    private UnionProfileItemView itemMember;
    private UnionProfileItemSingleView itemGame;
    private UnionProfileItemView itemIntro;
    private UnionProfileItemSingleView itemTime;
    private UnionProfileItemSingleView itemGifts;
    private LinearLayout giftsLayout;
    private UnionProfileItemSingleView itemActivity;
    private UnionProfileItemSingleView itemLevel;

    /**
     * signRedDot and signRedDotSub are shown and hidden together, so whichever sign tab is on
     * screen shows the same state.
     */
    private ImageView signRedDot;
    private ImageView createSubgRedDot;
    private ImageView settingNewDot;
    /**
     * Each of these pairs has a main and a "Sub" view; onJoinStateChanged shows one of them
     * depending on whether the union has a parent.
     */
    private View signLayout, signLayoutSub;
    private View noticeLayout, noticeLayoutSub;
    private View momentLayout, momentLayoutSub;
    private View createSubgLayout;
    private View manageView;
    private View manageAdminLayout;
    private View manageLayout, manageLayoutSub;
    private View manageBottomBg;
    private PressedImageButton editNameButton;
    private RecyclerView medalsRecycler;
    private LinearLayout medalsLayout;
    /**
     * Also read by SpacingItemDecoration to find the last item position, so it must be set before
     * the list lays out.
     */
    MedalAdapter medalAdapter;

    private ImageView signRedDotSub;

    /**
     * Taken from the "unionId" extra in onCreate; it is 0 when the extra is missing.
     */
    long unionId;
    private boolean fromCreateActivity = false;//是否从创建群组界面进入
    /**
     * Holds the title-bar popup menu so a second tap does not open another copy while it is still
     * showing; it is cleared after any item is chosen.
     */
    Dialog popupMenuDialog;

    /**
     * Every getPresenter() cast to UnionProfilePresenter in this class depends on this factory
     * returning UnionProfilePresenterImpl.
     */
    @Override
    protected final ActivityPresenter createPresenter() {
        return new UnionProfilePresenterImpl(this);
    }

    /**
     * 群详情
     *
     * @param fromCreateActivity 是否从创建群组界面进入
     */
    public static void start(final Context context, final long unionId, final boolean fromCreateActivity) {
        // The two extras written here are the same keys onCreate reads back.
        Intent intent = new Intent();
        intent.setClass(context, MyUnionProfileActivity.class);
        intent.putExtra("unionId", unionId);
        intent.putExtra("is_from_create_activity", fromCreateActivity);
        // A context that is not an Activity has no task to start into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK; CLEAR_TOP is used in both cases so an existing instance is
        // brought forward with the activities above it removed.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        getPresenter();
        // Result code 0 equals Activity.RESULT_CANCELED, so a caller waiting for a result sees a
        // cancel however this screen closes.
        setResult(0);

        super.finish();
    }

    @Override
    protected final boolean isSkinEnabled() {
        // The skin system is turned off for this screen.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // With no extra, unionId stays 0 and every presenter call below runs with that id.
        unionId = intent.getLongExtra("unionId", 0);
        fromCreateActivity = intent.getBooleanExtra("is_from_create_activity", false);
        setContentView(R.layout.activity_union_profile);
        // The title bar starts fully transparent over the cover image; onScrollChanged raises its
        // alpha as the page scrolls.
        setTitleBarAlpha(0);
        // Making the title bar clickable lets it consume taps on its own area instead of passing
        // them to the views beneath.
        titleBar.setClickable(true);

        // Registration lets the two @Subscribe methods receive events on the main thread; onFinish
        // unregisters it.
        EventBus.getDefault().register(this);
        setTitle(R.string.group_title_profile);

        imageOptions = ImageOptions.build(false, R.drawable.ic_default_cover);

        bgImage = (ImageView) findViewById(R.id.img_group_bg);
        headImage = (AvatarImageView) findViewById(R.id.img_group_head);
        chatText = (TextView) findViewById(R.id.tv_union_chat);
        settingText = (TextView) findViewById(R.id.tv_union_setting);
        joinLayout = findViewById(R.id.layout_group_tab_join);
        createSubgLayout = findViewById(R.id.lay_tab_union_createsubg);
        manageAdminLayout = findViewById(R.id.layout_manage_admin);
        manageView = findViewById(R.id.view_manage);
        noticeLayoutSub = findViewById(R.id.lay_tab_union_notice_sub);
        momentLayoutSub = findViewById(R.id.lay_tab_union_moment_sub);
        signLayoutSub = findViewById(R.id.lay_tab_sign_sub);
        manageLayoutSub = findViewById(R.id.layout_manage_sub);
        infoLayout = findViewById(R.id.layout_group_tab_info);
        nameText = (TextView) findViewById(R.id.txt_union_name);
        itemId = (UnionProfileItemSingleView) findViewById(R.id.item_group_id);
        itemCard = (UnionProfileItemSingleView) findViewById(R.id.item_group_card);
        itemMember = (UnionProfileItemView) findViewById(R.id.item_group_member);
        itemTime = (UnionProfileItemSingleView) findViewById(R.id.item_group_time);
        itemGame = (UnionProfileItemSingleView) findViewById(R.id.item_group_game);
        itemIntro = (UnionProfileItemView) findViewById(R.id.item_group_introduc);
        itemActivity = (UnionProfileItemSingleView) findViewById(R.id.item_group_activity);
        itemLevel = (UnionProfileItemSingleView) findViewById(R.id.item_group_lv);
        itemGifts = (UnionProfileItemSingleView) findViewById(R.id.item_group_gifts);

        signRedDotSub = (ImageView) findViewById(R.id.iv_sign_dravavik_sub);
        giftsLayout = (LinearLayout) findViewById(R.id.fl_group_gifts);
        itemId.setRightImage(R.drawable.ic_union_profile_id);
        noticeLayout = findViewById(R.id.lay_tab_union_notice);
        momentLayout = findViewById(R.id.lay_tab_union_moment);
        signLayout = findViewById(R.id.lay_tab_sign);
        manageLayout = findViewById(R.id.layout_manage);
        manageBottomBg = findViewById(R.id.layout_manage_bottom_bg);
        editNameButton = (PressedImageButton) findViewById(R.id.iv_edit_name);
        signRedDot = (ImageView) findViewById(R.id.iv_sign_dravavik);
        createSubgRedDot = (ImageView) findViewById(R.id.iv_createsubg_dravavik);
        settingNewDot = (ImageView) findViewById(R.id.iv_setting_new);
        medalsRecycler = (RecyclerView) findViewById(R.id.rv_medals);
        medalsLayout = (LinearLayout) findViewById(R.id.ll_medals);
        // Tapping the medal strip acts on the first medal only, and the itemCount check keeps
        // get(0) in range. A medal with a name opens the detail dialog; one with an empty name is
        // sent to the presenter to be worn.
        medalsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (medalAdapter.getItemCount() > 0) {
                    StatsAgent.getInstance().onEvent("05120101");
                    MedalInfo medalInfo = medalAdapter.getItems().get(0);
                    if (!TextUtils.isEmpty(medalInfo.getTMedalName())) {
                        onMedalWorn(medalInfo);
                    } else {
                        ((UnionProfilePresenter) getPresenter()).wearMedal(medalInfo);
                    }
                }
            }
        });
        // Horizontal list; the decoration adds 8 dp after every medal except the last.
        medalsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        medalsRecycler.addItemDecoration(new SpacingItemDecoration(ScreenUtil.dpToPx(8.0f)));
        medalAdapter = new MedalAdapter(this);
        medalsRecycler.setAdapter(medalAdapter);
        // Kept hidden until onMedalsLoaded receives a non-empty list.
        medalsLayout.setVisibility(View.GONE);
        // Same rule as the strip click, applied to the tapped position instead of the first item.
        medalAdapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                StatsAgent.getInstance().onEvent("05120101");
                MedalInfo medalInfo = medalAdapter.getItems().get(position);
                if (!TextUtils.isEmpty(medalInfo.getTMedalName())) {
                    onMedalWorn(medalInfo);
                } else {
                    ((UnionProfilePresenter) getPresenter()).wearMedal(medalInfo);
                }
            }

            @Override
            public boolean onItemLongClick(int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });

        // All of these go to onClick below, which dispatches on the view id.
        bgImage.setOnClickListener(this);
        headImage.setOnClickListener(this);
        chatText.setOnClickListener(this);
        settingText.setOnClickListener(this);
        joinLayout.setOnClickListener(this);
        editNameButton.setOnClickListener(this);

        signLayout.setOnClickListener(this);
        momentLayout.setOnClickListener(this);
        noticeLayout.setOnClickListener(this);
        createSubgLayout.setOnClickListener(this);

        itemId.setOnClickListener(this);
        itemCard.setOnClickListener(this);
        itemMember.setOnClickListener(this);
        itemGame.setOnClickListener(this);
        itemIntro.setOnClickListener(this);
        itemGifts.setOnClickListener(this);

        // Returning true consumes every touch that reaches infoLayout itself, that is, one no
        // child handled, so it does not pass up to the parent.
        infoLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        itemActivity.setOnClickListener(this);
        itemLevel.setOnClickListener(this);
        signLayoutSub.setOnClickListener(this);
        momentLayoutSub.setOnClickListener(this);
        noticeLayoutSub.setOnClickListener(this);

        // The title-bar back arrow follows the same path as the hardware back key, through goBack.
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });

        // The cover takes 37.5% of the screen height, and the title bar reaches full opacity after
        // 70% of that. For example, a 1920 px screen gives a 720 px cover and a threshold of 504
        // px of scroll.
        int height = (int) (ScreenUtil.getScreenHeight() * 0.375f);
        bgImage.getLayoutParams().height = height;
        scrollThreshold = 0.7f * height;
        ((RLScrollView) findViewById(R.id.union_scrollview)).setOnScrollListener(this);

        // The activity item starts with a count of "0" and no dot, until onActivityCountLoaded
        // reports the real count.
        itemActivity.setBadgeCount(getString(R.string.group_function_txt_groupactivity), getString(R.string.group_function_txt_activitynum, "0"), true, false, 0);

        // The waiting dialog stays up until one of the callbacks below hides it.
        showWaitingDialog(true);
        ((UnionProfilePresenter) getPresenter()).loadUnion(unionId);

        // Sign state is read from local data first so the dot can show at once; the presenter
        // loads then fill the rest.
        initSignData();

        loadUnionInfo();

        refreshRedDots();

        loadActivities();

        ((UnionProfilePresenter) getPresenter()).loadRoomPoints(unionId);

        // Shown only after creating a union. The share screen opens only if the presenter already
        // holds the union info when OK is pressed; otherwise the tap just closes the dialog.
        if (fromCreateActivity) {
            DialogUtils.createNoticeResDialog(this, R.string.group_create_txt_succsharetips, R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                @Override
                @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.dismiss();

                    UnionProfilePresenter presenter = (UnionProfilePresenter) getPresenter();
                    UnionInfo unionInfo = presenter.getUnionInfo();
                    if (unionInfo != null) {
                        UnionProfileShareActivity.start(MyUnionProfileActivity.this, unionInfo.getUnionId(), unionInfo.getPcChatRoomName(), unionInfo.getUserName(), presenter.getUnionBadge());
                    }
                }
            }, null).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once the presenter knows the sign state, the screen does not stay open. If the user has
        // not signed today it opens UnionProfileLauncher for the same union first, and in both
        // cases it finishes. While the state is unknown, nothing happens.
        if (((UnionProfilePresenter) getPresenter()).isSignStateKnown()) {
            if (!((UnionProfilePresenter) getPresenter()).isSignedToday()) {
                UnionProfileLauncher.open(this, ((UnionProfilePresenter) getPresenter()).getUnionId());
            }
            finish();
        }
    }

    @Override
    public final void onUnionRemoved() {
        showWaitingDialog(false);
        initSignData();
        loadUnionInfo();
    }

    @Override
    protected final void onFinish() {
        // Matches the register call in onCreate, so the finished screen gets no more events.
        EventBus.getDefault().unregister(this);
        super.onFinish();
    }

    @Override
    public final void setCreateTime(String formatDate) {
        // The presenter passes an already formatted date, shown without an arrow.
        showWaitingDialog(false);
        itemTime.setKeyValue(getString(R.string.group_profile_txt_founddays), formatDate, false);
    }

    @Override
    public final void setBadgeInfo(String url, String path) {
        showWaitingDialog(false);
        // Both the url and the path are needed to draw the avatar, so a missing one leaves the
        // current head image as it is.
        if (isFinishing() || TextUtils.isEmpty(url) || TextUtils.isEmpty(path)) {
            return;
        }
        headImage.setAutoAvatar(3, url, path);
    }

    /**
     * Only bigPath is drawn into the cover; url is only logged.
     */
    @Override
    public final void setUnionInfoText(String url, String bigPath) {
        if (isFinishing()) {
            return;
        }
        LogUtils.infoLink(TAG + "--url: " + url + "--bigPath: " + bigPath);
        ImageLoader.getInstance().displayImage(bigPath, bgImage, imageOptions);
        showWaitingDialog(false);
    }

    @Override
    public final void setUnionId(String unionId) {
        showWaitingDialog(false);

        // The presenter removes the tag marks from the raw id before it is shown.
        String idWithoutMarks = ((UnionProfilePresenter) getPresenter()).stripGroupTags(unionId);
        itemId.setRightVisibility(true);
        itemId.setKeyValue(getString(R.string.group_profile_txt_gid), idWithoutMarks, false);

        // groupLevel is 0 until onRoomPointsLoaded runs, so this text can show level 0 and be
        // replaced later. The badge dot shows until "union_lv_activity_first_open" is stored as
        // true.
        boolean isUnionLvFirstOpen = MingleConfig.getInstance().getBoolean("union_lv_activity_first_open", false);
        itemLevel.setBadgeText(getString(R.string.group_grouplevel_txt_level), getString(R.string.group_pointsgiftbag_txt_grouplv, String.valueOf(groupLevel)), true, !isUnionLvFirstOpen, getString(R.string.group_grouplevel_txt_contributionlist));
    }

    @Override
    public final void onSelfMemberLoaded(final UnionMemberInfo selfMemberInfo) {
        // A null member is ignored, and in that case the waiting dialog is not hidden here.
        if (selfMemberInfo != null) {
            showWaitingDialog(false);
            String smallHeadUrl = UnionUrlHelper.getMemberSmallHeadUrl(selfMemberInfo);
            String bigHeadUrl = UnionUrlHelper.getMemberBigHeadUrl(selfMemberInfo);
            // The nickname falls back to the "no card" string when it is null or empty.
            String nickName = "";
            if (!TextUtils.isEmpty(selfMemberInfo.getNickName())) {
                nickName = selfMemberInfo.getNickName();
            }
            if (TextUtils.isEmpty(nickName)) {
                nickName = getString(R.string.group_profile_txt_nonemycard);
            }
            itemCard.setHeadItem(getString(R.string.group_profile_txt_mycard), nickName, smallHeadUrl, bigHeadUrl, selfMemberInfo.getIIdentityFlag().longValue());
        }
    }

    @Override
    public final void onUnionDataLoaded(final long unionId, final UnionInfo unionInfo, final List<UnionMemberInfo> members) {
        showWaitingDialog(false);

        final String title = this.getResources().getString(R.string.group_profile_txt_gmember);
        List<MemberInfo> memberInfos = null;
        final int count = members != null && members.size() > 0 ? members.size() : 0;
        if (count > 0) {
            // 根据成员加入群的时间, 升序排序
            Collections.sort(members, new Comparator() {
                @Override
                public final int compare(final Object object1, final Object object2) {
                    // Uses < and > instead of subtraction, so equal join times return 0; since
                    // Collections.sort is stable, members who joined at the same time keep their
                    // loaded order.
                    return ((UnionMemberInfo) object1).getIJoinTime() < ((UnionMemberInfo) object2).getIJoinTime() ? -1 : (((UnionMemberInfo) object1).getIJoinTime() > ((UnionMemberInfo) object2).getIJoinTime() ? 1 : 0);
                }
            });

            // 组装成员头像
            int showCount = UnionProfileItemView.clampMemberCount(count);
            if (showCount > 0) {
                memberInfos = new ArrayList<>(showCount);
                for (int i = 0 ; i < showCount; i ++) {
                    final UnionMemberInfo memberInfo = members.get(i);
                    memberInfos.add(new MemberInfo(memberInfo.getNickName(), UnionUrlHelper.getMemberSmallHeadUrl(memberInfo), memberInfo.getIIdentityFlag().longValue()));
                }
            }
        }
        itemMember.setMembers(this, title, memberInfos, count);
    }

    @Override
    public final void setGameInfo(String gameName, final String gameId, final long unionId) {
        String value = null;
        if (TextUtils.isEmpty(gameName)) {
            value = getString(R.string.group_profile_common_txt_null);
        } else {
            value = gameName;
        }
        showWaitingDialog(false);
        //若显示箭头
        if ((((UnionProfilePresenter) getPresenter()).getUserFlag() & 2L) != 0 && unionId <= 0) {
            itemGame.setGameItem(getString(R.string.group_profile_txt_gbelonggame), value, gameId, "", true);
        } else {      //不显示箭头
            itemGame.setGameItem(getString(R.string.group_profile_txt_gbelonggame), value, gameId, "", false);
        }
    }

    @Override
    public final void setIntroduceText(final String info) {
        String value = null;
        if (TextUtils.isEmpty(info)) {
            value = getString(R.string.group_profile_common_txt_null);
        } else {
            value = info;
        }
        showWaitingDialog(false);
        // Only users whose flag has bit 2 see the arrow on the intro item.
        if ((((UnionProfilePresenter) getPresenter()).getUserFlag() & 2L) != 0) {
            itemIntro.setKeyValue(getString(R.string.group_profile_txt_gintro), value, true);
        } else {
            itemIntro.setKeyValue(getString(R.string.group_profile_txt_gintro), value, false);
        }

        // 简介最多显示三行, 超出部分省略
        UnionProfileItemView introView = itemIntro;
        // The line limit is set here rather than in layout. Any error from the value view is
        // swallowed, so the intro still shows, unclipped, if it fails.
        if (introView.valueView != null) {
            try {
                introView.valueView.setMaxLines(3);
                introView.valueView.setEllipsize(TextUtils.TruncateAt.END);
            } catch (Exception e) {
            } catch (Throwable e) {
            }
        }
    }

    @Override
    public final void onIntroduceUpdated(final int result, final String content) {
        showWaitingDialog(false);
        // Result 0 means success; any other code is passed to ErrorMessages for its toast.
        if (result == 0) {
            ToastUtil.showResId(R.string.group_profile_gnotice_txt_updatesuccess);
        } else {
            ErrorMessages.tryShowErrorToast(result);
        }

    }

    @Override
    public final void onLoadFailed() {
        finish();
    }

    @Override
    public final void onSignStateLoaded(boolean isMember) {
        if (!destroyed && !paused) {
            if (!isMember) {
                UnionProfileLauncher.open(this, ((UnionProfilePresenter) getPresenter()).getUnionId());
            }
            finish();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 200:
                    pickPhoto(false);
                    break;

                case 201:
                    pickPhoto(true);
                    break;

                case 202:
                    setPhoto(data.getStringExtra("key_ret_bmp_path"), true);
                    break;

                case 203: {
                    String avatarPath = data.getStringExtra("key_ret_bmp_path");
                    LogUtils.info(TAG, "cropped avatar: " + avatarPath);
                    setPhoto(avatarPath, false);
                    break;
                }
            }
        }
    }

    @Override
    public final void setChatRoomName(String name) {
        // Writes the name text view only; the title bar is left as it is.
        nameText.setText(name);
        LogUtils.info(TAG, "onUpdateUnionName: ++" + name);
    }

    @Override
    public final void onVerifyMemberResult(int result, VerifyChatRoomMemberResponse verifyChatRoomMemberResponse) {
        showWaitingDialog(false);
        // Result 0 means the join request was sent; other codes show their mapped error.
        if (result == 0) {
            ToastUtil.showToast(getString(R.string.group_profile_txt_applicasuccess));
        } else {
            ErrorMessages.tryShowErrorToast(result);
        }
    }

    @Override
    public final void onReportResult(int result) {
        showWaitingDialog(false);
        // Result 0 means the report was accepted; other codes show their mapped error.
        if (result == 0) {
            ToastUtil.showResId(R.string.profile_msg_report_succ);
        } else {
            ErrorMessages.tryShowErrorToast(result);
        }
    }

    @Override
    public final void onLoadError(final int errorCode) {
        // A zero code is ignored. Otherwise it calls showProgress2 and then shows the mapped error
        // toast.
        if (errorCode != 0) {
            showProgress2("", false, true);
            ErrorMessages.tryShowErrorToast(errorCode);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Offline, only the cover, head, chat and activity items stay usable; every other tap
        // shows the no-network toast and stops here.
        if (!DeviceUtil.isNetworkConnected(getApplicationContext()) && id != R.id.img_group_bg && id != R.id.img_group_head && id != R.id.tv_union_chat && id != R.id.item_group_activity) {
            ToastUtil.showNoNetwork();
            return;
        }

        UnionProfilePresenter presenter = (UnionProfilePresenter) getPresenter();

        final int i = v.getId();
        if (i == R.id.img_group_bg) {
            showPhotoMenu(false);

        } else if (i == R.id.img_group_head) {
            showPhotoMenu(true);

        } else if (i == R.id.iv_edit_name) {
            // Only users whose flag has bit 2 can rename; type 105 sends the edit to the name
            // branch of nameEditListener.
            if ((presenter.getUserFlag() & 2L) != 0) {
                PopMenuListener.showGroupEditor(MyUnionProfileActivity.this, presenter.getUnionName(), unionId, 105, nameEditListener);
            }

        } else if (i == R.id.item_group_id) {
            // The share screen opens only after the presenter has union info, so a tap before
            // loading finishes does nothing.
            StatsAgent.getInstance().onEvent("05030101");
            UnionInfo unionInfo = presenter.getUnionInfo();
            if (unionInfo != null) {
                UnionProfileShareActivity.start(this, unionInfo.getUnionId(), unionInfo.getPcChatRoomName(), unionInfo.getUserName(), presenter.getUnionBadge());
            }

        } else if (i == R.id.item_group_card) {
            UnionMemberDetailActivity.start(this, presenter.getAccountName(), unionId);

        } else if (i == R.id.item_group_member) {
            // The admin channel load is started before the member list opens.
            presenter.loadAdminChannel(unionId);
            UnionMemberActivity.launch(this, unionId);

        } else if (i == R.id.item_group_introduc) {
            // Type 103 sends the edited text to updateIntroduce in nameEditListener.
            if (presenter.isMemberFlagSet()) {
                PopMenuListener.showGroupEditor(MyUnionProfileActivity.this, presenter.getIntroduce(), unionId, 103, nameEditListener);
            }

        } else if (i == R.id.item_group_activity) {
            // When the room is enabled, the first tap also stores "union_activity_first_open" and
            // redraws the item without its dot, using the last count from onActivityCountLoaded.
            // Later taps leave the badge unchanged.
            if (presenter.isRoomEnabled()) {
                UnionActiviesListActivity.start(this, unionId);
                MingleConfig mingleConfig = MingleConfig.getInstance();
                boolean isUnionActivityFirstOpen = mingleConfig.getBoolean("union_activity_first_open", false);
                if (!isUnionActivityFirstOpen) {
                    itemActivity.setBadgeCount(getString(R.string.group_function_txt_groupactivity), getString(R.string.group_function_txt_activitynum, String.valueOf(activityCount)), true, false, 0);
                    mingleConfig.putBoolean2("union_activity_first_open", true);
                    mingleConfig.apply();
                }
            } else {
                ToastUtil.showResId(R.string.group_activity_msg_cannotview);
            }

        } else if (i == R.id.item_group_lv) {  // 群等级
            if (presenter.isRoomEnabled()) {
                //上报统计
                StatsAgent.getInstance().onEvent("04020503");
                UnionLvActivity.start(this, unionId, "@group");
            } else {
                ToastUtil.showToast(getString(R.string.group_grouplevel_msg_notmember), Toast.LENGTH_LONG);
            }

            // 群等级消息徽章
            boolean isUnionLvFirstOpen = MingleConfig.getInstance().getBoolean("union_lv_activity_first_open", false);
            if (!isUnionLvFirstOpen) {
                itemLevel.setBadgeText(getString(R.string.group_grouplevel_txt_level), getString(R.string.group_pointsgiftbag_txt_grouplv, String.valueOf(groupLevel)), true, false, getString(R.string.group_grouplevel_txt_contributionlist));
                MingleConfig.getInstance().putBoolean2("union_lv_activity_first_open", true);
                MingleConfig.getInstance().apply();
            }

        } else if (i == R.id.item_group_gifts) { //礼包
            if (presenter.isRoomEnabled()) {
                StatsAgent.getInstance().onEvent("01030011");
                MeldeLorHistoryActivity.startWithRoomName(this, ChatIdUtil.buildChatRoomId(unionId), true);
            }

        } else if (i == R.id.item_group_game) {
            // 有父群不显示游戏
            if (parentUnionId > 0) {
                return;
            }
            if (presenter.isMemberFlagSet()) {
                // A null game id with a non-empty name opens AddGameActivity (request 51) to
                // register the named game. Any other case, including a null id with an empty name,
                // opens the game selector (request 99).
                String gameId = presenter.getGameId();
                if (gameId == null && !TextUtils.isEmpty(presenter.getGameName())) {
                    AddGameActivity.start(this, 51, presenter.getGameName(), UnionUrlHelper.getTGameSmallHeadUrl(presenter.getUnionInfo()), presenter.getUnionId());
                } else {
                    UnionSelectGameActivity.start(MyUnionProfileActivity.this, 99, gameId, presenter.getUnionId());
                }
            }

        } else if (i == R.id.layout_group_tab_join) {
            // An open union sends the join request with an empty password at once. Otherwise a
            // password dialog collects the text and sends it with the same verifyMember call.
            if (presenter.isOpenJoin()) {
                if (!DeviceUtil.isNetworkConnected(getApplicationContext())) {
                    ToastUtil.showNoNetwork();
                    return;
                }
                ((UnionProfilePresenter) getPresenter()).verifyMember(unionId, "");
                showWaitingDialog(true);
            } else {
                Dialog dlg = DialogUtils.createPasswordDialog(MyUnionProfileActivity.this, 0, R.string.common_btn_send, R.string.btn_cancel, false, 40,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The network is checked again because the dialog may be confirmed
                                // long after it opened; offline, the dialog closes without
                                // sending.
                                String password = DialogUtils.findPasswordField(dialog).getText().toString();
                                if (!DeviceUtil.isNetworkConnected(getApplicationContext())) {
                                    ToastUtil.showNoNetwork();
                                    dialog.dismiss();
                                    return;
                                }
                                ((UnionProfilePresenter) getPresenter()).verifyMember(unionId, password);
                                dialog.dismiss();
                                showWaitingDialog(true);
                            }
                        }, null);
                // The hint is set only if the dialog has a password field.
                EditText textField = DialogUtils.findPasswordField(dlg);
                if (textField != null) {
                    textField.setHint(R.string.group_profile_txt_applicationtips);
                }
            }

        } else if (i == R.id.tv_union_chat) {
            //进入聊天界面
            ChatLauncher.openChatWithNickName(this, ChatIdUtil.buildChatRoomId(unionId), presenter.getGroupNickName());

        } else if (i == R.id.tv_union_setting) {  // 进入设置
            // The statistics id reported here is the same one refreshRedDots passes to
            // isUnionMember for settingNewDot, so the refresh right after reads the state after
            // the click.
            CoreModuleHolder.getInstance().getStatisticsModule().reportClick(13000601L);

            refreshRedDots();
            UnionChatSetActivity.startChatSet(this, ChatIdUtil.buildChatRoomId(unionId));

        } else if (i == R.id.lay_tab_union_notice) {
            StatsAgent.getInstance().onEvent("05030201");
            UnionNoticeEditActivity.start(this, unionId, 0);

        } else if (i == R.id.lay_tab_union_createsubg) {
            // Likewise, 15000105 matches the id refreshRedDots uses for createSubgRedDot.
            CoreModuleHolder.getInstance().getStatisticsModule().reportClick(15000105L);

            refreshRedDots();
            StatsAgent.getInstance().onEvent("05100101");
            // The first tap shows an explanation, and "is_click_create_groupsub" is stored at once
            // with commit even if the user cancels. From then on, taps go straight to sub-union
            // creation with request code 1.
            boolean isClickCreateSubg = MingleConfig.getInstance().getBoolean("is_click_create_groupsub", false);
            if (!isClickCreateSubg) {
                DialogUtils.createNoticeResDialog(MyUnionProfileActivity.this, R.string.groupprofile_txt_createsubgtips, R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UnionProfilePresenter presenter = (UnionProfilePresenter) getPresenter();
                        CreateUnionActivity.startSubUnion(MyUnionProfileActivity.this, 1, unionId,
                                presenter.getUnionName(), presenter.getUnionUserName(), presenter.getUnionBadge(), presenter.getUnionIcon());
                        dialog.dismiss();
                    }
                }, null).show();
                MingleConfig.getInstance().putBoolean2("is_click_create_groupsub", true);
                MingleConfig.getInstance().commit();
            } else {
                CreateUnionActivity.startSubUnion(MyUnionProfileActivity.this, 1, unionId,
                        presenter.getUnionName(), presenter.getUnionUserName(), presenter.getUnionBadge(), presenter.getUnionIcon());
            }

        } else if (i == R.id.lay_tab_union_moment || i == R.id.lay_tab_union_moment_sub) {
            // The main and sub moment tabs open the same union timeline.
            StatsAgent.getInstance().onEvent("05090101");
            TimeLineActivity.launchForUnion(getApplicationContext(), -1, Long.toString(unionId));

        } else if (i == R.id.lay_tab_sign || i == R.id.lay_tab_sign_sub) {
            // This network check repeats the one at the top of onClick, because these ids pass
            // that gate only when online.
            if (!DeviceUtil.isNetworkConnected(getApplicationContext())) {
                ToastUtil.showNoNetwork();
                return;
            }
            UnionProfilePresenter presenter1 = (UnionProfilePresenter) getPresenter();
            String accountName = presenter1.getAccountName();
            // When the room is disabled both dots are hidden and no page opens.
            if (!presenter1.isRoomEnabled()) {
                signRedDot.setVisibility(View.GONE);
                signRedDotSub.setVisibility(View.GONE);
            } else {
                // The dot checked is the one on the tab variant in use: the sub dot when the union
                // has a parent, the main dot otherwise. A visible dot opens the rank page with 2L
                // and false and hides both dots; a hidden dot opens it with 1L and true.
                if ((parentUnionId > 0 && signRedDotSub.getVisibility() == View.VISIBLE) || (parentUnionId <= 0 && signRedDot.getVisibility() == View.VISIBLE)) {
                    StatsAgent.getInstance().onEvent("05060101");
                    signRedDot.setVisibility(View.GONE);
                    signRedDotSub.setVisibility(View.GONE);
                    GameRoomSignRankActivity.start(MyUnionProfileActivity.this, unionId, accountName, 2L, false, false);
                    signClicked = false;

                } else if ((parentUnionId > 0 && signRedDotSub.getVisibility() == View.GONE) || (parentUnionId <= 0 && signRedDot.getVisibility() == View.GONE)) {
                    StatsAgent.getInstance().onEvent("05060102");
                    signClicked = true;
                    GameRoomSignRankActivity.start(MyUnionProfileActivity.this, unionId, accountName, 1L, true, false);
                }
            }

        } else if (i == R.id.lay_tab_union_notice_sub) {
            StatsAgent.getInstance().onEvent("05030201");
            UnionNoticeEditActivity.start(this, unionId, 0);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UnionEvent event) {
        UnionProfilePresenter presenter = (UnionProfilePresenter) getPresenter();
        // Actions 1000 and 1002 reload the whole union. Action 1003 with subAction 10005 refreshes
        // the gift item from cached counts; any other 1003 subAction reloads the member count,
        // which reaches refreshGifts through onMemberCountLoaded.
        switch (event.action) {
            case 1000:
                presenter.loadUnion(unionId);
                break;
            case 1002:
                presenter.loadUnion(unionId);
                break;
            case 1003:
                if (event.subAction != 10005) {
                    loadUnionInfo();
                    break;
                }
                refreshGifts();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActivitiesEvent event) {
        // Action 2000 refreshes the single activity named in the event; 2001, 2002 and 2004 reload
        // the whole activity list.
        switch (event.action) {
            case 2000:
                ((UnionProfilePresenter) getPresenter()).refreshActivities(event.activitiesID);
                break;
            case 2001:
            case 2002:
            case 2004:
                loadActivities();
                break;
            default:
                break;
        }
    }

    /**
     * Sets the sign dots from the locally stored sign record when the room is enabled. Without a
     * record, it requests the settings from the server when online, or shows both dots when
     * offline. With a record, a dot shows when the last sign falls on an earlier day.
     */
    private void initSignData() {
        UnionProfilePresenter presenter = (UnionProfilePresenter) getPresenter();
        signClicked = false;
        if (presenter.isRoomEnabled()) {
            String accountName = presenter.getAccountName();
            UnionSignRecordInfo signRecordInfo = presenter.getSignRecord(unionId, accountName);
            if (signRecordInfo == null) {
                if (DeviceUtil.isNetworkConnected(getApplicationContext())) {
                    showWaitingDialog(true);
                    presenter.applyUnionSettings(unionId, presenter.getAccountName(), 1L, false);
                } else {
                    signRedDot.setVisibility(View.VISIBLE);
                    signRedDotSub.setVisibility(View.VISIBLE);
                }
            } else { // 获取成功
                // signtime is in seconds, so it is scaled to milliseconds. Subtracting the raw
                // zone offset from both instants, then reading them in a Calendar of the same
                // zone, compares dates at UTC wall-clock time with daylight saving ignored. For
                // example, in UTC+8 a sign at 01:00 local and a check at 09:00 local that same day
                // read as 17:00 the previous day and 01:00, so the dot shows.
                long signAt = signRecordInfo.getSigntime() * 1000L - TimeZone.getDefault().getRawOffset();  // 签到时间
                long now = System.currentTimeMillis() - TimeZone.getDefault().getRawOffset();          // 当前时间
                long lastContineCount = signRecordInfo.getCount();
                Calendar calLast = Calendar.getInstance();
                calLast.setTimeInMillis(signAt);
                Calendar calCurrent = Calendar.getInstance();
                calCurrent.setTimeInMillis(now);
                // 日期不同, 显示小红点
                boolean showFlag = false;
                // The dot shows only when the last sign is strictly earlier than now and falls on
                // a different DAY_OF_YEAR or YEAR. A sign earlier today, or a sign time later than now,
                // keeps the dot hidden.
                if (calLast.before(calCurrent)) {      // 签到日期早于当前日期
                    // The year check covers the same day-of-year number falling in different
                    // years.
                    if (calLast.get(Calendar.DAY_OF_YEAR) != calCurrent.get(Calendar.DAY_OF_YEAR) || calLast.get(Calendar.YEAR) != calCurrent.get(Calendar.YEAR)) {  // 签到与当前时间不在同一天
                        showFlag = true;
                    }
                }

                if (!showFlag) {
                    signRedDotSub.setVisibility(View.GONE);
                    signRedDot.setVisibility(View.GONE);
                } else {
                    signRedDotSub.setVisibility(View.VISIBLE);
                    signRedDot.setVisibility(View.VISIBLE);
                }
                LogUtils.debug(TAG, "--initSignData: signTime: " + signAt + " curTime: " + now + " Dravavik show: " + showFlag);
            }
        }
    }

    /**
     * Only the member count is requested; the result arrives in onMemberCountLoaded, which redraws
     * the gift item.
     */
    private void loadUnionInfo() {
        ((UnionProfilePresenter) getPresenter()).loadMemberCount(unionId);
    }

    /**
     * Each dot depends on presenter.isUnionMember for the same id onClick reports when that tab is
     * tapped.
     */
    private void refreshRedDots() {
        if (((UnionProfilePresenter) getPresenter()).isUnionMember(15000105L)) {
            createSubgRedDot.setVisibility(View.VISIBLE);
        } else {
            createSubgRedDot.setVisibility(View.GONE);
        }

        if (((UnionProfilePresenter) getPresenter()).isUnionMember(13000601L)) {
            settingNewDot.setVisibility(View.VISIBLE);
        } else {
            settingNewDot.setVisibility(View.GONE);
        }
    }

    /**
     * The gift item text shows the current member count, and its dot shows when the member limit
     * is above 0.
     */
    private void refreshGifts() {
        long memberCount = ((UnionProfilePresenter) getPresenter()).getMemberCount(unionId);
        long limitCount = ((UnionProfilePresenter) getPresenter()).getMemberLimit(unionId);
        itemGifts.setKeyValue(getString(R.string.group_btn_gift), getString(R.string.store_txt_xxgiftcard, String.valueOf(memberCount)), true);
        itemGifts.setViewDravavik(limitCount > 0);
    }

    private void loadActivities() {
        ((UnionProfilePresenter) getPresenter()).loadActivities(unionId);
    }

    private void setPhoto(String path, boolean isCover) {
        if (!TextUtils.isEmpty(path)) {
            boolean needUpdate = UnionPhotoAccessor.enqueuePhoto(isCover ? 2 : 1, unionId, path);

            UnionProfilePresenter presenter = (UnionProfilePresenter) getPresenter();
            if (isCover) {
                LogUtils.info(TAG, "setPhoto: presenter.getUnionCoverUrl" + presenter.getUnionDesc());
                String uri = presenter.getUnionDesc().replace("file://", "");
                if (!TextUtils.isEmpty(uri) && FileUtils.existsByPath(uri)) {
                    uri = "file://" + uri;
                    MemoryCacheUtils.removeFromCache(uri, ImageLoader.getInstance().getMemoryCache());
                    ImageLoader.getInstance().displayImage(uri, bgImage, imageOptions);
                }
            } else {
                String uri = presenter.getUnionBadge();
                if (!TextUtils.isEmpty(uri)) {
                    // The badge cache is cleared before display so the avatar view reloads the new
                    // file.
                    ImageFileUtils.clearCache(uri);
                }

                if (!TextUtils.isEmpty(uri)) {
                    headImage.displayAvatar(null, 3, uri);
                }
            }

            if (needUpdate) {
                showWaitingDialog(false);
            }
        }
    }

    /**
     * Takes the first picked media item, resets the picker in every branch so the next pick starts
     * empty, and starts a crop: avatar (request 203, size 800) or cover (request 202). An item
     * with no path shows a toast instead of cropping.
     */
    private void pickPhoto(boolean isHead) {
        String path = "";
        MediaPicker picker = MediaPicker.getInstance();
        if (picker.getCount() > 0) {
            MediaItem item = picker.getItem(0);
            if (item != null) {
                path = item.path;
            }

            picker.reset();

            if (isHead) {
                LogUtils.info(TAG, "pick avatar: " + path);
            }
            if (TextUtils.isEmpty(path)) {
                ToastUtil.showToast(R.string.profile_msg_get_photo, Toast.LENGTH_SHORT);
            } else {
                if (isHead) {
                    LogUtils.info(TAG, "crop avatar");
                    CropImageActivity.startAvatarCrop(this, 203, path, 800);
                } else {
                    CropImageActivity.startCoverCrop(this, 202, path, true);
                }
            }
        } else {
            picker.reset();
        }
    }

    @Override
    public final void onQuitResult(final int ret, final Long unionId) {
        showWaitingDialog(false);
        // Success finishes the screen; a failure shows the mapped error and stays.
        if (ret == 0) {
            ToastUtil.showResId(R.string.group_profile_txt_quitsuccesstips);
            finish();
        } else {
            ErrorMessages.tryShowErrorToast(ret);
        }
    }

    @Override
    public final void onCloseResult(final int ret, final Long data) {
        showWaitingDialog(false);
        // Same pattern as onQuitResult, with the dissolve-success message.
        if (ret == 0) {
            ToastUtil.showResId(R.string.group_profile_txt_dissuccesstips);
            finish();
        } else {
            ErrorMessages.tryShowErrorToast(ret);
        }
    }

    @Override
    public final void onJoinStateChanged(final boolean isMember, final long parentId) {
        // parentUnionId is written only here. Later taps on game, sign and the sub tabs read it,
        // and a value above 0 marks this union as having a parent.
        this.parentUnionId = parentId;
        Long flag = ((UnionProfilePresenter) getPresenter()).getUserFlag();
        // Flags with bit 2 and flags with bit 4 get the same tab layout. Only bit 2 also shows the
        // rename button and makes the game and intro items clickable. With a parent, the admin
        // block and create-sub tab are hidden and the sub variants of notice, moment and sign are
        // shown.
        if ((flag & 2L) != 0) {
            //设置管理权限显隐
            noticeLayout.setVisibility(View.VISIBLE);
            editNameButton.setVisibility(View.VISIBLE);
            itemGame.setClickable(true);
            itemIntro.setClickable(true);
            if (parentId > 0) {
                manageAdminLayout.setVisibility(View.GONE);
                manageView.setVisibility(View.GONE);
                createSubgLayout.setVisibility(View.GONE);
                noticeLayoutSub.setVisibility(View.VISIBLE);
                momentLayoutSub.setVisibility(View.VISIBLE);
                signLayoutSub.setVisibility(View.VISIBLE);
            } else {
                manageAdminLayout.setVisibility(View.VISIBLE);
                manageView.setVisibility(View.VISIBLE);
                createSubgLayout.setVisibility(View.VISIBLE);
                noticeLayoutSub.setVisibility(View.GONE);
                momentLayoutSub.setVisibility(View.GONE);
                signLayoutSub.setVisibility(View.GONE);
            }
        } else if ((flag & 4L) != 0) {
            //设置管理权限显隐
            noticeLayout.setVisibility(View.VISIBLE);
            editNameButton.setVisibility(View.GONE);
            itemGame.setClickable(false);
            itemIntro.setClickable(false);
            if (parentId > 0) {
                manageAdminLayout.setVisibility(View.GONE);
                manageView.setVisibility(View.GONE);
                createSubgLayout.setVisibility(View.GONE);
                noticeLayoutSub.setVisibility(View.VISIBLE);
                momentLayoutSub.setVisibility(View.VISIBLE);
                signLayoutSub.setVisibility(View.VISIBLE);
            } else {
                manageAdminLayout.setVisibility(View.VISIBLE);
                manageView.setVisibility(View.VISIBLE);
                createSubgLayout.setVisibility(View.VISIBLE);
                noticeLayoutSub.setVisibility(View.GONE);
                momentLayoutSub.setVisibility(View.GONE);
                signLayoutSub.setVisibility(View.GONE);
            }
        } else {
            // 不显示管理权限
            noticeLayout.setVisibility(View.GONE);
            editNameButton.setVisibility(View.GONE);
            createSubgLayout.setVisibility(View.GONE);
            manageView.setVisibility(View.GONE);
            manageAdminLayout.setVisibility(View.GONE);
            noticeLayoutSub.setVisibility(View.GONE);
            if (parentId > 0) {
                momentLayoutSub.setVisibility(View.VISIBLE);
                signLayoutSub.setVisibility(View.VISIBLE);
            } else {
                momentLayoutSub.setVisibility(View.GONE);
                signLayoutSub.setVisibility(View.GONE);
            }
            itemGame.setClickable(false);
            itemIntro.setClickable(false);
        }

        //更新UI
        if (isMember) {
            // Members get the bottom tabs and the info block in place of the join button. The
            // manage row uses its sub variant when there is a parent.
            manageBottomBg.setVisibility(View.VISIBLE);
            momentLayout.setVisibility(View.VISIBLE);
            if (parentId > 0) {
                manageLayout.setVisibility(View.GONE);
                manageLayoutSub.setVisibility(View.VISIBLE);
            } else {
                manageLayout.setVisibility(View.VISIBLE);
                manageLayoutSub.setVisibility(View.GONE);
            }
            signLayout.setVisibility(View.VISIBLE);
            infoLayout.setVisibility(View.VISIBLE);
            joinLayout.setVisibility(View.GONE);
            itemCard.setVisibility(View.VISIBLE);
            giftsLayout.setVisibility(View.VISIBLE);

            itemId.setRightVisibility(true);

            //显示标题右菜单
            setTitleRightImage(R.drawable.skin_ic_titlebar_more);
            //设置标题点击
            setTitleRightImageBtnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DeviceUtil.isNetworkConnected(getApplicationContext())) {
                        // The menu is rebuilt on each tap from the current flag and member list,
                        // unless the previous one is still showing.
                        if (popupMenuDialog == null || !popupMenuDialog.isShowing()) {
                            // 弹菜单
                            Long userFlag = ((UnionProfilePresenter) getPresenter()).getUserFlag();
                            List<UnionMemberInfo> memberList = ((UnionProfilePresenter) getPresenter()).getMemberList();
                            int menuNameId[];
                            String menuName[];
                            int memberCount =  memberList != null ? memberList.size() : 0;
                            // Users with bit 2 get transfer-and-quit plus dismiss when others are
                            // in the union, or dismiss alone when they are the only member. Others
                            // get report and quit. The entries are told apart later by the
                            // drawable ids in menuNameId.
                            if ((userFlag & 2L) != 0) {
                                if (memberCount > 1) {
                                    menuName = new String[] {
                                            getString(R.string.group_profile_btn_quitandtransfer),	// 退群并转让
                                            getString(R.string.group_profile_btn_dismiss),			// 解散群聊
                                    };
                                    menuNameId = new int[] {R.drawable.btn_union_edit_transer, R.drawable.btn_union_edit_delete_nor};

                                } else {
                                    menuName = new String[] {
                                            getString(R.string.group_profile_btn_dismiss),			// 解散群聊
                                    };
                                    menuNameId = new int[] {R.drawable.btn_union_edit_delete_nor, R.drawable.btn_union_edit_meldelor_nor};
                                }

                            } else {
                                menuName = new String[] {
                                        getString(R.string.common_btn_report),			// 举报群
                                        getString(R.string.group_profile_btn_quit),	// 退出群
                                };
                                menuNameId = new int[] {R.drawable.btn_union_edit_report, R.drawable.ic_btn_union_edit_leave};
                            }
                            //显示popup menu
                            popupMenuDialog = PopMenu.show(v, new IconMenuAdapter(MyUnionProfileActivity.this
                                            .getApplicationContext(), menuName, menuNameId), true, getResources().getColor(
                                            R.color.popmenu_background),
                                    new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            // The chosen entry is matched by comparing id with the
                                            // drawable resource ids passed in menuNameId, not by
                                            // position.
                                            if (id > 0) {
                                                getPresenter();
                                                if (id == R.drawable.btn_union_edit_delete_nor) {     //解散群
                                                    // 没有绑定邮箱时直接确认解散, 否则确认后还需输入密码
                                                    final String bindEmail = ((UnionProfilePresenter) getPresenter()).getBindEmail();
                                                    // Without a bound email, one confirmation sends
                                                    // closeUnion with an empty code. With an email, the
                                                    // confirmation leads to a password dialog with a
                                                    // forgot-password link.
                                                    if (TextUtils.isEmpty(bindEmail)) {
                                                        LogUtils.debug(TAG, "--onDeleteUnion:  bindEmail: " + bindEmail);
                                                        DialogUtils.createNoticeResDialog(MyUnionProfileActivity.this, R.string.group_profile_txt_dismisstips, R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                                // 发请求
                                                                if (((UnionProfilePresenter) getPresenter()).closeUnion("")) {
                                                                    // The dialog closes and the waiting spinner appears
                                                                    // only when closeUnion reports that the request was
                                                                    // sent.
                                                                    showWaitingDialog(true);
                                                                    dialog.dismiss();
                                                                }
                                                            }
                                                        }, null).show();

                                                    } else {
                                                        DialogUtils.createNoticeResDialog(MyUnionProfileActivity.this, R.string.group_profile_txt_dismisstips, R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface confirmDialog, int whichButton) {
                                                                confirmDialog.dismiss();
                                                                final Dialog passwordDlg = DialogUtils.createPasswordDialog(MyUnionProfileActivity.this, 0, R.string.common_btn_send, R.string.btn_cancel, true, 20,
                                                                        new DialogInterface.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(DialogInterface dialog, int which) {
                                                                                String code = DialogUtils.findPasswordField(dialog).getText().toString();
                                                                                // The code must be 6 to 20 characters. "12345" shows
                                                                                // the password error and the dialog stays open,
                                                                                // because the return comes before dismiss.
                                                                                if (TextUtils.isEmpty(code) || code.length() < 6 || code.length() > 20) {
                                                                                    ToastUtil.showToast(getString(R.string.err_txt_password));
                                                                                    return;
                                                                                }
                                                                                // 发请求
                                                                                if (((UnionProfilePresenter) getPresenter()).closeUnion(code)) {
                                                                                    showWaitingDialog(true);
                                                                                    dialog.dismiss();
                                                                                }
                                                                            }
                                                                        }, null);
                                                                TextView forgetPwd = (TextView) passwordDlg.findViewById(R.id.tv_forget);
                                                                forgetPwd.setText(R.string.login_btn_forget_pass);
                                                                forgetPwd.setVisibility(View.VISIBLE);
                                                                forgetPwd.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {
                                                                        // The link leaves the password dialog and opens
                                                                        // password recovery for a signed-in user.
                                                                        ForgetPwdActivity.start(MyUnionProfileActivity.this, "ACTION_LOGINED_FORGETPWD");
                                                                        passwordDlg.dismiss();
                                                                    }
                                                                });
                                                                EditText textField = DialogUtils.findPasswordField(passwordDlg);
                                                                if (textField != null) {
                                                                    textField.setHint(R.string.group_profile_delete_edit_hint);
                                                                }
                                                            }
                                                        }, null).show();
                                                    }
                                                } else if (id == R.drawable.btn_union_edit_transer) {   //退群并转让
                                                    DialogUtils.createNoticeResDialog(MyUnionProfileActivity.this, R.string.group_profile_txt_tranfertips, R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                            // Transfer is chosen in the member list, opened in
                                                            // mode 2.
                                                            UnionMemberActivity.startWithFlag(MyUnionProfileActivity.this, unionId, 2);
                                                        }
                                                    }, null ).show();
                                                } else if (id == R.drawable.ic_btn_union_edit_leave) {  //退出群
                                                    DialogUtils.createNoticeResDialog(MyUnionProfileActivity.this, R.string.group_profile_txt_quitgrouptips, R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            // 发请求
                                                            if (((UnionProfilePresenter) getPresenter()).quitUnion()) {
                                                                showWaitingDialog(true);
                                                                dialog.dismiss();
                                                            }
                                                        }
                                                    }, null ).show();
                                                } else if (id == R.drawable.btn_union_edit_report) {  // 举报群
                                                    // When ChatIdUtil refuses a report, a toast explains
                                                    // and no reason list is shown.
                                                    if (!ChatIdUtil.canSendReport()) {
                                                        ToastUtil.showToast(R.string.report_tip, Toast.LENGTH_SHORT);
                                                    } else {
                                                        final String[] menuNameReports = getResources().getStringArray(R.array.reoprt_group_reason);
                                                        ListAdapter2 adapter = new ListAdapter2(MyUnionProfileActivity.this, menuNameReports);
                                                        DialogUtils.createListDialog(MyUnionProfileActivity.this, getString(R.string.friend_profile_menu_txt_report),
                                                                adapter, new AdapterView.OnItemClickListener() {
                                                                    @Override
                                                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                                        // The position of the chosen reason is converted to
                                                                        // the report type sent with the request.
                                                                        showProgress2(getString(R.string.msg_operating), true, true);
                                                                        ((UnionProfilePresenter) getPresenter()).reportUnion(unionId, ChatIdUtil.convertChatType(position));
                                                                    }
                                                                }).show();
                                                    }
                                                } else if (id == 2130837814L) {
                                                    // This entry opens the member list in mode 4.
                                                    UnionMemberActivity.startWithFlag(MyUnionProfileActivity.this, unionId, 4);
                                                }
                                            }
                                            // Cleared after every item click, so the next title
                                            // tap builds a new menu.
                                            popupMenuDialog = null;
                                        }

                                    });
                        }
                    } else {
                        ToastUtil.showNoNetwork();
                    }
                }
            });

        }else {
            manageBottomBg.setVisibility(View.GONE);
            momentLayout.setVisibility(View.GONE);
            manageLayout.setVisibility(View.GONE);
            manageLayoutSub.setVisibility(View.GONE);
            signLayout.setVisibility(View.GONE);
            infoLayout.setVisibility(View.GONE);
            // Non-members see the join button. For a union with a parent, it is hidden again when
            // the parent union is not found locally.
            joinLayout.setVisibility(View.VISIBLE);
            // join subid的群组信息未完全，隐藏掉加入群
            if (parentId > 0) {
                UnionInfo unionInfoById = ((UnionProfilePresenter) getPresenter()).getUnionInfoById(parentId);
                if (unionInfoById == null) {
                    joinLayout.setVisibility(View.GONE);
                }
            }

            giftsLayout.setVisibility(View.GONE);
            itemCard.setVisibility(View.GONE);
            itemId.setRightVisibility(false);

            //隐藏标题右菜单
            setTitleRightImage(0);
        }

       // Offline, the id arrow and the join button are hidden whatever the membership branch set.
       if (!DeviceUtil.isNetworkConnected(getApplicationContext())) {
           itemId.setRightVisibility(false);
           joinLayout.setVisibility(View.GONE);
       }

        // 有父群
        if (parentId > 0) {
            // Runs last, so for a union with a parent the sub-union title, the hidden id item and
            // the non-clickable game item override any earlier setting.
            setTitle(R.string.subgroup_title_sprofile);
            itemId.setVisibility(View.GONE);
            itemGame.setClickable(false);
        }
    }

    @Override
    public final void onMemberCountLoaded(final int count) {
        // The count argument is not used; refreshGifts reads both counts back from the presenter.
        refreshGifts();
    }

    /**
     * Builds the options for the head or the cover image. Users with bit 2 or 4 get "set" plus
     * "view large" when an image exists, and "set" alone otherwise. A flag that has bit 0x20 or
     * equals 0 gets only "view large", and only when an image exists. With no options, no dialog
     * opens.
     */
    private void showPhotoMenu(final boolean isHead) {
        final UnionProfilePresenter presenter = (UnionProfilePresenter) getPresenter();
        String uri = isHead ? presenter.getUnionBadge() : presenter.getUnionDesc();
        Long flag = presenter.getUserFlag();
        String[] items = new String[] {};
        final String menuTxt;
        final boolean canSetCover;
        // True when the presenter holds a badge or cover uri; it decides whether the view-large
        // entry is offered.
        canSetCover = !TextUtils.isEmpty(uri);

        if (isHead) {
            menuTxt = getString(R.string.group_profile_btn_setphoto);

        } else {
            menuTxt = getString(R.string.group_profile_btn_setfrontcover);
        }

        final String viewTxt = getString(R.string.group_profile_btn_viewlarge);
        if ((flag & 2L) != 0) {    // 群主
            if (canSetCover) {
                items = new String[] {
                        menuTxt,
                        viewTxt
                };
            } else {
                items = new String[] {
                        menuTxt, };
            }
        } else if ((flag & 4L) != 0) {  // 管理员
            if (canSetCover) {
                items = new String[] {
                        menuTxt,
                        viewTxt
                };
            } else {
                items = new String[] {
                        menuTxt, };
            }
        } else if ((flag & 0L) != 0
                || (flag & 0x20L) != 0
                || flag.equals(0L)) {
            if (canSetCover) {
                items = new String[] {
                        viewTxt
                };
            }
        }

        if (items.length == 0) { // do nothing

        } else {
            if ((flag & 2L) != 0 || (flag & 4L) != 0) {    // 群主,管理员
                DialogUtils.createListDialog(this, null, new ListAdapter2(this, items),
                        new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                                // Position 0 opens the album for a single image (201 for head, 200
                                // for cover), and the result comes back through onActivityResult.
                                // Position 1 opens the browser.
                                if (position == 0) {
                                    SelectAlbumActivity.startAlbumForContent(MyUnionProfileActivity.this, isHead ? 201 : 200, 1, true, getString(R.string.dynamic_all_images));
                                    if (isHead) {
                                        StatsAgent.getInstance().onEvent("05030401");
                                    } else {
                                        StatsAgent.getInstance().onEvent("05030301");
                                    }

                                } else if (position == 1) {
                                    // The head uses the union icon as the small image and the
                                    // badge as the full one. The cover uses the notice as the
                                    // small image and the desc value as the full one.
                                    String[] imageUrls = null, fullUrls = null;
                                    String source = "userCover";
                                    if (isHead) {
                                        String smallHeadUrl = presenter.getUnionIcon();
                                        imageUrls = new String[1];
                                        imageUrls[0] = smallHeadUrl;
                                        fullUrls = new String[1];
                                        fullUrls[0] = presenter.getUnionBadge();
                                        source = "userHead";
                                    } else {
                                        String smallNoticeUrl = presenter.getUnionNotice();
                                        imageUrls = new String[1];
                                        imageUrls[0] = smallNoticeUrl;
                                        fullUrls = new String[1];
                                        fullUrls[0] = presenter.getUnionDesc();
                                        hasBrowsedPhoto = true;
                                    }
                                    PhotoBrowserActivity.startWithPicType(MyUnionProfileActivity.this, 0, imageUrls, fullUrls,  false, source);
                                }

                            }
                        }).show();

            } else {   // 非群主
                // Without bit 2 or 4 the only entry is "view large", so position 0 opens the
                // browser with the same url pairs as above.
                DialogUtils.createListDialog(this, null, new ListAdapter2(this, items), new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                        if (position == 0) {
                            String[] imageUrls = null, fullUrls = null;
                            String source = "userCover";
                            if (isHead) {
                                String smallHeadUrl = presenter.getUnionIcon();
                                imageUrls = new String[1];
                                imageUrls[0] = smallHeadUrl;
                                fullUrls = new String[1];
                                fullUrls[0] = presenter.getUnionBadge();
                                source = "userHead";
                            } else {
                                String smallNoticeUrl = presenter.getUnionNotice();
                                imageUrls = new String[1];
                                imageUrls[0] = smallNoticeUrl;
                                fullUrls = new String[1];
                                fullUrls[0] = presenter.getUnionDesc();
                                hasBrowsedPhoto = true;
                            }
                            PhotoBrowserActivity.startWithPicType(MyUnionProfileActivity.this, 0, imageUrls, fullUrls,  false, source);
                        }
                    }
                }).show();
            }

        }
    }

    /**
     * The arguments other than ret are not used for the dots; they are recomputed from the stored
     * record. A missing record shows both dots even when the room is disabled, because that check
     * comes first. A disabled room hides them. Otherwise the same earlier-day rule as initSignData
     * applies.
     */
    @Override
    public final void onSignInResult(int ret, long signAt, long continueCount, boolean signedToday, long integral) {
        showWaitingDialog(false);

        UnionProfilePresenter presenter = (UnionProfilePresenter) getPresenter();
        String accountName = presenter.getAccountName();
        UnionSignRecordInfo signRecordInfo = presenter.getSignRecord(unionId, accountName);
        // 表没有数据, 直接显示红点
        if (signRecordInfo == null) {
            signRedDot.setVisibility(View.VISIBLE);
            signRedDotSub.setVisibility(View.VISIBLE);

        } else if (!presenter.isRoomEnabled()) {  // 群房间被屏蔽
            signRedDot.setVisibility(View.GONE);
            signRedDotSub.setVisibility(View.GONE);

        // 处理红点的逻辑
        } else {
            signAt = signRecordInfo.getSigntime() * 1000L - TimeZone.getDefault().getRawOffset();  // 签到时间
            long now = System.currentTimeMillis() - TimeZone.getDefault().getRawOffset();          // 当前时间
            long lastContineCount = signRecordInfo.getCount();
            Calendar calLast = Calendar.getInstance();
            calLast.setTimeInMillis(signAt);
            Calendar calCurrent = Calendar.getInstance();
            calCurrent.setTimeInMillis(now);

            boolean showFlag = false;
            if (calLast.before(calCurrent)) {      // 签到日期早于当前日期
                if (calLast.get(Calendar.DAY_OF_YEAR) != calCurrent.get(Calendar.DAY_OF_YEAR) || calLast.get(Calendar.YEAR) != calCurrent.get(Calendar.YEAR)) {  // 签到与当前时间不在同一天
                    showFlag = true;
                }
            }

            if (!showFlag) {
                signRedDotSub.setVisibility(View.GONE);
                signRedDot.setVisibility(View.GONE);
            } else {
                signRedDot.setVisibility(View.VISIBLE);
                signRedDotSub.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shared by every editor opened from this screen; the type picks the field. Returning false
     * reports the input as rejected. The waiting dialog is shown only when the presenter reports
     * that the update was sent.
     */
    private PopMenuListener.InputListener nameEditListener = new PopMenuListener.InputListener() {
        @Override
        public boolean onInputConfirmed(int type, String text) {
            // An empty text is rejected up front only for the name (105); other types pass it on
            // to their update call.
            if (TextUtils.isEmpty(text) && type == 105) {
                ToastUtil.showToast(getString(R.string.group_create_txt_nonenametips));
                return false;
            }

            if (!DeviceUtil.isNetworkConnected(getApplicationContext())) {
                ToastUtil.showNoNetwork();
                return false;
            }

            final UnionProfilePresenter presenter = (UnionProfilePresenter) getPresenter();
            switch (type) {
                case 103:
                    if (presenter.updateIntroduce(text)) {
                        showWaitingDialog(true);
                    }
                    break;

                case 104:
                    if (presenter.updateGameName(text)) {
                        showWaitingDialog(true);
                    }
                    break;

                case 105:
                    // Carriage returns are removed before the length check. "ab" is rejected and
                    // "abc" is accepted.
                    text = text.replace("\r", "");
                    if (text.toLowerCase().length() <= 2) {
                        ToastUtil.showResId(R.string.groupname_edit_txt_limit2);
                        return false;
                    }

                    if (presenter.updateUnionName(text)) {
                        showWaitingDialog(true);
                    }
                    break;

                // An announcement needs one more confirmation, and the update is sent only from
                // that dialog's OK button.
                case 106: {
                    final String announcement = text;
                    Dialog dlg = DialogUtils.createNoticeDialog(MyUnionProfileActivity.this,
                            getString(R.string.group_profile_gnotice_txt_updatetips),
                            R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (presenter.updateAnnouncement(announcement)) {
                                        showWaitingDialog(true);
                                    }
                                    dialog.dismiss();
                                }
                            }, null);
                    dlg.show();
                    break;
                }
            }
            return true;
        }
    };

    /**
     * Back-key down calls goBack, which finishes the screen, and the event still goes on to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            goBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回
     */
    public final void goBack() {
        // 如果栈里面Main Activity已经死掉, 则需要重进Main
        ActivityStack stack = ActivityStack.getInstance();
        // When MainActivity is no longer in the app's activity stack, it is started first so
        // closing this screen does not leave the user outside the app's main screen.
        if (!stack.hasActivityOf(MainActivity.class)) {
            MainActivity.startMain(this);
        }
        finish();
    }

    /**
     * Last count from the presenter, reused when the first-open dot is cleared in onClick.
     */
    private int activityCount;
    /**
     * The dot shows until "union_activity_first_open" is stored as true; viewType is passed on to
     * the item unchanged.
     */
    @Override
    public final void onActivityCountLoaded(int count, int viewType) {
        activityCount = count;
        boolean isUnionActivityFirstOpen = MingleConfig.getInstance().getBoolean("union_activity_first_open", false);
        itemActivity.setBadgeCount(getString(R.string.group_function_txt_groupactivity), getString(R.string.group_function_txt_activitynum, String .valueOf(count)), true, !isUnionActivityFirstOpen, viewType);
    }

    @Override
    public final int getStatusBarColor() {
        return android.R.color.black;
    }

    /**
     * Set in onCreate to 70% of the cover height. With a 504 px threshold, scrolling 252 px gives
     * alpha 0.5.
     */
    private float scrollThreshold;
    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        setTitleBarAlpha(t / scrollThreshold);
    }

    private int groupLevel;
    /**
     * Stores the level so setUnionId and the level tap show the same number, then redraws the
     * level item with its first-open dot.
     */
    @Override
    public final void onRoomPointsLoaded(GetRoomPointsResponse roomPoints) {
        boolean isUnionLvFirstOpen = MingleConfig.getInstance().getBoolean("union_lv_activity_first_open", false);
        groupLevel = (int) roomPoints.iRoomPointsLevel;
        itemLevel.setBadgeText(getString(R.string.group_grouplevel_txt_level), getString(R.string.group_pointsgiftbag_txt_grouplv, String.valueOf(groupLevel)), true, !isUnionLvFirstOpen, getString(R.string.group_grouplevel_txt_contributionlist));
    }

    @Override
    public final void onMedalsLoaded(List<MedalInfo> medalInfoList) {
        if (medalInfoList.size() == 0) {
            medalsLayout.setVisibility(View.GONE);
        } else {
            medalsLayout.setVisibility(View.VISIBLE);
            medalAdapter.setItems(medalInfoList);
        }
    }

    /**
     * Medal validity times are in seconds and are scaled to milliseconds for the date range shown
     * in the dialog.
     */
    public final void onMedalWorn(MedalInfo medalInfo) {
        String formatTime = TimeUtils.formatDateRange(medalInfo.getIValidBeginTime() * 1000L, medalInfo.getIValidEndTime() * 1000L);
        UnionMedalDialog.show(this, medalInfo.getTImgUrl(), medalInfo.getTMedalName(), medalInfo.getTGetWay(), medalInfo.getTSkillIntro(), formatTime);
    }

    /**
     * Adds space between medals on the trailing side of each item, which is left in right-to-left
     * layouts and right otherwise, with none after the last one. With three medals and 8 dp, items
     * 0 and 1 get 8 dp and item 2 gets 0. The last position comes from medalAdapter rather than
     * the RecyclerView state.
     */
    public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        int spacing;

        public SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int lastItemPosition = medalAdapter.getItemCount() - 1;
            int itemPosition = parent.getChildAdapterPosition(view);
            outRect.top = 0;
            outRect.bottom = 0;

            if (RtlHelper.isRtlLayout()) {
                outRect.right = 0;
                if (itemPosition != lastItemPosition) {
                    outRect.left = spacing;
                } else {
                    outRect.left = 0;
                }
            } else {
                outRect.left = 0;
                if (itemPosition != lastItemPosition) {
                    outRect.right = spacing;
                } else {
                    outRect.right = 0;
                }
            }
        }
    }
}
