/*
 * Check box listener shared by ContactAdapter rows. When the user presses a box, it stores the new
 * state in that row's UserInfo and passes the user to the adapter's ContactListLayout.
 */
package app.ui.adapter;

import android.widget.CompoundButton;

import com.syvitia.im.core.dao.model.UserInfo;

import app.imageshow.glide.ViewTags;

public class ContactCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final ContactAdapter adapter;

    public ContactCheckListener(ContactAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isSelect) {
        // setChecked calls made during binding are not presses and are skipped, so only taps
        // change the model.
        if (!buttonView.isPressed()) return;

        int position = (int) ViewTags.getDefaultTag(buttonView);
        UserInfo user = adapter.getItem(position);
        user.isSelect = isSelect;
        ContactAdapter.getLayout(adapter).onFriendSelected(user);

    }
}
