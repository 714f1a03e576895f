package com.yy.only.lol;

/**
 * A game player's profile as the game server returns it.
 */
public class PlayerDetail {
	private String name;

	private String headImage;

	private int level;

	private int power;

	private java.util.List<BattleInfo> battleInfos;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHeadImage() {
		return headImage;
	}

	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getPower() {
		return power;
	}

	public void setPower(int power) {
		this.power = power;
	}

	public java.util.List<BattleInfo> getBattleInfos() {
		return battleInfos;
	}

	public void setBattleInfos(java.util.List<BattleInfo> battleInfos) {
		this.battleInfos = battleInfos;
	}
}
