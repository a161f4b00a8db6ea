/*
 * Holds static helpers that read a UTF-8 stream into one string, copy a stream into a new file,
 * and close closeables quietly. The first two methods catch their own I/O errors and print or log
 * them instead of throwing. Callers therefore get a partial or empty string, or a partial or null
 * file, rather than an exception.
 */
package com.syvitia.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * Stream reading and writing helpers.
 * 
 */
public final class IoUtils {

   public static String readStreamToString(final InputStream stream) {
      String result = ""; //$NON-NLS-1$
      BufferedReader reader = null;
      try {
         reader = new BufferedReader(new InputStreamReader(stream, "utf-8")); //$NON-NLS-1$
         String line = null;
         while ((line = reader.readLine()) != null) {
            // readLine drops line terminators, so lines are joined with no separator: "a\nb"
            // becomes "ab".
            result += line;
         }
      } catch (IOException e) {
         e.printStackTrace();
      } finally {
         if (reader != null) {
            try {
               reader.close();
            } catch (IOException e) {
               e.printStackTrace();
            }
         }
      }
      // After a read error, this returns whatever was joined before the failure; an empty stream
      // gives an empty result.
      return result;
   }

   /**
    * The path and fileName are joined with no separator, so path must end with one, as in
    * "/data/x/" + "a.bin". Returns null if the file could not be created, or the created file,
    * possibly only partly written, if copying failed later.
    */
   public static File saveStreamToFile(final String path, final String fileName, final InputStream inputStream) {
      OutputStream os = null;
      File file = null;
      try {
         final File dir = new File(path);
         // mkdir creates only the last directory, so the parent directories must already exist.
         if (!dir.exists() && !dir.isDirectory()) {
            dir.mkdir();
         }
         // the file is only returned once it has been created
         final File target = new File(path + fileName);
         // If the file already exists, createNewFile leaves it in place, and the FileOutputStream
         // below then overwrites it.
         target.createNewFile();
         file = target;
         os = new FileOutputStream(file);
         final byte[] buffer = new byte[4 * 1024];
         int len;
         // read returns -1 at the end of the stream; the loop also stops if a read returns 0.
         while ((len = inputStream.read(buffer)) > 0) {
            os.write(buffer, 0, len);
         }
         os.flush();
      } catch (Exception e) {
         Log.e("writeSDFromInput", e.getMessage()); //$NON-NLS-1$
      } finally {
         if (os != null) {
            try {
               os.close();
            } catch (IOException e) {
               Log.e("writeSDFromInput", e.getMessage()); //$NON-NLS-1$
            }
         }
      }
      return file;
   }


   /** Closes a stream, reader or writer if there is one; an error while closing is ignored. */
   public static void close(Closeable closeable) {
      if (closeable != null) {
         try {
            closeable.close();
         } catch (IOException ignored) {
         }
      }
   }

   /**
    * Closes each argument in order through close, so null entries are skipped and one failure does
    * not stop the rest.
    */
   public static void closeAll(Closeable... closeables) {
      for (Closeable closeable : closeables) {
         close(closeable);
      }
   }
}
