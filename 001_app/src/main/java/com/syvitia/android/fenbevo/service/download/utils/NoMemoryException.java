package com.syvitia.android.fenbevo.service.download.utils;

/**
 * This exception is thrown when an memory access is not enough. 
 *
 */
public class NoMemoryException extends DownloadException {

	private static final long serialVersionUID = 1L;
	
	/**
	 * The message passes straight to DownloadException; no extra state is kept.
	 */
	public NoMemoryException(String message) {
        super(message);
    }
}
