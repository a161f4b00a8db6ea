/*
 * Binds a list of moment comments into RecyclerView rows. Each row shows an avatar, an
 * emoji-parsed nickname, an optional clickable "reply to" prefix, content with at-mentions and
 * emoji, an optional warning icon, a size-clamped image loaded through Universal Image Loader, a
 * relative time and a translation area with a loading animation. The constructor precomputes image
 * size limits from the screen size and dimension resources, and onBindViewHolder uses them on
 * every bind. Callers set the public fields accountInfo, unionId, hitCommentId, loadMorePosition
 * and actionListener; binding and the holder's click handlers read them at the time they run. The
 * view holder sends taps to member or profile screens, or to OnCommentActionListener, using the
 * position stored during the last bind.
 */
package com.syvitia.android.fenbevo.moment.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.gameroom.GameRoomMemberDetailActivity;
import com.syvitia.android.fenbevo.ui.moment.presenter.MomentPresenter;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.fenbevo.ui.union.UnionMemberDetailActivity;
import com.syvitia.android.fenbevo.ui.widget.ClickPreventableTextView;
import com.syvitia.android.fenbevo.ui.widget.link.ClickableMemberSpan;
import com.syvitia.android.fenbevo.ui.widget.moment.TimeLineImageView;
import com.syvitia.android.fenbevo.utils.SpanUtils;
import com.syvitia.android.fenbevo.utils.TimeUtils;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.util.EmojiParser;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.util.MomentUtils;
import com.syvitia.util2.ScreenUtil;
import com.android.igg.rtl.RtlHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;

/**
 * The backing list comes from BaseListAdapter as items / getItems(). replaceComment and
 * removeComment change it in place.
 */
