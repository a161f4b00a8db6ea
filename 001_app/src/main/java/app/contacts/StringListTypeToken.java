/*
 * A Gson type token: subclassing TypeToken with List<String> records that generic type, so Gson
 * can read JSON into a list of strings.
 */
package app.contacts;

import com.google.gson.reflect.TypeToken;
import com.syvitia.android.fenbevo.ui.contacts.ContactAtSearchActivity;

import java.util.List;

public class StringListTypeToken extends TypeToken<List<String>> {

    public final ContactAtSearchActivity activity;

    public StringListTypeToken(ContactAtSearchActivity activity) {
        this.activity = activity;
    }
}
