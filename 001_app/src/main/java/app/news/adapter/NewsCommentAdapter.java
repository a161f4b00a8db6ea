/*
 * Binds InformationComment items into RecyclerView rows showing author, time, content, likes,
 * points, an author label, up to three replies and an optional translation. Each holder gets
 * listener objects that read the holder's bound position back into this adapter's items and shared
 * fields: the reply target (replyUserName, replyNickName, selectedPosition), translateBeans and
 * mCallback. Long presses build list dialogs whose choices go to CommentMenuListener or
 * InfoMenuListener. Replies are shown through a nested NewsCommentReplyAdapter that bindComment
 * creates once per holder and refills on each bind.
 */
package app.news.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.news.model.TranslateBean;
import com.syvitia.android.im.core.model.InformationComment;
import com.syvitia.android.im.core.model.InformationReplyCommentInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.view.widget.AvatarImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import album.media.ChatTextHelper;
import app.resources.strings.CoreProvider;
import app.skin.core.SkinManager;
import app.translate.Translator;
import app.ui.dialog.DialogFactory;
import app.ui.dialog2.ItemListAdapter;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import app.ui.util.EmojiUtils;
import app.util.DisplayUtils;

public class NewsCommentAdapter extends BaseListAdapter<InformationComment, RecyclerView.ViewHolder> {

    /**
     * A 20 dp size in pixels, computed once when the class loads and passed to the emoji renderer
     * for comment text.
     */
    public static final int contentWidth = DisplayUtils.dpToPx (20);
    public String newsId;

    public String selfUserName;

    public long roomId;

    public long videoId;

    /**
     * Selects both which listeners a row gets and which reply screen MoreReplyClickListener opens.
     */
    public int sourceType;// 0.文章 1.录播

    public long infoType;
    public String sourceTag;//作者的userName，评论者与之相同时显示作者标签

    /**
     * Null is allowed; every listener that uses it checks for null first.
     */
    public CommentCallback mCallback;

    public LayoutInflater inflater;

    /**
     * The reply target is set by ReplyClickListener when a row is tapped and read back through the
     * getters; null means no target is chosen.
     */
    public String replyUserName;

    public String replyNickName;

    /**
     * -1 marks that no comment is selected as the reply target.
     */
    public int selectedPosition = -1;

    /**
     * Holds translation state keyed by getCommentKey(commentId). A bean whose showTranslate is
     * true makes bindPosition show its text and changes the long-press menu.
     */
    public HashMap<String,TranslateBean> translateBeans = new HashMap<>();

    /**
     * Created along with the adapter and given this adapter, so translation results can reach
     * translateBeans.
     */
    public Translator.TranslateListener translateCallback = new TranslateCallback(this);


    /**
     * Implemented by the hosting screen. Row listeners call onLikeClicked with the row position
     * and onCommentLongPressed after the menu opens.
     */
    public interface CommentCallback {
        void onLikeClicked(int position);

        void onCommentClicked(long commentId);

        void onReplyClicked(long commentId, long replyId);

        void onReplyLongPressed(long commentId, long replyId, long cate);

        void onCommentLongPressed();

        void onReplyListTapped();
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    /**
     * Resets all three reply-target fields together, so isReplyTargetMissing is true afterwards.
     */
    public void clearReplyTarget() {
        replyUserName = null;
        selectedPosition = -1;
        replyNickName = null;
    }

