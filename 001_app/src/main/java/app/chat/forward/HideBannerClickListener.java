/*
 * Click listener that sets the fragment's prompt view to GONE, so it stops taking layout space as
 * well as being hidden.
 */
package app.chat.forward;

import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.ChatBaseFragment;

public class HideBannerClickListener implements View.OnClickListener {
  public final ChatBaseFragment fragment;

  public HideBannerClickListener(ChatBaseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.promptView.setVisibility(View.GONE);
  }
}
