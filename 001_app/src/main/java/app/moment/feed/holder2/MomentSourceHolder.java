/*
 * Renders the quoted source of a reposted moment inside a feed item. bindSource is the single
 * entry point. It handles a deleted source, unwraps nested reposts, then runs the text, reward,
 * image, video, activity, chat room, union and link or news binders in turn. Each binder that
 * shows something sets the shared hasVisibleSection flag, and the whole source block is shown or
 * hidden from that flag at the end. Optional sections sit in ViewStubs that are inflated on first
 * use, then kept and toggled. Clicks reach the presenter, with the moment stored as a view tag.
 */
package app.moment.feed.holder2;

import com.syvitia.android.fenbevo.utils.SpanUtils;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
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
import album.media.MomentTextUtils;
import app.chat.room.ConvertUtil;
import app.imageshow.glide.ViewTags;
import app.sns.SnsDataCache;
import app.skin.SkinUtils;
import app.compat.RtlCompat;
import app.ui.util.DateFormatUtils;
import app.ui.util.EmojiUtils;
import newskin.attr.BubbleStyleBinder;
import newskin.attr.SkinItem;

/**
 * Because one holder is bound to many moments in turn, every binder sets visibility in both its
 * show and its hide branch, so views left from an earlier moment do not stay on screen.
 */
public class MomentSourceHolder extends MomentPostViewHolder {

    /**
     * Container of the whole quoted block; bindSource decides its visibility last, from
     * hasVisibleSection.
     */
    public LinearLayout sourceLayout;
    public TextView sourceTitle;
    /**
     * Source text filled by renderContent and styled through textHelper3.
     */
    public ClickPreventableTextView sourceContent;
    /**
     * Photos of the outer reposting moment, bound in compact mode.
     */
    public RecyclerView commentImgRv;
    /**
     * Photos of the innermost source moment, bound in full mode by bindImages.
     */
    public RecyclerView imagesRv;
    /**
     * Shown on its own when the moment is a repost whose source is gone.
     */
    public TextView referDeleteText;

    //视频
    public View videoLayout;
    /**
     * This and the other section views stay null until their stub is inflated.
     */
    public AvatarImageView videoImg;
    public GlideImageView liveLabel;
    //课程&直播
    public View activitiesLayout;
    public TextView activitiesTitle;
    public TextView activitiesTime;
    //话题
    public View chatRoomLayout;
    public TextView chatRoomTitle;
    public TextView chatRoomNum;
    public AvatarImageView chatRoomImg;
    //公会
    public View unionLayout;
    public TextView unionTitle;
    public AvatarImageView unionImg;
    //新的html，meta信息
    public AvatarImageView htmlImg;
    public TextView htmlTitle;
    public TextView htmlHost;
    public LinearLayout htmlLayout;
    //打赏
    public CommonPost2_4 sourceRewardsMore;

    /**
     * Each stub is inflated at most once. A non-null layout field for a section marks that its
     * stub has been inflated.
     */
    private ViewStub videoStub;
    private ViewStub activitiesStub;
    private ViewStub chatRoomStub;
    private ViewStub unionStub;
    /**
     * Shared by bindLink and bindNews, which fill the same html views.
     */
    private ViewStub linkStub;

    /**
     * Set through setSourceHelper and exposed by getSourceHelper.
     */
    BlurLoader sourceHelper;
    /**
     * Style binder given at construction and applied to the source text by renderText.
     */
    BubbleStyleBinder listener;
    /**
     * Skin item of sourceContent; when it is null, renderText applies the binder directly.
     */
    private SkinItem textHelper3;


