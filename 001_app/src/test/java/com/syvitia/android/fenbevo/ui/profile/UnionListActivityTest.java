/*
 * Hands UnionListActivity two UserUnionInfo under the "profile.unoinlist" extra, checks the second
 * row's name and taps that row. The union helper builds each info through its Parcel CREATOR,
 * writing the fields in the order the CREATOR reads them.
 */
package com.syvitia.android.fenbevo.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Parcel;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.union.profile.MyUnionProfileActivity;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The unions a profile hands on: listed by name, a tap opens that union's profile. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnionListActivityTest {

    @Test
    public void tappingAUnionOpensItsProfile() {
        AccountScreens.startWithAccount();
        Intent intent = new Intent().putExtra("profile.unoinlist", new UserUnionInfo[]{union(11L, "First"), union(22L, "Second")});
        Activity screen = Robolectric.buildActivity(UnionListActivity.class, intent).setup().get();
        assertFalse(screen.isFinishing());
        ListView list = screen.findViewById(R.id.lv_union_list);
        // populateItems lays out the list's rows so getChildAt can reach them without the list
        // being drawn.
        shadowOf(list).populateItems();
        assertEquals("Second", ((TextView) list.getChildAt(1).findViewById(R.id.tv_union_name)).getText().toString());
        shadowOf(list).performItemClick(1);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyUnionProfileActivity.class.getName(), next.getComponent().getClassName());
        // The tapped row's chatRoomId becomes the union profile's "unionId" extra; 22 is the
        // second union's id.
        assertEquals(22L, next.getLongExtra("unionId", 0));
    }

    /**
     * Writes one long and four strings in the order UserUnionInfo.CREATOR reads them, so a change
     * to that order in UserUnionInfo needs the same change here. The first string is the name the
     * list shows.
     */
    private static UserUnionInfo union(long chatRoomId, String name) {
        Parcel p = Parcel.obtain();
        p.writeLong(chatRoomId);
        p.writeString(name);
        p.writeString("intro");
        p.writeString("");
        p.writeString("");
        // Rewind to the start so createFromParcel reads from the first field written.
        p.setDataPosition(0);
        UserUnionInfo info = UserUnionInfo.CREATOR.createFromParcel(p);
        // The parcel is recycled only after the info has been read out of it.
        p.recycle();
        return info;
    }
}
