/*
 * Holds two enums for email verification: scene types, each carrying the lowercase name that
 * getTypeName returns (BIND gives "bind"), and the three states a candidate can be in.
 */
package com.syvitia.sdk.account.emailauthentication;

public final class IGGAccountEmailAuthentication {
    public static enum IGGEmailVerficationCodeSceneType {
        BIND("bind"),
        SWITCH("switch");

        private String typeName;

        IGGEmailVerficationCodeSceneType(String type) {
            this.typeName = type;
        }

        public final String getTypeName() {
            return this.typeName;
        }
    }

    public static enum IGGCandidateState {
        AVALIABLE,
        AVALIABLE_BOUND_IN_OTHER_GAME,
        UNAVAIABLE;
    }
}
