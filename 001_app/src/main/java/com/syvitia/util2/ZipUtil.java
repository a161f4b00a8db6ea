/*
 * Extracts ZIP archives into a directory and packs a folder into a ZIP. Unzip reads entries one by
 * one and maps each name to a file under the output directory. It rejects names that resolve
 * outside that directory, creates parent directories, and streams the bytes out. zipFolder walks
 * the folder recursively, writing each directory entry and then each child under a slash-joined
 * path.
 */
package com.syvitia.util2;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * 与ZIP文件相关的工具
 * 
 */
public final class ZipUtil {

	/**
	 * 解压ZIP文件到指定目录
	 */
	public static void unzip(final File input, final File output) throws Exception {
		final FileInputStream fileInput = new FileInputStream(input);
		final CheckedInputStream checksum = new CheckedInputStream(fileInput, new CRC32());
		final ZipInputStream inStream = new ZipInputStream(checksum);
		try {
			extractEntries(output, inStream);
		} finally {
			// Closing the ZipInputStream also closes the wrapped checked stream and file stream.
			inStream.close();
		}
	}

	private static void extractEntries(final File output, final ZipInputStream inStream)
			throws Exception {
		ZipEntry entry = null;
		while ((entry = inStream.getNextEntry()) != null) {
			final String entryName = entry.getName();
			// When the name contains the platform separator, everything before the first one is
			// dropped but the separator is kept, so "top/a/b.txt" becomes "/a/b.txt" and resolves
			// to output/a/b.txt.
			final int idx = entryName.indexOf(File.separator);
			final String entryPath =
					(idx != -1) ? entryName.substring(idx) : entry.getName();
			final File curFile = new File(output.getPath(), entryPath);
			// Canonical paths resolve ".." and symbolic links, so the comparison uses real
			// locations; a failing entry aborts extraction with IOException, and entries already
			// written stay on disk.
			final String outCanon = output.getCanonicalPath();
			final String curCanon = curFile.getCanonicalPath();
			if (!curCanon.equals(outCanon) && !curCanon.startsWith(outCanon + File.separator)) {
				throw new IOException("Entry outside target directory: " + entryName);
			}
			ensureParentDirs(curFile);
			if (entry.isDirectory()) {
				curFile.mkdirs();
			} else {
				writeEntry(curFile, inStream);
			}
			inStream.closeEntry();
		}
	}

	/**
	 * Recurses up to the first existing ancestor, then creates directories top-down as the
	 * recursion unwinds.
	 */
	private static void ensureParentDirs(final File file) {
		final File parent = file.getParentFile();
		if (!parent.exists()) {
			ensureParentDirs(parent);
			parent.mkdir();
		}
	}

	private static void writeEntry(final File file, final ZipInputStream inStream)
			throws Exception {
		final BufferedOutputStream outStream =
				new BufferedOutputStream(new FileOutputStream(file));
		try {
			byte[] buffer = new byte[1024];
			int len;
			// read returns -1 at the end of the current entry, not at the end of the archive, so
			// only this entry's bytes are copied.
			while ((len = inStream.read(buffer, 0, buffer.length)) != -1) {
				outStream.write(buffer, 0, len);
			}
		} finally {
			outStream.close();
		}
	}

	private static void addToZip(final ZipOutputStream zOut, final File file, final String zFileName)
			throws Exception {
		// A file becomes one entry named zFileName; a directory adds an entry ending in "/" and
		// recurses with each child's name appended.
		if (!file.isDirectory()) {
			final FileInputStream fis = new FileInputStream(file);
			try {
				zOut.putNextEntry(new ZipEntry(zFileName));

				int length;
				final byte[] bufzOut = new byte[1024];
				while ((length = fis.read(bufzOut)) > 0) {
					zOut.write(bufzOut, 0, length);
				}
			} finally {
				fis.close();
			}
		} else {
			final File[] childrenFiles = file.listFiles();
			final ZipEntry zEntry = new ZipEntry(zFileName + "/");
			zOut.putNextEntry(zEntry);
			// The root call passes "", which writes a "/" entry and gives children names without a
			// leading slash, such as "a.txt" and "sub/b.txt".
			final String prefix = zFileName.length() == 0 ? "" : zFileName + "/";
			for (int i = 0; i < childrenFiles.length; i++) {
				addToZip(zOut, childrenFiles[i], prefix + childrenFiles[i].getName());
			}
		}
	}

	/**
	 * 压缩文件夹
	 * 
	 * @param filefodlerPath 压缩文件路径
	 * @param path 压缩包存放路径
	 */
	public static void zipFolder(final String filefodlerPath, final String path)
			throws Exception {
		final File fileFolder = new File(filefodlerPath);
		final File savePath = new File(path);
		if (!savePath.exists()) {
			savePath.mkdirs();
		}
		// The archive is named after the folder, so folder "logs" gives "logs.zip" inside path,
		// and an existing file with that name is overwritten.
		final String zipFile = fileFolder.getName() + ".zip";
		final FileOutputStream fos = new FileOutputStream(new File(path, zipFile));
		final ZipOutputStream zipOutStream = new ZipOutputStream(new BufferedOutputStream(fos));
		try {
			addToZip(zipOutStream, fileFolder, "");
		} finally {
			zipOutStream.close();
		}
	}
}
