/*
 * Screen for writing a text evaluation of one game and sending it through the presenter. The game
 * is identified by gameId, taken from the launching intent or the saved state. The title-bar right
 * button is enabled only while the trimmed text is non-empty. Tapping it checks the network, shows
 * a waiting state and submits, and the presenter callback closes the screen only on success. An
 * emoji fragment sits in a sliding-up panel that the emoji button toggles: the button hides the
 * keyboard, and a global layout listener opens the panel once the window bottom is uncovered.
 * Touching the text field, or a scroll while traceHeight holds, closes it again, and emojiSelected
 * tracks whether the panel is meant to be open.
 */
package com.syvitia.android.fenbevo.ui.game.tab;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.syvitia.android.fenbevo.ui.chat.emoji.ISystemEmojiListener;
import com.syvitia.android.fenbevo.ui.chat.emoji.SystemEmojiFragment;
import com.syvitia.android.fenbevo.ui.widget.RLScrollView;
import com.syvitia.android.fenbevo.ui.widget.slideup.SlidingUpPanelLayout;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.EmojiconEditText;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.base.BaseActivity;
import com.pelvobex.appres.base.titlebar.TitleBarView;

import shared.app.client.main.ui.game.presenter.GameProfilePresenter2;
import shared.app.client.main.ui.game.presenter.ITopicView;
import shared.app.client.main.ui.game.presenter.impl.GameProfilePresenterImpl;
import com.syvitia.common.widget.toast.error.ErrorToast;
import com.syvitia.util2.KeyboardUtil;
import com.syvitia.util.NetworkUtils;
import com.syvitia.app.framework.util.DialogUtils;

public class GameEvaluationAddActivity extends BaseActivity<GameProfilePresenter2> implements View.OnClickListener {
    public long gameId;
    public RLScrollView scrollView;
    public SlidingUpPanelLayout slidingLayout;
    public View rootView;
    public EmojiconEditText messageEdit;
    public View addBar;
    public GlideImageView emojiButton;
    public FragmentManager fragmentManager;

    public Handler mHandler = new Handler(Looper.getMainLooper());
    public SystemEmojiFragment emojiFragment;
    public boolean emojiRequested = false;
    /**
     * True while the emoji panel is meant to be showing; every change is mirrored into
     * emojiButton's selected state.
     */
    public boolean emojiSelected = false;
    public boolean emojiPanelPending = false;

