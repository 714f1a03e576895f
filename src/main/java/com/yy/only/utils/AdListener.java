/*
 * Callback that receives the current ad list for one numeric position.
 */
package com.yy.only.utils;

import com.yy.only.ad.model.AdModel;

import java.util.List;

public interface AdListener {
    void onAdsUpdated(int adPosition, List<AdModel> ads);
}
