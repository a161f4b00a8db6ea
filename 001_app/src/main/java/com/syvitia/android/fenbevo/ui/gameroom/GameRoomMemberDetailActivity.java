/*
 * Shows one game-room member's card. The activity reads an account id, a user name and a room id
 * from the launch intent, fills in whichever identity is missing through MemberInfoPresenter,
 * binds the views and asks the presenter to refresh. The presenter answers through the
 * MemberInfoView callbacks, which set the avatar, names and titles and choose between the
 * message/add-friend buttons and the invite row. Clicks open the avatar viewer or picker, a
 * profile, a chat, a friend request or a room invite, and the picker, crop and avatar-library
 * results return through onActivityResult by request code. The activity registers on the default
 * EventBus in onCreate and unregisters in onFinish, so UnionEvent posts can refresh the member or
 * the custom title while it is open.
 */
package com.syvitia.android.fenbevo.ui.gameroom;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.photoupload.UnionPhotoAccessor;
import com.syvitia.android.fenbevo.ui.add.AddFriendVerifyActivity;
import com.syvitia.android.fenbevo.ui.chat.navigation.ChatLauncher;
import com.syvitia.android.fenbevo.ui.common.CropImageActivity;
import com.syvitia.android.fenbevo.ui.gameroom.member.MemberInfoPresenter;
import com.syvitia.android.fenbevo.ui.gameroom.member.impl.MemberInfoPresenterImpl;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserActivity;
import com.syvitia.android.fenbevo.ui.photo.SelectAlbumActivity;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.fenbevo.ui.profile.SelectGameAvatarActivity;
import com.syvitia.android.fenbevo.ui.setting.SendVerifyEmailActivity;
import com.syvitia.android.fenbevo.utils.GameRoomHelper;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.media.MediaItem;
import com.syvitia.app.framework.lm.ui.media.MediaPicker;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.image.ImageFileUtils;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.eventbus.model.UnionEvent;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.widget.PressedImageButton;
import com.syvitia.widget.dialog.ListAdapter2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 群成员详情界面
 */
public class GameRoomMemberDetailActivity extends BaseActivity implements View.OnClickListener, MemberInfoPresenter.MemberInfoView {
    /** 用户昵称布局 */
    private LinearLayout nameLayout;
    /** 联盟昵称布局 */
    private LinearLayout unionNameLayout;
    /** 小包称布局 */
    private LinearLayout unionGroupNameLayout;
    /** 职位称布局 */
    private LinearLayout unionJobNameLayout;
    /**
     * Holds the message and add-friend buttons. It is shown only when a user name is known and,
     * after loading, only on someone else's card.
     */
    private LinearLayout llBottom;

    private TextView nameText;
    private TextView unionNameText;

    private TextView unionGroupNameText;
    private TextView unionJobNameText;
    private TextView titleJobText;
    private TextView titleGroupText;
    private ImageView nameIcon;
    private ImageView unionNameIcon;
    private ImageView unionGroupNameIcon;
    private ImageView unionJobNameIcon;
    private PressedImageButton messageButton;
    private PressedImageButton addFriendButton;
    private ImageView picEditIcon;
    private AvatarImageView avatarView;
    /**
     * Invite row. onCreate shows it only when no user name was resolved, and a click on it asks
     * the presenter to send a room invite.
     */
    private RelativeLayout addWgLayout;

    @Override
    protected final ActivityPresenter createPresenter() {
        // The activity passes itself as the MemberInfoView, so the presenter's results arrive in
        // the callback methods further down.
        return new MemberInfoPresenterImpl(this);
    }

