/*
 * Forwards a click on an ad banner tag view to the banner. It reads the AdModel from the clicked
 * view's tag and passes it to handleAdClick.
 */
package com.yy.only.view;

import android.view.View;

import com.yy.only.ad.model.AdModel;

final class AdBannerTagClickListener implements View.OnClickListener {

    final AdBannerView adBannerView;

    AdBannerTagClickListener(AdBannerView view) {
        super();
        adBannerView = view;
    }

    @Override
    public final void onClick(View view) {
        AdModel adModel = (AdModel) view.getTag();
        adBannerView.handleAdClick(adModel);
    }
}
