/*
 * Holds one user's profile counts and follow state as boxed fields with getters and setters. Every
 * numeric getter turns null into 0, and the String getters return the stored value, null included.
 * The eight-argument constructor fills _id through following, while iNewFollowingUserCount,
 * iPostGainLikeNum and jsonCommunityInfo are set only through their setters.
 */
package com.syvitia.im.core.dao.model;

public class UserProfileEntity {

    /**
     * These are int constants while followed and following are Long, so any comparison widens the
     * constant, and an unset field reads as 0, the same value as UNFOLLOW.
     */
    public static final int UNFOLLOW = 0;
    public static final int FOLLOWED = 1;

    private Long _id;
    private String userName;
    private Long iUserTotalPoints;
    private Long iFollowedUserCount;
    private Long iFollowingUserCount;
    private Long iWeAnswerCount;
    private Long followed;
    private Long following;
    private Long iNewFollowingUserCount;
    private Long iPostGainLikeNum;
    private String jsonCommunityInfo;

    public UserProfileEntity() {
    }

    /**
     * Sets only userName, so every numeric getter returns 0 until setters run.
     */
    public UserProfileEntity(String userName) {
        this.userName = userName;
    }

    /**
     * Boxed arguments are stored as given, null included, and the getters later map a numeric null
     * to 0.
     */
    public UserProfileEntity(Long _id, String userName, Long iUserTotalPoints, Long iFollowedUserCount, Long iFollowingUserCount, Long iWeAnswerCount, Long followed, Long following) {
        this._id = _id;
        this.userName = userName;
        this.iUserTotalPoints = iUserTotalPoints;
        this.iFollowedUserCount = iFollowedUserCount;
        this.iFollowingUserCount = iFollowingUserCount;
        this.iWeAnswerCount = iWeAnswerCount;
        this.followed = followed;
        this.following = following;
    }

    public Long get_id() {
        return _id == null ? 0 : _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Long getIUserTotalPoints() {
        return iUserTotalPoints == null ? 0 : iUserTotalPoints;
    }

    public void setIUserTotalPoints(Long iUserTotalPoints) {
        this.iUserTotalPoints = iUserTotalPoints;
    }

    public Long getIFollowedUserCount() {
        return iFollowedUserCount == null ? 0 : iFollowedUserCount;
    }

    public void setIFollowedUserCount(Long iFollowedUserCount) {
        this.iFollowedUserCount = iFollowedUserCount;
    }

    public Long getIFollowingUserCount() {
        return iFollowingUserCount == null ? 0 : iFollowingUserCount;
    }

    public void setIFollowingUserCount(Long iFollowingUserCount) {
        this.iFollowingUserCount = iFollowingUserCount;
    }

    public Long getIWeAnswerCount() {
        return iWeAnswerCount == null ? 0 : iWeAnswerCount;
    }

    public void setIWeAnswerCount(Long iWeAnswerCount) {
        this.iWeAnswerCount = iWeAnswerCount;
    }

    public Long getFollowed() {
        // Null becomes 0L, so a profile with no follow state reads exactly like one stored as
        // UNFOLLOW.
        return followed == null ? 0 : followed;
    }

    public void setFollowed(Long followed) {
        this.followed = followed;
    }

    public Long getFollowing() {
        return following == null ? 0 : following;
    }

    public void setFollowing(Long following) {
        this.following = following;
    }

    public Long getINewFollowingUserCount() {
        return iNewFollowingUserCount == null ? 0 : iNewFollowingUserCount;
    }

    public void setINewFollowingUserCount(Long iNewFollowingUserCount) {
        this.iNewFollowingUserCount = iNewFollowingUserCount;
    }

    public Long getIPostGainLikeNum() {
        return iPostGainLikeNum == null ? 0 : iPostGainLikeNum;
    }

    public void setIPostGainLikeNum(Long iPostGainLikeNum) {
        this.iPostGainLikeNum = iPostGainLikeNum;
    }

    /**
     * Raw JSON text, stored and returned untouched with no parsing here.
     */
    public String getJsonCommunityInfo() {
        return jsonCommunityInfo;
    }

    public void setJsonCommunityInfo(String jsonCommunityInfo) {
        this.jsonCommunityInfo = jsonCommunityInfo;
    }
}