    /**
     * Opens the card by account id. onCreate looks that id up among the room's members and
     * finishes with a toast when it is absent. A context that is not an Activity needs
     * FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    public static void launchWithAccountId(Context context, long accountId, long roomId) {
        Intent intent = new Intent(context, GameRoomMemberDetailActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("chat_user_roomid", roomId);
        intent.putExtra("chat_accountid", accountId);
        context.startActivity(intent);
    }

    /**
     * Opens the card by user name. If the room has no member with that name, onCreate shows the
     * invite row instead of the bottom buttons.
     */
    public static void launchWithUserName(Context context, String userName, long roomId) {
        Intent intent = new Intent(context, GameRoomMemberDetailActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("chat_user_name", userName);
        intent.putExtra("chat_user_roomid", roomId);
        context.startActivity(intent);
    }

    /**
     * Runs on the main thread, so the text view can be changed directly. Action 1000 goes through
     * the presenter and comes back in onMemberInfoLoaded. Action 1001 only replaces the custom
     * title, using the common empty text when the event has no title. Any other action is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UnionEvent event) {
        MemberInfoPresenter presenter = (MemberInfoPresenter)getPresenter();
        switch (event.action) {
            case 1000:  // 成员资料有变化
                presenter.refreshMember();
                break;
            case 1001:  // 群头衔有变化
                String titleName = event.titleName;
                if (!TextUtils.isEmpty(titleName)) {
                    unionGroupNameText.setText(titleName);
                } else {
                    unionGroupNameText.setText(getString(R.string.common_txt_null));
                }
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gameroom_member_detail);
        EventBus.getDefault().register(GameRoomMemberDetailActivity.this);

        setPresenterActive(false);
        MemberInfoPresenter presenter = (MemberInfoPresenter)getPresenter();

        // Missing extras give 0 for both ids and null for the name, so an account id of 0 is
        // treated below as no account id.
        long accountId = getIntent().getLongExtra("chat_accountid", 0);
        long roomId = getIntent().getLongExtra("chat_user_roomid", 0);
        String userName = getIntent().getStringExtra("chat_user_name");
        presenter.setRoomId(roomId);
        // Set only when the lookup by id fails. It keeps view binding and listener setup from
        // running on an activity that is already finishing.
        boolean finishing = false;

        // 只带了userName或accountId时, 补全另一个
        if (accountId == 0) {
            // Only an account id of 0 with a non-empty name is resolved here, through the room's
            // member list. When both extras are present, neither branch runs.
            if (!TextUtils.isEmpty(userName)) {
                presenter.setUserName(userName);

                // 从联盟中取出accountId
                GameRoomMemberInfo info = ((MemberInfoPresenter)getPresenter()).getMemberByUserName(userName);
                if (info != null) {
                    // The member's account id is stored as a string and parsed to a long. For
                    // example, "12345" sets member id 12345. With no entry, the presenter keeps
                    // the name but the local userName is cleared.
                    presenter.setMemberId(Long.parseLong(info.getTAccountId()));
                } else {
                    // 有userName，无accountID
                    userName = null;
                }
            }
        } else if (TextUtils.isEmpty(userName)) {
            // Launched by id only: the member must exist in the room. Otherwise a toast is shown
            // and finish() is called, and the finishing flag skips everything below.
            presenter.setMemberId(accountId);
            GameRoomMemberInfo info = ((MemberInfoPresenter)getPresenter()).getMemberById(accountId);
            if (info == null) {
                ToastUtil.showToast(R.string.err_txt_nouser);
                finishing = true;
                finish();
            } else {
                // Taking the member's name here means the bottom buttons, not the invite row, are
                // shown later.
                userName = info.getUserName();
                presenter.setUserName(userName);
            }
        }

        if (!finishing) {
            nameLayout = (LinearLayout) findViewById(R.id.rl_name);
            unionNameLayout = (LinearLayout) findViewById(R.id.rl_union_name);
            unionGroupNameLayout = (LinearLayout) findViewById(R.id.rl_union_group_name);
            unionJobNameLayout = (LinearLayout) findViewById(R.id.rl_union_job_name);
            llBottom = (LinearLayout) findViewById(R.id.ll_bottom);

            nameText = (TextView) findViewById(R.id.tv_name);
            // 联盟昵称
            unionNameText = (TextView) findViewById(R.id.tv_union_name);
            // 小包称
            unionGroupNameText = (TextView) findViewById(R.id.tv_union_group_name);
            // 职位称
            unionJobNameText = (TextView) findViewById(R.id.tv_union_job_name);

            // 职位称标题
            titleJobText = (TextView) findViewById(R.id.tv_title_job);
            titleGroupText = (TextView) findViewById(R.id.tv_title_group);

            nameIcon = (ImageView) findViewById(R.id.iv_name);
            unionNameIcon = (ImageView) findViewById(R.id.iv_union_name);
            unionGroupNameIcon = (ImageView) findViewById(R.id.iv_union_group_name);
            unionJobNameIcon = (ImageView) findViewById(R.id.iv_union_job_name);
            messageButton = (PressedImageButton) findViewById(R.id.iv_message);
            addFriendButton = (PressedImageButton) findViewById(R.id.iv_add_friend);
            picEditIcon = (ImageView) findViewById(R.id.iv_pic_edit);
            avatarView = (AvatarImageView) findViewById(R.id.iv_avatar);
            addWgLayout = (RelativeLayout) findViewById(R.id.rl_add_wg);

            // The screen title depends on whether the card is the viewer's own. The same check
            // picks the field labels further down.
            if (presenter.isSelf()) {
                setTitle(R.string.group_profile_txt_mycard);
            } else {
                setTitle(R.string.group_profile_title_membercard);
            }

            setBackClickListener(this);

            // Only a null name shows the invite row. That happens when the intent had no name and
            // an account id of 0, or when a given name had no member entry. An empty but non-null
            // name still shows the bottom buttons.
            if (userName == null) {
                addWgLayout.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.GONE);
            } else {
                llBottom.setVisibility(View.VISIBLE);
                addWgLayout.setVisibility(View.GONE);
            }

            // 如果是自己
            if (presenter.isSelf()) {
                titleJobText.setText(R.string.gamegroup_mycard_txt_myposition);
                titleGroupText.setText(R.string.gamegroup_mycard_txt_mypacket);
                nameLayout.setVisibility(View.GONE);
                // The own card hides the nickname row entirely. INVISIBLE on the icon keeps its
                // space in the layout, unlike GONE.
                nameIcon.setVisibility(View.INVISIBLE);
            } else {
                titleJobText.setText(R.string.gamegroup_gcard_txt_position);
                titleGroupText.setText(R.string.gamegroup_gcard_txt_packet);
                nameLayout.setVisibility(View.VISIBLE);
                nameIcon.setVisibility(View.VISIBLE);
            }

            // These titles come from presenter state before any refresh. onMemberInfoLoaded sets
            // the custom title again once data arrives.
            unionJobNameText.setText(presenter.getTitleText(this));
            unionGroupNameText.setText(presenter.getCustomTitleText(this));

            if (presenter.isCurrentUser()) {
                findViewById(R.id.tv_remind).setVisibility(View.VISIBLE);
            }
        }

        if (!finishing) {
            // Listeners are attached only after the views exist. onClick ignores taps on
            // nameLayout for the own card.
            avatarView.setOnClickListener(this);
            addFriendButton.setOnClickListener(this);
            messageButton.setOnClickListener(this);
            addWgLayout.setOnClickListener(this);
            nameLayout.setOnClickListener(this);

            // The presenter refresh that follows runs last, after every view and listener is set,
            // so onMemberInfoLoaded can update any of them.
            setBackFinish();

            ((MemberInfoPresenter)getPresenter()).refreshMember();
        }
    }

    @Override
    protected final void onFinish() {
        // Pairs with the register call at the top of onCreate, which runs even when onCreate
        // finishes early.
        EventBus.getDefault().unregister(GameRoomMemberDetailActivity.this);
        super.onFinish();
    }

    @Override
    public void onClick(View view) {
        MemberInfoPresenter presenter = (MemberInfoPresenter)getPresenter();
        switch (view.getId()) {
            case R.id.iv_avatar:
                MemberInfoPresenter presenter1 = (MemberInfoPresenter)getPresenter();
                // 个人头像
                int length = (TextUtils.isEmpty(presenter1.getSmallAvatarUrl()) ? 0 : 1) | (TextUtils.isEmpty(presenter1.getBigAvatarUrl()) ? 0 : 1);
                // length is 1 when either avatar URL is non-empty and 0 only when both are empty.
                // For example, an empty small URL and a set big URL give 0 | 1 = 1.
                String setPhotoStr = getString(R.string.group_profile_btn_setphoto);
                String wegameAvatar = getString(R.string.me_txt_avatar_official);
                String viewLargeStr = getString(R.string.group_profile_btn_viewlarge);

                // The own card with an avatar opens a three-item dialog: upload, pick from the
                // official avatar library, or view large. Without an avatar, the album picker
                // opens directly with request code 91.
                if (presenter1.isSelf()) {
                    // 如果存在头像且为自己显示设置头像和查看大头像
                    if (length != 0) {
                        final String items[] = new String[] {
                                setPhotoStr,
                                wegameAvatar,
                                viewLargeStr
                        };
                        DialogUtils.createListDialog(this, null, new ListAdapter2(this, items),
                                new AdapterView.OnItemClickListener() {
                                    @Override
                                    public final void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                                        MemberInfoPresenter presenter = (MemberInfoPresenter)getPresenter();
                                        // The choice is matched by label text, not by index, and
                                        // any label other than the first two opens the large view.
                                        // Request codes 91 for the album and 100 for the avatar
                                        // library come back in onActivityResult.
                                        if (items[which].equals(getString(R.string.group_profile_btn_setphoto))) {
                                            // 设置相册
                                            IggAgent.getInstance().onEvent("05030501");
                                            IggAgent.getInstance().onEvent("04010106");
                                            // 选择头像
                                            SelectAlbumActivity.startAlbumForContent(GameRoomMemberDetailActivity.this, 91, 1, true, "Camera");
                                        } else if (items[which].equals(getString(R.string.me_txt_avatar_official))) {
                                            IggAgent.getInstance().onEvent("04010107");
                                            // "从WEGAME头像库中选择"
                                            SelectGameAvatarActivity.launch(GameRoomMemberDetailActivity.this, 100);
                                        } else {
                                            // '查看大头像'
                                            String bigs[] = new String[] {
                                                    presenter.getBigAvatarUrl()
                                            };

                                            String thumbs[] = new String[] {
                                                    presenter.getSmallAvatarUrl()
                                            };

                                            // Opens the browser at index 0 of one-element arrays
                                            // holding the big URL and its thumbnail.
                                            PhotoBrowserActivity.startWithPicType(GameRoomMemberDetailActivity.this, 0, bigs, thumbs, false, "userHead");
                                        }
                                    }
                                }).show();
                    } else {
                        // 如果头像不存在 显示设置头像, 不显示查看大头像
                        IggAgent.getInstance().onEvent("05030501");
                        // 选择头像
                        SelectAlbumActivity.startAlbumForContent(GameRoomMemberDetailActivity.this, 91, 1, true, "Camera");
                    }
                } else {
                    // Other members' avatars can only be viewed, and only when at least one URL is
                    // set. Otherwise the tap does nothing.
                    if (length != 0) {
                        String bigs[] = new String[] {
                                presenter1.getBigAvatarUrl()
                        };
                        String thumbs[] = new String[] {
                                presenter1.getSmallAvatarUrl()
                        };
                        PhotoBrowserActivity.startWithPicType(GameRoomMemberDetailActivity.this, 0, bigs, thumbs, false, "userHead");
                    }
                }
                break;
            case R.id.rl_name:      // 进入profile页面
                // The own card does nothing here. Otherwise the profile opens with 122 when
                // isInGroup is false and 123 when it is true, along with the group name.
                if (!presenter.isSelf()) {
                    if (!presenter.isInGroup()) {
                        // 非好友
                        ProfileRouter.openProfile(GameRoomMemberDetailActivity.this, presenter.getUserName(), 122, presenter.getGroupName());
                    } else {
                        // 好友
                        ProfileRouter.openProfile(GameRoomMemberDetailActivity.this, presenter.getUserName(), 123, presenter.getGroupName());
                    }
                }
                break;
            case R.id.iv_message:       // 发消息
                // Chat and friend request both use the user name held by the presenter, not the
                // launch extras.
                ChatLauncher.openChat(this, presenter.getUserName());
                break;
            case R.id.iv_add_friend:     // 申请加好友
                AddFriendVerifyActivity.start(this, presenter.getUserName());
                break;
            case R.id.rl_add_wg:         // 邀请加入群(仅限于非群成员)
                DialogUtils.createTitledDialog(this,
                        getString(R.string.gamegroup_gcard_txt_invitetips, presenter.getDisplayName()), getString(R.string.dlg_title_notice),
                        R.string.btn_ok, R.string.btn_cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // With no network, a toast is shown and the dialog closes.
                                // Otherwise the invite is sent, and the waiting dialog shown here
                                // stays until onOperationResult hides it.
                                if (!DeviceUtil.isNetworkConnected(getApplicationContext())) {
                                    ToastUtil.showNetworkUnavailable();
                                    dialog.dismiss();
                                } else {
                                    IggAgent.getInstance().onEvent("07020101");
                                    ((MemberInfoPresenter)getPresenter()).sendInvite();
                                    dialog.dismiss();
                                    showWaitingDialog(true);
                                }
                            }
                        }, null).show();
                break;
        }
    }

    @Override
    public final void onMemberInfoLoaded(GameRoomMemberInfo info) {
        // Hides any waiting dialog before binding. A null info leaves every view as it was.
        showWaitingDialog(false);

        if (info != null) {
            // 群成员头像为空时, 使用用户头像
            String img = GameRoomHelper.getMemberSmallAvatarUrl(info);
            UserInfo userInfo = CoreModuleHolder.getInstance().getAccountManager().findUserInfo(info.getUserName());
            if (!TextUtils.isEmpty(img)) {
                avatarView.setAutoAvatar(info.getISex(), img, GameRoomHelper.getMemberBigAvatarUrl(info));
            } else if (userInfo != null) {
                avatarView.setAutoAvatar(info.getISex(), userInfo.getPcSmallHeadImgUrl(), userInfo.getPcBigHeadImgUrl());
            } else {
                avatarView.setAutoAvatar(0, null, null);
            }

            // 联盟昵称
            String unionName = info.getTDisplayName();
            // An empty room display name shows the "no card name" text rather than a blank.
            if (!TextUtils.isEmpty(unionName)) {
                unionNameText.setText(unionName);
            } else {
                unionNameText.setText(getString(R.string.group_profile_txt_nonemycard));
            }

            // 小包称
            unionGroupNameText.setText(((MemberInfoPresenter)getPresenter()).getCustomTitleText(this));

            // 如果是自己显示编辑标志
            if (((MemberInfoPresenter)getPresenter()).isSelf()) {
                // The edit mark on the avatar appears only on the viewer's own card, matching the
                // upload options in onClick.
                picEditIcon.setVisibility(View.VISIBLE);
            } else {
                picEditIcon.setVisibility(View.GONE);
            }

            // The nickname row needs a user-info record and is hidden on the own card. An empty
            // nickname leaves the previous text in place.
            if (userInfo == null) {
                nameLayout.setVisibility(View.GONE);
            } else {
                if (((MemberInfoPresenter)getPresenter()).isSelf()) {
                    nameLayout.setVisibility(View.GONE);
                } else {
                    nameLayout.setVisibility(View.VISIBLE);
                    String nickName = ContactLookup.getUserNick(userInfo);
                    if (!TextUtils.isEmpty(nickName)) {
                        nameText.setText(nickName);
                    }
                }
            }

            // 职位称
            long titleType = info.getITitleType();

            MemberInfoPresenter presenter = (MemberInfoPresenter)getPresenter();
            boolean isOwnCard = presenter.isSelf();
            // The bottom buttons need a presenter user name and someone else's card, and
            // add-friend is hidden when isInGroup is true. This can show buttons that onCreate
            // hid, for example when a name with no member entry was passed, because the presenter
            // still holds that name.
            if (presenter.getUserName() != null && !isOwnCard) {
                llBottom.setVisibility(View.VISIBLE);
                if (presenter.isInGroup()) {
                    // 隐藏加好友按钮
                    addFriendButton.setVisibility(View.GONE);
                } else {
                    addFriendButton.setVisibility(View.VISIBLE);
                }

            } else {
                llBottom.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public final void onCloseRequested() {
        // Called by the presenter to close the card.
        finish();
    }

    @Override
    public final void navigateToMain() {
        // Opens the main screen at fragment index 0.
        MainActivity.startWithFragment(this, 0);
    }

    @Override
    public final void onOperationResult(int errorCode) {
        showWaitingDialog(false);
        if (errorCode == 0) {
            // 跳转到群聊
            ChatLauncher.openChat(this, ChatIdUtil.buildGameRoomId(((MemberInfoPresenter)getPresenter()).getRoomId()));
        } else if (errorCode == -383) { // 邮箱未认证
            DialogUtils.createMessageResDialog(this, R.string.me_invite_txt_emailverifytips,
                    R.string.dlg_title_notice,
                    R.string.qrcode_btn_verifyemail,
                    R.string.btn_cancel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            IggAgent.getInstance().onEvent("04090103");
                            dialog.dismiss();
                            SendVerifyEmailActivity.openVerifyEmail(GameRoomMemberDetailActivity.this);
                        }
                    }, null).show();

        } else {
            ErrorMessages.tryShowErrorToast(errorCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are dropped, but the super call at the end runs for every
        // result.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Reads the first item from the singleton picker and resets the picker on both
                // branches. A non-empty path goes to the avatar crop with request code 94 and a
                // size argument of 800. An empty path shows a toast instead.
                case 91: {
                    // 从相册选择头像, 执行裁剪
                    String picPath = "";
                    MediaPicker picker = MediaPicker.getInstance();
                    int count = picker.getCount();
                    if (count > 0) {
                        MediaItem item = picker.getItem(0);
                        if (item != null) {
                            picPath = item.path;
                        }
                        picker.reset();

                        if (TextUtils.isEmpty(picPath)) {
                            ToastUtil.showToastWithDuration(R.string.profile_msg_get_photo, 0);
                        } else {
                            CropImageActivity.startAvatarCrop(GameRoomMemberDetailActivity.this, 94, picPath, 800);
                        }
                    } else {
                        picker.reset();
                    }
                } break;
                // The cropped file is queued for upload with type 13, the room id and the user
                // name. The cached avatar images are cleared so the view loads them again, and the
                // presenter posts a UnionEvent.
                case 94: {
                    // 从相册选择头像裁剪
                    String bmpPath = data.getStringExtra("key_ret_bmp_path");
                    if (!TextUtils.isEmpty(bmpPath)) {
                        MemberInfoPresenter presenter = (MemberInfoPresenter)getPresenter();
                        boolean result = UnionPhotoAccessor.enqueuePhotoWithThumb(13, presenter.getRoomId(), bmpPath, presenter.getUserName());

                        // 加载头像
                        ImageFileUtils.clearCache(presenter.getSmallAvatarUrl());
                        ImageFileUtils.clearCache(presenter.getBigAvatarUrl());
                        avatarView.setAutoAvatar(3, presenter.getSmallAvatarUrl(), presenter.getBigAvatarUrl());
                        if (result) {
                            showWaitingDialog(false);
                        }

                        presenter.postUnionEvent();
                    }
                } break;

                // Shows the waiting dialog while the presenter updates the room avatar with the
                // source and thumbnail URLs returned by the library.
                case 100: {
                    // 选择头像库
                    showWaitingDialog(true);
                    String largs = data.getStringExtra("key_ret_sourceurl");
                    String smalls = data.getStringExtra("key_ret_thumburl");
                    ((MemberInfoPresenter)getPresenter()).updateAvatar(((MemberInfoPresenter)getPresenter()).getRoomId(), largs, smalls);
                } break;
            }
        }
        // Runs for every request code and result, after any handling above.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
