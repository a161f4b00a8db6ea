/*
 * Presenter for a public user's profile cover. isLinkValid loads the cached PubUserInfo for an id,
 * draws it, reads the follow state and starts a remote fetch whose callback can store new info
 * through setPubUserInfo and redraw through invokeUpdateView. applyPrivacy sends a follow-related
 * update for the loaded info. onResume rechecks the follow state for the stored userId and
 * notifies the view only when it changed.
 */
package app.profile.presenter;

import android.text.TextUtils;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.profile.view.ProfileCoverView;
import app.resources.strings.CoreProvider;

import com.syvitia.im.core.dao.model.PubUserInfo;

public class PubUserCardPresenter extends ActivityDelegateImpl implements ProfileCoverView {

    public ProfileCoverListener view;
    public PubUserInfo pubUserInfo;
    public boolean followed;
    public String userId;
    public PubUserCardPresenter(ProfileCoverListener v) {
        this.view = v;
    }

    // Accessors used by the callback classes.
    public static PubUserInfo setPubUserInfo(PubUserCardPresenter presenter, PubUserInfo info) {
        presenter.pubUserInfo = info;
        return info;
    }

    public static ProfileCoverListener getView(PubUserCardPresenter presenter) {
        return presenter.view;
    }

    @Override
    public boolean applyPrivacy(boolean currentFollowed) {
        if (!isUserLoggedIn(true)) {
            return false;
        }
        if (view != null && pubUserInfo != null) {
            CoreProvider.getInstance().getPubUserManager().updatePrivacy(pubUserInfo, currentFollowed, new FlagCallback(this, getRouter(), currentFollowed));
            return true;
        }
        return false;
    }

    @Override
    public String getCityName(String cityId) {
        // Prefers the already loaded info and otherwise looks up the cache by the given id; either
        // way it returns the default-language nickname, or "" when nothing is cached.
        if (pubUserInfo != null) {
            return pubUserInfo.getPubUserAttrDefaultLang().getPcNickName();
        }
        PubUserInfo tmpInfo = CoreProvider.getInstance().getPubUserManager().getCachedPubUserInfo(cityId);
        return tmpInfo != null ? tmpInfo.getPubUserAttrDefaultLang().getPcNickName() : "";
    }

    @Override
    public boolean isPlaceValid(String cityId) {
        return CoreProvider.getInstance().getPubUserManager().isPlaceValid(cityId);
    }

    @Override
    public boolean isLinkValid(String webUrl) {
        // The id is kept for onResume, which uses it to detect follow changes made while the
        // screen was away.
        userId = webUrl;
        PubUserInfo info = CoreProvider.getInstance().getPubUserManager().getPubUserInfo(webUrl);
        if (info != null) {
            pubUserInfo = info;
            updateView();
        }

        // The cached info is drawn before the login check, so a logged-out user still sees it
        // while the method returns false.
        if (!isUserLoggedIn(true)) {
            return false;
        }

        if (view != null) {
            followed = CoreProvider.getInstance().getPubUserManager().isFollowed(userId);
            view.onPrivacyChanged(followed);

            CoreProvider.getInstance().getPubUserManager().fetchPubUserInfo(webUrl, new PubUserInfoCallback(this, getRouter()));
            // True means no cached info existed, so the screen has only the pending fetch to rely
            // on.
            return pubUserInfo == null;
        }

        return false;
    }

    public final void updateView() {
        if (view != null && pubUserInfo != null) {
            view.onCityChanged(pubUserInfo.getPcBGImgUrl());
            view.onNameChanged(pubUserInfo.getPubUserAttrDefaultLang().getPcNickName());
            view.onPairChanged(pubUserInfo.getPcSmallImgUrl(), pubUserInfo.getPcBigImgUrl());
            view.onLinkChanged(pubUserInfo.getPubUserAttrDefaultLang().getPcIntroduce());

            // A disabled flag of 1 resets the cover after the other fields have already been
            // drawn.
            if (pubUserInfo.getIDisabled() == 1) {
                view.onCoverReset();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (view != null && !TextUtils.isEmpty(userId)) {
            boolean currentFollowed = CoreProvider.getInstance().getPubUserManager().isFollowed(userId);
            // Comparing with the stored value avoids notifying the view again when nothing changed
            // since the last check.
            if (followed != currentFollowed) {
                followed = currentFollowed;
                view.onPrivacyChanged(currentFollowed);
            }
        }
    }

    public static void invokeUpdateView(PubUserCardPresenter presenter) {
        presenter.updateView();
    }
}
