/*
 * Binds the signed-in user's comment notifications into list rows. Each row uses one of two
 * layouts: the with-reply layout when the item's reply content is non-empty, the plain layout
 * otherwise. createView inflates a row and stores a ViewHolder as the root view's default tag;
 * getView reads the holder back and fills in the avatar, nickname, time, source-moment thumbnail
 * and text, reply text and comment content. Each clickable child gets its row position as a tag,
 * so the shared onClick can find the item again and open a profile, reply or like screen, or call
 * the listener set through setListener. Built moment, reply and comment text goes into
 * translationCache under the item's pcClientId plus a suffix key, and remove drops those entries
 * before removing the item.
 */
package app.moment.comment.detail;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.gameroom.GameRoomMemberDetailActivity;
import com.syvitia.android.fenbevo.ui.sns.comment.MomentCommentReplyActivity;
import com.syvitia.android.fenbevo.ui.moment.MomentLikeActivity;
import com.syvitia.android.fenbevo.ui.union.UnionMemberDetailActivity;
import com.syvitia.android.fenbevo.ui.widget.ClickPreventableTextView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentCommentMine;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.sns.model.CommentPicBean;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;
import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;

import java.util.ArrayList;

import app.compat.RtlCompat;
import app.parse.util.ToastUtil;
import app.view.adapter.BaseListAdapter;
import app.ui.util.EmojiUtils;
import app.ui.util.ViewUtils;
import app.chat.link.ProfileLinkSpan;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import album.media.GroupAvatarLoader;
import album.media.MomentTextUtils;
import album.media.TimeFormatUtil;
import app.resources.strings.CoreProvider;
import app.contact.helper.ContactHelper;
import app.sns.SnsDataCache;
import app.chat.room.MomentUtils;
import app.imageshow.glide.ViewTags;
import app.skin3.SkinManager;

public class MomentCommentAdapter2 extends BaseListAdapter<MomentCommentMine> implements View.OnClickListener {
    /**
     * Suffixes appended to a pcClientId, or to the moment-id key used for referenced moments, to
     * form the translationCache keys for moment, comment and reply text.
     */
    public final String momentContentKey = "_moment_content";
    public final String commentContentKey = "_comment_content";
    public final String replyContentKey = "_reply_content";
    /**
     * Holds styled text keyed by client id plus suffix. Moment and reply text are read from here
     * before being rebuilt. Entries leave only through remove.
     */
    public SnsDataCache translationCache = new SnsDataCache();
    public long groupId;
    public String clientId;
    public AccountInfo accountInfo;
    /**
     * Rows whose position is below this value show the "new" icon. For example, a value of 2 marks
     * rows 0 and 1. It defaults to 0, which marks no row.
     */
    public int newMessageCount = 0;
    public String likeMeText;
    public String atMeInFeedText;
    public String atMeInCommentText;
    public String participateCommentText;
    public String participateLikeText;
    public String rewardsMeText;
    public String forwardText;
    public OnMomentCommentActionListener mListener;

    /**
     * Reads the current account once, and resolves the localized label strings once, here rather
     * than on every bind.
     */
    public MomentCommentAdapter2(Context context, long groupId, String clientId) {
        super(context);
        this.groupId = groupId;
        this.clientId = clientId;
        this.accountInfo = CoreProvider.getInstance().getCurrentAccount();
        likeMeText = context.getString(R.string.moments_txt_like_me);
        atMeInFeedText = context.getString(R.string.my_related_at_me_in_feed);
        atMeInCommentText = context.getString(R.string.my_related_at_me_in_comment);
        participateCommentText = context.getString(R.string.moments_activity_participation_comments_txt);
        participateLikeText = context.getString(R.string.moments_activity_participation_like_txt);
        rewardsMeText = context.getString(R.string.moments_txt_rewards_me);
        forwardText = context.getString(R.string.wenet_comment_txt_forward1);
    }

    @Override
    public ArrayList<MomentCommentMine> getItems() {
        return items;
    }

    public void setNewMessageCount(int newMessageCount) {
        this.newMessageCount = newMessageCount;
    }

