/*
 * Shows theme tags from its tags list as colored text items, using the fragment's activity to
 * inflate rows and the fragment's palette for colors. SearchTagResponseListener replaces the tags
 * list and notifies the adapter.
 */
package com.yy.only.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.yy.only.diy.model.ThemeTagModel;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.view.ColoredTextView;

import java.util.ArrayList;

final class HotTagAdapter extends BaseAdapter
{
	ArrayList<ThemeTagModel> tags;

	@Override
	public Object getItem(int position)
	{
		return getTag(position);
	}

	@Override
	public int getCount()
	{
		// A null tag list counts as empty, so the grid shows nothing before tags load.
		return tags == null ? 0 : tags.size();
	}

	public ThemeTagModel getTag(int position)
	{
		return tags.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Every item reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ColoredTextView textView = null;

		if (convertView == null)
		{
			// The ColoredTextView is cached in the row's tag so that recycled rows skip
			// findViewById.
			convertView = LayoutInflater.from(fragment.activity).inflate(R.layout.item_hot_tag_layout, null);
			textView = (ColoredTextView) convertView.findViewById(R.id.colored_text_view);
			convertView.setTag(textView);
		}
		else
		{
			textView = (ColoredTextView) convertView.getTag();
		}

		textView.setText(getTag(position).getTagName());
		// Colors cycle through the palette: with 4 colors, position 5 uses index 5 % 4 = 1.
		textView.setColor(fragment.tagColors[position % fragment.tagColors.length]);

		return convertView;
	}

	private HotTagAdapter(SearchWithDefaultTagFragment fragment)
	{
		this.fragment = fragment;
	}

	HotTagAdapter(SearchWithDefaultTagFragment fragment, byte unused)
	{
		this(fragment);
	}

	private final SearchWithDefaultTagFragment fragment;
}
