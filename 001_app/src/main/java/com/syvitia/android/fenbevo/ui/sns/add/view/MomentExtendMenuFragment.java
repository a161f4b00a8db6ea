/*
 * Runs the bottom menu of the moment composer: a row of attachment buttons above one shared frame,
 * moreFrame, which holds either an emoji picker or an add-more child fragment. Camera, video and
 * YouTube clicks close any open panel and then call the host's MenuListener. Emoji and more clicks
 * hide the keyboard and toggle their panel after a 200 ms delay. The host attaches its listener
 * through removePresenter after the view exists, and updateMenuItems then uses the listener's
 * params to choose which buttons show. Each time the frame opens or closes, the listener hears it
 * through onMoreVisibilityChanged.
 */
package com.syvitia.android.fenbevo.ui.sns.add.view;

import android.support.v4.app.FragmentTransaction;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.syvitia.android.fenbevo.ui.chat.emoji.SystemEmojiFragment;
import com.syvitia.android.gametalk.ui.sns.add.model.SNSAddParams;
import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.base.BaseSkinFragment;
import com.pelvobex.appres.view.widget.PressedImageButton;

import com.syvitia.im.core.module.settings.GameReadTracker;
import com.syvitia.android.gametalk.ui.sns.add.view.MomentAddMoreFragment;
import app.sns.moment.addmore.MomentAddMoreListener;
import shared.app.ui.feature.sns.moment.add.presenter.MomentExtendMenuPresenter;
import com.syvitia.util2.KeyboardUtil;

public class MomentExtendMenuFragment extends BaseSkinFragment<MomentExtendMenuPresenter> implements View.OnClickListener {

    public LinearLayout menuLayout;
    public View cameraLayout;
    public PressedImageButton cameraButton;
    public View videoLayout;
    public PressedImageButton videoButton;
    public View emojiLayout;
    public PressedImageButton emojiButton;
    public View youtubeLayout;
    public PressedImageButton youtubeButton;
    public View moreLayout;
    public PressedImageButton moreButton;
    public GlideImageView moreNewImage;
    public FrameLayout moreFrame;
    /**
     * Created lazily on the first toggle and then reused. Both child fragments go into
     * R.id.frame_more through replace, so at most one of them is in the frame at a time.
     */
    public SystemEmojiFragment emojiFragment;
    public MomentAddMoreFragment addMoreFragment;
    /**
     * Kept so that createAddMoreFragment can hand it to an add-more fragment built later. It is
     * null until addPresenter is called.
     */
    public MomentAddMoreFragment.ActionListener addMoreListener;
    /**
     * Set only by removePresenter and null before that call, so every use below checks for null
     * first.
     */
    public MenuListener listener;

    /** Callback for host activity / fragment. */
    public interface MenuListener {
        void onCameraClick();

        void onVideoClick();

        void onYoutubeClick();

        boolean hasAttachment();

        SNSAddParams getParams();

        void onMoreVisibilityChanged(boolean visible);
    }

    /**
     * Returns the fragment's listener field as it stands; the result is null if removePresenter
     * has not run.
     */
    public static MenuListener getListener(MomentExtendMenuFragment fragment) {
        return fragment.listener;
    }

    @Override
    public MomentExtendMenuPresenter createPresenter() {
        return new MomentExtendMenuPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_create_moment_extend, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must come first, because setClickListeners uses the view fields it fills.
        initViews(view);
        setClickListeners();
    }

    public final void initViews(View contentView) {
        menuLayout = (LinearLayout) contentView.findViewById(R.id.ll_menu);
        cameraLayout = contentView.findViewById(R.id.dynamic_add_bottom_camera_layout);
        cameraButton = (PressedImageButton) contentView.findViewById(R.id.dynamic_add_bottom_camera_img);
        videoLayout = contentView.findViewById(R.id.dynamic_video_layout);
        videoButton = (PressedImageButton) contentView.findViewById(R.id.dynamic_add_bottom_video_img);
        emojiLayout = contentView.findViewById(R.id.emoji_layout);
        emojiButton = (PressedImageButton) contentView.findViewById(R.id.btn_emoji);
        youtubeLayout = contentView.findViewById(R.id.dynamic_add_bottom_youtob_layout);
        youtubeButton = (PressedImageButton) contentView.findViewById(R.id.dynamic_add_bottom_youtob_img);
        moreLayout = contentView.findViewById(R.id.dynamic_more_layout);
        moreButton = (PressedImageButton) contentView.findViewById(R.id.dynamic_add_bottom_more);
        moreNewImage = (GlideImageView) contentView.findViewById(R.id.more_new_img);
        moreFrame = (FrameLayout) contentView.findViewById(R.id.frame_more);
    }

    /**
     * Listeners go on the five layout containers, and onClick switches on those container ids.
     */
    public final void setClickListeners() {
        cameraLayout.setOnClickListener(this);
        videoLayout.setOnClickListener(this);
        emojiLayout.setOnClickListener(this);
        youtubeLayout.setOnClickListener(this);
        moreLayout.setOnClickListener(this);
    }

