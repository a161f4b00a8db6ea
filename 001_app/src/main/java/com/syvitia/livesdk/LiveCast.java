/*
 * Streams live audio and video by driving a native library through the vapi_* methods, and can
 * encode video to H.264 and audio to AAC with Android MediaCodec before handing the encoded units
 * to that library. Callers get the single instance and call init, then set_pic_params,
 * set_video_params and set_audio_params. Those setters copy their values into fields only when the
 * native call accepts them, and set_video_hard_encoder and set_audio_hard_encoder read those
 * fields, so the hardware setters must come after them. start and stop drive both the native
 * session and any enabled encoders, and uninit releases everything. In the encode paths a raw
 * frame is queued into a codec and the ready outputs are drained: video outputs that begin with an
 * SPS are split into SPS and PPS, the first audio output becomes the AAC header, and other outputs
 * go to the native side with millisecond timestamps. Logs, states and errors go out through one
 * static ILiveCallback.
 */
package com.syvitia.livesdk;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

/**
 * Every public setter and the start, stop, init and uninit calls lock on the instance, so
 * configuration and lifecycle changes from different threads are serialized.
 */
@SuppressWarnings("deprecation")
public class LiveCast {
    /**
     * Used only as the Log.d tag when getEncoderNamesForType skips a codec.
     */
    public static final String TAG = "LiveSdk";

    /**
     * Levels passed to log_callback, which turns each of these five into a text prefix; any other
     * value gets an empty prefix.
     */
    public static final int LOG_ERROR = 100;
    public static final int LOG_WARNING = 200;
    public static final int LOG_INFO = 300;
    public static final int LOG_DEBUG = 400;
    public static final int LOG_VERBOSE = 500;

    /**
     * Pixel format codes built from four-character names; search_video_hard_encoder stores the
     * NV12 or I420 code in output_format, and set_video_hard_encoder passes it to the native side.
     */
    public static final int FOURCC_I420 = (new FourCC("I420")).toInt();
    public static final int FOURCC_NV12 = (new FourCC("NV12")).toInt();
    public static final int FOURCC_NV21 = (new FourCC("NV21")).toInt();
    public static final int FOURCC_RGBA = (new FourCC("RGBA")).toInt();
    public static final int FOURCC_ABGR = (new FourCC("ABGR")).toInt();

    /**
     * Rotation angles in degrees, matching the rotation argument of the longer queue_pic overload.
     */
    public static final int ROTATE_0 = 0;
    public static final int ROTATE_90 = 90;
    public static final int ROTATE_180 = 180;
    public static final int ROTATE_270 = 270;

    public static final int EC_ENCODE_FAIL = 15;

    /**
     * Native methods have no Java body; they resolve against the libraries loaded in the static
     * block, so calling one before that block has run cannot happen.
     */
    public static native void test_webrtc();
    public native void set_low_memory_mode(boolean enable);
    public native int has_neon();
    public native int get_align32_width(int width);
    public native int get_stream_state();
    public native String get_error_msg();
    public native boolean queue_pcm(byte[] buf, int size);
    public native boolean queue_pic(byte[] buf, int size);
    public native boolean queue_pic(byte[] buf, int size,
                                    int width, int height, int format, int rotation);

    public static native String get_version();
    public static native long get_ns();
    public static native String check_bandwidth(String url);
    public native int get_framerate();

    /**
     * The vapi_* setters receive each configuration; the public Java setters call them first and
     * mirror the values into fields only on success.
     */
    private native boolean set_video_hard_encoder_format(int format);
    private native boolean vapi_init();
    private native void vapi_uninit();
    private native boolean vapi_is_uninited();
    private native boolean vapi_is_stopped();
    private native boolean vapi_set_stream_params(String url, int wait_time, int max_retry);
    private native boolean vapi_set_pic_params(int input_format, int input_width, int input_height,
                                               int width, int height, boolean use_memory_size);
    private native boolean vapi_set_audio_params(int audio_bitrate, int audio_channels,
                                                 int sample_rate);
    private native boolean vapi_set_video_params(int video_bitrate, int max_video_bitrate,
                                                 int min_video_bitrate, int fps,
                                                 int keyframe, String preset,
                                                 String profile, String tune);
    private native boolean vapi_set_video_hard_encoder(
            boolean use_downstream_hard_video_encoder);
    private native boolean vapi_set_audio_hard_encoder(
            boolean use_downstream_hard_audio_encoder);
    private native boolean vapi_start();
    private native boolean vapi_stop();
    private native void vapi_set_sps_pps(byte[] sps, byte[] pps);
    private native void vapi_set_audio_header(byte[] aac_header);
    private native void vapi_send_nal(byte[] nal, long size, long pts, long dts);
    private native void vapi_send_aac(byte[] aac, long size, long pts, long dts);

    /**
     * Codec configuration captured from the encoders: aac_header from the first audio output, sps
     * and pps from a video output whose first NAL is an SPS; stop clears sps and pps.
     */
    private byte[] aac_header;
    private byte[] sps;
    private byte[] pps;
    /**
     * Picture geometry from set_pic_params: input_w and input_h size the video byte buffers,
     * output_w and output_h size the hardware encoder.
     */
    private int input_format;
    private int input_w;
    private int input_h;
    private int output_w;
    private int output_h;
    /**
     * video_bitrate is in kbps and is multiplied by 1000 for MediaCodec; gop holds the key frame
     * interval in frames, which create_video_hard_encoder divides by fps.
     */
    private int video_bitrate;
    private int fps;
    private int gop;
    private String preset;
    private String profile;
    private String tune;
    /**
     * Audio settings from set_audio_params; channels times sample_rate also sizes the encoded
     * audio buffer.
     */
    private int channels;
    private int sample_rate;
    private int audio_bitrate;
    private String url;
    /**
     * Chosen by search_video_hard_encoder from the best ranked encoder's profile and level list.
     */
    private int hard_profile;
    private int hard_level;
    /**
     * Guards start and stop so a second start or a stop without a start does nothing.
     */
    private boolean has_start;
    /**
     * Passed unchanged to the encoder under the "bitrate-mode" format key.
     */
    private int bitrate_mode;

