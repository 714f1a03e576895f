/*
 * Save settings that BitmapSaveQueue keeps for each bitmap until flush.
 */
package com.yy.only.utils;

final class SaveEntry {
    String path;
    boolean forceWrite;
    boolean useCache;
}
