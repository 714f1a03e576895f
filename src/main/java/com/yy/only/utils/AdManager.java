/*
 * Keeps one lazily created registry of ad lists keyed by integer position and passes every update
 * on to the registered listeners. setAds refills a position's list in place and then gives each
 * listener that same list object, so getAds callers and listeners share one list.
 */
package com.yy.only.utils;

import com.yy.only.ad.model.AdModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class AdManager {
    private static AdManager instance;

    private ArrayList<AdListener> listeners;
    private HashMap<Integer, ArrayList<AdModel>> adsByPosition;

    private AdManager() {
        this.adsByPosition = new HashMap<Integer, ArrayList<AdModel>>();
        this.listeners = new ArrayList<AdListener>();
    }

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public final void addListener(AdListener listener) {
        listeners.add(listener);
    }

    public final void removeListener(AdListener listener) {
        listeners.remove(listener);
    }

    public final void setAds(int adPosition, List<AdModel> ads) {
        ArrayList<AdModel> currentAds = null;
        if (adsByPosition.containsKey(adPosition)) {
            currentAds = adsByPosition.get(adPosition);
        } else {
            currentAds = new ArrayList<AdModel>();
            adsByPosition.put(adPosition, currentAds);
        }
        // Clearing and refilling the existing list, rather than replacing it, keeps any reference
        // already handed out by getAds or a callback pointing at the new contents.
        currentAds.clear();
        currentAds.addAll(ads);

        for (AdListener listener : listeners) {
            listener.onAdsUpdated(adPosition, currentAds);
        }
    }

    /**
     * Returns null for a position that setAds has never been called with.
     */
    public final ArrayList<AdModel> getAds(int adPosition) {
        ArrayList<AdModel> ads = adsByPosition.get(adPosition);
        return ads;
    }
}
