package com.syvitia.im.core.listener.sns;

/**
 * 短视频上传状态
 */
public enum UpVideoStatus {
    START_COMPRESSION, //开始压缩
    COMPRESSION_COMPLETE,//压缩完成
    START_UP_LOAD,//上传中
    UP_LOAD_COMPLETE,//上传完成
    START_TRANSCODING,//转码中
    TRANSCODING_COMPLETE, //转码完成

}
