/*
 * Fills a collection row with a moment and the content it points to. inflateContent looks up the
 * fixed views once. bindData then either hides the whole block for a status-2 moment or calls
 * bindSource, which picks the moment to render and hands it to one binder per kind of content. The
 * video, activity, link, chat-room and union cards sit in ViewStubs that are inflated on first use
 * and kept in fields. Later binds of a recycled row therefore only change visibility and contents.
 * The hasVisibleContent flag is shared state: bindSource clears it, the text, media, video,
 * activity and link binders set it, and bindSource reads it last to show or hide the source block.
 */
package app.collection.moment;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.syvitia.android.fenbevo.ui.widget.ClickPreventableTextView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.MomentPhoto;
import com.syvitia.im.core.module.sns.model.ChatRoomShareBean;
import com.syvitia.im.core.module.sns.model.LiveHistoryShareBean;
import com.syvitia.im.core.module.sns.model.LiveShareBean;
import com.syvitia.im.core.module.sns.model.NewsShareBean;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.view.CommonPost2_4;
import com.pelvobex.appres.view.widget.AvatarImageView;

import album.media.MomentTextUtils;
import app.chat.room.ConvertUtil;
import app.chat.room.MomentUtils;
import app.imageshow.glide.ViewTags;
import app.moment.media2.MomentMediaAdapter;
import moment.collect.callback.MomentCollectCallback;
import app.skin.core.SkinManager;
import app.skin.SkinUtils;
import app.sns.SnsDataCache;
import app.ui.util.DateFormatUtils;
import app.ui.util.EmojiUtils;

import java.util.List;

public class SourceMomentHolder extends MomentCollectionHolder {

    public LinearLayout sourceLayout;

    public TextView sourceTitleText;

    public ClickPreventableTextView sourceContentText;

    public RecyclerView commentImagesView;

    public RecyclerView sourceImagesView;

    public ViewStub videoStub;

    public ViewStub activitiesStub;

    public CommonPost2_4 rewardsPostView;

    public ViewStub linkStub;

    public ViewStub chatRoomStub;

    public ViewStub unionStub;

    public TextView referDeleteText;

    /**
     * Stays null until bindVideo first inflates videoStub. activitiesView, htmlCardLayout,
     * chatRoomView and unionView follow the same inflate-once pattern, so code that hides them
     * must check for null first.
     */
    public View videoView;

    public AvatarImageView videoImg;

    public GlideImageView liveLabelImg;

    public View activitiesView;

    public TextView activitiesTitleText;

    public TextView activitiesTimeText;

    public LinearLayout htmlCardLayout;

    public TextView htmlTitleText;

    public TextView htmlHostText;

    public AvatarImageView htmlImg;

    public View chatRoomView;

    public TextView chatRoomTitleText;

    public TextView chatRoomNumText;

    public AvatarImageView chatRoomImg;

    public TextView unionTitleText;

    public AvatarImageView unionImg;

    public View unionView;

    /**
     * true:存在转文图片
     */
    public boolean hasVisibleContent = false;

    public SourceMomentHolder(View itemView, MomentCollectCallback callback, boolean markEnable) {
        super(itemView, callback, markEnable);
    }

    @Override
    public void inflateContent() {
        View.inflate(mContext, R.layout.item_moment_list_source_collect, contentLayout);
        sourceLayout = contentView.findViewById(R.id.source_ll);
        sourceTitleText = contentView.findViewById(R.id.tv_source_title);
        // Fake bold is applied once here. The paint setting stays on the recycled view, so bind
        // calls do not repeat it.
        sourceTitleText.getPaint().setFakeBoldText(true);
        sourceContentText = contentView.findViewById(R.id.tv_source_content);
        commentImagesView = contentView.findViewById(R.id.comment_img_rv);
        sourceImagesView = contentView.findViewById(R.id.imagesRv);
        referDeleteText = contentView.findViewById(R.id.refer_moment_del_txt);
        videoStub = contentView.findViewById(R.id.video_vs);
        activitiesStub = contentView.findViewById(R.id.activities_vs);
        linkStub = contentView.findViewById(R.id.link_vs);
        chatRoomStub = contentView.findViewById(R.id.chatroom_vs);
        unionStub = contentView.findViewById(R.id.union_vs);
        rewardsPostView = contentView.findViewById(R.id.tv_source_reads_rewards_more);
    }

