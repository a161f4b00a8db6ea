/*
 * Opens the group naming screen with the current name so the user can edit it.
 */
package app.group.ui;

import android.content.Intent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.group.CreateDiscussionGroupSecondActivity;
import com.syvitia.android.fenbevo.ui.chat.group.ModifiGroupNameActivity;

/**
 * Opens the group naming screen so the user can provide the group name.
 */
public class OpenGroupNameListener implements View.OnClickListener {

    public final CreateDiscussionGroupSecondActivity activity;

    public OpenGroupNameListener(CreateDiscussionGroupSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ModifiGroupNameActivity.class);
        // Passes the current text under the key group_name, so the naming screen starts from what
        // is already entered.
        intent.putExtra("group_name", CreateDiscussionGroupSecondActivity.getNameText(activity).getText().toString());
        // Request code 1 identifies the result when the naming screen returns to this activity.
        activity.startActivityForResult(intent, 1);
    }
}
