/*
 * Builds the device's image albums from the MediaStore on a background task and passes them to the
 * stored callback. doInBackground fills the shared AlbumManager singleton only on a forced reload
 * or when no earlier load finished. That state covers thumbnail paths, per-bucket albums and an
 * all-images album; otherwise the albums already in the manager are reused. It then merges buckets
 * named Camera, moves a fixed set of album names to the front and puts the all-images album first.
 * Before onPostResult delivers the list, it sets failed when the list is null or empty.
 */
package com.syvitia.android.fenbevo.ui.photo.presenter;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import bolts.Task;

import com.syvitia.android.fenbevo.model.SelectAlbumBean;
import com.syvitia.android.fenbevo.utils.AlbumManager;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.lm.ui.media.MediaItem;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.thread.BackgroundTask;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class AlbumPresenterImpl extends PresenterDelegate implements AlbumPresenter {
    /**
     * Package-private and not final; while it is null, onPostResult drops the result.
     */
    AlbumLoadCallback callback;

    public AlbumPresenterImpl(AlbumLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final boolean isFeatureEnabled(long id) {
        return CoreModuleHolder.getInstance().getDravavikManager().hasActiveDravavik(13000300L);
    }

    @Override
    public final void enableFeature(long id) {
        CoreModuleHolder.getInstance().getDravavikManager().markDravavikRead(13000300L);
    }

    @Override
    public final void loadAlbums(final Context context, final boolean reload) {
        Task.callInBackground(new BackgroundTask() {
            // Written in doInBackground and read in onPostResult; true when no usable album list
            // was built.
            private boolean failed = false;

            @Override
            protected final void onPostResult(Object result) {
                // Null when no valid context was found; the callback then receives failed as true
                // with a null list.
                final List resultList = (List) result;
                if (callback != null) {
                    callback.onAlbumsLoaded(failed, resultList);
                }
            }

            @Override
            protected final Object doInBackground(Object o) {

                List resultList;
                AlbumManager manager = AlbumManager.getInstance();
                Context mContext = context;
                boolean forceReload = reload;

                // When getValidContext yields null, all the work is skipped and the result is a
                // null list.
                mContext = AppUtil.getValidContext(mContext);
                if (mContext != null) {
                    // The loaded state is shared across calls through the AlbumManager singleton,
                    // so a call without reload after a finished load goes straight to building the
                    // list from albumMap.
                    if (forceReload || !manager.loaded) {
                        // All cached state is cleared first, so a reload starts empty.
                        manager.albumList.clear();
                        manager.albumMap.clear();
                        manager.selectedPaths.clear();
                        manager.selectedAlbum = null;
                        final String[] columns = {MediaStore.Images.Thumbnails._ID, MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA};
                        ContentResolver cr = mContext.getContentResolver();
                        // Thumbnail table: each row maps an original image id (IMAGE_ID) to its
                        // thumbnail file path, stored in selectedPaths under a string key so the
                        // photo loop below can look it up by _id.
                        Cursor thumb = cr.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, columns, null, null, null);
                        if (thumb != null) {
                            if (thumb.moveToFirst()) {
                                int image_idColumn = thumb.getColumnIndex(MediaStore.Images.Thumbnails._ID);
                                int data_idColumn = thumb.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID);
                                int dataColumn = thumb.getColumnIndex(MediaStore.Images.Thumbnails.DATA);
                                do {
                                    int image_id = thumb.getInt(image_idColumn);
                                    int data_id = thumb.getInt(data_idColumn);
                                    final String path = thumb.getString(dataColumn);
                                    manager.selectedPaths.put(String.valueOf(data_id), path);
                                } while (thumb.moveToNext());
                            }
                            if (thumb != null) {
                                thumb.close();
                            }
                        }
                        final String[] projectionPhotos = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.PICASA_ID,
                                MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.TITLE, MediaStore.Images.Media.SIZE,
                                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
                        // Sorted ascending by DATE_ADDED, then read from moveToLast backwards, so
                        // items come newest first.
                        Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projectionPhotos, null, null, MediaStore.Images.Media.DATE_ADDED);
                        if (cursor != null) {
                            if (cursor.moveToLast()) {
                                int photoIDIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                                int photoPathIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                                int photoNameIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);
                                int photoTitleIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.TITLE);
                                int photoSizeIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE);
                                int photoBucketNameIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                                int photoBucketIDIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
                                int photoPicasaIdIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.PICASA_ID);

                                // The all-images count is the raw row count, taken before
                                // zero-size files are skipped, so it can exceed its imageList
                                // size.
                                int totalNum = cursor.getCount();
                                manager.selectedAlbum = null;
                                manager.selectedAlbum = new SelectAlbumBean();
                                manager.selectedAlbum.count = totalNum;
                                manager.selectedAlbum.isSelected = false;
                                manager.selectedAlbum.imageList = new ArrayList<MediaItem>();
                                manager.selectedAlbum.content = mContext.getString(R.string.dynamic_all_images);

                                do {
                                    final String _id = cursor.getString(photoIDIndex);
                                    final String name = cursor.getString(photoNameIndex);
                                    final String path = cursor.getString(photoPathIndex);
                                    final String title = cursor.getString(photoTitleIndex);
                                    final String size = cursor.getString(photoSizeIndex);
                                    final String bucketName = cursor.getString(photoBucketNameIndex);
                                    final String bucketId = cursor.getString(photoBucketIDIndex);
                                    final String picasaId = cursor.getString(photoPicasaIdIndex);

                                    // Albums are keyed by BUCKET_ID, not by name, so two folders
                                    // with the same display name stay separate until the Camera
                                    // merge below.
                                    SelectAlbumBean dbean = manager.albumMap.get(bucketId);
                                    if (dbean == null) {
                                        dbean = new SelectAlbumBean();
                                        manager.albumMap.put(bucketId, dbean);
                                        dbean.imageList = new ArrayList<MediaItem>();
                                        dbean.content = bucketName;
                                    }
                                    // count rises for every row, including files later left out
                                    // for size zero.
                                    dbean.count++;
                                    final MediaItem item = new MediaItem();
                                    // Every item carries the all-images title rather than its
                                    // bucket name; displayName holds the MediaStore _id.
                                    item.album = manager.selectedAlbum.content;
                                    item.displayName = _id;
                                    item.path = path;
                                    // title prefers the thumbnail path for this _id and falls back
                                    // to the full image path when there is none or its file no
                                    // longer exists.
                                    item.title = manager.selectedPaths.get(_id);
                                    if (TextUtils.isEmpty(item.title) || !new File(item.title).exists()) {
                                        item.title = path;
                                    }
                                    // Rows whose file size is not above zero are left out of both
                                    // the bucket list and the all-images list, though they were
                                    // counted above.
                                    long fileSize = FileUtils.getFileSizeByPath(path);
                                    if (fileSize > 0) {
                                        dbean.imageList.add(item);
                                        manager.selectedAlbum.imageList.add(item);
                                    }
                                } while (cursor.moveToPrevious());

                            }
                            // loaded is set only when the media query returned a cursor; after a
                            // null cursor, the next call runs the full load again.
                            cursor.close();
                            manager.loaded = true;
                        }

                    }
                    // From here on, the code runs for both fresh and cached loads.
                    List<SelectAlbumBean> resultList1 = new ArrayList<SelectAlbumBean>();
                    for (Map.Entry<String, SelectAlbumBean> dir : manager.albumMap.entrySet()) {
                        resultList1.add(dir.getValue());
                    }
                    SelectAlbumBean tempDir =null;
                    List<SelectAlbumBean> needDeleteAlbum =new ArrayList<>();
                    //1.循环出所有相机的图片文件并放入一个文件夹
                    for(int i=0;i<resultList1.size();i++){
                        SelectAlbumBean itemBean=resultList1.get(i);
                        if("Camera".equals(itemBean.content)){
                            // The first bucket named Camera keeps its place. Each later one has
                            // its images appended to that bucket, which then gets its count reset
                            // to the merged size, and is queued for removal; e.g. buckets of 10
                            // and 4 images give one Camera album of 14.
                            if(tempDir!=null){
                                tempDir.imageList.addAll(itemBean.imageList);
                                tempDir.count=tempDir.imageList.size();
                                needDeleteAlbum.add(itemBean);
                            }else{
                                tempDir=itemBean;
                            }
                        }
                    }
                    // removeAll drops the merged buckets from this list only; albumMap still holds
                    // them.
                    resultList1.removeAll(needDeleteAlbum);
                    //依次把“Camera”，“DCIM” ， "recordimage" , "PelvoBex"放在第一位
                    for(int i=0;i<resultList1.size();i++){
                        // Each pass moves its album to the front, so the last pass wins. The order
                        // becomes PelvoBex, recordimage, DCIM, Camera, then the rest, with "all
                        // images" put before all of them.
                        SelectAlbumBean itemBean=resultList1.get(i);
                        // break stops at the first match, so the remove-and-insert shift cannot
                        // make the loop meet the moved album again.
                        if("Camera".equals(itemBean.content)){
                            resultList1.remove(i);
                            resultList1.add(0, itemBean);
                            break;
                        }
                    }
                    for(int i=0;i<resultList1.size();i++){
                        SelectAlbumBean itemBean=resultList1.get(i);
                        if("DCIM".equals(itemBean.content)){
                            resultList1.remove(i);
                            resultList1.add(0, itemBean);
                            break;
                        }
                    }
                    for(int i=0;i<resultList1.size();i++){
                        SelectAlbumBean itemBean=resultList1.get(i);
                        if("recordimage".equals(itemBean.content)){
                            resultList1.remove(i);
                            resultList1.add(0, itemBean);
                            break;
                        }
                    }
                    for(int i=0;i<resultList1.size();i++){
                        SelectAlbumBean itemBean=resultList1.get(i);
                        if("PelvoBex".equals(itemBean.content)){
                            resultList1.remove(i);
                            resultList1.add(0, itemBean);
                            break;
                        }
                    }
                    // Null when the media query gave no rows or no cursor; on a cached load it is
                    // the one kept from the last full load.
                    if (manager.selectedAlbum !=null ) {
                        resultList1.add(0, manager.selectedAlbum);
                    }
                    needDeleteAlbum.clear();
                    resultList = resultList1;
                } else {
                    resultList = null;
                }

                // An empty list also counts as failure, e.g. a device with no images reports
                // failed as true with an empty list.
                if (resultList == null || resultList.isEmpty()) {
                    failed = true;
                }
                return resultList;
            }
        });
    }

}
