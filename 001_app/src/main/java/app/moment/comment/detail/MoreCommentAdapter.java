/*
 * Shows the replies under one comment in a RecyclerView, one row per SnsReplyCommentInfo, with a
 * menu built by showMenu that offers copy, delete, report and translate entries. Each row's holder
 * draws avatar, name and time through CommonComment1, then the reply text, then applies the
 * translation state it finds in translateMap. Menu clicks go to ReplyMenuClickListener2, which
 * stores a TranslateBean in translateMap under buildReplyKey and starts Translator.
 * ReplyTranslateCallback then updates that same bean and refreshes its row. setData should run
 * before rows bind, so that ownerId and selfUserName are set for the @-prefix and author checks.
 */
package app.moment.comment.detail;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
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
import app.ui.helper.DrawableTinter;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import app.ui.util.EmojiUtils;
import app.util.DisplayUtils;
import app.chat.room.ConvertUtil;
import app.skin.core.SkinManager;
import album.media.ChatTextHelper;

import com.syvitia.android.fenbevo.ui.news.model.TranslateBean;
import com.syvitia.android.im.core.model.SnsCommentInfo;
import com.syvitia.android.im.core.model.SnsReplyCommentInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.view.CommonComment1;

import java.util.HashMap;
import java.util.Locale;

/**
 * items, mContext, itemClickListener and refreshItem are not declared here and are inherited from
 * BaseListAdapter.
 */
public class MoreCommentAdapter extends BaseListAdapter<SnsReplyCommentInfo, RecyclerView.ViewHolder> {
    /**
     * getItemViewType returns this for row 0, but onCreateViewHolder inflates the same layout for
     * every type, so the first row's look is set by position inside bind instead.
     */
    private static final int TYPE_HEADER = 1;
    /**
     * 20dp converted to pixels once, when the class loads, and used as the emoji size wherever
     * reply text is rendered.
     */
    public static final int emojiSize = DisplayUtils.dpToPx(20.0F);

    public LayoutInflater inflater;

    public SnsCommentInfo parentComment;
    public String selfUserName;
    public String ownerId;
    public ForegroundColorSpan nickSpan;

    public MoreCommentCallback mCallback;
    public Moment mMoment;

    /**
     * Translation state per reply, keyed by buildReplyKey (reply 42 → "NEWS_REPLY_42").
     * ReplyMenuClickListener2 adds entries and ReplyTranslateCallback finds them by the key
     * Translator hands back, so both sides must build keys the same way.
     */
    public HashMap<String, TranslateBean> translateMap = new HashMap<>();
    /**
     * One listener serves every translate request from the menu; it tells replies apart only by
     * key.
     */
    public Translator.TranslateListener translateListener = new ReplyTranslateCallback(this);
    /**
     * Reachable through getters, setKeys, clearKeys and the static setters below; row rendering
     * does not read them.
     */
    public String pendingTranslateKey, selectedCommentKey;

