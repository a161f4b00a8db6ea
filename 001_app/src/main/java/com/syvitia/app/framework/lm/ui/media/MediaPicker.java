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
   * reset() sets items to null, so the list is recreated here on each access.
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

  public final boolean addImage(Context paramContext, String paramString1, String paramString2) {
    return addImageInternal(paramContext, paramString1, paramString2, false, 0, false);
  }

  public final boolean addImageWithQuality(Context paramContext, String paramString1, String paramString2, boolean paramBoolean, int paramInt) {
    return addImageInternal(paramContext, paramString1, paramString2, true, paramInt, false);
  }

  @SuppressLint({"DefaultLocale"})
  public final boolean addImageInternal(Context paramContext, String paramString1, String paramString2, boolean paramBoolean1, int paramInt, boolean paramBoolean2) {
    boolean paramBoolean = false;
    if ((this.items == null) || (TextUtils.isEmpty(paramString1))) return paramBoolean;
    if (paramString2 == null)
      paramString2 = paramContext.getString(R.string.dynamic_all_images);
    MediaItem localMediaItem = new MediaItem();
    if (paramBoolean1) {
      if (!TextUtils.isEmpty(paramString1)) {
        // lastIndexOf returns -1 when there is no separator, so the whole path becomes the display
        // name.
        int i = paramString1.lastIndexOf(File.separator) + 1;
        if (i >= 0)
          localMediaItem.displayName = paramString1.substring(i, paramString1.length());
        else
          localMediaItem.displayName = String.valueOf(System.currentTimeMillis());
      }
    } else {
      localMediaItem.displayName = String.valueOf(System.currentTimeMillis());
    }
    if (FileStorage.getImageFormat(paramString1) == 1) {
      localMediaItem.type = 6;
      // 5242880 bytes = 5 × 1024 × 1024.
      if ((FileUtils.getFileSizeByPath(paramString1) > 5242880L) && (!this.skipGifSizeCheck)) {
        ToastUtil.showToast(R.string.err_gif_too_large);
        return paramBoolean;
      }
    }
    else {
      localMediaItem.type = 2;
    }
    localMediaItem.path = paramString1;
    localMediaItem.album = paramString2;
    localMediaItem.useFilename = paramBoolean1;
    localMediaItem.qualityType = paramInt;
    localMediaItem.isSelected = true;
    localMediaItem.uploaded = false;
    this.items.add(localMediaItem);
    return true;
  }

  public final void remove(int paramInt)
  {
    // An out-of-range index is ignored.
    if ((paramInt < 0) || (paramInt >= getCount())) {
      return;
    }
    this.items.remove(paramInt);
  }

  public final MediaItem getItem(int paramInt) {
    MediaItem localMediaItem = null;
    // Returns null for a null list or an out-of-range index.
    if ((this.items != null) && (paramInt < this.items.size()) && (paramInt >= 0)) {
      localMediaItem =  this.items.get(paramInt);
    }
    return localMediaItem;
  }

  public final int getCount() {
    if (this.items == null) {
      return 0;
    }
    return this.items.size();
  }

  /**
   * Only items with a non-null path count toward maxCount. A null list always leaves room.
   */
  public final boolean canAddMore() {
    boolean paramBoolean = false;
    if (this.items == null)
    {
      paramBoolean = true;
    } else {
      int i = 0;
      Iterator localIterator = this.items.iterator();
      while (localIterator.hasNext())
      {
        MediaItem localMediaItem = (MediaItem)localIterator.next();
        if (localMediaItem.path != null) {
          i++;
        }
      }
      if (i < this.maxCount)
        paramBoolean = true;
    }
    return paramBoolean;
  }

  public final boolean allowsMultiple() { return this.maxCount > 1; }


  /**
   * items becomes null, and skipGifSizeCheck is restored, only when the list was non-empty.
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

  public final void removeByPath(String paramString) {
    if ((this.items == null) || (this.items.size() == 0) || (TextUtils.isEmpty(paramString))) {
      return;
    }
    int j = this.items.size();
    // Only the first item with this path is removed. The loop stops right after, so the stale size
    // j is never used again.
    for (int i = 0; i < j; i++) {
      if (paramString.equals(this.items.get(i).path)) {
        this.items.remove(i);
        break;
      }

    }
  }


  /**
   * Only the first item with a matching path is checked. When album is given, the result depends
   * on that item's album alone.
   */
  public final boolean containsPath(String path, String album) {
    if ((path == null) || (this.items == null)) {
      return false;
    }
    for (int i = 0; i < this.items.size(); i++) {
      MediaItem localMediaItem = this.items.get(i);
      if ((localMediaItem.path == null) || (!localMediaItem.path.equals(path))) {
        continue;
      }
      if (album != null)
        return album.equals(localMediaItem.album);
      return true;
    }
    return false;
  }

  public final void clearCaptureState() {
    this.lastKey = null;
    this.lastIndex = 0;
    this.lastOffset = 0;
  }

  public final void setQualityType(int qualityType) {
    // items must be non-null. After reset(), call getInstance() first.
    int j = this.items.size();
    for (int i = 0; i < j; i++) {
      MediaItem localMediaItem = this.items.get(i);
      localMediaItem.qualityType = qualityType;
    }
  }

  public final int getQualityType() {
    // Returns the first item's quality as the quality of the whole selection, or 0 when it is
    // empty.
    if (this.items.size() > 0) {
      return this.items.get(0).qualityType;
    }
    return 0;
  }

}
