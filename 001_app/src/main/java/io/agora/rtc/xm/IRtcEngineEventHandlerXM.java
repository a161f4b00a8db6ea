package io.agora.rtc.xm;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @brief The <code>IRtcEngineEventHandlerXM</code> interface class indicates the RTC engine events.
 * <p>The SDK uses this class to report to the app about sessions statistics and network quality. </p>
 * @notes All methods are called by the engine.
 */
public abstract class IRtcEngineEventHandlerXM extends IRtcEngineEventHandler {

  /**
   * The statistics for a remote video stream.
   */
  public static class RemoteVideoStats {
    /**
     * Time delay (ms).
     */
    public /*uint16*/short delay;
    /**
     * Network packet loss.
     */
    public /*uint16*/short lost;
    /**
     * The width of the video (px).
     */
    public /*uint16*/short width;
    /**
     * The height of the video (px).
     */
    public /*uint16*/short height;
    /**
     * The frame rate of the video.
     */
    public /*uint16*/short frameRate;
    /**
     * The bitrate of the video (Kbps).
     */
    public /*uint16*/short KBitRate;
  }

  /**
   * The statistics for a remote audio stream.
   */
  public static class AudioStats {
    /**
     * Time delay (ms).
     */
    public /*uint16*/short delay;
    /**
     * Network packet loss.
     */
    public /*uint16*/short lost;
  }

  /**
   * The statistics for a local video stream.
   */
  public static class LocalVideoStats {
      /**
       * The width of the video (px).
       */
      public /*uint16*/short width;
      /**
       * The height of the video (px).
       */
      public /*uint16*/short height;
      /**
       * The frame rate of the video.
       */
      public /*uint16*/short frameRate;
      /**
       * The bitrate of the video (Kbps).
       */
      public /*uint16*/short KBitRate;
    }

  /**
   * The statistics for a remote audio and video stream.
   */
  public static class RemoteMediaStats {
    /**
     * The statistics for the remote audio stream.
     */
    public AudioStats audio;
    /**
     * The statistics for the remote video stream.
     */
    public RemoteVideoStats video;

    /**
     * Both parts are allocated here, so a handler can read audio and video fields without null
     * checks; a part with no samples in a period keeps its zero values.
     */
    public RemoteMediaStats() {
      audio = new AudioStats();
      video = new RemoteVideoStats();
    }
  }

  /**
   * The statistics for a local audio and video stream.
   */
  public static class LocalMediaStats {
      /**
       * The statistics for the local video stream.
       */
      public LocalVideoStats video;

      /**
       * Only video is tracked for the local stream, and it is allocated up front for the same
       * reason.
       */
      public LocalMediaStats() {
        video = new LocalVideoStats();
      }
    }


  /**
   * The statistics for an RTC session.
   */
  public static class RtcStats extends IRtcEngineEventHandler.RtcStats {
    /**
     * The statistics for all local audio and video streams.
     */
    public ArrayList<LocalMediaStats> localMediaStats;
    /**
     * The statistics for all remote audio and video streams.
     */
    public HashMap<Integer, ArrayList<RemoteMediaStats>> remoteMediaStats;
    /**
     * The bytes of the call media in every 5 seconds.
     */
    public ArrayList<Integer> bytes;
    /**
     * The cpu usage of the call in every 5 seconds.
     */
    public ArrayList<Double> cpuUsage;
    /**
     * The audio hardware routing: 0: headset; 1: earpiece; 3: speakerphone; 5: Bluetooth headset.
     */
    public int audioRouting;
    /**
     * The volume of the playback device: [0,100].
     */
    public int audioVolume;
    /**
     * The memory usage of the app: in Kbytes.
     */
    public int memAppUsage;
    /**
     * The call audio codec types.
     */
    public String codec;
    /**
     * The traffic used by cellular network.
     */
    public int totalCellBytes;

    /**
     * The collections start empty, never null, and RtcEngineXM builds a new RtcStats at every
     * joinChannel, so lists from an earlier call are not carried over.
     */
    public RtcStats() {
      // One entry is added per 5-second stats tick while local video samples exist under key 0.
      localMediaStats = new ArrayList<LocalMediaStats>();
      // Keyed by remote uid; a uid gets one entry per tick from its first sample on, with zeros in
      // ticks that brought no new samples.
      remoteMediaStats = new HashMap<Integer, ArrayList<RemoteMediaStats>>();
      // Each entry is txBytes + rxBytes as read at a tick. RtcEngineXM treats these as running
      // totals, so per-period traffic is the difference of neighbours, e.g. 10000 then 25000 means
      // 15000.
      bytes = new ArrayList<Integer>();
      // One cpuAppUsage reading per tick, in step with bytes.
      cpuUsage = new ArrayList<Double>();
    }
  }

  /** The callback function is triggered after engine load successfully. */
  public void onLoadEngineSuccess(){}

  /**
   * The callback function is triggered when a voice or video stopped interacting and left the current channel.
   * @param stats RTC session stats.
   */
  public void onLeaveChannel(RtcStats stats) {}

  /**
   * Update the call statistics.
   * @param stats RTC session stats.
   */
   public void onUpdateSessionStats(RtcStats stats) {}

  /**
   * The callback function is triggered when the transport quality of an audio stream is reported.
   *
   * @param uid The user ID of the peer.
   * @param delay Time delay (ms).
   * @param lost Network packet loss.
   */
  public void onAudioTransportQuality(int uid, /*uint16*/short delay, /*uint16*/short lost) {}

  /**
   * The callback function is triggered when the transport quality of a video stream is reported.
   *
   * @param uid The user ID of the peer.
   * @param delay Time delay (ms).
   * @param lost Network packet loss.
   */
  public void onVideoTransportQuality(int uid, /*uint16*/short delay, /*uint16*/short lost) {}

  /**
   * The callback function is triggered if there is a service exception.
   * @param error The error code.
   */
   public void onErrorXM(int error) {}

  /**
   * The callback function is triggered together with the session statistics, providing feedback on network quality
   * estimated from the remote video frame rate.
   * @param quality Quality parameter, valid values: [0,5].
   *    0: Not evaluated yet
   *    1: Excellent (at least 12FPS)
   *    2: Good (at least 10FPS)
   *    3: Normal
   *    4: Bad (Less than 5FPS for 2+ consecutive measures)
   *    5: Disconnected (Less than 3FPS for 200+ consecutive measures).
   */
  public void onNetworkQualityXM(int quality) {}

}
