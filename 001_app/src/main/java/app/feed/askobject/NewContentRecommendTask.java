/*
 * Reads locally stored moments after the given cursor id in the background. It then shows them as
 * an appended page, or falls back to requesting the list when none are found or no refresh is
 * wanted.
 */
package app.feed.askobject;

import app.task.async.SimpleBackgroundTask;
import com.syvitia.util2.LogUtils;
import com.syvitia.im.core.dao.model.Moment;

import java.util.List;

public class NewContentRecommendTask extends SimpleBackgroundTask<Long, List<Moment>> {

    public final RecommendPresenter presenter;

    public NewContentRecommendTask(RecommendPresenter presenter, Long cursorId) {
        super(cursorId);
        this.presenter = presenter;
    }

    @Override
    public void onPostExecute(List<Moment> list) {
        LogUtils.debug("SnsRecommendPresenter", "requestNewContentRecommendNext:" + (list == null ? 0 : list.size()));
        if (presenter.view != null) {
            // needRefresh is cleared on the fallback path, so later runs keep falling back until
            // something sets it true again.
            if ((list == null || list.size() == 0) || !presenter.needRefresh) {
                presenter.needRefresh = false;
                presenter.requestSnsList(false, 1, 0, 0, 0, null, 0, "");
            } else {
                presenter.view.onPageLoadedWithMoments(list, false, true, 0, list.size());
            }
        }
    }

    @Override
    public List<Moment> doInBackground(Long cursorId) {
        return presenter.momentDao.queryMoments("1", cursorId);
    }
}
