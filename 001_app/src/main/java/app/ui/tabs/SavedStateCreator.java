/*
 * Parcelable creator that rebuilds PagerSlidingTabStrip.SavedState through its Parcel constructor
 * and allocates typed arrays of the requested length for the Android Parcelable framework.
 */
package app.ui.tabs;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvitia.app.framework.lm.ui.widget.PagerSlidingTabStrip;

public final class SavedStateCreator implements Parcelable.Creator<PagerSlidingTabStrip.SavedState> {
    @Override
    public PagerSlidingTabStrip.SavedState createFromParcel(Parcel parcel) {
        return new PagerSlidingTabStrip.SavedState(parcel);
    }

    @Override
    public PagerSlidingTabStrip.SavedState[] newArray(int i) {
        return new PagerSlidingTabStrip.SavedState[i];
    }
}
