/*
 * Holds the parameters of one download: source URL, save location, expected size, a type code, and
 * the DownloadTask subclass to run, which is fixed at construction.
 */
package com.syvitia.app.framework.service.download.utils;

import com.syvitia.app.framework.service.download.DownloadTask;

public final class DownloadRequest {
    /** Download url for resource */
    public      String  url;
    public      String  savePath;
    public      long    fileSize;
    public      int     type;
    
    public final Class<? extends DownloadTask> taskClass;

    public DownloadRequest(Class<? extends DownloadTask> clazz) {
        taskClass = clazz;
    }
}
