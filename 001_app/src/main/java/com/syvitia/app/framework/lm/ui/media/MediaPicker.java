/*
 * Holds one process-wide list of chosen images, reached through getInstance. addImageInternal
 * checks a path, then names, types and appends a MediaItem. canAddMore compares the number of
 * items that have a path with maxCount. reset clears capture state and tags, and sets items to
 * null when it held entries. getInstance recreates an empty list on its next call, so callers
 * should fetch the picker through it after a reset.
 */
package com.syvitia.app.framework.lm.ui.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.syvitia.util2.FileUtils;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.app.framework.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 图片选择
 */
public class MediaPicker {
  public static List<MediaItem> allItems;
  private static MediaPicker instance;
  /**
   * 掉起系统相机返回后从临时文件上取到本地路径
   */
  public static String pendingCapturePath = null;
  public String lastKey; //key
  public int maxCount = 9; //最大数量
  public boolean skipGifSizeCheck = true;
  public List<MediaItem> items = new ArrayList();
  public int lastIndex;
  public int lastOffset;
  public int position;
  public HashMap<String, String> tags = new HashMap<>();

  /**
   * Creates the single instance lazily. It also replaces a null items list, left by reset, with an
   * empty one before returning.
   */
  public static synchronized MediaPicker getInstance() {
    synchronized (MediaPicker.class) {
      if (instance == null) {
        instance = new MediaPicker();
      }
    }
    if (instance.items == null)
      instance.items = new ArrayList();
    return instance;
  }

  public final boolean addImage(Context context, String path, String album) {
    return addImageInternal(context, path, album, false, 0, false);
  }

  public final boolean addImageWithQuality(Context context, String path, String album, boolean useFilename, int qualityType) {
    // Items added here take their display name from the file name, not from a timestamp.
    return addImageInternal(context, path, album, true, qualityType, false);
  }

  @SuppressLint({"DefaultLocale"})
  public final boolean addImageInternal(Context context, String path, String album, boolean useFilename, int qualityType, boolean paramBoolean2) {
    boolean added = false;
    // Returns false without adding when the list is null or the path is empty. A null album falls
    // back to the all-images label.
    if ((this.items == null) || (TextUtils.isEmpty(path))) return added;
    if (album == null)
      album = context.getString(R.string.dynamic_all_images);
    MediaItem item = new MediaItem();
    if (useFilename) {
      if (!TextUtils.isEmpty(path)) {
        // lastIndexOf returns -1 when there is no separator, which gives 0, so the whole path
        // becomes the name. For example, "/sd/a.jpg" gives "a.jpg".
        int nameStart = path.lastIndexOf(File.separator) + 1;
        if (nameStart >= 0)
          item.displayName = path.substring(nameStart, path.length());
        else
          item.displayName = String.valueOf(System.currentTimeMillis());
      }
    } else {
      item.displayName = String.valueOf(System.currentTimeMillis());
    }
    // Format 1 gets type 6, and any other format gets type 2. A format-1 file over 5242880 bytes
    // (5 MiB) is refused with a toast only when skipGifSizeCheck is false. reset sets that flag
    // back to true only when it clears a non-empty list.
    if (FileStorage.getImageFormat(path) == 1) {
      item.type = 6;
      if ((FileUtils.getFileSizeByPath(path) > 5242880L) && (!this.skipGifSizeCheck)) {
        ToastUtil.showToast(R.string.err_gif_too_large);
        return added;
      }
    }
    else {
      item.type = 2;
    }
    item.path = path;
    item.album = album;
    item.useFilename = useFilename;
    item.qualityType = qualityType;
    // New items start selected and not uploaded.
    item.isSelected = true;
    item.uploaded = false;
    this.items.add(item);
    return true;
  }

  public final void remove(int index)
  {
    // Indexes out of range are ignored. So is any index when items is null, since getCount then
    // returns 0.
    if ((index < 0) || (index >= getCount())) {
      return;
    }
    this.items.remove(index);
  }

  public final MediaItem getItem(int index) {
    MediaItem item = null;
    if ((this.items != null) && (index < this.items.size()) && (index >= 0)) {
      item =  this.items.get(index);
    }
    return item;
  }

  public final int getCount() {
    if (this.items == null) {
      return 0;
    }
    return this.items.size();
  }

  /**
   * Only items with a non-null path are counted. For example, maxCount 9 with 8 such items allows
   * one more. A null list counts as having room.
   */
  public final boolean canAddMore() {
    boolean canAdd = false;
    if (this.items == null)
    {
      canAdd = true;
    } else {
      int pathCount = 0;
      Iterator iterator = this.items.iterator();
      while (iterator.hasNext())
      {
        MediaItem item = (MediaItem)iterator.next();
        if (item.path != null) {
          pathCount++;
        }
      }
      if (pathCount < this.maxCount)
        canAdd = true;
    }
    return canAdd;
  }

  public final boolean allowsMultiple() { return this.maxCount > 1; }


  /**
   * An empty list is kept rather than nulled. Capture state, tags and position are reset either
   * way.
   */
  public final void reset() {
    if ((this.items != null) && (this.items.size() > 0)) {
      this.items.clear();
      this.items = null;
      this.skipGifSizeCheck = true;
    }

    clearCaptureState();
    this.tags.clear();
    this.position = 0;
  }

  public final void removeByPath(String path) {
    if ((this.items == null) || (this.items.size() == 0) || (TextUtils.isEmpty(path))) {
      return;
    }
    int size = this.items.size();
    // Only the first item with this path is removed. The loop stops right after, so the stale
    // size is never used again.
    for (int i = 0; i < size; i++) {
      if (path.equals(this.items.get(i).path)) {
        this.items.remove(i);
        break;
      }

    }
  }


  /**
   * Only the first item with this path decides the result. With an album given, the result is
   * whether that item's album matches, and later items with the same path are not checked. With a
   * null album, any path match is enough.
   */
  public final boolean containsPath(String path, String album) {
    if ((path == null) || (this.items == null)) {
      return false;
    }
    for (int i = 0; i < this.items.size(); i++) {
      MediaItem item = this.items.get(i);
      if ((item.path == null) || (!item.path.equals(path))) {
        continue;
      }
      if (album != null)
        return album.equals(item.album);
      return true;
    }
    return false;
  }

  public final void clearCaptureState() {
    this.lastKey = null;
    this.lastIndex = 0;
    this.lastOffset = 0;
  }

  /**
   * Applies one quality type to every item. getQualityType reports the first item's type, or 0
   * when the list is empty. Both methods need a non-null items list.
   */
  public final void setQualityType(int qualityType) {
    int size = this.items.size();
    for (int i = 0; i < size; i++) {
      MediaItem item = this.items.get(i);
      item.qualityType = qualityType;
    }
  }

  public final int getQualityType() {
    if (this.items.size() > 0) {
      return this.items.get(0).qualityType;
    }
    return 0;
  }

}
