/*
 * Single-method callback that receives one item, limited to PresenterBase subtypes.
 */
package app.listener;

import app.presenter.PresenterBase;

public interface ItemCallback<T extends PresenterBase> {
    void onItem(final T item);
}
