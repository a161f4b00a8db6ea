/*
 * Wraps the base RTC engine to collect per-call statistics and report them through the extended
 * handler. onEvent unpacks engine events and forwards the usual callbacks. It also buffers video
 * frame-rate, resolution and transport-quality samples per uid in a map, with uid 0 as the local
 * stream. A fixed-rate timer, started on the first successful join, drains those buffers every 5
 * seconds into averaged entries appended to a shared RtcStats object, and updates a
 * frame-rate-based network quality score as it goes. joinChannel must run first because it creates
 * the stats objects; without them samples are dropped and updates are skipped. Buffering methods
 * and the timer tick are synchronized on the engine because the timer runs on its own thread.
 */
package io.agora.rtc.xm;

import android.app.ActivityManager;
import android.content.Context;
import android.media.AudioManager;
import android.os.Debug;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.internal.RtcEngineImpl;
import io.agora.rtc.internal.RtcEngineMessage;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @brief This class provides the main methods that can be invoked by your app.
 */
public final class RtcEngineXM extends RtcEngineImpl {

  /** The RTC engine event handler. */
  private IRtcEngineEventHandlerXM mHandler = null;
  /**
   * Created on the first successful join and cancelled in leaveChannel; while it is non-null, a
   * rejoin does not schedule a second task.
   */
  private Timer mStatsTimer = null;
  /**
   * Accumulated stats for the current call: created by joinChannel, kept after leaveChannel so
   * callers can still read it, and nulled only by clearStatsObjects or releaseResource.
   */
  private IRtcEngineEventHandlerXM.RtcStats mVoipStats = null;
  /**
   * Per-uid sample buffers filled by events and emptied on each timer tick; null before a join and
   * after a leave, which makes every sample recorder a no-op.
   */
  private AbstractMap<Integer, TempMediaStats> mMediaStatsMap = null;

  /**
   * Guards that let the camera and record errors reach onErrorXM at most once, until the
   * leave-channel event resets them.
   */
  private boolean mhasCameraError = false;
  private boolean mhasRecordError = false;
  /**
   * Sum of tx and rx bytes at the previous session-stats update, used to compute the cellular
   * delta.
   */
  private int lastTotalBytes = 0;
  private boolean monitorCellData = false;

  /**
   * The xm network quality estimation, based on the remote video frame rate.
   *  Framerate < 3 for 200 consecutive measures, qualityXM = 5
   *  Framerate < 5 for 2 consecutive measures, qualityXM = 4
   *  5 <= Framerate < 10, qualityXM = 3 (5~7fps keeps a worse value)
   *  10 <= Framerate < 12, qualityXM = 2
   *  Framerate >= 12, qualityXM = 1
   *  0 until evaluated.
   */
  private int networkQuality = 0;
  private int mconsLowFrameRate = 0;//Consecutive times below 5fps
  private int mconsNullFrameRate = 0;//Consecutive times below 3fps

  public RtcEngineXM(Context context, String appId, IRtcEngineEventHandlerXM handler) {
    super(context, appId, handler);

    mHandler = handler;
    // set default preferSpeaker
    setPreferHeadset(false);
    // Defaults: audio-quality indication off, transport-quality indication on, and a 540000 bps
    // cap applied both as a parameter and in the audio-engine profile, the same pair that
    // setVideoBitrateLimitation rewrites.
    setParameters("{\"rtc.audio_quality_indication\":false,"//no audio quality callback now
                  + "\"rtc.transport_quality_indication\":true,"
                  + "\"rtc.video.bitrate_limit\":540000}");//max bitrate limited to 540kbps
    setProfile("{\"audioEngine\":{\"miapp\":true,"
                + "\"maxBitRateSupported\":540000,"
                + "\"videoStreamType\":0}}", true);
    enableAudioVolumeIndication(400, 3);
    monitorHeadsetEvent(false);
    monitorBluetoothHeadsetEvent(false);
  }

