/*
 * Shows the long-text editor's formatting bar and the "more" panel that opens beneath it in
 * moreFrame. A tap on a bar row either flips the bold or italic toggle, forwards a head or image
 * tap to the MenuListener, or hides the keyboard and then, 200 ms later, runs the emoji task or
 * toggles the more panel. The more panel is an ExtendMoreFragment built on first use and then
 * added to or removed from the frame through the child fragment manager. The more icon's selection
 * and rotation follow whether that panel is open. hidePanels and onBackPressed let the host close
 * the panels.
 */
package com.syvitia.android.fenbevo.ui.sns.longtext.extend;

import android.support.v4.app.FragmentTransaction;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syvitia.android.fenbevo.ui.chat.emoji.SystemEmojiFragment;
import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.base.BaseSkinFragment;

import app.moment.editor.ExtendMenuToggleTask;
import com.syvitia.util2.KeyboardUtil;

public class ExtendMenuFragment extends BaseSkinFragment implements View.OnClickListener, SystemEmojiFragment.OnEmojiInsertListener {
    // view
    public GlideImageView boldIcon;
    public GlideImageView italicIcon;
    public GlideImageView headIcon;
    public GlideImageView moreIcon;

    public FrameLayout moreFrame;

    public MenuListener listener;


    public SystemEmojiFragment emojiFragment;
    public ExtendMoreFragment moreFragment;

    /**
     * Only read when the more panel is first built in toggleMore, so changing it after that does
     * not reach the existing panel.
     */
    public boolean unionText;

    /**
     * Kept here so a more panel built later by toggleMore gets the same item listener.
     */
    public ExtendMoreFragment.MoreItemListener moreListener;

    // Accessors used by the emoji panel task
    public static FrameLayout getMoreFrame(ExtendMenuFragment fragment) {
        return fragment.moreFrame;
    }

    public static SystemEmojiFragment getEmojiFragment(ExtendMenuFragment fragment) {
        return fragment.emojiFragment;
    }

    public static MenuListener getListener(ExtendMenuFragment fragment) {
        return fragment.listener;
    }

