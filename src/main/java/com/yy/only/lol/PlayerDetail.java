/*
 * Plain holder of a player's name, head image, level, power and per-mode records; only level and
 * power can be read back.
 */
package com.yy.only.lol;

import java.util.List;

/**
 * A game player's profile as the game server returns it.
 */
public class PlayerDetail {
	private String name;

	private String headImage;

	private int level;

	private int power;

	private List<BattleInfo> battleInfos;

	public void setName(String name) {
		this.name = name;
	}

	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getLevel() {
		return level;
	}

	public void setPower(int power) {
		this.power = power;
	}

	public int getPower() {
		return power;
	}

	public void setBattleInfos(List<BattleInfo> battleInfos) {
		this.battleInfos = battleInfos;
	}
}
