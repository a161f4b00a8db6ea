/*
 * Opens SelectPhotoActivity for a result after storing picker settings in the MediaPicker
 * singleton and a new SelectPhotoBuilder. The two short overloads fix some values and delegate to
 * the full one. The Intent carries no extras, so the settings must be stored before the activity
 * starts, which is why the start call comes last.
 */
package app.chat.photo;

import android.app.Activity;
import android.content.Intent;

import com.syvitia.android.fenbevo.ui.photo.SelectPhotoActivity;
import com.syvitia.android.fenbevo.ui.photo.model.SelectPhotoBuilder;
import com.syvitia.android.pelvobex.R;

import app.media.picker.MediaPicker;

public class SelectPhotoLauncher {

    public static void startSelect(Activity activity, int requestCode, boolean isOriginal, int gifSizeMode, boolean allowLargeGif, int maxCount, boolean isShowCamera, boolean isShowQualitytype, int qualityType, boolean preCacheToMemory, boolean isCanSelectMulti, boolean isAutoClearData) {
        // Photo picking: album type 2, tab 0, isFresh true, with no record button, empty video
        // client id and no video limits.
        startSelect(activity, requestCode, isOriginal, 2, 0, gifSizeMode, allowLargeGif, maxCount, isShowCamera, isShowQualitytype, qualityType, true, preCacheToMemory, isCanSelectMulti, isAutoClearData, false, "", false, 0L, false);
    }

    public static void startSelect(Activity activity, int requestCode, int gifSizeMode, String videoClientId, boolean isSaveVideoFile, long maxSize, boolean isAstrict, boolean isShowRecord) {
        // Video picking: album type 3, tab 1, original and isFresh true, with no count limit,
        // camera, quality choice, caching, multi-select or auto clear.
        startSelect(activity, requestCode, true, 3, 1, gifSizeMode, false, 0, false, false, 0, true, false, false, false, isShowRecord, videoClientId, isSaveVideoFile, maxSize, isAstrict);
    }

    public static void startSelect(Activity activity, int requestCode, boolean isOriginal, int albumType, int defTab, int gifSizeMode, boolean allowLargeGif, int maxCount, boolean isShowCamera, boolean isShowQualitytype, int qualityType, boolean isFresh, boolean preCacheToMemory, boolean isCanSelectMulti, boolean isAutoClearData, boolean isShowRecord, String videoClientId, boolean isSaveVideoFile, long maxSize, boolean isAstrict) {
        // isOriginal is the value passed to setCheckPermission.
        MediaPicker.getInstance().setCheckPermission(isOriginal);
        MediaPicker.getInstance().setMaxCount(maxCount);
        MediaPicker.getInstance().setAllowLargeGif(allowLargeGif);
        MediaPicker.getInstance().setQualityType(qualityType);
        MediaPicker.getInstance().setGifSizeMode(gifSizeMode);
        // pendingPath starts as the localized all-images label.
        MediaPicker.getInstance().pendingPath = activity.getString(R.string.dynamic_all_images);
        // The builder is filled here but not passed in the Intent.
        SelectPhotoBuilder builder = SelectPhotoBuilder.createNewInstance();
        builder.albumType = albumType;
        builder.defTab = defTab;
        builder.isShowCamera = isShowCamera;
        builder.isShowQualitytype = isShowQualitytype;
        builder.isFresh = isFresh;
        builder.mPreCacheToMemory = preCacheToMemory;
        builder.isCanSelectMulti = isCanSelectMulti;
        builder.isAutoClearData = isAutoClearData;
        builder.isShowRecord = isShowRecord;
        builder.videoClientId = videoClientId;
        builder.isSaveVideoFile = isSaveVideoFile;
        builder.maxVideoSize = maxSize;
        builder.isAstrictVideoFormat = isAstrict;

        activity.startActivityForResult(new Intent(activity, SelectPhotoActivity.class), requestCode);
    }

}
