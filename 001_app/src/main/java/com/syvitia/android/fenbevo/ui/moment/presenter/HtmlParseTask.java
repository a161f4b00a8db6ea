/*
 * Fetches link preview data for a moment's HTML URL in doInBackground. When a title is found, it
 * stores the first image, title and host on the moment and persists the moment through the
 * presenter's snsManager. onPostResult calls the view's onMomentPinned only if the fetch succeeded
 * and a view is attached.
 */
package com.syvitia.android.fenbevo.ui.moment.presenter;

import android.content.Context;
import android.text.TextUtils;

import app.parse.util.HtmlParser;
import com.syvitia.app.common.model.HtmlBean;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.thread.ResultTask;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.LogUtils;

public final class HtmlParseTask extends ResultTask {
    final MomentPresenter presenter;
    final Context context;

    public HtmlParseTask(MomentPresenter presenter, Moment param, Context context) {
        super(param);
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    protected Object doInBackground(Object arg) {
        return fetchHtml((Moment) arg);
    }

    @Override
    protected void onPostResult(final Object result) {
        boolean ok = (Boolean) result;
        if (!ok) {
            return;
        }
        if (presenter.view == null) {
            return;
        }
        presenter.view.onMomentPinned((Moment)param);
    } // end of onPostResult(Object)

    /**
     * Returns true only when a bean with a non-empty title comes back; a null bean, an empty title
     * or any exception gives false.
     */
    private Boolean fetchHtml(Moment moment) {
        Boolean result = false;
        try {
            HtmlBean bean = HtmlParser.fetchHtmlBean(AppUtil.getApplicationContext(context), moment.getHtmlUrl());
            if (bean != null && !TextUtils.isEmpty(bean.title)) {
                moment.setHtmlImage(bean.firstImgURL);
                moment.setHtmlTitle(bean.title);
                moment.setHtmlHost(bean.host);
                presenter.snsManager.updateMoment(moment);
                result = true;
            } else {
                result = false;
            }
        } catch (Exception ex) {
            LogUtils.error("SNSPresenter", ex.getMessage());
            result = false;
        } finally {
            // Runs on every path, including exceptions, so isParseHtml is cleared however the
            // fetch ends.
            moment.isParseHtml = false;
        }
        return result;
    }

}
