/*
 * Playback needs both a stream address and a drawing surface, and whichever arrives last,
 * setVideoURI or onSurfaceTextureAvailable, calls openVideo, which makes a player if none exists,
 * hands it the address and surface, and prepares it asynchronously. currentState follows the
 * player, while targetState holds what the caller asked for, so onPrepared starts playback only if
 * a stream was requested and no error came in between. A destroyed texture only detaches the
 * surface; a new texture reattaches it to a player already past idle. Each state or size change
 * redraws the optional HUD table, and every drawn texture frame feeds the frame-rate count.
 */
package com.syvitia.app.live.ui.widget.videoview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Plays a live stream through an ijk player onto a texture view that keeps the video's aspect
 * ratio. A stream starts as soon as it is prepared; a failure goes to the play-error listener.
 */
public class IjkVideoView extends FrameLayout {

    /**
     * currentState moves from IDLE to PREPARING in openVideo, to PREPARED in onPrepared and to
     * PLAYING in start; failed sets ERROR, and stopPlayback and releasePlayer return to IDLE.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;

    public int currentState = STATE_IDLE;
    /** The state the caller asked for; STATE_PLAYING once a stream was set. */
    public int targetState = STATE_IDLE;
    /**
     * The player's pixel size and sample aspect ratio, all zero until the player reports them.
     */
    public int mVideoWidth;
    public int mVideoHeight;
    public int mVideoSarNum;
    public int mVideoSarDen;
    public int surfaceWidth;
    public int surfaceHeight;
    public RenderView renderView;

    private IMediaPlayer mediaPlayer;
    private Uri uri;
    private Surface surface;
    private IMediaPlayer.OnPreparedListener preparedListener;
    private OnPlayErrorListener playErrorListener;
    private TableLayout hudView;

    /**
     * framesCounted counts texture updates since frameWindowStart, in wall-clock milliseconds,
     * with 0 meaning no window has begun; frameRate holds the last full window's result.
     */
    private int framesCounted;
    private long frameWindowStart;
    private float frameRate;

