/*
 * Reports whether bit 0x20 is set in the given flags; all other bits are ignored.
 */
package com.yy.only.diy;

public final class FlagUtils {
	
	public static boolean isFlagSet(int flags) {
		return (flags & 0x20) != 0;
	}

}
