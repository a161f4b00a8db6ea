/*
 * Shows a list of gift-bag texts through MeldeLorTextAdapter and hands the adapter's current items
 * back to the caller. Items come from the intent on first start and from saved state after
 * recreation, where the adapter's items at save time replace the original list.
 */
package com.syvitia.android.fenbevo.ui.union.meldelor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.syvitia.android.fenbevo.giftbagunion.MeldeLorTextAdapter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;

/**
 * Shows gift-bag texts through MeldeLorTextAdapter. Leaving by the toolbar back or the back key
 * always returns the adapter's current items as RESULT_OK.
 */
public class MeldeLorListActivity extends BaseActivity {
    private ListView listView;
    private MeldeLorTextAdapter adapter;

    public static void start(Activity context, int reqeustCode, String[] meldeLorTextList) {
        Intent intent = new Intent();
        intent.setClass(context, MeldeLorListActivity.class);
        intent.putExtra("extrs_meldelor_list", meldeLorTextList);
        // The request is always made with code 1, so callers match the returned result against 1.
        context.startActivityForResult(intent, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meldelor_list);
        setTitle(R.string.group_btn_gift);
        listView = (ListView) findViewById(R.id.meldelor_listview);
        adapter = new MeldeLorTextAdapter(this);
        listView.setAdapter(adapter);
        // The toolbar back goes through returnResult instead of a plain finish, so it returns the
        // list as well.
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult();
            }
        });

        String[] meldeLorTextList;
        if (savedInstanceState != null) {
            meldeLorTextList = savedInstanceState.getStringArray("extrs_meldelor_list");
        } else {
            meldeLorTextList = getIntent().getStringArrayExtra("extrs_meldelor_list");
        }

        adapter.setItems(meldeLorTextList);
    }

    /**
     * Puts the adapter's items under the result_meldelor_list key, which differs from the
     * extrs_meldelor_list key used for input.
     */
    final void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("result_meldelor_list", adapter.getAllItems());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArray("extrs_meldelor_list", adapter.getAllItems());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Only the first back event is handled here; repeats while the key is held, and every
        // other key, go to the default handling. In the back case flag stays false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            returnResult();
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }
}
