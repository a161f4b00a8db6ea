/*
 * Fetches the moment's linked page with HtmlParser in the background. It copies the first image,
 * title and host onto the moment and hands the moment to presenter.cacheMoment. The row is redrawn
 * only when a title was found.
 */
package app.feed.askobject;

import android.content.Context;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.Moment;

import com.syvitia.app.common.model.HtmlBean;

import app.parse.util.HtmlParser;
import app.task.async.SimpleBackgroundTask;
import app.util.Logger;
import com.syvitia.util2.AppUtil;

/**
 * Reads the title, first image and host of the page a moment links to, stores them on the moment
 * and redraws its row.
 */
public class ParseHtmlTask extends SimpleBackgroundTask<Moment, Boolean> {

    public final SnsPresenter presenter;
    public final Context context;

    public ParseHtmlTask(SnsPresenter presenter, Moment moment, Context context) {
        super(moment);
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public Boolean doInBackground(Moment moment) {
        try {
            HtmlBean bean = HtmlParser.fetchHtmlBean(AppUtil.getAppContext(context), moment.getHtmlUrl());
            // A page with no title counts as a failure, and nothing is written to the moment.
            if (bean == null || TextUtils.isEmpty(bean.title)) {
                return false;
            }
            moment.setHtmlImage(bean.firstImgURL);
            moment.setHtmlTitle(bean.title);
            moment.setHtmlHost(bean.host);
            presenter.cacheMoment(moment);
            return true;
        } catch (Exception e) {
            // Any exception is logged under the presenter's tag and the task returns false.
            Logger.logError(presenter.TAG, e.getMessage());
        } finally {
            // isParseHtml is cleared on every path: on success, on a missing title and on an
            // exception.
            moment.isParseHtml = false;
        }
        return false;
    }

    @Override
    public void onResult(Boolean result) {
        // result is unboxed; doInBackground returns only true or false.
        if (result && presenter.view != null) {
            presenter.view.onMomentUpdated(param);
        }
    }
}
