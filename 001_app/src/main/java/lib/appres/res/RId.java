package lib.appres.res;

import com.syvitia.android.pelvobex.R;

/** The id resource ids under the names its callers read: each is the app's R.id entry. */
public final class RId {
    public static final int iv = R.id.iv;
    public static final int iv_post2_4 = R.id.iv_post2_4;
    public static final int iv_post3_comment = R.id.iv_post3_comment;
    public static final int iv_post3_like = R.id.iv_post3_like;
    public static final int iv_post3_rewards = R.id.iv_post3_rewards;
    public static final int iv_post3_share = R.id.iv_post3_share;
    public static final int iv_video_bg = R.id.iv_video_bg;
    public static final int iv_video_monk = R.id.iv_video_monk;
    public static final int iv_video_play_img = R.id.iv_video_play_img;
    public static final int ll_post2_4 = R.id.ll_post2_4;
    public static final int ll_post3_comment = R.id.ll_post3_comment;
    public static final int ll_post3_like = R.id.ll_post3_like;
    public static final int ll_post3_rewards = R.id.ll_post3_rewards;
    public static final int ll_post3_share = R.id.ll_post3_share;
    public static final int post3_2_loading_processBar = R.id.post3_2_loading_processBar;
    public static final int tv_add_count = R.id.tv_add_count;
    public static final int tv_name = R.id.tv_name;
    public static final int tv_post2_4 = R.id.tv_post2_4;
    public static final int tv_post3_2_tip = R.id.tv_post3_2_tip;
    public static final int tv_post3_comment = R.id.tv_post3_comment;
    public static final int tv_post3_like = R.id.tv_post3_like;
    public static final int tv_post3_rewards = R.id.tv_post3_rewards;
    public static final int tv_second_tip = R.id.tv_second_tip;
}