    /**
     * Returns the fragment it stored, so a caller can assign and use it in one expression.
     */
    public static SystemEmojiFragment setEmojiFragment(ExtendMenuFragment fragment, SystemEmojiFragment emojiFragment) {
        fragment.emojiFragment = emojiFragment;
        return emojiFragment;
    }
    
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_longtext_extend, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        bindClickListeners(view);
    }

    public final void initViews(View view) {
        boldIcon = view.findViewById(R.id.iv_add_bold);
        italicIcon = view.findViewById(R.id.iv_add_italic);
        headIcon = view.findViewById(R.id.iv_add_head);
        moreIcon = view.findViewById(R.id.iv_more);
        moreFrame = view.findViewById(R.id.frame_more);
    }

    public void setUnionText(boolean unionText) {
        this.unionText = unionText;
    }

    public final void bindClickListeners(View view) {
        view.findViewById(R.id.add_bold_layout).setOnClickListener(this);
        view.findViewById(R.id.add_italic_layout).setOnClickListener(this);
        view.findViewById(R.id.add_head_layout).setOnClickListener(this);
        view.findViewById(R.id.add_image_layout).setOnClickListener(this);
        view.findViewById(R.id.emoji_layout).setOnClickListener(this);
        view.findViewById(R.id.more_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Bold and italic exclude each other, but only the tapped style is reported: with bold on,
        // tapping italic turns bold off and italic on, and the listener gets onItalicChanged(true)
        // with no onBoldChanged(false).
        if (id == R.id.add_bold_layout) {
            boldIcon.setSelected(!boldIcon.isSelected());
            italicIcon.setSelected(false);
            if (listener != null) {
                listener.onBoldChanged(boldIcon.isSelected());
            }
        } else if (id == R.id.add_italic_layout) {
            boldIcon.setSelected(false);
            italicIcon.setSelected(!italicIcon.isSelected());
            if (listener != null) {
                listener.onItalicChanged(italicIcon.isSelected());
            }
        } else if (id == R.id.add_head_layout) {
            if (listener != null) {
                listener.onHeadClicked();
            }
        } else if (id == R.id.add_image_layout) {
            if (listener != null) {
                listener.onImageClicked();
            }
        } else if (id == R.id.emoji_layout) {
            showEmoji();
        } else if (id == R.id.more_layout) {
            toggleMore();
        }
    }

    /**
     * Unlike toggleMore, this resets the more icon at once rather than after the delay; the panel
     * switch itself is left to ExtendMenuToggleTask.
     */
    public final void showEmoji() {
        KeyboardUtil.hideKeyboard(getSafeActivity());
        rotateMoreIcon(false);
        // The 200 ms delay gives the keyboard time to hide before the panel changes.
        moreFrame.postDelayed(new ExtendMenuToggleTask(this), 200);
    }

    /**
     * Both branches call the listener without a null check, so a MenuListener must be set before
     * this panel can be toggled.
     */
    public final void toggleMore() {
        KeyboardUtil.hideKeyboard(getSafeActivity());
        moreFrame.postDelayed(new Runnable() {
            @SuppressLint("CommitTransaction")
            @Override
            public void run() {
                // The frame is made visible before either branch runs; the closing branch sets it
                // back to GONE.
                moreFrame.setVisibility(View.VISIBLE);
                // Built once and reused, which is why later changes to unionText are not picked
                // up.
                if (moreFragment == null) {
                    moreFragment = ExtendMoreFragment.newInstance(unionText);
                    moreFragment.setListener(moreListener);
                }
                // The fragment's own visibility decides whether this tap opens the panel (replace
                // into frame_more, icon turned 45°) or closes it (frame hidden, fragment removed).
                if (!moreFragment.isVisible()) {
                    listener.onMoreVisibilityChanged(false);
                    rotateMoreIcon(true);
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.replace(R.id.frame_more, moreFragment);
                    transaction.commit();
                } else {
                    listener.onMoreVisibilityChanged(true);
                    rotateMoreIcon(false);
                    moreFrame.setVisibility(View.GONE);
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.remove(moreFragment);
                    transaction.commit();
                }
            }

        }, 200);
    }

    /**
     * Selected gives a 45° turn and a selected state; unselected returns the icon to 0° and clears
     * it.
     */
    public final void rotateMoreIcon(boolean selected) {
        if (selected) {
            moreIcon.setSelected(true);
            moreIcon.setRotation(45f);
        } else {
            moreIcon.setSelected(false);
            moreIcon.setRotation(0f);
        }
    }

    /**
     * Removes whichever panel fragments exist and hides the frame. The fields keep their
     * fragments, so a later toggleMore reuses the same more panel.
     */
    public void hidePanels() {
        if (emojiFragment != null) {
            @SuppressLint("CommitTransaction")
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.remove(emojiFragment);
            // commitAllowingStateLoss lets this run after the host's state has been saved, where a
            // plain commit would throw.
            transaction.commitAllowingStateLoss();
        }
        if (moreFragment != null) {
            rotateMoreIcon(false);
            @SuppressLint("CommitTransaction")
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.remove(moreFragment);
            transaction.commitAllowingStateLoss();
        }
        moreFrame.setVisibility(View.GONE);
    }

    public boolean isShowMore(){
        return moreFrame.getVisibility() == View.VISIBLE;
    }
    /**
     * Returns true only if the more frame was showing, so the host can consume the back press. It
     * hides the frame and resets the icon but leaves the more fragment attached.
     */
    public boolean onBackPressed() {
        boolean result = false;
        if (moreFrame.getVisibility() == View.VISIBLE) {
            rotateMoreIcon(false);
            moreFrame.setVisibility(View.GONE);
            result = true;
            listener.onMoreVisibilityChanged(true);
        }
        return result;
    }
    
    @Override
    public void onEmojiInserted(SpannableString spannableString) {
        if(listener!=null) {
            listener.onEmojiInserted(spannableString);
        }
    }

    public void setMenuListener(MenuListener listener) {
        this.listener = listener;
    }

    public interface MenuListener {
        void onBoldChanged(boolean selected);

        void onItalicChanged(boolean selected);

        void onHeadClicked();

        void onImageClicked();

        void onEmojiInserted(SpannableString emoji);

        void onMoreVisibilityChanged(boolean visible);
    }

    /**
     * Applies the listener to a panel that already exists and stores it for one that toggleMore
     * builds later.
     */
    public void setMoreListener(ExtendMoreFragment.MoreItemListener listener) {
        if (moreFragment != null) {
            moreFragment.setListener(listener);
        }
        this.moreListener = listener;
    }
}
