package com.appsflyer;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.Random;
import java.util.UUID;

/**
 * The utility class produces or reads stored installation IDs.
 */
public final class InstallationId {

    private static String installationId = null;

    /**
     * Reads or creates the Installation ID stored in the app's files directory.
     *
     * @param context - Any valid Android {@link Context}.
     * @return **Installation ID** for this app on this device.
     */
    public synchronized static String getInstallationId(Context context) {
        // The cached value plus synchronized means the file is read at most once per process.
        if (installationId == null) {
            File inst = new File(context.getFilesDir(), "AF_INSTALLATION");
            try {
                // The file is written only once, so later runs reuse the same id.
                if (!inst.exists()) {
                    FileOutputStream fos = new FileOutputStream(inst);
                    PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    String id;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                        // firstInstallTime needs API 9. For example, install time 1400000000000
                        // and random 42 give "1400000000000-42".
                        id = pInfo.firstInstallTime + "-" + Math.abs(new Random().nextLong());
                    } else {
                        id = UUID.randomUUID().toString();
                    }
                    fos.write(id.getBytes());
                    fos.close();
                }
                RandomAccessFile r = new RandomAccessFile(inst, "r");
                byte[] barr = new byte[(int)r.length()];
                r.readFully(barr);
                r.close();

                // Decoded with the platform default charset, the same one getBytes used when
                // writing.
                installationId = new String(barr);
            } catch (Exception e) {
                // The cache stays null, so the next call tries again.
                throw new RuntimeException(e);
            }
        }

        return installationId;
    }
}
