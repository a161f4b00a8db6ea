/*
 * Binds a feed row that reposts another moment: the reposter's own photos go in a compact list,
 * and a nested source block shows the referred moment through optional sections (text, rewards,
 * photos, video or live cover, activities, chat room, union, link or news card). Each section's
 * ViewStub is inflated on first use and kept in fields, and the section is hidden again when a
 * recycled holder gets a moment without it. bindMoment resets hasVisibleSection, each section
 * binder sets it, and the source block is hidden when none did. Section views carry the moment as
 * default tag and use the presenter as click listener.
 */
package app.moment.feed.holder2;

import com.syvitia.android.fenbevo.utils.SpanUtils;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvitia.android.fenbevo.ui.widget.ClickPreventableTextView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.module.sns.model.ChatRoomShareBean;
import com.syvitia.im.core.module.sns.model.LiveHistoryShareBean;
import com.syvitia.im.core.module.sns.model.LiveShareBean;
import com.syvitia.im.core.module.sns.model.NewsShareBean;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.view.CommonPost2_4;
import com.pelvobex.appres.view.widget.AvatarImageView;

import album.media.BlurLoader;
import app.chat.room.ConvertUtil;
import app.imageshow.glide.ViewTags;
import app.skin.SkinUtils;
import app.sns.SnsDataCache;
import app.ui.util.DateFormatUtils;
import app.ui.util.EmojiUtils;
import album.media.MomentTextUtils;
import app.compat.RtlCompat;
import newskin.attr.BubbleStyleBinder;
import newskin.attr.SkinItem;

import java.util.List;

/**
 * 来自哪个动态
 *
 */
public class MomentViewHolder extends MomentPostViewHolder {

    /**
     * Holds the whole source block; bindMoment sets its visibility last, from hasVisibleSection.
     */
    private LinearLayout sourceLayout;
    public TextView sourceTitle;
    public ClickPreventableTextView sourceContent;
    /**
     * Shows the reposting moment's own photos, bound by the presenter in compact mode.
     */
    public RecyclerView commentImgList;
    /**
     * Shows the source moment's photos, bound with compact mode off.
     */
    public RecyclerView imagesList;
    /**
     * Shown instead of every source section when the moment's delete flag sends bindMoment down
     * its early-return path.
     */
    private TextView referDeleteTxt;
    /**
     * Set to true by any section binder that shows something for the current bind; only meaningful
     * between the reset and the final visibility step in bindMoment.
     */
    private boolean hasVisibleSection = false;

    /**
     * Each stub below is inflated at most once; until then its view fields stay null, which is why
     * the binders and the early-return path null-check them before hiding.
     */
    public ViewStub videoStub;
    private View videoView;
    private AvatarImageView videoImg;
    private GlideImageView liveLabel;

    private ViewStub activitiesStub;
    private View activitiesView;
    private TextView activitiesTitle;
    private TextView activitiesTime;

    private ViewStub chatRoomStub;
    private View chatRoomView;
    private TextView chatRoomTitle;
    private TextView chatRoomNum;
    private AvatarImageView chatRoomImg;

    private ViewStub unionStub;
    private View unionView;
    private TextView unionTitle;
    private AvatarImageView unionImg;

    private ViewStub linkStub;
    /**
     * Inflated from linkStub by whichever of bindHtml and bindNews runs first; both fill the same
     * title, host and image views.
     */
    private LinearLayout htmlLayout;
    private TextView htmlTitle;
    private TextView htmlHost;
    private AvatarImageView htmlImg;

    /**
     * Shows the source moment's view price; hidden when there is no source moment or it has no
     * view flag.
     */
    private CommonPost2_4 rewardsView;

    public BlurLoader mediaHelper;
    /**
     * Skin item of sourceContent; when it is null, attachListener applies the binder directly
     * instead.
     */
    private SkinItem textHelper2;

