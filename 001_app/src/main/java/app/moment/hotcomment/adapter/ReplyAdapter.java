/*
 * Displays the replies under one moment comment in a RecyclerView, binding each
 * SnsReplyCommentInfo into a ReplyViewHolder with time, nickname, optional translation panel,
 * content (with an "@nick:" prefix when the reply targets someone else) and an author badge. Each
 * holder installs separate listener classes for taps, long presses and name taps, which reach back
 * into the adapter through the static accessors. A long press leads to showMenu, whose choices are
 * handled by ReplyMenuItemListener. Translation state lives in the translations map under
 * buildReplyKey keys; the menu listener adds entries before starting a request, and
 * TranslateCallback updates them and refreshes the row.
 */
package app.moment.hotcomment.adapter;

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
import com.syvitia.android.im.core.model.SnsReplyCommentInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.MomentComment;

import java.util.HashMap;
import java.util.Locale;

import app.resources.strings.CoreProvider;
import app.translate.Translator;
import app.ui.dialog.DialogFactory;
import app.ui.dialog2.ItemListAdapter;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import app.ui.util.EmojiUtils;
import app.util.DisplayUtils;
import album.media.ChatTextHelper;

public class ReplyAdapter extends BaseListAdapter<SnsReplyCommentInfo, RecyclerView.ViewHolder> {

    public LayoutInflater inflater;
    /**
     * Converted from 20dp to pixels once, when the adapter is created, and used for every emoji
     * span in bind.
     */
    public int emojiSize = DisplayUtils.dpToPx(20.0F);
    public int lastPosition = -1;
    /**
     * Keyed by buildReplyKey(replyId); each bean holds the translated or placeholder text, whether
     * to show it, and the row position to refresh. Nothing in these files removes entries.
     */
    public HashMap<String, TranslateBean> translations = new HashMap<>();
    public long newsId;
    public String userName;
    public String nickName;
    public MomentCommentAdapter.CommentActionListener mListener;
    public MomentComment momentComment;
    /**
     * Field initializers run after super(context) returns, so this relies on the base constructor
     * having already set mContext. One span instance is reused for every row's prefix.
     */
    public ForegroundColorSpan nickSpan =
            new ForegroundColorSpan(mContext.getResources().getColor(R.color.news_reply_nick));

    /**
     * A single listener serves all translate requests from this adapter; results are matched back
     * to rows by the key string, not by the listener.
     */
    public Translator.TranslateListener translateListener = new TranslateCallback(this);

    /**
     * nickName stays null until setUserNames is called, so the nickname check in bind cannot match
     * before then.
     */
    public ReplyAdapter(Context context, String uname, MomentCommentAdapter.CommentActionListener
                        listener, MomentComment comment) {
        super(context);
        this.inflater = LayoutInflater.from(mContext);
        this.userName = uname;
        this.mListener = listener;
        this.momentComment = comment;
    }

    // Accessors used by the listener classes of this package
    public static String getReplyKey(long replyId) {
        return buildReplyKey(replyId);
    }

    /**
     * Returns the same field as getItemClickListener; ReplyClickListener2 null-checks through one
     * and calls through the other.
     */
    public static BaseListAdapter.OnItemClickListener getItemListener(ReplyAdapter adapter) {
        return adapter.mOnItemClickListener;
    }

