/*
 * Holds the views of one moment item, covering text, translation, links, live, news, images,
 * video, activities, group and game shares, plus the like, comment and rewards buttons. bindViews
 * fills every field by looking up ids in an inflated item view, and subclasses extend it for their
 * extra content. Fields whose id is absent from the given layout stay null, so callers must match
 * the holder to the layout. Counts are formatted through setCountText, which shortens large
 * numbers and hides the view when there is nothing to show.
 */
package com.syvitia.android.fenbevo.moment.holder;

import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.widget.ClickPreventableTextView;
import com.syvitia.android.fenbevo.ui.widget.FlowLikeView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.app.framework.util.ViewUtil;

/**
 * 普通的Moment的holder
 */
public class MomentViewHolder {

    public AvatarImageView avatar;
    public OfficeTextView username;
    public View             talentIcon;
    public ClickPreventableTextView contentText;

    // 新闻分享
    public View newsContentLayout;
    public AvatarImageView newsAvatar;
    public TextView        newsShareTitle;

    // 图片
    public RecyclerView imagesList;

    // 视频
    public View      videoLayout;
    public ImageView videoImage;
    public ImageView videoPlayImage;

    // 是否新活动
    public View     activitiesLayout;
    public TextView activitiesTitle;
    public TextView activitiesTime;
    // 翻译内容
    public View translateLayout;
    public TextView translateOperator;
    public TextView translateContent;

    //游戏群组
    public View groupLayout;
    public TextView groupNameText;

    // live游戏直播分享Moment
    public View live_content_layout;
    public AvatarImageView live_iv_avatar;
    public TextView live_share_title_txt;

    //url内容
    public View url_content_layout;
    public ImageView iv_html_img;
    public TextView tv_html_title;
    public TextView tv_html_host;

    public ImageView item_moment_refresh_img;

    public TextView timeText;
    public TextView gameTimeText;
    public TextView locationText;
    //redraw游戏分享
    public View game_circle_share;

    public View momentButtons;
    public View   likeLayout;
    public ImageView likeIcon;
    /**
     * likeText and rewardsText are package-private so holders in this package can set them, for
     * example through setCountText.
     */
    TextView likeText;
    public View commentLayout;
    public ImageView commentIcon;
    /**
     * This field is private and is only written through setCommentCount, so the count is always
     * formatted and hidden the same way.
     */
    private TextView commentCount;
    public View rewardsLayout;
    public ImageView rewardsIcon;
    TextView rewardsText;
    public FlowLikeView divergeView;

    public ImageView del_img;//删除按钮
    public ImageView iv_showmore;

    /**
     * bindViews does not set this. It stays null until other code assigns it.
     */
    public AnimationDrawable animDrawable;

    /**
     * Each subclass calls this first, then looks up its own ids in the same view. Call it once per
     * inflated view before any field is used.
     */
    public void bindViews(View view) {

        avatar = (AvatarImageView) view.findViewById(R.id.iv_avatar);
        username = (OfficeTextView) view.findViewById(R.id.tv_username);
        talentIcon = view.findViewById(R.id.talent_icon);

        // 内容
        contentText = (ClickPreventableTextView) view.findViewById(R.id.tv_content);

        //翻译的内容
        translateLayout = view.findViewById(R.id.ll_translate);
        translateOperator = (TextView) view.findViewById(R.id.translate_operator_txt);
        translateContent = (TextView) view.findViewById(R.id.tv_content_translate);

        //url内容
        url_content_layout = view.findViewById(R.id.url_content_layout);
        iv_html_img = (ImageView) view.findViewById(R.id.iv_html_img);
        tv_html_title = (TextView) view.findViewById(R.id.tv_html_title);
        tv_html_host = (TextView) view.findViewById(R.id.tv_html_host);
        // Gives the link preview image a pressed-state effect when it is touched.
        ViewUtil.setClickEffect(iv_html_img, true);


        live_content_layout = view.findViewById(R.id.live_content_layout);
        live_iv_avatar = (AvatarImageView) view.findViewById(R.id.live_iv_avatar);
        live_share_title_txt = (TextView) view.findViewById(R.id.live_share_title_txt);
        // 新闻分享
        newsContentLayout = view.findViewById(R.id.news_content_layout);
        newsAvatar = (AvatarImageView) view.findViewById(R.id.news_iv_avatar);
        newsShareTitle = (TextView) view.findViewById(R.id.news_share_title_txt);
        // 图片列表
        imagesList = (RecyclerView) view.findViewById(R.id.imagesRV);

        // 视频
        videoLayout = view.findViewById(R.id.video_layout);
        videoImage = (ImageView) view.findViewById(R.id.video_img);
        videoPlayImage = (ImageView) view.findViewById(R.id.video_play_img);

        //是否新活动
        activitiesLayout = view.findViewById(R.id.activities_layout);
        activitiesTitle = (TextView) view.findViewById(R.id.activities_title_txt);
        activitiesTime = (TextView) view.findViewById(R.id.activities_time_txt);
        timeText = (TextView) view.findViewById(R.id.tv_time);
        gameTimeText = (TextView) view.findViewById(R.id.tv_game_time);
        locationText = (TextView) view.findViewById(R.id.tv_location);
        groupNameText = (TextView) view.findViewById(R.id.groupname_txt);
        groupLayout = view.findViewById(R.id.group_layout);
        momentButtons = view.findViewById(R.id.moment_buttons);
        likeLayout = view.findViewById(R.id.ll_like);
        likeIcon = (ImageView) view.findViewById(R.id.iv_like);
        likeText = (TextView) view.findViewById(R.id.tv_like);
        commentLayout = view.findViewById(R.id.ll_comment);
        commentIcon = (ImageView) view.findViewById(R.id.iv_comment);
        commentCount = (TextView) view.findViewById(R.id.tv_comment_count);
        rewardsLayout = view.findViewById(R.id.ll_rewards);
        rewardsIcon = (ImageView) view.findViewById(R.id.iv_rewards);
        rewardsText = (TextView) view.findViewById(R.id.tv_rewards);

        divergeView = (FlowLikeView) view.findViewById(R.id.divergeView);


        del_img = (ImageView) view.findViewById(R.id.del_img);

        item_moment_refresh_img = (ImageView) view.findViewById(R.id.item_moment_refresh_img);
        iv_showmore = (ImageView) view.findViewById(R.id.item_moment_show_more_img);

        game_circle_share = view.findViewById(R.id.game_circle_share);

    }

    /**
     * Shows the comment count in short form, or hides the count view when the count is zero or
     * less.
     */
    public final void setCommentCount(int count) {
        setCountText(commentCount, count);
    }

    /**
     * This sets both the text and the visibility, so a recycled view never keeps an old count.
     */
    static void setCountText(TextView textView, int count) {
        if (count > 0) {
            String text;
            if (count < 0) {
                text = "0";
            } else if (count < 10000) {
                // Values from 1 to 9999 are shown exactly, so 9999 displays as "9999".
                text = String.valueOf(count);
            } else if (count < 1000000) {
                // Integer division rounds down, so 12345 becomes "12k" and 999999 becomes "999k".
                text = count / 1000 + "k";
            } else {
                // For example, 2500000 becomes "2M".
                text = count / 1000000 + "M";
            }
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        } else {
            // Zero and negative counts clear the text and remove the view from the layout.
            textView.setText(null);
            textView.setVisibility(View.GONE);
        }
    }

}
