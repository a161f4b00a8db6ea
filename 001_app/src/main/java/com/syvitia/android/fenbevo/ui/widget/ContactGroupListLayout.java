/*
 * Shows a list of video members with a checkbox on each row, and lets the user toggle a member's
 * selection by tapping the row. The layout inflates a contact list view and binds a
 * VideoMemberAdapter to its own members list. When callers supply new data, the layout refills
 * that list in place. A tap flips the member's isSelect flag, tells the registered
 * ContactGroupSelectListener, and then updates the row's checkbox. Through canSelectMore, the
 * listener can refuse new selections.
 */
package com.syvitia.android.fenbevo.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.syvitia.android.fenbevo.adapter.VideoMemberAdapter;
import com.syvitia.android.fenbevo.model.VideoMemberBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.ViewHolders;

import java.util.ArrayList;
import java.util.List;

public class ContactGroupListLayout extends RelativeLayout implements AdapterView.OnItemClickListener {
    private ListView listView;
    public VideoMemberAdapter adapter;
    /**
     * Backing list handed to the adapter once in initView. It is only cleared and refilled, never
     * reassigned, so the adapter always reads the current data.
     */
    private List<VideoMemberBean> members = new ArrayList<>();

    private ContactGroupSelectListener listener;

    public ContactGroupListLayout(Context context) {
        super(context);
        initView(context);
    }

    public ContactGroupListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ContactGroupListLayout(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    @SuppressLint("NewApi")
    public ContactGroupListLayout(Context context, AttributeSet attrs,
                                  int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initView(context);
    }

    /**
     * Called from every constructor. It adds the inflated view as a child, and the adapter
     * receives this layout as well as the members list.
     */
    private void initView(Context context) {
        View view = View.inflate(context, R.layout.layout_common_contact_list,
                null);
        listView = (ListView) view.findViewById(R.id.lv_contact);
        // adapter
        adapter = new VideoMemberAdapter(members, getContext(), this);
        listView.setAdapter(adapter);
        addView(view);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        listView.setOnItemClickListener(this);
    }

    /**
     * Resets isSelect on the caller's objects before showing them. The same bean objects are
     * shared, so the caller's list also sees the cleared flags.
     */
    public void setVideoMemberBeanListClear(List<VideoMemberBean> list) {
        for (VideoMemberBean user : list) {
            user.isSelect = false;
        }
        setVideoMemberBeanList(list);
    }

    /**
     * Copies the entries rather than keeping the caller's list, so later adds or removes on that
     * list are not shown until this is called again. The bean objects themselves are shared.
     */
    public void setVideoMemberBeanList(List<VideoMemberBean> list) {
        members.clear();
        members.addAll(list);
        adapter.notifyDataSetChanged();
    }

    public void setHideCheckBox(boolean hide) {
        adapter.hideCheckBox = hide;
    }

    public ContactGroupSelectListener getContactViewListener() {
        return listener;
    }

    public void setContactViewListener(ContactGroupSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long id) {
        CheckBox checkBox = (CheckBox) ViewHolders.findView(view, R.id.contacts_checkBox);
        // The item comes from the adapter at the tapped position, so it is the same object held in
        // members.
        VideoMemberBean user = (VideoMemberBean) adapterView.getAdapter().getItem(position);
        // Selecting is refused once the listener reports the group is full
        if ((listener != null) && !user.isSelect) {
            if (!listener.canSelectMore()) {
                return;
            }
        }
        // The flag is flipped first so the listener sees the new state, and the checkbox is set
        // last from that flag. Deselecting is never refused, and with no listener there is no
        // limit.
        user.isSelect = !user.isSelect;
        notifyItemSelected(user);
        checkBox.setChecked(user.isSelect);
    }

    public final void notifyItemSelected(VideoMemberBean user) {
        if (listener != null) {
            listener.onItemSelected(user);
        }
    }

    /**
     * Implemented by the host. canSelectMore is asked only when a member is about to be selected.
     */
    public interface ContactGroupSelectListener {

        boolean canSelectMore();

        void onItemSelected(VideoMemberBean user);

    }
}
