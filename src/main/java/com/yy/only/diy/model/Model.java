package com.yy.only.diy.model;

/**
 * Base of every saved model. A model class raises its version when it starts to store a value
 * that older saves lack, so that a reader can tell the two apart (version 0 stores no mono flag).
 */
public class Model {
	/**
	 * Stays 0 for a class whose constructor does not raise it.
	 */
	protected int version = 0;

	public int getVersion() {
		return version;
	}
}
