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
        String quanPin = firstInfo.getQuanPin();
        String quanPin2 = secondInfo.getQuanPin();
        int result;
        // The "#" test on the second member runs first, so when both are "#" the first is ordered
        // ahead.
        if ("#".equals(secondInfo.getQuanPin())) {
            result = -1;
        } else if ("#".equals(firstInfo.getQuanPin())) {
            result = 1;
        } else if (TextUtils.isEmpty(quanPin) || TextUtils.isEmpty(quanPin2)) {
            result = -1;
        } else {
            result = quanPin.compareTo(quanPin2);
        }
        return result;
    }
}
