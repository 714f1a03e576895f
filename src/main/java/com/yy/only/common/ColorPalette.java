/*
 * Holds fixed lookup tables as public statics: two palettes of opaque ARGB color ints and two
 * equally long lists of drawable resource ids, plus one mutable timestamp. Nothing here computes
 * anything; callers index into the arrays directly, so every index must stay within that array's
 * own length.
 */
package com.yy.only.common;

import com.yy.only.tokyoghoul6.R;

public final class ColorPalette
{
	/**
	 * Public, non-final and starting at zero, so any code in the process can read or overwrite it;
	 * none of the arrays below depend on it.
	 */
	public static long timestamp = 0;
	/**
	 * Twenty-four colors, each with a top byte of 0xff, so all are fully opaque; final only fixes
	 * the array reference, and callers can still reassign elements.
	 */
	public static final int[] accentColors = { 0xfff3413d, 0xffff8833, 0xfffacc4e, 0xff8fd162, 0xff2ec26c, 0xff52b8ff,
			0xff585c9c, 0xffffc6da, 0xffffd7b7, 0xffffecb8, 0xffc3f5c9, 0xffc5ebff, 0xffd7c6ff, 0xfffaf6ed,
			0xffb22a14, 0xff6e4c3c, 0xff166a26, 0xff343e79, 0xff67357c, 0xffffffff, 0xffededed, 0xff82828e,
			0xff2d2d3c, 0xff000000 };
	/**
	 * Forty-two opaque colors in a table separate from the accents, so valid indices here run 0 to
	 * 41 and do not line up with accentColors.
	 */
	public static final int[] backgroundColors = { 0xffdfc184, 0xffa06e4f, 0xff80513d, 0xff644436, 0xffb72a2a,
			0xffff3e1e, 0xffff6935, 0xffff8534, 0xffffa234, 0xffffbe22, 0xffffd822, 0xfffff600, 0xffccff00, 0xff8bf700,
			0xff0cd815, 0xff14ab26, 0xff06932a, 0xff00aa5c, 0xff0d9a59, 0xff117647, 0xff00573b, 0xffb2ffd4, 0xff54edd6,
			0xff43d7d9, 0xff84ecff, 0xff2edfff, 0xff2ea4ff, 0xff2162d9, 0xff2640b3, 0xff252085, 0xff5a389a, 0xff8338c3,
			0xffbb4de3, 0xffd878f8, 0xfff55cff, 0xffea34d7, 0xffff71c8, 0xffff4884, 0xffffffff, 0xffcccccc,
			0xff666666, 0xff000000 };
	/**
	 * Thirty-five ids in suffix order, so index i yields shade_(i+1); for example, index 0 gives
	 * shade_1 and index 34 gives shade_35.
	 */
	public static final int[] shadeDrawables = { R.drawable.shade_1, R.drawable.shade_2,
			R.drawable.shade_3, R.drawable.shade_4, R.drawable.shade_5, R.drawable.shade_6,
			R.drawable.shade_7, R.drawable.shade_8, R.drawable.shade_9, R.drawable.shade_10,
			R.drawable.shade_11, R.drawable.shade_12, R.drawable.shade_13, R.drawable.shade_14,
			R.drawable.shade_15, R.drawable.shade_16, R.drawable.shade_17, R.drawable.shade_18,
			R.drawable.shade_19, R.drawable.shade_20, R.drawable.shade_21, R.drawable.shade_22,
			R.drawable.shade_23, R.drawable.shade_24, R.drawable.shade_25, R.drawable.shade_26,
			R.drawable.shade_27, R.drawable.shade_28, R.drawable.shade_29, R.drawable.shade_30,
			R.drawable.shade_31, R.drawable.shade_32, R.drawable.shade_33, R.drawable.shade_34,
			R.drawable.shade_35 };
	/**
	 * Same length and suffix order as shadeDrawables, so one index picks the same-numbered
	 * resource in both, e.g. index 4 gives shade_5 and shade_lucid_5.
	 */
	public static final int[] lucidShadeDrawables = { R.drawable.shade_lucid_1, R.drawable.shade_lucid_2,
			R.drawable.shade_lucid_3, R.drawable.shade_lucid_4, R.drawable.shade_lucid_5, R.drawable.shade_lucid_6,
			R.drawable.shade_lucid_7, R.drawable.shade_lucid_8, R.drawable.shade_lucid_9, R.drawable.shade_lucid_10,
			R.drawable.shade_lucid_11, R.drawable.shade_lucid_12, R.drawable.shade_lucid_13, R.drawable.shade_lucid_14,
			R.drawable.shade_lucid_15, R.drawable.shade_lucid_16, R.drawable.shade_lucid_17, R.drawable.shade_lucid_18,
			R.drawable.shade_lucid_19, R.drawable.shade_lucid_20, R.drawable.shade_lucid_21, R.drawable.shade_lucid_22,
			R.drawable.shade_lucid_23, R.drawable.shade_lucid_24, R.drawable.shade_lucid_25, R.drawable.shade_lucid_26,
			R.drawable.shade_lucid_27, R.drawable.shade_lucid_28, R.drawable.shade_lucid_29, R.drawable.shade_lucid_30,
			R.drawable.shade_lucid_31, R.drawable.shade_lucid_32, R.drawable.shade_lucid_33, R.drawable.shade_lucid_34,
			R.drawable.shade_lucid_35 };
}