  /**
   * Lazily creates the buffer for a uid on its first sample, so every uid that sends any event
   * gets an entry that the timer then visits on each tick; returns null when no call is active.
   */
  private TempMediaStats getTempMediaStats(int uid) {
    if (mMediaStatsMap == null) {
      return null;
    }

    TempMediaStats stats = mMediaStatsMap.get(uid);
    if (stats == null) {
      stats = new TempMediaStats();
      mMediaStatsMap.put(uid, stats);
    }

    return stats;
  }

  /**
   * Recreates the local list if it was nulled; returns null only when there is no stats object.
   */
  private ArrayList<IRtcEngineEventHandlerXM.LocalMediaStats> getLocalMediaStats() {
    if (mVoipStats == null) {
      return null;
    }

    if (mVoipStats.localMediaStats == null) {
      mVoipStats.localMediaStats = new ArrayList<IRtcEngineEventHandlerXM.LocalMediaStats>();
    }

    return mVoipStats.localMediaStats;
  }

  /**
   * Same lazy creation for the remote lists, one list per uid, each growing by one entry per tick.
   */
  private ArrayList<IRtcEngineEventHandlerXM.RemoteMediaStats> getRemoteMediaStats(int uid) {
    if (mVoipStats == null) {
      return null;
    }

    ArrayList<IRtcEngineEventHandlerXM.RemoteMediaStats> list = mVoipStats.remoteMediaStats.get(uid);
    if (list == null) {
      list = new ArrayList<IRtcEngineEventHandlerXM.RemoteMediaStats>();
      mVoipStats.remoteMediaStats.put(uid, list);
    }

    return list;
  }


  /**
   * Dropping both objects makes getVoipStatsXM return null and turns every update and sample
   * method into a no-op until the next joinChannel.
   */
  public final void clearStatsObjects() {
    mVoipStats = null;
    mMediaStatsMap = null;
  }

  private void createStatsObjects() {
    mVoipStats = new IRtcEngineEventHandlerXM.RtcStats();
    mMediaStatsMap = new HashMap<Integer, TempMediaStats>();
  }

  private final static int AudioRoutingHeadset = 0;
  private final static int AudioRoutingEarpiece = 1;
  private final static int AudioRoutingSpeakerphone = 3;
  private final static int AudioRoutingBluetoothScoHeadset = 5;

  private int getAudioRouting() {
    return getAudioRouting(getAudioManager());
  }

  /**
   * Priority order is Bluetooth SCO, then wired headset, then speakerphone; the earpiece value 1
   * is used when none of these is on. A null manager is replaced by a fresh lookup.
   */
  private int getAudioRouting(AudioManager am) {
    int routing = AudioRoutingEarpiece;
    if (am == null) {
      am = getAudioManager();
    }
    if (am.isBluetoothScoOn()) {
      routing = AudioRoutingBluetoothScoHeadset;
    } else if (am.isWiredHeadsetOn()) {
      routing = AudioRoutingHeadset;
    } else {
      if (am.isSpeakerphoneOn()) {
        routing = AudioRoutingSpeakerphone;
      }
    }
    return routing;
  }

  private void updateAudioDeviceState() {
    if (mVoipStats == null) {
      return;
    }

    AudioManager am = getAudioManager();
    int volume = am.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
    int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
    // Scales to 0–100: index 3 of max 5 gives 3*100/5 = 60. If the max is 0, the raw index is
    // stored unscaled.
    if (maxVolume > 0) {
      volume = volume * 100 / maxVolume;
    }

    mVoipStats.audioVolume = volume;
    mVoipStats.audioRouting = getAudioRouting(am);
  }

  /**
   * Adds total PSS and total private dirty for this process, both reported in kilobytes by
   * Debug.MemoryInfo; returns 0 when no info array comes back.
   */
  private int getAppMemoryUsage() {
    ActivityManager am = getActivityManager();
    int pids[] = new int[1];
    pids[0] = android.os.Process.myPid();
    int memMBytes = 0;
    Debug.MemoryInfo[] infoArray = am.getProcessMemoryInfo(pids);
    Debug.MemoryInfo info = null;
    if (infoArray != null) {
      info = infoArray[0];
      memMBytes = info.getTotalPss() + info.getTotalPrivateDirty();
    }
    return memMBytes;
  }

