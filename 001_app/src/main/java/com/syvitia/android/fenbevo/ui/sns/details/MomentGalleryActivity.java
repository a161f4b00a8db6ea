/*
 * Shows a moment's photos full screen in a pager, with the author's avatar and name, a photo
 * counter plus description, and a comment bar fragment at the bottom. onCreate reads the intent
 * and builds the views and comment fragment in initViews. loadMoment then takes the moment from
 * the presenter's cache or asks the presenter to open it, and bindMoment fills the views once a
 * moment is there. The more button opens the share page for a result, whose req_type picks delete,
 * report or collect. Helper classes reach the page's state through the static accessors at the
 * end, and finishWithResult hands the changed, flag and removal state back to the caller.
 */
package com.syvitia.android.fenbevo.ui.sns.details;

import app.moment.ui.ReasonCodeMapper;
import app.analytics.event.ClientCommentEvent;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.ReportData;
import com.syvitia.android.fenbevo.ui.news.NewsCommentBottomFragment;
import com.syvitia.android.fenbevo.ui.sns.share.MomentShareActivity;
import com.syvitia.android.fenbevo.ui.widget.FlowLikeView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentPhoto;
import com.pelvobex.appres.base.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.widget.PressedImageButton;

import app.moment.ui.MomentGalleryListener;
import app.moment.ui.GalleryConfirmListener;
import app.moment.ui.GalleryMomentCallback;
import app.moment.ui.GalleryMomentMenuListener;
import app.moment.ui.GalleryItemClickListener;
import app.moment.media2.PhotoBrowseAdapter;
import app.sns.moment.MomentCollectionView;
import app.sns.moment.MomentActionPresenter;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.common.widget.toast.error.ErrorToast;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.util.NetworkUtils;
import app.resources.strings.CoreProvider;
import app.analytics.event.SnsUserEvent;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.app.framework.util.DialogUtils;
import app.ui.dialog2.ItemListAdapter;
import com.android.igg.rtl.RtlHelper;

import java.util.List;

import uk.co.senab.photoview.HackyViewPager;

public class MomentGalleryActivity extends BaseActivity<MomentCollectionView> implements ViewPager.OnPageChangeListener, View.OnClickListener {
    // intent key
    private static final String KEY_MOMENT_ID = "moment_id";
    private static final String KEY_IS_GAME_MANAGER = "extrs_is_game_manager";

    /**
     * launch stores its sourType argument under this key, so it is read back as startIndex.
     */
    private static final String KEY_START_INDEX = "start_index";
    private static final String EXT_TYPE = "is_recommend_flag";
    private static final String EXT_GAME_IDENTIFY = "extrs_is_game_identify";
    public PressedImageButton backButton;
    public TextView emptyView8;
    public AvatarImageView avatarView;
    public OfficeTextView titleNameView;
    public HackyViewPager photoPager;
    public TextView contentView;
    public FlowLikeView likeView;

    public String momentId;
    /**
     * Index of the first photo to show; out-of-range values leave the pager where it is and show
     * the counter for photo 0.
     */
    public int startIndex;
    public PhotoBrowseAdapter photoAdapter;
    /**
     * Read from the is_recommend_flag extra; it is mapped to a reason code for each analytics
     * event and passed to the share page.
     */
    public int sourceType;
    public Moment mMoment;
    public ForegroundColorSpan countSpan;
    private final static String EXTRS_FRAGMENTEXTRA = "result_is_liked";
    private final static String KEY_RESULT_MOMENT_ID = "extrs_moment_id";
    private final static String MOMENT_REQUEST_TYPE ="req_type";

    private final static int RESULT_REQUEST_TYPE =88;
    public boolean likedResult = false;
    public NewsCommentBottomFragment commentFragment;
    /**
     * Only when this is true, and the moment's author is not the current user, does the more menu
     * add the block item.
     */
    public boolean showBlock = false;
    /**
     * Milliseconds the page was visible, summed over each start/stop pair; it is reported on
     * destroy when above zero.
     */
    public long viewDuration = 0;
    public long startTime = 0;
    public boolean isGameManager = false;
    public boolean isGameIdentify;
    private static final String INTENT_EXTRA_MOMENT_FROM = "game_from_exflag";
    private static final String INTENT_EXTRA_MOMENT_REMOVE = "game_from_remove";
    public long gameFromFlag = 0;
    /**
     * Collection id passed to setLikeState, together with isGameIdentify, when the share page
     * returns req_type 5.
     */
    public long identifyId;
    public boolean gameFromRemove = false;


