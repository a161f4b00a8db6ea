/*
 * Shows one GIF full screen from an image URI and a thumbnail URI, and the launch arguments choose
 * how it is sized. start packs the URI, the thumbnail and a minimum width and height into intent
 * extras. onCreate binds the views, then readArguments fills the four fields from the saved state
 * or from those extras. The size then picks either a fixed, centered display or a fit-to-screen
 * display with a progress bar. onSaveInstanceState writes the same four keys back, so a recreated
 * screen reads them the same way.
 */
package com.syvitia.android.fenbevo.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.widget.ImageView;

import com.syvitia.android.fenbevo.ui.widget.GIFImageLoadView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.ImageShow;
import com.syvitia.imageshow.progress.CircularProgressBar;
import com.pelvobex.appres.base.BaseSkinActivity;

import com.syvitia.app.framework.util.image.ImageOptions;

public class GifImageBrowserActivity extends BaseSkinActivity {

    public GIFImageLoadView gifView;
    public CircularProgressBar progressBar;

    public String imageUri;
    public String thumbUri;

    public int minWidth;
    public int minHeight;

    public static void start(final Context context, final String imageUri, final String thrumbUrl, final int width, final int height) {
        // A null context returns without starting anything and without any signal to the caller.
        if (context == null) {
            return;
        }
        try {
            Intent intent = new Intent(context, GifImageBrowserActivity.class);
            intent.putExtra("image_uri", imageUri);
            intent.putExtra("image_thrumburi", thrumbUrl);
            intent.putExtra("min_width", width);
            intent.putExtra("min_height", height);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefers the saved state and falls back to the launch extras when there is none or it holds
     * no image URI key. Keys must match those written by launch and onSaveInstanceState.
     */
    public final void readArguments(Bundle savedInstanceState) {
        if (null == savedInstanceState || !savedInstanceState.containsKey("image_uri")) {
            savedInstanceState = getIntent().getExtras();
        }
        // Bundle.getInt returns 0 for a missing key, so launching without sizes sends onCreate
        // down the fit-to-screen branch.
        minHeight = savedInstanceState.getInt("min_height");
        minWidth = savedInstanceState.getInt("min_width");
        imageUri = savedInstanceState.getString("image_uri");
        thumbUri = savedInstanceState.getString("image_thrumburi");
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif_image_browser);
        getTitleBar().setBackClickFinish(this);

        gifView = (GIFImageLoadView) findViewById(R.id.iv_gif);
        progressBar = (CircularProgressBar) findViewById(R.id.loading_progress);

        // This must run before the size check below, because the fields it fills are still empty
        // until then.
        readArguments(savedInstanceState);

        // Both sizes must be positive for the fixed branch. For example, width 200 with height 0
        // still falls through to the fit-to-screen display.
        if (minWidth > 0 && minHeight > 0) {
            gifView.setMinimumWidth(minWidth);
            gifView.setMinimumHeight(minHeight);
            // With a minimum size set, CENTER keeps the GIF at its own scale, centered inside a
            // view at least that large.
            gifView.setScaleType(ImageView.ScaleType.CENTER);
            gifView.displayGif(imageUri,
                    thumbUri,
                    ImageShow.ImageScaleType.SCALETYPE_CENTERINSIDE,
                    ImageOptions.getDefaultOptions(gifView.getContext()));
        } else {
            gifView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Only this branch passes the progress bar, so loading progress is shown only when no
            // minimum size was given.
            gifView.displayGifWithProgress(imageUri, thumbUri,
                    null,
                    progressBar,
                    ImageShow.ImageScaleType.SCALETYPE_FITCENTER,
                    ImageOptions.getDefaultOptions(gifView.getContext()),
                    true);
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState, final PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putString("image_uri", imageUri);
        outState.putString("image_thrumburi", thumbUri);
        outState.putInt("min_width", minWidth);
        outState.putInt("min_height", minHeight);
    }
}
