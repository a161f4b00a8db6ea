/*
 * Request carrying one micro app message: sender, receiver, client id, type, content, package and
 * token ids, and reply flags.
 */
package com.syvitia.android.im.core.model;

public class MicroMsgRequest {
	public SKBuiltinString_t tFromUserName;
	public SKBuiltinString_t tToUserName;
	public String pcClientMsgId;

	public long iType;
	//微应用(服务号)消息类型 1-未知消息 2-文字消息 3-语音
	public String pcMsgSource;
	public String pcContent;
	public String pcAppPkgId;
	//微应用包id
	public String pcServiceTokenId;
	//车活动等问答的token值
	public long iIsAutoReply;
	//1-自动回复
	public long iServiceQuestionType;
	//问题类型 1-身份验证 2-邀请人验证
	public long iEmojiFlag;

	/**
	 * Only the two user name wrappers are allocated; every String and number stays null or zero
	 * until set.
	 */
	public MicroMsgRequest() {
		tFromUserName = new SKBuiltinString_t();
		tToUserName = new SKBuiltinString_t();
	}
}
