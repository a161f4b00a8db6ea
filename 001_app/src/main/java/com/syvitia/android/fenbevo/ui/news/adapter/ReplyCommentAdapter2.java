/*
 * Shows the replies under a news comment as rows that all share one layout. From those rows the
 * user can pick a reply target, open profiles, and act on a reply from a long-press menu. A tap
 * stores the tapped reply's author in replyToUserName and replyToNickname before forwarding the
 * click, and setReplyTarget and clearReplyTarget let callers manage that same pair. The menu
 * copies text, reports or deletes through ReplyActionListener, or toggles a translation whose
 * state lives in translateCache under a key built from the reply id. Translation results arrive
 * through translateCallback, which finds the bean by that key and refreshes whichever row
 * currently holds the reply.
 */
package com.syvitia.android.fenbevo.ui.news.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.translate.BaseTranslator;
import com.syvitia.android.fenbevo.ui.news.model.TranslateBean;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.fenbevo.utils.ChatTextUtils;
import com.syvitia.android.im.core.model.InformationReplyCommentInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.util.ClipboardUtils;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.EmojiParser;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.module.chat.model.Translation;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.util2.ScreenUtil;
import com.syvitia.widget.dialog.ListAdapter2;

import java.util.HashMap;

public final class ReplyCommentAdapter2 extends BaseListAdapter<InformationReplyCommentInfo, RecyclerView.ViewHolder> {
    private static final int textMaxWidth = ScreenUtil.dpToPx(20.0F);
    private LayoutInflater layoutInflater;
    private ForegroundColorSpan nameSpan;
    public ReplyActionListener replyListener;
    /**
     * Keyed by translateKey(reply id), so state follows the reply rather than the row. Each bean
     * also stores the row position captured when it was created; refreshes look up the reply's
     * current row instead.
     */
    private HashMap<String, TranslateBean> translateCache = new HashMap<>();

    /**
     * Current reply target, set by tapping a row or by setReplyTarget and cleared by
     * clearReplyTarget.
     */
    public String replyToUserName;
    public String replyToNickname;
    /**
     * Compared with each reply's author to show the author badge; it comes from the constructor,
     * while showCommentMenu checks the logged-in account's name instead.
     */
    public String currentUserName;

