/*
 * Orders union members by UnionManager.getFlagRank of their flag, lowest rank first. Members with
 * equal rank compare as 0.
 */
package com.syvitia.im.core.module.union;

import com.syvitia.im.core.dao.model.UnionMemberInfo;

import java.util.Comparator;

public final class UnionMemberFlagComparator
    implements Comparator
{

    final UnionManager this$0;

    public UnionMemberFlagComparator(UnionManager manager)
    {
        super();
        this$0 = manager;
    }

    @Override
    public final int compare(Object first, Object second)
    {
        UnionMemberInfo firstInfo = (UnionMemberInfo)first;
        UnionMemberInfo secondInfo = (UnionMemberInfo)second;
        return UnionManager.getFlagRank(firstInfo.getIFlag()) - UnionManager.getFlagRank(secondInfo.getIFlag());
    }
}
