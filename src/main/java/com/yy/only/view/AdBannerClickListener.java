/*
 * Forwards a click on an ad banner item to its banner view. The clicked view's tag must hold the
 * AdModel that handleAdClick receives.
 */
package com.yy.only.view;

import android.view.View;

import com.yy.only.ad.model.AdModel;

final class AdBannerClickListener implements View.OnClickListener {

    final AdBannerView adBannerView;

    AdBannerClickListener(AdBannerView view) {
        super();
        adBannerView = view;
    }

    @Override
    public final void onClick(View view) {
        // The cast fails if the tag is not an AdModel.
        AdModel adModel = (AdModel) view.getTag();
        adBannerView.handleAdClick(adModel);
    }
}