    /**
     * Changes menuLayout alone. It does not close any panel or call the listener.
     */
    public void setVisibility(int visibility) {
        menuLayout.setVisibility(visibility);
    }

    /** Shows only the attachment buttons that fit the content already in the post. */
    public void updateMenuItems(boolean isFriendCircle) {
        // Does nothing until removePresenter has set a listener that returns non-null params. In
        // that case the buttons keep whatever visibility they had before.
        if (listener == null) {
            return;
        }
        SNSAddParams params = listener.getParams();
        if (params == null) {
            return;
        }
        // The branches are checked in order and the first match wins. For example, if params has
        // both mVideoPath and mEvrezaUrl, only video shows and YouTube is hidden. The emoji and
        // more buttons are never changed here.
        if (!TextUtils.isEmpty(params.mVideoPath)) {
            videoLayout.setVisibility(View.VISIBLE);
            cameraLayout.setVisibility(View.GONE);
            youtubeLayout.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(params.mHtmlUrl)) {
            cameraLayout.setVisibility(View.GONE);
            videoLayout.setVisibility(View.GONE);
            youtubeLayout.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(params.mLiveJson)
                || !TextUtils.isEmpty(params.mNewsJson)
                || !TextUtils.isEmpty(params.mForwardMomentId)) {
            cameraLayout.setVisibility(View.GONE);
            videoLayout.setVisibility(View.GONE);
            youtubeLayout.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(params.mEvrezaUrl)) {
            videoLayout.setVisibility(View.GONE);
            cameraLayout.setVisibility(View.GONE);
            youtubeLayout.setVisibility(View.VISIBLE);
        } else if (isFriendCircle) {
            cameraLayout.setVisibility(View.VISIBLE);
            youtubeLayout.setVisibility(View.GONE);
            videoLayout.setVisibility(View.GONE);
        } else {
            videoLayout.setVisibility(View.VISIBLE);
            cameraLayout.setVisibility(View.VISIBLE);
            youtubeLayout.setVisibility(View.VISIBLE);
            int momentType = params.mMomentType;
            // A moment type of 16 hides camera and video but leaves YouTube visible.
            if (16 == momentType) {
                cameraLayout.setVisibility(View.GONE);
                videoLayout.setVisibility(View.GONE);
            }
        }
    }

    /** 切换“更多”按钮状态，修改旋转角度 */
    public final void setMoreButtonState(boolean isSelected) {
        // The selected state and a 45-degree turn are switched on together and reset together.
        // Opening the more panel sets them; closing it, toggling emoji and closeAllPanels clear
        // them.
        if (isSelected) {
            moreButton.setSelected(true);
            moreButton.setRotation(45f);
        } else {
            moreButton.setSelected(false);
            moreButton.setRotation(0f);
        }
    }

    public void addPresenter(MomentAddMoreFragment.ActionListener listener) {
        // If the add-more fragment already exists, it gets the new listener at once. The field
        // keeps the listener for any fragment created later.
        if (addMoreFragment != null) {
            addMoreFragment.removePresenter(listener);
        }
        addMoreListener = listener;
    }

