/*
 * Pages full screen through the media items held in the MediaPicker singleton, starting at a given
 * index. launch passes that index and whether to hide the delete button. onCreate reads both from
 * the saved state or the intent, then initViews binds the pager and adapter to the picker.
 * updatePageInfo keeps the "n/total" title and the pager position in line with currentIndex. The
 * adapter reads the count and the items live from the picker each time, so a deletion shows once
 * the adapter is reset. Leaving by the title-bar back button or the back key sets RESULT_OK only
 * after a delete.
 */
package com.syvitia.android.fenbevo.ui.photo;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syvitia.android.fenbevo.ui.photo.widget.FingerPanGroup;
import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.ImageShow;
import com.syvitia.imageshow.progress.CircularProgressBar;
import com.pelvobex.appres.base.BaseActivity;
import com.pelvobex.appres.base.titlebar.TitleBarView;

import app.chat.photo.SelectedCardPanListener;
import app.chat.room.LogHelper;
import app.util.Logger;
import com.syvitia.app.framework.lm.ui.media.MediaItem;
import com.syvitia.app.framework.lm.ui.media.MediaPicker;
import com.syvitia.app.framework.util.ViewUtil;

import java.util.HashMap;
import java.util.Map;

import uk.co.senab.photoview.HackyViewPager;
import uk.co.senab.photoview.PhotoView;

/**
 * 图片选择预览界面
 */
