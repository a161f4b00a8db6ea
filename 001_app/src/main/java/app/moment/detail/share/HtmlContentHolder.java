/*
 * Inflates a hidden, transparent container from a ViewStub. On each bind it replaces the
 * container's content with a view that HtmlViewer builds for the moment's HTML URL. Back presses
 * go to the same viewer, and false is returned when no viewer exists.
 */
package app.moment.detail.share;

import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;

import app.imageshow.glide.ViewTags;
import app.moment.row.MomentRowBase;
import app.skin.SkinUtils;
import sns.moment.callback.MomentActions;
import app.ui.html.HtmlViewer;

/**
 * html页面
 */
public class HtmlContentHolder {
    
    public RelativeLayout htmlContainer;
    public HtmlViewer htmlViewer;

    public HtmlContentHolder(View v, View owner) {
        htmlContainer = (RelativeLayout) SkinUtils.inflateStub((ViewStub) v);
        htmlContainer.setVisibility(View.GONE);
        htmlContainer.setBackgroundColor(htmlContainer.getContext().getResources().getColor(R.color.transparent));

        // htmlViewer is always null at this point in the constructor, so each holder creates
        // exactly one viewer and reuses it across binds.
        if (htmlViewer == null) {
            htmlViewer = new HtmlViewer(owner);
        }
    }

    public void setContainerVisibility(int visibility) {
        htmlContainer.setVisibility(visibility);
    }

    public void bindHtml(Moment moment, MomentActions l, MomentRowBase helper) {
        if (moment == null || moment.getHtmlBean() == null) {
            htmlContainer.setVisibility(View.GONE);
            return;
        } else {
            htmlContainer.setVisibility(View.VISIBLE);
        }
        
        // Clearing first leaves only one page view in the container when the holder is rebound for
        // another moment.
        htmlContainer.removeAllViews();
        View view = htmlViewer.createView(moment.getHtmlBean().url, null, null);
        htmlContainer.addView(view);
        ViewTags.setDefaultTag(htmlContainer, moment);
    }

    public boolean onBackPressed() {
        return htmlViewer != null && htmlViewer.onBackPressed();
    }
}
