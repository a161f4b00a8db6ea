/*
 * Shows a static page with the no-data icon and the forbidden-chat hint; ProfilePublicActivity
 * opens it from onSaveSuccess, and the back action finishes it.
 */
package com.syvitia.android.fenbevo.ui.profile;

import android.os.Bundle;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.CommonNoDataView;

public class PubuserDisablePromptActivity extends BaseActivity {
    private CommonNoDataView noDataView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pubuser_disable_prompt);
        setBackFinish();
        noDataView = (CommonNoDataView) findViewById(R.id.nodate_view);
        noDataView.showIconWithText(R.drawable.ic_no_data_global, getString(R.string.messages_chat_hint_forbidden));
    }
}
