package com.syvitia.android.fenbevo.utils.comparator;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.GroupMemberInfo;

import java.util.Comparator;

public final class GroupMemberComparator implements Comparator {
    // Orders by pinyin, with members whose pinyin is "#" placed last
    @Override
    public final int compare(Object first, Object second) {
        GroupMemberInfo firstInfo = (GroupMemberInfo)first;
        GroupMemberInfo secondInfo = (GroupMemberInfo)second;
        String firstPinyin = firstInfo.getQuanPin();
        String secondPinyin = secondInfo.getQuanPin();
        int result;
        // The "#" test on the second member runs first; when both are "#" they compare as equal.
        if ("#".equals(secondInfo.getQuanPin())) {
            result = "#".equals(firstInfo.getQuanPin()) ? 0 : -1;
        } else if ("#".equals(firstInfo.getQuanPin())) {
            result = 1;
        } else if (TextUtils.isEmpty(firstPinyin) || TextUtils.isEmpty(secondPinyin)) {
            result = TextUtils.isEmpty(firstPinyin) ? (TextUtils.isEmpty(secondPinyin) ? 0 : -1) : 1;
        } else {
            result = firstPinyin.compareTo(secondPinyin);
        }
        return result;
    }
}
