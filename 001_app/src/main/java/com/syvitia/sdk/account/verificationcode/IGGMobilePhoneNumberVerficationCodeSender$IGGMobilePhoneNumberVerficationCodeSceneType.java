package com.syvitia.sdk.account.verificationcode;

public enum IGGMobilePhoneNumberVerficationCodeSender$IGGMobilePhoneNumberVerficationCodeSceneType {
	/**
	 * As in the scenario enum, LOGIN carries "start" rather than "login".
	 */
	BIND("bind"), LOGIN("start");

	public String typeName;

	private IGGMobilePhoneNumberVerficationCodeSender$IGGMobilePhoneNumberVerficationCodeSceneType(String typeName) {
		this.typeName = typeName;
	}

	public String getTypeName() {
		return typeName;
	}
}
