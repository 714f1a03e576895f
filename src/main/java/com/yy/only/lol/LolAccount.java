package com.yy.only.lol;

/**
 * A game account: the player and the server it plays on. Stored as Gson under playerName and serverName.
 */
public class LolAccount {
	/**
	 * Field names are the stored JSON keys; renaming one breaks reading saved accounts.
	 */
	private String playerName;

	private String serverName;

	public String getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
}
