/*
 * Runs a photo editor. It loads the image whose path comes in the intent and fits it to the screen
 * inside a DrawBoardView. The user can draw freehand, apply mosaic, place rectangles, ovals, emoji
 * and text, crop, undo, and finally save a JPEG whose path goes back to the caller. The board's
 * edit history is its paths list, which begins with an entry for the base image. A shape is edited
 * live in a DrawShape overlay and becomes an entry of that list through commitShape; tapping an
 * existing entry hides it and reopens it in the overlay through restoreShape. Five mode checkboxes
 * act as a radio group through modeCheckListener and set drawMode, which the board's touch
 * callbacks read to decide when a shape is created. The activity writes many DrawBoardView fields
 * directly, so the order of bitmap, canvas and matrix setup in onCreate and in the crop confirm
 * must be kept.
 */
package com.syvitia.android.fenbevo.ui.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bolts.Task;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.adapter.EmojiAdapter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.ImgToolKit;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.photo.DrawBoardView;
import com.syvitia.app.framework.lm.ui.widget.photo.StrokeClipView;
import com.syvitia.app.framework.lm.ui.widget.photo.model.DrawPath;
import com.syvitia.app.framework.lm.ui.widget.photo.model.DrawShape;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.thread.ResultTask;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.KeyboardUtil;
import com.syvitia.util2.ScreenUtil;

import java.io.File;
import java.util.ArrayList;

public class PhotoEditActivity extends BaseActivity {
    /**
     * Used twice: as the file name prefix of a saved edit, and as the result Intent extra key
     * under which that file's path is returned.
     */
    public static String   editTmpFilePrefix       = "edit_tmp_file_";
    /* 编辑前文件名 */
    public static String   editOrgFilePrefix       = "edit_org_file_";

    /**
     * Holds the image, the edit history in paths, the working bitmaps and canvases; this activity
     * sets many of its public fields directly rather than through methods.
     */
    DrawBoardView          drawBoard;
    private RecyclerView   emojiList;

