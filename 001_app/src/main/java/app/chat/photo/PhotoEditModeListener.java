/*
 * Switches the photo editor between its pen, rectangle, clip, text and emoji modes when one of the
 * mode check boxes becomes checked. The checked box is first made the only active one. The
 * matching case then shows or hides the clip view, colour box, emoji list, mosaic layout and back
 * view, sets the OK button text and changes the editor's shape type. Every mode except the pen
 * commits and removes a rectangle view still on screen before its shape type changes.
 */
package app.chat.photo;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.syvitia.android.fenbevo.ui.photo.PhotoEditActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.photo.DrawBoardView;

public class PhotoEditModeListener implements CompoundButton.OnCheckedChangeListener {

    public final PhotoEditActivity activity;


    public PhotoEditModeListener(PhotoEditActivity activity){
        this.activity = activity;
    }

    /**
     * Disables the checked box so a second tap can't uncheck it, and enables and unchecks every
     * other pen box. Boxes are matched by view id.
     */
    public final void selectExclusively(CompoundButton buttonView) {
        for (CheckBox checkBox : PhotoEditActivity.getPenCheckBoxes(activity)) {
            if (checkBox.getId() == buttonView.getId()) {
                checkBox.setEnabled(false);
            } else {
                checkBox.setEnabled(true);
                checkBox.setChecked(false);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecked events return here. If the setChecked(false) calls in selectExclusively reach
        // this listener, they start no second mode change.
        if (!isChecked) {
            return;
        }
        selectExclusively(buttonView);
        switch (buttonView.getId()) {
            case R.id.chb_pen:  //画笔
                PhotoEditActivity.getClipView(activity).setVisibility(View.GONE);
                // Pen mode ends text entry and cancels the current edit rather than touching the
                // shape type. It is the only mode that sets the mosaic layout and back view
                // visible.
                PhotoEditActivity.finishTextOf(activity);

                PhotoEditActivity.cancelEditOf(activity);
                PhotoEditActivity.getEmojiRecycler(activity).setVisibility(View.GONE);
                PhotoEditActivity.getColorBox(activity).setVisibility(View.VISIBLE);
                PhotoEditActivity.getMossicLayout(activity).setVisibility(View.VISIBLE);
                PhotoEditActivity.getBackView(activity).setVisibility(View.VISIBLE);
                PhotoEditActivity.getBtnOk(activity).setText(R.string.common_btn_ok);
                break;
            case R.id.chb_rect:   //矩形
                PhotoEditActivity.getClipView(activity).setVisibility(View.GONE);
                PhotoEditActivity.finishTextOf(activity);

                // From shape type 0, the type is set and the board switches to select mode. From
                // any other type, a rectangle view still shown is committed and removed first, and
                // the board mode is left unchanged. The clip, text and emoji cases repeat this
                // pattern with 5, 4 and 3.
                if (PhotoEditActivity.getShapeType(activity) == 0) {
                    PhotoEditActivity.setShapeType(activity,1);
                    PhotoEditActivity.getDrawBoard(activity).setMode(DrawBoardView.MODE_SELECT);
                } else {
                    if (PhotoEditActivity.getDrawShape(activity).isShowRectView) {
                        PhotoEditActivity.commitShapeOf(activity);
                        PhotoEditActivity.getDrawShape(activity).removeFaceView();
                    }
                    PhotoEditActivity.setShapeType(activity,1);
                }
                // If the mosaic icon is selected, a simulated tap on the red icon moves the
                // selection off it.
                if (PhotoEditActivity.getSelectedId(activity) == R.id.iv_mossic) {
                    PhotoEditActivity.getIvRed(activity).performClick();
                }
                // Gives the shape helper the board's left and top margins as its starting
                // position.
                PhotoEditActivity.getDrawShape(activity).setBoardStartPosition(PhotoEditActivity.getDrawBoard(activity).getLeftMargin(), PhotoEditActivity.getDrawBoard(activity).getTopMargin());
                PhotoEditActivity.getEmojiRecycler(activity).setVisibility(View.GONE);
                PhotoEditActivity.getColorBox(activity).setVisibility(View.VISIBLE);
                PhotoEditActivity.getMossicLayout(activity).setVisibility(View.GONE);
                PhotoEditActivity.getBackView(activity).setVisibility(View.GONE);
                PhotoEditActivity.getBtnOk(activity).setText(R.string.common_btn_ok);
                break;
            case R.id.chb_clip:     //裁剪
                // Clip mode leaves the clip view's visibility to the runnable posted below and
                // doesn't touch the mosaic layout or back view.
                PhotoEditActivity.finishTextOf(activity);

                if (PhotoEditActivity.getShapeType(activity) == 0) {
                    PhotoEditActivity.setShapeType(activity,5);
                    PhotoEditActivity.getDrawBoard(activity).setMode(DrawBoardView.MODE_SELECT);
                } else {
                    if (PhotoEditActivity.getDrawShape(activity).isShowRectView) {
                        PhotoEditActivity.commitShapeOf(activity);
                        PhotoEditActivity.getDrawShape(activity).removeFaceView();
                    }
                    PhotoEditActivity.setShapeType(activity,5);
                }
                PhotoEditActivity.getColorBox(activity).setVisibility(View.GONE);
                PhotoEditActivity.getEmojiRecycler(activity).setVisibility(View.GONE);

                PhotoEditActivity.getClipView(activity).setLimitRect(PhotoEditActivity.getDrawBoard(activity).getOutRect());
                // The clip rectangle starts from the board's getZoomedRect(0.1f, 0.1f) and is
                // limited to the board's outer rect set just above.
                PhotoEditActivity.getClipView(activity).setClipRect(PhotoEditActivity.getDrawBoard(activity).getZoomedRect(0.1f, 0.1f));
                // Only this mode sets the cut text on the OK button; every other case sets the
                // common OK text.
                PhotoEditActivity.getBtnOk(activity).setText(R.string.photoedit_txt_cut);

                // Posting delays showing the clip view until the view's queue runs, after the
                // limit and clip rects above are set.
                PhotoEditActivity.getClipView(activity).post(new PhotoEditShowRunnable(this));
                break;
            case R.id.chb_text:    //文本添加
                PhotoEditActivity.getClipView(activity).setVisibility(View.GONE);
                // Text mode is the only mode that doesn't call finishTextOf, so text being entered
                // is not finished by this switch.
                if (PhotoEditActivity.getShapeType(activity) == 0) {
                    PhotoEditActivity.setShapeType(activity,4);
                    PhotoEditActivity.getDrawBoard(activity).setMode(DrawBoardView.MODE_SELECT);
                } else {
                    if (PhotoEditActivity.getDrawShape(activity).isShowRectView) {
                        PhotoEditActivity.commitShapeOf(activity);
                        PhotoEditActivity.getDrawShape(activity).removeFaceView();
                    }
                    PhotoEditActivity.setShapeType(activity,4);
                }
                PhotoEditActivity.getDrawShape(activity).setBoardStartPosition(PhotoEditActivity.getDrawBoard(activity).getLeftMargin(),
                        PhotoEditActivity.getDrawBoard(activity).getTopMargin());
                if (PhotoEditActivity.getSelectedId(activity) == R.id.iv_mossic) {
                    PhotoEditActivity.getIvRed(activity).performClick();
                }
                PhotoEditActivity.getEmojiRecycler(activity).setVisibility(View.GONE);
                PhotoEditActivity.getColorBox(activity).setVisibility(View.VISIBLE);
                PhotoEditActivity.getMossicLayout(activity).setVisibility(View.GONE);
                PhotoEditActivity.getBackView(activity).setVisibility(View.GONE);
                PhotoEditActivity.getBtnOk(activity).setText(R.string.common_btn_ok);
                break;
            case R.id.chb_emoji: //表情
                PhotoEditActivity.getClipView(activity).setVisibility(View.GONE);
                PhotoEditActivity.finishTextOf(activity);

                if (PhotoEditActivity.getShapeType(activity) == 0) {
                    PhotoEditActivity.setShapeType(activity,3);
                    PhotoEditActivity.getDrawBoard(activity).setMode(DrawBoardView.MODE_SELECT);
                } else {
                    if (PhotoEditActivity.getDrawShape(activity).isShowRectView) {
                        PhotoEditActivity.commitShapeOf(activity);
                        PhotoEditActivity.getDrawShape(activity).removeFaceView();
                    }
                    PhotoEditActivity.setShapeType(activity,3);
                }
                PhotoEditActivity.getColorBox(activity).setVisibility(View.GONE);
                // Emoji mode is the only mode that sets the emoji list visible.
                PhotoEditActivity.getEmojiRecycler(activity).setVisibility(View.VISIBLE);
                PhotoEditActivity.getDrawShape(activity).setBoardStartPosition(PhotoEditActivity.getDrawBoard(activity).getLeftMargin(), PhotoEditActivity.getDrawBoard(activity).getTopMargin());
                PhotoEditActivity.getBtnOk(activity).setText(R.string.common_btn_ok);
                break;
            default:break;
        }
    }
}