    public String getReplyNickName() {
        return replyNickName;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * The target counts as missing if either the user name or the position is unset. A nick name
     * alone does not matter.
     */
    public boolean isReplyTargetMissing() {
        return replyUserName == null || selectedPosition == -1;
    }

    /**
     * @param sourceTag 作者的userName
     * @param newsId  新闻Id
     */
    public NewsCommentAdapter(Context context,int sourceType, String newsId,long infoType,String sourceTag) {
        super(context);
        this.newsId = newsId;
        this.sourceType = sourceType;
        this.infoType = infoType;
        this.sourceTag = sourceTag;
        // mContext is set by the super constructor, so the inflater must be created after
        // super(context).
        inflater = LayoutInflater.from(mContext);
        // With no account info, selfUserName becomes "", so showCommentMenu can call equals on it
        // without a null check.
        AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
        if (accountInfo != null) {
            selfUserName =  accountInfo.getUserName();
        } else {
            selfUserName = "";
        }
    }

    public void setSourceTag(String sourceTag){
        this.sourceTag = sourceTag;
        // The author label depends on sourceTag in every row, so all rows are rebound.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_news_comment, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the single item_news_comment layout, so there is only one view type.
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is guarded because the adapter is typed on the general ViewHolder, though
        // onCreateViewHolder only ever makes CommentViewHolder.
        if (holder instanceof CommentViewHolder) {
            InformationComment comment = items.get(position);
            ((CommentViewHolder) holder).bindPosition(position, comment);
        }
    }

    /**
     * An inner class, because it reads the adapter's mContext, sourceType, infoType, sourceTag and
     * translateBeans.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        /**
         * The adapter position recorded at bind time. Every listener uses it to find its comment
         * or to report the tap.
         */
        public int position;

        public NewsCommentReplyAdapter replyAdapter;
        public LinearLayout replyContainer;
        public RecyclerView replyList;
        public TextView moreReplyText;
        public TextView contentText;
        public AvatarImageView iv_avatar;
        public TextView tv_name;
        public TextView hotText;
        public TextView authorText;
        public TextView likeCountText;
        public GlideImageView likeIcon;
        public TextView tv_time;
        public RelativeLayout backgroundLayout;
        public LinearLayout translateContainer;
        public TextView translateText;
        public RelativeLayout pointsLayout;
        public TextView pointsText;
        public GlideImageView likeAnimImage;

        public CommentViewHolder(View view) {
            super(view);
            backgroundLayout = view.findViewById(R.id.rl_bg);
            tv_time = view.findViewById(R.id.tv_time);
            replyContainer = view.findViewById(R.id.ll_reply);
            replyList = view.findViewById(R.id.rv_replys);
            moreReplyText = view.findViewById(R.id.tv_more);
            contentText = view.findViewById(R.id.tv_comment);
            iv_avatar = view.findViewById(R.id.iv_avatar);
            tv_name = view.findViewById(R.id.tv_name);
            hotText = view.findViewById(R.id.tv_hot);
            authorText = view.findViewById(R.id.tv_author);
            likeCountText = view.findViewById(R.id.tv_like);
            likeIcon = view.findViewById(R.id.iv_like);
            tv_time = view.findViewById(R.id.tv_time);
            translateContainer = (LinearLayout) view.findViewById(R.id.ll_translate);
            translateText = view.findViewById(R.id.tv_translate);
            likeAnimImage = view.findViewById(R.id.like_anim_img);
            pointsLayout = view.findViewById(R.id.rl_points);
            pointsText = view.findViewById(R.id.tv_points);

            // Each row gets its own vertical layout manager for its nested reply list.
            replyList.setLayoutManager(new LinearLayoutManager(mContext));
            // Listeners are attached only for non-article sources or articles with infoType 1.
            // Otherwise taps, long presses, likes and avatar clicks on the row do nothing.
            if( sourceType != 0 || infoType == 1 ) {
                likeCountText.setOnClickListener(new LikeClickListener(this,NewsCommentAdapter.this));
                moreReplyText.setOnClickListener(new MoreReplyClickListener(this,NewsCommentAdapter.this));
                view.setOnClickListener(new ReplyClickListener(this,NewsCommentAdapter.this));
                view.setOnLongClickListener(new CommentLongClickListener(this,NewsCommentAdapter.this));
                iv_avatar.setOnClickListener(new AvatarClickListener(this,NewsCommentAdapter.this));

            }
        }

        /**
         * Called from onBindViewHolder. It sets every view from the comment, in both branches, so
         * a recycled row keeps nothing from its previous item.
         */
        public void bindPosition(int position, InformationComment comment) {
            this.position = position;

            // Points show as "+N". For example, iAddPoints 5 shows "+5", and 0 or less hides the
            // badge.
            if (comment.iAddPoints > 0) {
                pointsLayout.setVisibility(View.VISIBLE);
                pointsText.setText("+");
                pointsText.append(String.valueOf(comment.iAddPoints));
            } else {
                pointsLayout.setVisibility(View.GONE);
                pointsText.setText("");
            }

            tv_time.setText( ChatTextHelper.formatTimeAgo(comment.iCreateTime, mContext,R.string.date_yesterday));

            // The author label shows only when sourceTag is non-empty and matches the commenter's
            // user name.
            if (!TextUtils.isEmpty(sourceTag) && sourceTag.equals(comment.pcUserName)) {
                authorText.setVisibility(View.VISIBLE);
            } else {
                authorText.setVisibility(View.GONE);
            }

            // Only a flag of exactly 1 shows the liked drawable here, while LikeClickListener
            // treats any nonzero flag as liked.
            if (1 == comment.iUserLikeFlag) {
                likeIcon.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.skin_ic_home_praise2));
            } else {
                likeIcon.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.skin_ic_home_praise));
            }

            // A comment with 100 or more likes gets the hot label, so 99 does not and 100 does.
            if (comment.iTotalLikeCount >= 100) {
                hotText.setVisibility(View.VISIBLE);
            } else {
                hotText.setVisibility(View.GONE);
            }

            contentText.setText(EmojiUtils.applyEmojiToText(mContext, comment.pcContent, contentWidth));
            iv_avatar.setIdentity(comment.iIdentityFlag);
            iv_avatar.loadAvatar(comment.pcUserName, comment.pcSmallHeadImg);
            // A like count of zero shows as empty text rather than "0".
            if (comment.iTotalLikeCount > 0) {
                likeCountText.setText(String.valueOf(comment.iTotalLikeCount));
            } else {
                likeCountText.setText("");

            }
            tv_name.setText(comment.pcNickName);

            // Three cases. No replies hides the whole reply area. If iTotalReplyCount is no larger
            // than the loaded ptReplyList, the replies show without the more link. Otherwise the
            // more link shows too: for example, a total of 8 with 3 loaded shows three replies and
            // the link.
            if (comment.iTotalReplyCount == 0) {
                moreReplyText.setVisibility(View.GONE);
                replyContainer.setVisibility(View.GONE);
            } else if (comment.iTotalReplyCount <= comment.ptReplyList.length) {
                replyContainer.setVisibility(View.VISIBLE);
                moreReplyText.setVisibility(View.GONE);
                bindComment(this, comment);
            } else {
                replyContainer.setVisibility(View.VISIBLE);
                moreReplyText.setVisibility(View.VISIBLE);
                bindComment(this, comment);
            }
            // The translation is looked up with the same key format that showCommentMenu uses.
            TranslateBean translateBean = translateBeans.get(NewsCommentAdapter.getCommentKey(comment.iCommentId));

            if (translateBean != null && translateBean.showTranslate) {
                translateContainer.setVisibility(View.VISIBLE);
                translateText.setText(translateBean.content);
            } else {
                translateContainer.setVisibility(View.GONE);
            }

        }
    }

    public void setCallback(CommentCallback callback) {
        mCallback = callback;
    }

    /**
     *  长按评论弹出的菜单
     */
    public void showCommentMenu(CommentViewHolder holder, InformationComment comment) {

        // The translate state decides whether the menu offers translate or the original text.
        TranslateBean bean = translateBeans.get(NewsCommentAdapter.getCommentKey(comment.iCommentId));

        final int[] ActivityMenuText;
        // Own comments get copy and delete; other users' comments get translate or original, copy
        // and report.
        if (selfUserName.equals(comment.pcUserName)) {// 当为自己的评论时
            if( bean != null && bean.showTranslate ) {
                ActivityMenuText = new int[]{R.string.moment_copy_translate_cancel_copy, R.string.moment_del_delete};
            } else {
                ActivityMenuText = new int[]{R.string.moment_copy_translate_cancel_copy, R.string.moment_del_delete};
            }
        } else {
            if( bean != null && bean.showTranslate ){
                ActivityMenuText = new int[]{R.string.message_chat_btn_txtoriginal, R.string.moment_copy_translate_cancel_copy, R.string.common_btn_report};
            } else {
                ActivityMenuText = new int[]{R.string.moment_copy_translate_cancel_translate, R.string.moment_copy_translate_cancel_copy, R.string.common_btn_report};
            }
        }

        // The resource ids are also passed to ItemListAdapter, next to the resolved strings, so
        // they stay index-aligned with the labels.
        String[] listItems = new String[ActivityMenuText.length];
        for (int i = 0; i < ActivityMenuText.length; i++) {
            listItems[i] = mContext.getString(ActivityMenuText[i]);
        }
        final ItemListAdapter listAdapter = new ItemListAdapter(mContext, listItems, ActivityMenuText);

        // CommentMenuListener receives the comment and the holder so it can act on the chosen
        // item.
        DialogFactory.createListDialog(mContext, null, listAdapter, new CommentMenuListener(NewsCommentAdapter.this,comment,holder)).show();

    }

    /**
     * isSelfComment picks delete for the user's own reply and report for anyone else's. Copy comes
     * first in both menus.
     */
    public final void showReplyMenu(final long iCommentId, final long iReplyId, String receiveName, boolean isSelfComment) {
        final int[] ActivityMenuText;
        if (isSelfComment) {
            ActivityMenuText = new int[]{R.string.moment_copy_translate_cancel_copy, R.string.moment_del_delete};
        } else {
            ActivityMenuText = new int[]{R.string.moment_copy_translate_cancel_copy,R.string.common_btn_report};
        }

        String[] listItems = new String[ActivityMenuText.length];
        for (int i = 0; i < ActivityMenuText.length; i++) {
            listItems[i] = mContext.getString(ActivityMenuText[i]);
        }
        final ItemListAdapter listAdapter = new ItemListAdapter(mContext, listItems, ActivityMenuText);

        DialogFactory.createListDialog(mContext, null, listAdapter, new InfoMenuListener(NewsCommentAdapter.this,receiveName,iCommentId,iReplyId)).show();

    }

    /**
     * Fills a holder's nested reply list. The reply adapter and its click listener are created
     * only on the first bind and then reused.
     */
    public final void bindComment( CommentViewHolder holder, InformationComment comment) {

        if (holder.replyAdapter == null) {
            NewsCommentReplyAdapter adapter = new NewsCommentReplyAdapter(mContext, sourceTag);
            adapter.setItemClickListener(new CommentItemListener(NewsCommentAdapter.this,adapter));
            holder.replyList.setAdapter(adapter);
            holder.replyAdapter = adapter;
        }
        // The outer position and comment id are stored on the reply adapter, so reply-level
        // listeners can tell which comment the reply belongs to.
        holder.replyAdapter.selectedPosition = holder.position;
        holder.replyAdapter.lastReplyId = comment.iCommentId;
        List<InformationReplyCommentInfo> replys = new ArrayList<>();

        // 最多显示三条回复
        for( int i = 0; i < comment.ptReplyList.length; i++ ) {
            replys.add( comment.ptReplyList[i]);
            // The loop stops after index 2, so at most three replies are shown. For example, five
            // loaded replies show only indices 0, 1 and 2.
            if( i == 2 ) {
                break;
            }
        }
        holder.replyAdapter.setUsername(sourceTag);
        holder.replyAdapter.setItems(replys);
    }

    /**
     * For example, comment id 42 gives "NEWS_COMMENT_42".
     */
    public static String getCommentKey(long commentId) {
        return "NEWS_COMMENT_" + commentId;
    }

    public CommentCallback getCallback() {
        return mCallback;
    }

    public int getSourceType() {
        return sourceType;
    }

    public long getInfoType() {
        return infoType;
    }

    public String getSelfUserName() {
        return selfUserName;
    }

    public HashMap<String, TranslateBean> getTranslateBeans() {
        return translateBeans;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public void setReplyNickName(String replyNickName) {
        this.replyNickName = replyNickName;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
