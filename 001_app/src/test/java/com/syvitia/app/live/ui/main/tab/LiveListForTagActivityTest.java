package com.syvitia.app.live.ui.main.tab;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.MediaTestSupport;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A game tag's broadcasts as the live tabs open them, signed in at the stand-in server, which
 * serves no broadcast lists: the first page ends in the service-error view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveListForTagActivityTest {
    @Test
    public void unservedTagListEndsInTheErrorView() {
        MediaTestSupport.signIn();
        Application app = RuntimeEnvironment.getApplication();
        Activity screen = Robolectric.buildActivity(LiveListForTagActivity.class,
                new Intent(app, LiveListForTagActivity.class).putExtra("extrs_tag_id", 1201L).putExtra("extrs_tag_name", "Lords")).setup().get();
        assertEquals("Lords", screen.getTitle().toString());
        View noData = screen.findViewById(R.id.view_no_data);
        TextView noDataText = (TextView) noData.findViewById(R.id.tv_no_data);
        String serviceError = screen.getString(R.string.common_txt_serviceerror);
        MediaTestSupport.idleUntil(() -> serviceError.equals(noDataText.getText().toString()));
        assertEquals(serviceError, noDataText.getText().toString());
        assertEquals(View.VISIBLE, noData.getVisibility());
    }
}
