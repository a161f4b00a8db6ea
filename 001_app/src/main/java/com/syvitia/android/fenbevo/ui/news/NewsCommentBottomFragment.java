/*
 * Drives the comment bar under a news item or a moment: a tap on the name field opens a shared
 * text-input fragment, the like area toggles the like state with a short animation and adjusts the
 * shown count, share opens the share screen, and more opens a bottom dialog to collect or report.
 * Moment mode starts once setCommentListener(NewsCommentActions) is given; taps and sent text then
 * go to those actions. Otherwise, in news mode, requests go through the news listener's sender,
 * which is the presenter, and results return through the CommentActionCallback methods below.
 * Setters may run before the view exists; their values wait in fields until onCreateView applies
 * them.
 */
package com.syvitia.android.fenbevo.ui.news;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.app.common.AppConfig;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseFragment;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.android.fenbevo.ui.ask.AskCommentBottomFragment;
import com.syvitia.android.fenbevo.ui.news.actions.CollectionIconBinder;
import com.syvitia.android.fenbevo.ui.news.mvp.CommentActionView;
import com.syvitia.android.fenbevo.ui.news.presenter.CommentActionPresenter;
import com.syvitia.android.im.core.model.InformationObject;
import com.syvitia.android.im.core.response.InformationCommentResp;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.widget.PressedImageButton;
import com.syvitia.widget.dialog.ListAdapter2;

import app.news.listener.NewsCommentActions;

/**
 * 底栏评论
 */
public class NewsCommentBottomFragment extends BaseFragment implements View.OnClickListener, CommentActionView.CommentActionCallback {
    /**
     * Non-null only after onCreateView; initReplyState checks it to know whether the views exist
     * yet.
     */
    private View rootView;
    private LinearLayout topLayout;
    private TextView nameView;
    ImageView likeImage;
    private PressedImageButton emojiButton;
    private ImageView moreButton;
    private ImageView shareButton;
    private View likeLayout;
    ImageView likeAnimImage;
    /**
     * Shared with the input fragment in onCreateView and used to end the like animation after a
     * delay.
     */
    private Handler mHandler = new Handler();
    /**
     * Current like state; updateLikeState writes it only once the view exists, so setMoment and
     * setInformation assign it themselves before calling.
     */
    private boolean liked = false;
    /**
     * Kept so that onCreateView and hideCommentBar can restore the bar's visibility after the
     * input closes.
     */
    private boolean barHidden;
    private InformationObject information;
    NewsCommentListener commentListener;
    /**
     * Input fragment shared under the tag "tag_news_comment_bar" in the activity's fragment
     * manager, so a second bar reuses the first one's instance.
     */
    public AskCommentBottomFragment commentBar;
    private FragmentManager fragmentManager;
    String newsId;
    /**
     * True only when "show_actions" was given as false; the one-argument factory leaves it false.
     */
    boolean hideActions;
    private CollectionIconBinder moreMenu;
    /**
     * Zero means not collected; the collect tap picks remove when it is nonzero and add when it is
     * zero.
     */
    private long collectionId;
    /**
     * Holds a colour set before the view exists; if it is never set, the value 0 is applied, which
     * Android draws as transparent.
     */
    private int backgroundColor;
    private TextView likeCountView;
    /** Moment mode: the bar acts on this moment and hands its taps to commentActions. */
    private Moment moment;
    NewsCommentActions commentActions;

    /**
     * The casts in setCommentListener and in the report dialog rely on this presenter also being a
     * CommentActionView.
     */
    @Override
    protected final ActivityPresenter createPresenter() {
        return new CommentActionPresenter(this);
    }

