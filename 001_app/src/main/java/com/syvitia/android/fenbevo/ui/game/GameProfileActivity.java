/*
 * Shows one game's detail page and lets the user follow or unfollow the game, open its download,
 * and jump to related news, gifts, posts, live streams and groups. onCreate reads the game id,
 * name, avatar and follow flag from saved state or the intent, binds views, shows the name and
 * avatar at once, and calls autoRefresh. The refresh handler asks the presenter to load the
 * profile. The callback built in createPresenter then chains the next loads: a successful profile
 * load triggers loadInformation and loadSimpleGameInfo, and every information result triggers
 * loadEvaluations. A scroll listener collapses or restores the header and pages in more
 * evaluations. followFlag records the user's latest follow choice, is reapplied over server data
 * on refresh, and goes back to the caller in back().
 */
package com.syvitia.android.fenbevo.ui.game;

import app.analytics2.IGGAgent;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.gamedetail.GameEvaluationAdapter;
import com.syvitia.android.fenbevo.gamedetail.GameImgAdapter;
import com.syvitia.android.fenbevo.gamedetail.GameImgItem;
import com.syvitia.android.fenbevo.model.SelectGameBean;
import com.syvitia.android.fenbevo.ui.game.contract.GameDetailContract;
import com.syvitia.android.fenbevo.ui.game.contract.impl.EmptyGameDetailCallback;
import com.syvitia.android.fenbevo.ui.game.contract.impl.GameDetailPresenter;
import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaGameGiftListActivity;
import com.syvitia.android.fenbevo.ui.moment.TimeLineActivity;
import com.syvitia.android.fenbevo.ui.news.NewsGameActivity;
import com.syvitia.android.fenbevo.ui.news.NewsRouter;
import com.syvitia.android.fenbevo.ui.profile.SelectGameDialog;
import com.syvitia.android.fenbevo.ui.union.GroupsByGameActivity;
import com.syvitia.android.fenbevo.ui.widget.FixedHeightListView;
import com.syvitia.android.im.core.model.GBCGamePkgInfo;
import com.syvitia.android.im.core.model.GBCSimpleGameInfo;
import com.syvitia.android.im.core.model.GameDetailInfo;
import com.syvitia.android.im.core.model.GameEvaluation;
import com.syvitia.android.im.core.model.GameVideoInfo;
import com.syvitia.android.im.core.model.InformationObject;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PullRefreshHelper;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.app.live.broadcast.LiveImageHelper;
import com.syvitia.app.live.ui.main.tab.LiveListForTagActivity;
import com.syvitia.im.core.dao.model.SelectGameDetail;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.ScreenUtil;
import com.syvitia.widget.ExpandableTextView;
import com.syvitia.widget.PressedImageButton;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.OnSlideListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏详情
 */
