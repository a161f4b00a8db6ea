/*
 * Copies a bundled asset into the app's database directory under the same name, once, so a
 * prebuilt database can be opened there; nothing happens when the file already exists.
 */
package app.database.asset;

import android.content.Context;

import app.util.FileUtils;
import com.syvitia.util2.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Copy database from assets to the device private directory
 */
public class AssetDatabaseCopier {

    /**
     * Precondition: an asset named exactly dbName must exist. An existing file is never
     * overwritten, so a changed asset does not replace a copy made earlier.
     */
    public static void copyDatabaseFromAssets(final Context context, final String dbName) {
        final File databaseFile = context.getApplicationContext().getDatabasePath(dbName);
        if (!databaseFile.exists()) {
            // getDatabasePath only builds a path; on first run the directory may be missing, and
            // opening the output stream would fail without it.
            final File parentDir = new File(databaseFile.getParent());
            if (!parentDir.exists()) {
                parentDir.mkdirs();
            }
            InputStream in = null;
            FileOutputStream os = null;
            try {
                in = context.getAssets().open(dbName);
                os = new FileOutputStream(databaseFile.getPath());
                // Copies in 1024-byte chunks; read returns -1 only at end of stream, and passing
                // length writes just the bytes of a short final chunk.
                byte[] buffer = new byte[1024];
                int length;
                while ((length = in.read(buffer)) != -1) {
                    os.write(buffer, 0, length);
                }
                os.flush();
                LogUtils.debugLink("copyDataBaseFromAssets successful region data");
            } catch (Exception e) {
                // Any failure is printed and the partial file is removed; the method returns normally.
                e.printStackTrace();
                FileUtils.close(os);
                databaseFile.delete();
            } finally {
                FileUtils.close(in);
                FileUtils.close(os);
            }
        }
    }
}