    /**
     * Set by the hardware setters; start and stop only touch an encoder whose flag is true, even
     * when the encoder object exists.
     */
    private boolean use_video_hard_encoder = false;
    private boolean use_audio_hard_encoder = false;

    /**
     * Returns true when the codec lists COLOR_FormatYUV420Planar for video/avc;
     * getCapabilitiesForType throws IllegalArgumentException for a codec without that type, which
     * yields false.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private boolean is_support_i420(MediaCodecInfo mci){
        boolean ret = false;
        try {
            MediaCodecInfo.CodecCapabilities cap = mci.getCapabilitiesForType(VCODEC);
            for(int i = 0;i < cap.colorFormats.length;i++){
                if(cap.colorFormats[i] == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar){
                    ret = true;
                    break;
                }
            }
        }catch (IllegalArgumentException e){

        }
        return ret;
    }

    /**
     * Same check as is_support_i420, but for the semi-planar layout COLOR_FormatYUV420SemiPlanar.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private boolean is_support_nv12(MediaCodecInfo mci){
        boolean ret = false;
        try {
            MediaCodecInfo.CodecCapabilities cap = mci.getCapabilitiesForType(VCODEC);
            for(int i = 0;i < cap.colorFormats.length;i++){
                if(cap.colorFormats[i] == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar){
                    ret = true;
                    break;
                }
            }
        }catch (IllegalArgumentException e){

        }
        return ret;
    }

    /**
     * Matches an entry with exactly the given profile and a level at least as high; the AVCLevel
     * constants grow with the level, so High at AVCLevel4 satisfies a request for High at
     * AVCLevel31.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private boolean is_support_profile_level(MediaCodecInfo mci, int profile, int level){
        boolean ret = false;
        try {
            MediaCodecInfo.CodecCapabilities cap = mci.getCapabilitiesForType(VCODEC);
            for(int i = 0;i < cap.profileLevels.length;i++){
                MediaCodecInfo.CodecProfileLevel pl = cap.profileLevels[i];
                if(pl.profile == profile && pl.level >= level){
                    ret = true;
                    break;
                }
            }
        }catch (IllegalArgumentException e){

        }
        return ret;
    }

    /**
     * True when any profile/level entry carries this profile, whatever its level.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private boolean is_support_profile(MediaCodecInfo mci, int profile){
        boolean ret = false;
        try {
            MediaCodecInfo.CodecCapabilities cap = mci.getCapabilitiesForType(VCODEC);
            for(int i = 0;i < cap.profileLevels.length;i++){
                MediaCodecInfo.CodecProfileLevel pl = cap.profileLevels[i];
                if(pl.profile == profile){
                    ret = true;
                    break;
                }
            }
        }catch (IllegalArgumentException e){

        }
        return ret;
    }

    /**
     * Succeeds only if a suitable encoder was found and configured. aebi, which the audio encode
     * paths use to read output info, is allocated only here as well.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private boolean create_video_hard_encoder(int width, int height) {
        boolean ret = false;
        if (search_video_hard_encoder()) {
            vebi = new MediaCodec.BufferInfo();
            aebi = new MediaCodec.BufferInfo();

            // key frame interval in seconds, at least 1
            int i_gop = gop / fps;
            // For example gop 50 at fps 25 gives 2 seconds, while gop 20 at fps 25 gives 0 and
            // becomes 1. An fps of 0 makes the division throw ArithmeticException.
            i_gop = (0 == i_gop) ? 1 : i_gop;
            ret = prepare_video_hard_encoder(width, height,
                    video_bitrate, fps, i_gop);
        }
        return ret;
    }

    /**
     * Walks the static codec list and keeps encoders whose names start with "OMX." and which list
     * mimeType, compared case-insensitively. push adds at the head, so the names come back in
     * reverse list order; the list is empty when nothing matches.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private List<String> getEncoderNamesForType(String mimeType) {
        List<String> names = new LinkedList<String>();

        for (int i = 0, count = MediaCodecList.getCodecCount(); i < count; ++i) {
            MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);

            if (!info.isEncoder()) {
                continue;
            }
            if (!info.getName().startsWith("OMX.")) {
                // only OMX components are considered
                Log.d(TAG, "skipping '" + info.getName() + "'.");
                continue;
            }
            String[] supportedTypes = info.getSupportedTypes();

            for (int j = 0; j < supportedTypes.length; ++j) {
                if (supportedTypes[j].equalsIgnoreCase(mimeType)) {
                    ((LinkedList<String>) names).push(info.getName());
                    break;
                }
            }
        }
        return names;
    }

    /**
     * Holds one encoded output from its first start code onward; set_video_hard_encoder sizes it
     * to input_w * input_h * 3 / 2 bytes.
     */
    private byte[] video_frame;
    /**
     * Counts encoded video outputs so that only the first 15 log their start code; start and stop
     * reset it.
     */
    private long frame_count;

    /**
     * The MediaCodec color format written to KEY_COLOR_FORMAT, paired with output_format.
     */
    private int matched_color_format;

