/*
 * Relays the results of tag loading and tag saving back into an AddLabelActivity. Each callback
 * first clears the activity's loading state where it applies, then either fills the label views,
 * shows an error toast or closes the screen with a result. onTagsLoaded fills labels only while
 * the activity has none yet. onEmpty packs the current selection into the result intent.
 */
package app.collection.detail;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.collection.AddLabelActivity;
import com.syvitia.android.pelvobex.R;

import moment.collect.contract.CollectionTagContract;
import app.error.ErrorMessages;
import app.parse.util.ToastUtil;

import java.util.List;

public class AddLabelCallback implements CollectionTagContract.TagListener {
    public final AddLabelActivity owner;

    public AddLabelCallback(AddLabelActivity activity) {
        owner = activity;
    }

    @Override
    public void onTagsLoaded(List<String> list) {
        // Labels are added only when the activity has none yet, so a later load never duplicates
        // labels that are already shown.
        if (AddLabelActivity.getAllLabels(owner).size() == 0) {
            // The title view is shown only when at least one tag arrived; an empty list leaves it
            // hidden.
            if (list.size() > 0) {
                owner.findViewById(R.id.tv_title).setVisibility(View.VISIBLE);
            }

            for (String label : list) {
                // Passes false as the second argument, while the user-input paths in the other
                // listeners pass true.
                AddLabelActivity.addLabel(owner, false, label);
            }
        }
    }

    @Override
    public void onIndexChanged(int errorCode) {
        // Same handling as onErrorCode: stop the loading state and toast the message for the code,
        // leaving the screen open.
        owner.setLoading(false);
        ToastUtil.showShort(ErrorMessages.get(errorCode));
    }

    @Override
    public void onIdsLoaded(List<Long> list) {
        owner.setLoading(false);
        Intent intent = new Intent();
        // -1 is Activity.RESULT_OK; the intent carries no extras here.
        owner.setResult(-1, intent);
        owner.finish();
    }

    @Override
    public void onEmpty() {
        owner.setLoading(false);

        Intent intent = new Intent();
        String labels = "";
        if (null != AddLabelActivity.getSelectedViews(owner) && AddLabelActivity.getSelectedViews(owner).size() > 0) {
            for (int i = 0; i < AddLabelActivity.getSelectedViews(owner).size(); i++) {
                if (i == AddLabelActivity.getSelectedViews(owner).size() - 1) {
                    labels += ((TextView) AddLabelActivity.getSelectedViews(owner).get(i)).getText().toString();
                } else {
                    labels += ((TextView) AddLabelActivity.getSelectedViews(owner).get(i)).getText().toString() + ",";
                }
            }
        }

        // The result carries the selected label list, the joined text, the count of selected views
        // and the collection id, then the activity closes with RESULT_OK.
        intent.putStringArrayListExtra("collect_labels", AddLabelActivity.getSelectedLabels(owner));
        intent.putExtra("collect_labels_content", labels);
        intent.putExtra("collect_labels_num", AddLabelActivity.getSelectedViews(owner).size());
        intent.putExtra("collect_id", AddLabelActivity.getCollectionId(owner));
        owner.setResult(-1, intent);
        owner.finish();

    }

    @Override
    public void onErrorCode(int errorCode) {
        owner.setLoading(false);
        ToastUtil.showShort(ErrorMessages.get(errorCode));
    }
}