    @Override
    public void bindData(final CollectionBean collection, CollectionViewHolder collectionHolder, int position) {
        // The superclass binds its part of the row before the null check, so a null collection
        // still gets that part bound.
        super.bindData(collection, collectionHolder, position);
        if (collection == null) {
            return;
        }
        try {
            // 获取帖子收藏
            if (collection.mMoment == null) {
                return;
            }
            Moment mMoment = getMoment(collection);
            if (mMoment == null) {
                return;
            }
            // 删除的原帖
            if (mMoment.getStatus() == 2) {
                sourceLayout.setVisibility(View.GONE);
                sourceTitleText.setVisibility(View.GONE);
                sourceContentText.setVisibility(View.GONE);
                commentImagesView.setVisibility(View.GONE);
                sourceImagesView.setVisibility(View.GONE);
                referDeleteText.setVisibility(View.GONE);
                videoStub.setVisibility(View.GONE);
                activitiesStub.setVisibility(View.GONE);
                chatRoomStub.setVisibility(View.GONE);
                unionStub.setVisibility(View.GONE);
                linkStub.setVisibility(View.GONE);
                rewardsPostView.setVisibility(View.GONE);
            } else {
                bindSource(mMoment, collection);
            }
        } catch (JsonSyntaxException ignore) {
            // Ignore
        }

    }