    /**
     * The encoder in use; the scan loop overwrites it for every codec, and the final value is the
     * first entry of mci_vec after sorting.
     */
    private MediaCodecInfo media_codec_info;
    /**
     * Candidate AVC encoders gathered by search_video_hard_encoder and ranked in place.
     */
    private Vector<MediaCodecInfo> mci_vec = new Vector<MediaCodecInfo>();
    private MediaCodec vencoder;
    private MediaFormat video_format;
    private MediaCodec.BufferInfo vebi;
    private byte[] hard_encode_video_frame;
    /**
     * Adds every encoder whose video/avc capabilities can be read to mci_vec and logs its color
     * formats and profiles, ranks the list, then picks the first entry. From that entry it takes a
     * color format (NV12 before I420), a profile (High, then Main, then Baseline) and the highest
     * level from 3.1 downward. Returns false when no candidate exists or one of those choices
     * finds nothing.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private boolean search_video_hard_encoder(){
        boolean ret = false;
        MediaCodecList mcl = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
        MediaCodecInfo[] miarr = mcl.getCodecInfos();
        for(int i=0;i<miarr.length;i++){
            media_codec_info = miarr[i];
            if(miarr[i].isEncoder()){
                log_callback(LOG_INFO, String.format("%d %s", i, miarr[i].getName()));
                try {
                    // Encoders that do not handle video/avc throw here and are logged instead of
                    // added, so mci_vec holds only AVC encoders.
                    MediaCodecInfo.CodecCapabilities cap = miarr[i].getCapabilitiesForType(VCODEC);
                    mci_vec.add(miarr[i]);

                    for(int j=0;j<cap.colorFormats.length;j++){
                        int cf = cap.colorFormats[j];
                        log_callback(LOG_INFO,
                                String.format("vencoder %s supports color format 0x%x(%d)", miarr[i].getName(), cf, cf));
                    }

                    for(int j=0;j<cap.profileLevels.length;j++){
                        MediaCodecInfo.CodecProfileLevel pl = cap.profileLevels[j];
                        log_callback(LOG_INFO,
                                String.format("vencoder %s support profile %d, level %d", miarr[i].getName(), pl.profile, pl.level));
                    }
                }catch (IllegalArgumentException e){
                    log_callback(LOG_INFO, String.format("exception %s", e.toString()));
                }
            }
        }
        // Each encoder starts at 100 and gains 30 for each of: I420 or NV12 input, High profile,
        // High at level 3.1 or above, Main at level 3.1 or above. One with NV12, High and Main at
        // level 4 scores 220, and one with only NV12 and Baseline scores 130, so the first is
        // sorted ahead. Collections.sort is stable, so equal scores keep scan order.
        if(mci_vec.size()>1){
            // best scored encoder first: I420/NV12 input, High profile, level 3.1
            Collections.sort(mci_vec, new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    MediaCodecInfo mila = (MediaCodecInfo) lhs;
                    MediaCodecInfo milb = (MediaCodecInfo) rhs;
                    int a = 100;
                    int b = 100;
                    if(is_support_i420(mila) || is_support_nv12(mila)){
                        a += 30;
                    }
                    if(is_support_i420(milb) || is_support_nv12(milb)){
                        b += 30;
                    }
                    if(is_support_profile(mila, MediaCodecInfo.CodecProfileLevel.AVCProfileHigh)){
                        a += 30;
                    }
                    if(is_support_profile(milb, MediaCodecInfo.CodecProfileLevel.AVCProfileHigh)){
                        b += 30;
                    }
                    if(is_support_profile_level(mila, MediaCodecInfo.CodecProfileLevel.AVCProfileHigh, MediaCodecInfo.CodecProfileLevel.AVCLevel31)){
                        a += 30;
                    }
                    if(is_support_profile_level(milb, MediaCodecInfo.CodecProfileLevel.AVCProfileHigh, MediaCodecInfo.CodecProfileLevel.AVCLevel31)){
                        b += 30;
                    }
                    if(is_support_profile_level(mila, MediaCodecInfo.CodecProfileLevel.AVCProfileMain, MediaCodecInfo.CodecProfileLevel.AVCLevel31)){
                        a += 30;
                    }
                    if(is_support_profile_level(milb, MediaCodecInfo.CodecProfileLevel.AVCProfileMain, MediaCodecInfo.CodecProfileLevel.AVCLevel31)){
                        b += 30;
                    }
                    if(a > b)
                        return -1;
                    else if(a < b)
                        return 1;
                    return 0;
                }
            });
        }
        if(mci_vec.size() > 0){
            try {
                media_codec_info = mci_vec.get(0);
                // NV12 is tested first, so an encoder offering both layouts is fed semi-planar
                // frames.
                if (is_support_nv12(media_codec_info)){
                    output_format = FOURCC_NV12;
                    matched_color_format = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
                } else if (is_support_i420(media_codec_info)) {
                    output_format = FOURCC_I420;
                    matched_color_format = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar;
                } else {
                    log_callback(LOG_ERROR, "cannot found codec support format i420 or nv12 ");
                    return ret;
                }

                // The profile test ignores levels, so any listed High entry wins over Main and
                // Baseline.
                if (is_support_profile(media_codec_info, MediaCodecInfo.CodecProfileLevel.AVCProfileHigh)) {
                    hard_profile = MediaCodecInfo.CodecProfileLevel.AVCProfileHigh;
                } else if (is_support_profile(media_codec_info, MediaCodecInfo.CodecProfileLevel.AVCProfileMain)) {
                    hard_profile = MediaCodecInfo.CodecProfileLevel.AVCProfileMain;
                } else if (is_support_profile(media_codec_info, MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline)) {
                    hard_profile = MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline;
                } else {
                    log_callback(LOG_ERROR, "profile error");
                    return ret;
                }

                // Tries levels from 3.1 downward; because a higher listed level also passes, a
                // codec listing only High at level 4 is given AVCLevel31.
                if(is_support_profile_level(media_codec_info, hard_profile, MediaCodecInfo.CodecProfileLevel.AVCLevel31)){
                    hard_level = MediaCodecInfo.CodecProfileLevel.AVCLevel31;
                } else if(is_support_profile_level(media_codec_info, hard_profile, MediaCodecInfo.CodecProfileLevel.AVCLevel3)) {
                    hard_level = MediaCodecInfo.CodecProfileLevel.AVCLevel3;
                } else if(is_support_profile_level(media_codec_info, hard_profile, MediaCodecInfo.CodecProfileLevel.AVCLevel22)) {
                    hard_level = MediaCodecInfo.CodecProfileLevel.AVCLevel22;
                } else if(is_support_profile_level(media_codec_info, hard_profile, MediaCodecInfo.CodecProfileLevel.AVCLevel21)) {
                    hard_level = MediaCodecInfo.CodecProfileLevel.AVCLevel21;
                } else if(is_support_profile_level(media_codec_info, hard_profile, MediaCodecInfo.CodecProfileLevel.AVCLevel2)) {
                    hard_level = MediaCodecInfo.CodecProfileLevel.AVCLevel2;
                } else if(is_support_profile_level(media_codec_info, hard_profile, MediaCodecInfo.CodecProfileLevel.AVCLevel13)) {
                    hard_level = MediaCodecInfo.CodecProfileLevel.AVCLevel13;
                } else if(is_support_profile_level(media_codec_info, hard_profile, MediaCodecInfo.CodecProfileLevel.AVCLevel12)) {
                    hard_level = MediaCodecInfo.CodecProfileLevel.AVCLevel12;
                } else if(is_support_profile_level(media_codec_info, hard_profile, MediaCodecInfo.CodecProfileLevel.AVCLevel11)) {
                    hard_level = MediaCodecInfo.CodecProfileLevel.AVCLevel11;
                } else if(is_support_profile_level(media_codec_info, hard_profile, MediaCodecInfo.CodecProfileLevel.AVCLevel1b)) {
                    hard_level = MediaCodecInfo.CodecProfileLevel.AVCLevel1b;
                } else if(is_support_profile_level(media_codec_info, hard_profile, MediaCodecInfo.CodecProfileLevel.AVCLevel1)) {
                    hard_level = MediaCodecInfo.CodecProfileLevel.AVCLevel1;
                } else {
                    log_callback(LOG_ERROR, "level error");
                    return ret;
                }
            }catch (Exception e) {
                log_callback(LOG_ERROR, "Exception:"+e.toString());
            }
            log_callback(LOG_INFO, String.format("vencoder %s support profile %d, level %d", media_codec_info.getName(), hard_profile, hard_level));
            ret = true;
        }
        return ret;
    }

    /**
     * FOURCC_NV12 or FOURCC_I420, matching matched_color_format, set during the encoder search.
     */
    private int output_format;
    /**
     * Builds an AVC format at the given size with the matched color format, releases any earlier
     * encoder, creates one by the chosen codec name and configures it for encoding. The bitrate
     * arrives in kbps, so 800 becomes 800000. Returns false, with the encoder released and null,
     * if creation or configuration throws.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private boolean prepare_video_hard_encoder(int width, int height, int hard_video_bitrate, int fps, int keyframe)
    {
        boolean ret = true;
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, matched_color_format);
        // A raw string key; its value comes straight from set_video_params.
        format.setInteger("bitrate-mode", bitrate_mode);
        format.setInteger(MediaFormat.KEY_BIT_RATE, hard_video_bitrate * 1000);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, fps);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, keyframe);
        format.setInteger(MediaFormat.KEY_PROFILE, MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline);
        format.setInteger(MediaFormat.KEY_LEVEL, hard_level);
        log_callback(LOG_INFO, "video format: " + format);
        try {
            if(vencoder != null){
                vencoder.release();
                vencoder = null;
            }
            vencoder = MediaCodec.createByCodecName(media_codec_info.getName());
            vencoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            // Kept so stop can configure the codec again with the same format.
            video_format = format;
            // setParameters needs KitKat, so older devices keep only the bitrate in the format.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                Bundle params = new Bundle();
                params.putInt(MediaCodec.PARAMETER_KEY_VIDEO_BITRATE, hard_video_bitrate * 1000);
                vencoder.setParameters(params);
            }
        }catch(Exception e){
            log_callback(LOG_ERROR, "cannot create encoder " + e.toString());
            if(vencoder != null){
                vencoder.release();
                vencoder = null;
            }
            ret = false;
        }
        return ret;
    }

    /**
     * Two lowercase hex digits per byte, used only to log SPS and PPS; for example {1, 0xab} gives
     * "01ab".
     */
    private static String bytesToHex(byte[] bytes)
    {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes)
            sb.append(String.format("%02x", b));
        return sb.toString();
    }



    /**
     * Changes the running encoder's bitrate, given in kbps and sent in bps; does nothing while no
     * video encoder exists.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void adjust_video_bitrate(int bitrate)
    {
        Bundle params = new Bundle();
        params.putInt(MediaCodec.PARAMETER_KEY_VIDEO_BITRATE, bitrate * 1000);
        if(vencoder != null)
            vencoder.setParameters(params);
    }


    /**
     * Lollipop and later fetch buffers one at a time by index, and older versions use the buffer
     * arrays. The result is the number of non-SPS video bytes sent to the native side during this
     * call.
     */
    private int encode_video_frame(byte [] vdata, long timestamp)
    {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            return encode_video_frame_1(vdata, timestamp);
        }else{
            return encode_video_frame_2(vdata, timestamp);
        }
    }

    /**
     * Pushes one raw frame into the encoder, then drains every output ready right now. Outputs
     * beginning with an SPS are split into SPS and PPS and stored; other outputs are sent as NAL
     * data. hard_encode_video_frame and video_frame must already be allocated and large enough for
     * any output.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private int encode_video_frame_1(byte [] vdata, long timestamp){
        int has_frame_size = 0;
        try
        {
            // A timeout of -1 blocks until an input buffer is free, so this call waits on a busy
            // encoder.
            int inputBufferIndex = vencoder.dequeueInputBuffer(-1);
            if (inputBufferIndex >= 0)
            {
                ByteBuffer inputBuffer = vencoder.getInputBuffer(inputBufferIndex);
                inputBuffer.clear();
                inputBuffer.put(vdata, 0, vdata.length);
                // The timestamp is taken as milliseconds and given to the codec in microseconds,
                // for example 40 becomes 40000; the output side divides by 1000 again.
                vencoder.queueInputBuffer(inputBufferIndex, 0, vdata.length, timestamp * 1000, 0);
            }

            int outputBufferIndex = 0;
            while (outputBufferIndex >= 0){
                // A timeout of 0 returns at once; any negative result, such as try-again-later or
                // a format or buffer change notice, ends the loop.
                outputBufferIndex = vencoder.dequeueOutputBuffer(vebi, 0);
                if (outputBufferIndex >= 0)
                {
                    ByteBuffer outputBuffer = vencoder.getOutputBuffer(outputBufferIndex);
                    // The copy length is the buffer's limit, so it reads from the current position
                    // up to that limit.
                    int sz = outputBuffer.limit();
                    outputBuffer.get(hard_encode_video_frame, 0, sz);
                    vencoder.releaseOutputBuffer(outputBufferIndex, false);
                    frame_count++;
                    int nal_pos = 0;
                    boolean nal_found = false;
                    // Searches for the four-byte Annex B start code 00 00 00 01; stopping at sz -
                    // 3 keeps i + 3 inside the data, so for sz 10 i runs from 0 to 6.
                    for(int i = 0;i < sz - 3;i++){
                        if(hard_encode_video_frame[i + 0] == 0 &&
                                hard_encode_video_frame[i + 1] == 0 &&
                                hard_encode_video_frame[i + 2] == 0 &&
                                hard_encode_video_frame[i + 3] == 1){
                            nal_pos = i;
                            if(frame_count <= 15){
                                log_callback(LOG_INFO, "find nal pos:" + nal_pos +
                                        "size:" + sz + "nal:" +
                                        String.format("%x %x %x %x %x",
                                                hard_encode_video_frame[i + 0],
                                                hard_encode_video_frame[i + 1],
                                                hard_encode_video_frame[i + 2],
                                                hard_encode_video_frame[i + 3],
                                                hard_encode_video_frame[i + 4]));
                            }
                            nal_found = true;
                            break;
                        }
                    }

                    // After the copy, bytes 0 to 3 of video_frame are the start code and byte 4 is
                    // the NAL header. An output without a start code breaks the loop, leaving any
                    // further outputs in the codec for the next call.
                    if(nal_found){
                        System.arraycopy(hard_encode_video_frame, nal_pos, video_frame, 0, sz - nal_pos);
                        // SPS NAL: SPS and PPS come together, split them at the next start code
                        if((video_frame[4] & 0x1f) == 7){
                            // Looks for the next start code from byte 4; its offset marks where
                            // the PPS begins. For a 22-byte output with the start code at 0, ten
                            // SPS bytes and a four-byte PPS, the second start code is at 14, so
                            // sps gets bytes 4 to 13 and pps_size is 22 - 14 - 4 = 4, taken from
                            // byte 18.
                            int sps_pps_size = 0;
                            for(int i = 4;i < sz - 3;i++){
                                if(video_frame[i + 0] == 0 &&
                                        video_frame[i + 1] == 0 &&
                                        video_frame[i + 2] == 0 &&
                                        video_frame[i + 3] == 1){
                                    sps_pps_size = i;
                                    break;
                                }
                            }

                            int pps_size = sz - sps_pps_size - 4;

                            sps = new byte[sps_pps_size - 4];
                            pps = new byte[pps_size];

                            System.arraycopy(video_frame, 4, sps, 0, sps.length);
                            System.arraycopy(video_frame, sps_pps_size + 4, pps, 0, pps.length);
                            log_callback(LOG_INFO, "sps:" + bytesToHex(sps) + "pps:" + bytesToHex(pps));
                            // The split parameter sets go to the native side instead of
                            // vapi_send_nal and are not counted in the return value.
                            vapi_set_sps_pps(sps, pps);
                        }else{
                            // Converts the codec's microseconds back to milliseconds and uses that
                            // value for both pts and dts.
                            long pts = vebi.presentationTimeUs / 1000;
                            vapi_send_nal(video_frame, sz - nal_pos, pts, pts);
                            has_frame_size += sz - nal_pos;
                        }
                    }else{
                        break;
                    }
                }
            }
        }
        catch (Exception e) {
            // Any exception is logged with its stack trace, and the method returns the byte count
            // gathered before it.
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            log_callback(LOG_ERROR, e.toString() + sw);
        }
        return has_frame_size;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private int encode_video_frame_2(byte [] vdata, long timestamp){
        int has_frame_size = 0;
        try
        {
            ByteBuffer[] inputBuffers = vencoder.getInputBuffers();
            ByteBuffer[] outputBuffers = vencoder.getOutputBuffers();

            int inputBufferIndex = vencoder.dequeueInputBuffer(-1);
            if (inputBufferIndex >= 0)
            {
                ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
                inputBuffer.clear();
                inputBuffer.put(vdata, 0, vdata.length);
                vencoder.queueInputBuffer(inputBufferIndex, 0, vdata.length, timestamp * 1000, 0);
            }

            int outputBufferIndex = 0;
            while (outputBufferIndex >= 0){
                outputBufferIndex = vencoder.dequeueOutputBuffer(vebi, 0);
                if (outputBufferIndex >= 0)
                {
                    ByteBuffer outputBuffer = outputBuffers[outputBufferIndex];
                    int sz = outputBuffer.limit();
                    outputBuffer.get(hard_encode_video_frame, 0, sz);
                    vencoder.releaseOutputBuffer(outputBufferIndex, false);
                    frame_count++;
                    int nal_pos = 0;
                    boolean nal_found = false;
                    for(int i = 0;i < sz - 3;i++){
                        if(hard_encode_video_frame[i + 0] == 0 &&
                                hard_encode_video_frame[i + 1] == 0 &&
                                hard_encode_video_frame[i + 2] == 0 &&
                                hard_encode_video_frame[i + 3] == 1){
                            nal_pos = i;
                            if(frame_count <= 15){
                                log_callback(LOG_INFO, "find nal pos:" + nal_pos +
                                        "size:" + sz + "nal:" +
                                        String.format("%x %x %x %x %x",
                                                hard_encode_video_frame[i + 0],
                                                hard_encode_video_frame[i + 1],
                                                hard_encode_video_frame[i + 2],
                                                hard_encode_video_frame[i + 3],
                                                hard_encode_video_frame[i + 4]));
                            }
                            nal_found = true;
                            break;
                        }
                    }

                    if(nal_found){
                        System.arraycopy(hard_encode_video_frame, nal_pos, video_frame, 0, sz - nal_pos);
                        // SPS NAL: SPS and PPS come together, split them at the next start code
                        if((video_frame[4] & 0x1f) == 7){
                            int sps_pps_size = 0;
                            for(int i = 4;i < sz - 3;i++){
                                if(video_frame[i + 0] == 0 &&
                                        video_frame[i + 1] == 0 &&
                                        video_frame[i + 2] == 0 &&
                                        video_frame[i + 3] == 1){
                                    sps_pps_size = i;
                                    break;
                                }
                            }

                            int pps_size = sz - sps_pps_size - 4;

                            sps = new byte[sps_pps_size - 4];
                            pps = new byte[pps_size];

                            System.arraycopy(video_frame, 4, sps, 0, sps.length);
                            System.arraycopy(video_frame, sps_pps_size + 4, pps, 0, pps.length);
                            log_callback(LOG_INFO, "sps:" + bytesToHex(sps) + "pps:" + bytesToHex(pps));
                            vapi_set_sps_pps(sps, pps);
                        }else{
                            long pts = vebi.presentationTimeUs / 1000;
                            vapi_send_nal(video_frame, sz - nal_pos, pts, pts);
                            has_frame_size += sz - nal_pos;
                        }
                    }else{
                        break;
                    }
                }
            }
        }
        catch (Exception e) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            log_callback(LOG_ERROR, e.toString() + sw);
        }
        return has_frame_size;
    }


    /**
     * MIME types for H.264 video and for AAC audio; VCODEC is also the type every capability check
     * queries.
     */
    private static final String VCODEC = "video/avc";
    private static final String ACODEC = "audio/mp4a-latm";

    /**
     * Audio encoder, its configured format kept for reconfiguring in stop, and its output info,
     * which create_video_hard_encoder allocates.
     */
    private MediaCodec aencoder;
    private MediaFormat audio_format;
    private MediaCodec.BufferInfo aebi;

    private byte[] hard_encode_audio_frame;
    /**
     * Allocates the encoded audio buffer, replaces any earlier encoder with one created by the AAC
     * type, and configures it for AAC-LC at audio_bitrate kbps. Returns false, with the encoder
     * cleared, if creation or configuration fails. Needs set_audio_params to have filled channels,
     * sample_rate and audio_bitrate.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private boolean create_audio_hard_encoder()
    {
        boolean ret = true;
        // output buffer for encoded audio, sized to one second of samples per channel
        if(hard_encode_audio_frame != null){
            hard_encode_audio_frame = null;
        }
        // For 2 channels at 44100 Hz this is 88200 bytes; each AAC output is copied whole into it.
        hard_encode_audio_frame = new byte[channels * sample_rate];
        try {
            if(aencoder != null){
                aencoder.release();
                aencoder = null;
            }
            aencoder = MediaCodec.createEncoderByType(ACODEC);
        } catch (IOException e) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            log_callback(LOG_ERROR, e.toString() + sw);
            return false;
        }

        try {
            MediaFormat audioFormat = MediaFormat.createAudioFormat(ACODEC, sample_rate, channels);
            audioFormat.setInteger(MediaFormat.KEY_AAC_PROFILE,
                    MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            audioFormat.setInteger(MediaFormat.KEY_BIT_RATE, audio_bitrate * 1000);
            // Asks for input buffers of 16384 bytes, the room each queued PCM chunk has.
            audioFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 16384);
            log_callback(LOG_INFO, "audio format: " + audioFormat);
            aencoder.configure(audioFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            audio_format = audioFormat;
        }catch (IllegalArgumentException e){
            log_callback(LOG_ERROR, e.toString());
            aencoder.release();
            aencoder = null;
            return false;
        }

        log_callback(LOG_INFO, "create_audio_hard_encoder success");
        return ret;
    }

    /**
     * False until the first audio output has been taken as the AAC header; stop resets it, so
     * after a restart the next first output becomes the header again.
     */
    private boolean has_aac_header = false;
    /**
     * Picks the audio encode variant by API level, as encode_video_frame does for video.
     */
    private void encode_audio_frame(byte [] adata, int size, long timestamp)
    {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            encode_audio_frame_1(adata, size, timestamp);
        }else{
            encode_audio_frame_2(adata, size, timestamp);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void encode_audio_frame_1(byte [] adata, int size, long timestamp)
    {
        try
        {
            // Blocks until an input buffer is free, as on the video side.
            int inputBufferIndex = aencoder.dequeueInputBuffer(-1);
            if (inputBufferIndex >= 0)
            {
                ByteBuffer inputBuffer = aencoder.getInputBuffer(inputBufferIndex);
                inputBuffer.clear();
                inputBuffer.put(adata, 0, size);
                aencoder.queueInputBuffer(inputBufferIndex, 0, size, timestamp * 1000, 0);
            }

            int outputBufferIndex = 0;
            while (outputBufferIndex >= 0) {
                outputBufferIndex = aencoder.dequeueOutputBuffer(aebi, 0);

                if (outputBufferIndex >= 0) {
                    ByteBuffer outputBuffer = aencoder.getOutputBuffer(outputBufferIndex);
                    int sz = outputBuffer.limit();
                    outputBuffer.get(hard_encode_audio_frame, 0, sz);
                    aencoder.releaseOutputBuffer(outputBufferIndex, false);
                    // the first output is the AAC codec config
                    if(!has_aac_header){
                        has_aac_header = true;
                        aac_header = new byte[sz];
                        System.arraycopy(hard_encode_audio_frame, 0, aac_header, 0, aac_header.length);
                        vapi_set_audio_header(aac_header);
                        // Returning straight after the header leaves any other ready outputs in
                        // the codec; the next call's drain loop collects them.
                        return;
                    }else{
                        long pts = aebi.presentationTimeUs / 1000;
                        vapi_send_aac(hard_encode_audio_frame, sz, pts, pts);
                    }
                }
            }
        }
        catch (Exception e) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            log_callback(LOG_ERROR, e.toString() + sw);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void encode_audio_frame_2(byte [] adata, int size, long timestamp)
    {
        try
        {
            ByteBuffer[] inputBuffers = aencoder.getInputBuffers();
            ByteBuffer[] outputBuffers = aencoder.getOutputBuffers();

            int inputBufferIndex = aencoder.dequeueInputBuffer(-1);
            if (inputBufferIndex >= 0)
            {
                ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
                inputBuffer.clear();
                inputBuffer.put(adata, 0, size);
                aencoder.queueInputBuffer(inputBufferIndex, 0, size, timestamp * 1000, 0);
            }

            int outputBufferIndex = 0;
            while (outputBufferIndex >= 0)
            {
                outputBufferIndex = aencoder.dequeueOutputBuffer(aebi, 0);

                if (outputBufferIndex >= 0)
                {
                    ByteBuffer outputBuffer = outputBuffers[outputBufferIndex];
                    int sz = outputBuffer.limit();
                    outputBuffer.get(hard_encode_audio_frame, 0, sz);
                    aencoder.releaseOutputBuffer(outputBufferIndex, false);
                    // the first output is the AAC codec config
                    if(!has_aac_header){
                        has_aac_header = true;
                        aac_header = new byte[sz];
                        System.arraycopy(hard_encode_audio_frame, 0, aac_header, 0, aac_header.length);
                        vapi_set_audio_header(aac_header);
                        return;
                    }else{
                        long pts = aebi.presentationTimeUs / 1000;
                        vapi_send_aac(hard_encode_audio_frame, sz, pts, pts);
                    }
                }
            }
        }
        catch (Exception e) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            log_callback(LOG_ERROR, e.toString() + sw);
        }
    }

    /**
     * volatile lets get_instance's unlocked first check see a fully built instance once it is
     * published.
     */
    private static volatile LiveCast instance;
    static {
        // Loads the native libraries when the class initializes, before any native method can run;
        // a missing library throws UnsatisfiedLinkError at that point.
        System.loadLibrary("yuv");
        System.loadLibrary("faac");
        System.loadLibrary("rtmp");
        System.loadLibrary("vapi");
    }

    /**
     * Private so get_instance is the only way to obtain the object.
     */
    private LiveCast(){};

    public static LiveCast get_instance() {
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both saw null from each creating one.
        if(instance == null){
            synchronized (LiveCast.class){
                if(instance == null){
                    instance = new LiveCast();
                }
            }
        }
        return instance;
    }

    /**
     * Shared by all callers; while it is null, every log, state and error message is dropped.
     */
    private static ILiveCallback live_interface;

    public static void set_callback(ILiveCallback callback) {
        live_interface = callback;
    }

    /**
     * Prefixes the message with the level's name and forwards it; level 300 with "ok" becomes
     * "level:info msg: ok", and an unlisted level gives "level: msg: ok".
     */
    private static void log_callback(int level, String msg) {
        String prefix = "";
        switch (level)
        {
            case LOG_ERROR:
                prefix = "error";
                break;
            case LOG_WARNING:
                prefix = "warning";
                break;
            case LOG_INFO:
                prefix = "info";
                break;
            case LOG_DEBUG:
                prefix = "debug";
                break;
            case LOG_VERBOSE:
                prefix = "verbose";
                break;
            default:
                break;
        }
        if(null != live_interface)
        {
            live_interface.log_callback(level, "level:" + prefix + " msg: " + msg);
        }
    }

    /**
     * Forwards the state value unchanged to the callback, if one is set.
     */
    private static void state_callback(int state) {
        if(null != live_interface)
        {
            live_interface.state_callback(state);
        }
    }

    /**
     * Forwards the level and message unchanged, without the prefix log_callback adds.
     */
    private static void error_callback(int level, String msg) {
        if(null != live_interface)
        {
            live_interface.error_callback(level, msg);
        }
    }

    /***************************************** public interface  *****************************************/
    public boolean set_video_hard_encoder(boolean enable) {
        // Enabling creates and configures the encoder at output_h high and at the width
        // get_align32_width returns for output_w, allocates the byte buffers once and reports the
        // chosen output format to the native side. Disabling skips all of that and does not
        // release an existing encoder. The native flag is set only if creation succeeds or when
        // disabling.
        synchronized (this) {
            if(enable){
                if(!create_video_hard_encoder(get_align32_width(output_w), output_h)){
                    return false;
                }
                if(null == hard_encode_video_frame){
                    // Sized for a 4:2:0 frame at input size: 1280 x 720 gives 1382400 bytes. These
                    // buffers are allocated only on the first enable, so later input sizes reuse
                    // them.
                    hard_encode_video_frame = new byte[input_w * input_h * 3 / 2];
                    video_frame = new byte[input_w * input_h * 3 / 2];
                }
                set_video_hard_encoder_format(output_format);
            }
            use_video_hard_encoder = enable;
            return vapi_set_video_hard_encoder(enable);
        }
    }

    /**
     * Enabling rebuilds the AAC encoder from the current audio fields and fails without touching
     * the flags if that fails; disabling only updates the flags.
     */
    public boolean set_audio_hard_encoder(boolean enable) {
        synchronized (this) {
            if (enable) {
                if (!create_audio_hard_encoder()) {
                    return false;
                }
            }
            use_audio_hard_encoder = enable;
            return vapi_set_audio_hard_encoder(enable);
        }
    }

    /**
     * The native side validates first; the fields change only when it accepts, so they always
     * match the last accepted settings.
     */
    public boolean set_pic_params(int input_format, int input_w, int input_h, int output_w, int output_h, boolean use_memory_size) {
        synchronized (this) {
            if(vapi_set_pic_params(input_format, input_w, input_h, output_w, output_h, use_memory_size)){
                this.input_format = input_format;
                this.input_w = input_w;
                this.input_h = input_h;
                this.output_w = output_w;
                this.output_h = output_h;
                return true;
            }
            return false;
        }
    }
    /**
     * keyframe is stored as gop and later divided by fps to get the encoder's key frame interval
     * in seconds.
     */
    public boolean set_video_params(int video_bitrate, int max_video_bitrate, int bitrate_mode, int fps, int keyframe, String preset, String profile, String tune) {
        synchronized (this) {
            if(vapi_set_video_params(video_bitrate, max_video_bitrate, bitrate_mode, fps, keyframe, preset, profile, tune)){
                this.video_bitrate = video_bitrate;
                this.fps = fps;
                this.gop = keyframe;
                this.preset = preset;
                this.profile = profile;
                this.tune = tune;
                this.bitrate_mode = bitrate_mode;
                return true;
            }
            return false;
        }
    }

    /**
     * Fields change only when the native side accepts the values; create_audio_hard_encoder reads
     * them.
     */
    public boolean set_audio_params(int audio_bitrate, int audio_channels, int sample_rate) {
        synchronized (this) {
            if(vapi_set_audio_params(audio_bitrate, audio_channels, sample_rate)){
                this.audio_bitrate = audio_bitrate;
                this.channels = audio_channels;
                this.sample_rate = sample_rate;
                return true;
            }
            return false;
        }
    }

    /**
     * The URL is mirrored only after the native side accepts it.
     */
    public boolean set_stream_params(String url, int wait_time, int max_retry) {
        synchronized (this) {
            if(vapi_set_stream_params(url, wait_time, max_retry)){
                this.url = url;
                return true;
            }
            return false;
        }
    }

    /**
     * Starts the enabled hardware encoders before the native session and resets the output
     * counter. Returns false if the native start fails, leaving has_start false; returns true
     * without doing anything when already started.
     */
    public boolean start() {
        synchronized (this) {
            if (!has_start) {
                log_callback(LOG_INFO, "---------------start---------------");
                frame_count = 0;
                if (null != vencoder && use_video_hard_encoder && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    vencoder.start();
                }
                if (null != aencoder && use_audio_hard_encoder && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    aencoder.start();
                }
                if (vapi_start()) {
                    has_start = true;
                } else {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Stops the native session and clears the captured SPS, PPS and AAC header state, so the next
     * start captures them afresh. A stopped MediaCodec must be configured again before it can
     * start, hence the reconfigure with the saved formats. Always returns true.
     */
    public boolean stop() {
        synchronized (this) {
            if(has_start){
                frame_count = 0;
                vapi_stop();
                sps = null;
                pps = null;
                has_aac_header = false;

                if(null != vencoder && use_video_hard_encoder && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                    vencoder.stop();
                    vencoder.configure(video_format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                }

                if(null != aencoder && use_audio_hard_encoder && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    aencoder.stop();
                    aencoder.configure(audio_format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                }
                has_start = false;
                log_callback(LOG_INFO, "---------------stop---------------");
            }

            return true;
        }
    }


    /**
     * Resets has_start and reports whether the native side initialized.
     */
    public boolean init(){
        synchronized (this) {
            log_callback(LOG_INFO, "---------------init---------------");
            has_start = false;
            if(vapi_init()){
                return true;
            }

            return false;
        }
    }

    /**
     * Releases both encoders whether or not they were in use. The references are cleared
     * afterwards.
     */
    public void uninit(){
        // Shuts down the native side first, then releases the codecs; the use flags keep their
        // values, and a later enable creates new encoders.
        synchronized (this) {
            log_callback(LOG_INFO, "---------------uninit---------------");
            vapi_uninit();
            has_start = false;

            if(null != vencoder && Build.VERSION.SDK_INT >=  Build.VERSION_CODES.JELLY_BEAN) {
                vencoder.release();
                vencoder = null;
            }
            if(null != aencoder && Build.VERSION.SDK_INT >=  Build.VERSION_CODES.JELLY_BEAN) {
                aencoder.release();
                aencoder = null;
            }
        }
    }

    /**
     * Asked of the native side directly, without taking the instance lock.
     */
    public boolean is_uninited(){
        return vapi_is_uninited();
    }

    /**
     * Also read from the native side without the lock, so it can be called while another thread
     * holds the lock in start or stop.
     */
    public boolean is_stopped(){
        return vapi_is_stopped();
    }
}