    public MoreCommentAdapter(Context context, String selfUserName) {
        super(context);
        this.selfUserName = selfUserName;
        inflater = LayoutInflater.from(mContext);
        // The colour is read from SkinManager once, so the span keeps the colour that was current
        // when the adapter was built.
        nickSpan = new ForegroundColorSpan(SkinManager.getInstance().getColor(R.color.t3));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_news_more_comment, parent, false);
        return new MoreCommentViewHolder(view);
    }

    /**
     * Replaces the selfUserName given to the constructor. ownerId decides in bind whether the
     * @-prefix is dropped. No refresh is triggered, so call this before rows bind or refresh
     * afterwards.
     */
    public void setData(String selfUserName, String ownerId, Moment moment, SnsCommentInfo parentComment) {
        this.selfUserName = selfUserName;
        this.ownerId = ownerId;
        this.mMoment = moment;
        this.parentComment = parentComment;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MoreCommentViewHolder) {
            // position indexes the inherited items list directly.
            final SnsReplyCommentInfo replyInfo = items.get(position);
            ((MoreCommentViewHolder) holder).bind(position, replyInfo);
        }
    }


    public void setCallback(MoreCommentCallback callback) {
        mCallback = callback;
    }

    public String getPendingTranslateKey() {
        return pendingTranslateKey;
    }

    public String getSelectedCommentKey() {
        return selectedCommentKey;
    }

    /**
     * Note the argument order: the first argument goes to selectedCommentKey and the second to
     * pendingTranslateKey.
     */
    public void setKeys(String menuKey, String translateKey) {
        pendingTranslateKey = translateKey;
        selectedCommentKey = menuKey;
    }

    public void clearKeys() {
        pendingTranslateKey = null;
        selectedCommentKey = null;
    }

    /**
     * A reply with iIllegal == 1 opens no menu. For the user's own reply the menu is copy then
     * delete. For anyone else's reply it is report, then "original" if a translation is showing or
     * "translate" if not, then copy.
     */
    public void showMenu(final MoreCommentViewHolder holder, final SnsReplyCommentInfo item) {
        String[] menuItems;
        int[] menuIds;
        AccountInfo account = CoreProvider.getInstance().getCurrentAccount();
        String key = buildReplyKey(item.iReplyCommentId);
        TranslateBean translateBean = translateMap.get(key);
        // Ownership is decided by the logged-in account's user name, not by selfUserName, so the
        // two can differ.
        if (account.getUserName().equals(item.pcUserName)) {
            if (item.iIllegal == 1) {
                return;
            }
            // Own
            if (translateBean != null && translateBean.showTranslate) {
                // Translated
                menuIds = new int[]{R.string.moment_copy_translate_cancel_copy, R.string.moment_del_delete};
            } else {
                menuIds = new int[]{R.string.moment_copy_translate_cancel_copy, R.string.moment_del_delete};
            }
        } else {
            if (item.iIllegal == 1) {
                return;
            }
            // Other's
            if (translateBean != null && translateBean.showTranslate) {
                // Translated
                menuIds = new int[]{R.string.common_btn_report, R.string.message_chat_btn_txtoriginal, R.string.moment_copy_translate_cancel_copy};
            } else {
                menuIds = new int[]{R.string.common_btn_report, R.string.moment_copy_translate_cancel_translate, R.string.moment_copy_translate_cancel_copy};
            }
        }

        // Labels are resolved in the same order as the ids. ReplyMenuClickListener2 switches on
        // the clicked row's id and expects it to be the string resource id at that index of
        // menuIds.
        menuItems = new String[menuIds.length];
        for (int i = 0; i < menuIds.length; i++) {
            menuItems[i] = mContext.getString(menuIds[i]);
        }

        ItemListAdapter adapter = new ItemListAdapter(mContext, menuItems, menuIds);
        DialogFactory.createListDialog(mContext, null, adapter,
                new ReplyMenuClickListener2(this, item, holder)).show();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            return 0;
        }
    }

    /**
     * Same format as ReplyCommentAdapter2.buildReplyKey, though each adapter keeps its own map.
     */
    public static String replyKey(long replyId) {
        return buildReplyKey(replyId);
    }

    public static String buildReplyKey(long replyId) {
        return "NEWS_REPLY_" + replyId;
    }

    /**
     * An inner class, so bind reaches the adapter's fields and getItemCount directly.
     */
    class MoreCommentViewHolder extends RecyclerView.ViewHolder {
        /** The adapter that made this holder. */
        public final MoreCommentAdapter adapter = MoreCommentAdapter.this;

        public TextView tvComment;
        public LinearLayout llReplyTranslate;
        public GlideImageView ivReplyTranslateAnim;
        public AnimationDrawable translateAnim;
        public View divider;
        public View viewEmptyHead;
        public CommonComment1 commentView;
        public LinearLayout llCommentLayout;
        /**
         * Updated on each bind. The menu listener stores it in a new TranslateBean as the row to
         * refresh when the translation finishes.
         */
        public int position;

        public MoreCommentViewHolder(View itemView) {
            super(itemView);

            tvComment = itemView.findViewById(R.id.tv_comment);
            llReplyTranslate = itemView.findViewById(R.id.ll_reply_translate);
            divider = itemView.findViewById(R.id.divider);
            viewEmptyHead = itemView.findViewById(R.id.view_empty_head);
            commentView = itemView.findViewById(R.id.cc_comment1);
            llCommentLayout = itemView.findViewById(R.id.ll_comment_layout);
            ivReplyTranslateAnim = itemView.findViewById(R.id.iv_reply_translate_anim);
            // The layout must give this image an AnimationDrawable or the cast throws. A null
            // drawable gives null here, which showTranslateAnim handles by fetching it again.
            translateAnim = (AnimationDrawable)ivReplyTranslateAnim.getDrawable();

            // The listeners are created once per holder and given the holder itself, so on a click
            // they see the position and data of the latest bind.
            itemView.setOnClickListener(new ReplyItemClickListener2(this, MoreCommentAdapter.this));
            itemView.setOnLongClickListener(new ReplyItemLongClickListener(this, MoreCommentAdapter.this));

            commentView.setICommonComment1(new ReplyCommentCallback(this, MoreCommentAdapter.this));
        }

        /**
         * Returns true while a translation is running: it shows the translate row and starts the
         * animation, so the caller keeps the original text. Otherwise it hides both views, stops
         * the animation and returns false.
         */
        public final boolean showTranslateAnim(TranslateBean translateBean) {
            if (translateBean.isTranslateIng) {
                llReplyTranslate.setVisibility(View.VISIBLE);
                ivReplyTranslateAnim.setVisibility(View.VISIBLE);
                if (translateAnim == null) {
                    translateAnim = (AnimationDrawable)ivReplyTranslateAnim.getDrawable();
                }
                if (translateAnim != null) {
                    translateAnim.start();
                }
                return true;
            } else {
                llReplyTranslate.setVisibility(View.GONE);
                if (translateAnim != null) {
                    translateAnim.stop();
                }
                ivReplyTranslateAnim.setVisibility(View.GONE);
                return false;
            }
        }

        public void bind(int position, SnsReplyCommentInfo info) {
            this.position = position;
            // An empty selfUserName never counts as the author.
            boolean isAuthor = !TextUtils.isEmpty(getSelfUserName(MoreCommentAdapter.this)) && getSelfUserName(MoreCommentAdapter.this).equals(info.pcUserName);
            SpannableStringBuilder nickName = EmojiUtils.buildOfficeSpannable(getNameContext(MoreCommentAdapter.this), info.pcNickName, 0, DisplayUtils.dpToPx(12.0F));
            // Only the lowest bit of iIdentityFlag matters here: flag 0x3 gives true, flag 0x2
            // gives false.
            boolean showOfficial = ConvertUtil.hasFlag(info.iIdentityFlag, 0x01L);
            commentView.bindComment(info.pcHeadImg, nickName, info.pcUserName
                    , ChatTextHelper.formatTimeAgo(info.iCreateTime, getDateContext(MoreCommentAdapter.this), R.string.date_yesterday), 0, false, false, isAuthor, showOfficial);
            commentView.setLikeShow(false);

            /* show content */

            String content;

            // An illegal reply shows a fixed placeholder, and bindContent returns early for it, so
            // even a stored translation never replaces that placeholder.
            if (info.iIllegal == 1L) {
                tvComment.setText(R.string.comment_delet_txt);
            } else if (!TextUtils.isEmpty(info.pcWithUsername)
                    && !info.pcWithUsername.equals(info.pcUserName)) {
                content = info.pcContent;
                // Replies to the owner, or with no target nickname, show the bare text without an
                // @-prefix.
                if (info.pcWithUsername.equals(getOwnerId(MoreCommentAdapter.this)) || TextUtils.isEmpty(info.pcWithNickname)) {
                    tvComment.setText(EmojiUtils.applyEmojiToText(getTextContext(MoreCommentAdapter.this), content, emojiSize));
                } else {
                    // Locale.ENGLISH keeps the format independent of device settings. With
                    // nickname "Ann" and content "hi" the text is "@Ann: hi".
                    String text = String.format(Locale.ENGLISH, "@%s: %s", info.pcWithNickname, info.pcContent);
                    SpannableStringBuilder builder = new SpannableStringBuilder(text);
                    // The end is the nickname length plus 2. For "Ann" that is 5, so the span
                    // covers exactly "@Ann:" and leaves the space and the content uncoloured.
                    builder.setSpan(getNickSpan(MoreCommentAdapter.this), 0, info.pcWithNickname.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    EmojiUtils.applyEmojiWithSize(getSpannableContext(MoreCommentAdapter.this), builder, emojiSize);
                    tvComment.setText(builder);
                }
            } else {
                tvComment.setText(EmojiUtils.applyEmojiToText(getContentContext(MoreCommentAdapter.this), info.pcContent, emojiSize));
            }



            /* show translate content */

            TranslateBean translateBean = (TranslateBean) getTranslateMap(MoreCommentAdapter.this).get(replyKey(info.iReplyCommentId));

            if (position == 0) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.GONE);
            }
            // The view is reset before position 0 turns it back on because holders are reused;
            // without the reset a recycled first-row holder would keep the gap in later rows.
            viewEmptyHead.setVisibility(View.GONE);
            if (position == 0) {
                viewEmptyHead.setVisibility(View.VISIBLE);
            }

            // Only lists of two or more rows get a background from this block. With 3 rows, row 0
            // gets round_up, row 2 gets round_down and row 1 gets common.
            if (getItemCount() > 1) {
                if (position == 0) {
                    DrawableTinter.setBackgroundCompat(llCommentLayout, SkinManager.getInstance().getDrawable(R.drawable.skinning_comment_reply_round_up));
                } else if (position == getItemCount() - 1) {
                    DrawableTinter.setBackgroundCompat(llCommentLayout, SkinManager.getInstance().getDrawable(R.drawable.skinning_comment_reply_round_down));
                } else {
                    DrawableTinter.setBackgroundCompat(llCommentLayout, SkinManager.getInstance().getDrawable(R.drawable.skinning_comment_reply_round_common));
                }
            }

            // Runs after the original text is set above. When bindContent returns early, because a
            // translation is running, the content is empty or the reply is illegal, that original
            // text stays.
            bindContent(translateBean, info);
        }

        /**
         * Applies the same @-prefix rules as bind, but with the translated text put in place of
         * pcContent when showTranslate is set. When it is not set, the original text is redrawn.
         */
        public final void bindContent(TranslateBean translateBean, SnsReplyCommentInfo info) {
            String content;

             /* show translate content */

            if (translateBean != null) {
                if (showTranslateAnim(translateBean)) {
                    return;
                } else {
                    if (translateBean.showTranslate) {
                        // set translate content
                        content = translateBean.content;
                    } else {
                        content = info.pcContent;
                    }
                }
            } else {
                // With no bean, the translate views are hidden explicitly so that a recycled
                // holder cannot keep showing another reply's running animation.
                llReplyTranslate.setVisibility(View.GONE);
                if (translateAnim != null) {
                    translateAnim.stop();
                }
                ivReplyTranslateAnim.setVisibility(View.GONE);
                content = info.pcContent;
            }
            // Empty text, or an illegal reply, leaves the current tvComment content unchanged.
            if (TextUtils.isEmpty(content) || info.iIllegal == 1L) {
                return;
            }

            // The condition must match bind's, or a translated reply would be shown with a
            // different prefix than its original.
            if (!TextUtils.isEmpty(info.pcWithUsername)
                    && !info.pcWithUsername.equals(info.pcUserName)) {
                if (info.pcWithUsername.equals(getOwnerId(MoreCommentAdapter.this)) || TextUtils.isEmpty(info.pcWithNickname)) {
                    tvComment.setText(EmojiUtils.applyEmojiToText(getCommentContext(MoreCommentAdapter.this), content, emojiSize));
                } else {
                    String text = String.format(Locale.ENGLISH, "@%s: %s", info.pcWithNickname, content);
                    SpannableStringBuilder builder = new SpannableStringBuilder(text);
                    builder.setSpan(getNickSpan(MoreCommentAdapter.this), 0, info.pcWithNickname.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    EmojiUtils.applyEmojiWithSize(getReplyContext(MoreCommentAdapter.this), builder, emojiSize);
                    tvComment.setText(builder);
                }
            } else {
                tvComment.setText(EmojiUtils.applyEmojiToText(getItemContext(MoreCommentAdapter.this), content, emojiSize));
            }


        }
    }

    /**
     * Implemented by the host screen. ReplyMenuClickListener2 calls it and skips the call when no
     * callback has been set.
     */
    public interface MoreCommentCallback {
        void onDelete(SnsReplyCommentInfo replyInfo);

        void onReply(SnsReplyCommentInfo replyInfo);
    }

    /**
     * These static accessors give the holder and the listener classes access to the adapter's
     * fields. Most of them return mContext; the rest return or assign one other field.
     */
    public static Context getAdapterContext(MoreCommentAdapter adapter) {
        return adapter.mContext;
    }

    public static String getSelfUserName(MoreCommentAdapter adapter) {
        return adapter.selfUserName;
    }

    public static Context getNameContext(MoreCommentAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getDateContext(MoreCommentAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getContentContext(MoreCommentAdapter adapter) {
        return adapter.mContext;
    }

    public static ForegroundColorSpan getNickSpan(MoreCommentAdapter adapter) {
        return adapter.nickSpan;
    }

    public static Context getSpannableContext(MoreCommentAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getTextContext(MoreCommentAdapter adapter) {
        return adapter.mContext;
    }

    public static HashMap getTranslateMap(MoreCommentAdapter adapter) {
        return adapter.translateMap;
    }

    public static Context getItemContext(MoreCommentAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getReplyContext(MoreCommentAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getCommentContext(MoreCommentAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getCopyContext(MoreCommentAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getToastContext(MoreCommentAdapter adapter) {
        return adapter.mContext;
    }

    public static MoreCommentCallback getCallback(MoreCommentAdapter adapter) {
        return adapter.mCallback;
    }

    public static Context getWaitContext(MoreCommentAdapter adapter) {
        return adapter.mContext;
    }

    public static Translator.TranslateListener getTranslateListener(MoreCommentAdapter adapter) {
        return adapter.translateListener;
    }

    public static Context getBaseContext(MoreCommentAdapter adapter) {
        return adapter.mContext;
    }

    public static OnItemClickListener getClickListener(MoreCommentAdapter adapter) {
        return adapter.itemClickListener;
    }

    /**
     * Returns the same inherited itemClickListener as getClickListener.
     */
    public static OnItemClickListener getClickListenerCopy(MoreCommentAdapter adapter) {
        return adapter.itemClickListener;
    }

    /**
     * Returns the assigned value so callers can set and use it in one expression.
     */
    public static String setSelectedCommentKey(MoreCommentAdapter adapter, String value) {
        adapter.selectedCommentKey = value;
        return value;
    }

    public static String getOwnerId(MoreCommentAdapter adapter) {
        return adapter.ownerId;
    }

    public static String setPendingTranslateKey(MoreCommentAdapter adapter, String value) {
        adapter.pendingTranslateKey = value;
        return value;
    }

    /** The user a new reply answers when no reply row is picked (the screen's note user). */
    private String replyNickName;
    private String replyUserName;

    /**
     * Stored only for getUserName and getNickName; row rendering does not use it.
     */
    public void setReplyTarget(String nickName, String userName) {
        this.replyNickName = nickName;
        this.replyUserName = userName;
    }

    public String getUserName() {
        return replyUserName;
    }

    public String getNickName() {
        return replyNickName;
    }
}
