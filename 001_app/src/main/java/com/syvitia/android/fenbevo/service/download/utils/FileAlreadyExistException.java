/*
 * Download failure subtype whose message is always null; the protected constructor limits creation
 * to this package and subclasses.
 */
package com.syvitia.android.fenbevo.service.download.utils;

public class FileAlreadyExistException extends DownloadException {

	private static final long serialVersionUID = 1L;

	protected FileAlreadyExistException() {
		super(null);
	}
}
