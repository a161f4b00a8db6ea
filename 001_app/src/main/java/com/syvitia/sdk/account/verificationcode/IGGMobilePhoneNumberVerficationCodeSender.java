/*
 * Holds the scene types for mobile-number verification codes; each constant carries a lowercase
 * name returned by getTypeName, so LOGIN gives "login".
 */
package com.syvitia.sdk.account.verificationcode;

public final class IGGMobilePhoneNumberVerficationCodeSender {
    public static enum IGGMobilePhoneNumberVerficationCodeSceneType {
        BIND("bind"),
        LOGIN("login");

        private String typeName;

        private IGGMobilePhoneNumberVerficationCodeSceneType(String type) {
            this.typeName = type;
        }

        public final String getTypeName() {
            return this.typeName;
        }
    }
}
