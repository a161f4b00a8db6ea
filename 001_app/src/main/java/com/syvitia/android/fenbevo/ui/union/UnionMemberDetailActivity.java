/*
 * Shows the card of one union member and lets the viewer act on it. The username and room id from
 * the launching intent go to the presenter, the views are bound, and loadMemberData is requested.
 * The presenter answers through the UnionMemberCallback methods; onMemberInfoLoaded decides which
 * rows, edit icons and title-bar menu are visible, based on the viewer's status and the member's
 * role. Row clicks open confirmation dialogs whose buttons call presenter methods. Avatar changes
 * go through child activities whose results return to onActivityResult under request codes 91, 94
 * and 100. The gagged flag and menuAction are written by load and callback code and read by the
 * click handlers.
 */
package com.syvitia.android.fenbevo.ui.union;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.photoupload.UnionPhotoAccessor;
import com.syvitia.android.fenbevo.ui.add.AddFriendVerifyActivity;
import com.syvitia.android.fenbevo.ui.chat.navigation.ChatLauncher;
import com.syvitia.android.fenbevo.ui.common.CropImageActivity;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserActivity;
import com.syvitia.android.fenbevo.ui.photo.SelectAlbumActivity;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.fenbevo.ui.profile.SelectGameAvatarActivity;
import com.syvitia.android.fenbevo.ui.union.contract.UnionMemberView;
import com.syvitia.android.fenbevo.ui.union.presenter.UnionMemberDetailPresenter;
import com.syvitia.android.fenbevo.utils.UnionUrlHelper;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.media.MediaItem;
import com.syvitia.app.framework.lm.ui.media.MediaPicker;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.TitleBarView;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.image.ImageFileUtils;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.eventbus.model.UnionEvent;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.widget.dialog.ListAdapter2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 公会成员页面
 */
public class UnionMemberDetailActivity extends BaseActivity implements View.OnClickListener, UnionMemberView.UnionMemberCallback {
    /**
     * Menu table passed to FlagOptionDialogs.showOptionPopup, with one row pairing action id 4
     * with its label; menuListener acts on that same id 4.
     */
    public static final int[][] excludeMenuItems = new int[][]{
            {4, R.string.group_profile_gcard_btn_exclude}};
    /**
     * Icon table parallel to excludeMenuItems, keyed by the same action id 4.
     */
    public static final int[][] excludeMenuIcons = new int[][]{
            {4, R.drawable.ic_union_excuding}};

    private View divider;
    private LinearLayout nameRow;
    private LinearLayout unionNameRow;
    private LinearLayout unionTitleRow;
    private LinearLayout bottomLayout;
    private TextView nameText;
    private TextView unionNameText;
    private TextView unionTitleText;

    private ImageView nameEditIcon;
    private ImageView unionNameEditIcon;
    private ImageView unionTitleEditIcon;
    private TextView messageText;
    private TextView addFriendText;

    private AvatarImageView avatarView;
    private ImageView avatarEditIcon;
    private RelativeLayout setManagerRow;
    private TextView setManagerText;

    private RelativeLayout gagRow;
    private TextView gagText;
    /**
     * Whether the member is currently in the muted state. It is set in onCreate from
     * isMemberBanned and in onAdminChanged from the callback result. The gag-row click reads it to
     * choose between an immediate setAllowInvite(false) and a confirmation dialog leading to
     * setAllowInvite(true).
     */
    private boolean gagged;

    /**
     * Action value passed to showOptionPopup. It stays 0 until onMemberInfoLoaded reaches an owner
     * branch that sets it to 4, and nothing here resets it afterwards. menuListener ignores 0.
     */
    private int menuAction;

    @Override
    protected ActivityPresenter createPresenter() {
        // Every getPresenter() call in this class is cast to UnionMemberView, so the presenter
        // built here must implement that interface.
        return new UnionMemberDetailPresenter(this);
    }

