/*
 * Shows the replies to a moment comment in a RecyclerView, using one row type, with optional
 * translation of each reply. onCreateViewHolder inflates a row and attaches tap, long-press and
 * author-name listeners; onBindViewHolder hands the reply to ReplyViewHolder.bind, which renders
 * the time, name, an optional @-mention prefix, the author badge and then the translation state.
 * Translation state lives in translateBeans, keyed by getReplyKey, and is shared with the
 * package's listener and callback classes through the static accessors. The long-press menu reads
 * it to offer translate or show-original, and the translate callback updates it and refreshes the
 * row.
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

import app.translate.Translator;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import app.ui.dialog.DialogFactory;
import app.ui.dialog2.ItemListAdapter;
import app.ui.util.EmojiUtils;
import app.util.DisplayUtils;
import app.skin.core.SkinManager;
import app.resources.strings.CoreProvider;
import album.media.ChatTextHelper;

import com.syvitia.android.fenbevo.ui.news.model.TranslateBean;
import com.syvitia.android.im.core.model.SnsReplyCommentInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.imageshow.GlideImageView;

import java.util.HashMap;
import java.util.Locale;

public class ReplyCommentAdapter extends BaseListAdapter<SnsReplyCommentInfo, RecyclerView.ViewHolder> {
    /**
     * The comment these replies belong to; listeners reach it through getComment.
     */
    public MomentComment comment;
    /**
     * The post author's user name; bind shows the author badge on replies by this user.
     * setUserNames replaces it.
     */
    private String postUserName;
    /**
     * Replies addressed to this user are rendered without an @-mention prefix.
     */
    private String currentReplyUserName;
    private MomentCommentAdapter.MomentCommentListener mListener;
    private ForegroundColorSpan highlightSpan;
    private LayoutInflater inflater;
    /**
     * Emoji size in pixels (20 dp converted by DisplayUtils), passed to every EmojiUtils call.
     */
    private int textSize = DisplayUtils.dpToPx(20);
    public long replyId;
    int selectedPosition = -1;

    /**
     * Translation state per reply, keyed by getReplyKey(iReplyCommentId). A missing entry means
     * the reply was never translated, so the original text is shown.
     */
    private HashMap<String, TranslateBean> translateBeans = new HashMap<>();
    /**
     * One callback is shared by all translate requests. It finds the bean by the key the request
     * carried, so requests must use getReplyKey keys already present in translateBeans.
     */
    private Translator.TranslateListener translateCallback = new TranslateCallbackWithAnim(this);

    public ReplyCommentAdapter(Context context, String postUserName, MomentCommentAdapter.MomentCommentListener listener,MomentComment comment) {
        super(context);
        this.postUserName = postUserName;
        this.mListener = listener;
        this.inflater = LayoutInflater.from(mContext);
        this.highlightSpan = new ForegroundColorSpan(SkinManager.getInstance().getColor(R.color.t3));
        this.comment=comment;
    }

    // Accessors used by the listener classes of this package
    static BaseListAdapter.OnItemClickListener getPresenter(ReplyCommentAdapter adapter) {
        return adapter.itemClickListener;
    }

    static BaseListAdapter.OnItemClickListener getPresenterForAuthor(ReplyCommentAdapter adapter) {
        return adapter.itemClickListener;
    }

    static HashMap<String, TranslateBean> getTranslateBeans(ReplyCommentAdapter adapter) {
        return adapter.translateBeans;
    }

    static Context getProfileContext(ReplyCommentAdapter adapter) {
        return adapter.mContext;
    }

    /**
     * Every row uses the same layout, so a single view type covers all positions.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Only rows bound after this call pick up the new names. Rows already on screen keep their
     * badge and prefix until they are rebound.
     */
    public void setUserNames(String postUserName, String currentReplyUserName) {
        this.postUserName = postUserName;
        this.currentReplyUserName = currentReplyUserName;
    }

    /**
     * Builds and shows the long-press menu for one reply, and shows no menu for a reply flagged
     * illegal (iIllegal == 1). The current account's own reply offers copy and delete. Someone
     * else's reply offers report, copy, and either translate or show original, depending on
     * whether its translation is currently shown. Each string resource id serves as both the label
     * source and the item id given to ItemListAdapter.
     */
    public void showReplyMenu(ReplyViewHolder viewHolder, SnsReplyCommentInfo bean) {
        String userName = CoreProvider.getInstance().getAccountInfo().getUserName();
        TranslateBean translateBean = translateBeans.get(getReplyKey(bean.iReplyCommentId));
        if (bean.iIllegal == 1) {
            return;
        }
        int[] ids;
        if (userName.equals(bean.pcUserName)) {
            if (translateBean != null && translateBean.showTranslate) {
                ids = new int[]{R.string.moment_copy_translate_cancel_copy, R.string.moment_del_delete};
            } else {
                ids = new int[]{R.string.moment_copy_translate_cancel_copy, R.string.moment_del_delete};
            }
        } else {
            if (translateBean != null && translateBean.showTranslate) {
                ids = new int[]{R.string.common_btn_report, R.string.message_chat_btn_txtoriginal, R.string.moment_copy_translate_cancel_copy};
            } else {
                ids = new int[]{R.string.common_btn_report, R.string.moment_copy_translate_cancel_translate, R.string.moment_copy_translate_cancel_copy};
            }
        }

        // Labels are resolved in the same order as ids, so each label lines up with its id.
        String[] items = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            items[i] = mContext.getString(ids[i]);
        }
        ItemListAdapter itemListAdapter = new ItemListAdapter(mContext, items, ids);
        DialogFactory.createListDialog(mContext, null, itemListAdapter, new ReplyMenuClickListener(this,bean, viewHolder)).show();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders from onCreateViewHolder always pass this check; it keeps any other holder type
        // from being cast.
        if (holder instanceof ReplyViewHolder) {
            SnsReplyCommentInfo bean = items.get(position);
            ((ReplyViewHolder) holder).bind(position, bean);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent to get layout params but not attached, since RecyclerView
        // attaches the view itself.
        View contentView = this.inflater.inflate(R.layout.item_news_comment_reply, parent, false);
        return new ReplyViewHolder(contentView);
    }

    /**
     * Holds one reply row's views. Its listeners are created once per holder and read position,
     * which bind updates on every rebind, to find the current reply.
     */
    class ReplyViewHolder extends RecyclerView.ViewHolder {
        public TextView contentView;
        public TextView tv_time;
        public TextView tv_name;
        public TextView authorView;
        public LinearLayout translateLayout;
        public GlideImageView translateAnimView;
        public AnimationDrawable translateAnim;

        /**
         * Adapter position of the last bound reply; the listeners index getItems() with it.
         */
        public int position;

        public ReplyViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_comment);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_name = itemView.findViewById(R.id.tv_name);
            authorView = itemView.findViewById(R.id.tv_author);
            translateLayout = itemView.findViewById(R.id.ll_reply_translate);
            translateAnimView = itemView.findViewById(R.id.iv_reply_translate_anim);
            // Null when the image view has no drawable; updateTranslateState fetches it again in
            // that case.
            translateAnim = (AnimationDrawable) translateAnimView.getDrawable();

            itemView.setOnClickListener(new ReplyClickListener2(this, ReplyCommentAdapter.this));
            itemView.setOnLongClickListener(new ReplyLongClickListener(this, ReplyCommentAdapter.this));
            tv_name.setOnClickListener(new AuthorClickListener(this, ReplyCommentAdapter.this));
        }

        /**
         * Renders the reply without translation first, then bindContent overlays the translated
         * text or the in-progress indicator. The order matters: while a translation is running,
         * bindContent returns early and leaves the text set here.
         */
        public void bind(int position, SnsReplyCommentInfo bean) {
            this.position = position;
            tv_time.setText(ChatTextHelper.formatTimeAgo(bean.iCreateTime, mContext, R.string.date_yesterday));
            tv_name.setText(bean.pcNickName);

            TranslateBean translateBean = translateBeans.get(getReplyKey(bean.iReplyCommentId));

            // Illegal replies show a fixed placeholder. bindContent later returns before touching
            // the text, so the placeholder stays.
            if (bean.iIllegal == 1) {
                contentView.setText(R.string.comment_delet_txt);
            } else if (!TextUtils.isEmpty(bean.pcWithUsername) && !bean.pcWithUsername.equals(bean.pcUserName)) {
                String name = bean.pcContent;

                // The @nickname: prefix is added only when the addressee is not
                // currentReplyUserName and has a nickname. For example, nickname Ann and content
                // hi give "@Ann: hi", and the span from 0 to 3+2=5 colors "@Ann:".
                if (!bean.pcWithUsername.equals(currentReplyUserName) && !TextUtils.isEmpty(bean.pcWithNickname)) {
                    String tmp = String.format(Locale.ENGLISH, "@%s: %s", bean.pcWithNickname, bean.pcContent);
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(tmp);
                    spannableString.setSpan(highlightSpan, 0, bean.pcWithNickname.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    EmojiUtils.applyEmojiWithSize(mContext, spannableString, textSize);
                    contentView.setText(spannableString);
                } else {
                    CharSequence content = EmojiUtils.applyEmojiToText(mContext, name, textSize);
                    contentView.setText(content);
                }
            } else {
                contentView.setText(EmojiUtils.applyEmojiToText(mContext, bean.pcContent, textSize));
            }

            // The badge shows only on replies written by the post's author; an empty postUserName
            // hides it on every row.
            if (!TextUtils.isEmpty(postUserName) && postUserName.equals(bean.pcUserName)) {
                authorView.setVisibility(View.VISIBLE);
            } else {
                authorView.setVisibility(View.GONE);
            }


            bindContent(translateBean, bean);
        }

        private void bindContent(TranslateBean translateBean, SnsReplyCommentInfo bean) {
            String content;
            if (translateBean != null) {
                if (updateTranslateState(translateBean)) {
                    return;
                } else if (translateBean.showTranslate) {
                    content = translateBean.content;
                } else {
                    content = bean.pcContent;
                }
            } else {
                // With no translation entry, the indicator is hidden and stopped, because a
                // recycled holder may still show it from another reply.
                translateLayout.setVisibility(View.GONE);
                if (translateAnim != null) {
                    translateAnim.stop();
                }
                translateAnimView.setVisibility(View.GONE);
                content = bean.pcContent;
            }

            // Keeps the text bind already set when the content is empty or the reply is illegal.
            if (TextUtils.isEmpty(content) || bean.iIllegal == 1) {
                return;
            }

            if (!TextUtils.isEmpty(bean.pcWithUsername) && !bean.pcWithUsername.equals(bean.pcUserName)) {
                if (!bean.pcWithUsername.equals(currentReplyUserName) && !TextUtils.isEmpty(bean.pcWithNickname)) {
                    String tmp = String.format(Locale.ENGLISH, "@%s: %s", bean.pcWithNickname, content);
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(tmp);
                    // The span length depends only on the nickname, so it covers the prefix
                    // whatever the length of the translated text.
                    spannableString.setSpan(highlightSpan, 0, bean.pcWithNickname.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    EmojiUtils.applyEmojiWithSize(mContext, spannableString, textSize);
                    contentView.setText(spannableString);
                } else {
                    CharSequence allspan = EmojiUtils.applyEmojiToText(mContext, content, textSize);
                    contentView.setText(allspan);
                }
            } else {
                CharSequence allspan = EmojiUtils.applyEmojiToText(mContext, content, textSize);
                contentView.setText(allspan);
            }
        }

        /**
         * Returns true while a translation is running, after showing and starting the indicator.
         * Otherwise it hides and stops the indicator and returns false, so the caller renders
         * text.
         */
        private boolean updateTranslateState(TranslateBean translateBean) {
            if (translateBean.isTranslateIng) {
                translateLayout.setVisibility(View.VISIBLE);
                translateAnimView.setVisibility(View.VISIBLE);
                if (null == translateAnim) {
                    translateAnim = (AnimationDrawable) translateAnimView.getDrawable();
                }
                if (translateAnim != null) {
                    translateAnim.start();
                }
                return true;
            }

            translateLayout.setVisibility(View.GONE);
            if (translateAnim != null) {
                translateAnim.stop();
            }
            translateAnimView.setVisibility(View.GONE);
            return false;
        }
    }


    /**
     * Builds the translateBeans key for a reply; for example, id 42 gives NEWS_REPLY_42.
     */
    public static String getReplyKey(long replyId) {
        return "NEWS_REPLY_" + replyId;
    }

    public static MomentComment getComment(ReplyCommentAdapter owner) {
        return owner.comment;
    }

    public static MomentCommentAdapter.MomentCommentListener getListener(ReplyCommentAdapter owner) {
        return owner.mListener;
    }

    public static Translator.TranslateListener getTranslateCallback(ReplyCommentAdapter owner) {
        return owner.translateCallback;
    }
}
