/*
 * Bottom comment bar for Q&A screens: an edit box with send, emoji and keyboard-toggle buttons,
 * and a child panel that holds an emoji picker. addTo passes the starting visibility through
 * arguments, onCreate reads it back from saved state or arguments, and onCreateView wires the
 * views and then applies show or hide. While the user types, the send button and line count follow
 * whether the box is empty, and the text is rewritten whenever ContactLookup.normalizeName changes
 * it. A send click checks network and login, clears the box, then hands the text to sendListener.
 * The keyboardClosed flag links resetInput, hideKeyboard and onPageReset.
 */
package com.syvitia.android.fenbevo.ui.ask;

import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syvitia.android.fenbevo.ui.chat.emoji.SystemEmojiFragment;
import com.syvitia.android.fenbevo.utils.ChatTextUtils;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.KeyboardUtil;
import com.syvitia.util2.LogUtils;

/**
 * 问答评论底部输入栏
 *
 */
public class AskCommentBottomFragment extends Fragment implements View.OnClickListener {
    /**
     * Set true by resetInput after it opens the soft keyboard, and false by hideKeyboard;
     * onPageReset closes the keyboard and panel only while it is true.
     */
    public boolean keyboardClosed = false;
    // 评论内容
    public EditText commentEdit;
    // 评论发送UI
    ImageView sendButton;
    // emoj键盘UI
    ImageView emojiButton;
    // 键盘显示按钮UI
    ImageView keyboardButton;
    // 底部布局UI
    FrameLayout bottomLayout;
    // Handler
    public Handler mHandler;
    // 表情页面
    private SystemEmojiFragment emojiFragment;
    // fragment管理
    private FragmentManager fragmentManager;
    /**
     * Inflated in onCreateView; show, hide and isShown all use it directly, so they can only run
     * once the view exists.
     */
    private View rootView;
    /**
     * Blocks a second send while one is in progress; it is set just before sendListener runs and
     * cleared as soon as the callback returns.
     */
    private boolean sending = false;
    /**
     * True only when onCreate ran without saved state; the send case shows the network-error toast
     * only then, so a recreated fragment refuses a send without a toast.
     */
    private boolean flag = false;
    /**
     * Requested visibility, kept under the same key in arguments and saved state, and updated by
     * show and hide so the current choice survives recreation.
     */
    private boolean showInitially;
    
