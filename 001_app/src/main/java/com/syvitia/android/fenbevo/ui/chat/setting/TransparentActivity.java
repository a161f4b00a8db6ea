/*
 * Shows the dialog_union_setting_first layout as a screen that closes when the user taps the
 * rl_union_first_show layout, the prompt text or the item_public_union_first row.
 */
package com.syvitia.android.fenbevo.ui.chat.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;

public class TransparentActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout firstShowLayout;
    private TextView promptView;
    private RelativeLayout publicUnionItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_union_setting_first);

        firstShowLayout = (RelativeLayout) findViewById(R.id.rl_union_first_show);
        publicUnionItem = (RelativeLayout) findViewById(R.id.item_public_union_first);
        promptView = (TextView) findViewById(R.id.tv_prompt);
        firstShowLayout.setOnClickListener(this);
        promptView.setOnClickListener(this);
        publicUnionItem.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every ID registered in onCreate falls through to finish; clicks from any other ID do
        // nothing.
        switch (v.getId()) {
            case R.id.tv_prompt:
            case R.id.rl_union_first_show:
            case R.id.item_public_union_first:
                finish();
                break;
        }
    }
}