public final class MomentCommentAdapter extends
		BaseListAdapter<MomentComment, RecyclerView.ViewHolder> {

	final Context 			mContext;
	private LayoutInflater 	layoutInflater;

	private MomentPresenter presenter;

	/**
	 * Loaded from the current account at construction. It is passed to getUserInfo on bind and
	 * clicks, and it is compared by user name in findFirstOtherUserIndex, which returns -1 when
	 * this is null.
	 */
	public AccountInfo			accountInfo;
	/**
	 * Read at bind and click time. Reply comments parse it with Long.parseLong, so it must hold a
	 * decimal long whenever a reply row is bound. Clicks treat the string "0" specially.
	 */
	public String               unionId;

	public OnCommentActionListener actionListener;

	private int screenWidth;
	private int screenHeight;
	int maxImageWidth;
	int maxImageHeight;
	int photoMargin;
	float photoAreaWidth;
	DisplayImageOptions imageDisplayOptions;
	DisplayImageOptions gifDisplayOptions;
	int imagePadding;

	/**
	 * Row index that shows the load-more-up view. Bound positions are never negative, so -1 shows
	 * it on no row.
	 */
	public int loadMorePosition = -1;
    public long hitCommentId = -1;       // >0 时，ID 与之相等的评论高亮显示

	public MomentCommentAdapter(Context context, MomentPresenter momentPresenter) {
		super(context);
		mContext = context;
		accountInfo = CoreModuleHolder.getInstance().getAccountModule().getCurrentAccount();
		presenter = momentPresenter;

		screenHeight = ScreenUtil.getScreenHeight();
		screenWidth = ScreenUtil.getScreenWidth();

		// With a 1080x1920 screen, images are capped at 360 px wide and 480 px tall before the
		// minimum-size rule is applied.
		maxImageWidth = screenWidth / 3;
		maxImageHeight = screenHeight / 4;
		Resources res = context.getResources();
		photoMargin = res.getDimensionPixelSize(R.dimen.moment_photo_margin);
		// Width left for photos after three middle margins, the avatar and the right photo margin.
		// One third of it, less two photo margins, gives the smallest side an image may have.
		photoAreaWidth = screenWidth - 3.0f * res.getDimension (R.dimen.MiddleMargin)
				- res.getDimension(R.dimen.avatar_lst_item)
				- res.getDimension (R.dimen.moment_photo_margin_right);
		// The two option sets differ only in the flag passed first to createOptions. Binding uses
		// gifDisplayOptions for comments that MomentUtils.isCommentRemovable accepts.
		imageDisplayOptions = ImageOptions.createOptions( true, ImageScaleType.IN_SAMPLE_POWER_OF_2);
		gifDisplayOptions = ImageOptions.createOptions( false, ImageScaleType.IN_SAMPLE_POWER_OF_2);
		imagePadding = (int)res.getDimension( R.dimen.moment_image_item_padding);

		layoutInflater = LayoutInflater.from (context);
	}

	/**
	 * Linear scan that returns the index of the first comment whose author is not the current
	 * account. It returns -1 for an empty list, when no account is set, or when every comment is
	 * the user's own. Each comment must have a non-null user name, because equals is called on it.
	 */
	public int findFirstOtherUserIndex() {
		if (accountInfo != null) {
			for (int i = 0, iCount = getItemCount(); i < iCount; i++) {
				MomentComment item = getItems().get(i);
				if (!item.getUserName().equals(accountInfo.getUserName())) {
					return i;
				}
			}
		}
		return -1;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// One layout for every row; viewType is ignored.
		View itemView = layoutInflater.inflate(R.layout.item_moment_comment_detail, parent, false);
		return new CommentViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
		// The cast holds because onCreateViewHolder only ever creates CommentViewHolder.
		final CommentViewHolder holder = (CommentViewHolder)viewHolder;
		// The holder's click handlers look up the comment through this stored index, so it must be
		// refreshed on every bind.
		holder.position = position;

		MomentComment comment = getItems().get(position);

        // Holders are recycled, so the divider is reset to visible first; every later branch only
        // hides it.
        holder.dividerView.setVisibility(View.VISIBLE);
        // The hit row gets the highlighted background and no divider. The row directly above a hit
        // row also hides its divider, so no line touches the highlight on either edge.
        if (hitCommentId > 0) {
            if (comment.getCommentId() == hitCommentId) {
                holder.commentBackground.setBackgroundResource(R.drawable.bg_comment_list_click_hit);
                holder.dividerView.setVisibility(View.INVISIBLE);
            } else {
                holder.commentBackground.setBackgroundResource(R.drawable.bg_comment_list_click);
            }
			if (getItemCount() > position + 1 && getItems().get(position + 1).getCommentId() == hitCommentId) {
				holder.dividerView.setVisibility(View.INVISIBLE);
			}
        }

		// The last row never draws a divider.
		if (position == getItemCount() - 1) {
			holder.dividerView.setVisibility(View.INVISIBLE);
		}

		// Avatar fallback order: the resolved UserInfo, then the comment's own head image (passed
		// with sex value 3), then the default contact icon.
		UserInfo userInfo = comment.getUserInfo(accountInfo, unionId);
		holder.avatarView.setIdentity(comment.getIIdentityFlag());
		if (userInfo != null) {
			holder.avatarView.displayAvatar(userInfo.getUserName(), userInfo.getSex(),
					userInfo.getPcSmallHeadImgUrl());
		} else if (!TextUtils.isEmpty(comment.getPcHeadImg())) {
			holder.avatarView.displayAvatar(comment.getUserName(), 3, comment.getPcHeadImg());
		} else {
			holder.avatarView.setImageResource(R.drawable.ic_contact_default);
		}

        int textsize = (int) holder.usernameText.getTextSize();
        SpannableStringBuilder ssb = EmojiParser.toEmojiBuilder(mContext, comment.showNickName, 0, textsize);
		holder.usernameText.setTextWithIdentity(ssb, comment.getUserName());

		SpannableStringBuilder replyText = null;
        // A prefix is built only when replyId is non-zero and a reply nickname exists. It is the
        // localized reply string, then the nickname as a clickable member span, then ": ". The
        // content is attached after it further down.
        if (comment.getReplyId() == 0 || TextUtils.isEmpty(comment.showReplyNickName)) {
            replyText = null;
        } else {
            String replyTo = mContext.getString(R.string.moments_comments_reply);
            textsize = (int) holder.contentText.getTextSize();
			replyText = new SpannableStringBuilder(replyTo);
            SpannableStringBuilder replyToUser = EmojiParser.toEmojiBuilder(mContext, comment.showReplyNickName, 0, textsize);
            if (replyToUser != null) {
                // The span covers the whole nickname, so a tap anywhere on it reaches
                // ClickableMemberSpan. This is where unionId is parsed as a long.
                replyToUser.setSpan(new ClickableMemberSpan(comment.getReplyUserName(),
                                "", Long.parseLong(unionId), mContext, 1, replyToUser.toString(), false, textsize),
                        0, replyToUser.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                replyText.append(replyToUser);
                replyText.append(": ");
            }
        }
		String content = comment.getContent();

        if (!TextUtils.isEmpty(content)) {
			textsize = (int) holder.contentText.getTextSize();
			// Content goes through three steps in order: at-mentions become spans, emoji are
			// parsed at the content text size, and the finished view is passed to
			// SpanUtils.ellipsizeAndLink along with the author's user name.
			CharSequence ss = SpanUtils.applyAtMentions(mContext,1, content, comment.atUsers, comment.atNickNames,
															comment.atMemberList, textsize);
			Spannable spanText = EmojiParser.parseEmoji(mContext, ss, textsize);
			holder.contentText.setText(spanText);
			SpanUtils.ellipsizeAndLink(mContext, holder.contentText, comment.getUserName(), -1, 500);
        } else {
            // Cleared explicitly so a recycled row does not keep the previous comment's text.
            holder.contentText.setText ("");
        }

		// Must run after the content is set. The processed content is appended to the reply
		// builder and the result replaces the view text, which puts the prefix in front.
		if (!TextUtils.isEmpty(replyText)) {
            replyText.append(holder.contentText.getText());
            holder.contentText.setText(replyText);
        }


        int status = comment.getStatus();
        // A comment with status 13 or 15 stays visible even with empty text, so the warning icon
        // can still show on its own.
        if (holder.contentText.getText().length() > 0
				|| status == 13 || status == 15) {
			holder.contentText.setVisibility(View.VISIBLE);
			if (status == 13 || status == 15) {
				int textSize = mContext.getResources().getDimensionPixelSize(R.dimen.moment_comment_send_error);
				// The two placeholder characters are fully covered by an ImageSpan, so the icon is
				// drawn in their place as a square of the error-dimension size. If the drawable
				// cannot be loaded, the raw characters are appended instead.
				SpannableString ss = new SpannableString("iv");
				Drawable img = ContextCompat.getDrawable(mContext, R.drawable.ic_warning_orange_min);
				if (img != null) {
					img.setBounds(0, 0, textSize, textSize);
					ss.setSpan(new ImageSpan(img, DynamicDrawableSpan.ALIGN_BASELINE), 0, ss.length(),
							Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				}
				holder.contentText.append(" ");
				holder.contentText.append(ss);
			}
			// Needed so the member and link spans inside the text respond to taps.
			holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
			holder.contentText.setVisibility(View.GONE);
        }

		if (TextUtils.isEmpty(comment.imgShowUrl)) {
			holder.commentImageView.setVisibility(View.GONE);
		} else {
			holder.commentImageView.setVisibility(View.VISIBLE);
			// The comment is tagged on the view so the async load callback and the click handler
			// read whichever comment the view is bound to now, not one captured earlier.
			holder.commentImageView.setTag(comment);
			holder.commentImageView.setDrawTag(comment.showUrlType==6);
			// Width of one cell in a three-column grid. With photoAreaWidth 900 and photoMargin
			// 15, this is (900 - 30) / 3 = 290.
			int min_showItemSize = (int)((photoAreaWidth-photoMargin*2)/3);
			// 限制最大高度、最大宽度
			int newW = comment.showUrlWidth;
			int newH = comment.showUrlHeight;
			// A tall image is scaled to maxImageHeight and its width follows the aspect ratio, but
			// never drops below the minimum. Example with maxImageHeight 480: 300x1200 becomes
			// 120x480, and the width is raised to 290.
			if (newW < newH) { // 长图、矮图
				if (newH > maxImageHeight) {
					newW = maxImageHeight * newW / newH;
					newH = maxImageHeight;
					if (newW < min_showItemSize) newW = min_showItemSize;
				}
			} else if (newH < newW) { // 宽图、扁图
				if (newW > maxImageWidth) {
					newH = maxImageWidth * newH / newW;
					newW = maxImageWidth;
					if (newH < min_showItemSize) newH = min_showItemSize;
				}
			} else {
				if (newW == newH && newW > maxImageWidth) {
					newW = maxImageWidth;
					newH = maxImageWidth;
				}
			}

			// Images that were too small to be scaled, including ones with zero sizes, become a
			// minimum-size square. For example, 100x200 becomes 290x290.
			if (newW < min_showItemSize || newH < min_showItemSize) {
				newW = newH = min_showItemSize;
			}
			// The existing layout params are edited in place for the new box.
			holder.commentImageView.getLayoutParams().width = newW;
			holder.commentImageView.getLayoutParams().height = newH;

			DisplayImageOptions options = imageDisplayOptions;
			if ( MomentUtils.isCommentRemovable( comment)) {
				options = gifDisplayOptions;
			}
			// A previous comment's load callback may have switched this view to CENTER_INSIDE or a
			// gray background. The defaults captured in the holder, plus the padding, are restored
			// before each load.
			holder.commentImageView.setScaleType(holder.defaultImageScaleType);
			holder.commentImageView.setBackgroundDrawable(holder.defaultImageBackground);
			ViewCompat.setPaddingRelative( holder.commentImageView, imagePadding, imagePadding, imagePadding, imagePadding);

			ImageLoader.getInstance().displayImage(comment.imgShowUrl, holder.commentImageView,
					options, new SimpleImageLoadingListener() {
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					if (null != mContext && null != view && null != view.getContext()) {
						if (TextUtils.isEmpty(imageUri)) {
							return;
						}
						String realPath;
						if (imageUri.startsWith("file://")) {
							realPath = imageUri.replace("file://", "");
						} else {
							File file = ImageLoader.getInstance().getDiskCache().get(imageUri);
							if (!file.exists()) {
								return;
							}
							realPath = file.getAbsolutePath();
						}
						// Reads the comment from the view tag, so a view recycled during the load
						// is updated for the comment it shows now.
						MomentComment heavyBean = (MomentComment) view.getTag();
						if (heavyBean == null) return;

						// Runs only when both sizes are known. A file type of -1 means it has not
						// been detected yet, so it is detected once and cached on the comment.
						// When type is not 6, file type is 2 and either side is below the minimum,
						// the bitmap is drawn CENTER_INSIDE, which keeps it from being upscaled to
						// fill the box.
						if (heavyBean.showUrlWidth != 0 && heavyBean.showUrlHeight != 0) {
							if (heavyBean.showUrlFileType == -1) {
								heavyBean.showUrlFileType = FileStorage.getImageFormat(realPath);
							}
							if (heavyBean.getType() != 6 && heavyBean.showUrlFileType == 2) {
								if (heavyBean.showUrlWidth < min_showItemSize
										|| heavyBean.showUrlHeight < min_showItemSize) {
									TimeLineImageView heavyImageView = (TimeLineImageView) view;
									heavyImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
								}
							}
							view.setBackgroundResource(R.color.gray_weak);
						}
					}
				}
			});

			// Only the view is passed on; the listener can get the comment back from its tag.
			holder.commentImageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					MomentComment bean = (MomentComment) view.getTag();
					if (bean != null && actionListener != null) {
						actionListener.onImageClick(view);
					}
				}
			});
			// Uses the position captured at this bind. Returning false leaves the long press
			// unconsumed.
			holder.commentImageView.setOnLongClickListener(new View.OnLongClickListener() {
				public boolean onLongClick(View v) {
					if (actionListener != null) {
						actionListener.onContentLongClick(position, v);
					}
					return false;
				}
			});
		}



		// The stored timestamp is multiplied by 1000 before relative formatting; for example,
		// 1,700,000,000 becomes 1,700,000,000,000.
		holder.timeText.setText(TimeUtils.formatRelativeTime(comment.getTimestamp() * 1000,
                mContext));

        ViewGroup.LayoutParams params = holder.translateText.getLayoutParams();
        if (comment.isTranslationShow()) {
			holder.translateTitleView.setVisibility(View.VISIBLE);
            holder.translateText.setVisibility(View.VISIBLE);
            // While a translation is in progress, the animation is the third relative compound
            // drawable of translateText, cached in the holder, and the width wraps its content.
            // When it finishes, the animation stops, resets to frame 0, and the text fills the
            // full width.
            if (comment.isTranslationIng()) {
                if (holder.loadingAnimation == null) {
                    holder.loadingAnimation = (AnimationDrawable) RtlHelper.getRelativeDrawables(holder.translateText)[2];
                }

                if (holder.loadingAnimation != null) {
                    holder.loadingAnimation.start();
                }
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                if (holder.loadingAnimation != null) {
                    holder.loadingAnimation.stop();
                    holder.loadingAnimation.selectDrawable(0);
                }
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            holder.translateText.setLayoutParams(params);
            Spannable ss = EmojiParser.parseEmoji (mContext, comment.getTranslation(), (int) holder.translateText.getTextSize());
            holder.translateText.setText(ss);
        } else {
            // Hiding the translation stops any running animation and clears the text, so a
            // recycled row starts empty.
            if (holder.loadingAnimation != null) {
                holder.loadingAnimation.stop();
            }

			holder.translateTitleView.setVisibility(View.GONE);
            holder.translateText.setVisibility(View.GONE);
            holder.translateText.setText("");
        }

        // 长按点击、
        holder.contentText.setTag(Integer.valueOf(position));
        holder.usernameText.setTag(Integer.valueOf(position));
        holder.avatarView.setTag(Integer.valueOf(position));
        holder.loadMoreUpView.setTag(Integer.valueOf(position));

        ViewUtil.resetClickState(holder.contentText);

        // Only the row at loadMorePosition shows the load-more-up control.
        if (loadMorePosition == position) {
			holder.loadMoreUpView.setVisibility(View.VISIBLE);
        } else {
            holder.loadMoreUpView.setVisibility(View.GONE);
        }

        // The row just above the load-more row hides its divider.
        if (getItemCount() > position + 1 && position + 1 == loadMorePosition) {
			holder.dividerView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Swaps in the comment whose id equals the new item's id (compared with equals). It is removed
	 * and re-added at the same index, so the position is kept, and notifyItemChanged rebinds that
	 * row. Returns false and leaves the list unchanged when no id matches.
	 */
	public boolean replaceComment( MomentComment item) {
		boolean blFind = false;
		int i = 0, iCount = items.size();
		for (; i < iCount; i++) {
			if (item.getCommentId().equals(items.get(i).getCommentId())) {
				items.remove(i);
				items.add(i, item);
				notifyItemChanged(i);
				blFind = true;
				break;
			}
		}
		return blFind;
	}

	/**
	 * Removes by equality without notifying the adapter, so the caller must trigger the refresh.
	 */
	public void removeComment( MomentComment item) {
		items.remove(item);
	}

    /**
     * Returns the first index whose comment id equals commentId, or -1 when none does.
     */
    public int findPositionByCommentId(long commentId) {
        for (int i=0, iCount = getItemCount(); i<iCount; ++i) {
            MomentComment comment = items.get(i);
            if (comment.getCommentId() == commentId) {
                return i;
            }
        }
        return -1;
    }

	/**
	 * Looks up the row's views once and records the image view's default scale type and
	 * background, which every bind restores. Tap and long-press listeners are wired here once and
	 * read the adapter's current fields when they fire.
	 */
	public final class CommentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
			View.OnLongClickListener {

        int position;
		AnimationDrawable loadingAnimation;

		RelativeLayout commentBackground;
        RelativeLayout loadMoreUpView;
        AvatarImageView avatarView;
        OfficeTextView usernameText;
        ClickPreventableTextView contentText;
        TextView timeText;
		View translateTitleView;
        TextView translateText;
        TimeLineImageView commentImageView;
        View dividerView;
		ImageView.ScaleType defaultImageScaleType;
		Drawable defaultImageBackground;

		public CommentViewHolder(View view) {
			super(view);

            commentBackground = (RelativeLayout)view.findViewById(R.id.rl_bg);
			loadMoreUpView = (RelativeLayout) view.findViewById(R.id.rl_load_more_up);
			contentText = (ClickPreventableTextView) view.findViewById(R.id.tv_content);
			usernameText = (OfficeTextView) view.findViewById(R.id.tv_username);
			timeText = (TextView) view.findViewById(R.id.tv_time);
			avatarView = (AvatarImageView) view.findViewById(R.id.iv_avatar);
			translateText = (TextView) view.findViewById(R.id.tv_content_translate);
			translateTitleView = view.findViewById(R.id.tv_title_translate);
			commentImageView = (TimeLineImageView) view.findViewById(R.id.comment_img);
            dividerView = view.findViewById(R.id.divider);
            ViewUtil.setClickEffect(commentImageView, true);
			// Captured before any bind changes the view, so these hold the layout's own defaults.
			defaultImageScaleType = commentImageView.getScaleType();
			defaultImageBackground = commentImageView.getBackground();

			contentText.setOnClickListener(this);
			contentText.setOnLongClickListener(this);
			usernameText.setOnClickListener(this);
			avatarView.setOnClickListener(this);
			loadMoreUpView.setOnClickListener(this);

			// Tapping the whole row goes to BaseListAdapter's itemClickListener with the position
			// from the last bind.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (itemClickListener != null) {
						itemClickListener.onItemClick(view, position);
					}
				}
			});
			view.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View view) {
					// The row consumes the long press only when the listener returns true; with no
					// listener it returns false.
					return actionListener != null && actionListener.onItemLongClick(view, position);
				}
			});
		}

		@Override
		public boolean onLongClick(View v) {
			switch (v.getId()) {
				case R.id.tv_content:
					if (position >= 0) {
						if (actionListener != null) {
							actionListener.onContentLongClick(position, v);
						}
						v.setTag(R.id.TAG_LONG_CLICK, Boolean.valueOf(true));
					}
					break;
			}
			return true;
		}

		@Override
		public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_avatar:
                case R.id.tv_username: {
                    UnionInfo unionInfo = MomentUtils.getUnionById (unionId);
                    // A union id other than "0" with no matching known union shows a toast and
                    // stops. With "0", execution continues and unionInfo may be null.
                    if (!"0".equals(unionId) && (unionInfo == null)) {
                        ToastUtil.show(R.string.moments_notgroupmember_txt_msg);
                        break;
                    }

                    MomentComment item = getItems().get(position);
                    // Union members open the game-room or union member detail screen, depending on
                    // isGameRoom. Anyone else opens a profile with request code 125 and source -1
                    // when their user info has a small head URL, otherwise 1. That path casts
                    // mContext to Activity.
                    if (MomentUtils.isUnionMember (unionInfo, item.getUserName())) {
                        if (unionInfo.isGameRoom) {
							GameRoomMemberDetailActivity
									.launchWithUserName(mContext, item.getUserName(), unionInfo.getUnionId());
						} else {
							UnionMemberDetailActivity.start(mContext, item.getUserName(), unionInfo.getUnionId());
						}
					}
					else {
						UserInfo userInfo = item.getUserInfo(accountInfo, unionId);
						int userSource = userInfo != null && !TextUtils.isEmpty(userInfo.getPcSmallHeadImgUrl()) ? -1 : 1;
						ProfileRouter.openProfileForResult((Activity)mContext, item.getUserName(),
								125, "", userSource);
					}
					break;
				}
				// Content and load-more taps are forwarded only when a position has been stored
				// and a listener is set.
				case R.id.tv_content:
					if (position >= 0) {
						if (actionListener != null)
							actionListener.onContentClick(position, v);
					}
					break;
                case R.id.rl_load_more_up:
                    if (position >= 0) {
                        if (actionListener != null) {
                            actionListener.onLoadMoreClick(position, v);
                        }
                    }
                    break;
            }
		}
	}// CommentViewHolder

	/**
	 * Callbacks for row actions. Only onItemLongClick returns a value, and that value decides
	 * whether the row's long press is consumed.
	 */
	public interface OnCommentActionListener {
		public void onContentClick(int position, View view);
		public void onImageClick(View view);
		public void onContentLongClick(int position, View view);
		public void onLoadMoreClick(int position, View view);
        public boolean onItemLongClick(View view, int position);
    }

}