    /**
     * Passed to attachListener after each text bind of sourceContent.
     */
    BubbleStyleBinder actionListener;
    
    /**
     * Only looks up views; stubs stay uninflated until a binder needs their section.
     */
    public MomentViewHolder(View view, BubbleStyleBinder actionListener) {
        super(view);
        sourceLayout = (LinearLayout) view.findViewById(R.id.source_ll);
        sourceTitle = (TextView) view.findViewById(R.id.tv_source_title);
        sourceContent = (ClickPreventableTextView) view.findViewById(R.id.tv_source_content);
        commentImgList = (RecyclerView) view.findViewById(R.id.comment_img_rv);
        imagesList = (RecyclerView) view.findViewById(R.id.imagesRv);
        referDeleteTxt = (TextView) view.findViewById(R.id.refer_moment_del_txt);
        videoStub = (ViewStub) view.findViewById(R.id.video_vs);
        activitiesStub = (ViewStub) view.findViewById(R.id.activities_vs);
        chatRoomStub = (ViewStub) view.findViewById(R.id.chatroom_vs);
        unionStub = (ViewStub) view.findViewById(R.id.union_vs);
        linkStub = (ViewStub) view.findViewById(R.id.link_vs);
        rewardsView=(CommonPost2_4)view.findViewById(R.id.tv_source_reads_rewards_more);
        textHelper2 = SkinUtils.getViewSkin(sourceContent);
        this.actionListener = actionListener;
    }


    /**
     * Fills the shared link card from moment.newsShareBean, which the caller has checked is
     * non-null; it runs after bindSourceContent, so hiding the title and text here overrides what
     * that step showed.
     */
    private void bindNews(Moment moment, final MomentItemPresenter presenter) {
        if (htmlLayout == null) {
            htmlLayout = (LinearLayout) SkinUtils.inflateStub(linkStub);
            htmlTitle = (TextView) htmlLayout.findViewById(R.id.tv_html_title);
            htmlHost = (TextView) htmlLayout.findViewById(R.id.tv_html_host);
            htmlImg = (AvatarImageView) htmlLayout.findViewById(R.id.iv_html_img);
        }

        hasVisibleSection = true;

        htmlLayout.setVisibility(View.VISIBLE);
        htmlLayout.setBackgroundResource(R.color.transparent);
        sourceTitle.setVisibility(View.GONE);
        sourceContent.setVisibility(View.GONE);
        ViewTags.setDefaultTag(htmlLayout, moment);
        htmlLayout.setOnClickListener(presenter);
        htmlLayout.setOnLongClickListener(new LongClickListener(this));


        final NewsShareBean htmlInfo = moment.newsShareBean;
        // An empty thumb falls back to the bundled default image, so the card does not keep a
        // picture from an earlier bind.
        if (!TextUtils.isEmpty(htmlInfo.thumb)) {
            htmlImg.setAvatarOther(htmlInfo.thumb);
        } else {
            htmlImg.setImageResource(R.drawable.moment_default_img);
        }
        if (!TextUtils.isEmpty(htmlInfo.title)) {
            htmlTitle.setVisibility(View.VISIBLE);
            htmlTitle.setText(htmlInfo.title);
        } else {
            htmlTitle.setVisibility(View.GONE);
            htmlTitle.setText("");
        }

        // News cards never show a host line.
        htmlHost.setVisibility(View.GONE);
    }



