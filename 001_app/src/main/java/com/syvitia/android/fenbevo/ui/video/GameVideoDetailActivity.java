/*
 * Plays a video in a full-width 16:9 frame above a list of comments, with the video details
 * inflated as the list's unselectable header. onCreate reads type, URL and id from the intent,
 * binds the header views and attaches a CommentAdapter, then calls setVideoContent to choose the
 * player. Type 0 adds a VideoPlayerFragment with the URL. Type 1 with a URL containing "youtube"
 * adds a YTVideoPlayerFragment, and the activity configures its YoutubePlayerView WebView to load
 * generated player HTML. startDetail sets type 0 and passes only the URL.
 */
package com.syvitia.android.fenbevo.ui.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.video.adapter.CommentAdapter;
import com.syvitia.android.fenbevo.ui.video.playerfragment.VideoPlayerFragment;
import com.syvitia.android.fenbevo.ui.video.playerfragment.YTVideoPlayerFragment;
import com.syvitia.android.fenbevo.ui.video.youtubeplayer.YoutubePlayerView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.util2.ScreenUtil;
import com.syvitia.widget.PressedImageButton;

/**
 * 视频播放详情页
 */
public class GameVideoDetailActivity extends BaseActivity {

    private final static String KEY_TYPE = "key_type";
    private final static String KEY_URL = "key_url";
    private final static String KEY_ID = "key_id";

    private TextView titleView;
    private TextView detailView;
    private TextView gameNameView;
    private TextView playTimesView;
    private TextView submitTimeView;
    private AvatarImageView avatarView;
    private AvatarImageView commentAvatarView;
    private TextView titleNameView;
    private TextView focusNumView;
    private TextView reportView;

    private PressedImageButton showDetailButton;
    private PressedImageButton shareButton;
    private PressedImageButton commentButton;
    private PressedImageButton favourButton;
    private PressedImageButton addFocusButton;

    private RecyclerView relatedList;
    private LinearLayout detailLayout;
    private LinearLayout commentLayout;

    /**
     * Read from KEY_ID as a string and stays null when the extra is absent.
     */
    private String videoId;
    private String url;
    /**
     * 0 selects VideoPlayerFragment and 1 selects the YouTube player; any other value leaves the
     * video frame empty.
     */
    private int type;

    private CommentAdapter commentAdapter;
    private ListView commentListView;

    public static void startDetail(Activity activity, String videoUrl, int videoId) {
        Intent intent = new Intent(activity, GameVideoDetailActivity.class);
        intent.putExtra(KEY_TYPE, 0);
        intent.putExtra(KEY_URL, videoUrl);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // When the intent is null, type stays 0 and url stays null.
        if (intent != null) {
            type = intent.getIntExtra(KEY_TYPE, 0);
            url = intent.getStringExtra(KEY_URL);
            videoId = intent.getStringExtra(KEY_ID);
        }

        setContentView(R.layout.activity_game_video_detail);
        commentListView = (ListView) findViewById(R.id.lv_comment);
        // The header is inflated with no parent, so its views are found through view.findViewById
        // rather than the activity. The back button below belongs to the activity layout.
        View view = View.inflate(this, R.layout.list_game_video_detail_head, null);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView = (TextView) view.findViewById(R.id.tv_title);
        detailView = (TextView) view.findViewById(R.id.tv_detail);
        reportView = (TextView) view.findViewById(R.id.tv_report);
        showDetailButton = (PressedImageButton) view.findViewById(R.id.iv_show_detail);
        playTimesView = (TextView) view.findViewById(R.id.tv_play_times);
        submitTimeView = (TextView) view.findViewById(R.id.tv_submit_time);
        gameNameView = (TextView) view.findViewById(R.id.tv_game_name);
        shareButton = (PressedImageButton) view.findViewById(R.id.iv_share);
        commentButton = (PressedImageButton) view.findViewById(R.id.iv_comment);
        favourButton = (PressedImageButton) view.findViewById(R.id.iv_favour);
        relatedList = (RecyclerView) view.findViewById(R.id.rv_relvideo);
        commentAvatarView = (AvatarImageView) view.findViewById(R.id.avatar_view_comment);
        avatarView = (AvatarImageView) view.findViewById(R.id.avatar_view);
        titleNameView = (TextView) view.findViewById(R.id.tv_title_name);
        focusNumView = (TextView) view.findViewById(R.id.tv_focus_num);
        addFocusButton = (PressedImageButton) view.findViewById(R.id.btn_add_focus);
        commentLayout = (LinearLayout) view.findViewById(R.id.ll_comment);
        detailLayout = (LinearLayout) view.findViewById(R.id.ll_detail);

        commentAdapter = new CommentAdapter(this);

        // The header is added before setAdapter, which older ListView versions require. Passing
        // false makes it unselectable.
        commentListView.addHeaderView(view, null, false);
        commentListView.setAdapter(commentAdapter);

        setVideoContent(type, url);
    }

