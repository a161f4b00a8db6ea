/*
 * Two tests drive NearbyActivity. The first feeds PermissionManager a denied location answer,
 * starts the screen through its notice dialog, denies the screen's own request, and checks the
 * location-failure note and empty text. The second resets the modules, has a second account report
 * a position through LbsManager.findNearby, and signs the first account back in. It then grants
 * location, enables GPS and simulates a fix about 111 m away, and checks the listed name and
 * distance.
 */
package com.syvitia.android.fenbevo.ui.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.utils.permission.PermissionManager;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.module.lbs.LbsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The nearby players as the contacts tab opens them (NearbyActivity.start): the first visit's
 * notice is confirmed and opens the screen, which asks for the location; refused, it shows the
 * location failure and the note that leads to the location settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NearbyActivityTest {

    @Test
    public void noticeOpensTheScreenAndARefusedLocationShowsTheFailure() {
        AccountScreens.startWithAccount();
        // the system's answer to a location request an earlier screen left open
        PermissionManager.getInstance().handleResult(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        NearbyActivity.start(caller);
        // Confirming the notice is what starts the screen; its intent is then read from the
        // caller.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(NearbyActivity.class.getName(), intent.getComponent().getClassName());

        NearbyActivity screen = Robolectric.buildActivity(NearbyActivity.class, intent).setup().get();
        // Only the first requested permission is checked, and it must be fine location.
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[0]);
        // The denial is delivered directly to the screen with request code 1.
        screen.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED});
        // Idling lets the UI updates posted after the denial run before the views are checked.
        AccountScreens.idle();

        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_note_location).getVisibility());
        TextView empty = screen.findViewById(R.id.layout_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The text is compared with the string resource, so the check holds in any locale.
        assertEquals(screen.getString(R.string.nearby_txt_locationfailure2), empty.getText().toString());
    }

    /** With the location granted, a player who gave a location close by is listed with name and distance. */
    @Test
    public void aPlayerCloseByIsListedWithNameAndDistance() {
        ExtendedModuleAccessor core = AccountScreens.startWithAccount();
        // the modules anew, as after a sign-out: one an earlier test made holds that test's location service
        core.reset();
        // The first account's address is read before register, because the first account has to
        // sign back in once the neighbour's position is stored.
        String myEmail = AccountScreens.email;
        AccountScreens.register(core, System.nanoTime() + "near@mail.example", "Neighbour");
        // Integer.MIN_VALUE marks "no answer yet"; the result callback overwrites it with the
        // server's code.
        int[] code = {Integer.MIN_VALUE};
        // The expected 111 m below fits only if 2.35 is the longitude and 48.85 the latitude,
        // matching the simulated fix.
        LbsManager.findNearby(2.35, 48.85, 0, 0, 0, null, AccountScreens.result(code));
        // The neighbour's report must be answered before the account switch, or the first account
        // could search before the position is stored.
        AccountScreens.idleUntil(() -> code[0] != Integer.MIN_VALUE);
        AccountScreens.loginAs(core, myEmail);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With the permission granted and the GPS provider on, the screen can take a fix from the
        // location manager.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        NearbyActivity screen = Robolectric.buildActivity(NearbyActivity.class).setup().get();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(48.851);
        here.setLongitude(2.35);
        here.setTime(System.currentTimeMillis());
        // The fix reaches the listeners the screen registered during setup. It is 0.001° north of
        // the neighbour.
        shadowOf(locations).simulateLocation(here);
        ListView list = screen.findViewById(R.id.lv_lbs);
        // The label names what was awaited if the wait runs out.
        AccountScreens.idleUntil("a row with the player's name", () -> list.findViewById(R.id.user_name) != null);
        TextView name = list.findViewById(R.id.user_name);
        assertEquals("Neighbour", name.getText().toString());
        // Being shown and having a non-zero size means the row was laid out, not just inflated.
        assertTrue(name.isShown() && name.getWidth() > 0 && name.getHeight() > 0);
        // 0.001° of latitude is about 111 195 m × 0.001 ≈ 111.2 m, which is displayed rounded as
        // "111 m".
        assertEquals("111 m", ((TextView) list.findViewById(R.id.tv_distance)).getText().toString());
    }
}
