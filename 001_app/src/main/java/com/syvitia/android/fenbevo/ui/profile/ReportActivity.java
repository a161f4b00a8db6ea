/*
 * Lets the user pick one report reason from a string-array list and returns the choice to the
 * caller. Tapping a row marks it selected and enables the title-bar confirm button. Confirming
 * returns RESULT_OK with the selected index, passed through FriendModule.clampSearchType, under
 * the "report" extra.
 */
package com.syvitia.android.fenbevo.ui.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syvitia.android.fenbevo.adapter.OptionSelectAdapter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.im.core.module.contact.FriendModule;

public class ReportActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private ListView listView;
    private OptionSelectAdapter reportAdapter;

    public static void launch(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ReportActivity.class);
        // The caller receives the result under the request code it passed.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        // The result stays cancelled unless the confirm button is used, so backing out returns
        // RESULT_CANCELED.
        setResult(RESULT_CANCELED);

        setTitle(R.string.friend_profile_menu_txt_report);
        findTitleTextById(R.string.btn_ok);
        listView = (ListView) findViewById(R.id.listview);

        setBackFinish();

        // 右上角保存按钮
        setTitleRightEnable(false);
        // Confirm stays disabled until a row is tapped, so onItemClick has always set
        // selectedIndex before this listener reads it.
        setTitleRightTextBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int reportType = FriendModule.clampSearchType(reportAdapter.selectedIndex);
                setResult(RESULT_OK, new Intent().putExtra("report", reportType));
                finish();
            }
        });

        String[] lstReport = getResources().getStringArray(R.array.reoprt_reason);

        reportAdapter = new OptionSelectAdapter(this);
        reportAdapter.options = lstReport;
        listView.setAdapter(reportAdapter);
        listView.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stores the tapped position and redraws the list so that the adapter can mark the new
        // choice.
        reportAdapter.selectedIndex = position;
        reportAdapter.notifyDataSetChanged();
        setTitleRightEnable(true);
    }
}
