/*
 * Binds a feed row for a moment that refers to another moment, and draws the referred (source)
 * moment inside a nested block. bindContent either shows only a deleted-source tip, or follows the
 * reference at most two levels deep and fills the title and text, rewards label, media grid, video
 * card, and link or news card. Each step that shows something sets hasVisibleContent, and the
 * nested block is shown only if that flag ends up true. The video and link cards are inflated from
 * ViewStubs on first use and then reused. Posted SourceTextUpdater tasks and the click and image
 * listeners read back into this holder's fields.
 */
package app.moment.feed.holder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.util.TypedValue;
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
import com.syvitia.im.core.module.sns.model.LiveHistoryShareBean;
import com.syvitia.im.core.module.sns.model.LiveShareBean;
import com.syvitia.im.core.module.sns.model.LongtextSimpleBean;
import com.syvitia.im.core.module.sns.model.NewsShareBean;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.view.CommonPost2_4;
import com.pelvobex.appres.view.widget.AvatarImageView;

import album.media.BlurLoader;
import album.media.MomentTextUtils;
import com.syvitia.android.fenbevo.utils.SpanUtils;
import app.chat.room.ConvertUtil;
import app.compat.RtlCompat;
import app.imageshow.glide.ViewTags;
import app.moment.media2.MomentMediaAdapter;
import app.skin.SkinUtils;
import app.sns.SnsDataCache;
import app.ui.util.EmojiUtils;
import newskin.attr.BubbleStyleBinder;
import newskin.attr.SkinItem;

import java.util.List;

public class MomentSourceHolder extends MomentPostHolder {
    /**
     * Inflated from linkStub by the first link or news card and shared by both. It stays null
     * until then, which is why bindContent checks it before hiding it.
     */
    public LinearLayout cardLayout;
    public TextView deletedTip;
    /**
     * Reset to false at the start of each full bind. Any step that shows source content sets it,
     * and the end of bindContent uses it to show or hide sourceLayout.
     */
    public boolean hasVisibleContent = false;
    /**
     * Created on first need by VideoImageLoadListener and reused across later binds of this holder
     * to blur video covers.
     */
    public BlurLoader imageLoader;
    public AvatarImageView coverImage;
    public RecyclerView imagesList;
    public LinearLayout sourceLayout;
    public ClickPreventableTextView contentView;
    public RecyclerView sourceImages;
    public CommonPost2_4 rewardsView;
    public ViewStub videoStub;
    public ViewStub linkStub;
    /**
     * Inflated from videoStub the first time a source has a video or is type 10 or 9; null until
     * then.
     */
    public View videoView;
    public AvatarImageView videoImage;
    public GlideImageView liveLabel;
    public TextView titleTextView;
    public TextView titleView;
    public TextView hostView;

    /**
     * Skin item of contentView, or null when it has none; setTextHandler falls back to applying
     * the binder directly in that case.
     */
    public SkinItem textHandler;

    public MomentSourceHolder(Context context, View view) {
        super(context, view);
    }

    public static ClickPreventableTextView getContentView(MomentSourceHolder holder) {
        return holder.contentView;
    }

    public static BlurLoader getImageLoader(MomentSourceHolder holder) {
        return holder.imageLoader;
    }

    /**
     * Returns the loader so a caller can store it and use it in one expression.
     */
    public static BlurLoader setImageLoader(MomentSourceHolder holder, BlurLoader loader) {
        holder.imageLoader = loader;
        return loader;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_game_row_moment_source;
    }

    @Override
    public void bindViews() {
        this.imagesList = (RecyclerView) findViewById(R.id.rv_comment_imgs);
        this.sourceLayout = (LinearLayout) findViewById(R.id.ll_source_content);
        this.deletedTip = (TextView) findViewById(R.id.tv_refer_moment_del_txt);
        this.titleTextView = (TextView) findViewById(R.id.tv_source_title);
        this.contentView = (ClickPreventableTextView) findViewById(R.id.tv_source_content);
        this.sourceImages = (RecyclerView) findViewById(R.id.re_source_images);
        this.rewardsView = (CommonPost2_4) findViewById(R.id.tv_source_reads_rewards_more);
        this.videoStub = (ViewStub) findViewById(R.id.vs_video);
        this.linkStub = (ViewStub) findViewById(R.id.vs_link);
        // Taken after contentView is looked up, because the skin item comes from that view.
        this.textHandler = SkinUtils.getViewSkin(this.contentView);
    }

