/*
 * Robolectric check of the moment photo gallery. It signs in, stores a text moment and assigns two
 * photos to the moment object that storeMoment returned. The gallery is launched for a result from
 * a plain host activity and built from the captured intent. The code then checks the author title
 * and the caption of the first photo, switches the pager to the second page and checks that the
 * caption follows. Finally it drives the screen through pause, stop and destroy.
 */
package com.syvitia.android.fenbevo.ui.sns.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.moment.MomentScreens;
import com.syvitia.android.fenbevo.ui.sns.SnsScreens;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentPhoto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import uk.co.senab.photoview.HackyViewPager;
import uk.co.senab.photoview.PhotoView;

/**
 * A photo moment as the collection list opens its gallery (request 103, start index 0): the
 * author and the first photo's place and text show, and paging on shows the next photo's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MomentGalleryActivityTest {

    @Test
    public void photosArePagedWithTheirText() {
        Application application = RuntimeEnvironment.getApplication();
        SnsScreens.login(application, System.nanoTime() + "@gallery.example");
        ToastUtil.setContext(application);
        app.parse.util.ToastUtil.setContext(application);
        String momentId = String.valueOf(System.nanoTime());
        // storeMoment returns the stored Moment, whose photo list is set next.
        Moment moment = MomentScreens.storeMoment(momentId, "0", "u-author", "Author", "Our castle");
        // the photos as the sync's post parse hands them on with the stored moment
        moment.mPhotoItems = Arrays.asList(new MomentPhoto(null, momentId, 0, "http://img.example/1.jpg", "Castle gate", 640, 480),
                new MomentPhoto(null, momentId, 1, "http://img.example/2.jpg", "Throne room", 640, 480));

        Activity collection = Robolectric.buildActivity(Activity.class).setup().get();
        // launch starts the gallery for a result, so the intent is read with
        // getNextStartedActivityForResult below.
        MomentGalleryActivity.launch(collection, 103, momentId, 0, 10, false, false);
        ActivityController<MomentGalleryActivity> gallery = Robolectric.buildActivity(MomentGalleryActivity.class,
                shadowOf(collection).getNextStartedActivityForResult().intent).setup();
        MomentGalleryActivity screen = gallery.get();
        assertEquals("Author", ((TextView) screen.findViewById(R.id.tv_title_name)).getText().toString());
        TextView text = screen.findViewById(R.id.tv_content);
        // The caption is the 1-based position, the photo count, two spaces, then the photo's text.
        // Index 0 of 2 with "Castle gate" gives "1/2  Castle gate".
        assertEquals("1/2  Castle gate", text.getText().toString());

        ((HackyViewPager) screen.findViewById(R.id.photo_pager)).setCurrentItem(1);
        // A page change rewrites the same TextView: index 1 gives "2/2  Throne room".
        assertEquals("2/2  Throne room", text.getText().toString());
        // The photo view is a PhotoView, the zoomable view type from the photoview library.
        assertTrue(screen.findViewById(R.id.iv_photo) instanceof PhotoView);
        // its presenter listens on the sns service
        gallery.pause().stop().destroy();
    }
}
