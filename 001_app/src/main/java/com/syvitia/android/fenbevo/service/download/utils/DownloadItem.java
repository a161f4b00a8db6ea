/*
 * Plain mutable holder describing one downloadable resource by name, size, type and download URL.
 */
package com.syvitia.android.fenbevo.service.download.utils;

/**
 *  资源列表实体
 */

public final class DownloadItem{
	public String fileName;// 资源名
	public long fileSize;// 资源大小
	public int type;
	public String url;// 资源下载URL
}
