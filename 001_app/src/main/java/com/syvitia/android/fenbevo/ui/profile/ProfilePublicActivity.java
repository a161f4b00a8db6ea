/*
 * Shows the profile page of a public account named by the "name" extra, and lets the user follow
 * or unfollow it, read its message history, share or report it and open its game guides.
 * PubUserProfilePresenter calls back through ProfileSettingView.ProfileSettingCallback to fill in
 * the name, cover, avatar and about text. onNotifyChanged keeps the following flag, which decides
 * what the action button and the title-bar menu do. Follow and unfollow requests go through
 * setNotifyEnabled, and the waiting dialog appears only when that call returns true. A
 * GameListPresenter built beside the main presenter decides whether the game guide entry appears
 * and what count it shows, while the share-card pick returns through onActivityResult under
 * request code 12.
 */
package com.syvitia.android.fenbevo.ui.profile;

import app.analytics2.IGGAgent;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.adapter.IconMenuAdapter;
import com.syvitia.android.fenbevo.ui.chat.ForwardActivity;
import com.syvitia.android.fenbevo.ui.chat.navigation.ChatLauncher;
import com.syvitia.android.fenbevo.ui.chat.publicuser.PublicHistoryMsgActivity;
import com.syvitia.android.fenbevo.ui.chat.publicuser.PublicMsgReportActivity;
import com.syvitia.android.fenbevo.ui.common.PopMenu;
import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserActivity;
import com.syvitia.android.fenbevo.ui.belrito.NewsListActivity;
import com.syvitia.android.fenbevo.ui.belrito.list.GameListPresenter;
import com.syvitia.android.fenbevo.ui.profile.detail.PubUserProfilePresenter;
import com.syvitia.android.fenbevo.ui.profile.game.ProfileSettingView;
import com.syvitia.android.fenbevo.ui.profile.view.ProfileItemView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.module.strategy.model.StrategyItem;
import com.syvitia.util2.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belrito.newslibrary.NewsReadUtils;
import com.belrito.newslibrary.bean.NewsCountResult;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ProfilePublicActivity extends BaseActivity
        implements View.OnClickListener, ProfileSettingView.ProfileSettingCallback {
    private final String TAG = ProfilePublicActivity.class.getSimpleName();

    private ImageView coverView;
    private AvatarImageView avatarView;
    private OfficeTextView nameView;
    private ProfileItemView aboutItemView;
    private TextView actionButton;
    private View userInfoLayout;

    String userName;
    private String avatarUrl;
    private String thumbUrl;
    /**
     * Request code for the user picker opened from the share menu item; onActivityResult checks
     * results against it.
     */
    private final int forwardRequestCode = 12;
    /**
     * Set when the avatar is opened in the photo browser, so that onResume redraws the stored
     * avatar once.
     */
    private boolean needRefresh = false;
    /**
     * Holds the last value from onNotifyChanged: when true, the action button opens the chat and
     * the more menu can open; when false, the button sends a follow request.
     */
    private boolean following = false;
    private DisplayImageOptions coverOptions;

    @Override
    protected ActivityPresenter createPresenter() {
        // The guide helper is built here alongside the presenter, and its listener writes to
        // gameGuideView and menuShowing.
        newsHelper = new GameListPresenter(new GameListPresenter.ResultListener() {
            @Override
            public void onLoaded(List<StrategyItem> guides) {
                // The guide entry is shown only when at least one loaded item has iGameBelongId 0;
                // otherwise its visibility is left as the layout sets it.
                boolean isHas = false;
                for (StrategyItem item: guides) {
                    if (item.iGameBelongId == 0) {
                        isHas = true;
                        break;
                    }
                }

                if (isHas) {
                    gameGuideView.setVisibility(View.VISIBLE);
                    // Shows a count of 0 at once, and the fetched total replaces it later.
                    gameGuideView.setText(getResources().getString(R.string.officialaccounts_btn_video, "0"));

                    Set<String> lstCode = new HashSet<>();
                    // The code set passed to the count lookup holds a single null entry.
                    lstCode.add(null);
                    NewsReadUtils.fetchNewsReadCounts(lstCode, new NewsReadUtils.NewsCountCallback() {
                        @Override
                        public void onCountsLoaded(List<NewsCountResult> results) {
                            // The shown count is the sum of every result's total; for example,
                            // totals of 3 and 5 give 8, and an empty list gives 0.
                            int count = 0;
                            for (int i = 0; i < results.size(); i++) {
                                count += results.get(i).total;
                            }
                            gameGuideView.setText(getResources().getString(R.string.officialaccounts_btn_video, String.valueOf(count)));
                        }
                    });
                }
            }

            @Override
            public void onLoadFailed() {
                // A failed load only clears menuShowing and leaves the guide entry unchanged.
                menuShowing = false;
            }
        });
        return new PubUserProfilePresenter(this);
    }

    static void launch(Context context, String name) {
        // Starts without a result, so the "public.request.result" extra is 0.
        context.startActivity(createIntent(context, name, 0));
    }

    public static Intent createIntent(Context context, String name, int result) {
        Intent intent = new Intent(context, ProfilePublicActivity.class)
                .putExtra("name", name)
                .putExtra("public.request.result", result);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            // for #context.startActivity
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        return intent;
    }

    @Override
    protected boolean isSkinEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result stays cancelled unless a later path sets another one, so the early finish for
        // an invalid name also returns RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        Intent intent = getIntent();
        if (intent != null) {
            userName = intent.getStringExtra("name");
        }
        // Names that ContactLookup does not accept as public account names get a toast, and the
        // activity closes before inflating, which leaves every view field unset.
        if (!ContactLookup.isPublicName(userName)) {
            ToastUtil.showToast(R.string.err_msg_login_invalid_account);
            finish();
            return;
        }
        setContentView(R.layout.activity_profile_public);
        titleBar.removeTitleBackground();

        coverView = (ImageView) findViewById(R.id.iv_user_cover);
        avatarView = (AvatarImageView) findViewById(R.id.iv_avatar);
        nameView = (OfficeTextView) findViewById(R.id.tv_friend_name);
        aboutItemView = (ProfileItemView) findViewById(R.id.item_about);
        userInfoLayout = findViewById(R.id.layout_user_info);
        // The history row, game guide row, avatar and action button all send their taps to
        // onClick.
        findViewById(R.id.item_history).setOnClickListener(this);
        nameView.setImageScale(0.8f);
        nameView.setSingleLine(false);
        nameView.setMaxLines(2);
        gameGuideView = (TextView) findViewById(R.id.item_game_guide);
        gameGuideView.setOnClickListener(this);

        avatarView.setOnClickListener(this);

        aboutItemView.setArrowVisible(false);

        // The cover takes 37.5% of the screen height; for example, 1920 px gives (int)(1920 *
        // 0.375) = 720 px.
        int height = (int) ((ScreenUtil.getScreenHeight()) * 0.375f);
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) coverView.getLayoutParams();
        layoutParams.height = height;
        coverOptions = ImageOptions.create(true, R.drawable.ic_default_cover);

        avatarView.setOnClickListener(this);
        actionButton = (TextView) findViewById(R.id.btn_profile_action);
        actionButton.setOnClickListener(this);
        // Stays hidden until onNotifyChanged reports the follow state and sets the matching label.
        actionButton.setVisibility(View.GONE);

        setBackFinish();

        // 如果是正确JID, 则显示等待框
        if (((ProfileSettingView) getPresenter()).isRemarkValid(userName)) {
            // The presenter callbacks, such as onRemarkError and onFieldUpdated, hide this dialog
            // again.
            showWaitingDialog(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            needRefresh = false;
            // onFieldUpdated stores url as thumbUrl and thumb as avatarUrl, so passing the fields
            // back in this order redraws the same pair.
            if (!TextUtils.isEmpty(avatarUrl)) {
                onFieldUpdated(thumbUrl, avatarUrl);
            }
        }
    }

    @Override
    public int getStatusBarColor() {
        return android.R.color.black;
    }

    @Override
    public void onSaveSuccess() {
        // The prompt page is started first and this page then finishes, so the prompt takes its
        // place.
        startActivity(new Intent(this, PubuserDisablePromptActivity.class));
        finish();
    }

    /**
     * 调整名字的填充
     */
    private void postAdjustNamePadding() {
        // Runs once now and again 10 ms later, because adjustNamePadding does nothing while the
        // info layout still has zero width before its first layout pass.
        adjustNamePadding();
        // 以下代码用来保证2次生效
        nameView.postDelayed(new Runnable() {
            @Override
            public void run() {
                adjustNamePadding();
            }
        }, 10);
    }

    private void adjustNamePadding() {
        // A width of 0 means the layout has not been measured yet; after that, the call applies
        // the view's current relative start and end padding and its top and bottom padding.
        if (userInfoLayout.getWidth() > 0) {
            ViewCompat.setPaddingRelative(nameView, ViewCompat.getPaddingStart(nameView),
                    nameView.getPaddingTop(), ViewCompat.getPaddingEnd(nameView), nameView.getPaddingBottom());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_profile_action) {
            // 关注
            if (following) {
                // When already following, the button opens the chat. Otherwise it sends a follow
                // request and shows the dialog only if the presenter accepted the request;
                // onNotifyChanged later switches the state.
                ChatLauncher.openChat(this, userName);
            } else {
                IGGAgent.getInstance().onEvent("02020003");
                if (((ProfileSettingView) getPresenter()).setNotifyEnabled(true)) {
                    showWaitingDialog(true);
                }
            }
        } else if (id == R.id.iv_avatar) {
            // 查看头像全屏
            if (!TextUtils.isEmpty(avatarUrl)) {
                // Only the single avatar is browsed, starting at index 0, and needRefresh then
                // makes onResume redraw it.
                PhotoBrowserActivity.startWithPicType(this, 0, new String[]{avatarUrl}, new String[]{thumbUrl},
                        false, "userHead");
                needRefresh = true;
            }
        } else if (id == R.id.item_history) {
            //历史消息
            IGGAgent.getInstance().onEvent("02020002");
            //昵称
            String nickName = ((ProfileSettingView) getPresenter()).getRemarkText(userName);
            // The presenter's remark text for this account is passed to the history page as its
            // display name.
            PublicHistoryMsgActivity.start(this, userName, nickName);
        } else if (id == R.id.item_game_guide) {
            //游戏攻略
            IGGAgent.getInstance().onEvent("04020701-0");
            // Game id 0 is the same id that the guide list in createPresenter is filtered on, and
            // the name and package extras are sent as null.
            Intent intent = new Intent(this, NewsListActivity.class);
            intent.putExtra("game_id", 0L);
            intent.putExtra("game_name", (String)null);
            intent.putExtra("game_pag", (String)null);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled, and among those only the share-card pick under
        // forwardRequestCode.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case forwardRequestCode: {
                    // 转发名片
                    String userName = data.getStringExtra("result_username");
                    // The local userName is the chosen recipient, while this.userName is the
                    // account whose card is shared, sent with type 2.
                    if (!TextUtils.isEmpty(userName)) {
                        ChatLauncher.openChatWithShareContent(this, userName,
                                this.userName, 2);
                    }
                }
                break;
                default:
                    break;
            }
        }
        // super is called for every result, whether it was handled here or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNotifyChanged(boolean notify) {
        // Runs on every follow state report, and the action button becomes visible in both states.
        following = notify;
        actionButton.setVisibility(View.VISIBLE);
        if (notify) {
            actionButton.setText(R.string.publichomepage_follow_txt_btn);

            // 关注后显示更多菜单
            if (!((ProfileSettingView) getPresenter()).isRemarkEmpty(userName)) {
                // The more button is added only when the presenter reports a non-empty remark for
                // this account, and its listener checks following again at tap time.
                setTitleRightImage(R.drawable.skin_ic_titlebar_more);
                setTitleRightImageBtnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (following) {
                            // A new menu is built only when none is showing, so repeated taps do
                            // not stack menus.
                            if (popupMenu == null || !popupMenu.isShowing()) {
                                String[] lstNames = {getString(R.string.publichomepage_more_txt_recommend),
                                        getString(R.string.publichomepage_more_txt_notconcerned),
                                        getString(R.string.common_btn_report),
                                };
                                // The icons match the labels by index: share card, unfollow,
                                // report.
                                int[] iconIds = {R.drawable.ic_profile_intro, R.drawable.ic_public_unsubscribe, R.drawable.btn_union_edit_report};
                                IconMenuAdapter adapter = new IconMenuAdapter(getApplicationContext(), lstNames, iconIds);
                                popupMenu = PopMenu.show(v, adapter, true, getResources().getColor(R.color.popmenu_background), new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Items are told apart by comparing the item id with these
                                        // icon resource ids, so the adapter must report each row's
                                        // icon id as its item id.
                                        if (id == R.drawable.ic_profile_intro) {
                                            // 分享名片
                                            ForwardActivity.startPickUser(ProfilePublicActivity.this,
                                                    getString(R.string.me_profile_txt_shareProfile), true, forwardRequestCode);
                                            IGGAgent.getInstance().onEvent("02020004");
                                        } else if (id == R.drawable.ic_public_unsubscribe) {
                                            // 取消关注
                                            IGGAgent.getInstance().onEvent("02020006");

                                            // Unfollow asks for confirmation first; cancel has no
                                            // listener, and OK dismisses the dialog, logs the
                                            // event and sends the request, showing the waiting
                                            // dialog only if the presenter accepted it.
                                            DialogUtils.createNoticeResDialog(ProfilePublicActivity.this,
                                                    R.string.publichomepage_notconcerned_txt_popup,
                                                    R.string.btn_cancel,
                                                    R.string.btn_ok,
                                                    null,
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                            IGGAgent.getInstance().onEvent("02020007");
                                                            if (((ProfileSettingView) getPresenter()).setNotifyEnabled(false)) {
                                                                showWaitingDialog(true);
                                                            }
                                                        }
                                                    }
                                            ).show();
                                        } else if (id == R.drawable.btn_union_edit_report) {
                                            // 举报
                                            IGGAgent.getInstance().onEvent("02020011");
                                            PublicMsgReportActivity.startForAccount(ProfilePublicActivity.this, userName, true);
                                        }
                                        // Cleared after any item is chosen, so the next tap on the
                                        // more button builds a fresh menu.
                                        popupMenu = null;
                                    }
                                });
                            }
                        }
                    }
                });
            }
        } else {
            // When not following, the button shows the other label and the title image is set to
            // resource 0.
            actionButton.setText(R.string.publichomepage_unfollow_txt_btn);
            setTitleRightImage(0);
        }
    }

    @Override
    public void onRemarkError(String remark) {
        // The dialog is hidden before the finishing check, and no views are touched once the
        // activity is finishing.
        showWaitingDialog(false);
        if (isFinishing()) {
            return;
        }
        // The name view shows the remark text together with the account name.
        nameView.setTextWithIdentity(remark, userName);
        postAdjustNamePadding();
    }

    @Override
    public void onDescError(String desc) {
        showWaitingDialog(false);
        if (isFinishing()) {
            return;
        }
        // The desc argument is loaded as the cover image URL, using the cover options built in
        // onCreate.
        ImageLoader.getInstance().displayImage(desc, coverView, coverOptions);
    }

    @Override
    public void onFieldUpdated(String url, String thumb) {
        // url is stored as thumbUrl and thumb as avatarUrl before the finishing check, so the
        // fields are set even when the view is not updated.
        thumbUrl = url;
        avatarUrl = thumb;
        showWaitingDialog(false);
        if (isFinishing()) {
            return;
        }
        // Sex code 3 is passed for every public account avatar.
        avatarView.setAutoAvatar(3, url, thumb);
    }

    @Override
    public void onUrlError(String url) {
        showWaitingDialog(false);
        if (isFinishing()) {
            return;
        }
        // The about row shows the url argument with a zero-width space appended, and the name
        // padding is then adjusted again.
        aboutItemView.setContent(ViewUtil.appendZeroWidthSpace(url));
        postAdjustNamePadding();
    }

    @Override
    public void onBlockChanged(boolean blocked) {
        showWaitingDialog(false);
        // Both outcomes leave this page: true opens the chat, and false closes the activity.
        if (blocked) {
            ChatLauncher.openChat(this, userName);
        } else {
            finish();
        }
    }

    @Override
    public void onCountUpdated(int error, int errCode) {
        showWaitingDialog(false);
        if (isFinishing()) {
            return;
        }

        // Codes 0 and -34 show no toast and any other code does; for example, -11 shows its toast,
        // then returns result -11 with the user name under "reslut.username" and closes the page.
        if (errCode != 0 && errCode != -34) {
            ErrorMessages.showErrorToast(errCode);
        }

        if (errCode == -11) {
            setResult(-11, new Intent().putExtra("reslut.username", userName));
            finish();
        }
    }

    /**
     * The more menu that is currently open, or null before the first one and after an item is
     * chosen.
     */
    Dialog popupMenu;
    TextView gameGuideView;
    /**
     * Cleared only by the guide load failure.
     */
    boolean menuShowing = false;
    private GameListPresenter newsHelper;
}
