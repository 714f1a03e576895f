/*
 * Plain record for one font, read and written by Gson in the saved font index.
 */
package com.yy.only.utils;

public class FontInfo {
	public int id;
	public String name;
	public int size;
	public String version;
	public String downloadUrl;
	public String thumbnailUrl;
	public String filePath;
}
