/*
 * Lists the replies to a comment and keeps three kinds of per-adapter state: the reply target
 * chosen by clicking a row, a translation cache keyed by reply id, and a callback used for
 * deletion. Each holder records its position in bind, and its click, long-click and avatar
 * listeners read it back to index items. A long click opens showActionMenu, whose choice is
 * handled by ReplyMenuItemListener. Translation results arrive through ReplyTranslateListener,
 * which updates the cached TranslateBean and refreshes its row. bind reads the cache to show or
 * hide the translated text.
 */
package app.news.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.news.model.TranslateBean;
import com.syvitia.android.im.core.model.InformationReplyCommentInfo;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.CommonComment1;

import java.util.HashMap;

import android.support.v4.content.ContextCompat;
import album.media.ChatTextHelper;
import app.chat.room.ConvertUtil;
import app.resources.strings.CoreProvider;
import app.skin.core.SkinManager;
import app.translate.Translator;
import app.ui.dialog.DialogFactory;
import app.ui.dialog2.ItemListAdapter;
import app.ui.helper.DrawableTinter;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import app.ui.util.EmojiUtils;
import app.util.DisplayUtils;

public class ReplyCommentAdapter extends BaseListAdapter<InformationReplyCommentInfo, RecyclerView.ViewHolder> {

    /**
     * Pixel size derived once from 20dp and passed as the size argument to the emoji helpers for
     * reply content.
     */
    private static final int spacing = DisplayUtils.dpToPx(20.0F);

    private LayoutInflater inflater;
    private ForegroundColorSpan nameColorSpan;
    /**
     * Reply target set when a row is clicked and cleared by clearReplyTo; isReplyToEmpty checks
     * only the user name.
     */
    private String replyToUserName;
    private String replyToNickName;
    /**
     * Maps buildReplyKey(id) to that reply's translation state. An entry is added on the first
     * translate request and is not removed by this adapter.
     */
    private HashMap<String, TranslateBean> translateCache = new HashMap<>();
    /**
     * Compared with each reply's pcUserName in bind to mark the viewer's own replies; an empty
     * value marks none.
     */
    private String selfUserName;
    private ReplyCallback mCallback;
    /**
     * Created once per adapter and passed to every translate request, so all results for this list
     * reach one listener, which finds the bean by key.
     */
    private Translator.TranslateListener translateListener = new ReplyTranslateListener(this);


    public ReplyCommentAdapter(Context context, String selfUserName) {
        super(context);
        this.selfUserName = selfUserName;
        inflater = LayoutInflater.from(mContext);
        nameColorSpan = new ForegroundColorSpan(SkinManager.getInstance().getColor(R.color.t3));
    }

    /**
     * Static helpers give the listener classes access to private state. Each Context accessor
     * returns the same mContext, and getItemClickListener and getItemClickCallback return the same
     * itemClickListener.
     */
    public static String getReplyKey(long replyId) {
        return buildReplyKey(replyId);
    }

    public static String setReplyToUserName(ReplyCommentAdapter adapter, String userName) {
        adapter.replyToUserName = userName;
        return userName;
    }

    public static String setReplyToNickName(ReplyCommentAdapter adapter, String nickName) {
        adapter.replyToNickName = nickName;
        return nickName;
    }

    public static Context getListContext(ReplyCommentAdapter adapter) {
        return adapter.mContext;
    }

    public static HashMap<String, TranslateBean> getTranslateCache(ReplyCommentAdapter adapter) {
        return adapter.translateCache;
    }

