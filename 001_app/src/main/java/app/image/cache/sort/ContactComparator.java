/*
 * Orders group members by their full pinyin for a sorted contact list.
 */
package app.image.cache.sort;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.GroupMemberInfo;

import java.util.Comparator;

public class ContactComparator implements Comparator<GroupMemberInfo> {

    @Override
    public int compare(GroupMemberInfo lhs, GroupMemberInfo rhs) {
        String pinyin1 = lhs.getQuanPin();
        String pinyin2 = rhs.getQuanPin();
        // "#" sorts after every other value, and two "#" compare equal; because rhs is checked
        // first, an empty pinyin also lands before "#".
        if ("#".equals(rhs.getQuanPin())) {
            return "#".equals(lhs.getQuanPin()) ? 0 : -1;
        }
        if ("#".equals(lhs.getQuanPin())) {
            return 1;
        }

        // An empty or null pinyin sorts before any non-empty one.
        if (TextUtils.isEmpty(pinyin1) || TextUtils.isEmpty(pinyin2)) {
            return TextUtils.isEmpty(pinyin1) ? (TextUtils.isEmpty(pinyin2) ? 0 : -1) : 1;
        }

        // Otherwise the order is a case-sensitive String.compareTo over UTF-16 code units.
        return pinyin1.compareTo(pinyin2);
    }

}