    /**
     * Starts the gallery for a result under request code resultType. sourType is stored under
     * start_index, so onCreate reads it as startIndex, the photo to open on, while type becomes
     * sourceType. Both overloads write the same five extras and differ only in whether the
     * activity or the fragment receives onActivityResult.
     */
    public static void launch(Activity act, int resultType, String momentId, int sourType, int type, boolean isGameManager, boolean isGameIdentify) {
        Intent intent = new Intent(act, MomentGalleryActivity.class);
        intent.putExtra(KEY_MOMENT_ID, momentId);
        intent.putExtra(KEY_START_INDEX, sourType);
        intent.putExtra(EXT_TYPE, type);
        intent.putExtra(KEY_IS_GAME_MANAGER, isGameManager);
        intent.putExtra(EXT_GAME_IDENTIFY, isGameIdentify);
        act.startActivityForResult(intent, resultType);
    }
    /**
     * Fragment variant; the result comes back to the fragment's onActivityResult.
     */
    public static void launch(Fragment f, int resultType, String momentId, int sourType, int type, boolean isGameManager, boolean isGameIdentify) {
        Intent intent = new Intent(f.getActivity(), MomentGalleryActivity.class);
        intent.putExtra(KEY_MOMENT_ID, momentId);
        intent.putExtra(KEY_START_INDEX, sourType);
        intent.putExtra(EXT_TYPE, type);
        intent.putExtra(KEY_IS_GAME_MANAGER, isGameManager);
        intent.putExtra(EXT_GAME_IDENTIFY, isGameIdentify);
        f.startActivityForResult(intent, resultType);
    }
    @Override
    public int getStatusBarColor() {
        return R.color.news_bg;
    }

    @Override
    public MomentCollectionView createPresenter() {
        // The presenter reports back through GalleryMomentCallback, which updates this page
        // through the static accessors below.
        return new MomentActionPresenter(new GalleryMomentCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_news_photo);

        momentId = getIntent().getStringExtra(KEY_MOMENT_ID);
        // Missing extras fall back to 0, 0 and false; a missing moment id is null.
        startIndex = getIntent().getIntExtra(KEY_START_INDEX, 0);
        sourceType = getIntent().getIntExtra(EXT_TYPE, 0);
        isGameManager = getIntent().getBooleanExtra(KEY_IS_GAME_MANAGER, false);
        // initViews must run first, because loadMoment hands the moment to commentFragment and
        // initViews creates it.
        initViews();
        loadMoment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Skipped when the moment never loaded or the page was never stopped, because viewDuration
        // only grows in onStop.
        if (mMoment != null && viewDuration > 0) {
            SnsUserEvent.report("view", mMoment.getUnionId(), mMoment.getMomentId(), viewDuration,
                    mMoment.getIGameId(), mMoment.getUserName(), ReasonCodeMapper.toReasonCode(sourceType));
        }
    }

    public final void loadMoment() {
        // The waiting indicator stays up until bindMoment runs and clears it.
        showWaiting(true);

        mMoment = getPresenter().getMomentById(momentId);
        // A cached moment is bound at once and a clickphoto event is reported with duration 0.
        // Otherwise the presenter is asked to open the moment by id, and the page waits for its
        // callback.
        if (mMoment != null) {
            commentFragment.setMoment(mMoment);
            bindMoment();
            SnsUserEvent.report("clickphoto", mMoment.getUnionId(), mMoment.getMomentId(), 0L,
                    mMoment.getIGameId(), mMoment.getUserName(), ReasonCodeMapper.toReasonCode(sourceType));
        } else {
            getPresenter().onMomentOpened(momentId);
        }
    }

