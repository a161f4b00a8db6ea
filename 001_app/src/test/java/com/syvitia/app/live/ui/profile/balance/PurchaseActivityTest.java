package com.syvitia.app.live.ui.profile.balance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.MediaTestSupport;
import com.syvitia.android.fenbevo.ui.common.CommonNavigator$2;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.SdkManager;
import com.syvitia.app.framework.lm.service.ServiceFacade;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The coin purchase screen as the balance screen opens it: the payment SDK is set up and asked for
 * its items; the store stand-in lists no products and the gateway answers unpaid, so the screen
 * shows its no-data view and no item.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PurchaseActivityTest {
    private final ServiceFacade before = SdkManager.uiDelegate;

    @After
    public void restoreDelegate() {
        SdkManager.uiDelegate = before;
    }

    @Test
    public void noItemsShowTheNoDataView() throws Exception {
        MediaTestSupport.signIn();
        // as AppController hands the app's services to the live screens
        SdkManager.uiDelegate = new CommonNavigator$2();
        Application app = RuntimeEnvironment.getApplication();
        // the permissions the manifest asks for (the payment needs billing), as installing grants them
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        // as LiveBalanceActivity's "get coins" starts it (for a result)
        PurchaseActivity screen = Robolectric.buildActivity(PurchaseActivity.class,
                new Intent(app, PurchaseActivity.class)).setup().get();
        View noData = screen.findViewById(R.id.ll_no_data);
        MediaTestSupport.idleUntil(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertEquals(app.getString(R.string.report_post_txt_deleted), ((TextView) screen.findViewById(R.id.tv_no_data)).getText().toString());
        assertEquals(0, screen.productAdapter.getItemCount());
        // nothing was bought, so the caller gets no RESULT_OK
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }
}
