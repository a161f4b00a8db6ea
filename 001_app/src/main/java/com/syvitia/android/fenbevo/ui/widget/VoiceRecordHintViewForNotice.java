/*
 * Shows a recording panel with five amplitude bars, a seek bar the user cannot drag, and labels
 * for the current and remaining time. setHintViewState switches the cancel icon and the overlay's
 * visibility for each HintState. startCapture begins sampling the capture's waveform every 30 ms
 * through updateWaveform, which drives the bars and labels until maxTime passes, when it stops
 * capture and notifies the play-complete listener, or until release is called. Call setMaxTime
 * before startCapture, because maxTime both ends the loop and divides the progress.
 */
package com.syvitia.android.fenbevo.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.syvitia.android.fenbevo.service.AudioCapture;
import com.syvitia.android.pelvobex.R;

import java.util.Arrays;
import java.util.Locale;

public class VoiceRecordHintViewForNotice extends RelativeLayout{

	public enum HintState{
		LOADING,
		RECORDING,
		TOOSHORT,
		GONE,
		SHOWCANCEL,
		RECIPROCAL,
		PLAYING,
		READYPLAY
	}
	
	public interface OnPlayCompleteListener{
		void onPlayComplete();
	}
	
	protected HintState hintState;   
	private OnPlayCompleteListener playCompleteListener;

	private String sendText = "";
	private TextView leftTimeText;
	private TextView currTimeText;
	private SeekBar progressBar;
	/**
	 * Upper limit in milliseconds; setMaxTime takes seconds and multiplies them by 1000, and the
	 * value stays 0 until then.
	 */
	private long maxTime;
	
	private ClipHeightView[] ampViews; //音量显示
	/**
	 * Cycles through 0 to 4.
	 */
	private int ampIndex; //当前显示的哪条音量条
	private ImageView cancelIcon;
	
	private long startTime;
	private AudioCapture audioCapture = null;
	private final Handler mHandler  = new Handler(); //处理刷新音量view的hand
	/**
	 * 动态的音量效果
	 * 将音量    0-255
	 * 转换为    0-  1
	 */
	private int[] waveData = new int[1024];
	
    public VoiceRecordHintViewForNotice(Context context) {
        super(context);
    }

