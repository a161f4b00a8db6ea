/*
 * Fetches page metadata for the url shown in a url view on a background task and binds it back to
 * the view. doInBackground always returns a bean: when fetching gives nothing, it builds a
 * fallback with an empty title and the url's host. onResult binds that bean, hides the loading
 * state and clears the view's loading flag.
 */
package app.moment.link;

import android.content.Context;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.widget.moment.MomentUrlView;
import com.syvitia.app.common.model.HtmlBean;

import java.net.URL;

import app.parse.util.HtmlParser;
import app.task.async.SimpleBackgroundTask;

public class MomentUrlLoader extends SimpleBackgroundTask<Context, HtmlBean> {
    private final MomentUrlView urlView;
    private final Context appContext;
    /**
     * When non-empty, replaces whatever title was fetched or left empty.
     */
    private final String defaultTitle;

    public MomentUrlLoader(MomentUrlView urlView,
                           Context component,
                           Context appContext,
                           String defaultTitle) {
        super(component);
        this.urlView = urlView;
        this.appContext = appContext;
        this.defaultTitle = defaultTitle;
    }

    @Override public void onResult(HtmlBean htmlBean) {
        // Skips all binding when no application context was given, so the view's loading flag
        // stays set.
        if (appContext == null) {
            return;
        }
        urlView.bindHtml(htmlBean);
        urlView.triggerHideLoading();
        urlView.bindHtml(htmlBean);
        urlView.loading = false;
    }

    @Override public HtmlBean doInBackground(Context context) {
        HtmlBean bean = HtmlParser.fetchHtmlBean(appContext, urlView.getUrlText());
        if(bean == null){
            bean = new HtmlBean();
            bean.title = "";
            try {
                // A malformed url leaves host unset; the exception is swallowed so the fallback
                // bean is still returned.
                bean.host = new URL(urlView.getUrlText()).getHost();
            } catch (Exception e) {
            }
        }
        if (!TextUtils.isEmpty(defaultTitle)) {
            bean.title = defaultTitle;
        }
        return bean;
    }
}
