/*
 * Holds one parse request: a DownloadTask subclass fixed at construction, plus mutable type, url,
 * tag and timestamp fields.
 */
package app.parse.model;

import app.download.task.DownloadTask;

public class ParseTask {
    public int type;
    public final Class<? extends DownloadTask> parserClass;
    public String url;
    public String tag;
    public long timestamp;

    public ParseTask(Class<? extends DownloadTask>  parserClass) {
        this.parserClass = parserClass;
    }
}
