/*
 * Gson type token for an array of BindGameInfoItem, so Gson can deserialize a JSON array into that
 * element type; it also keeps the activity it is built with.
 */
package app.setting.listener;

import com.google.gson.reflect.TypeToken;
import com.syvitia.android.fenbevo.ui.setting.H5GameBindPromptActivity;
import com.syvitia.android.im.core.model.BindGameInfoItem;

public class BindGameInfoItemListType extends TypeToken<BindGameInfoItem[]> {

    private final H5GameBindPromptActivity activity;

    public BindGameInfoItemListType(H5GameBindPromptActivity activity) {
        this.activity = activity;
    }
}
