/*
 * Supplies the Parcelable.Creator for SlidingUpPanelLayout.SavedState, rebuilding it through its
 * Parcel constructor with null as the second argument and allocating arrays of it.
 */
package app.ui.slideup.panel;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvitia.android.fenbevo.ui.widget.slideup.SlidingUpPanelLayout;

public final class SlidingPanelSavedStateCreator implements Parcelable.Creator<SlidingUpPanelLayout.SavedState> {
    @Override
    public SlidingUpPanelLayout.SavedState createFromParcel(Parcel in) {
        return new SlidingUpPanelLayout.SavedState(in, null);
    }

    @Override
    public SlidingUpPanelLayout.SavedState[] newArray(int size) {
        return new SlidingUpPanelLayout.SavedState[size];
    }
}
