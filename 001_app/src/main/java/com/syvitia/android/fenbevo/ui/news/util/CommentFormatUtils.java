/*
 * Formats counts and reply prefixes for comment views. formatCount shortens large numbers, and
 * getReplyPrefix chooses a reply label by comparing against the logged-in account.
 */
package com.syvitia.android.fenbevo.ui.news.util;

import android.content.Context;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AccountInfo;

import java.util.Locale;

/*
 * CommentFormatUtils
 * 格式处理工具
 */
public final class CommentFormatUtils {
    /**
     * 降低用户看到的数字的精度
     */
    public static String formatCount(long value) {
        String valueStr;
        // Values of ten million or more use millions, 1000 or more use thousands, with one
        // decimal, for example 1500 gives "1.5k" and 12,345,678 gives "12.3m". Smaller values,
        // negatives included, print unchanged.
        if(value >= 10_000_000) {
            valueStr = String.format(Locale.ENGLISH, "%.1fm", (float) value / 1_000_000);
        } else if(value >= 1000) {
            valueStr = String.format(Locale.ENGLISH, "%.1fk", (float) value / 1000);
        } else {
            valueStr = String.valueOf(value);
        }
        return valueStr;
    }


    public static String getReplyPrefix(Context context, String userName, String nickName) {
        AccountInfo loginAccount = CoreModuleHolder.getInstance().getAccountInfo();
        // With no logged-in account there is nothing to compare, so no prefix is shown.
        if (loginAccount == null) {
            return "";
        }
        if (loginAccount.getUserName().equals(userName)) {
            return context.getString(R.string.coment_leave_tips_txt);
        }
        return String.format(Locale.ENGLISH, "@%s", nickName);
    }
}
