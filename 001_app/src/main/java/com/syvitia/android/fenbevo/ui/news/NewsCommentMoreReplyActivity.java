/*
 * Shows one news comment as a list header above its paged replies, with a bottom input bar for
 * replying to that comment or to a chosen reply. onCreate reads the intent and builds the header,
 * the adapter, the bottom fragment and the pull helper, then asks the presenter for data. Results
 * come back through the ReplyCommentCallback given in createPresenter, which binds the header and
 * replaces or extends the reply list. The InformationComment and TranslateBean that the presenter
 * hands out are changed by the like toggle and the long-press menu, which then redraw the header
 * from them. The reply target kept in the adapter decides which user each sent reply is addressed
 * to.
 */
package com.syvitia.android.fenbevo.ui.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.translate.BaseTranslator;
import com.syvitia.android.fenbevo.ui.news.adapter.ReplyCommentAdapter2;
import com.syvitia.android.fenbevo.ui.news.model.TranslateBean;
import com.syvitia.android.fenbevo.ui.news.mvp.ReplyCommentView;
import com.syvitia.android.fenbevo.ui.news.presenter.CommentReplyPresenter;
import com.syvitia.android.fenbevo.ui.news.util.CommentFormatUtils;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.fenbevo.ui.special.SpecialDetailActivity;
import com.syvitia.android.fenbevo.utils.ChatTextUtils;
import com.syvitia.android.im.core.model.InformationComment;
import com.syvitia.android.im.core.model.InformationReplyCommentInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.util.ClipboardUtils;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.EmojiParser;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.module.chat.model.Translation;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.util2.ScreenUtil;
import com.syvitia.widget.dialog.ListAdapter2;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;
import java.util.Locale;

/**
 * 子评论列表
 */
public class NewsCommentMoreReplyActivity extends BaseActivity {
    private RecyclerView recyclerView;
    ReplyCommentAdapter2 replyAdapter;

    NewsCommentBottomFragment bottomFragment;
    protected PtrClassicFrameLayout pullLayout;
    PtrListManager pullRefreshHelper;
    private View noDataView;

    /**
     * Intent extras read in onCreate under the keys written by start; the numbers default to 0 and
     * the strings to null when an extra is absent.
     */
    String newsId;
    long infoType;
    long commentId;
    /**
     * A value of 1 adds a details button to the title, and once the comment loads it opens the
     * input bar after 300 ms.
     */
    int type;
    String noteNick;
    /**
     * When non-null at creation, this and noteNick become the adapter's initial reply target.
     */
    private String noteUser;

