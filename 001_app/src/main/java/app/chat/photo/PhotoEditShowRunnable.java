/*
 * Makes the editor's clip view visible when run. Clip mode posts it to that view after setting the
 * clip rectangles.
 */
package app.chat.photo;

import android.view.View;

import com.syvitia.android.fenbevo.ui.photo.PhotoEditActivity;

public class PhotoEditShowRunnable implements Runnable {


    public final PhotoEditModeListener modeListener;

    public PhotoEditShowRunnable(PhotoEditModeListener modeListener){

        this.modeListener = modeListener;
    }

    @Override
    public void run() {
        PhotoEditActivity.getClipView(modeListener.activity).setVisibility(View.VISIBLE);
    }
}
