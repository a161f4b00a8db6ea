/*
 * Binds a collected moment that shares a live room as a cover image with overlay and play icons.
 * bindData parses the moment and hides the four video views for status 2 or a JsonSyntaxException.
 * Otherwise it shows them and calls bindLive. bindLive sets the block's height, tags the layout
 * with the moment and loads the room cover or a default image.
 */
package app.collection.moment;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.JsonSyntaxException;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.view.widget.AvatarImageView;

import app.imageshow.glide.ViewTags;
import moment.collect.callback.MomentCollectCallback;

public class MomentLiveHolder extends MomentCollectionHolder {
    public RelativeLayout videoLayout;
    public AvatarImageView videoImage;
    public GlideImageView coverImage;
    public GlideImageView playImage;

    public MomentLiveHolder(View v, MomentCollectCallback callBack,
                            boolean showSelf) {
        super(v, callBack, showSelf);
    }

    @Override
    public void inflateContent() {
        View.inflate(this.mContext, R.layout.item_moment_list_live_collect, this.contentLayout);
        this.videoLayout = (RelativeLayout) this.contentLayout.findViewById(R.id.video_layout);
        this.videoImage = (AvatarImageView) this.contentLayout.findViewById(R.id.video_img);
        this.coverImage = (GlideImageView) this.contentLayout.findViewById(R.id.video_monk_imt);
        this.playImage = (GlideImageView) this.contentLayout.findViewById(R.id.video_play_img);
    }

    @Override
    public void bindData(CollectionBean collectionBean, BaseMomentHolder baseMomentHolder, int i) {
        super.bindData(collectionBean, baseMomentHolder, i);
        if (collectionBean != null) {
            if (collectionBean.mMoment != null) {
                try {
                    Moment moment = parseMoment(collectionBean);
                    if (moment != null) {
                        // Status value 2 hides all four views and returns before bindLive.
                        if (moment.getStatus().intValue() == 2) {
                            hideLiveViews();
                            return;
                        }
                        // All four views are made visible on each bind because hideLiveViews may
                        // have hidden them on an earlier bind of this holder.
                        this.videoLayout.setVisibility(View.VISIBLE);
                        this.videoImage.setVisibility(View.VISIBLE);
                        this.coverImage.setVisibility(View.VISIBLE);
                        this.playImage.setVisibility(View.VISIBLE);
                        bindLive(moment, collectionBean, i);
                    }
                } catch (JsonSyntaxException e) {
                    hideLiveViews();
                }
            }
        }
    }

    private void hideLiveViews() {
        this.videoLayout.setVisibility(View.GONE);
        this.videoImage.setVisibility(View.GONE);
        this.coverImage.setVisibility(View.GONE);
        this.playImage.setVisibility(View.GONE);
    }

    public void bindLive(Moment moment, CollectionBean collectionBean, int i) {
        // Height is forced to mediaHeight, while the width stays as the layout defines it.
        this.videoLayout.getLayoutParams().height = this.mediaHeight;
        // The tag is set on every bind, so the layout carries the moment from the latest bind.
        ViewTags.setDefaultTag(this.videoLayout, moment);
        // Without live share data the default image is shown; otherwise roomcover is passed to
        // setAvatarOther as given.
        if (moment.mLiveShareBean == null) {
            this.videoImage.setImageResource(R.drawable.moment_default_img);
        } else {
            this.videoImage.setAvatarOther(moment.mLiveShareBean.roomcover);
        }
    }

}
