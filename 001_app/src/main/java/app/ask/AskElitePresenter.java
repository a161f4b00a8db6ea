/*
 * Loads elite asks in pages for a view. setEliteLoading issues the request, and
 * AskEliteLineCallback2 writes the returned skip back through setSkip, so iSkip carries the offset
 * from one call to the next. clearList instead shows the ask module's cached elite list without
 * any request.
 */
package app.ask;

import app.ask.reply.view.EliteAskView;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import com.syvitia.im.core.dao.model.AskEliteEntity;

import java.util.List;

public class AskElitePresenter extends ActivityDelegateImpl implements EliteAskView {

	public final EliteAskCallback view;
	/**
	 * Offset for the next page; it is changed only by setEliteLoading and setSkip.
	 */
	public int iSkip;

	public AskElitePresenter(EliteAskCallback view) {
		this.view = view;
	}

	@Override
	public void clearList() {
		List<AskEliteEntity> eliteList = CoreProvider.getInstance().getAskModule().getEliteCache();
		if (view != null) {
			view.onEliteLoaded(eliteList);
		}
	}

	@Override
	public void setEliteLoading(boolean refresh) {
		// A false refresh restarts from offset 0; a true refresh reuses the offset stored by the
		// last successful page.
		if (!refresh) {
			this.iSkip = 0;
		}
		int eliteType = CoreProvider.getInstance().getAskModule().getEliteType();
		CoreProvider.getInstance().getAskModule().getEliteLine(eliteType, this.iSkip, 20,
				new AskEliteLineCallback2(this, getRouter(), refresh));
	}

    public static int setSkip(AskElitePresenter presenter, int iSkip){
	    presenter.iSkip = iSkip;
	    return iSkip;
    }

    public static EliteAskCallback getView(AskElitePresenter presenter){
	    return presenter.view;
    }
}
