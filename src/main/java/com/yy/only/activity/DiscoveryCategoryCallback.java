/*
 * Feeds load results into DiscoveryCategoryActivity: a(Object) parses the JSON into an ad list and
 * appends it to the activity's items, a(NetroidError) only logs, and b() clears the activity's
 * loading flag.
 */
package com.yy.only.activity;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.p;
import com.yy.only.ad.model.AdModel;
import com.yy.only.remote.ServerApi;
import com.yy.only.utils.Logger;

import java.util.ArrayList;

import org.json.JSONObject;

final class DiscoveryCategoryCallback extends p {
    final DiscoveryCategoryActivity activity;

    DiscoveryCategoryCallback(DiscoveryCategoryActivity paramDiscoveryCategoryActivity) {
        this.activity = paramDiscoveryCategoryActivity;
    }

    public final void b() {
        this.activity.loading = false;
    }

    public final void a(NetroidError paramNetroidError) {
        Logger.info("onError");
        Logger.info(paramNetroidError.toString());
    }

    public final void a(Object paramObject) {
        // An empty list sets noMoreData and leaves both the items and the adapter untouched.
        ArrayList<AdModel> localArrayList = ServerApi.parseAdList((JSONObject) paramObject);
        if (localArrayList.isEmpty()) {
            // An empty page means there is nothing more to load
            this.activity.noMoreData = true;
            return;
        }
        // Appending keeps earlier pages, so the rows grow page by page; the adapter is notified so
        // the list redraws.
        this.activity.items.addAll(localArrayList);
        this.activity.adapter.notifyDataSetChanged();
    }
}
