/*
 * Applies a user's member checkbox change to the bean at the row position stored in the button's
 * tag, then reports it to the adapter's contact layout.
 */
package app.ui.adapter;

import android.widget.CompoundButton;

import com.syvitia.android.fenbevo.model.VideoMemberBean;

import app.imageshow.glide.ViewTags;

public class VideoMemberCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ContactGroupAdapter adapter;

    public VideoMemberCheckListener(ContactGroupAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Changes made while the button is not pressed are ignored.
        if(!buttonView.isPressed()){
            return;
        }
        int position = (int)ViewTags.getDefaultTag(buttonView);
        VideoMemberBean bean = adapter.getItem(position);
        // A new check is undone, leaving the bean as it was, when the listener says no more can be
        // selected.
        if(ContactGroupAdapter.getContactLayout(adapter).getContactViewListener() != null && isChecked) {
            if (!ContactGroupAdapter.getContactLayout(adapter).getContactViewListener().canSelectMore()) {
                buttonView.setChecked(false);
                return;
            }
        }
        bean.isSelect = isChecked;
        ContactGroupAdapter.getContactLayout(adapter).onMemberSelected(bean);

    }
}
