/*
 * Lists fonts by their position in FontManager, which maps each position to a font id. The adapter
 * asks the FontPanel for counts, ids, states and previews, so all row data comes from FontManager
 * when rows are bound. A tap on an available font makes its id the selection, refreshes the rows
 * and tells the index listener; a tap on any other font flags its row and asks FontManager to
 * download it, passing downloadCallback.
 */
package com.yy.only.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.FinishCallback2;
import com.yy.only.utils.FontManager;

/**
 * The font list of a text menu: every font FontManager knows, with its download state. A tap on a
 * downloaded font selects it; a tap on another one starts its download.
 */
public class TypefaceListView extends ListView {
    /**
     * Holds a font id, not a list position.
     */
    int selectedIndex;
    private ItemIndexListener itemIndexListener;
    private final TypefaceListAdapter adapter;
    private final FontPanel controlPanelCallback = new FontPanel();
    /**
     * Built once and handed to every download request started from this list.
     */
    final TypefaceListItemSync downloadCallback = new TypefaceListItemSync(this);

    public TypefaceListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new TypefaceListAdapter(this);
        setAdapter(adapter);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onTypefaceClick(view, position);
            }
        });
    }

    /** Lists the fonts known now and refreshes when the server's list or the font apps' fonts arrive. */
    public void loadTypefaces() {
        // The first refresh shows the fonts already known; the callback refreshes again once the
        // server list request finishes.
        adapter.notifyDataSetChanged();
        FontManager.getInstance(getContext()).syncThirdParty();
        FontManager.getInstance(getContext()).requestFontList(new FinishCallback2() {
            @Override
            public void onFinish() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void setOnItemIndexListener(ItemIndexListener listener) {
        this.itemIndexListener = listener;
    }

    /** Marks the font with this id as the selected one. */
    public void setSelectedTypeface(int fontId) {
        // Takes a font id, the same kind of value the index listener receives, and refreshes the
        // rows.
        selectedIndex = fontId;
        adapter.notifyDataSetChanged();
    }

    FontPanel getControlPanelCallback() {
        return controlPanelCallback;
    }

    View buildBlankItem() {
        TypefaceListItemView view = new TypefaceListItemView(getContext(), null);
        view.setTag(new TypefaceListViewHolder(this));
        return view;
    }

    View buildFooterItem() {
        TextView footer = new TextView(getContext());
        footer.setText(R.string.more_fonts);
        footer.setOnClickListener(new TypefaceListFooterClickListener(this));
        return footer;
    }

    void onTypefaceClick(View view, int position) {
        // Rows that are not font rows, such as the footer text, are ignored here; the footer
        // handles its own taps.
        if (!(view instanceof TypefaceListItemView)) {
            return;
        }
        FontManager manager = FontManager.getInstance(getContext());
        int fontId = manager.getFontIdAt(position);
        if (manager.isFontAvailable(fontId)) {
            selectedIndex = fontId;
            adapter.notifyDataSetChanged();
            if (itemIndexListener != null) {
                itemIndexListener.onIndexChanged(fontId);
            }
        } else {
            ((TypefaceListItemView) view).setItemSelected(true);
            manager.requestFont(fontId, downloadCallback);
        }
    }

    /** What the adapter shows for each row, read from FontManager. */
    final class FontPanel {
        boolean hasFooter() {
            return FontManager.getInstance(getContext()).hasThirdPartyFonts();
        }

        void onFooterClick(Context context) {
            FontManager.getInstance(context).openThirdPartyFonts(context);
        }

        int getItemCount() {
            return FontManager.getInstance(getContext()).getFontCount();
        }

        int getTypefaceIndex(int position) {
            return FontManager.getInstance(getContext()).getFontIdAt(position);
        }

        boolean isSelected(int fontId) {
            // A row counts as selected once FontManager reports that its download has started.
            return FontManager.getInstance(getContext()).isDownloadStarted(fontId);
        }

        boolean isFree(int fontId) {
            // Every font counts as free.
            return true;
        }

        boolean isDownloaded(int fontId) {
            return FontManager.getInstance(getContext()).isFontAvailable(fontId);
        }

        int getProgress(int fontId) {
            return FontManager.getInstance(getContext()).getDownloadProgress(fontId);
        }

        void loadPreview(int fontId, TypefaceListItemView view) {
            FontManager.getInstance(getContext()).loadThumbnail(fontId, view);
        }
    }
}
