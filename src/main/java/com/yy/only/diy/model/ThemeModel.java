package com.yy.only.diy.model;

/**
 * A theme on this device: its id, where its files live (packDirType 3 external storage, 2
 * internal), the lock password and the stage it shows.
 */
public class ThemeModel extends Model {
	/**
	 * Public fields, read and written directly; of the three, only password also has a setter.
	 */
	public String themeID;

	public int packDirType;

	public String password;

	private boolean lol;

	private StageModel stageModel;

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean hasPassword() {
		// Null and the empty string both count as no password.
		return password != null && password.length() > 0;
	}

	public StageModel getStageModel() {
		return stageModel;
	}

	public void setStageModel(StageModel stageModel) {
		this.stageModel = stageModel;
	}

	public boolean isLol() {
		return lol;
	}

	public void setLol(boolean lol) {
		this.lol = lol;
	}
}
