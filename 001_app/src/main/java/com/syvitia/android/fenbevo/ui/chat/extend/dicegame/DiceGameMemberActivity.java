/*
 * Shows the participants of one dice game round in a pull-to-refresh list. Once a result exists,
 * it also shows an image header with the lucky dice, the pool and a winner message. Every refresh
 * asks the DiceGameRoomPresenter for bet info using the room id, game id and create time held in
 * fields. A refresh starts from autoRefresh in onCreate, from a pull, or after the result dialog
 * closes, and the answer comes back through the DiceGameRoomResultView callbacks. showWinners sets
 * isLottery, which the scroll and slide listeners, updateHeaderStyle and the adapter all read to
 * pick their layout. showSelfBet and showBetStatus open a modal result dialog that leads either to
 * another refresh or to DiceGameActivity.
 */
package com.syvitia.android.fenbevo.ui.chat.extend.dicegame;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.chat.ChatFlipAnimator;
import com.syvitia.android.fenbevo.ui.chat.extend.dicegame.adapter.DiceGameMemberAdapter;
import com.syvitia.android.fenbevo.ui.chat.extend.dicegame.presenter2.DiceGameRoomView;
import com.syvitia.android.fenbevo.ui.chat.extend.dicegame.presenter.impl.DiceGameRoomPresenter;
import com.syvitia.android.fenbevo.ui.widget.DiceFrame;
import com.syvitia.android.im.core.model.DiceGameMemberInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.skin.SkinUtils;
import com.syvitia.skin.attr.SkinItem;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.CommonNoDataView;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.ScreenUtil;

import in.srain.cube.views.loadmore.LoadMoreFooterView;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.OnSlideListener;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.ArrayList;

/**
 * 游戏骰子模块 参与成员列表
 * 注：最新参与人的中奖信息放在当前的界面
 *
 */
public class DiceGameMemberActivity extends BaseActivity implements DiceGameRoomView.DiceGameRoomResultView{

    /**
     * Keys shared by the launch Intent extras and the saved instance state, so a recreated
     * activity reads the same four values under the same names.
     */
    private static final String DICEGAME_ID = "extrs_dicegame_id";
    private static final String CREATE_TIME = "extrs_create_time";
    private static final String ISLOTTERY = "extrs_dicegame_islottery";
    private static final String DICEGAME_ROOMID = "extrs_dicegame_roomid";

    private RelativeLayout headLayout;
    private DiceFrame headDice1;
    private DiceFrame headDice2;
    private TextView headMsgText;
    private TextView headPointText;
    private ImageView headWinBg;

    private Dialog resultDialog;//获奖 Dialog
    private FrameLayout resultDiceContainer;
    private DiceFrame resultDice1;
    private DiceFrame resultDice2;
    private TextView resultPointText;
    private ImageView resultWinBg;
    private TextView resultMsgText;
    /**
     * Animator for the header dice only. It is created on the first result in showWinners and
     * reused on later refreshes; the dialog builds its own local animator.
     */
    private ChatFlipAnimator diceAnimator;

    private CommonNoDataView emptyView;
    private PtrClassicFrameLayout ptrFrame;
    private RecyclerView recyclerView;
    private View statusBarView;
    private View titleBgView;
    private PtrListManager pullRefreshHelper;
    private DiceGameMemberAdapter memberAdapter;

    //标识是否出结果
    boolean isLottery;
    /**
     * Query parameters for loadBetInfo; diceGameId can be replaced by the result dialog's betPoint
     * before a refresh. scrollOffset accumulates the list's vertical scroll, and alpha records
     * whether updateHeaderStyle last left the title bar opaque (1) or transparent (0).
     */
    String diceGameId;
    int scrollOffset;
    int alpha;
    long mRoomId;
    long createTime;

    @Override
    protected ActivityPresenter createPresenter() {
        return new DiceGameRoomPresenter(this);
    }

