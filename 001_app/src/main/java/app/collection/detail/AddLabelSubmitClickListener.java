/*
 * Handles the submit button of AddLabelActivity. It adds any pending typed label, then either
 * saves the tags through the presenter or, for a new item, returns the selected labels directly in
 * the result intent.
 */
package app.collection.detail;

import android.content.Intent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.collection.AddLabelActivity;

import com.syvitia.util2.KeyboardUtil;

public class AddLabelSubmitClickListener implements View.OnClickListener {
    public final AddLabelActivity owner;

    public AddLabelSubmitClickListener(AddLabelActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View view) {

        // The keyboard is hidden before the input is read so the submit closes the text entry in
        // every branch.
        KeyboardUtil.hideKeyboard(AddLabelActivity.getLabelInput(owner));
        String input = AddLabelActivity.getLabelInput(owner).getText().toString();
        // Only plain spaces are removed, and only to test for emptiness; "  " becomes "" and adds
        // nothing, while " a b " still adds the unstripped " a b ".
        String label = input.replaceAll(" ", "");
        // A new item with no selected labels and blank input has nothing to save, so the screen
        // just returns its result.
        if (AddLabelActivity.isNewOf(owner) && AddLabelActivity.getSelectedLabels(owner).size() == 0 && label.length() == 0) {
            AddLabelActivity.returnResultOf(owner);
        } else {

            if (label.length() > 0) {
                AddLabelActivity.addLabel(owner, true, input);
            }
            if (!AddLabelActivity.isNewOf(owner)) {
                // Loading is turned on before the presenter call.
                owner.setLoading(true);
                // A non-empty id list selects the batch update; otherwise the single collection id
                // is updated with the selected labels.
                if (AddLabelActivity.getCollectionIds(owner) != null && AddLabelActivity.getCollectionIds(owner).size() != 0) {
                    owner.getPresenter().updateSelection(AddLabelActivity.getCollectionIds(owner), AddLabelActivity.getSelectedLabels(owner));
                } else {
                    owner.getPresenter().updateTags(AddLabelActivity.getCollectionId(owner), AddLabelActivity.getSelectedLabels(owner));
                }
            } else {
                // A new item is not saved here; the caller receives the labels with RESULT_OK (-1)
                // instead.
                Intent intent = new Intent();
                intent.putStringArrayListExtra("collect_labels", AddLabelActivity.getSelectedLabels(owner));
                owner.setResult(-1, intent);
                owner.finish();
            }
        }

    }
}