    private void setVideoContent(int type, String url) {
        FrameLayout layout = (FrameLayout) findViewById(R.id.fl_video);
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        // The height is derived from the width with integer math, so a width of 1080 gives
        // 1080*9/16 = 607.
        params.width = ScreenUtil.getScreenWidth();
        // 16:9
        params.height = params.width * 9 / 16;
        layout.setLayoutParams(params);

        if (type == 0) {
            VideoPlayerFragment fragment = new VideoPlayerFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_video, fragment, "video");
            // A commit is asynchronous, so the path is set on the fragment object before it is
            // attached. commitAllowingStateLoss does not throw if state has already been saved.
            transaction.commitAllowingStateLoss();
            fragment.setVideoPath(url, null);
        } else if (type == 1 && url.contains("youtube")) {
            YTVideoPlayerFragment fragment = new YTVideoPlayerFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_video, fragment, "video");
            transaction.commitAllowingStateLoss();
            fragment.videoUrl = url;
            String youtubeId = YoutubePlayerView.extractVideoId(fragment.videoUrl);
            YoutubePlayerView playerView = fragment.playerView;
            YTVideoPlayerFragment.PlayerListener stateListener = fragment.new PlayerListener(fragment.playerView);
            WebChromeClient chromeClient = fragment.chromeClient;
            WebSettings settings = playerView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            // Cache mode 2 is WebSettings.LOAD_NO_CACHE. The plugin state is set twice, and the
            // later ON_DEMAND value is the one that applies.
            settings.setCacheMode(2);
            settings.setPluginState(WebSettings.PluginState.ON);
            settings.setAppCacheEnabled(true);
            settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                settings.setAllowContentAccess(true);
            }
            settings.setAllowFileAccess(true);
            if (chromeClient != null) {
                playerView.setWebChromeClient(chromeClient);
            }
            // The state and the listener are set before the page loads, so state changes from the
            // player reach PlayerListener.
            playerView.playerState = YoutubePlayerView.STATE.UNSTARTED;
            playerView.stateListener = stateListener;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // Layer type 0 is View.LAYER_TYPE_NONE.
                playerView.setLayerType(0, null);
            }
            playerView.measure(0, 0);
            // The JavaScript interface is registered before loadDataWithBaseURL, so it is present
            // when the page script runs.
            playerView.addJavascriptInterface(playerView.jsInterface, "QualsonInterface");
            // The inline player HTML is loaded with the YouTube origin as its base URL.
            playerView.loadDataWithBaseURL("https://www.youtube.com", playerView.buildPlayerHtml(youtubeId), "text/html", "utf-8", null);
            playerView.setLongClickable(true);
            playerView.setOnLongClickListener(new YoutubePlayerView.LongPressConsumer());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // setWebContentsDebuggingEnabled is static, so it enables debugging for every
                // WebView in the app process, not only this one.
                YoutubePlayerView.setWebContentsDebuggingEnabled(true);
            }
        }
    }
}
