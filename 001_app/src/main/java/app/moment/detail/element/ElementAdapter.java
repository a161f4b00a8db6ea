/*
 * Adapter for long-text elements that maps each element class to a view-type code and a matching
 * renderer: 1 image, 3 heading, 4 video, and 2 paragraph for anything else. It holds the moment
 * whose translation flag and mention and topic counters the renderers read, plus an item click
 * listener. Renderers reach both through one ElementCallbackBridge.
 */
package app.moment.detail.element;

import android.content.Context;

import com.syvitia.im.core.dao.model.Moment;

import app.moment.detail.element.renderer.HeadingRenderer;
import app.moment.detail.element.renderer.ImageRenderer;
import app.moment.detail.element.renderer.ParagraphRenderer;
import app.moment.detail.element.renderer.VideoRenderer2;
import app.moment.element.Element;
import app.moment.element.HeadingElement;
import app.moment.element.ImageElement;
import app.moment.element.VideoElement;
import app.ui.html.HtmlViewer;
import editor.text.TextBlock;

import java.util.List;

public class ElementAdapter extends BaseElementAdapter<Element> {
    public Context context;
    public ItemClickListener listener;

    public HtmlViewer viewFactory;

    public Moment mMoment;
    public ElementCallback callback;

    public ElementAdapter(Context context, List<Element> data, HtmlViewer viewFactory) {
        super(context, data);
        this.context = context;
        this.viewFactory = viewFactory;
        // The bridge reads mMoment and listener on each call, so renderers see later setMoment and
        // setItemClickListener changes.
        this.callback = new ElementCallbackBridge(this);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        listener = itemClickListener;
    }

    @Override
    public ElementRenderer createRenderer(int viewType) {
        // Codes must match resolveViewType; any other code, including 2, falls back to a paragraph
        // renderer.
        if (viewType == 1) {
            return new ImageRenderer(callback);
        }
        if (viewType == 3) {
            return new HeadingRenderer(callback);
        }
        if (viewType == 4) {
            return new VideoRenderer2(callback, viewFactory);
        }
        return new ParagraphRenderer(callback);
    }

    public void setTranslationShown(boolean isShown) {
        // Requires setMoment to have been called first.
        mMoment.setDetailTranslationShow(isShown);
    }

    public void setMoment(Moment moment) {
        this.mMoment = moment;
        // Zeroes the counters that ParagraphRenderer advances as it binds each paragraph, so
        // decoration offsets start again at the first element.
        this.mMoment.tagN = 0;
        this.mMoment.atN = 0;
    }

    @Override
    public int resolveViewType(int position, Element data) {
        if (data instanceof ImageElement) {
            return 1;
        }
        if (data instanceof HeadingElement) {
            return 3;
        }
        if (data instanceof VideoElement) {
            return 4;
        }
        return 2;
    }

    public void removeElement(Element element) {
        // indexOf uses equals, so only the first equal element is removed, and the removal is
        // announced at that index.
        int index = getData().indexOf(element);
        if (index >= 0) {
            getData().remove(index);
            notifyItemRemoved(index);
        }
    }

    /** Redraws the row of a block whose translation came in. */
    public void updateBlock(TextBlock block) {
        int index = getData().indexOf(block);
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    public interface ItemClickListener {
        void onItemClick(Element element);
    }

    public interface ElementCallback {
        Moment getMoment();

        ItemClickListener getListener();
    }

    /**
     * Static accessors used by ElementCallbackBridge.
     */
    public static Moment getMoment2(ElementAdapter instance) {
        return instance.mMoment;
    }

    public static ItemClickListener getListener2(ElementAdapter instance) {
        return instance.listener;
    }

}
