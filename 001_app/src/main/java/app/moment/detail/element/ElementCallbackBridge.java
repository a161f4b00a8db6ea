/*
 * Gives renderers the adapter's current moment and click listener, read through the adapter's
 * static accessors on every call, not copied.
 */
package app.moment.detail.element;

import com.syvitia.im.core.dao.model.Moment;

public class ElementCallbackBridge implements ElementAdapter.ElementCallback {
    public final /* synthetic */ ElementAdapter this$0;

    public ElementCallbackBridge(ElementAdapter elementAdapter) {
        this.this$0=elementAdapter;
    }

    public ElementAdapter.ItemClickListener getListener() {
        return ElementAdapter.getListener2(this.this$0);
    }

    public Moment getMoment() {
        return ElementAdapter.getMoment2(this.this$0);
    }
}
