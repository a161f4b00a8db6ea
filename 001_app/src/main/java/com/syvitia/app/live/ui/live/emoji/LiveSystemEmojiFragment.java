/*
 * Shows the system smiley set as pages of emoji grids. A tap inserts the chosen smiley into
 * inputEdit at the cursor, as its text code covered by an image span. onCreateView builds the view
 * once and keeps it, and initView sizes the pager and finds the indicator. initData builds the
 * emoji list from SmileyTable, wires up the pager adapter and its click handler, and shows the
 * indicator only when there is more than one page. inputEdit must be assigned before any emoji is
 * tapped.
 */
package com.syvitia.app.live.ui.live.emoji;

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

import com.syvitia.app.framework.errormessage.SmileyTable;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseFragment;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.live.model.SimpleEmojiChat;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.ScreenUtil;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

/**
 * 系统表情
 */
public class LiveSystemEmojiFragment extends BaseFragment {

    public EditText inputEdit;
    public SystemEmojiListener listener;
    private CirclePageIndicator indicator;
    private ViewPager emojiPager;
    private EmojiPagerAdapter pagerAdapter;
    private ArrayList<SimpleEmojiChat> emojiList;
    private View rootView = null;

    public interface SystemEmojiListener {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The kept view may still sit in an earlier container, so it is detached first because a
        // view can have only one parent.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.layout_emoji_page, container, false);
            initView(rootView);
            initData();
        }
        return rootView;
    }

    private void initView(View root) {
        // 初始化UI
        emojiPager = (ViewPager) root.findViewById(R.id.pager);
        // This cast requires the pager to sit inside a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emojiPager.getLayoutParams();
        layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.MiniMargin);
        layoutParams.height=ScreenUtil.dpToPx(192.0F);
        indicator = (CirclePageIndicator) root.findViewById(R.id.indicator);
        // 初始化分页指示器
        indicator.setVisibility(View.VISIBLE);
    }

    private void initData() {
        // 初始化表情列表
        int[] IDs = SmileyTable.thumbResIds;
        String[] smileyCodes = SmileyTable.smileyCodes;
        if (emojiList == null) {
            emojiList = new ArrayList<SimpleEmojiChat>();
            // thumbResIds and smileyCodes are paired by index, so the codes array must be at least
            // as long as the ids array.
            for (int i = 0; i < IDs.length; i++) {
                SimpleEmojiChat emoji = new SimpleEmojiChat();
                emoji.emojiResId = IDs[i];
                emoji.emojiName = smileyCodes[i];
                emojiList.add(emoji);
            }
        }
        // 创建表情分页适配器
        pagerAdapter = new EmojiPagerAdapter(emojiList, 1, 28, getLayoutInflater());
        emojiPager.setAdapter(pagerAdapter);
        pagerAdapter.clickListener = new EmojiPagerAdapter.EmojiClickListener() {
            @Override
            public void onClick(SimpleEmojiChat emoji, int position) {
                Drawable dr;
                try {
                    // If the drawable cannot be loaded, the tap is logged and ignored, and the
                    // input stays unchanged.
                    dr = getResources().getDrawable(emoji.emojiResId);
                } catch (Exception e) {
                    LogUtils.error("SysEmoji input", e.getMessage());
                    return;
                }
                ImageSpan imageSpan = new ImageSpan(dr);
                SpannableString spannableString = new SpannableString(emoji.emojiName);
                // The span covers the whole code, so the field shows the image while its text
                // still holds the code.
                spannableString.setSpan(imageSpan, 0, emoji.emojiName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The cap counts characters, codes included: 195 existing characters plus a
                // 6-character code make 201, which is over 200, so a toast is shown instead.
                if (inputEdit.getText().toString().length() + spannableString.length() <= 200) {
                    Spannable contentSpan = inputEdit.getText();
                    int index = inputEdit.getSelectionStart();
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append(contentSpan.subSequence(0, index));
                    builder.append(spannableString);
                    builder.append(contentSpan.subSequence(index, contentSpan.length()));
                    inputEdit.setText(builder);
                    // The cursor moves past the inserted code and is clamped to the new text
                    // length.
                    index += spannableString.length();
                    if (index > inputEdit.length()) {
                        index = inputEdit.length();
                    }
                    inputEdit.setSelection(index);
                } else {
                    ToastUtil.show(getString(R.string.moment_comment_length_error, "200"));
                }
            }
        };
        if (pagerAdapter.getCount() > 0) {
            emojiPager.setCurrentItem(0);
        }
        LogUtils.debugLink("Emo - sys new");
        if (indicator != null) {
            indicator.setViewPager(emojiPager);
            // With one page or none the dots are not needed, so the indicator is hidden but still
            // keeps its space.
            if (pagerAdapter.getCount() > 1) {
                indicator.setVisibility(View.VISIBLE);
            } else {
                indicator.setVisibility(View.INVISIBLE);
            }
        }
    }

}