    /**
     * Replaces whatever is in R.id.fl_comment_bar with a new instance under the given tag; the
     * stored flag decides whether it starts visible.
     */
    public static AskCommentBottomFragment addTo(FragmentManager fragmentManager, String tag,
                                                 boolean visible) {
        AskCommentBottomFragment fragment = new AskCommentBottomFragment();
        
        Bundle args = new Bundle();
        args.putBoolean("extrs_isshow", visible);
        fragment.setArguments(args);
        
        // replace removes any fragment already in fl_comment_bar. commit does not run at once, so
        // the returned fragment has no view yet, and show, hide or setHintText called right away
        // would find null views.
        fragmentManager.beginTransaction().replace(R.id.fl_comment_bar, fragment, tag).commit();
        return fragment;
    }
    
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        
        // Saves the current visibility rather than the original argument, so after a show or hide
        // the recreated bar comes back the same way.
        outState.putBoolean("extrs_isshow", showInitially);
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        flag = savedInstanceState == null;
        // Saved state wins over arguments; with neither, showInitially stays false and the bar
        // starts hidden.
        if (savedInstanceState != null) {
            showInitially = savedInstanceState.getBoolean("extrs_isshow");
        } else if (getArguments() != null) {
            showInitially = getArguments().getBoolean("extrs_isshow");
        }
        // Child manager, so the emoji fragment lives in this fragment's fl_bottom and is kept and
        // restored along with it.
        fragmentManager = getChildFragmentManager();
    }
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_moment_comment, null);
        
        // The picture button of the shared layout is hidden, leaving only text and emoji input.
        rootView.findViewById(R.id.chat_view_sel_pic_btn).setVisibility(View.GONE);
        sendButton = (ImageView) rootView.findViewById(R.id.btn_send);
        // Send starts disabled; afterTextChanged enables it once the box holds any text.
        sendButton.setEnabled(false);
        sendButton.setOnClickListener(this);
        sendButton.setEnabled(false);
        commentEdit = (EditText) rootView.findViewById(R.id.chat_view_media_etit_message);
        commentEdit.setOnClickListener(this);
        
        emojiButton = (ImageView) rootView.findViewById(R.id.chat_view_emoji_btn);
        keyboardButton = (ImageView) rootView.findViewById(R.id.btn_edit_keyboard);
        emojiButton.setOnClickListener(this);
        keyboardButton.setOnClickListener(this);
        
        bottomLayout = (FrameLayout) rootView.findViewById(R.id.fl_bottom);
        
        // Tapping the box closes the emoji panel and switches the toggle back to the emoji icon,
        // because the soft keyboard takes over from the panel.
        commentEdit.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                hideBottomPanel();
                
                keyboardButton.setVisibility(View.GONE);
                emojiButton.setVisibility(View.VISIBLE);
                
                if (sendListener != null) {
                    OnCommentSendListener listener = sendListener;
                }
            }
        });
        // Focus gained any other way also closes the emoji panel, so panel and keyboard are not
        // shown together.
        commentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    hideBottomPanel();
                }
            }
        });
        
        // Input is capped at 1000 characters; afterTextChanged shows a warning toast once the text
        // reaches that cap.
        commentEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(1000) });
        // Starts without focus and with the keyboard hidden, so the keyboard does not pop up when
        // the screen opens.
        setFocusable(false);
        
        commentEdit.addTextChangedListener(new TextWatcher() {
            private int changeOffset;
            // Text about to be replaced, taken in beforeTextChanged; deleting "ab" from "xaby"
            // gives start 1 and count 2, so it holds "ab".
            private String removedText;
            private int changedCount;
            
            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                this.changeOffset = start - before;
                changedCount = count;
            }
            
            @Override
            public final void beforeTextChanged(CharSequence s, int start,
                                                int count, int after) {
                FragmentActivity fragmentActivity = getActivity();
                if (fragmentActivity != null) {
                    removedText = s.toString().substring(start, start + count);
                    // The default input method id from secure settings is passed, together with
                    // this watcher, to the mention-removal helper.
                    String defaultInput = Settings.Secure.getString(fragmentActivity
                            .getContentResolver(),
                            Settings.Secure.DEFAULT_INPUT_METHOD);
                    // after == 0 means characters are only being removed and nothing is inserted,
                    // as with a backspace; only then is removeAtMentionOnDelete called.
                    if (after == 0) {
                        // Any exception from the helper is logged and dropped, so a failed edit
                        // does not reach the text framework.
                        try{
                            ChatTextUtils.removeAtMentionOnDelete(
                                    fragmentActivity, defaultInput,
                                    commentEdit, this);
                        }catch (Exception e) {
                            LogUtils.error("AskCommentBottomFragment", e.getMessage());
                        }
                    }
                }
            }
            
            @Override
            public final void afterTextChanged(Editable s) {
                if (sendButton != null) {
                    sendButton.setEnabled(commentEdit != null &&
                            !TextUtils.isEmpty((commentEdit.getText().toString())));
                }
                // Length 1000 means the LengthFilter cap was reached; the toast repeats on every
                // later change that leaves the text at 1000 characters.
                if (s.toString().length() >= 1000) {
                    ToastUtil.showToast(getString(R.string.moment_comment_length_error,
                            "1000"));
                }
                // Any text, whitespace included, lets the box grow to four lines and enables send;
                // empty text shrinks it to one line. The send handler rejects whitespace-only text
                // separately.
                if (s.toString().length() > 0) {
                    commentEdit.setMaxLines(4);
                    sendButton.setEnabled(true);
                } else {
                    commentEdit.setMaxLines(1);
                    sendButton.setEnabled(false);
                }
                String res = commentEdit.getText().toString();
                // When normalizing changes the text, the new text is written back and the cursor
                // moved to the end. setText fires this watcher again, and that pass stops once
                // normalizeName returns its input unchanged.
                String realText = ContactLookup.normalizeName(res);
                // 文本被规范化后，回写到输入框
                if (!TextUtils.isEmpty(res) && !res.equals(realText)) {
                    commentEdit.setText(realText);
                    commentEdit.setSelection(commentEdit.length());
                }
            }
        });
        
        // Applies the stored visibility each time the view is built, including after recreation.
        if (showInitially) {
            show();
        } else {
            hide();
        }
        return rootView;
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chat_view_media_etit_message: {
                if (bottomLayout.getVisibility() == View.VISIBLE) {
                    hideBottomPanel();
                }
                break;
            }
            
            case R.id.chat_view_emoji_btn: {
                showEmojiPanel();
                
                break;
            }
            
            // Reverses the emoji panel: the icons swap back, the box takes focus, the soft
            // keyboard opens, and the panel is hidden.
            case R.id.btn_edit_keyboard: {
                keyboardButton.setVisibility(View.GONE);
                emojiButton.setVisibility(View.VISIBLE);
                setFocusable(true);
                KeyboardUtil.showSoftInput(commentEdit);
                hideBottomPanel();
                break;
            }
            
            case R.id.btn_send: {
                final String content = commentEdit.getText().toString();
                // Whitespace-only text, or a send already in progress, is ignored and the text
                // stays in the box.
                if (content.trim().length() == 0 || sending) {
                    break;
                }
                boolean canSend = true;
                FragmentActivity activity = getActivity();
                // Sending needs both a network connection and a logged-in account; if either is
                // missing, nothing is sent and the text is kept.
                if (!(DeviceUtil.isNetworkConnected(activity) && CoreModuleHolder.getInstance().getAccountModule().isLogined())) {
                    canSend = false;
                    if (flag) {
                        ToastUtil.showNetworkErrorToast();
                    }
                }
                if (canSend) {
                    // content was read before the box is cleared, so the text passed on is the
                    // full untrimmed input even though the box is now empty.
                    sending = true;
                    // 清空评论数据
                    commentEdit.setText("");
                    // 底部布局不显示
                    hideBottomPanel();
                    // 表情按钮显示
                    keyboardButton.setVisibility(View.GONE);
                    emojiButton.setVisibility(View.VISIBLE);
                    // sendListener has to be set by the host before any send; the call runs
                    // synchronously, which is why sending can be reset right after it.
                    sendListener.onCommentSend(content);
                    
                    sending = false;
                }
                
                break;
            }
        }
    }
    
    /**
     * 显示Emojj键盘面板
     */
    public final void showEmojiPanel() {
        // Focus is requested first so the box keeps the cursor, then the icons swap so the
        // keyboard button is shown.
        setFocusable(true);
        emojiButton.setVisibility(View.GONE);
        keyboardButton.setVisibility(View.VISIBLE);
        // The keyboard is hidden right away, but the panel appears only after 200 ms, once the
        // keyboard is already closing. The emoji fragment is created on first open, with
        // sysemoji_flag 2, and reused after that. mHandler is not created here, so it must be
        // assigned before this runs.
        mHandler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                bottomLayout.setVisibility(View.VISIBLE);
                if (emojiFragment == null) {
                    emojiFragment = new SystemEmojiFragment();
                    Bundle args = new Bundle();
                    args.putInt("sysemoji_flag", 2);
                    emojiFragment.setArguments(args);
                    fragmentManager.beginTransaction().replace(R.id.fl_bottom, emojiFragment).commit();
                }
            }
        }, 200L);
        hideKeyboard();
    }
    
    /**
     * 隐藏输入框图片，表情键盘按钮栏
     */
    public final void hideBottomPanel() {
        // The getView check makes calls before onCreateView or after the view is destroyed do
        // nothing.
        if (getView() != null) {
            // 底部布局不显示
            bottomLayout.setVisibility(View.GONE);
        }
    }
    
    /**
     * 重置输入栏状态
     */
    public final void resetInput() {
        // Opens the soft keyboard in place of the emoji panel and sets keyboardClosed, so a later
        // onPageReset closes both again.
        hideBottomPanel();
        KeyboardUtil.showSoftInput(commentEdit);
        // 表情按钮显示
        emojiButton.setVisibility(View.VISIBLE);
        keyboardButton.setVisibility(View.GONE);
        keyboardClosed = true;
        
    }
    
    /**
     * 设置焦点
     */
    private void setFocusable(boolean enabled) {
        // true only requests focus; false clears focus and also hides the soft keyboard. The
        // view's focusable setting is never changed.
        if (enabled) {
            commentEdit.requestFocus();
        } else {
            commentEdit.clearFocus();
            KeyboardUtil.hideSoftInput(commentEdit);
        }
    }
    
    /**
     * 设置评论输入框默认提示语
     */
    public final void setHintText(String text) {
        commentEdit.setHint(text);
    }
    
    /**
     * Does nothing while detached; otherwise it restores the default hint and clears the text
     * unless keepComment is true.
     */
    public final void onPageReset(boolean keepComment) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            commentEdit.setHint(getString(R.string.coment_leave_tips_txt));
            if (!keepComment) {
                clearText();
            }
            // Keyboard and panel are closed only if resetInput opened the keyboard after the last
            // hideKeyboard.
            if (keyboardClosed) {
                hideKeyboard();
                hideBottomPanel();
            }
        }
    }
    
    public final void clearText() {
        commentEdit.setText("");
    }
    
    public final void hideKeyboard() {
        // Clearing keyboardClosed here means the next onPageReset leaves the keyboard and panel as
        // they are.
        KeyboardUtil.hideSoftInput(commentEdit);
        keyboardClosed = false;
    }
    
    public final void show() {
        // Also updates showInitially, so onSaveInstanceState keeps the current visibility.
        showInitially = true;
        rootView.setVisibility(View.VISIBLE);
    }
    
    public final void hide() {
        showInitially = false;
        rootView.setVisibility(View.GONE);
    }
    
    public final boolean isShown() {
        return rootView.getVisibility() == View.VISIBLE;
    }
    
    public static void doNothing() {
    }
    
    // 接口,发送评论回调
    public OnCommentSendListener sendListener;
    
    /**
     * 接口,发送评论回调接口
     *
     */
    public interface OnCommentSendListener {
        /**
         * Receives the text captured before the box was cleared; it runs on the main thread from
         * the send button's click.
         */
        void onCommentSend(String commentText);
    }
}