    @Override
    public void bindContent() {
        // Both listeners are set before the deleted-source check, so taps still work when only the
        // tip is shown.
        this.contentView.setOnClickListener(new CommentClickListener(this));
        this.sourceLayout.setOnClickListener(new CommentClickListenerAlt(this));
        // A referring moment whose source is null is treated as deleted: everything except the tip
        // is hidden, and no other bind step runs.
        if (this.moment.isReferMoment() && this.moment.sourceMoment == null) {
            this.deletedTip.setVisibility(View.VISIBLE);
            this.titleTextView.setVisibility(View.GONE);
            this.contentView.setVisibility(View.GONE);
            this.sourceImages.setVisibility(View.GONE);
            this.imagesList.setVisibility(View.GONE);
            this.rewardsView.setVisibility(View.GONE);
            // Setting GONE on a ViewStub that is still in place does not inflate it, so these
            // calls never create the cards.
            if (this.videoStub != null) {
                this.videoStub.setVisibility(View.GONE);
            }
            if (this.linkStub != null) {
                this.linkStub.setVisibility(View.GONE);
                return;
            }
            return;
        }
        this.deletedTip.setVisibility(View.GONE);
        // Cleared before any step runs, so a recycled holder does not keep the previous moment's
        // result.
        this.hasVisibleContent = false;
        // The referring moment's own media go into imagesList; the source's media go into
        // sourceImages further down.
        bindImages(this.moment, this.imagesList);
        Moment sourceMoment = this.moment.sourceMoment;
        // Follows only one extra level. If A refers to B and B refers to C, then C is drawn. A
        // moment D behind C is ignored.
        if (sourceMoment != null && sourceMoment.sourceMoment != null) {
            sourceMoment = sourceMoment.sourceMoment;
        }
        // languageCode is passed as the last argument, and the four-argument bindContent hands it
        // on to SpanUtils.applyMomentTags.
        bindContent(this.itemView.getContext(), sourceMoment,
                this.row.imageOptions, this.languageCode);
        bindRewards(sourceMoment, this.rewardsView);
        bindMedias(sourceMoment, this.sourceImages);
        // Each of these steps accepts a null source and then hides or skips its view.
        showVideoCard(sourceMoment);
        if (sourceMoment != null) {
            // A type 15 source with a non-empty HTML URL gets the link card, and a type 12 source
            // with a news bean gets the news card. Any other case hides the shared card if it was
            // ever inflated.
            if (sourceMoment.getType().intValue() == 15 && !TextUtils.isEmpty(sourceMoment.getHtmlUrl())) {
                showLinkCard(sourceMoment);
            } else if (sourceMoment.getType().intValue() == 12 && sourceMoment.newsShareBean != null) {
                showNewsCard(sourceMoment);
            } else if (this.cardLayout != null) {
                this.cardLayout.setVisibility(View.GONE);
            }
        } else if (this.cardLayout != null) {
            this.cardLayout.setVisibility(View.GONE);
        }
        // For example, a source with empty text, no media and no cards leaves the flag false, so
        // the whole nested block is hidden.
        this.sourceLayout.setVisibility(this.hasVisibleContent ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows newsShareBean in the shared cardLayout and hides the source title and text.
     * bindContent calls this only after checking that newsShareBean is non-null.
     */
    public final void showNewsCard(Moment moment) {
        // The first call inflates linkStub and caches the card's child views. showLinkCard does
        // the same, so whichever of the two runs first performs the inflation.
        if (this.cardLayout == null) {
            this.cardLayout = (LinearLayout) SkinUtils.inflateStub(this.linkStub);
            this.titleView = (TextView) this.cardLayout.findViewById(R.id.tv_html_title);
            this.hostView = (TextView) this.cardLayout.findViewById(R.id.tv_html_host);
            this.coverImage = (AvatarImageView) this.cardLayout.findViewById(R.id.iv_html_img);
        }
        this.hasVisibleContent = true;
        this.cardLayout.setVisibility(View.VISIBLE);
        this.cardLayout.setBackgroundResource(R.color.transparent);
        this.titleTextView.setVisibility(View.GONE);
        this.contentView.setVisibility(View.GONE);
        ViewTags.setDefaultTag(this.cardLayout, moment);
        // A new listener on each bind carries this moment; the position is read when the card is
        // tapped.
        this.cardLayout.setOnClickListener(new NewsCardClickListener(this, moment));
        NewsShareBean bean = moment.newsShareBean;
        // An empty thumbnail falls back to the bundled default image.
        if (!TextUtils.isEmpty(bean.thumb)) {
            this.coverImage.setAvatarOther(bean.thumb);
        } else {
            this.coverImage.setImageResource(R.drawable.moment_default_img);
        }
        if (TextUtils.isEmpty(bean.title)) {
            this.titleView.setVisibility(View.GONE);
            // The text is cleared as well as hidden, so a recycled card never shows an old title.
            this.titleView.setText("");
        } else {
            this.titleView.setVisibility(View.VISIBLE);
            this.titleView.setText(bean.title);
        }
        // The host line is always hidden on news cards.
        this.hostView.setVisibility(View.GONE);
    }

    /**
     * Fills the shared card with the source's HTML preview: a cover sized from the first media's
     * dimensions, the title parsed as HTML, and the host or URL.
     */
    public final void showLinkCard(Moment moment) {
        if (this.cardLayout == null) {
            this.cardLayout = (LinearLayout) SkinUtils.inflateStub(this.linkStub);
            this.titleView = (TextView) this.cardLayout.findViewById(R.id.tv_html_title);
            this.hostView = (TextView) this.cardLayout.findViewById(R.id.tv_html_host);
            this.coverImage = (AvatarImageView) this.cardLayout.findViewById(R.id.iv_html_img);
        }
        this.hasVisibleContent = true;
        this.cardLayout.setVisibility(View.VISIBLE);
        this.cardLayout.setBackgroundResource(R.color.transparent);
        this.titleTextView.setVisibility(View.GONE);
        this.contentView.setVisibility(View.GONE);
        ViewTags.setDefaultTag(this.cardLayout, moment);
        this.cardLayout.setOnClickListener(new LinkCardClickListener(this, moment));
        // With no media, or when the first media's width or height is not positive, the cover is a
        // square of thirdImageSize. A first media of, for example, 640 by 360 makes the cover
        // contentWidth by videoHeight. Only the sign of the dimensions matters, not their ratio.
        if (moment.medias == null || moment.medias.isEmpty()) {
            this.coverImage.getLayoutParams().width = this.row.thirdImageSize;
            this.coverImage.getLayoutParams().height = this.row.thirdImageSize;
        } else {
            MomentMedia media = moment.medias.get(0);
            if (media.getWidth().intValue() > 0 & (media.getHeigth().intValue() > 0)) {
                this.coverImage.getLayoutParams().width = this.row.contentWidth;
                this.coverImage.getLayoutParams().height = this.row.videoHeight;
            } else {
                this.coverImage.getLayoutParams().width = this.row.thirdImageSize;
                this.coverImage.getLayoutParams().height = this.row.thirdImageSize;
            }
        }
        this.coverImage.setAvatarOther(moment.getHtmlImage());
        String title = moment.getHtmlTitle();
        boolean hasTitle = !TextUtils.isEmpty(title);
        if (hasTitle) {
            this.titleView.setVisibility(View.VISIBLE);
            this.titleView.setText(Html.fromHtml(title));
        } else {
            this.titleView.setVisibility(View.GONE);
            this.titleView.setText("");
        }
        String host = moment.getHtmlHost();
        boolean hasHost = !TextUtils.isEmpty(host);
        if (hasHost) {
            this.hostView.setVisibility(View.VISIBLE);
            this.hostView.setText(host);
        } else {
            // With no host the line is hidden, but it still holds the raw URL.
            this.hostView.setVisibility(View.GONE);
            this.hostView.setText(moment.getHtmlUrl());
        }
        // The moment goes to the row's bindMoment only when both the title and the host are empty.
        if (!hasTitle && !hasHost) {
            this.row.bindMoment(moment);
        }
    }

    /**
     * Shows the source's cover in the video card when the source has a video or is type 10 or 9.
     * Otherwise it hides the card if the card was inflated earlier.
     */
    public final void showVideoCard(Moment moment) {
        if (moment != null && (moment.isExistVideo() || moment.getType().intValue() == 10 || moment.getType().intValue() == 9)) {
            if (this.videoView == null) {
                this.videoView = SkinUtils.inflateStub(this.videoStub);
                this.videoImage = (AvatarImageView) this.videoView.findViewById(R.id.iv_video_img);
                this.liveLabel = (GlideImageView) this.videoView.findViewById(R.id.iv_live_label);
            }
            this.hasVisibleContent = true;
            // The height is reapplied from the row's videoHeight on every bind, because the
            // inflated view is reused.
            this.videoView.getLayoutParams().height = this.row.videoHeight;
            this.videoView.setVisibility(View.VISIBLE);
            // The live label is reset to hidden each time and shown again only for type 9.
            this.liveLabel.setVisibility(View.GONE);
            String imgUrl = null;
            // A video moment uses the video's display URL, or its thumbnail URL when that is
            // empty. Types 10 and 9 use the room cover from the live object.
            if (moment.isExistVideo()) {
                imgUrl = moment.momentVideo.imgShowUrl;
                if (TextUtils.isEmpty(imgUrl)) {
                    imgUrl = moment.momentVideo.getThumburl();
                }
            } else if (moment.getType().intValue() == 10) {
                try {
                    // The JSON from getLiveObj is parsed once and stored on the moment, so later
                    // binds reuse the bean. Any exception while parsing or reading the bean is
                    // caught and leaves imgUrl null.
                    if (moment.liveHistoryShareBean == null) {
                        moment.liveHistoryShareBean = new Gson().fromJson(moment.getLiveObj(), LiveHistoryShareBean.class);
                    }
                    imgUrl = moment.liveHistoryShareBean.roomcover;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (moment.getType().intValue() == 9) {
                this.liveLabel.setVisibility(View.VISIBLE);
                try {
                    if (moment.mLiveShareBean == null) {
                        moment.mLiveShareBean = new Gson().fromJson(moment.getLiveObj(), LiveShareBean.class);
                    }
                    imgUrl = moment.mLiveShareBean.roomcover;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            this.videoView.setOnClickListener(new VideoCardClickListener(this, moment));
            // The load listener is set before setAvatarOther, so it is in place when the image
            // arrives.
            this.videoImage.setOnAvatarListener(new VideoImageLoadListener(this, moment));
            this.videoImage.setAvatarOther(imgUrl);
        } else if (this.videoView != null) {
            this.videoView.setVisibility(View.GONE);
        }
    }

    /**
     * Null sources and type 15 sources hide the list. For type 15, the media are used only to size
     * the link cover in showLinkCard.
     */
    public final void bindMedias(Moment moment, RecyclerView mediaList) {
        if (moment == null || moment.getType().intValue() == 15) {
            mediaList.setVisibility(View.GONE);
            return;
        }
        bindImages(moment, mediaList);
        // The flag depends on isExistMedias, not on whether bindImages made the list visible.
        if (moment.isExistMedias()) {
            this.hasVisibleContent = true;
        }
    }

    /**
     * Fills a grid with at most nine media. It uses medias when present; otherwise it converts
     * mPhotoItems through the row. It hides the list when there are neither, and returns at once
     * if the moment or the list is null.
     */
    public final void bindImages(Moment moment, RecyclerView mediaList) {
        if (moment == null || mediaList == null) {
            return;
        }
        if (moment.medias != null && !moment.medias.isEmpty()) {
            List<MomentMedia> medias = moment.medias;
            // Only the first 9 are shown; for example, 12 media give a sublist of indices 0 to 8.
            if (medias != null && medias.size() > 9) {
                medias = medias.subList(0, 9);
            }
            mediaList.setVisibility(View.VISIBLE);
            // Column count: 1 item gives 1 column, 2 or 4 items give 2 columns, and any other
            // count gives 3. For example, 5 media form rows of 3 and 2.
            mediaList.setLayoutManager(new GridLayoutManager(this.context, medias.size() == 1 ? 1 : (medias.size() == 2 || medias.size() == 4) ? 2 : 3));
            // Nested scrolling is turned off so the grid does not scroll on its own inside the
            // feed list.
            mediaList.setNestedScrollingEnabled(false);
            // A new adapter is built on each bind and laid out with the row's shared size values.
            MomentMediaAdapter adapter = new MomentMediaAdapter(this.context);
            adapter.setMomentLayout(moment, this.row.screenWidth, this.row.contentWidth, this.row.halfImageSize, this.row.thirdImageSize, this.row.photoWidth, this.row.photoHeight);
            mediaList.setAdapter(adapter);
            adapter.setItems(medias);
            adapter.setActionListener(new ImageGridListenerWithMoment(this, moment));
        } else if (moment.mPhotoItems == null || moment.mPhotoItems.isEmpty()) {
            mediaList.setVisibility(View.GONE);
        } else {
            // The converted list is written back to moment.medias, so the next bind takes the
            // first branch. The moment keeps the full list while at most 9 items are shown.
            List<MomentMedia> medias = this.row.toMedias(moment.mPhotoItems, moment);
            moment.medias = medias;
            if (medias != null && medias.size() > 9) {
                medias = medias.subList(0, 9);
            }
            mediaList.setVisibility(View.VISIBLE);
            mediaList.setLayoutManager(new GridLayoutManager(this.context, medias.size() == 1 ? 1 : (medias.size() == 2 || medias.size() == 4) ? 2 : 3));
            mediaList.setNestedScrollingEnabled(false);
            MomentMediaAdapter adapter = new MomentMediaAdapter(this.context);
            adapter.setMomentLayout(moment, this.row.screenWidth, this.row.contentWidth, this.row.halfImageSize, this.row.thirdImageSize, this.row.photoWidth, this.row.photoHeight);
            mediaList.setAdapter(adapter);
            adapter.setItems(medias);
            adapter.setActionListener(new ImageGridListenerWithMoment(this, moment));
        }
    }

    /**
     * A binder is registered on the skin item when one exists; otherwise it is applied once, right
     * away, with null extra arguments.
     */
    public void setTextHandler(BubbleStyleBinder handler) {
        if (this.textHandler != null) {
            this.textHandler.addBinder(handler);
        } else {
            handler.apply(this.contentView, null, null);
        }
    }

    /**
     * Fills titleTextView and contentView from the moment. It uses styled text cached in values
     * under the momentId key when present, and builds the text otherwise.
     */
    public final void bindContent(Context context, Moment moment, SnsDataCache values, String momentText) {
        if (moment == null) {
            return;
        }
        // A PC title switches the body to color t2 at 14sp; without one, the body uses t1 at 16sp.
        // Both branches set contentMaxLine to 2.
        if (!TextUtils.isEmpty(moment.getPcTitle())) {
            this.titleTextView.setVisibility(View.VISIBLE);
            this.titleTextView.setText(moment.getPcTitle());
            SkinUtils.setTextColorRes(this.contentView, R.color.t2);
            this.contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
            moment.contentMaxLine = 2;
            this.hasVisibleContent = true;
        } else {
            this.titleTextView.setVisibility(View.GONE);
            SkinUtils.setTextColorRes(this.contentView, R.color.t1);
            this.contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
            moment.contentMaxLine = 2;
        }
        // The cache key is the moment id, then "source", then the view flag; for example, id 42
        // with flag 0 gives "42source0".
        String momentId = moment.getMomentId() + "source" + moment.getICanViewFlag();
        // Empty raw content hides the body but leaves a shown title in place, so hasVisibleContent
        // then depends on the title alone.
        if (TextUtils.isEmpty(moment.getContent())) {
            this.contentView.setText("");
            this.contentView.setVisibility(View.GONE);
            return;
        }
        this.hasVisibleContent = true;
        // Top-left gravity is set only for left-to-right layouts; RTL layouts keep their existing
        // gravity.
        if (!RtlCompat.isRtlLayout()) {
            this.contentView.setGravity(Gravity.TOP | Gravity.LEFT);
        }
        this.contentView.setMaxLines(moment.contentMaxLine);
        this.contentView.setVisibility(View.VISIBLE);
        // On a cache hit, the max line count comes from the "cut_line" value when it is a String
        // (for example, "5" gives 5 lines) and is 2 otherwise. No SourceTextUpdater is posted on
        // this path.
        CharSequence cache = values.getText(momentId);
        if (cache != null) {
            Object id = values.getValue("cut_line", moment.getMomentId() + "source" + moment.getICanViewFlag());
            if (id != null && (id instanceof String)) {
                this.contentView.setMaxLines(ConvertUtil.toInt(id));
            } else {
                this.contentView.setMaxLines(2);
            }
            this.contentView.setText(cache);
            // LinkMovementMethod makes the clickable spans in the cached text respond to taps.
            this.contentView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            CharSequence spannableString;
            // Type 13 text comes from the long-text bean parsed as HTML, or is empty when there is
            // no bean. Other types use the raw content.
            if (moment.getType().intValue() == 13) {
                LongtextSimpleBean bean = moment.longTextSimpleBean;
                if (bean != null) {
                    spannableString = Html.fromHtml(bean.getContent());
                } else {
                    spannableString = "";
                }
            } else {
                spannableString = moment.getContent();
            }
            // The text size in pixels, truncated to an int, sizes the emoji and mention spans.
            int textSize = (int) this.contentView.getTextSize();
            // Decoration runs in this order: emoji, activity link, tags, mentions, then
            // trailing-newline trimming. If nothing is left afterwards, the body is hidden.
            spannableString = MomentTextUtils.applyActivityLink(context, moment, EmojiUtils.applyEmojiToText(context, spannableString, textSize));
            spannableString = SpanUtils.applyMomentTags(context, moment, spannableString, momentText);
            spannableString = MomentTextUtils.applyMomentMentions(context, spannableString, moment, textSize);
            spannableString = MomentTextUtils.trimTrailingNewline(spannableString);
            if (TextUtils.isEmpty(spannableString)) {
                this.contentView.setText("");
                this.contentView.setVisibility(View.GONE);
                return;
            }
            // Type 11 shows its content Base64-decoded and parsed as HTML instead of the decorated
            // text. A decoding failure leaves the view empty rather than failing the bind.
            if (moment.getType().intValue() == 11) {
                try {
                    this.contentView.setText(Html.fromHtml(ConvertUtil.bytesToString(Base64.decode(moment.getContent(), 0), "")));
                } catch (Throwable e) {
                    this.contentView.setText(null);
                }
            } else {
                this.contentView.setText(spannableString);
            }
            // Posted so the updater runs after layout, when the line count is known.
            this.contentView.post(new SourceTextUpdater(this, moment, textSize));
        }
        // Skin and theme binder are applied on both the cached path and the built path, and again
        // later by the updater.
        SkinUtils.applyTextSkin(this.contentView);
        setTextHandler(this.row.themeListener);
    }

    /**
     * Shows the label with the moment's view price only when isCanViewFlag is true; for example, a
     * price of 30 is passed into circle_posts_txt_rewards as "30". A null moment, or one without
     * the flag, hides it.
     */
    public final void bindRewards(Moment moment, CommonPost2_4 commonPost2_4) {
        if (moment == null) {
            commonPost2_4.setVisibility(View.GONE);
        } else if (moment.isCanViewFlag()) {
            commonPost2_4.setVisibility(View.VISIBLE);
            commonPost2_4.setText(commonPost2_4.getContext().getResources().getString(R.string.circle_posts_txt_rewards, String.valueOf(moment.getIViewPrice())));
            commonPost2_4.setOnClickListener(new RewardsClickListener(this));
        } else {
            commonPost2_4.setVisibility(View.GONE);
        }
    }
}
