/*
 * Lets the user write a text evaluation for a game and send it through a GameDetailPresenter built
 * for the game id taken from saved state or the launching intent. The title bar's right button is
 * enabled only while the trimmed text is non-empty. It shows a waiting dialog until the
 * presenter's callback either closes the screen with a success toast or shows an error for the
 * code. An emoji panel inside a sliding-up layout and the soft keyboard take turns at the bottom
 * of the screen, and the emoji button swaps one for the other after short delays. The
 * keyboardTransitioning flag is set during keyboard or panel changes and cleared 300 ms later, so
 * scroll events caused by those changes do not close both.
 */
package com.syvitia.android.fenbevo.ui.game;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.syvitia.android.fenbevo.ui.chat.emoji.SystemEmojiFragment;
import com.syvitia.android.fenbevo.ui.game.contract.GameDetailContract;
import com.syvitia.android.fenbevo.ui.game.contract.impl.EmptyGameDetailCallback;
import com.syvitia.android.fenbevo.ui.game.contract.impl.GameDetailPresenter;
import com.syvitia.android.fenbevo.ui.widget.RLScrollView;
import com.syvitia.android.fenbevo.ui.widget.slideup.SlidingUpPanelLayout;
import com.syvitia.android.fenbevo.utils.ChatTextUtils;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.EmojiconEditText;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.KeyboardUtil;
import com.syvitia.util2.LogUtils;

public class GameEvaluationAddActivity extends BaseActivity implements View.OnClickListener {
    View rootView;
    SlidingUpPanelLayout slidingLayout;
    EmojiconEditText editText;
    ImageView emojiButton;
    View testBarView;
    private FragmentManager fragmentManager;

    private SystemEmojiFragment emojiFragment;
    private long                gameBelongId;
    private RLScrollView        scrollView;

    Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * True while the keyboard or emoji panel is changing; the scroll listener checks it before
     * dismissing either.
     */
    boolean keyboardTransitioning = false;

    private boolean sendingFlag = false;
    /**
     * Tracks which of the two the emoji button will swap to next; it also drives the button's
     * selected state.
     */
    boolean emojiPanelShown = false;

    @Override
    protected final ActivityPresenter createPresenter() {
        return new GameDetailPresenter(gameBelongId, new EmptyGameDetailCallback() {
            @Override
            public void onCommentSent(int errCode) {
                // The send result can arrive after the screen is gone, so nothing touches the
                // dialog or calls finish then.
                if (destroyed) {
                    return;
                }
                showWaitingDialog(false);

                // Code 0 is success and closes the screen; any other code goes to ErrorMessages
                // and leaves the text in place for a retry.
                if (errCode == 0) {
                    ToastUtil.showResToast(R.string.vip_profile_msg_succ);
                    finish();
                } else {
                    ErrorMessages.tryShowErrorToast(errCode);
                }
            }
        });
    }