    /**
     * Launches the screen; groupId is stored as the room id. isLottery is only a starting value,
     * because showWinners recomputes it from every response.
     */
    public static void start(Context context, String diceGameId, long createTime, long groupId, boolean isLottery) {
        Intent intent = new Intent(context, DiceGameMemberActivity.class);
        intent.putExtra(DICEGAME_ID, diceGameId);
        intent.putExtra(CREATE_TIME, createTime);
        intent.putExtra(DICEGAME_ROOMID, groupId);
        intent.putExtra(ISLOTTERY, isLottery);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dicegame_memberlist);
        // Saved state is read in preference to the Intent, so a game id swapped in by the result
        // dialog survives recreation. Missing Intent extras fall back to 0, null and false.
        if (savedInstanceState != null) {
            mRoomId = savedInstanceState.getLong(DICEGAME_ROOMID);
            createTime = savedInstanceState.getLong(CREATE_TIME);
            diceGameId = savedInstanceState.getString(DICEGAME_ID);
            isLottery = savedInstanceState.getBoolean(ISLOTTERY);
        } else {
            Intent intent = getIntent();
            mRoomId = intent.getLongExtra(DICEGAME_ROOMID, 0);
            createTime = intent.getLongExtra(CREATE_TIME, 0);
            diceGameId = intent.getStringExtra(DICEGAME_ID);
            isLottery = intent.getBooleanExtra(ISLOTTERY, false);
        }
        statusBarView = findViewById(R.id.view_status);

        SkinItem statusChild = SkinUtils.wrapView(statusBarView, getSkin());
        SkinUtils.setBackground(statusChild, R.color.skin_color_c1);

        // Title bar and status bar start fully transparent. updateHeaderStyle(false) below then
        // shows the plain title background until a result arrives.
        setTitleBarAlpha(0);
        ViewUtil.setAlpha(statusBarView, 0f);
        titleBgView = findViewById(R.id.view_title_bg);

        setBackFinish();
        setTitle(R.string.groupchat_button_dice);

        headLayout = (RelativeLayout) findViewById(R.id.rl_head);
        headDice1 = (DiceFrame) findViewById(R.id.iv_dice_num);
        headDice2 = (DiceFrame) findViewById(R.id.iv_dice_num2);
        headMsgText = (TextView) findViewById(R.id.tv_msg);
        headPointText = (TextView) findViewById(R.id.tv_point);
        headWinBg = (ImageView) findViewById(R.id.iv_win_bg);
        emptyView = (CommonNoDataView) findViewById(R.id.view_empty);

