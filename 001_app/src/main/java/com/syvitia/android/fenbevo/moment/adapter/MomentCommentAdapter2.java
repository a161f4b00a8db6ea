/*
 * Binds a list of MomentCommentMine notification items into rows that show the actor's avatar,
 * name and relative time, the related moment's text and image, an optional reply, a translation
 * and a type label with an icon. getView picks one of two layouts through getItemViewType and
 * fills a ViewHolder. Rich text for the moment, the comment and the reply is built once and kept
 * in a SnsAttributeStore under the item's client id plus a suffix; clearItems and remove evict
 * those entries together with the items. Clickable views carry their row position as a tag, and
 * onClick reads it back to open member or profile screens or to call the CommentActionListener.
 */
package com.syvitia.android.fenbevo.moment.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.gameroom.GameRoomMemberDetailActivity;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.fenbevo.ui.union.UnionMemberDetailActivity;
import com.syvitia.android.fenbevo.ui.widget.ClickPreventableTextView;
import com.syvitia.android.fenbevo.ui.widget.link.ClickableMemberSpan;
import com.syvitia.android.fenbevo.utils.SpanUtils;
import com.syvitia.android.fenbevo.utils.TimeUtils;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.SimpleListAdapter;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.app.framework.util.EmojiParser;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentCommentMine;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.module.sns.SnsAttributeStore;
import com.syvitia.im.core.module.sns.SnsModule;
import com.syvitia.im.core.module.sns.model.CommentPicBean;
import com.syvitia.im.core.util.MomentUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * One instance serves as the click listener for every tagged view in every row, so all click
 * routing goes through onClick and the row position stored in each view's tag.
 */
