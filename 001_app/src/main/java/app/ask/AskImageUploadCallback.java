/*
 * Tracks the image uploads for an AskPostPresenter post and starts the post once all images are
 * done. Each event is matched by pcToUserId against the presenter's image paths. A success stores
 * the returned URLs in the uploaded map. A failure resends the same path and counts the retry in
 * the status map. When the uploaded map is as large as the path map, the images are appended in
 * key order and submitForType is called.
 */
package app.ask;

import com.syvitia.android.im.core.model.AskImg;

import app.resources.strings.CoreProvider;
import app.listener.dummy.DummyListener;

public class AskImageUploadCallback extends DummyListener {
    private final AskPostPresenter presenter;

    public AskImageUploadCallback(AskPostPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onEventData(int event, String pcUserId, String pcToUserId, String pcBigImgUrl, String pcSmallImgUrl) {
        // Events whose key is not in this post's path map are ignored.
        if (!AskPostPresenter.getImagePaths(presenter).containsKey(pcToUserId)) {
            return;
        }
        if (event == 0) {
            AskImg img = new AskImg();
            img.pcBigImgUrl = pcBigImgUrl;
            img.pcSmallImgUrl = pcSmallImgUrl;
            AskPostPresenter.getUploadedImages(presenter).put(pcToUserId, img);
            CoreProvider.getInstance().getAskRepository().removeTopicKey(pcUserId);
        } else { //error
            // The first failure stores 1 and resends. Later failures resend and increment the
            // count, so after counts 1, 2 and 3 the fourth failure finds 3 and gives up after
            // three resends.
            if (AskPostPresenter.getImageStatuses(presenter).containsKey(pcToUserId)) {
                Integer errorNum = AskPostPresenter.getImageStatuses(presenter).get(pcToUserId);
                if (errorNum >= 3) {
                    //超过3次上传失败
                    CoreProvider.getInstance().getAskRepository().unregisterListener(this);
                    AskPostPresenter.reportFailure(presenter);
                    return;
                }
                CoreProvider.getInstance().getAskRepository().sendTopicMessage(pcToUserId, AskPostPresenter.getImagePaths(presenter).get(pcToUserId));
                Integer newValue = errorNum + 1;
                AskPostPresenter.getImageStatuses(presenter).put(pcToUserId, newValue);

            } else {
                AskPostPresenter.getImageStatuses(presenter).put(pcToUserId, 1);
                CoreProvider.getInstance().getAskRepository().sendTopicMessage(pcToUserId, AskPostPresenter.getImagePaths(presenter).get(pcToUserId));
            }
        }
        // 图片上传完毕开始上传服务器
        if (AskPostPresenter.getImageKeys(presenter) != null && AskPostPresenter.getUploadedImages(presenter).size() == AskPostPresenter.getImagePaths(presenter).size()) {
            CoreProvider.getInstance().getAskRepository().unregisterListener(this);
            // Iterating getImageKeys rather than the uploaded map keeps the images in key order
            // whatever order the uploads finished in.
            for (String imageKey : AskPostPresenter.getImageKeys(presenter)) {
                presenter.images.add(AskPostPresenter.getUploadedImages(presenter).get(imageKey));
            }
            AskPostPresenter.submitForType(presenter);
        }
    }
}
