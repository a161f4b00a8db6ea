/*
 * Shows the system smiley table as a paged grid and turns each tap into text. The first
 * onCreateView reads "sysemoji_flag" from the arguments, inflates the page and builds EmojiChat
 * items from SmileyTable's paired icon and code arrays. Later calls reuse the same root view after
 * detaching it from its old parent. A tap draws the icon as an ImageSpan laid over the smiley
 * code, then routes it by flag: flag 0 passes the span to emojiSelectListener; otherwise
 * emojiListener gets the plain code if it is set, or the span is spliced into the chat edit box at
 * the cursor under a length cap.
 */
package com.syvitia.android.fenbevo.ui.chat.emoji;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.syvitia.android.fenbevo.emoji.EmojiPagerAdapter;
import com.syvitia.android.fenbevo.model.EmojiChat;
import com.syvitia.android.fenbevo.ui.chat.ChatSkinFragment;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.skin.SkinUtils;
import com.syvitia.app.framework.errormessage.SmileyTable;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.ScreenUtil;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

public class SystemEmojiFragment extends ChatSkinFragment {
    /**
     * Kept across view re-creation so the pager and adapter are built only once per fragment
     * instance.
     */
    private View rootView = null;

    private ViewPager viewPager;
    private CirclePageIndicator pageIndicator;
    private EmojiPagerAdapter emojiAdapter;
    private ArrayList<EmojiChat> emojiList;