    /**
     * Stores the id under "news_id" for onCreateView; without "show_actions" the like, more and
     * share views stay visible.
     */
    public static NewsCommentBottomFragment newInstance(String newsId) {
        NewsCommentBottomFragment fragment = new NewsCommentBottomFragment();
        Bundle args = new Bundle();
        args.putString("news_id", newsId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Moment mode: contentId is the moment id; showActions false hides like, more and share.
     */
    public static NewsCommentBottomFragment newInstance(String contentId, boolean showActions, boolean isGameManager) {
        // getArguments is non-null here because the one-argument factory has just set it.
        NewsCommentBottomFragment fragment = newInstance(contentId);
        fragment.getArguments().putBoolean("show_actions", showActions);
        fragment.getArguments().putBoolean("is_game_manager", isGameManager);
        return fragment;
    }

    /**
     * Moment mode: taps on the bar and sent comments go to these actions instead of the news
     * listener.
     */
    public final void setCommentListener(NewsCommentActions actions) {
        this.commentActions = actions;
    }

    /**
     * Shows the moment's like state and count; the like flag 1 counts as liked.
     */
    public final void setMoment(Moment moment) {
        this.moment = moment;
        if (moment != null) {
            liked = moment.getLikeFlag() != null && moment.getLikeFlag() == 1;
            updateLikeState(liked);
            if (likeCountView != null && moment.getLikeCount() != null) {
                updateLikeCount(moment.getLikeCount());
            }
        }
    }

    /**
     * News mode: any nonzero iLikeFlag counts as liked. The count is shown here only if the view
     * exists; otherwise onCreateView shows it from this object.
     */
    public final void setInformation(InformationObject information) {
        this.information = information;
        if (this.information != null) {
            liked = this.information.iLikeFlag != 0;
            collectionId = this.information.iCollectionId;
            updateLikeState(liked);
            if (likeCountView != null) {
                updateLikeCount(this.information.iTotalLikeCount);
            }
        }
    }

    /**
     * Once the view exists the colour goes straight to the layout and the stored field is left
     * unchanged.
     */
    public final void setBackgroundColor(int color) {
        if (topLayout == null) {
            backgroundColor = color;
        } else {
            topLayout.setBackgroundColor(color);
        }
    }

    /**
     * Points the listener's sender at this fragment's presenter, so the like, collect and send
     * requests made through the listener reach the presenter and come back to the callbacks here.
     */
    public final void setCommentListener(NewsCommentListener listener) {
        this.commentListener = listener;
        if (commentListener != null) {
            this.commentListener.sender = (CommentActionView) getPresenter();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needs the arguments built by a newInstance factory; a fragment created any other way has
        // none.
        newsId = getArguments().getString("news_id");
        if (getArguments().containsKey("show_actions")) {
            hideActions = !getArguments().getBoolean("show_actions");
        }
        rootView = inflater.inflate(R.layout.layout_news_bottom_comment, null);
        topLayout = (LinearLayout) rootView.findViewById(R.id.ll_top);
        nameView = (TextView) rootView.findViewById(R.id.tv_name);
        likeImage = (ImageView) rootView.findViewById(R.id.iv_like);
        emojiButton = (PressedImageButton) rootView.findViewById(R.id.iv_emoji);
        moreButton = (ImageView) rootView.findViewById(R.id.iv_more);
        shareButton = (ImageView) rootView.findViewById(R.id.iv_share);
        likeLayout = rootView.findViewById(R.id.fl_like);
        likeAnimImage = (ImageView) rootView.findViewById(R.id.like_anim_img);
        likeCountView = (TextView) rootView.findViewById(R.id.tv_like_count);
        // Both start hidden; updateLikeCount shows the count only when it is above zero.
        likeAnimImage.setVisibility(View.GONE);
        likeCountView.setVisibility(View.GONE);
        // Applies a like state given before the view existed.
        updateLikeState(liked);
        // A moment's count is used first; the information count is used only when there is no
        // moment count.
        if (moment != null && moment.getLikeCount() != null) {
            updateLikeCount(moment.getLikeCount());
        } else if (information != null) {
            updateLikeCount(information.iTotalLikeCount);
        }
        topLayout.setBackgroundColor(backgroundColor);
        if (!barHidden) {
            topLayout.setVisibility(View.VISIBLE);
        } else {
            topLayout.setVisibility(View.GONE);
        }
        nameView.setOnClickListener(this);
        emojiButton.setOnClickListener(this);
        likeLayout.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        // Splits a release on the name field by position. For example, with a width of 300, right
        // padding of 10 and a drawable 40 wide, a release at x greater than 250 lands on the
        // drawable and opens the emoji panel. Any other release opens the text input.
        nameView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                Drawable drawableRight = com.android.igg.rtl.RtlHelper.getRelativeDrawables(nameView)[2];
                if (drawableRight != null && event.getAction() == MotionEvent.ACTION_UP) {
                    // If the panel is disabled, a release on the drawable is not cancelled, so the
                    // click listener still runs and onClick opens the text input.
                    if (event.getX() > nameView.getWidth() - nameView.getPaddingRight() - drawableRight.getIntrinsicWidth()) {
                        // 输入框
                        if (panelEnabled) {
                            showCommentBar(false);
                            event.setAction(MotionEvent.ACTION_CANCEL);
                        }
                    } else {
                        // 输入框
                        openInput();
                        event.setAction(MotionEvent.ACTION_CANCEL);
                    }

                }
                // A handled release reaches the view as a cancel, so its click listener does not
                // run again after this.
                return false;
            }
        });
        // With no activity, commentBar stays null and nothing can send text.
        FragmentActivity ac = getSafeActivity();
        if (ac != null) {
            fragmentManager = ac.getSupportFragmentManager();
            // An existing bar under the tag is reused, so a recreated fragment does not add a
            // second one.
            commentBar = (AskCommentBottomFragment) fragmentManager.findFragmentByTag("tag_news_comment_bar");
            if (commentBar == null) {
                commentBar = AskCommentBottomFragment.addTo(fragmentManager, "tag_news_comment_bar", false);
            }
            commentBar.mHandler = mHandler;
            // Each onCreateView replaces the bar's send listener, so the most recently created
            // view receives the sent text.
            commentBar.sendListener = new AskCommentBottomFragment.OnCommentSendListener() {
                @Override
                public final void onCommentSend(String text) {
                    // Moment mode shows no waiting dialog; news mode shows one, and the presenter
                    // callbacks below close it.
                    if (commentActions != null) {
                        commentActions.onCommentSent(newsId, text);
                    } else if (commentListener != null) {
                        showWaitingDialog(true);
                        commentListener.sendComment(newsId, text);
                    }
                    hideCommentBar();
                }
            };
        }
        // Reply mode wins over hidden actions, and both win over moment mode, which hides only the
        // more button.
        if (replyMode) {
            applyReplyState();
        } else if (hideActions) {
            likeLayout.setVisibility(View.GONE);
            moreButton.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
        } else if (commentActions != null) {
            // The moment bar has comment, like and share; the news more menu (collect, report by
            // news id) does not apply to a moment.
            moreButton.setVisibility(View.GONE);
        }
        return rootView;
    }

