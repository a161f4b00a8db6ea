/*
 * Base view holder for feed rows. The constructor stores the context, an inflater, the signed-in
 * account's user name and the language code, and then calls initViews. Subclasses later fill the
 * row through bind.
 */
package app.moment.feed.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.Moment;

import app.resources.strings.CoreProvider;
import app.game.storage.MingleConfig;
import app.ui.sns.game.listener.MomentActionListener;
import app.moment.row.MomentRowBase;

public abstract class BaseMomentHolder extends RecyclerView.ViewHolder {
    public Context context;
    public LayoutInflater inflater;

    public String currentUserName;
    public String languageCode;

    public BaseMomentHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        inflater = LayoutInflater.from(context);

        AccountInfo curAccountInfo = CoreProvider.getInstance().getAccountInfo();
        if (curAccountInfo != null) {
            currentUserName = curAccountInfo.getUserName();
        } else {
            // An empty string rather than null lets later currentUserName.equals calls run without
            // an account.
            currentUserName = "";
        }
        languageCode = MingleConfig.getLanguageCode();

        // initViews runs before any subclass field initializer, so any field it sets must have no
        // initializer or that initializer will overwrite it.
        initViews();
    }

    /**
     * The cast is unchecked, so a view of the wrong type throws ClassCastException where the
     * caller assigns the result.
     */
    public final <T extends View> T findViewById(int id) {
        return (T) itemView.findViewById(id);
    }

    public abstract void initViews();

    /**
     * Binds the holder to the moment at the given position.
     */
    public abstract void bind(int position, Moment moment, MomentRowBase momentRow, boolean fromList, MomentActionListener momentActionList);
}
