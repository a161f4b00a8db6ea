package com.syvitia.android.fenbevo.ui.moment;

import android.content.Context;
import android.content.Intent;

/**
 * The moments of the whole network: the timeline screen on tab 4, whose fragment loads the open
 * timeline and, on each refresh, the recommended top gamers.
 */
public class TimeLineWeNetMainActivity extends TimeLineActivity {

    public static void launch(Context context) {
        Intent intent = new Intent(context, TimeLineWeNetMainActivity.class);
        intent.putExtra("extra_flag_tab", 4);
        context.startActivity(intent);
    }
}