    @Override
    public GameProfilePresenter2 createPresenter() {
        // The presenter is bound to the gameId known at this point. A success callback for any
        // requestFlag hides the waiting indicator and closes the screen, so the user leaves only
        // after the evaluation is accepted.
        return new GameProfilePresenterImpl(gameId, new ITopicView() {
            @Override
            public void onRequestSuccess(int requestFlag) {
                showWaiting(false);
                finish();
            }

            @Override
            public void onRequestFailed(int requestFlag, int errorCode, String errorMsg) {
                // On failure only the waiting indicator goes away; the typed text stays in the
                // field, so the user can submit again.
                showWaiting(false);
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saved state is preferred over the intent, so a recreated activity keeps the same game.
        // The intent falls back to 0 when no id was passed. Both reads happen before
        // super.onCreate runs.
        if (savedInstanceState != null) {
            gameId = savedInstanceState.getLong("extras_game_belone_id");
        } else {
            gameId = getIntent().getLongExtra("extras_game_belone_id", 0L);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_evaluation_add);
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through back(), so a non-empty draft asks for confirmation instead of
        // closing at once.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen leaves the foreground.
        KeyboardUtil.hideKeyboard(messageEdit);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("extras_game_belone_id", gameId);
    }

    public final void back() {
        // The text is not trimmed here, so a draft of only spaces such as "   " still counts as
        // non-empty and raises the dialog. OK closes the screen; cancel keeps the draft.
        if (TextUtils.isEmpty(messageEdit.getText().toString())) {
            finish();
        } else {
            DialogUtils.buildConfirmDialog(this, R.string.me_gameprofile_txt_cancelevatips, R.string.btn_ok, R.string.btn_cancel,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            finish();
                        }
                    }, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Do Nothing.
                        }
                    }).show();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == TitleBarView.rlTitleBarBackId) {
            back();
        } else if (id == TitleBarView.titleBarRightTxtBtnId) {
            // Without a network the submit is refused with a toast before any waiting state is
            // shown.
            if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                ErrorToast.showNetworkError();
                return;
            }
            submitEvaluation();
        } else if (id == R.id.btn_emoji) {
            // Closing path: hide the fragment and collapse the panel. After 300 ms, drop the
            // fade-area click listener that openEmojiPanel installed.
            if (emojiSelected) {
                hideEmojiFragment();
                resetPanelLayout();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (slidingLayout != null)
                            slidingLayout.setFadeOnClickListener(null);
                    }
                }, 300);
            } else {
                // This flag is consumed by the global layout listener, which opens the panel once
                // it sees the bottom of the window uncovered.
                emojiRequested = true;
                KeyboardUtil.hideKeyboard(messageEdit);
                // Forces a layout pass, so the global layout listener runs and can open the panel
                // once the keyboard is gone.
                rootView.requestLayout();
                if (emojiPanelPending) {
                    openEmojiPanel();
                }
                // The add bar is shown 400 ms later, whether or not the panel has opened by then.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (addBar != null)
                            addBar.setVisibility(View.VISIBLE);
                    }
                }, 400);
                if (emojiPanelPending) {
                    emojiPanelPending = false;
                }
            }
            // Flipped after either branch, so each tap alternates between the open and close
            // paths.
            emojiSelected = !emojiSelected;
            emojiButton.setSelected(emojiSelected);
        }
    }

    // ------------------------------------------------------------------------//
    public final void initViews() {
        // Both the title-bar back button and the right text button route to onClick. The right
        // button starts disabled and is enabled by updateSendState as text arrives.
        setBackClickListener(this);
        setTitle(R.string.me_gameprofile_btn_writeeva);
        findTitleBarTextView(R.string.messagedetails_report_txt_btn);
        setTitleRightTextBtnClickListener(this);

        rootView = findViewById(R.id.root_view);
        scrollView = (RLScrollView) findViewById(R.id.edit_scrollView);
        slidingLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        messageEdit = (EmojiconEditText) findViewById(R.id.chat_view_media_etit_message);
        addBar = findViewById(R.id.bar_test_add);
        emojiButton = (GlideImageView) findViewById(R.id.btn_emoji);
        fragmentManager = getFragmentManagerCompat();
        setTitleRightEnable(false);
        // Caps the field at 1000 characters; LengthFilter truncates any longer input, including
        // pasted text.
        messageEdit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(1000)});
        // The fragment is created and added before listeners are bound, so emojiFragment is
        // already non-null when any listener fires.
        initEmojiFragment();
        bindListeners();
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void bindListeners() {
        emojiButton.setOnClickListener(this);
        slidingLayout.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // As the panel slides from offset 0 toward 1, the computed value goes from the add
                // bar's height down toward 0. For example, a 120 px bar at offset 0.4 gives
                // (int)(120 * 0.6 + 0.333) = 72.
                ViewCompat.d(messageEdit, 0, (int) (addBar.getHeight() * (1 - slideOffset) + 0.333f), 0, 0);
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {

            }
        });
        scrollView.setOnScrollListener(new com.syvitia.android.fenbevo.ui.widget.ObservableScrollView.OnScrollListener() {
            @Override
            public void onScrollStop(int l, int t) {

            }

            @Override
            public void onScroll(int dx, int dy) {
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // When traceHeight reports true, scrolling closes the emoji panel, collapses the
                // layout, shows the add bar and clears the button selection.
                if (scrollView.traceHeight()) {
                    resetPanelLayout();
                    hideEmojiFragment();
                    addBar.setVisibility(View.VISIBLE);
                    emojiSelected = false;
                    emojiButton.setSelected(emojiSelected);
                }
            }
        });
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect localRect = new Rect();
                rootView.getWindowVisibleDisplayFrame(localRect);
                // This is the height hidden below the visible frame. More than 100 px is taken as
                // the bottom being covered, and the panel opens only once it is not. The callback
                // fires on every layout pass, and clearing emojiRequested limits it to one open
                // per request.
                int noKeyboardHeight = rootView.getRootView().getHeight() - localRect.bottom;
                if (noKeyboardHeight <= 100) {
                    if (emojiRequested) {
                        openEmojiPanel();
                        emojiRequested = false;
                    }
                }
            }
        });
        rootView.setOnClickListener(this);
        messageEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On finger-up in the field only the fragment is hidden and the selection cleared;
                // the panel layout is not reset here. Returning false lets the EditText still
                // handle the touch itself.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    hideEmojiFragment();
                    emojiSelected = false;
                    emojiButton.setSelected(emojiSelected);
                }
                return false;
            }
        });
        messageEdit.setOnClickListener(this);
        messageEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluates the send button after every edit, including emoji inserts and the
                // delete key sent by the emoji fragment.
                updateSendState();
            }
        });
    }

    public final void updateSendState() {
        String newText = messageEdit.getText().toString().trim();
        // Whitespace-only text trims to empty, so "  " keeps the button disabled.
        setTitleRightEnable(!TextUtils.isEmpty(newText));
    }

    // ------------------------------------------------------------------------//
    public final void hideEmojiFragment() {
        // commitAllowingStateLoss lets this run from listeners even after state has been saved
        // without throwing. The change may be lost if the activity is later recreated.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.y(emojiFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    public final void initEmojiFragment() {
        // Makes repeated calls, such as the one from openEmojiPanel, a no-op after the first
        // creation.
        if (emojiFragment != null) {
            return;
        }
        emojiFragment = new SystemEmojiFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("sysemoji_flag", 1);
        emojiFragment.setArguments(bundle);
        emojiFragment.setEmojiListener(new ISystemEmojiListener() {
            @Override
            public void onSysEmojCallBack(View v) {
                // Views without a tag are ignored. Any tagged view sends a single delete key-down
                // to the field, which removes the character before the cursor.
                if (null == v || null == v.getTag()) {
                    return;
                }
                messageEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            }

            @Override
            public void onEmojiSelected(String emojiEntity) {
                // Appends at the end of the existing text rather than at the cursor, then sets the
                // text again.
                messageEdit.setText(messageEdit.getText().append(emojiEntity));
            }
        });
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.b(R.id.fl_bottom, emojiFragment, "emoji");
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void openEmojiPanel() {
        // Skipped once the layout is gone or the activity has finished, since this also runs from
        // layout and click callbacks.
        if (slidingLayout == null || isFinished()) {
            return;
        }
        initEmojiFragment();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.A(emojiFragment);
        fragmentTransaction.commitAllowingStateLoss();
        // Anchors the panel at 0.4 of its range and slides it there with touch dragging turned
        // off, so it moves only through these calls. The fragment content height is set to 600.
        slidingLayout.setAnchorPoint(0.4f);
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
        slidingLayout.slideTo(0.4f, 0);
        slidingLayout.setTouchEnabled(false);
        emojiFragment.setContentHeight(600);
        // The fade-area listener is attached 300 ms later. A tap there then closes the panel and
        // flips the button only if emojiSelected is still true; the emoji button's close path
        // removes this listener again.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (slidingLayout != null)
                    slidingLayout.setFadeOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (emojiSelected) {
                                hideEmojiFragment();
                                resetPanelLayout();
                                emojiSelected = !emojiSelected;
                                emojiButton.setSelected(emojiSelected);
                            }
                        }
                    });
            }
        }, 300);
    }

    /**
     * Undoes openEmojiPanel's layout: slide back to 0, collapse, and pass zeros for messageEdit in
     * place of the add-bar-based value set while sliding.
     */
    public final void resetPanelLayout() {
        if (slidingLayout == null) {
            return;
        }
        slidingLayout.slideTo(0f, 0);
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        ViewCompat.d(messageEdit, 0, 0, 0, 0);
    }

    public final void submitEvaluation() {
        String comment = messageEdit.getText().toString().trim();
        showWaiting(true);
        // Sends the trimmed text; the presenter callbacks then end the waiting state and, on
        // success, close the screen.
        getPresenter().addEvaluation(comment);
    }
}
