package com.syvitia.sdk.account.emailauthentication;

public enum IGGAccountEmailAuthentication$IGGEmailVerficationCodeSceneType {
    /**
     * typeName holds the lowercase value, e.g. SWITCH gives "switch".
     */
    BIND("bind"), SWITCH("switch");

    public String typeName;

    private IGGAccountEmailAuthentication$IGGEmailVerficationCodeSceneType(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }
}
