/*
 * Feeds two transcode notices through XmlUtil.parseXml, each with its own TranscodeMsgParser
 * writing into one shared Transcoderjob, so the second parse shows which fields are kept and which
 * are replaced.
 */
package app.moment.xml;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.syvitia.im.core.module.sns.model.Transcoderjob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.chat.msgxml.XmlUtil;

/** A moment video's transcode notice fills the job that the upload waits on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TranscodeMsgParserTest {

    @Test
    public void noticeFillsStateAndUrlsAndAnEmptyStateKeepsTheOldOne() {
        Transcoderjob job = new Transcoderjob();
        // The first notice is wrapped in a sysmsg element; its msg attributes still fill state,
        // input name and output URL.
        XmlUtil.parseXml("<sysmsg><msg state=\"2\" inputobjectname=\"in/v1.mp4\" outputurl=\"http://cdn.test/v1.m3u8\"/></sysmsg>",
                new TranscodeMsgParser(job));
        assertEquals(2, job.state);
        assertEquals("in/v1.mp4", job.inputobjectname);
        assertEquals("http://cdn.test/v1.m3u8", job.outputurl);

        // The second notice reuses the same job. Its empty state attribute leaves state at 2,
        // while the absent outputurl attribute sets outputurl to null rather than keeping the old
        // URL.
        XmlUtil.parseXml("<msg state=\"\" inputobjectname=\"in/v2.mp4\"/>", new TranscodeMsgParser(job));
        assertEquals(2, job.state);
        assertEquals("in/v2.mp4", job.inputobjectname);
        assertEquals(null, job.outputurl);
    }
}
