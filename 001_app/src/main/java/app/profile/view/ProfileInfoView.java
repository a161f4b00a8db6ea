/*
 * Base presenter contract shared by ProfileAccountView and ProfileEditView: avatar url, follow
 * state and nickname validation.
 */
package app.profile.view;

import app.lifecycle.delegate.ActivityDelegate;

public interface ProfileInfoView extends ActivityDelegate {
    String getAvatarUrl();

    boolean isFollowed();

    boolean isNicknameValid(String nickname);
}
