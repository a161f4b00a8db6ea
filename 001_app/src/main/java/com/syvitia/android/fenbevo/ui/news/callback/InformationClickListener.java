/*
 * Adapter item click listener with an extra callback that receives the tapped information object.
 */
package com.syvitia.android.fenbevo.ui.news.callback;

import com.syvitia.android.im.core.model.InformationObject;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

public interface InformationClickListener extends BaseListAdapter.OnItemClickListener {

    void onInformationClick(InformationObject informationObject);
}
