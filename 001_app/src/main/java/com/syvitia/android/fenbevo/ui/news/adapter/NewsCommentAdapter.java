/*
 * Binds a RecyclerView list of news or video comments, one row per comment, each showing points,
 * like state, author badge, up to three inline replies and an optional translation. Rows share
 * adapter-wide state: the selected user and index set by clicks, the commenting user for the
 * author badge, and a map of per-comment translation state keyed by comment id. Long-pressing a
 * comment or a reply opens a menu whose choices copy text, translate, delete or report; delete,
 * report, like and long-press events go out through the AskIdListener. Translation requests
 * complete through one shared callback, which updates the map and then rebinds the matching row.
 */
package com.syvitia.android.fenbevo.ui.news.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.translate.BaseTranslator;
import com.syvitia.android.fenbevo.ui.live.comment.VideoCommentMoreReplyActivity;
import com.syvitia.android.fenbevo.ui.news.NewsCommentMoreReplyActivity;
import com.syvitia.android.fenbevo.ui.news.model.TranslateBean;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.fenbevo.utils.ChatTextUtils;
import com.syvitia.android.im.core.model.InformationComment;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class NewsCommentAdapter extends BaseListAdapter<InformationComment, RecyclerView.ViewHolder> {
    private String newsId;
    private int infoType;
    private long infoId;
    private String currentUsername;

    private LayoutInflater inflater;
    /**
     * Indent in pixels, computed once from 20dp, passed to EmojiParser.parse for every comment
     * body.
     */
    private static final int contentIndent = ScreenUtil.dpToPx(20.0F);
    /**
     * -1 means nothing is selected; row clicks and reply clicks set it, and clearSelection resets
     * it.
     */
    public int selectedIndex = -1;
    public String selectedUsername;
    public String selectedNickName;
    /**
     * The signed-in user's name, compared with each comment or reply author to decide whether the
     * long-press menu offers delete or report.
     */
    String selfUserName;

    /**
     * Created with the adapter and used only to restore the like icon after the like animation's
     * delay.
     */
    private Handler mHandler = new Handler();
    /**
     * Used together with roomId only when infoType is 1, to open the video reply screen from the
     * "more" link.
     */
    public long videoId;
    public long roomId;

    public NewsCommentAdapter(Context context, int infoType, String newsId, long infoId, String currentUsername) {
        super(context);
        this.newsId = newsId;
        this.infoType = infoType;
        this.infoId = infoId;
        this.currentUsername = currentUsername;
        inflater = LayoutInflater.from(mContext);
        // With no account the name falls back to an empty string, so the later equals calls on
        // selfUserName have a non-null receiver.
        AccountInfo mAccountInfo = CoreModuleHolder.getInstance().getAccountInfo();
        if (mAccountInfo != null) {
            selfUserName = mAccountInfo.getUserName();
        } else {
            selfUserName = "";
        }
    }

    /**
     * Every row is rebound because both the author badge and each reply adapter read
     * currentUsername during binding.
     */
    public final void setCurrentUsername(String currentUsername) {
        this.currentUsername = currentUsername;

        notifyDataSetChanged();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView can attach the row itself.
        View view = inflater.inflate(R.layout.item_news_comment, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommentViewHolder) {
            InformationComment item = items.get(position);
            CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
            // The bound position is stored on the holder because the click listeners, created once
            // in the holder's constructor, read it to find the current item.
            commentViewHolder.position = position;

            // Comments that earned points get a highlighted background and a label built from the
            // count; for example iAddPoints 5 shows "+5". Otherwise the label is cleared, so a
            // recycled row does not keep an old value.
            if (item.iAddPoints > 0) {
                commentViewHolder.rootLayout.setBackgroundResource(R.color.news_comment_bg_points);
                commentViewHolder.pointsLayout.setVisibility(View.VISIBLE);
                commentViewHolder.pointsView.setText("+");
                commentViewHolder.pointsView.append(String.valueOf(item.iAddPoints));
            } else {
                commentViewHolder.pointsLayout.setVisibility(View.GONE);
                commentViewHolder.rootLayout.setBackgroundResource(R.color.skin_color_c4);
                commentViewHolder.pointsView.setText("");
            }

            // The divider is hidden only above the first row, so the separators fall between
            // comments.
            if (position == 0) {
                commentViewHolder.dividerView.setVisibility(View.GONE);
            } else {
                commentViewHolder.dividerView.setVisibility(View.VISIBLE);
            }
            commentViewHolder.timeView.setText(ChatTextUtils.formatTimestampShort(item.iCreateTime, mContext, R.string.date_yesterday));

            // The author badge appears when the commenter's name matches currentUsername; an empty
            // currentUsername shows no badge on any row.
            if (!TextUtils.isEmpty(currentUsername) && currentUsername.equals(item.pcUserName)) {
                commentViewHolder.authorView.setVisibility(View.VISIBLE);
            } else {
                commentViewHolder.authorView.setVisibility(View.GONE);
            }

            if (item.iUserLikeFlag == 1) {
                commentViewHolder.likeIconView.setImageResource(R.drawable.ic_comment_like_l);
                commentViewHolder.likeView.setTextColor(ContextCompat.getColor(mContext, R.color.news_like));
            } else {
                commentViewHolder.likeIconView.setImageResource(R.drawable.ic_comment_unlike_l);
                commentViewHolder.likeView.setTextColor(ContextCompat.getColor(mContext, R.color.tip_text_A_color));
            }

            // A "hot" label is shown from 100 likes up; 99 likes hides it and 100 shows it.
            if (item.iTotalLikeCount >= 100) {
                commentViewHolder.hotView.setVisibility(View.VISIBLE);
            } else {
                commentViewHolder.hotView.setVisibility(View.GONE);
            }
            commentViewHolder.contentView.setText(EmojiParser.parse(mContext, item.pcContent, contentIndent));
            commentViewHolder.avatarView.setIdentity(item.iIdentityFlag);
            commentViewHolder.avatarView.setUserName(item.pcUserName);
            commentViewHolder.avatarView.loadAvatarWithType(item.pcSmallHeadImg, R.drawable.ic_contact_default_male);
            commentViewHolder.likeView.setText(String.valueOf(item.iTotalLikeCount));
            commentViewHolder.nameView.setText(item.pcNickName);

            // With zero replies both the reply block and the "more" link are hidden. When the
            // total count exceeds the replies carried in ptReplyList, for example 7 total and 3
            // carried, the "more" link is shown too; with 3 total and 3 carried it stays hidden.
            if (item.iTotalReplyCount == 0) {
                commentViewHolder.moreView.setVisibility(View.GONE);
                commentViewHolder.replyLayout.setVisibility(View.GONE);
            } else {
                if (item.iTotalReplyCount <= item.ptReplyList.length) {
                    commentViewHolder.replyLayout.setVisibility(View.VISIBLE);
                    commentViewHolder.moreView.setVisibility(View.GONE);
                    bindReplies(this, commentViewHolder, item);
                } else {
                    commentViewHolder.replyLayout.setVisibility(View.VISIBLE);
                    commentViewHolder.moreView.setVisibility(View.VISIBLE);
                    bindReplies(this, commentViewHolder, item);
                }
            }
            // Translation state is looked up by the same key the translator callback uses, so a
            // row shows whatever text the latest callback stored.
            TranslateBean bean = translateBeans.get(buildCommentKey(item.iCommentId));
            if (bean != null && bean.showTranslate) {
                commentViewHolder.translateLayout.setVisibility(View.VISIBLE);
                commentViewHolder.translateText.setText(bean.content);
            } else {
                commentViewHolder.translateLayout.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Static, so it reaches the outer adapter only through the explicit parameter. The reply
     * adapter and its listeners are built once per holder and reused on each later bind; only the
     * comment id, index and reply list are refreshed.
     */
    private static void bindReplies(NewsCommentAdapter adapter, CommentViewHolder holder, InformationComment data) {
        if (holder.replyAdapter == null) {
            final ReplyCommentAdapter replyAdapter = new ReplyCommentAdapter(adapter.mContext, adapter.currentUsername);
            replyAdapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
                @Override
                public final void onItemClick(View view, int position) {
                    // The reply adapter's selectedIndex holds the parent comment's row (set in
                    // bindReplies), so the outer selection points at the comment row while the
                    // names come from the tapped reply.
                    adapter.selectedIndex = replyAdapter.selectedIndex;
                    adapter.selectedUsername = replyAdapter.getItems().get(position).pcUserName;
                    adapter.selectedNickName = replyAdapter.getItems().get(position).pcNickName;
                    if (adapter.itemClickListener != null) {
                        adapter.itemClickListener.onItemClick(view, position);
                    }
                }

                @Override
                public final boolean onItemLongClick(int position) {
                    final InformationReplyCommentInfo info = replyAdapter.getItems().get(position);
                    // Although named newsId, this field holds the parent comment's id, which
                    // bindReplies assigns on every bind.
                    final long commentId = replyAdapter.newsId;
                    final long replyId = info.iReplyCommentId;
                    final String content = info.pcContent;

                    // Own replies get copy and delete; replies by anyone else get copy and report.
                    // Reply menus have no translate option.
                    final boolean self = info.pcUserName.equals(adapter.selfUserName);
                    int[] menuIds;
                    if (self) {
                        menuIds = new int[]{R.string.moment_copy_translate_cancel_copy, R.string.moment_del_delete,};
                    } else {
                        menuIds = new int[]{R.string.moment_copy_translate_cancel_copy, R.string.common_btn_report};
                    }
                    String[] menus = new String[menuIds.length];
                    for (int i = 0; i < menus.length; i++) {
                        menus[i] = adapter.mContext.getString(menuIds[i]);
                    }
                    // ListAdapter2 receives the string resource ids alongside the labels, and the
                    // click handler switches on the item id as one of those resource ids.
                    ListAdapter2 listAdapter = new ListAdapter2(adapter.mContext, menus, menuIds);
                    DialogUtils.createListDialog(adapter.mContext, null, listAdapter, new AdapterView.OnItemClickListener() {

                        @Override
                        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            switch ((int) id) {
                                case R.string.moment_copy_translate_cancel_copy:
                                    ClipboardUtils.copyToClipboard(adapter.mContext, content);
                                    ToastUtil.show(adapter.mContext.getString(R.string.chat_link_post_succeed_txt));
                                    break;

                                case R.string.moment_del_delete:
                                    if (adapter.askIdListener != null) {
                                        adapter.askIdListener.onDeleteReply(commentId, replyId);
                                    }
                                    break;

                                case R.string.common_btn_report: {
                                    // The chosen reason's list position is mapped through
                                    // ChatIdUtil.convertChatType before being passed as the report
                                    // type.
                                    String[] items = adapter.mContext.getResources().getStringArray(R.array.reoprt_group_reason);
                                    ListAdapter2 listAdapter2 = new ListAdapter2(adapter.mContext, items);
                                    DialogUtils.createListDialog(adapter.mContext, adapter.mContext.getString(R.string.friend_profile_menu_txt_report),
                                            listAdapter2, new AdapterView.OnItemClickListener() {
                                                @Override
                                                public final void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                                                    if (adapter.askIdListener != null) {
                                                        adapter.askIdListener.onReport(commentId, replyId, ChatIdUtil.convertChatType(position));
                                                    }
                                                }
                                            }).show();
                                }
                                break;
                            }
                        }
                    }).show();
                    // Fires as soon as the menu is shown, before the user picks any entry.
                    if (adapter.askIdListener != null) {
                        adapter.askIdListener.onReplyLongClick();
                    }
                    return false;
                }
            });
            holder.replyRecyclerView.setAdapter(replyAdapter);
            holder.replyAdapter = replyAdapter;
        }
        // Stores the parent comment's row index in the reply adapter so a reply click can report
        // which comment it belongs to.
        holder.replyAdapter.selectedIndex = holder.position;
        holder.replyAdapter.newsId = data.iCommentId;

        // Only the first three replies are shown inline.
        List<InformationReplyCommentInfo> list = new ArrayList<>();
        for (int i = 0; i < data.ptReplyList.length; i++) {
            list.add(data.ptReplyList[i]);
            // The break check runs after adding, so indices 0, 1 and 2 are kept; a list of five
            // replies yields three, a list of two yields two.
            if (i > 1) {
                break;
            }
        }
        // Refreshed on every bind so reply rows follow later setCurrentUsername calls.
        holder.replyAdapter.currentUsername = adapter.currentUsername;
        holder.replyAdapter.setItems(list);
    }

    /**
     * Every row uses the same layout, so a single view type is returned.
     */
    @Override
    public final int getItemViewType(int position) {
        return 0;
    }

    /**
     * An inner, non-static class, so its listeners read the adapter's items, infoType, handler and
     * listener directly.
     */
    private final class CommentViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootLayout;
        TextView timeView;
        LinearLayout replyLayout;
        private RecyclerView replyRecyclerView;
        TextView moreView;
        TextView contentView;
        AvatarImageView avatarView;
        TextView nameView;
        TextView hotView;
        TextView authorView;
        TextView likeView;
        ImageView likeIconView;
        /**
         * Row index from the most recent onBindViewHolder; every listener here indexes getItems()
         * with it.
         */
        int position;
        private ImageView likeAnimView;
        private AnimationDrawable likeAnimDrawable;
        private ReplyCommentAdapter replyAdapter;
        LinearLayout translateLayout;
        TextView translateText;
        View dividerView;
        RelativeLayout pointsLayout;
        TextView pointsView;

        public CommentViewHolder(View view) {
            super(view);
            rootLayout = (RelativeLayout) view.findViewById(R.id.rl_bg);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            replyLayout = (LinearLayout) view.findViewById(R.id.ll_reply);
            replyRecyclerView = (RecyclerView) view.findViewById(R.id.rv_replys);
            moreView = (TextView) view.findViewById(R.id.tv_more);
            contentView = (TextView) view.findViewById(R.id.tv_comment);
            avatarView = (AvatarImageView) view.findViewById(R.id.iv_avatar);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            hotView = (TextView) view.findViewById(R.id.tv_hot);
            authorView = (TextView) view.findViewById(R.id.tv_author);
            likeView = (TextView) view.findViewById(R.id.tv_like);
            likeIconView = (ImageView) view.findViewById(R.id.iv_like);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            translateLayout = (LinearLayout) view.findViewById(R.id.ll_translate);
            translateText = (TextView) view.findViewById(R.id.tv_translate);
            likeAnimView = (ImageView) view.findViewById(R.id.like_anim_img);
            dividerView = view.findViewById(R.id.divider);
            pointsLayout = (RelativeLayout) view.findViewById(R.id.rl_points);
            pointsView = (TextView) view.findViewById(R.id.tv_points);

            // Inline replies are laid out as a vertical list inside each comment row.
            replyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            likeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // True when the comment is not yet liked by the user, meaning this tap adds a
                    // like.
                    boolean isLiked = getItems().get(position).iUserLikeFlag == 0;
                    if (isLiked) {
                        if (infoType == 0) {
                            // The analytics event is sent only for news items, infoType 0.
                            IggAgent.getInstance().onEvent("06000114");//News
                        }
                        likeIconView.setVisibility(View.GONE);
                        likeAnimView.setVisibility(View.VISIBLE);
                        likeAnimView.setImageResource(R.drawable.comment_like_anim);
                        likeAnimDrawable = (AnimationDrawable) likeAnimView.getDrawable();
                        likeAnimDrawable.setVisible(true, true);
                        likeAnimDrawable.start();
                        // The like button is disabled while the animation runs, so repeated taps
                        // cannot start overlapping animations; the delayed task enables it again.
                        likeView.setEnabled(false);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                likeAnimView.setVisibility(View.GONE);
                                // After 500 ms the icon is chosen from the like flag the item
                                // holds at that moment, so an update made by the listener during
                                // the delay is shown.
                                if (getItems().get(position).iUserLikeFlag == 1) {
                                    likeIconView.setImageResource(R.drawable.ic_comment_like_l);
                                } else {
                                    likeIconView.setImageResource(R.drawable.ic_comment_unlike_l);
                                }
                                likeIconView.setVisibility(View.VISIBLE);
                                if (likeAnimDrawable != null) {
                                    likeAnimDrawable.stop();
                                }
                                likeView.setEnabled(true);
                            }
                        }, 500);
                    } else {
                        // When the comment was already liked, no animation plays and the icon
                        // switches straight to the unliked image.
                        likeIconView.setVisibility(View.VISIBLE);
                        likeIconView.setImageResource(R.drawable.ic_comment_unlike_l);
                    }
                    // The listener is told about the tap in both cases, after the local visual
                    // change.
                    if (askIdListener != null) {
                        askIdListener.onLikeClick(position);
                    }
                }
            });

            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // infoType 0 opens the news reply screen with newsId and infoId, 1 opens the
                    // video reply screen with roomId and videoId; any other value does nothing.
                    if (infoType == 0) {
                        NewsCommentMoreReplyActivity.start(mContext, newsId, infoId, getItems().get(position).iCommentId, null, null, currentUsername, 0);
                    } else if (infoType == 1) {
                        VideoCommentMoreReplyActivity.start(mContext, roomId, videoId, getItems().get(position).iCommentId, null, null, currentUsername, 0);
                    }
                }
            });

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // A row tap records the comment's author and row as the current selection
                    // before notifying the item click listener.
                    selectedUsername = getItems().get(position).pcUserName;
                    selectedNickName = getItems().get(position).pcNickName;
                    selectedIndex = position;
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position);
                    }
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View v) {
                    showCommentMenu(CommentViewHolder.this, getItems().get(position));
                    if (askIdListener != null) {
                        askIdListener.onCommentLongClick();
                    }
                    // Returning true consumes the long click so the row's click does not also fire.
                    return true;
                }
            });

            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Opens the commenter's profile by username.
                    ProfileRouter.openProfile(mContext, getItems().get(position).pcUserName, 125, "");
                }
            });
        }



    }

    /**
     * Translation state per comment, keyed by buildCommentKey; entries are added only when
     * translation is first requested and are never removed here.
     */
    private HashMap<String, TranslateBean> translateBeans = new HashMap<>();

    /**
     * The same string serves as map key, translator message id and refresh key; comment id 42
     * gives "NEWS_COMMENT_42".
     */
    private static String buildCommentKey(long commentId) {
        return "NEWS_COMMENT_" + commentId;
    }

    /**
     * Linear scan that rebinds only the first row whose comment key matches; if the comment is no
     * longer in the list, nothing is refreshed.
     */
    private void refreshComment(String key) {
        for (int i = 0; i < getItems().size(); i++) {
            if (buildCommentKey(getItems().get(i).iCommentId).equals(key)) {
                notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Either a missing username or an index of -1 counts as no selection.
     */
    public final boolean hasNoSelection() {
        return selectedUsername == null || selectedIndex == -1;
    }

    public final void clearSelection() {
        selectedUsername = null;
        selectedIndex = -1;
        selectedNickName = null;
    }

    /**
     * Builds a long-press menu whose entries depend on who wrote the comment and whether its
     * translation is showing. For the current user the entries are copy and delete in either
     * state; for others the first entry toggles between translate and show-original, followed by
     * copy and report.
     */
    public final void showCommentMenu(final CommentViewHolder holder, final InformationComment data) {
        TranslateBean bean = translateBeans.get(buildCommentKey(data.iCommentId));
        int[] menuIds;

        final boolean self = selfUserName.equals(data.pcUserName);
        if (self) {
            if (bean != null && bean.showTranslate) {
                menuIds = new int[]{R.string.moment_copy_translate_cancel_copy, R.string.moment_del_delete,};
            } else {
                menuIds = new int[]{R.string.moment_copy_translate_cancel_copy, R.string.moment_del_delete,};
            }
        } else {
            if (bean != null && bean.showTranslate) {
                menuIds = new int[]{R.string.message_chat_btn_txtoriginal, R.string.moment_copy_translate_cancel_copy, R.string.common_btn_report};
            } else {
                menuIds = new int[]{R.string.moment_copy_translate_cancel_translate, R.string.moment_copy_translate_cancel_copy, R.string.common_btn_report};
            }
        }
        String[] menus = new String[menuIds.length];
        for (int i = 0; i < menus.length; i++) {
            menus[i] = mContext.getString(menuIds[i]);
        }
        ListAdapter2 listAdapter = new ListAdapter2(mContext, menus, menuIds);
        // The dialog's item id is the string resource id from menuIds, which is what the switch
        // below compares against.
        DialogUtils.createListDialog(mContext, null, listAdapter, new AdapterView.OnItemClickListener() {

            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch ((int) id) {
                    case R.string.moment_copy_translate_cancel_copy:
                        ClipboardUtils.copyToClipboard(mContext, data.pcContent);
                        ToastUtil.show(mContext.getString(R.string.chat_link_post_succeed_txt));
                        break;

                    case R.string.moment_del_delete:
                        if (askIdListener != null) {
                            // Only the comment id is passed; the listener owns the deletion and
                            // any list update.
                            askIdListener.onDeleteComment(data.iCommentId);
                        }
                        break;

                    case R.string.moment_copy_translate_cancel_translate:
                        String key = buildCommentKey(data.iCommentId);
                        TranslateBean bean = translateBeans.get(key);
                        // A new bean starts with a waiting message, so the row shows a placeholder
                        // until the translator replies; a repeat request reuses the existing bean
                        // and its text.
                        if (bean == null) {
                            bean = new TranslateBean();
                            bean.content = mContext.getString(R.string.message_chat_ms_waittrans);
                            // The row position is stored once, when the bean is first created;
                            // refreshes look up the comment's current row by its key.
                            bean.position = holder.position;
                            translateBeans.put(key, bean);
                        }
                        bean.showTranslate = true;

                        // The row is refreshed before the request is sent, so the placeholder or
                        // earlier translation appears at once.
                        refreshComment(key);

                        // The comment key is passed as the message id so the shared callback can
                        // find the bean and row. mContext must be a BaseActivity, or this cast
                        // throws.
                        BaseTranslator.getInstance().translateText(key, data.pcContent, true, false, null, translationCallback, ((BaseActivity) mContext).getModel());
                        break;

                    case R.string.message_chat_btn_txtoriginal:
                        key = buildCommentKey(data.iCommentId);
                        bean = translateBeans.get(key);
                        // Showing the original only hides the translation; the bean and its text
                        // stay, so translating again shows the stored text immediately and
                        // requests a fresh translation.
                        if (bean != null) {
                            bean.showTranslate = false;
                            refreshComment(key);
                        }
                        break;
                    case R.string.common_btn_report: {
                        String[] items = mContext.getResources().getStringArray(R.array.reoprt_group_reason);
                        ListAdapter2 listAdapter2 = new ListAdapter2(mContext, items);
                        DialogUtils.createListDialog(mContext, mContext.getString(R.string.friend_profile_menu_txt_report),
                                listAdapter2, new AdapterView.OnItemClickListener() {
                                    @Override
                                    public final void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                                        if (askIdListener != null) {
                                            // A reply comment id of 0 marks the report as being
                                            // about the top-level comment rather than a reply.
                                            askIdListener.onReport(data.iCommentId, 0, ChatIdUtil.convertChatType(position));
                                        }
                                    }
                                }).show();
                    }
                    break;
                }
            }

        }).show();
    }

    /**
     * Shared by every comment; the msgId it receives is the comment key, which must already be in
     * translateBeans because the translate action stores the bean before calling the translator.
     */
    private BaseTranslator.TranslateCallback translationCallback = new BaseTranslator.TranslateCallback() {
        @Override
        public final void onStart(String msgId) {
        }

        @Override
        public final void onSuccess(String msgId, Translation.Item content, String detectedSourceLanguage) {
            TranslateBean bean = translateBeans.get(msgId);
            // Stores the translated text and rebinds the row, which replaces the waiting message.
            bean.content = content.t;
            bean.showTranslate = true;

            refreshComment(msgId);
        }

        @Override
        public final void onFailed(String msgId, String errorMsg) {
            TranslateBean bean = translateBeans.get(msgId);
            // On failure the translation block is hidden, while the bean keeps its previous text.
            bean.showTranslate = false;

            refreshComment(msgId);
        }
    };

    /**
     * Set by the host; each call site checks for null, so with no listener likes, deletes and
     * reports only change local visuals.
     */
    public AskIdListener askIdListener;

    /**
     * Callbacks for the actions this adapter cannot complete itself: long-press notifications,
     * deleting comments or replies, reporting with a mapped reason, and like taps by row position.
     */
    public interface AskIdListener {

        void onCommentLongClick();

        void onReplyLongClick();

        void onDeleteComment(long iCommentId);

        void onDeleteReply(long commentId, long replyId);

        /**
         * replyCommentId is 0 when the report targets the comment itself.
         */
        void onReport(long commentId, long replyCommentId, long reportType);

        /**
         * The position is the comment's row index in this adapter's item list.
         */
        void onLikeClick(int position);
    }

}
