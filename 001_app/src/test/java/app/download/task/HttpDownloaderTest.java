/*
 * Exercises HttpDownloader against a JDK HttpServer bound to a free loopback port. One handler
 * serves a fixed 20-byte body; it answers a Range header with a 206 tail and a Content-Range
 * header, or with 416 when refuseRange is set. Each test builds a RequestConfig, starts a download
 * and blocks on a latch until onFinish reports, then checks the file's bytes and the Range the
 * server last saw. A further case keeps two calls with the same tag alive at once, and
 * parseContentRange is checked on its own.
 */
package app.download.task;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Downloads to a file through a local server: a whole file, a resumed one, and a refused range. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpDownloaderTest {
    /**
     * Twenty ASCII bytes. The resume test writes the first seven of them to disk beforehand, so a
     * resumed download must ask for bytes=7- and append the remaining thirteen.
     */
    private static final byte[] BODY = "0123456789abcdefghij".getBytes(StandardCharsets.US_ASCII);

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private HttpServer server;
    /**
     * Written on the server's handler thread and read by the test after the download latch opens;
     * null means the last request carried no Range header.
     */
    private String lastRange;
    /**
     * Set by a test before its download to make the handler refuse every ranged request.
     */
    private boolean refuseRange;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, read back through getAddress when each URL is
        // built; a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/file", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            lastRange = range;
            byte[] out = BODY;
            int code = 200;
            // A refused range gets 416 with length -1, which sends no body. The refusal test then
            // expects the downloader to retry without Range, so the final request arrives with
            // range null and gets the whole body with 200.
            if (range != null && refuseRange) {
                exchange.sendResponseHeaders(416, -1);
                exchange.close();
                return;
            }
            if (range != null) {
                // Expects the open-ended form the downloader sends. For 'bytes=7-', stripping the
                // prefix and the trailing dash gives 7, so the reply is BODY[7..19], 13 bytes,
                // with Content-Range 'bytes 7-19/20'.
                int from = Integer.parseInt(range.substring("bytes=".length(), range.length() - 1));
                out = new byte[BODY.length - from];
                System.arraycopy(BODY, from, out, 0, out.length);
                exchange.getResponseHeaders().add("Content-Range",
                        "bytes " + from + "-" + (BODY.length - 1) + "/" + BODY.length);
                code = 206;
            }
            exchange.sendResponseHeaders(code, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Blocks until onFinish runs, failing the test if ten seconds pass first, and returns its
     * success flag. With fromStart false, as the resume tests show, the downloader sends a Range
     * from the existing file's length.
     */
    private boolean download(File target, boolean fromStart) throws Exception {
        HttpDownloader.RequestConfig<Void> config = new HttpDownloader.RequestConfig<>();
        config.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/file";
        config.tag = target.getName();
        config.filePath = target;
        config.fromStart = fromStart;
        // The one-element array lets the callback, which may run on another thread, hand its
        // result out; countDown before await orders the write before the read.
        final boolean[] ok = new boolean[1];
        final CountDownLatch done = new CountDownLatch(1);
        HttpDownloader.download(config, new HttpDownloader.SimpleProgressCallback<Void>() {
            @Override
            public void onProgress(HttpDownloader.RequestConfig<Void> c, long total, long offset, long current) {
            }

            @Override
            public void onFinish(HttpDownloader.RequestConfig<Void> c, boolean isSuccess, Throwable error, boolean isCancel) {
                ok[0] = isSuccess;
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return ok[0];
    }

    @Test
    public void wholeFileIsWritten() throws Exception {
        File target = new File(tmp.getRoot(), "whole.bin");
        assertTrue(download(target, true));
        assertEquals(null, lastRange);
        assertArrayEquals(BODY, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void resumeAppendsFromTheBytesOnDisk() throws Exception {
        File target = new File(tmp.getRoot(), "part.bin");
        Files.write(target.toPath(), "0123456".getBytes(StandardCharsets.US_ASCII));
        assertTrue(download(target, false));
        // Seven bytes on disk give a request starting at offset 7. The full BODY afterwards proves
        // the 13 fetched bytes were appended, not written over the file.
        assertEquals("bytes=7-", lastRange);
        assertArrayEquals(BODY, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void refusedRangeStartsOverWithoutIt() throws Exception {
        File target = new File(tmp.getRoot(), "stale.bin");
        // The stale file is 25 bytes, longer than BODY, so the final equality also proves the file
        // was truncated and not just overwritten from its start.
        Files.write(target.toPath(), "XXXXXXXXXXXXXXXXXXXXXXXXX".getBytes(StandardCharsets.US_ASCII));
        refuseRange = true;
        assertTrue(download(target, false));
        // Null here shows that the request the server saw last, the retry, had no Range header.
        assertEquals(null, lastRange);
        assertArrayEquals(BODY, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void cancelledCallLeavesTheNewCallOfItsTag() throws Exception {
        final CountDownLatch arrived = new CountDownLatch(1);
        final CountDownLatch release = new CountDownLatch(1);
        server.createContext("/slow", exchange -> {
            arrived.countDown();
            try {
                release.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            exchange.sendResponseHeaders(200, BODY.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(BODY);
            }
        });
        final CountDownLatch restarted = new CountDownLatch(1);
        final CountDownLatch secondDone = new CountDownLatch(1);
        HttpDownloader.download(slowConfig(new File(tmp.getRoot(), "first.bin")), new HttpDownloader.SimpleProgressCallback<Void>() {
            @Override
            public void onProgress(HttpDownloader.RequestConfig<Void> c, long total, long offset, long current) {
            }

            @Override
            public void onFinish(HttpDownloader.RequestConfig<Void> c, boolean isSuccess, Throwable error, boolean isCancel) {
                try {
                    restarted.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
            }
        });
        assertTrue(arrived.await(10, TimeUnit.SECONDS));
        HttpDownloader.cancelDownload("same");
        HttpDownloader.download(slowConfig(new File(tmp.getRoot(), "second.bin")), new HttpDownloader.SimpleProgressCallback<Void>() {
            @Override
            public void onProgress(HttpDownloader.RequestConfig<Void> c, long total, long offset, long current) {
            }

            @Override
            public void onFinish(HttpDownloader.RequestConfig<Void> c, boolean isSuccess, Throwable error, boolean isCancel) {
                secondDone.countDown();
            }
        });
        restarted.countDown();
        // Waits up to five seconds for okhttp's dispatcher to fall to one running call, so the
        // cancelled first call has finished its callback before the tag is checked.
        okhttp3.Dispatcher dispatcher = app.parse.util.NetworkPools.getHttpClient().dispatcher();
        long deadline = System.currentTimeMillis() + 5000;
        while (dispatcher.runningCallsCount() > 1 && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        assertTrue(HttpDownloader.isDownloading("same"));
        // Releasing the latch lets any handler still waiting on it respond, so the second download
        // can finish.
        release.countDown();
        assertTrue(secondDone.await(10, TimeUnit.SECONDS));
    }

    private HttpDownloader.RequestConfig<Void> slowConfig(File target) {
        HttpDownloader.RequestConfig<Void> config = new HttpDownloader.RequestConfig<>();
        config.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/slow";
        config.tag = "same";
        config.filePath = target;
        return config;
    }

    @Test
    public void contentRangeStartIsParsed() {
        // The start offset is read after the 'bytes ' unit, so 'bytes 400-999/1000' gives 400.
        // Another unit, a non-numeric start or null each give 0.
        assertEquals(400, HttpDownloader.parseContentRange("bytes 400-999/1000"));
        assertEquals(0, HttpDownloader.parseContentRange("items 400-999/1000"));
        assertEquals(0, HttpDownloader.parseContentRange("bytes x-1/2"));
        assertEquals(0, HttpDownloader.parseContentRange(null));
    }
}