public final class MomentCommentAdapter2 extends SimpleListAdapter<MomentCommentMine> implements
		View.OnClickListener {

	/**
	 * Zero means the adapter is not tied to one union; onClick then looks up each item's union and
	 * stops with a toast when it is not found.
	 */
	private long unionId;
	/**
	 * Passed to SpanUtils.applyMomentTags when moment text is built.
	 */
	private String chatId;
	/**
	 * Read once at construction and used to resolve each item's UserInfo when binding and
	 * clicking.
	 */
	private AccountInfo currentAccount;
    private DisplayImageOptions imageOptions;
	/**
	 * Label strings are loaded once here rather than on every bind; the two participation texts
	 * are format strings filled with the moment owner's name through String.format.
	 */
	private String likeMeText;
	private String atMeInFeedText;
	private String atMeInCommentText;
	private String commentParticipationText;
	private String likeParticipationText;
	private String rewardMeText;
	private String forwardText;

	/**
	 * Built spans live here across rebinds, so a recycled row reuses the mention, emoji and link
	 * parsing done for the same client id instead of redoing it.
	 */
	private SnsAttributeStore          textCache               = new SnsAttributeStore();
	/**
	 * The three suffixes keep up to three cached texts per client id apart: moment text, comment
	 * text and reply text.
	 */
	private final String               momentContentSuffix     = "_moment_content";
	private final String               commentContentSuffix    = "_comment_content";
	private final String               replyContentSuffix      = "_reply_content";
	/**
	 * Icons shown in typeIcon by the type switch in getView.
	 */
	private final int               	atIconRes 			= R.drawable.ic_moment_at;
	private final int               	praiseIconRes 		= R.drawable.skin_ic_post_praise;
	private final int               	commentIconRes 		= R.drawable.skin_ic_post_comments;
	private final int               	rewardIconRes 		= R.drawable.reward_points_icon;
	private final int               	referIconRes 		= R.drawable.ic_moment_refer;

	/**
	 * Public and assigned by the owner; onClick calls it for content, original moment and group
	 * name clicks.
	 */
	public CommentActionListener listener;

	public MomentCommentAdapter2(Context mContext, long unionId, String chatId) {
		super(mContext);
		this.unionId 			= unionId;
		this.chatId 			= chatId;
		this.imageOptions		= ImageOptions.getDefaultOptions();
		currentAccount = CoreModuleHolder.getInstance().getCurrentAccount();

		likeMeText				= mContext.getString(R.string.moments_txt_like_me);
		atMeInFeedText			= mContext.getString(R.string.my_related_at_me_in_feed);
		atMeInCommentText		= mContext.getString(R.string.my_related_at_me_in_comment);
		commentParticipationText= mContext.getString(R.string.moments_activity_participation_comments_txt);
		likeParticipationText	= mContext.getString(R.string.moments_activity_participation_like_txt);
		rewardMeText			= mContext.getString(R.string.moments_txt_rewards_me);
		forwardText				= mContext.getString(R.string.wenet_comment_txt_forward1);
	}

    /**
     * The cache is cleared with the items, so spans built for removed items are not served to
     * later items that share a client id.
     */
    @Override
    public void clearItems() {
        textCache.entries.clear();
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Scans in order and returns the first position whose content is non-empty, or -1 when there
     * is none or the list is empty; for contents "", null, "hi" it returns 2.
     */
    public int findFirstNonEmptyIndex(){
        int count = getCount();
        for(int position=0;position<count;position++){
            if(TextUtils.isEmpty(getItem(position).getContent())){
                continue;
            }
            return position;
        }
        return -1;
    }

	@Override
	public final ArrayList<MomentCommentMine> getItems()
	{
		return items;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	/**
	 * Layout and holder are created only when no view is recycled; binding then runs on every call
	 * and resets visibility, text and tags, because a recycled view still holds another row's
	 * data.
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// The type is read before inflating so the layout matches; with getViewTypeCount at 2 the
		// list only hands back a convertView of the same type. getItemViewType returns only 0 or
		// 1, so the default branch inflates the same layout as 0.
		int type = getItemViewType(position);
		if (convertView == null) {
			switch (type) {
			case 0:
				convertView = inflater.inflate(R.layout.item_moment_message, parent, false);
				break;			
			case 1:
				convertView = inflater.inflate(R.layout.item_moment_messge_with_reply, parent, false);
				break;
			default:
				convertView = inflater.inflate(R.layout.item_moment_message, parent, false);
				break;
			}
			// findViewById gives null for ids missing from the chosen layout, which is why
			// replyText is null-checked further down.
			ViewHolder holder = new ViewHolder();
			holder.avatarView 			= (AvatarImageView) convertView.findViewById(R.id.iv_avatar);
			holder.usernameText 		= (OfficeTextView) convertView.findViewById(R.id.tv_username);
			holder.contentText 			= (ClickPreventableTextView) convertView.findViewById(R.id.tv_content);
			holder.timeText 			= (TextView) convertView.findViewById(R.id.tv_time);
			holder.momentText 			= (TextView) convertView.findViewById(R.id.tv_moment_content);
			holder.contentImage 		= (ImageView) convertView.findViewById(R.id.iv_img);
			holder.typeText 			= (TextView) convertView.findViewById(R.id.tv_type_txt);
			holder.typeIcon 			= (ImageView) convertView.findViewById(R.id.iv_type_img);
			holder.replyText 			= (TextView) convertView.findViewById(R.id.tv_reply_content);
			holder.momentUserText 		= (TextView) convertView.findViewById(R.id.tv_moment_user);
			holder.translateLayout 		= convertView.findViewById(R.id.ll_translate);
			holder.translateText 		= (TextView) convertView.findViewById(R.id.tv_content_translate);
			holder.originalMomentLayout = convertView.findViewById(R.id.rl_original_moment);
			holder.groupNameText 		= (TextView) convertView.findViewById(R.id.groupname_txt);
			// Applied once per inflated view, since the background stays on the view when it is
			// recycled.
			ViewUtil.setPressedBackground(holder.originalMomentLayout);
			convertView.setTag(holder);

		}
		
		ViewHolder holder 			= (ViewHolder) convertView.getTag();			
		MomentCommentMine item 		= getItem(position);
		
		// Items of type -1 get no binding: the view is returned as inflated or as last bound.
		if(item.getType() == -1){
			return convertView;
		}
		
		// operationMoment is read without a null check from here on, so every item other than type
		// -1 must carry one.
		Moment moment = item.operationMoment;

		// Tags and listeners are set on every bind because positions change when views are
		// recycled; onClick casts the tag back to Integer.
		holder.contentText.setTag(position);
		holder.originalMomentLayout.setTag(position);
		holder.avatarView.setTag(position);
		holder.usernameText.setTag(position);
		holder.contentText.setOnClickListener(this);
		holder.originalMomentLayout.setOnClickListener(this);
		holder.avatarView.setOnClickListener(this);
		holder.usernameText.setOnClickListener(this);

		String content 			= item.getContent();
		UserInfo friend 		= item.getUserInfo(currentAccount);
		String nickName 		= item.getUserName();
		// Avatar falls back in order: resolved user info, then the item's own head image URL, then
		// the default contact drawable.
		if(friend != null){
			nickName = friend.getUserName();
			holder.avatarView.setAvatar(friend.getUserName(), friend.getSex(), item.showHeadImgUrl);
		}else if(!TextUtils.isEmpty(item.getPcImgHead())){
			holder.avatarView.setAvatar(item.getUserName(), 3, item.getPcImgHead());
		}else{
			holder.avatarView.setImageResource(R.drawable.ic_contact_default);
		}
		
		// The resolved friend's name, when present, replaces the item's user name.
		holder.usernameText.setNameWithKeyword(item.showNickName, nickName);

		// The timestamp is in seconds and is scaled to milliseconds, e.g. 90 becomes 90000, before
		// relative formatting.
		long commentTime = item.getTimestamp() * 1000;		
		holder.timeText.setText(TimeUtils.formatRelativeTime(commentTime, mContext));

		if (!TextUtils.isEmpty(moment.showNickName)) {
			CharSequence charSequence = EmojiParser.toEmojiSpannable(mContext, moment.showNickName, (int)holder.momentUserText.getTextSize());
			holder.momentUserText.setText(charSequence);
		}else{
		    holder.momentUserText.setText(moment.showNickName);
        }

		// The moment's image is preferred; without one, the moment owner's head image fills the
		// same view.
		if(!TextUtils.isEmpty(item.getMomentUrl())){
			ImageLoader.getInstance().displayImage(item.getMomentUrl(), holder.contentImage, imageOptions);
		}else{
			ImageLoader.getInstance().displayImage(moment.showHeadImgUrl, holder.contentImage, imageOptions);
		}
		/** 时光内容 **/		
		String clientId = item.getPcClientId();		
		// Cached under the item's client id plus the moment suffix, so later binds of that item
		// skip the build.
		CharSequence recordChar = buildMomentContent((int) holder.momentText.getTextSize(), item, moment, clientId);
		holder.momentText.setText(recordChar);

		/** 评论回复内容 **/
		String replyContent = item.getReplyContent();
		if (holder.replyText != null) {
			if (!TextUtils.isEmpty(replyContent)) {
				holder.replyText.setVisibility(View.VISIBLE);
				int textSize = (int) holder.replyText.getTextSize();
				// The reply is built only on a cache miss; the builder is stored and the same
				// instance is returned on later hits.
				String replycacheKey = item.getPcClientId() + replyContentSuffix;
				CharSequence replyCharSequence = textCache.getText(replycacheKey);
				if (replyCharSequence == null) {
					replyContent = item.getReplyContent();
					SpannableStringBuilder builder = new SpannableStringBuilder();
					if(!TextUtils.isEmpty(item.getReplyNickName())){
						// Type 4 items get no clickable @name prefix; every other type with a
						// reply nick name starts with "@name: " linked to the replied-to user.
						if (item.getType() != 4) {
							String replyName = "@" + item.getReplyNickName();
							Spannable replySpan = EmojiParser.toEmojiSpannable(mContext, replyName, textSize);
							if(replySpan != null){
								ClickableMemberSpan clickableSpan = new ClickableMemberSpan(item.getReplyUserName(), mContext, 1, replySpan.toString(), moment.getUnionIdByLong());
								replySpan.setSpan(clickableSpan, 0, replySpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
								builder.append(replySpan);
								builder.append(": ");
							}
						}
					}					
					// Mentions are applied to the raw text first, and emoji parsing then runs over
					// the result so the mention spans are kept.
					CharSequence replyCharSequenceAt = SpanUtils.applyAtMentions(mContext,1,replyContent,item.atUsers,item.atNickNames,item.atMemberList,textSize);
					Spannable replySpan = EmojiParser.parseEmoji(mContext, replyCharSequenceAt, textSize);
					builder.append(replySpan);
					textCache.setText(builder, replycacheKey);
                    replyCharSequence = builder;
				}
				holder.replyText.setText(replyCharSequence);
			} else {
                holder.replyText.setVisibility(View.GONE);
            }
		}

		// Content is chosen in order: non-empty comment text; for type 6, the referred moment's
		// text; a comment image JSON on its own, which bindCommentContent turns into a photo link;
		// otherwise the view is hidden.
		if (!TextUtils.isEmpty(content)) {
			/** 评论内容 **/
			holder.contentText.setVisibility(View.VISIBLE);
			holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
			bindCommentContent(holder.contentText, item);
		}else if(item.getType() == 6) {
			Moment referMoment = item.referMoment;
			if(referMoment != null){
				// The referred moment's text is cached under its moment id plus "6" rather than
				// the item's client id, and is sized from momentText, not contentText.
				CharSequence momentContent = buildMomentContent((int) holder.momentText.getTextSize(), item, referMoment, referMoment.getMomentId() + "6");
				holder.contentText.setVisibility(View.VISIBLE);
				holder.contentText.setText(momentContent);
			}else{
				holder.contentText.setVisibility(View.GONE);
				// Text is cleared as well as hidden so a recycled row shows nothing stale if it
				// becomes visible later.
				holder.contentText.setText("");
			}
		}else if (!TextUtils.isEmpty(item.getPcCommentImgJson())) {
			/** 评论内容 **/
			holder.contentText.setVisibility(View.VISIBLE);
			holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
			bindCommentContent(holder.contentText, item);
		} else {
			holder.contentText.setVisibility(View.GONE);
		}

		/** 翻译 **/
		ViewGroup.LayoutParams lp = holder.translateText.getLayoutParams();
		if (item.isTranslationShow()) {
			holder.translateLayout.setVisibility(View.VISIBLE);
			CharSequence translation = item.getTranslation();
			if (item.isTranslationIng()) {
				// The drawable is fetched and cast once per holder and then reused across binds.
				if (holder.translateAnimation == null) {
					// 第三个复合图片为翻译中的动画
					holder.translateAnimation = (AnimationDrawable) holder.translateText.getCompoundDrawables()[2];
				}
				if (holder.translateAnimation != null) {
					holder.translateAnimation.start();
				}
				lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			} else {
				if (holder.translateAnimation != null) {
					holder.translateAnimation.stop();
					holder.translateAnimation.selectDrawable(0);
				}
				lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
			}
			holder.translateText.setLayoutParams(lp);
			holder.translateText.setText(EmojiParser.parseEmoji(mContext, translation, (int) holder.translateText.getTextSize()));
		} else {
			// Stopping here keeps a recycled row from animating after it moves to an item with no
			// translation shown.
			if (holder.translateAnimation != null) {
				holder.translateAnimation.stop();
			}
			holder.translateLayout.setVisibility(View.GONE);
			holder.translateText.setText("");
		}

		/** 点赞、评论、@ **/
		switch (item.getType()) {
		case 1: {
			if(item.getNotifyType() == 0){
				holder.typeText.setText(likeMeText);
			}else{
				holder.typeText.setText(String.format(likeParticipationText, moment.showNickName));
			}
			holder.typeIcon.setImageResource(praiseIconRes);
			break;
		}
		case 2: {
			if(item.getNotifyType() == 0){
				if (!TextUtils.isEmpty(replyContent)) {
					// The format is filled with an empty string and trimmed, removing the
					// whitespace the empty placeholder would leave.
					String replyFormat = mContext.getString(R.string.activity_comment_you_reply_txt, "");
					replyFormat = replyFormat.trim();
					holder.typeText.setText(replyFormat);
				}else{
					holder.typeText.setText(R.string.moments_txt_comment_me);
				}
			}else{
				holder.typeText.setText(String.format(commentParticipationText, moment.showNickName));
			}
			holder.typeIcon.setImageResource(commentIconRes);
			break;
		}
		case 4: {
			if(item.getNotifyType() == 0){
				if (!TextUtils.isEmpty(replyContent)) {
					holder.typeText.setText(atMeInCommentText);
				} else {
					holder.typeText.setText(atMeInFeedText);
				}
				holder.typeIcon.setImageResource(atIconRes);
			}else{
				holder.typeText.setText(String.format(commentParticipationText, moment.showNickName));
				holder.typeIcon.setImageResource(commentIconRes);
			}

			break;
		}
		case 6: {
			holder.typeText.setText(forwardText);
			holder.typeIcon.setImageResource(referIconRes);
			break;
		}
		case 7: {
			holder.typeText.setText(rewardMeText);
			holder.typeIcon.setImageResource(rewardIconRes);
			break;
		}
		default: {
			if (!TextUtils.isEmpty(replyContent)) {
				if(item.getNotifyType() == 0){
					holder.typeText.setText(atMeInCommentText);
					holder.typeIcon.setImageResource(atIconRes);
				}else{
					holder.typeText.setText(String.format(commentParticipationText, moment.showNickName));
					holder.typeIcon.setImageResource(commentIconRes);
				}
			} else {
				holder.typeText.setText(atMeInFeedText);
				holder.typeIcon.setImageResource(atIconRes);
			}
			break;
		}
		}
		
		// The group name is tagged and made clickable only when the moment has a union name;
		// otherwise it is hidden.
		if(!TextUtils.isEmpty(moment.unionName)){
			holder.groupNameText.setVisibility(View.VISIBLE);
			holder.groupNameText.setText(moment.unionName);
			holder.groupNameText.setTag(position);
			holder.groupNameText.setOnClickListener(this);
		}else{
			holder.groupNameText.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * On a cache miss the text goes through name normalizing, mentions, emoji, linkify, and an
	 * optional photo link parsed from the image JSON. If that parse throws, the exception is
	 * dropped and the text is kept without the photo link. What is cached is the text the view
	 * holds after setText, not viewSpan itself.
	 */
	private void bindCommentContent(TextView textView, MomentCommentMine item){
		String cacheKey = item.getPcClientId() + commentContentSuffix;
		CharSequence viewSpan = textCache.getText(cacheKey);
		if (viewSpan == null) {
			String content = item.getContent();
			content = ContactLookup.normalizeName(content);
			int textSize = (int) textView.getTextSize();
			viewSpan = SpanUtils.applyAtMentions(mContext,1,content,item.atUsers,item.atNickNames,item.atMemberList,textSize);
			Spannable contentSpan = EmojiParser.parseEmoji(mContext, viewSpan, textSize);
			viewSpan = SpanUtils.linkifyText(mContext,contentSpan,"");

			if (!TextUtils.isEmpty(item.getPcCommentImgJson())) {
				try {
					CoreModuleHolder.getInstance().getSnsModule();
					CommentPicBean commentPicBean = SnsModule.parseCommentPic(item.getPcCommentImgJson());
					viewSpan = SpanUtils.appendLinkSpan(mContext,commentPicBean.thumburl,commentPicBean.url,viewSpan,mContext.getResources().getString(R.string.dynamic_message_txt_photos));
				} catch (Exception e) {
				}
			}
			
			textView.setText(viewSpan);
			textCache.setText(textView.getText(), cacheKey);
		} else {
			textView.setText(viewSpan);
		}
	}
	
	/**
	 * The cache is checked first with clientId plus the moment suffix. On a miss the html URL is
	 * cut out of the content; if nothing is left, the html title is shown, or else the URL. For
	 * example, content equal to the URL with no title gives the URL itself. Any other remaining
	 * text gets mentions, emoji and moment tags.
	 */
	private CharSequence buildMomentContent(int textSize, MomentCommentMine item, Moment moment, String clientId){
		int type = item.getType();
		String cacheKey = clientId + momentContentSuffix;
		CharSequence viewSpan = textCache.getText(cacheKey);
		
		if (viewSpan == null) {
			String content = moment.getContent();
			CharSequence text = content;
			if (!TextUtils.isEmpty(text)) {
				String url = moment.getHtmlUrl();
				if (!TextUtils.isEmpty(url)) {
					text = content.replace(url, "");
				}
				if (TextUtils.isEmpty(text)) {
					if (!TextUtils.isEmpty(moment.getHtmlTitle())) {
						//显示html标题
						viewSpan = moment.getHtmlTitle();
					} else if(!TextUtils.isEmpty(url)){
						// 只有链接时，显示链接
						viewSpan = url;
					}
				} else {
					viewSpan = SpanUtils.applyAtMentions(mContext,1,text,moment.atUserArr,moment.atNickNameArr,moment.atMemberList,textSize);
					Spannable momentSpan = EmojiParser.parseEmoji(mContext, viewSpan, textSize);
					// If emoji parsing gives null, the tags are applied to the text without its
					// mention spans.
					if(momentSpan != null) text = momentSpan;
					viewSpan = SpanUtils.applyMomentTags(mContext,moment,text,chatId);
				}
			}
			
			// 没有内容时，显示图片提示
			if(type != 6 && TextUtils.isEmpty(viewSpan) && !TextUtils.isEmpty(item.getMomentUrl())){
				viewSpan = mContext.getString(R.string.recent_chat_msg_image);
			}
			textCache.setText(viewSpan, cacheKey);
		}
		
		return viewSpan;
	}

	/**
	 * Layout 0 is the plain message and layout 1 adds the reply field.
	 */
	@Override
	public final int getViewTypeCount() {
		return 2;
	}

	/**
	 * Returns 1 when the item has reply content and 0 otherwise, matching the two inflate branches
	 * in getView.
	 */
	@Override
	public final int getItemViewType(int position) {
		MomentCommentMine moment = getItem(position);
		int type = 0;
		String replyContent = moment.getReplyContent();
		if (!TextUtils.isEmpty(replyContent)) {
			type = 1;
		}
		return type;
	}

	public final class ViewHolder {
		public AvatarImageView 				avatarView;
		public OfficeTextView 				usernameText;
		public ClickPreventableTextView 	contentText;
		public TextView 					timeText;
		public TextView 					momentText;
		public ImageView 					contentImage;
		public ImageView                    typeIcon;
		public TextView 					typeText;
		public TextView                     replyText;
		public TextView 					momentUserText;
		public View 						translateLayout;
		public TextView 					translateText;
		public AnimationDrawable 			translateAnimation;
		public TextView 					groupNameText;
		View originalMomentLayout;
	}

	/**
	 * The row comes from the position tag set in getView. With unionId at 0 the item's union has
	 * to be found first; otherwise every click on the row only shows a toast.
	 */
	@Override
	public void onClick(View view) {
		int id = view.getId();
		MomentCommentMine item = getItem((Integer) view.getTag());		
		UnionInfo unionInfo = null;
		if(unionId == 0){
			unionInfo = MomentUtils.getUnionById(item.getUnionId());
			if(unionInfo == null){
				ToastUtil.showToast(R.string.moments_notgroupmember_txt_msg);
				return;
			}
		}
		switch (id) {
		case R.id.iv_avatar:
		// from is -1 when the friend has a small head image URL and 1 otherwise. A member of the
		// looked-up union opens the game room or union member detail; anyone else opens the
		// profile for result with request code 125, which needs mContext to be an Activity.
		case R.id.tv_username: { 
			UserInfo friend = item.getUserInfo(currentAccount);
			int from = 1;
			if(friend != null && !TextUtils.isEmpty(friend.getPcSmallHeadImgUrl())){
				from = -1;
			}
			if(unionId == 0){
				if(unionInfo != null && MomentUtils.isUnionMember(unionInfo, item.getUserName())){
					if(unionInfo.isGameRoom){
						GameRoomMemberDetailActivity.launchWithUserName(mContext, item.getUserName(), unionInfo.getUnionId());
					}else{
						UnionMemberDetailActivity.start(mContext, item.getUserName(), unionInfo.getUnionId());
					}
				}else{
					ProfileRouter.openProfileForResult((Activity) mContext, item.getUserName(), 125, "", from);
				}
			}else{
				ProfileRouter.openProfileForResult((Activity) mContext, item.getUserName(), 125, "", from);
			}
			break;
		}
		// Only id, owner and union id are set on this Moment; the listener gets it with the item
		// and then the clicked view.
		case R.id.tv_content:{
			Moment moment = new Moment();
			moment.setMomentId(item.getMomentId());
			moment.setUserName(item.getMomentUsername());
			moment.setUnionId(item.getUnionId());
			if (listener != null) {
				listener.onMomentClicked(moment, item);
				listener.onContentClicked(view);
			}
			break;	
		}
		case R.id.rl_original_moment: {
			listener.onOriginalMomentClicked(item);
			break;
		}
		case R.id.groupname_txt: {
			if (listener != null) {
				listener.onGroupNameClicked(item);
			}
			break;
		}
		}
	}

	/**
	 * Callbacks for row clicks that the adapter does not handle itself.
	 */
	public interface CommentActionListener {
		void onMomentClicked(Moment moment,MomentCommentMine comment);
		void onContentClicked(View view);
		void onOriginalMomentClicked(MomentCommentMine comment);
		void onGroupNameClicked(MomentCommentMine comment);
	}

	/**
	 * The item is read before super.remove, since afterwards the position points to the next row;
	 * its three cached texts are evicted first so they are not reused for a later item with the
	 * same client id.
	 */
	@Override
	public final void remove(int position) {
		MomentCommentMine item 		= getItem(position);
		String clientId 			= item.getPcClientId();
		String contentKey	 		= clientId + momentContentSuffix;
		String replyKey 			= clientId + replyContentSuffix;
		String commentKey 			= clientId + commentContentSuffix;
		textCache.removeEntry(contentKey);
		textCache.removeEntry(replyKey);
		textCache.removeEntry(commentKey);
		super.remove(position);
	}

}
