/*
 * Adds nothing to RecyclerView.ViewHolder; it only provides a concrete holder type.
 */
package app.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

//视图保持器
public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }
}
