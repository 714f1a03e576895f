package com.yy.only.dialog;

/**
 * Receives the chosen photo source as an int code.
 */
public interface PhotoChoiceCallback
{

	/**
	 * callback when a photo source is chosen
	 * @param photoChoice
	 * 
	 * 1: photograph; 2: album
	 */
	public void onPhotoChoice(int photoChoice);
}
