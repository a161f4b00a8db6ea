/*
 * Holds the outcome of one compression; getException never returns null, and builds a generic
 * exception naming the path when none was stored.
 */
package media.compress;

/**
 * 视频压缩结果
 */
public class CompressResult {

    /**
     * 压缩后文件路径
     */
    public String path;
    /**
     * 压缩过程中的异常
     */
    public Exception exception;

    public Exception getException() {
        if (exception == null) {
            return new Exception("unknown exception path : " + path);
        }
        return exception;
    }
}
