package com.syvitia.sdk.marketing;

/// IGGAdwordsEventType defines all standard types of user action event used for better Google Adwords
/// Analytics. Each event type corresponds to a user action event.
public enum IGGAdwordsEventReporter$IGGAdwordsEventType {
    /** user successfully installed the game */
    INSTALL("install"),
    /** user successfully signed up for a new account */
    SIGNUP("signup");

    /**
     * The lowercase event name, for example SIGNUP gives "signup", rather than the constant's own
     * name.
     */
    public String stringValue;

    IGGAdwordsEventReporter$IGGAdwordsEventType(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
