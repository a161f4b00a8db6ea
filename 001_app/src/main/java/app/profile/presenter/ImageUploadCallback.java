/*
 * Continues the add-card flow after an image upload. A zero code passes the uploaded url, together
 * with the list and game info held by ProfileAddCardPresenter, to requestSetPlayCard. Any other
 * code reaches the view as onPlayerCardError.
 */
package app.profile.presenter;

import app.callback.contact.ContactListCallback;
import com.syvitia.util2.LogUtils;

public class ImageUploadCallback implements ContactListCallback {

    private final ProfileAddCardPresenter presenter;

    public ImageUploadCallback(ProfileAddCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onGroupChanged(int retCode, String url) {
        LogUtils.debug("ProfileAddCardPresenter", "ProfileAddCardPresenter onUpdateImageResult:" + url);
        if (retCode == 0) {
            ProfileAddCardPresenter.requestSetPlayCard(presenter, ProfileAddCardPresenter.getList(presenter), ProfileAddCardPresenter.getUserGameInfo(presenter), url);
        } else {
            if (ProfileAddCardPresenter.getView(presenter) != null) {
                ProfileAddCardPresenter.getView(presenter).onPlayerCardError(retCode);
            }
        }
    }
}
