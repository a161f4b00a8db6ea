/*
 * Composes one moment post from typed text with @mentions and #tag# markers, picked photos held in
 * the shared MediaPicker, one video, a link, live or news card, or a forwarded moment, plus an
 * optional location and reward. The static start methods pack intent extras. onCreate reads them,
 * lets saved state override a few, binds views and listeners, and calls loadInitialContent to
 * decide which attachment mode is active. Posting runs submit, then sendMoment, which fills
 * PublishParams and runs MomentSubmitTask on ThreadManager; MomentPublisher reports back through
 * handleMomentSaved and handleShareResult. Game tags live in four index-aligned lists that every
 * insertion path updates together.
 */
package com.syvitia.android.fenbevo.ui.moment;

import app.resources.strings.CoreProvider;
import album.media.ChatTextHelper;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bolts.Task;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.moment.adapter.SelectedPhotoAdapter;
import com.syvitia.android.fenbevo.model.NearLocationBean;
import com.syvitia.android.fenbevo.ui.chat.emoji.SystemEmojiFragment;
import com.syvitia.android.fenbevo.ui.contacts.ContactAtSearchActivity;
import com.syvitia.android.fenbevo.ui.map.SelectNearLocationActivity;
import com.syvitia.android.fenbevo.ui.moment.dialog.PointCancelListener;
import com.syvitia.android.fenbevo.ui.moment.dialog.PointConfirmListener;
import com.syvitia.android.fenbevo.ui.moment.dialog.PointSelector;
import com.syvitia.android.fenbevo.ui.moment.presenter.GameTagsTask;
import com.syvitia.android.fenbevo.ui.moment.presenter.MomentPublisher;
import com.syvitia.android.fenbevo.ui.moment.presenter.MomentSubmitTask;
import com.syvitia.android.fenbevo.ui.moment.presenter.VideoImageTask;
import com.syvitia.android.fenbevo.ui.photo.SelectAblumFragment;
import com.syvitia.android.fenbevo.ui.photo.SelectAlbumActivity;
import com.syvitia.android.fenbevo.ui.video.SelectVideoActivity;
import com.syvitia.android.fenbevo.ui.video.SelectVideoPreviewActivity;
import com.syvitia.android.fenbevo.ui.video.VideoPreviewActivity;
import com.syvitia.android.fenbevo.ui.widget.NoScrollGridView;
import com.syvitia.android.fenbevo.ui.widget.RLScrollView;
import com.syvitia.android.fenbevo.ui.widget.moment.BackKeyListener;
import com.syvitia.android.fenbevo.ui.widget.moment.CancelClickListener;
import com.syvitia.android.fenbevo.ui.widget.moment.ConfirmClickListener;
import com.syvitia.android.fenbevo.ui.widget.moment.InputDialogs;
import com.syvitia.android.fenbevo.ui.widget.moment.InputTextWatcher;
import com.syvitia.android.fenbevo.ui.widget.moment.MomentLiveView;
import com.syvitia.android.fenbevo.ui.widget.moment.MomentNewsView;
import com.syvitia.android.fenbevo.ui.widget.moment.MomentReferView;
import com.syvitia.android.fenbevo.ui.widget.moment.MomentUrlView;
import com.syvitia.android.fenbevo.ui.widget.slideup.SlidingUpPanelLayout;
import com.syvitia.android.fenbevo.utils.ChatTextUtils;
import com.syvitia.android.fenbevo.utils.SpanUtils;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.app.common.model.HtmlBean;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.BaseFragment;
import com.syvitia.app.framework.lm.ui.media.MediaItem;
import com.syvitia.app.framework.lm.ui.media.MediaPicker;
import com.syvitia.app.framework.lm.ui.widget.EmojiconEditText;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.TextFilterUtil;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.app.live.ui.live.FloatWindowVoiceManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.module.chat.helper.VideoUtils;
import com.syvitia.im.core.module.chat.model.GroupAtMemberBean;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.module.sns.SnsModule;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.thread.ThreadManager;
import com.syvitia.im.core.util.MomentUtils;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.KeyboardUtil;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.RegexUtil;
import com.syvitia.util2.ScreenUtil;
import com.syvitia.widget.PressedImageButton;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A single onClick serves every clickable view on this screen and dispatches by view id, so each
 * view's click listener is set to this activity.
 */
