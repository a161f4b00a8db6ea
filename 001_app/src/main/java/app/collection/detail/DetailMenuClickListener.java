/*
 * Carries out the long-press menu entry the user picked, switching on the row id. It reaches the
 * details activity and its current item through the DetailLongClickListener that created it, and
 * ids other than 5, 6, 7 and 2 do nothing.
 */
package app.collection.detail;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.collection.CollectionDetailsActivity;
import com.syvitia.android.fenbevo.ui.collection.CollectionTextEditActivity;

import app.translate.TranslationManager;
import app.ui.util.IntentUtils;

public class DetailMenuClickListener implements AdapterView.OnItemClickListener {

    public final DetailLongClickListener listener;

    public DetailMenuClickListener(DetailLongClickListener longClickListener) {
        listener = longClickListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ids are the ones given to the menu entries in DetailLongClickListener
        if (id == 5) {
            // Copies the current item's text content to the clipboard.
            IntentUtils.copyToClipboard(listener.detailsActivity, CollectionDetailsActivity.getItem(listener.detailsActivity).getTxtContent());
        } else if (id == 6) {
            // Entry 6 is offered when no translation is shown, and it calls the activity's
            // startVoiceDownload.
            CollectionDetailsActivity.startVoiceDownload(listener.detailsActivity);
        } else if (id == 7) {
            // Entry 7 stops the animation first, then marks the item's translation as not shown
            // and hides the translation area.
            CollectionDetailsActivity.stopVoiceAnimation(listener.detailsActivity);
            TranslationManager.updateTranslationShow(TranslationManager.fromCollectionItem(CollectionDetailsActivity.getItem(listener.detailsActivity)), false, 3);
            CollectionDetailsActivity.getTranslateLayout(listener.detailsActivity).setVisibility(View.GONE);
        } else if (id == 2) {
            // Entry 2 exists only for type 0 items. It opens the text editor with the collection
            // id and 101.
            CollectionTextEditActivity.start(listener.detailsActivity, CollectionDetailsActivity.getCollectionId(listener.detailsActivity), 101);
        }
    }
}
