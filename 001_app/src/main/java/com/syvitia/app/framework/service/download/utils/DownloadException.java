/*
 * Checked exception for download failures that carries a message and serves as the base of more
 * specific download failures.
 */
package com.syvitia.app.framework.service.download.utils;

/**
 * Common download exception
 */
public class DownloadException extends Exception {
    
    private static final long serialVersionUID = 1L;
    private String mExtra;
    
    public DownloadException(String msg) {
        super(msg);
    }
}
