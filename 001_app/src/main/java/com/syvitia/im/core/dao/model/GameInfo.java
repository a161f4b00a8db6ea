/*
 * Plain holder for one game's record: identifiers, package, name, icon, developer, download link,
 * supported version, language and a player count. It is filled field by field through setters or
 * all at once by the twelve-argument constructor. Numeric getters turn a missing value into zero,
 * while string getters hand back whatever was stored, null included.
 */
package com.syvitia.im.core.dao.model;

/**
 * 游戏信息
 */
public class GameInfo{
	/**
	 * Boxed, so it may hold null; get_id reports that case as 0.
	 */
	private Long _id;
	/**
	 * 游戏Id
	 */
	private String gameId;
	/**
	 * 游戏包名
	 */
	private String gamePkg;
	/**
	 * 游戏名称
	 */
	private String gameName;
	/**
	 * 游戏icon
	 */
	private String gameIcon;
	/**
	 * 开发商
	 */
	private String gamePro;
	/**
	 * 下载地址
	 */
	private String gameDownloadUrl;
	/**
	 * 支持的版本号
	 */
	private Long supportVersion;
	/**
	 * 子游戏Id
	 */
	private String subGameId;
	private String gameItemId;
	/**
	 * 游戏语言
	 */
	private String gameLan;
	/**
	 * 在玩人数
	 */
	private Long iPlayerCount;

	public GameInfo() {
	}
	
	/**
	 * Arguments follow field declaration order, and many neighbouring parameters share the String
	 * type, so a swapped pair compiles without any warning.
	 */
	public GameInfo(Long _id, String gameId, String gamePkg, String gameName, String gameIcon,
			String gamePro, String gameDownloadUrl, Long supportVersion, String subGameId, String gameItemId, String gameLan, Long iPlayerCount) {
		this._id = _id;
		this.gameId = gameId;
		this.gamePkg = gamePkg;
		this.gameName = gameName;
		this.gameIcon = gameIcon;
		this.gamePro = gamePro;
		this.gameDownloadUrl = gameDownloadUrl;
		this.supportVersion = supportVersion;
		this.subGameId = subGameId;
		this.gameItemId = gameItemId;
		this.gameLan = gameLan;
		this.iPlayerCount = iPlayerCount;
	}

	public Long get_id() {
		// The conditional widens the literal 0 to long and reboxes it, so a null id reads as 0L
		// and callers can unbox without a NullPointerException.
		return _id == null ? 0 : _id;
	}

	public void set_id(Long _id) {
		this._id = _id;
	}

	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public String getGamePkg() {
		return gamePkg;
	}

	public void setGamePkg(String gamePkg) {
		this.gamePkg = gamePkg;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public String getGameIcon() {
		return gameIcon;
	}

	public void setGameIcon(String gameIcon) {
		this.gameIcon = gameIcon;
	}

	public String getGamePro() {
		return gamePro;
	}

	public void setGamePro(String gamePro) {
		this.gamePro = gamePro;
	}

	public String getGameDownloadUrl() {
		return gameDownloadUrl;
	}

	public void setGameDownloadUrl(String gameDownloadUrl) {
		this.gameDownloadUrl = gameDownloadUrl;
	}

	public Long getSupportVersion() {
		// Null reads as 0, so a record with no stored version compares as 0 in any numeric version
		// check.
		return supportVersion == null ? 0 : supportVersion;
	}

	public void setSupportVersion(Long supportVersion) {
		this.supportVersion = supportVersion;
	}

    public String getSubGameId() {
        return subGameId;
    }

    public void setSubGameId(String subGameId) {
        this.subGameId = subGameId;
    }

    public String getGameItemId() {
        return gameItemId;
    }

    public void setGameItemId(String gameItemId) {
        this.gameItemId = gameItemId;
    }
	public String getGameLan() {
		return gameLan;
	}

	public void setGameLan(String gameLan) {
		this.gameLan = gameLan;
	}
	public Long getIPlayerCount() {
		// Same null-to-zero rule: an unset player count is shown as 0 rather than null.
		return iPlayerCount == null ? 0 : iPlayerCount;
	}

	public void setIPlayerCount(Long iPlayerCount) {
		this.iPlayerCount = iPlayerCount;
	}
}