    public VoiceRecordHintViewForNotice(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VoiceRecordHintViewForNotice(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ampViews = new ClipHeightView[5];
        ampViews[0] = (ClipHeightView)findViewById(R.id.chv_amp_1);
        ampViews[1] = (ClipHeightView)findViewById(R.id.chv_amp_2);
        ampViews[2] = (ClipHeightView)findViewById(R.id.chv_amp_3);
        ampViews[3] = (ClipHeightView)findViewById(R.id.chv_amp_4);
        ampViews[4] = (ClipHeightView)findViewById(R.id.chv_amp_5);
        
        leftTimeText = (TextView)findViewById(R.id.tv_lefttime);
        currTimeText = (TextView)findViewById(R.id.tv_currtime);
        progressBar = (SeekBar)findViewById(R.id.sb_progress);
        cancelIcon = (ImageView)findViewById(R.id.iv_hint_cancel);
        
        findViewById(R.id.iv_play).setVisibility(GONE);
        
        // Consuming every touch keeps the user from dragging the seek bar, so only code moves its
        // progress.
        progressBar.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
    }
    
	public void setHintViewState(HintState state) {
		// Same change-only rule as the other hint view: repeating the current state is skipped,
		// with states compared by name.
		if (null == hintState || !hintState.name().equals(state.name())) {
			hintState = state;

			if (state != null) {
				if (state == HintState.LOADING) {
					cancelIcon.setVisibility(View.GONE);
					leftTimeText.setText("0:00");
					currTimeText.setText("0:00");
					progressBar.setProgress(0);
					for (int i = 0; i < ampViews.length; i++) ampViews[i].setClipRate(0);
				} else if (state == HintState.RECORDING) {
					cancelIcon.setVisibility(View.GONE);
					fadeIn();
				} else if (state == HintState.TOOSHORT) {
					cancelIcon.setVisibility(View.GONE);
					fadeIn();
				} else if (state == HintState.GONE) {
					setVisibility(GONE);
				} else if (state == HintState.SHOWCANCEL) {
					fadeIn();
					cancelIcon.setVisibility(View.VISIBLE);
				} else if (state == HintState.RECIPROCAL) {
					cancelIcon.setVisibility(View.GONE);
					fadeIn();
				} else if (state == HintState.PLAYING) {
					cancelIcon.setVisibility(View.GONE);
					fadeIn();
				} else if (state == HintState.READYPLAY){
					cancelIcon.setVisibility(View.GONE);
					// Resets the labels to zero elapsed time and the full length, so maxTime 60000
					// shows 0:00 and 1:00 with zero progress. The reset is skipped while maxTime
					// is 0, which would otherwise be divided by.
					if (maxTime != 0) updateProgress(0, maxTime, true);
					for (int i = 0; i < ampViews.length; i++) ampViews[i].setClipRate(0);
					fadeIn();
				}
			}

			setStateText(state);
		}
	}
    
    /**
     * Makes the overlay visible with no fade animation, and only when it is GONE.
     */
    private void fadeIn() {
        if (getVisibility() == View.GONE) {
            setVisibility(View.VISIBLE);
        }
    }

    private void setStateText(HintState state){
    	if (state != null){
    		if (state == HintState.LOADING){
    			
    		}else if (state == HintState.RECORDING){

            }else if (state == HintState.TOOSHORT){

            }else if (state == HintState.GONE){

            }else if (state == HintState.SHOWCANCEL){

            }else if (state == HintState.RECIPROCAL){

            }
    	}
    }
    
    /**
     * 设置当前时间
     * @param timeRemoved
     * @param after
     */
	public final void setProgressTime(long timeRemoved, boolean after) {
		// Ignores after and uses a fixed 120000 ms limit with the total-time label, so 30000 shows
		// 0:30, a total of 2:00 and progress 25.
		updateProgress(timeRemoved, 120*1000, false);
	}
	
	/**
	 * With asRecording, the right label shows the time left, maxTime minus elapsed; otherwise it
	 * shows maxTime itself. For example, 75000 elapsed of 120000 in recording mode gives 1:15,
	 * 0:45 and progress 62 (7500000 / 120000, truncated). maxTime must not be 0.
	 */
	private void updateProgress(long timeRemoved, long maxTime, boolean asRecording) {
		long minute = timeRemoved / 1000 / 60;
		long second = timeRemoved / 1000 % 60;
		long leftMinute;
		long leftSecond;
		if (asRecording) {//显示剩余录音时间
			leftMinute = (maxTime - timeRemoved) / 1000 / 60;
			leftSecond = (maxTime - timeRemoved) / 1000 % 60;
		} else {//显示总共录音时间
			leftMinute = maxTime / 1000 / 60;
			leftSecond = maxTime / 1000 % 60;
		}
		String currTime = String.format(Locale.ENGLISH, "%d:%02d", minute, second);
        String leftTime = String.format(Locale.ENGLISH, "%d:%02d", leftMinute, leftSecond);
        progressBar.setProgress((int) (timeRemoved * 100 / maxTime));
        leftTimeText.setText(leftTime);
        currTimeText.setText(currTime);
	}

	public HintState getHintViewState() {
		return hintState;
	}

	
	//--------------------语音条波动
	/**
	 * 设置最大上限时间
	 * @param maxTime 秒
	 */
	public final void setMaxTime(long maxTime) {
		this.maxTime = maxTime * 1000;
	}
	
	/**
	 * 开始录音
	 */
	public final void startCapture(){
		// The capture object is created lazily and reused until stopCapture drops it.
		if (audioCapture == null) {
			audioCapture = new AudioCapture(0, 1024);
		}
		startTime = System.currentTimeMillis();
		AudioCapture capture = audioCapture;
		// Enabling is skipped if the visualizer is already on. An IllegalStateException from it is
		// only logged, and sampling starts either way.
		if (capture.visualizer != null) {
			try {
				if (!capture.visualizer.getEnabled()) {
					capture.visualizer.setEnabled(true);
					capture.startTime = System.currentTimeMillis();
				}
			} catch (IllegalStateException e) {
				Log.e("AudioCapture", "start() IllegalStateException");
			}
		}
		// 开始截取
		updateWaveform();
	}
	
	/**
	 * 停止录音
	 */
	private void stopCapture() {
		if (audioCapture != null) {
			AudioCapture capture = audioCapture;
			if (capture.visualizer != null) {
				try {
					if (capture.visualizer.getEnabled()) {
						capture.visualizer.setEnabled(false);
					}
				} catch (IllegalStateException e) {
					Log.e("AudioCapture", "stopClose() IllegalStateException");
				}
			}
			// After disabling, the visualizer is released and cleared, then the capture is
			// dropped, so the next startCapture builds a new one.
			AudioCapture releasedCapture = audioCapture;
			if (releasedCapture.visualizer != null) {
				releasedCapture.visualizer.release();
				releasedCapture.visualizer = null;
			}
			audioCapture = null;
		}
	}
	
	/**
	 * 销毁录音类
	 */
	public final void release(){
		stopCapture();
		// Removing the pending callback stops the 30 ms loop; with audioCapture now null,
		// updateWaveform would not repost anyway.
		mHandler.removeCallbacks(updateRunnable);
	}
	
	private final Runnable updateRunnable = new Runnable() {
		@Override
		public final void run() {
			updateWaveform();
		}
	};
	
	final void updateWaveform(){
		// Elapsed time beyond maxTime ends the loop: with maxTime 60000, the first tick after 60 s
		// stops it.
		if (System.currentTimeMillis() - startTime > maxTime) { //超过最大录制时间，停止录制
			stopCapture();
			if(playCompleteListener != null) playCompleteListener.onPlayComplete();
			mHandler.removeCallbacks(updateRunnable);
			return;
		}
		if (audioCapture != null) {
			AudioCapture capture = audioCapture;
			int[] levels;
			if (capture.captureWaveform()) {
				//将0-255的原始数据转换为以0为中心的值
				for (int i = 0; i < capture.formattedData.length; i++) {
					// Masking turns the byte into an unsigned 0 to 255, and subtracting 128
					// centers it, so 0x80 gives 0, 0xFF gives 127 and 0x00 gives -128.
					int level = (capture.rawData[i] & 0xff) - 128;
					capture.formattedData[i] = level * 1 / 1;
				}
				levels = capture.formattedData;
			} else {
				levels = capture.emptyData;
			}
			// waveData now refers to the capture's own array rather than a copy, so the zero fill
			// in the no-capture branch clears that array in place.
			waveData = levels;
		} else {
			//为空时将音量设为0
			Arrays.fill(waveData, 0);
		}
		
		// Samples are read at evenly spaced indexes: with 1024 values and 5 bars, these are 0,
		// 204, 408, 612 and 816. Adding 128 and dividing by 256 maps -128..127 to 0..0.996. Five
		// pushes bring ampIndex back to where it started, so each bar keeps the same sample slot
		// from tick to tick.
		for (int i = 0; i < ampViews.length; i++) {
			if (waveData.length > 0) {
				//获取当前音量，转换为0-1.0的float
				pushClipRate((waveData[waveData.length/ampViews.length*i] + 128) / 256f); 
			} else {
				pushClipRate(0);
			}
			updateProgress(System.currentTimeMillis() - startTime, maxTime, true);
		}
		// Any pending run is removed before reposting, so only one 30 ms callback is queued; the
		// loop ends once audioCapture is null.
		mHandler.removeCallbacks(updateRunnable);
		if (audioCapture != null) {
			mHandler.postDelayed(updateRunnable, 30);
		}
	}
	/**
	 * 设置当前音量显示比例
	 * @param rate
	 */
	public final void pushClipRate(float rate) {
		// Writes rate to the current bar and advances the index modulo 5, so a sixth push returns
		// to the first bar.
		ampViews[ampIndex].setClipRate(rate);
		ampIndex = (ampIndex + 1) % 5;
	}
	
	//-------------支持语音playing-----------------
	/**
	 * 设置语音播放完毕监听
	 * @param listener
	 */
	public void setOnPlayCompleteListener(OnPlayCompleteListener listener) {
		playCompleteListener = listener;
	}
}
