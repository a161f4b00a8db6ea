/*
 * Lists the unions passed in the launching intent and opens a union's profile when a row is
 * tapped. Without the "profile.unoinlist" extra the activity finishes at once without setting a
 * layout. The parcelable array is copied into a UserUnionInfo array that the adapter displays, and
 * each click reads its row back from the adapter to get the chat room id.
 */
package com.syvitia.android.fenbevo.ui.profile;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syvitia.android.fenbevo.adapter.UserUnionAdapter;
import com.syvitia.android.fenbevo.ui.union.profile.UnionProfileLauncher;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;

public class UnionListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private UserUnionInfo[] unionInfos;
    private ListView unionListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent itIn = getIntent();
        if (itIn != null && itIn.hasExtra("profile.unoinlist")) {
            setContentView(R.layout.activity_profile_union);
            setTitle(R.string.common_guildgroup);
            setBackFinish();

            unionListView = (ListView) findViewById(R.id.lv_union_list);
            unionListView.setOnItemClickListener(this);

            // Each element is cast to UserUnionInfo; if the array is null, unionInfos stays null
            // and is passed to the adapter as is.
            Parcelable[] parcelableArray = itIn.getParcelableArrayExtra("profile.unoinlist");
            if (parcelableArray != null) {
                unionInfos = new UserUnionInfo[parcelableArray.length];
                for (int n = 0; n < parcelableArray.length; n++) {
                    unionInfos[n] = (UserUnionInfo) parcelableArray[n];
                }
            }
            unionListView.setAdapter(new UserUnionAdapter(this, unionInfos));
        } else {
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row comes from the list's adapter, so position maps straight onto the array given to
        // UserUnionAdapter.
        UserUnionInfo item = (UserUnionInfo) parent.getItemAtPosition(position);
        // 打开Union Profile
        UnionProfileLauncher.open(this, item.iChatRoomId);
    }

}
