/*
 * Passes the avatar loader's completion tag to the presenter's view through onAvatarLoaded,
 * dropping it when no view is attached.
 */
package app.group.profile;

import album.media.AvatarLoader.AvatarLoadListener;

public class ImageLoadCallback implements AvatarLoadListener {

    private final GroupAvatarPresenter presenter;

    public ImageLoadCallback(GroupAvatarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoaded(final String tag) {
        if (GroupAvatarPresenter.getView(presenter) != null) {
            GroupAvatarPresenter.getView(presenter).onAvatarLoaded(tag);
        }
    }
}
