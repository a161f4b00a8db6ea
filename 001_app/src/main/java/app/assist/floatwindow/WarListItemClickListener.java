/*
 * Row click handler for the war list window: it takes the bean at the clicked position from the
 * list's adapter, closes the list window and reopens the dialog with that bean and the list's
 * mType.
 */
package app.assist.floatwindow;

import android.view.View;

import com.syvitia.android.fenbevo.model.FloatListBean;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

public class WarListItemClickListener implements BaseListAdapter.ItemClickListener {

    private final AssistWarVideoListFloatView floatView;

    public WarListItemClickListener(AssistWarVideoListFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the adapter's current items, which buildFloatList ordered with the
        // selection first.
        FloatListBean bean = floatView.getAdapter().getItems().get(position);
        FloatWindowManager.removeWarListWindow();
        FloatWindowManager.showWarDialogWithBean(bean, floatView.getMType());
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }
}
