/*
 * Checked download error carrying a message, with a public mExtra string for extra detail.
 */
package com.syvitia.app.common.download.utils;

public class DownloadException extends Exception {

	public static final long serialVersionUID = 1L;
	public String mExtra;

	public DownloadException(String detailMessage) {
		super(detailMessage);
	}
}
