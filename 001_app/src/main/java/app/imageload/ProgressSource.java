/*
 * Counts the bytes read from one response body and reports the running total after each read.
 */
package app.imageload;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

import java.io.IOException;

public class ProgressSource extends ForwardingSource {
    public final ProgressResponseBody responseBody;
    public long bytesRead = 0;

    public ProgressSource(ProgressResponseBody responseBody, Source delegate) {
        super(delegate);
        this.responseBody = responseBody;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long read = super.read(sink, byteCount);
        // End of stream returns -1 and adds nothing: reads of 8192, 8192, 3000 then -1 report
        // 8192, 16384, 19384, then 19384 with done true.
        bytesRead += read == -1 ? 0 : read;
        if (ProgressResponseBody.getProgressListener(responseBody) != null) {
            ProgressResponseBody.getProgressListener(responseBody).onProgress(ProgressResponseBody.getImageUrl(responseBody), bytesRead, responseBody.contentLength(), read == -1, null);
        }
        return read;
    }


}
