/*
 * Static helpers for the analytics code. They read the config values that StorageHelper persists
 * (app id, url, language, channel, user id, guest flag) and fetch the app key from manifest
 * meta-data. They also append to, read, and move app-private files, measure hours between two
 * timestamps, and merge event-count strings. The file methods take names relative to the app's
 * private files directory.
 */
package app.sdk.analytics.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import config.StatisticsConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class IggUtils {
    public static String TAG = "Utils";

    /**
     * Returns "" when nothing was saved under "app_id".
     */
    public static String getAppId(Context context) {
        return StorageHelper.getString3(context, "app_id", "");
    }

    /**
     * Appends the string's bytes, in the platform default charset, to the private file and creates
     * the file if absent; any I/O failure yields false instead of an exception.
     */
    public static boolean writeFile(Context context, String stringToWrite,
                                    String filename) {
        boolean returnValue = true;
        try {
            FileOutputStream fos = context.openFileOutput(filename,
                    Context.MODE_APPEND);
            try {
                fos.write(stringToWrite.getBytes());
            } finally {
                fos.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            returnValue = false;
        } catch (IOException e) {
            e.printStackTrace();
            returnValue = false;
        }
        return returnValue;
    }

    /**
     * Reads the meta-data entry named by StatisticsConfig.appKeyName. It returns "" for a null
     * context or a missing key, or when an exception is thrown, such as when the application has
     * no meta-data bundle and ai.metaData is null.
     */
    public static String getAppKey(Context context) {
        if (context == null)
            return "";
        String key = "";
        try {
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (ai != null) {
                key = ai.metaData.getString(StatisticsConfig.appKeyName);
                if (key != null) {
                    return key;
                } else {
                    if (StatisticsConfig.enabled)
                        Log.e(TAG, "Could not read IGG_APPKEY meta-data from AndroidManifest.xml.");
                }
            }
        } catch (Exception e) {
            if (StatisticsConfig.enabled) {
                Log.e(TAG, "Could not read IGG_APPKEY meta-data from AndroidManifest.xml.");
                e.printStackTrace();
            }
        }
        return "";
    }

    public static String getLanguage(Context context) {
        return StorageHelper.getString3(context, "language", "");
    }

    public static String getUrl(Context context) {
        return StorageHelper.getString3(context, "url", "");
    }
    public static String getUserId(Context context) {
        return StorageHelper.getString3(context, "userId", "");
    }
    public static Boolean getGuestFlag(Context context) {
        return StorageHelper.getBoolean3(context, "key_isguest", false);
    }

    /**
     * Returns whole hours from A to B, truncated, and -1 when B is earlier. For example, 5 h 59
     * min elapsed is 21,599,000 ms / 3,600,000 = 5.99, which gives 5. Text not matching the
     * pattern makes parse throw.
     */
    public static int hoursBetween(String dateStringA, String dateStringB) throws Exception {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-d HH:mm:ss");
        Date dateA = dateFormat.parse(dateStringA);
        Date dateB = dateFormat.parse(dateStringB);
        long elapsedMillis = dateB.getTime() - dateA.getTime();
        if (elapsedMillis < 0) {
            return -1;
        }
        return (int) (elapsedMillis * 1.0 / (1000 * 60 * 60));
    }


    /**
     * Copies only when the source is strictly longer than largerSize bytes; with largerSize 1024
     * and a 1024-byte file, nothing happens and false is returned. The destination is overwritten,
     * not appended.
     */
    public static boolean copyFileIfLarger(Context context, int largerSize, String sourceFileName, String destFileName) {
        boolean out = false;

        File srcFile = context.getFileStreamPath(sourceFileName);
        if (srcFile.exists() == false) {
            return false;
        }
        if (srcFile.length() > largerSize) {
            FileInputStream srcStream = null;
            FileOutputStream destStream = null;
            try {
                srcStream = context.openFileInput(sourceFileName);
                destStream = context.openFileOutput(destFileName, Context.MODE_PRIVATE);
                byte[] buffer = new byte[10240];
                int len = 0;
                // read returns -1 at end of stream; each chunk read before that is written out.
                do {
                    len = srcStream.read(buffer);
                    if (len >= 0)
                        destStream.write(buffer, 0, len);
                } while (len >= 0);
                out = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (destStream != null) {
                    try {
                        destStream.close();
                    } catch (Exception ee) {
                    }
                }
                if (srcStream != null) {
                    try {
                        srcStream.close();
                    } catch (Exception ee) {
                    }
                }
            }
        }
        // The source is deleted only after a complete copy; the delete result is ignored.
        if(out) {
            //delete file
            srcFile.delete();
        }
        return out;
    }

    public static String getChannel(Context context) {
        return StorageHelper.getString3(context, "channel", "");
    }

    /**
     * Sums counts per name in a "name*count+name*count" string. For example, "a*2+b*3+a*5" gives
     * a=7 and b=3, output as "a*7+b*3" in HashMap order, which is unspecified. Pieces without '*'
     * or with a non-numeric count are skipped.
     */
    public static String mergeCounts(String eventCount) {
        if (eventCount == null || eventCount.equalsIgnoreCase(""))
            return "";
        Map<String, Long> map = new HashMap<String, Long>();
        String[] array = eventCount.split("\\+");
        for (String pair : array) {
            String[] subArray = pair.split("\\*");
            if (subArray != null) {
                try {
                    if (subArray.length > 1) {
                        long count = Long.parseLong(subArray[1]);
                        Long oldCount = map.get(subArray[0]);
                        if (oldCount == null) {
                            map.put(subArray[0], count);
                        } else {
                            map.put(subArray[0], oldCount + count);
                        }
                    }
                } catch (Exception ex) {
                    continue;
                }
            }
        }
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, Long> entry : map.entrySet()) {
            builder.append(entry.getKey()).append('*').append(entry.getValue()).append('+');
        }
        int pos = builder.lastIndexOf("+");
        // nothing to trim when no valid entry was found
        if (pos >= 0) {
            builder.delete(pos, builder.length());
        }
        return builder.toString();
    }

    /**
     * Reads the whole private file as one string in the default charset. A missing file, an I/O
     * error, or running out of memory leaves out as "", since it is set only after the read
     * completes.
     */
    public static String readFile(Context context, String filename) {
        String out = "";
        try {
            FileInputStream fin = context.openFileInput(filename);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buff = new byte[1024];
            while (true) {
                int len = fin.read(buff);
                if (len == -1) {
                    break;
                }
                baos.write(buff, 0, len);
            }
            baos.close();
            fin.close();
            out = baos.toString();
        } catch (IOException e) {
        } catch (OutOfMemoryError e) {
        }
        return out;
    }
}
