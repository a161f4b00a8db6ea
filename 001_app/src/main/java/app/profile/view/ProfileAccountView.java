/*
 * Presenter contract for the signed-in user's profile, implemented by ProfileMePresenter.
 * uploadAvatar and uploadCover return false when the upload is refused. The listener extends
 * ProfileStatsView, so one object receives both header updates and upload failures.
 */
package app.profile.view;

public interface ProfileAccountView extends ProfileInfoView {
    String getBigAvatarUrl();

    void setUserPhotoUrl(String nickName, String userName);

    boolean isUploading();

    int getSex();

    boolean uploadAvatar(String photoPath);

    String getUserName();

    void refreshProfile();

    boolean uploadCover(String photoPath);

    String getBigCoverUrl();

    public interface ProfileAccountListener extends ProfileStatsView {
        void setUserPhotoPath(String nickName, String userName);

        void onAccountError(int error, String message);

        void onUploadFailed(int statusCode);
    }
}
