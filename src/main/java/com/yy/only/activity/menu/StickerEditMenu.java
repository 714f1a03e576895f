/*
 * Edit menu for a sticker element whose controls depend on the element's kind. attach starts the
 * element's edition flow and then builds one of three layouts. A masked photo gets border colour,
 * opacity and border width controls. A mono sticker gets a colour shader bar and opacity. Any
 * other sticker gets opacity only. Each control writes straight to element through a small
 * listener, and detach ends the flow and then finishes editing.
 */
package com.yy.only.activity.menu;

import android.view.View;
import android.widget.SeekBar;

import com.yy.only.activity.BaseDiyController;
import com.yy.only.common.ColorPalette;
import com.yy.only.diy.DiyElement;
import com.yy.only.diy.StickerElement;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.ScreenUtils;
import com.yy.only.view.ColorSelectorBar;

public final class StickerEditMenu extends EditMenu {
    StickerElement element;
    private BaseDiyController activity;

    public StickerEditMenu(BaseDiyController baseDiyController) {
        this.activity = baseDiyController;
    }

    @Override
    public final void attach(DiyElement diyElement, boolean z) {
        SeekBar seekBar;
        this.element = (StickerElement) diyElement;
        if (this.element != null) {
            this.element.startEditionFlow();
        }
        BaseDiyController baseDiyController = this.activity;
        View inflate2;
        // The mask check comes first, so a masked sticker that is also mono gets the photo layout.
        if (this.element.hasImageMask()) {
            inflate2 = View.inflate(this.activity.getActivity(), R.layout.sticky_edition_menu_view_photo_layout, null);
            ColorSelectorBar colorSelectorBar2 = (ColorSelectorBar) inflate2.findViewById(R.id.color_selector_bar);
            colorSelectorBar2.setColors(ColorPalette.backgroundColors);
            colorSelectorBar2.setSelectedColor(this.element.getBorderColor());
            colorSelectorBar2.setOnIndexSelectListener(new PhotoBorderColorListener(this, colorSelectorBar2));
            seekBar = (SeekBar) inflate2.findViewById(R.id.opacity_seeker);
            // Each seek bar's progress is set before its listener is attached, so the initial
            // value is not written back to the element.
            seekBar.setProgress(this.element.getOpacity());
            seekBar.setOnSeekBarChangeListener(new PhotoOpacityListener(this));
            seekBar = (SeekBar) inflate2.findViewById(R.id.border_seeker);
            // Progress is the border width times 10, the inverse of PhotoBorderWidthListener. A
            // width of 2.5 shows as 25, and the int cast drops anything finer than a tenth.
            seekBar.setProgress((int) ((this.element.getBorderWidth() * 100.0f) / 10.0f));
            seekBar.setOnSeekBarChangeListener(new PhotoBorderWidthListener(this));
        } else if (this.element.isMono()) {
            inflate2 = View.inflate(this.activity.getActivity(), R.layout.sticky_edition_menu_view_mono_layout, null);
            ColorSelectorBar colorSelectorBar3 = (ColorSelectorBar) inflate2.findViewById(R.id.color_selector_bar);
            colorSelectorBar3.setColors(ColorPalette.backgroundColors);
            colorSelectorBar3.setSelectedColor(this.element.getColorShader());
            colorSelectorBar3.setOnIndexSelectListener(new MonoColorListener(this, colorSelectorBar3));
            SeekBar seekBar2 = (SeekBar) inflate2.findViewById(R.id.opacity_seeker);
            seekBar2.setProgress(this.element.getOpacity());
            seekBar2.setOnSeekBarChangeListener(new SeekBarProgressListener(this));
        } else {
            inflate2 = View.inflate(this.activity.getActivity(), R.layout.sticky_edition_menu_view_layout, null);
            seekBar = (SeekBar) inflate2.findViewById(R.id.opacity_seeker);
            seekBar.setProgress(this.element.getOpacity());
            seekBar.setOnSeekBarChangeListener(new SecondSeekBarProgressListener(this));
        }
        // Menu height follows the same branch order as the layout: 150 dp for a masked sticker,
        // 100 dp for a mono one and 85 dp otherwise.
        int dpToPx = this.element.hasImageMask() ? ScreenUtils.dpToPx(150.0f) : this.element.isMono() ? ScreenUtils.dpToPx(100.0f) : ScreenUtils.dpToPx(85.0f);
        baseDiyController.adjustForMenu(inflate2, dpToPx, 1);
    }

    @Override
    public final void detach() {
        DiyElement diyElement = this.element;
        // Follows the same detach order as PhotoMenuBase: clear the field, finish the flow, then
        // finish editing.
        this.element = null;
        if (diyElement != null) {
            diyElement.finishEditionFlow();
        }
        this.activity.finishEditing();
    }
}
