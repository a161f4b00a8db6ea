/*
 * Covers the shared helpers: ToastUtil's suppression, FileUtils' preparing, writing, sizing and
 * deleting, XmlParser's tag events, and LogUtils' writing to a full log and its cleanup. File work
 * happens in a TemporaryFolder. LogUtils' static paths and start time are saved first and restored
 * in a finally block, so other tests still log where the app does.
 */
package com.syvitia.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.module.chat.helper.XmlParser;
import com.syvitia.im.core.module.chat.xml.XmlEventListener;
import com.syvitia.util2.xml.XmlAttributes;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The shared utilities that the screens rest on: toasts, files and the XML reader. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FrameworkUtilTest {
    /**
     * JUnit creates a new folder before each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void toastShowsTextAndIsDroppedWhileSuppressed() {
        // ToastUtil needs a context before it can show anything.
        ToastUtil.setContext(RuntimeEnvironment.getApplication());
        ToastUtil.show("saved");
        // The toast is posted, so the looper must run before its text can be read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("saved", ShadowToast.getTextOfLatestToast());

        ToastUtil.suppressToast();
        ToastUtil.showText("hidden");
        shadowOf(Looper.getMainLooper()).idle();
        // The latest toast is still "saved", which shows that "hidden" never appeared.
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
        // Suppression is global state, so it is undone before the test ends.
        ToastUtil.resumeToast();
    }

    @Test
    public void prepareFileMakesFoldersAndReplacesAFolderInTheWay() throws Exception {
        File file = new File(tmp.getRoot(), "a/b/log.txt");
        // The missing parent folders a/b are created and the file itself exists afterwards.
        assertTrue(FileUtils.prepareFile(file, true, false).isFile());

        File blocked = new File(tmp.getRoot(), "c/data");
        assertTrue(new File(blocked, "inner").mkdirs());
        // data is a folder with a child in it; prepareFile replaces it with a plain file.
        File prepared = FileUtils.prepareFile(blocked, true, false);
        assertTrue(prepared.isFile());
        assertNull(FileUtils.prepareFile(null, true, false));

        // "12345" is 5 bytes and the appended "678" is 3 more, so the folder "a" holds 8 bytes in
        // all.
        assertTrue(FileUtils.writeStringToFile("12345", file, false));
        assertTrue(FileUtils.writeStringToFile("678", file, true));
        assertEquals(8, FileUtils.getDirSize(new File(tmp.getRoot(), "a")));
        assertTrue(FileUtils.deleteFileOrDirByPath(""));
        // Deletes the folder together with its contents, and the file inside is gone with it.
        assertTrue(FileUtils.deleteFileOrDirByPath(new File(tmp.getRoot(), "a").getPath()));
        assertFalse(FileUtils.existsByPath(file.getPath()));
    }

    @Test
    public void xmlParserReportsTagsWithTheirAttributesAndStopsQuietlyOnBadXml() {
        final List<String> events = new ArrayList<>();
        XmlEventListener listener = new XmlEventListener() {
            @Override
            public void onParserStartDocument(XmlAttributes parser) {
                events.add("doc");
            }

            @Override
            public void onParserStartTag(XmlAttributes parser) {
                // Reads the id from the empty namespace; a tag without one yields null.
                events.add("<" + parser.getName() + " id=" + parser.getAttributeValue("", "id"));
            }

            @Override
            public void onParserEndTag(XmlAttributes parser) {
                events.add("/" + parser.getName());
            }
        };
        XmlParser.parseXml("<msg id=\"7\"><img id=\"9\"/></msg>", listener);
        // A self-closing tag reports both a start and an end, and the ends arrive innermost first.
        assertEquals("[doc, <msg id=7, <img id=9, /img, /msg]", events.toString());

        events.clear();
        XmlParser.parseXml("<msg id=\"1\"><open></msg>", listener);
        // </msg> does not match <open>, so the parse stops after <open> with no end events and no
        // exception.
        assertEquals("[doc, <msg id=1, <open id=null]", events.toString());

        events.clear();
        XmlParser.parseXml("", listener);
        // Empty input reports nothing, not even the document start.
        assertTrue(events.isEmpty());
    }

    @Test
    public void fullLogKeepsTheBatchThatRotatesItAndCleanupRemovesOnlyOldLogs() throws Exception {
        // Saves LogUtils' static state so the finally block can put it back.
        String dir = LogUtils.logDir, path = LogUtils.logFilePath;
        long start = LogUtils.uiLogStartTime;
        File log = new File(tmp.getRoot(), "ui.log");
        try (RandomAccessFile full = new RandomAccessFile(log, "rw")) {
            // 1,048,576 bytes (1 MiB) makes the log count as full.
            full.setLength(1048576L);
        }
        try {
            LogUtils.setLogPaths(tmp.getRoot().getPath(), log.getPath());
            LogUtils.writeBufferToFile("kept line\n");
            // The full log is replaced, and only the batch that caused the rotation remains.
            assertEquals("kept line\n", new String(Files.readAllBytes(log.toPath()), "UTF-8"));

            File old = tmp.newFile("old.txt");
            // 4 × 86,400,000 ms makes the file four days old.
            assertTrue(old.setLastModified(System.currentTimeMillis() - 4 * 86400000L));
            // Moves the log start time seven days back before rotateLogs runs; the current log
            // must survive it while the older file is removed.
            LogUtils.uiLogStartTime = System.currentTimeMillis() - 7 * 86400000L;
            LogUtils.rotateLogs();
            assertTrue(log.exists());
            assertFalse(old.exists());
        } finally {
            LogUtils.setLogPaths(dir, path);
            LogUtils.uiLogStartTime = start;
        }
    }
}