    public final void initViews() {
        // 标题栏
        backButton = (PressedImageButton) findViewById(R.id.title_bar_back);
        avatarView = (AvatarImageView) findViewById(R.id.avatar_view);
        titleNameView = (OfficeTextView) findViewById(R.id.tv_title_name);
        photoPager = (HackyViewPager) findViewById(R.id.photo_pager);
        contentView = (TextView) findViewById(R.id.tv_content);
        emptyView8 = (TextView) findViewById(R.id.tv_empty);
        likeView = (FlowLikeView) findViewById(R.id.divergeView);
        // photo pager
        photoAdapter = new PhotoBrowseAdapter(this);
        photoPager.setAdapter(photoAdapter);
        photoPager.setOnPageChangeListener(this);
        ((ImageView) findViewById(R.id.iv_title_bar_right)).setImageResource(R.drawable.skin_ic_titlebar_more);
        findViewById(R.id.title_bar_right_btn).setOnClickListener(this);
        countSpan = new ForegroundColorSpan(getResources().getColor(R.color.news_gallery_total_count));

        // comment bottom fragment
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The comment bar gets the same moment id and game-manager flag and sends its actions
        // through MomentGalleryListener. commitAllowingStateLoss lets the add go through even
        // after the state has been saved.
        commentFragment = NewsCommentBottomFragment.newInstance(momentId, true, isGameManager);
        commentFragment.setCommentListener(new MomentGalleryListener(this));
        ft.add(R.id.fl_bottom_comment, commentFragment, NewsCommentBottomFragment.class.getSimpleName());
        ft.commitAllowingStateLoss();

        backButton.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        // Lets long descriptions scroll inside the content view.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    public final void bindMoment() {
        showWaiting(false);
        emptyView8.setVisibility(View.GONE);
        // The header is filled before the photo check, so it is set even when the moment has no
        // photos and the page closes.
        avatarView.loadAvatar(mMoment.getUserName(), 3, mMoment.getHeadImgUrl());
        titleNameView.setText(mMoment.getNickName());
        List<MomentPhoto> photos = mMoment.mPhotoItems;
        // A moment with no photos shows a toast and closes the page with an OK result.
        if (photos == null || photos.isEmpty()) {
            ToastUtil.show(R.string.moment_not_exist);
            finishWithResult();
            return;
        }
        photoAdapter.setPhotos(mMoment.mPhotoItems);
        // Example: with 3 photos, startIndex 2 moves the pager to the third photo and shows
        // counter 3 of 3. startIndex 5 leaves the pager on its first page and shows counter 1 of
        // 3.
        if (startIndex < mMoment.mPhotoItems.size() && startIndex >= 0) {
            photoPager.setCurrentItem(startIndex);
            updateCounter(startIndex);
        } else {
            updateCounter(0);
        }

        // Loads the collections, so the moment's collected state and collection id come back.
        getPresenter().removeCollection(mMoment);
    }

    public final void updateCounter(int idx) {
        // The counter is one-based: idx 0 of 4 photos passes 1 and 4, which RtlHelper formats with
        // countSpan applied.
        Spannable spanCounter = RtlHelper.applySpansToInts(idx + 1, photoAdapter.getCount(), null, countSpan);
        SpannableStringBuilder spanDesc = new SpannableStringBuilder(spanCounter);
        // The photo's description follows two spaces. idx must be a valid index into the adapter's
        // photos, which holds for bindMoment's checked index and the pager's selected position.
        spanDesc.append("  ").append(photoAdapter.getPhotos().get(idx).getDesc());
        contentView.setText(spanDesc);
    }


