/*
 * Contract for editing profile details. The presenter side validates gender, birthday, country,
 * location, signature and pair values, exposes the current birthday parts, country and city, and
 * reports whether an update is running. Its listener receives the values to display, with one
 * setter per field.
 */
package app.profile.view;

import app.lifecycle.delegate.ActivityDelegate;

public interface ProfileDetailView extends ActivityDelegate {
    void clearDetails();

    String getNickname();

    boolean isGenderValid(int gender);

    boolean isDetailUpdating();

    boolean isBirthdayValid(int year, int month, int day);

    boolean isCountryValid(String country);

    boolean isLocationValid(String location);

    boolean isSignatureValid(String signature);

    boolean isPairValid(String pair1, String pair2);

    void refreshDetails();

    public interface ProfileDetailListener {
        void setNickname(String name);

        void setSignature(String signature);

        void setLocation(String location, String value);

        void setGrade(int grade);

        void setPrivacy(String key, boolean value);

        void setSex(int sex);

        void setCountry(String country);

        void setBirthplace(String birthplace);
    }

    int getYear();

    int getMonth();

    int getDay();

    String getCountry();

    String getCity();

    boolean isBirthdaySet();
}
