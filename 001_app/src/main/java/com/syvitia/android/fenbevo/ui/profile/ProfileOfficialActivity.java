/*
 * Shows the profile page of an official account named by the "name" extra, and rejects empty names
 * and room ids. ProfileUserPresenter, created in createPresenter, loads the data and calls back
 * into this activity through the ProfileRemarkView.ProfileRemarkCallback methods, which fill in
 * the name, sex icon, cover, avatar and about text. Most of these callbacks first hide the waiting
 * dialog that onCreate may open, and they skip all view work once the activity is finishing. The
 * avatar URLs from onFollowResult are kept in fields, so a tap can open them full screen and
 * onResume can redraw them after the photo browser returns. The chat button opens a chat that
 * carries the source values from the launching intent.
 */
package com.syvitia.android.fenbevo.ui.profile;

import app.analytics2.IGGAgent;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.chat.navigation.ChatLauncher;
import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserActivity;
import com.syvitia.android.fenbevo.ui.profile.detail.ProfileUserPresenter;
import com.syvitia.android.fenbevo.ui.profile.game.ProfileRemarkView;
import com.syvitia.android.fenbevo.ui.profile.view.ProfileItemView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.util2.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ProfileOfficialActivity extends BaseActivity
        implements View.OnClickListener, ProfileRemarkView.ProfileRemarkCallback {
    private final String TAG = ProfileOfficialActivity.class.getSimpleName();

    private ImageView coverView;
    private AvatarImageView avatarView;
    private OfficeTextView nameView;
    private ImageView sexIconView;
    private ProfileItemView aboutItemView;
    private TextView chatButton;
    private View userInfoLayout;

    private String userName;
    private DisplayImageOptions coverOptions;
    /**
     * Last sex code passed to onError; it is 1 until then, and onResume passes it back along with
     * the stored avatar.
     */
    private int sex = 1;
    private String avatarUrl;
    private String thumbUrl;
    /**
     * Source code forwarded to the chat launcher; onCreate uses 125 as the default when it reads
     * the intent too, so a missing extra keeps the same value.
     */
    private int source = 125;
    private String sourceFrom;
    /**
     * Set when the avatar is opened in the photo browser, so that onResume redraws the stored
     * avatar once when this activity is shown again.
     */
    private boolean needRefresh = false;

    @Override
    protected ActivityPresenter createPresenter() {
        return new ProfileUserPresenter(this);
    }

    /**
     * Starts without a result, so the "friend.request.result" extra is 0.
     */
    static void launch(Context context, String name, int source, String sourceFrom) {
        context.startActivity(createIntent(context, name, source, sourceFrom, 0));
    }

    /**
     * The result value is both the request code the caller receives in onActivityResult and the
     * "friend.request.result" extra in the intent.
     */
    static void launchForResult(Activity activity, String name, int source, String sourceFrom, int result) {
        activity.startActivityForResult(createIntent(activity, name, source, sourceFrom, result), result);
    }

    public static Intent createIntent(Context context, String name, int source, String sourceFrom, int result) {
        Intent intent = new Intent(context, ProfileOfficialActivity.class)
                .putExtra("source", source)
                .putExtra("sourcefrom", sourceFrom)
                .putExtra("name", name)
                .putExtra("friend.request.result", result);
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
        // a bad name also returns RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        Intent intent = getIntent();
        if (intent != null) {
            userName = intent.getStringExtra("name");
            source = intent.getIntExtra("source", 125);
            sourceFrom = intent.getStringExtra("sourcefrom");
        }
        // Empty names and room ids are not shown: a toast appears and the activity closes before
        // any view is inflated, so none of the view fields are set on this path.
        if (TextUtils.isEmpty(userName) || ChatIdUtil.isRoomId(userName)) {
            ToastUtil.showToast(R.string.err_msg_login_invalid_account);
            finish();
            return;
        }
        setContentView(R.layout.activity_profile_official);
        titleBar.removeTitleBackground();
        coverView = (ImageView) findViewById(R.id.iv_user_cover);
        avatarView = (AvatarImageView) findViewById(R.id.iv_avatar);
        nameView = (OfficeTextView) findViewById(R.id.tv_friend_name);
        findViewById(R.id.tv_remarkname).setVisibility(View.GONE);
        sexIconView = (ImageView) findViewById(R.id.tv_age_sex);
        aboutItemView = (ProfileItemView) findViewById(R.id.item_about);
        chatButton = (TextView) findViewById(R.id.btn_profile_chat);
        userInfoLayout = findViewById(R.id.layout_user_info);
        nameView.setImageScale(0.8f);

        avatarView.setOnClickListener(this);
        chatButton.setOnClickListener(this);

        aboutItemView.setArrowVisible(false);

        // The cover takes 37.5% of the screen height; for example, a screen 1920 px tall gives
        // (int)(1920 * 0.375) = 720 px.
        int height = (int) ((ScreenUtil.getScreenHeight()) * 0.375f);
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) coverView.getLayoutParams();
        layoutParams.height = height;
        coverOptions = ImageOptions.create(true, R.drawable.ic_default_cover);

        avatarView.setOnClickListener(this);
        chatButton.setVisibility(View.VISIBLE);

        chatButton.setTextColor(getResources().getColor(R.color.btn_level_1_text_color_selector));
        chatButton.setBackgroundResource(R.drawable.btn_general_level_1_selector);
        postAdjustNamePadding();

        setBackFinish();
        // 如果是正确JID, 则显示等待框
        if (((ProfileRemarkView) getPresenter()).isRemarkValid(userName)) {
            // The presenter callbacks, such as onUserInfoLoaded and onCountUpdated, hide this
            // dialog again.
            showWaitingDialog(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            needRefresh = false;
            // Nothing is redrawn until onFollowResult has stored an avatar URL; the fields are
            // passed back in the same order that method stores them, so the view gets the same
            // pair again.
            if (!TextUtils.isEmpty(avatarUrl)) {
                onFollowResult(sex, thumbUrl, avatarUrl);
            }
        }
    }

    @Override
    public int getStatusBarColor() {
        return android.R.color.black;
    }

    /**
     * 调整名字的填充
     */
    private void postAdjustNamePadding() {
        // Runs once now and again 10 ms later from the view's message queue, because
        // adjustNamePadding does nothing while the info layout still has zero width, as it does
        // before the first layout pass.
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
        if (id == R.id.btn_profile_chat) {
            // Opens the chat with the source and sourceFrom read from the launching intent, then
            // records an analytics event.
            ChatLauncher.openChatWithSource(this, userName, source, sourceFrom);
            IGGAgent.getInstance().onEvent("02010014");
        } else if (id == R.id.iv_avatar) // 个人头像
        {
            // 查看头像全屏
            if (!TextUtils.isEmpty(avatarUrl)) {
                // Only the single avatar is browsed, starting at index 0, and needRefresh then
                // makes onResume redraw it when this activity comes back.
                PhotoBrowserActivity.startWithPicType(this, 0, new String[]{avatarUrl}, new String[]{thumbUrl},
                        false, "userHead");
                needRefresh = true;
            }
        }
    }

    @Override
    public void onUserInfoLoaded(UserInfo userInfo) {
        // The dialog is hidden before the finishing check so it never stays open, and no views are
        // touched once the activity is finishing.
        showWaitingDialog(false);
        if (isFinishing()) {
            return;
        }
        nameView.setName(userInfo);

        postAdjustNamePadding();
    }

    @Override
    public void onError(int sex) {
        // Receives the sex code and keeps it for onResume: 2 picks the female icon, 1 the male
        // icon, and any other value passes resource id 0.
        this.sex = sex;
        int iconId = 0;
        if (sex == 2) {
            iconId = R.drawable.ic_female;
        } else if (sex == 1) {
            iconId = R.drawable.ic_male;
        }
        sexIconView.setImageResource(iconId);
        postAdjustNamePadding();
    }

    @Override
    public void onPhotoUpdated(String url, String thumb, String jid) {
        // Only url is loaded, into the cover view with the cover options built in onCreate; the
        // thumb and jid arguments are not used.
        showWaitingDialog(false);
        if (isFinishing()) {
            return;
        }

        // 只更新用户背景
        ImageLoader.getInstance().displayImage(url, coverView, coverOptions);
    }

    @Override
    public void onFollowResult(int sex, String url, String thumb) {
        // The url argument is stored as thumbUrl and thumb as avatarUrl, before the finishing
        // check, so the fields are set even then; the avatar tap and onResume both read them.
        thumbUrl = url;
        avatarUrl = thumb;
        showWaitingDialog(false);
        if (isFinishing()) {
            return;
        }
        avatarView.setAutoAvatar(sex, url, thumb);
    }

    @Override
    public void onReportResult(String videoUrl, int iReportType, String coverUrl, String status) {
        showWaitingDialog(false);
        if (isFinishing()) {
            return;
        }
        // The about row shows the status argument with a zero-width space appended by ViewUtil.
        aboutItemView.setContent(ViewUtil.appendZeroWidthSpace(status));

    }

    @Override
    public void onCountUpdated(int error, int errCode) {
        showWaitingDialog(false);
        if (isFinishing()) {
            return;
        }

        // Codes 0 and -34 show no toast and any other code does; for example, -11 shows its error
        // toast, then returns result -11 with the user name under "reslut.username" and closes the
        // page.
        if (errCode != 0 && errCode != -34) {
            ErrorMessages.showErrorToast(errCode);
        }

        if (errCode == -11) {
            setResult(-11, new Intent().putExtra("reslut.username", userName));
            finish();
        }
    }

}
