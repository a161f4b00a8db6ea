/*
 * First step of publishing a video: it previews the video, takes a name of up to 40 characters,
 * and takes a related game picked in UnionSelectGameActivity under request 102. The Next button in
 * the title bar stays disabled until the name is non-empty and a game is selected.
 * updateNextButton re-checks this after every edit and after each successful pick. Next opens
 * PostGameVideoActivity under request 4046, and a RESULT_OK from it finishes this screen too.
 * Type, URL and the game selection are written to the saved state so a recreated screen shows the
 * same choice.
 */
package com.syvitia.android.fenbevo.ui.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.igg.rtl.RtlHelper;
import com.syvitia.android.fenbevo.ui.union.UnionSelectGameActivity;
import com.syvitia.android.fenbevo.ui.video.playerfragment.VideoPlayerFragment;
import com.syvitia.android.fenbevo.ui.video.presenter.VideoLoader;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.util2.ScreenUtil;

public class ReleaseGameVideoActivity extends BaseActivity<VideoLoader> implements View.OnClickListener {
    private AvatarImageView gameHeadImageView;
    private LinearLayout relateGameLayout;
    private TextView selectGameTextView;
    private TextView selectedGameTextView;
    private EditText nameEdit;
    TextView countTextView;
    String descriptionText;
    ForegroundColorSpan countHighlightSpan;
    int type;
    /**
     * Set to true only by a successful pick under request 102 or by restored state. Together with
     * the name, it gates the Next button.
     */
    private boolean gameSelected = false;
    String gameId;
    String gameImg;
    String gameName;
    String url;
    public static void start(Activity context, String urlString, int type) {
        Intent intent = new Intent(context, ReleaseGameVideoActivity.class);
        intent.putExtra("key_type", type);
        intent.putExtra("key_url", urlString);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_video_release);
        // A fresh launch carries only type and URL, so the game fields stay null until a game is
        // picked.
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("key_type", 0);
            url = savedInstanceState.getString("key_url");
            gameId = savedInstanceState.getString("key_gameid");
            gameSelected = savedInstanceState.getBoolean("key_game_selected", false);
            gameImg = savedInstanceState.getString("key_gamethumb");
            gameName = savedInstanceState.getString("key_gamename");
        } else {
            Intent intent = getIntent();
            type = intent.getIntExtra("key_type", 0);
            url = intent.getStringExtra("key_url");
        }

        setTitle(R.string.gamevideo_title_publishvideo);
        setBackFinish();
        findTitleTextById(R.string.group_creategroup_btn_next);
        // Next starts disabled because neither a name nor a game is present yet.
        setTitleRightEnable(false);
        setTitleRightTextBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the URL, the type and the id of the picked game to the posting screen.
                PostGameVideoActivity.start(ReleaseGameVideoActivity.this, url, type, gameId);
            }
        });

        nameEdit = (EditText) findViewById(R.id.et_game_video_name);
        countTextView = (TextView) findViewById(R.id.tv_count);
        selectGameTextView = (TextView) findViewById(R.id.tv_select_game);
        selectedGameTextView = (TextView) findViewById(R.id.tv_selected_game);
        gameHeadImageView = (AvatarImageView) findViewById(R.id.iv_game_head);
        relateGameLayout = (LinearLayout) findViewById(R.id.ll_relate_game);
        relateGameLayout.setOnClickListener(this);
        // Shows the game restored from saved state again so the row matches gameSelected.
        if (gameSelected) {
            showSelectedGame();
        }

        countHighlightSpan = new ForegroundColorSpan(getResources().getColor(R.color.title_text_color));
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                descriptionText = s.toString();
                int length = descriptionText.length();
                // Lengths 1 to 40 show the highlighted length against 40. Above 40 the counter
                // keeps its previous text, but Next is still re-evaluated, so a 41-character name
                // with a game picked enables Next.
                if (length > 0) {
                    if (40 >= length) {
                        countTextView.setText(
                                RtlHelper.applySpansToInts(
                                        length,
                                        40,
                                        countHighlightSpan,
                                        null)
                        );
                    }
                    updateNextButton();
                } else {
                    countTextView.setText(RtlHelper.formatIntPair(0, 40));
                    updateNextButton();
                }
            }
        });
        // updateNextButton calls length() on descriptionText, so it is initialised here before any
        // game pick can reach it.
        descriptionText = nameEdit.getText().toString();
        countTextView.setText(RtlHelper.formatIntPair(0, 40));
        setupVideoPlayer(type);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("key_type", type);
        outState.putString("key_url", url);
        outState.putString("key_gameid", gameId);
        outState.putBoolean("key_game_selected", gameSelected);
        outState.putString("key_gamethumb", gameImg);
        outState.putString("key_gamename", gameName);
    }

    private void setupVideoPlayer(int type) {
        // 视频区域按屏幕宽度 16:9 显示
        FrameLayout layoutVideo = (FrameLayout) findViewById(R.id.fl_video);
        ViewGroup.LayoutParams layoutParams = layoutVideo.getLayoutParams();
        layoutParams.width = ScreenUtil.getScreenWidth();
        // The height is derived from the screen width at 16:9 using integer division, so a width
        // of 1080 gives 1080 * 9 / 16 = 607.
        layoutParams.height = layoutParams.width * 9 / 16;
        layoutVideo.setLayoutParams(layoutParams);
        if (type == 0) {
            // After recreation the fragment manager already holds the player under the tag
            // "video". Looking it up first avoids adding a second player, and the path is set on
            // whichever instance is used.
            VideoPlayerFragment videoPlayerFragment = (VideoPlayerFragment) this.getSupportFragmentManager().findFragmentByTag("video");
            if (videoPlayerFragment == null) {
                videoPlayerFragment = new VideoPlayerFragment();
                FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(R.id.fl_video, videoPlayerFragment, "video");
                // commitAllowingStateLoss lets the add go through even if the state has already
                // been saved.
                fragmentTransaction.commitAllowingStateLoss();
            }
            videoPlayerFragment.setVideoPath(url, null);
        }

    }

    /**
     * Loads the game image with a default drawable as the fallback, and swaps the prompt text for
     * the chosen game's name.
     */
    private void showSelectedGame() {
        gameHeadImageView.loadAvatarWithType(gameImg, R.drawable.game_default_head);
        gameHeadImageView.setVisibility(View.VISIBLE);
        selectGameTextView.setVisibility(View.GONE);
        selectedGameTextView.setVisibility(View.VISIBLE);
        selectedGameTextView.setText(gameName);
    }

    final void updateNextButton() {
        // Next is enabled only when both conditions hold: an empty name or a missing game keeps it
        // disabled.
        boolean enabled = (descriptionText.length() > 0) && gameSelected;
        if (enabled) {
            titleBar.setTitleRightEnable(true);
        } else {
            titleBar.setTitleRightEnable(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_relate_game:
                // Request code 102 is the one onActivityResult matches to read the chosen game.
                UnionSelectGameActivity.start(ReleaseGameVideoActivity.this, 102, null, 0L);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 102:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    gameId = data.getStringExtra("key_gameid");
                    gameImg = data.getStringExtra("key_gamethumb");
                    gameName = data.getStringExtra("key_gamename");
                    showSelectedGame();
                    // gameSelected is set before updateNextButton because that method reads it.
                    gameSelected = true;
                    updateNextButton();
                }
                break;
            case 4046:
                // RESULT_OK means the video was released on the posting screen. The early return
                // skips the player reset below because this screen is closing.
                if (resultCode == Activity.RESULT_OK) {
                    finish();
                    return;
                }
                break;
        }
        // Any other result, such as a game pick or a cancelled posting screen, puts the player
        // back to its start: thumbnail and play button visible, isPrepared cleared, progress at 0
        // of the duration.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("video");
        if (fragment != null) {
            if (fragment instanceof VideoPlayerFragment) {
                VideoPlayerFragment vpf = (VideoPlayerFragment) fragment;
                vpf.orgThumbView.setVisibility(View.VISIBLE);
                vpf.playButton.setVisibility(View.VISIBLE);
                vpf.isPrepared = false;
                vpf.showProgress(0L, vpf.duration, true);
            }
        }

    }
}