  /**
   * Copies duration and byte counters from the base engine's snapshot; skipped when either the
   * snapshot or the call stats object is absent.
   */
  private synchronized void udpateSessionStats() {
    IRtcEngineEventHandler.RtcStats call = getRtcStats();
    if (call == null || mVoipStats == null) {
      return;
    }
    updateAudioDeviceState();
    mVoipStats.memAppUsage = getAppMemoryUsage();
    mVoipStats.totalDuration = call.totalDuration;
    mVoipStats.txBytes = call.txBytes;
    mVoipStats.rxBytes = call.rxBytes;
    if (monitorCellData)
    {
      // Adds only the growth since the previous update: totals of 1000 and then 1500 add 500.
      mVoipStats.totalCellBytes += (mVoipStats.txBytes + mVoipStats.rxBytes - lastTotalBytes);//Cellular network up/downstream data usage
    }
    // Updated even when monitoring is off, so turning it on counts only traffic after the next
    // update.
    lastTotalBytes = mVoipStats.txBytes + mVoipStats.rxBytes;//record current totalbytes
  }

  private synchronized void udpateCallParameters() {
    if (mVoipStats == null) {
      return;
    }
    // Set when the engine-loaded event arrives, but only if a call's stats object already exists.
    mVoipStats.codec = "NOVA";
  }

  /**
   * Returns the live object, not a copy, so later timer ticks keep appending to the lists the
   * caller holds.
   */
  public final IRtcEngineEventHandlerXM.RtcStats getVoipStatsXM() {
    return mVoipStats;
  }

  @Override
  protected final void onEvent(int _type, byte[] data) {
    // With no handler, every event is dropped, including the base-class handling.
    if (mHandler == null) {
      return;
    }
    switch (_type) {
    case 13001:
      onJoinChannelSuccess(data);
      break;
    case 14002:
      onFirstRemoteVideoFrame(data);
      break;
    case 14004:
      onRemoteVideoStat(data);
      break;
    case 14005:
      onFirstLocalVideoFrame(data);
      break;
    case 14003:
      onLocalVideoStat(data);
      break;
    case 1101:
      onMediaQuality(data);
      break;
    case 13006:
      //reset the one-time camera/record error flags when we leave the channel
      mhasCameraError = false;
      mhasRecordError = false;

      // Base handling runs before the handler receives the accumulated stats.
      super.onEvent(_type, data);
      mHandler.onLeaveChannel(getVoipStatsXM());
      break;
    case 101:
      RtcEngineMessage.PError err = new RtcEngineMessage.PError();
      err.unmarshall(data);
      //RecordError and CameraError will trigger only once on single call life/duration.
      switch (err.err) {
      case 1003:
        if (!mhasCameraError) {
          mhasCameraError = true;
          mHandler.onErrorXM(err.err);
        }
        break;
      case 1018:
        if (!mhasRecordError) {
          mhasRecordError = true;
          mHandler.onErrorXM(err.err);
        }
        break;
      // These two codes reach onErrorXM every time; any other code goes only to onError below.
      case 1001:
      case 1002:
        mHandler.onErrorXM(err.err);
        break;
      }
      // Every error, including the once-only ones, is also sent to the standard onError.
      mHandler.onError(err.err);
      break;
    case 13010:
      super.onEvent(_type, data);
      // Base handling runs first, then byte counters, memory and device state are refreshed; the
      // quality sent is whatever the last timer tick computed, not a fresh calculation.
      udpateSessionStats();
      mHandler.onUpdateSessionStats(getVoipStatsXM());
      mHandler.onNetworkQualityXM(networkQuality);
      break;
    case 1006:
      udpateCallParameters();
      super.onEvent(_type, data);
      mHandler.onLoadEngineSuccess();
      break;
    default:
      super.onEvent(_type, data);
      break;
    }
  }