    public EmoticonsFragment.EmojiSpanListener emojiSelectListener;
    EditText messageEditText;
    public OnEmojiInsertListener emojiInsertListener;
    /**
     * 0 keeps the layout's pager size and sends taps to emojiSelectListener. Any other value shows
     * the indicator, resizes the pager and allows chat-box insertion, capped at 5000 characters
     * for 1 and 1000 for any other value.
     */
    public int flag = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // A view that is still attached to its old parent cannot be returned again, because adding
        // a child that already has a parent throws IllegalStateException.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup)rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            if (getArguments() != null) {
                // The flag is read only on the first inflate; later calls keep the value found
                // then.
                flag = getArguments().getInt("sysemoji_flag", 0);
            } else {
                flag = 0;
            }
            rootView = inflater.inflate(R.layout.layout_emoji_page, container, false);
            initViews(rootView);
        }
        return rootView;
    }

    public static void ignoreFlag(int f) {

    }

    private void initViews(View rootView) {
        viewPager = (ViewPager) rootView.findViewById(R.id.pager);
        // Stays 0 when flag is 0 and becomes 28 otherwise; the value is passed to
        // EmojiPagerAdapter as given.
        int columns = 0;
        if (flag != 0) {
            // The cast requires the pager's parent in layout_emoji_page to be a LinearLayout.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
            lp.topMargin = getResources().getDimensionPixelSize(
                    R.dimen.MiniMargin);
            // 192 dp converted to pixels; getPagerHeight reports this height afterwards.
            lp.height = ScreenUtil.dpToPx(192f);
            pageIndicator = (CirclePageIndicator) rootView.findViewById(R.id.indicator);
            pageIndicator.setVisibility(View.VISIBLE);
            SkinUtils.applyPageIndicator(pageIndicator, skinHost);
            columns = 28;
        }
        int[] smileyIcons = SmileyTable.thumbResIds;
        String[] smileyData = SmileyTable.smileyCodes;

        // Entries are paired by index, so code i labels icon i. The loop runs over
        // smileyIcons.length, so smileyCodes must be at least that long.
        if (null == emojiList) {
            emojiList = new ArrayList<>();
            for (int i = 0; i < smileyIcons.length; i++) {
                EmojiChat emojiChat = new EmojiChat();
                emojiChat.emojiResId = smileyIcons[i];
                emojiChat.emojiName = smileyData[i];

                emojiList.add(emojiChat);
            }
        }
        emojiAdapter = new EmojiPagerAdapter(emojiList, 1, columns, getLayoutInflater());

        viewPager.setAdapter(emojiAdapter);
        emojiAdapter.clickListener = new EmojiPagerAdapter.OnEmojiClickListener() {
            @Override
            public void onClick(EmojiChat emojiChat, int index) {
                Drawable d = null;
                // If the drawable cannot be loaded, the tap is logged and dropped, and nothing is
                // inserted.
                try {
                    d = getResources().getDrawable(emojiChat.emojiResId);
                } catch (Exception e) {
                    LogUtils.error("SysEmoji input", e.getMessage());
                    return;
                }

                ImageSpan is = new ImageSpan(d);
                // The span covers the whole code, so the text keeps the code while it shows the
                // picture. For example, a 4-character code gets a span from 0 to 4.
                SpannableString spannableString = new SpannableString(emojiChat.emojiName);
                spannableString.setSpan(is, 0, emojiChat.emojiName.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (flag == 0) {
                    if (emojiSelectListener != null) {
                        emojiSelectListener.onSpanSelected(spannableString);
                    }
                } else if (emojiListener != null) {
                    // An editor with its own listener (the moment editor) inserts the code itself.
                    emojiListener.onEmojiconInserted(emojiChat.emojiName);
                } else {
                    int maxEmojiLength;
                    if (1 == flag) {
                        maxEmojiLength = 5000;
                    } else {
                        maxEmojiLength = 1000;
                    }

                    // The cap counts characters of the whole text. With flag 2, 998 existing
                    // characters plus a 3-character code give 1001, which is over 1000, so a toast
                    // is shown instead.
                    if (messageEditText.getText().toString().length() + spannableString.length() <= maxEmojiLength) {
                        Spannable curContent = messageEditText.getText();
                        final int cPot = messageEditText.getSelectionStart();
                        SpannableStringBuilder ssb = new SpannableStringBuilder();
                        // The text is rebuilt as the part before the cursor, then the span, then
                        // the rest, so the emoji lands at the cursor.
                        ssb.append(curContent.subSequence(0, cPot)).append(
                                spannableString).append(
                                curContent.subSequence(cPot, curContent.length()));
                        messageEditText.setText(ssb);
                        final int newPot = cPot + spannableString.length();
                        // The cursor moves past the inserted code and is clamped to the text
                        // length.
                        messageEditText.setSelection(newPot > messageEditText.length() ? messageEditText.length()
                                : newPot);

                        if (emojiInsertListener != null) {
                            emojiInsertListener.onEmojiInserted(spannableString);
                        }
                    } else {
                        ToastUtil.showToast(getString(R.string.moment_comment_length_error, String.valueOf(maxEmojiLength)));
                    }
                }
            }
        };

        if (emojiAdapter.getCount() > 0) {
            viewPager.setCurrentItem(0);
        }
        LogUtils.debug("Emo - sys new");
        // pageIndicator is only set here when flag is nonzero. A single page hides the dots but
        // keeps their space (INVISIBLE).
        if (pageIndicator != null) {
            pageIndicator.setViewPager(viewPager);
            if (emojiAdapter.getCount() > 1) {
                pageIndicator.setVisibility(View.VISIBLE);
            } else {
                pageIndicator.setVisibility(View.INVISIBLE);
            }
        }

        // The host activity's chat edit box is looked up last. It is used only by taps when flag
        // is nonzero and emojiListener is null.
        messageEditText = (EditText) getSafeActivity().findViewById(R.id.chat_view_media_etit_message);
    }

    /**
     * Adopts an indicator supplied by the host. Nothing else happens until the adapter exists. id
     * 2 jumps to the first page, id 3 to the last, and any other id keeps the current page; a
     * single page hides the dots with GONE.
     */
    public final void updateIndicator(CirclePageIndicator pageIndicator, int id) {
        this.pageIndicator = pageIndicator;
        if (emojiAdapter != null) {
            if (pageIndicator != null) {
                switch (id) {
                case 2:
                    viewPager.setCurrentItem(0);
                    break;
                case 3:
                    viewPager.setCurrentItem(emojiAdapter.getCount()-1);
                    break;
                default:
                    break;
                }
                pageIndicator.setViewPager(viewPager);
                pageIndicator.setCurrentItem(viewPager.getCurrentItem());
                if (emojiAdapter.getCount() > 1) {
                    pageIndicator.setVisibility(View.VISIBLE);
                } else {
                    pageIndicator.setVisibility(View.GONE);
                }
                pageIndicator.invalidate();
            }
        }
    }
    /**
     * get height of the pager
     */
    public final int getPagerHeight() {
        // Requires initViews to have run. The height is the 192 dp value when flag is nonzero, and
        // otherwise whatever the layout file set.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
        return lp.height;
    }

    /**
     * Notified after a span has been spliced into the chat edit box.
     */
    public interface OnEmojiInsertListener {
        public void onEmojiInserted(SpannableString spanString);
    }

    /**
     * Set by an editor that puts picked emoji into its own text box: the page hands it the emoji
     * code instead of inserting into the chat's edit box.
     */
    public EmojiInsertListener emojiListener;

    public interface EmojiInsertListener {
        /** The page is to close (the soft keyboard came up over it). */
        void onClose();

        void onEmojiconInserted(String emoji);

        void onEmojiconDeleted();
    }

    /**
     * The host's soft keyboard changed height (0 when it is closed). A keyboard that opens while
     * this page shows closes the page through emojiListener.
     */
    public final void onSoftKbChanged(float keyboardHeight, boolean emojiShown) {
        // The listener is told to close only when the keyboard has a positive height while this
        // page is shown.
        if (keyboardHeight > 0 && emojiShown && emojiListener != null) {
            emojiListener.onClose();
        }
    }

}
