package com.syvitia.app.live.ui.profile.adpater;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.syvitia.livecore.model.WithDrawalInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The payout history list: the header row comes first, then one row per withdrawal record.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LivePayoutAdapterTest {

    @Test
    public void everyRecordHasARowBeforeTheFundAccountLoads() {
        LivePayoutAdapter adapter = new LivePayoutAdapter(RuntimeEnvironment.getApplication());
        adapter.setItems(Arrays.asList(new WithDrawalInfoModel(), new WithDrawalInfoModel()));
        // the header and both records
        assertEquals(3, adapter.getItemCount());
    }
}
