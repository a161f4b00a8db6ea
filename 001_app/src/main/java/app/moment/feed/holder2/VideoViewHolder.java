/*
 * Binds a live-share moment into a video row. The video block is shown with its height taken from
 * the presenter, tagged with the moment and given the presenter as its click listener. The cover
 * is loaded from the moment's live-share data, or replaced by a default drawable when that data is
 * absent.
 */
package app.moment.feed.holder2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.module.sns.model.LiveShareBean;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.view.widget.AvatarImageView;

import app.imageshow.glide.ViewTags;

public class VideoViewHolder extends MomentPostViewHolder {

    public RelativeLayout videoLayout;
    public AvatarImageView videoImage;
    public GlideImageView videoMonkImage;
    public GlideImageView videoPlayImage;
    public LinearLayout linkLayout;
    public View rootLayout3;

    public VideoViewHolder(View itemView) {
        super(itemView);
        videoLayout = (RelativeLayout) itemView.findViewById(R.id.video_layout);
        videoImage = ((AvatarImageView) itemView.findViewById(R.id.video_img));
        videoMonkImage = (GlideImageView) itemView.findViewById(R.id.video_monk_imt);
        videoPlayImage = (GlideImageView) itemView.findViewById(R.id.video_play_img);
        linkLayout = (LinearLayout) itemView.findViewById(R.id.layout_list_live);
        rootLayout3 = (RelativeLayout) itemView.findViewById(R.id.rl_layout);
    }

    public void bind(Moment moment, MomentItemPresenter presenter) {
        linkLayout.setVisibility(View.VISIBLE);
        videoLayout.setVisibility(View.VISIBLE);
        // Only the height is set; the width stays as the layout gives it.
        videoLayout.getLayoutParams().height = presenter.videoHeight;
        ViewTags.setDefaultTag(videoLayout, moment);
        videoLayout.setOnClickListener(presenter);
        LiveShareBean liveShareBean = moment.mLiveShareBean;
        // Without live-share data the default image is set, so a recycled row does not keep an
        // earlier cover.
        if (liveShareBean == null) {
            videoImage.setImageResource(R.drawable.moment_default_img);
        } else {
            videoImage.setAvatarOther(liveShareBean.roomcover);
        }
    }
}
