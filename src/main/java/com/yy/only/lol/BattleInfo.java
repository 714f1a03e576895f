/*
 * Plain holder of one mode's name, win ratio and round count; it offers setters only.
 */
package com.yy.only.lol;

/**
 * A player's record in one battle mode.
 */
public class BattleInfo {
	private String battleModel;

	private double winRatio;

	private int roundCount;

	public void setBattleModel(String battleModel) {
		this.battleModel = battleModel;
	}

	public void setWinRatio(double winRatio) {
		this.winRatio = winRatio;
	}

	public void setRoundCount(int roundCount) {
		this.roundCount = roundCount;
	}
}