    /*Views*/
    private RelativeLayout boardLayout;
    /**
     * Palette row; it is hidden while the text input panel is open and in emoji and crop modes.
     */
    View                   colorBox;
    /**
     * Other handlers call performClick on this box to leave crop mode; that works because the box
     * is enabled whenever another mode is checked.
     */
    CheckBox               penCheck;
    private CheckBox       rectCheck;
    private CheckBox       textCheck;
    private CheckBox       clipCheck;
    private CheckBox       emojiCheck;
    /**
     * Its label switches between confirm and cut, and what a click does depends on whether
     * clipView is visible.
     */
    private TextView       okButton;
    private ImageView      redView;
    private ImageView      blueView;
    private ImageView      greenView;
    private ImageView      whiteView;
    private ImageView      blackView;
    private View           backView;
    /**
     * Hidden while the text input panel is open and shown again when the panel closes.
     */
    LinearLayout           mainFunctions;
    /**
     * Its visibility is the flag each text commit handler checks to know whether the input panel
     * is open.
     */
    FrameLayout            inputBackground;
    /**
     * Mosaic and undo bar, shown in pen mode and hidden in rect and text modes.
     */
    private View           mossicBar;
    private ImageView      mossicView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_edit);

        /* 初始化参数 */
        path = getIntent().getStringExtra(selectPathKey);
        // An empty or missing path leaves nothing to edit, so the activity asks to finish.
        if (TextUtils.isEmpty(path)) {
            finish();
        }

        setTitle(R.string.common_edit);

        //图片编辑view
        drawBoard = (DrawBoardView) findViewById(R.id.draw);
        // Scaling is off, and both the startup setup and the crop confirm set the board scale to
        // 1.0.
        drawBoard.setEnableScale(false);
        // The crop frame's visibility is how the back and OK buttons tell crop mode apart from the
        // other modes.
        clipView = (StrokeClipView) findViewById(R.id.scv_clip);
        emojiList = (RecyclerView) findViewById(R.id.rv_emoji);

        // While the crop frame is visible, back leaves crop mode by switching to pen mode instead
        // of closing the editor.
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clipView.getVisibility() == View.VISIBLE) {
                    penCheck.performClick();
                } else {
                    finish();
                }
            }
        });
        okButton = (TextView) findViewById(R.id.btn_ok);
        // One button confirms two things: with the crop frame visible it applies the crop in
        // place, otherwise it saves the whole edit and returns the result.
        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 裁剪确认
                if (clipView.getVisibility() == View.VISIBLE) {
                    RectF clipRect = clipView.getClipRect();
                    // The clip rect is in board-view coordinates; subtracting the image margins
                    // makes it relative to the displayed image's top-left corner, and each edge is
                    // truncated to int first.
                    clipRect.left = (int) clipRect.left - drawBoard.leftMargin;
                    clipRect.right = (int) clipRect.right - drawBoard.leftMargin;
                    clipRect.top = (int) clipRect.top - drawBoard.topMargin;
                    clipRect.bottom = (int) clipRect.bottom - drawBoard.topMargin;
                    // Width and height come from the truncated edges, so they are whole display
                    // pixels.
                    int clipWidth = (int) clipRect.right - (int) clipRect.left;
                    int clipHeight = (int) clipRect.bottom - (int) clipRect.top;
                    // 结果图与显示尺寸的比例
                    float ratio = (float) drawBoard.resultBitmap.getWidth() / drawBoard.outWidth;
                    // Refits the cropped area into the view. A 600x300 crop in a 1080x1700 view
                    // has 0.5 not above 1.574, so it takes the else branch: outWidth 1080 and
                    // outHeight 1080*300/600 = 540.
                    if ((float) clipHeight / clipWidth > (float) drawBoard.viewHeight / drawBoard.viewWidth) {
                        drawBoard.fitVertically = false;
                        drawBoard.outHeight = drawBoard.viewHeight;
                        drawBoard.outWidth = drawBoard.viewHeight * clipWidth / clipHeight;
                    } else {
                        drawBoard.fitVertically = true;
                        drawBoard.outWidth = drawBoard.viewWidth;
                        drawBoard.outHeight = drawBoard.viewWidth * clipHeight / clipWidth;
                    }
                    // Only the axis with slack gets a margin; in the example leftMargin is 0 and
                    // topMargin is (1700 - 540) / 2 = 580.
                    if (drawBoard.fitVertically) {
                        drawBoard.leftMargin = 0;
                        drawBoard.topMargin = (drawBoard.viewHeight - drawBoard.outHeight) / 2;
                    } else {
                        drawBoard.topMargin = 0;
                        drawBoard.leftMargin = (drawBoard.viewWidth - drawBoard.outWidth) / 2;
                    }
                    // Bitmaps at the old display size are released and recreated at the new
                    // outWidth x outHeight; srcBitmap can go first because the crop below reads
                    // resultBitmap, not srcBitmap.
                    drawBoard.maskBitmap.recycle();
                    drawBoard.maskBitmap = Bitmap.createBitmap(drawBoard.outWidth, drawBoard.outHeight, Bitmap.Config.ARGB_8888);
                    drawBoard.srcBitmap.recycle();
                    // The crop size is the clip size in result pixels minus one, and an exact 0 is
                    // raised to 1 because createBitmap needs a positive size. With ratio 1.0 a
                    // 600x300 clip gives 599x299.
                    int cropWidth = (int) (clipWidth * ratio) - 1;
                    if (cropWidth == 0) {
                        cropWidth = 1;
                    }
                    int cropHeight = (int) (clipHeight * ratio) - 1;
                    if (cropHeight == 0) {
                        cropHeight = 1;
                    }
                    // The new source is cut from resultBitmap, the composited picture with the
                    // committed edits, so strokes and shapes already drawn become part of the
                    // cropped image.
                    drawBoard.srcBitmap = Bitmap.createBitmap(drawBoard.resultBitmap, (int) (clipRect.left * ratio), (int) (clipRect.top * ratio), cropWidth, cropHeight);
                    // resultBitmap is recycled only after the crop above has read from it.
                    drawBoard.resultBitmap.recycle();
                    drawBoard.resultBitmap = Bitmap.createBitmap(drawBoard.outWidth, drawBoard.outHeight, Bitmap.Config.ARGB_8888);
                    drawBoard.originalBitmap.recycle();
                    drawBoard.originalBitmap = Bitmap.createBitmap(drawBoard.outWidth, drawBoard.outHeight, Bitmap.Config.ARGB_8888);
                    // The canvases are rebuilt around the new bitmaps in the same pairing as the
                    // startup setup: the mask and draw canvases target resultBitmap, the effect
                    // and overlay canvases target maskBitmap, and the result canvas targets
                    // originalBitmap.
                    drawBoard.maskCanvas = new Canvas(drawBoard.resultBitmap);
                    drawBoard.maskCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
                    drawBoard.drawCanvas = new Canvas(drawBoard.resultBitmap);
                    drawBoard.effectCanvas = new Canvas(drawBoard.maskBitmap);
                    drawBoard.overlayCanvas = new Canvas(drawBoard.maskBitmap);
                    drawBoard.resultCanvas = new Canvas(drawBoard.originalBitmap);
                    // The history is reset to a single base entry that covers the new display area
                    // and holds the cropped image, so undo cannot go back past a crop.
                    drawBoard.recycleBitmaps();
                    drawBoard.paths.clear();
                    DrawPath basePath = new DrawPath(null, drawBoard.penPaint, false, false);
                    basePath.drawRect = new RectF(0.0F, 0.0F, drawBoard.outWidth, drawBoard.outHeight);
                    basePath.cacheBitmap = drawBoard.srcBitmap;
                    drawBoard.paths.add(basePath);
                    // The display and base matrices translate by the new margins, and
                    // inverseMatrix is rebuilt from the display matrix.
                    drawBoard.displayMatrix.setTranslate(drawBoard.leftMargin, drawBoard.topMargin);
                    drawBoard.baseMatrix.setTranslate(drawBoard.leftMargin, drawBoard.topMargin);
                    drawBoard.displayMatrix.invert(drawBoard.inverseMatrix);
                    drawBoard.scale = 1.0F;
                    drawBoard.refreshSurface();
                    // The overlay's allowed area follows the new image bounds, padded by the same
                    // 15dp and 25dp used at startup and on scale changes.
                    drawShape.setTouchRect(drawBoard.getPaddedOutRect(ScreenUtil.dpToPx(15.0F), ScreenUtil.dpToPx(25.0F)));
                    // Switching to pen mode hides the crop frame and restores the confirm label.
                    penCheck.performClick();
                } else {
                    // 编辑确认
                    IggAgent.getInstance().onEvent("01010201");
                    // resetMode commits any open shape so it is part of the saved picture. The
                    // waiting dialog stays up while the file is written off the UI thread.
                    resetMode();
                    showWaitingDialog(true);
                    // doInBackground runs on a background thread and onPostResult receives its
                    // string: null when space is low, empty when getting or writing the image
                    // fails, and the file path on success.
                    Task.callInBackground(new ResultTask<Void, String>() {

                        @Override
                        public String doInBackground(Void param) {
                            String path = "";
                            try {
                                // Any Throwable from here through the write, including
                                // OutOfMemoryError, is caught and turned into an empty result.
                                Bitmap b = drawBoard.getResultBitmap();
                                String prefix = editTmpFilePrefix;//文件前缀，用于区分编辑后的图片文件
                                // Low free space skips the write entirely; the threshold argument
                                // is passed as it stands to DeviceUtil.
                                if (!DeviceUtil.isSdCardSpaceEnough(100L)) {
                                    ToastUtil.show(R.string.msg_sdcard_no_space);
                                    path = null;
                                } else {
                                    //sava image
                                    String dir = PhotoEditActivity.getSaveDir() + drawBoardDir;
                                    // The file name is editTmpFilePrefix plus the current time in
                                    // milliseconds and ".jpg", so saves made in different
                                    // milliseconds get different names.
                                    path = new File(dir, prefix + System.currentTimeMillis() + ".jpg").getAbsolutePath();
                                    if (!ImgToolKit.saveJpeg(b, path)) {
                                        path = "";
                                    }
                                }
                            } catch (Throwable e) {
                                path = "";
                            }
                            return path;
                        }

                        @Override
                        public void onPostResult(String result) {
                            // TextUtils.isEmpty covers both the null and the empty failure result.
                            if(TextUtils.isEmpty(result)) {
                                showWaitingDialog(false);
                                ToastUtil.show(R.string.photo_msg_save_fail);
                            } else {
                                // The saved file is handed to the media scanner, and the result is
                                // set and the activity finished only in the scan callback.
                                MediaScannerConnection.scanFile(PhotoEditActivity.this, new String[] { result }, null, new MediaScannerConnection.OnScanCompletedListener() {

                                    @Override
                                    public void onScanCompleted(String path, Uri uri) {
                                        showWaitingDialog(false);
                                        Intent intent = new Intent();
                                        // The scanned path goes back under editTmpFilePrefix and
                                        // the opened image's path under editOrgFilePrefix.
                                        // PhotoEditActivity.this.path is needed because the
                                        // callback's parameter named path hides the field.
                                        intent.putExtra(editTmpFilePrefix, path);
                                        intent.putExtra(editOrgFilePrefix, PhotoEditActivity.this.path);
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                });
                            }
                        }

                    });
                }
            }
        });
        //粘贴表情
        emojiList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The emoji strip's adapter shows the emojiResIds drawables and keeps the highlighted
        // position.
        emojiAdapter = new EmojiAdapter(this);
        emojiAdapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Choosing an emoji only sets the resource for the next emoji shape;
                // notifyDataSetChanged redraws every item so the old highlight clears.
                selectedEmojiRes = emojiResIds[position];
                emojiAdapter.selectedPosition = position;
                emojiAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(int position) {
                // Long presses are not consumed.
                return false;
            }
        });
        // The adapter takes a list of boxed Integers, so the static int array is copied over in
        // order.
        ArrayList<Integer> resList = new ArrayList<Integer>();
        for (int i : emojiResIds) {
            resList.add(i);
        }
        emojiAdapter.addItems(resList);
        emojiList.setAdapter(emojiAdapter);
        // The first emoji is preselected, so an emoji shape can be created before any emoji is
        // chosen.
        selectedEmojiRes = emojiResIds[0];
        //编辑文字
        inputEdit = (EditText) findViewById(R.id.et_input);
        inputLayout = (FrameLayout) findViewById(R.id.fl_input);
        inputBackground = (FrameLayout) findViewById(R.id.fl_input_bg);
        // Tapping the input overlay commits the typed text to the text shape, with the same steps
        // as the Done key and the OK button: empty text falls back to the tap-to-edit hint, and
        // the panels swap back afterwards.
        inputLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (inputBackground.getVisibility() == View.VISIBLE) {
                    KeyboardUtil.hideSoftInput(inputEdit);
                    drawText = inputEdit.getText().toString();
                    if (TextUtils.isEmpty(drawText)) {
                        drawText = getString(R.string.photoedit_txt_taptoedit);
                    }
                    drawShape.updateTextView(drawText);
                    drawShape.setFunctionVisible(true);
                    // The panel swap is posted on the EditText to run 100 ms after the keyboard
                    // hide request.
                    inputEdit.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            inputBackground.setVisibility(View.GONE);
                            colorBox.setVisibility(View.VISIBLE);
                            mainFunctions.setVisibility(View.VISIBLE);

                        }
                    }, 100);
                }

            }
        });
        // The listeners above read these fields only when they fire, which is after onCreate has
        // assigned them.
        colorBox = findViewById(R.id.ll_colorbox);
        mossicBar = findViewById(R.id.rl_mossic);
        mainFunctions = (LinearLayout) findViewById(R.id.ll_main_functions);

        //颜色盘
        redView = (ImageView) findViewById(R.id.iv_red);
        blueView = (ImageView) findViewById(R.id.iv_blue);
        greenView = (ImageView) findViewById(R.id.iv_green);
        whiteView = (ImageView) findViewById(R.id.iv_white);
        blackView = (ImageView) findViewById(R.id.iv_black);
        mossicView = (ImageView) findViewById(R.id.iv_mossic);

        // All six palette views share toolClickListener, which tells them apart by view id.
        mossicView.setOnClickListener(toolClickListener);
        redView.setOnClickListener(toolClickListener);
        blueView.setOnClickListener(toolClickListener);
        greenView.setOnClickListener(toolClickListener);
        whiteView.setOnClickListener(toolClickListener);
        blackView.setOnClickListener(toolClickListener);

        //CheckBox
        penCheck = (CheckBox) findViewById(R.id.chb_pen);
        rectCheck = (CheckBox) findViewById(R.id.chb_rect);
        textCheck = (CheckBox) findViewById(R.id.chb_text);
        emojiCheck = (CheckBox) findViewById(R.id.chb_emoji);
        clipCheck = (CheckBox) findViewById(R.id.chb_clip);

        // All five mode checkboxes share modeCheckListener, which makes them behave as a radio
        // group.
        penCheck.setOnCheckedChangeListener(modeCheckListener);
        rectCheck.setOnCheckedChangeListener(modeCheckListener);
        textCheck.setOnCheckedChangeListener(modeCheckListener);
        emojiCheck.setOnCheckedChangeListener(modeCheckListener);
        clipCheck.setOnCheckedChangeListener(modeCheckListener);

        // paletteViews drives the selected-background highlight and modeChecks the radio
        // behaviour; each must list every view wired above for that to cover them.
        paletteViews = new ImageView[] { mossicView, redView, blueView, greenView, blackView, whiteView };
        modeChecks = new CheckBox[] { penCheck, rectCheck, textCheck, emojiCheck, clipCheck };

        boardLayout = (RelativeLayout) findViewById(R.id.rl_board);
        ViewGroup.LayoutParams params = boardLayout.getLayoutParams();
        // The board layout is made 25dp larger than the screen in both directions, and 25dp is
        // also the outer padding passed to getPaddedOutRect for the shape touch area.
        params.width = ScreenUtil.getScreenWidth() + ScreenUtil.dpToPx(25.0F);
        params.height = ScreenUtil.getScreenHeight() + ScreenUtil.dpToPx(25.0F);
        boardLayout.setLayoutParams(params);

        //shape
        drawShape = new DrawShape(this, boardLayout);
        // DrawShape places its overlay views in boardLayout. Its colour starts as red and is later
        // kept in step with the palette.
        drawShape.currColor = getResources().getColor(R.color.red);
        drawShape.setDrawShapeCallback(new DrawShape.DrawShapeCallback() {

            @Override
            public void onDelete() {
                // Deleting a box that was reopened from history removes its hidden entry from
                // paths; a box that was never committed has no entry, so nothing is removed.
                if (selectedPath != null) {
                    drawBoard.paths.remove(selectedPath);
                    drawBoard.refreshSurface();
                    selectedPath = null;
                }
            }

            @Override
            public void onClick() {
                // Tapping a text box (type 4) opens the input panel; if the box still shows the
                // hint, the field starts empty instead of holding the hint.
                if (drawShape.type == 4) {
                    String hint = getString(R.string.photoedit_txt_taptoedit);
                    if (drawText.equals(hint)) {
                        inputEdit.setText("");
                    } else {
                        inputEdit.setText(drawText);
                    }
                    // The cursor goes to the end of the text, and the palette and tool rows are
                    // hidden while typing.
                    inputEdit.setSelection(inputEdit.getText().length());
                    inputBackground.setVisibility(View.VISIBLE);
                    inputEdit.requestFocus();
                    colorBox.setVisibility(View.GONE);
                    mainFunctions.setVisibility(View.GONE);
                    KeyboardUtil.showSoftInput(inputEdit);
                }
            }
        });

        //init draw board
        drawBoard.setSelectModeCallback(new DrawBoardView.SelectModeCallback() {

            // Rectangles and ovals are created on touch down so the drag can size them; text (mode
            // 4) and emoji (mode 3) wait for touch up or a tap. Nothing is created while a box is
            // already open.
            @Override
            public void onTouchDown(int x, int y) {
                if (!drawShape.isShowRectView) {
                    if ((drawMode != 4) && (drawMode != 3)) {
                        // createShapeAt ignores modes other than 1 to 4, so pen (0) and crop (5)
                        // create nothing here. The function buttons stay hidden during the drag.
                        createShapeAt(x, y);
                        drawShape.setFunctionVisible(false);
                        selectedPath = null;
                    }
                }
            }

            @Override
            public void onTouchUp(int x, int y) {
                // Releasing reveals the buttons of a box that was being dragged; with no box open,
                // text and emoji boxes are placed at the release point with their buttons shown at
                // once.
                if (drawShape.isShowRectView) {
                    drawShape.setFunctionVisible(true);
                } else {
                    if (drawMode == 4) {
                        // A new text box starts with the hint in both drawText and the field.
                        drawText = getString(R.string.photoedit_txt_taptoedit);
                        inputEdit.setText(drawText);
                        inputEdit.setSelection(inputEdit.getText().length());
                        createShapeAt(x, y);
                        drawShape.setFunctionVisible(true);
                        selectedPath = null;
                    } else if (drawMode == 3) {
                        createShapeAt(x, y);
                        drawShape.setFunctionVisible(true);
                        selectedPath = null;
                    }
                }
            }

            @Override
            public void onTouchMove(int x, int y) {
                // While a box is open and its buttons are hidden, as during the first drag, each
                // move resizes it toward the finger.
                if (drawShape.isShowRectView) {
                    if (!drawShape.funcVisible) {
                        drawShape.resizeToPoint(x, y);
                    }
                }
            }

            @Override
            public void onTapBlank(int x, int y) {
                // A tap on empty image area places a text or emoji box when none is open. With a
                // box open, the tap commits it if its buttons are shown, or else just reveals
                // them.
                if (!drawShape.isShowRectView) {
                    if (drawMode == 4) {
                        drawText = getString(R.string.photoedit_txt_taptoedit);
                        inputEdit.setText(drawText);
                        createShapeAt(x, y);
                        drawShape.setFunctionVisible(true);
                        selectedPath = null;
                    } else if (drawMode == 3) {
                        createShapeAt(x, y);
                        drawShape.setFunctionVisible(true);
                        selectedPath = null;
                    }
                } else {
                    if (drawShape.isShowRectView) {
                        if (drawShape.funcVisible) {
                            // commitShape has to run before removeFaceView because it reads the
                            // overlay's rects, bitmap and matrix.
                            commitShape();
                            drawShape.removeFaceView();
                        } else {
                            drawShape.setFunctionVisible(true);
                        }
                    }
                }
            }

            @Override
            public void onPathTapped(int x, int y, DrawPath path) {
                // An open box is committed first so it is not lost when the tapped entry takes
                // over the overlay.
                if (drawShape.isShowRectView) {
                    commitShape();
                    drawShape.removeFaceView();
                }
                // The tapped entry is hidden, not removed, and kept as selectedPath; commitShape
                // later updates and unhides that same entry, so it keeps its place in paths.
                path.isHide = true;
                drawBoard.refreshSurface();
                selectedPath = path;
                restoreShape(path);
            }

            // Builds the first box around the touch point: 15dp up-left of it and 50dp down-right
            // for rectangles and ovals, plus 38dp more for emoji and text. If dpToPx gives 30, 50
            // and 76, a touch at (200, 300) makes (170, 270, 300, 400) or (170, 270, 376, 476).
            private void createShapeAt(int x, int y) {
                int boxHeight = ScreenUtil.dpToPx(15.0F);
                int boxDestrect = ScreenUtil.dpToPx(25.0F) * 2;
                int egmH = ScreenUtil.dpToPx(38.0F);
                switch (drawMode) {
                    case 1:
                        // Each tip flag makes the IggAgent event fire once per shape kind for this
                        // activity instance.
                        if (!rectTipShown) {
                            rectTipShown = true;
                            IggAgent.getInstance().onEvent("01010204");
                        }
                        createShape(drawMode, new RectF(x - boxHeight, y - boxHeight, x + boxDestrect, y + boxDestrect));
                        break;
                    case 2:
                        if (!ovalTipShown) {
                            ovalTipShown = true;
                            IggAgent.getInstance().onEvent("01010205");
                        }
                        createShape(drawMode, new RectF(x - boxHeight, y - boxHeight, x + boxDestrect, y + boxDestrect));
                        break;
                    case 3:
                        if (!emojiTipShown) {
                            emojiTipShown = true;
                            IggAgent.getInstance().onEvent("01010206");
                        }
                        createShape(drawMode, new RectF(x - boxHeight, y - boxHeight, x + egmH + boxDestrect, y + egmH + boxDestrect));
                        break;
                    case 4:
                        createShape(drawMode, new RectF(x - boxHeight, y - boxHeight, x + egmH + boxDestrect, y + egmH + boxDestrect));
                        break;
                }
            }

            @Override
            public void onScaleChanged(int leftMargin, int topMargin, float scale) {
                // Keeps the overlay's origin, scale and allowed touch area in step whenever the
                // board reports a new transform.
                drawShape.setBoardStartPosition(leftMargin, topMargin);
                drawShape.setBoardScale(scale);
                drawShape.setTouchRect(drawBoard.getPaddedOutRect(ScreenUtil.dpToPx(15.0F), ScreenUtil.dpToPx(25.0F)));
            }

            @Override
            public void onOutOfMemory() {
                // A board allocation failure ends the editor with a memory message.
                ToastUtil.show(R.string.err_txt_memory);
                finish();
            }

        });
        backView = findViewById(R.id.iv_back);
        // Undo pops entries from the end of paths, never the base entry at index 0. It stops after
        // the first entry that is a mosaic or eraser stroke or restore marker, or that has a
        // bitmap, path or text; entries with none of these are popped and the loop goes on.
        backView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 撤销
                while (drawBoard.paths.size() > 1) {
                    DrawPath lastPath = drawBoard.paths.remove(drawBoard.paths.size() - 1);
                    if (drawBoard.isMosaic) {
                        drawBoard.mosaicCache.remove(-1);
                    }
                    // A restoreMonk entry is checked against the entry below it. If that entry is
                    // a mosaic stroke, it is removed too and its cache slot dropped; otherwise the
                    // entry below is removed and the marker put back on top.
                    if (lastPath.restoreMonk) {
                        if (drawBoard.paths.get(drawBoard.paths.size() - 1).isMonk) {
                            drawBoard.paths.remove(drawBoard.paths.size() - 1);
                            if (drawBoard.isMosaic) {
                                drawBoard.mosaicPending = true;
                            }
                            // After the removal, paths.size() equals the index the removed entry
                            // had, and that index is the key passed to mosaicCache.remove.
                            drawBoard.mosaicCache.remove(drawBoard.paths.size());
                        } else {
                            drawBoard.paths.remove(drawBoard.paths.size() - 1);
                            drawBoard.paths.add(lastPath);
                        }
                        break;
                    }
                    // restoreEraser markers are handled the same way against eraser strokes,
                    // without any cache slot; eraserPending is set only while eraser mode is on.
                    if (lastPath.restoreEraser) {
                        if (drawBoard.paths.get(drawBoard.paths.size() - 1).isEraser) {
                            drawBoard.paths.remove(drawBoard.paths.size() - 1);
                            if (drawBoard.isEraser) {
                                drawBoard.eraserPending = true;
                            }
                        } else {
                            drawBoard.paths.remove(drawBoard.paths.size() - 1);
                            drawBoard.paths.add(lastPath);
                        }
                        break;
                    }
                    // A plain mosaic stroke drops the cache slot keyed by its former index;
                    // mosaicPending is set only while mosaic mode is on.
                    if (lastPath.isMonk) {
                        if (drawBoard.isMosaic) {
                            drawBoard.mosaicPending = true;
                        }
                        drawBoard.mosaicCache.remove(drawBoard.paths.size());
                        break;
                    }
                    if (lastPath.isEraser) {
                        if (drawBoard.isEraser) {
                            drawBoard.eraserPending = true;
                        }
                        break;
                    }
                    // An entry that draws something ends the undo; otherwise the loop pops the
                    // next one.
                    if (lastPath.cacheBitmap != null || lastPath.path != null || lastPath.drawText != null) {
                        break;
                    }
                }
                // The board is redrawn once after the loop.
                drawBoard.refreshSurface();
            }
        });
        // Done or Enter commits the typed text the same way as the overlay tap; returning true
        // consumes the action even when the panel is already closed.
        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((actionId == EditorInfo.IME_ACTION_DONE) || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    if (inputBackground.getVisibility() == View.VISIBLE) {
                        KeyboardUtil.hideSoftInput(inputEdit);
                        drawText = inputEdit.getText().toString();
                        if (TextUtils.isEmpty(drawText)) {
                            drawText = getString(R.string.photoedit_txt_taptoedit);
                        }
                        drawShape.updateTextView(drawText);
                        drawShape.setFunctionVisible(true);
                        inputEdit.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                inputBackground.setVisibility(View.GONE);
                                colorBox.setVisibility(View.VISIBLE);
                                mainFunctions.setVisibility(View.VISIBLE);

                            }
                        }, 100);
                    }
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.tv_edit_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel closes the panel without reading the field, so drawText and the box keep
                // their previous text.
                KeyboardUtil.hideSoftInput(inputEdit);
                inputEdit.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        inputBackground.setVisibility(View.GONE);
                        colorBox.setVisibility(View.VISIBLE);
                        mainFunctions.setVisibility(View.VISIBLE);

                    }
                }, 100);
            }
        });
        // Same commit steps as the overlay tap and the Done key.
        findViewById(R.id.tv_edit_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (inputBackground.getVisibility() == View.VISIBLE) {
                    KeyboardUtil.hideSoftInput(inputEdit);
                    drawText = inputEdit.getText().toString();
                    if (TextUtils.isEmpty(drawText)) {
                        drawText = getString(R.string.photoedit_txt_taptoedit);
                    }
                    drawShape.updateTextView(drawText);
                    drawShape.setFunctionVisible(true);
                    inputEdit.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            inputBackground.setVisibility(View.GONE);
                            colorBox.setVisibility(View.VISIBLE);
                            mainFunctions.setVisibility(View.VISIBLE);

                        }
                    }, 100);
                }

            }
        });
        findViewById(R.id.tv_edit_clear).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the field is cleared; the box changes when the text is committed, and empty
                // text becomes the hint at that point.
                inputEdit.setText("");
            }
        });

        // Startup board setup. An OutOfMemoryError anywhere in it ends the editor with a message.
        try {
            // Only the image's width and height are read here, to size the board.
            BitmapFactory.Options options = DrawBoardView.decodeBounds(path);
            drawBoard.viewWidth = ScreenUtil.getScreenWidth();
            // The drawing area is the screen width by the screen height less the status bar and
            // 48dp.
            drawBoard.viewHeight = ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight() - ScreenUtil.dpToPx(48.0F);
            // An image proportionally taller than the view fills the height, otherwise the width.
            // A 3000x4000 image in a 1080x1700 view gives 1.333, not above 1.574, so fitVertically
            // is true, outWidth 1080 and outHeight 4000*1080/3000 = 1440.
            if ((float) options.outHeight / options.outWidth > (float) drawBoard.viewHeight / drawBoard.viewWidth) {
                drawBoard.fitVertically = false;
                drawBoard.outHeight = drawBoard.viewHeight;
                drawBoard.outWidth = options.outWidth * drawBoard.viewHeight / options.outHeight;
            } else {
                drawBoard.fitVertically = true;
                drawBoard.outWidth = drawBoard.viewWidth;
                drawBoard.outHeight = options.outHeight * drawBoard.viewWidth / options.outWidth;
            }
            // Centres the image on the axis with slack; in the example leftMargin is 0 and
            // topMargin is (1700 - 1440) / 2 = 130.
            if (drawBoard.fitVertically) {
                drawBoard.leftMargin = 0;
                drawBoard.topMargin = (drawBoard.viewHeight - drawBoard.outHeight) / 2;
            } else {
                drawBoard.topMargin = 0;
                drawBoard.leftMargin = (drawBoard.viewWidth - drawBoard.outWidth) / 2;
            }
            drawBoard.setLayoutParams(new RelativeLayout.LayoutParams(drawBoard.viewWidth, drawBoard.viewHeight));
            // The source is decoded at full size, while the working bitmaps use the display size
            // outWidth x outHeight.
            drawBoard.srcBitmap = BitmapFactory.decodeFile(path);
            drawBoard.maskBitmap = Bitmap.createBitmap(drawBoard.outWidth, drawBoard.outHeight, Bitmap.Config.ARGB_8888);
            drawBoard.resultBitmap = Bitmap.createBitmap(drawBoard.outWidth, drawBoard.outHeight, Bitmap.Config.ARGB_8888);
            drawBoard.originalBitmap = Bitmap.createBitmap(drawBoard.outWidth, drawBoard.outHeight, Bitmap.Config.ARGB_8888);
            drawBoard.maskCanvas = new Canvas(drawBoard.resultBitmap);
            drawBoard.maskCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
            drawBoard.drawCanvas = new Canvas(drawBoard.resultBitmap);
            drawBoard.effectCanvas = new Canvas(drawBoard.maskBitmap);
            drawBoard.overlayCanvas = new Canvas(drawBoard.maskBitmap);
            drawBoard.resultCanvas = new Canvas(drawBoard.originalBitmap);
            // paths starts with this base path showing the source image; undo and crop both
            // work on top of it.
            DrawPath basePath = new DrawPath(null, drawBoard.penPaint, false, false);
            basePath.drawRect = new RectF(0.0F, 0.0F, drawBoard.outWidth, drawBoard.outHeight);
            basePath.cacheBitmap = drawBoard.srcBitmap;
            drawBoard.paths.add(basePath);
            // The display and base matrices translate image coordinates to view coordinates by the
            // margins, and inverseMatrix maps the other way.
            drawBoard.displayMatrix.setTranslate(drawBoard.leftMargin, drawBoard.topMargin);
            drawBoard.baseMatrix.setTranslate(drawBoard.leftMargin, drawBoard.topMargin);
            drawBoard.displayMatrix.invert(drawBoard.inverseMatrix);
            drawBoard.scale = 1.0F;
            drawBoard.minMoveDistance = ScreenUtil.dpToPx(7.0F);
            drawBoard.penPaint = DrawBoardView.createStrokePaint(-16777216, ScreenUtil.dpToPx(6.0F));
            // bitmapPaint is a 15dp stroke with the SRC_IN transfer mode, so what it draws shows
            // only where the destination already has pixels.
            PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
            drawBoard.bitmapPaint = DrawBoardView.createStrokePaint(-16777216, ScreenUtil.dpToPx(15.0F));
            drawBoard.bitmapPaint.setAlpha(255);
            drawBoard.bitmapPaint.setXfermode(xfermode);
            // One stroke paint serves both the eraser and the mosaic strokes.
            drawBoard.effectPaint = DrawBoardView.createStrokePaint(-16777216, ScreenUtil.dpToPx(15.0F));
            // surfaceReady is set only once the bitmaps, canvases, matrices and paints above are
            // in place.
            drawBoard.surfaceReady = true;
            drawBoard.defaultTextSize = ScreenUtil.dpToPx(16.0F);
            resetMode();
            // 画笔模式
            checkedToolId = redView.getId();
            int colorId = R.color.pal_red;
            int color = getResources().getColor(colorId);
            drawBoard.setColor(color);
            drawShape.currColor = color;
            redView.setBackgroundResource(R.drawable.ic_palatte_selected);
            penCheck.setChecked(true);
            // Disabled so the checked pen box cannot be unchecked by tapping it.
            penCheck.setEnabled(false);
            drawShape.setTouchRect(drawBoard.getPaddedOutRect(ScreenUtil.dpToPx(15.0F), ScreenUtil.dpToPx(25.0F)));
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            ToastUtil.show(R.string.err_txt_memory);
            finish();
        }

    }

    /**
     * Turns the open DrawShape box into an entry of drawBoard.paths, reusing selectedPath when the
     * box was reopened from an entry. Types 1 and 2 store a Path and draw it at once; types 3 and
     * 4 store a bitmap or text and only refresh. Each type first switches eraser and mosaic modes
     * off.
     */
    final void commitShape() {
        switch (drawShape.type) {
            case 1: {
                RectF drawRect = drawShape.getDrawRect();
                RectF effectRect = drawShape.getEffectRect();
                Paint rectPaint = drawShape.currRectPaint;
                DrawPath dp = selectedPath;
                if (drawBoard.isEraser) {
                    drawBoard.setEraserMode(false);
                }
                if (drawBoard.isMosaic) {
                    drawBoard.setMossicMode(false);
                }
                // Rectangles are drawn through the board's current path and pen paint: the pen
                // paint is swapped for the box's paint for drawCurrent and restored from a copy
                // afterwards.
                drawBoard.path = new Path();
                drawBoard.path.addRect(drawRect, Path.Direction.CCW);
                Paint oldPaint = DrawBoardView.copyPaint(drawBoard.penPaint);
                drawBoard.penPaint = rectPaint;
                if (dp == null) {
                    dp = new DrawPath(drawBoard.path, rectPaint, false, false);
                    drawBoard.paths.add(dp);
                } else {
                    dp.path = drawBoard.path;
                    dp.isHide = false;
                }
                dp.drawRect = drawRect;
                dp.drawShapeType = 1;
                dp.layoutRect = effectRect;
                // drawBoard.path then gets a fresh Path rather than being reset, so the Path held
                // by dp keeps the rectangle.
                drawBoard.drawCurrent(true);
                drawBoard.path = new Path();
                drawBoard.penPaint = oldPaint;
                break;
            }
            case 2: {
                RectF drawRect = drawShape.getDrawRect();
                RectF effectRect = drawShape.getEffectRect();
                Paint rectPaint = drawShape.currRectPaint;
                DrawPath dp = selectedPath;
                if (drawBoard.isEraser) {
                    drawBoard.setEraserMode(false);
                }
                if (drawBoard.isMosaic) {
                    drawBoard.setMossicMode(false);
                }
                drawBoard.path = new Path();
                // Same steps as the rectangle, with an oval added to the path instead.
                drawBoard.path.addOval(drawRect, Path.Direction.CCW);
                Paint oldPaint = DrawBoardView.copyPaint(drawBoard.penPaint);
                drawBoard.penPaint = rectPaint;
                if (dp == null) {
                    dp = new DrawPath(drawBoard.path, rectPaint, false, false);
                    drawBoard.paths.add(dp);
                } else {
                    dp.path = drawBoard.path;
                    dp.isHide = false;
                }
                dp.drawShapeType = 2;
                dp.layoutRect = effectRect;
                dp.drawRect = drawRect;
                drawBoard.drawCurrent(true);
                drawBoard.path = new Path();
                drawBoard.penPaint = oldPaint;
                break;
            }
            case 3: {
                // Emoji boxes are stored as the overlay's rendered bitmap in cacheBitmap.
                Bitmap bitmap = drawShape.getBitmapFromShape();
                RectF drawRect = drawShape.getDrawRect();
                RectF effectRect = drawShape.getEffectRect();
                Paint rectPaint = drawShape.currRectPaint;
                DrawPath dp = selectedPath;
                if (drawBoard.isEraser) {
                    drawBoard.setEraserMode(false);
                }
                if (drawBoard.isMosaic) {
                    drawBoard.setMossicMode(false);
                }
                if (dp == null) {
                    dp = new DrawPath(null, rectPaint, false, false);
                    drawBoard.paths.add(dp);
                } else {
                    dp.isHide = false;
                }
                dp.cacheBitmap = bitmap;
                dp.layoutRect = effectRect;
                dp.drawRect = drawRect;
                dp.drawShapeType = 3;
                drawBoard.refreshSurface();
                break;
            }
            case 4: {
                // Text entries store the string, the overlay's matrix as txtScaleMatrix, and both
                // rects.
                String text = drawText;
                Matrix drawMatrix = drawShape.getDrawMatrix();
                RectF drawRect = drawShape.getDrawRect();
                RectF effectRect = drawShape.getEffectRect();
                Paint rectPaint = drawShape.currRectPaint;
                DrawPath dp = selectedPath;
                if (drawBoard.isEraser) {
                    drawBoard.setEraserMode(false);
                }
                if (drawBoard.isMosaic) {
                    drawBoard.setMossicMode(false);
                }
                if (dp == null) {
                    dp = new DrawPath(null, rectPaint, false, false);
                    drawBoard.paths.add(dp);
                } else {
                    dp.isHide = false;
                }
                dp.drawText = text;
                dp.layoutRect = effectRect;
                dp.drawRect = drawRect;
                dp.txtScaleMatrix = drawMatrix;
                dp.drawShapeType = 4;
                drawBoard.refreshSurface();
                break;
            }
        }
    }

    /**
     * Opens a new overlay box of the given type (1 rect, 2 oval, 3 emoji, 4 text) in outRect;
     * rect, oval and text get a null paint, and the emoji uses selectedEmojiRes.
     */
    final void createShape(int type, RectF outRect) {
        switch (type) {
            case 2:
                drawShape.createOvalView(outRect, null);
                break;
            case 1:
                drawShape.createRectView(outRect, null);
                break;
            case 3:
                drawShape.createPicView(selectedEmojiRes, outRect);
                break;
            case 4:
                drawShape.createTextView(drawText, outRect, null);
                break;
        }
    }

    // 根据已画的图形重新生成可编辑的图形
    private void restoreShape(DrawPath drawPath) {
        // Reopens an entry in the overlay from its stored layoutRect and paint. Emoji reuse the
        // stored bitmap, and text also sets drawText so that a later commit keeps the text.
        RectF layoutRect = drawPath.layoutRect;
        Paint paint = drawPath.paint;
        switch (drawPath.drawShapeType) {
            case 1:
                drawShape.createRectView(layoutRect, paint);
                break;
            case 2:
                drawShape.createOvalView(layoutRect, paint);
                break;
            case 3:
                drawShape.createPicView(drawPath.cacheBitmap, layoutRect);
                break;
            case 4:
                drawText = drawPath.drawText;
                drawShape.createTextView(drawText, layoutRect, paint);
                break;
        }
    }

    /**
     * Returns to mode 0 and commits any open box, so no overlay edit is lost when switching to pen
     * mode or saving.
     */
    final void resetMode() {
        drawMode = 0;
        drawBoard.setMode(0);
        if (drawShape.isShowRectView) {
            commitShape();
            drawShape.removeFaceView();
        }
    }

    /**
     * Overlay for the box being placed or edited; isShowRectView tells whether a box is open.
     */
    DrawShape drawShape;
    /* 编辑EditText */
    EditText inputEdit;
    /**
     * Image path from the start intent; it is also returned under editOrgFilePrefix.
     */
    String   path;
    /**
     * Text of the current or last text box; it holds the tap-to-edit hint when nothing was typed.
     */
    String   drawText;
    /* 图片类型 */
    int    drawMode;
    /* 裁剪布局*/
    StrokeClipView clipView;
    /**
     * When null, the next commit adds a new entry instead of updating an existing one.
     */
    public DrawPath selectedPath; // 当前选中的可编辑图形
    // 控制已经提示过的
    boolean  ovalTipShown;
    boolean  rectTipShown;
    boolean  emojiTipShown;
    EmojiAdapter emojiAdapter;
    /**
     * Drawable resource for the next emoji box; it starts as the first of emojiResIds.
     */
    int      selectedEmojiRes;
    /**
     * The five mode checkboxes that modeCheckListener keeps mutually exclusive.
     */
    private CheckBox[]  modeChecks;
    private FrameLayout inputLayout;

    /**
     * Intent extra key for the image path, shared by start and onCreate.
     */
    private static String  selectPathKey = "select_path";

    /**
     * Palette views in the order the highlight loop walks them, mosaic included.
     */
    private ImageView[]   paletteViews;

    /**
     * 启动该Activity
     * @param activity
     * @param path
     */
    public static void start(Activity activity, String path) {
        // The caller gets the result in onActivityResult under request code 1391, with the edited
        // and original paths as extras.
        Intent intent = new Intent(activity, PhotoEditActivity.class);
        intent.putExtra(selectPathKey, path);
        activity.startActivityForResult(intent, 1391);
    }

    /**
     * Releases the board's bitmaps, each bitmap in the mosaic cache, and the history.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (drawBoard.srcBitmap != null) {
            drawBoard.srcBitmap.recycle();
        }
        if (drawBoard.eraserBitmap != null) {
            drawBoard.eraserBitmap.recycle();
        }
        if (drawBoard.maskBitmap != null) {
            drawBoard.maskBitmap.recycle();
        }
        if (drawBoard.resultBitmap != null) {
            drawBoard.resultBitmap.recycle();
        }
        // The cache is walked by position: keyAt(i) gives the i-th key, which then looks up its
        // bitmap.
        for (int i = 0; i < drawBoard.mosaicCache.size(); i++) {
            drawBoard.mosaicCache.get(drawBoard.mosaicCache.keyAt(i)).recycle();
        }
        drawBoard.mosaicCache.clear();
        drawBoard.recycleBitmaps();
        drawBoard.paths.clear();
    }

    // 控制当前颜色背景样式
    private int  checkedToolId;
    /**
     * Subdirectory appended by getSaveDir and by the save path in the OK handler.
     */
    static String       drawBoardDir = "/drawboard";
    ///////////////////////////////image editor/////////////////////////////////
    static int[] emojiResIds = new int[] { R.drawable.palatte_emoji_1, R.drawable.palatte_emoji_2, R.drawable.palatte_emoji_3,
            R.drawable.palatte_emoji_4, R.drawable.palatte_emoji_5, R.drawable.palatte_emoji_6, R.drawable.palatte_emoji_7,
            R.drawable.palatte_emoji_8, R.drawable.palatte_emoji_9, R.drawable.palatte_emoji_10 };

    /**
     * A tap on the tool that is already selected does nothing. Mosaic switches the eraser off and
     * toggles mosaic mode; each colour is set on both board and overlay, and white also calls
     * drawSurface(false). Afterwards only the tapped view shows the selected background.
     */
    View.OnClickListener toolClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (checkedToolId == v.getId())
                return;
            int colorId = 0;
            switch (v.getId()) {
                case R.id.iv_mossic:
                    if (drawBoard.isEraser) {
                        drawBoard.setEraserMode(false);
                    }
                    drawBoard.setMossicMode(!drawBoard.isMosaic);
                    break;
                case R.id.iv_red:
                    colorId = R.color.pal_red;
                    break;
                case R.id.iv_blue:
                    colorId = R.color.pal_blue;
                    break;
                case R.id.iv_green:
                    colorId = R.color.pal_green;
                    break;
                case R.id.iv_black:
                    colorId = R.color.pal_black;
                    break;
                case R.id.iv_white:
                    colorId = R.color.pal_white;
                    drawBoard.drawSurface(false);
                    break;
            }
            // colorId stays 0 for mosaic, so the current colour is kept.
            if (colorId != 0) {
                int color = getResources().getColor(colorId);
                drawBoard.setColor(color);
                drawShape.currColor = color;
            }

            checkedToolId = v.getId();
            int currId = checkedToolId;
            // 设置按钮选中效果
            for (int i = 0; i < paletteViews.length; i++) {
                if (paletteViews[i].getId() == currId) {
                    paletteViews[i].setBackgroundResource(R.drawable.ic_palatte_selected);
                } else {
                    paletteViews[i].setBackgroundResource(0);
                }
            }

        }
    };

    /**
     * Only a check runs the handler; the unchecks it causes in the other boxes return at once. The
     * checked box is disabled so a tap cannot uncheck it, and every other box is enabled and
     * unchecked.
     */
    CompoundButton.OnCheckedChangeListener modeCheckListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (!isChecked)
                return;
            for (CheckBox checkBox : modeChecks) {
                if (checkBox.getId() == buttonView.getId()) {
                    checkBox.setEnabled(false);
                } else {
                    checkBox.setEnabled(true);
                    checkBox.setChecked(false);
                }
            }
            switch (buttonView.getId()) {
                // Pen mode closes the crop frame, commits any open text input, and commits any
                // open box through resetMode; the mosaic bar and undo button are shown only in
                // this mode.
                case R.id.chb_pen: // 画笔模式
                    clipView.setVisibility(View.GONE);
                    //输入框自动消失
                    if (inputBackground.getVisibility() == View.VISIBLE) {
                        KeyboardUtil.hideSoftInput(inputEdit);
                        drawText = inputEdit.getText().toString();
                        if (TextUtils.isEmpty(drawText)) {
                            drawText = getString(R.string.photoedit_txt_taptoedit);
                        }
                        drawShape.updateTextView(drawText);
                        drawShape.setFunctionVisible(true);
                        inputEdit.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                inputBackground.setVisibility(View.GONE);
                                colorBox.setVisibility(View.VISIBLE);
                                mainFunctions.setVisibility(View.VISIBLE);

                            }
                        }, 100);
                    }
                    resetMode();
                    emojiList.setVisibility(View.GONE);
                    colorBox.setVisibility(View.VISIBLE);
                    mossicBar.setVisibility(View.VISIBLE);
                    backView.setVisibility(View.VISIBLE);
                    // The button goes back to the confirm label, replacing the cut label set by
                    // crop mode.
                    okButton.setText(R.string.common_btn_ok);
                    break;
                case R.id.chb_rect:
                    clipView.setVisibility(View.GONE);
                    //输入框自动消失
                    if (inputBackground.getVisibility() == View.VISIBLE) {
                        KeyboardUtil.hideSoftInput(inputEdit);
                        drawText = inputEdit.getText().toString();
                        if (TextUtils.isEmpty(drawText)) {
                            drawText = getString(R.string.photoedit_txt_taptoedit);
                        }
                        drawShape.updateTextView(drawText);
                        drawShape.setFunctionVisible(true);
                        inputEdit.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                inputBackground.setVisibility(View.GONE);
                                colorBox.setVisibility(View.VISIBLE);
                                mainFunctions.setVisibility(View.VISIBLE);

                            }
                        }, 100);
                    }
                    // Entering a shape mode from mode 0 switches the board to MODE_SELECT;
                    // switching between shape modes commits the open box first and leaves the
                    // board mode as it is.
                    if (drawMode == 0) {
                        drawMode = 1;
                        drawBoard.setMode(DrawBoardView.MODE_SELECT);
                    } else {
                        if (drawShape.isShowRectView) {
                            commitShape();
                            drawShape.removeFaceView();
                        }
                        drawMode = 1;
                    }
                    // Shapes need a colour, so a selected mosaic tool is swapped for red.
                    if (checkedToolId == R.id.iv_mossic) {
                        redView.performClick();
                    }
                    // The overlay is given the image's current origin on the board.
                    drawShape.setBoardStartPosition(drawBoard.getLeftMargin(), drawBoard.getTopMargin());
                    // 隐藏表情
                    emojiList.setVisibility(View.GONE);
                    colorBox.setVisibility(View.VISIBLE);
                    backView.setVisibility(View.GONE);
                    mossicBar.setVisibility(View.GONE);
                    okButton.setText(R.string.common_btn_ok);
                    break;
                // Text mode follows the rect steps with drawMode 4, but it leaves an open input
                // panel as it is.
                case R.id.chb_text:
                    clipView.setVisibility(View.GONE);
                    if (drawMode == 0) {
                        drawMode = 4;
                        drawBoard.setMode(DrawBoardView.MODE_SELECT);
                    } else {
                        if (drawShape.isShowRectView) {
                            commitShape();
                            drawShape.removeFaceView();
                        }
                        drawMode = 4;
                    }
                    drawShape.setBoardStartPosition(drawBoard.getLeftMargin(), drawBoard.getTopMargin());
                    if (checkedToolId == R.id.iv_mossic) {
                        redView.performClick();
                    }
                    // 隐藏表情
                    emojiList.setVisibility(View.GONE);
                    colorBox.setVisibility(View.VISIBLE);
                    backView.setVisibility(View.GONE);
                    mossicBar.setVisibility(View.GONE);
                    okButton.setText(R.string.common_btn_ok);
                    break;
                // Emoji mode commits pending input and any open box the same way, then shows the
                // emoji strip in place of the palette.
                case R.id.chb_emoji:
                    clipView.setVisibility(View.GONE);
                    //输入框自动消失
                    if (inputBackground.getVisibility() == View.VISIBLE) {
                        KeyboardUtil.hideSoftInput(inputEdit);
                        drawText = inputEdit.getText().toString();
                        if (TextUtils.isEmpty(drawText)) {
                            drawText = getString(R.string.photoedit_txt_taptoedit);
                        }
                        drawShape.updateTextView(drawText);
                        drawShape.setFunctionVisible(true);
                        inputEdit.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                inputBackground.setVisibility(View.GONE);
                                colorBox.setVisibility(View.VISIBLE);
                                mainFunctions.setVisibility(View.VISIBLE);

                            }
                        }, 100);
                    }
                    if (drawMode == 0) {
                        drawMode = 3;
                        drawBoard.setMode(DrawBoardView.MODE_SELECT);
                    } else {
                        if (drawShape.isShowRectView) {
                            commitShape();
                            drawShape.removeFaceView();
                        }
                        drawMode = 3;
                    }
                    // 显示表情
                    colorBox.setVisibility(View.GONE);
                    emojiList.setVisibility(View.VISIBLE);
                    drawShape.setBoardStartPosition(drawBoard.getLeftMargin(), drawBoard.getTopMargin());
                    okButton.setText(R.string.common_btn_ok);
                    break;
                // Crop mode sets drawMode 5, hides the palette and the emoji strip, limits the
                // crop frame to the image, and starts the frame 10% inside each edge.
                case R.id.chb_clip:
                    //输入框自动消失
                    if (inputBackground.getVisibility() == View.VISIBLE) {
                        KeyboardUtil.hideSoftInput(inputEdit);
                        drawText = inputEdit.getText().toString();
                        if (TextUtils.isEmpty(drawText)) {
                            drawText = getString(R.string.photoedit_txt_taptoedit);
                        }
                        drawShape.updateTextView(drawText);
                        drawShape.setFunctionVisible(true);
                        inputEdit.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                inputBackground.setVisibility(View.GONE);
                                colorBox.setVisibility(View.VISIBLE);
                                mainFunctions.setVisibility(View.VISIBLE);

                            }
                        }, 100);
                    }
                    if (drawMode == 0) {
                        drawMode = 5;
                        drawBoard.setMode(DrawBoardView.MODE_SELECT);
                    } else {
                        if (drawShape.isShowRectView) {
                            commitShape();
                            drawShape.removeFaceView();
                        }
                        drawMode = 5;
                    }
                    // 隐藏颜色盘
                    colorBox.setVisibility(View.GONE);
                    // 隐藏表情
                    emojiList.setVisibility(View.GONE);

                    clipView.setLimitRect(drawBoard.getOutRect());

                    Rect clipRect = drawBoard.getOutRect();
                    int w = clipRect.width();
                    int h = clipRect.height();
                    // 0.1为裁剪的marin
                    float margin = 0.1f;
                    // For an image rect (0, 130, 1080, 1570), w 1080 and h 1440 give a starting
                    // frame of (108, 274, 972, 1426).
                    clipRect.left = (int) (clipRect.left + w * margin);
                    clipRect.top = (int) (clipRect.top + h * margin);
                    clipRect.right = (int) (clipRect.right - w * margin);
                    clipRect.bottom = (int) (clipRect.bottom - h * margin);
                    clipView.setClipRect(clipRect);
                    // The OK button now shows the cut label, and a click on it applies the crop
                    // while clipView is visible.
                    okButton.setText(R.string.photoedit_txt_cut);
                    // 显示ClipView
                    clipView.post(new Runnable() {

                        @Override
                        public void run() {
                            // The frame is made visible in a posted runnable, after its limit and
                            // starting rect have been set.
                            clipView.setVisibility(View.VISIBLE);
                        }
                    });
                    break;
            }
        }
    };

    /**
     * Save directory under the SD card path returned by DeviceUtil, ending with drawBoardDir.
     */
    public static String getSaveDir() {
        return DeviceUtil.getSdCardPath() + "/PelvoBex" + drawBoardDir;
    }

    /**
     * These static accessors give other classes the given activity's views, board, overlay,
     * adapter and image path.
     */
    public static View getBackView(PhotoEditActivity owner) {
        return owner.backView;
    }

    public static StrokeClipView getClipView(PhotoEditActivity owner) {
        return owner.clipView;
    }

    public static View getColorBox(PhotoEditActivity owner) {
        return owner.colorBox;
    }

    public static DrawBoardView getDrawBoard(PhotoEditActivity owner) {
        return owner.drawBoard;
    }

    public static DrawShape getDrawShape(PhotoEditActivity owner) {
        return owner.drawShape;
    }

    public static EmojiAdapter getEmojiAdapter(PhotoEditActivity owner) {
        return owner.emojiAdapter;
    }

    public static LinearLayout getMainFunctions(PhotoEditActivity owner) {
        return owner.mainFunctions;
    }

    public static String getPath(PhotoEditActivity owner) {
        return owner.path;
    }
}