    /**
     * Does nothing before the view exists, and that includes leaving the liked field unchanged.
     */
    private void updateLikeState(boolean liked) {
        if (likeImage != null) {
            this.liked = liked;
            if (liked) {
                likeImage.setImageResource(R.drawable.ic_comment_like_big);
            } else {
                likeImage.setImageResource(R.drawable.ic_comment_unlike_big);
            }
        }
    }

    @Override
    public void onClick(View view) {
        String imgUrl;
        switch (view.getId()) {
            case R.id.tv_name:
                openInput();
                break;
            // Moment mode hands the tap to the actions and skips the news share path.
            case R.id.iv_share:
                if (commentActions != null) {
                    commentActions.onShareDone();
                    break;
                }
                IggAgent.getInstance().onEvent("06000111");
                // The news share needs the information object; the first cover's small image is
                // used only when there is at least one cover, and the URL is the configured news
                // page prefix followed by the id.
                if (information != null) {
                    if (information.iCoverCount != 0) {
                        imgUrl = information.ptCoverList[0].pcSmallImgUrl;
                    } else {
                        imgUrl = null;
                    }
                    String url = AppConfig.newsViewUrl + newsId;
                    NewsShareActivity.launch(getSafeActivity(), newsId, url, information.iObjectType, information.pcTitle,
                            imgUrl, information.iGameId);
                }
                break;
            // Disabled panel: the emoji button does nothing.
            case R.id.iv_emoji:
                if (!panelEnabled) {
                    break;
                }
                showCommentBar(false);
                break;
            case R.id.fl_like:
                if (commentActions != null) {
                    onMomentLikeClick();
                    break;
                }
                // The animation plays only when going from unliked to liked; after 500 ms it stops
                // and the static icon returns.
                if (!liked) {
                    IggAgent.getInstance().onEvent("06000110");
                    likeImage.setVisibility(View.INVISIBLE);
                    likeAnimImage.setVisibility(View.VISIBLE);
                    likeAnimImage.setImageResource(R.drawable.comment_like_anim);
                    // The comment_like_anim drawable must be an AnimationDrawable, or this cast
                    // fails.
                    final AnimationDrawable drawable = (AnimationDrawable) likeAnimImage.getDrawable();
                    drawable.setVisible(true, true);
                    drawable.start();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            drawable.stop();
                            likeImage.setVisibility(View.VISIBLE);
                            likeAnimImage.setVisibility(View.GONE);
                        }
                    }, 500);
                }
                // The request is chosen from the state before the toggle: a liked item sends
                // cancelLikeComment, an unliked one sends likeComment.
                if (commentListener != null && commentListener.sender != null) {
                    if (liked) {
                        commentListener.sender.cancelLikeComment(newsId);
                    } else {
                        commentListener.sender.likeComment(newsId);
                    }
                }
                // After the toggle, liked holds the new state, which the count change below reads.
                updateLikeState(!liked);
                // The count changes only when checkLogin(false) returns true, though the request
                // above was already sent; for example, 5 likes and a new like show 6.
                if (checkLogin(false) && information != null) {
                    if (liked) {
                        information.iTotalLikeCount += 1;
                    } else {
                        information.iTotalLikeCount -= 1;
                    }
                    updateLikeCount(information.iTotalLikeCount);
                }
                break;
            case R.id.iv_more: {
                // The binder is kept between openings so that onCollectionResult can update the
                // icon in a menu that is still open.
                if (moreMenu == null) {
                    moreMenu = new CollectionIconBinder();
                }
                final CollectionIconBinder binder = moreMenu;
                Context context = getContext();
                final CollectionIconBinder.CollectionListener listener = new CollectionIconBinder.CollectionListener() {
                    @Override
                    public final void onCollectionClick(long commentId) {
                        if (commentListener != null) {
                            showWaitingDialog(true);
                            if (commentListener.sender != null) {
                                // 已收藏则取消收藏，否则添加收藏
                                if (collectionId != 0) {
                                    commentListener.sender.removeCollection(newsId, collectionId);
                                } else {
                                    commentListener.sender.addCommentCollection(newsId);
                                }
                            }
                        }
                    }

                    @Override
                    public final void onReplyClick() {
                        // Shows the report reasons as a list; the chosen position goes to the
                        // presenter together with the status that ChatIdUtil derives from it, and
                        // onCommentUpdated reports the outcome.
                        final String[] items = getResources().getStringArray(R.array.reoprt_group_reason);
                        ListAdapter2 adapter = new ListAdapter2(getSafeActivity(), items);
                        DialogUtils.createListDialog(getSafeActivity(), null, adapter, new AdapterView.OnItemClickListener() {
                            @Override
                            public final void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
                                showWaitingDialog(true);
                                int status = ChatIdUtil.convertChatType(position);
                                ((CommentActionView) getPresenter()).setCommentStatus(newsId, position, status);
                            }
                        }).show();
                    }
                };
                // The menu views are inflated anew on each opening and bound to the same binder.
                binder.mContext = context;
                View menuView = View.inflate(context, R.layout.dialog_news_comment_more, null);
                binder.collectionIcon = (TextView) menuView.findViewById(R.id.tv_archive);
                binder.replyView = (TextView) menuView.findViewById(R.id.tv_report);
                // Shows the current collection state as the menu opens.
                binder.updateCollectionIcon(collectionId);
                binder.collectionIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // binder.commentId is read at tap time, so it reflects any update made
                        // by onCollectionResult while the menu is open.
                        listener.onCollectionClick(binder.commentId);
                    }
                });
                binder.replyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onReplyClick();
                    }
                });
                DialogUtils.createGravityDialog(context, menuView, Gravity.BOTTOM).show();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (!commentBar.keyboardClosed) {
            commentBar.clearText();
        }
        hideCommentBar();
    }

    private void showInputBar() {
        // Resize mode makes the window shrink when the keyboard opens, so the input stays visible
        // above it.
        getSafeActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (commentBar != null) {
            commentBar.show();
            commentBar.commentEdit.requestFocus();
        }
    }

    /**
     * Passes true to onPageReset, where resetInput passes false, then hides the input and its
     * keyboard and restores the bar as barHidden says.
     */
    public final void hideCommentBar() {
        if (commentBar != null) {
            commentBar.onPageReset(true);
            commentBar.hide();
            commentBar.hideKeyboard();
            if (!barHidden) {
                topLayout.setVisibility(View.VISIBLE);
            } else {
                topLayout.setVisibility(View.GONE);
            }
        }
    }

    public final boolean isCommentBarShowing() {
        return commentBar != null && commentBar.isShown();
    }

    /**
     * True resets the input for typing; false opens the emoji panel. The default hint is set
     * either way.
     */
    public final void showCommentBar(boolean needShowKeyboard) {
        showInputBar();
        topLayout.setVisibility(View.GONE);
        if (commentBar != null) {
            commentBar.setHintText(getString(R.string.coment_leave_tips_txt));
            if (needShowKeyboard) {
                commentBar.resetInput();
            } else {
                commentBar.showEmojiPanel();
            }
        }
    }

    /**
     * The input is always reset for typing, whatever needShowKeyboard says; the hint is the
     * caller's string.
     */
    public final void showReplyBar(boolean needShowKeyboard, String hint) {
        showInputBar();
        topLayout.setVisibility(View.GONE);
        if (commentBar != null) {
            commentBar.setHintText(hint);
            commentBar.resetInput();
        }
    }

    @Override
    public final void onCollectionResult(int errCode, String newsId, long collectionId, int oprType) {
        showWaitingDialog(false);
        if (errCode != 0) {
            ErrorMessages.tryShowErrorToast(errCode);
        }
        if (oprType == 2) {// 添加收藏
            if (errCode != 0) {
                showWaitingDialog(false);
                // Three codes map to two specific failure messages; every other code shows the
                // generic text for that code.
                switch (errCode) {
                    case -341:
                        ToastUtil.showMessage(R.string.message_collection_msg_fail1);
                        break;
                    case -345:
                    case -342:
                        ToastUtil.showMessage(R.string.message_collection_msg_fail2);
                        break;
                    default:
                        // 其他错误
                        ToastUtil.showText(ErrorMessages.getErrorMessage(errCode));
                        break;
                }
            } else {
                // 收藏成功。
                ToastUtil.showMessage(R.string.message_collection_msg_success);
            }
        } else if (oprType == 3) {// 移除收藏
            if (errCode != 0) {
                ToastUtil.showMessage(R.string.my_collection_msg_deletefail);
            } else {
                ToastUtil.showMessage(R.string.announcement_deletesuccess_txt);
            }
        }
        // The returned id is stored even after an error, and the next collect tap chooses remove
        // or add from it.
        this.collectionId = collectionId;
        if (moreMenu != null) {
            moreMenu.commentId = collectionId;
            if (moreMenu.collectionIcon != null) {
                moreMenu.updateCollectionIcon(moreMenu.commentId);
            }
        }
    }

    @Override
    public final void onCommentUpdated(int errCode, String commentId, int type, long commentUpdateTime) {
        showWaitingDialog(false);
        if (errCode == 0) {
            ToastUtil.showMessage(R.string.report_post_txt_submit);
        } else {
            ErrorMessages.showErrorToast(errCode);
        }
    }

    /**
     * Stored for later use if the view does not exist yet; otherwise applied at once.
     */
    public final void setCommentBarHidden(boolean hidden) {
        barHidden = hidden;
        if (topLayout != null) {
            if (barHidden) {
                topLayout.setVisibility(View.GONE);
            } else {
                topLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onLikeResult(int errCode, String newsId, long lastestLikeCommentTime, int likeFlag) {
        if (commentListener != null) {
            commentListener.onExpressArticle(errCode, newsId, lastestLikeCommentTime, likeFlag);
        }
    }

    /**
     * A count of zero or below hides the view; it must be called only after likeCountView is
     * bound.
     */
    private void updateLikeCount(long count) {
        if (count > 0) {
            likeCountView.setVisibility(View.VISIBLE);
            likeCountView.setText(String.valueOf(count));
        } else {
            likeCountView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCommentInfoLoaded(int errCode, InformationCommentResp commentResp) {
        showWaitingDialog(false);
        if (commentListener != null) {
            commentListener.onCommentCountLoaded(errCode, commentResp);
        }
    }

    /**
     * Opens the input: in moment mode only when the actions are not busy (they may open the
     * detail screen instead), with their hint as a reply prefix when they give one.
     */
    private void openInput() {
        // With input disabled a tap on the text area does nothing, because the touch listener also
        // cancels the release.
        if (!inputEnabled) {
            return;
        }
        if (commentActions != null) {
            if (commentActions.isBusy()) {
                return;
            }
            // A non-null value from getShareImageUrl is used as the reply hint.
            if (commentActions.getShareImageUrl() != null) {
                showReplyBar(true, commentActions.getShareImageUrl());
            } else {
                showCommentBar(true);
            }
        } else if (commentListener != null && commentListener.getHint() != null) {
            showReplyBar(true, commentListener.getHint());
        } else {
            showCommentBar(true);
        }
    }

    /**
     * Moment mode like tap: the actions hear the state from before the toggle; then the icon and
     * the moment's count follow the new state (10 likes and a like shows 11).
     */
    private void onMomentLikeClick() {
        // Nothing goes through the news listener's sender here; the actions own the request.
        commentActions.onLikeChanged(newsId, liked);
        updateLikeState(!liked);
        // The count changes only when logged in and known, and it has no lower bound.
        if (checkLogin(false) && moment != null && moment.getLikeCount() != null) {
            moment.setLikeCount(moment.getLikeCount() + (liked ? 1 : -1));
            updateLikeCount(moment.getLikeCount());
        }
    }

    /** Whether a tap on the bar opens the text input; the reply and hot-comment screens turn it on. */
    private boolean inputEnabled = true;
    /** Whether the emoji button opens the emoji panel. */
    private boolean panelEnabled = true;
    /** Reply mode: the bar only writes replies to one comment, so like, more and share are hidden. */
    private boolean replyMode;

    /**
     * Read by openInput on each tap, so a change takes effect at the next tap.
     */
    public final void setInputEnabled(boolean enabled) {
        this.inputEnabled = enabled;
    }

    /**
     * When false, a tap on the name field's drawable falls through to the text input.
     */
    public final void setPanelEnabled(boolean enabled) {
        this.panelEnabled = enabled;
    }

    /**
     * May be called before the view exists; onCreateView then applies it. initReplyState applies
     * it to a view that already exists.
     */
    public final void setReplyMode(boolean replyMode) {
        this.replyMode = replyMode;
    }

    /**
     * Does nothing unless reply mode is on; turning reply mode off does not bring the hidden views
     * back.
     */
    public final void initReplyState() {
        if (replyMode && rootView != null) {
            applyReplyState();
        }
    }

    /**
     * Hides the same three views as the hidden-actions case in onCreateView; the view must already
     * exist.
     */
    private void applyReplyState() {
        likeLayout.setVisibility(View.GONE);
        moreButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
    }

    /** Empties the input and puts back its default hint, as when the page is shown anew. */
    public final void resetInput() {
        // Needs the bar's view to exist; before that the call does nothing.
        if (commentBar != null && commentBar.getView() != null) {
            commentBar.onPageReset(false);
        }
    }
}