    public ReplyCommentAdapter2(Context context, String currentUserName) {
        super(context);
        this.currentUserName = currentUserName;
        layoutInflater = LayoutInflater.from(mContext);
        nameSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.general_color_3));
    }

    // Key of a reply's translation state in translateCache
    private static String translateKey(long id) {
        // E.g. reply id 42 gives "NEWS_REPLY_42"; the same string is passed as the translator's
        // tag, which is how the callbacks find their bean.
        return "NEWS_REPLY_" + id;
    }

    // Refreshes the row currently holding the reply with this translateCache key
    private void refreshReply(String key) {
        // Linear scan of the current list; only the first match is refreshed, and if the reply is
        // no longer in the list nothing is.
        for (int i = 0; i < getItems().size(); i++) {
            if (translateKey(getItems().get(i).iReplyCommentId).equals(key)) {
                refreshItem(i);
                return;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout and holder, so the value from getItemViewType has no
        // effect here.
        View view = layoutInflater.inflate(R.layout.item_news_more_comment, parent, false);
        return new ReplyCommentHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ReplyCommentHolder) {
            InformationReplyCommentInfo item = items.get(position);
            ReplyCommentHolder holder1 = (ReplyCommentHolder) holder;
            holder1.position = position;
            holder1.timeView.setText(ChatTextUtils.formatTimestampShort(item.iCreateTime, mContext, R.string.date_yesterday));
            holder1.avatarView.setIdentity(item.iIdentityFlag);
            holder1.avatarView.setUserName(item.pcUserName);
            holder1.avatarView.loadAvatarWithType(item.pcHeadImg, R.drawable.ic_contact_default_male);
            holder1.nameView.setText(item.pcNickName);
            // The "@nickname: " prefix is added only when the reply targets a user other than its
            // author; an empty target or a reply to oneself shows the plain text.
            if (TextUtils.isEmpty(item.pcWithUsername) || item.pcWithUsername.equals(item.pcUserName)) {
                holder1.contentView.setText(EmojiParser.parseEmoji(mContext, item.pcContent, textMaxWidth));
            } else {
                String text = String.format("@%s: %s", item.pcWithNickname, item.pcContent);
                SpannableStringBuilder ssb = new SpannableStringBuilder(text);
                // The span covers the "@" plus the nickname but not the colon; e.g. nickname "Ann"
                // gives "@Ann: hi", and the span from 0 to 4 (end exclusive) colors "@Ann".
                ssb.setSpan(nameSpan, 0, item.pcWithNickname.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder1.contentView.setText(EmojiParser.parseEmoji(mContext, ssb, textMaxWidth));
            }
            // Looked up by reply id rather than position, so a translation stays with its reply
            // when rows shift. A missing bean or a false showTranslate hides the block, which also
            // clears any state left by a recycled row.
            TranslateBean translateBean = translateCache.get(translateKey(item.iReplyCommentId));
            if (translateBean != null && translateBean.showTranslate) {
                holder1.translateLayout.setVisibility(View.VISIBLE);
                holder1.translateView.setText(translateBean.content);
            } else {
                holder1.translateLayout.setVisibility(View.GONE);
            }
            if (position == 0) {
                holder1.divider.setVisibility(View.GONE);
            } else {
                holder1.divider.setVisibility(View.VISIBLE);
            }
            // The author badge appears only on replies written by currentUserName; when that name
            // is empty it shows nowhere.
            if (!TextUtils.isEmpty(currentUserName) && currentUserName.equals(item.pcUserName)) {
                holder1.authorView.setVisibility(View.VISIBLE);
            } else {
                holder1.authorView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Row 0 reports type 1 and the rest 0; since onCreateViewHolder ignores the type, the
        // effect is that RecyclerView keeps row 0's holder in a separate recycling pool.
        if (position == 0) {
            return 1;
        }
        return 0;
    }

    public final boolean isReplyTargetEmpty() {
        // Only the user name is checked, so a target with a nickname but no user name counts as
        // empty.
        return replyToUserName == null;
    }

    public final void setReplyTarget(String replyToNickname, String replyToUserName) {
        this.replyToNickname = replyToNickname;
        this.replyToUserName = replyToUserName;
    }

    public final void clearReplyTarget() {
        replyToUserName = null;
        replyToNickname = null;
    }

    /**
     * Both calls are skipped while replyListener is null.
     */
    public interface ReplyActionListener {
        void onReport(InformationReplyCommentInfo reply, long reason);

        void onDelete(InformationReplyCommentInfo reply);
    }

    private final class ReplyCommentHolder extends RecyclerView.ViewHolder {
        TextView timeView;
        TextView nameView;
        TextView contentView;
        AvatarImageView avatarView;
        LinearLayout translateLayout;
        TextView translateView;

        /**
         * Set on each bind and read by every listener below, so they act on the reply last bound
         * to this row.
         */
        int position;
        View divider;
        TextView authorView;

        public ReplyCommentHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            contentView = (TextView) itemView.findViewById(R.id.tv_comment);
            avatarView = (AvatarImageView) itemView.findViewById(R.id.iv_avatar);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            translateLayout = (LinearLayout) itemView.findViewById(R.id.ll_translate);
            translateView = (TextView) itemView.findViewById(R.id.tv_translate);
            divider = itemView.findViewById(R.id.divider);
            authorView = (TextView) itemView.findViewById(R.id.tv_author);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The reply target is stored before itemClickListener runs, so the listener
                    // can read replyToUserName and replyToNickname for the tapped reply.
                    replyToUserName = getItems().get(position).pcUserName;
                    replyToNickname = getItems().get(position).pcNickName;
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(view, position);
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showCommentMenu(ReplyCommentHolder.this, getItems().get(position));
                    // Returning true consumes the long press, so the click listener above does
                    // not run.
                    return true;
                }
            });
            nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the profile of the reply's author; name and avatar taps share this and
                    // leave the reply target unchanged.
                    ProfileRouter.openProfile(mContext, getItems().get(position).pcUserName, 125, "");
                }
            });
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProfileRouter.openProfile(mContext, getItems().get(position).pcUserName, 125, "");
                }
            });
        }
    }

    /**
     * Builds the menu from string resource ids. The logged-in user's own replies get copy and
     * delete, the same pair whether or not a translation is shown. Other replies get original or
     * translate, then copy and report. The same id array is handed to ListAdapter2, and the click
     * handler switches on the row id as one of those resource ids, so an entry added to itemNames
     * needs a matching case.
     */
    public final void showCommentMenu(final ReplyCommentHolder holder, final InformationReplyCommentInfo item) {
        AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
        int[] itemNames;
        TranslateBean tb = translateCache.get(translateKey(item.iReplyCommentId));
        if (accountInfo.getUserName().equals(item.pcUserName)) {
            if (tb != null && tb.showTranslate) {
                itemNames = new int[]{R.string.moment_copy_translate_cancel_copy, R.string.moment_del_delete};
            } else {
                itemNames = new int[]{R.string.moment_copy_translate_cancel_copy, R.string.moment_del_delete};
            }
        } else {
            if (tb != null && tb.showTranslate) {
                itemNames = new int[]{R.string.message_chat_btn_txtoriginal, R.string.moment_copy_translate_cancel_copy, R.string.common_btn_report};
            } else {
                itemNames = new int[]{R.string.moment_copy_translate_cancel_translate, R.string.moment_copy_translate_cancel_copy, R.string.common_btn_report};
            }
        }
        String[] itemTexts = new String[itemNames.length];
        for (int i = 0; i < itemNames.length; i++) {
            itemTexts[i] = mContext.getString(itemNames[i]);
        }
        ListAdapter2 menuAdapter = new ListAdapter2(mContext, itemTexts, itemNames);
        DialogUtils.createListDialog(mContext, null, menuAdapter, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int itemPosition, long id) {
                switch ((int) id) {
                    case R.string.message_chat_btn_txtoriginal:
                        // Hides the translation but keeps the bean and its text in translateCache,
                        // so showing it again starts from the text it last held.
                        String key = translateKey(item.iReplyCommentId);
                        TranslateBean translate = translateCache.get(key);
                        if (translate != null) {
                            translate.showTranslate = false;
                            refreshReply(key);
                        }
                        break;
                    case R.string.moment_copy_translate_cancel_translate:
                        key = translateKey(item.iReplyCommentId);
                        translate = translateCache.get(key);
                        // A new bean shows the waiting text until a callback arrives; it must be
                        // in translateCache before translateText runs, because the callbacks
                        // dereference the bean they fetch by key.
                        if (translate == null) {
                            translate = new TranslateBean();
                            translate.content = mContext.getString(R.string.message_chat_ms_waittrans);
                            translate.position = holder.position;
                            translateCache.put(key, translate);
                        }
                        translate.showTranslate = true;
                        refreshReply(key);
                        // The cache key doubles as the translator's tag, so the callback's showTag
                        // finds this bean. The cast requires mContext to be a BaseActivity, and
                        // any other context throws ClassCastException here.
                        BaseTranslator.getInstance().translateText(key, item.pcContent, true, false, null, translateCallback, ((BaseActivity) mContext).getModel());
                        break;
                    case R.string.moment_copy_translate_cancel_copy:
                        ClipboardUtils.copyToClipboard(mContext, item.pcContent);
                        ToastUtil.show(mContext.getString(R.string.chat_link_post_succeed_txt));
                        break;
                    case R.string.common_btn_report:
                        // Opens a second list of report reasons; the chosen row index goes through
                        // ChatIdUtil.convertChatType before reaching onReport.
                        String[] reportitems = mContext.getResources().getStringArray(R.array.reoprt_group_reason);
                        ListAdapter2 reportAdapter = new ListAdapter2(mContext, reportitems);
                        DialogUtils.createListDialog(mContext, mContext.getString(R.string.friend_profile_menu_txt_report), reportAdapter,
                                new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
                                        if (replyListener != null) {
                                            replyListener.onReport(item, ChatIdUtil.convertChatType(position));
                                        }
                                    }
                                }).show();
                        break;
                    case R.string.moment_del_delete:
                        if (replyListener != null) {
                            // Removing the reply from the list is left to the listener; the
                            // adapter's items are not changed here.
                            replyListener.onDelete(item);
                        }

                        break;
                }
            }
        }).show();
    }

    private BaseTranslator.TranslateCallback translateCallback = new BaseTranslator.TranslateCallback() {
        @Override
        public void onStart(String showTag) {
        }

        @Override
        public void onSuccess(String showTag, Translation.Item translation, String text) {
            // showTag is the key passed to translateText, so the bean stored before the call is
            // found. The translated text replaces the waiting message, and the row is redrawn
            // wherever the reply now sits.
            TranslateBean translate = translateCache.get(showTag);
            translate.content = translation.t;
            translate.showTranslate = true;
            refreshReply(showTag);
        }

        @Override
        public void onFailed(String showTag, String msg) {
            TranslateBean translate = translateCache.get(showTag);
            // A failed translation hides the block, and the bean keeps its previous text, so a
            // retry first shows that text again until a new result arrives.
            translate.showTranslate = false;
            refreshReply(showTag);
        }
    };
}
