/*
 * A Gson TypeToken that captures ArrayList<ThemeTypeModel> so the generic list type is available
 * at runtime. It also holds the fragment.
 */
package com.yy.only.fragment;

import com.google.gson.reflect.TypeToken;
import com.yy.only.diy.model.ThemeTypeModel;

import java.util.ArrayList;

final class ThemeTypeListTypeToken extends
		TypeToken<ArrayList<ThemeTypeModel>> {
	ThemeTypeListTypeToken(ThemeTypeListFragment themetypelistfragment) {
		fragment = themetypelistfragment;
	}

	final ThemeTypeListFragment fragment;
}
