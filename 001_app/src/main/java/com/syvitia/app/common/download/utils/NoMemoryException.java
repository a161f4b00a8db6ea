/*
 * Subtype of DownloadException that adds nothing but its own type, so catch blocks can tell it
 * apart.
 */
package com.syvitia.app.common.download.utils;

public class NoMemoryException extends DownloadException {

	public NoMemoryException(String detailMessage) {
		super(detailMessage);
	}
	
	public static final long serialVersionUID = 1L;

}
