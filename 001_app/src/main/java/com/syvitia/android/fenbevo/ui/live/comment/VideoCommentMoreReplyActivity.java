/*
 * Shows one video comment as a header above a paged list of its replies, with a bottom input bar
 * for posting replies. The activity reads its ids from saved state or the launch intent, then asks
 * a ReplyPresenter for the comment and the first page of replies; the presenter answers through
 * the ReplyView callbacks in createPresenter. Header, input bar and translation views stay hidden
 * or unset until onReplyPosted delivers the comment, and later actions such as liking,
 * translating, reporting and deleting read or change the presenter's comment and translation
 * state. Pull-to-refresh and load-more both go back through the presenter, and only when
 * checkLogin(true) passes.
 */
package com.syvitia.android.fenbevo.ui.live.comment;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.translate.BaseTranslator;
import com.syvitia.android.fenbevo.ui.live.comment.reply.ReplyPresenter;
import com.syvitia.android.fenbevo.ui.live.comment.reply.ReplyPresenterImpl;
import com.syvitia.android.fenbevo.ui.live.comment.reply.VideoCommentStub;
import com.syvitia.android.fenbevo.ui.news.adapter.ReplyCommentAdapter2;
import com.syvitia.android.fenbevo.ui.news.model.TranslateBean;
import com.syvitia.android.fenbevo.ui.news.util.CommentFormatUtils;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.fenbevo.utils.ChatTextUtils;
import com.syvitia.android.im.core.model.HistoryVideoItem;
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
import com.syvitia.app.live.ui.live.LiveCenterProfileActivity;
import com.syvitia.im.core.module.chat.model.Translation;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.util2.ScreenUtil;
import com.syvitia.widget.dialog.ListAdapter2;

import java.util.List;
import java.util.Locale;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

/**
 * 视频评论的回复列表 activity
 */
public class VideoCommentMoreReplyActivity extends BaseActivity {

    /**
     * Width in pixels for 20 dp, passed to EmojiParser.parse when the header comment text is
     * rendered.
     */
    static final int                      contentMaxWidth     = ScreenUtil.dpToPx(20.0F);
    /**
     * Id of the comment whose replies are shown; sent with every presenter request together with
     * roomId and videoId.
     */
    public long                           commentId;

    /**
     * Inner adapter holding the reply items and the current reply target (replyToUserName,
     * replyToNickname), which decides whom a posted reply is addressed to.
     */
    ReplyCommentAdapter2                  commentAdapter;

    /**
     * Wraps refreshLayout and drives both pull-to-refresh and load-more; onRepliesLoaded tells it
     * whether more pages exist.
     */
    PtrListManager                        pullRefreshHelper;
    protected PtrClassicFrameLayout       refreshLayout;

    View                                  emptyView;

    /**
     * Bottom input fragment; its presenter stub in onCreate turns submitted text into postReply
     * calls.
     */
    VideoCommentBottomFragment            bottomFragment;
    public long                           roomId;
    public long                           videoId;
    /**
     * Launch mode: when 1, the title's right button opens the history video and onReplyPosted
     * opens the reply input after a delay.
     */
    int                                   type;
    /**
     * Nickname (and, below, user name) of an initial reply target; when noteUser is non-null,
     * onCreate sets it as the adapter's reply target.
     */
    String                                noteNick;
    private String                        noteUser;
    /**
     * Author user name; passed to the adapter at creation and replaced by the value reported in
     * onRepliesLoaded, where it drives the author badge.
     */
    String                                authorUser;
    private RecyclerView                  recyclerView;
    /**
     * Header-and-footer wrapper around commentAdapter; this is the adapter set on the
     * RecyclerView, so the header comment sits above the replies.
     */
    private com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF    adapter;
    // 头部评论 view
    View                                  headerView;
    FrameLayout                           bottomCommentLayout;

    /**
     * Comment last delivered to onReplyPosted; null until then, which is why onRepliesLoaded only
     * updates the badge when it is non-null.
     */
    InformationComment                    comment;
    /**
     * Main-thread handler for the delayed UI steps: the 500 ms like-button lock and the 300 ms
     * auto-open of the reply input.
     */
    Handler                               mHandler            = new Handler();