    public interface OnPlayErrorListener {
        void onPlayError();
    }

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        renderView = new RenderView(context);
        renderView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                surfaceWidth = width;
                surfaceHeight = height;
                // A player past idle already has its stream, so only the surface is swapped;
                // otherwise this surface may be the last thing openVideo was waiting for.
                if (mediaPlayer != null && currentState != STATE_IDLE) {
                    mediaPlayer.setSurface(surface);
                } else {
                    openVideo();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
                surfaceWidth = width;
                surfaceHeight = height;
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                // The player is detached first so it stops drawing into a texture that, with true
                // returned, the view goes on to release.
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(null);
                }
                surface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
                countFrame();
            }
        });
        // Wrap content and centering let RenderView's onMeasure pick a size that fits the video's
        // shape.
        addView(renderView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setPlayError(OnPlayErrorListener listener) {
        playErrorListener = listener;
    }

    /** A table that shows the player's state, the video size and the frame rate. */
    public void setHudView(TableLayout hudView) {
        this.hudView = hudView;
        updateHud();
    }

    /** Drops any earlier player and makes a new one for the next stream. */
    public void initPlayer(Context context) {
        // releasePlayer resets currentState to IDLE but keeps targetState, so a stream asked for
        // earlier still starts once the new player is prepared.
        releasePlayer();
        IjkMediaPlayer player = new IjkMediaPlayer();
        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                currentState = STATE_PREPARED;
                mVideoWidth = mp.getVideoWidth();
                mVideoHeight = mp.getVideoHeight();
                renderView.setVideoSize(mVideoWidth, mVideoHeight);
                if (preparedListener != null) {
                    preparedListener.onPrepared(mp);
                }
                // targetState becomes PLAYING in setVideoURI or start, and becomes ERROR after a
                // failure, which stops a late start here.
                if (targetState == STATE_PLAYING) {
                    start();
                }
                updateHud();
            }
        });
        player.setOnVideoSizeChangedListener(new IMediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
                mVideoWidth = width;
                mVideoHeight = height;
                mVideoSarNum = sarNum;
                mVideoSarDen = sarDen;
                renderView.setVideoSize(width, height);
                renderView.setVideoSampleAspectRatio(sarNum, sarDen);
                updateHud();
            }
        });
        player.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                failed();
                return true;
            }
        });
        mediaPlayer = player;
    }

    public void setVideoURI(Uri uri) {
        this.uri = uri;
        // targetState is set before openVideo so that, when the surface is not ready yet, the
        // later prepare still ends in start.
        targetState = STATE_PLAYING;
        openVideo();
        requestLayout();
        invalidate();
    }

    private void openVideo() {
        // With either missing nothing happens; the surface callback or the next setVideoURI calls
        // again.
        if (uri == null || surface == null) {
            return;
        }
        // After stopPlayback the player is null, so a new one is made here.
        if (mediaPlayer == null) {
            initPlayer(getContext());
        }
        try {
            mediaPlayer.setDataSource(getContext(), uri);
            mediaPlayer.setSurface(surface);
            mediaPlayer.prepareAsync();
            // PREPARING is set only after prepareAsync returns without throwing; any exception
            // from the three calls goes to failed instead.
            currentState = STATE_PREPARING;
        } catch (IOException | RuntimeException e) {
            failed();
        }
        updateHud();
    }

    private void failed() {
        currentState = STATE_ERROR;
        // Both states become ERROR so neither start nor onPrepared resumes playback until a new
        // stream is set.
        targetState = STATE_ERROR;
        updateHud();
        if (playErrorListener != null) {
            playErrorListener.onPlayError();
        }
    }

    private boolean isInPlaybackState() {
        // True only for PREPARED, PLAYING or PAUSED with a player present.
        return mediaPlayer != null && currentState != STATE_ERROR && currentState != STATE_IDLE
                && currentState != STATE_PREPARING;
    }

    public void start() {
        // Before preparing ends only targetState is recorded, and onPrepared calls start again
        // then.
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = STATE_PLAYING;
        }
        targetState = STATE_PLAYING;
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    /** Stops the stream and frees the player; a new stream needs initPlayer or setVideoURI. */
    public void stopPlayback() {
        if (mediaPlayer != null) {
            // stop is called only on a player that got past preparing; release happens either way.
            if (isInPlaybackState()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        currentState = STATE_IDLE;
        targetState = STATE_IDLE;
        updateHud();
    }

    /**
     * Unlike stopPlayback, targetState is kept and the HUD is not redrawn.
     */
    public void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        currentState = STATE_IDLE;
    }

    /** The screen went to the background: the stream is stopped rather than left buffering. */
    public void onStop() {
        stopPlayback();
    }

    /** Frames drawn in the last full second. */
    public float getFrameRate() {
        return frameRate;
    }

    private void countFrame() {
        // The first frame opens the window; once 1000 ms or more have passed the rate is frames
        // times 1000 over the elapsed time, so 31 frames at 1033 ms give about 30.0, and the count
        // restarts; frameRate stays 0 until the first window closes.
        long now = System.currentTimeMillis();
        if (frameWindowStart == 0) {
            frameWindowStart = now;
        }
        framesCounted++;
        if (now - frameWindowStart >= 1000) {
            frameRate = framesCounted * 1000f / (now - frameWindowStart);
            framesCounted = 0;
            frameWindowStart = now;
        }
    }

    private void updateHud() {
        if (hudView == null) {
            return;
        }
        // Rows are rebuilt from scratch each time rather than updated in place.
        hudView.removeAllViews();
        addHudRow("state", String.valueOf(currentState));
        addHudRow("video", mVideoWidth + "x" + mVideoHeight);
        addHudRow("fps", String.valueOf(frameRate));
    }

    private void addHudRow(String name, String value) {
        TableRow row = new TableRow(getContext());
        TextView nameView = new TextView(getContext());
        nameView.setText(name);
        TextView valueView = new TextView(getContext());
        valueView.setText(value);
        row.addView(nameView);
        row.addView(valueView);
        hudView.addView(row);
    }

    /**
     * The texture the video is drawn on, measured to the largest size that fits its parent at the
     * video's aspect ratio (pixel aspect taken into account).
     */
    public static class RenderView extends TextureView {
        private int videoWidth;
        private int videoHeight;
        /**
         * Pixels count as square until the player reports a sample aspect ratio.
         */
        private int sarNum = 1;
        private int sarDen = 1;

        public RenderView(Context context) {
            super(context);
        }

        public void setVideoSize(int width, int height) {
            // A zero or negative size is ignored and the last good size is kept.
            if (width > 0 && height > 0) {
                videoWidth = width;
                videoHeight = height;
                requestLayout();
            }
        }

        public void setVideoSampleAspectRatio(int num, int den) {
            if (num > 0 && den > 0) {
                sarNum = num;
                sarDen = den;
                requestLayout();
            }
        }

        /** A texture takes any size at once; nothing needs to wait for the surface to resize. */
        public boolean shouldWaitForResize() {
            return false;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The spec's mode is not read: its size is taken as the room available.
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            int height = View.MeasureSpec.getSize(heightMeasureSpec);
            if (videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
                // videoRatio is the displayed width over height, for example 1280x720 at 1:1 gives
                // about 1.78; in a 1080x1920 parent the width fits, so height becomes 1080 / 1.78,
                // about 607, while in a 2000x1080 parent width is cut to 1080 * 1.78, 1920.
                float videoRatio = (float) videoWidth * sarNum / sarDen / videoHeight;
                if (width > height * videoRatio) {
                    width = (int) (height * videoRatio);
                } else {
                    height = (int) (width / videoRatio);
                }
            }
            setMeasuredDimension(width, height);
        }
    }
}