    /**
     * Looks up the fixed views and stubs once and leaves optional sections uninflated until a
     * moment needs them. The fake-bold flag thickens the title's paint without needing a bold
     * typeface.
     */
    public MomentSourceHolder(View view, BubbleStyleBinder listener) {
        super(view);

        sourceLayout = (LinearLayout) view.findViewById(R.id.source_ll);
        sourceTitle = (TextView) view.findViewById(R.id.tv_source_title);
        sourceTitle.getPaint().setFakeBoldText(true);
        sourceContent = (ClickPreventableTextView) view.findViewById(R.id.tv_source_content);
        commentImgRv = (RecyclerView) view.findViewById(R.id.comment_img_rv);
        imagesRv = (RecyclerView) view.findViewById(R.id.imagesRv);
        referDeleteText = (TextView) view.findViewById(R.id.refer_moment_del_txt);

        videoStub = (ViewStub) view.findViewById(R.id.video_vs);
        activitiesStub = (ViewStub) view.findViewById(R.id.activities_vs);
        chatRoomStub = (ViewStub) view.findViewById(R.id.chatroom_vs);
        unionStub = (ViewStub) view.findViewById(R.id.union_vs);
        linkStub = (ViewStub) view.findViewById(R.id.link_vs);
        sourceRewardsMore = (CommonPost2_4) view.findViewById(R.id.tv_source_reads_rewards_more);

        //主题颜色
        textHelper3 = SkinUtils.getViewSkin(sourceContent);
        this.listener = listener;
    }

    /**
     * Reset at the start of each bind of a live source. Binders only ever set it to true, and
     * bindSource reads it at the end.
     */
    private boolean hasVisibleSection = false;

    /**
     * Returns null until a video or live moment has been bound, because the layout is inflated
     * lazily.
     */
    public View getVideoLayout() {
        return videoLayout;
    }

