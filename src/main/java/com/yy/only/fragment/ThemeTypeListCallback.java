/*
 * Rebuilds the type list fragment's themeTypes from the JSON response and keeps only the types
 * whose isVisible is true. It then has the fragment save them, and redraws the fragment's adapter
 * if one exists.
 */
package com.yy.only.fragment;

import com.yy.only.diy.model.ThemeTypeModel;
import com.yy.only.remote.ServerApi;

import java.util.Iterator;

import org.json.JSONObject;

final class ThemeTypeListCallback extends com.duowan.mobile.netroid.p {
	ThemeTypeListCallback(ThemeTypeListFragment themetypelistfragment) {
		fragment = themetypelistfragment;
	}

	@Override
	public final void a(Object obj) {
		JSONObject jsonobject = (JSONObject) obj;
		fragment.themeTypes.clear();
		Iterator iterator = ServerApi.parseThemeTypeList(jsonobject).iterator();
		do {
			if (!iterator.hasNext())
				break;
			ThemeTypeModel themetypemodel = (ThemeTypeModel) iterator.next();
			if (themetypemodel.isVisible())
				fragment.themeTypes.add(themetypemodel);
		} while (true);
		fragment.saveThemeTypes();
		if (fragment.adapter != null)
			fragment.adapter.notifyDataSetChanged();
	}

	final ThemeTypeListFragment fragment;
}
