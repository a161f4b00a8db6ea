/*
 * List item click listener that hands the clicked row's position to
 * ForwardActivity.selectRecentItem; the view and the row id are ignored.
 */
package app.chat.forward;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.chat.ForwardActivity;

public class ForwardItemClickListener implements AdapterView.OnItemClickListener {
  public final ForwardActivity activity;

  public ForwardItemClickListener(ForwardActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    ForwardActivity.selectRecentItem(activity, position);
  }
}
