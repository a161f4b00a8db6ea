/*
 * Formats counts for display and builds the reply hint for a comment box.
 */
package app.info.format;

import android.content.Context;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.AccountInfo;

import app.resources.strings.CoreProvider;

import java.util.Locale;

public class FormatUtil {

    public static String formatCount(long num) {
        // Counts from 10,000,000 use m and from 1000 use k, with one decimal: 1234 gives 1.2k,
        // 12,345,678 gives 12.3m and 5,000,000 gives 5000.0k.
        if (num >= 10000000) {
            return String.format(Locale.ENGLISH, "%.1fm", num / 1000000.0f);
        } else if (num >= 1000) {
            return String.format(Locale.ENGLISH, "%.1fk", num / 1000.0f);
        } else {
            return String.valueOf(num);
        }
    }

    public static String getReplyHint(Context context,String createName,String lastName) {
        final AccountInfo cur = CoreProvider.getInstance().getAccountInfo();
        // Without current account info, the hint is empty.
        if (cur == null) {
            return "";
        }
        // The creator's own account gets the resource text, and anyone else gets @ followed by
        // lastName.
        if (cur.getUserName().equals(createName)) {
            return context.getString(R.string.coment_leave_tips_txt);
        }
        return String.format(Locale.ENGLISH, "@%s", lastName);
    }
}
