/*
 * Returns the MD5 digest of a string as 32 uppercase hex characters, or null if hashing throws.
 */
package com.yy.only.utils;

import java.security.MessageDigest;

public final class Md5Utils {

    public static final String md5(String s) {
        char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
        try {
            // getBytes() uses the platform default charset, so non-ASCII input hashes according to
            // that charset.
            byte[] btInput = s.getBytes();
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(btInput);
            byte[] md = mdInst.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // Each byte gives two hex digits, high nibble first; masking with 0xf drops the
                // sign bits, so byte 0xA5 (-91) gives "A5".
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
