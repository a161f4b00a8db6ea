/*
 * Click listener tied to one BindGameInfo that, when its view is tapped, passes that item to the
 * listener it gets from the given RemoveBindGameAdapter at that moment.
 */
package app.ui.adapter;

import android.view.View;

import com.syvitia.im.core.dao.model.BindGameInfo;

public class BindGameClickListener2 implements View.OnClickListener{

    public final RemoveBindGameAdapter adapter;
    public final BindGameInfo bindGameInfo;

    public BindGameClickListener2(RemoveBindGameAdapter adapter, BindGameInfo bindGameInfo){

        this.adapter = adapter;
        this.bindGameInfo = bindGameInfo;
    }

    @Override
    public void onClick(View v) {
        RemoveBindGameAdapter.getListener(adapter).onBindGameClick(bindGameInfo);
    }
}