    /**
     * 打开成员
     */
    public static void start(Context ctx, String username, long roomId) {
        Intent intent = new Intent(ctx, UnionMemberDetailActivity.class);
        if (!(ctx instanceof Activity)) {
            // 非 Activity 需添加 FLAG_ACTIVITY_NEW_TASK 的 Flag
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // These two extra keys must match the ones read back in onCreate. Renaming only one side
        // leaves the user name null or the room id at its default of 0.
        intent.putExtra("chat_user_name", username);
        intent.putExtra("chat_user_roomid", roomId);
        ctx.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_member_detail);
        // Paired with the unregister in onFinish. It runs before loadMemberData, so UnionEvent
        // posts that arrive after loading starts reach onEventMainThread.
        EventBus.getDefault().register(this);
        setPresenterActive(false);
        final UnionMemberView presenter = (UnionMemberView) getPresenter();
        String userName = getIntent().getStringExtra("chat_user_name");
        // A missing extra yields room id 0.
        long roomId = getIntent().getLongExtra("chat_user_roomid", 0L);
        // The room id and user name are handed over before any presenter query below and before
        // loadMemberData at the end of onCreate.
        presenter.selectRoom(roomId);
        presenter.setUserName(userName);

        divider = findViewById(R.id.divider);
        nameRow = (LinearLayout) findViewById(R.id.rl_name);
        unionNameRow = (LinearLayout) findViewById(R.id.rl_union_name);
        unionTitleRow = (LinearLayout) findViewById(R.id.rl_union_title_name);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);

        nameText = (TextView) findViewById(R.id.tv_name);
        unionNameText = (TextView) findViewById(R.id.tv_union_name);
        unionTitleText = (TextView) findViewById(R.id.tv_union_title_name);

        nameEditIcon = (ImageView) findViewById(R.id.iv_name);
        unionNameEditIcon = (ImageView) findViewById(R.id.iv_union_name);
        unionTitleEditIcon = (ImageView) findViewById(R.id.iv_union_title_name);


        messageText = (TextView) findViewById(R.id.tv_message);
        addFriendText = (TextView) findViewById(R.id.tv_add_friend);

        avatarEditIcon = (ImageView) findViewById(R.id.iv_pic_edit);
        avatarView = (AvatarImageView) findViewById(R.id.iv_avatar);

        setManagerRow = (RelativeLayout) findViewById(R.id.rl_union_setmanager);
        setManagerText = (TextView) findViewById(R.id.tv_union_setmanager);

        gagRow = (RelativeLayout) findViewById(R.id.rl_union_gag);
        gagText = (TextView) findViewById(R.id.tv_union_setgag);

        // 是否可禁言
        if (presenter.isMemberMuted()) {
            gagRow.setVisibility(View.VISIBLE);
            // The gag row appears only when isMemberMuted is true. Its label is the cancel-mute
            // string when the member is already gagged; otherwise it is the mute string formatted
            // with getMemberNote. onAdminChanged applies the same two-way choice.
            gagged = presenter.isMemberBanned();
            if (gagged) {
                gagText.setText(R.string.group_btn_cancelmute);
            } else {
                gagText.setText(getString(R.string.group_btn_mute6h, presenter.getMemberNote()));
            }
        } else {
            gagRow.setVisibility(View.GONE);
        }
        // The reminder text is only ever made visible here, never hidden again.
        if (presenter.isSelfMember()) {
            findViewById(R.id.tv_remind).setVisibility(View.VISIBLE);
        }
        setTitle(R.string.group_profile_title_membercard);
        setBackClickListener(this);
        // The right image is set here, but onMemberInfoLoaded later shows or hides it according to
        // the viewer's rights.
        setTitleRightImage(R.drawable.skin_ic_titlebar_more);
        nameRow.setOnClickListener(this);
        unionNameRow.setOnClickListener(this);
        unionTitleRow.setOnClickListener(this);
        setManagerRow.setOnClickListener(this);
        gagRow.setOnClickListener(this);

        avatarView.setOnClickListener(this);
        addFriendText.setOnClickListener(this);
        messageText.setOnClickListener(this);
        setBackFinish();
        setTitleRightImageBtnClickListener(this);

