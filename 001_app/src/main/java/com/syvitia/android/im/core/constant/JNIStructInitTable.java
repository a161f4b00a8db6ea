package com.syvitia.android.im.core.constant;

/**
 * Handed to the native library at load: the packages whose classes are the structs that
 * SendDataPacket, ObjectToBuffer and BufferToObject name by their simple class name.
 */
public class JNIStructInitTable {
    public static final String[] initTable = {
            "com/syvitia/android/im/core/model",
            "com/syvitia/android/im/core/request",
            "com/syvitia/android/im/core/response",
            "com/syvitia/android/im/msg",
    };
}
