/*
 * Defines a private enum of marketing event types, each paired with the lowercase string that
 * getStringValue returns, such as SIGNUP giving "signup".
 */
package com.syvitia.sdk.marketing;

public final class IGGAdwordsEventReporter {
    private static enum IGGAdwordsEventType {
        INSTALL("install"),
        SIGNUP("signup");

        private String stringValue;

        IGGAdwordsEventType(String rawValue)
        {
            this.stringValue = rawValue;
        }

        public final String getStringValue()
        {
            return this.stringValue;
        }
    }

}