    public void bindSource(Moment originalMoment, final CollectionBean collection) {
        // 帖子为空
        if (originalMoment == null) {
            return;
        }
        // The tags are set before the deleted-source check, so both views carry this moment even
        // when its source is hidden.
        ViewTags.setDefaultTag(sourceContentText, originalMoment);
        ViewTags.setDefaultTag(sourceLayout, originalMoment);
        // 原贴被删除
        if (originalMoment.isReferMoment() && originalMoment.sourceMoment == null) {
            referDeleteText.setVisibility(View.VISIBLE);
            sourceTitleText.setVisibility(View.GONE);
            sourceContentText.setVisibility(View.GONE);
            sourceImagesView.setVisibility(View.GONE);
            commentImagesView.setVisibility(View.GONE);
            rewardsPostView.setVisibility(View.GONE);
            if (videoView != null) {
                videoView.setVisibility(View.GONE);
            }
            if (activitiesView != null) {
                activitiesView.setVisibility(View.GONE);
            }
            if (htmlCardLayout != null) {
                htmlCardLayout.setVisibility(View.GONE);
            }
            if (chatRoomView != null) {
                chatRoomView.setVisibility(View.GONE);
            }
            if (unionView != null) {
                unionView.setVisibility(View.GONE);
            }
            return;
        } else {
            referDeleteText.setVisibility(View.GONE);
        }
        // Cleared here because the holder is reused across rows. Each binder below may set it to
        // true, and the final visibility of sourceLayout depends on it.
        hasVisibleContent = false;
        // 图片
        bindMedias(originalMoment, commentImagesView);
        // At most two levels are followed. A with source B, where B has source C, renders C. A
        // with source B and no deeper source renders B. A with no source gives null, and each
        // binder then hides its part.
        Moment sourceMoment = originalMoment.sourceMoment;
        Moment sourceMomentOther = sourceMoment;
        if (sourceMoment != null) {
            Moment innerMoment = sourceMoment.sourceMoment;
            sourceMomentOther = innerMoment != null ? innerMoment : sourceMoment;
        }
        // 原帖内容文本
        bindSourceText(sourceMomentOther, cache, sourceKey);
        // 悬赏
        bindRewards(sourceMomentOther, rewardsPostView, collection);
        // 帖子多个媒体内容
        bindMediaList(sourceMomentOther, sourceImagesView);
        // 视频
        bindVideo(sourceMomentOther);
        // 活动
        bindActivities(sourceMomentOther);
        // 聊天室
        bindChatRoom(sourceMomentOther);
        // 联盟
        bindUnion(sourceMomentOther);

        // Type 15 with a non-empty HTML URL gets the HTML card, and type 12 with a parsed news
        // bean gets the link card. Both share htmlCardLayout, so every other case hides it.
        if (sourceMomentOther != null) {
            if (sourceMomentOther.getType() == 15 && !TextUtils.isEmpty(sourceMomentOther.getHtmlUrl())) {
                bindHtmlCard(sourceMomentOther);
            } else if (sourceMomentOther.getType() == 12 && sourceMomentOther.newsShareBean != null) {
                bindLinkCard(sourceMomentOther);
            } else {
                if (htmlCardLayout != null) {
                    htmlCardLayout.setVisibility(View.GONE);
                }
            }
        } else {
            if (htmlCardLayout != null) {
                htmlCardLayout.setVisibility(View.GONE);
            }
        }
        sourceLayout.setVisibility(hasVisibleContent ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds the source text in one of two ways. On a cache miss it runs the content through
     * emoji, activity-link, tag and mention spans and then posts SpannableTextTask. On a cache hit
     * it reuses the stored text and any stored line limit.
     */
    public final void bindSourceText(Moment sourceMomentOther, SnsDataCache cache, String sourceKey) {
        if (sourceMomentOther == null) {
            return;
        }
        if (!TextUtils.isEmpty(sourceMomentOther.getPcTitle())) {
            sourceTitleText.setVisibility(View.VISIBLE);
            sourceTitleText.setText(sourceMomentOther.getPcTitle());

            sourceContentText.setTextColor(SkinManager.getInstance().getColor(R.color.t1));
            sourceContentText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    mContext.getResources().getDimension(R.dimen.common_txt_size_14));
            // Both branches set the same colour, size and two-line limit. They differ only in
            // title visibility and whether the title marks the block as having visible content.
            sourceMomentOther.contentMaxLine = 2;

            hasVisibleContent = true;
        } else {
            sourceTitleText.setVisibility(View.GONE);
            sourceContentText.setTextColor(SkinManager.getInstance().getColor(R.color.t1));
            sourceContentText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    mContext.getResources().getDimension(R.dimen.common_txt_size_14));
            sourceMomentOther.contentMaxLine = 2;
        }

        if (TextUtils.isEmpty(sourceMomentOther.getContent())) {
            sourceContentText.setText("");
            sourceContentText.setVisibility(View.GONE);
        } else {
            hasVisibleContent = true;
            sourceContentText.setMaxLines(sourceMomentOther.contentMaxLine);
            sourceContentText.setVisibility(View.VISIBLE);
            Context context = contentView.getContext();
            // The key joins the moment id, the literal "source" and the view flag. For id 42 and
            // flag 1 it is "42source1", so the same moment is cached separately for each flag
            // value.
            CharSequence cached = cache.getText(sourceMomentOther.getMomentId() + "source" + sourceMomentOther.getICanViewFlag());
            if (cached == null) {
                int textSize = (int) sourceContentText.getTextSize();
                CharSequence content;
                // Type 13 renders the HTML of the long-text bean, or an empty string when the bean
                // is null. Every other type uses the raw content.
                if (sourceMomentOther.getType() == 13) {
                    content = sourceMomentOther.longTextSimpleBean != null ? Html.fromHtml(sourceMomentOther.longTextSimpleBean.getContent()) : "";
                } else {
                    content = sourceMomentOther.getContent();
                }
                CharSequence text = EmojiUtils.applyEmojiToText(context, content, textSize);
                text = MomentTextUtils.applyActivityLink(context, sourceMomentOther, text);
                text = MomentTextUtils.applyTags(context, sourceMomentOther, text, sourceKey);
                text = MomentTextUtils.applyMomentMentions(context, text, sourceMomentOther, textSize);
                // 去除末尾换行符
                if (!TextUtils.isEmpty(text) && text.toString().endsWith("\n")) {
                    // Only one trailing newline is removed: "a\n\n" becomes "a\n".
                    text = text.subSequence(0, text.length() - 1);
                }
                if (TextUtils.isEmpty(text)) {
                    sourceContentText.setText("");
                    sourceContentText.setVisibility(View.GONE);
                } else {
                    // For type 11 the span-processed text is built but not displayed. The view
                    // shows the Base64-decoded content parsed as HTML instead, or nothing if
                    // decoding or parsing throws.
                    if(sourceMomentOther.getType()==11){
                        String source = sourceMomentOther.getContent(); // base64编码的HTML
                        try {
                            byte[] decodebased64 = Base64.decode(source, Base64.DEFAULT);
                            sourceContentText.setText(Html.fromHtml(ConvertUtil.bytesToString(decodebased64, "")));
                        } catch (Throwable e) {
                            sourceContentText.setText(null);
                        }
                    }else
                    sourceContentText.setText(text);
                    // The task is posted to the view's message queue, so it runs on a later
                    // UI-thread turn, after the text above has been set.
                    sourceContentText.post(new SpannableTextTask(this, sourceMomentOther, textSize));
                }
            } else {
                Object cutLines = cache.getValue("cut_line", sourceMomentOther.getMomentId() + "source" + sourceMomentOther.getICanViewFlag());
                // The stored line limit is used only when it is a String, and ConvertUtil turns it
                // into an int. Any other type, or no entry at all, falls back to two lines.
                if (cutLines != null && cutLines instanceof String) {
                    sourceContentText.setMaxLines(ConvertUtil.toInt(cutLines));
                } else {
                    sourceContentText.setMaxLines(2);
                }
                sourceContentText.setText(cached);
                // LinkMovementMethod makes the cached spans respond to taps.
                sourceContentText.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    /**
     * The rewards button appears only when isCanViewFlag is true, with its text formatted from the
     * view price. A tap asks the callback to hide this collection entry. The lambda captures the
     * collection passed to this bind, so a recycled row reports the entry it currently shows.
     */
    public final void bindRewards(Moment sourceMomentOther, final CommonPost2_4 rewardsView, final CollectionBean collection) {
        if (sourceMomentOther == null) {
            rewardsView.setVisibility(View.GONE);
            return;
        }
        if (sourceMomentOther.isCanViewFlag()) {
            rewardsView.setVisibility(View.VISIBLE);
            ViewTags.setDefaultTag(rewardsView, sourceMomentOther);
            rewardsView.setText(
                    rewardsView.getContext().getResources().getString(R.string.circle_posts_txt_rewards, String.valueOf(sourceMomentOther.getIViewPrice())));
            rewardsView.setOnClickListener(view -> {
                if (collection != null && callback != null) {
                    callback.hideCollection(collection);
                }
            });
        } else {
            rewardsView.setVisibility(View.GONE);
        }
    }

    /**
     * Serves both the outer moment's images and the source moment's media. When medias is empty,
     * mPhotoItems are converted through the callback and stored back on the moment, so later binds
     * of the same moment skip the conversion.
     */
    public void bindMedias(Moment sourceMomentOther, final RecyclerView rv) {
        if (sourceMomentOther == null || rv == null) {
            return;
        }
        List<MomentMedia> medias = sourceMomentOther.medias;
        if (medias == null || medias.isEmpty()) {
            List<MomentPhoto> mPhotoItems = sourceMomentOther.mPhotoItems;
            if (mPhotoItems == null || mPhotoItems.isEmpty()) {
                rv.setVisibility(View.GONE);
                return;
            } else {
                medias = callback.convertPhotos(mPhotoItems, sourceMomentOther);
                sourceMomentOther.medias = medias;
            }
        }
        rv.setVisibility(View.VISIBLE);
        // The column count follows the item count. One item uses one column, two or four items use
        // two, and all other counts use three. For example, four items form a 2x2 grid and five
        // items fill three columns.
        int spanCount = 3;
        int size = medias.size();
        if (size == 1) {
            spanCount = 1;
        } else if (size == 2 || size == 4) {
            spanCount = 2;
        }
        rv.setLayoutManager(new GridLayoutManager(mContext, spanCount));
        rv.setNestedScrollingEnabled(false);
        MomentMediaAdapter mediaAdapter = new MomentMediaAdapter(mContext);
        // A new adapter is created on every bind. The size limits come from the holder's layout
        // fields.
        mediaAdapter.setMomentLayout(sourceMomentOther, imageRatio, mediaWidth, itemWidth, squareSize, maxSize, maxHeight);
        rv.setAdapter(mediaAdapter);
        mediaAdapter.setItems(medias);
    }

    /**
     * Type 15 media is skipped here because bindHtmlCard uses the first media item only to size
     * its thumbnail.
     */
    public final void bindMediaList(Moment sourceMomentOther, RecyclerView rv) {
        if (sourceMomentOther == null || sourceMomentOther.getType() == 15) {
            rv.setVisibility(View.GONE);
            return;
        }
        bindMedias(sourceMomentOther, rv);
        if (sourceMomentOther.isExistMedias()) {
            hasVisibleContent = true;
        }
    }

    /**
     * The card is shown when the moment has a video or is type 9 or 10. The image comes from the
     * video's imgShowUrl, then its thumburl, or else the room cover of the live JSON parsed for
     * that type.
     */
    public final void bindVideo(Moment sourceMomentOther) {
        if (sourceMomentOther == null || (!sourceMomentOther.isExistVideo() && sourceMomentOther.getType() != 10 && sourceMomentOther.getType() != 9)) {
            if (videoView != null) {
                videoView.setVisibility(View.GONE);
            }
            return;
        }
        if (videoView == null) {
            videoView = SkinUtils.inflateStub(videoStub);
            videoImg = videoView.findViewById(R.id.video_img);
            liveLabelImg = videoView.findViewById(R.id.live_label_iv);
        }
        hasVisibleContent = true;
        // The card height is reset on every bind so that a recycled row does not keep an older
        // height.
        videoView.getLayoutParams().height = cardHeight;
        videoView.setVisibility(View.VISIBLE);
        // The live label is hidden first and shown again only in the type 9 branch, so a recycled
        // row does not keep a stale label.
        liveLabelImg.setVisibility(View.GONE);
        String image = null;
        if (sourceMomentOther.isExistVideo()) {
            image = sourceMomentOther.momentVideo.imgShowUrl;
            if (TextUtils.isEmpty(image)) {
                image = sourceMomentOther.momentVideo.getThumburl();
            }
        } else if (sourceMomentOther.getType() == 10) {
            ViewTags.setDefaultTag(videoView, sourceMomentOther);
            try {
                if (sourceMomentOther.liveHistoryShareBean == null) {
                    // The parsed bean is stored on the moment, so later binds skip the JSON parse.
                    // If parsing throws, the stack trace is printed and the image stays null.
                    sourceMomentOther.liveHistoryShareBean = new Gson().fromJson(sourceMomentOther.getLiveObj(), LiveHistoryShareBean.class);
                }
                image = sourceMomentOther.liveHistoryShareBean.roomcover;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (sourceMomentOther.getType() == 9) {
            ViewTags.setDefaultTag(videoView, sourceMomentOther);
            liveLabelImg.setVisibility(View.VISIBLE);
            try {
                if (sourceMomentOther.mLiveShareBean == null) {
                    sourceMomentOther.mLiveShareBean = new Gson().fromJson(sourceMomentOther.getLiveObj(), LiveShareBean.class);
                }
                image = sourceMomentOther.mLiveShareBean.roomcover;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        videoImg.setAvatarOther(image);
    }

    public final void bindActivities(Moment sourceMomentOther) {
        if (sourceMomentOther == null || !sourceMomentOther.isExistActivities()) {
            if (activitiesView != null) {
                activitiesView.setVisibility(View.GONE);
            }
            return;
        }
        if (activitiesView == null) {
            activitiesView = SkinUtils.inflateStub(activitiesStub);
            activitiesTitleText = activitiesView.findViewById(R.id.activities_title_txt);
            activitiesTimeText = activitiesView.findViewById(R.id.activities_time_txt);
        }
        hasVisibleContent = true;
        // 恢复显示
        activitiesView.setVisibility(View.VISIBLE);
        activitiesTitleText.setText(sourceMomentOther.momentActivities.getTitle());
        // The begin time is formatted as seconds using the "MM-dd HH:mm" pattern.
        activitiesTimeText.setText(DateFormatUtils.formatSeconds(sourceMomentOther.momentActivities.getBeginTime().longValue(), "MM-dd HH:mm"));
        activitiesView.setVisibility(View.VISIBLE);
        ViewTags.setDefaultTag(activitiesView, sourceMomentOther);
    }

    /**
     * Only called for type 15 moments with a non-empty HTML URL. It hides the source title and
     * content text so that the card replaces them.
     */
    public final void bindHtmlCard(Moment sourceMomentOther) {
        if (htmlCardLayout == null) {
            htmlCardLayout = (LinearLayout) SkinUtils.inflateStub(linkStub);
            htmlTitleText = htmlCardLayout.findViewById(R.id.tv_html_title);
            htmlHostText = htmlCardLayout.findViewById(R.id.tv_html_host);
            htmlImg = htmlCardLayout.findViewById(R.id.iv_html_img);
        }
        hasVisibleContent = true;
        htmlCardLayout.setVisibility(View.VISIBLE);
        htmlCardLayout.setBackgroundResource(R.color.transparent);
        sourceTitleText.setVisibility(View.GONE);
        sourceContentText.setVisibility(View.GONE);
        ViewTags.setDefaultTag(htmlCardLayout, sourceMomentOther);
        List<MomentMedia> medias = sourceMomentOther.medias;
        // With no media, the thumbnail is square. If the first media item has positive width and
        // height, the thumbnail is mediaWidth by cardHeight. Otherwise it is square again. Because
        // a single & is used, both getters are always called.
        if (medias == null || medias.isEmpty()) {
            htmlImg.getLayoutParams().width = squareSize;
            htmlImg.getLayoutParams().height = squareSize;
        } else {
            MomentMedia imgMedia = sourceMomentOther.medias.get(0);
            if (imgMedia.getWidth() > 0 & imgMedia.getHeigth() > 0) {
                htmlImg.getLayoutParams().width = mediaWidth;
                htmlImg.getLayoutParams().height = cardHeight;
            } else {
                htmlImg.getLayoutParams().width = squareSize;
                htmlImg.getLayoutParams().height = squareSize;
            }
        }
        if (!TextUtils.isEmpty(sourceMomentOther.getHtmlImage())) {
            // The stored image address is passed through MomentUtils.decodeUrl before loading.
            // When it is empty, the default drawable is shown instead.
            String imgUrl = MomentUtils.decodeUrl(sourceMomentOther.getHtmlImage());
            htmlImg.setAvatarOther(imgUrl);
        } else {
            htmlImg.setImageResource(R.drawable.moment_default_img);
        }
        boolean ifTitleEmpty = true;
        String htmlTitle = sourceMomentOther.getHtmlTitle();
        if (TextUtils.isEmpty(htmlTitle)) {
            ifTitleEmpty = true;
            htmlTitleText.setVisibility(View.GONE);
            htmlTitleText.setText("");
        } else {
            ifTitleEmpty = false;
            htmlTitleText.setVisibility(View.VISIBLE);
            htmlTitleText.setText(Html.fromHtml(htmlTitle));
        }
        boolean ifHostEmpty = true;
        String htmlHost = sourceMomentOther.getHtmlHost();
        if (TextUtils.isEmpty(htmlHost)) {
            ifHostEmpty = true;
            htmlHostText.setVisibility(View.GONE);
            // The host view is hidden, but it still receives the URL as text.
            htmlHostText.setText(sourceMomentOther.getHtmlUrl());
        } else {
            ifHostEmpty = false;
            htmlHostText.setVisibility(View.VISIBLE);
            htmlHostText.setText(htmlHost);
        }
        // bindFallback runs only when both the title and the host are empty.
        if (ifTitleEmpty && ifHostEmpty) {
            bindFallback(sourceMomentOther);
        }
    }

    /**
     * Called only when newsShareBean is non-null, which the caller checks. It shares
     * htmlCardLayout with the HTML card and always hides the host line.
     */
    public final void bindLinkCard(Moment sourceMomentOther) {
        if (htmlCardLayout == null) {
            htmlCardLayout = (LinearLayout) SkinUtils.inflateStub(linkStub);
            htmlTitleText = htmlCardLayout.findViewById(R.id.tv_html_title);
            htmlHostText = htmlCardLayout.findViewById(R.id.tv_html_host);
            htmlImg = htmlCardLayout.findViewById(R.id.iv_html_img);
        }
        hasVisibleContent = true;
        htmlCardLayout.setVisibility(View.VISIBLE);
        htmlCardLayout.setBackgroundResource(R.color.transparent);
        sourceTitleText.setVisibility(View.GONE);
        sourceContentText.setVisibility(View.GONE);
        ViewTags.setDefaultTag(htmlCardLayout, sourceMomentOther);
        NewsShareBean mLinkBean = sourceMomentOther.newsShareBean;
        if (!TextUtils.isEmpty(mLinkBean.thumb)) {
            htmlImg.setAvatarOther(mLinkBean.thumb);
        } else {
            htmlImg.setImageResource(R.drawable.moment_default_img);
        }
        if (!TextUtils.isEmpty(mLinkBean.title)) {
            htmlTitleText.setVisibility(View.VISIBLE);
            htmlTitleText.setText(mLinkBean.title);
        } else {
            htmlTitleText.setVisibility(View.GONE);
            htmlTitleText.setText("");
        }
        htmlHostText.setVisibility(View.GONE);
    }

    /**
     * Unlike the other stub binders, this one inflates the card on every first call, whatever the
     * moment's type. It then hides the card unless the parsed room type is 1000, 1001 or 1002.
     */
    public final void bindChatRoom(Moment sourceMomentOther) {
        if (chatRoomView == null) {
            chatRoomView = SkinUtils.inflateStub(chatRoomStub);
            chatRoomTitleText = chatRoomView.findViewById(R.id.chatroom_title_txt);
            chatRoomTitleText.getPaint().setFakeBoldText(true);
            chatRoomNumText = chatRoomView.findViewById(R.id.chatroom_num);
            chatRoomImg = chatRoomView.findViewById(R.id.chatroom_img);
        }
        chatRoomView.setVisibility(View.VISIBLE);
        if (sourceMomentOther != null) {
            // The parsed bean is stored on the moment, and bindUnion reads the same field.
            // Whichever binder runs first does the parse and the other reuses it. A parse failure
            // leaves the field null, which hides the card.
            if (sourceMomentOther.mChatRoomShareBean == null && !TextUtils.isEmpty(sourceMomentOther.getRoomObj())) {
                try {
                    sourceMomentOther.mChatRoomShareBean = new Gson().fromJson(sourceMomentOther.getRoomObj(), ChatRoomShareBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (sourceMomentOther.mChatRoomShareBean != null && (
                    sourceMomentOther.mChatRoomShareBean.roomtype == 1000
                            || sourceMomentOther.mChatRoomShareBean.roomtype == 1001
                            || sourceMomentOther.mChatRoomShareBean.roomtype == 1002)) {
                if (!TextUtils.isEmpty(sourceMomentOther.mChatRoomShareBean.roomname)) {
                    chatRoomTitleText.setText(sourceMomentOther.mChatRoomShareBean.roomname);
                } else {
                    chatRoomTitleText.setText("");
                }
                chatRoomNumText.setText(String.format(
                        chatRoomNumText.getContext().getString(R.string.chatroom_chatnumber),
                        sourceMomentOther.mChatRoomShareBean.membercount + ""));
                if (!TextUtils.isEmpty(sourceMomentOther.mChatRoomShareBean.headimgurl)) {
                    chatRoomImg.setAvatarUser(sourceMomentOther.mChatRoomShareBean.headimgurl);
                } else {
                    chatRoomImg.setImageResource(R.drawable.moment_default_img);
                }
            } else {
                chatRoomView.setVisibility(View.GONE);
            }
        }
        ViewTags.setDefaultTag(chatRoomView, sourceMomentOther);
    }

    /**
     * Follows the same pattern as bindChatRoom but accepts room types 0, 2000 and 2001. A bean of
     * type 1000 to 1002 shows the chat-room card, while this card hides.
     */
    public final void bindUnion(Moment sourceMomentOther) {
        if (unionView == null) {
            unionView = SkinUtils.inflateStub(unionStub);
            unionTitleText = unionView.findViewById(R.id.union_title_txt);
            unionImg = unionView.findViewById(R.id.union_img);
        }
        unionView.setVisibility(View.VISIBLE);
        if (sourceMomentOther != null) {
            if (sourceMomentOther.mChatRoomShareBean == null && !TextUtils.isEmpty(sourceMomentOther.getRoomObj())) {
                try {
                    sourceMomentOther.mChatRoomShareBean = new Gson().fromJson(sourceMomentOther.getRoomObj(), ChatRoomShareBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (sourceMomentOther.mChatRoomShareBean != null && (
                    sourceMomentOther.mChatRoomShareBean.roomtype == 2000
                            || sourceMomentOther.mChatRoomShareBean.roomtype == 2001 || sourceMomentOther.mChatRoomShareBean.roomtype == 0)) {
                if (!TextUtils.isEmpty(sourceMomentOther.mChatRoomShareBean.roomname)) {
                    unionTitleText.setText(sourceMomentOther.mChatRoomShareBean.roomname);
                } else {
                    unionTitleText.setText("");
                }
                if (!TextUtils.isEmpty(sourceMomentOther.mChatRoomShareBean.headimgurl)) {
                    unionImg.setAvatarUser(sourceMomentOther.mChatRoomShareBean.headimgurl);
                } else {
                    unionImg.setImageResource(R.drawable.moment_default_img);
                }
            } else {
                unionView.setVisibility(View.GONE);
            }
        }
        // The tag is set even when the moment is null or the card is hidden, so it never points to
        // the moment from an earlier bind.
        ViewTags.setDefaultTag(unionView, sourceMomentOther);
    }

    /**
     * Static accessor for the content text view. It returns null if inflateContent has not run
     * yet.
     */
    public static ClickPreventableTextView getContentText(SourceMomentHolder holder) {
        return holder.sourceContentText;
    }
}