    /**
     * Packs the ids, mode and optional reply target into extras whose keys must match those read
     * in onCreate and written in onSaveInstanceState.
     */
    public static void start(Context context, long roomId, long videoId, long commentid, String notenick, String noteuser,
            String pcAuthorUser, int type) {
        Intent intent = new Intent(context, VideoCommentMoreReplyActivity.class);
        intent.putExtra("commentid", commentid);
        intent.putExtra("key_room_id", roomId);
        intent.putExtra("key_video_id", videoId);
        intent.putExtra("type", type);
        intent.putExtra("notenick", notenick);
        intent.putExtra("noteuser", noteuser);
        intent.putExtra("key_author_user", pcAuthorUser);
        context.startActivity(intent);
    }

    /**
     * Restores the launch values, builds the list, header and input bar, wires refresh and
     * load-more, then requests the comment and the first reply page; both load results arrive
     * through the ReplyView callbacks.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Saved state takes priority over the intent, so after the activity is recreated the
        // values from onSaveInstanceState are used.
        if (savedInstanceState != null) {
            roomId = savedInstanceState.getLong("key_room_id");
            videoId = savedInstanceState.getLong("key_video_id");
            commentId = savedInstanceState.getLong("commentid");
            type = savedInstanceState.getInt("type");
            noteNick = savedInstanceState.getString("notenick");
            noteUser = savedInstanceState.getString("noteuser");
            authorUser = savedInstanceState.getString("key_author_user");
        } else {
            // Missing extras default to 0 for the ids and type, and to null for the strings.
            Intent intent = getIntent();
            roomId = intent.getLongExtra("key_room_id", 0);
            videoId = intent.getLongExtra("key_video_id", 0);
            commentId = intent.getLongExtra("commentid", 0);
            type = intent.getIntExtra("type", 0);
            noteNick = intent.getStringExtra("notenick");
            noteUser = intent.getStringExtra("noteuser");
            authorUser = intent.getStringExtra("key_author_user");
        }
        // Fields are filled before super.onCreate runs, so they already hold their values during
        // the base class setup.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_comment_reply_list);
        setTitle(R.string.news_txt_viewall);
        setBackFinish();
        // Only in mode 1 does the title get a right-button action; it shows a waiting dialog that
        // onHistoryLoaded later dismisses.
        if (type == 1) {
            setTitleRightTextBtnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showWaitingDialog(true);
                    ((ReplyPresenter) getPresenter()).loadHistoryVideo(roomId, videoId);
                }
            });
        }
        // The empty view starts hidden; onError shows it only when the adapter has no items.
        emptyView = findViewById(R.id.ll_no_data);
        emptyView.setVisibility(View.GONE);
        TextView textView = (TextView) findViewById(R.id.tv_no_data);
        textView.setText(R.string.custom_listview_txt_nomore);
        recyclerView = (RecyclerView) findViewById(R.id.recycle_list);
        bottomCommentLayout = (FrameLayout) findViewById(R.id.fl_bottom_comment);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // authorUser here is the launch value; onRepliesLoaded later overwrites the adapter's
        // currentUserName with the presenter's value.
        commentAdapter = new ReplyCommentAdapter2(this,authorUser);
        adapter = new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(commentAdapter);
        // 添加 header
        initHeaderView();
        // The header is attached to the wrapping adapter but stays hidden until onReplyPosted (the loaded comment)
        // fills it.
        adapter.addHeader(headerView);
        headerView.setVisibility(View.GONE);

        // Tapping a reply opens the input with a prefix built from the adapter's current reply
        // target, so the adapter is expected to have set that target for the tapped row.
        commentAdapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(int position) {

                // Returning false leaves long presses on reply rows unhandled here; row actions go
                // through replyListener instead.
                return false;
            }

            @Override
            public void onItemClick(View view, int position) {
                bottomFragment.showCommentInput(true,
                        CommentFormatUtils.getReplyPrefix(VideoCommentMoreReplyActivity.this, commentAdapter.replyToUserName, commentAdapter.replyToNickname));
            }
        });

        // Report and delete requests for a single reply are sent with the reply's own id under
        // this screen's commentId.
        commentAdapter.replyListener = new ReplyCommentAdapter2.ReplyActionListener() {
            @Override
            public void onReport(InformationReplyCommentInfo item, long reason) {
                ((ReplyPresenter) getPresenter()).reportReply(roomId, videoId, commentId, item.iReplyCommentId, reason);
            }

            @Override
            public void onDelete(InformationReplyCommentInfo item) {
                ((ReplyPresenter) getPresenter()).deleteReply(roomId, videoId, commentId, item.iReplyCommentId);
            }
        };

        recyclerView.setAdapter(adapter);
        // 添加底部输入框
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The last argument 1 is passed to the fragment factory as given; the fragment's use of it
        // is not shown here.
        bottomFragment = VideoCommentBottomFragment.newInstance(roomId, videoId, 1);
        bottomFragment.setPresenter(new VideoCommentStub() {
            @Override
            public void postComment(long roomId, long videoId, String text) {
                // With no reply target set, the reply goes to the top comment's author. The input
                // bar is shown only from onReplyPosted (the loaded comment), so the comment is normally loaded by
                // then.
                if (commentAdapter.isReplyTargetEmpty()) {
                    InformationComment comment = ((ReplyPresenter) getPresenter()).getComment();
                    ((ReplyPresenter) getPresenter()).postReply(roomId, videoId, commentId,comment.pcUserName, text);
                } else {
                    ((ReplyPresenter) getPresenter()).postReply(roomId, videoId, commentId, commentAdapter.replyToUserName, text);
                }
            }

            // Supplies the input's default prefix from the presenter's comment author, or null
            // when the comment has not loaded yet.
            @Override
            public String getDefaultText() {
                return ((ReplyPresenter) getPresenter()).getComment() != null ? CommentFormatUtils.getReplyPrefix(VideoCommentMoreReplyActivity.this, ((ReplyPresenter) getPresenter()).getComment().pcUserName, ((ReplyPresenter) getPresenter()).getComment().pcNickName) : null;
            }
        });
        fragmentTransaction.replace(R.id.fl_bottom_comment, bottomFragment, "bottom_comment");
        // Committed allowing state loss, so the transaction still runs if state was already saved.
        fragmentTransaction.commitAllowingStateLoss();
        // Hidden until onReplyPosted (the loaded comment) shows it together with the header.
        bottomCommentLayout.setVisibility(View.GONE);

        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.pull_fl);
        // Load-more asks for the next page with refresh=false, so onRepliesLoaded appends instead
        // of replacing.
        in.srain.cube.views.loadmore.LoadMoreHandler loadMoreListener = new in.srain.cube.views.loadmore.LoadMoreHandler() {
            @Override
            public void onLoadMore(in.srain.cube.views.loadmore.LoadMoreContainer container) {
                if (checkLogin(true)) {
                    ((ReplyPresenter) getPresenter()).loadReplies(roomId, videoId, commentId, false);
                }
            }
        };
        // The adapter is passed to setupWithData together with the refresh handler and load-more
        // listener.
        pullRefreshHelper = new PtrListManager(refreshLayout);
        pullRefreshHelper.setupWithData(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh also reloads the comment when the presenter has none, e.g. after the
                // first loadComment failed, then always reloads replies from the first page.
                if (checkLogin(true)) {
                    if (((ReplyPresenter) getPresenter()).getComment() == null) {
                        ((ReplyPresenter) getPresenter()).loadComment(roomId, videoId, commentId);
                    }
                    ((ReplyPresenter) getPresenter()).loadReplies(roomId, videoId, commentId, true);
                }
            }

            // With no replies, or a null list, pulling is always allowed; otherwise the default
            // handler decides, which normally allows it only when the list is scrolled to the top.
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                List<InformationReplyCommentInfo> items = commentAdapter.getItems();
                if (items == null || items.isEmpty()) {
                    return true;
                }
                return super.checkCanDoRefresh(frame, content, header);
            }
        }, loadMoreListener, commentAdapter);
        // Load-more is switched on here and then kept current by finishLoadMore(hasMore) after
        // each page.
        pullRefreshHelper.setLoadMoreEnabled(true);
        // Horizontal drags do not start a pull-to-refresh.
        refreshLayout.disableWhenHorizontalMove(true);
        // A reply target from the launch extras is set only when noteUser is present; with
        // noteUser null the first post goes to the comment author.
        if (noteUser != null) {
            commentAdapter.setReplyTarget(noteNick, noteUser);
        }
        // 查看评论的详情
        showWaitingDialog(true);
        ((ReplyPresenter) getPresenter()).loadComment(roomId, videoId, commentId);
        // 第一次进来加载数据
        ((ReplyPresenter) getPresenter()).loadReplies(roomId, videoId, commentId, true);
    }

    /**
     * Writes the same keys onCreate reads back, keeping the screen's ids, mode and reply target
     * across recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("key_room_id", roomId);
        outState.putLong("key_video_id", videoId);
        outState.putLong("commentid", commentId);
        outState.putInt("type", type);
        outState.putString("notenick", noteNick);
        outState.putString("noteuser", noteUser);
        outState.putString("key_author_user", authorUser);
    }

    /**
     * Back first closes an open comment bar; only a second back press, with the bar hidden,
     * finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (bottomFragment != null && bottomFragment.askCommentBar.isShown()) {
            bottomFragment.dismissCommentBar();
        }else {
            finish();
        }

    }

    /**
     * 初始化头部的真正 comment
     */
    void initHeaderView() {
        // The header reuses the comment row layout with its reply section hidden; onReplyPosted
        // fills the remaining views.
        headerView = View.inflate(this, R.layout.item_news_comment, null);
        View replyLayout = headerView.findViewById(R.id.ll_reply);
        replyLayout.setVisibility(View.GONE);
    }

