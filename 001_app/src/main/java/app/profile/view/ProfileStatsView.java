/*
 * Header callbacks shared by the profile listeners. ProfileMePresenter fills setStatCounts with
 * followed users, following users, answers and post likes. It fills setFollowState from
 * BaseGamerPresenter.hasIdentityFlag.
 */
package app.profile.view;

public interface ProfileStatsView {
    void setFrameImage(String frameImage);

    void setUserHead(String linkId, int age, String location, String signature);

    void setCoverImages(String coverUrl, String smallUrl, String bigUrl);

    void setStatCounts(long followed, long following, long recent, long likes);

    void setSexAndHead(int sex, String smallUrl, String bigUrl);

    void setGrade(int grade);

    void setCountry(String country, int flag);

    void setLinkAndSignature(String linkId, String signature);

    void setFollowState(boolean followed);
}
