package com.syvitia.android.fenbevo.ui.moment;

import android.content.Context;
import android.content.Intent;

/**
 * The moments of the user's groups: the timeline screen without a union or tag, whose fragment
 * then loads the groups' timeline (tab 0), as the moments tab of the main screen does.
 */
public class TimeLineWeGroupsMainActivity extends TimeLineActivity {

    public static void launch(Context context) {
        Intent intent = new Intent(context, TimeLineWeGroupsMainActivity.class);
        intent.putExtra("extra_flag_tab", 0);
        context.startActivity(intent);
    }
}
