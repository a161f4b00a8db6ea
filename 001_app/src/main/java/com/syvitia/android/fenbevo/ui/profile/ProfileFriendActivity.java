/*
 * Shows another user's profile. `createIntent` packs "name", "source" and "sourcefrom" extras, and
 * `onCreate` reads them back; a name that is empty or is a room id ends the screen with a toast.
 * User actions go to a `ProfileUserView` presenter, and most of those calls first show the waiting
 * dialog. The presenter answers through the `ProfileUserCallback` methods, which hide the dialog
 * and update the header, title bar, menu or result. `relationType` is set by `onGameRemoved` and
 * drives the header state, game list visibility, title-bar menu and friend button. The caller gets
 * `RESULT_CANCELED` by default, `RESULT_OK` with the user name after a successful action, or -11
 * just before the screen finishes.
 */
package com.syvitia.android.fenbevo.ui.profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.adapter.IconMenuAdapter;
import com.syvitia.android.fenbevo.notification.NotifyManager;
import com.syvitia.android.fenbevo.ui.add.AddFriendVerifyActivity;
import com.syvitia.android.fenbevo.ui.chat.ForwardActivity;
import com.syvitia.android.fenbevo.ui.chat.navigation.ChatLauncher;
import com.syvitia.android.fenbevo.ui.common.PopMenu;
import com.syvitia.android.fenbevo.ui.common.PopMenuListener;
import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserActivity;
import com.syvitia.android.fenbevo.ui.profile.game.ProfileUserView;
import com.syvitia.android.fenbevo.ui.profile.game.ProfileInfoView;
import com.syvitia.android.fenbevo.ui.profile.detail.FriendPresenterImpl;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.dao.model.UserGameInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.util2.ScreenUtil;

import java.util.List;

/**
 * Presenter results arrive through the `ProfileUserCallback` overrides further down; most of them
 * close the waiting dialog opened before the matching request.
 */
public class ProfileFriendActivity extends ProfileBaseActivity implements ProfileUserView.ProfileUserCallback {

    private final String TAG = ProfileFriendActivity.class.getSimpleName();

    /**
     * Taken from the "name" extra. `onCreate` requires it to be non-empty and not a room id, so
     * later methods can use it without checks.
     */
    private String userName;

    /**
     * Starts at 1 (set in the constructor) and is replaced by `onFollowResult`; the value 2 picks
     * the girl variant of the share-card menu label.
     */
    private int gender;

    private boolean dataLoaded;

    /**
     * Both URLs are cached by `onFollowResult`. A non-empty `headUrl` is required before the
     * avatar opens the photo browser or `onResume` re-applies the header.
     */
    private String headThumbUrl;
    private String headUrl;

    /**
     * Holds the open popup menu so a second title-bar tap is ignored while it shows; each item
     * click sets it back to null.
     */
    Dialog menuDialog;

    /**
     * 125 is used when the "source" extra or saved value is missing. The value is forwarded to
     * chat, friend verification and `isGameOwned`.
     */
    private int source = 125;
    private String sourceFrom;

    /**
     * Being final with a constant initializer makes this a constant expression, which is why it
     * can serve as a case label in `onActivityResult`.
     */
    private final int forwardRequestCode = 12;

    /**
     * `relationType` starts at -1, so the first `onGameRemoved` call with any other type passes
     * the change check and builds the header and menu.
     */
    public ProfileFriendActivity() {
        gender = 1;
        relationType = -1;
    }

    @Override
    protected final ActivityPresenter createPresenter() {
        // Both presenter hooks go through `createFriendPresenter`, so each call runs the base
        // `initPresenter` and builds a new `FriendPresenterImpl`.
        return createFriendPresenter();
    }

    @Override
    protected final ProfileInfoView initPresenter() {
        return createFriendPresenter();
    }

    static void start(Context context, String userName, int isource, String sourceFrom) {
        Intent intent = createIntent(context, userName, isource, sourceFrom);
        context.startActivity(intent);
    }

    static void startForResult(Activity context, String userName, int isource, String sourceFrom, int requestCode) {
        Intent intent = createIntent(context, userName, isource, sourceFrom);
        context.startActivityForResult(intent, requestCode);
    }

