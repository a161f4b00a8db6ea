/*
 * Shows one card's background and large images, with URLs taken from the intent extras, and
 * animates both in once they are ready. When both images are already in the image loader's disk
 * cache, they are displayed and animated at once. Otherwise a progress bar shows, and each load
 * reports to a listener that sets bgLoaded or bigLoaded, playing the animation once both are set.
 * Tapping the main view closes the screen. The go button starts a head image update whose outcome
 * MyCardDetailsActivity$1 handles.
 */
package com.syvitia.android.fenbevo.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.syvitia.android.fenbevo.ui.setting.presenter.GameCardPresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;

public class MyCardDetailsActivity extends BaseActivity{

    private View mainView;

    private ImageView defaultImageView;
    private ImageView bgImageView;
    private ImageView bigImageView;
    private ProgressBar progressBar;

    private View goButton;
    private DisplayImageOptions displayOptions;

    @Override
    protected final ActivityPresenter createPresenter() {
        return new GameCardPresenter(new MyCardDetailsActivity$1(this));
    }

    /**
     * Set by the loading listener; the entry animation plays once both are true.
     */
    private boolean bgLoaded;
    private boolean bigLoaded;

    /**
     * Package-private so that the go button listener can read it and use it for every head image
     * field.
     */
    String cardImageUrl;
    private String bgImageUrl;
    private String bigImageUrl;

    /**
     * Built once on first use and shared by every displayImage call, with my_card_def passed to
     * ImageOptions.create.
     */
    private DisplayImageOptions getDisplayOptions() {
        if (displayOptions == null) {
            displayOptions = ImageOptions.create(true, R.drawable.my_card_def);
        }
        return displayOptions;
    }

    /**
     * The extras card_img, card_bg_img and card_big_img carry the three URLs that onCreate reads
     * back.
     */
    public static void start(Activity activity,String cardImage,String cardBgImage,String cardBigImage){
        Intent intent = new Intent(activity, MyCardDetailsActivity.class);
        intent.putExtra("card_bg_img", cardBgImage);
        intent.putExtra("card_big_img", cardBigImage);
        intent.putExtra("card_img", cardImage);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycard_details);

        mainView = findViewById(R.id.ll_main);
        mainView.setOnClickListener(new MyCardDetailsActivity$2(this));

        defaultImageView = (ImageView) findViewById(R.id.iv_def);
        bgImageView = (ImageView) findViewById(R.id.iv_cardbgimg);
        bigImageView = (ImageView) findViewById(R.id.iv_cardbigimg);
        progressBar = (ProgressBar) findViewById(R.id.pb_wait);

        goButton = findViewById(R.id.btn_go);
        goButton.setOnClickListener(new MyCardDetailsActivity$3(this));

        bgImageUrl = getIntent().getStringExtra("card_bg_img");
        bigImageUrl = getIntent().getStringExtra("card_big_img");
        cardImageUrl = getIntent().getStringExtra("card_img");

        // The disk cache lookups choose the path: when both files exist, there is no progress bar
        // and the animation starts at once.
        File bgFile = ImageLoader.getInstance().getDiskCache().get(bgImageUrl);
        File bigFile = ImageLoader.getInstance().getDiskCache().get(bigImageUrl);

        if (bgFile!=null && bgFile.exists() && bigFile!=null && bigFile.exists()) {
            ImageLoader.getInstance().displayImage(bgImageUrl,bgImageView, getDisplayOptions());
            ImageLoader.getInstance().displayImage(bigImageUrl,bigImageView, getDisplayOptions());
            playEntryAnimation();
        } else {
            progressBar.setVisibility(View.VISIBLE);
            // Each image gets its own listener, but both write the same activity fields, so
            // whichever load ends second triggers the animation.
            ImageLoader.getInstance().displayImage(bgImageUrl,bgImageView, getDisplayOptions(), createImageLoadingListener());
            ImageLoader.getInstance().displayImage(bigImageUrl,bigImageView, getDisplayOptions(), createImageLoadingListener());
        }
    }

    /**
     * Hides the progress bar and the default image view, then starts the left-in animation on the
     * background image and the right-in animation on the large image.
     */
    private void playEntryAnimation() {
        progressBar.setVisibility(View.GONE);
        defaultImageView.setVisibility(View.INVISIBLE);
        Animation leftAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_mycard_left_in);
        bgImageView.startAnimation(leftAnimation);
        Animation rightAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_mycard_right_in);
        bigImageView.startAnimation(rightAnimation);
    }

    private SimpleImageLoadingListener createImageLoadingListener() {
        return new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // A null bitmap, which onLoadingFailed also passes, leaves the default card
                // drawable as the background.
                if (loadedImage != null) {
                    view.setBackgroundDrawable(null);
                } else {
                    view.setBackgroundResource(R.drawable.my_card_def);
                }
                // The URI is matched against the stored URLs to pick the flag to set. A URI
                // matching neither changes no flag.
                if (imageUri.equals(bgImageUrl)) {
                    bgLoaded = true;
                } else if (imageUri.equals(bigImageUrl)) {
                    bigLoaded = true;
                }
                if (bgLoaded && bigLoaded) {
                    playEntryAnimation();
                }
            }

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                // An empty URI skips the cache lookup and is treated as not cached.
                File bgFile = null;
                if (!TextUtils.isEmpty(imageUri)) {
                    bgFile = ImageLoader.getInstance().getDiskCache().get(imageUri);
                }
                // When the image is not on disk yet, the view is cleared so that only the default
                // background shows during the download.
                if (bgFile == null || !bgFile.exists()) {
                    ((ImageView)view).setImageDrawable(null);
                }
                // The default background is set in every case; onLoadingComplete removes it once a
                // bitmap arrives.
                view.setBackgroundResource(R.drawable.my_card_def);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // A failure counts as done with no bitmap, so the default background stays.
                onLoadingComplete(imageUri, view, null);
            }
        };
    }
}
