/*
 * Row renderer contract: createView inflates, initViews finds child views once, and bind fills
 * them per position.
 */
package app.moment.detail.element;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface ElementRenderer<M> {

    void bind(int position, M data, int viewType);

    void initViews(View view, int viewType);

    View createView(LayoutInflater inflater, ViewGroup parent);

}
