/*
 * Shows one media card, inflated from a ViewStub and hidden until bound, in three modes: a
 * live-room cover, a video thumbnail or a past live recording cover. Each bind stores the row
 * helper and MomentActions and sizes the container to the helper's videoHeight. It then tags a
 * view with the moment and installs a click listener and an avatar load listener of the kind for
 * that mode, each given this holder. Those listeners read state back through the static
 * getListener and getViewHelper accessors, and the BlurLoader is created lazily and then reused.
 */
package app.moment.detail.share;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.module.sns.model.LiveHistoryShareBean;
import com.syvitia.im.core.module.sns.model.LiveShareBean;
import com.pelvobex.appres.view.widget.AvatarImageView;

import album.media.BlurLoader;
import app.imageshow.glide.ViewTags;
import app.moment.row.MomentRowBase;
import app.skin.SkinUtils;
import sns.moment.callback.MomentActions;

/**
 * 直播
 */
public class MomentVideoHolder {

    public RelativeLayout liveContainer;
    public AvatarImageView avatarImg;
    public ImageView liveLabelIv;
    public ImageView playImg;

    public MomentRowBase rowHelper;
    public MomentActions listener;

    /**
     * Null until ensureViewHelper or getViewHelper is first called.
     */
    public BlurLoader viewHelper;

    public MomentVideoHolder(View v) {
        liveContainer = (RelativeLayout) SkinUtils.inflateStub((ViewStub) v);
        avatarImg = (AvatarImageView) liveContainer.findViewById(R.id.video_img);
        liveLabelIv = (ImageView) liveContainer.findViewById(R.id.live_label_iv);
        playImg = (ImageView) liveContainer.findViewById(R.id.video_play_img);
        liveContainer.setVisibility(View.GONE);
    }

    public void setContainerVisibility(int visibility) {
        if (liveContainer != null) {
            liveContainer.setVisibility(visibility);
        }
    }

    /**
     * A null moment, or one without mLiveShareBean, hides the container and returns. Otherwise the
     * cover comes from the bean's roomcover. The helper must be non-null, since its videoHeight
     * sets the container height.
     */
    public void bindLive(Moment moment, MomentActions actions, MomentRowBase helper) {
        if(moment == null){
            liveContainer.setVisibility(View.GONE);
            return;
        }
        this.rowHelper = helper;
        this.listener = actions;

        if (moment.mLiveShareBean == null) {
            if (liveContainer != null) {
                liveContainer.setVisibility(View.GONE);
            }
            return;
        }

        liveContainer.getLayoutParams().height = rowHelper.videoHeight;
        ViewTags.setDefaultTag(liveContainer, moment);

        liveContainer.setOnClickListener(new FirstMediaClickListener(this, moment));

        final LiveShareBean live = moment.mLiveShareBean;
        if (live == null) {
            liveContainer.setVisibility(View.GONE);
        } else {
            avatarImg.setMyTag(moment);
            avatarImg.setOnAvatarListener(new FirstMediaImageLoadListener(this));
            avatarImg.setAvatarOther(live.roomcover);
            liveContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike the other binds, a null moment returns without hiding the container, and this mode
     * always hides the live label. The moment tag goes on playImg instead of the container.
     */
    public void bindVideo(Moment moment, MomentActions actions, MomentRowBase helper) {
        if (moment == null) return;
        this.rowHelper = helper;
        this.listener = actions;

        if (liveLabelIv != null) {
            liveLabelIv.setVisibility(View.GONE);
        }

        // 调整视频比例容器的高度
        liveContainer.getLayoutParams().height =  rowHelper.videoHeight;

        ViewTags.setDefaultTag(playImg, moment);

        liveContainer.setOnClickListener(new ThirdMediaClickListener(this, moment));

        // The thumbnail URL is null when the moment has no video, and that null is still passed to
        // the avatar view.
        String url = moment.isExistVideo() ? moment.momentVideo.imgShowUrl : null;
        avatarImg.setMyTag(moment);
        avatarImg.setOnAvatarListener(new ThirdMediaImageLoadListener(this));
        avatarImg.setAvatarOther(url);
        liveContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the recording's roomcover from liveHistoryShareBean with the second pair of listeners.
     * It hides the container when the moment is null or isExistHistoryVideo is false.
     */
    public void bindLiveHistory(Moment moment, MomentActions actions, MomentRowBase helper) {
        if(moment == null){
            liveContainer.setVisibility(View.GONE);
            return;
        }
        this.rowHelper = helper;
        this.listener = actions;

        if (!moment.isExistHistoryVideo()) {
            if (liveContainer != null) {
                liveContainer.setVisibility(View.GONE);
            }
            return;
        }

        liveLabelIv.setVisibility(View.GONE);
        liveContainer.getLayoutParams().height = rowHelper.videoHeight;
        ViewTags.setDefaultTag(liveContainer, moment);

        liveContainer.setOnClickListener(new SecondMediaClickListener(this, moment));

        final LiveHistoryShareBean live = moment.liveHistoryShareBean;
        if (live == null) {
            liveContainer.setVisibility(View.GONE);
        } else {
            avatarImg.setMyTag(moment);
            avatarImg.setOnAvatarListener(new SecondMediaImageLoadListener(this));
            avatarImg.setAvatarOther(live.roomcover);
            liveContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates the loader on first use and returns that same instance on every later call.
     */
    public final BlurLoader ensureViewHelper() {
        if (viewHelper == null) {
            viewHelper = new BlurLoader();
        }
        return viewHelper;
    }

    public static MomentActions getListener(MomentVideoHolder holder) {
        return holder.listener;
    }

    public static BlurLoader getViewHelper(MomentVideoHolder holder) {
        return holder.ensureViewHelper();
    }
}