public class MomentAddActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Must be assigned before initAlbumFragment runs, because that method looks up a restored
     * album fragment through it; switchBottomFragment fetches it again before each use.
     */
    private FragmentManager mFragmentManager;

    /**
     * The three panel types are also indexes into TAG_NAMES: mPanelType holds one of them, and
     * switchBottomFragment(1) or (2) picks the emoji or album fragment by the tag at that index.
     */
    private final int TYPE_NONE  = 0;
    private final int TYPE_EMOJI = 1;
    private final int TYPE_PHOTO = 2;

    // Tag of added fragments: default, emoji, photo
    public static final String[] TAG_NAMES = new String[] {
        "tag_none", "tag_emoji", "tag_photo"};

    /**
     * Comes from the presenter in onCreate; its user name is appended to the config keys that hold
     * the last used tag, so each account keeps its own.
     */
    private AccountInfo mAccountInfo;
    /**
     * Starts from the intent extra, is overwritten by saved state on recreation, and is replaced
     * by the group picked in MomentSendActivity (result code 1) before the post is sent.
     */
    String              mUnionId;
    /**
     * Filled only when mFirstSelUnion is set and the group is found locally; a non-empty value
     * puts the group name into the input hint.
     */
    private String      mGroupName;

    /**
     * Minimum text length, counted after tag markup is replaced and the text filtered, before the
     * reward option becomes selectable.
     */
    private final int REWARD_TEXT_LENGTH = 200;
    final String      TAG              = MomentAddActivity.class.getSimpleName();
    /**
     * Main-thread handler for every delayed UI step on this screen; onFinish removes all its
     * callbacks so a pending runnable cannot touch views after the activity finishes.
     */
    Handler           mHandler         = new Handler();
    int               mPhotoCount;

    /**
     * Its layout height is kept equal to the sliding panel height by expandBottomPanel and
     * resetBottomPanelHeight.
     */
    LinearLayout      mBottomBar;
    // ask
    private PressedImageButton mAskButton;
    // region bottom
    private ImageView[] mBottomButtons;
    ImageView         mBottomCameraImg;
    private ImageView mBottomUrlImg;
    private ImageView mBottomVideoImg;

    private ImageView mGameTagImg, mGameAtImg;
    private View mVideoShowLayout, mGameTagLayout, mGameAtLayout;
    private ImageView mVideoShowDelImg;
    // moment video show view
    private ImageView mVideoShowImg, mVideoShowPlayImg;
    private TextView  mVideoSizeText;
    /**
     * "New" badges beside the tag and @ buttons, shown while MomentPublisher reports the matching
     * sns id as blocked; a click on the button calls blockSns and refreshes the badge.
     */
    private ImageView mGameTagNewImg , mGameAtNewImg;
    private View      mVideoLayout;
    private ImageView mVideoNewImg;

    // main content box
    View              mRootView;
    LinearLayout      mContentLayout;
    /** Input box for moment content */
    EmojiconEditText   mContentEdit;
    private NoScrollGridView    mPhotoGridView;
    // location
    private ImageView mLocationImg;
    private TextView  mLocationText;
    private View      mLocationView,mLocationDeleteView;
    /**
     * Chosen in SelectNearLocationActivity (result code 3), saved across recreation as a
     * Serializable, and sent as the post location.
     */
    private NearLocationBean    mNearLocation;
    // moment url view
    MomentUrlView     mUrlView;
    private MomentLiveView mLiveView;
    private MomentNewsView mNewsView;
    private MomentReferView mReferView;
    /** Layout for selection of photos */
    SelectAblumFragment     mAlbumFragment;
    // emoji
    private ImageView    mEmojiBtn;
    SystemEmojiFragment     mEmojiFragment;
    /**
     * mRewardState is 0 when the reward row is disabled, 1 when it may be chosen and 2 when it is
     * chosen; state 2 makes the post button open the point dialog first.
     */
    int                mRewardState, mPanelType;
    /**
     * Set while a post is in flight so a second tap returns early; each failure path and
     * handleMomentSaved clear it again.
     */
    boolean            mSending;
    private RLScrollView        mScrollView;
    /**
     * mPanelHeightMin is the collapsed bottom bar height; the layout listener treats a keyboard no
     * taller than this as closed.
     */
    int                mScreenWidth, mScreenHeight, mPanelHeightMin;
    private int        mPanelHeight;
    SlidingUpPanelLayout     mSlidingLayout;
    /**
     * Lists the items picked in MediaPicker; its delete listener refreshes the send button and the
     * bottom buttons.
     */
    SelectedPhotoAdapter     mPhotoAdapter;
    // region Data
    /** Uniq ID while submitting */
    String                  mClientId;
    /**
     * mLastAlbumKey with mLastAlbumIndex and mLastAlbumOffset are copied from MediaPicker in
     * onResume and passed to startAlbumFull, so the album reopens where the user left it.
     */
    private String mHtmlTitle, mLastAlbumKey;
    /** URL of the HTML */
    String                  mHtmlUrl;
    private HtmlBean  mHtmlBean;
    /** If URL of the HTML is explicitly defined */
    boolean                 mIsExtUrl;
    private int mLastAlbumIndex, mLastAlbumOffset;
    /**
     * Set to the edit's text once the activity keyword has been styled, then sent as the activity
     * keyword.
     */
    Spannable spannableContent;
    String                  mActivitiesId, mActivitiesTitle;
    long                    mActivitiesBeginTime;
    // endregion Data
    private boolean         mPhotoListChanged = true, firstEmojiTap = true, mFirstSelUnion = true, mRestored;
    /** Content to set in the initialization */
    String            mContent, mVideoPath, mForwardMomentId;
    String[]          mImageArray;
    private int mVideoLength;
    /**
     * emojiOpening stays true between tapping the emoji button and the panel settling, so the
     * layout listener does not collapse the panel while the keyboard closes.
     */
    boolean             mIsExtShare, mSharedResult, emojiOpening, mEmojiShown;

    /**
     * Set by the user-moment start methods; it shows the tag and @ buttons, enables tag handling
     * and the reward row, and makes the post button send without picking a group.
     */
    boolean             isMineMoment;

    String                      mGameId;
    private String              mGameTag, mGameIcon;
    /**
     * A single pending tag (id, JSON, icon) from the start extras, the account's stored last tag,
     * or the presenter's tag search; mTagInserted guards every path so it is inserted at most
     * once.
     */
    String                      mLastTagId, mLastTagJson, mLastTagIcon;
    boolean                     mHasLastTag, mTagInserted;
    /** ID list of game tags */
    List<String>                mTagIds = new ArrayList<>();
    /** Content list of game tags */
    List<String>                mTagNames = new ArrayList<>();
    List<String>                mTagJsons = new ArrayList<>();
    List<String>                mTagIcons = new ArrayList<>();

    /**
     * Overwritten with the full text before every edit by the TextWatcher.
     */
    String                      mInputText = "";
    /**
     * Members mentioned in the text; added on result 77 and removed by removeAtMember when a
     * mention is deleted, then sent as the post's @ users.
     */
    List<GroupAtMemberBean>            mAtMembers = new ArrayList<>();
    /**
     * Point value chosen in the reward dialog, sent as viewPrice; stays 0 unless the dialog is
     * confirmed.
     */
    private int mRewardType = 0;
    private boolean             mIsFromMain;
    boolean                     mIsInsidePost;
    private int mMomentType;
    private long mGameBelongId;
    String              mNewsJson, mLiveJson;
    private ImageView        mRewardsImg;
    private TextView           mRewardsText;
    private View        mRewardsView;
    private View        mRewardsLayout;

    // region Init
    /**
     * @param unionId
     *            Group ID.
     */
    public static void startWithActivityInfo(Activity context,int requestCode, String unionId,
                                             String activitiesId, String activitiesTitle, long activitiesBeginTime, boolean isInsideGroup) {
        // Posts tied to an activity: onCreate prefills "#title#" after a short delay, and the
        // isInsideGroup flag makes handleMomentSaved submit the saved moment here instead of
        // returning its client id to the caller.
        Intent it = new Intent(context, MomentAddActivity.class);
        it.putExtra("extrs_unionid", unionId);
        it.putExtra("extrs_activitiesId", activitiesId);
        it.putExtra("extrs_activities_title", activitiesTitle);
        it.putExtra("extrs_activities_begintime", activitiesBeginTime);
        it.putExtra("extrs_is_insidepost", isInsideGroup);

        context.startActivityForResult(it, requestCode);
    }

    /** Start to post from external share app */
    public static void startWithExtShare(Activity context, int requestCode, String unionId, String htmlUrl, String htmlTitle,
                                         String content, String[] imgArray, boolean isExtShare) {
        // Uses false for the first-selection flag, so the membership check in onCreate is skipped
        // and, for a non-user moment, the post button opens MomentSendActivity to pick a group.
        startWithExtShare(context, requestCode, unionId, htmlUrl, htmlTitle, content, imgArray, isExtShare, false);
    }

    /** As above, with the first-selection flag given by the caller. */
    public static void startWithExtShare(Activity context, int requestCode, String unionId, String htmlUrl, String htmlTitle,
                                         String content, String[] imgArray, boolean isExtShare, boolean isFirstSelUnion) {
        // The external-share extra is always put as true; the link flag is added only with a
        // non-empty URL, and either flag makes saving go through the network share path.
        Intent it = new Intent(context, MomentAddActivity.class);
        it.putExtra("extrs_unionid", unionId);
        if (!TextUtils.isEmpty(htmlUrl)) {
            it.putExtra("extrs_html_url", htmlUrl);
            it.putExtra("extrs_isext_url", true);
        }
        it.putExtra("extrs_is_extshare", true);
        it.putExtra("extrs_html_title", htmlTitle);
        it.putExtra("extrs_content", content);
        it.putExtra("extrs_img_array", imgArray);
        it.putExtra("extrs_is_first_sel_union", isFirstSelUnion);
        context.startActivityForResult(it, requestCode);
    }

    public static void startWithExtShareInside(Activity context, int requestCode, String unionId, String htmlUrl, String htmlTitle,
                                               String content, String[] imgArray, boolean isExtShare, boolean isUserAdded) {
        // Marks the post as inside a group with no first selection; the activity is started with
        // request code 1.
        Intent it = new Intent(context, MomentAddActivity.class);
        it.putExtra("extrs_unionid", unionId);
        if (!TextUtils.isEmpty(htmlUrl)) {
            it.putExtra("extrs_html_url", htmlUrl);
            it.putExtra("extrs_isext_url", true);
        }
        it.putExtra("extrs_is_insidepost", true);
        it.putExtra("extrs_is_extshare", true);
        it.putExtra("extrs_html_title", htmlTitle);
        it.putExtra("extrs_content", content);
        it.putExtra("extrs_img_array", imgArray);
        it.putExtra("extrs_is_first_sel_union", false);
        context.startActivityForResult(it, 1);
    }

    public static void startWithExtShareUserMoment(Activity context, int requestCode, String unionId, String htmlUrl,
                                                   String htmlTitle, String content, String[] imgArray, boolean isExtShare, boolean isFirstSelUnion, boolean isUserMoment) {
        // Adds the user-moment flag, which shows the tag and @ buttons, switches the title and
        // lets the post button send without a group picker.
        Intent it = new Intent(context, MomentAddActivity.class);
        it.putExtra("extrs_unionid", unionId);
        if (!TextUtils.isEmpty(htmlUrl)) {
            it.putExtra("extrs_html_url", htmlUrl);
            it.putExtra("extrs_isext_url", true);
        }
        it.putExtra("extrs_is_insidepost", true);
        it.putExtra("extrs_is_extshare", true);
        it.putExtra("extrs_html_title", htmlTitle);
        it.putExtra("extrs_content", content);
        it.putExtra("extrs_img_array", imgArray);
        it.putExtra("extrs_is_first_sel_union", false);
        it.putExtra("extrs_is_user_moment", true);
        context.startActivityForResult(it, requestCode);
    }

    /** Start to post from a specified HTML */
    public static void startWithHtml(Activity context, int requestCode, String unionId, String htmlUrl, HtmlBean updateBean,
                                     String[] imgArray, String videoPath, boolean isFromMain, boolean isInsideGroup, boolean isFirstSelUnion) {
        // The link flag is set only when a URL or bean is given and the call does not come from
        // main; coming from main also stops loadInitialContent from opening the album for the
        // given images.
        Intent it = new Intent(context, MomentAddActivity.class);
        it.putExtra("extrs_unionid", unionId);
        if (!TextUtils.isEmpty(htmlUrl) || updateBean != null) {
            it.putExtra("extrs_html_url", htmlUrl);
            it.putExtra("extrs_html_bean", updateBean);
            if (!isFromMain) {
                it.putExtra("extrs_isext_url", true);
            }
        }
        it.putExtra("extrs_is_frommain", isFromMain);
        it.putExtra("extrs_is_insidepost", isInsideGroup);
        it.putExtra("extrs_img_array", imgArray);
        it.putExtra("extrs_video_path", videoPath);
        it.putExtra("extrs_is_first_sel_union", isFirstSelUnion);

        context.startActivityForResult(it, requestCode);
    }

    public static void startWithHtmlUserMoment(Activity context, int requestCode, String unionId, String htmlUrl, HtmlBean updateBean,
                                               String[] imgArray, String videoPath, boolean isFromMain, boolean isInsideGroup, boolean isFirstSelUnion, boolean isUserMoment) {
        // Started with a negative request code, so no result is delivered back to the caller.
        Intent it = new Intent(context, MomentAddActivity.class);
        it.putExtra("extrs_unionid", unionId);
        if (!TextUtils.isEmpty(htmlUrl) || updateBean != null) {
            it.putExtra("extrs_html_url", htmlUrl);
            it.putExtra("extrs_html_bean", updateBean);
            if (!isFromMain) {
                it.putExtra("extrs_isext_url", true);
            }
        }
        it.putExtra("extrs_is_frommain", isFromMain);
        it.putExtra("extrs_is_insidepost", isInsideGroup);
        it.putExtra("extrs_img_array", imgArray);
        it.putExtra("extrs_video_path", videoPath);
        it.putExtra("extrs_is_first_sel_union", false);
        it.putExtra("extrs_is_user_moment", true);

        context.startActivityForResult(it, -1);
    }

    public static void startWithGameUserMoment(Activity context, int requestCode, String gameId, String gameTag, String gameIcon) {
        // The game id, tag text and icon become the pre-selected tag that loadInitialContent
        // inserts at once; no union id is put, so mUnionId stays null.
        Intent it = new Intent(context, MomentAddActivity.class);
        it.putExtra("extrs_is_user_moment", true);
        it.putExtra("extrs_is_first_sel_union", false);
        it.putExtra("extrs_is_insidepost", true);
        it.putExtra("flag_game_id", gameId);
        it.putExtra("flag_game_tag", gameTag);
        it.putExtra("flag_game_icon", gameIcon);

        context.startActivityForResult(it, 3);
    }

    public static void startWithNews(Activity context,int requestCode, String news, long gameBelongId) {
        // Moment type 12 makes loadInitialContent show the news card from the given JSON; for user
        // moments the game belong id drives a tag search unless it equals the id excluded there.
        Intent it = new Intent(context, MomentAddActivity.class);
        it.putExtra("extrs_unionid", "");
        it.putExtra("extrs_is_frommain", false);
        it.putExtra("extrs_is_insidepost", true);
        it.putExtra("extrs_is_first_sel_union", false);
        it.putExtra("extrs_news_json", news);
        it.putExtra("extrs_moment_type", 12);
        it.putExtra("flag_game_belong_id", gameBelongId);

        context.startActivityForResult(it, -1);
    }

    public static void startWithNewsUserMoment(Activity context,int requestCode, String news, long gameBelongId) {
        // Same as startWithNews with the user-moment flag added, so the tag search for the news
        // card runs.
        Intent it = new Intent(context, MomentAddActivity.class);
        it.putExtra("extrs_unionid", "");
        it.putExtra("extrs_is_frommain", false);
        it.putExtra("extrs_is_insidepost", true);
        it.putExtra("extrs_is_first_sel_union", false);
        it.putExtra("extrs_is_user_moment", true);
        it.putExtra("extrs_news_json", news);
        it.putExtra("extrs_moment_type", 12);
        it.putExtra("flag_game_belong_id", gameBelongId);

        context.startActivityForResult(it, -1);
    }

    public static void startWithLive(Activity context, int requestCode, String unionId, boolean isFromMain, boolean isInsideGroup,
                                     boolean isFirstSelUnion, String liveJson, int type, long gameBelongId) {
        // The type becomes mMomentType, and types 9 and 10 show the live card built from liveJson;
        // the from-main, inside and first-selection extras are fixed rather than taken from the
        // arguments.
        Intent it = new Intent(context, MomentAddActivity.class);
        it.putExtra("extrs_unionid", unionId);
        it.putExtra("extrs_is_frommain", false);
        it.putExtra("extrs_is_insidepost", true);
        it.putExtra("extrs_is_first_sel_union", false);
        it.putExtra("extrs_live_json", liveJson);
        it.putExtra("extrs_moment_type", type);
        it.putExtra("flag_game_belong_id", gameBelongId);
        context.startActivityForResult(it, -1);
    }

    public static void startWithLiveUserMoment(Activity context, int requestCode, String unionId, boolean isFromMain, boolean isInsideGroup,
                                               boolean isFirstSelUnion, boolean isUserMoment, String liveJson, int type, long gameBelongId) {
        // Like startWithLive with the user-moment flag added, so a tag search for the live card
        // runs.
        Intent it = new Intent(context, MomentAddActivity.class);
        it.putExtra("extrs_unionid", unionId);
        it.putExtra("extrs_is_frommain", false);
        it.putExtra("extrs_is_insidepost", true);
        it.putExtra("extrs_is_first_sel_union", false);
        it.putExtra("extrs_is_user_moment", true);
        it.putExtra("extrs_live_json", liveJson);
        it.putExtra("extrs_moment_type", type);
        it.putExtra("flag_game_belong_id", gameBelongId);

        context.startActivityForResult(it, -1);
    }

    public static void startWithGameTag(Activity context, int requestCode, String unionId, boolean isFromMain, boolean isInsideGroup,
                                        String gameId, String gameTag, String gameIcon) {
        // No inside-post extra is put, so mIsInsidePost stays false and handleMomentSaved returns
        // the saved moment's client id to the caller instead of submitting.
        Intent it = new Intent(context, MomentAddActivity.class);
        it.putExtra("extrs_unionid", unionId);
        it.putExtra("extrs_is_first_sel_union", false);
        it.putExtra("extrs_is_user_moment", true);
        it.putExtra("flag_game_id", gameId);
        it.putExtra("flag_game_tag", gameTag);
        it.putExtra("flag_game_icon", gameIcon);

        context.startActivityForResult(it, 1);
    }

    public static void startForward(Activity context, int requestCode, String unionId, boolean isFromMain, boolean isInsideGroup,
                                    boolean isFirstSelUnion, String momentId) {
        // The forward id makes loadInitialContent show the referenced moment as a card and routes
        // saving through the network share path.
        Intent it = new Intent(context, MomentAddActivity.class);
        it.putExtra("extrs_unionid", unionId);
        it.putExtra("extrs_is_frommain", false);
        it.putExtra("extrs_is_insidepost", true);
        it.putExtra("extrs_is_first_sel_union", false);
        it.putExtra("extrs_is_user_moment", true);
        it.putExtra("extrs_forward_momentid", momentId);

        context.startActivityForResult(it, 1);
    }

    public static void startFromFragment(Fragment fragment, int requestCode, String unionId, boolean isFromMain, boolean isInsideGroup,
                                         boolean isFirstSelUnion, String momentId) {
        // Same extras as startForward, but the result goes back to the given fragment.
        Intent it = new Intent(fragment.getActivity(), MomentAddActivity.class);
        it.putExtra("extrs_unionid", unionId);
        it.putExtra("extrs_is_frommain", false);
        it.putExtra("extrs_is_insidepost", true);
        it.putExtra("extrs_is_first_sel_union", false);
        it.putExtra("extrs_is_user_moment", true);
        it.putExtra("extrs_forward_momentid", momentId);

        fragment.startActivityForResult(it, 1);
    }

    public static void startFromFragmentNew(Fragment fragment, int requestCode, boolean firstSelUnion) {
        // Only the first-selection extra is put, as false, so the post button opens
        // MomentSendActivity, whose result (code 1) sets the group and calls submit again, which
        // then sends.
        Intent it = new Intent(fragment.getActivity(), MomentAddActivity.class);
        it.putExtra("extrs_is_first_sel_union", false);

        fragment.startActivityForResult(it, 1);
    }

    public static void startNewMoment(Activity context, int requestCode, boolean firstSelUnion, boolean isUserMoment) {
        // A blank user moment: no group picker, and the stored last tag is inserted once content
        // is added.
        Intent it = new Intent(context, MomentAddActivity.class);
        it.putExtra("extrs_is_first_sel_union", false);
        it.putExtra("extrs_is_user_moment", true);

        context.startActivityForResult(it, 1);
    }

    public static void startWithImages(Fragment fragment, int requestCode, boolean isUserMoment, String[] images) {
        // The images are added to MediaPicker in loadInitialContent, and because neither from-main
        // nor external share is set, the full album opens straight away.
        Intent it = new Intent(fragment.getActivity(), MomentAddActivity.class);
        it.putExtra("extrs_is_first_sel_union", false);
        it.putExtra("extrs_img_array", images);

        fragment.startActivityForResult(it, 1);
    }

    @Override
    protected final ActivityPresenter createPresenter() {
        // The publisher's callbacks are the only way saved, shared and tag-search results reach
        // this screen; a loaded tag becomes the pending tag and is inserted unless one already
        // was.
        PresenterDelegate presenter = new MomentPublisher(new MomentPublisher.PublishCallback() {
            @Override
            public void onMomentSaved(Moment moment, boolean success) {
                handleMomentSaved(moment, success);
            }

            @Override
            public void onMomentShared(boolean success, int errorCode, Moment moment) {
                handleShareResult(success, errorCode, moment);
            }

            @Override
            public void onGameTagLoaded(String tagId, String tagJson, String tagIcon) {
                mLastTagId = tagId;
                mLastTagJson = tagJson;
                mLastTagIcon = tagIcon;
                mHasLastTag = true;
                if (!mTagInserted) {
                    mTagInserted = true;
                    insertLastTag(true);
                }
            }
        });
        presenter.mUnbindJniOnPause = false;
        return presenter;
    }

    /** Handle the result of saving the moment locally */
    final void handleMomentSaved(Moment moment, boolean success) {
        // mSending is cleared first so any branch below leaves the screen able to post again.
        mSending = false;
        // After destruction only the shared picker is reset, so picked media do not leak into the
        // next compose screen.
        if (destroyed) {
            MediaPicker.getInstance().reset();
        } else if (!success) {
            ToastUtil.show(R.string.dynamic_send_failure);
            setTitleRightEnable(true);
            showWaitingDialog(false);
        } else if (!mIsExtShare && !mIsExtUrl && TextUtils.isEmpty(mForwardMomentId)) {
            // Inside a group the saved moment is submitted here and the group and activity are
            // recorded on the sns manager as the last used; otherwise the client id is returned
            // under "extra_clientid_add" for the caller to handle.
            if (mIsInsidePost) {
                ((MomentPublisher) getPresenter()).submitMoment(moment);
                getPresenter();
                String unionId = mUnionId;
                MomentPublisher.getSnsManager().lastUnionId = unionId;
                if (!TextUtils.isEmpty(mActivitiesId)) {
                    getPresenter();
                    String activitiesId = mActivitiesId;
                    MomentPublisher.getSnsManager().lastActivityId = activitiesId;
                }
                ToastUtil.show(R.string.more_social_msg_share_success);
                setResult(Activity.RESULT_OK, new Intent());
                finish();
            } else {
                if (!TextUtils.isEmpty(mGameId)) {
                    IggAgent.getInstance().onEvent("03010029");
                }
                MediaPicker.getInstance().reset();
                showWaitingDialog(false);
                Intent intent = new Intent();
                intent.putExtra("extra_clientid_add", moment.getClientId());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        } else {
            // Share, link and forward posts need the network now; mClientId is stored so
            // handleShareResult can match the callback to this moment.
            if (checkNetworkAvailable(false)) {
                mClientId = moment.getClientId();
                ((MomentPublisher) getPresenter()).submitMoment(moment);
            } else {
                ToastUtil.show(R.string.notice_tip_txt_network);
            }
            setTitleRightEnable(true);
        }
    }

    /** Remove a whole @mention when its trailing tab has been deleted */
    final void handleContentDeleted(String text, int position, String deletedText, int deletedCount) {
        // Runs for each pure deletion. An empty result clears all mentions. If the deleted text is
        // the tab that ends a mention, the text from the mention's '@' to the cursor is removed.
        // Example: "hi @Ann\t" loses its tab, so the call gets ("hi @Ann", 6, "\t", 1); end is 7,
        // atIndex 3, removeAtMember("Ann") succeeds, start stays 3 and the text becomes "hi ".
        if (TextUtils.isEmpty(text)) {
            if (mAtMembers != null) {
                mAtMembers.clear();
            }
        } else {
            // end is one past the cursor, clamped to the text length so the substrings below stay
            // in range.
            int end = position + 1;
            int length = text.length();
            if (end > length || end < 0) {
                end = length;
            }
            String head = text.substring(0, end);
            int atIndex = head.lastIndexOf("@");
            int tabIndex = head.lastIndexOf("\t");
            int headLength = head.length();
            boolean endsWithTopic;
            // A head ending in '#' is a topic tag rather than a mention, so neither branch below
            // removes anything.
            if (headLength > 1) {
                endsWithTopic = "#".equals(head.substring(headLength - 1, headLength));
            } else {
                endsWithTopic = false;
            }
            if ("\t".equals(deletedText) && atIndex != -1 && !endsWithTopic) {
                int start;
                // When the plain name after the last '@' matches no member, the name may itself
                // contain '@'. Example: "x @a@b" checks "b", fails, finds the space at 1, checks
                // "a@b" and, on success, starts at 2. The search stops at the last tab so it never
                // crosses an earlier mention.
                if (!removeAtMember(text.substring(atIndex + 1, end))) {
                    start = head.lastIndexOf(" ", atIndex);
                    if (start <= tabIndex) {
                        start = tabIndex;
                    }
                    if (start != -1 && removeAtMember(head.substring(start + 2, head.length()))) {
                        start++;
                    } else {
                        // With no match either way, the text from the last '@' is still removed.
                        start = atIndex;
                    }
                } else {
                    start = atIndex;
                }
                String before = text.substring(0, start);
                String after = text.substring(end, length);
                // setText drops all spans, so mention spans are rebuilt for the remaining members
                // before the text is set.
                if (mAtMembers != null && mAtMembers.size() > 0) {
                    Spannable spannable = SpanUtils.applyGroupAtMembers(this, before + after, mAtMembers,
                            (int) mContentEdit.getTextSize());
                    mContentEdit.setText(spannable);
                } else {
                    mContentEdit.setText(before + after);
                }
                String content = mContentEdit.getText().toString();
                // The tag markup is replaced once per tag and the mention and topic spans are
                // rebuilt over the new text, keeping tag styling in step with mTagNames.
                for (int i = 0; i < mTagIds.size(); i++) {
                    content = SpanUtils.replaceFirstTopicTag(content);
                }
                CharSequence spanContent = ChatTextHelper.buildMentionCharSequence(
                        AppUtil.getAppContext(mContentEdit.getContext()),
                        content, content.length(), mContentEdit.getMeasuredWidth(), mAtMembers);
                mContentEdit.setText(SpanUtils.applyTopicSpansToSequence(this, spanContent, mTagNames, mContentEdit, "\u2465"));
                mContentEdit.setSelection(mContentEdit.length());
            } else if (deletedText.indexOf("@") == 0 && deletedText.lastIndexOf("\t") == deletedText.length() - 1
                    && !endsWithTopic) {
                removeAtMember(deletedText.substring(1, deletedText.length() - 1));
            }
        }
    }

    /** Handle the result of sharing or forwarding the moment */
    final void handleShareResult(boolean success, int errorCode, Moment moment) {
        // Recorded before the guard so onDestroy can tell a finished share from an abandoned one
        // even after destruction.
        mSharedResult = success;
        // A null moment is accepted as a match; otherwise only the callback for the moment saved
        // as mClientId is handled.
        if (!destroyed && (moment == null || moment.getClientId().equals(mClientId))) {
            mSending = false;
            showWaitingDialog(false);
            if (success) {
                MediaPicker.getInstance().reset();
                // The toast follows the mode, checked in order: external share, then link, then
                // forward; only external share sets RESULT_OK.
                if (mIsExtShare) {
                    ToastUtil.show(R.string.moments_share_to_link_ok);
                    setResult(Activity.RESULT_OK);
                } else if (mIsExtUrl) {
                    ToastUtil.show(R.string.more_social_msg_share_success);
                } else if (!TextUtils.isEmpty(mForwardMomentId)) {
                    ToastUtil.show(R.string.announcement_succeed_txt);
                }
                getPresenter();
                String unionId = mUnionId;
                MomentPublisher.getSnsManager().lastUnionId = unionId;
                getPresenter();
                String postUnionId = mUnionId;
                MomentPublisher.getSnsManager().lastUnionId = postUnionId;
                if (!TextUtils.isEmpty(mActivitiesId)) {
                    getPresenter();
                    String activitiesId = mActivitiesId;
                    MomentPublisher.getSnsManager().lastActivityId = activitiesId;
                }
                finish();
            } else {
                // On failure the post button is re-enabled and the error code is shown as a toast,
                // leaving the draft in place.
                setTitleRightEnable(true);
                ErrorMessages.showErrorToast(errorCode);
            }
        }
    }

    /** Enable rewards once the content is long enough */
    final void checkRewardState() {
        // Does nothing unless rewards are enabled. The raw length is tested first; only text of
        // 200 or more characters has its tag markup replaced and is filtered, then counted again.
        // Example: 205 characters that include one tag may fall below 200 after replacement and
        // filtering, which sets state 0 and clears a chosen reward.
        String content = mContentEdit.getText().toString();
        getPresenter();
        if (MomentPublisher.isRewardEnabled()) {
            if (content.length() >= REWARD_TEXT_LENGTH) {
                for (int i = 0; i < mTagIds.size(); i++) {
                    content = SpanUtils.replaceFirstTopicTag(content);
                }
                if (TextFilterUtil.filter(content).length() >= REWARD_TEXT_LENGTH) {
                    // A chosen reward (state 2) is kept while the text stays long enough;
                    // otherwise the row becomes selectable (state 1).
                    if (mRewardState != 2) {
                        updateRewardState(1);
                    }
                } else {
                    updateRewardState(0);
                }
            } else {
                updateRewardState(0);
            }
        }
    }

    /**
     * Returns the panel, the bar and the content padding to their collapsed sizes after a link
     * card is closed.
     */
    final void resetBottomPanelHeight() {
        mSlidingLayout.setPanelHeight(mPanelHeightMin);
        mBottomBar.getLayoutParams().height = mPanelHeightMin;
        mContentLayout.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.moment_add_bar_height));
    }

    /** {@inheritDoc} */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only these seven values survive recreation; tags, mentions, activity data and the reward
        // choice are not saved here, and onCreate sets mRestored when it reads them back.
        super.onSaveInstanceState(outState);

        outState.putString("extrs_unionid", mUnionId);
        outState.putString("extrs_html_url", mHtmlUrl);
        outState.putString("extrs_content", mContent);
        outState.putString("extrs_video_path", mVideoPath);
        outState.putBoolean("extrs_is_first_sel_union", mFirstSelUnion);
        outState.putSerializable("extrs_near_info", mNearLocation);
        outState.putInt("extrs_video_length", mVideoLength);
    }

    /** {@inheritDoc} */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: extras are read, saved state overrides them, membership is checked, then
        // the layout is set before any view lookup or fragment work.
        super.onCreate(savedInstanceState);

        getPresenter();
        // Blacklisted users cannot post; the screen closes before any view is built.
        if (CoreModuleHolder.getInstance().getUserModule().isBlackListed()) {
            ToastUtil.show(R.string.blacklist_err_user);
            finish();
            return;
        }

        // Get input arguments
        Intent intent = getIntent();
        if (intent != null) {
            mActivitiesId = intent.getStringExtra("extrs_activitiesId");
            mActivitiesTitle = intent.getStringExtra("extrs_activities_title");
            mActivitiesBeginTime = intent.getLongExtra("extrs_activities_begintime", 0L);
            mIsExtUrl = intent.getBooleanExtra("extrs_isext_url", false);
            mIsExtShare = intent.getBooleanExtra("extrs_is_extshare", false);
            mIsFromMain = intent.getBooleanExtra("extrs_is_frommain", false);
            mIsInsidePost = intent.getBooleanExtra("extrs_is_insidepost", false);
            mHtmlBean = (HtmlBean) intent.getParcelableExtra("extrs_html_bean");
            mHtmlTitle = intent.getStringExtra("extrs_html_title");
            mImageArray = intent.getStringArrayExtra("extrs_img_array");

            isMineMoment = intent.getBooleanExtra("extrs_is_user_moment", false);
            mLiveJson = intent.getStringExtra("extrs_live_json");
            mNewsJson = intent.getStringExtra("extrs_news_json");
            mMomentType = intent.getIntExtra("extrs_moment_type", -1);
            mGameBelongId = intent.getLongExtra("flag_game_belong_id", -1L);
            mForwardMomentId = intent.getStringExtra("extrs_forward_momentid");
            mGameId = intent.getStringExtra("flag_game_id");
            mGameTag = intent.getStringExtra("flag_game_tag");
            mGameIcon = intent.getStringExtra("flag_game_icon");

            mUnionId = intent.getStringExtra("extrs_unionid");
            mHtmlUrl = intent.getStringExtra("extrs_html_url");
            mContent = intent.getStringExtra("extrs_content");
            mVideoPath = intent.getStringExtra("extrs_video_path");
            // If group is selected first
            mFirstSelUnion = intent.getBooleanExtra("extrs_is_first_sel_union", true);
        }

        // On recreation these saved values replace the intent values read above, and mRestored
        // keeps MediaPicker's current picks.
        if (savedInstanceState != null) {
            mUnionId = savedInstanceState.getString("extrs_unionid");
            mHtmlUrl = savedInstanceState.getString("extrs_html_url");
            mContent = savedInstanceState.getString("extrs_content");
            mVideoPath = savedInstanceState.getString("extrs_video_path");
            mFirstSelUnion = savedInstanceState.getBoolean("extrs_is_first_sel_union", true);
            mNearLocation = (NearLocationBean) savedInstanceState.getSerializable("extrs_near_info");
            mVideoLength = savedInstanceState.getInt("extrs_video_length");
            mRestored = true;
        }

        // With first selection on, the group must be known locally or the screen closes with a
        // not-a-member toast.
        if (mFirstSelUnion) {
            UnionInfo u = MomentUtils.getUnionById(mUnionId);
            if (u == null) {
                ToastUtil.show(R.string.moments_notgroupmember_txt_msg);
                finish();
                return;
            }
            mGroupName = u.getPcChatRoomName();
        }

        setContentView(R.layout.activity_moment_add);
        mFragmentManager = getSupportFragmentManager();

        getPresenter();
        mAccountInfo = MomentPublisher.getAccountInfo();
        mScreenWidth = ScreenUtil.getScreenWidth();
        mScreenHeight = ScreenUtil.getScreenHeight();
        mPanelHeightMin = getResources().getDimensionPixelSize(R.dimen.moment_add_panel_height_min);
        mPanelHeight = getResources().getDimensionPixelSize(R.dimen.moment_add_panel_height);

        // Needs mFragmentManager set on the line above, since it checks for an album fragment
        // restored by the fragment manager.
        initAlbumFragment();

        // region Find Views
        mRootView = findViewById(R.id.root_view);
        mScrollView = (RLScrollView) findViewById(R.id.edit_scrollView);
        mContentLayout = (LinearLayout) findViewById(R.id.content_ll);
        // Main content box
        mContentEdit = (EmojiconEditText) findViewById(R.id.chat_view_media_etit_message);
        mLocationImg = (ImageView) findViewById(R.id.dynamic_add_location_img);
        mLocationText = (TextView) findViewById(R.id.dynamic_add_location_txt);
        mLocationView = findViewById(R.id.dynamic_add_location_view);
        mLocationDeleteView = findViewById(R.id.rl_location_delete);
        mPhotoGridView = (NoScrollGridView) findViewById(R.id.dynamic_add_photo_gridview);
        mVideoShowLayout = findViewById(R.id.video_show_layout);
        mGameTagLayout =  findViewById(R.id.dynamic_gametag_layout);
        mGameAtLayout =  findViewById(R.id.dynamic_gameat_layout);
        mVideoShowDelImg = (ImageView) findViewById(R.id.video_show_del_img);
        mVideoShowImg = (ImageView) findViewById(R.id.video_show_img);
        mVideoShowPlayImg = (ImageView) findViewById(R.id.video_show_play_img);
        mVideoSizeText = (TextView) findViewById(R.id.video_size_txt);

        mGameTagImg = (ImageView) findViewById(R.id.dynamic_add_gametag_img);
        mGameAtImg = (ImageView) findViewById(R.id.dynamic_add_gameat_img);
        mGameAtLayout = findViewById(R.id.dynamic_gameat_layout);
        mGameTagNewImg = (ImageView) findViewById(R.id.gametag_new_img);
        mGameAtNewImg = (ImageView) findViewById(R.id.gameat_new_img);

        // bottom
        mBottomUrlImg = (ImageView) findViewById(R.id.dynamic_add_bottom_url_img);
        mBottomCameraImg = (ImageView) findViewById(R.id.dynamic_add_bottom_camera_img);
        mBottomVideoImg = (ImageView) findViewById(R.id.dynamic_add_bottom_video_img);
        mVideoLayout = findViewById(R.id.dynamic_video_layout);
        mVideoNewImg = (ImageView) findViewById(R.id.video_new_img);

        mUrlView = (MomentUrlView) findViewById(R.id.moment_add_urlView);
        mLiveView = (MomentLiveView) findViewById(R.id.moment_add_liveView);
        mNewsView = (MomentNewsView) findViewById(R.id.moment_add_newsView);
        mReferView = (MomentReferView) findViewById(R.id.moment_add_referView);

        mBottomBar = (LinearLayout) findViewById(R.id.bar_moment_add);

        mEmojiBtn = (ImageView) findViewById(R.id.btn_emoji);

        mSlidingLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);

        // rewards
        mRewardsLayout = findViewById(R.id.ll_rewards_view);
        mRewardsView = findViewById(R.id.dynamic_rewards_view);
        mRewardsImg = (ImageView) findViewById(R.id.dynamic_rewards_img);
        mRewardsText = (TextView) findViewById(R.id.dynamic_rewards_txt);
        mRewardsView.setOnClickListener(this);

        // ask
        mAskButton = (PressedImageButton) findViewById(R.id.btn_ask);
        mAskButton.setOnClickListener(this);

        findViewById(R.id.location_ll).setOnClickListener(this);

        // endregion

        updateRewardState(0);

        // A fresh screen starts with an empty picker; a restored one keeps what was picked before
        // recreation.
        if (!mRestored) {
            MediaPicker.getInstance().reset();
        }
        MediaPicker.getInstance().position = 1;

        // Set up views
        if (isMineMoment) {
            setTitle(R.string.discovery_txt_circle);
            // show game tag
            mGameTagLayout.setVisibility(View.VISIBLE);
            mGameAtLayout.setVisibility(View.VISIBLE);
            updateGameTagBadge();
        } else {
            setTitle(R.string.dynamic_update_dynamic);
            // Hide views like game tags for normal moments
            mGameTagLayout.setVisibility(View.GONE);
            mGameAtLayout.setVisibility(View.GONE);
        }

        updateGameAtBadge();

        findTitleTextById(R.string.btn_post);

        mPhotoAdapter = new SelectedPhotoAdapter(this);
        mPhotoGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mPhotoGridView.setAdapter(mPhotoAdapter);

        mVideoShowLayout.setVisibility(View.GONE);

        ViewUtil.expandTouchArea(mLocationView);
        // Caps the post text at 5000 characters.
        mContentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5000)});
        if (!TextUtils.isEmpty(mGroupName)) {
            mContentEdit.setHint(getString(R.string.moments_writedynamic_edt_hint,
                    mGroupName));
        } else {
            if (isMineMoment) {
                mContentEdit.setHint(getString(R.string.moments_friends_txt_posts));
            } else {
                mContentEdit.setHint(getString(R.string.moments_edit_txt_guide));
            }
        }

        // region Bind Listeners
        setBackClickListener(this);
        setTitleRightTextBtnClickListener(this);
        findViewById(R.id.rl_toolbar).setOnClickListener(this);

        mLocationDeleteView.setOnClickListener(this);
        mBottomCameraImg.setOnClickListener(this);
        mBottomVideoImg.setOnClickListener(this);
        mEmojiBtn.setOnClickListener(this);
        mGameTagImg.setOnClickListener(this);
        mGameAtImg.setOnClickListener(this);
        mVideoShowLayout.setOnClickListener(this);
        mVideoShowDelImg.setOnClickListener(this);
        mVideoShowPlayImg.setOnClickListener(this);

        mSlidingLayout.setEnableDragViewTouchEvents(true);

        mUrlView.setOnClickListener(this);
        // The keyboard opens 700 ms after start, except for external shares.
        if (!mIsExtShare) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mContentEdit.requestFocus();
                    KeyboardUtil.showSoftInput(mContentEdit);
                }
            }, 700L);
        }
        if (mNearLocation != null) {
            showLocation();
        }
        // After 200 ms the edit text is replaced by "#title#" and styled; loadInitialContent runs
        // earlier in onCreate, so this replaces any text it set.
        if (!TextUtils.isEmpty(mActivitiesId) && !TextUtils.isEmpty(mActivitiesTitle)) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    String keyword = "#" + mActivitiesTitle + "#";

                    String content = keyword;
                    mContentEdit.setText(content);
                    spannableContent = (Spannable) mContentEdit.getText();
                    SpanUtils.updateMomentActivitySpanNoClick(MomentAddActivity.this, spannableContent, keyword);
                    mContentEdit.setSelection(mContentEdit.length());
                }
            }, 200L);
        }

        // Adjusts the content padding so the text stays above the panel. Example with a 1920 px
        // screen: photo panel expanded pads 1066 px (5/9) and anchored 1152 px (3/5); collapsed
        // pads the panel height plus 15 dp.
        mSlidingLayout.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelExpanded(View panel) {
                if (mPanelType == TYPE_PHOTO) {
                    mContentLayout.setPadding(0, 0, 0, mScreenHeight * 5 / 9);
                }
            }

            @Override
            public void onPanelAnchored(View panel) {
                // When the emoji panel settles, the opening flag is cleared, the panel is marked
                // shown and the text scrolls to the bottom.
                if (mPanelType == TYPE_EMOJI) {
                    emojiOpening = false;
                    mEmojiShown = true;
                    scrollToBottom();
                }
                if (mPanelType == TYPE_PHOTO) {
                    mContentLayout.setPadding(0, 0, 0, mScreenHeight * 3 / 5);
                }
            }

            @Override
            public void onPanelCollapsed(View panel) {
                if (mPanelType == TYPE_PHOTO) {
                    mContentLayout.setPadding(0, 0, 0, mPanelHeight + ScreenUtil.dpToPx(15.0F));
                }
            }

            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            @Override
            public void onPanelHidden(View panel) {
                // This screen only anchors and collapses its panel, so it is never hidden.
            }
        });
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Keyboard height is the window height minus the visible bottom. Example:
                        // a 1920 px window with the visible frame ending at 1100 gives 820 px;
                        // equal values give 0.
                        Rect mVisibleRect = new Rect();
                        mContentEdit.getWindowVisibleDisplayFrame(mVisibleRect);
                        int visibleDisplayHeight = mVisibleRect.bottom;
                        int windowHeight = mContentEdit
                                .getRootView().getHeight();

                        float softKeyboardHeight = 0;
                        if (visibleDisplayHeight < windowHeight) {
                            softKeyboardHeight = windowHeight - visibleDisplayHeight;
                        }
                        if (mEmojiFragment != null) {
                            mEmojiFragment.onSoftKbChanged(softKeyboardHeight, mEmojiShown);
                        }
                        // A keyboard no taller than the collapsed bar counts as closed, and with
                        // no panel open and no emoji opening the panel collapses.
                        if (softKeyboardHeight <= mPanelHeightMin && mPanelType == TYPE_NONE && !emojiOpening) {
                            collapseBottomPanel();
                        }
                    }
                });
        mRootView.setOnClickListener(this);
        mBottomUrlImg.setOnClickListener(this);
        mLocationView.setOnClickListener(this);
        mContentEdit.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the emoji panel is open, the first tap in the edit closes it and reopens
                // the keyboard, and returns true so the edit does not handle that touch.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (mPanelType == TYPE_EMOJI) {
                        selectBottomButton(0);
                        mPanelType = TYPE_NONE;
                        // Collapse bar of emoji
                        collapseBottomPanel();
                        mContentEdit.requestFocus();
                        // Open keyboard
                        KeyboardUtil.showSoftInput(mContentEdit);
                        return true;
                    }
                }
                return false;
            }
        });
        mContentEdit.setOnClickListener(this);
        mContentEdit.addTextChangedListener(new TextWatcher() {
            private String mDeletedText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Snapshot of the text before each edit.
                mInputText = s.toString();
                // The removed text is kept only for pure deletions (after == 0); replacements and
                // insertions store an empty string.
                mDeletedText = after == 0 ? s.subSequence(start, start + count).toString() : "";
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only pure deletions go to handleContentDeleted, with the position one before the
                // deletion point.
                if (before > 0 && count == 0) {
                    handleContentDeleted(s.toString(), start - 1, mDeletedText, before);
                }
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Every edit refreshes the send button and re-evaluates the reward state.
                updateSendButton();
                checkRewardState();
            }
        });

        mPhotoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectBottomButton(0);
                collapseBottomPanel();
                // Tapping a picked photo opens the full album under request code 7, at the last
                // album position.
                SelectAlbumActivity.startAlbumFull(MomentAddActivity.this, 7, true, true,
                        9, mLastAlbumKey, mLastAlbumIndex, mLastAlbumOffset, true, true);
            }
        });
        mPhotoAdapter.deleteListener = new SelectedPhotoAdapter.OnPhotoDeleteListener() {
            @Override
            public void onPhotoRemoved(int position) {
                updateSendButton();
                updateAttachmentViews();
            }
        };
        mUrlView.setOnMomentUrlListener(new MomentUrlView.UrlListener() {
            @Override
            public void onClose() {
                // Closing the link card clears the URL, so the camera and video buttons return
                // through updateAttachmentViews.
                mHtmlUrl = null;
                resetBottomPanelHeight();
                updateAttachmentViews();
            }

            @Override
            public void onShow() {
                expandBottomPanel();
            }

            @Override
            public void onHide() {
                // A card that goes away takes an open emoji panel with it.
                if (mPanelType == TYPE_EMOJI) {
                    collapseBottomPanel();
                }
            }

            @Override
            public void onContentChanged() {
                // The card's page arrived, so the post may be sent.
                if (!isFinishing()) {
                    updateSendButton();
                }
            }

            @Override
            public void onLoadingClick() {
                // A tap on a loading card makes room for it only when photos are attached.
                if (mPhotoAdapter.getCount() > 0) {
                    KeyboardUtil.hideSoftInput(mContentEdit);
                    collapseBottomPanel();
                }
            }
        });

        // Only the emoji button takes part in bottom-button selection.
        mBottomButtons = new ImageView[1];
        mBottomButtons[0] = mEmojiBtn;
        // endregion

        mSending = false;

        // Runs after all views and listeners are bound, so the text it sets passes through the
        // TextWatcher and updates the send button.
        loadInitialContent();
    }

    /** Load initial content */
    private void loadInitialContent() {

        // URL of HTML
        if (!TextUtils.isEmpty(mHtmlUrl)) {
            // Do not show other URL-based views while mHtmlUrl is notEmpty
            mLiveView.setVisibility(View.GONE);
            // A link hides the live, refer and news cards whether or not it turns out to be a URL.
            mReferView.setVisibility(View.GONE);
            mNewsView.setVisibility(View.GONE);

            // A real URL, or a bean marked as a shared URL, puts the screen in link mode: photos
            // hidden, panel drag off and the album in mode 2.
            if (RegexUtil.isUrl(mHtmlUrl) || (mHtmlBean != null && mHtmlBean.isShareUrl == 1)) {
                mPhotoGridView.setVisibility(View.GONE);
                updateAttachmentViews();
                mSlidingLayout.setTouchEnabled(false);
                mAlbumFragment.selectMode = 2;

                mUrlView.autoShow = true;
                if (mHtmlBean != null) {
                    mUrlView.setHtml(mHtmlBean, mHtmlUrl);
                } else {
                    mUrlView.load(mHtmlUrl, mHtmlTitle);
                }
                mUrlView.clearFocus();
            } else {
                // Text that is not a URL is used as the post's initial text, replacing any content
                // extra.
                mContent = mHtmlUrl;
            }

        }
        // Live
        if (mMomentType == 10 || mMomentType == 9) {
            mUrlView.setVisibility(View.GONE);
            mLiveView.setVisibility(View.VISIBLE);
            mNewsView.setVisibility(View.GONE);
            mReferView.setVisibility(View.GONE);
            mPhotoGridView.setVisibility(View.GONE);
            updateAttachmentViews();
            mSlidingLayout.setTouchEnabled(false);
            mAlbumFragment.selectMode = 2;
            try {
                mLiveView.bindShare(mMomentType, mLiveJson, this);
            } catch (Exception e) {
            }
            mLiveView.clearFocus();
            expandBottomPanel();
        } else if (mMomentType == 12) {
            mUrlView.setVisibility(View.GONE);
            mLiveView.setVisibility(View.GONE);
            mNewsView.setVisibility(View.VISIBLE);
            mReferView.setVisibility(View.GONE);
            mPhotoGridView.setVisibility(View.GONE);
            updateAttachmentViews();
            mSlidingLayout.setTouchEnabled(false);
            mAlbumFragment.selectMode = 2;
            try {
                mNewsView.setData(mNewsJson);
            } catch (Exception e) {
            }

            mNewsView.clearFocus();
            expandBottomPanel();
        }

        // Content for bottom input box
        if (!TextUtils.isEmpty(mContent)) {
            mContentEdit.setText(mContent);
            mContentEdit.setSelection(mContentEdit.length());
        }
        // Pictures as initial input
        if (mImageArray != null && mImageArray.length > 0) {
            // Each image goes into the shared picker; unless the call came from main or an
            // external share, the full album then opens under request code 7.
            for (String img : mImageArray) {
                MediaPicker.getInstance().addImage(this, img, getString(R.string.dynamic_all_images));
            }
            if (!mIsFromMain && !mIsExtShare) {
                SelectAlbumActivity.startAlbumFull(this, 7, true, true, 9,
                        mLastAlbumKey, mLastAlbumIndex, mLastAlbumOffset, true, true);
            }
        }
        // Video as initial input
        setVideo(mVideoPath, mVideoLength);


        // Probably inserting the last tag assigned for sns
        if (isMineMoment) {
            String accountName = mAccountInfo.getUserName();
            // Game tag as pre-selected
            if (!TextUtils.isEmpty(mGameId)) {
                mLastTagId = mGameId;
                mLastTagJson = mGameTag;
                mLastTagIcon = mGameIcon;
                mHasLastTag = true;

                if (!mTagInserted) {
                    mTagInserted = true;
                    insertLastTag(true);
                }
            } else if (!TextUtils.isEmpty(mLiveJson)
                    || !TextUtils.isEmpty(mNewsJson)) {
                // The search is skipped for the one belong id excluded here; it asks for up to 20
                // tags with an empty keyword.
                if (mGameBelongId != 999999999L) {
                    MomentPublisher p = (MomentPublisher) getPresenter();
                    long gameBelongId = mGameBelongId;
                    CoreModuleHolder.getInstance().getSnsManager().searchGameTags("", 0L, 20, gameBelongId,
                            new GameTagsTask(p, p.getApiRecycler()));
                }
            } else {
                MingleConfig cfg = MingleConfig.getInstance();
                // Stored under keys ending in the account name; sendMoment writes them after each
                // post.
                mLastTagId = cfg.getString("add_moment_las_tag_id" + accountName, "");
                mLastTagJson = cfg.getString("add_moment_las_tag_json" + accountName, "");
                mLastTagIcon = cfg.getString("add_moment_las_tag_icon" + accountName, "");

                if (!TextUtils.isEmpty(mLastTagJson)) {
                    mHasLastTag = true;

                    // The stored tag is inserted now only if the post already has content;
                    // otherwise it waits until a photo, video or link adds some.
                    if (!mTagInserted && (!TextUtils.isEmpty(mHtmlUrl) || !TextUtils.isEmpty(mContent)
                            || (mImageArray != null && mImageArray.length > 0)
                            || FileUtils.existsByPath(mVideoPath)
                            || !TextUtils.isEmpty(mForwardMomentId))) {

                        mTagInserted = true;
                        insertLastTag(true);
                    }
                } else {
                    ((MomentPublisher) getPresenter()).fetchUserGameInfo(accountName);
                }
            }

        }



        // A forward shows exactly one card for the referenced moment, chosen in the order live,
        // news, link, then the plain reference card.
        if (!TextUtils.isEmpty(mForwardMomentId)) {
            mUrlView.setVisibility(View.GONE);
            mLiveView.setVisibility(View.GONE);
            mNewsView.setVisibility(View.GONE);
            mReferView.setVisibility(View.GONE);

            getPresenter();
            Moment momentRef = MomentPublisher.getSnsManager().momentDb
                    .getMomentFull(mForwardMomentId);
            if (momentRef != null) {
                if (!TextUtils.isEmpty(momentRef.getLiveObj())) {
                    mLiveView.setVisibility(View.VISIBLE);
                    expandBottomPanel();
                } else if (!TextUtils.isEmpty(momentRef.getNewsObj())) {
                    mNewsView.setVisibility(View.VISIBLE);
                    expandBottomPanel();
                } else if (!TextUtils.isEmpty(momentRef.getHtmlUrl())) {
                    mUrlView.setVisibility(View.VISIBLE);
                    expandBottomPanel();
                } else {
                    mReferView.setVisibility(View.VISIBLE);
                    expandBottomPanel();
                }
                mPhotoGridView.setVisibility(View.GONE);
                updateAttachmentViews();
                mSlidingLayout.setTouchEnabled(false);
                mAlbumFragment.selectMode = 2;
                // The reference card image comes from the first media item, else the video
                // thumbnail, else the avatar; a live, news or link moment binds its own card
                // instead and sets no image.
                try {
                    MomentReferView v = mReferView;
                    // Only the author's avatar is shown when the moment has no other media
                    boolean useAvatar = true;
                    String userName = momentRef.getUserName();
                    String imageUrl = "";
                    String nickName = "@" + momentRef.getNickName();
                    if (momentRef.medias.size() > 0) {
                        imageUrl = momentRef.medias.get(0).getUrlSmall();
                        useAvatar = false;
                    } else {
                        if (momentRef.isExistVideo()) {
                            imageUrl = momentRef.momentVideo.getThumburl();
                            useAvatar = false;
                        } else if (!TextUtils.isEmpty(momentRef.getLiveObj())) {
                            mLiveView.bindShare(momentRef.getType(),
                                    momentRef.getLiveObj(), this);
                            useAvatar = false;
                        } else if (!TextUtils.isEmpty(momentRef.getNewsObj())) {
                            mNewsView.setData(momentRef.getNewsObj());
                            useAvatar = false;
                        } else if (!TextUtils.isEmpty(momentRef.getHtmlUrl())) {
                            mUrlView.setHtml(momentRef.getHtmlBean(),
                                    momentRef.getHtmlUrl());
                            useAvatar = false;
                        } else {
                            imageUrl = momentRef.getHeadImgUrl();
                        }
                    }
                    int contentSize = (int) v.contentText.getTextSize();
                    // Mention spans are built first, the activity span is applied to them and the
                    // tags last; the card takes content.toString(), so the spans are not kept.
                    CharSequence content = SpanUtils.applyMomentTags(
                            MomentAddActivity.this, momentRef, SpanUtils.applyMomentActivitySpan(
                                    MomentAddActivity.this, momentRef,
                                    SpanUtils.applyMomentAtMentions(MomentAddActivity.this, 1, momentRef.getContent(),
                                            momentRef, contentSize)),
                            MingleConfig.getLanguageOrDefault());
                    if (useAvatar) {
                        v.avatarView.loadAvatar(userName, 3, imageUrl);
                    } else {
                        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
                        builder.cacheInMemory(true);
                        builder.cacheOnDisk(true);
                        DisplayImageOptions options = builder.bitmapConfig(Bitmap.Config.RGB_565).build();
                        ImageLoader.getInstance().displayImage(imageUrl, v.avatarView, options,
                                new SimpleImageLoadingListener());
                    }
                    v.titleText.setText(nickName);
                    if (!TextUtils.isEmpty(content)) {
                        v.contentText.setText(content.toString());
                    } else {
                        v.contentText.setText("");
                    }
                } catch (Exception e) {
                    // Any failure while filling the reference card hides that card and leaves the
                    // rest of the screen as set up.
                    mReferView.setVisibility(View.GONE);
                }
                mReferView.clearFocus();
            }
        }
    }

    /**
     * Reward visibility applies only to user moments with rewards enabled; a forward keeps the
     * row's space but hides it. State 0 disables the row, 2 shows it chosen, any other value shows
     * it selectable.
     */
    final void updateRewardState(int state) {
        getPresenter();
        if (MomentPublisher.isRewardEnabled() && isMineMoment) {
            mRewardState = state;
            if (!TextUtils.isEmpty(mForwardMomentId)) {
                mRewardsLayout.setVisibility(View.INVISIBLE);
            } else {
                mRewardsLayout.setVisibility(View.VISIBLE);
            }
            mLocationView.setVisibility(View.GONE);
            if (state == 0) {
                mRewardsView.setEnabled(false);
                mRewardsImg.setImageResource(R.drawable.ic_moment_posts_reward_gray);
                mRewardsText.setTextColor(getResources().getColor(R.color.moment_rewards_e));
            } else if (state == 2) {
                mRewardsView.setEnabled(true);
                mRewardsImg.setImageResource(R.drawable.ic_moment_posts_reward_click);
                mRewardsText.setTextColor(getResources().getColor(R.color.moment_rewards_s));
            } else {
                mRewardsView.setEnabled(true);
                mRewardsImg.setImageResource(R.drawable.ic_moment_posts_reward);
                mRewardsText.setTextColor(getResources().getColor(R.color.moment_rewards_d));
            }
        } else {
            mRewardsLayout.setVisibility(View.GONE);
            mLocationView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Used whenever a card occupies the attachment slot; the bar and panel take the full panel
     * height and the content gets 15 dp beyond it.
     */
    final void expandBottomPanel() {
        mSlidingLayout.setPanelHeight(mPanelHeight);
        mBottomBar.getLayoutParams().height = mPanelHeight;
        mContentLayout.setPadding(0, 0, 0, mPanelHeight + ScreenUtil.dpToPx(15.0F));
    }

    /** Update AttachMent views */
    final void updateAttachmentViews() {
        // Attachments exclude each other in this order: video, link, live/news/forward card,
        // photos. A video leaves only its own row, a link only the link button, a card none,
        // photos only the camera, and an empty post all three.
        if (!TextUtils.isEmpty(mVideoPath)) {
            mVideoLayout.setVisibility(View.VISIBLE);
            mBottomUrlImg.setVisibility(View.GONE);

            mBottomCameraImg.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(mHtmlUrl)) {
            mBottomUrlImg.setVisibility(View.VISIBLE);

            mBottomCameraImg.setVisibility(View.GONE);
            mVideoLayout.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(mLiveJson) || !TextUtils.isEmpty(mNewsJson)
                || !TextUtils.isEmpty(mForwardMomentId)) {
            mBottomUrlImg.setVisibility(View.GONE);
            mBottomCameraImg.setVisibility(View.GONE);
            mVideoLayout.setVisibility(View.GONE);
        } else {
            if (!mPhotoAdapter.isEmpty()) {
                mBottomCameraImg.setVisibility(View.VISIBLE);
                mBottomUrlImg.setVisibility(View.GONE);
                mVideoLayout.setVisibility(View.GONE);
            } else {
                mVideoLayout.setVisibility(View.VISIBLE);
                mBottomUrlImg.setVisibility(View.VISIBLE);
                mBottomCameraImg.setVisibility(View.VISIBLE);
            }

        }
    }

    /** Handle click of Submit button */
    @SuppressLint({"NewApi", "DefaultLocale"})
    private void sendMoment() {
        // The post button is disabled and mSending set before any work, so repeated taps cannot
        // start a second send.
        if (mSending) {
            return;
        }
        setTitleRightEnable(false);

        mSending = true;
        MingleConfig cfg = MingleConfig.getInstance();

        // The last tag assigned
        if (isMineMoment) {
            // The last tag with non-empty JSON, searched from the end, is stored for the account.
            // Example: three tags whose third JSON is empty store the second. With none, the
            // stored keys are removed.
            boolean hasLastTag = false;
            String mine = mAccountInfo.getUserName();
            int tagSize = mTagIds.size();
            if (tagSize > 0) {
                for (int i = tagSize; i > 0; i--) {
                    try {
                        if (!TextUtils.isEmpty(mTagJsons.get(i - 1))) {
                            cfg.putString2("add_moment_las_tag_id" + mine,
                                    mTagIds.get(i - 1));
                            cfg.putString2("add_moment_las_tag_json" + mine,
                                    mTagJsons.get(i - 1));
                            cfg.putString2("add_moment_las_tag_icon" + mine,
                                    mTagIcons.get(i - 1));
                            hasLastTag = true;
                            break;
                        }
                    } catch (Exception e) {
                    }
                }
            }
            if (!hasLastTag) {
                cfg.remove2("add_moment_las_tag_id" + mine);
                cfg.remove2("add_moment_las_tag_json" + mine);
                cfg.remove2("add_moment_las_tag_icon" + mine);
            }
            cfg.apply();
        }

        // Update preference of moment guide
        int uid = mAccountInfo.getAccountHelpInfo().getUserId();
        if (!cfg.getBoolean("guide_top_photo_" + uid, false)) {
            cfg.putBoolean2("guide_top_photo_" + uid, true);
            cfg.apply();
        }

        int photoCount = MediaPicker.getInstance().getCount();
        // A post needs at least one of text, a picked photo, a loaded link, a video, or a live or
        // news title; otherwise a toast is shown and the button state is refreshed.
        if (!TextUtils.isEmpty(mContentEdit.getText())
                || photoCount != 0
                || mUrlView.getmHtmlBean() != null
                || !TextUtils.isEmpty(mVideoPath)
                || mLiveView.hasTitle() || mNewsView.hasTitle()) {

            // Local posts are saved even offline, while shares, links and forwards need the
            // network; a network failure re-enables the button and clears mSending.
            if ((!mIsExtShare && !mIsExtUrl && TextUtils.isEmpty(mForwardMomentId)) || checkNetworkAvailable(false)) {

                if (!mIsExtShare && !mIsExtUrl && TextUtils.isEmpty(mForwardMomentId)) {
                    showProgress2(getString(R.string.dynamic_submit_sending), true, true);
                } else {
                    showProgress2(getString(R.string.dynamic_submit_sending), true, false);
                }
                MomentPublisher.PublishParams params = new MomentPublisher.PublishParams();

                params.hasGameTags = isMineMoment;
                params.content = mContentEdit.getText().toString();
                params.clientId = mClientId;

                params.unionId = mUnionId;
                params.forwardMomentId = mForwardMomentId;
                params.type = mMomentType;
                params.momentUrl = mUrlView.getUrl();
                params.htmlBean = mUrlView.getmHtmlBean();
                params.atUsers = mAtMembers;
                params.liveObj = mLiveJson;
                params.newsObj = mNewsJson;
                params.location = mNearLocation;
                params.viewPrice = mRewardType;
                // The tag and mention lists are handed over as the same list objects, so edits
                // made while the task runs reach the params.
                params.tagIds = mTagIds;
                params.tagNames = mTagNames;
                params.tagContents = mTagJsons;
                params.tagIcons = mTagIcons;
                params.activityId = mActivitiesId;
                params.activityKeyword = spannableContent;
                params.activityBeginTime = mActivitiesBeginTime;
                params.activityTitle = mActivitiesTitle;
                params.videoPath = mVideoPath;
                params.videoDuration = mVideoLength;

                MomentPublisher p = (MomentPublisher) getPresenter();
                // The task runs off the main thread; its outcome returns through
                // handleMomentSaved.
                ThreadManager.submit(new MomentSubmitTask(p, params));
            } else {
                mSending = false;
                setTitleRightEnable(true);
                ToastUtil.showNetworkError();
            }
        } else {
            mSending = false;
            updateSendButton();
            ToastUtil.show(R.string.dynamic_input_no_empty);
        }
    }

    /** Set video for content */
    private void setVideo(String path, int duration) {
        // Acts only on an existing file. Empty text gets the video placeholder text, which the
        // delete button strips later; the size label, attachment buttons and album mode follow,
        // and the thumbnail loads in a background task after a loading image.
        if (FileUtils.existsByPath(path)) {
            if (TextUtils.isEmpty(mContentEdit.getText().toString())) {
                mContentEdit.setText(R.string.moments_writepost_txt_video);
            }
            mContentEdit.setSelection(mContentEdit.length());
            mVideoPath = path;
            mVideoLength = duration;
            String fileSizeStr = FileStorage.formatSize(FileUtils.getFileSizeByPath(mVideoPath));
            mVideoSizeText.setText(fileSizeStr);
            mVideoShowLayout.setVisibility(View.VISIBLE);
            updateAttachmentViews();
            mSlidingLayout.setTouchEnabled(false);
            mAlbumFragment.selectMode = 2;

            // Display the snapshot
            MomentPublisher p = (MomentPublisher) getPresenter();
            ImageView imgView = mVideoShowImg;
            String videoPath = mVideoPath;
            imgView.setImageResource(R.drawable.image_loading);
            if (FileUtils.existsByPath(videoPath)) {
                Task.callInBackground(new VideoImageTask(p, videoPath, imgView));
            }
        }
    }

    /**
     * Scrolls 300 ms later, and only when there is text.
     */
    private void scrollToBottom() {
        if (!TextUtils.isEmpty(mContentEdit.getText().toString())) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mScrollView.fullScroll(View.FOCUS_DOWN);
                }
            }, 300L);
        }
    }

    /** {@inheritDoc} */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any request code with that bit set returns here before any handling.
        if ((0x10000 & requestCode) > 0) {
            return;
        }

        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                // 选择游戏标签
                case 66:
                    // Adds a picked tag at the cursor. Its list index is the number of tags before
                    // the cursor, which keeps the four lists in text order. Example: tags A and B
                    // with the cursor between them give pos 1, so the lists become A, new, B.
                    if (intent != null) {
                        String gameId = intent.getStringExtra("gametag.id");
                        String gameTag = intent.getStringExtra("gametag.content");
                        String gameJson = intent.getStringExtra("gametag.json");
                        String gameIcon = intent.getStringExtra("gametag.icon");
                        Boolean isAt = intent.getBooleanExtra("type_isclick", false);
                        StringBuilder sb = new StringBuilder(mContentEdit.getText().toString());
                        int cursorPoi = mContentEdit.getSelectionStart();
                        int pos = SpanUtils.countTopicTags(sb.substring(0, cursorPoi));

                        if (pos == 0 && (mTagIds.size() != 0)) {
                            mTagIds.add(0, gameId);
                            mTagNames.add(0, gameTag);
                            mTagJsons.add(0, gameJson);
                            mTagIcons.add(0, gameIcon);
                        } else if (pos < mTagIds.size()) {
                            mTagIds.add(pos, gameId);
                            mTagNames.add(pos, gameTag);
                            mTagJsons.add(pos, gameJson);
                            mTagIcons.add(pos, gameIcon);
                        } else {
                            mTagIds.add(gameId);
                            mTagNames.add(gameTag);
                            mTagJsons.add(gameJson);
                            mTagIcons.add(gameIcon);
                        }

                        String tagIn = "\t#" + gameTag + "#\t";
                        int lengthL = sb.length();
                        // With the cursor at the end the tag is appended; otherwise it is inserted
                        // at the cursor.
                        if (cursorPoi == lengthL) {
                            sb.append(tagIn);
                        } else if (cursorPoi == 1 && sb.length() != 1) {
                            sb.insert(cursorPoi, tagIn);
                        } else if (cursorPoi == 1) {
                            sb.insert(0, tagIn);
                        } else {
                            sb.insert(cursorPoi, tagIn);
                        }

                        // Tag markup is replaced once per tag and spans rebuilt, the same as in
                        // handleContentDeleted.
                        String content = sb.toString();
                        for (int i = 0; i < mTagIds.size(); i++) {
                            content = SpanUtils.replaceFirstTopicTag(content);
                        }
                        CharSequence spanContent = ChatTextHelper.buildMentionCharSequence(
                                AppUtil.getAppContext(mContentEdit.getContext()),
                                content, content.length(),
                                mContentEdit.getMeasuredWidth(), mAtMembers);
                        spanContent = SpanUtils.applyTopicSpansToSequence(MomentAddActivity.this,
                                spanContent, mTagNames, mContentEdit, "\u2465");
                        mContentEdit.setText(spanContent);
                        // When the picker was opened by typing, the character before the old
                        // cursor is deleted. Example: text "#" with the cursor at 1 becomes
                        // "#\t#X#\t", the typed '#' is removed, and the cursor lands after the
                        // tag.
                        if (isAt) {
                            mContentEdit.getText().delete(cursorPoi - 1, cursorPoi);
                            mContentEdit.setSelection(cursorPoi - 1 + tagIn.length());
                        } else {
                            mContentEdit.setSelection(cursorPoi + tagIn.length());
                        }
                    }
                    break;

                case 100:
                    mPhotoListChanged = false;
                    // The picker's pending path wins over the intent's "image_path" and is cleared
                    // so the next capture starts clean.
                    String path = MediaPicker.pendingCapturePath;
                    if (TextUtils.isEmpty(path)) {
                        path = intent.getStringExtra("image_path");
                    }
                    MediaPicker.pendingCapturePath = null;
                    if (!TextUtils.isEmpty(path) && FileUtils.existsByPath(path)) {
                        showWaitingDialog(true);
                        final String capturedPath = path;
                        // The add is posted back to the main thread, where the picker, adapter,
                        // send button and album list are updated together.
                        ThreadManager.submit(new Runnable() {
                            @Override
                            public void run() {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        showWaitingDialog(false);
                                        MediaPicker.getInstance().addImage(MomentAddActivity.this, capturedPath,
                                                getString(R.string.dynamic_all_images));
                                        mPhotoAdapter.notifyDataSetChanged();
                                        updateSendButton();
                                        mAlbumFragment.refreshImageList();
                                    }
                                });
                            }
                        });
                    }
                    // Clearing mPhotoListChanged makes the coming onResume skip its extra refresh
                    // once.
                    scrollToBottom();
                    break;
                case 7:
                    if (mAlbumFragment == null || mPhotoAdapter == null) {
                        break;
                    }
                    mAlbumFragment.refreshImageList();
                    mPhotoAdapter.notifyDataSetChanged();
                    // The adapter is refreshed now and again 500 ms later.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPhotoAdapter.notifyDataSetChanged();
                        }
                    }, 500L);
                    mPhotoListChanged = false;
                    // In album mode 2 a card holds the slot, so the panel is left as it is.
                    if (mAlbumFragment.selectMode != 2) {
                        collapseBottomPanel();
                    }
                    // Insert the last tag after adding a photo
                    if (isMineMoment && mAlbumFragment.getSelectedCount() > 0
                            && !mTagInserted) {
                        mTagInserted = true;
                        insertLastTag(true);
                    }

                    scrollToBottom();
                    break;
                case 8:
                    mPhotoListChanged = false;
                    mAlbumFragment.refreshImageList();
                    mPhotoAdapter.notifyDataSetChanged();
                    break;
                case 9:// select video
                    if (intent != null) {
                        setVideo(intent.getStringExtra(VideoPreviewActivity.pathKey),
                                intent.getIntExtra(VideoPreviewActivity.lengthKey, 0));
                        // Insert the last tag after video has been added
                        if (isMineMoment && !mTagInserted) {
                            mTagInserted = true;
                            insertLastTag(true);
                        }

                        scrollToBottom();
                    }
                    break;
                // The group picked in MomentSendActivity; with first selection now true, submit
                // sends instead of opening the picker again.
                case 1:
                    mFirstSelUnion = true;
                    // Update union info
                    mUnionId = intent.getStringExtra("extrs_union_id");
                    submit();

                    break;
                case 3:
                    if (intent != null) {
                        boolean isShow = intent.getBooleanExtra(
                                "extrs_result_location_isshow", true);
                        // The location result either replaces the chosen place or, when marked
                        // hidden, clears it.
                        if (isShow) {
                            mNearLocation = (NearLocationBean) intent
                                    .getSerializableExtra("extrs_result_location_info");
                            showLocation();
                        } else {
                            clearLocation();
                        }
                    }
                    break;
                case 77:// Select at to send new message
                    String contact_obj = intent.getStringExtra("at_user");
                    boolean atClick = intent.getBooleanExtra("at_isclick", false);
                    // The mention arrives as JSON; its display name is normalized before
                    // insertion, and at_isclick selects replacing the typed '@' over inserting a
                    // new mention.
                    if (!TextUtils.isEmpty(contact_obj)) {
                        Gson gson = new Gson();
                        GroupAtMemberBean mem = gson.fromJson(contact_obj,
                                GroupAtMemberBean.class);
                        if (mem != null) {
                            String displayName = mem.getDisplayName();
                            if (!TextUtils.isEmpty(displayName)) {
                                String name = ContactLookup.normalizeName(displayName);
                                mAtMembers.add(mem);

                                if (atClick) {
                                    ChatTextUtils.replaceAtMention(mContentEdit, name);
                                } else {
                                    ChatTextUtils.insertAtMention(mContentEdit, name);
                                }
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows the chosen place with the padding used for a selected location and shows the delete
     * control.
     */
    private void showLocation() {
        if (mNearLocation != null) {
            mLocationText.setText(mNearLocation.name);
            ViewCompat.setPaddingRelative(mLocationText, 0, 0,
                    (int) getResources().getDimension(R.dimen.moment_location_sel_right), 0);
            mLocationDeleteView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Restores the placeholder, gray icon and unselected padding, and drops the chosen place.
     */
    private void clearLocation() {
        mLocationText.setText(getString(R.string.libs_select_location));
        ViewCompat.setPaddingRelative(mLocationText, 0, 0,
                (int) getResources().getDimension(R.dimen.moment_location_nosel_right), 0);
        mLocationImg.setImageResource(R.drawable.ic_location_gray);
        mLocationDeleteView.setVisibility(View.GONE);
        mNearLocation = null;
    }

    // region Life Cycle
    @Override
    protected void onResume() {
        // Picked items whose files are gone are collected first and removed by path afterwards, so
        // the adapter's indexes do not shift during the scan.
        super.onResume();

        KeyboardUtil.hideSoftInput(mContentEdit);
        updateSendButton();
        // Clean up all items able not to display
        SelectedPhotoAdapter adapter = mPhotoAdapter;
        List<MediaItem> removePhotos = new ArrayList<MediaItem>();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            MediaItem item = SelectedPhotoAdapter.getPhotoItem(i);
            if (TextUtils.isEmpty(item.path) || !FileUtils.existsByPath(item.path)) {
                removePhotos.add(item);
            }
        }
        boolean refresh = false;
        if (removePhotos.size() > 0) {
            for (int i = 0; i < removePhotos.size(); i++) {
                MediaPicker.getInstance().removeByPath(removePhotos.get(i).path);
            }
            adapter.notifyDataSetChanged();
            refresh = true;
        }
        if (refresh) {
            mAlbumFragment.refreshImageList();
            mPhotoListChanged = false;
        }
        // Refreshes picked photos on ordinary resumes; a photo result clears mPhotoListChanged, so
        // that one resume skips this.
        if (mPhotoAdapter.getCount() > 0 && !mSending && mPhotoListChanged) {
            mPhotoAdapter.notifyDataSetChanged();
        }

        MediaPicker p = MediaPicker.getInstance();
        mLastAlbumKey = p.lastKey;
        mLastAlbumIndex = p.lastIndex;
        mLastAlbumOffset = p.lastOffset;
        if (!mPhotoListChanged) {
            mPhotoListChanged = true;
        }
        updateAttachmentViews();

        // In link mode the keyboard reopens 500 ms after resume unless a send is in flight or the
        // screen is gone.
        if (!TextUtils.isEmpty(mHtmlUrl)) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!mSending && !destroyed) {
                        mContentEdit.requestFocus();
                        KeyboardUtil.showSoftInput(mContentEdit);
                    }
                }
            }, 500L);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        KeyboardUtil.hideSoftInput(mContentEdit);
    }

    /** On destroying */
    @Override
    public void onDestroy() {
        // A share, link or forward that never succeeded has its saved moment data cleared under
        // its client id before destruction.
        if (!mSharedResult && (mIsExtShare || mIsExtUrl || !TextUtils.isEmpty(mForwardMomentId))) {
            if (!TextUtils.isEmpty(mClientId)) {
                getPresenter();
                MomentPublisher.clearMomentData(mClientId);
            }
        }

        super.onDestroy();

        ImageLoader.getInstance().clearMemoryCache();
    }

    // endregion Life Cycle

    // region Actions
    /** Cancel the edition */
    private void cancel() {
        // Leaves at once when there is no trimmed text, photo, video, link, live or news title;
        // otherwise a dialog asks before discarding.
        KeyboardUtil.hideSoftInput(mContentEdit);
        String text = mContentEdit.getText().toString().trim();
        int count = MediaPicker.getInstance().getCount();
        if (TextUtils.isEmpty(text)
                && (count <= 0)
                && TextUtils.isEmpty(mVideoPath)
                && (mUrlView == null || !mUrlView.hasHtml())
                && (mLiveView == null || !mLiveView.hasTitle())
                && (mNewsView == null || !mNewsView.hasTitle())
                ) {
            exit();
        } else {
            // Show a dialog to confirm cancel
            Dialog dialog = DialogUtils.createNoticeResDialog(this,
                    R.string.profile_edit_cancel_text, R.string.common_edit_btn_giveup,
                    R.string.common_edit_btn_goonedit, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            exit();
                        }
                    }, null);
            dialog.show();
        }
    }

    /**
     * Resets the shared picker before finishing so its items do not carry over to the next compose
     * screen.
     */
    private void exit() {
        MediaPicker.getInstance().reset();
        finish();
    }

    /**
     * With a group selected, a non-user moment whose group is unknown locally gets a group error
     * that depends on syncing state; otherwise the post is sent, after a confirmation when picked
     * media total 5 MiB or more. Example: three 2 MiB files make 6 MiB and show the dialog.
     */
    private void submit() {
        if (mFirstSelUnion) {
            IggAgent.getInstance().onEvent("03010035");
            if (!isMineMoment && MomentUtils.getUnionById(mUnionId) == null) {
                boolean isSyncing = ((MomentPublisher) getPresenter()).isSyncing;
                SpanUtils.showGroupError(MomentAddActivity.this, isSyncing);
            } else {
                // The size check applies to media picked with the picker's size check on, as
                // this screen's album does.
                if (!MediaPicker.getInstance().skipGifSizeCheck
                        && MediaPicker.getInstance().getCount() > 0) {
                    List<MediaItem> items = MediaPicker.getInstance().items;
                    if (items != null) {
                        long fileSize = 0L;
                        for (MediaItem item : items) {
                            fileSize = FileUtils.getFileSizeByPath(item.path) + fileSize;
                        }
                        if (fileSize >= 5 * 1024 * 1024) {
                            // Show a dialog to confirm sending large pictures
                            Dialog dialog = DialogUtils.createNoticeResDialog(this,
                                    R.string.gif_post_tips_txt, R.string.gif_post_tips1_btn,
                                    R.string.gif_post_tips2_btn, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            sendMoment();
                                        }
                                    }, null);
                            dialog.show();
                            return;
                        }
                    }
                }
                sendMoment();
            }
        } else {
            // Without a group, MomentSendActivity picks one under request code 1, and its result
            // calls submit again.
            IggAgent.getInstance().onEvent("03010036");
            MomentSendActivity.startForResult(MomentAddActivity.this, 1);
        }
    }
    // endregion Actions

    // region Events
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled: album mode 1 closes the album, mode 0 collapses
        // the panel, and any other mode asks to cancel the post.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (mAlbumFragment != null) {
                if (mAlbumFragment.selectMode == 1) {
                    mAlbumFragment.closeAlbum(false);
                    return false;
                } else if (mAlbumFragment.selectMode == 0) {
                    collapseBottomPanel();
                    return false;
                }
            }

            cancel();
        }
        return false;
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.rl_title_bar_back) {
            cancel();
            IggAgent.getInstance().onEvent("03013000");
        } else if (v.getId() == R.id.title_bar_right_txt_btn) {
            if (!TextUtils.isEmpty(mForwardMomentId)) {
                IggAgent.getInstance().onEvent("03010031");
            }

            // User moments skip the group picker by forcing first selection on.
            if (isMineMoment) {
                mFirstSelUnion = true;
            }
            IggAgent.getInstance().onEvent("03012000");
            // A chosen reward first shows the point dialog; the post is submitted from its
            // listener with the selected point, so this branch returns before the switch.
            if (mRewardState == 2) {
                PointSelector s = new PointSelector();
                PointSelector.PointSelectListener listener = new PointSelector.PointSelectListener() {
                    @Override
                    public void onPointSelected(int point) {
                        IggAgent.getInstance().onEvent("03010026");
                        mRewardType = point;
                        submit();
                    }
                };
                // Two selectors are used: s is bound to the six point views and is their click
                // listener, while resultSelector carries the listener that records the point and
                // submits; both go to the confirm listener.
                PointSelector resultSelector = new PointSelector();
                s.mContext = this;
                // region createDialog
                View root = View.inflate(this, R.layout.dialog_post_moment_reward, null);
                s.point1View = (TextView) root.findViewById(PointSelector.pointIds[0]);
                s.point2View = (TextView) root.findViewById(PointSelector.pointIds[1]);
                s.point3View = (TextView) root.findViewById(PointSelector.pointIds[2]);
                s.point4View = (TextView) root.findViewById(PointSelector.pointIds[3]);
                s.point5View = (TextView) root.findViewById(PointSelector.pointIds[4]);
                s.point6View = (TextView) root.findViewById(PointSelector.pointIds[5]);

                s.point1View.setText(PointSelector.pointValues[0]);
                s.point2View.setText(PointSelector.pointValues[1]);
                s.point3View.setText(PointSelector.pointValues[2]);
                s.point4View.setText(PointSelector.pointValues[3]);
                s.point5View.setText(PointSelector.pointValues[4]);
                s.point6View.setText(PointSelector.pointValues[5]);

                s.point1View.setOnClickListener(s);
                s.point2View.setOnClickListener(s);
                s.point3View.setOnClickListener(s);
                s.point4View.setOnClickListener(s);
                s.point5View.setOnClickListener(s);
                s.point6View.setOnClickListener(s);
                // endregion

                resultSelector.listener = listener;
                DialogInterface.OnClickListener okListener = new PointConfirmListener(
                        s, resultSelector);
                DialogInterface.OnClickListener cancelListener = new PointCancelListener(
                        s);
                Dialog dlg = DialogUtils.createCustomViewDialog(this,
                        R.string.circle_right_txt_setup, root,
                        R.string.btn_ok, R.string.btn_cancel, okListener,
                        cancelListener);
                s.confirmView = (TextView) dlg
                        .findViewById(R.id.dialog_btn_ok);
                // The confirm button starts disabled.
                s.confirmView.setEnabled(false);
                Window w = dlg.getWindow();
                // Clearing this flag lets the dialog's window work with the soft keyboard; the
                // dialog also ignores touches outside.
                w.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dlg.setCanceledOnTouchOutside(false);
                dlg.show();
                return;
            } else {
                submit();
            }
        }

        // The back and post buttons have no case here, so after the branches above they fall
        // through to the default.
        switch (v.getId()) {

            case R.id.root_view:
                KeyboardUtil.hideSoftInput(mContentEdit);
                break;
            case R.id.chat_view_media_etit_message:
                IggAgent.getInstance().onEvent("03014000");
                break;
            case R.id.btn_emoji:
                // The emoji button toggles: closing returns to the keyboard, opening hides it and
                // shows the emoji panel.
                if (mPanelType == TYPE_EMOJI) {
                    selectBottomButton(0);
                    mPanelType = TYPE_NONE;
                    // Collapse bar of emoji
                    collapseBottomPanel();
                    mContentEdit.requestFocus();
                    // Open keyboard
                    KeyboardUtil.showSoftInput(mContentEdit);
                } else {
                    // emojiOpening stops the layout listener from collapsing the panel while the
                    // keyboard closes. The first tap shows the panel at once; every tap also shows
                    // it again 400 ms later, after the keyboard is gone.
                    emojiOpening = true;
                    IggAgent.getInstance().onEvent("03015000");
                    KeyboardUtil.hideSoftInput(mContentEdit);
                    if (firstEmojiTap) {
                        selectBottomButton(R.id.btn_emoji);
                        showEmojiPanel();
                    }
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            selectBottomButton(R.id.btn_emoji);
                            showEmojiPanel();
                        }
                    }, 400L);
                }
                if (firstEmojiTap) {
                    firstEmojiTap = false;
                }
                break;
            case R.id.video_show_layout:
                SelectVideoPreviewActivity
                        .launch(this, -1, mVideoPath, mVideoLength, getString(R.string.btn_ok));
                break;
            case R.id.video_show_play_img:
                if (FloatWindowVoiceManager.isWindowShowing()) {
                    FloatWindowVoiceManager.removeWindow(this);
                }
                VideoUtils.playVideo(mVideoPath, this);
                break;
            case R.id.video_show_del_img:
                // Removing the video clears its path and thumbnail and strips the placeholder text
                // that setVideo added.
                mVideoPath = null;
                mVideoShowImg.setImageResource(R.drawable.image_loading);
                mVideoShowLayout.setVisibility(View.GONE);
                updateAttachmentViews();
                if (!TextUtils.isEmpty(mContentEdit.getText().toString())) {
                    mContentEdit.setText(mContentEdit.getText().toString().replace(getString(R.string.moments_writepost_txt_video), ""));
                }
                break;
            case R.id.moment_add_urlView:
                // Tapping a link card that has no page yet collapses the panel and hides the
                // keyboard.
                if (!mUrlView.hasHtml()) {
                    collapseBottomPanel();
                    KeyboardUtil.hideSoftInput(mContentEdit);
                }
                break;

            case R.id.dynamic_add_location_view:
                SelectNearLocationActivity.start(this, 3, mNearLocation);
                IggAgent.getInstance().onEvent("03020000");
                break;
            case R.id.rl_location_delete:
                clearLocation();
                break;
            case R.id.dynamic_rewards_view:

                // Clicks reach here only in states 1 and 2, since state 0 disables the view; each
                // click toggles between them.
                if (mRewardState == 2) {
                    updateRewardState(1);
                } else {
                    IggAgent.getInstance().onEvent("03010025");
                    updateRewardState(2);
                }
                break;
            case R.id.btn_ask: {
                Dialog dialog = DialogUtils.createResMessageDialog(MomentAddActivity.this, R.string.circle_right_txt_choice, R.string.btn_ok, null);
                dialog.show();
                break;
            }
            case R.id.dynamic_add_bottom_camera_img:
                selectBottomButton(0);
                collapseBottomPanel();
                // Open selected photos
                SelectAlbumActivity.startAlbumFull(this, 7, true, true, 9,
                        mLastAlbumKey, mLastAlbumIndex, mLastAlbumOffset, true, true);
                IggAgent.getInstance().onEvent("03016000");
                break;
            case R.id.dynamic_add_bottom_video_img:
                selectBottomButton(0);
                collapseBottomPanel();
                SelectVideoActivity
                        .startVideoSelectWithOptions(this, null, 9, false,
                                50L, true, "extrs_source_sns", false);
                IggAgent.getInstance().onEvent("03028000");

                if (MomentUtils.shouldSendVideoMoment()) {
                    MomentUtils.clearSendVideoFlag();
                    mVideoNewImg.setVisibility(View.GONE);
                }
                break;
            case R.id.dynamic_add_gameat_img:
                // At most 15 members can be mentioned.
                if (mAtMembers.size() >= 15) {
                    ToastUtil.show(R.string.wenet_mention_msg_fifteen);
                    return;
                }

                if (mGameAtNewImg.getVisibility() == View.VISIBLE) {
                    getPresenter();
                    MomentPublisher.blockSns(17000203L);
                    updateGameAtBadge();
                }
                // @成员
                String atJson = "";
                // Already mentioned user names go to the search screen as a JSON array, for
                // example ["a","b"], or an empty string when there are none.
                if (mAtMembers != null) {
                    List<String> atNames = new ArrayList<String>();
                    for (GroupAtMemberBean m : mAtMembers) {
                        atNames.add(m.userName);
                    }
                    if (atNames.size() > 0) {
                        Gson gson = new Gson();
                        atJson = gson.toJson(atNames);
                    }
                }
                IggAgent.getInstance().onEvent("03010039");
                ContactAtSearchActivity.startAtClick(this, atJson, true);
                break;
            case R.id.dynamic_add_gametag_img:
                // At most five tags, the same limit insertLastTag keeps.
                if (mTagIds.size() >= 5) {
                    ToastUtil.show(R.string.moments_tag_txt_five);
                    return;
                }

                if (mGameTagNewImg.getVisibility() == View.VISIBLE) {
                    getPresenter();
                    MomentPublisher.blockSns(17000300L);
                    updateGameTagBadge();
                }
                IggAgent.getInstance().onEvent("03010003");
                SearchTagsActivity.start(this, 66);
                break;
            case R.id.dynamic_add_bottom_url_img: {
                selectBottomButton(0);
                collapseBottomPanel();
                // A link still loading blocks entering another.
                if (mUrlView.loading) {
                    ToastUtil.show(R.string.msg_operating);
                } else {
                    KeyboardUtil.hideSoftInput(mContentEdit);
                    // The URL dialog is prefilled with the text when it is a well-formed URL,
                    // otherwise with the current link.
                    String url = mContentEdit.getText().toString();
                    if (!RegexUtil.isWellFormedUrl(url)) {
                        url = mHtmlUrl;
                    }

                    InputDialogs.InputListener listener = new InputDialogs.InputListener() {
                        @Override
                        public void onInput(String url) {
                            selectBottomButton(0);
                            // Only a different URL replaces the link: picked photos are dropped,
                            // since a link excludes them, and the new page loads.
                            if (TextUtils.isEmpty(mHtmlUrl) || !mHtmlUrl.equals(url)) {
                                MediaPicker.getInstance().reset();
                                mPhotoAdapter.notifyDataSetChanged();
                                mHtmlUrl = url;
                                mUrlView.load(url, null);
                                // Text that was exactly the URL is cleared, since the link card
                                // now shows it; in that case the pending tag is not inserted.
                                if (!TextUtils.isEmpty(mHtmlUrl) && mHtmlUrl.equals(mContentEdit.getText().toString())) {
                                    mContentEdit.setText("");
                                } else {
                                    // Insert the last tag after URL has been added into input
                                    if (isMineMoment && !mTagInserted) {
                                        mTagInserted = true;
                                        insertLastTag(true);
                                    }
                                }
                                collapseBottomPanel();
                                mSlidingLayout.setTouchEnabled(false);
                                updateAttachmentViews();
                            }
                        }

                        @Override
                        public void onClose() {
                            selectBottomButton(0);
                        }
                    };

                    String lastInput = CoreProvider.getInstance().getUrlStore().getLastUrl();
                    // The clipboard is offered only when there is nothing to prefill, on API 11
                    // and later, and only when it differs from the last clip offered, which
                    // the url store holds.
                    if (TextUtils.isEmpty(url) && DeviceUtil.isSdkAtLeast11()) {
                        try {
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            String pasteUrl = clipboard.getText().toString();
                            if (!TextUtils.isEmpty(pasteUrl)
                                    && RegexUtil.isWellFormedUrl(pasteUrl)
                                    && !pasteUrl.equals(lastInput)) {
                                CoreProvider.getInstance().getUrlStore().saveLastUrl(pasteUrl);
                                url = pasteUrl;
                            }
                        } catch (Exception | NoClassDefFoundError e) {
                            LogUtils.error("EnterUrlDialog", e.getMessage());
                        }
                    }

                    View root = View.inflate(this,
                            R.layout.layout_moment_url_dialog_content, null);
                    final EditText urlText = (EditText) root
                            .findViewById(R.id.dialogurl_content_edit);
                    final View errorView = root
                            .findViewById(R.id.dialogurl_error_view);
                    urlText.setText(url);
                    errorView.setVisibility(View.GONE);
                    urlText.addTextChangedListener(new InputTextWatcher(errorView));
                    if (!TextUtils.isEmpty(urlText.getText())) {
                        Selection.selectAll(urlText.getText());
                    } else {
                        urlText.setText("http://");
                        urlText.setSelection(urlText.getText().length());
                    }

                    Dialog dialog = DialogUtils.createCustomViewDialog(this, R.string.moments_link_input_txt,
                            root, R.string.btn_ok,
                            R.string.btn_cancel, new ConfirmClickListener(urlText, listener, errorView)
                            , new CancelClickListener(urlText, listener));
                    Window w = dialog.getWindow();
                    w.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    dialog.setOnKeyListener(new BackKeyListener(listener));

                    urlText.requestFocus();
                    KeyboardUtil.showSoftInput(urlText);
                    dialog.show();
                }
                IggAgent.getInstance().onEvent("03022000");
                break;
            }
            default:
                break;
        }
    }

    // endregion Events

    public final void selectBottomButton(int selId) {
        // Marks the button whose id equals selId and clears the rest; an id that no button has,
        // such as 0, clears all.
        for (ImageView v : mBottomButtons) {
            if (v.getId() == selId) {
                v.setSelected(true);
            } else {
                v.setSelected(false);
            }
        }
    }

    /**
     * Anchors the emoji panel at 0.53 of the layout with dragging off; 300 ms later the opening
     * flag clears and the edit regains focus.
     */
    public final void showEmojiPanel() {
        if (mSlidingLayout != null && !destroyed) {
            switchBottomFragment(1);
            float anchor = 0.53f;
            mSlidingLayout.setAnchorPoint(anchor);
            mSlidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
            mSlidingLayout.smoothSlideTo(anchor, 0);
            mSlidingLayout.setTouchEnabled(false);
            SystemEmojiFragment.ignoreFlag(600);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    emojiOpening = false;
                    mContentEdit.requestFocus();
                }
            }, 300L);
        }
    }

    /**
     * Refuses while a video file is attached; the panel anchors at 0.6 and the album fragment is
     * shown.
     */
    public final void showPhotoPanel() {
        if (mSlidingLayout != null && !destroyed && !FileUtils.existsByPath(mVideoPath)) {
            KeyboardUtil.hideSoftInput(mContentEdit);
            float anchor = 0.6f;
            mSlidingLayout.setAnchorPoint(anchor);
            mSlidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
            mSlidingLayout.smoothSlideTo(anchor, 0);
            switchBottomFragment(2);
        }
    }

    /**
     * Slides the panel back to 0 and marks it collapsed, then zeroes the edit's padding.
     */
    final void collapseBottomPanel() {
        if (mSlidingLayout != null) {
            mSlidingLayout.smoothSlideTo(0.0f, 0);
            mSlidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            int paddingLeft = 0;
            int paddingTop = 0;
            int paddingRight = 0;
            int paddingBottom = 0;
            ViewCompat.setPaddingRelative(mContentEdit, paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    /**
     * Walks all three tags: the wanted fragment is added under its tag if missing or shown if
     * present, and every other visible fragment is hidden. commitAllowingStateLoss keeps a late
     * call after state saving from throwing.
     */
    private Fragment switchBottomFragment(int panelType) {
        mFragmentManager = getSupportFragmentManager();
        String fragmentTag = TAG_NAMES[panelType];
        String[] arrTag = TAG_NAMES;
        BaseFragment f = null;
        for (int i = 0; i < 3; i++) {
            String tag = arrTag[i];
            Fragment ft = mFragmentManager.findFragmentByTag(tag);
            if (ft == null && fragmentTag.equals(tag)) {
                switch (panelType) {
                    case TYPE_EMOJI:
                        if (mEmojiFragment == null) {
                            mEmojiFragment = new SystemEmojiFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("sysemoji_flag", 1);
                            mEmojiFragment.setArguments(bundle);
                            mEmojiFragment.emojiListener = new SystemEmojiFragment.EmojiInsertListener() {

                                @Override
                                public void onClose() {
                                }

                                @Override
                                public void onEmojiconInserted(String emoji) {
                                    if (!destroyed) {
                                        int index = mContentEdit.getSelectionStart();
                                        Editable editable = mContentEdit.getText();
                                        // An invalid cursor, such as -1 when the edit has no
                                        // selection, appends the emoji at the end.
                                        if (index < 0 || index > editable.length()) {
                                            editable.append(emoji);
                                        } else {
                                            editable.insert(index, emoji);
                                        }
                                    }
                                }

                                @Override
                                public void onEmojiconDeleted() {
                                    // Deleting from the emoji panel sends a DEL key to the edit,
                                    // so mention removal runs through the TextWatcher as for typed
                                    // deletes.
                                    mContentEdit.onKeyDown(KeyEvent.KEYCODE_DEL,
                                            new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                                }
                            };
                        }
                        f = mEmojiFragment;
                        break;
                    case TYPE_PHOTO:
                        initAlbumFragment();
                        f = mAlbumFragment;
                        break;
                    default:
                        f = null;
                        break;
                }

                mFragmentManager.beginTransaction().add(R.id.fl_bottom, f, tag).commitAllowingStateLoss();
            } else if (ft != null && fragmentTag.equals(tag)) {
                mFragmentManager.beginTransaction().show(ft).commitAllowingStateLoss();
            } else if (ft != null && !fragmentTag.equals(tag) && !ft.isHidden()) {
                mFragmentManager.beginTransaction().hide(ft).commitAllowingStateLoss();
            }
        }

        mPanelType = panelType;
        return f;
    }

    /**
     * Enables the post button when there is a picked photo, trimmed text, a loaded link, a video,
     * or a live or news title; text of only spaces leaves it disabled.
     */
    final void updateSendButton() {
        if (MediaPicker.getInstance().getCount() == 0
                && TextUtils.isEmpty(mContentEdit.getText().toString().trim())
                && mUrlView.getmHtmlBean() == null
                && TextUtils.isEmpty(mVideoPath)
                && !mLiveView.hasTitle() && !mNewsView.hasTitle()) {
            setTitleRightEnable(false);
        } else {
            setTitleRightEnable(true);
        }
    }

    /**
     * Arguments are set only on a new fragment, since a restored one keeps its own. The listener
     * is attached every time because it is not saved with the fragment. A photo pick clears any
     * link, as photos and links exclude each other.
     */
    private void initAlbumFragment() {
        // Created and committed once, or taken over from saved state; later calls do nothing. The
        // first call comes from onCreate, before any state is saved.
        if (mAlbumFragment == null) {
            Fragment restoredAlbum = mFragmentManager.findFragmentByTag(TAG_NAMES[2]);
            mAlbumFragment = restoredAlbum != null ? (SelectAblumFragment) restoredAlbum : new SelectAblumFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("extrs_isshow_qualitytype", true);
            if (restoredAlbum == null) {
                mAlbumFragment.setArguments(bundle);
            }
            mAlbumFragment.listener = new SelectAblumFragment.SelectListener() {
                @Override
                public void onPhotoSelected(String path) {
                    mPhotoAdapter.notifyDataSetChanged();
                    updateSendButton();
                    updateAttachmentViews();
                    mHtmlUrl = null;
                    mUrlView.clear();
                    if (isMineMoment
                            && mAlbumFragment.getSelectedCount() > 0
                            && !mTagInserted) {
                        mTagInserted = true;
                        insertLastTag(true);
                    }
                }

                @Override
                public void onClose() {
                    collapseBottomPanel();
                    selectBottomButton(0);
                    updateSendButton();
                    mHtmlUrl = null;
                    if (!mIsExtUrl) {
                        mUrlView.clear();
                    }
                    updateAttachmentViews();
                }

                @Override
                public void onConfirm() {
                    if (mPhotoAdapter != null) {
                        mPhotoAdapter.notifyDataSetChanged();
                    }
                }
            };
            if (restoredAlbum == null) {
                mFragmentManager.beginTransaction().add(R.id.fl_bottom, mAlbumFragment, TAG_NAMES[2]).commit();
            }
        }
    }

    /**
     * Compares against each member's normalized nickname from the end of the list and removes only
     * the last match. Example: two "Ann" entries lose only the later one. An empty name removes
     * nothing.
     */
    final boolean removeAtMember(String name) {
        boolean result = false;
        if (TextUtils.isEmpty(name)) {
            return result;
        }

        if (mAtMembers != null) {
            for (int i = mAtMembers.size() - 1; i >= 0; --i) {
                if (name.equals(ContactLookup
                        .normalizeName(mAtMembers.get(i).nickName))) {
                    mAtMembers.remove(i);
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Drops all pending delayed runnables so none run against a finishing screen.
     */
    @Override
    protected final void onFinish() {
        super.onFinish();

        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The tag button's badge follows the blocked state of its sns id, which a click on the button
     * sets.
     */
    private void updateGameTagBadge() {
        getPresenter();
        boolean isRed = MomentPublisher.isSnsBlocked(17000300L);
        if (isRed) {
            mGameTagNewImg.setVisibility(View.VISIBLE);
        } else {
            mGameTagNewImg.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as the tag badge, for the @ button's own sns id.
     */
    private void updateGameAtBadge() {
        getPresenter();
        boolean isRed = MomentPublisher.isSnsBlocked(17000203L);
        if (isRed) {
            mGameAtNewImg.setVisibility(View.VISIBLE);
        } else {
            mGameAtNewImg.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the pending tag when fewer than five exist, reading the tag text for the current
     * language from the JSON's "content" array. All four lists get the tag before the text is
     * rebuilt with spans. insertEnd puts the cursor after the tag; false adds a newline before it
     * and leaves the cursor at the old end. Any exception, such as malformed JSON, is ignored.
     */
    final void insertLastTag(boolean insertEnd) {
        try {
            if (mTagIds.size() < 5 && !TextUtils.isEmpty(mLastTagJson)) {
                JsonArray content = new JsonParser().parse(mLastTagJson).getAsJsonObject().get("content").getAsJsonArray();
                String l = MingleConfig.getLanguageOrDefault();
                String id = mLastTagId;
                String nContent = SnsModule.pickLocalizedContent(content, l);
                String gameTag = nContent;
                String json = mLastTagJson;
                String icon = mLastTagIcon;
                StringBuilder sb = new StringBuilder(mContentEdit.getText().toString());
                int oldLen = sb.length();
                mTagIds.add(id);
                mTagNames.add(gameTag);
                mTagJsons.add(json);
                mTagIcons.add(icon);

                String tagIn = "\t#" + gameTag + "#\t";
                if (!insertEnd) {
                    tagIn = "\n" + tagIn;
                }

                String content2 = sb.append(tagIn).toString();
                for (int i = 0; i < mTagIds.size(); i++) {
                    content2 = SpanUtils.replaceFirstTopicTag(content2);
                }
                CharSequence spanContent = ChatTextHelper.buildMentionCharSequence(
                        AppUtil.getAppContext(mContentEdit.getContext()),
                        content2, content2.length(),
                        mContentEdit.getMeasuredWidth(), mAtMembers);
                spanContent = SpanUtils.applyTopicSpansToSequence(MomentAddActivity.this,
                        spanContent, mTagNames, mContentEdit, "\u2465");
                mContentEdit.setText(spanContent);

                if (insertEnd) {
                    mContentEdit.setSelection(oldLen + tagIn.length());
                } else {
                    mContentEdit.setSelection(oldLen);
                }
            }
        } catch (Exception e) {
        }
    }
}