        ((UnionMemberView) getPresenter()).loadMemberData();
    }

    @Override
    protected final void onFinish() {
        // Undoes the EventBus registration from onCreate, before the base class finishes.
        EventBus.getDefault().unregister(this);
        super.onFinish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UnionEvent event) {
        UnionMemberView presenter = (UnionMemberView) getPresenter();
        switch (event.action) {
            case 1000:
                presenter.loadMemberData();
                if (event.subAction == 0) {
                    ToastUtil.showResId(R.string.group_profile_card_txt_gnameedittips);
                } else {
                    showProgress2("", false, true);
                }
                break;
            case 1001:
                String title = event.titleName;
                if (!TextUtils.isEmpty(title)) {
                    unionTitleText.setText(title);
                } else {
                    unionTitleText.setText(getString(R.string.common_txt_null));
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. The title-bar right button is not among the cases; it is handled
        // by the if after the switch.
        final UnionMemberView presenter = (UnionMemberView) getPresenter();
        switch (v.getId()) {
            case R.id.rl_name:
                // The profile opens only when the viewer is not an admin member. The int passed is
                // 122 or 123 depending on isMemberOwner, the same pair the add-friend button uses.
                if (!presenter.isAdminMember()) {
                    // 查看用户资料
                    if (!presenter.isMemberOwner()) {
                        ProfileRouter.openProfile(this, presenter.getUserName(),
                                122, presenter.getUnionName());
                    } else {
                        ProfileRouter.openProfile(this, presenter.getUserName(),
                                123, presenter.getUnionName());
                    }
                }
                break;
            case R.id.rl_union_name:
                // The edit icon's visibility is the permission gate. onMemberInfoLoaded sets this
                // icon only to VISIBLE or INVISIBLE, so INVISIBLE means editing is not allowed;
                // before the first load, the layout's initial visibility decides.
                if (unionNameEditIcon.getVisibility() != View.INVISIBLE) {
                    if (presenter.isAdminMember()) {
                        // A different analytics event is logged depending on isAdminMember.
                        IggAgent.getInstance().onEvent("05030502");
                    } else {
                        IggAgent.getInstance().onEvent("05040201");
                    }
                    // The text field is fetched with findPasswordField twice: inside the OK
                    // listener to read the entered name, and right after creation to prefill it.
                    final DialogInterface dialogEdit = DialogUtils.createPasswordDialog(UnionMemberDetailActivity.this, 0, R.string.btn_ok, R.string.btn_cancel,
                            false, 20, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    EditText edit = DialogUtils.findPasswordField(dialog);
                                    final String newName = edit.getText().toString();
                                    dialog.dismiss();
                                    final String trimName = newName.trim();
                                    // The length check runs on the trimmed text. For example, " a
                                    // " trims to "a" (length 1) and only shows the limit toast,
                                    // while " ab " trims to "ab" and is submitted.
                                    if (trimName.toLowerCase().length() < 2) {
                                        ToastUtil.showResId(R.string.nickname_edit_txt_limit2);
                                    } else {
                                        showProgress2(getString(R.string.common_txt_waiting), true, true);
                                        presenter.setNickName(trimName.trim());
                                    }
                                }
                            }, null);

                    // findPasswordField can come back null, so prefilling is skipped in that case.
                    // When prefilled, the caret is placed after the last character of the display
                    // name.
                    EditText edit_txt = DialogUtils.findPasswordField(dialogEdit);
                    if (edit_txt != null) {
                        edit_txt.setHint(R.string.group_profile_mycard_txt_gnametips);
                        if (!TextUtils.isEmpty(presenter.getDisplayName())) {
                            edit_txt.setText(presenter.getDisplayName());
                            edit_txt.setSelection(presenter.getDisplayName().length());
                        }
                    }
                }
                break;
            case R.id.rl_union_title_name:
                // Uses the same visibility gate as the union-name row.
                if (unionTitleEditIcon.getVisibility() != View.INVISIBLE) {
                    IggAgent.getInstance().onEvent("05040202");
                    // With member level 0 the viewer cannot pick a title directly. Status 1 gets a
                    // confirmation that opens UnionGroupManageActivity for this room, status 2
                    // gets an information dialog, and any other status does nothing. A non-zero
                    // level opens TitleListActivity instead.
                    if (presenter.getMemberLevel() == 0) {
                        // Refers to the same presenter instance as presenter.
                        UnionMemberView presenter2 = (UnionMemberView) getPresenter();
                        switch (presenter2.getMemberStatus()) {
                            case 1:
                                DialogUtils.createMessageResDialog(this, R.string.group_profile_gcard_txt_settitletips,
                                        R.string.dlg_title_notice, R.string.btn_ok, R.string.btn_cancel,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                UnionGroupManageActivity.start(UnionMemberDetailActivity.this, presenter2.getRoomId());
                                            }
                                        }, null).show();
                                break;
                            case 2:
                                DialogUtils.createTitledOkDialog(this, R.string.group_profile_gcard_txt_nosettitle,
                                        R.string.dlg_title_notice, R.string.btn_ok, null).show();
                                break;
                        }
                    } else {
                        TitleListActivity.start(UnionMemberDetailActivity.this, presenter.getRoomId(), presenter.getUserName());
                    }
                }
                break;
            case R.id.rl_union_setmanager:
                // 设置/取消设置副会长
                if (setManagerText.getText().toString().equals(getString(R.string.group_profile_gcard_btn_cancelmanaer))) {
                    DialogUtils.createNoticeDialog(UnionMemberDetailActivity.this,
                            getString(R.string.group_profile_gcard_txt_cancelmanaertips, presenter.getNickName()),
                            R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    showProgress2(getString(R.string.common_txt_waiting), true, true);
                                    presenter.quitUnion();
                                }
                            }, null).show();
                } else {
                    // When isMemberInvitable is true, a toast is shown and the method returns. No
                    // dialog opens, and the title-bar check at the end of onClick is skipped.
                    if (presenter.isMemberInvitable()) {
                        ToastUtil.showResId(R.string.group_profile_gcard_txt_manatfulltips);
                        return;
                    }
                    DialogUtils.createNoticeDialog(UnionMemberDetailActivity.this,
                            getString(R.string.group_profile_gcard_txt_setmanaertips, presenter.getNickName()),
                            R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    showProgress2(getString(R.string.common_txt_waiting), true, true);
                                    presenter.resetMemberState();
                                }
                            }, null).show();
                }
                break;
            case R.id.rl_union_gag:
                // Leaving the gagged state needs no confirmation. Entering it first shows a dialog
                // naming the member by display name, falling back to the nick name, together with
                // getMemberNote. Both paths show the waiting dialog, which onAdminChanged or
                // onMemberError hides.
                if (gagged) {
                    showWaitingDialog(true);
                    presenter.setAllowInvite(false);
                } else {
                    String displayName = presenter.getDisplayName();
                    DialogUtils.createNoticeDialog(UnionMemberDetailActivity.this,
                            getString(R.string.group_txt_mutemsgbox, TextUtils.isEmpty(displayName) ?
                                    presenter.getNickName() : displayName, presenter.getMemberNote()),
                            R.string.btn_ok, R.string.btn_cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    showWaitingDialog(true);
                                    presenter.setAllowInvite(true);
                                    IggAgent.getInstance().onEvent("02010041");
                                    dialog.dismiss();
                                }
                            }, null).show();
                }
                break;
            case R.id.tv_message:
                // Opens a chat with this member by user name.
                ChatLauncher.openChat(this, presenter.getUserName());
                break;
            case R.id.tv_add_friend:
                // Request code 101 has no case in onActivityResult, so the result of this screen
                // is not processed here. The 122/123 choice mirrors the name row.
                if (!presenter.isMemberOwner()) {
                    AddFriendVerifyActivity.startForResult(
                            this, presenter.getUserName(),
                            101, 122, presenter.getUnionName());
                } else {
                    AddFriendVerifyActivity.startForResult(
                            this, presenter.getUserName(),
                            101, 123, presenter.getUnionName());
                }
                break;
            case R.id.iv_avatar:
                UnionMemberView presenter2 = (UnionMemberView) getPresenter();
                // hasPhoto is true when either getMemberTitle or getMemberAlias is non-empty.
                // Those two values are what the photo browser and the avatar refresh use.
                boolean hasPhoto = false;
                if (!TextUtils.isEmpty(presenter2.getMemberTitle()) || !TextUtils.isEmpty(presenter2.getMemberAlias())) {
                    hasPhoto = true;
                }
                final String txtModifyTitle = getString(R.string.me_txt_avatar_custom);
                final String txtOfficialTitle = getString(R.string.me_txt_avatar_official);
                final String txtShowAvatar = getString(R.string.group_profile_btn_viewlarge);
                // Admin viewer: with a photo, a list offers custom, official or view-large;
                // without one, it goes straight to the album picker. Other viewers can only view
                // the large image, and only when hasPhoto is true; otherwise the tap does nothing.
                if (presenter2.isAdminMember()) {
                    if (hasPhoto) {
                        final String[] items = {txtModifyTitle, txtOfficialTitle, txtShowAvatar};
                        DialogUtils.createListDialog(UnionMemberDetailActivity.this, null, new ListAdapter2(this, items),
                                new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        UnionMemberView presenter2 = (UnionMemberView) getPresenter();
                                        // The chosen item is matched by comparing its label with
                                        // the string resources, not by position. Any label other
                                        // than the first two falls to the view-large branch.
                                        if (items[position].equals(getString(R.string.me_txt_avatar_custom))) {
                                            IggAgent.getInstance().onEvent("05030501");
                                            IggAgent.getInstance().onEvent("04010104");
                                            // The album result returns to onActivityResult under
                                            // request code 91, which continues to the crop step.
                                            SelectAlbumActivity.startAlbumForContent(UnionMemberDetailActivity.this,
                                                    91, 1, true, "Camera");
                                        } else if (items[position].equals(getString(R.string.me_txt_avatar_official))) {
                                            IggAgent.getInstance().onEvent("04010105");
                                            // The official-avatar result returns under request
                                            // code 100.
                                            SelectGameAvatarActivity.launch(UnionMemberDetailActivity.this, 100);
                                        } else {
                                            // The photo browser takes arrays, so each URL is
                                            // wrapped in a one-element array and opened at index
                                            // 0.
                                            String[] alias = new String[1];
                                            String[] title = new String[1];
                                            alias[0] = presenter2.getMemberAlias();
                                            title[0] = presenter2.getMemberTitle();
                                            PhotoBrowserActivity.startWithPicType(UnionMemberDetailActivity.this, 0, alias, title,
                                                    false, "userHead");
                                        }
                                    }
                                }
                        ).show();
                    } else {
                        IggAgent.getInstance().onEvent("05030501");
                        SelectAlbumActivity.startAlbumForContent(UnionMemberDetailActivity.this,
                                91, 1, true, "Camera");
                    }
                } else {
                    if (hasPhoto) {
                        UnionMemberView presenter3 = (UnionMemberView) getPresenter();
                        String[] alias = new String[1];
                        String[] title = new String[1];
                        alias[0] = presenter3.getMemberAlias();
                        title[0] = presenter3.getMemberTitle();
                        PhotoBrowserActivity.startWithPicType(UnionMemberDetailActivity.this, 0, alias, title,
                                false, "userHead");
                    }
                }
                break;
        }
        // The popup receives the current menuAction and the two tables; the selected option is
        // delivered to menuListener.
        if (R.id.title_bar_right_btn == v.getId()) {
            FlagOptionDialogs.showOptionPopup(this,
                    titleBar.getTitleRightImageBtn(),
                    menuAction, excludeMenuItems, menuListener, excludeMenuIcons);
        }
    }

    @Override
    public void onMemberInfoLoaded(UnionMemberInfo info) {
        // The waiting dialog is hidden before the null check, so a null info still clears it.
        showWaitingDialog(false);
        if (info == null) return;

        long unionRole;
        String title;
        // The union-specific head URLs are preferred. When the small one is empty, the avatar
        // falls back to the contact's own head image URLs.
        String alias = UnionUrlHelper.getMemberSmallHeadUrl(info);
        UserInfo user = CoreModuleHolder.getInstance().getContactModule().getUserInfo(info.getUserName());
        // An admin viewer sees the avatar edit icon and identity 0; other viewers see the member's
        // identity flag and no edit icon.
        if (((UnionMemberView) getPresenter()).isAdminMember()) {
            avatarEditIcon.setVisibility(View.VISIBLE);
            avatarView.setIdentity(0L);
        } else {
            avatarEditIcon.setVisibility(View.GONE);
            avatarView.setIdentity(info.getIIdentityFlag());
        }
        if (!TextUtils.isEmpty(alias)) {
            avatarView.setAutoAvatar(info.getSex(), alias, UnionUrlHelper.getMemberBigHeadUrl(info));
        } else {
            avatarView.setAutoAvatar(info.getSex(), user.getPcSmallHeadImgUrl(), user.getPcBigHeadImgUrl());
        }
        // The nick name is written only when non-empty; otherwise the previous text stays.
        title = ContactLookup.getUserNick(user);
        if (!TextUtils.isEmpty(title)) {
            nameText.setText(title);
        }
        title = info.getTDisplayName();
        if (!TextUtils.isEmpty(title)) {
            unionNameText.setText(title);
        } else {
            unionNameText.setText(getString(R.string.group_profile_txt_nonemycard));
        }
        // A title is shown only when the title type is non-zero and the title text is non-empty.
        // For example, type 2 with an empty title text still shows the empty-value string.
        if (info.getITitleType().longValue() == 0L || TextUtils.isEmpty(info.getPcTitleInfo())) {
            unionTitleText.setText(getString(R.string.common_txt_null));
        } else {
            unionTitleText.setText(info.getPcTitleInfo());
        }
        unionRole = info.getIFlag();
        UnionMemberView presenter = (UnionMemberView) getPresenter();
        // These three values drive all visibility below. optRole is the presenter's mapping of the
        // raw flag read from info.
        int titleStatus = presenter.getMemberStatus();
        boolean isAdmin = presenter.isAdminMember();
        int optRole = presenter.getMemberRoleOf(unionRole);

        // The manager row starts hidden each time. Only the owner branch with status 1 and optRole
        // 2, 3 or 4 shows it again.
        setManagerRow.setVisibility(View.GONE);
        TitleBarView titleBar = this.titleBar;

        // Non-admin viewer: the bottom bar, name row and divider are shown, and add-friend is
        // hidden whenever isMemberVisible is true.
        if (!isAdmin) {
            bottomLayout.setVisibility(View.VISIBLE);
            nameRow.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            if (presenter.isMemberVisible()) {
                addFriendText.setVisibility(View.GONE);
            } else {
                addFriendText.setVisibility(View.VISIBLE);
            }
            // A non-owner gets no menu and no editable rows.
            if (!presenter.isMemberOwner()) {
                titleBar.hideRightImage();
                unionNameEditIcon.setVisibility(View.INVISIBLE);
                unionTitleEditIcon.setVisibility(View.INVISIBLE);
            } else {
                // Owner viewer. Status 1 with optRole 2, 3 or 4 shows the manager row (cancel text
                // for 2, set text for 3 and 4), the menu and both edit icons. Status 2 with
                // optRole 3 or 4 gets the icons and menu but no manager row. Statuses 3 and 4 get
                // nothing. Any other status value leaves the icons and title-bar image as they
                // were.
                switch (titleStatus) {
                    case 1:
                        if (optRole == 2 ||
                                optRole == 4 ||
                                optRole == 3) {
                            if (optRole == 2) {
                                setManagerRow.setVisibility(View.VISIBLE);
                                setManagerText.setText(R.string.group_profile_gcard_btn_cancelmanaer);
                            } else {
                                setManagerRow.setVisibility(View.VISIBLE);
                                setManagerText.setText(R.string.group_profile_gcard_btn_setmanaer);
                            }
                            // Setting 4 lets showOptionPopup present the exclude entry that
                            // menuListener handles.
                            menuAction = 4;
                            titleBar.showRightImage();

                            unionNameEditIcon.setVisibility(View.VISIBLE);
                            unionTitleEditIcon.setVisibility(View.VISIBLE);
                        } else {
                            titleBar.hideRightImage();
                            unionNameEditIcon.setVisibility(View.INVISIBLE);
                            unionTitleEditIcon.setVisibility(View.INVISIBLE);
                        }
                        break;
                    case 2:
                        if (optRole == 4 ||
                                optRole == 3) {
                            unionNameEditIcon.setVisibility(View.VISIBLE);
                            unionTitleEditIcon.setVisibility(View.VISIBLE);
                            menuAction = 4;
                            titleBar.showRightImage();
                        } else {
                            unionNameEditIcon.setVisibility(View.INVISIBLE);
                            unionTitleEditIcon.setVisibility(View.INVISIBLE);
                            titleBar.hideRightImage();
                        }
                        break;
                    case 3:
                    case 4:
                        titleBar.hideRightImage();
                        unionNameEditIcon.setVisibility(View.INVISIBLE);
                        unionTitleEditIcon.setVisibility(View.INVISIBLE);
                        break;
                }
            }
        } else {
            // Admin viewer: the name row, divider and bottom bar are hidden, as is the menu, and
            // the union-name edit icon is always visible. The title edit icon is visible only for
            // status 1; a status outside 1–4 leaves it unchanged.
            nameRow.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            unionNameEditIcon.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
            titleBar.hideRightImage();
            switch (titleStatus) {
                case 1:
                    unionTitleEditIcon.setVisibility(View.VISIBLE);
                    break;
                case 2:
                case 3:
                case 4:
                    unionTitleEditIcon.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }

    @Override
    public void onMemberLoaded() {
        // This callback closes the screen.
        finish();
    }

    @Override
    public void onAdminChanged(boolean bSuccess) {
        // The result flag is stored directly as gagged, and the label is set the same way as in
        // onCreate. The next gag-row click therefore follows the state reported here.
        showWaitingDialog(false);
        gagged = bSuccess;
        if (bSuccess) {
            gagText.setText(R.string.group_btn_cancelmute);
        } else {
            gagText.setText(getString(R.string.group_btn_mute6h, ((UnionMemberView) getPresenter()).getMemberNote()));
        }
    }

    @Override
    public void onMemberError(int errCode) {
        // Hides the waiting dialog and shows the framework's message for the error code.
        showWaitingDialog(false);
        ToastUtil.showToastText(ErrorMessages.getErrorMessage(errCode));
    }

    @Override
    public void onMemberDeleted() {
        // Leaves for MainActivity with fragment index 0.
        MainActivity.startWithFragment(this, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, while the base class always receives every result
        // after the switch.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 91:
                    String localimg = "";
                    MediaPicker picker = MediaPicker.getInstance();
                    // Only the first picked item is used. The picker is reset on both branches, so
                    // the selection does not carry over into the next pick. An empty path shows a
                    // toast and stops before cropping.
                    if (picker.getCount() > 0) {
                        MediaItem item = picker.getItem(0);
                        if (item != null) {
                            localimg = item.path;
                        }
                        picker.reset();
                        if (TextUtils.isEmpty(localimg)) {
                            ToastUtil.showToastWithDuration(R.string.profile_msg_get_photo, 0);
                            break;
                        }
                        // The cropped result returns under request code 94.
                        CropImageActivity.startAvatarCrop(UnionMemberDetailActivity.this,
                                94, localimg, 800);
                    } else {
                        picker.reset();
                    }
                    break;
                case 94:
                    // After a crop, the file is queued for upload, both cached avatar URLs are
                    // cleared, and the avatar is redrawn from them. The waiting dialog is hidden
                    // only when the enqueue call returns true, and dismissMember is then called.
                    String bmppath = data.getStringExtra("key_ret_bmp_path");
                    if (!TextUtils.isEmpty(bmppath)) {
                        UnionMemberView presenter = (UnionMemberView) getPresenter();
                        boolean addFinish = UnionPhotoAccessor.enqueuePhotoWithThumb(3,
                                presenter.getRoomId(), bmppath, presenter.getUserName());
                        // 清除头像缓存
                        ImageFileUtils.clearCache(presenter.getMemberTitle());
                        ImageFileUtils.clearCache(presenter.getMemberAlias());
                        avatarView.setAutoAvatar(3, presenter.getMemberTitle(), presenter.getMemberAlias());
                        if (addFinish) {
                            showWaitingDialog(false);
                        }
                        presenter.dismissMember();
                    }
                    break;
                case 100:
                    // Shows the waiting dialog, then passes the room id and both returned avatar
                    // URLs to updateMemberInfo.
                    showWaitingDialog(true);
                    String sourceAvatarUrl = data.getStringExtra("key_ret_sourceurl");
                    String thumbAvatarUrl = data.getStringExtra("key_ret_thumburl");
                    ((UnionMemberView) getPresenter()).updateMemberInfo(((UnionMemberView) getPresenter()).getRoomId(), sourceAvatarUrl, thumbAvatarUrl);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Handles picks from the title-bar popup. Name 0 is ignored; name 4 asks for confirmation and
     * then calls kickMember with a progress indicator. onOptionClick has an empty body.
     */
    FlagOptionDialogs.OptionClickListener menuListener = new FlagOptionDialogs.OptionClickListener() {

        @Override
        public void onOptionChecked(int name, View view) {
            if (name == 0) {
                return;
            }
            final UnionMemberView presenter = (UnionMemberView) getPresenter();
            switch (name) {
                case 4:
                    DialogUtils.createNoticeDialog(UnionMemberDetailActivity.this,
                            getString(R.string.group_profile_gcard_txt_excludetips, presenter.getNickName()),
                            R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    showProgress2(getString(R.string.common_txt_waiting), true, true);
                                    presenter.kickMember();
                                }
                            }, null).show();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onOptionClick(int action, View view) {

        }
    };
}
