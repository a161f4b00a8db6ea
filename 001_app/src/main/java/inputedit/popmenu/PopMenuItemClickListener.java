/*
 * Item-click listener that first calls dismiss on the given ListPopMenu.MenuDialog. It then
 * forwards the same click to the listener returned by getItemClickListener for that dialog.
 */
package inputedit.popmenu;

import android.view.View;
import android.widget.AdapterView;

public class PopMenuItemClickListener implements AdapterView.OnItemClickListener {

    public final ListPopMenu.MenuDialog dialog;

    public PopMenuItemClickListener(ListPopMenu.MenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        ListPopMenu.MenuDialog.getItemClickListener(dialog).onItemClick(parent, view, position, id);
    }
}