  @Override
  public final int joinChannel(String key, String name, String info, int uid)
  {
    // Fresh stats objects for each call, so lists and totals from a previous call are discarded;
    // the frame-rate streaks and the quality score go back to their initial values.
    createStatsObjects();
    lastTotalBytes = 0;//reset when we join a call
    mconsLowFrameRate = 0;
    mconsNullFrameRate = 0;
    networkQuality = 0;
    return super.joinChannel(key, name, info, uid);
  }

  @Override
  public final int leaveChannel() {
    int rc = super.leaveChannel();

    // Stopping the timer keeps ticks off the buffers nulled below; the stats object itself is
    // kept.
    if (mStatsTimer != null) {
      mStatsTimer.cancel();
      mStatsTimer.purge();
      mStatsTimer = null;
    }
    mMediaStatsMap = null;

    return rc;
  }

  private void onJoinChannelSuccess(byte[] data) {
    RtcEngineMessage.PMediaResJoinMedia key = new RtcEngineMessage.PMediaResJoinMedia();
    key.unmarshall(data);

    // A first join and a rejoin go to different handler callbacks, but both reach the timer check
    // below.
    if (key.firstSuccess) {
      mHandler.onJoinChannelSuccess(key.channel, key.uid, key.elapsed);
    } else {
      mHandler.onRejoinChannelSuccess(key.channel, key.uid, key.elapsed);
    }

    // Start timer to check call stats
    if (mStatsTimer == null) {
      // The first tick runs 5000 ms after the join and then every 5000 ms on the timer's own
      // thread.
      mStatsTimer = new Timer();
      // Only the first join schedules the task; a rejoin keeps the running one.
      mStatsTimer.scheduleAtFixedRate(new TimerTask() {
        @Override
        public void run() {
          onTimer();
        }
      }, 5000, 5000);
    }
  }

  /**
   * Appends one combined tx+rx byte total and one CPU sample per tick; this runs even after the
   * buffers are nulled, as long as the stats object exists.
   */
  private void onBasicStat() {
    IRtcEngineEventHandler.RtcStats call = getRtcStats();
    if (call == null || mVoipStats == null) {
      return;
    }
    mVoipStats.bytes.add(call.txBytes + call.rxBytes);
    mVoipStats.cpuUsage.add(call.cpuAppUsage);
  }

  private synchronized void onTimer() {
    onBasicStat();

    if (mMediaStatsMap == null) {
      return;
    }

    // Each uid's buffer yields one entry per tick even if no samples arrived, in which case only
    // the retained resolution is filled.
    for (Map.Entry<Integer, TempMediaStats> entry : mMediaStatsMap.entrySet()) {
      int uid = entry.getKey();
      // uid 0 is the key that the local first-frame and local-stat handlers use.
      if (uid == 0) {
        IRtcEngineEventHandlerXM.LocalMediaStats stats = onLocalMediaStats(entry.getValue());
        if (stats != null) {
          ArrayList<IRtcEngineEventHandlerXM.LocalMediaStats> list = getLocalMediaStats();
          if (list != null) {
            list.add(stats);
          }
        }
        continue;
      }

      IRtcEngineEventHandlerXM.RemoteMediaStats stats = onRemoteMediaStats(entry.getValue());
      if (stats != null) {
        ArrayList<IRtcEngineEventHandlerXM.RemoteMediaStats> list = getRemoteMediaStats(uid);
        if (list != null)
          list.add(stats);
      }
    }
  }

  /**
   * Average with 1 added before integer division: 29 over 2 samples gives (29+1)/2 = 15. Callers
   * pass only a count of at least 1.
   */
  private short calcFrameRate(int total, int count) {
    return (short)((total + 1) / count);
  }

  /**
   * Truncating average: 1001 over 2 samples gives 500.
   */
  private short calcKBitRate(int total, int count) {
    return (short)(total / count);
  }

