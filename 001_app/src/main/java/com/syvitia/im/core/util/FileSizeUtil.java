/*
 * Formats a byte count as text with two decimals in binary units (B, KB, M, G).
 */
package com.syvitia.im.core.util;

public final class FileSizeUtil {

    /**
     * 获取格式化后的文件大小
     *
     * @param fileS 字节数
     * @return
     */
    public static String formatFileSize(long fileS) {
        // With the "#.00" pattern, 1536 gives "1.50KB", 500 gives "500.00Byte", and only exactly 0
        // gives the short "0B".
        java.text.DecimalFormat df = new java.text.DecimalFormat("#.00");
        String fileSizeString = "";
        if (fileS == 0) {
            fileSizeString = "0B";
        } else if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "Byte";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "M";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "G";
        }
        return fileSizeString;
    }
}
