/*
 * Stores a long-text draft. Its public fields carry the editor text, mentioned members, tags,
 * media URLs, the last search key and three ints. The private fields, reached only through getters
 * and setters, hold the title, HTML and chosen game. Content starts empty and every list starts as
 * an empty ArrayList, so a new draft never has null content or null lists. The title, game name,
 * avatar and HTML start as null.
 */
package app.sns.longtext.model;

import com.syvitia.im.core.module.chat.model.GroupAtMemberBean;

import java.util.ArrayList;
import java.util.List;

public class LongTextDraft {

	public String content = "";

	/**
	 * Starts empty rather than null, so callers can add to or iterate over it on a fresh draft.
	 */
	public List<GroupAtMemberBean> atMembers = new ArrayList<>();

	public List<String> tags = new ArrayList<>();

	public List<String> imageUrls = new ArrayList<>();

	public List<String> videoUrls = new ArrayList<>();

	public List<String> audioUrls = new ArrayList<>();

	/**
	 * Unlike content, this starts as null.
	 */
	public String lastSearchKey;

	/**
	 * These three ints start at zero; nothing in this class gives them a range.
	 */
	public int selectedIndex;
	public int startValue;
	public int mode;

	/**
	 * The long-text screen's draft: its title, the editor's HTML and the game it is posted to
	 * (-2 none chosen, -1 the user's own profile); stored as JSON.
	 */
	private String title;
	private String htmlContent;
	private int gameId;
	private String gameName;
	private String gameAvatar;
	/**
	 * Defaults to false until setGameSelectable is called.
	 */
	private boolean gameSelectable;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getHtmlContent() {
		return htmlContent;
	}

	public void setHtmlContent(String htmlContent) {
		this.htmlContent = htmlContent;
	}

	public int getGameId() {
		return gameId;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public String getGameAvatar() {
		return gameAvatar;
	}

	public void setGameAvatar(String gameAvatar) {
		this.gameAvatar = gameAvatar;
	}

	public boolean isGameSelectable() {
		return gameSelectable;
	}

	public void setGameSelectable(boolean gameSelectable) {
		this.gameSelectable = gameSelectable;
	}
}
