/*
 * Plain holder that pairs a theme item's title with its index.
 */
package com.yy.only.fragment;

final class ThemeItemInfo
{
	public String title;
	public int index;
}