    /**
     * 长按评论时弹出的操作菜单
     */
    private void showOperationMenu(final long targetCommentId, final String content, boolean isMyComment) {
        // Builds the menu from string ids that double as item ids: own comments get copy and
        // delete; others get copy and report, plus "original" when a translation is showing or
        // "translate" when not.
        TranslateBean bean = ((ReplyPresenter) getPresenter()).getTranslation();
        int[] itemIds;
        if (isMyComment) {
            if (bean != null && bean.showTranslate) {
                itemIds = new int[]{R.string.moment_copy_translate_cancel_copy, R.string.moment_del_delete};
            } else {
                itemIds = new int[]{R.string.moment_copy_translate_cancel_copy, R.string.moment_del_delete};
            }
        } else if (bean != null && bean.showTranslate) {
            itemIds = new int[]{R.string.message_chat_btn_txtoriginal, R.string.moment_copy_translate_cancel_copy,
                    R.string.common_btn_report};
        } else {
            itemIds = new int[]{R.string.moment_copy_translate_cancel_translate, R.string.moment_copy_translate_cancel_copy,
                    R.string.common_btn_report};
        }
        // Labels are resolved in the same order as itemIds, so each position's text matches its
        // id.
        String[] items = new String[itemIds.length];
        for (int i = 0; i < itemIds.length; i++) {
            items[i] = getString(itemIds[i]);
        }
        // ListAdapter2 receives the item ids, and the switch below reads them back as the id
        // parameter, so menu order does not matter.
        DialogUtils.createListDialog(this, null, new ListAdapter2(this, items, itemIds), new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch ((int) id) {
                    case R.string.common_btn_report: {
                        // The chosen reason's list position is converted by
                        // ChatIdUtil.convertChatType and sent with the comment id.
                        String[] reasons = getResources().getStringArray(R.array.reoprt_group_reason);
                        ListAdapter2 reasonAdapter = new ListAdapter2(VideoCommentMoreReplyActivity.this, reasons);
                        DialogUtils.createListDialog(VideoCommentMoreReplyActivity.this, getString(R.string.friend_profile_menu_txt_report), reasonAdapter,
                                new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        ((ReplyPresenter) getPresenter()).reportComment(roomId, videoId, targetCommentId,
                                                ChatIdUtil.convertChatType(position));
                                    }
                                }).show();
                        break;
                    }
                    // Hides the translation: clearing showTranslate makes the check below take the
                    // GONE branch.
                    case R.string.message_chat_btn_txtoriginal: {
                        TranslateBean translation = ((ReplyPresenter) getPresenter()).getTranslation();
                        if (translation != null) {
                            // translateLayout is assigned only in onReplyPosted (the loaded comment). This menu opens
                            // only from the header long press set there, so the view exists when
                            // this runs.
                            translation.showTranslate = false;
                            TranslateBean bean = ((ReplyPresenter) getPresenter()).getTranslation();
                            if (bean != null && bean.showTranslate) {
                                translateLayout.setVisibility(View.VISIBLE);
                                translateView.setText(bean.content);
                            } else {
                                translateLayout.setVisibility(View.GONE);
                            }
                        }
                        break;
                    }
                    // Copies the untranslated content, then confirms with a toast.
                    case R.string.moment_copy_translate_cancel_copy: {
                        ClipboardUtils.copyToClipboard(VideoCommentMoreReplyActivity.this, content);
                        ToastUtil.showTextToast(getString(R.string.chat_link_post_succeed_txt));
                        break;
                    }
                    // Shows a waiting placeholder at once, then requests the real translation;
                    // translationCallback replaces or hides it.
                    case R.string.moment_copy_translate_cancel_translate: {
                        // Request id built from the comment id, e.g. comment 42 gives
                        // "NEWS_REPLY_MORE_42".
                        String translateId = "NEWS_REPLY_MORE_" + targetCommentId;
                        TranslateBean translation = ((ReplyPresenter) getPresenter()).getTranslation();
                        // A translation object is created once and kept in the presenter, so later
                        // menu actions and the callback all change this same object.
                        if (translation == null) {
                            translation = new TranslateBean();
                            translation.content = getString(R.string.message_chat_ms_waittrans);
                            translation.position = 0;
                            ((ReplyPresenter) getPresenter()).setTranslation(translation);
                        }
                        translation.showTranslate = true;
                        TranslateBean bean = ((ReplyPresenter) getPresenter()).getTranslation();
                        if (bean != null && bean.showTranslate) {
                            translateLayout.setVisibility(View.VISIBLE);
                            translateView.setText(bean.content);
                        } else {
                            translateLayout.setVisibility(View.GONE);
                        }
                        // The callback is a field of this activity, so its results update the
                        // header's translation views.
                        BaseTranslator.getInstance().translateText(translateId, content, true, false, null, translationCallback, getModel());
                        break;
                    }
                    // Deletes the header comment itself by its id, not a reply.
                    case R.string.moment_del_delete:
                        ((ReplyPresenter) getPresenter()).deleteComment(roomId, videoId, targetCommentId);
                        break;
                    default:
                        break;
                }
            }
        }).show();
    }


    /**
     * Receives results for translations started from the operation menu; each branch writes into
     * the presenter's translation and redraws the header's translation row from it.
     */
    BaseTranslator.TranslateCallback translationCallback = new BaseTranslator.TranslateCallback() {
        @Override
        public void onStart(String id) {
        }

        // Stores the translated text (item.t) and shows it, replacing the waiting placeholder.
        @Override
        public void onSuccess(String id, Translation.Item item, String time) {
            TranslateBean translation = ((ReplyPresenter) getPresenter()).getTranslation();
            translation.content = item.t;
            translation.showTranslate = true;
            TranslateBean bean = ((ReplyPresenter) getPresenter()).getTranslation();
            if (bean != null && bean.showTranslate) {
                translateLayout.setVisibility(View.VISIBLE);
                translateView.setText(bean.content);
            } else {
                translateLayout.setVisibility(View.GONE);
            }
        }

        // On failure showTranslate is cleared, so the row is hidden and the next menu offers
        // "translate" again.
        @Override
        public void onFailed(String id, String requestJson) {
            // 翻译失败
            ((ReplyPresenter) getPresenter()).getTranslation().showTranslate = false;
            TranslateBean bean = ((ReplyPresenter) getPresenter()).getTranslation();
            if (bean != null && bean.showTranslate) {
                translateLayout.setVisibility(View.VISIBLE);
                translateView.setText(bean.content);
            } else {
                translateLayout.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Both views are null until onReplyPosted (the loaded comment) assigns them from the header.
     */
    LinearLayout translateLayout;
    /**
     * Filled from the header's tv_translate view at the same time as translateLayout.
     */
    TextView     translateView;

    /**
     * Returns the presenter whose ReplyView callbacks below receive every load, post, like, delete
     * and error result for this screen.
     */
    @Override
    protected final ActivityPresenter createPresenter() {
        return new ReplyPresenterImpl(new ReplyPresenter.ReplyView() {
            // Receives a page of replies; refresh decides between replacing and appending, and
            // hasMore controls load-more.
            @Override
            public void onRepliesLoaded(String authorUser, List<InformationReplyCommentInfo> items, boolean refresh, boolean hasMore) {
                showWaitingDialog(false);
                // Either reply or comment data may arrive first, so the author badge is rechecked
                // here and again in onReplyPosted. The badge shows only when the header
                // comment's user equals this author name.
                VideoCommentMoreReplyActivity.this.authorUser = authorUser;
                commentAdapter.currentUserName = authorUser;
                if (comment !=null){
                    TextView tvAuthor = (TextView) headerView.findViewById(R.id.tv_author);
                    if (!TextUtils.isEmpty(authorUser) && authorUser.equals(comment.pcUserName)){
                        tvAuthor.setVisibility(View.VISIBLE);
                    } else {
                        tvAuthor.setVisibility(View.GONE);
                    }
                }
                // A refresh page replaces the list; a load-more page is appended to it.
                if (refresh) {
                    commentAdapter.setItems(items);
                } else {
                    commentAdapter.addItems(items);
                }
                // The null check guards a result that arrives before pullRefreshHelper is created
                // in onCreate.
                if (pullRefreshHelper != null) {
                    pullRefreshHelper.finishLoadMore(hasMore);
                }
            }

            // Receives the loaded comment: it reveals the input bar and header, fills the header
            // views, sets up click, long-press, like and avatar handlers, and in mode 1 opens the
            // reply input.
            @Override
            public void onReplyPosted(InformationComment comment) {
                // The input bar becomes visible only here, so postComment normally finds the
                // presenter's comment loaded.
                bottomCommentLayout.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                if (type == 1) {
                    setTitleRightLayoutVisibility(View.VISIBLE);
                    findTitleTextById(R.string.add_txt_details);
                }
                // Keeps the comment on the activity; the header handlers below read this field,
                // while liking works on the presenter's copy.
                VideoCommentMoreReplyActivity.this.comment = comment;
                final RelativeLayout bgLayout = (RelativeLayout) headerView.findViewById(R.id.rl_bg);
                final TextView tvTime;
                final TextView tvComment;
                final AvatarImageView ivLogo;
                final TextView tvName;
                final TextView tvHot;
                final ImageView likeImg;
                final TextView tvLike;
                final TextView tvAuthor;
                tvTime = (TextView) headerView.findViewById(R.id.tv_time);
                tvComment = (TextView) headerView.findViewById(R.id.tv_comment);
                ivLogo = (AvatarImageView) headerView.findViewById(R.id.iv_avatar);
                tvName = (TextView) headerView.findViewById(R.id.tv_name);
                tvHot = (TextView) headerView.findViewById(R.id.tv_hot);
                tvLike = (TextView) headerView.findViewById(R.id.tv_like);

                translateLayout = (LinearLayout) headerView.findViewById(R.id.ll_translate);
                translateView = (TextView) headerView.findViewById(R.id.tv_translate);
                tvAuthor = (TextView) headerView.findViewById(R.id.tv_author);
                final RelativeLayout rlPoints = (RelativeLayout) headerView.findViewById(R.id.rl_points);
                final TextView tvPoints = (TextView) headerView.findViewById(R.id.tv_points);
                if (!TextUtils.isEmpty(authorUser) && authorUser.equals(VideoCommentMoreReplyActivity.this.comment.pcUserName)){
                    tvAuthor.setVisibility(View.VISIBLE);
                } else {
                    tvAuthor.setVisibility(View.GONE);
                }
                tvTime.setText(ChatTextUtils.formatTimestampShort(VideoCommentMoreReplyActivity.this.comment.iCreateTime, VideoCommentMoreReplyActivity.this, R.string.date_yesterday));
                // Parses emoji in the content using the 20 dp width constant.
                tvComment.setText(EmojiParser.parse(VideoCommentMoreReplyActivity.this, VideoCommentMoreReplyActivity.this.comment.pcContent, contentMaxWidth));
                tvName.setText(VideoCommentMoreReplyActivity.this.comment.pcNickName);
                tvLike.setText(String.valueOf(VideoCommentMoreReplyActivity.this.comment.iTotalLikeCount));
                // The hot tag needs more than 100 replies: 101 shows it, exactly 100 hides it.
                if (VideoCommentMoreReplyActivity.this.comment.iTotalReplyCount > 100) {
                    tvHot.setVisibility(View.VISIBLE);
                } else {
                    tvHot.setVisibility(View.GONE);
                }
                ivLogo.setIdentity(VideoCommentMoreReplyActivity.this.comment.iIdentityFlag);
                ivLogo.setUserName(VideoCommentMoreReplyActivity.this.comment.pcUserName);
                ivLogo.loadAvatarWithType(VideoCommentMoreReplyActivity.this.comment.pcSmallHeadImg, R.drawable.ic_contact_default_male);
                headerView.setVisibility(View.VISIBLE);
                // Tapping the header clears any reply target, so the next post goes to the comment
                // author, and opens the input with that author's prefix.
                headerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commentAdapter.clearReplyTarget();
                        bottomFragment.showCommentInput(true, CommentFormatUtils.getReplyPrefix(VideoCommentMoreReplyActivity.this,
                                VideoCommentMoreReplyActivity.this.comment.pcUserName, VideoCommentMoreReplyActivity.this.comment.pcNickName));
                    }
                });
                // A long press opens the operation menu for this comment, with isMyComment
                // deciding between delete and report.
                headerView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        boolean isMyComment = ((ReplyPresenter) VideoCommentMoreReplyActivity.this.getPresenter()).isCurrentUser(VideoCommentMoreReplyActivity.this.comment.pcUserName);
                        showOperationMenu(VideoCommentMoreReplyActivity.this.comment.iCommentId,
                                VideoCommentMoreReplyActivity.this.comment.pcContent, isMyComment);
                        // Returning true consumes the long press, so no click is delivered on
                        // release and the reply input stays closed behind the menu.
                        return true;
                    }
                });
                // Same tv_like view as tvLike; this sets the count and colours the icon and text
                // by the user's like flag (1 liked, otherwise not).
                TextView likeCountView = (TextView) headerView.findViewById(R.id.tv_like);
                likeImg = (ImageView) headerView.findViewById(R.id.iv_like);
                likeCountView.setText(String.valueOf(VideoCommentMoreReplyActivity.this.comment.iTotalLikeCount));
                if (VideoCommentMoreReplyActivity.this.comment.iUserLikeFlag == 1) {
                    likeImg.setImageResource(R.drawable.ic_comment_like_l);
                    likeCountView.setTextColor(android.support.v4.content.ContextCompat.getColor(VideoCommentMoreReplyActivity.this, R.color.news_like));
                } else {
                    likeImg.setImageResource(R.drawable.ic_comment_unlike_l);
                    likeCountView.setTextColor(android.support.v4.content.ContextCompat.getColor(VideoCommentMoreReplyActivity.this, R.color.tip_text_B_color));
                }
                // Handles a like tap: starts the like animation, locks the button and toggles the
                // like on the presenter's comment.
                tvLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final ImageView                           likeAnimImg = (ImageView) headerView.findViewById(R.id.like_anim_img);
                        // The animation plays only when liking (flag 0), not when unliking.
                        if (VideoCommentMoreReplyActivity.this.comment.iUserLikeFlag == 0) {
                            likeAnimImg.setVisibility(View.VISIBLE);
                            likeAnimImg.setImageResource(R.drawable.comment_like_anim);
                            AnimationDrawable anim = (AnimationDrawable)likeAnimImg.getDrawable();
                            anim.setVisible(true,true);
                            anim.start();
                        }
                        // Disabling the button for 500 ms stops repeated taps from sending
                        // overlapping like and unlike requests.
                        tvLike.setEnabled(false);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                likeAnimImg.setVisibility(View.GONE);
                                tvLike.setEnabled(true);
                            }
                        },500);
                        // Optimistic toggle of the presenter'FragmentTransaction comment, e.g. flag 0 with 10 likes
                        // becomes flag 1 with 11. The header text and icon are not redrawn here;
                        // onLikeResult redraws them once the server answers.
                        InformationComment comment = ((ReplyPresenter) getPresenter()).getComment();
                        if (comment.iUserLikeFlag == 1) {
                            comment.iUserLikeFlag = 0;
                            comment.iTotalLikeCount -= 1L;
                            // 取消赞
                            ((ReplyPresenter) getPresenter()).unlikeComment(roomId, videoId, comment.iCommentId);
                        } else {
                            comment.iUserLikeFlag = 1;
                            comment.iTotalLikeCount += 1L;
                            // 执行赞的操作，数量会服务端获取
                            ((ReplyPresenter) getPresenter()).likeComment(roomId, videoId, comment.iCommentId);
                        }
                    }
                });
                ivLogo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ProfileRouter.openProfile(VideoCommentMoreReplyActivity.this,VideoCommentMoreReplyActivity.this.comment.pcUserName,125,"");
                    }
                });

                if (type == 1) {
                    // type 为 1 时，延时弹出回复输入框
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // With a nickname from launch the input opens prefilled, e.g. noteNick
                            // "Ann" gives "@Ann"; otherwise it opens empty.
                            if (!TextUtils.isEmpty(noteNick))
                                bottomFragment.showCommentInput(true, String.format(Locale.ENGLISH, "@%s", noteNick));
                            else
                                bottomFragment.showCommentInput(true);
                        }
                    }, 300);
                }
                // Points above 0 show the points badge and its background, e.g. 5 gives "+5"; 0 or
                // less hides the badge and clears its text.
                if (comment.iAddPoints > 0) {
                    bgLayout.setBackgroundResource(R.color.news_comment_bg_points);
                    rlPoints.setVisibility(View.VISIBLE);
                    tvPoints.setText("+");
                    tvPoints.append(String.valueOf(comment.iAddPoints));
                } else {
                    rlPoints.setVisibility(View.GONE);
                    bgLayout.setBackgroundResource(R.color.skin_color_c4);
                    tvPoints.setText("");
                }

            }

            // After a comment update the first reply page is reloaded and the reply target
            // cleared, so the next post defaults to the comment author.
            @Override
            public void onCommentUpdated(InformationComment comment) {
                showWaitingDialog(false);
                // 重新加载数据
                ((ReplyPresenter) getPresenter()).loadReplies(roomId, videoId, commentId, true);
                commentAdapter.clearReplyTarget();
            }

            // Removes the reply whose id matches replyId from the list and redraws; only the first
            // match is removed.
            @Override
            public void onCommentLiked(long replyId) {
                showWaitingDialog(false);
                List<InformationReplyCommentInfo> items = commentAdapter.getItems();
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).iReplyCommentId == replyId) {
                        commentAdapter.removeItem(i);
                        commentAdapter.notifyDataSetChanged();
                        break;
                    }
                }

            }

            // Every error shows a toast; codes -416 and -417 close the screen, while other errors
            // show the empty view if the list has no items.
            @Override
            public void onError(int errorType) {
                showWaitingDialog(false);
                ErrorMessages.tryShowErrorToast(errorType);
                if (errorType == -416 || errorType == -417) {
                    VideoCommentMoreReplyActivity.this.finish();
                } else {
                    if (commentAdapter.getItemCount() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Code 0 shows the success toast; any other code goes to ErrorMessages.
            @Override
            public void onDeleteResult(int errorType) {
                showWaitingDialog(false);
                if (errorType == 0) {
                    ToastUtil.showToast(R.string.profile_msg_report_succ);
                } else {
                    ErrorMessages.tryShowErrorToast(errorType);
                }
            }

            // Reconciles the optimistic like toggle with the server answer, but only when the
            // result is for the presenter's current comment.
            @Override
            public void onLikeResult(int errorType, long id, long likeCount) {
                if (0 != errorType) {
                    ErrorMessages.showErrorToast(errorType);
                }
                InformationComment informationComment = ((ReplyPresenter) getPresenter()).getComment();
                if (informationComment.iCommentId == id) {
                    // On success the server's count replaces the local one, cast to int.
                    if (errorType == 0) {
                        informationComment.iTotalLikeCount = (int) likeCount;
                    } else {
                        // On error the optimistic toggle is reversed, e.g. flag 1 with 11 likes
                        // goes back to flag 0 with 10.
                        if (informationComment.iUserLikeFlag == 0) {
                            informationComment.iUserLikeFlag = 1;
                            informationComment.iTotalLikeCount += 1L;
                        } else {
                            informationComment.iUserLikeFlag = 0;
                            informationComment.iTotalLikeCount -= 1L;
                        }
                    }
                    // The header icon and count are redrawn only here, after the server answers,
                    // using the same colours as onReplyPosted.
                    TextView tvLike = (TextView) headerView.findViewById(R.id.tv_like);
                    ImageView likeImg = (ImageView) headerView.findViewById(R.id.iv_like);
                    tvLike.setText(String.valueOf(informationComment.iTotalLikeCount));
                    if (informationComment.iUserLikeFlag == 1) {
                        likeImg.setImageResource(R.drawable.ic_comment_like_l);
                        tvLike.setTextColor(android.support.v4.content.ContextCompat.getColor(VideoCommentMoreReplyActivity.this, R.color.news_like));
                    } else {
                        likeImg.setImageResource(R.drawable.ic_comment_unlike_l);
                        tvLike.setTextColor(android.support.v4.content.ContextCompat.getColor(VideoCommentMoreReplyActivity.this, R.color.tip_text_B_color));
                    }
                }

            }

            // Shows the deleted-comment toast and closes the screen.
            @Override
            public void onCommentUnliked(long commentId) {
                ToastUtil.showToast(R.string.news_err_deleted2);
                finish();
            }

            // On error only a toast is shown; on success the history video item's fields are
            // passed to the video player, with long values narrowed to int.
            @Override
            public void onHistoryLoaded(int error, HistoryVideoItem item) {
                showWaitingDialog(false);
                if (error != 0) {
                    ErrorMessages.showErrorToast(error);
                    return;
                }
                LiveCenterProfileActivity.startVideo(VideoCommentMoreReplyActivity.this, (int) item.iVideoId, item.pcVideoUrl,
                        (int) item.iRoomID, item.pcVideoCover, item.pcAdminNickName, item.pcAdminHeadImg,
                        (int) item.iViewCount, (int) item.iFollowed, item.pcAdminUserName, (int) item.iAdminLevel,
                        item.pcVideoTitle, item.tVideoTag.iTagId, item.iAnchorUin);
            }
        });
    }

}
