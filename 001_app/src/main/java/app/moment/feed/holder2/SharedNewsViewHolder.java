/*
 * Binds a shared-news moment into a link row. The thumbnail, or a default drawable when none is
 * set, and the title come from the moment's newsShareBean, while the host line is always hidden.
 * The link layout is tagged with the moment and uses the presenter for clicks.
 */
package app.moment.feed.holder2;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;
import com.pelvobex.appres.view.widget.AvatarImageView;

import app.imageshow.glide.ViewTags;

public class SharedNewsViewHolder extends MomentPostViewHolder {

    public AvatarImageView imageView;
    public TextView titleView2;
    public TextView hostView;
    public LinearLayout urlContentLayout,linkLayout;
    public View rootLayout4;

    public SharedNewsViewHolder(View itemView) {
        super(itemView);
        urlContentLayout = ((LinearLayout) itemView.findViewById(R.id.url_content_layout));
        titleView2 = (TextView) itemView.findViewById(R.id.tv_html_title);
        hostView = (TextView) itemView.findViewById(R.id.tv_html_host);
        imageView = (AvatarImageView) itemView.findViewById(R.id.iv_html_img);
        linkLayout = (LinearLayout) itemView.findViewById(R.id.link_ll);
        rootLayout4 = (RelativeLayout) itemView.findViewById(R.id.rl_layout);
    }

    public void bind(Moment moment, MomentItemPresenter presenter) {
        linkLayout.setVisibility(View.VISIBLE);
        urlContentLayout.setVisibility(View.VISIBLE);
        hostView.setVisibility(View.GONE);
        // bind reads newsShareBean with no null check, so callers must pass a moment that has it
        // set.
        if (!TextUtils.isEmpty(moment.newsShareBean.thumb)) {
            imageView.setAvatarOther(moment.newsShareBean.thumb);
        } else {
            // The default drawable replaces any image left from a recycled row.
            imageView.setImageResource(R.drawable.moment_default_img);
        }
        if (!TextUtils.isEmpty(moment.newsShareBean.title)) {
            titleView2.setVisibility(View.VISIBLE);
            titleView2.setText(moment.newsShareBean.title);
        } else {
            titleView2.setVisibility(View.GONE);
            titleView2.setText("");
        }
        ViewTags.setDefaultTag(urlContentLayout, moment);
        urlContentLayout.setOnClickListener(presenter);
        // This listener returns false, so the long press is not consumed.
        urlContentLayout.setOnLongClickListener(new SharedNewsLongClickListener(this));
    }

}
