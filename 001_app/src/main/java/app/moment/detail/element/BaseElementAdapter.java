/*
 * Generic RecyclerView adapter that hands row creation and binding to ElementRenderer objects
 * chosen by view type. onCreateViewHolder asks the subclass for a renderer, lets it inflate and
 * find its views, and wraps it in an ElementViewHolder. onBindViewHolder then passes the row's
 * data item to that holder's renderer. Subclasses supply only the type mapping and the renderer
 * factory.
 */
package app.moment.detail.element;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseElementAdapter<M> extends RecyclerView.Adapter {

    public List<M> data;
    public LayoutInflater inflater;

    public BaseElementAdapter(Context context, List<M> data) {
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    public List<M> getData() {
        return data;
    }

    public abstract ElementRenderer createRenderer(int viewType);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        M itemData = data.get(position);
        ElementViewHolder elementViewHolder = (ElementViewHolder) holder;
        elementViewHolder.bind(position, itemData, viewType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder gets its own renderer, so the view fields a renderer keeps belong to one
        // row.
        ElementRenderer renderer = createRenderer(viewType);
        View view = renderer.createView(inflater, parent);
        renderer.initViews(view, viewType);
        return new ElementViewHolder(view, renderer);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return resolveViewType(position, data.get(position));
    }

    public abstract int resolveViewType(int position, M data);

    /**
     * Implements ElementRenderer only to forward bind and initViews; createView returns null
     * because the view already exists when the holder is built.
     */
    public static class ElementViewHolder extends RecyclerView.ViewHolder implements ElementRenderer {
        public ElementRenderer elementRender;

        public ElementViewHolder(View itemView, ElementRenderer elementRender) {
            super(itemView);
            this.elementRender = elementRender;
        }

        @Override
        public void bind(int position, Object data, int viewType) {
            elementRender.bind(position, data, viewType);
        }

        @Override
        public void initViews(View view, int viewType) {
            elementRender.initViews(view, viewType);
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return null;
        }
    }

}