    /**
     * Shows the video card for moments that have a video or are of type 10 or 9, and picks the
     * cover URL for each case.
     */
    private void bindVideo(Moment moment, MomentItemPresenter presenter) {
        if(moment != null && (moment.isExistVideo() || moment.getType() == 10 || moment.getType() == 9)) {
            if(videoLayout == null) {
                // A ViewStub leaves its parent when inflated, so the layout is stored and later
                // binds reuse it.
                videoLayout = SkinUtils.inflateStub(videoStub);
                videoImg = (AvatarImageView) videoLayout.findViewById(R.id.video_img);
                liveLabel = (GlideImageView) videoLayout.findViewById(R.id.live_label_iv);
            }
            hasVisibleSection = true;
            // The height comes from the presenter, so every video card gets the same size.
            videoLayout.getLayoutParams().height = presenter.videoHeight;
            videoLayout.setVisibility(View.VISIBLE);
            // Reset on each bind; only the type 9 branch turns the live label back on.
            liveLabel.setVisibility(View.GONE);

            String url = null;
            if(moment.isExistVideo()) {

                // Prefer the display image and fall back to the thumbnail when it is empty.
                url = moment.momentVideo.imgShowUrl;
                if(TextUtils.isEmpty(url)) {
                    url = moment.momentVideo.getThumburl();
                }
            } else if(moment.getType() == 10) {
                // The live cases tag the card and send its clicks to the presenter.
                ViewTags.setDefaultTag(videoLayout, moment);
                videoLayout.setOnClickListener(presenter);
                try {
                    if(moment.liveHistoryShareBean == null) {
                        // The parsed bean is cached on the moment, so the JSON is parsed once. A
                        // parse failure, or a null result that makes the roomcover read throw, is
                        // caught and leaves url null.
                        moment.liveHistoryShareBean = new Gson().fromJson(moment.getLiveObj(), LiveHistoryShareBean.class);
                    }
                    url = moment.liveHistoryShareBean.roomcover;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if(moment.getType() == 9) {
                ViewTags.setDefaultTag(videoLayout, moment);
                videoLayout.setOnClickListener(presenter);
                liveLabel.setVisibility(View.VISIBLE);
                try {
                    if(moment.mLiveShareBean == null) {
                        moment.mLiveShareBean = new Gson().fromJson(moment.getLiveObj(), LiveShareBean.class);
                    }
                    url = moment.mLiveShareBean.roomcover;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The image is tagged with the moment and given a handler bound to this holder before
            // url, which may be null, is loaded.
            videoImg.setMyTag(moment);
            videoImg.setOnAvatarListener(new AvatarLoadHandler(this));
            videoImg.setAvatarOther(url);
        } else {
            // A null layout means the stub was never inflated, so there is nothing to hide.
            if(videoLayout != null) {
                videoLayout.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Same inflate-once, show-or-hide pattern as bindVideo, applied to moments with activity data.
     */
    private void bindActivities(Moment moment, MomentItemPresenter presenter) {
        if(moment != null && moment.isExistActivities()) {
            if(activitiesLayout == null) {
                activitiesLayout = SkinUtils.inflateStub(activitiesStub);
                activitiesTitle = (TextView) activitiesLayout.findViewById(R.id.activities_title_txt);
                activitiesTime = (TextView) activitiesLayout.findViewById(R.id.activities_time_txt);
            }
            hasVisibleSection = true;
            activitiesLayout.setVisibility(View.VISIBLE);

            activitiesTitle.setText(moment.momentActivities.getTitle());
            // The begin time is formatted as seconds into month-day and 24-hour time.
            activitiesTime.setText(DateFormatUtils.formatSeconds(moment.momentActivities.getBeginTime(), "MM-dd HH:mm"));

            activitiesLayout.setVisibility(View.VISIBLE);
            ViewTags.setDefaultTag(activitiesLayout, moment);
            activitiesLayout.setOnClickListener(presenter);
        } else {
            if(activitiesLayout != null) {
                activitiesLayout.setVisibility(View.GONE);
            }
        }
    }

    private void bindChatRoom(Moment moment, MomentItemPresenter presenter) {
        // Type 16 moments carry a room. This card shows only for room types 1000, 1001 and 1002,
        // while bindUnion handles the other types from the same JSON.
        if(moment != null && moment.getType() ==16) {
            if(chatRoomLayout == null) {
                chatRoomLayout = SkinUtils.inflateStub(chatRoomStub);
                chatRoomTitle = (TextView) chatRoomLayout.findViewById(R.id.chatroom_title_txt);
                chatRoomTitle.getPaint().setFakeBoldText(true);
                chatRoomNum = (TextView) chatRoomLayout.findViewById(R.id.chatroom_num);
                chatRoomImg = (AvatarImageView) itemView.findViewById(R.id.chatroom_img);
            }
            // Set before the room type check, so a type 16 moment counts as visible content even
            // when this card then ends up hidden.
            hasVisibleSection = true;
            // Parsed only when nothing is cached and the JSON is non-empty. bindUnion reads the
            // same cached bean, so whichever binder runs first does the parsing.
            if(moment.mChatRoomShareBean == null && !TextUtils.isEmpty(moment.getRoomObj())) {
                try {
                    moment.mChatRoomShareBean = new Gson().fromJson(moment.getRoomObj(), ChatRoomShareBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if(moment.mChatRoomShareBean!=null && (moment.mChatRoomShareBean.roomtype == 1000
                    || moment.mChatRoomShareBean.roomtype == 1001 || moment.mChatRoomShareBean.roomtype == 1002)){
                if(!TextUtils.isEmpty(moment.mChatRoomShareBean.roomname)){
                    chatRoomTitle.setText(moment.mChatRoomShareBean.roomname);
                }
                // The member count fills a localized string; a count of 25, for example, puts "25"
                // in its placeholder.
                chatRoomNum.setText(String.format(chatRoomNum.getContext().getString(R.string.chatroom_chatnumber),moment.mChatRoomShareBean.membercount+""));
                if (!TextUtils.isEmpty(moment.mChatRoomShareBean.headimgurl)) {
                    chatRoomImg.setAvatarUser(moment.mChatRoomShareBean.headimgurl);
                }
                chatRoomLayout.setVisibility(View.VISIBLE);
            } else {
                chatRoomLayout.setVisibility(View.GONE);
            }
            // The tag and listener are set whether or not the room type matched.
            ViewTags.setDefaultTag(chatRoomLayout, moment);
            chatRoomLayout.setOnClickListener(presenter);
        } else {
            if(chatRoomLayout != null) {
                chatRoomLayout.setVisibility(View.GONE);
            }
        }
    }

    private void bindUnion(Moment moment, MomentItemPresenter presenter) {
        // Shares the type 16 check and the parsed bean with bindChatRoom but matches room types
        // 2000, 2001 and 0. A room type of 2001, for example, shows this card while bindChatRoom
        // hides its own.
        if(moment != null && moment.getType() ==16) {
            if (unionLayout == null) {
                unionLayout = SkinUtils.inflateStub(unionStub);
                unionTitle = (TextView) unionLayout.findViewById(R.id.union_title_txt);
                unionImg = (AvatarImageView) itemView.findViewById(R.id.union_img);
            }
            hasVisibleSection = true;
            if (moment.mChatRoomShareBean == null && !TextUtils.isEmpty(moment.getRoomObj())) {
                try {
                    moment.mChatRoomShareBean = new Gson().fromJson(moment.getRoomObj(), ChatRoomShareBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (moment.mChatRoomShareBean != null && (moment.mChatRoomShareBean.roomtype == 2000
                    || moment.mChatRoomShareBean.roomtype == 2001 || moment.mChatRoomShareBean.roomtype == 0)) {
                if (!TextUtils.isEmpty(moment.mChatRoomShareBean.roomname)) {
                    unionTitle.setText(moment.mChatRoomShareBean.roomname);
                }
                if (!TextUtils.isEmpty(moment.mChatRoomShareBean.headimgurl)) {
                    unionImg.setAvatarUser(moment.mChatRoomShareBean.headimgurl);
                }
                unionLayout.setVisibility(View.VISIBLE);
            } else {
                unionLayout.setVisibility(View.GONE);
            }
            ViewTags.setDefaultTag(unionLayout, moment);
            unionLayout.setOnClickListener(presenter);
        } else {
            if(unionLayout != null) {
                unionLayout.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Renders a type 12 news share in the html card; bindSource calls it only when newsShareBean
     * is non-null.
     */
    private void bindNews(Moment moment, MomentItemPresenter presenter) {
        // bindLink inflates the same stub, so whichever runs first creates the views for both.
        if(htmlLayout == null) {
            htmlLayout = (LinearLayout) SkinUtils.inflateStub(linkStub);
            htmlTitle = (TextView) htmlLayout.findViewById(R.id.tv_html_title);
            htmlHost = (TextView) htmlLayout.findViewById(R.id.tv_html_host);
            htmlImg = (AvatarImageView) htmlLayout.findViewById(R.id.iv_html_img);
        }
        hasVisibleSection = true;
        htmlLayout.setVisibility(View.VISIBLE);
        htmlLayout.setBackgroundResource(R.color.transparent);

        //不需要pc标题
        sourceTitle.setVisibility(View.GONE);
        // The card takes the place of the source title and text, so both are hidden.
        sourceContent.setVisibility(View.GONE);

        ViewTags.setDefaultTag(htmlLayout, moment);
        htmlLayout.setOnClickListener(presenter);
        // News and link cards put different long-click handlers on the shared layout, and setting
        // one replaces the other.
        htmlLayout.setOnLongClickListener(new NewsLongClickListener(MomentSourceHolder.this));

        NewsShareBean news = moment.newsShareBean;
        // A missing thumbnail falls back to a bundled default image.
        if(!TextUtils.isEmpty(news.thumb)) {
            htmlImg.setAvatarOther(news.thumb);
        } else {
            htmlImg.setImageResource(R.drawable.moment_default_img);
        }
        if(!TextUtils.isEmpty(news.title)) {
            htmlTitle.setVisibility(View.VISIBLE);
            htmlTitle.setText(news.title);
        } else {
            htmlTitle.setVisibility(View.GONE);
            htmlTitle.setText("");
        }
        // News cards never show the host line.
        htmlHost.setVisibility(View.GONE);
    }

    /**
     * Renders a type 15 link share with a non-empty URL. The image is sized from the first media
     * item and the title is parsed from HTML.
     */
    private void bindLink(Moment moment, MomentItemPresenter presenter) {
        if(htmlLayout == null) {
            htmlLayout = (LinearLayout) SkinUtils.inflateStub(linkStub);
            htmlTitle = (TextView) htmlLayout.findViewById(R.id.tv_html_title);
            htmlHost = (TextView) htmlLayout.findViewById(R.id.tv_html_host);
            htmlImg = (AvatarImageView) htmlLayout.findViewById(R.id.iv_html_img);
        }
        hasVisibleSection = true;
        htmlLayout.setVisibility(View.VISIBLE);
        htmlLayout.setBackgroundResource(R.color.transparent);

        //不需要pc标题
        sourceTitle.setVisibility(View.GONE);
        sourceContent.setVisibility(View.GONE);

        ViewTags.setDefaultTag(htmlLayout, moment);
        htmlLayout.setOnClickListener(presenter);
        htmlLayout.setOnLongClickListener(new LinkLongClickListener2(MomentSourceHolder.this));

        //如果有带宽高的图片，使用大图尺寸，否则使用小图尺寸
        if (moment.medias != null && !moment.medias.isEmpty()) {
            // Only the first media item sets the size. When its width and height are both
            // positive, for example 640x360, the image gets contentWidth by videoHeight. An
            // unknown size, or no media at all, gives a photoSizeThird square.
            MomentMedia media = moment.medias.get(0);
            if (media.getWidth() > 0 & media.getHeigth() > 0){
                htmlImg.getLayoutParams().width = presenter.contentWidth;
                htmlImg.getLayoutParams().height = presenter.videoHeight;
            }else {
                htmlImg.getLayoutParams().width = presenter.photoSizeThird;
                htmlImg.getLayoutParams().height = presenter.photoSizeThird;
            }
        } else {
            htmlImg.getLayoutParams().width = presenter.photoSizeThird;
            htmlImg.getLayoutParams().height = presenter.photoSizeThird;
        }
        htmlImg.setAvatarOther(moment.getHtmlImage());

        String title = moment.getHtmlTitle();
        boolean titleEmpty = TextUtils.isEmpty(title);
        if(!titleEmpty) {
            htmlTitle.setVisibility(View.VISIBLE);
            // Titles may contain HTML, so they are parsed into styled text.
            htmlTitle.setText(Html.fromHtml(title));
        } else {
            htmlTitle.setVisibility(View.GONE);
            htmlTitle.setText("");
        }
        String host = moment.getHtmlHost();
        boolean hostEmpty = TextUtils.isEmpty(host);
        if(!hostEmpty) {
            htmlHost.setVisibility(View.VISIBLE);
            htmlHost.setText(host);
        } else {
            htmlHost.setVisibility(View.GONE);
            // The URL is set as text even though the view stays hidden.
            htmlHost.setText(moment.getHtmlUrl());
        }
        //标题和域名都没有时，当Content内容对待
        if(titleEmpty && hostEmpty) {
            // The presenter receives the moment together with the item view's context.
            presenter.handleMomentAt(moment, itemView.getContext());
        }
    }

    /**
     * Stores the helper and returns it, so a caller can assign it and use it in one expression.
     */
    BlurLoader setSourceHelper(BlurLoader sourceHelper) {
        return this.sourceHelper = sourceHelper;
    }

    /**
     * Called once per bind with the outer reposting moment. Its tag and the presenter listener go
     * on the source text and the block, so taps on either reach the presenter.
     */
    public void bindSource(Moment moment, MomentItemPresenter presenter, SnsDataCache cache, String relationTag) {

        ViewTags.setDefaultTag(sourceContent, moment);
        ViewTags.setDefaultTag(sourceLayout, moment);
        sourceContent.setOnClickListener(presenter);
        sourceLayout.setOnClickListener(presenter);

        // commentPostView comes from the parent holder; its reward row is switched on and tagged
        // with the outer moment.
        commentPostView.setLlRewardsShow(true);
        ViewTags.setDefaultTag(commentPostView, moment);

        //转发的moment是否被删除
        if (moment.isReferMoment() && moment.sourceMoment == null){
            referDeleteText.setVisibility(View.VISIBLE);
            sourceTitle.setVisibility(View.GONE);
            sourceContent.setVisibility(View.GONE);
            imagesRv.setVisibility(View.GONE);
            commentImgRv.setVisibility(View.GONE);
            sourceRewardsMore.setVisibility(View.GONE);
            if (videoLayout != null) videoLayout.setVisibility(View.GONE);
            if (activitiesLayout != null) activitiesLayout.setVisibility(View.GONE);
            if (chatRoomLayout != null) chatRoomLayout.setVisibility(View.GONE);
            if (unionLayout != null) unionLayout.setVisibility(View.GONE);
            if (htmlLayout != null) htmlLayout.setVisibility(View.GONE);
            return;
        }else {
            referDeleteText.setVisibility(View.GONE);
        }
        // Cleared before any binder runs so that only this moment's sections count.
        hasVisibleSection = false;
        // Compact mode applies to the outer comment images bound next. bindImages turns it off
        // before it binds the source images, so this order matters, and the presenter is left
        // non-compact afterwards.
        presenter.setCompactMode(true);

        presenter.bindPhotos(moment, commentImgRv);

        //使用最内层的数据
        Moment sourceMoment = moment.sourceMoment;
        // Unwraps at most two levels: when A reposts B and B reposts C, C is rendered, and any
        // deeper chain still stops at C.
        if (sourceMoment != null && sourceMoment.sourceMoment != null){
            sourceMoment = sourceMoment.sourceMoment;
        }
        //渲染最内层的内容
        renderContent(itemView.getContext(), sourceMoment, cache, relationTag);
        //设置打赏信息
        bindRewards(sourceMoment, sourceRewardsMore, presenter);
        //设置图片显示
        bindImages(sourceMoment, imagesRv, presenter);
        // The section binders run after the text, and each one can add to hasVisibleSection. Chat
        // room and union both accept type 16 and split the work by room type.
        bindVideo(sourceMoment, presenter);
        bindActivities(sourceMoment, presenter);
        bindChatRoom(sourceMoment, presenter);
        bindUnion(sourceMoment, presenter);
        // Link and news share one card; any other type, or a null source, hides the card if it was
        // ever inflated.
        if (sourceMoment != null) {
            if (sourceMoment.getType() == 15 && !TextUtils.isEmpty(sourceMoment.getHtmlUrl())) {
                bindLink(sourceMoment, presenter);
            } else if (sourceMoment.getType() == 12 && sourceMoment.newsShareBean != null) {
                bindNews(sourceMoment, presenter);
            } else if (htmlLayout != null) {
                htmlLayout.setVisibility(View.GONE);
            }
        }else if (htmlLayout != null) {
            htmlLayout.setVisibility(View.GONE);
        }
        // Hidden when no binder found anything to show, for example a source with empty text, no
        // media and no cards.
        sourceLayout.setVisibility(hasVisibleSection?View.VISIBLE:View.GONE);
    }

    /**
     * With a skin item the binder is registered on it; without one the binder is applied to the
     * text view at once.
     */
    public void renderText(BubbleStyleBinder styleBinder) {
        if(textHelper3 != null) {
            textHelper3.addBinder(styleBinder);
        } else {
            styleBinder.apply(sourceContent, null, null);
        }
    }

    /**
     * Fills the source text and uses the cache to skip rebuilding spans for text that has already
     * been built.
     */
    private void renderContent(final Context context, final Moment moment, SnsDataCache cache, String tag) {
        // A null source leaves hasVisibleSection unchanged.
        if (moment == null) return;
        //如果有pc标题，显示在页面上
        if (!TextUtils.isEmpty(moment.getPcTitle())){
            sourceTitle.setVisibility(View.VISIBLE);
            sourceTitle.setText(moment.getPcTitle());
            // Both branches cap the text at two lines; a pc title on its own makes the section
            // visible.
            moment.contentMaxLine = 2;
            hasVisibleSection = true;
        }else {
            sourceTitle.setVisibility(View.GONE);
            moment.contentMaxLine =2;
        }

        // Empty raw content hides the text even when a title was shown.
        if (TextUtils.isEmpty(moment.getContent())){
            sourceContent.setText("");
            sourceContent.setVisibility(View.GONE);
            return;
        }

        hasVisibleSection = true;
        // Top-left gravity is forced only in left-to-right layouts; in RTL the view keeps its own
        // gravity.
        if (!RtlCompat.isRtlLayout()) {
            sourceContent.setGravity(Gravity.TOP | Gravity.LEFT);
        }

        sourceContent.setMaxLines(moment.contentMaxLine);
        sourceContent.setVisibility(View.VISIBLE);

        // The key joins the moment id, the word "source" and the view flag; id 42 with flag 1, for
        // example, gives "42source1". A changed view flag therefore finds no entry and the text is
        // built again.
        CharSequence result = cache.getText(moment.getMomentId() + "source" + moment.getICanViewFlag());
        if (result == null){
            // The text size in pixels sizes the emoji and mention spans to match the font.
            int textSize = (int) sourceContent.getTextSize();

            //处理长文Html标签问题
            CharSequence content = "";
            // Type 13 long text takes its body from the long-text bean as HTML. Without the bean
            // the content stays empty and the text is hidden below.
            if (moment.getType() == 13) {
                content = moment.longTextSimpleBean != null ? Html.fromHtml(moment.longTextSimpleBean.getContent()) : content;
            } else {
                content = moment.getContent();
            }
            //emoji表情
            content = EmojiUtils.applyEmojiToText(context, content, textSize);
            // Each pass wraps the previous result: emoji first, then activity links, #tags#,
            // mentions, and finally the trailing newline is trimmed.
            content = MomentTextUtils.applyActivityLink(context, moment,content);

            //话题#xxx#处理
            content = SpanUtils.applyMomentTags(context, moment, content, tag);

            content = MomentTextUtils.applyMomentMentions(context, content, moment, textSize);
            //剔除最后的换行
            content = MomentTextUtils.trimTrailingNewline(content);

            if(TextUtils.isEmpty(content)) {
                sourceContent.setText("");
                sourceContent.setVisibility(View.GONE);
                return;
            }

            // Type 11 uses the built spans only for the emptiness check. It shows its raw content
            // decoded from Base64 as HTML instead, and any decoding failure clears the text.
            if(moment.getType() == 11) {
                //接口层的字符串为Base64编码，含Html标签
                try {
                    byte[] decodeBuff = Base64.decode(moment.getContent(), Base64.DEFAULT);
                    sourceContent.setText(Html.fromHtml(ConvertUtil.bytesToString(decodeBuff, "")));
                } catch (Throwable e) {
                    sourceContent.setText(null);
                }
            } else {
                sourceContent.setText(content);
            }

            // Posted to the view's queue, so the task runs after this bind with the moment and
            // text size it was given.
            sourceContent.post(new MomentTextBindTask(this, moment, textSize));
        } else {
            // On a cache hit, the line cap comes from the cut_line entry when that entry is a
            // String, parsed to an int; otherwise the cap is two lines.
            Object object = cache.getValue("cut_line",moment.getMomentId() + "source" + moment.getICanViewFlag());
            if (object != null && object instanceof String){
                sourceContent.setMaxLines(ConvertUtil.toInt(object));
            }else {
                sourceContent.setMaxLines(2);
            }

            sourceContent.setText(result);
            // Link movement lets clickable spans in the cached text respond to taps.
            sourceContent.setMovementMethod(LinkMovementMethod.getInstance());
        }
        //添加主题
        SkinUtils.applyTextSkin(sourceContent);
        // Skin and style binder are applied on both the cached and the rebuilt paths, but not when
        // the text was hidden early.
        renderText(listener);
    }

    /**
     * Shows the reward line for a source moment whose can-view flag is set, with its view price in
     * localized text; a price of 3, for example, fills the placeholder with "3". A null or
     * unflagged moment hides the line.
     */
    private void bindRewards(Moment moment, CommonPost2_4 view, MomentItemPresenter presenter) {
        if (moment == null){
            view.setVisibility(View.GONE);
            return;
        }
        if(moment.isCanViewFlag()) {
            view.setVisibility(View.VISIBLE);
            ViewTags.setDefaultTag(view, moment);
            view.setText(view.getContext().getResources().getString(R.string.circle_posts_txt_rewards,
                    String.valueOf(moment.getIViewPrice())));
            // A new listener holding this holder and the presenter is created on each bind.
            view.setOnClickListener(new MomentClickListener(MomentSourceHolder.this, presenter));
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Type 15 link moments skip the grid because bindLink shows their image in the html card; a
     * null moment also hides the grid.
     */
    private void bindImages(Moment moment, RecyclerView recyclerView, MomentItemPresenter presenter){
        if(moment != null && moment.getType() != 15){
            presenter.setCompactMode(false);
            presenter.bindPhotos(moment, recyclerView);
            // The photos are bound either way, but only moments with media count as visible
            // content.
            if(moment.isExistMedias()) {
                hasVisibleSection = true;
            }
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }




    /**
     * These static accessors let code outside this class reach the binder, the text view and the
     * helper from a holder reference alone.
     */
    public static BubbleStyleBinder getListener(MomentSourceHolder owner) {
        return owner.listener;
    }
    public static ClickPreventableTextView getSourceContent(MomentSourceHolder owner) {
        return owner.sourceContent;
    }
    public static BlurLoader getSourceHelper(MomentSourceHolder owner) {
        return owner.sourceHelper;
    }
}