        // The header starts at its minimum height plus the status bar height. The slide listener
        // recomputes the same sum as the base it grows from.
        RelativeLayout.LayoutParams headLP=(RelativeLayout.LayoutParams)headLayout.getLayoutParams();
        headLP.height = getResources().getDimensionPixelOffset(R.dimen.dice_game_memberlist_head_minHeight) +
                        getResources().getDimensionPixelOffset(R.dimen.statusbar_view_height);
        headLayout.setLayoutParams(headLP);

        ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.pull_fl);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        memberAdapter = new DiceGameMemberAdapter(this);
        // The member adapter is wrapped by the pull-refresh library's header/footer adapter, so
        // the RecyclerView only sees the wrapper.
        com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF wrapperAdapter = new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(memberAdapter);
        recyclerView.setAdapter(wrapperAdapter);

        pullRefreshHelper = new PtrListManager(ptrFrame);
        // Each pull or autoRefresh asks the presenter for bet info. showWinners, showDataOverTime,
        // showError and showEmpty each call refreshComplete to close the pull header.
        pullRefreshHelper.setup(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ((DiceGameRoomView) getPresenter()).loadBetInfo(mRoomId, diceGameId, createTime);
            }
        }, null, 0);

        // Pushes the pull header's title below the title bar and status bar, which overlay the top
        // of the list.
        TextView mTextView = (TextView) ptrFrame.findViewById(R.id.tv_ptr_header_title);
        ViewCompat.setPaddingRelative(mTextView,0,
                titleBar.getLayoutParams().height +getResources().getDimensionPixelOffset(R.dimen.statusbar_view_height) ,
                0,0);

        in.srain.cube.views.loadmore.LoadMoreListContainer loadMoreContainer = pullRefreshHelper.getLoadMoreContainer();
        LoadMoreFooterView footerView = null;

        // The footer is recoloured only when the container's view really is a LoadMoreFooterView;
        // otherwise it is left untouched.
        if (loadMoreContainer != null) {
            View loadMoreFooterView = loadMoreContainer.getView();
            if (loadMoreFooterView instanceof LoadMoreFooterView) {
                footerView = (LoadMoreFooterView) loadMoreFooterView;
            }
        }

        if (footerView != null) {
            footerView.setTextColor(0xffffffff);
        }

        pullRefreshHelper.setupAlphaWithSlide(emptyView);

        // Starts the first load straight away, before the user pulls.
        ptrFrame.autoRefresh();

        updateHeaderStyle(false);

        // This only happens with a lottery result: the title bar fades in with scrolling and the
        // header slides up by the same offset. Example: a 150 px title bar plus a 50 px status bar
        // gives 200, so after 50 px of scroll alpha is 0.25 and topMargin is -50. Past 200 px the
        // ratio passed on exceeds 1.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isLottery) {
                    scrollOffset += dy;
                    int titleHeight = titleBar.getHeight() + getResources().getDimensionPixelOffset(R.dimen.statusbar_view_height);
                    float alpha = (float) scrollOffset / titleHeight;
                    setTitleBarAlpha(alpha);
                    ViewUtil.setAlpha(statusBarView, alpha);
                    RelativeLayout.LayoutParams headLP = (RelativeLayout.LayoutParams) headLayout.getLayoutParams();
                    headLP.topMargin = scrollOffset * (-1);
                    headLayout.setLayoutParams(headLP);
                }

            }
        });

        // While the pull header moves, a lottery header grows by the pull distance and its width
        // scales by the same ratio, so the image keeps its proportions. Example: screen width
        // 1080, base height 400 and a 100 px pull give height 500 and width 1350.
        ptrFrame.getHeader().setOnSlideListener(new OnSlideListener() {
            @Override
            public void onPositionChanged(boolean b, int current, int last) {
                if (isLottery) {

                    RelativeLayout.LayoutParams headLP = (RelativeLayout.LayoutParams) headLayout.getLayoutParams();
                    int headInitialHeight = getResources().getDimensionPixelOffset(R.dimen.dice_game_memberlist_head_minHeight) +
                            getResources().getDimensionPixelOffset(R.dimen.statusbar_view_height);
                    int currentHeight = headInitialHeight + current;
                    headLP.height = currentHeight;
                    //自适应图片的宽度
                    headLP.width = Math.round((float) ScreenUtil.getScreenWidth() / headInitialHeight * currentHeight);
                    headLayout.requestLayout();
                }
                // Fades the empty view as the user pulls. With an offset-to-refresh of 120, a pull
                // of 60 gives alpha 0.5, and anything past 120 hides it fully. View.setAlpha needs
                // API 11, hence the version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && emptyView.getVisibility() == View.VISIBLE) {
                    float maxOffset = ptrFrame.getOffsetToRefresh();
                    if (current <= maxOffset) {
                        emptyView.setAlpha(1 - (float) current / maxOffset);
                    } else {
                        emptyView.setAlpha(0);
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });

        // Position 0 is the adapter's head row, whose next-play button reports position 0. That
        // opens a fresh game in the same room and closes this list.
        memberAdapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                if (pos == 0) {
                    DiceGameActivity.start(DiceGameMemberActivity.this, mRoomId,0);
                    finish();
                }
            }

            @Override
            public boolean onItemLongClick(int pos) {
                return false;
            }
        });


    }

    /**
     * Saves the same four values read in onCreate, including any game id replaced by the dialog.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(DICEGAME_ROOMID, mRoomId);
        outState.putLong(CREATE_TIME, createTime);
        outState.putString(DICEGAME_ID, diceGameId);
        outState.putBoolean(ISLOTTERY, isLottery);
    }

    @Override
    protected boolean isSkinEnabled() {
        return false;
    }

    /**
     * A non-empty winner list marks the round as drawn and fills the header, while an empty one
     * clears isLottery. Member count alone decides between the list and the empty view.
     * updateHeaderStyle(true) runs after that decision, so a round without a result hides the
     * header again. The adapter receives isLottery before its items, so rows bind with the right
     * dice visibility.
     */
    @Override
    public void showWinners(ArrayList<DiceGameMemberInfo> mMembers, ArrayList<DiceGameMemberInfo> mWinningMembers
            , int luckyDice, long bottomPool, String winnerName, boolean isWinner) {
        ptrFrame.refreshComplete();
        //有中奖信息
        if (mWinningMembers.size() > 0) {

            isLottery = true;
            headDice1.showResult(luckyDice);
            // Both header dice are given the same lucky point.
            headDice2.showResult(luckyDice);
            findViewById(R.id.view_white).setVisibility(View.VISIBLE);
            // The left-to-right mark keeps the plus sign in front of the pool amount in
            // right-to-left layouts.
            headPointText.setText("+\u200e" + String.valueOf(bottomPool));
            if (isWinner) {
                //显示恭喜你中奖
                headWinBg.setImageResource(R.drawable.ic_dice_game_winning_bg);
                // A 20 with a single winner gets its own message. A 20 shared with others falls
                // through to the multi-winner text with winnerName.
                if (luckyDice == 20 && mWinningMembers.size() == 1) {
                    headMsgText.setText(R.string.groupchat_dice_txt_winnertips);
                } else {
                    if (mWinningMembers.size() == 1  ) {
                        //"恭喜你中奖了！"
                        headMsgText.setText(R.string.groupchat_dice_txt_wintips_you);
                    } else {
                        //点数有重复时，自己也有中奖
                        headMsgText.setText(getString(R.string.groupchat_dice_txt_wintips, winnerName));
                    }
                }
            } else {
                headWinBg.setImageResource(R.drawable.ic_dice_game_winning_more_bg);
                //恭喜xxx中奖了
                headMsgText.setText(getString(R.string.groupchat_dice_txt_winnertips_other, winnerName));
            }
            View diceLayout = findViewById(R.id.fl_dice);
            //已获奖，显示摇骰子动画
            if (diceAnimator == null) {
                diceAnimator = (new ChatFlipAnimator(headDice1, headDice2, diceLayout));
            } else {
                diceAnimator.stop();
                headDice1.setVisibility(View.VISIBLE);
                headDice2.setVisibility(View.GONE);
                diceLayout.clearAnimation();
            }
            diceAnimator.flipWithDelay(3000);


        } else {
            findViewById(R.id.view_white).setVisibility(View.VISIBLE);
            isLottery = false;
        }

        if (mMembers.size() > 0) {
            emptyView.setVisibility(View.GONE);
            headLayout.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            headLayout.setVisibility(View.GONE);
            emptyView.showIconWithText(R.drawable.ic_no_data_global, getString(R.string.groupchat_dice_txt_noparticipants));
        }
        updateHeaderStyle(true);

        memberAdapter.lotteryEnabled = isLottery;
        memberAdapter.setItems(mMembers);
    }

    @Override
    public void showDataOverTime(long createTime) {
        ptrFrame.refreshComplete();
        emptyView.setVisibility(View.VISIBLE);
        headLayout.setVisibility(View.GONE);
        // createTime is treated as seconds and truncated to whole days: 172800 gives 2, and 100000
        // gives 1.
        int days = (int) (createTime / 60 / 60 / 24);
        emptyView.showIconWithText(R.drawable.ic_no_data_global,
                getString(R.string.groupchat_dice_tips_win, String.valueOf(days)));

    }

    @Override
    public void showError(int errorCode) {
        ptrFrame.refreshComplete();
        emptyView.setVisibility(View.VISIBLE);
        headLayout.setVisibility(View.GONE);
        emptyView.showIconWithText(R.drawable.ic_no_network, getString(R.string.common_txt_serviceerror));
    }

    @Override
    public void showEmpty() {
        ptrFrame.refreshComplete();

        emptyView.setVisibility(View.VISIBLE);
        headLayout.setVisibility(View.GONE);
        emptyView.showIconWithText(R.drawable.ic_no_data_global, getString(R.string.groupchat_dice_txt_noparticipants));

    }

    /**
     * The caller's own bet opens the dialog as a winner with no winner name.
     */
    @Override
    public void showSelfBet(String betPoint, String luckyDice, String winPool) {
        showResultDialog(ValueUtils.parseInt(luckyDice), betPoint, ValueUtils.parseLong(winPool),
                null, true,false);
    }

    /**
     * Another player's result; winOwner says whether the caller also shares the win, which picks
     * the background and the message.
     */
    @Override
    public void showBetStatus(String betPoint, String luckyDice, String winPool, String winUser, boolean winOwner) {
        showResultDialog(ValueUtils.parseInt(luckyDice), betPoint, ValueUtils.parseLong(winPool),
                winUser, false,winOwner);
    }

    /**
     * Each call dismisses any dialog still showing, builds a new one and rebinds the result fields
     * to its views. Close and details both store betPoint as the game id and refresh, so the list
     * reloads for that id; next play opens DiceGameActivity and finishes. Outside touches are
     * ignored, so only cancelling (for example with the back key) closes the dialog, and that also
     * refreshes.
     */
    private void showResultDialog(int diceLucky, final String betPoint, long winPool, String winUser,
                                              boolean isWinner,boolean winOwner) {

        if (resultDialog != null && resultDialog.isShowing()) {
            resultDialog.dismiss();
        }
        resultDialog = new Dialog(this, R.style.UnionDialogNormalStyle);
        View customLayout = LayoutInflater.from(this).inflate(R.layout.layout_dice_game_result_winning, null);
        resultDialog.setContentView(customLayout);
        resultDiceContainer = (FrameLayout) customLayout.findViewById(R.id.fl_dice);
        resultDice1 = (DiceFrame) customLayout.findViewById(R.id.iv_dice_num);
        resultDice2 = (DiceFrame) customLayout.findViewById(R.id.iv_dice_num2);
        resultPointText = (TextView) customLayout.findViewById(R.id.tv_point);
        resultWinBg = (ImageView) customLayout.findViewById(R.id.iv_win_bg);
        resultMsgText = (TextView) customLayout.findViewById(R.id.tv_msg);

        customLayout.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resultDialog.dismiss();
                diceGameId = betPoint;
                ptrFrame.autoRefresh();
            }
        });

        customLayout.findViewById(R.id.tv_btn_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resultDialog.dismiss();
                diceGameId = betPoint;
                ptrFrame.autoRefresh();
            }
        });

        customLayout.findViewById(R.id.tv_next_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resultDialog.dismiss();
                DiceGameActivity.start(DiceGameMemberActivity.this, mRoomId,0);
                finish();
            }
        });
        resultDialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = resultDialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();

        // Fixed window of 316 by 495 dp, centred and shifted 20 dp on y.
        layoutParams.height = ScreenUtil.dpToPx(495); //弹窗的高
        layoutParams.width = ScreenUtil.dpToPx(316); //弹窗的宽

        dialogWindow.setGravity(Gravity.CENTER);       //设置窗口弹出的位置
        layoutParams.y = ScreenUtil.dpToPx(20);
        resultDialog.onWindowAttributesChanged(layoutParams);
        dialogWindow.setAttributes(layoutParams);


        // A local animator, separate from the header field. Its dismiss listener stops it, so the
        // dismiss in onDestroy also ends it.
        final ChatFlipAnimator diceAnimator = new ChatFlipAnimator(resultDice1, resultDice2, resultDiceContainer);
        resultDice1.showResult(diceLucky);
        resultDice2.showResult(diceLucky);
        resultPointText.setText(String.valueOf(winPool));
        if (isWinner || winOwner) {
            resultWinBg.setImageResource(R.drawable.ic_dice_game_winning_bg);
        } else {
            resultWinBg.setImageResource(R.drawable.ic_dice_game_winning_more_bg);
        }

        // Non-winners see the shared-win text when winOwner is set, and the other-winner text
        // otherwise. A winner with 20 gets the winner tip, and any other winner gets the personal
        // tip.
        if (!isWinner) {
            if (winOwner) {
                resultMsgText.setText(getString(R.string.groupchat_dice_txt_wintips, winUser));
            } else {
                resultMsgText.setText(getString(R.string.groupchat_dice_txt_winnertips_other, winUser));
            }
        } else {
            if (diceLucky == 20) {
                resultMsgText.setText(getString(R.string.groupchat_dice_txt_winnertips));
            } else {
            resultMsgText.setText(getString(R.string.groupchat_dice_txt_wintips_you));
            }
        }

        resultDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                resultDialog.dismiss();
                ptrFrame.autoRefresh();
            }
        });

        resultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (diceAnimator != null) {
                    diceAnimator.stop();
                }
            }
        });
        if (!resultDialog.isShowing()) {
            resultDialog.show();
        }

        // Scheduled once the dialog is showing, with the same 3000 delay as the header dice.
        diceAnimator.flipWithDelay(3000);
    }

    /**
     * Switches between two layouts. With a result after a refresh, the title background goes, the
     * list moves to the top under a transparent title bar, the image header shows and the pull
     * text turns white. Otherwise the list sits below a title-height margin with an opaque
     * background, the header is hidden and the pull text uses the tip colour. alpha remembers
     * which layout was applied, so the transparency reset only runs when leaving the opaque state.
     */
    private void updateHeaderStyle(boolean isRefreshed) {
        TextView mTextView = (TextView) ptrFrame.findViewById(R.id.tv_ptr_header_title);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ptrFrame.getLayoutParams();
        //出了结果
        if (isLottery && isRefreshed) {
            titleBgView.setVisibility(View.GONE);
            params.topMargin = 0;
            headLayout.setVisibility(View.VISIBLE);
            if (alpha != 0) {
                setTitleBarAlpha(0);
                ViewUtil.setAlpha(statusBarView, 0f);
            }

            mTextView.setTextColor(0xffffffff);
            alpha = 0;
        } else {
            titleBgView.setVisibility(View.VISIBLE);
            params.topMargin = getResources().getDimensionPixelOffset(R.dimen.title_height);
            headLayout.setVisibility(View.GONE);

            mTextView.setTextColor(getResources().getColor(R.color.tip_text_A_color));
            alpha = 1;
        }
        ptrFrame.setLayoutParams(params);
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public void onCancel2() {
        ViewUtil.apply(this, 0, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The header animator is stopped here. The dialog's animator stops when its dialog is
        // dismissed.
        if (resultDialog != null && resultDialog.isShowing()) {
            resultDialog.dismiss();
        }
        if (diceAnimator != null) {
            diceAnimator.stop();
        }
    }
}