public class GameProfileActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The views from here down to coverLayout are bound once in onCreate with findViewById. The
     * presenter callbacks and the scroll listener then update them.
     */
    View snsLayout;
    TextView snsCountTxt;
    TextView snsTitleTxt;
    TextView giftCountTxt;
    TextView giftTitleTxt;
    View giftLayout;
    View columnLayout;
    NestedScrollView rootScrollView;
    View contentView;
    ExpandableTextView gameIntroTxt;
    AvatarImageView gameImg;
    TextView gameNameTxt;
    TextView gameContentTxt;
    View coverBlurView;
    ImageView gameCoverImg;
    private final String TAG = GameProfileActivity.class.getSimpleName();

    /** request code */
    private final int initialCode = 1;

    /**
     * Inflater created in onCreate and used to build each news row in onInformationLoaded.
     */
    LayoutInflater inflater;
    /**
     * Transparent-color image options for news thumbnails, built in onCreate.
     * coverPlaceholderOptions is separate: it is created lazily on the first successful profile
     * load and reused for the banner and icon cover.
     */
    DisplayImageOptions coverOptions;
    DisplayImageOptions coverPlaceholderOptions;
    RecyclerView imgsRecyclerView;
    /**
     * Gallery adapter. onProfileLoaded fills it with a combined list of video items followed by
     * screenshot items.
     */
    GameImgAdapter imgsAdapter;
    LinearLayout newsListLayout;
    View newsTitleLayout;

    private TextView newMoreTxt;
    private FixedHeightListView evaluationListView;

    /**
     * Holds the evaluation rows. onEvaluationsLoaded replaces its data on a refresh and appends on
     * later pages. Its like listener forwards votes to the presenter.
     */
    GameEvaluationAdapter evaluationAdapter;

    private View evaluationLayout;
    private View evaluationTitleLayout;
    private TextView evaluationIntegralTxt;
    TextView evaluationTipTxt;
    TextView evaluationContentTxt;
    TextView evaluationContent2Txt;
    ImageView evaluationAddImg;

    PressedImageButton attentionImg;
    TextView errorTxt;
    Button openGameBtn;
    LinearLayout groupLayout;
    View liveLayout;
    TextView groupCountTxt;
    private TextView groupTitleTxt;
    TextView liveCountTxt;
    TextView liveTitleTxt;
    /**
     * Created on first use and shared by the launch flow and the follow flow, so only one dialog
     * instance exists per activity.
     */
    private SelectGameDialog selectGameDialog;
    /**
     * Pull-to-refresh container. Its handler starts every profile load, including the first one
     * from autoRefresh at the end of onCreate.
     */
    PtrClassicFrameLayout pullRefreshLayout;
    TextView introTitleTxt;
    /**
     * Game id read in onCreate. It is passed to the presenter constructor, put into the result
     * Intent, and used as the game id when the presenter has no detail entries.
     */
    private long gameBelongId;
    private String gameName;
    private String gameAvatar;
    private int gameHomeImgWidthMax;
    private int gameHomeImgWidthMin;
    private int gameHomeImgHeight;

    /** 是否已折叠上部分按钮栏 */
    boolean coverCollapsed = false;
    /** 关注变更标记，-1 无状态 */
    int followFlag = -1;

    /** 关注时选择的游戏 ID */
    String selectedGameId;

    /**
     * Screen width in pixels. The pull listener uses it to widen the cover in proportion as the
     * cover grows taller.
     */
    int screenWidth;

    /** 封面高度 */
    int coverHeight;
    /** 封面滑动极限 */
    int coverScrollLimit;
    /**
     * Cover container. Its layout params are rewritten on pull (size) and on scroll (negative top
     * margin), so it moves and stretches with the content.
     */
    View coverLayout;
    private View avatarLayout;

    @Override
    protected final ActivityPresenter createPresenter() {
        // The presenter gets the game id and this callback. Each callback method returns early
        // when the inherited destroyed flag is set, so results that arrive after the activity is
        // torn down never touch views.
        return new GameDetailPresenter(gameBelongId, new EmptyGameDetailCallback() {

            @Override
            public void onProfileLoaded(boolean ret, String errorMsg) {
                if (destroyed) {
                    return;
                }
                // Ends the pull-refresh animation whether the load succeeded or failed.
                pullRefreshLayout.refreshComplete();
                // On success the hidden content, column bar and add-evaluation button become
                // visible. They stay hidden from onCreate until the first successful load.
                if (ret) {
                    errorTxt.setVisibility(View.GONE);
                    contentView.setVisibility(View.VISIBLE);
                    columnLayout.setVisibility(View.VISIBLE);
                    evaluationAddImg.setVisibility(View.VISIBLE);
                    // The detail may still be null after a success. In that case only the
                    // visibility changes and the chained loads below run.
                    final GameDetailInfo gameInfo = ((GameDetailContract) getPresenter()).getGameDetailInfo();
                    if (gameInfo != null) {
                        if (coverPlaceholderOptions == null) {
                            coverPlaceholderOptions = ImageOptions.createResourceOptions(true, R.drawable.ic_default_cover);
                        }
                        // A non-empty banner URL is loaded first. If it fails, the blurred overlay
                        // is shown and the icon thumbnail is used as the cover. If it succeeds,
                        // the overlay is hidden. Without a banner, the icon-with-blur path is
                        // taken straight away.
                        if (!TextUtils.isEmpty(gameInfo.pcBanner)) {
                            ImageLoader.getInstance().displayImage(gameInfo.pcBanner, gameCoverImg,
                                    coverPlaceholderOptions, new SimpleImageLoadingListener() {
                                        @Override
                                        public void onLoadingFailed(final String imageUri, final View view, final FailReason failReason) {
                                            coverBlurView.setVisibility(View.VISIBLE);
                                            LiveImageHelper.displayImage(gameInfo.tIconThumb.pcBuff, gameCoverImg, coverPlaceholderOptions);
                                        }

                                        @Override
                                        public void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage) {
                                            coverBlurView.setVisibility(View.GONE);
                                        }
                                    });
                        } else {
                            coverBlurView.setVisibility(View.VISIBLE);
                            LiveImageHelper.displayImage(gameInfo.tIconThumb.pcBuff, gameCoverImg, coverPlaceholderOptions);
                        }

                        gameNameTxt.setText(gameInfo.tDefaultName.pcBuff);
                        gameImg.loadAvatarWithType(gameInfo.tIconThumb.pcBuff, R.drawable.game_default_head);
                        // The slogan line is hidden first and shown only when the slogan is
                        // non-empty. This way a refresh that drops the slogan also removes stale
                        // text.
                        gameContentTxt.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(gameInfo.pcSlogan)) {
                            gameContentTxt.setText(gameInfo.pcSlogan);
                            gameContentTxt.setVisibility(View.VISIBLE);
                        }

                        gameIntroTxt.setText(gameInfo.pcDesc);
                        // The four column counters show the server counts for gifts, topics, live
                        // streams and rooms as plain integers.
                        giftCountTxt.setText(String.valueOf(gameInfo.iGBCMeldeLorCount));
                        snsCountTxt.setText(String.valueOf(gameInfo.iTopicCount));
                        liveCountTxt.setText(String.valueOf(gameInfo.iLiveCount));
                        groupCountTxt.setText(String.valueOf(gameInfo.iRoomCount));
                        // A known local follow state overrides the server value. For example, a
                        // page started with followed=true has followFlag 1, so iFollowFlag becomes
                        // 1 even if this response says 0. With -1 (no local state) the server
                        // value is kept.
                        if (followFlag != -1) {
                            gameInfo.iFollowFlag = followFlag;
                        }
                        // The follow button icon reflects the flag after the override above.
                        if (gameInfo.iFollowFlag == 1) {
                            attentionImg.setImageResource(R.drawable.ic_user_game_focus_on);
                        } else {
                            attentionImg.setImageResource(R.drawable.ic_user_game_focus_off);
                        }

                        // 初始化游戏截图、视频
                        List<GameImgItem> gameImgItems = new ArrayList<GameImgItem>();
                        // Videos are added before screenshots. firstImgIndex is set to the video
                        // count, so with 2 videos and 3 previews, items 0–1 are videos, items 2–4
                        // are screenshots, and firstImgIndex is 2.
                        GameVideoInfo[] videoList = gameInfo.ptVideoList;
                        if (videoList != null && videoList.length > 0) {
                            imgsAdapter.firstImgIndex = videoList.length;
                            for (GameVideoInfo item : videoList) {
                                GameImgItem gameImgItem = new GameImgItem();
                                gameImgItem.videoInfo = item;
                                gameImgItems.add(gameImgItem);
                            }
                        }
                        // 游戏截图
                        SKBuiltinString_t[] previewList = gameInfo.ptPreviewList;
                        if (previewList != null && previewList.length > 0) {
                            // previewUrls runs parallel to the screenshot items and holds only the
                            // screenshot URLs. It is handed to the adapter as imgUrls, so its
                            // indices start at 0 rather than at firstImgIndex.
                            String[] previewUrls = new String[previewList.length];
                            for (int i = 0; i < previewUrls.length; i++) {
                                GameImgItem gameImgItem = new GameImgItem();
                                gameImgItem.imgUrl = previewList[i].pcBuff;
                                previewUrls[i] = previewList[i].pcBuff;
                                gameImgItems.add(gameImgItem);
                            }
                            imgsAdapter.imgUrls = previewUrls;
                        }
                        // A non-empty gallery is shown. An empty gallery is hidden, and the
                        // introduction title is hidden too when the description is also empty.
                        if (!gameImgItems.isEmpty()) {
                            imgsRecyclerView.setVisibility(View.VISIBLE);
                            imgsAdapter.setItems(gameImgItems);
                        } else {
                            if (TextUtils.isEmpty(((GameDetailContract) getPresenter()).getGameDetailInfo().pcDesc)) {
                                introTitleTxt.setVisibility(View.GONE);
                            }
                            imgsRecyclerView.setVisibility(View.GONE);
                        }

                        // The open-game button appears only when the presenter reports a download
                        // URL.
                        if (((GameDetailContract) getPresenter()).isExistDownUrl()) {
                            openGameBtn.setVisibility(View.VISIBLE);
                        } else {
                            openGameBtn.setVisibility(View.GONE);
                        }
                    }
                    ((GameDetailContract) getPresenter()).loadInformation();
                    ((GameDetailContract) getPresenter()).loadSimpleGameInfo();
                } else {
                    // On failure the error text appears only if no detail was ever loaded, so a
                    // failed refresh keeps the earlier content on screen.
                    if (((GameDetailContract) getPresenter()).getGameDetailInfo() == null) {
                        errorTxt.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onInformationLoaded(boolean ret, List<InformationObject> informations) {
                if (destroyed) {
                    return;
                }
                if (ret) {
                    // 新闻资讯
                    if (informations != null && !informations.isEmpty()) {
                        newsTitleLayout.setVisibility(View.VISIBLE);
                        newsListLayout.setVisibility(View.VISIBLE);
                        newsListLayout.removeAllViews();
                        InformationObject informationObject;
                        for (int i = 0; i < informations.size(); i++) {
                            informationObject = informations.get(i);

                            // Rows are inflated without a parent. Their width and height come from
                            // the LayoutParams passed to addView below.
                            View itemView = inflater.inflate(R.layout.item_game_profile_new, null);

                            View lineView = itemView.findViewById(R.id.lineView);
                            ImageView newImg = (ImageView) itemView.findViewById(R.id.new_img);
                            ImageView playImg = (ImageView) itemView.findViewById(R.id.play_img);
                            TextView contentTxt = (TextView) itemView.findViewById(R.id.content_txt);

                            // The divider is hidden on the first row only.
                            lineView.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
                            String imgUrl = null;
                            // Only the first cover's small image URL is used. The thumbnail is
                            // hidden when there is no cover or the URL is empty.
                            if (informationObject.ptCoverList != null && informationObject.ptCoverList.length > 0) {
                                imgUrl = informationObject.ptCoverList[0].pcSmallImgUrl;
                            }
                            if (TextUtils.isEmpty(imgUrl)) {
                                newImg.setVisibility(View.GONE);
                            } else {
                                ImageLoader.getInstance().displayImage(imgUrl, newImg, coverOptions);
                            }
                            // Type 3 items get the play overlay. All other types have it hidden.
                            if (informationObject.iObjectType == 3) {
                                playImg.setVisibility(View.VISIBLE);
                            } else {
                                playImg.setVisibility(View.GONE);
                            }

                            contentTxt.setText(informationObject.pcTitle);

                            // The item is stored as the view's tag, and the click listener reads
                            // it back from the tag. The listener does not capture the loop
                            // variable, which changes on each pass.
                            itemView.setTag(informationObject);
                            itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(final View v) {
                                    final InformationObject informationObject = (InformationObject) v.getTag();
                                    if (informationObject != null) {
                                        // Logs an analytics event, then routes by the item's
                                        // object type and id.
                                        IGGAgent.getInstance().onEvent("04010204");
                                        NewsRouter.open(GameProfileActivity.this, informationObject.iObjectType,
                                                informationObject.llId);
                                    }
                                }
                            });

                            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            newsListLayout.addView(itemView, param);
                        }
                    } else {
                        // A successful but empty result hides both news views.
                        newsTitleLayout.setVisibility(View.GONE);
                        newsListLayout.setVisibility(View.GONE);

                        // When the introduction title was already hidden and there is no news, the
                        // second empty-evaluation hint is shown.
                        if (introTitleTxt != null && introTitleTxt.getVisibility() == View.GONE) {
                            evaluationContent2Txt.setVisibility(View.VISIBLE);
                        }
                    }
                }
                ((GameDetailContract) getPresenter()).loadEvaluations();
            }

            @Override
            public void onEvaluationsLoaded(boolean ret, boolean isRefresh, List<GameEvaluation> evaluationList) {
                if (destroyed) {
                    return;
                }

                if (ret) {
                    if (isRefresh) {
                        evaluationAdapter.replaceData(evaluationList);
                        rootScrollView.scrollTo(0, 0);
                    } else {
                        evaluationAdapter.appendAll(evaluationList);
                    }
                }

                // Once no more pages remain, the tip switches to the end-of-list message,
                // replacing the loading text.
                if (!((GameDetailContract) getPresenter()).hasMoreEvaluations()) {
                    evaluationTipTxt.setText(R.string.me_gameprofile_txt_evafuntips);
                }
                // An empty list clears the tip and shows the empty hint instead. This overrides
                // the end-of-list message set just above.
                if (evaluationAdapter.isEmpty()) {
                    evaluationTipTxt.setText("");
                    evaluationContentTxt.setVisibility(View.VISIBLE);
                } else {
                    evaluationContentTxt.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFollowChanged(int ret, boolean follow) {
                if (destroyed) {
                    return;
                }
                showWaitingDialog(false);
                if (ret == 0) {
                    if (((GameDetailContract) getPresenter()).getGameDetailInfo().iFollowFlag == 1) {
                        attentionImg.setImageResource(R.drawable.ic_user_game_focus_on);
                    } else {
                        attentionImg.setImageResource(R.drawable.ic_user_game_focus_off);
                    }
                } else if (((GameDetailContract) getPresenter()).getGameDetailInfo() != null) {
                    followFlag = (int) ((GameDetailContract) getPresenter()).getGameDetailInfo().iFollowFlag;
                }
            }
        });
    }

    /**
     * 查看游戏详情
     *
     * @param activity
     * @param gameBelongId
     */
    public static void start(final Context activity, long gameBelongId, String name, String img) {
        // No follow extra is written here, so followFlag starts at -1 and the server's follow
        // state is shown unchanged.
        final Intent intent = new Intent(activity, GameProfileActivity.class);
        intent.putExtra("extras_game_beloneid", gameBelongId);
        intent.putExtra("extras_game_name", name);
        intent.putExtra("extras_game_avatar", img);
        activity.startActivity(intent);
    }

    /**
     * 查看游戏详情
     *
     * @param activity
     * @param gameBelongId
     */
    public static void startForResult(final Activity activity, int requestCode, long gameBelongId,
                                      boolean followed, String name, String img) {
        // The follow state travels as 1 or 0. onCreate reads it into followFlag, and the first
        // profile load then applies it over the server value.
        final Intent intent = new Intent(activity, GameProfileActivity.class);
        intent.putExtra("extras_game_beloneid", gameBelongId);
        intent.putExtra("extras_game_is_follow", followed ? 1 : 0);
        intent.putExtra("extras_game_name", name);
        intent.putExtra("extras_game_avatar", img);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saved state wins over the intent. Both use the same keys, which onSaveInstanceState
        // writes back.
        if (savedInstanceState != null) {
            gameBelongId = savedInstanceState.getLong("extras_game_beloneid");
            followFlag = savedInstanceState.getInt("extras_game_is_follow", -1);
            gameName = savedInstanceState.getString("extras_game_name");
            gameAvatar = savedInstanceState.getString("extras_game_avatar");
        } else {
            final Intent intent = getIntent();
            // A missing id defaults to 0. A missing follow extra defaults to -1, meaning no local
            // state.
            gameBelongId = intent.getLongExtra("extras_game_beloneid", 0);
            followFlag = intent.getIntExtra("extras_game_is_follow", -1);
            gameName = intent.getStringExtra("extras_game_name");
            gameAvatar = intent.getStringExtra("extras_game_avatar");
        }

        // The extras are read before super.onCreate, so gameBelongId is already set if the
        // presenter is built during that call. createPresenter passes gameBelongId to the
        // constructor.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_profile);

        inflater = LayoutInflater.from(this);

        coverLayout = findViewById(R.id.cover_layout);
        gameCoverImg = (ImageView) findViewById(R.id.game_cover_img);
        coverBlurView = findViewById(R.id.cover_blur_view);
        gameImg = (AvatarImageView) findViewById(R.id.game_img);
        gameNameTxt = (TextView) findViewById(R.id.game_name_txt);
        gameContentTxt = (TextView) findViewById(R.id.game_content_txt);
        avatarLayout = findViewById(R.id.avatar_layout);
        rootScrollView = (NestedScrollView) findViewById(R.id.root_scrollview);
        contentView = findViewById(R.id.content_view);
        columnLayout = findViewById(R.id.column_layout);
        giftLayout = findViewById(R.id.gift_layout);
        giftTitleTxt = (TextView) findViewById(R.id.gift_title_txt);
        giftCountTxt = (TextView) findViewById(R.id.gift_count_txt);
        snsLayout = findViewById(R.id.sns_layout);
        snsTitleTxt = (TextView) findViewById(R.id.sns_title_txt);
        snsCountTxt = (TextView) findViewById(R.id.sns_count_txt);

        liveLayout = findViewById(R.id.live_layout);
        liveTitleTxt = (TextView) findViewById(R.id.live_title_txt);
        liveCountTxt = (TextView) findViewById(R.id.live_count_txt);

        gameIntroTxt = (ExpandableTextView) findViewById(R.id.game_intro_txt);
        imgsRecyclerView = (RecyclerView) findViewById(R.id.imgs_rl);

        newsTitleLayout = findViewById(R.id.news_title_layout);
        newMoreTxt = (TextView) findViewById(R.id.new_more_txt);
        newsListLayout = (LinearLayout) findViewById(R.id.news_list_layout);
        evaluationLayout = findViewById(R.id.evaluation_layout);
        evaluationTitleLayout = findViewById(R.id.evaluation_title_layout);
        evaluationIntegralTxt = (TextView) findViewById(R.id.evaluation_integral_txt);
        evaluationListView = (FixedHeightListView) findViewById(R.id.evaluationListView);
        evaluationListView.setSelector(android.R.color.transparent);
        evaluationTipTxt = (TextView) findViewById(R.id.evaluation_tip_txt);
        attentionImg = (PressedImageButton) findViewById(R.id.attention_img);
        openGameBtn = (Button) findViewById(R.id.open_game_btn);
        errorTxt = (TextView) findViewById(R.id.error_txt);
        groupLayout = (LinearLayout) findViewById(R.id.group_layout);
        groupTitleTxt = (TextView) findViewById(R.id.group_title_txt);
        groupCountTxt = (TextView) findViewById(R.id.group_count_txt);
        introTitleTxt = (TextView) findViewById(R.id.txt_title_game_intro);
        // The introduction title starts visible. onProfileLoaded may hide it when there are no
        // images and no description.
        introTitleTxt.setVisibility(View.VISIBLE);
        evaluationContentTxt = (TextView) findViewById(R.id.txt_evaluation_content);
        evaluationContent2Txt = (TextView) findViewById(R.id.txt_evaluation_content2);
        evaluationContent2Txt.setVisibility(View.GONE);
        evaluationAddImg = (ImageView) findViewById(R.id.evaluation_add_img);
        // The add-evaluation button stays hidden until a profile load succeeds.
        evaluationAddImg.setVisibility(View.GONE);

        coverOptions = ImageOptions.createColorOptions(true, R.color.transparent, R.color.transparent);

        gameHomeImgHeight = getResources().getDimensionPixelSize(R.dimen.game_home_img_height);
        gameHomeImgWidthMin = getResources().getDimensionPixelSize(R.dimen.game_home_img_width_min);
        gameHomeImgWidthMax = getResources().getDimensionPixelSize(R.dimen.game_home_img_width_max);

        evaluationAdapter = new GameEvaluationAdapter(this);
        evaluationListView.setAdapter(evaluationAdapter);

        findViewById(R.id.back_img).setOnClickListener(this);
        findViewById(R.id.back2_view).setOnClickListener(this);
        giftLayout.setOnClickListener(this);
        snsLayout.setOnClickListener(this);
        liveLayout.setOnClickListener(this);
        groupLayout.setOnClickListener(this);
        evaluationAddImg.setOnClickListener(this);
        attentionImg.setOnClickListener(this);
        openGameBtn.setOnClickListener(this);
        newMoreTxt.setOnClickListener(this);

        // The scroll limit is the cover height plus the avatar area height, both read from layout
        // params. This assumes both views have explicit pixel heights in the layout. For example,
        // 540 + 120 gives a limit of 660 pixels.
        screenWidth = ScreenUtil.getScreenWidth();
        ViewGroup.LayoutParams coverLayoutParams = coverLayout.getLayoutParams();
        coverScrollLimit = coverLayoutParams.height + avatarLayout.getLayoutParams().height;
        coverHeight = coverLayoutParams.height;

        // Adds bottom padding of game_home_bottom_height to the content, so the last rows can
        // scroll clear of the page bottom.
        ViewCompat.setPaddingRelative(contentView, 0, 0, 0, getResources().getDimensionPixelSize(R.dimen.game_home_bottom_height));

        pullRefreshLayout = (PtrClassicFrameLayout) findViewById(R.id.pull_fl);
        // Horizontal drags do not start a pull-refresh, so the horizontal gallery can be swiped
        // freely.
        pullRefreshLayout.disableWhenHorizontalMove(true);
        PullRefreshHelper.setupHeader(pullRefreshLayout, 0);
        ((TextView) pullRefreshLayout.findViewById(R.id.tv_ptr_header_title)).setTextColor(Color.WHITE);
        // As the header is pulled, the cover grows by percent pixels and keeps the width-to-height
        // ratio of screenWidth to coverHeight. For example, 1080 / 540 × (540 + 60) gives a
        // 600-pixel height and a 1200-pixel width.
        pullRefreshLayout.getHeader().setOnSlideListener(new OnSlideListener() {
            @Override
            public void onPositionChanged(final boolean isUnderTouch, final int percent, final int offset) {
                ViewGroup.LayoutParams coverLayoutParams = coverLayout.getLayoutParams();
                int coverNewHeight = coverHeight + percent;
                int coverNewWidth = Math.round(screenWidth / (float) coverHeight * coverNewHeight);
                coverLayoutParams.height = coverNewHeight;
                coverLayoutParams.width = coverNewWidth;
                coverLayout.requestLayout();
            }

            @Override
            public void onComplete() {

            }
        });

        // Loads the profile only when checkLogin(false) passes. Otherwise the spinner is stopped
        // at once, and the error text is shown if nothing was loaded before.
        pullRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                if (checkLogin(false)) {
                    ((GameDetailContract) getPresenter()).loadGameProfile();
                } else {
                    pullRefreshLayout.refreshComplete();
                    if (((GameDetailContract) getPresenter()).getGameDetailInfo() == null) {
                        errorTxt.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Past coverScrollLimit, the first crossing clamps the scroll to the limit and shrinks the
        // column titles, height and bottom padding. After that coverCollapsed is true, so further
        // scrolling passes the limit freely. Back below the limit, the larger sizes are restored
        // once and the cover is shifted up by scrollY.
        rootScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(final NestedScrollView v, final int scrollX, final int scrollY, final int oldScrollX, final int oldScrollY) {
                if (scrollY > coverScrollLimit) {
                    if (!coverCollapsed) {
                        v.scrollTo(0, coverScrollLimit);
                    }
                    // 缩小头部
                    if (!coverCollapsed) {
                        giftTitleTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.content_text_size));
                        snsTitleTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.content_text_size));
                        liveTitleTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.content_text_size));
                        columnLayout.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.game_home_column_min_height);

                        ViewCompat.setPaddingRelative(giftLayout, 0, 0, 0, ScreenUtil.dpToPx(8.0f));
                        ViewCompat.setPaddingRelative(snsLayout, 0, 0, 0, ScreenUtil.dpToPx(8.0f));
                        ViewCompat.setPaddingRelative(liveLayout, 0, 0, 0, ScreenUtil.dpToPx(8.0f));
                        ViewCompat.setPaddingRelative(groupLayout, 0, 0, 0, ScreenUtil.dpToPx(8.0f));
                    }
                    coverCollapsed = true;
                    // 检测游戏评价
                    if (((GameDetailContract) getPresenter()).hasMoreEvaluations() && scrollY > evaluationTipTxt.getBottom()) {
                        evaluationTipTxt.setText(R.string.msg_operating);
                        ((GameDetailContract) getPresenter()).loadEvaluations();
                    }
                } else {
                    // 放大头部
                    if (coverCollapsed) {
                        giftTitleTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.title_text_size));
                        snsTitleTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.title_text_size));
                        liveTitleTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.title_text_size));
                        columnLayout.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.game_home_column_height);

                        ViewCompat.setPaddingRelative(giftLayout, 0, 0, 0, ScreenUtil.dpToPx(15.0f));
                        ViewCompat.setPaddingRelative(snsLayout, 0, 0, 0, ScreenUtil.dpToPx(15.0f));
                        ViewCompat.setPaddingRelative(liveLayout, 0, 0, 0, ScreenUtil.dpToPx(15.0f));
                        ViewCompat.setPaddingRelative(groupLayout, 0, 0, 0, ScreenUtil.dpToPx(15.0f));
                    }
                    coverCollapsed = false;
                    ((ViewGroup.MarginLayoutParams) coverLayout.getLayoutParams()).topMargin = -scrollY;
                    coverLayout.requestLayout();
                }

            }
        });

        // 初始化图片区
        imgsAdapter = new GameImgAdapter(this);
        // Nested scrolling is off for the horizontal gallery, so vertical scroll gestures go to
        // the outer NestedScrollView.
        imgsRecyclerView.setNestedScrollingEnabled(false);
        imgsRecyclerView.setHorizontalScrollBarEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imgsRecyclerView.setLayoutManager(linearLayoutManager);
        imgsRecyclerView.setAdapter(imgsAdapter);

        // Everything that depends on server data starts hidden. The profile and news callbacks
        // reveal it.
        coverBlurView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        columnLayout.setVisibility(View.GONE);
        errorTxt.setVisibility(View.GONE);
        newsTitleLayout.setVisibility(View.GONE);
        newsListLayout.setVisibility(View.GONE);
        evaluationIntegralTxt.setVisibility(View.GONE);
        // Forwards each like or unlike to the presenter. The analytics event is logged only when
        // liking.
        evaluationAdapter.likeListener = new GameEvaluationAdapter.OnEvaluationActionListener() {
            @Override
            public void onLikeChanged(String id, boolean isLike) {
                if (isLike) {
                    IGGAgent.getInstance().onEvent("04010207");
                }
                ((GameDetailContract) getPresenter()).rateGame(id, isLike);
            }
        };
        evaluationTitleLayout.setVisibility(View.VISIBLE);
        evaluationLayout.setVisibility(View.VISIBLE);
        // Shows the name and avatar passed by the caller right away, before the profile arrives. A
        // successful load then overwrites them with server values.
        gameImg.loadAvatarWithType(gameAvatar, R.drawable.game_default_head);
        gameNameTxt.setText(gameName);
        evaluationTipTxt.setText(R.string.msg_operating);
        // Fires the refresh handler, which starts the profile → information → evaluation load
        // chain.
        pullRefreshLayout.autoRefresh();
    }

    /**
     * 启动游戏
     */
    private void launchGame() {
        // Does nothing without detail entries. With one entry, that entry's download opens
        // directly. With several, the first entry whose focus flag is 1 opens directly; otherwise
        // a picker lists only the entries that have a non-empty download URL.
        List<SelectGameDetail> list = ((GameDetailContract) getPresenter()).getDetailList();
        if (list == null || list.size() == 0) {
            return;
        }
        if (list.size() > 1) {
            for (SelectGameDetail gameDetail : list) {
                if (gameDetail.getIFocusGame() == 1) {
                    ((GameDetailContract) getPresenter()).openDownload(this, gameDetail);
                    return;
                }
            }

            SelectGameBean mGameBean = new SelectGameBean();
            mGameBean.mGameDetails = new ArrayList<>();
            for (SelectGameDetail gameDetail : list) {
                if (!TextUtils.isEmpty(gameDetail.getPcGameDownloadUrl())) {
                    mGameBean.mGameDetails.add(gameDetail);
                }
            }
            if (selectGameDialog == null) {
                selectGameDialog = new SelectGameDialog();
            }
            selectGameDialog.show(this, mGameBean, true, new SelectGameDialog.GameSelectListener() {
                @Override
                public void onGameSelected(SelectGameBean gameBean, int position) {
                    // position indexes the filtered list placed in the bean, not the presenter's
                    // full list.
                    SelectGameDetail gameDetail = gameBean.mGameDetails.get(position);
                    ((GameDetailContract) getPresenter()).openDownload(GameProfileActivity.this, gameDetail);
                }
            });
        } else {
            SelectGameDetail gameDetail = list.get(0);
            ((GameDetailContract) getPresenter()).openDownload(this, gameDetail);
        }
    }

    /**
     * Always finishes with RESULT_OK. selectedGameId is null unless a follow request was sent. The
     * follow flag is included only when the detail was loaded, and it may still be -1 if the user
     * made no choice and the page never loaded.
     */
    private void back() {
        final Intent data = new Intent();
        data.putExtra("result_game_belone_id", gameBelongId);
        data.putExtra("result_game_select_gameid", selectedGameId);
        if (((GameDetailContract) getPresenter()).getGameDetailInfo() != null) {
            data.putExtra("result_is_followed", followFlag);
        }
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onClick(final View v) {
        // Routes all registered click targets. Each navigation branch does nothing until the
        // detail has loaded.
        switch (v.getId()) {
            case R.id.back_img:
            case R.id.back2_view:
                // 返回
                back();
                break;
            case R.id.open_game_btn: {
                // 启动游戏
                IGGAgent.getInstance().onEvent("04010209");
                launchGame();
            }
            break;
            case R.id.attention_img: {
                // 关注或取消关注游戏
                final GameDetailInfo gameInfo = ((GameDetailContract) getPresenter()).getGameDetailInfo();
                List<SelectGameDetail> list = ((GameDetailContract) getPresenter()).getDetailList();
                if (gameInfo == null) {
                    ToastUtil.show(R.string.err_txt_ticket_notexist);
                } else if (list != null && list.size() > 1) {
                    if (gameInfo.iFollowFlag == 1) {
                        if (checkLogin(true)) {
                            showProgressRes(R.string.msg_waiting, true);
                            followFlag = 0;
                            ((GameDetailContract) getPresenter()).setFollowed(gameInfo.iGameBelongId, null, true);
                        }
                    } else {
                        SelectGameBean mGameBean = new SelectGameBean();
                        mGameBean.mGameDetails = new ArrayList<>();
                        mGameBean.mGameDetails.addAll(list);
                        if (selectGameDialog == null) {
                            selectGameDialog = new SelectGameDialog();
                        }
                        selectGameDialog.show(this, mGameBean, true, new SelectGameDialog.GameSelectListener() {
                            @Override
                            public void onGameSelected(SelectGameBean gameBean, int position) {

                                SelectGameDetail gameDetail = gameBean.mGameDetails.get(position);
                                if (checkLogin(true)) {
                                    showProgressRes(R.string.msg_waiting, true);
                                    followFlag = 1;
                                    // Remembers the chosen entry's game id, so back() can return
                                    // it to the caller.
                                    selectedGameId = gameDetail.getPcGameId();
                                    IGGAgent.getInstance().onEvent("04010208");
                                    ((GameDetailContract) getPresenter()).setFollowed(0, gameDetail.getPcGameId(), false);
                                }
                            }
                        });
                    }
                } else if (list != null && list.size() > 0) {
                    SelectGameDetail gameDetail = list.get(0);
                    if (checkLogin(true)) {
                        showProgressRes(R.string.msg_waiting, true);
                        if (gameInfo.iFollowFlag == 1) {
                            followFlag = 0;
                            ((GameDetailContract) getPresenter()).setFollowed(gameDetail.getIGameBeloneId(), gameDetail.getPcGameId(), true);
                        } else {
                            followFlag = 1;
                            selectedGameId = gameDetail.getPcGameId();
                            IGGAgent.getInstance().onEvent("04010208");
                            ((GameDetailContract) getPresenter()).setFollowed(0, gameDetail.getPcGameId(), false);
                        }
                    }
                } else {
                    if (checkLogin(true)) {
                        showProgressRes(R.string.msg_waiting, true);
                        if (gameInfo.iFollowFlag == 1) {
                            followFlag = 0;
                            ((GameDetailContract) getPresenter()).setFollowed(gameBelongId, String.valueOf(gameBelongId), true);
                        } else {
                            followFlag = 1;
                            // With no entries, the numeric id converted to a string serves as both
                            // the selected id and the followed game id.
                            selectedGameId = String.valueOf(gameBelongId);
                            IGGAgent.getInstance().onEvent("04010208");
                            ((GameDetailContract) getPresenter()).setFollowed(0, selectedGameId, false);
                        }
                    }
                }
            }
            break;
            case R.id.new_more_txt: {
                // 最新资讯->更多
                IGGAgent.getInstance().onEvent("04010205");
                final GameDetailInfo gameInfo = ((GameDetailContract) getPresenter()).getGameDetailInfo();
                if (gameInfo != null) {
                    // Opens the game's news list with its name, icon, id and current follow state.
                    NewsGameActivity.start(this, 1, gameInfo.tDefaultName.pcBuff,
                            gameInfo.tIconThumb.pcBuff, gameInfo.iGameBelongId,
                            gameInfo.iFollowFlag == 1);
                }
            }
            break;
            case R.id.gift_layout: {
                IGGAgent.getInstance().onEvent("04010201");
                GameDetailInfo gameInfo = ((GameDetailContract) getPresenter()).getGameDetailInfo();
                if (gameInfo != null) {
                    // Package ids and names come from the simple game info, which loads after the
                    // profile. Before that load finishes, both lists are passed empty.
                    ArrayList<String> gamePkgIds = new ArrayList<>();
                    ArrayList<String> gamePkgNames = new ArrayList<>();
                    GBCSimpleGameInfo simpleGameInfo = ((GameDetailContract) getPresenter()).getSimpleGameInfo();
                    if (simpleGameInfo != null && simpleGameInfo.ptGamePkgList != null && simpleGameInfo.ptGamePkgList.length > 0) {
                        for (GBCGamePkgInfo item : simpleGameInfo.ptGamePkgList) {
                            gamePkgIds.add(item.pcGamePkgId);
                            gamePkgNames.add(item.pcGameName);
                        }
                    }
                    NorbeRiaGameGiftListActivity.start(this, gameInfo.iGameBelongId, gamePkgIds, gamePkgNames, gameInfo.tDefaultName.pcBuff);
                }
            }
            break;
            case R.id.sns_layout: {
                IGGAgent.getInstance().onEvent("04010202");

                // 跳转至讨论帖
                final GameDetailInfo gameInfo = ((GameDetailContract) getPresenter()).getGameDetailInfo();
                if (gameInfo != null) {
                    // Opens the discussion timeline for the game's tag. It passes -1, the tag id,
                    // the name, the tag JSON, the full icon and null.
                    TimeLineActivity.launchForGametag(this, -1, gameInfo.pcTagId,
                            gameInfo.tDefaultName.pcBuff, gameInfo.pcTagJson, gameInfo.tIcon.pcBuff, null);
                }
            }
            break;
            case R.id.live_layout: {
                IGGAgent.getInstance().onEvent("04010203");

                // 跳转至直播
                final GameDetailInfo gameInfo = ((GameDetailContract) getPresenter()).getGameDetailInfo();
                if (gameInfo != null) {
                    LiveListForTagActivity.openTag(this, gameInfo.iGameBelongId, gameInfo.tDefaultName.pcBuff);
                }
            }
            break;
            case R.id.group_layout: {// 跳转至相关群
                GameDetailInfo gameInfo = ((GameDetailContract) getPresenter()).getGameDetailInfo();
                if (gameInfo != null) {
                    GroupsByGameActivity.start(this, gameInfo.iGameBelongId, gameInfo.tDefaultName.pcBuff);
                }
            }
            break;
            case R.id.evaluation_add_img: {
                IGGAgent.getInstance().onEvent("04010206");
                // Adding an evaluation needs a network connection and a loaded detail whose follow
                // flag is 1. Otherwise a toast explains which condition failed.
                if (!DeviceUtil.isNetworkConnected(getApplicationContext())) {
                    ToastUtil.showNetworkError();
                } else {
                    GameDetailInfo gdi = ((GameDetailContract) getPresenter()).getGameDetailInfo();
                    if (gdi != null && gdi.iFollowFlag == 1) {
                        GameEvaluationAddActivity.launch(this, gameBelongId);
                    } else {
                        ToastUtil.show(R.string.me_gameprofile_txt_unfollowgame);
                    }
                }
            }
            break;
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        // Uses the same keys as the launch extras, so onCreate restores through one code path.
        // followFlag includes any local follow change.
        outState.putLong("extras_game_beloneid", gameBelongId);
        outState.putInt("extras_game_is_follow", followFlag);
        outState.putString("extras_game_name", gameName);
        outState.putString("extras_game_avatar", gameAvatar);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with the initialCode request is handled. The returned followed boolean,
        // defaulting to false, sets the detail's flag and the icon. It does nothing before the
        // detail has loaded.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case initialCode:
                    if (data != null) {
                        final GameDetailInfo gameInfo = ((GameDetailContract) getPresenter()).getGameDetailInfo();
                        if (gameInfo != null) {
                            if (data.getBooleanExtra("followed", false)) {
                                gameInfo.iFollowFlag = 1;
                                attentionImg.setImageResource(R.drawable.ic_user_game_focus_on);
                            } else {
                                gameInfo.iFollowFlag = 0;
                                attentionImg.setImageResource(R.drawable.ic_user_game_focus_off);
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // The back key goes through back(), so the caller always gets the result extras. It
        // returns false after finishing, and every other key goes to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

}
