/*
 * Bottom bar under a video that opens a shared comment input fragment, toggles a like with a short
 * animation, and passes send, like and comment results on to a VideoCommentStub. newInstance
 * stores the room id, video id and show type in arguments, and onCreateView reads them back before
 * it wires the views. The input fragment is found by tag in the activity's fragment manager, or
 * added once if absent. It is then given this fragment's Handler and a send listener that posts
 * through the stub. Opening the input hides the top row and calls the stub's onHide, and
 * dismissing it restores the row according to topHidden.
 */
package com.syvitia.android.fenbevo.ui.live.comment;

import app.analytics2.IGGAgent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.ask.AskCommentBottomFragment;
import com.syvitia.android.fenbevo.ui.live.comment.reply.VideoCommentPresenter;
import com.syvitia.android.fenbevo.ui.live.comment.reply.VideoCommentStub;
import com.syvitia.android.fenbevo.ui.live.comment.reply.VideoLikePresenter;
import com.syvitia.android.im.core.response.VideoCommentResp;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseFragment;
import com.syvitia.widget.PressedImageButton;

/**
 * Acts as the like listener for its own presenter, so like and comment results arrive here and are
 * forwarded to the stub.
 */
public class VideoCommentBottomFragment extends BaseFragment implements View.OnClickListener, VideoCommentPresenter.LikeListener {

    /**
     * Shared with the activity under the tag "tag_live_comment_bar". It is set in onCreateView
     * only when an activity is available.
     */
    public AskCommentBottomFragment askCommentBar;

    LinearLayout topLayout;

    private TextView nameView;
    private PressedImageButton emojiButton;

    private View likeLayout;
    ImageView likeIcon;
    ImageView likeAnimView;
    private TextView likeCountView;
    ImageView giftIcon;
    /**
     * Local like count that starts at zero, changes only through the like toggle in onClick, and
     * is displayed through updateLikeCount.
     */
    int likeCount;
    private FragmentManager fragmentManager;

    private Handler mHandler = new Handler();

    /**
     * Read from the arguments; the value 1 hides the like and gift controls.
     */
    private int showType; //显示类型

    long mRoomId;
    long videoId;
    VideoCommentStub commentStub;
    /**
     * Mirrors the like icon's state and is written only by updateLikeIcon, which skips the write
     * while likeIcon is null.
     */
    boolean liked = false;
    /**
     * Decides whether the top row is shown when the view is built and each time the input bar is
     * dismissed.
     */
    boolean topHidden;


    @Override
    protected ActivityPresenter createPresenter() {
        return new VideoLikePresenter(this);
    }

    /**
     * onCreateView reads these arguments, so the fragment must be created here, or getArguments()
     * would be null.
     */
    public static VideoCommentBottomFragment newInstance(long roomId, long videoId, int showType) {
        VideoCommentBottomFragment f = new VideoCommentBottomFragment();
        Bundle args = new Bundle();
        args.putLong("extras_room_id", roomId);
        args.putLong("extras_video_id", videoId);
        args.putInt("extras_show_type", showType);
        f.setArguments(args);
        return f;
    }

