/*
 * Handles taps in the language list. In multi-select mode a tap toggles the entry's focus and
 * updates the select-all state. Otherwise the chosen language key and value are returned to the
 * caller as the activity result, and the screen closes.
 */
package app.ask.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.ask.AskLanguageActivity;
import com.syvitia.im.core.dao.model.AskLanguageEntity;

public class AskLanguageItemClickListener implements AdapterView.OnItemClickListener {

    public final AskLanguageActivity owner;

    public AskLanguageItemClickListener(AskLanguageActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is shifted down by one before the lookup, so list position 1 reads adapter
        // item 0.
        AskLanguageEntity entity = owner.adapter.getItem(position - 1);

        if (owner.multiSelect) {
            entity.setBFocus(!entity.getBFocus());
            owner.adapter.notifyDataSetChanged();
            // Select-all is worked out again over all items after each toggle, so it turns off as
            // soon as any one item is unfocused.
            boolean bSelectAll = owner.isAllFocused(owner.adapter.getItems());
            owner.applySelectAll(bSelectAll);
        } else {
            Intent intent = new Intent();
            intent.putExtra("lang_key", entity.getStrLangKey());
            intent.putExtra("lang_value", entity.getStrLangValue());
            owner.setResult(Activity.RESULT_OK, intent);
            owner.finish();
        }
    }

}
