/*
 * Declares no methods; AutoLoadRecyclerView only checks whether an instance is registered.
 */
package com.syvitia.app.framework.lm.ui.widget.recyclerview.autoload.loadmore;

public interface LoadMoreListener {
}