    /**
     * Fills the shared link card for a type 15 moment with a non-empty HTML URL; like bindNews, it
     * hides the title and text shown by bindSourceContent.
     */
    private void bindHtml(Moment moment, final MomentItemPresenter presenter) {
        if (htmlLayout == null) {
            htmlLayout = (LinearLayout) SkinUtils.inflateStub(linkStub);
            htmlTitle = (TextView) htmlLayout.findViewById(R.id.tv_html_title);
            htmlHost = (TextView) htmlLayout.findViewById(R.id.tv_html_host);
            htmlImg = (AvatarImageView) htmlLayout.findViewById(R.id.iv_html_img);
        }

        hasVisibleSection = true;

        htmlLayout.setVisibility(View.VISIBLE);
        htmlLayout.setBackgroundResource(R.color.transparent);
        sourceTitle.setVisibility(View.GONE);
        sourceContent.setVisibility(View.GONE);
        ViewTags.setDefaultTag(htmlLayout, moment);
        htmlLayout.setOnClickListener(presenter);
        htmlLayout.setOnLongClickListener(new EmptyLongClickListener(this));

        List<MomentMedia> medias = moment.medias;

        if (medias != null && !medias.isEmpty()) {
            MomentMedia media = moment.medias.get(0);
            // The image is sized from the first media only: e.g. a first media of 640x360 gives
            // contentWidth by videoHeight, while a zero width or height, or no media at all, gives
            // a photoSizeThird square.
            boolean hasSize = media.getWidth() > 0 & media.getHeigth() > 0;
            if (hasSize) {
                htmlImg.getLayoutParams().width = presenter.contentWidth;
                htmlImg.getLayoutParams().height = presenter.videoHeight;
            } else {
                htmlImg.getLayoutParams().width = presenter.photoSizeThird;
                htmlImg.getLayoutParams().height = presenter.photoSizeThird;
            }
        } else {
            htmlImg.getLayoutParams().width = presenter.photoSizeThird;
            htmlImg.getLayoutParams().height = presenter.photoSizeThird;
        }

        htmlImg.setAvatarOther(moment.getHtmlImage());
        String htmlTitleStr = moment.getHtmlTitle();
        boolean isTitleEmpty = TextUtils.isEmpty(htmlTitleStr);
        if (!isTitleEmpty) {
            htmlTitle.setVisibility(View.VISIBLE);
            // The link title may carry markup, so it is parsed with Html.fromHtml, unlike the
            // host, which is set as plain text.
            Spanned spanned = Html.fromHtml(htmlTitleStr);
            htmlTitle.setText(spanned);
        } else {
            htmlTitle.setVisibility(View.GONE);
            htmlTitle.setText("");
        }

        String htmlHostStr = moment.getHtmlHost();
        boolean isHostEmpty = TextUtils.isEmpty(htmlHostStr);
        if (!isHostEmpty) {
            htmlHost.setVisibility(View.VISIBLE);
            htmlHost.setText(htmlHostStr);
        } else {
            // The host line is hidden but still given the URL as its text.
            htmlHost.setVisibility(View.GONE);
            htmlHost.setText(moment.getHtmlUrl());
        }
        // Only when neither title nor host is available is the moment handed to
        // presenter.handleMomentAt with the row's context.
        if (isTitleEmpty && isHostEmpty) {
            presenter.handleMomentAt(moment, itemView.getContext());
        }
    }

