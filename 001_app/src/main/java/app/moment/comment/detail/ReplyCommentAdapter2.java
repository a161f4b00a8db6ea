/*
 * Lists the replies to one comment as compact rows, each with name, time, reply text and an
 * optional translation line underneath. bind looks up the row's TranslateBean in translateMap by
 * buildReplyKey and shows tvTranslate only when showTranslate is set, so the original text in
 * tvComment is always drawn as well. showMenu builds a copy/delete menu or a translate/copy menu
 * and hands clicks to ReplyMenuItemClickListener. Row clicks, long clicks and name clicks go to
 * listener classes that are given the holder and the adapter. setOwnerInfo supplies the owner id
 * that decides when the @nickname prefix is dropped.
 */
package app.moment.comment.detail;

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

import app.resources.strings.CoreProvider;
import app.translate.Translator;
import app.ui.dialog.DialogFactory;
import app.ui.dialog2.ItemListAdapter;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import app.ui.util.EmojiUtils;
import app.util.DisplayUtils;
import album.media.ChatTextHelper;

import com.syvitia.android.fenbevo.ui.news.model.TranslateBean;
import com.syvitia.android.im.core.model.SnsReplyCommentInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.MomentComment;

import java.util.HashMap;
import java.util.Locale;

/**
 * items, mContext, itemClickListener and getContext are inherited from BaseListAdapter.
 */
public class ReplyCommentAdapter2 extends BaseListAdapter<SnsReplyCommentInfo,RecyclerView.ViewHolder> {

    public LayoutInflater inflater;

    public String selfUserName;
    public String ownerId;

    /**
     * 20dp in pixels, computed per instance and read through getEmojiSize for the reply text.
     */
    public int emojiSize = DisplayUtils.dpToPx(20.0F);
    public ForegroundColorSpan nickSpan;

    public int expandedPosition = -1;
    /** The id of the comment whose replies this adapter shows; set on each bind. */
    public long replyId;
    /**
     * Given at construction and exposed through getListener for the listener classes.
     */
    public CommentDetailAdapter.CommentActionListener mListener;

    /**
     * The comment whose replies are listed, given at construction and exposed through getComment.
     */
    public MomentComment comment;

    /**
     * Kept apart from MoreCommentAdapter's map even though both use the same key format, so a
     * translation made in one adapter is not seen by the other.
     */
    public HashMap<String, TranslateBean> translateMap = new HashMap<>();
    public Translator.TranslateListener translateCallback = new TranslateCallback(this);
    public long newsId;

