package com.yy.only.diy;

import java.io.Serializable;

/**
 * What an uploaded theme tells about itself besides its package, sent and read as Gson.
 */
public class ThemeExtraInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Field names are the Gson keys, so renaming one changes the format that is sent and read.
	 */
	public String author;

	public String authorContact;

	public String title;

	public String clientVersion;

	public int[] typefaceIds;

	public int minVersion;

	public boolean hasLolPlugin;
}
