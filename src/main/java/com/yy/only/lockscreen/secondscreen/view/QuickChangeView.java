/*
 * Horizontal strip of theme thumbnails built in code inside one LinearLayout. loadThemes rebuilds
 * the whole strip from the stored theme ids and skips the applied theme. Each thumbnail's click
 * goes through onThemeClick, which forwards it to the listener only while active is set and a
 * listener exists.
 */
package com.yy.only.lockscreen.secondscreen.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.storage.ThemeDao;
import com.yy.only.storage.ThemeProvider;
import com.yy.only.theme.ThemeManager;
import com.yy.only.utils.PathUtils;
import com.yy.only.utils.ScreenUtils;

/**
 * A row of the local themes other than the applied one, shown by their thumbnails. The list is
 * read again each time the view expands or collapses; a theme can be chosen only while the view
 * is active.
 */
public final class QuickChangeView extends HorizontalScrollView {
    private final LinearLayout container;

    private OnThemeSelectedListener listener;

    /**
     * Checked on each click; clicks made while it is false are dropped.
     */
    boolean active;

    public QuickChangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        addView(container, new HorizontalScrollView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final void setExpanded(boolean expanded) {
        loadThemes();
    }

    public final void setOnThemeSelectedListener(OnThemeSelectedListener listener) {
        this.listener = listener;
    }

    final void onThemeClick(ThemePackageModel theme) {
        if (active && listener != null) {
            listener.onThemeSelected(theme);
        }
    }

    private void loadThemes() {
        // Cleared first so a reload does not append duplicate thumbnails.
        container.removeAllViews();
        String appliedId = ThemeManager.getAppliedThemeId();
        int size = ScreenUtils.dpToPx(90);
        int margin = ScreenUtils.dpToPx(5);
        for (String id : ThemeDao.queryThemeIds(getContext(), ThemeProvider.THEME_URI)) {
            if (id.equals(appliedId)) {
                continue;
            }
            ThemePackageModel theme = new ThemePackageModel();
            theme.setThemeID(id);
            ImageView item = new ImageView(getContext());
            item.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // decodeFile gives null when the image is missing or unreadable, which leaves that
            // cell blank.
            item.setImageBitmap(BitmapFactory.decodeFile(PathUtils.getShareImagePath(id)));
            item.setOnClickListener(new QuickChangeThemeClickListener(this, theme));
            // Cells are 9:16, with integer division: a width of 270px at 3x density gives a height
            // of 270 * 16 / 9 = 480px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size * 16 / 9);
            params.setMargins(margin, margin, margin, margin);
            container.addView(item, params);
        }
    }
}