    /**
     * Shows the union card for type 16 moments; it shares the parsed room bean with bindChatRoom,
     * and the room type decides which of the two cards is visible.
     */
    private void bindUnion(Moment moment, final MomentItemPresenter presenter) {
        if (moment != null && moment.getType() == 16) {
            if (unionView == null) {
                unionView = SkinUtils.inflateStub(unionStub);
                unionTitle = (TextView) unionView.findViewById(R.id.union_title_txt);
                unionImg = (AvatarImageView) itemView.findViewById(R.id.union_img);
            }

            // The flag is set before the room type is checked, so a type 16 moment keeps the
            // source block visible even when this card ends up hidden.
            hasVisibleSection = true;

            // The room JSON is parsed at most once per moment and cached on it; a parse failure is
            // only logged and leaves the bean null, which hides the card below.
            if (moment.mChatRoomShareBean == null && !TextUtils.isEmpty(moment.getRoomObj())) {
                try {
                    Gson gson = new Gson();
                    moment.mChatRoomShareBean = gson.fromJson(moment.getRoomObj(), ChatRoomShareBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Room types 2000, 2001 and 0 use this card; 0 is also what Gson leaves in an int
            // field the JSON lacks.
            if (moment.mChatRoomShareBean != null && (moment.mChatRoomShareBean.roomtype == 2000 || moment.mChatRoomShareBean.roomtype == 2001 || moment.mChatRoomShareBean.roomtype == 0)) {
                if (!TextUtils.isEmpty(moment.mChatRoomShareBean.roomname)) {
                    unionTitle.setText(moment.mChatRoomShareBean.roomname);
                } else {
                    unionTitle.setText("");
                }

                if (!TextUtils.isEmpty(moment.mChatRoomShareBean.headimgurl)) {
                    unionImg.setAvatarUser(moment.mChatRoomShareBean.headimgurl);
                } else {
                    unionImg.setImageResource(R.drawable.moment_default_img);
                }

                unionView.setVisibility(View.VISIBLE);
            } else {
                unionView.setVisibility(View.GONE);
            }
            ViewTags.setDefaultTag(unionView, moment);
            unionView.setOnClickListener(presenter);
        } else if (unionView != null) {
            unionView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a cover image for a moment with a video, or for type 10 and type 9 moments, taking the
     * cover URL from the video or from the live data parsed from getLiveObj.
     */
    private void bindVideo(Moment moment, final MomentItemPresenter presenter) {
        if (moment != null && (moment.isExistVideo()
                || moment.getType() == 10
                || moment.getType() == 9)) {

            if (videoView == null) {
                videoView = SkinUtils.inflateStub(videoStub);
                videoImg = (AvatarImageView) videoView.findViewById(R.id.video_img);
                liveLabel = (GlideImageView) videoView.findViewById(R.id.live_label_iv);
            }

            hasVisibleSection = true;
            // The cover height is the presenter's videoHeight, the same value bindHtml uses for
            // link images that have a size.
            videoView.getLayoutParams().height = presenter.videoHeight;
            videoView.setVisibility(View.VISIBLE);
            // The live label is reset on each bind and turned on only in the type 9 branch.
            liveLabel.setVisibility(View.GONE);

            String thumburl = null;
            // A moment with a video takes this branch even when its type is 10 or 9; imgShowUrl
            // wins, with getThumburl as fallback when it is empty.
            if (moment.isExistVideo()) {
                thumburl = moment.momentVideo.imgShowUrl;
                if (TextUtils.isEmpty(thumburl)) {
                    thumburl = moment.momentVideo.getThumburl();
                }
            } else if (moment.getType() == 10) {
                // Only the type 10 and type 9 branches tag the cover and set the presenter as its
                // click listener.
                ViewTags.setDefaultTag(videoView, moment);
                videoView.setOnClickListener(presenter);
                // The catch also covers a parse that yields null, so bad live JSON leaves thumburl
                // null instead of failing the bind.
                try {
                    if (moment.liveHistoryShareBean == null) {
                        Gson gson = new Gson();
                        moment.liveHistoryShareBean = gson.fromJson(moment.getLiveObj(), LiveHistoryShareBean.class);
                    }
                    thumburl = moment.liveHistoryShareBean.roomcover;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (moment.getType() == 9) {
                ViewTags.setDefaultTag(videoView, moment);
                videoView.setOnClickListener(presenter);
                // Type 9 differs from type 10 only in the parsed bean class and the visible live
                // label.
                liveLabel.setVisibility(View.VISIBLE);
                try {
                    if (moment.mLiveShareBean == null) {
                        Gson gson = new Gson();
                        moment.mLiveShareBean = gson.fromJson(moment.getLiveObj(), LiveShareBean.class);
                    }
                    thumburl = moment.mLiveShareBean.roomcover;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The image view is tagged with the moment and given a load listener bound to this
            // holder before the URL, possibly null, is loaded.
            videoImg.setMyTag(moment);
            videoImg.setOnAvatarListener(new AvatarImageLoadListener(this));
            videoImg.setAvatarOther(thumburl);
        } else if (videoView != null) {
            videoView.setVisibility(View.GONE);
        }
    }



    /**
     * Shows the activity title and start time when the moment has activities, hiding an inflated
     * card otherwise.
     */
    private void bindActivities(Moment moment, final MomentItemPresenter presenter) {
        if (moment != null && moment.isExistActivities()) {
            if (activitiesView == null) {
                activitiesView = SkinUtils.inflateStub(activitiesStub);
                activitiesTitle = (TextView) activitiesView.findViewById(R.id.activities_title_txt);
                activitiesTime = (TextView) activitiesView.findViewById(R.id.activities_time_txt);
            }

            hasVisibleSection = true;

            activitiesView.setVisibility(View.VISIBLE);
            activitiesTitle.setText(moment.momentActivities.getTitle());
            // The begin time is formatted with the pattern MM-dd HH:mm.
            activitiesTime.setText(DateFormatUtils.formatSeconds(moment.momentActivities.getBeginTime(), "MM-dd HH:mm"));

            activitiesView.setVisibility(View.VISIBLE);
            ViewTags.setDefaultTag(activitiesView, moment);
            activitiesView.setOnClickListener(presenter);
        } else if (activitiesView != null) {
            activitiesView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the chat room card for type 16 moments whose parsed room type is 1000, 1001 or 1002;
     * parsing and caching work as in bindUnion, on the same moment field.
     */
    private void bindChatRoom(Moment moment, final MomentItemPresenter presenter) {
        if (moment != null && moment.getType() == 16) {
            if (chatRoomView == null) {
                chatRoomView = SkinUtils.inflateStub(chatRoomStub);
                chatRoomTitle = (TextView) chatRoomView.findViewById(R.id.chatroom_title_txt);
                // Bold is applied once, at inflation, since the title view is reused across binds.
                chatRoomTitle.getPaint().setFakeBoldText(true);
                chatRoomNum = (TextView) chatRoomView.findViewById(R.id.chatroom_num);
                chatRoomImg = (AvatarImageView) itemView.findViewById(R.id.chatroom_img);
            }

            hasVisibleSection = true;

            if (moment.mChatRoomShareBean == null && !TextUtils.isEmpty(moment.getRoomObj())) {
                try {
                    Gson gson = new Gson();
                    moment.mChatRoomShareBean = gson.fromJson(moment.getRoomObj(), ChatRoomShareBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (moment.mChatRoomShareBean != null && (moment.mChatRoomShareBean.roomtype == 1000 || moment.mChatRoomShareBean.roomtype == 1001 || moment.mChatRoomShareBean.roomtype == 1002)) {
                if (!TextUtils.isEmpty(moment.mChatRoomShareBean.roomname)) {
                    chatRoomTitle.setText(moment.mChatRoomShareBean.roomname);
                } else {
                    chatRoomTitle.setText("");
                }
                // The member count is turned into a string and inserted into the
                // chatroom_chatnumber format resource.
                chatRoomNum.setText(String.format(chatRoomNum.getContext().getString(R.string.chatroom_chatnumber), moment.mChatRoomShareBean.membercount + ""));

                if (!TextUtils.isEmpty(moment.mChatRoomShareBean.headimgurl)) {
                    chatRoomImg.setAvatarUser(moment.mChatRoomShareBean.headimgurl);
                } else {
                    chatRoomImg.setImageResource(R.drawable.moment_default_img);
                }

                chatRoomView.setVisibility(View.VISIBLE);
            } else {
                chatRoomView.setVisibility(View.GONE);
            }
            ViewTags.setDefaultTag(chatRoomView, moment);
            chatRoomView.setOnClickListener(presenter);
        } else if (chatRoomView != null) {
            chatRoomView.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the whole row: own photos first, then either the delete-flag state or every source
     * section for the referred moment, and finally the source block's visibility.
     */
    public void bindMoment(final Moment moment, final MomentItemPresenter presenter, final SnsDataCache cache, final String me) {
        ViewTags.setDefaultTag(sourceContent, moment);
        ViewTags.setDefaultTag(sourceLayout, moment);
        sourceContent.setOnClickListener(presenter);
        sourceLayout.setOnClickListener(presenter);
        // The comment post view has its rewards hidden and is tagged with the direct source
        // moment, not the deeper one chosen below.
        commentPostView.setLlRewardsShow(false);
        ViewTags.setDefaultTag(commentPostView,moment.sourceMoment);
        // The reposting moment's own photos go in commentImgList; compact mode must be set before
        // bindPhotos, since the presenter's mode is shared with bindImages, which turns it off
        // again.
        if (moment == null || moment.medias == null || moment.medias.isEmpty()) {
            commentImgList.setVisibility(View.GONE);
        } else {
            commentImgList.setVisibility(View.VISIBLE);
            presenter.setCompactMode(true);
            presenter.bindPhotos(moment, commentImgList);
        }
        // When the moment has a source and its own delete flag is 2, only referDeleteTxt is shown,
        // and every section, inflated or not, stays hidden.
        if (moment.sourceMoment != null && moment.getIDeleteFlag() == 2) {
            referDeleteTxt.setVisibility(View.VISIBLE);
            sourceTitle.setVisibility(View.GONE);
            sourceContent.setVisibility(View.GONE);
            imagesList.setVisibility(View.GONE);
            rewardsView.setVisibility(View.GONE);
            if (videoView != null) {
                videoView.setVisibility(View.GONE);
            }

            if (activitiesView != null) {
                activitiesView.setVisibility(View.GONE);
            }
            if (chatRoomView != null) {
                chatRoomView.setVisibility(View.GONE);
            }
            if (unionView != null) {
                unionView.setVisibility(View.GONE);
            }
            if (htmlLayout != null) {
                htmlLayout.setVisibility(View.GONE);
            }
            // Returning here skips the final step, so sourceLayout keeps the visibility it had
            // from the previous bind.
            return;
        } else {
            referDeleteTxt.setVisibility(View.GONE);
        }
        // Reset before any section binder runs, since each one only ever sets it to true.
        hasVisibleSection = false;
        // When the source is itself a repost, show the moment it refers to
        Moment realMoment = moment.sourceMoment;
        if (realMoment != null) {
            // E.g. if A reposts B and B reposts C, binding A shows C; only these two levels are
            // followed.
            Moment realReferMoment = moment.sourceMoment.sourceMoment;
            if (realReferMoment != null ) {
                realMoment = realReferMoment;
            }
        }
        // bindSourceContent must run before bindHtml and bindNews, which hide the title and text
        // it shows for link and news moments.
        bindSourceContent(itemView.getContext(), realMoment, cache, me);
        bindRewards(realMoment, rewardsView, presenter);
        bindImages(realMoment, imagesList, presenter);
        bindVideo(realMoment, presenter);
        bindActivities(realMoment, presenter);
        bindChatRoom(realMoment, presenter);
        bindUnion(realMoment, presenter);
        if (realMoment != null) {
            // A type 15 moment needs a non-empty URL and a type 12 moment a news bean; any other
            // moment hides the link card if it exists.
            if (realMoment.getType() == 15 && !TextUtils.isEmpty(realMoment.getHtmlUrl())) {
                //web链接转发
                bindHtml(realMoment, presenter);
            } else if (realMoment.getType() == 12 && realMoment.newsShareBean != null) {
                bindNews(realMoment, presenter);
            } else {
                if (htmlLayout != null) {
                    htmlLayout.setVisibility(View.GONE);
                }
            }
        } else if (htmlLayout != null) {
            htmlLayout.setVisibility(View.GONE);
        }

        // Any section that set the flag keeps the block; e.g. a source with only a video still
        // shows it, while one with no title, text, media, video or card hides it.
        sourceLayout.setVisibility(hasVisibleSection ? View.VISIBLE : View.GONE);
    }

    /**
     * With a skin item, the binder is added to it; without one, it is applied once straight to
     * sourceContent with null extra arguments.
     */
    public void attachListener(BubbleStyleBinder actionListener) {
        if (textHelper2 != null) {
            textHelper2.addBinder(actionListener);
        } else {
            actionListener.apply(sourceContent, null, null);
        }
    }

    /**
     * Fills the source title and text, building the styled text on a cache miss and reusing the
     * cached text and line limit on a hit.
     */
    private void bindSourceContent(Context context, final Moment moment, final SnsDataCache cache, final String me) {
        // A null source leaves the title and text views as the previous bind set them.
        if (moment == null) {
            return;
        }
        if (!TextUtils.isEmpty(moment.getPcTitle())) {
            sourceTitle.setVisibility(View.VISIBLE);
            sourceTitle.setText(moment.getPcTitle());
            // Type 101 titles get the more suffix from MomentTextUtils within two lines.
            if (moment.getType() == 101) {
                SpannableString suffix = MomentTextUtils.createMoreTextSpan(moment, context);
                MomentTextUtils.appendSuffixToLines(sourceTitle, suffix, 2);
            }
            // contentMaxLine is the field ContentLayoutListener compares the laid-out line count
            // against; both branches set it to 2.
            moment.contentMaxLine = 2;
            hasVisibleSection = true;
        } else {
            sourceTitle.setVisibility(View.GONE);
            moment.contentMaxLine = 2;
        }
        // Empty content hides the text and returns before the skin and listener steps at the end.
        if (TextUtils.isEmpty(moment.getContent())) {
            sourceContent.setText("");
            sourceContent.setVisibility(View.GONE);
            return;
        } else {
            hasVisibleSection = true;
            // Left alignment is forced only in left-to-right layouts; right-to-left layouts keep
            // the view's current gravity.
            if (!RtlCompat.isRtlLayout()) {
                sourceContent.setGravity(Gravity.TOP | Gravity.LEFT);
            }

            sourceContent.setVisibility(View.VISIBLE);

            // The cache key joins the moment id, the word source and the view flag, e.g. id 42
            // with flag 1 gives 42source1, so a change of view flag misses the cache.
            CharSequence spanned = cache.getText(moment.getMomentId() + "source" + moment.getICanViewFlag());
            if (spanned == null) {
                int textSize = (int) sourceContent.getTextSize();
                CharSequence momentContentText;
                // Type 13 text is the long-text bean's HTML content, or empty when the bean is
                // missing.
                if (moment.getType() == 13) {
                    momentContentText = moment.longTextSimpleBean != null ? Html.fromHtml(moment.longTextSimpleBean.getContent()) : "";
                } else {
                    momentContentText = moment.getContent();
                }
                // Each step adds spans to the output of the one before: emoji images sized to the
                // text, activity links, moment tags for the current user me, then mentions; a
                // trailing newline is trimmed last.
                CharSequence contentWithEmoji = EmojiUtils.applyEmojiToText(context, momentContentText, textSize);
                CharSequence contentWithActivityLink = MomentTextUtils.applyActivityLink(context, moment, contentWithEmoji);
                CharSequence contentWithStyledTags = SpanUtils.applyMomentTags(context, moment, contentWithActivityLink, me);
                CharSequence finalContentText = MomentTextUtils.applyMomentMentions(context, contentWithStyledTags, moment, textSize);
                CharSequence trimmed = MomentTextUtils.trimTrailingNewline(finalContentText);
                spanned = trimmed;
                // Text that is empty after processing hides the view, like empty raw content.
                if (TextUtils.isEmpty(spanned)) {
                    sourceContent.setText("");
                    sourceContent.setVisibility(View.GONE);
                    return;
                }
                //处理html格式
                if (moment.getType() == 11) {
                    try {
                        // Type 11 content is Base64 text; the decoded bytes are turned into a
                        // string, parsed as HTML and shown in place of the styled text built
                        // above.
                        byte[] b = android.util.Base64.decode(moment.getContent(), android.util.Base64.DEFAULT);
                        Spanned span = Html.fromHtml(ConvertUtil.bytesToString(b,""));
                        sourceContent.setText(span);
                    } catch (Throwable t) {
                        // Any failure in decoding or parsing leaves the view without text.
                        sourceContent.setText(null);
                    }

                } else {
                    sourceContent.setText(spanned);
                }
                // The runnable is posted so it runs after the view has taken the new text; it
                // receives this holder, the moment and the text size.
                sourceContent.post(new SpannableTextRunnable(this, moment, textSize));

            } else {
                // A cached cut_line entry is used only when it is a String, converted with
                // ConvertUtil.toInt; otherwise the text is capped at two lines.
                Object cutLineCache = cache.getValue("cut_line", moment.getMomentId() + "source" + moment.getICanViewFlag());
                if (cutLineCache != null && cutLineCache instanceof String) {
                    sourceContent.setMaxLines(ConvertUtil.toInt(cutLineCache));
                } else {
                    sourceContent.setMaxLines(2);
                }
                sourceContent.setText(spanned);
                // The movement method lets clickable spans in the cached text react to taps; only
                // this cache-hit path sets it here.
                sourceContent.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
        // Reached only when content is shown; each early return above skips skinning and the
        // listener.
        SkinUtils.applyTextSkin(sourceContent);
        attachListener(actionListener);
    }

    /**
     * Shows the view price of the source moment, hidden when the moment is null or isCanViewFlag
     * is false.
     */
    private void bindRewards(final Moment originalMoment, CommonPost2_4 rewardsView, final MomentItemPresenter presenter) {
        if (originalMoment == null) {
            rewardsView.setVisibility(View.GONE);
            return;
        }
        if (originalMoment.isCanViewFlag()) {
            rewardsView.setVisibility(View.VISIBLE);
            ViewTags.setDefaultTag(rewardsView,originalMoment);
            // The price is inserted into the circle_posts_txt_rewards string.
            rewardsView.setText(rewardsView.getContext().getResources().getString(R.string.circle_posts_txt_rewards,String.valueOf(originalMoment.getIViewPrice())));
            // A new MomentClickListener2 bound to this holder and the presenter is set on each
            // bind.
            rewardsView.setOnClickListener(new MomentClickListener2(this,presenter));
        } else {
            rewardsView.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the source photos except for null and type 15 moments, and counts the list as a
     * visible section only when the moment has media.
     */
    private void bindImages(Moment moment, RecyclerView imagesList, final MomentItemPresenter presenter) {
        if (moment == null || moment.getType() == 15) {
            //web链接转发 不显示缩略图
            imagesList.setVisibility(View.GONE);
        } else {
            // Compact mode is turned off here because the presenter may still hold the true value
            // bindMoment set for the own photos.
            presenter.setCompactMode(false);
            presenter.bindPhotos(moment, imagesList);
            if (moment.isExistMedias()) {
                hasVisibleSection = true;
            }
        }
    }


    // Read by SpannableTextRunnable, which lays out the source text after a bind.
    public ClickPreventableTextView getSourceContent() {
        return sourceContent;
    }

    public BubbleStyleBinder getActionListener() {
        return actionListener;
    }

    /** Redraws the comment, like and award counts of the row from the moment. */
    public void bindComments(Moment moment) {
        // bindRewards(moment) here is the one-argument overload, not the private three-argument
        // method above.
        setCommentCount(moment.getCommentCount());
        bindLike(moment);
        bindRewards(moment);
    }
}
