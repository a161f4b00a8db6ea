/*
 * Runs the screen where the user paints or erases a mosaic mask over a blank frame in portrait or
 * landscape, then saves it as the live-stream occlusion image. launch pauses the floating overlay
 * and starts the screen for a result. onCreate reads the orientation, then loads three bitmaps and
 * a mask path through the OcclusionMaskImpl presenter on a background thread, and a UI-thread
 * continuation hands them to the draw board and enables the tools. Saving goes through the
 * presenter, whose callback finishes with true. The other exits return the overlay's paused flag
 * from the shared OcclusionPopupManager singleton, whose isPortrait this screen also sets.
 */
package com.syvitia.app.live.ui.golive.occlusion;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import bolts.Continuation;
import bolts.Task;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.TitleBarView;
import com.syvitia.app.framework.lm.ui.widget.photo.OccDrawBoardView;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.app.framework.util.permission.checker.PermissionChecker;
import com.syvitia.app.live.ui.golive.occlusion.mask.OcclusionMask;
import com.syvitia.app.live.ui.golive.occlusion.mask.impl.OcclusionMaskImpl;

import java.util.concurrent.Callable;

/**
 * 创建直播遮挡.
 */
public class LiveOcclusionEditActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Serves as both the launch intent extra and the saved-instance key, so the orientation chosen
     * at launch survives recreation.
     */
    private static final String KEY_ORIENTATION = "live_is_portrait";
    /**
     * Boolean result extra written only by finishWithResult.
     */
    private static final String KEY_RESULT_SHOW = "result_is_show";

    private ImageView closeButton;
    ImageView paintButton, eraseButton;
    OccDrawBoardView drawBoard;
    LinearLayout bottomMenu;

    /**
     * Filled by the background task in onCreate and passed to the board as is; recycled either in
     * onDestroy or by the continuation if the screen was already destroyed.
     */
    Bitmap photoBitmap, sourceBitmap, overlayBitmap;
    boolean isPortrait;
    /**
     * 是否首次隐藏菜单（首次隐藏时上报事件）
     */
    boolean bottomMenuAutoHide = true;
    /**
     * Set in onDestroy so the bitmap task's continuation does not touch a destroyed screen.
     */
    boolean destroyed;

    @Override
    protected final boolean isSkinEnabled() {
        return false;
    }

    /**
     * Pausing first removes the floating overlay window while keeping it marked as showing, so the
     * back path can report isPaused as true; the result comes back under request code 101.
     */
    public static void launch(Activity activity, boolean isPortrait, int titleId) {
        OcclusionPopupManager.getInstance().pause();

        Intent intent = new Intent(activity, LiveOcclusionEditActivity.class);
        intent.putExtra(KEY_ORIENTATION, isPortrait);
        activity.startActivityForResult(intent, 101);
    }

    @Override
    protected final ActivityPresenter createPresenter() {
        // The presenter calls this after a save, so a successful save always finishes with a show
        // result of true.
        OcclusionMask.MaskCallback maskSavedListener = new OcclusionMask.MaskCallback() {
            @Override
            public final void onMaskSaved() {
                finishWithResult(true);
            }
        };

        return new OcclusionMaskImpl(maskSavedListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A restored state takes priority over the intent; with neither set, the screen defaults
        // to portrait.
        if (savedInstanceState != null) {
            isPortrait = savedInstanceState.getBoolean(KEY_ORIENTATION);
        } else {
            isPortrait = getIntent().getBooleanExtra(KEY_ORIENTATION, true);
        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        setContentView(R.layout.activity_live_occlusion);

        // The singleton's isPortrait also picks which image file OcclusionPopupManager.show looks
        // for, so it must match the orientation being edited.
        if (isPortrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            OcclusionPopupManager.getInstance().isPortrait = true;
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            OcclusionPopupManager.getInstance().isPortrait = false;
        }

        closeButton = (ImageView) findViewById(R.id.iv_close);
        paintButton = (ImageView) findViewById(R.id.iv_paint);
        eraseButton = (ImageView) findViewById(R.id.iv_erase);
        bottomMenu = (LinearLayout) findViewById(R.id.ll_bottm_menu);

        drawBoard = (OccDrawBoardView) findViewById(R.id.v_board);
        // Both tools stay disabled until the background load has initialised the board; a failed
        // or null load leaves them disabled.
        paintButton.setEnabled(false);
        eraseButton.setEnabled(false);

        setTitle(R.string.gamelive_app_shelter_title_addshelter);

        final TitleBarView titleBar = getTitleBarView();

        final OcclusionMask occlusionMask = (OcclusionMask) getPresenter();


        // When occlusion is already enabled, the right button reads as save and the close button
        // appears; otherwise only the label changes.
        if (occlusionMask.isOcclusionEnabled()) {
            titleBar.setTitleRightTextRes(R.string.btn_save);
            closeButton.setVisibility(View.VISIBLE);
        } else {
            titleBar.setTitleRightTextRes(R.string.btn_ok);
        }

        titleBar.setBackClickListener(this);
        titleBar.setTitleRightTextBtnClickListener(this);

        titleBar.removeTitleBackground();

        // The bitmaps are passed back through fields rather than the task result, so the
        // continuation reads them from the activity; only the mask path travels as the result.
        Task.callInBackground(new Callable<String>() {
            @Override
            public String call() throws Exception {
                photoBitmap = occlusionMask.getBlankMask(isPortrait);
                sourceBitmap = occlusionMask.createMosaicBitmap();
                overlayBitmap = occlusionMask.createBlankMask(isPortrait);

                return occlusionMask.getMaskPath(isPortrait);
            }
        }).continueWith(new Continuation<String, Object>() {
            @Override
            public Object then(Task<String> task) throws Exception {
                // Bitmaps created after onDestroy are released here instead of initialising the board.
                if (destroyed) {
                    recycleFieldBitmaps();
                    return null;
                }
                // A faulted task or a null path skips board setup, leaving the tools disabled and
                // the board uninitialised.
                if (task == null || task.getResult() == null) {
                    return null;
                }

                String maskPath = task.getResult();

                // initBoard must come before the mode and colour setters, which configure the
                // board it has just built.
                drawBoard.initBoard(maskPath, photoBitmap, sourceBitmap, overlayBitmap);
                drawBoard.setColor(getResources().getColor(R.color.color_live_occlusion_bg));
                drawBoard.setEnableScale(false);
                // The screen opens in paint mode with mosaic drawing on, matching the selected
                // paint button.
                paintButton.setSelected(true);
                drawBoard.setMossicMode(true);
                paintButton.setEnabled(true);
                eraseButton.setEnabled(true);

                // 清理背景
                drawBoard.setBackgroundDrawable(null);

                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, null);

        // If occlusion is currently on, a tip dialog is shown and occlusion is switched off while
        // the user edits.
        final OcclusionMask occlusionMaskTempInner = (OcclusionMask) getPresenter();
        if (occlusionMaskTempInner.isOcclusionOn()) {
            String messageText = getString(R.string.gamelive_app_txt_sheltertips);
            DialogUtils.createOkDialog(this, messageText, null).show();
            occlusionMaskTempInner.disableOcclusion();
        }

        paintButton.setOnClickListener(this);
        eraseButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // A long press rebuilds the board from a regenerated mask path. Returning false leaves the
        // press unconsumed, so the erase click also runs on release and selects erase mode.
        eraseButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View v) {
                String maskPath = ((OcclusionMask) getPresenter()).regenerateMaskPath(isPortrait);
                // Strokes and cached mosaic pieces are cleared before initBoard so nothing drawn
                // on the old mask carries over.
                drawBoard.mosaicCache.clear();
                drawBoard.drawPaths.clear();
                drawBoard.initBoard(maskPath, photoBitmap, sourceBitmap, overlayBitmap);
                drawBoard.setMossicMode(true);
                drawBoard.setEraseMossicMode(true);
                return false;
            }
        });

        drawBoard.setOnClickListener(this);
        drawBoard.setSelectModeCallback(new OccDrawBoardView.SelectModeCallback() {
            @Override
            public final void onSelectionStart() {
                // The visibility check makes repeated starts harmless. Only the first hide reports
                // an analytics event, and the event chosen depends on whether occlusion is
                // enabled.
                if (bottomMenu.getVisibility() == View.VISIBLE) {
                    bottomMenu.setVisibility(View.GONE);
                    titleBar.setVisibility(View.GONE);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                    }

                    if (bottomMenuAutoHide) {
                        bottomMenuAutoHide = false;
                        if (((OcclusionMask) getPresenter()).isOcclusionEnabled()) {
                            IggAgent.getInstance().onEvent("08010904");
                        } else {
                            IggAgent.getInstance().onEvent("08010902");
                        }
                    }
                }
            }

            @Override
            public final void onSelectionEnd() {
                if (bottomMenu.getVisibility() == View.GONE) {
                    bottomMenu.setVisibility(View.VISIBLE);
                    titleBar.setVisibility(View.VISIBLE);
                    // The menu and title bar reappear at once, but the layout-fullscreen system UI
                    // flag is applied 150 ms later.
                    bottomMenu.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                            }
                        }
                    }, 150);
                }
            }
        });

    }

    @Override
    public final void onCancel2() {
        ViewUtil.apply(this, 0, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_paint:
                paintButton.setSelected(true);
                eraseButton.setSelected(false);
                drawBoard.setEraseMossicMode(false);
                break;
            case R.id.iv_erase:
                paintButton.setSelected(false);
                eraseButton.setSelected(true);
                drawBoard.setEraseMossicMode(true);
                break;
            case R.id.iv_close:
                DialogUtils.createNoticeResDialog(this, R.string.gamelive_app_shelter_title_closetips, R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        IggAgent.getInstance().onEvent("08010906");
                        OcclusionPopupManager.getInstance().hide();
                        finishWithResult(false);
                    }
                }, null).show();
                break;

            // Each press reports an event chosen by whether occlusion is enabled. Without
            // permission nothing is saved and the screen stays open. With it, the button is
            // disabled before saving so a second press cannot start another save.
            case R.id.title_bar_right_txt_btn:
                if (((OcclusionMask) getPresenter()).isOcclusionEnabled()) {
                    IggAgent.getInstance().onEvent("08010905");
                } else {
                    IggAgent.getInstance().onEvent("08010903");
                }

                PermissionChecker.getInstance();
                if (PermissionChecker.hasPermission(this)) {
                    setTitleRightEnable(false);
                    ((OcclusionMask) getPresenter()).saveMaskBitmap(drawBoard.getResultBitmap(), isPortrait);
                }
                break;
            // Back returns the overlay's paused flag, which is true when launch paused a showing
            // overlay and false when no overlay was showing.
            case R.id.rl_title_bar_back:
                finishWithResult(OcclusionPopupManager.getInstance().isPaused);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finishWithResult(OcclusionPopupManager.getInstance().isPaused);
    }

    /**
     * Every exit sets RESULT_OK; only the boolean extra tells the caller what happened.
     */
    final void finishWithResult(boolean isShow) {
        Intent intent = new Intent();
        intent.putExtra(KEY_RESULT_SHOW, isShow);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Nulls the fields after recycling so a later check sees no bitmap to release twice.
     */
    private void recycleFieldBitmaps() {
        if (photoBitmap != null && !photoBitmap.isRecycled()) {
            photoBitmap.recycle();
        }
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();
        }
        if (overlayBitmap != null && !overlayBitmap.isRecycled()) {
            overlayBitmap.recycle();
        }
        photoBitmap = null;
        sourceBitmap = null;
        overlayBitmap = null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_ORIENTATION, isPortrait);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set before recycling, so a background task that assigns the fields later finds the flag
        // in its continuation and releases its own bitmaps.
        destroyed = true;
        if (photoBitmap != null && !photoBitmap.isRecycled()) {
            photoBitmap.recycle();
            photoBitmap = null;
        }
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }

        if (overlayBitmap != null && !overlayBitmap.isRecycled()) {
            overlayBitmap.recycle();
            overlayBitmap = null;
        }

        // 释放画板持有的位图
        OccDrawBoardView board = drawBoard;
        if (board.originalBitmap != null) {
            board.originalBitmap.recycle();
        }
        if (board.mosaicLayer != null) {
            board.mosaicLayer.recycle();
        }
        // The cache is walked by position, and keyAt turns each index into the key used for the
        // lookup.
        for (int i = 0; i < board.mosaicCache.size(); i++) {
            Bitmap bitmap = board.mosaicCache.get(board.mosaicCache.keyAt(i));
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        board.mosaicCache.clear();
        for (int i = 0; i < board.drawPaths.size(); i++) {
            Bitmap cacheBitmap = board.drawPaths.get(i).cacheBitmap;
            if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
                cacheBitmap.recycle();
            }
        }
        board.drawPaths.clear();
    }
}