    public static void launch(Context context, long belongId) {
        // Uses the same extra key that onCreate and onSaveInstanceState read and write.
        Intent intent = new Intent(context, GameEvaluationAddActivity.class);
        intent.putExtra("extras_game_belone_id", belongId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saved state takes priority, so a recreated screen keeps its id; a missing intent extra
        // gives 0.
        if (savedInstanceState != null) {
            gameBelongId = savedInstanceState.getLong("extras_game_belone_id");
        } else {
            gameBelongId = getIntent().getLongExtra("extras_game_belone_id", 0);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_evaluation_add);

        setBackClickListener(this);
        setTitle(R.string.me_gameprofile_btn_writeeva);
        findTitleTextById(R.string.messagedetails_report_txt_btn);
        setTitleRightTextBtnClickListener(this);

        rootView = findViewById(R.id.root_view);
        scrollView = (RLScrollView) this.findViewById(R.id.edit_scrollView);
        slidingLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        editText = (EmojiconEditText) findViewById(R.id.chat_view_media_etit_message);
        testBarView = findViewById(R.id.bar_test_add);
        emojiButton = (ImageView) findViewById(R.id.btn_emoji);
        fragmentManager = this.getSupportFragmentManager();

        // Sending stays disabled until the text watcher sees non-blank text.
        setTitleRightEnable(false);
        // Caps input at 1000 characters; afterTextChanged shows a toast once that length is
        // reached.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});

        initEmojiFragment();
        emojiButton.setOnClickListener(this);
        // When fully expanded, the bar is hidden and dragging is turned off; every other state
        // shows the bar, and the anchored state (where the emoji panel sits) also closes the
        // keyboard.
        slidingLayout.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelExpanded(View panel) {
                testBarView.setVisibility(View.GONE);
                slidingLayout.setTouchEnabled(false);
            }

            @Override
            public void onPanelCollapsed(View panel) {
                testBarView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPanelAnchored(View panel) {
                testBarView.setVisibility(View.VISIBLE);
                KeyboardUtil.hideKeyboard(editText);
            }

            @Override
            public void onPanelHidden(View panel) {
                testBarView.setVisibility(View.VISIBLE);
            }
        });

        // A user scroll closes both the keyboard and the emoji panel, except during a transition,
        // when the resize itself can fire scroll events.
        scrollView.setOnScrollListener(new RLScrollView.OnScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                if (!keyboardTransitioning) {
                    KeyboardUtil.hideKeyboard(editText);
                    hideEmojiPanel();
                }
            }
        });

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                try {
                    Rect r = new Rect();
                    rootView.getWindowVisibleDisplayFrame(r);
                    int screenHeight = rootView.getRootView().getHeight();
                    // Example: a root height of 1920 and a visible frame from 0 to 1100 give a
                    // heightDiff of 820. That is above 250, so the keyboard is taken as open and
                    // the emoji panel is closed.
                    int heightDiff = screenHeight - (r.bottom - r.top);
                    // A large difference means the soft keyboard is showing
                    if (heightDiff > 250) {
                        hideEmojiPanel();
                        keyboardTransitioning = true;
                    }
                } catch (Exception e) {
                    LogUtils.errorLink("MomentAddActivity" + e.getMessage());
                }
                // Every layout pass, keyboard or not, posts a reset 300 ms later. The flag
                // therefore drops soon after layout settles, unless a later pass with the keyboard
                // up sets it again.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        keyboardTransitioning = false;
                    }
                }, 300);
            }
        });

        rootView.setOnClickListener(this);

        // Touching the field closes the emoji panel and resets the toggle. Returning false lets
        // normal touch handling place the cursor and open the keyboard.
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideEmojiPanel();
                emojiPanelShown = false;
                emojiButton.setSelected(false);
                return false;
            }
        });
        editText.setOnClickListener(this);

        editText.addTextChangedListener(new TextWatcher() {
            private String removedText;
            private int editOffset;
            private int newLength;
            private int changeStart;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: replacing two characters at index 5 with nothing gives start 5, before
                // 2, count 0, so editOffset is 3.
                editOffset = start - before;
                newLength = count;
                changeStart = start;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Keeps the text about to be replaced; a pure insertion has count 0 and yields an
                // empty string.
                removedText = s.toString().substring(start, start + count);
                String curImeOldChar = Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
                // after == 0 means a pure deletion. ChatTextUtils gets the current input method
                // id, the field and this watcher, and any exception it throws is swallowed so a
                // delete cannot crash the screen.
                if (after == 0) {
                    try {
                        ChatTextUtils.removeAtMentionOnDelete(GameEvaluationAddActivity.this.getApplication(), curImeOldChar, editText, this);
                    } catch (Exception ignored) {
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimming keeps whitespace-only text from enabling send.
                setTitleRightEnable(!TextUtils.isEmpty(editText.getText().toString().trim()));
                if (editable.length() >= 1000) {
                    ToastUtil.showToast(getString(R.string.moment_comment_length_error, "1000"));
                }
                String inputStr = editText.getText().toString();
                String nromalStr = ContactLookup.normalizeName(inputStr);
                // If normalizeName changes the text, the field is replaced and the cursor moved to
                // the end. The setText call runs this watcher again, which stops once normalizing
                // no longer changes the text.
                if (!TextUtils.isEmpty(inputStr) && !inputStr.equals(nromalStr)) {
                    editText.setText(nromalStr);
                    editText.setSelection(editText.length());
                }
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same key onCreate reads back on recreation.
        outState.putLong("extras_game_belone_id", gameBelongId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the keyboard so it does not stay open over whatever screen takes over.
        KeyboardUtil.hideKeyboard(editText);
    }

    private void initEmojiFragment() {
        // After recreation the fragment manager may already hold the fragment under the tag
        // "emoji". That instance is reused, and only a new one gets arguments and is added to the
        // fl_bottom container.
        if (this.emojiFragment == null) {
            SystemEmojiFragment restored = (SystemEmojiFragment) this.fragmentManager.findFragmentByTag("emoji");
            this.emojiFragment = restored != null ? restored : new SystemEmojiFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("sysemoji_flag", 1);
            if (restored == null) {
                this.emojiFragment.setArguments(bundle);
            }
            // The insert listener is set on both new and restored instances.
            emojiFragment.emojiInsertListener = new SystemEmojiFragment.OnEmojiInsertListener() {
                @Override
                public void onEmojiInserted(SpannableString span) {
                    // Pads the bottom of the field by the emoji pager's height so the text stays
                    // above the panel; hideEmojiPanel removes this padding.
                    keyboardTransitioning = true;
                    int emojiPanelHeight = emojiFragment.getPagerHeight();
                    ViewCompat.setPaddingRelative(editText, 0, 0, 0, emojiPanelHeight);
                }
            };

            if (restored == null) {
                this.fragmentManager.beginTransaction().add(R.id.fl_bottom, this.emojiFragment, "emoji").commitAllowingStateLoss();
            }
        }
    }

    final void hideEmojiPanel() {
        if (slidingLayout != null) {
            // Slides fully down and collapses the panel, then drops the padding added when an
            // emoji was inserted.
            slidingLayout.slideTo(0, 0);
            slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            ViewCompat.setPaddingRelative(editText, 0, 0, 0, 0);
        }
    }

    public final void showEmojiPanel() {
        // Skipped once destroyed, because it runs from a delayed post that may fire after the
        // screen is closed.
        if (slidingLayout != null && !destroyed) {
            initEmojiFragment();
            this.fragmentManager.beginTransaction().show(this.emojiFragment).commitAllowingStateLoss();
            // Anchors the panel at 0.4 of the layout's slide range and turns off dragging, so only
            // the emoji button moves it.
            slidingLayout.setAnchorPoint(0.4f);
            slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
            slidingLayout.slideTo(0.4f, 0);
            slidingLayout.setTouchEnabled(false);
            SystemEmojiFragment.ignoreFlag(600);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    keyboardTransitioning = false;
                }
            }, 300);
        }
    }

    private void back() {
        // Only fully empty text leaves at once; whitespace-only text still asks for confirmation.
        if (TextUtils.isEmpty(editText.getText().toString())) {
            finish();
        } else {
            Dialog dialog = DialogUtils.createNoticeResDialog(this, R.string.me_gameprofile_txt_cancelevatips, R.string.btn_ok, R.string.btn_cancel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dlg, int which) {
                            finish();
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dlg, int which) {
                            dlg.dismiss();
                        }
                    });
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_title_bar_back) {
            back();
        } else if (id == R.id.title_bar_right_txt_btn) {
            // Without a network connection the send stops here, before the waiting dialog is
            // shown.
            if (!DeviceUtil.isNetworkConnected(getApplicationContext())) {
                ToastUtil.showNetworkError();
                return;
            }
            final String comment = editText.getText().toString().trim();
            // The dialog stays up until onCommentSent hides it.
            showWaitingDialog(true);
            ((GameDetailContract) getPresenter()).sendComment(comment);
        } else if (id == R.id.btn_emoji) {
            // Going from emoji to keyboard: the fragment and panel are hidden first, and the
            // keyboard opens 300 ms later. Going from keyboard to emoji: the transition flag is
            // set and the keyboard closed, and the panel opens 400 ms later, after the keyboard
            // has had time to close.
            if (emojiPanelShown) {
                fragmentManager.beginTransaction().hide(emojiFragment).commitAllowingStateLoss();
                hideEmojiPanel();

                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        editText.requestFocus();
                        KeyboardUtil.showKeyboard(editText);
                    }
                }, 300);


            } else {
                keyboardTransitioning = true;
                KeyboardUtil.hideKeyboard(editText);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showEmojiPanel();
                    }
                }, 400);
            }

            // The toggle flips at once, even though the panel or keyboard appears only after the
            // delay.
            emojiPanelShown = !emojiPanelShown;
            emojiButton.setSelected(emojiPanelShown);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key, super is skipped, so back() alone decides whether to leave or ask
        // first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();

            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