    /**
     * 菜单
     *
     */
    public final void showMoreMenu(final Moment moment) {
        // Network is checked before the moment, so an offline user gets the error toast even when
        // moment is null.
        if (!NetworkUtils.isConnected(this)) {
            ErrorToast.showNetworkError();
            return;
        }
        if (moment == null) {
            return;
        }

        String topStr = getString(R.string.cha_set_btn_top_chat);
        // Flag bit 128 switches the top label and bit 64 the best label; both booleans are also
        // handed to GalleryMomentMenuListener together with the moment.
        boolean isTop = ValueUtils.hasFlag(moment.getIExtFlag(), 128L);
        if (isTop) {
            topStr = getString(R.string.recent_chat_txt_not_on_top);
        }
        String bestStr = getString(R.string.moments_group_txt_best);
        final boolean isBest = ValueUtils.hasFlag(moment.getIExtFlag(), 64L);
        if (isBest) {
            bestStr = getString(R.string.moments_best_txt_cancel);
        }
        String blockStr = getString(R.string.sns_txt_block);
        String[] menu = new String[]{
                getString(R.string.group_members_txt_remove),
                topStr,
                bestStr,
        };
        String[] newsNenuBlock = new String[]{
                getString(R.string.group_members_txt_remove),
                topStr,
                bestStr,
                blockStr,
        };
        // 获取用户信息
        AccountInfo userInfo = getPresenter().getAccountInfo();
        String userName = "";
        // With no account the name stays empty, so the author check treats every author with a
        // non-empty name as another user.
        if (userInfo != null) {
            userName = userInfo.getUserName();
        }
        if (showBlock && !moment.getUserName().equals(userName)) {
            menu = newsNenuBlock;
        }

        // The dialog shows three items, or four when block is added; the chosen item is handled by
        // GalleryMomentMenuListener.
        android.app.Dialog dialog = DialogUtils.createListDialog(MomentGalleryActivity.this, null, new ItemListAdapter(MomentGalleryActivity.this, menu),
                new GalleryMomentMenuListener(this, moment, isTop, isBest));
        dialog.show();

    }
    /**
     * 分享动态
     */
    public final void shareMoment(Moment item) {
        // A null moment only shows a toast. Otherwise the share page opens in mode 1 under request
        // code 88, and its choice comes back to onActivityResult.
        if (item == null) {
            ToastUtil.show(R.string.wenet_forward_msg_defalut);
        } else {
            MomentShareActivity.startMomentShareFromSource(this, item, 1, sourceType, RESULT_REQUEST_TYPE);
        }
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the counter and description in step with the visible photo.
        updateCounter(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 确认删除动态
     */
    public final void confirmDelete() {
        // Only the yes button has a listener, GalleryConfirmListener; cancel gets none.
        DialogUtils.createConfirmDialog(this, R.string.dynamic_delete_content,
                R.string.btn_yes, R.string.btn_cancel, new GalleryConfirmListener(this), null).show();
    }

    /**
     * 显示举报菜单
     */
    public final void reportMoment() {
        // Stops with a tip toast once the friend module says no more reports can be made today.
        if (!CoreProvider.getInstance().getFriendModule().canReportToday()) {
            ToastUtil.show(R.string.report_tip);
            return;
        }
        // ReportData built with type 2 supplies the reason titles and their type ids; the picked
        // item goes to GalleryItemClickListener.
        ReportData reportData = new ReportData(this, 2);

        android.app.Dialog dialog = DialogUtils.createListDialog(this, null, new ItemListAdapter(this, reportData.strArrTitle, reportData.typeIds), new GalleryItemClickListener(this));
        dialog.show();
    }

    public final void finishWithResult() {
        // Always returns RESULT_OK, carrying the changed state, the moment id, the flag value and
        // the removal state.
        Intent data = new Intent();
        data.putExtra(EXTRS_FRAGMENTEXTRA, likedResult);
        data.putExtra(KEY_RESULT_MOMENT_ID, momentId);
        data.putExtra(INTENT_EXTRA_MOMENT_FROM, gameFromFlag);
        data.putExtra(INTENT_EXTRA_MOMENT_REMOVE, gameFromRemove);
        setResult(RESULT_OK, data);
        finish();
    }

    public final void goBack() {
        // The first back press closes an open comment bar; only a later press leaves the page.
        if (commentFragment != null && commentFragment.isCommentBarShowing()) {
            commentFragment.hideCommentBar();
        } else {
            finishWithResult();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event of a press is handled here; repeats from a held key go to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            goBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are acted on; a missing req_type reads as 0 and does nothing.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == RESULT_REQUEST_TYPE) {
                    // action chosen on the share page: 2 delete, 4 report, 5 remove
                    int reqType = data.getIntExtra(MOMENT_REQUEST_TYPE, 0);
                    if (reqType == 2) {
                        confirmDelete();
                    } else if (reqType == 4) {
                        reportMoment();
                    } else if (reqType == 5){
                        // req_type 5 is the share page's collect item: collect, or remove the collection by its id.
                        getPresenter().setLikeState(momentId, isGameIdentify, identifyId);
                    }
                } else if (requestCode == 101) {
                    // Request code 101 with a non-empty extrs_forward_momentid extra reports a
                    // forward comment event, but only once the moment has loaded.
                    if (!TextUtils.isEmpty(data.getStringExtra("extrs_forward_momentid"))) {
                        if (mMoment!=null){
                            ClientCommentEvent.reportClientComment("create", "forward",
                                    mMoment.getUnionId(),
                                    mMoment.getMomentId(),
                                    mMoment.getIGameId(),
                                    mMoment.getUserName(), ReasonCodeMapper.toReasonCode(sourceType),mMoment.getPllTagId(),mMoment.getTagActivitIds()
                                   , mMoment.getIAuthorFollowed());


                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back:
                finishWithResult();
                break;
            case R.id.avatar_view:
                ProfileRouter.openProfile(this, mMoment.getUserName(), 125, "");
                break;
            case R.id.title_bar_right_btn:
                // The more button opens the share page in mode 2, unlike shareMoment's mode 1;
                // both return under request code 88.
                MomentShareActivity.startMomentShareFromSource(this, mMoment, 2, sourceType, RESULT_REQUEST_TYPE);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Marks when the page became visible; onStop adds the time since then to viewDuration.
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        long stopTime = System.currentTimeMillis();
        // A stop time that is not after the start time, such as after a clock change, adds
        // nothing.
        if (startTime < stopTime) {
            viewDuration += (stopTime - startTime);
        }
    }

    public static Moment getMoment(MomentGalleryActivity owner) {
        return owner.mMoment;
    }

    public static String getMomentId(MomentGalleryActivity owner) {
        return owner.momentId;
    }

    public static void setMoment(MomentGalleryActivity owner, Moment value) {
        owner.mMoment = value;
    }

    // GalleryMomentCallback reads and writes the page's state through these.

    /** Whether the page is on its way out (after a delete), so late results are not shown. */
    public static boolean isDeleting(MomentGalleryActivity owner) {
        // True whenever the activity is finishing, whatever the reason.
        return owner.isFinishing();
    }

    public static void setCollectMoment(MomentGalleryActivity owner, boolean collected) {
        // The collected state is kept in isGameIdentify, which is passed to setLikeState when the
        // share page's collect item comes back.
        owner.isGameIdentify = collected;
    }

    public static boolean isCollected(MomentGalleryActivity owner) {
        return owner.isGameIdentify;
    }

    public static void setCollectionId(MomentGalleryActivity owner, long collectionId) {
        // Stored in identifyId and passed to setLikeState together with the collected state.
        owner.identifyId = collectionId;
    }

    /** The moment's top/best flags (128/64), handed back as game_from_exflag. */
    public static long getStatusFlag(MomentGalleryActivity owner) {
        return owner.gameFromFlag;
    }

    public static void setStatusFlag(MomentGalleryActivity owner, long flag) {
        owner.gameFromFlag = flag;
    }

    /** Set when the moment left the game list; handed back as game_from_remove. */
    public static void setRefreshNeeded(MomentGalleryActivity owner, boolean removed) {
        owner.gameFromRemove = removed;
    }

    public static void finishWithResult(MomentGalleryActivity owner) {
        owner.finishWithResult();
    }

    /** The comment bar that shows the loaded moment. */
    public static NewsCommentBottomFragment getMomentPresenter(MomentGalleryActivity owner) {
        return owner.commentFragment;
    }

    public static void refreshView(MomentGalleryActivity owner) {
        // Rebinds every view from mMoment, so setMoment must be called first when the moment
        // changes.
        owner.bindMoment();
    }

    public static int getMomentType(MomentGalleryActivity owner) {
        // Returns sourceType, the same value that getReferType returns.
        return owner.sourceType;
    }

    /** Shown when the moment is gone (codes 211 and -430). */
    public static TextView getBottomCommentBar(MomentGalleryActivity owner) {
        // Returns the tv_empty view, which bindMoment hides.
        return owner.emptyView8;
    }

    // MomentGalleryListener (the comment bar's actions) reaches the page through these.

    /** Reloads the shown moment; the bar always passes the current one. */
    public static void loadMoment(MomentGalleryActivity owner, Moment moment) {
        // Looks the moment up again by momentId through the presenter.
        owner.loadMoment();
    }

    public static void shareMoment(MomentGalleryActivity owner, Moment moment) {
        owner.shareMoment(moment);
    }

    /** Marks the moment as changed here; handed back as result_is_liked. */
    public static void setChanged(MomentGalleryActivity owner, boolean changed) {
        owner.likedResult = changed;
    }

    public static int getReferType(MomentGalleryActivity owner) {
        return owner.sourceType;
    }

    /** The flowing icons shown over the photos when the moment is liked or awarded. */
    public static FlowLikeView getAwardView(MomentGalleryActivity owner) {
        return owner.likeView;
    }
}

