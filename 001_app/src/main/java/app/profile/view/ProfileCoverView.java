/*
 * Contract that pairs checks of place, link and privacy values with a listener. The listener hears
 * field changes, flag and privacy changes, and results given as a type and a value.
 */
package app.profile.view;

import app.lifecycle.delegate.ActivityDelegate;

public interface ProfileCoverView extends ActivityDelegate {

    public interface ProfileCoverListener {
        void onCoverReset();

        void onFlagChanged(boolean enabled);

        void onResult(int type, int value);

        void onPrivacyChanged(boolean privacy);

        void onNameChanged(String value);

        void onLinkChanged(String value);

        void onCityChanged(String value);

        void onPairChanged(String pair1, String pair2);
    }

    boolean isPlaceValid(String place);

    String getCityName(String cityName);

    boolean applyPrivacy(boolean privacy);

    boolean isLinkValid(String link);
}