  /**
   * This calculates the network quality status on every stats timer tick.
   *  @param framerate Estimated network framerate.(for old interface.)
   *  @description This function is called from onTimer.
   */
  private void calNetworkQualityXM(int framerate)
  {
    // Below 3 fps both streaks advance; quality 5 needs 200 such ticks in a row, and short of that
    // a low streak of 2 gives 4. A single low tick leaves the score unchanged.
    if (framerate < 3){//0~2fps, network quality is bad
      mconsNullFrameRate++;
      mconsLowFrameRate++;
      if (mconsNullFrameRate >= 200)//200 consecutive measures-quality5
        networkQuality = 5;
      else if (mconsLowFrameRate >= 2)//2 consecutive measures-quality4
        networkQuality = 4;
    }else if (framerate < 5){//3~4fps, network quality is bad
      mconsLowFrameRate++;
      if (mconsLowFrameRate >= 2)//2 consecutive measures-quality4
        networkQuality = 4;
    }else if (framerate < 8){//5~7fps, network quality is normal
      // 5–7 fps neither resets the streaks nor improves a worse score: 4 stays 4, while 1 or 2
      // drops to 3. So 2, 6, 2 fps ends at 4 on the third tick.
      if (networkQuality >= 3)
         return;
      networkQuality = 3;
    }else{
      // 8 fps or more clears both streaks before the score is set to 1, 2 or 3.
      mconsLowFrameRate = 0;
      mconsNullFrameRate = 0;
      if (framerate >= 12){//12fps or more, network quality is excellent
        networkQuality = 1;
        return;
      }
      if (framerate >= 10){//10~11fps, network quality is good
        networkQuality = 2;
        return;
      }
      networkQuality = 3;//8~9fps, normal
    }
  }

  private IRtcEngineEventHandlerXM.LocalMediaStats onLocalMediaStats(TempMediaStats tempData) {
    IRtcEngineEventHandlerXM.LocalMediaStats stats = new IRtcEngineEventHandlerXM.LocalMediaStats();

    // Resolution persists across ticks, so later entries repeat it; the rates are filled only from
    // samples since the previous tick and otherwise stay 0.
    if (tempData.videoResolution != null) {
      stats.video.width = tempData.videoResolution.width;
      stats.video.height = tempData.videoResolution.height;
    }

    if (!tempData.videoFrameRateList.isEmpty()) {
      int totalFrameRate = 0;
      int totalBitRate = 0;
      int count = 0;
      Iterator iter = tempData.videoFrameRateList.iterator();
      while (iter.hasNext()) {
        VideoFrameRate item = (VideoFrameRate) iter.next();
        totalFrameRate += item.frameRate;
        totalBitRate += item.bitRate;
        ++count;
      }

      stats.video.frameRate = (short) calcFrameRate(totalFrameRate, count);
      stats.video.KBitRate = (short) calcKBitRate(totalBitRate, count);

      // Clearing makes each entry cover only one 5-second window.
      tempData.videoFrameRateList.clear();
    }

    return stats;
  }

