/*
 * Background task that fetches a page summary for a moment's html url and stores it in the moment.
 * On success it copies the image, title and host into the moment and saves it through the
 * presenter. onResult then tells the listener the moment changed, and only when the save step was
 * reached.
 */
package app.moment.interact;

import android.content.Context;
import android.text.TextUtils;

import com.syvitia.app.common.model.HtmlBean;
import com.syvitia.im.core.dao.model.Moment;

import app.parse.util.HtmlParser;
import app.task.async.SimpleBackgroundTask;
import com.syvitia.util2.AppUtil;

public class HtmlParseTask extends SimpleBackgroundTask<Moment, Boolean> {

    public final MomentPresenter presenter;
    public final Context context;

    public HtmlParseTask(MomentPresenter presenter, Moment moment, Context context) {
        super(moment);
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public Boolean doInBackground(Moment momment) {
        try {
            HtmlBean bean = HtmlParser.fetchHtmlBean(AppUtil.getAppContext(context), momment.getHtmlUrl());
            // A null bean or an empty title counts as failure and leaves the moment's html fields
            // untouched.
            if (bean == null || TextUtils.isEmpty(bean.title)) {
                return false;
            }
            momment.setHtmlImage(bean.firstImgURL);
            momment.setHtmlTitle(bean.title);
            momment.setHtmlHost(bean.host);
            presenter.saveMoment(momment);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // isParseHtml is cleared on every path (success, failure or exception), so the flag
            // never stays set after the task.
            momment.isParseHtml = false;
        }
    }

    @Override
    public void onResult(Boolean success) {
        if (success) {
            if (presenter.listener != null) {
                // Passes the task's own moment parameter, which now holds the parsed fields.
                presenter.listener.onMomentUpdated(param);
            }
        }
    }
}