    public ReplyCommentAdapter2(Context context,String selfUserName, CommentDetailAdapter.CommentActionListener listener, MomentComment comment) {
        super(context);
        this.selfUserName = selfUserName;
        this.mListener = listener;
        this.comment = comment;
        inflater = LayoutInflater.from(mContext);
        nickSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.news_reply_nick));
    }

    /**
     * Does not refresh; rows bound before this call keep their old author mark and @-prefix
     * decisions until they are rebound.
     */
    public void setOwnerInfo(String selfUserName, String ownerId) {
        this.selfUserName = selfUserName;
        this.ownerId = ownerId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A single layout serves every row, matching getItemViewType always returning 0.
        View view = inflater.inflate(R.layout.item_news_comment_reply, parent, false);
        return new ReplyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ReplyViewHolder) {
            final SnsReplyCommentInfo replyInfo =  items.get(position);
            ((ReplyViewHolder) holder).bind(position,replyInfo);
        }
    }

    /**
     * Unlike MoreCommentAdapter, this menu has no iIllegal check and no report entry. The user's
     * own reply gets copy then delete. Another user's reply gets "original" if a translation is
     * showing or "translate" if not, followed by copy.
     */
    public void showMenu(final ReplyViewHolder holder, final SnsReplyCommentInfo info) {
        AccountInfo account = CoreProvider.getInstance().getCurrentAccount();

        String[] menuItems;
        int[] menuIds;

        String key = buildReplyKey(info.iReplyCommentId);
        TranslateBean translateBean = translateMap.get(key);
        if (account.getUserName().equals(info.pcUserName)) {
            // Own
            if (translateBean != null && translateBean.showTranslate) {
                // Translated
                menuIds = new int[]{R.string.moment_copy_translate_cancel_copy, R.string.moment_del_delete};
            } else {
                menuIds = new int[]{R.string.moment_copy_translate_cancel_copy, R.string.moment_del_delete};
            }
        } else {
            // Other's
            if (translateBean != null && translateBean.showTranslate) {
                // Translated
                menuIds = new int[]{R.string.message_chat_btn_txtoriginal, R.string.moment_copy_translate_cancel_copy};
            } else {
                menuIds = new int[]{R.string.moment_copy_translate_cancel_translate, R.string.moment_copy_translate_cancel_copy};
            }
        }

        // Labels follow the order of menuIds, and both arrays go to ItemListAdapter together so
        // that each label stays paired with its id.
        menuItems = new String[menuIds.length];
        for (int i = 0; i < menuIds.length; i++) {
            menuItems[i] = mContext.getString(menuIds[i]);
        }

        ItemListAdapter adapter = new ItemListAdapter(mContext, menuItems, menuIds);
        DialogFactory.createListDialog(mContext, null, adapter,
                new ReplyMenuItemClickListener(this, info, holder)).show();
    }

    class ReplyViewHolder extends RecyclerView.ViewHolder
             {
        public TextView tvComment;
        public TextView tv_time;
        public TextView tv_name;
        public TextView tvAuthor;
        public LinearLayout llTranslate;
        public TextView tvTranslate;
        /**
         * Set on each bind so the click listeners, which hold this holder, act on the row it
         * currently shows.
         */
        public int position;

        public ReplyViewHolder(View itemView) {
            super(itemView);

            tvComment = itemView.findViewById(R.id.tv_comment);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_name = itemView.findViewById(R.id.tv_name);
            tvAuthor = itemView.findViewById(R.id.tv_author);
            llTranslate = itemView.findViewById(R.id.ll_translate);
            tvTranslate = itemView.findViewById(R.id.tv_translate);
            // The listeners are attached once per holder, not per bind, and read the holder's
            // state at click time.
            itemView.setOnClickListener(new TranslateViewClickListener(this, ReplyCommentAdapter2.this));
            itemView.setOnLongClickListener(new TranslateViewLongClickListener(this, ReplyCommentAdapter2.this));

            tv_name.setOnClickListener(new TranslateAuthorClickListener(this, ReplyCommentAdapter2.this));
        }

        /**
         * Sets every view on each bind, including hiding the translate line, so a recycled holder
         * keeps nothing from its previous reply.
         */
        public void bind(int position, SnsReplyCommentInfo info) {
            this.position = position;
            tv_time.setText(ChatTextHelper.formatTimeAgo(info.iCreateTime, getDateContext(ReplyCommentAdapter2.this), R.string.date_yesterday));
            tv_name.setText(info.pcNickName);

            TranslateBean translateBean = getTranslateMap(ReplyCommentAdapter2.this).get(replyKey(info.iReplyCommentId));

            /* show translate content */

            if (translateBean != null) {
                if (translateBean.showTranslate) {
                    // set translate content
                    llTranslate.setVisibility(View.VISIBLE);

                    // The emoji size is the translation view's text size in pixels, so emoji match
                    // the translated text instead of the fixed 20dp.
                    tvTranslate.setText(EmojiUtils.applyEmojiToText(getTranslateContext(ReplyCommentAdapter2.this), translateBean.content, (int) tvTranslate.getTextSize()));
                } else {
                    llTranslate.setVisibility(View.GONE);
                }
            }else {
                llTranslate.setVisibility(View.GONE);
            }

            // The same @-prefix rule as MoreCommentAdapter: with target nickname "Ann" and content
            // "hi", the row shows "@Ann: hi", and the span covers 0 to 5, which is "@Ann:".
            if (!TextUtils.isEmpty(info.pcWithUsername)
                    && !info.pcWithUsername.equals(info.pcUserName)) {
                // Replies to the owner, or with no target nickname, show the bare content.
                if (info.pcWithUsername.equals(getOwnerId(ReplyCommentAdapter2.this)) || TextUtils.isEmpty(info.pcWithNickname)) {
                    tvComment.setText(EmojiUtils.applyEmojiToText(getTextContext(ReplyCommentAdapter2.this), info.pcContent, getEmojiSize(ReplyCommentAdapter2.this)));
                } else {
                    String text = String.format(Locale.ENGLISH, "@%s: %s", info.pcWithNickname, info.pcContent);
                    SpannableStringBuilder builder = new SpannableStringBuilder(text);
                    builder.setSpan(getNickSpan(ReplyCommentAdapter2.this), 0, info.pcWithNickname.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    EmojiUtils.applyEmojiWithSize(getSpannableContext(ReplyCommentAdapter2.this), builder, getEmojiSize(ReplyCommentAdapter2.this));
                    tvComment.setText(builder);

                }
            } else {
                tvComment.setText(EmojiUtils.applyEmojiToText(getContentContext(ReplyCommentAdapter2.this), info.pcContent, getEmojiSize(ReplyCommentAdapter2.this)));
            }

            // The author badge shows only when a non-empty selfUserName equals the reply's author.
            if (!TextUtils.isEmpty(getSelfUserName(ReplyCommentAdapter2.this)) && getSelfUserName(ReplyCommentAdapter2.this).equals(info.pcUserName)) {
                tvAuthor.setVisibility(View.VISIBLE);
            } else {
                tvAuthor.setVisibility(View.GONE);
            }

        }
    }




    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public static String replyKey(long replyId) {
        return buildReplyKey(replyId);
    }

    /**
     * Static accessors that give the listener classes access to this adapter's fields; most of
     * them return mContext.
     */
    public static ReplyCommentAdapter2.OnItemClickListener getItemClickListener(ReplyCommentAdapter2 adapter) {
        return adapter.itemClickListener;
    }

    public static String getOwnerId(ReplyCommentAdapter2 adapter) {
        return adapter.ownerId;
    }

    public static ForegroundColorSpan getNickSpan(ReplyCommentAdapter2 adapter) {
        return adapter.nickSpan;
    }

    public static Context getSpannableContext(ReplyCommentAdapter2 adapter) {
        return adapter.mContext;
    }

    public static Context getTextContext(ReplyCommentAdapter2 adapter) {
        return adapter.mContext;
    }

    public static String getSelfUserName(ReplyCommentAdapter2 adapter) {
        return adapter.selfUserName;
    }

    public static Context getPopupContext(ReplyCommentAdapter2 adapter) {
        return adapter.mContext;
    }

    public static Context getDialogContext(ReplyCommentAdapter2 adapter) {
        return adapter.mContext;
    }

    public static Context getProfileContext(ReplyCommentAdapter2 adapter) {
        return adapter.mContext;
    }

    public static CommentDetailAdapter.CommentActionListener getListener(ReplyCommentAdapter2 adapter) {
        return adapter.mListener;
    }

    /**
     * Reply 42 gives "NEWS_REPLY_42"; replyKey delegates here.
     */
    public static String buildReplyKey(long replyId) {
        return "NEWS_REPLY_" + replyId;
    }

    public static MomentComment getComment(ReplyCommentAdapter2 adapter) {
        return adapter.comment;
    }

    public static Context getItemContext(ReplyCommentAdapter2 adapter) {
        return adapter.mContext;
    }

    public static ReplyCommentAdapter2.OnItemClickListener getClickListener(ReplyCommentAdapter2 adapter) {
        return adapter.itemClickListener;
    }

    public static Translator.TranslateListener getTranslateCallback(ReplyCommentAdapter2 adapter) {
        return adapter.translateCallback;
    }



    public static Context getLinkContext(ReplyCommentAdapter2 adapter) {
        return adapter.mContext;
    }

    public static Context getPhotoContext(ReplyCommentAdapter2 adapter) {
        return adapter.mContext;
    }

    public static Context getDateContext(ReplyCommentAdapter2 adapter) {
        return adapter.mContext;
    }

    public static HashMap<String, TranslateBean> getTranslateMap(ReplyCommentAdapter2 adapter) {
        return adapter.translateMap;
    }

    public static Context getTranslateContext(ReplyCommentAdapter2 adapter) {
        return adapter.getContext();
    }

    public static Context getContentContext(ReplyCommentAdapter2 adapter) {
        return adapter.mContext;
    }

    public static int getEmojiSize(ReplyCommentAdapter2 adapter) {
        return adapter.emojiSize;
    }


}