    /**
     * Scans items in list order and returns the index of the first one whose getContent is
     * non-empty. Returns -1 when the list is empty or every item's content is empty.
     */
    public int findFirstNonEmptyContentIndex() {
        int count = getCount();
        for (int i = 0; i < count; i ++) {
            MomentCommentMine item = getItem(i);
            CharSequence text = item.getContent();
            if (!TextUtils.isEmpty(text)) {
                return i;
            }
        }
        return -1;
    }

    public boolean hasNonEmptyContent() {
        int index = findFirstNonEmptyContentIndex();
        return index != -1;
    }

    @Override
    public int getCount() {
        // Counts the same list that getItems returns directly, so any change to that list changes
        // the count.
        return getItems().size();
    }

    @Override
    public int getViewTypeCount() {
        // Must match the range of getItemViewType (0 and 1) and the cases in createView, or the
        // ListView could recycle a view of the wrong layout.
        return 2;
    }

    @Override
    public int getItemViewType(int index) {
        // Type 1 selects the with-reply layout. Any item with empty reply content gets type 0.
        MomentCommentMine item = getItem(index);
        CharSequence replyContent = item.getReplyContent();
        if (!TextUtils.isEmpty(replyContent)){
            return 1;
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        View view;
        ViewHolder holder;
        // The ListView only hands back a convertView that was built for the same view type, so a
        // reused view already has the right layout.
        if (convertView == null) {
            view = createView(type, parent);
        } else {
            view = convertView;
        }

        // createView always tags the root view with its holder, so this lookup finds one for both
        // new and recycled views.
        holder = (ViewHolder) ViewTags.getDefaultTag(view);
        MomentCommentMine item = getItem(position);
        // Items of type -1 skip all binding and get the view back as it is.
        if (item.getType().intValue() != -1) {

            // INVISIBLE rather than GONE keeps the icon's space, so rows stay aligned whether or
            // not they are new.
            if (position < newMessageCount) {
                holder.newIconView.setVisibility(View.VISIBLE);
            } else {
                holder.newIconView.setVisibility(View.INVISIBLE);
            }
            // Dereferenced below without a check, so every bound item needs a non-null
            // sourceMoment.
            Moment sourceMoment = item.sourceMoment;

            // Only type 2 shows the reply button; every other type hides it.
            if(item.getType()==4){
                holder.newReplyText.setVisibility(View.GONE);
            }else if(item.getType()==2){
                holder.newReplyText.setVisibility(View.VISIBLE);
            }else{
                holder.newReplyText.setVisibility(View.GONE);
            }

            // The position tags let onClick map a tapped child back to its item. The avatar's tag
            // is set through setMyTag to match the getMyTag read that onClick uses for
            // GlideImageView instances.
            ViewTags.setDefaultTag(holder.contentText, position);
            ViewTags.setDefaultTag(ViewHolder.getOriginalMomentView(holder), position);
            holder.avatarView.setMyTag(position);
            ViewTags.setDefaultTag(holder.usernameView, position);
            ViewTags.setDefaultTag(holder.newReplyText, position);
            holder.contentText.setOnClickListener(this);
            ViewHolder.getOriginalMomentView(holder).setOnClickListener(this);
            holder.avatarView.setOnClickListener(this);
            holder.usernameView.setOnClickListener(this);
            holder.newReplyText.setOnClickListener(this);
            // 头像
            String digestUtf8Str = bindAvatar(holder, item, item.getUserName());

            holder.usernameView.setNickName(item.showNickName, digestUtf8Str);
            // 消息显示时间
            holder.timeText.setText(TimeFormatUtil.formatRelativeDate(((long) item.getTimestamp()) * 1000, mContext));

            // A non-empty nickname is styled at nickText's own text size. An empty one is set as
            // is, which clears the text a recycled row had.
            if (!TextUtils.isEmpty(sourceMoment.showNickName)) {
                SpannableStringBuilder builder = EmojiUtils.buildOfficeSpannable(mContext,
                        sourceMoment.showNickName, 0, (int) holder.nickText.getTextSize());
                holder.nickText.setText(builder);
            } else {
                holder.nickText.setText(sourceMoment.showNickName);
            }

            ImageShow imageShow = ImageShow.getInstance();
            // The item's own moment URL is preferred for the thumbnail, and isCanViewFlag picks
            // between displayViewable and display. With no URL, the source moment's head image is
            // shown instead.
            if (!TextUtils.isEmpty(item.getMomentUrl())) {
                if (sourceMoment.isCanViewFlag()) {
                    imageShow.displayViewable(mContext, item.getMomentUrl(),
                            holder.momentImageView,
                            SkinManager.getPlaceholder(mContext));
                } else {
                    imageShow.display(mContext, item.getMomentUrl(),
                            holder.momentImageView, SkinManager.getPlaceholder(mContext));
                }
            } else {
                imageShow.display(mContext, sourceMoment.showHeadImgUrl, holder.momentImageView, SkinManager.getPlaceholder(mContext));
            }

            String pcClientId = item.getPcClientId();
            // The source moment's text is keyed by the item's pcClientId, so after the first bind
            // it comes straight from the cache.
            CharSequence momentContent = buildMomentText((int) holder.momentContentText.getTextSize(), item, sourceMoment, pcClientId);
            holder.momentContentText.setText(momentContent);
            // Gravity is forced to top-left only for left-to-right layouts. Right-to-left layouts
            // keep the gravity from the layout.
            if (!RtlCompat.isRtlLayout()) {
                holder.momentContentText.setGravity(Gravity.TOP | Gravity.LEFT);
                holder.contentText.setGravity(Gravity.TOP | Gravity.LEFT);
            }

            CharSequence replyContent = item.getReplyContent();
            // replyText is null when the inflated layout has no tv_reply_content view, since
            // findViewById returns null for a missing id.
            if (holder.replyText != null) {
                if (!TextUtils.isEmpty(replyContent)) {
                    holder.replyText.setVisibility(View.VISIBLE);
                    int textSize = (int)holder.replyText.getTextSize();
                    holder.replyText.setText(buildReplyText(item, sourceMoment, textSize));
                } else {
                    holder.replyText.setVisibility(View.GONE);
                }
                if (!RtlCompat.isRtlLayout()) {
                    holder.replyText.setGravity(Gravity.TOP | Gravity.LEFT);
                }
            }


            // 清空多条合并信息 的提示
            holder.mergeCountText.setVisibility(View.GONE);
            // Both merge labels are reset first so that a recycled row never keeps a count from
            // its previous item. Only the cases below turn them back on.
            holder.mergeUserCountText.setVisibility(View.GONE);
            // Binds the comment content and the translation spinner before the merge counts, using
            // the same holder.
            bindContent(item, holder);
            // Type 1 shows the count only when it is positive. Type 7 always shows it and falls
            // back to "+1" when iMergeCount is 0 or less. Types 2, 4, 6 and all unlisted types
            // show neither label.
            switch (item.getType()) {
                case 1:
                    if (item.iMergeCount > 0) {
                        holder.mergeCountText.setVisibility(View.VISIBLE);
                        holder.mergeCountText.setText("+" + item.iMergeCount);
                    }
                    // The user-count label shows only those beyond the first two. For example,
                    // iMergeUserCount 5 formats the string with "3".
                    if (item.iMergeUserCount > 2) {
                        holder.mergeUserCountText.setVisibility(View.VISIBLE);
                        holder.mergeUserCountText.setText(mContext.getString(R.string.posts_newmessage_txt_integration, "", String.valueOf(item.iMergeUserCount - 2)));
                    }
                    break;
                case 2:
                case 4:
                case 6:
                    break;
                case 7:
                    holder.mergeCountText.setVisibility(View.VISIBLE);
                    if (item.iMergeCount > 0)
                        holder.mergeCountText.setText("+" + item.iMergeCount);
                    else
                        holder.mergeCountText.setText("+1");
                    if (item.iMergeUserCount > 2) {
                        holder.mergeUserCountText.setVisibility(View.VISIBLE);
                        holder.mergeUserCountText.setText(mContext.getString(R.string.posts_newmessage_txt_integration, "", String.valueOf(item.iMergeUserCount - 2)));
                    }
                    break;
            }

            if (!TextUtils.isEmpty(sourceMoment.unionName)) {
                holder.groupNameText.setVisibility(View.GONE);
            } else {
                holder.groupNameText.setVisibility(View.GONE);
            }
        }
        return view;
    }

    /**
     * Serves every clickable child of every row. It works out which child was tapped from the view
     * id, and which row from the position tag stored in getView.
     */
    @Override
    public void onClick(View v) {
        MomentCommentMine item;
        int id = v.getId();
        // GlideImageView children carry their position through setMyTag, and every other child
        // through the default tag, so each kind must be read back the same way.
        if (v instanceof GlideImageView) {
            item = getItem((Integer) ((GlideImageView) v).getMyTag());
        } else {
            item = getItem((Integer) ViewTags.getDefaultTag(v));
        }
        UnionInfo unionInfo = null;
        // With groupId 0, the item's union must be found locally. If it isn't, a toast is shown
        // and the tap is dropped, whatever child was tapped.
        if (groupId == 0) {
            unionInfo = MomentUtils.findUnion(item.getUnionId());
            if(unionInfo == null){
                ToastUtil.showResShort(R.string.moments_notgroupmember_txt_msg);
                return;
            }
        }
        switch (id) {
            case R.id.iv_avatar:
            case R.id.tv_username:
                UserInfo user = item.getUserInfo(accountInfo);

                // src is -1 when the resolved user has a small head image URL and 1 otherwise. It
                // is passed as the last argument when opening a profile.
                int src;
                if (user != null && !TextUtils.isEmpty(user.getPcSmallHeadImgUrl())) {
                    src = -1;
                } else {
                    src = 1;
                }

                // A merged item with more than one user opens MomentLikeActivity instead of a
                // profile. A merged item with one user follows the same routing as an unmerged
                // item.
                if (item.isMerge == true) {
                    if (item.iMergeUserCount > 1)
                        MomentLikeActivity.start((Activity) mContext, item.getMomentId(), 14, item.getUnionId(), 2);
                    else {
                        if (groupId == 0) {
                            if(unionInfo!=null){
                                // Inside a union, members open the game-room member screen or the
                                // union member screen depending on isGameRoom. Non-members open
                                // the plain profile.
                                boolean isUnionMember = MomentUtils.isUnionMember(unionInfo, item.getUserName());
                                if (isUnionMember) {
                                    // 普通大组查看
                                    if(unionInfo.isGameRoom){
                                        // 游戏房间
                                        GameRoomMemberDetailActivity.launchWithUserName(mContext, item.getUserName(), unionInfo.getUnionId());
                                    }else {
                                        UnionMemberDetailActivity.start(mContext, item.getUserName(), unionInfo.getUnionId());
                                    }
                                } else {
                                    ProfileRouter.openProfileForResult((Activity) mContext, item.getUserName(), 125, "", src);
                                }
                            }

                        } else {
                            ProfileRouter.openProfileForResult((Activity) mContext, item.getUserName(), 125, "", src);
                        }
                    }
                } else {
                    if (groupId == 0){
                        if(unionInfo!=null){
                            boolean isUnionMember = MomentUtils.isUnionMember(unionInfo, item.getUserName());
                            if (isUnionMember) {
                                // 普通大组查看
                                if(unionInfo.isGameRoom){
                                    // 游戏房间
                                    GameRoomMemberDetailActivity.launchWithUserName(mContext, item.getUserName(), unionInfo.getUnionId());
                                }else {
                                    UnionMemberDetailActivity.start(mContext, item.getUserName(), unionInfo.getUnionId());
                                }
                            } else {
                                ProfileRouter.openProfileForResult((Activity) mContext, item.getUserName(), 125, "", src);
                            }
                        }
                    }
                    else
                        ProfileRouter.openProfileForResult((Activity) mContext, item.getUserName(), 125, "", src);
                }
                break;
            case R.id.groupname_txt:
                // The group-name tap is forwarded only when a listener has been set.
                if (mListener != null) {
                    mListener.onGroupNameClick(item);
                }
                break;
            case R.id.rl_original_moment:
                mListener.onOriginalMomentClick(item);
                break;
            case R.id.txt_new_message_reply://回复
                // 获取回复的用户
                String toUsername = null;
                // The reply is addressed to the source moment's author. toUsername stays null when
                // the item has no source moment.
                Moment sourceMoment = item.sourceMoment;
                if (sourceMoment != null) {
                    toUsername = sourceMoment.getUserName();
                }
                long CommentId = item.getCommentId();
                MomentCommentReplyActivity.startForResult((Activity) mContext, (int)groupId, item.getMomentId(), CommentId, 3, item.getUserName(), item.getNickName(),
                        toUsername, 200);
                break;
        }
    }

    /**
     * The three cache groups are removed while the item can still be read, because the keys are
     * built from its pcClientId. super.remove runs last.
     */
    @Override
    public void remove(int position) {
        MomentCommentMine item = getItem(position);
        translationCache.removeGroup(item.getPcClientId()+momentContentKey);
        translationCache.removeGroup(item.getPcClientId()+replyContentKey);
        translationCache.removeGroup(item.getPcClientId()+commentContentKey);
        super.remove(position);
    }

    /**
     * Type 1 inflates the with-reply layout. Type 0 and any other value inflate the plain layout.
     */
    public final View createView(int type, ViewGroup parent) {
        View view;
        switch (type) {
            case 0:
                view = inflater.inflate(R.layout.item_moment_message, parent, false);
                break;
            case 1:
                view = inflater.inflate(R.layout.item_moment_messge_with_reply, parent, false);
                break;
            default:
                view = inflater.inflate(R.layout.item_moment_message, parent, false);
                break;
        }
        ViewHolder holder = new ViewHolder();
        holder.newIconView = (GlideImageView) view.findViewById(R.id.iv_new);
        holder.avatarView = (AvatarImageView) view.findViewById(R.id.iv_avatar);
        holder.usernameView = (OfficeTextView) view.findViewById(R.id.tv_username);
        holder.contentText = (ClickPreventableTextView) view.findViewById(R.id.tv_content);
        holder.timeText = (TextView) view.findViewById(R.id.tv_time);
        holder.momentContentText = (TextView) view.findViewById(R.id.tv_moment_content);
        holder.momentImageView = (AvatarImageView) view.findViewById(R.id.iv_img);
        holder.mergeCountText = (TextView) view.findViewById(R.id.tv_comment_count);
        holder.mergeUserCountText = (TextView) view.findViewById(R.id.tv_comment_user_count);
        holder.replyText = (TextView) view.findViewById(R.id.tv_reply_content);
        holder.nickText = (TextView) view.findViewById(R.id.tv_moment_user);
        holder.translateLayout = view.findViewById(R.id.ll_translate);
        holder.translateImage = (GlideImageView) view.findViewById(R.id.iv_translate_anim);
        // Requires the translate image's drawable to be an AnimationDrawable or null, because of
        // the cast. bindTranslationState retries this lookup if it yields null.
        holder.translateAnimation = (AnimationDrawable) holder.translateImage.getDrawable();
        ViewHolder.setOriginalMomentView(holder, view.findViewById(R.id.rl_original_moment));
        holder.groupNameText = (TextView) view.findViewById(R.id.groupname_txt);
        holder.newReplyText = (TextView) view.findViewById(R.id.txt_new_message_reply);

        // Gives the original-moment area a pressed background, since it is clickable.
        ViewUtils.applyPressedBackground(ViewHolder.getOriginalMomentView(holder));
        // getView reads the holder back from this tag, so it must be set before the view is
        // returned.
        ViewTags.setDefaultTag(view, holder);
        return view;
    }


    /**
     * Content comes from the translation when one is shown, from the referenced moment for type 6,
     * and from the comment otherwise. While a translation is running the original text is shown.
     */
    public final void bindContent(MomentCommentMine item, ViewHolder holder) {
        // 评论和回复
        String content;
        CharSequence momentContentText;

        if (item == null) {
            content = item.getContent();
        } else {
            // bindTranslationState is the left operand, so it runs for every item and updates the
            // spinner even when no translation is shown. The translation is used only when no
            // translation is running and isTranslationShow is true.
            if (!bindTranslationState(item, holder) && item.isTranslationShow()) {
                content = item.getTranslation();
            }else{
                if (item.getType() != 6) {
                    content = item.getContent();
                }else{
                    content = item.getReferMomentContent();
                }
            }
        }

        // 显示评论
        if (!TextUtils.isEmpty(content)) {
            holder.contentText.setVisibility(View.VISIBLE);
            // LinkMovementMethod makes the mention, URL and photo link spans built in
            // bindCommentText respond to taps.
            holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
            bindCommentText(holder.contentText, item, content);
        } else if (item.getType() != 6) {
            // 在非引用消息时，如果content为空，需要隐藏评论框
            holder.contentText.setVisibility(View.GONE);
        } else {
            // For type 6 with empty content, the referenced moment's text is built and cached
            // under its moment id plus "6". That key is separate from the pcClientId key used for
            // the source moment. The text is sized with momentContentText's text size.
            Moment moment = item.referMoment;
            if (moment != null) {
                String clientId = moment.getMomentId() + "6";
                momentContentText = buildMomentText((int) holder.momentContentText.getTextSize(), item, moment, clientId);
                holder.contentText.setVisibility(View.VISIBLE);
                holder.contentText.setText(momentContentText);
            }else{
                holder.contentText.setVisibility(View.GONE);
                holder.contentText.setText("");
            }
        }
    }

    /**
     * Returns true while a translation is running: the spinner animation is shown and the caller
     * binds the original content. Otherwise the spinner is hidden and its animation stopped.
     */
    public final boolean bindTranslationState(MomentCommentMine item, ViewHolder holder) {
        // 翻译进行中，显示转圈,一条评论显示转圈
        if (item.isTranslationIng()) {
            holder.translateLayout.setVisibility(View.VISIBLE);
            holder.translateImage.setVisibility(View.VISIBLE);
            // Picks up the drawable again in case it was missing when the row was created.
            if (holder.translateAnimation == null){
                holder.translateAnimation = (AnimationDrawable) holder.translateImage.getDrawable();
            }
            // translateAnimation stays null when the image has no drawable, so the start call is
            // skipped.
            if (holder.translateAnimation != null) {
                holder.translateAnimation.start();
            }
            return true;
        } else {
            holder.translateLayout.setVisibility(View.GONE);
            // The animation is stopped as well as hidden, so a recycled row does not keep
            // animating out of sight.
            if(holder.translateAnimation!=null) {
                holder.translateAnimation.stop();
            }
            holder.translateImage.setVisibility(View.GONE);
        }
        return false;
    }

    /**
     * Returns the name to show next to the avatar. It is the parameter unchanged unless a UserInfo
     * is found, in which case it is that user's name. Both the single-user merged path and the
     * unmerged path try UserInfo, then pcImgHead, then clear the avatar with setAvatarUser(null).
     */
    public final String bindAvatar(ViewHolder holder, MomentCommentMine item, String digestUtf8Str) {
        // 头像
        if (item.isMerge == true) {
            if (item.iMergeUserCount > 1) {
                // A non-empty showHeadImgUrl that does not start with "http" goes to
                // loadAvatarToView together with the merged URLs. An empty URL, or one such as
                // "http…", loads the group avatar by mergeAvatarKey instead.
                boolean diffrentUrl = !TextUtils.isEmpty(item.showHeadImgUrl) && !item.showHeadImgUrl.startsWith("http");
                if (diffrentUrl)
                    GroupAvatarLoader.loadAvatarToView(holder.avatarView, item.showHeadImgUrl, item.mergeAvatarUrls);
                else {
                    GroupAvatarLoader.loadAvatarForKey(
                            holder.avatarView, item.mergeAvatarKey, item.mergeAvatarUrls);
                }
            } else {
                UserInfo userInfo = item.getUserInfo(accountInfo);
                if (userInfo != null) {
                    digestUtf8Str = userInfo.getUserName();
                    holder.avatarView.showAvatar(userInfo.getUserName(), userInfo.getSex(), item.showHeadImgUrl);
                } else if (!TextUtils.isEmpty(item.getPcImgHead())) {
                    holder.avatarView.showAvatar(item.getUserName(), 3, item.getPcImgHead());
                } else {
                    holder.avatarView.setAvatarUser(null);
                }
            }
        } else {
            UserInfo userInfo = item.getUserInfo(accountInfo);
            if (userInfo != null) {
                digestUtf8Str = userInfo.getUserName();
                holder.avatarView.showAvatar(userInfo.getUserName(), userInfo.getSex(), item.showHeadImgUrl);
            } else if (!TextUtils.isEmpty(item.getPcImgHead())) {
                holder.avatarView.showAvatar(item.getUserName(), 3, item.getPcImgHead());
            } else {
                holder.avatarView.setAvatarUser(null);
            }
        }
        return digestUtf8Str;
    }

    /**
     * Builds the text in three steps: mentions first, then emoji on the mention text, then URL
     * links. A photo link span is appended when the item carries comment image JSON. The result is
     * set on the view and cached under pcClientId plus commentContentKey.
     */
    public final void bindCommentText(TextView commentTextView, MomentCommentMine iteam, String content) {
        String digestUtf8Str = iteam.getPcClientId() + commentContentKey;
        CharSequence commentText;
        translationCache.getText(digestUtf8Str);

        // Returns without touching the view for empty content. bindContent only calls this with
        // non-empty content.
        if (TextUtils.isEmpty(content)){
            return;
        }

        ContactHelper.passThrough(content);

        // Mentions and emoji are sized to the comment view's own text size, so they line up with
        // the surrounding text.
        int commentSize = (int) commentTextView.getTextSize();
        // 评论中显示@信息
        CharSequence mentionText = MomentTextUtils.applyMentions(mContext, content,
                iteam.atUsers,iteam.atNickNames, iteam.atMemberList,commentSize);
        // 评论内容应用emoji
        Spannable emojiText = EmojiUtils.applyEmojiToText(mContext, mentionText, commentSize);
        commentText = MomentTextUtils.linkifyUrls(mContext, emojiText, "");
        // 是图片类型
        if (!TextUtils.isEmpty(iteam.getPcCommentImgJson())) {
            // If the image JSON fails to parse, the failure is logged and the comment shows
            // without its photo link.
            try {
                CommentPicBean commentPic = CoreProvider.getInstance().getSnsModule().parseCommentPicJson(iteam.getPcCommentImgJson());
                commentText = MomentTextUtils.appendLinkSpan(mContext, commentPic.thumburl, commentPic.url, commentText,
                        mContext.getResources().getString(R.string.dynamic_message_txt_photos));
            } catch (Exception e) {
                Log.w("MomentCommentAdapter2", "comment image data not shown", e);
            }
        }

        commentTextView.setText(commentText);
        // Caches the text the view holds after setText, under the same key that remove clears.
        translationCache.putText(commentTextView.getText(), digestUtf8Str);
    }

    /**
     * Returns the cached reply when there is one. Otherwise it builds the reply and caches it, so
     * later changes to the reply content only show once remove has cleared the key. momentInfo
     * must be non-null when a nickname prefix is built, because it supplies the union id.
     */
    public final CharSequence buildReplyText(MomentCommentMine item, Moment momentInfo, int textSize) {
        String digestUtf8Str = item.getPcClientId() + replyContentKey;
        CharSequence replyText;

        if ((replyText = translationCache.getText(digestUtf8Str)) != null)
            return replyText;

        String atContent = item.getReplyContent();
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // The "nickname: " prefix is added only when the reply nickname is non-empty and the item
        // is not type 4. For example, nickname "Ann" and reply "hi" give "Ann: hi", with "Ann"
        // linked to that user's profile.
        if (!TextUtils.isEmpty(item.getReplyNickName())&& item.getType() != 4) {

            // 昵称
            SpannableStringBuilder nickSp = EmojiUtils.buildOfficeSpannable(mContext, item.getReplyNickName(), 0, textSize);
            if(nickSp!=null) {
                // 昵称添加超链接
                nickSp.setSpan(new ProfileLinkSpan(item.getReplyUserName(), mContext, 1,
                                nickSp.toString(), momentInfo.getUnionIdByLong()),
                        0, nickSp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                ssb.append(nickSp);
                ssb.append(": ");
            }

        }
        // Mentions are applied before emoji, the same order as in bindCommentText.
        CharSequence content = MomentTextUtils.applyMentions(mContext, atContent, item.atUsers,item.atNickNames, item.atMemberList,textSize);

        content = EmojiUtils.applyEmojiToText(mContext, content, textSize);
        ssb.append(content);

        translationCache.putText(ssb, digestUtf8Str);
        return ssb;
    }

    /**
     * Caches under clientId plus momentContentKey. Moment tags, however, are applied with the
     * adapter's own clientId field. Type-13 moments hold HTML, so their content is parsed first.
     */
    public final CharSequence buildMomentText(int momentSize, MomentCommentMine moment, Moment momentInfo,
                                         String clientId) {
        CharSequence momentText;
        String digestUtf8Str = clientId + momentContentKey;

        if ((momentText = translationCache.getText(digestUtf8Str)) == null) {
            // 动态的内容
            CharSequence momentContent = null;
            if(momentInfo.getType() == 13){
                if(!TextUtils.isEmpty(momentInfo.getContent())){
                    momentContent = Html.fromHtml(momentInfo.getContent());
                }
            } else {
                momentContent = momentInfo.getContent();
            }
            if (!TextUtils.isEmpty(momentContent)) {
                // 替换内容中的网址
                String url = momentInfo.getHtmlUrl();
                // The moment's HTML URL is removed from the text. For example, content that equals
                // the URL becomes empty, and the text then falls back to the HTML title and then
                // to the URL itself.
                if (!TextUtils.isEmpty(url)) {
                    momentContent = momentContent.toString().replace(url, "");
                }

                if (!TextUtils.isEmpty(momentContent)) {
                    // 内容中的@信息
                    CharSequence atText = MomentTextUtils.applyMentions(mContext, momentContent,
                            momentInfo.atUserArr,momentInfo.atNickNameArr, momentInfo.atMemberList, momentSize);
                    // 内容中的emoji
                    Spannable emojiSpan = EmojiUtils.applyEmojiToText(mContext, atText, momentSize);
                    // 帖子id和标签id处理
                    momentText = MomentTextUtils.applyMomentTagsInRange(mContext, momentInfo,
                            emojiSpan == null ? momentContent : emojiSpan, this.clientId, 0, momentSize);
                } else if (!TextUtils.isEmpty(momentInfo.getHtmlTitle())) {
                    momentText = momentInfo.getHtmlTitle();
                } else if (!TextUtils.isEmpty(url)) {
                    momentText = url;
                }
            }
            // When no text was built, an item that is not type 6 and has a moment URL shows the
            // image label instead. A type-6 item never gets this label.
            if (moment.getType() != 6 && TextUtils.isEmpty(momentText) && !TextUtils.isEmpty(moment.getMomentUrl())) {
                // 提到我的消息是图片
                momentText = mContext.getString(R.string.recent_chat_msg_image);
            }
            // The result is stored even when it came from a fallback, so later binds with the same
            // key skip the rebuild.
            translationCache.putText(momentText, digestUtf8Str);
        }

        return momentText;
    }

    /**
     * Holds one row's child views, looked up once in createView. Fields whose view is missing from
     * the inflated layout are null.
     */
    public static class ViewHolder {
        public GlideImageView newIconView;
        public AvatarImageView avatarView;

        public OfficeTextView usernameView;

        public ClickPreventableTextView contentText;

        public TextView timeText;

        public TextView momentContentText;

        public AvatarImageView momentImageView;

        public TextView mergeCountText;

        public TextView mergeUserCountText;

        public TextView replyText;

        public View translateLayout;

        public GlideImageView translateImage;

        public AnimationDrawable translateAnimation;

        public View originalMomentView;

        public TextView nickText;

        public TextView groupNameText;

        public TextView newReplyText;

        public static View getOriginalMomentView(ViewHolder holder) {
            return holder.originalMomentView;
        }

        /**
         * Returns the view it was given, so the call can be chained.
         */
        public static View setOriginalMomentView(ViewHolder holder, View originalMomentView) {
            holder.originalMomentView = originalMomentView;
            return originalMomentView;
        }
    }

    public void setListener(OnMomentCommentActionListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Receives taps on the group name and on the original-moment area. The other taps are handled
     * inside the adapter.
     */
    public interface OnMomentCommentActionListener {
        void onGroupNameClick(MomentCommentMine item);

        void onOriginalMomentClick(MomentCommentMine item);


    }

}
