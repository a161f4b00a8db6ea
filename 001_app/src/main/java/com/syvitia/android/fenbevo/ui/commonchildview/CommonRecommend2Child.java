/*
 * Binds a Moment to a recommendation card: a title line, a single media preview, top and elite
 * badges, and a comment count. setData builds the title through bindMomentText and then falls back
 * to an HTML title or badge text while it stays empty. It picks either a video or live cover or
 * the first image, shown clear or blurred by the moment's view flag. Several steps write back into
 * the Moment itself, such as its content, its media list and the first media's id and count.
 */
package com.syvitia.android.fenbevo.ui.commonchildview;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.MomentPhoto;
import com.syvitia.im.core.module.sns.model.LiveHistoryShareBean;
import com.syvitia.im.core.module.sns.model.LongtextSimpleBean;
import com.syvitia.imageshow.ImageShow;
import com.pelvobex.appres.view.CommonRecommend2;

import album.media.MomentTextUtils;
import app.imageshow.glide.RequestOptionsFactory;
import app.moment.media.MomentImageLoadListener;
import app.parse.util.ChatStorageUtil;
import app.skin.SkinUtils;
import app.skin3.SkinManager;
import app.ui.util.EmojiUtils;
import com.syvitia.android.fenbevo.utils.SpanUtils;
import com.syvitia.util2.ScreenUtil;
import com.syvitia.im.core.module.settings.GameReadTracker;
import app.info.format.FormatUtil;
import com.syvitia.im.core.util.ValueUtils;
import core.lib.theme.base.manager.ImageLoader2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CommonRecommend2Child extends CommonRecommend2 {
	public Moment moment;

	public CommonRecommend2Child(Context context) {
		super(context);
	}
	
	public CommonRecommend2Child(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public CommonRecommend2Child(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public CommonRecommend2Child(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public static Moment getMoment(CommonRecommend2Child child) {
		return child.moment;
	}

	/**
	 * Returns the same mContext as getListenerContext.
	 */
	public static Context getViewContext(CommonRecommend2Child child) {
		return child.mContext;
	}

	public static Context getListenerContext(CommonRecommend2Child child) {
		return child.mContext;
	}
	
	/**
	 * The title fallbacks apply only while the text is still empty. First, type 15 uses the plain
	 * text of its HTML title; then flag 128 (top) or else flag 64 (elite) supplies fixed text.
	 */
	public void setData(Moment moment) {
		this.moment = moment;
		bindMomentText(titleView, moment);
		if (TextUtils.isEmpty(titleView.getText()) && moment.getType() == 15) {
			String htmlTitle = moment.getHtmlTitle();
			if (!TextUtils.isEmpty(htmlTitle)) {
				titleView.setText(Html.fromHtml(htmlTitle).toString());
			}
		}

		if (ValueUtils.hasFlag(moment.getIExtFlag(), 128L)) {
			if (TextUtils.isEmpty(titleView.getText())) {
				titleView.setText(getContext().getString(R.string.community_txt_newtopposts));
			}
		} else if (ValueUtils.hasFlag(moment.getIExtFlag(), 64L)) {
			if (TextUtils.isEmpty(titleView.getText())) {
				titleView.setText(R.string.community_txt_newessence);
			}
		}

		int type = this.moment.getType();
		// Types 9, 10 and 17, or any moment with a video, take the cover path; everything else
		// takes the image path.
		if (type == 9 || moment.isExistVideo() || type == 10 || type == 17) { // 社区媒体信息
			bindVideoCover();
		} else {
			bindImageMedia();
		}
		topView.setVisibility(ValueUtils.hasFlag(moment.getIExtFlag(), 128L) ? View.VISIBLE : View.GONE);
		eliteView.setVisibility(ValueUtils.hasFlag(moment.getIExtFlag(), 64L) ? View.VISIBLE : View.GONE);
		if (moment.getCommentCount() > 0) {
			countView.setText(mContext.getString(R.string.search_txt_comnum, FormatUtil.formatCount(moment.getCommentCount())));
			countView.setVisibility(View.VISIBLE);
		} else {
			countView.setText("");
			countView.setVisibility(View.GONE);
		}
	}

	public final void bindVideoCover() {
		picLayout.setVisibility(View.VISIBLE);
		gifView.setVisibility(View.GONE);
		monkImageView.setVisibility(View.VISIBLE);
		playImageView.setVisibility(View.VISIBLE);
		// The URL stays null for type 9 or 17 without a video, and for type 10 without live share
		// data; it is still passed to the image loader.
		String imgUrl = null;
		int type = moment.getType();
		if (type == 10) {
			LiveHistoryShareBean liveHistoryShareBean = moment.liveHistoryShareBean;
			if (liveHistoryShareBean != null) {
				imgUrl = liveHistoryShareBean.roomcover;
			}
		} else if (moment.isExistVideo()) { // 视频
			imgUrl = moment.momentVideo.imgShowUrl;
		}
		// isCanViewFlag chooses between a normal cached load with a skin placeholder and a blurred
		// load of the same URL.
		if (moment.isCanViewFlag()) {
			ImageShow.getInstance().displayImage(mContext, imgUrl, avatarView, RequestOptionsFactory.withAutoCache(SkinManager.getPlaceholder(mContext)));
		} else {
			ImageShow.getInstance().displayBlurredImage(mContext, imgUrl, avatarView);
		}
	}

	public void setTopPadding (int padding) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)contentLayout.getLayoutParams();
		params.setMargins(0, ScreenUtil.dpToPx(padding), 0, 0);
	}

	public void setTopShow(boolean isShow) {
		if (isShow) {
			topView.setVisibility(View.VISIBLE);
		} else {
			topView.setVisibility(View.GONE);
		}
	}

	public final void bindImageMedia() {
		List<MomentMedia> medias = moment.medias;
		// When there are no medias, the photo items are converted and stored back on the moment,
		// so later binds reuse them. When both lists are null or empty, the picture area is hidden
		// and nothing else is bound.
		if (medias == null || medias.isEmpty()) {
			List<MomentPhoto> mPhotoItems = moment.mPhotoItems;
			if (mPhotoItems == null || mPhotoItems.isEmpty()) {
				picLayout.setVisibility(View.GONE);
				return;
			} else {
				medias = convertPhotosToMedia(mPhotoItems, moment);
				moment.medias = medias;
			}
		}
		MomentMedia media = medias.get(0);
		// The first media is changed in place to id 0 and a count of 1, so only one picture is
		// presented for the card.
		media.setId(0L);
		media.mediaCount = 1;// 只显示一张图片
		String imgUrl = media.imgShowUrl;
		avatarView.setMyTag(media);
		picLayout.setVisibility(View.VISIBLE);
		monkImageView.setVisibility(View.GONE);
		playImageView.setVisibility(View.GONE);
		avatarView.setOnAvatarListener(new MomentImageLoadListener(this));
		// The GIF marker shows only for media type 6.
		gifView.setVisibility(media.getType() == 6 ? View.VISIBLE : View.GONE);

		if (moment.isCanViewFlag()) {
			ImageShow.getInstance().displayImage(mContext, imgUrl, avatarView, RequestOptionsFactory.withAutoCache(SkinManager.getPlaceholder(mContext)));
		} else {
			ImageShow.getInstance().displayBlurredImage(mContext, imgUrl, avatarView);
		}
	}

	public void setTvCountTxt(String content) {
		// Null or empty content leaves the count view as it was rather than hiding it.
		if (!TextUtils.isEmpty(content)) {
			countView.setVisibility(View.VISIBLE);
			countView.setText(content);
		}
	}

	public final void bindMomentText(TextView textView, Moment momentItem) {
		// A non-empty PC title is used verbatim and skips all span processing.
		String pcTitle = momentItem.getPcTitle();
		if (!TextUtils.isEmpty(pcTitle)) {
			textView.setText(pcTitle);
			return;
		}

		// For type 13, the moment's own content is overwritten with the long-text content, or with
		// "" when there is none, and is then parsed as HTML below.
		if (momentItem.getType() == 13) {
			LongtextSimpleBean longTextSimpleBean = momentItem.longTextSimpleBean;
			if (longTextSimpleBean != null) {
				momentItem.setContent(longTextSimpleBean.getContent());
			} else {
				momentItem.setContent("");
			}
		}

		int textSize = (int) textView.getTextSize();
		CharSequence text = momentItem.getType() == 13 ? Html.fromHtml(momentItem.getContent()) : momentItem.getContent();
		int hashTagColor = ImageLoader2.getInstance().getColor(R.color.t1);
		// Spans are layered in order: emoji at the view's text size, activity links, tags for the
		// current language code, mentions, then a trailing newline is trimmed.
		Spannable spannable = EmojiUtils.applyEmojiToText(mContext, text, textSize);
		// 修复文字并处理包含的id
		text = MomentTextUtils.applyActivityLink(mContext, momentItem, spannable);
		text = SpanUtils.applyMomentTags(mContext, momentItem, text, GameReadTracker.getCurrentLanguageCode());
		text = MomentTextUtils.applyMomentMentions(mContext, text, momentItem, textSize);
		text = MomentTextUtils.trimTrailingNewline(text);

		if (TextUtils.isEmpty(text)) {
			textView.setText("");
		} else {
			textView.setText(text);
			MomentTextUtils.getLineCount(mContext, textView, momentItem.getUserName(), -1, 1000);
			// LinkMovementMethod is needed for the clickable spans added above to receive taps.
			textView.setMovementMethod(LinkMovementMethod.getInstance());

			SkinUtils.setSpannedColor(textView, hashTagColor);
		}
	}

	public List<MomentMedia> convertPhotosToMedia(List<MomentPhoto> photos, Moment recommendItem) {
		List<MomentMedia> mediaList = new ArrayList<>();
		// Each photo URL fills all four URL fields and the display URL. The file type is set only
		// when a local cached file exists, and every entry takes the moment's timestamp; an empty
		// input gives an empty list.
		for (MomentPhoto item : photos) {
			MomentMedia media = new MomentMedia();
			File file = ImageShow.getInstance().getFile(mContext, item.getUrl());
			if (file != null && file.exists()) {
				media.fileType = (ChatStorageUtil.getImageFormat(file.getAbsolutePath()));
			}
			media.setWidth(item.getWidth());
			media.setHeigth(item.getHeight());
			media.imgShowUrl = item.getUrl();
			media.setUrlOriginal(item.getUrl());
			media.setUrlBig(item.getUrl());
			media.setUrlSmall(item.getUrl());
			media.setTimestamp(recommendItem.getTimestamp());
			mediaList.add(media);
		}
		return mediaList;
	}
}
