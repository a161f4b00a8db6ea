/*
 * Shows the replies under a news comment in a RecyclerView, binding each one through
 * CommentViewHolder into a comment card with an optional @-prefix and translation. Translations
 * live in translateMap, keyed by reply id; binding and the long-press menu both read it, and
 * CommentTranslateListener fills it. ReplyClickListener stores the tapped reply's user and
 * nickname in replyUserName and replyNickName before forwarding the tap, so the getters report the
 * last tapped reply until clearReply or setReply changes them. ReplyLongClickListener opens
 * showMoreMenu, whose choices go to CommentMenuClickListener.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.news.model.TranslateBean;
import com.syvitia.android.im.core.model.AskReplyCommentInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.pelvobex.appres.view.CommonComment1;

import app.translate.Translator;
import album.media.ChatTextHelper;
import app.ui.util.EmojiUtils;
import app.util.DisplayUtils;
import app.chat.room.ConvertUtil;
import app.skin.core.SkinManager;
import app.resources.strings.CoreProvider;
import app.ui.dialog.DialogFactory;
import app.ui.dialog2.ItemListAdapter;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

import java.util.HashMap;

public class NewsReplyAdapter extends BaseListAdapter<AskReplyCommentInfo, RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * Pixel size of 20dp, passed to the emoji helpers when the reply text is rendered.
     */
    private static final int margin = DisplayUtils.dpToPx(20);
    private ForegroundColorSpan nameColorSpan;
    private String selfUserName;
    private String targetUserName;

    private ReplyCallback mCallback;

    /**
     * Keys come from getReplyKey, so a reply with id 42 is stored under NEWS_REPLY_42.
     */
    private HashMap<String, TranslateBean> translateMap = new HashMap<>();

    /** The translations of this adapter's replies, for its translate listener. */
    public static HashMap<String, TranslateBean> getTranslateMap(NewsReplyAdapter adapter) {
        return adapter.translateMap;
    }

    private Translator.TranslateListener translateListener = new CommentTranslateListener(this);

    /**
     * Package-private so that ReplyClickListener can write the tapped reply's author directly.
     */
    String replyNickName;
    String replyUserName;

    public NewsReplyAdapter(Context context, String selfUserName, String targetUserName) {
        super(context);
        this.selfUserName = selfUserName;
        this.inflater = LayoutInflater.from(mContext);
        this.targetUserName = targetUserName;
        this.nameColorSpan = new ForegroundColorSpan(SkinManager.getInstance().getColor(R.color.t3));
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public String getReplyNickName() {
        return replyNickName;
    }

    public void clearReply() {
        replyNickName = null;
        replyUserName = null;
    }

    public void setReply(String replyNickName, String replyUserName) {
        this.replyNickName = replyNickName;
        this.replyUserName = replyUserName;
    }

    public void setSelfUserName(String selfUserName) {
        this.selfUserName = selfUserName;
    }

    /**
     * Exposes the inherited item click listener to ReplyClickListener, which is a separate class.
     */
    static BaseListAdapter.OnItemClickListener getItemClickListener(NewsReplyAdapter adapter) {
        return adapter.itemClickListener;
    }

    /**
     * Two reply entry points: one takes an explicit comment id and one takes the reply alone.
     * setCallback stores the implementation in mCallback.
     */
    public interface ReplyCallback {
        void onReply(AskReplyCommentInfo commentInfo, long commentId);

        void onReply(AskReplyCommentInfo mData);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same layout into a CommentViewHolder.
        View headView = inflater.inflate(R.layout.item_news_more_comment, parent, false);
        return new CommentViewHolder(headView);
    }

    public void setCallback(ReplyCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CommentViewHolder) {
            AskReplyCommentInfo mData = items.get(position);
            ((CommentViewHolder) holder).bindData(position, mData);
        }
    }

    private static String getReplyKey(long commentId) {
        return "NEWS_REPLY_" + commentId;
    }


    public void showMoreMenu(final CommentViewHolder holder, final AskReplyCommentInfo commentInfo) {
        final AccountInfo selfUserInfo = CoreProvider.getInstance().getAccountInfo();
        // Without an account there is no way to tell one's own replies from others', so no menu is
        // shown.
        if(selfUserInfo == null) return;

        int[] ids;

        final TranslateBean bean = translateMap.get(getReplyKey(commentInfo.iReplyCommentId));
        // Own replies get copy and delete whether or not a translation is showing. Others' replies
        // get copy and report, plus show-original when a translation is visible or translate when
        // it is not.
        boolean isSelf = selfUserInfo.getUserName().equals(commentInfo.pcUserName);

        if (isSelf) {
            if (null != bean && bean.showTranslate) {
                ids = new int[]{
                        R.string.moment_copy_translate_cancel_copy,
                        R.string.moment_del_delete
                };
            } else {
                ids = new int[]{
                        R.string.moment_copy_translate_cancel_copy,
                        R.string.moment_del_delete
                };
            }
        } else {
            if (null != bean && bean.showTranslate) {
                ids = new int[]{
                        R.string.message_chat_btn_txtoriginal,
                        R.string.moment_copy_translate_cancel_copy,
                        R.string.common_btn_report,
                };
            } else {
                ids = new int[]{
                        R.string.moment_copy_translate_cancel_translate,
                        R.string.moment_copy_translate_cancel_copy,
                        R.string.common_btn_report,
                };
            }
        }

        // Labels are resolved in the same order as ids, so index i gives both the shown text and
        // the id passed back to the click listener.
        String[] arrays = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            arrays[i] = mContext.getString(ids[i]);
        }

        ItemListAdapter adapter = new ItemListAdapter(mContext, arrays, ids);
        DialogFactory.createListDialog(mContext, null, adapter, new CommentMenuClickListener(this, commentInfo, holder)).show();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 reports type 1 and all other positions report type 0, but both get the same
        // holder.
        if (position == 0) return 1;
        return 0;
    }


    /**
     * Holds one reply row. Its position field is written on each bind and read by the click and
     * long-click listeners to find the reply in the adapter's items.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {

        private TextView commentView, translateView;
        private LinearLayout translateLayout;
        int position;
        private View divider;
        private View emptyHeadView;

        private CommonComment1 commentCard;

        public CommentViewHolder(View itemView) {
            super(itemView);
            commentView = (TextView) itemView.findViewById(R.id.tv_comment);
            translateLayout = (LinearLayout) itemView.findViewById(R.id.ll_translate);
            translateView = (TextView) itemView.findViewById(R.id.tv_translate);
            divider = itemView.findViewById(R.id.divider);
            emptyHeadView = itemView.findViewById(R.id.view_empty_head);
            divider.setVisibility(View.GONE);
            commentCard = (CommonComment1) itemView.findViewById(R.id.cc_comment1);
            // The listeners are created once per holder and look the reply up by the holder's
            // current position when they fire, so they stay correct after rebinding.
            itemView.setOnClickListener(new ReplyClickListener(this,NewsReplyAdapter.this));
            itemView.setOnLongClickListener(new ReplyLongClickListener(this,NewsReplyAdapter.this));
            commentCard.setICommonComment1(new ReplyCommentActionListener(this,NewsReplyAdapter.this));
        }

        public void bindData(int position, AskReplyCommentInfo info) {
            this.position = position;

            // An empty selfUserName makes every reply count as someone else's.
            boolean isSelf = !TextUtils.isEmpty(selfUserName) && selfUserName.equals(info.pcUserName);

            SpannableStringBuilder nickBuilder = EmojiUtils.buildOfficeSpannable(mContext, info.pcNickName, 0, DisplayUtils.dpToPx(12));

            // Bit value 1 of iIdentityFlag marks the author as a leader on the card.
            boolean isLeader = ConvertUtil.hasFlag(info.iIdentityFlag, 1L);
            commentCard.bindComment(info.pcSmallHeadImg, nickBuilder, info.pcUserName, ChatTextHelper.formatTimeAgo(info.iCreateTime, mContext, R.string.date_yesterday), 0, false, false, isSelf, isLeader);
            commentCard.setLikeShow(false);

            // Plain text is used when no @-target is set, when the author replies to themself, or
            // when the target is targetUserName; otherwise the text gets an @nickname: prefix.
            if(TextUtils.isEmpty(info.pcWithUserName) || info.pcWithUserName.equals(info.pcUserName)||info.pcWithUserName.equals(targetUserName)) {
                commentView.setText(EmojiUtils.applyEmojiToText(mContext, info.tContent.pcContent, margin));
            } else {
                String showText = String.format("@%s: %s", info.pcWithNickName, info.tContent.pcContent);
                SpannableStringBuilder builder = new SpannableStringBuilder(showText);

                // The span covers the @ and the nickname but not the colon: for the nickname Ann,
                // the text @Ann: hi is coloured on its first four characters.
                builder.setSpan(nameColorSpan, 0, info.pcWithNickName.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                EmojiUtils.applyEmojiWithSize(mContext, builder, margin);
                commentView.setText(builder);
            }

            // Uses the same key as showMoreMenu, so the row and the menu agree on whether a
            // translation is showing.
            TranslateBean bean = translateMap.get(getReplyKey(info.iReplyCommentId));
            if(null != bean && bean.showTranslate) {
                translateLayout.setVisibility(View.VISIBLE);
                translateView.setText(bean.content);
            } else {
                translateLayout.setVisibility(View.GONE);
            }
            // Both branches set the visibility because holders are recycled and a reused row must
            // drop the state of its previous position.
            if (position == 0){
                divider.setVisibility(View.GONE);
            }else {
                divider.setVisibility(View.VISIBLE);
            }
            // Reset to gone first, then shown only for the first row, for the same recycling
            // reason.
            emptyHeadView.setVisibility(View.GONE);
            if (position == 0){
                emptyHeadView.setVisibility(View.VISIBLE);
            }
        }
    }
}