    /**
     * Starts as the key_author_user extra and is replaced by every onReplyListLoaded; it is
     * compared with a commenter's pcUserName to show the author badge.
     */
    String authorUserName;
    /**
     * Null until onCommentLoaded; onReplyListLoaded checks it before touching the header badge,
     * because the reply list can arrive first.
     */
    InformationComment comment;
    /** 译文布局 */
    LinearLayout translateLayout;
    /**
     * Both translation views are looked up only in onCommentLoaded, so the translation callback
     * and the menu actions depend on the header having been bound first.
     */
    TextView translateText;
    /** 评论条目 */
    View commentItemView;
    private LinearLayoutManager layoutManager;
    /**
     * Created on the thread that builds the activity, so runnables posted here run on the main
     * thread; it carries the 300 ms reply-bar delay and the 500 ms like-button lock.
     */
    Handler mHandler = new Handler();
    private Runnable scrollToBottomRunnable = new Runnable() {
        @Override
        public void run() {
            if (recyclerView != null) {
                int itemCount = replyAdapter.getItemCount();
                if (itemCount >= 0) {
                    layoutManager.scrollToPositionWithOffset(itemCount, 0);
                }
            }
        }
    };
    /**
     * Passed as the last argument of EmojiParser.parse when the header comment text is rendered.
     */
    static final int contentMaxLength = ScreenUtil.dpToPx(20);
    /**
     * Receives the result of the translation started from the long-press menu; the presenter's
     * TranslateBean holds the state, and both outcomes redraw the header's translation row from
     * it.
     */
    BaseTranslator.TranslateCallback translateListener = new BaseTranslator.TranslateCallback() {
        @Override
        public void onStart(String key) {

        }

        @Override
        public void onSuccess(String key, Translation.Item item, String orglang) {
            // The only request that uses this callback starts after the menu action has made sure
            // a bean exists, so the bean is read here without a null check.
            TranslateBean t = ((ReplyCommentView) getPresenter()).getTranslateBean();
            t.content = item.t;
            t.showTranslate = true;
            // Applies the same rule as the menu actions: the row is shown only when a bean exists
            // and showTranslate is set.
            TranslateBean translate = ((ReplyCommentView) getPresenter()).getTranslateBean();
            if (translate != null && translate.showTranslate) {
                translateLayout.setVisibility(View.VISIBLE);
                translateText.setText(translate.content);
            } else {
                translateLayout.setVisibility(View.GONE);
            }
        }

        // On failure the flag is cleared, so the redraw below hides the row, including any waiting
        // placeholder that was showing.
        @Override
        public void onFailed(String key, String errString) {
            ((ReplyCommentView) getPresenter()).getTranslateBean().showTranslate = false;
            TranslateBean translate = ((ReplyCommentView) getPresenter()).getTranslateBean();
            if (translate != null && translate.showTranslate) {
                translateLayout.setVisibility(View.VISIBLE);
                translateText.setText(translate.content);
            } else {
                translateLayout.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Builds the presenter with a callback whose methods update this screen; the presenter's view
     * methods are reached elsewhere by casting getPresenter() to ReplyCommentView.
     */
    @Override
    protected final ActivityPresenter createPresenter() {
        return new CommentReplyPresenter(new ReplyCommentView.ReplyCommentCallback() {
            @Override
            public void onCommentLoaded(final InformationComment comment) {
                // Stores the loaded comment in the field, so the click handlers created below read
                // the field when they fire rather than this parameter.
                NewsCommentMoreReplyActivity.this.comment = comment;
                RelativeLayout rlBg = (RelativeLayout) commentItemView.findViewById(R.id.rl_bg);
                TextView tvTime = (TextView) commentItemView.findViewById(R.id.tv_time);
                TextView tvComment = (TextView) commentItemView.findViewById(R.id.tv_comment);
                AvatarImageView ivAvatar = (AvatarImageView) commentItemView.findViewById(R.id.iv_avatar);
                TextView tvName = (TextView) commentItemView.findViewById(R.id.tv_name);
                TextView tvHot = (TextView) commentItemView.findViewById(R.id.tv_hot);
                TextView tvLike = (TextView) commentItemView.findViewById(R.id.tv_like);
                // The translation views are cached in fields here for translateListener and the
                // menu actions.
                translateLayout = (LinearLayout) commentItemView.findViewById(R.id.ll_translate);
                translateText = (TextView) commentItemView.findViewById(R.id.tv_translate);

                //是否为作者
                TextView tvAuthor = (TextView) commentItemView.findViewById(R.id.tv_author);
                RelativeLayout rlPoints = (RelativeLayout) commentItemView.findViewById(R.id.rl_points);
                TextView tvPoints = (TextView) commentItemView.findViewById(R.id.tv_points);
                // The author badge shows only when the known author name is non-empty and equals
                // the commenter's name; onReplyListLoaded repeats this test when the author name
                // changes.
                if (!TextUtils.isEmpty(authorUserName) && authorUserName.equals(NewsCommentMoreReplyActivity.this.comment.pcUserName)) {
                    tvAuthor.setVisibility(View.VISIBLE);
                } else {
                    tvAuthor.setVisibility(View.GONE);
                }
                tvTime.setText(ChatTextUtils.formatTimestampShort(NewsCommentMoreReplyActivity.this.comment.iCreateTime, NewsCommentMoreReplyActivity.this, R.string.date_yesterday));
                tvComment.setText(EmojiParser.parse(NewsCommentMoreReplyActivity.this, NewsCommentMoreReplyActivity.this.comment.pcContent, contentMaxLength));
                tvName.setText(NewsCommentMoreReplyActivity.this.comment.pcNickName);
                tvLike.setText(String.valueOf(NewsCommentMoreReplyActivity.this.comment.iTotalLikeCount));
                // The hot tag depends only on the reply count: 101 replies shows it, 100 hides it.
                if(NewsCommentMoreReplyActivity.this.comment.iTotalReplyCount > 100) {
                    tvHot.setVisibility(View.VISIBLE);
                } else {
                    tvHot.setVisibility(View.GONE);
                }
                ivAvatar.setIdentity(NewsCommentMoreReplyActivity.this.comment.iIdentityFlag);
                ivAvatar.setUserName(NewsCommentMoreReplyActivity.this.comment.pcUserName);
                ivAvatar.loadAvatarWithType(NewsCommentMoreReplyActivity.this.comment.pcSmallHeadImg, R.drawable.ic_contact_default_male);
                // The header stays GONE from onCreate until this point.
                commentItemView.setVisibility(View.VISIBLE);
                commentItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 点击评论回复
                        replyAdapter.clearReplyTarget();
                        // Clearing the adapter's target first makes sendComment address the top
                        // comment's author, which matches the prefix shown here.
                        bottomFragment.showReplyBar(true, CommentFormatUtils.getReplyPrefix(NewsCommentMoreReplyActivity.this, NewsCommentMoreReplyActivity.this.comment.pcUserName, NewsCommentMoreReplyActivity.this.comment.pcNickName));
                    }
                });
                commentItemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        final String[] items;
                        final int[] mIds;
                        // The menu depends on isCommentLiked. When it is true, the menu offers
                        // copy and delete. Otherwise it offers copy and report, plus show-original
                        // when a translation is showing or translate when none is.
                        final boolean isLiked = ((ReplyCommentView) getPresenter()).isCommentLiked(NewsCommentMoreReplyActivity.this.comment.pcUserName);
                        final String content = NewsCommentMoreReplyActivity.this.comment.pcContent;
                        // Shadows the commentId field with the loaded comment's own id; the
                        // report, translate and delete actions below use this local value.
                        final long commentId = NewsCommentMoreReplyActivity.this.comment.iCommentId;
                        TranslateBean translate = ((ReplyCommentView) getPresenter()).getTranslateBean();
                        if (isLiked) {
                            if (translate != null && translate.showTranslate) {
                                mIds = new int[]{
                                        R.string.moment_copy_translate_cancel_copy,
                                        R.string.moment_del_delete
                                };
                            } else {
                                mIds = new int[]{
                                        R.string.moment_copy_translate_cancel_copy,
                                        R.string.moment_del_delete
                                };
                            }
                        } else {
                            if (translate != null && translate.showTranslate) {
                                mIds = new int[]{
                                        R.string.message_chat_btn_txtoriginal,
                                        R.string.moment_copy_translate_cancel_copy,
                                        R.string.common_btn_report
                                };
                            } else {
                                mIds = new int[]{
                                        R.string.moment_copy_translate_cancel_translate,
                                        R.string.moment_copy_translate_cancel_copy,
                                        R.string.common_btn_report
                                };
                            }
                        }
                        // Labels are resolved from the same string ids, so each row's text lines
                        // up with its id in mIds.
                        items = new String[mIds.length];
                        for (int i = 0; i < mIds.length; i++) {
                            items[i] = getString(mIds[i]);
                        }
                        ListAdapter2 adapter = new ListAdapter2(NewsCommentMoreReplyActivity.this, items, mIds);
                        DialogUtils.createListDialog(NewsCommentMoreReplyActivity.this, null, adapter, new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Dispatches on the row id, which must be the string resource id
                                // that ListAdapter2 received in mIds for these cases to match.
                                switch ((int) id) {
                                    case R.string.common_btn_report: {
                                        // A second list asks for a reason, and the chosen row
                                        // index is passed through ChatIdUtil.convertChatType
                                        // before blockComment.
                                        String[] arr = getResources().getStringArray(R.array.reoprt_group_reason);
                                        ListAdapter2 adapter = new ListAdapter2(NewsCommentMoreReplyActivity.this, arr);
                                        DialogUtils.createListDialog(NewsCommentMoreReplyActivity.this, getString(R.string.friend_profile_menu_txt_report), adapter, new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> p, View v, int pos, long rowId) {
                                                ((ReplyCommentView) getPresenter()).blockComment(newsId, commentId, ChatIdUtil.convertChatType(pos));
                                            }
                                        }).show();
                                        break;
                                    }
                                    case R.string.message_chat_btn_txtoriginal: {
                                        // Showing the original only clears the flag; the
                                        // translated text stays in the bean, and the redraw below
                                        // then hides the row.
                                        TranslateBean t = ((ReplyCommentView) getPresenter()).getTranslateBean();
                                        if (t != null) {
                                            t.showTranslate = false;
                                            TranslateBean translate = ((ReplyCommentView) getPresenter()).getTranslateBean();
                                            if (translate != null && translate.showTranslate) {
                                                translateLayout.setVisibility(View.VISIBLE);
                                                translateText.setText(translate.content);
                                            } else {
                                                translateLayout.setVisibility(View.GONE);
                                            }
                                        }
                                        break;
                                    }
                                    case R.string.moment_copy_translate_cancel_copy: {
                                        ClipboardUtils.copyToClipboard(NewsCommentMoreReplyActivity.this, content);
                                        ToastUtil.showText(getString(R.string.chat_link_post_succeed_txt));
                                        break;
                                    }
                                    case R.string.moment_copy_translate_cancel_translate: {
                                        // The key ties the request to this comment; for example,
                                        // comment id 42 gives NEWS_REPLY_MORE_42.
                                        String translateKey = "NEWS_REPLY_MORE_" + commentId;
                                        TranslateBean t = ((ReplyCommentView) getPresenter()).getTranslateBean();
                                        // On the first request a placeholder bean holding the
                                        // waiting text at position 0 is given to the presenter, so
                                        // the row shows that text until translateListener
                                        // overwrites it.
                                        if (t == null) {
                                            t = new TranslateBean();
                                            t.content = getString(R.string.message_chat_ms_waittrans);
                                            t.position = 0;
                                            ((ReplyCommentView) getPresenter()).showTranslation(t);
                                        }
                                        t.showTranslate = true;
                                        TranslateBean translate = ((ReplyCommentView) getPresenter()).getTranslateBean();
                                        if (translate != null && translate.showTranslate) {
                                            translateLayout.setVisibility(View.VISIBLE);
                                            translateText.setText(translate.content);
                                        } else {
                                            translateLayout.setVisibility(View.GONE);
                                        }
                                        // Sends the original text; the result arrives in
                                        // translateListener, which writes it into the same bean.
                                        BaseTranslator.getInstance().translateText(translateKey, content, true, false, null, translateListener, getModel());
                                        break;
                                    }
                                    case R.string.moment_del_delete: {
                                        ((ReplyCommentView) getPresenter()).unlikeComment(newsId, infoType, commentId);
                                        break;
                                    }
                                }
                            }
                        }).show();
                        // Returning true consumes the long press, so on release the framework
                        // does not deliver the click that opens the reply bar for this comment.
                        return true;
                    }
                });
                ivAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ProfileRouter.openProfile(NewsCommentMoreReplyActivity.this, NewsCommentMoreReplyActivity.this.comment.pcUserName, 125, "");
                    }
                });

                // When the screen was opened with type 1, the input bar opens after 300 ms,
                // addressed as @noteNick if a nick was passed, or otherwise as a plain comment
                // bar.
                if (type == 1) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(noteNick)) {
                                bottomFragment.showReplyBar(true, String.format(Locale.ENGLISH, "@%s", noteNick));
                            } else {
                                bottomFragment.showCommentBar(true);
                            }
                        }
                    }, 300);
                }
                // 更新点赞数量
                TextView tvLike1 = (TextView) commentItemView.findViewById(R.id.tv_like);
                // The like state is drawn from iUserLikeFlag: a value of 1 uses the filled icon
                // and like colour, and any other value uses the outline icon and secondary colour.
                // onLikeChanged redraws with the same rule.
                ImageView ivLike = (ImageView) commentItemView.findViewById(R.id.iv_like);
                tvLike1.setText(String.valueOf(NewsCommentMoreReplyActivity.this.comment.iTotalLikeCount));
                if (NewsCommentMoreReplyActivity.this.comment.iUserLikeFlag == 1) {
                    ivLike.setImageResource(R.drawable.ic_comment_like_l);
                    tvLike1.setTextColor(android.support.v4.content.ContextCompat.getColor(NewsCommentMoreReplyActivity.this, R.color.news_like));
                } else {
                    ivLike.setImageResource(R.drawable.ic_comment_unlike_l);
                    tvLike1.setTextColor(android.support.v4.content.ContextCompat.getColor(NewsCommentMoreReplyActivity.this, R.color.tip_text_B_color));
                }
                // 点赞
                tvLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The animation plays only when going from unliked to liked. The button is
                        // disabled for 500 ms, after which the animation view is hidden and taps
                        // are accepted again, so quick repeated taps cannot stack requests.
                        final ImageView ivLike = (ImageView) commentItemView.findViewById(R.id.like_anim_img);
                        if(NewsCommentMoreReplyActivity.this.comment.iUserLikeFlag == 0) {
                            ivLike.setVisibility(View.VISIBLE);
                            ivLike.setImageResource(R.drawable.comment_like_anim);
                            AnimationDrawable likeAnim = (AnimationDrawable) ivLike.getDrawable();
                            likeAnim.setVisible(true, true);
                            likeAnim.start();
                        }
                        final View bt = v;
                        bt.setEnabled(false);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ivLike.setVisibility(View.GONE);
                                bt.setEnabled(true);
                            }
                        }, 500);
                        // Optimistically flips the presenter's comment before the request is
                        // answered; the label is redrawn in onLikeChanged, not here. For example,
                        // flag 0 and count 5 become flag 1 and count 6 and hideComment is called,
                        // while flag 1 goes back to 0 and reportComment is called.
                        InformationComment informationComment = ((ReplyCommentView) getPresenter()).getInformationComment();
                        if(informationComment.iUserLikeFlag == 1) {
                            informationComment.iUserLikeFlag = 0;
                            informationComment.iTotalLikeCount --;
                            ((ReplyCommentView) getPresenter()).reportComment(newsId, infoType, informationComment.iCommentId);
                        } else {
                            informationComment.iUserLikeFlag = 1;
                            informationComment.iTotalLikeCount ++;
                            ((ReplyCommentView) getPresenter()).hideComment(newsId, infoType, informationComment.iCommentId);
                        }
                    }
                });

                // 是否有加入点
                if(comment.iAddPoints > 0) {
                    // Bonus points tint the header and show with a plus sign; for example,
                    // iAddPoints 5 shows +5. Zero or less hides the badge, restores the normal
                    // background and clears the text.
                    rlBg.setBackgroundResource(R.color.news_comment_bg_points);
                    rlPoints.setVisibility(View.VISIBLE);
                    tvPoints.setText("+");
                    tvPoints.append(String.valueOf(comment.iAddPoints));
                } else {
                    rlPoints.setVisibility(View.GONE);
                    rlBg.setBackgroundResource(R.color.skin_color_c4);
                    tvPoints.setText("");
                }
            }

            @Override
            public void onReplyListLoaded(String userName, List<InformationReplyCommentInfo> replyList, boolean isLoadFirst, boolean canLoadMore) {
                // Closes the waiting dialog that onCreate opened before the first request.
                showWaitingDialog(false);
                // The author name reported with the list replaces the one from the intent and is
                // given to the adapter as currentUserName.
                authorUserName = userName;
                replyAdapter.currentUserName = authorUserName;
                // Re-evaluates the header badge, because the author name may have changed after
                // onCommentLoaded ran; this step is skipped while comment is still null.
                if (comment != null) {
                    TextView tvAuthor = (TextView) commentItemView.findViewById(R.id.tv_author);
                    // 评论的作者
                    if (!TextUtils.isEmpty(authorUserName) && authorUserName.equals(comment.pcUserName)) {
                        tvAuthor.setVisibility(View.VISIBLE);
                    } else {
                        tvAuthor.setVisibility(View.GONE);
                    }
                }
                // The first page replaces the adapter contents and later pages are appended;
                // canLoadMore tells the pull helper whether to keep offering more.
                if (isLoadFirst) {
                    replyAdapter.setItems(replyList);
                } else {
                    replyAdapter.addItems(replyList);
                }
                if (pullRefreshHelper != null) {
                    pullRefreshHelper.finishLoadMore(canLoadMore);
                }
            }

            @Override
            public void onLoadFailed(int errCode) {
                showWaitingDialog(false);
                ErrorMessages.tryShowErrorToast(errCode);
                // These two error codes close the screen after the toast; any other code leaves it
                // open.
                if (errCode == -414 || errCode == -413) {
                    finish();
                }
            }

            // After a reply change, this repeats the setCommentFavorite call that pull-to-refresh
            // makes with true, then clears the reply target so the next send goes to the top
            // comment's author.
            @Override
            public void onReplyDeleted(InformationReplyCommentInfo reply) {
                showWaitingDialog(false);
                ((ReplyCommentView) getPresenter()).setCommentFavorite(newsId, commentId, true);
                replyAdapter.clearReplyTarget();
            }

            @Override
            public void onCommentDeleted(long replyCommentId) {
                showWaitingDialog(false);
                // A linear scan for the first reply whose iReplyCommentId matches; only that reply
                // is removed, and an id that is not in the list changes nothing.
                List<InformationReplyCommentInfo> currentList = replyAdapter.getItems();
                for (int i = 0; i < currentList.size(); i++) {
                    if (currentList.get(i).iReplyCommentId == replyCommentId) {
                        replyAdapter.removeItem(i);
                        replyAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }

            @Override
            public void onOperationFailed(int errCode) {
                showWaitingDialog(false);
                // An error code of 0 counts as success and shows the report-success message.
                if (errCode == 0) {
                    ToastUtil.showRes(R.string.profile_msg_report_succ);
                } else {
                    ErrorMessages.tryShowErrorToast(errCode);
                }
            }

            /** 评论点赞/取消赞改变 */
            @Override
            public void onLikeChanged(int errCode, long id, long count) {
                // A non-zero code still goes on to the reconciliation below, which relies on it.
                if (errCode != 0) {
                    ErrorMessages.showErrorToast(errCode);
                }
                InformationComment c = ((ReplyCommentView) getPresenter()).getInformationComment();
                // Only the presenter's comment with a matching id is updated. On success the
                // server's count replaces the local one. On failure the optimistic flip from the
                // tap is undone; for example, flag 1 and count 6 return to flag 0 and count 5.
                if (c.iCommentId == id) {
                    if (errCode == 0) {
                        c.iTotalLikeCount = (int) count;
                    } else {
                        if (c.iUserLikeFlag == 0) {
                            c.iUserLikeFlag = 1;
                            c.iTotalLikeCount++;
                        } else {
                            c.iUserLikeFlag = 0;
                            c.iTotalLikeCount--;
                        }
                    }
                    TextView tvLike = (TextView) commentItemView.findViewById(R.id.tv_like);
                    ImageView ivLike = (ImageView) commentItemView.findViewById(R.id.iv_like);
                    tvLike.setText(String.valueOf(c.iTotalLikeCount));
                    if (c.iUserLikeFlag == 1) {
                        ivLike.setImageResource(R.drawable.ic_comment_like_l);
                        tvLike.setTextColor(android.support.v4.content.ContextCompat.getColor(NewsCommentMoreReplyActivity.this, R.color.news_like));
                    } else {
                        ivLike.setImageResource(R.drawable.ic_comment_unlike_l);
                        tvLike.setTextColor(android.support.v4.content.ContextCompat.getColor(NewsCommentMoreReplyActivity.this, R.color.tip_text_B_color));
                    }
                }
            }

            @Override
            public void onCommentHidden(long commentId) {
                // The comment being viewed is gone, so the screen shows a message and closes.
                ToastUtil.showRes(R.string.news_err_deleted2);
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_comment_reply_list);
        Intent intent = getIntent();
        // Reads the extras that start writes; numbers default to 0 and strings to null when an
        // extra is missing.
        commentId = intent.getLongExtra("commentid", 0);
        newsId = intent.getStringExtra("newsid");
        infoType = intent.getLongExtra("key_info_type", 0L);
        type = intent.getIntExtra("type", 0);
        noteNick = intent.getStringExtra("notenick");
        noteUser = intent.getStringExtra("noteuser");
        authorUserName = intent.getStringExtra("key_author_user");
        setTitle(R.string.news_txt_viewall);
        setBackFinish();
        // Type 1 adds a title button for the parent item. Info type 1 opens the special detail
        // page, but only after checkLogin(true) passes; any other info type opens the article.
        if(type == 1) {
            findTitleTextById(R.string.add_txt_details);
            setTitleRightTextBtnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(infoType == 1L) {
                        if(checkLogin(true)) {
                            SpecialDetailActivity.start(NewsCommentMoreReplyActivity.this, newsId);
                        }
                    } else {
                        NewsRouter.openNews(NewsCommentMoreReplyActivity.this, newsId);
                    }
                }
            });
        }

        noDataView = findViewById(R.id.ll_no_data);
        noDataView.setVisibility(View.GONE);

        // recycleView
        recyclerView = (RecyclerView) findViewById(R.id.recycle_list);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        replyAdapter = new ReplyCommentAdapter2(this, authorUserName);
        com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF wrapperAdapter = new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(replyAdapter);
        // The top comment is an inflated item layout added as the wrapper's header. Its reply
        // section is hidden, and the whole header stays hidden until onCommentLoaded fills it.
        commentItemView = View.inflate(this, R.layout.item_news_comment, null);
        commentItemView.findViewById(R.id.ll_reply).setVisibility(View.GONE);
        wrapperAdapter.addHeader(commentItemView);
        commentItemView.setVisibility(View.GONE);
        replyAdapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Builds the prefix from the adapter's reply target fields, which are the same
                // fields sendComment reads.
                bottomFragment.showReplyBar(true, CommentFormatUtils.getReplyPrefix(NewsCommentMoreReplyActivity.this, replyAdapter.replyToUserName, replyAdapter.replyToNickname));
            }

            @Override
            public boolean onItemLongClick(int pos) {
                // Returning false leaves long presses on replies unconsumed.
                return false;
            }
        });
        // Forwards adapter actions to the presenter: onReport calls deleteComment with the reply's
        // id and the given id, and onDelete calls updateCommentLike with the reply's id.
        replyAdapter.replyListener = new ReplyCommentAdapter2.ReplyActionListener() {

            @Override
            public void onReport(InformationReplyCommentInfo reply, long replyCommentId) {
                ((ReplyCommentView) getPresenter()).deleteComment(newsId, commentId, reply.iReplyCommentId, replyCommentId);
            }

            @Override
            public void onDelete(InformationReplyCommentInfo reply) {
                ((ReplyCommentView) getPresenter()).updateCommentLike(newsId, infoType, commentId, reply.iReplyCommentId);
            }
        };
        recyclerView.setAdapter(wrapperAdapter);

        // comment editor
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        bottomFragment = NewsCommentBottomFragment.newInstance(newsId);
        bottomFragment.setCommentListener(new NewsCommentListener() {
            @Override
            public void sendComment(String newsId, String comment) {
                IggAgent.getInstance().onEvent("06000115");
                // With no reply target, the reply goes to the top comment's author; otherwise it
                // goes to the adapter's target user. Both paths pass the commentId field as the
                // parent comment.
                if (replyAdapter.isReplyTargetEmpty()) {
                    InformationComment informationComment = ((ReplyCommentView) getPresenter()).getInformationComment();
                    ((ReplyCommentView) getPresenter()).replyToComment(newsId, infoType, commentId, informationComment.pcUserName, comment);
                } else {
                    ((ReplyCommentView) getPresenter()).replyToComment(newsId, infoType, commentId,
                            replyAdapter.replyToUserName, comment);
                }
            }
            @Override
            public String getHint() {
                // The hint always names the top comment's author, read from the presenter's
                // comment.
                return CommentFormatUtils.getReplyPrefix(NewsCommentMoreReplyActivity.this, ((ReplyCommentView) getPresenter()).getInformationComment().pcUserName, ((ReplyCommentView) getPresenter()).getInformationComment().pcNickName);
            }
        });
        bottomFragment.hideActions = true;
        transaction.replace(R.id.fl_bottom_comment, bottomFragment, "bottom_comment");
        // commitAllowingStateLoss lets the commit go through even after state has been saved, in
        // which case the transaction is not kept on restore.
        transaction.commitAllowingStateLoss();

        pullLayout = (PtrClassicFrameLayout) findViewById(R.id.pull_fl);
        pullRefreshHelper = new PtrListManager(pullLayout);
        // Pull-to-refresh and load-more both call setCommentFavorite for this comment, with true
        // on refresh and false on load more; the initial request in onCreate uses true.
        pullRefreshHelper.setupWithData(new in.srain.cube.views.ptr.PtrDefaultHandler(){

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                ((ReplyCommentView) getPresenter()).setCommentFavorite(newsId, commentId, true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                List<InformationReplyCommentInfo> list = replyAdapter.getItems();
                // An empty or missing list always allows the pull, so the no-data state can still
                // be refreshed; otherwise the default scroll-position check decides.
                if(list == null || list.isEmpty()) {
                    return true; // empty view
                }
                return super.checkCanDoRefresh(frame, content, header);
            }
        }, new in.srain.cube.views.loadmore.LoadMoreHandler() {
            @Override
            public void onLoadMore(in.srain.cube.views.loadmore.LoadMoreContainer loadMoreContainer) {
                ((ReplyCommentView) getPresenter()).setCommentFavorite(newsId, commentId, false);
            }
        }, replyAdapter);
        pullRefreshHelper.setLoadMoreEnabled(true);
        // Horizontal drags do not start a pull.
        pullLayout.disableWhenHorizontalMove(true);

        // 初始化回复对象
        if(noteUser != null) {
            // A note user passed in the intent becomes the initial reply target, so the first send
            // goes to that user. After this, the waiting dialog opens and the presenter is asked
            // for the comment and its replies; the result callbacks close the dialog.
            replyAdapter.setReplyTarget(noteNick, noteUser);
        }

        // 加载评论及回复列表
        showWaitingDialog(true);
        ((ReplyCommentView) getPresenter()).removeReply(newsId, commentId);
        ((ReplyCommentView) getPresenter()).setCommentFavorite(newsId, commentId, true);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open comment bar, and it closes the screen only when no bar is
        // showing.
        if(bottomFragment != null && bottomFragment.isCommentBarShowing()) {
            bottomFragment.hideCommentBar();
        } else {
            finish();
        }
    }

    /**
     * Writes the extras that onCreate reads. Type 1 opens the screen with the details button and
     * the auto-opened input bar, and noteUser and noteNick preset the reply target.
     */
    public static void start(Context context, String newsId, long infoType, long commentId, String noteNick, String noteUser, String authorUserName, int type) {
        Intent intent = new Intent(context, NewsCommentMoreReplyActivity.class);
        intent.putExtra("commentid", commentId);
        intent.putExtra("newsid", newsId);
        intent.putExtra("type", type);
        intent.putExtra("notenick", noteNick);
        intent.putExtra("noteuser", noteUser);
        intent.putExtra("key_author_user", authorUserName);
        intent.putExtra("key_info_type", infoType);
        context.startActivity(intent);
    }
}
