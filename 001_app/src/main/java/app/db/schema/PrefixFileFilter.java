/*
 * Accepts files whose names start with the given prefix, matched case-sensitively.
 * CorruptionErrorHandler uses it to find master-journal files.
 */
package app.db.schema;

import java.io.File;
import java.io.FileFilter;

public final class PrefixFileFilter implements FileFilter {
   public final String prefix;

   public PrefixFileFilter(String prefix) {
      this.prefix = prefix;
   }

   @Override
   public boolean accept(File file) {
      return file.getName().startsWith(this.prefix);
   }
}
