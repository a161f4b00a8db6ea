/*
 * Handles the reply to a batch translation request and writes the outcome into the
 * TranslationResult supplied by the caller. On success it merges the returned items with the
 * original items and keys through Translator.mergeResults, optionally stores the merged text for
 * the user, and sets result.data. Two specific error codes instead set a localized error message.
 */
package app.translate;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.module.chat.model.Translation;
import com.syvitia.im.core.module.chat.model.TranslationResult;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.resources.strings.CoreProvider;

import java.util.ArrayList;

public class BatchTranslateCallback extends CacheHolder<ArrayList<Translation.Item>> {
    private final Translator translator;
    private final boolean saveResult;
    private final TranslationResult result;
    private final String[] keys;
    private final ArrayList items;
    private final String language;
    private final String userName;

    public BatchTranslateCallback(Translator translator, RefTracker cancelable, ArrayList items, String[] keys , String language,
                                  boolean saveResult, String userName, TranslationResult result) {
        super(cancelable);
        this.translator = translator;
        this.items = items;
        this.keys = keys;
        this.language = language;
        this.saveResult = saveResult;
        this.userName = userName;
        this.result = result;
    }

    @Override
    public void onEvent2(int errCode, ArrayList<Translation.Item> response) {
        if (errCode == 0) {
            Translation.Item sumItem = Translator.mergeResults(translator, response, items, keys, language);
            // mergeResults may return null, in which case nothing is saved and result.data is set
            // to null.
            if(saveResult && sumItem != null) {
                CoreProvider.getInstance().getTranslationModule().saveTranslation(userName, sumItem.t, language);
            }
            result.data = sumItem;
        } else if (errCode == Translator.maxLength) {
            result.errorMsg = CoreProvider.getInstance().getContext().getResources().getString(R.string.post_trans_txt_fail);
        } else if (errCode == Translator.chunkSize) {
            result.errorMsg = CoreProvider.getInstance().getContext().getResources().getString(R.string.post_txt_transfail);
        }
    }
}
