/*
 * Packs a folder into a zip file and extracts a zip file into a directory, using recursive helpers
 * on both sides. zipFolder opens the output stream and hands it to addToZip, which walks the tree
 * and writes one entry per directory and file. unzipFile wraps the source in a ZipInputStream and
 * passes it to unzipStream. unzipStream resolves each entry under the target root, checks that it
 * stays inside, creates parent directories through ensureParentDir and copies file data with
 * writeStreamToFile.
 */
package app.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    /**
     * 压缩文件夹
     * @param srcPath 源文件夹路径
     * @param dstPath 压缩文件输出路径
     */
    public static void zipFolder(String srcPath, String dstPath) throws Exception{
        //创建zip
        File srcFile = new File(srcPath);
        File dstFlie = new File(dstPath);
        if(!dstFlie.exists()){
            dstFlie.mkdirs();
        }
        // The archive is named after the source folder, e.g. source "/a/logs" and output "/b" give
        // "/b/logs.zip"; the output directory is created first if missing.
        FileOutputStream out = new FileOutputStream(new File(dstPath, srcFile.getName() + ".zip"));
        ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(out));

        //压缩
        try {
            // An empty prefix makes the root folder's own entry "/", and its children are named
            // without the folder name, such as "x.txt" and "sub/y.txt".
            addToZip(zos, srcFile, "");
        } finally {
            //完成和关闭
            zos.close();
        }
    }

    public static void ensureParentDir(File path){
        File parentFile = path.getParentFile();
        if(!parentFile.exists()){
            // Ancestors are created from the top down by recursing before mkdir, since mkdir
            // creates only one level.
            ensureParentDir(parentFile);
            parentFile.mkdir();
        }
    }

    public static void unzipStream(File dstRootDir, ZipInputStream zis) throws Exception{
        //开始解压
        ZipEntry entry;
        while((entry = zis.getNextEntry()) != null){
            String fileName = entry.getName();
            int index = fileName.indexOf(File.separator);
            if(index != -1){
                // The first path component is dropped while its separator is kept: "logs/a/b.txt"
                // becomes "/a/b.txt" and lands at root/a/b.txt. A name with no separator is used
                // whole.
                fileName = fileName.substring(index);
            }else{
                fileName = entry.getName();
            }
            File dstEntry = new File(dstRootDir.getPath(), fileName);
            //防止条目路径跳出解压根目录
            String rootPath = dstRootDir.getCanonicalPath();
            String entryPath = dstEntry.getCanonicalPath();
            // Appending the separator stops a sibling such as "rootX" from passing the prefix test
            // against "root".
            if(!entryPath.equals(rootPath) && !entryPath.startsWith(rootPath + File.separator)){
                throw new SecurityException("Zip entry outside of target dir: " + entry.getName());
            }
            //确保文件目录已创建
            ensureParentDir(dstEntry);
            //目录
            if(entry.isDirectory()){
                dstEntry.mkdirs();
            }else{
                //文件
                writeStreamToFile(dstEntry, zis);
            }
            zis.closeEntry();
        }
    }

    public static void writeStreamToFile(File file, ZipInputStream zis) throws Exception{
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
        int bufferLen = 1024;
        byte buffer[] = new byte[bufferLen];
        int count;
        try {
            // read returns -1 at the end of the current entry, not of the whole archive. zis is
            // left open so the caller can move to the next entry.
            while((count = zis.read(buffer, 0, bufferLen)) != -1){
                bos.write(buffer, 0, count);
            }
        } finally {
            bos.close();
        }
    }

    /**
     * 解压文件
     * @param srcFile 源压缩文件
     * @param dstRootDir 解压文件输出根目录
     */
    public static void unzipFile(File srcFile, File dstRootDir) throws Exception{
        CheckedInputStream checksum = new CheckedInputStream(new FileInputStream(srcFile), new CRC32());
        ZipInputStream zis = new ZipInputStream(checksum);
        try {
            unzipStream(dstRootDir, zis);
        } finally {
            zis.close();
        }
    }

    /**
     * 添加文件或文件夹到压缩包
     *
     * @param zos       压缩包输出流
     * @param file      添加的文件或文件夹
     * @param parentDir 相对输出路径
     * @throws Exception
     */
    public static void addToZip(ZipOutputStream zos, File file, String parentDir) throws Exception{
        if(file.isDirectory()){
            File[] files = file.listFiles();
            ZipEntry entry = new ZipEntry(parentDir + "/");
            zos.putNextEntry(entry);
            String parentPath = parentDir.length() == 0 ? "" : parentDir + "/";
            for(int i = 0;i<files.length;i++){
                addToZip(zos, files[i], parentPath + files[i].getName());
            }
        }else{
            int bufferSize = 1024;
            byte[] data = new byte[bufferSize];
            int count = 0;
            FileInputStream fis = new FileInputStream(file);
            try {
                ZipEntry entry = new ZipEntry(parentDir);
                zos.putNextEntry(entry);
                while((count = fis.read(data))>0){
                    zos.write(data, 0, count);
                }
            } finally {
                fis.close();
            }
        }
    }
}
