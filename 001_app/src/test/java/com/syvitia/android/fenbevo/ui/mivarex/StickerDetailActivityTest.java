/*
 * Robolectric tests of the sticker pack page. Each test registers an account, inserts a pack row
 * with a sticker id and opens the page from the intent recorded by a plain Activity. The first
 * taps the download button and reads the row back from the table to see the new state. The second
 * drives the page with two DownloadRequest events carrying the pack's URL on the default EventBus,
 * and checks the button and progress bar after each.
 */
package com.syvitia.android.fenbevo.ui.mivarex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.mivarex.download.StickerDownloadTask;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.service.download.utils.DownloadRequest;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.image.ImageFileUtils;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.StickerInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A sticker pack's page as the store lists open it: the pack held on the device shows its name and
 * description; the download button starts the download and stores the pack as downloading (3).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StickerDetailActivityTest {

    @Test
    public void packShowsAndDownloadMarksItDownloading() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountScreens.startCore(app);
        ToastUtil.setContext(app);
        ImageFileUtils.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        AccountScreens.registerInApp("sticker-detail@mail.test", "Stickers");
        // the account's sticker table opens once a screen is up
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        StickerInfo pack = new StickerInfo();
        pack.setStickId(902L);
        pack.setName("Happy cats");
        pack.setDisplayName("Happy cats");
        pack.setIconPath("https://stickers.example/902/icon.png");
        pack.setDesc("Cats for every mood");
        pack.setPrice(0d);
        pack.setIsMine(0);
        pack.setSort(1);
        pack.setImportTime(1L);
        pack.setState(0);
        CoreModuleHolder.getInstance().getSystemModule().sysModule.getDaoSet().stickerInfoDao.insertOrReplace(pack);

        // The page is opened by the sticker id 902 set above, so it has to find this row by that
        // id.
        StickerDetailActivity.start(list, 902L);
        StickerDetailActivity screen = Robolectric.buildActivity(StickerDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("Happy cats", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Cats for every mood", ((TextView) screen.findViewById(R.id.tv_desc)).getText().toString());

        screen.findViewById(R.id.tv_opt).performClick();
        // The row is read back from the table by pack.getId(), so the check sees what the click
        // stored, not the in-memory object.
        StickerInfo stored = CoreModuleHolder.getInstance().getSystemModule().sysModule.getDaoSet().stickerInfoDao.load(pack.getId());
        // Integer.valueOf makes both sides objects: assertEquals(3, ...) with a boxed Integer is
        // ambiguous between the long and Object overloads, and a null state fails the check
        // instead of throwing.
        assertEquals(Integer.valueOf(3), stored.getState());
    }

    @Test
    public void failedDownloadShowsTheButtonAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountScreens.startCore(app);
        ToastUtil.setContext(app);
        ImageFileUtils.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        AccountScreens.registerInApp("sticker-fail@mail.test", "Stickers");
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        StickerInfo pack = new StickerInfo();
        pack.setStickId(903L);
        pack.setName("Sleepy dogs");
        pack.setDisplayName("Sleepy dogs");
        // The pack's URL is the same string that both events below carry.
        pack.setUrl("https://stickers.example/903.zip");
        pack.setDesc("Dogs");
        pack.setPrice(0d);
        pack.setIsMine(0);
        pack.setSort(1);
        pack.setImportTime(1L);
        pack.setState(0);
        CoreModuleHolder.getInstance().getSystemModule().sysModule.getDaoSet().stickerInfoDao.insertOrReplace(pack);

        StickerDetailActivity.start(list, 903L);
        // The controller is kept, not only the activity, so the screen can be paused, stopped and
        // destroyed at the end.
        ActivityController<StickerDetailActivity> controller = Robolectric.buildActivity(StickerDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        StickerDetailActivity screen = controller.get();
        DownloadRequest progress = new DownloadRequest(StickerDownloadTask.class);
        progress.url = "https://stickers.example/903.zip";
        // An event of type 0 with a file size of 40 has to hide the download button.
        progress.type = 0;
        progress.fileSize = 40;
        // The check right after post() relies on delivery inside the call, which EventBus does for
        // POSTING and MAIN subscribers when posting from the main thread, as this test does.
        EventBus.getDefault().post(progress);
        assertEquals(View.GONE, screen.findViewById(R.id.tv_opt).getVisibility());

        DownloadRequest failed = new DownloadRequest(StickerDownloadTask.class);
        failed.url = "https://stickers.example/903.zip";
        // Type 9 for the same URL brings the button back and hides the progress bar.
        failed.type = 9;
        EventBus.getDefault().post(failed);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_opt).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.progressbar).getVisibility());
        // Runs the rest of the lifecycle, so the screen does not stay alive while later tests post
        // to the same default EventBus.
        controller.pause().stop().destroy();
    }
}
