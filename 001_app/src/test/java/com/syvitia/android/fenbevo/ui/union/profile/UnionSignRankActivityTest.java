/*
 * Builds the sign-in ranking screen directly from an intent holding one member's record with 12
 * sign-in days, a sign count of 12 and an empty score list. The screen opens on its no-data view.
 * Clicking the total tab switches to the sign-in list, whose first row, built straight from the
 * adapter, must show the member's day count.
 */
package com.syvitia.android.fenbevo.ui.union.profile;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.union.GroupScreens;
import com.syvitia.android.im.core.model.SignInRecord;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** The sign-in ranking: with no score today it shows its empty state, and the total tab lists each member's sign-in days. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnionSignRankActivityTest {

    @Test
    public void theTotalTabListsSignInDays() {
        Application app = GroupScreens.startApp();
        SignInRecord record = new SignInRecord();
        record.pcUserName = "u77";
        record.pcNickName = "Ann";
        record.iSignInDays = 12;
        ArrayList<UnionSignInfo> signs = new ArrayList<>();
        // UnionSignInfo wraps the record so that it can travel in a parcelable list extra.
        signs.add(new UnionSignInfo(record));
        Intent intent = new Intent(app, UnionSignRankActivity.class)
                .putParcelableArrayListExtra("sign_list", signs)
                .putExtra("sign_count", 12L)
                .putParcelableArrayListExtra("score_list", new ArrayList<UnionScoreInfo>());
        // setup takes the activity through create, start and resume, so its views are in place
        // before they are read.
        UnionSignRankActivity screen = Robolectric.buildActivity(UnionSignRankActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cndv_no_data).getVisibility());

        screen.findViewById(R.id.tv_total).performClick();

        ListView list = screen.findViewById(R.id.list_sign_rank);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Passing null as convertView makes the adapter inflate the row fresh from its current
        // data.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("12", ((TextView) row.findViewById(R.id.txt_sign_count)).getText().toString());
    }
}