    /**
     * 设置评论presenter
     */
    public void setPresenter(VideoCommentStub commentStub) {
        // Gives the stub this fragment's presenter, cast to VideoCommentPresenter, so the stub's
        // like and unlike calls in onClick go through it.
        this.commentStub = commentStub;
        if (this.commentStub != null) {
            this.commentStub.presenter = (VideoCommentPresenter) getPresenter();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mRoomId = getArguments().getLong("extras_room_id");
        videoId = getArguments().getLong("extras_video_id");
        showType = getArguments().getInt("extras_show_type");

        View view = inflater.inflate(R.layout.layout_live_bottom_comment, null);
        topLayout = (LinearLayout) view.findViewById(R.id.ll_top);
        nameView = (TextView) view.findViewById(R.id.tv_name);

        likeIcon = (ImageView) view.findViewById(R.id.iv_like);
        emojiButton = (PressedImageButton) view.findViewById(R.id.iv_emoji);
        likeLayout = view.findViewById(R.id.fl_like);
        likeAnimView = (ImageView) view.findViewById(R.id.like_anim_img);
        likeCountView = (TextView) view.findViewById(R.id.tv_like_count);
        giftIcon = (ImageView) view.findViewById(R.id.iv_gift);

        // The animation view and the count start hidden, and the count appears only once
        // updateLikeCount gets a positive value. The gift icon keeps its space while invisible.
        likeAnimView.setVisibility(View.GONE);
        likeCountView.setVisibility(View.GONE);
        giftIcon.setVisibility(View.INVISIBLE);

        updateLikeIcon(liked);
        topLayout.setBackgroundColor(Color.TRANSPARENT);
        if (!topHidden) {
            topLayout.setVisibility(View.VISIBLE);
        } else {
            topLayout.setVisibility(View.GONE);
        }

        if (showType == 1) {
            likeLayout.setVisibility(View.GONE);
            giftIcon.setVisibility(View.GONE);
        }

        nameView.setOnClickListener(this);
        emojiButton.setOnClickListener(this);
        likeLayout.setOnClickListener(this);
        giftIcon.setOnClickListener(this);

        nameView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of the relative drawables is the end-side drawable, so the hit test
                // follows the layout direction.
                Drawable drawableRight = com.android.igg.rtl.RtlHelper.getRelativeDrawables(nameView)[2];

                if (null != drawableRight && event.getAction() == MotionEvent.ACTION_UP) {
                    // A tap within the drawable's width at the right edge opens the emoji panel.
                    // For example, width 300, right padding 10 and a 40 px drawable put the
                    // boundary at 250, so x = 260 shows emojis and x = 100 opens text input, using
                    // the stub's default hint if it has one.
                    if (event.getX() > nameView.getWidth() - nameView.getPaddingRight() - drawableRight.getIntrinsicWidth()) {
                        //点击表情
                        showCommentInput(false);
                    } else {
                        //点击输入框
                        if (commentStub != null && commentStub.getDefaultText() != null) {
                            showCommentInput(true, commentStub.getDefaultText());
                        } else {
                            showCommentInput(true);
                        }
                    }
                    event.setAction(MotionEvent.ACTION_CANCEL);
                }

                // A handled release reaches the view as a cancel, so onClick does not run again for
                // tv_name.
                return false;
            }

        });

        // getSafeActivity may return null; the input bar is then not attached and its fields stay
        // unset.
        FragmentActivity context = getSafeActivity();
        if (context != null) {
            fragmentManager = context.getSupportFragmentManager();
            askCommentBar = (AskCommentBottomFragment) fragmentManager.findFragmentByTag("tag_live_comment_bar");
            // Reusing the tagged fragment keeps a second input bar from being added when this
            // fragment's view is recreated.
            if (askCommentBar == null) {
                askCommentBar = AskCommentBottomFragment.addTo(fragmentManager, "tag_live_comment_bar", false);
            }

            askCommentBar.mHandler = mHandler;
            // Sending logs an analytics event, shows a waiting dialog that onCommentResult later
            // closes, and posts the text for this room and video. The bar is closed even when
            // there is no stub.
            askCommentBar.sendListener = new AskCommentBottomFragment.OnCommentSendListener() {
                @Override
                public void onCommentSend(String msg) {

                    IGGAgent.getInstance().onEvent("08010020");

                    if (commentStub != null) {
                        showWaitingDialog(true);
                        commentStub.postComment(mRoomId, videoId, msg);
                    }
                    dismissCommentBar();
                }
            };

        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tells the stub the bar is visible; showCommentInput later calls onHide on the same stub.
        if (commentStub != null) {
            commentStub.onShow();
        }
    }

    /**
     * liked is written only when the view exists, so a call before onCreateView leaves the state
     * unchanged.
     */
    void updateLikeIcon(boolean like) {
        if (likeIcon != null) {
            this.liked = like;
            if (like) {
                likeIcon.setImageResource(R.drawable.ic_comment_like_big);
            } else {
                likeIcon.setImageResource(R.drawable.ic_comment_unlike_big);
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_name:
                if (commentStub != null && commentStub.getDefaultText() != null) {
                    showCommentInput(true, commentStub.getDefaultText());
                } else {
                    showCommentInput(true);
                }
                break;
            case R.id.iv_emoji:
                showCommentInput(false);
                break;
            case R.id.fl_like:
                // checkLogin(true) gates the whole toggle; if it returns false, nothing changes.
                if (checkLogin(true)) {
                    // The animation plays only when going from unliked to liked. After 500 ms the
                    // handler stops it and swaps back to the static icon.
                    if (!liked) {
                        likeIcon.setVisibility(View.INVISIBLE);
                        likeAnimView.setVisibility(View.VISIBLE);
                        likeAnimView.setImageResource(R.drawable.comment_like_anim);
                        final AnimationDrawable drawable = (AnimationDrawable) likeAnimView.getDrawable();
                        drawable.setVisible(true, true);
                        drawable.start();
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                drawable.stop();
                                likeIcon.setVisibility(View.VISIBLE);
                                likeAnimView.setVisibility(View.GONE);
                            }
                        }, 500);
                    }

                    // The request uses the state before the toggle: unlike when already liked,
                    // like otherwise.
                    if (commentStub != null) {
                        if (commentStub.presenter != null) {
                            if (liked) {
                                commentStub.presenter.unlikeComment(mRoomId, videoId);
                            } else {
                                commentStub.presenter.likeComment(mRoomId, videoId);
                            }
                        }
                    }

                    // After the toggle, liked holds the new state and the count follows it. For
                    // example, unliked with count 3 becomes liked with 4, and liked with count 1
                    // becomes unliked with 0, which hides the count view.
                    updateLikeIcon(!liked);
                    if (liked) {
                        likeCount++;
                    } else {
                        likeCount--;
                    }
                    updateLikeCount(likeCount);
                }
                break;
            case R.id.iv_gift:
                // The gift icon opens no gift screen here; it only calls the stub's onReset.
                if (commentStub != null) {
                    commentStub.onReset();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Text left in the bar while the keyboard is still open is cleared before the bar is
        // dismissed on pause.
        if (!askCommentBar.keyboardClosed) {
            askCommentBar.clearText();
        }
        dismissCommentBar();
    }

    /**
     * 隐藏键盘输入框
     */
    public void dismissCommentBar() {
        // Resets the input bar's page state, hides the bar and its keyboard, then sets the top row
        // back to its topHidden state.
        if (askCommentBar != null) {
            askCommentBar.onPageReset(true);
            askCommentBar.hide();
            askCommentBar.hideKeyboard();
            if (!topHidden) {
                topLayout.setVisibility(View.VISIBLE);
            } else {
                topLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示键盘输入框
     */
    public void showCommentInput(boolean reset) {
        // Uses the stock leave-a-comment string as the hint.
        showCommentInput(reset, getString(R.string.coment_leave_tips_txt));
    }

    /**
     * 显示键盘输入框
     */
    public void showCommentInput(boolean reset, String name) {
        if (commentStub != null) {
            commentStub.onHide();
        }
        // Adjust-resize shrinks the window above the keyboard while the bar is shown.
        getSafeActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        askCommentBar.show();
        askCommentBar.commentEdit.requestFocus();
        topLayout.setVisibility(View.GONE);
        askCommentBar.setHintText(name);
        // true resets the input for typing; false opens the emoji panel instead.
        if (reset) {
            if (askCommentBar != null) {
                askCommentBar.resetInput();
            }
        } else {
            askCommentBar.showEmojiPanel();
        }
    }

    public void updateLikeCount(long like) {
        // A zero or negative count hides the view instead of showing a number.
        if (like > 0) {
            likeCountView.setVisibility(View.VISIBLE);
            likeCountView.setText(String.valueOf(like));
        } else {
            likeCountView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLikeResult(int error, long roomId, long videoId, long id, int likeCount) {
        if (commentStub != null) {
            commentStub.onLikeResult(error, roomId, videoId, id, likeCount);
        }
    }

    @Override
    public void onCommentResult(int error, VideoCommentResp resp) {
        // Closes the waiting dialog opened by the send listener, whether the post succeeded or
        // not.
        showWaitingDialog(false);

        if (commentStub != null) {
            commentStub.onCommentResult(error, resp);
        }
    }
}
