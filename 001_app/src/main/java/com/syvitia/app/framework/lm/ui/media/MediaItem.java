package com.syvitia.app.framework.lm.ui.media;

import android.widget.ImageView;

/**
 * 图片
 */
public final class MediaItem
{
  public boolean compressed = false;
  public boolean edited = false;
  public int height;// 图片高
  public boolean isSelected = false;
  public int qualityType = 0; //质量类型
  public String title; //标题
  public String path; // 本地路径
  /**
   * MediaPicker sets 6 when FileStorage reports format 1 and 2 otherwise.
   */
  public int type; // 格式类型
  public boolean uploaded = false; // 是否已上传
  public boolean useFilename = false; // 使用文件名作为展示名称
  public int width; // 图片宽
  public long addTime; //添加时间
  public String album; //专辑名称

  public String displayName; //展示名称

  public ImageView thumbView; //图片
}
