/*
 * Shows a collected YouTube share as a preview image in a collection row. inflateContent adds the
 * layout to fragmentLayout and finds the image and content area. bindData runs the base binding,
 * parses the moment and hands it to bindYoutube unless the content is hidden.
 */
package app.collection.moment;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.JsonSyntaxException;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.Moment;
import com.pelvobex.appres.view.widget.AvatarImageView;

import moment.collect.callback.MomentCollectCallback;

/**
 * youtube
 *
 */

public class YoutubeCollectionHolder extends MomentCollectionHolder {

    public AvatarImageView youtubeImage;
    public RelativeLayout youtubeContentLayout;

    public YoutubeCollectionHolder(View itemView, MomentCollectCallback callback, boolean checkable) {
        super(itemView, callback, checkable);
    }

    /**
     * Precondition: moment is non-null, as bindData ensures. The image is sized to mediaWidth by
     * mediaHeight before htmlImage is loaded, so every bound row uses the same preview size.
     */
    public void bindYoutube(Moment moment) {
        youtubeImage.getLayoutParams().width = mediaWidth;
        youtubeImage.getLayoutParams().height = mediaHeight;
        youtubeImage.setAvatarOther(moment.getHtmlImage());
    }

    @Override
    public void inflateContent() {
        View.inflate(mContext, R.layout.layout_moment_evreza_collect, fragmentLayout);
        youtubeImage = (AvatarImageView) fragmentLayout.findViewById(R.id.iv_evreza_img);
        youtubeContentLayout = (RelativeLayout) fragmentLayout.findViewById(R.id.evreza_content_layout);
    }

    @Override
    public void bindData(CollectionBean bean, CollectionViewHolder holder, int position) {
        super.bindData(bean, holder, position);
        if (bean == null) {
            return;
        }
        // A JsonSyntaxException from parseMoment hides the YouTube content area.
        try {
            if (bean.mMoment != null) {
                Moment moment = parseMoment(bean);
                if (moment == null) {
                    // A null parse result returns without changing the content area, so it keeps
                    // its previous visibility.
                    return;
                }
                // Status 2 hides the YouTube content area. The other path shows it, resizes the image
                // and loads it.
                if (moment.getStatus() == 2) {
                    youtubeContentLayout.setVisibility(View.GONE);
                } else {
                    youtubeContentLayout.setVisibility(View.VISIBLE);
                    bindYoutube(moment);
                }
            }
        } catch (JsonSyntaxException e) {
            youtubeContentLayout.setVisibility(View.GONE);
        }
    }
}