    public static Intent createIntent(Context context, String userName, int isource, String sourceFrom) {
        Intent intent = new Intent(context, ProfileFriendActivity.class);
        intent.putExtra("source", isource);
        intent.putExtra("sourcefrom", sourceFrom);
        intent.putExtra("name", userName);
        if(!(context instanceof Activity)) {
            //context为非Activity参数时 需要加启动参数：FLAG_ACTIVITY_NEW_TASK
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * The return type has to be usable as both `ActivityPresenter` and `ProfileInfoView` for the
     * two overrides above to compile.
     */
    private ProfileUserView createFriendPresenter() {
        super.initPresenter();
        return new FriendPresenterImpl(this);
    }

    @Override
    protected final String getUserName() {
        return userName;
    }

    @Override
    protected final boolean isSelf() {
        return false;
    }

    @Override
    protected final int getHeaderLayoutHeight() {
        // The header is a fixed 264 dp, converted to pixels for the device density.
        return ScreenUtil.dpToPx(264.0F);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The result set on the next line means a plain back press reports canceled to a caller
        // that used `startForResult`.
        super.onCreate(savedInstanceState);

        // Default result: canceled
        setResult(Activity.RESULT_CANCELED);

        Intent intent = getIntent();
        if (intent != null) {
            userName = intent.getStringExtra("name");
            source = intent.getIntExtra("source", 125);
            sourceFrom = intent.getStringExtra("sourcefrom");
            dataLoaded = false;
        }
        // After recreation the saved "source" and "sourcefrom" values replace the intent ones;
        // `userName` is still read from the intent.
        if (savedInstanceState != null) {
            source = savedInstanceState.getInt("source", 125);
            sourceFrom = savedInstanceState.getString("sourcefrom");
        }
        // Room ids are rejected as well as empty names, so this screen only opens for a single
        // user.
        if (!TextUtils.isEmpty(userName) && !ChatIdUtil.isRoomId(userName)) {
            setupActivity();
        } else {
            ToastUtil.showShort(R.string.err_msg_login_invalid_account);
            finish();
        }
    }

    @Override
    protected final void loadInitialData() {
        // The no-games tip stays hidden until the friend's games have loaded.
        if (userGameView.noGameTipsView != null) {
            userGameView.noGameTipsView.setVisibility(View.GONE);
        }

        ProfileUserView presenter = (ProfileUserView) getPresenter();
        String username = userName;
        // The waiting dialog is shown only when the presenter call returns true; `onRoomLoaded`
        // later closes it only when the same check returns false.
        if (presenter.isNickNameValid(username)) {
            showWaitingDialog(true);
        }
        presenter.setRemark(username);
        // Opening a friend's profile clears the pending request notification from the chat
        // notifier.
        NotifyManager.getChatNotifier(this).cancelRequestNotification();

        // The super call comes last, after the remark request and the friend-request notice.
        super.loadInitialData();
    }

    @Override
    protected final void onPullRefreshed() {
        // After the base refresh, the remark is requested again so a pull-to-refresh also updates
        // it.
        super.onPullRefreshed();

        ProfileUserView presenter = (ProfileUserView) getPresenter();
        presenter.setRemark(userName);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Both flags are base-class fields and are cleared before use, so each trigger acts once.
        // `needRefresh` is set by `onAvatarTap`.
        if (navigatedToList) {
            navigatedToList = false;
            ProfileUserView presenter = (ProfileUserView) getPresenter();
            presenter.isNickNameValid(userName);
        }

        if (needRefresh) {
            needRefresh = false;
            if (!TextUtils.isEmpty(headUrl)) {
                // Re-applies the cached gender and URLs through `onFollowResult`, which stores
                // them again and passes them to the base header.
                onFollowResult(gender, headThumbUrl, headUrl);
            }
        }
    }

    /**
     * Read when the menu is clicked, not when it is built, so a click always uses the latest type
     * set by `onGameRemoved`.
     */
    int relationType;

    @Override
    public final void onGameRemoved(final int type) {
        // Repeated calls with the same type do nothing. Example: type 6 gives header state 2, a
        // visible game list, and a menu with only blacklist and report.
        if (relationType != type) {
            relationType = type;

            // update relation state
            if (relationType == 2) {
                headerHolder.setRelationState(1);
                userGameView.setVisibility(View.VISIBLE);
            } else if (relationType == 4096) {
                headerHolder.setRelationState(1);
                userGameView.setVisibility(View.GONE);
            } else {
                userGameView.setVisibility(View.VISIBLE);
                if (relationType == 6) {
                    headerHolder.setRelationState(2);
                } else if (relationType == 5) {
                    headerHolder.setRelationState(3);
                } else {
                    headerHolder.setRelationState(0);
                }
            }

            // Types 5 and 4096 get no more-icon and no new listener; every other type installs the
            // listener below.
            if (relationType == 5) {
                setTitleRightImage(0);
            } else if (relationType == 4096) {
                setTitleRightImage(0);
            } else {
                setTitleRightImage(R.drawable.skin_ic_titlebar_more);
                setTitleRightImageBtnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        if (menuDialog != null && menuDialog.isShowing()) {
                            return;
                        }
                        // show menu
                        String[] menu = null;
                        int[] icon = null;
                        switch (relationType) {
                            case 2: {
                                int resId = gender == 2 ? R.string.people_share_card_girl_txt : R.string.people_share_card_boy_txt;
                                menu = new String[] {
                                        getString(R.string.me_profile_txt_setremark)
                                        , getString(resId)
                                        , getString(R.string.friend_profile_menu_txt_delete)
                                        , getString(R.string.friend_profile_menu_txt_report)
                                        , getString(R.string.friend_profile_menu_txt_black_list)
                                        };
                                // The click handler tells actions apart by comparing the item id
                                // with these drawables, so each icon must stay at the same index
                                // as its label.
                                icon = new int[] {
                                        R.drawable.ic_profile_edit_name
                                        , R.drawable.ic_profile_intro
                                        , R.drawable.ic_profile_delete
                                        , R.drawable.btn_union_edit_report
                                        , R.drawable.ic_profile_blacklist
                                        };
                                break;
                            }
                            case 5:
                                break;

                            default:
                                menu = new String[] {
                                        getString(R.string.friend_profile_menu_txt_black_list)
                                        , getString(R.string.friend_profile_menu_txt_report)
                                        };
                                icon = new int[] {
                                        R.drawable.ic_profile_blacklist
                                        , R.drawable.btn_union_edit_report
                                        };
                                break;
                        }
                        if (menu != null) {
                            menuDialog = PopMenu.show(v, new IconMenuAdapter(ProfileFriendActivity.this.getApplicationContext(), menu, icon), true, getResources().getColor(R.color.popmenu_background), new AdapterView.OnItemClickListener() {
                                @Override
                                public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    if (id == R.drawable.ic_profile_intro) {
                                        final String title = getString(R.string.me_profile_txt_shareProfile);
                                        // Opens the user picker with `forwardRequestCode`; the
                                        // picked user comes back in `onActivityResult`, which
                                        // opens a chat sharing this profile's card.
                                        ForwardActivity.startPickUser(ProfileFriendActivity.this, title, false, forwardRequestCode);
                                    } else {
                                        final ProfileUserView presenter = (ProfileUserView) getPresenter();
                                        if (id == R.drawable.ic_profile_delete) {
                                            // Delete asks for confirmation first; on confirm the
                                            // dialog closes and waits only if `isFollowingMe`
                                            // returns true.
                                            DialogUtils.createNoticeResDialog(ProfileFriendActivity.this, R.string.friend_profile_msg_sure
                                                    , R.string.btn_cancel
                                                    , R.string.btn_ok
                                                    , null
                                                    , new DialogInterface.OnClickListener() {
                                                @Override
                                                public final void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    if (presenter.isFollowingMe()) {
                                                        showWaitingDialog(true);
                                                    }
                                                }
                                            }).show();
                                        } else if (id == R.drawable.ic_profile_blacklist) {
                                            DialogUtils.createMessageResDialog(ProfileFriendActivity.this, R.string.perprofile_block_txt_pop2, R.string.perprofile_block_txt_pop1, R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                                                @Override
                                                public final void onClick(DialogInterface dialog, int which) {
                                                    // The waiting dialog opens only when
                                                    // `applyFollowChange(true)` returns true; the popup
                                                    // is dismissed in either case.
                                                    if (presenter.applyFollowChange(true)) {
                                                        showWaitingDialog(true);
                                                    }
                                                    dialog.dismiss();
                                                }
                                            }, null).show();
                                        } else if (id == R.drawable.btn_union_edit_report) {
                                            // Non-friends get a tip toast instead of the report
                                            // screen. 81 matches the case in `onActivityResult`
                                            // that reads the "report" extra.
                                            if (!presenter.isFriend()) {
                                                ToastUtil.showShort(R.string.report_tip);
                                            } else {
                                                ReportActivity.launch(ProfileFriendActivity.this, 81);
                                            }
                                        } else if (id == R.drawable.ic_profile_edit_name && relationType != 4096) {
                                            // The editor starts from the current remark. Returning
                                            // true from the listener happens for any input;
                                            // waiting starts only when `isRemarkValid` accepts the
                                            // new value.
                                            PopMenuListener.showRemarkEditor(ProfileFriendActivity.this, presenter.getRemark(), 80, new PopMenuListener.InputListener() {
                                                @Override
                                                public final boolean onInputConfirmed(int id, String newVal) {
                                                    if(presenter.isRemarkValid(newVal)) {
                                                        showWaitingDialog(true);
                                                    }
                                                    return true;
                                                }
                                            });
                                        }
                                    }
                                    // Runs after every item, including ones that open dialogs, so
                                    // the next title-bar tap can open the menu again.
                                    menuDialog = null;
                                }
                            });
                        }
                    }
                });
            }
        }
    }

    @Override
    protected final void onChatClick() {
        // Passes on the source values received at launch, then logs an analytics event.
        ChatLauncher.openChatWithSource(this, userName, source, sourceFrom);
        IggAgent.getInstance().onEvent("02010014");
    }

    @Override
    protected final void onFriendActionClick() {
        // The `isMutual` check comes first and blocks every friend action. Type 6 then calls
        // `isGameOwned(source)`, type 5 calls `applyFollowChange(false)`, and any other type
        // starts verification with request code 14.
        ProfileUserView presenter = (ProfileUserView) getPresenter();
        if (presenter.isMutual()) {
            ToastUtil.showShort(R.string.blacklist_err_user);
        } else if (relationType == 6) {
            if (presenter.isGameOwned(source)) {
                showWaitingDialog(true);
            }
        } else if (relationType == 5) {
            if (presenter.applyFollowChange(false)) {
                showWaitingDialog(true);
            }
        } else {
            AddFriendVerifyActivity.startForResult(this, userName, 14, source, sourceFrom);
        }
    }

    @Override
    protected final void onAttentionClick() {
        ProfileUserView presenter = (ProfileUserView) getPresenter();
        if (presenter.isMutual()) {
            ToastUtil.showShort(R.string.blacklist_err_user);
        } else if (checkLogin(true)) {
            if (headerHolder.currentPage == 0) {
                IggAgent.getInstance().onEvent("04010036");
            }
            // Unfollowing asks for confirmation and fetches the presenter again inside the
            // listener; following calls `refreshProfile` at once.
            if (presenter.isFollowed()) {
                DialogUtils.createMessageResDialog(this, R.string.profile_follow_txt_unfollow
                        , R.string.profile_follow_pop_unfollow
                        , R.string.btn_ok
                        , R.string.btn_cancel
                        , new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        showWaitingDialog(true);
                        ((ProfileUserView) getPresenter()).refreshProfile();

                        IggAgent.getInstance().onEvent("04010037");
                    }
                }, null).show();
            } else {
                showWaitingDialog(true);
                presenter.refreshProfile();
            }
        }
    }

    @Override
    protected final void onAvatarTap() {
        if (!TextUtils.isEmpty(headUrl)) {
            PhotoBrowserActivity.startWithPicType(this, 0, new String[]{headUrl}, new String[]{headThumbUrl}, false, "userHead");
            // Marks the header for re-application in `onResume` once the photo browser returns.
            needRefresh = true;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Request 14 (friend verification) is fully handled here and skips the super call. OK
        // shows a toast and returns `RESULT_OK`; 3 returns -11 and finishes; anything else returns
        // canceled. Every branch includes the user name.
        if (requestCode == 14) {
            Intent result = new Intent().putExtra("reslut.username", userName);
            if (resultCode == Activity.RESULT_OK) {
                ToastUtil.showShort(R.string.add_txt_verifyhint_send);
                setResult(Activity.RESULT_OK, result);
            } else if (resultCode == 3) {
                setResult(-11, result);
                finish();
            } else {
                setResult(Activity.RESULT_CANCELED, result);
            }
        } else {
            // Other request codes act only on `RESULT_OK`. Cases 81 and `forwardRequestCode` read
            // extras from `data`, so the child screen must return an Intent.
            if (resultCode == Activity.RESULT_OK) {
                final ProfileUserView presenter = (ProfileUserView) getPresenter();
                switch (requestCode) {
                    case 81: {
                        int type = data.getIntExtra("report", -1);
                        // A missing "report" extra yields -1 and is skipped; otherwise waiting
                        // starts only if `hasGame(type)` returns true.
                        if (type != -1 && presenter.hasGame(type)) {
                            showWaitingDialog(true);
                        }
                        break;
                    }
                    case forwardRequestCode:
                        String toUser = data.getStringExtra("result_username");
                        if (!TextUtils.isEmpty(toUser)) {
                            ChatLauncher.openChatWithShareContent(this, toUser, userName, 1);
                        }
                        break;
                    case 2099: {
                        ProfileUserView presenter2 = (ProfileUserView) getPresenter();
                        // Result 2099 re-requests the remark the same way `onPullRefreshed` does.
                        presenter2.setRemark(userName);
                        break;
                    }
                }
            }
            // Runs for every request code except 14, whatever the result code.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onBackgroundChanged(String url) {
        // The string the presenter passes in is written into the header's nickname text view.
        headerHolder.nicknameText.setText(url);
    }

    @Override
    public final void onUserInfoLoaded(UserInfo userInfo) {
        showWaitingDialog(false);
        // The title bar is updated only while the activity is not finishing and the bar exists;
        // the waiting dialog is closed either way.
        if (!isFinishing() && titleBar != null) {
            titleBar.setTitle(userInfo);
        }
    }

    @Override
    public final void onFollowResult(int gender, String iconurl, String background) {
        // The values are cached before being passed to the base header, so `onAvatarTap` and
        // `onResume` can use them later.
        this.gender = gender;
        headThumbUrl = iconurl;
        headUrl = background;
        super.onFollowResult(gender, iconurl, background);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the source values are saved; `userName` is read from the intent again when the
        // activity is recreated.
        outState.putInt("source", source);
        outState.putString("sourcefrom", sourceFrom);
    }

    @Override
    public final void onRelationLoaded() {
        // On this callback the screen closes after a toast using the deleted-profile tip; duration
        // 0 is passed to `showWithDuration`.
        showWaitingDialog(false);
        if (!isFinishing()) {
            ToastUtil.showWithDuration(R.string.me_profile_tips_deleted, 0);
            finish();
        }
    }

    @Override
    public final void onPhotosLoaded() {
        showWaitingDialog(false);
        if (!isFinishing()) {
            // Uses the report-success toast, skipped if the activity is already finishing.
            ToastUtil.showWithDuration(R.string.profile_msg_report_succ, 0);
        }
    }

    @Override
    public final void onVideoLoaded() {
        showWaitingDialog(false);
    }

    @Override
    public final void onRoomLoaded() {
        ProfileUserView presenter = (ProfileUserView) getPresenter();
        // This mirrors `loadInitialData`: the dialog opened when `isNickNameValid` returned true
        // is closed only when the check now returns false.
        if (!presenter.isNickNameValid(userName)) {
            showWaitingDialog(false);
        }
        if (!isFinishing()) {
            // Marks the screen's result as `RESULT_OK` with the same "reslut.username" key used by
            // every result in this class.
            setResult(Activity.RESULT_OK, new Intent().putExtra("reslut.username", userName));
        }
    }

    @Override
    public final void onUserGamesLoaded(List<UserGameInfo> gameInfos) {
        userGameView.setUserGame(gameInfos);
    }

    @Override
    public final void onGameAdded(int result) {
        showWaitingDialog(false);
        // The value is stored in `currentPage`, which gates the analytics event in
        // `onAttentionClick`. 0, 1 and 2 pick the follow, unfollow and mutual labels; any other
        // value leaves the button text unchanged.
        headerHolder.currentPage = result;
        if (headerHolder.attentionButton != null) {
            switch (result) {
                case 0:
                    headerHolder.attentionButton.setText(R.string.profile_btn_follow);
                    break;
                case 1:
                    headerHolder.attentionButton.setText(R.string.profile_btn_unfollow);
                    break;
                case 2:
                    headerHolder.attentionButton.setText(R.string.profile_btn_eachother);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final void onStatusChanged(int status) {
        // The status argument is ignored; any value closes the dialog and shows the generic
        // service-error toast.
        showWaitingDialog(false);
        ToastUtil.showShort(R.string.common_txt_serviceerror);
    }

    @Override
    public final void onAvatarUpdated(final String notice) {
        // An empty or null notice shows the tip view in place of the notice view; otherwise the
        // notice view shows the text.
        if (TextUtils.isEmpty(notice)) {
            noticeLiveView.setVisibility(View.GONE);
            noticeTipView.setVisibility(View.VISIBLE);
        } else {
            noticeLiveView.setVisibility(View.VISIBLE);
            noticeTipView.setVisibility(View.GONE);
            noticeLiveView.setText(notice);
        }
    }

    @Override
    public final void onCountUpdated(int action, int result) {
        showWaitingDialog(false);
        if (!isFinishing()) {
            // Results 0 and -34 show no toast, and any other code goes to `ErrorMessages`.
            // Example: -11 shows its error toast, then sets result -11 and finishes, the same code
            // returned when verification answers with 3.
            if (!(result == 0 || result == -34)) {
                ErrorMessages.showErrorToast(result);
            }

            if (result == -11) {
                setResult(-11, new Intent().putExtra("reslut.username", userName));
                finish();
            }
        }
    }
}
