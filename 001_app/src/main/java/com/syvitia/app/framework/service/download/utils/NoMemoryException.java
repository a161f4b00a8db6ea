/*
 * Download failure subtype that only passes its message up to DownloadException.
 */
package com.syvitia.app.framework.service.download.utils;

public class NoMemoryException extends DownloadException {
    
    private static final long serialVersionUID = 1L;
    
    public NoMemoryException(String msg) {
        super(msg);
    }
}
