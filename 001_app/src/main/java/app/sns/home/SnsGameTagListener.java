package app.sns.home;

import com.syvitia.android.fenbevo.ui.sns.home.SnsGameTagFragment;

import e.a.a.a.b.b_2;

public class SnsGameTagListener implements b_2 {

    public final SnsGameTagFragment fragment;

    public SnsGameTagListener(SnsGameTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(boolean success, int page, int count) {
        // Results are dropped when no adapter is set. Otherwise they are reported for the current
        // tag.
        if (SnsGameTagFragment.getAdapter(fragment) != null) {
            SnsGameTagFragment.getAdapter(fragment)
                    .onTagLoaded(SnsGameTagFragment.getTagType(fragment), success, page, count);
        }
    }

    @Override
    public void onComplete() {

    }
}
