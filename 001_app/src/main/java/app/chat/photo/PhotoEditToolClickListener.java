/*
 * Handles taps on the photo editor's colour and mosaic icons. A colour icon sets the pen colour on
 * the draw board and the shape helper, and the mosaic icon toggles the board's mosaic mode. The
 * tapped icon then becomes the only selected one.
 */
package app.chat.photo;

import android.view.View;
import android.widget.ImageView;

import com.syvitia.android.fenbevo.ui.photo.PhotoEditActivity;
import com.syvitia.android.pelvobex.R;

public class PhotoEditToolClickListener implements View.OnClickListener {

    public final PhotoEditActivity activity;


    public PhotoEditToolClickListener(PhotoEditActivity activity){
        this.activity = activity;

    }
    public final void selectColorView(int id) {
        for (int i = 0; i < PhotoEditActivity.getFunctionIcons(activity).length; i++) {
            ImageView iv = PhotoEditActivity.getFunctionIcons(activity)[i];
            if (iv.getId() == id) {
                iv.setSelected(true);
            } else {
                iv.setSelected(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the icon that is already selected does nothing, so a second tap on the mosaic
        // icon doesn't toggle mosaic mode back.
        if (PhotoEditActivity.getSelectedId(activity) == v.getId()) {
            //同一个点击不做响应
            return;
        }

        // colorId stays 0 for the mosaic icon and unknown ids, which skips the colour update
        // below.
        int colorId = 0;
        switch (v.getId()) {
            case R.id.iv_white:
                colorId = R.color.pal_white;
                PhotoEditActivity.getDrawBoard(activity).redrawPreview(false);
                break;
            case R.id.iv_mossic:
                PhotoEditActivity.getDrawBoard(activity).toggleMosaicMode();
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
            default:
                break;
        }

        if (colorId != 0) {
            // For example, tapping blue while red is selected resolves pal_blue and sets it on the
            // board and as the shape colour. It then stores iv_blue as the selected id and
            // highlights only that icon.
            int color = activity.getResources().getColor(colorId);
            PhotoEditActivity.getDrawBoard(activity).setColor(color);
            PhotoEditActivity.getDrawShape(activity).currColor = color;
        }

        PhotoEditActivity.setSelectedId(activity,v.getId());

        selectColorView(PhotoEditActivity.getSelectedId(activity));

    }
}
