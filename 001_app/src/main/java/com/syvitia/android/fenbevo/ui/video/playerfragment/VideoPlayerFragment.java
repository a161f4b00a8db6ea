/*
 * Plays a local video file on a SurfaceView inside a fragment, showing a thumbnail until playback
 * is prepared, a play overlay, and a seek bar with elapsed and remaining time. Clicks go through
 * onClick to controlPlayback, which prepares the shared MediaPlayer synchronously, starts it or
 * pauses it, and swaps the overlay for the progress controls. Once the player is prepared, its
 * listener resizes the surface to the video's shape and starts playback after 500 ms. While the
 * video plays, updateProgress reposts itself on the handler every 500 ms. Pausing the fragment
 * pauses playback, losing the surface stops it, and onDestroy releases the player.
 */
package com.syvitia.android.fenbevo.ui.video.playerfragment;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseFragment;
import com.syvitia.util2.ScreenUtil;
import com.syvitia.widget.PressedImageButton;

import java.io.IOException;
import java.util.Locale;

public class VideoPlayerFragment extends BaseFragment implements View.OnClickListener {

    public ImageView              playButton;

    SurfaceView                   surfaceView;
    MediaPlayer                   mediaPlayer;                               //声明MediaPlayer变量
    /**
     * Main-thread handler that runs the delayed start and the repeating progress refresh. Pending
     * progressUpdater posts are removed before each new one, so only one is queued at a time.
     */
    Handler mHandler = new Handler();
    private ImageView             playVideoButton;
    private LinearLayout          progressLayout;
    private PressedImageButton    zoomButton;
    private TextView              currentTimeText;
    private TextView              leftTimeText;
    private SeekBar               progressBar;
    /**
     * Length in milliseconds, captured when the player is prepared; showProgress uses it as the
     * total.
     */
    public long duration;
    private SurfaceHolder         surfaceHolder;
    public ImageView              orgThumbView;
    private String                videoPath;
    private String                thumbPath;
    /**
     * Set only after prepare() returns without an exception. onClick uses it to choose between
     * preparing and resuming, and ignores surface taps until it is true.
     */
    public boolean                isPrepared   = false;
    /**
     * Set when the user starts dragging the seek bar; CONTROL_ACTION_PLAY then seeks to the bar's
     * position after starting.
     */
    boolean                       isSeeking    = false;

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_video_player, null);
        // Views must be bound before initEvents attaches listeners to them, and setVideoPlayer
        // needs orgThumbView and the path already stored by setVideoPath.
        initViews(view);
        initEvents();
        setVideoPlayer();

        return view;
    }

    private void initViews(View view) {
        surfaceView = (SurfaceView) view.findViewById(R.id.surfaceView);

        playVideoButton = (ImageView) view.findViewById(R.id.iv_play_video);
        progressLayout = (LinearLayout) view.findViewById(R.id.ll_progress);
        playButton = (ImageView) view.findViewById(R.id.iv_play);
        zoomButton = (PressedImageButton) view.findViewById(R.id.iv_zoom);
        currentTimeText = (TextView) view.findViewById(R.id.tv_currtime);
        leftTimeText = (TextView) view.findViewById(R.id.tv_lefttime);
        progressBar = (SeekBar) view.findViewById(R.id.sb_progress);

        orgThumbView = (ImageView) view.findViewById(R.id.iv_org_thumb);
    }

    private void initEvents() {
        playVideoButton.setOnClickListener(this);
        // Progress controls stay hidden until controlPlayback prepares or starts playback.
        progressLayout.setVisibility(View.GONE);
        playButton.setOnClickListener(this);
        zoomButton.setOnClickListener(this);

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                duration = mediaPlayer.getDuration();
                int videoWidth = mediaPlayer.getVideoWidth();
                int videoHeight = mediaPlayer.getVideoHeight();
                int surfaceHeight = ScreenUtil.dpToPx(180.0F);
                int screenWidth = ScreenUtil.getScreenWidth();
                int surfaceWidth;
                // Fits the video into a box as wide as the screen and 180 dp tall, using integer
                // division. A wider video fills the width and scales the height; otherwise the
                // height is kept and the width is scaled. Example: a 1920x1080 video, a 1080 px
                // screen and a 540 px box give 1920/1080 = 1 against 1080/540 = 2, so the else
                // branch keeps 540 px and the width becomes 1920*540/1080 = 960.
                if (videoWidth / videoHeight > screenWidth / surfaceHeight) {
                    surfaceHeight = videoHeight * screenWidth / videoWidth;
                    surfaceWidth = screenWidth;
                } else {
                    surfaceWidth = videoWidth * surfaceHeight / videoHeight;
                }
                ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
                lp.width = surfaceWidth;
                lp.height = surfaceHeight;
                surfaceView.setLayoutParams(lp);
                // Start is delayed 500 ms. updateProgress then begins the repeating refresh of the
                // time labels and seek bar.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Start video when the MediaPlayer is prepared
                        mediaPlayer.start();
                        updateProgress();
                    }
                }, 500);
            }
        });

        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {

                    }
                });
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width,
                    int height) {
                System.out.println(format);
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // The player draws into this holder, so playback is stopped once the surface is
                // gone.
                if(mediaPlayer.isPlaying()){
                    mediaPlayer.stop();
                }
            }
        });

        { // 设置progress点击
            progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // The bar runs from 0 to 100 and is mapped onto milliseconds. Example:
                    // duration 200000 and progress 25 seek to 50000.
                    mediaPlayer.seekTo(mediaPlayer.getDuration() * seekBar.getProgress() / 100);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    isSeeking = true;
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress,
                        boolean fromUser) {
                }
            });
        }

    }

    private void setVideoPlayer() {
        // Built from the path stored before onCreateView. If no bitmap is produced, the thumbnail
        // view is left unchanged.
        Bitmap orgbitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
        if (orgbitmap != null) {
            orgThumbView.setImageBitmap(orgbitmap);
        }
    }

    public void setVideoPath(String vPath, String tPath) {
        this.videoPath = vPath;
        this.thumbPath = null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The surface gets this listener only after CONTROL_ACTION_PREPARE runs, and it
            // toggles play and pause.
            case R.id.surfaceView:
                if(isPrepared){
                    if (mediaPlayer.isPlaying()) {
                        controlPlayback(CONTROL_ACTION_PAUSE);
                    } else {
                        controlPlayback(CONTROL_ACTION_PLAY);
                    }
                }
                break;
            case R.id.iv_play_video:
                if(!isPrepared){
                    controlPlayback(CONTROL_ACTION_PREPARE);
                } else {
                    controlPlayback(CONTROL_ACTION_PLAY);
                }
                break;
            case R.id.iv_play:
                // This button only pauses; resuming goes through the play overlay.
                if (mediaPlayer.isPlaying()) {
                    controlPlayback(CONTROL_ACTION_PAUSE);
                }
                break;
            case R.id.iv_zoom:
                // Requests landscape; nothing in this class requests portrait again.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
        }
    }

    private static final int CONTROL_ACTION_PREPARE = 0x01;
    private static final int CONTROL_ACTION_PLAY = 0x02;
    private static final int CONTROL_ACTION_PAUSE = 0x03;
    /**
     * Executes one of the three actions on the shared player and updates which controls are
     * visible. Only the play and pause actions start or stop the progress refresh.
     */
    private void controlPlayback(int action) {
        switch (action) {
        case CONTROL_ACTION_PREPARE:
            try {
                // Returns the player to its idle state so the audio stream, display and data
                // source can be set before prepare().
                mediaPlayer.reset();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDisplay(surfaceHolder);
                mediaPlayer.setDataSource(videoPath);
                // Blocks until the player is ready. On success the thumbnail is hidden and
                // isPrepared is set; any caught exception skips both and only prints its stack
                // trace.
                mediaPlayer.prepare();// 准备播放
                orgThumbView.setVisibility(View.GONE);
                isPrepared = true;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // These lines run whether or not preparation succeeded.
            playVideoButton.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
            surfaceView.setOnClickListener(this);
            break;
        case CONTROL_ACTION_PLAY:
            // Start video when the MediaPlayer is prepared
            mediaPlayer.start();
            if (isSeeking) {
                mediaPlayer.seekTo(mediaPlayer.getDuration() * progressBar.getProgress() / 100);
            }
            int curret = mediaPlayer.getCurrentPosition();
            mediaPlayer.seekTo(curret);
            updateProgress();
            playVideoButton.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
            break;
        case CONTROL_ACTION_PAUSE:
            mediaPlayer.pause();
            // Refreshes the labels at the paused position and cancels pending refreshes, so the
            // bar stops moving.
            showProgress(mediaPlayer.getCurrentPosition(), duration, true);
            mHandler.removeCallbacks(progressUpdater);
            playVideoButton.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
            break;

        }
    }

    /**
     * A single instance, so that removeCallbacks can cancel exactly the posts made by
     * updateProgress.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };

    /**
     * Redraws the progress at once, then schedules the next redraw in 500 ms only while the player
     * is playing. After a pause or at the end of the video, the chain stops by itself.
     */
    final void updateProgress() {
        showProgress(mediaPlayer.getCurrentPosition(), duration, true);
        // below code determines how often your progress updated - this example is
        // every 500 ms
        mHandler.removeCallbacks(progressUpdater);
        if(mediaPlayer.isPlaying()) {
            mHandler.postDelayed(progressUpdater, 500);
        }
    }

    /**
     * Despite the parameter names, the values are milliseconds. Example: current 75000 and total
     * 200000 give "1:15" elapsed, "2:05" left and a bar at 37. The isPlaying flag is not read.
     */
    public void showProgress(long current_sec, long total_sec, boolean isPlaying) {
        long current_minute = current_sec / 1000 / 60;
        long current_second = (current_sec / 1000 % 60);

        long left_sec = total_sec - current_sec;
        long left_minute = left_sec / 1000 / 60;
        long left_second = (total_sec - current_sec) / 1000 % 60;

        String current_time = String.format(Locale.ENGLISH, "%d:%02d", current_minute, current_second);
        String left_time = String.format(Locale.ENGLISH, "%d:%02d", left_minute, left_second);

        int play_rate;
        // Guards the division while the total is still zero, for example before the player is
        // prepared.
        if (total_sec != 0) {
            play_rate = (int) (current_sec * 100 / total_sec);
            progressBar.setProgress(play_rate);
        } else {
            progressBar.setProgress(0);
        }
        leftTimeText.setText(left_time);
        currentTimeText.setText(current_time);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same pause action as the buttons, so the play overlay is shown again when the
        // user returns.
        if (mediaPlayer.isPlaying()) {
            controlPlayback(CONTROL_ACTION_PAUSE);
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Frees the player; no method of this fragment may touch mediaPlayer after this.
        mediaPlayer.release();
    }
}
