/*
 * Holds a long-text article's title, HTML body and target game with plain getters and setters. The
 * object keeps no other state, and no setter checks its input, so fields can hold null or any int.
 */
package app.sns.longtext.model;

public class LongTextArticle {

	public String gameAvatar;
	public int gameId;
	public String gameName;
	public String htmlContent;
	public String title;
	/**
	 * Defaults to true, so a new article has extend enabled until setExtendEnabled(false) is
	 * called.
	 */
	public boolean extendEnabled = true;

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public void setExtendEnabled(boolean extendEnabled) {
		this.extendEnabled = extendEnabled;
	}

	public String getGameAvatar() {
		return gameAvatar;
	}

	public int getGameId() {
		return gameId;
	}

	public String getGameName() {
		return gameName;
	}

	public String getHtmlContent() {
		return htmlContent;
	}

	public String getTitle() {
		return title;
	}

	public boolean isExtendEnabled() {
		return extendEnabled;
	}

	public void setGameAvatar(String gameAvatar) {
		this.gameAvatar = gameAvatar;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public void setHtmlContent(String htmlContent) {
		this.htmlContent = htmlContent;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
