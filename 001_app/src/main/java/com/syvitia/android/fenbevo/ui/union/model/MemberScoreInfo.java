/*
 * Serializable holder that pairs a points type with one member's score item and a list of leading
 * score items, using plain getters and setters with no checks.
 */
package com.syvitia.android.fenbevo.ui.union.model;

import com.syvitia.android.fenbevo.model.UnionPointsType;
import com.syvitia.android.im.core.model.RoomMemberScoreItem;

import java.io.Serializable;
import java.util.List;

public class MemberScoreInfo implements Serializable {
    private UnionPointsType type;
    private RoomMemberScoreItem memberScore;
    /**
     * Writing this object with Java serialization also requires UnionPointsType,
     * RoomMemberScoreItem and the list's implementation class to be serializable whenever they are
     * non-null.
     */
    private List<RoomMemberScoreItem> firstScore;

    public List<RoomMemberScoreItem> getFirstScore() {
        return firstScore;
    }

    public void setFirstScore(List<RoomMemberScoreItem> firstScore) {
        this.firstScore = firstScore;
    }

    public RoomMemberScoreItem getMemberScore() {
        return memberScore;
    }

    public void setMemberScore(RoomMemberScoreItem memberScore) {
        this.memberScore = memberScore;
    }

    public UnionPointsType getType() {
        return type;
    }

    public void setType(UnionPointsType type) {
        this.type = type;
    }
}