  private IRtcEngineEventHandlerXM.RemoteMediaStats onRemoteMediaStats(TempMediaStats tempData) {
    IRtcEngineEventHandlerXM.RemoteMediaStats stats = new IRtcEngineEventHandlerXM.RemoteMediaStats();

    if (!tempData.audioQualityList.isEmpty()) {
      int lost = 0;
      int delay = 0;
      int count = 0;
      Iterator iter = tempData.audioQualityList.iterator();
      while (iter.hasNext()) {
        MediaQuality item = (MediaQuality) iter.next();
        delay += item.delay;
        lost += item.lost;
        ++count;
      }

      // Sums are kept in int and the averages cast to short, so an average above 32767 wraps
      // negative.
      stats.audio.delay = (short) (delay / count);
      stats.audio.lost = (short) (lost / count);

      tempData.audioQualityList.clear();
    }
    if (!tempData.videoQualityList.isEmpty()) {
      int lost = 0;
      int delay = 0;
      int count = 0;
      Iterator iter = tempData.videoQualityList.iterator();
      while (iter.hasNext()) {
        MediaQuality item = (MediaQuality) iter.next();
        delay += item.delay;
        lost += item.lost;
        ++count;
      }

      stats.video.delay = (short) (delay / count);
      stats.video.lost = (short) (lost / count);

      tempData.videoQualityList.clear();
    }

    if (tempData.videoResolution != null) {
      stats.video.width = tempData.videoResolution.width;
      stats.video.height = tempData.videoResolution.height;
    }

    if (!tempData.videoFrameRateList.isEmpty()) {
      int totalFrameRate = 0;
      int totalBitRate = 0;
      int count = 0;
      Iterator iter = tempData.videoFrameRateList.iterator();
      while (iter.hasNext()) {
        VideoFrameRate item = (VideoFrameRate) iter.next();
        totalFrameRate += item.frameRate;
        totalBitRate += item.bitRate;
        ++count;
      }

      stats.video.frameRate = (short) calcFrameRate(totalFrameRate, count);
      stats.video.KBitRate = (short) calcKBitRate(totalBitRate, count);
      // Only remote streams feed the quality score; with several remote uids, each one's average
      // updates the same shared score and streaks, in map iteration order.
      calNetworkQualityXM(stats.video.frameRate);
      tempData.videoFrameRateList.clear();
    }

    return stats;
  }

  /**
   * All three recorders lock the engine, as onTimer does, so a sample is never added while a tick
   * is draining the lists.
   */
  private synchronized void setVideoResolution(int uid, int width, int height) {
    TempMediaStats s = getTempMediaStats(uid);
    if (s != null) {
      s.videoResolution = new VideoResolution(width, height);
    }
  }
  private synchronized void addVideoFrameRate(int uid, int frameRate, int bitRate) {
    TempMediaStats s = getTempMediaStats(uid);
    if (s != null) {
      VideoFrameRate source = new VideoFrameRate(frameRate, bitRate);
      s.videoFrameRateList.add(source);
    }
  }
  private synchronized void addMediaQuality(boolean isAudio, int uid, short delay, short lost) {
    TempMediaStats s = getTempMediaStats(uid);
    if (s != null) {
      MediaQuality quality = new MediaQuality(delay, lost);
      if (isAudio) {
        s.audioQualityList.add(quality);
      } else {
        s.videoQualityList.add(quality);
      }
    }
  }

  private void onFirstLocalVideoFrame(byte[] data) {
    RtcEngineMessage.PFirstLocalVideoFrame key = new RtcEngineMessage.PFirstLocalVideoFrame();
    key.unmarshall(data);

    // The local stream is filed under uid 0.
    setVideoResolution(0, key.width, key.height);

    mHandler.onFirstLocalVideoFrame(key.width, key.height, key.elapsed);
  }

  private void onFirstRemoteVideoFrame(byte[] data) {
    RtcEngineMessage.PFirstRemoteVideoFrame key = new RtcEngineMessage.PFirstRemoteVideoFrame();
    key.unmarshall(data);

    setVideoResolution(key.uid, key.width, key.height);

    mHandler.onFirstRemoteVideoFrame(key.uid, key.width, key.height, key.elapsed);
  }

  private void onRemoteVideoStat(byte[] data) {
    RtcEngineMessage.PRemoteVideoStat key = new RtcEngineMessage.PRemoteVideoStat();
    key.unmarshall(data);
    // Stats for uid 0 are ignored entirely, neither buffered nor forwarded, which keeps them out
    // of the local slot.
    if (key.stats.uid != 0) {
      addVideoFrameRate(key.stats.uid, key.stats.receivedFrameRate, key.stats.receivedBitrate);
      mHandler.onRemoteVideoStats(key.stats);
    }
  }

  private void onLocalVideoStat(byte[] data) {
    RtcEngineMessage.PLocalVideoStat key = new RtcEngineMessage.PLocalVideoStat();
    key.unmarshall(data);

    // Sent rates are buffered under uid 0, the local slot.
    addVideoFrameRate(0, key.stats.sentFrameRate, key.stats.sentBitrate);
    mHandler.onLocalVideoStats(key.stats);
  }

