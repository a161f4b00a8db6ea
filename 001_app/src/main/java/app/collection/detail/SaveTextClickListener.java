/*
 * Saves the edited text of a collection item in CollectionTextEditActivity.
 */
package app.collection.detail;

import android.view.View;

import com.syvitia.android.fenbevo.ui.collection.CollectionTextEditActivity;

import com.syvitia.util2.KeyboardUtil;

public class SaveTextClickListener implements View.OnClickListener {
    public final CollectionTextEditActivity owner;

    public SaveTextClickListener(CollectionTextEditActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View view) {
        // Loading is shown first, then the keyboard is hidden, then the current text is sent to
        // the presenter with the item.
        owner.setLoading(true);
        KeyboardUtil.hideKeyboard(CollectionTextEditActivity.getEditText(owner));
        owner.getPresenter().updateItem(CollectionTextEditActivity.getCollectionItem(owner), CollectionTextEditActivity.getEditText(owner).getText().toString());
    }
}
