/*
 * Connects URL-config events from the login module to the controller: an error code of zero
 * resumes the uploads saved for the user, and a refresh empties the in-memory pending map.
 */
package photo.union.upload;

import app.listener.urlconfig.UrlConfigListenerImpl;

public class UnionPhotoListener extends UrlConfigListenerImpl {
    public final UnionPhotoUploadController controller;

    public UnionPhotoListener(UnionPhotoUploadController controller) {
        this.controller = controller;
    }

    @Override
    public void onUrlConfigError(int ret, String message) {
        super.onUrlConfigError(ret, message);
        if (ret == 0) {
            this.controller.resumeUploadsFromCache();
        }

    }

    @Override
    public void onUrlConfigRefresh() {
        super.onUrlConfigRefresh();
        this.controller.reset();
    }
}