public class SelectedPhotoCardActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * Pages through the items of the shared MediaPicker. Deleting removes the item from that
     * shared picker itself, and RESULT_OK tells the caller the selection changed.
     */
    public static final String TAG = "SelectedPhotoCardActivity";
    public View rootView;
    public HackyViewPager viewPager;
    public CardPhotoPagerAdapter pagerAdapter;
    /**
     * Zero-based index into the picker. The title shows it plus one.
     */
    public int currentIndex;
    public MediaPicker photoManager;
    /**
     * Set as soon as delete is tapped, even if the removal then throws, and it decides whether
     * leaving the screen reports RESULT_OK.
     */
    public boolean photoDeleted = false;
    public boolean hideDelete = false;

    public Map<String, String> extraParams = new HashMap<>();

    public static MediaPicker getPhotoManager(SelectedPhotoCardActivity activity) {
        return activity.photoManager;
    }

    public static View getRootView(SelectedPhotoCardActivity activity) {
        return activity.rootView;
    }

    public final void refreshPage() {
        updatePageInfo();
    }

    public final void updatePageInfo() {
        // An index outside the picker's range, including any index when the picker is empty,
        // leaves the title and the page unchanged. For example, index 2 with 5 items shows "3/5".
        if (currentIndex >= 0 && currentIndex < photoManager.getCount()) {
            setTitle(String.format("%s/%s", currentIndex + 1, photoManager.getCount()));
            viewPager.setCurrentItem(currentIndex);
        }
    }

    /**
     * resCode is used as the request code for the result.
     */
    public static void launch(Activity context, int posInPhotoManager, int resCode, boolean hideDelete) {
        Intent intent = new Intent();
        intent.putExtra("extra_photo_index", posInPhotoManager);
        intent.putExtra("extra_is_hide_del", hideDelete);
        intent.setClass(context, SelectedPhotoCardActivity.class);
        context.startActivityForResult(intent, resCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_card);
        // Saved state takes precedence on recreation, so the page the user moved to is kept
        // instead of the index from the launch.
        if (null == savedInstanceState) {
            currentIndex = getIntent().getIntExtra("extra_photo_index", 0);
            hideDelete = getIntent().getBooleanExtra("extra_is_hide_del", false);
        } else {
            currentIndex = savedInstanceState.getInt("extra_photo_index", 0);
            hideDelete = savedInstanceState.getBoolean("extra_is_hide_del");
        }

        // initViews must come first, because updatePageInfo reads photoManager and viewPager,
        // which are only assigned there.
        initViews();
        refreshPage();
    }

    public final void initViews() {
        rootView = findViewById(R.id.root_view);
        viewPager = (HackyViewPager) findViewById(R.id.moment_photo_pager);
        pagerAdapter = new CardPhotoPagerAdapter();
        // This is the same shared instance the caller filled, so any removal here is visible to
        // the caller once this screen finishes.
        photoManager = MediaPicker.getInstance();

        setBackClickListener(this);
        getTitleBar().setTitleRightPadding(R.drawable.svg_titlebar_return, R.color.white);
        getTitleBar().setTitleResColor(getResources().getColor(R.color.white));
        setTitleRightImage(R.drawable.ic_msg_center_delete);
        setTitleRightImageBtnClickListener(this);

        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);

        // With the right layout hidden, the delete branch in onClick cannot be reached.
        if (hideDelete) {
            getTitleBar().hideTitleRightLayout();
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == TitleBarView.rlTitleBarBackId) {
            if (photoDeleted) {
                setResult(RESULT_OK, new Intent());
            }
            finish();

        } else if (TitleBarView.titleBarRightImageId == v.getId()) {
            photoDeleted = true;
            try {
                // After removal the index is clamped. With 3 items on index 2, deleting leaves 2
                // items, index 2 is at least 2, so it becomes 1 and the title reads "2/2".
                photoManager.remove(currentIndex);
                if (photoManager.getCount() > 0) {
                    if (currentIndex < 0) {
                        currentIndex = 0;
                    } else if (currentIndex >= photoManager.getCount()) {
                        currentIndex = photoManager.getCount() - 1;
                    }
                    // The default PagerAdapter.getItemPosition keeps pages that already exist, so
                    // the views are cleared and the adapter set again to rebuild the pages from
                    // the shortened list.
                    viewPager.removeAllViews();
                    viewPager.setAdapter(pagerAdapter);
                    pagerAdapter.notifyDataSetChanged();
                    updatePageInfo();
                } else {
                    // Deleting the last item closes the screen with RESULT_OK, since nothing is
                    // left to show.
                    setResult(RESULT_OK, new Intent());
                    finish();
                }
            } catch (Exception e) {
                // Failures are only logged. photoDeleted is already true, so leaving still reports
                // RESULT_OK.
                Logger.error(TAG, LogHelper.getStackTraceString(e));
            }
        }
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(final int pos) {
        // Keeps currentIndex in line with swipes. updatePageInfo then only sets the pager to the
        // page it is already on and refreshes the title.
        currentIndex = pos;
        updatePageInfo();
    }

    @Override
    public void onPageScrollStateChanged(final int state) {

    }

    public class CardPhotoPagerAdapter extends PagerAdapter {
        public final SelectedPhotoCardActivity activity = SelectedPhotoCardActivity.this;
        public LayoutInflater inflater = getLayoutInflater();

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // The count is read live from the picker, so it reflects removals as soon as they
            // happen.
            return SelectedPhotoCardActivity.getPhotoManager(SelectedPhotoCardActivity.this).getCount();
        }

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            View imageLayout = inflater.inflate(R.layout.item_photo_page, container, false);
            PhotoView imageView = (PhotoView) imageLayout.findViewById(R.id.iv_photo);
            final CircularProgressBar loadingProgress = (CircularProgressBar) imageLayout.findViewById(R.id.loading_progress);

            ViewUtil.setHardwareLayer(imageView, false);

            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // An out-of-range position still returns a page, but with no image loaded.
            if (position >= 0 && position < getCount()) {
                final MediaItem item = SelectedPhotoCardActivity.getPhotoManager(SelectedPhotoCardActivity.this).getItem(position);
                String filePath1 = "file://" + item.path;
                if (item.path.startsWith("http://") || item.path.startsWith("https://")) {
                    ImageShow.getInstance().displayImageWithProgress(SelectedPhotoCardActivity.this, item.path, imageView, "", loadingProgress);
                } else {
                    ImageShow.getInstance().displayImageWithProgress(SelectedPhotoCardActivity.this, filePath1, imageView, "", loadingProgress);
                }
            }
            FingerPanGroup fingerPanGroup = (FingerPanGroup) imageLayout.findViewById(R.id.finger_pan);
            fingerPanGroup.setOnAlphaChangeListener(new SelectedCardPanListener(this));
            // The page object returned is the inflated layout itself, which isViewFromObject
            // matches by equality.
            container.addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The repeat-count check makes a held back key act only once, with the same result rule as
        // the title-bar back button.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (photoDeleted) {
                setResult(RESULT_OK, new Intent());
            }
            finish();
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set again on every resume, so the black status bar comes back after returning from
        // another screen.
        setStatusBarColor(R.color.black);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // The same keys as the launch extras, so onCreate reads either source by the same names.
        outState.putInt("extra_photo_index", currentIndex);
        outState.putBoolean("extra_is_hide_del", hideDelete);
    }
}