    public static Context getSpanContext(ReplyAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getTextContext(ReplyAdapter adapter) {
        return adapter.mContext;
    }

    public static String getUserName(ReplyAdapter adapter) {
        return adapter.userName;
    }

    public static Context getClipboardContext(ReplyAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getResourcesContext(ReplyAdapter adapter) {
        return adapter.mContext;
    }

    public static MomentCommentAdapter.CommentActionListener getListener(ReplyAdapter adapter) {
        return adapter.mListener;
    }

    public static MomentComment getComment(ReplyAdapter adapter) {
        return adapter.momentComment;
    }

    public static Context getTranslateContext(ReplyAdapter adapter) {
        return adapter.mContext;
    }

    public static Translator.TranslateListener getTranslateListener(ReplyAdapter adapter) {
        return adapter.translateListener;
    }

    public static BaseListAdapter.OnItemClickListener getItemClickListener(ReplyAdapter adapter) {
        return adapter.mOnItemClickListener;
    }

    public static Context getDialogContext(ReplyAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getClickContext(ReplyAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getTimeContext(ReplyAdapter adapter) {
        return adapter.mContext;
    }

    public static HashMap<String, TranslateBean> getTranslations(ReplyAdapter adapter) {
        return adapter.translations;
    }

    public static Context getPlainContext(ReplyAdapter adapter) {
        return adapter.mContext;
    }

    public static int getEmojiSize(ReplyAdapter adapter) {
        return adapter.emojiSize;
    }

    public static String getNickName(ReplyAdapter adapter) {
        return adapter.nickName;
    }

    /**
     * userName drives the author badge in bind, and nickName is compared with the reply's target
     * username to decide whether to drop the @ prefix. Call refresh afterwards for bound rows to
     * pick up the change.
     */
    public void setUserNames(String uname, String nickName) {
        this.userName = uname;
        this.nickName = nickName;
    }

    @Override
    public int getItemViewType(int position) {
        // Only one view type exists, so onCreateViewHolder ignores viewType and always builds a
        // ReplyViewHolder.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_news_comment_reply, parent, false);
        return new ReplyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ReplyViewHolder) {
            SnsReplyCommentInfo info = mDataList.get(position);
            ((ReplyViewHolder) holder).bind(position, info);
        }
    }

    /**
     * Example: replyid 42 gives "NEWS_REPLY_42". The same string is used as the map key and as the
     * Translator request key, which is how TranslateCallback finds the bean.
     */
    public static String buildReplyKey(long replyid) {
        return "NEWS_REPLY_" + replyid;
    }

    /**
     * Builds a two-item menu of string resource IDs. ReplyMenuItemListener switches on the clicked
     * item's id against these same IDs, so each caption must have a matching case there.
     */
    public void showMenu(ReplyViewHolder holder, SnsReplyCommentInfo replyInfo) {
        AccountInfo selfInfo = CoreProvider.getInstance().getAccountInfo();
        int[] captions;
        TranslateBean translateBean = translations.get(buildReplyKey(replyInfo.iReplyCommentId));
        // Throws if getAccountInfo returns null. Your own replies get copy and delete; other
        // replies get copy plus a translate/original toggle chosen by whether a translation is
        // currently shown.
        if (selfInfo.getUserName().equals(replyInfo.pcUserName)) {
            if (translateBean != null && translateBean.showTranslate) {
                captions = new int[]{R.string.moment_copy_translate_cancel_copy,
                        R.string.moment_del_delete};
            } else {
                captions = new int[]{R.string.moment_copy_translate_cancel_copy,
                        R.string.moment_del_delete};
            }
        } else {
            if (translateBean != null && translateBean.showTranslate) {
                captions = new int[]{R.string.message_chat_btn_txtoriginal,
                        R.string.moment_copy_translate_cancel_copy};
            } else {
                captions = new int[]{R.string.moment_copy_translate_cancel_translate,
                        R.string.moment_copy_translate_cancel_copy};
            }
        }
        // Turns the resource IDs into display text in the same order, so items[i] and captions[i]
        // refer to the same action.
        String[] items = new String[captions.length];
        for (int i = 0; i < captions.length; i++) {
            items[i] = mContext.getString(captions[i]);
        }
        ItemListAdapter adapter = new ItemListAdapter(mContext, items, captions);
        DialogFactory.createListDialog(mContext, null, adapter, new ReplyMenuItemListener(this, replyInfo, holder)).show();
    }

    /**
     * Stores the position from the last bind; the listeners read it when an event fires, so a
     * recycled holder always acts on the row it currently shows.
     */
    class ReplyViewHolder extends RecyclerView.ViewHolder {
        public int position;
        public TextView commentView;
        public TextView tv_time;
        public TextView tv_name;
        public TextView authorView;
        public LinearLayout translateLayout;
        public TextView translateView;

        public ReplyViewHolder(View itemView) {
            super(itemView);
            commentView = (TextView) itemView.findViewById(R.id.tv_comment);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            authorView = (TextView) itemView.findViewById(R.id.tv_author);
            translateLayout = (LinearLayout) itemView.findViewById(R.id.ll_translate);
            translateView = (TextView) itemView.findViewById(R.id.tv_translate);
            // Listeners are created once per holder rather than per bind; they hold the holder and
            // look up the item at event time.
            itemView.setOnClickListener(new ReplyClickListener2(this, ReplyAdapter.this));
            itemView.setOnLongClickListener(new ReplyLongClickListener(this, ReplyAdapter.this));
            tv_name.setOnClickListener(new ReplyNameClickListener(this, ReplyAdapter.this));
        }

        public void bind(int position, SnsReplyCommentInfo info) {
            this.position = position;
            tv_time.setText(ChatTextHelper.formatTimeAgo(info.iCreateTime, getTimeContext(ReplyAdapter.this), R.string.date_yesterday));
            tv_name.setText(info.pcNickName);
            // The panel shows only when a bean exists and its flag is set; its content may still
            // be the "waiting" placeholder until TranslateCallback replaces it.
            TranslateBean translateBean = getTranslations(ReplyAdapter.this).get(getReplyKey(info.iReplyCommentId));
            if (translateBean != null && translateBean.showTranslate) {
                translateLayout.setVisibility(View.VISIBLE);
                translateView.setText(translateBean.content);
            } else {
                translateLayout.setVisibility(View.GONE);
            }

            // 普通回复
            if (TextUtils.isEmpty(info.pcWithUsername) || info.pcWithUsername.equals(info.pcUserName)) {
                // No target user, or a reply to oneself, shows the content with emoji only.
                commentView.setText(EmojiUtils.applyEmojiToText(getPlainContext(ReplyAdapter.this), info.pcContent, getEmojiSize(ReplyAdapter.this)));
            } else {
                // @xxx
                String content = info.pcContent;
                // No prefix when the target username equals nickName or the target has no
                // nickname.
                if (info.pcWithUsername.equals(getNickName(ReplyAdapter.this)) || TextUtils.isEmpty(info.pcWithNickname)) {
                    commentView.setText(EmojiUtils.applyEmojiToText(getTextContext(ReplyAdapter.this), content, getEmojiSize(ReplyAdapter.this)));
                } else {
                    // Example: nickname "Ann" and content "hi" give "@Ann: hi"; the span covers 0
                    // to 3+2=5, that is "@Ann:", colouring the '@', the name and the colon.
                    String commentContent = String.format(Locale.ENGLISH, "@%s: %s", info.pcWithNickname, info.pcContent);
                    SpannableStringBuilder ssb = new SpannableStringBuilder(commentContent);
                    ssb.setSpan(nickSpan, 0, info.pcWithNickname.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Emoji are applied to the builder after the nick span is set, so both kinds
                    // of span end up on the same text.
                    EmojiUtils.applyEmojiWithSize(getSpanContext(ReplyAdapter.this), ssb, getEmojiSize(ReplyAdapter.this));
                    commentView.setText(ssb);
                }
            }
            // Shows the author badge when the reply was written by the user passed as userName; an
            // empty userName never matches.
            if (!TextUtils.isEmpty(getUserName(ReplyAdapter.this)) && getUserName(ReplyAdapter.this).equals(info.pcUserName)) {
                authorView.setVisibility(View.VISIBLE);
            } else {
                authorView.setVisibility(View.GONE);
            }
        }
    }
}