    public void removePresenter(MenuListener e) {
        // Passing null clears the listener and leaves every view as it is. This touches views, so
        // it must run after onViewCreated.
        listener = e;
        if (e != null) {
            SNSAddParams params = e.getParams();
            // The stored flag defaults to true, so the "new" marker shows until the first tap on
            // the more button clears the flag in onClick.
            if (GameReadTracker.getInstance().getBoolean("moment_add_more_dravavik", true)) {
                moreNewImage.setVisibility(View.VISIBLE);
            } else {
                moreNewImage.setVisibility(View.GONE);
            }
            // When params carry an activities id, the whole more button is hidden.
            if (params != null && !TextUtils.isEmpty(params.mActivitiesId)) {
                moreLayout.setVisibility(View.GONE);
            } else {
                moreLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dynamic_add_bottom_camera_layout:
                // Closing the panels first means the host's camera action starts with the shared
                // frame hidden and its fragments removed.
                closeAllPanels();
                if (listener != null) {
                    listener.onCameraClick();
                }
                break;
            case R.id.dynamic_video_layout:
                closeAllPanels();
                if (listener != null) {
                    listener.onVideoClick();
                }
                break;
            case R.id.emoji_layout:
                toggleEmojiPanel();
                break;
            case R.id.dynamic_add_bottom_youtob_layout:
                closeAllPanels();
                if (listener != null) {
                    listener.onYoutubeClick();
                }
                break;
            case R.id.dynamic_more_layout:
                // Only the first tap writes false to the flag. Later taps skip the write and go
                // straight to the toggle.
                if (GameReadTracker.getInstance().getBoolean("moment_add_more_dravavik", true)) {
                    GameReadTracker.getInstance().putBoolean("moment_add_more_dravavik", false);
                    moreNewImage.setVisibility(View.GONE);
                }
                toggleMorePanel();
                break;
            default:
                break;
        }
    }

    /**
     * Reflects the visibility that updateMenuItems or the layout last set.
     */
    public boolean isYoutubeLayoutVisible() {
        return youtubeLayout.getVisibility() == View.VISIBLE;
    }

    /** 切换“更多”布局（emoji 与 more 共用容器） */
    public final void toggleMorePanel() {
        KeyboardUtil.hideKeyboard(getSafeActivity());
        // Runs 200 ms after the keyboard hide call. Visibility is checked when the runnable runs,
        // not at tap time, so two quick taps toggle twice. Once the screen is gone it does nothing;
        // after the host saved its state it commits allowing state loss, as closeAllPanels does.
        moreFrame.postDelayed(() -> {
            if (!isAdded()) {
                return;
            }
            if (addMoreFragment == null) {
                createAddMoreFragment();
            }

            // The add-more fragment's own visibility decides the direction. If the emoji panel is
            // open, the add-more fragment is not visible, so the frame stays open, replace swaps
            // emoji out for add-more, and the listener is told true again.
            if (!addMoreFragment.isVisible()) {
                moreFrame.setVisibility(View.VISIBLE);
                setMoreButtonState(true);
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_more, addMoreFragment);
                transaction.commitAllowingStateLoss();
                addMoreFragment.refreshItems();
                if (listener != null) {
                    listener.onMoreVisibilityChanged(true);
                }
            } else {
                moreFrame.setVisibility(View.GONE);
                setMoreButtonState(false);
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.remove(addMoreFragment);
                transaction.commitAllowingStateLoss();
                if (listener != null) {
                    listener.onMoreVisibilityChanged(false);
                }
            }
        }, 200L);
    }

    /**
     * The options provider wraps this fragment. The fragment also gets addMoreListener as it
     * stands now, which may be null if addPresenter has not run yet.
     */
    public final void createAddMoreFragment() {
        addMoreFragment = new MomentAddMoreFragment();
        addMoreFragment.setOptionsProvider(new MomentAddMoreListener(this));
        addMoreFragment.removePresenter(addMoreListener);
    }

    /** 切换emoji键盘布局 */
    public final void toggleEmojiPanel() {
        KeyboardUtil.hideKeyboard(getSafeActivity());
        // Cleared at once, before the delay, because opening emoji pushes the add-more fragment
        // out of the shared frame.
        setMoreButtonState(false);

        // Follows the same delayed, isAdded-guarded toggle as toggleMorePanel, but does not change
        // the more button state.
        moreFrame.postDelayed(() -> {
            if (!isAdded()) {
                return;
            }
            if (emojiFragment == null) {
                // Built only once, with "sysemoji_flag" set to 1 in its arguments. The same
                // instance is reused on every later toggle.
                emojiFragment = new SystemEmojiFragment();
                Bundle args = new Bundle();
                args.putInt("sysemoji_flag", 1);
                emojiFragment.setArguments(args);
            }

            // Opening emoji while the add-more panel shows swaps it out through replace, and the
            // listener is told true again.
            if (!emojiFragment.isVisible()) {
                moreFrame.setVisibility(View.VISIBLE);
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_more, emojiFragment);
                transaction.commitAllowingStateLoss();
                if (listener != null) {
                    listener.onMoreVisibilityChanged(true);
                }
            } else {
                moreFrame.setVisibility(View.GONE);
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.remove(emojiFragment);
                transaction.commitAllowingStateLoss();
                if (listener != null) {
                    listener.onMoreVisibilityChanged(false);
                }
            }
        }, 200L);
    }

    /** 关闭所有布局，返回是否有已显示的布局 */
    public boolean closeAllPanels() {
        boolean hasVisible = false;
        // Each child fragment that has ever been created is removed, whether it is showing or not.
        if (emojiFragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.remove(emojiFragment);
            transaction.commitAllowingStateLoss();
        }
        if (addMoreFragment != null) {
            setMoreButtonState(false);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.remove(addMoreFragment);
            transaction.commitAllowingStateLoss();
        }
        // The result and the callback depend only on the frame. If nothing was open, the method
        // returns false and the listener is not called; if the frame was visible, it returns true
        // and calls onMoreVisibilityChanged(false).
        if (moreFrame.getVisibility() == View.VISIBLE) {
            moreFrame.setVisibility(View.GONE);
            hasVisible = true;
            if (listener != null) {
                listener.onMoreVisibilityChanged(false);
            }
        }
        return hasVisible;
    }

    /**
     * True whenever the shared frame is visible, whether it holds the emoji panel or the add-more
     * panel.
     */
    public boolean isShowMore() {
        return moreFrame.getVisibility() == View.VISIBLE;
    }
}