    public static Context getCopyContext(ReplyCommentAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getResourceContext(ReplyCommentAdapter adapter) {
        return adapter.mContext;
    }

    public static ReplyCallback getCallback(ReplyCommentAdapter adapter) {
        return adapter.mCallback;
    }

    public static Context getReportContext(ReplyCommentAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getReportDialogContext(ReplyCommentAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getDialogContext(ReplyCommentAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getResContext(ReplyCommentAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getStringContext(ReplyCommentAdapter adapter) {
        return adapter.mContext;
    }

    public static Translator.TranslateListener getTranslateListener(ReplyCommentAdapter adapter) {
        return adapter.translateListener;
    }

    public static Context getDateContext(ReplyCommentAdapter adapter) {
        return adapter.mContext;
    }

    public static BaseListAdapter.OnItemClickListener getItemClickListener(ReplyCommentAdapter adapter) {
        return adapter.itemClickListener;
    }

    public static BaseListAdapter.OnItemClickListener getItemClickCallback(ReplyCommentAdapter adapter) {
        return adapter.itemClickListener;
    }

    public static Context getTextContext(ReplyCommentAdapter adapter) {
        return adapter.mContext;
    }

    public static String getSelfUserName(ReplyCommentAdapter adapter) {
        return adapter.selfUserName;
    }

    public static Context getNameContext(ReplyCommentAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getYesterdayContext(ReplyCommentAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getContentContext(ReplyCommentAdapter adapter) {
        return adapter.mContext;
    }

    public static ForegroundColorSpan getNameColorSpan(ReplyCommentAdapter adapter) {
        return adapter.nameColorSpan;
    }

    public String getReplyToUserName() {
        return replyToUserName;
    }

    public String getReplyToNickName() {
        return replyToNickName;
    }

    public void clearReplyTo() {
        replyToUserName = null;
        replyToNickName = null;
    }

    /**
     * A target set with only a nickname still counts as empty, since only replyToUserName is
     * checked.
     */
    public boolean isReplyToEmpty() {
        return replyToUserName == null;
    }

    /**
     * The argument order is nickname first, then user name.
     */
    public void setReplyTo(String nickName, String userName) {
        replyToNickName = nickName;
        replyToUserName = userName;
    }

    public void setSelfUserName(String selfUserName) {
        this.selfUserName = selfUserName;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = inflater.inflate(R.layout.item_news_more_comment, parent, false);
        return new ReplyViewHolder(view);
    }

    public void setCallback(ReplyCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ReplyViewHolder) {
            InformationReplyCommentInfo comment = items.get(position);
            ((ReplyViewHolder) holder).bind(position, comment);
        }
    }

    class ReplyViewHolder extends RecyclerView.ViewHolder {
        CommonComment1 commentView;
        TextView contentView;
        LinearLayout translateLayout;
        TextView translateView;
        View emptyHeadView;
        LinearLayout commentLayout;
        View divider;
        private int position;

        ReplyViewHolder(View itemView) {
            super(itemView);
            contentView = (TextView) itemView.findViewById(R.id.tv_comment);
            translateLayout = (LinearLayout) itemView.findViewById(R.id.ll_reply_translate);
            translateView = (TextView) itemView.findViewById(R.id.tv_translate);
            divider = itemView.findViewById(R.id.divider);
            emptyHeadView = itemView.findViewById(R.id.view_empty_head);
            commentView = itemView.findViewById(R.id.cc_comment1);
            commentLayout = itemView.findViewById(R.id.ll_comment_layout);
            itemView.setOnClickListener(new ReplyItemClickListener(this, ReplyCommentAdapter.this));
            itemView.setOnLongClickListener(new ReplyItemLongClickListener(this, ReplyCommentAdapter.this));
            commentView.setICommonComment1(new ReplyCommentActionListener(this, ReplyCommentAdapter.this));
        }

        static int positionOf(ReplyViewHolder holder) {
            return holder.position;
        }

        public void bind(int position, InformationReplyCommentInfo comment) {
            // Saved first, so the listeners created in the constructor resolve the row that is
            // currently shown.
            this.position = position;
            String name = comment.pcNickName;

            boolean isMine = false;
            // With no self user name, no reply is treated as the viewer's own.
            if (!TextUtils.isEmpty(selfUserName)) {
                isMine = selfUserName.equals(comment.pcUserName);
            }
            SpannableStringBuilder nameSpan = EmojiUtils.buildOfficeSpannable(ReplyCommentAdapter.getNameContext(ReplyCommentAdapter.this), name, 0, DisplayUtils.dpToPx(12.0F));
            // Bit 0x01 of iIdentityFlag decides the last flag passed to bindComment.
            boolean isOffice = ConvertUtil.hasFlag(comment.iIdentityFlag, 0x01);
            commentView.bindComment(comment.pcHeadImg, nameSpan, comment.pcUserName, ChatTextHelper.formatTimeAgo(comment.iCreateTime, ReplyCommentAdapter.getYesterdayContext(ReplyCommentAdapter.this), R.string.date_yesterday), 0, false, false, isMine, isOffice);
            commentView.setLikeShow(false);

            // When the reply targets another user, the text becomes "@nickname: content" and the
            // span colors the @ plus the nickname. For example, nickname "Ann" and content "hi"
            // give "@Ann: hi", with the span over offsets 0 to 4, covering "@Ann". A reply aimed
            // at its own author, or with no target, shows the plain content.
            if (!TextUtils.isEmpty(comment.pcWithUsername) && !comment.pcWithUsername.equals(comment.pcUserName)) {
                String content = String.format("@%s: %s", comment.pcWithNickname, comment.pcContent);
                SpannableStringBuilder build = new SpannableStringBuilder(content);
                build.setSpan(nameColorSpan, 0, comment.pcWithNickname.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                EmojiUtils.applyEmojiWithSize(ReplyCommentAdapter.getListContext(ReplyCommentAdapter.this), build, spacing);
                contentView.setText(build);
            } else {
                contentView.setText(EmojiUtils.applyEmojiToText(ReplyCommentAdapter.getContentContext(ReplyCommentAdapter.this), comment.pcContent, spacing));
            }

            // Translated text shows only when a cached bean exists with showTranslate set. A
            // pending request shows the bean's waiting text until the result replaces it.
            TranslateBean bean = ReplyCommentAdapter.getTranslateCache(ReplyCommentAdapter.this).get(ReplyCommentAdapter.getReplyKey(comment.iReplyCommentId));
            if (bean != null && bean.showTranslate) {
                translateLayout.setVisibility(View.VISIBLE);
                translateView.setText(bean.content);
            } else {
                translateLayout.setVisibility(View.GONE);
            }

            if (position == 0) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.GONE);
            }

            emptyHeadView.setVisibility(View.GONE);
            // Only the first row shows the empty head view; it is reset to gone first because
            // holders are recycled.
            if (position == 0) {
                emptyHeadView.setVisibility(View.VISIBLE);
            }

            // With more than one reply, the first row gets the rounded-top background, the last
            // row gets the rounded-bottom one, and the rows in between get the plain c2 color. For
            // example, with three rows, positions 0, 2 and 1 get these in that order. A single row
            // gets no background from this code.
            if (ReplyCommentAdapter.this.getItemCount() > 1) {
                if (position == 0) {
                    DrawableTinter.setBackgroundCompat(commentLayout, ContextCompat.getDrawable(commentLayout.getContext(), R.drawable.skinning_comment_reply_round_up));
                } else if (position == ReplyCommentAdapter.this.getItemCount() - 1) {
                    DrawableTinter.setBackgroundCompat(commentLayout, ContextCompat.getDrawable(commentLayout.getContext(), R.drawable.skinning_comment_reply_round_down));
                } else {
                    DrawableTinter.setBackgroundCompat(commentLayout, ContextCompat.getDrawable(commentLayout.getContext(), R.color.c2));
                }
            }
        }
    }

    /**
     * Ownership is judged by the current account's user name. The owner gets copy and delete.
     * Others get translate or show original, depending on the cached showTranslate, followed by
     * copy and report.
     */
    public void showActionMenu(ReplyViewHolder holder, InformationReplyCommentInfo comment) {// 弹出操作菜单
        String[] titles;
        int[] nameId;
        TranslateBean bean = translateCache.get(ReplyCommentAdapter.getReplyKey(comment.iReplyCommentId));
        if (CoreProvider.getInstance().getCurrentAccount().getUserName().equals(comment.pcUserName)) {
            if (bean != null && bean.showTranslate) {
                nameId = new int[]{R.string.moment_copy_translate_cancel_copy, R.string.moment_del_delete};
            } else {
                nameId = new int[]{R.string.moment_copy_translate_cancel_copy, R.string.moment_del_delete};
            }
        } else {
            if (bean != null && bean.showTranslate) {
                nameId = new int[]{R.string.message_chat_btn_txtoriginal, R.string.moment_copy_translate_cancel_copy, R.string.common_btn_report};
            } else {
                nameId = new int[]{R.string.moment_copy_translate_cancel_translate, R.string.moment_copy_translate_cancel_copy, R.string.common_btn_report};
            }
        }
        // Titles are resolved from the same resource ids that are handed to ItemListAdapter.
        // ReplyMenuItemListener switches on the clicked item's id against these resource ids, so a
        // new menu entry needs a matching case there.
        titles = new String[nameId.length];
        for (int i = 0; i < nameId.length; i++) {
            titles[i] = mContext.getString(nameId[i]);
        }
        ItemListAdapter adapter = new ItemListAdapter(mContext, titles, nameId);
        DialogFactory.createListDialog(mContext, null, adapter, new ReplyMenuItemListener(this, comment, holder)).show();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 reports view type 1 and all other positions report 0; onCreateViewHolder
        // inflates the same layout for both.
        if (position == 0) {
            return 1;
        }
        return 0;
    }

    /**
     * Builds the prefix NEWS_REPLY_ followed by the id, so id 42 gives NEWS_REPLY_42. The same key
     * indexes the cache and serves as the Translator request key.
     */
    public static String buildReplyKey(long replyId) {
        return "NEWS_REPLY_" + replyId;
    }

    /**
     * The delete menu entry calls onReplyClick with the reply to remove.
     */
    public interface ReplyCallback {
        void onReplyClick(InformationReplyCommentInfo comment);

        void onReplyLongClick(InformationReplyCommentInfo comment, long position);

        /** The report menu's reason picked for a reply (ListItemClickListener). */
        void onReplyClicked(InformationReplyCommentInfo comment, int reportType);
    }
}