  private void onMediaQuality(byte[] data) {
    RtcEngineMessage.PMediaResTransportQuality key = new RtcEngineMessage.PMediaResTransportQuality();
    key.unmarshall(data);

    // The same sample is buffered and forwarded; audio and video samples go to separate lists.
    addMediaQuality(key.isAudio, key.peer_uid, key.delay, key.lost);
    if (key.isAudio) {
      mHandler.onAudioTransportQuality(key.peer_uid, key.delay, key.lost);
    } else {
      mHandler.onVideoTransportQuality(key.peer_uid, key.delay, key.lost);
    }
  }

  /**
   * Case-insensitive mapping: "wifi" gives 2, "2G" 3, "3G" 4 and "4G" 5; any other name gives -1,
   * and a null name throws.
   */
  private int convertNetworkType(String typeName) {
    if (typeName.equalsIgnoreCase("2G")) {
      return 3;
    } else if (typeName.equalsIgnoreCase("3G")) {
      return 4;
    } else if (typeName.equalsIgnoreCase("4G")) {
      return 5;
    } else if (typeName.equalsIgnoreCase("WIFI")) {
      return 2;
    }
    return -1;
  }

  /**
   * Synchronized, so it cannot run in the middle of a tick.
   */
  public final synchronized void releaseResource() {
    clearStatsObjects();
  }

  private class VideoResolution {
    public /*uint16*/short width;
    public /*uint16*/short height;

    /**
     * Casts to short, so dimensions above 32767 wrap.
     */
    public VideoResolution(int w, int h) {
      width = (short)w;
      height = (short)h;
    }
  }

  private class VideoFrameRate {
    public int frameRate;
    public int bitRate;

    public VideoFrameRate(int frameRate, int bitRate) {
      this.frameRate = frameRate;
      this.bitRate = bitRate;
    }
  }

  private class MediaQuality {
    public /*uint16*/short delay;
    public /*uint16*/short lost;

    public MediaQuality(short delay, short lost) {
      this.delay = delay;
      this.lost = lost;
    }
  }

  /**
   * One buffer per uid between ticks: the resolution persists, and the three lists are cleared
   * when drained.
   */
  private class TempMediaStats {
    public VideoResolution videoResolution;
    public List<MediaQuality> audioQualityList = new ArrayList<MediaQuality>();
    public List<MediaQuality> videoQualityList = new ArrayList<MediaQuality>();
    public List<VideoFrameRate> videoFrameRateList = new ArrayList<VideoFrameRate>();
  }

  /**
   * Locale.US keeps the %d output in ASCII digits whatever the device locale.
   */
  private static String formatString(String format, Object... args) {
    return String.format(Locale.US, format, args);
  }

  /**
   * @brief Limit the max video bitrate.
   * @param bitrateBps One of 160000, 270000, 540000 or 1140000.
   * @return The result of setProfile, or -2 for any other value.
   */
  public final int setVideoBitrateLimitation(int bitrateBps)
  {
    // Any value not listed returns -2. For listed values the result of setProfile is returned, and
    // the result of setParameters is ignored.
    int errcode = -2;
    switch (bitrateBps){
    case 1140000:
    case  540000:
    case  270000:
    case  160000:
      setParameters(formatString("{\"rtc.video.bitrate_limit\":%d}",bitrateBps));
      errcode = setProfile(formatString("{\"audioEngine\":{\"maxBitRateSupported\":%d}}", bitrateBps), true);
      break;
    default:
      break;
    }
    return errcode;
  }

  /**
   * @brief Enable/Disable the monitor of cellular data traffic.
   * @param enable true/false, enable/disable the function of monitoring cellular network traffic.
   */
   public final void enableMonitorTraffic(boolean enable)
   {
     // Read at each session-stats update; lastTotalBytes is tracked either way, so the first
     // counted delta starts from the previous update.
     monitorCellData = enable;
   }

}
