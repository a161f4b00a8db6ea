/*
 * Comment callbacks for the gallery screen. A loaded response with result 0 shows a toast and
 * updates the gallery's comment count; any other result, or a null response, goes to the
 * error-toast helper. isBusy opens the comment screen for this gallery's news id and user name and
 * returns true.
 */
package app.news.listener;

import com.syvitia.android.fenbevo.ui.news.NewsCommentActivity;
import com.syvitia.android.fenbevo.ui.news.NewsGalleryActivity;
import com.syvitia.android.im.core.response.InformationCommentResp;
import com.syvitia.android.pelvobex.R;

import app.error.ErrorMessages;
import app.parse.util.ToastUtil;

public class GalleryCommentListener extends NewsCommentActions {
    public final NewsGalleryActivity activity;

    public GalleryCommentListener(NewsGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommentLoaded(int result, InformationCommentResp informationCommentResp) {
        if (result == 0 && informationCommentResp != null) {
            ToastUtil.showResShort(R.string.news_err_comment);
            activity.setCommentCount(informationCommentResp.iCommentCount);
        } else {
            ErrorMessages.tryShowErrorToast(result);
        }
    }

    @Override
    public boolean isBusy() {
        NewsCommentActivity.start(activity, 0L ,NewsGalleryActivity.getNewsId(activity), NewsGalleryActivity.getUserName(activity));
        return true;
    }
}
