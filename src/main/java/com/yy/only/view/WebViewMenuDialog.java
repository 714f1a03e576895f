package com.yy.only.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.ScreenUtils;

import java.util.ArrayList;

/**
 * A titleless dialog that lists string menu items; the caller supplies the click handling. The
 * adapter reads this dialog's items list, and setItems adds to it and refreshes the list.
 */
public final class WebViewMenuDialog extends Dialog {

    ArrayList<String> items;

    ListView listView;

    WebViewMenuAdapter adapter;

    /**
     * Callers can use this right after construction, since the constructor always sets listView.
     */
    public final void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public WebViewMenuDialog(Context context) {
        super(context);
        // This must run before setContentView, because Android rejects window feature requests
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup mainView =
                (ViewGroup) inflater.inflate(R.layout.webview_menu_dialog, null);

        setContentView(mainView);
        // The width is the smaller of the screen width minus 50 and common_popup_width. For
        // example, a 480 px screen against a 600 px dimension gives 430.
        getWindow().setLayout(
                Math.min(ScreenUtils.getScreenWidth() -
                        50, context.getResources().getDimensionPixelSize(R.dimen.common_popup_width)), ViewGroup.LayoutParams.WRAP_CONTENT);
        // The list is created before the adapter, because the adapter reads it as soon as the
        // ListView asks for rows.
        items = new ArrayList<String>();
        adapter = new WebViewMenuAdapter(this);
        listView = (ListView) mainView.findViewById(R.id.item_list);
        listView.setAdapter(adapter);
        // The transparent selector removes the press highlight, and rows are split by 1 px gray
        // lines.
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        listView.setDivider(new ColorDrawable(Color.parseColor("#d0d0d0")));
        listView.setDividerHeight(1);
    }

    public final void setItems(ArrayList<String> names) {
        // Names are appended to the current items rather than replacing them.
        for (String item : names) {
            this.items.add(item);
        }

        adapter.notifyDataSetChanged();
    }
}
