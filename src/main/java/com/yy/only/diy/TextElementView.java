/*
 * Shows a text element on the DIY stage that can be moved, rotated, scaled and edited, and copies
 * its state into a TextElementModel and back. Each style setter passes the value to the wrapped
 * TextEditorView and then calls setModified. Text goes through updateDisplayText, which in
 * vertical mode rearranges the lines so that each one reads top to bottom. save stores geometry
 * relative to the stage along with the text style, and queues the background bitmap to be written.
 * restore applies a model in the other direction and sets orientation last. Two config buttons
 * switch orientation and raise the edit listener, and getEditText with syncTextFromEditor passes
 * the raw text out to an inline editor and back.
 */
package com.yy.only.diy;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;

import com.yy.only.diy.model.ElementModel;
import com.yy.only.diy.model.Model;
import com.yy.only.diy.model.TextElementModel;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.BitmapCache;
import com.yy.only.utils.BitmapLoader;
import com.yy.only.utils.BitmapSaveQueue;
import com.yy.only.utils.FontManager;
import com.yy.only.utils.PathUtils;
import com.yy.only.view.TextEditorView;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

@TargetApi(11)
public class TextElementView extends DiyElement implements ModelStore {

    /**
     * Holds all style state, and each style getter here reads it back from this view rather than
     * from fields of this class.
     */
    private TextEditorView textView;

    /**
     * Raw text as typed. updateDisplayText builds the shown text from it and from vertical, and
     * save stores this raw form.
     */
    private String text = "";
    private boolean vertical = false;

    /**
     * Ids returned by addConfigButton, used later to enable, disable or redraw each button. They
     * are -1 only until the constructor assigns them.
     */
    private int orientationButtonId = -1;
    private int editButtonId = -1;

    /**
     * May stay null, in which case a tap on the edit button does nothing.
     */
    OnEditRequestListener editListener;

    public TextElementView(Context context) {
        super(context, 2);
        textView = new TextEditorView(context);
        textView.setDisplayText("");
        setContentView(textView);
        setRemovable(true);
        setSelectable(true);
        setHorizontalTranslatable(true);
        setVerticalTranslatable(true);
        setRotatable(true);
        setScalable(true);

        // The element starts horizontal, so the button shows text_v. setVertical swaps it to
        // text_h, so the button shows the orientation that a tap switches to.
        orientationButtonId = getElementView().addConfigButton(vertical ? R.drawable.text_h : R.drawable.text_v, Gravity.TOP
                | Gravity.RIGHT);

        editButtonId = getElementView()
                .addConfigButton(R.drawable.lol_edit, Gravity.LEFT | Gravity.BOTTOM);
        // The edit button starts disabled and stays that way until enableEditButton is called.
        disableEditButton();

        // Runs after both buttons exist and goes through setText, so the default content is laid
        // out for the current orientation and the element is marked modified.
        setText(context.getString(R.string.text_element_default_content));
    }

    /**
     * Vertical text is centred and horizontal text is left-aligned. The display is rebuilt
     * afterwards because the line layout depends on the flag.
     */
    private void setVertical(boolean vertical) {
        this.vertical = vertical;
        setModified();
        if (vertical) {
            textView.setTextAlign(Gravity.CENTER);
        } else {
            textView.setTextAlign(Gravity.LEFT);
        }
        getElementView().setConfigButtonDrawable(orientationButtonId,
                vertical ? getResources().getDrawable(R.drawable.text_h) : getResources().getDrawable(R.drawable.text_v));
        updateDisplayText();
    }

    private void updateDisplayText() {
        if (vertical) {
            if (!TextUtils.isEmpty(text)) {
                // Split into lines, place them in a square grid and read it column by column
                // so that each line is shown top to bottom.
                int startPos = 0;
                int pos = -1;
                ArrayList<String> lines = new ArrayList<String>();
                // Collects the text between newlines. An empty segment, as in the middle of
                // "a\n\nb", becomes "". A trailing newline adds no final line, so "ab\n" yields
                // only ["ab"].
                while (true) {
                    pos = text.indexOf('\n', startPos);
                    if (pos != -1) {
                        if (startPos != pos) {
                            lines.add(text.substring(startPos, pos));
                        } else {
                            lines.add("");
                        }
                        if (startPos < text.length()) {
                            startPos = pos + 1;
                        } else {
                            break;
                        }
                    } else {
                        break;
                    }
                }
                // Adds the part after the last newline, or the whole text when it has no newline.
                if (startPos < text.length()) {
                    lines.add(text.substring(startPos, text.length()));
                }
                // Output rows follow the longest line; the grid side also covers the line count so
                // that no line is dropped.
                int size = 0;
                for (String line : lines) {
                    size = Math.max(line.length(), size);
                }
                int gridSize = Math.max(size, lines.size());
                // There is one output row for each character position of the longest line. If
                // every line is empty, size is 0, no rows are built and the display becomes empty.
                StringBuilder builders[] = new StringBuilder[size];
                char[][] ch = new char[gridSize][gridSize];
                for (int i = 0; i < gridSize; i++) {
                    for (int j = 0; j < gridSize; j++) {
                        // A 0 marks an empty cell and is skipped on output, so a NUL character in
                        // the text is dropped as well.
                        if (i >= lines.size()) {
                            ch[i][j] = 0;
                            continue;
                        }
                        if (j >= lines.get(i).length()) {
                            ch[i][j] = 0;
                            continue;
                        }
                        ch[i][j] = lines.get(i).charAt(j);
                    }
                }
                for (int i = 0; i < gridSize; i++) {
                    for (int j = 0; j < gridSize; j++) {
                        char tmp = ch[i][j];
                        ch[i][j] = ch[j][i];
                        ch[j][i] = tmp;
                    }
                }
                // Row i takes the i-th character of each line in order and skips lines that are
                // too short. For example, "ab\ncde" gives the rows "ac", "bd" and "e", shown as
                // "ac\nbd\ne".
                for (int i = 0; i < size; i++) {
                    if (builders[i] == null) {
                        builders[i] = new StringBuilder();
                    }
                    for (int j = 0; j < gridSize; j++) {
                        if (ch[j][i] != 0) {
                            builders[i].append(ch[j][i]);
                        }
                    }
                }
                // Joins the rows with newlines, with none after the last row.
                StringBuilder displayText = new StringBuilder();
                for (int i = 0; i < builders.length; i++) {
                    displayText.append(builders[i].toString());
                    if (i != builders.length - 1) {
                        displayText.append("\n");
                    }
                }
                textView.setDisplayText(displayText.toString());
            } else {
                textView.setDisplayText("");
            }
        } else {
            // Horizontal mode shows the raw text unchanged.
            textView.setDisplayText(text);
        }
    }

    /**
     * Stores the raw text and rebuilds the display for the current orientation before marking the
     * element modified.
     */
    public final void setText(String text) {
        this.text = text;
        updateDisplayText();
        setModified();
    }

    public final String getText() {
        return text;
    }

    public final void setTextAlpha(float alpha) {
        textView.setTextAlpha(alpha);
        setModified();
    }

    public final float getTextAlpha() {
        return textView.getTextAlpha();
    }

    public final void setTypefaceId(int typefaceId) {
        textView.setTypefaceId(typefaceId);
        setModified();
    }

    public final int getTypefaceId() {
        return textView.getTypefaceId();
    }

    public final void setTextFillColor(int color) {
        textView.setTextFillColor(color);
        setModified();
    }

    public final int getTextFillColor() {
        return textView.getTextFillColor();
    }

    public final void setTextShadowDegree(int degree) {
        textView.setTextShadowDegree(degree);
        setModified();
    }

    public final int getTextShadowDegree() {
        return textView.getTextShadowDegree();
    }

    public final void setTextShadowColor(int color) {
        textView.setTextShadowColor(color);
        setModified();
    }

    public final int getTextShadowColor() {
        return textView.getTextShadowColor();
    }

    public final void clearEffect() {
        textView.clearEffect();
        setModified();
    }

    @Override
    public boolean doScale(float scaleMultiplier, float focusX) {
        // Marks the element modified before scaling, so the flag is set even when scaleText
        // returns false.
        setModified();
        return textView.scaleText(scaleMultiplier, focusX);
    }

    @Override
    public Model save(BitmapSaveQueue saveQueue, Set<Integer> fontIdSet) {
        TextElementModel model = new TextElementModel();
        // Geometry is stored relative to the stage size, so getStage() must already return the
        // stage the element sits on.
        ViewModelMapper.captureModel(getElementView(), model, getStage().getWidth(), getStage().getHeight());
        model.setText(text);
        model.setTextSizeRatio(textView.getTextSizeRatio());
        model.setTextAlpha(textView.getTextAlpha());
        model.setTypefaceId(textView.getTypefaceId());
        model.setTextFillColor(textView.getTextFillColor());
        // Border colour and fill gradient are written as the fixed values 0 and -1 rather than
        // read from the view.
        model.setTextBorderColor(0);
        model.setTextShadowColor(textView.getTextShadowColor());
        model.setTextShadowDegree(textView.getTextShadowDegree());
        model.setTextShadowRadius(textView.getTextShadowRadius());
        model.setTextAlignment(textView.getTextAlign());
        model.setFillGradient(-1);
        model.setBitmapShaderResourceIndex(textView.getBitmapShaderResourceIndex());
        // Queues the background bitmap to be written under a fresh image path and stores the path
        // that the queue returns.
        model.setBgImagePath(saveQueue.save(textView.getBackgroundBitmap(), PathUtils.newImagePath(),
                true));
        model.setBgIsGradient(textView.isBackgroundGradient());
        model.setTextOrientationVertical(vertical);
        // Adds the typeface in use to the shared set, so the caller can collect every font that
        // the saved elements need.
        fontIdSet.add(textView.getTypefaceId());
        // Base fields are saved last, after the text-specific ones.
        baseSave(model);
        return model;
    }

    @Override
    public void restore(Model modelBase, BitmapLoader bitmapLoader) {
        TextElementModel model = (TextElementModel) modelBase;
        // Geometry is applied first, converted back to pixels with the current stage size.
        ViewModelMapper.applyModel(getElementView(), model, getStage().getWidth(), getStage().getHeight());
        setText(model.getText());
        float sizeRatio = model.getTextSizeRatio();
        textView.setTextSizeRatio(sizeRatio);
        setModified();
        setTextAlpha(model.getTextAlpha());
        int fontId = model.getTypefaceId();
        // A font that FontManager reports as unavailable falls back to id 0, so a model saved with
        // a font that is missing here still restores.
        int validFontId = FontManager.getInstance(getContext()).isFontAvailable(fontId) ? fontId : 0;
        setTypefaceId(validFontId);
        model.getTextBorderColor();
        setModified();
        setTextFillColor(model.getTextFillColor());
        setTextShadowColor(model.getTextShadowColor());
        setTextShadowDegree(model.getTextShadowDegree());
        float shadowRadius = model.getTextShadowRadius();
        textView.setTextShadowRadius(shadowRadius);
        setModified();
        int alignment = model.getTextAlignment();
        textView.setTextAlign(alignment);
        setModified();
        boolean isGradient = model.getBgIsGradient();
        // The in-memory BitmapCache is checked first, and the loader is used only when the cache
        // has no entry for the path.
        Bitmap bitmap = BitmapCache.getInstance().get(model.getBgImagePath());
        if (bitmap == null) {
            bitmap = bitmapLoader.get(model.getBgImagePath());
        }
        setBackgroundImage(bitmap, isGradient, model.getBitmapShaderResourceIndex());
        // Orientation is applied last. setVertical resets the alignment to centre or left and
        // rebuilds the display from the text set above.
        setVertical(model.isTextOrientationVertical());
        baseRestore(model);
    }

    public final void setBackgroundImage(Bitmap bg, boolean isGradient, int resourceId) {
        textView.setBackgroundImage(bg, isGradient, resourceId);
        setModified();
    }

    /**
     * The editor is seeded with the raw text, not with the rearranged vertical display.
     */
    public final EditText getEditText() {
        return textView.createEditText(text);
    }

    public final void syncTextFromEditor() {
        String str = textView.getEditorText();
        // Only a non-null string that differs from the current text replaces it, so syncing
        // unchanged text does not mark the element modified.
        if (str != null && str.compareTo(text) != 0) {
            setText(str);
        }
    }

    @Override
    public void warmup(ElementModel modelBase, Map<String, Bitmap> sharedBitmaps) {
        // With no shared map there is nothing to fill.
        if (sharedBitmaps == null) {
            return;
        }
        TextElementModel model = (TextElementModel) modelBase;
        // Puts the view's current background and shimmer bitmaps into the map, keyed by the image
        // paths stored in the model.
        sharedBitmaps.put(model.getBgImagePath(), textView.getBackgroundBitmap());
        sharedBitmaps.put(model.getShimmerImagePath(), textView.getShimmerBitmap());
    }

    /**
     * Simple DIY mode disables the orientation button, and finishSimpleDiy enables it again.
     */
    @Override
    public void startSimpleDiy() {
        disableConfigButton(orientationButtonId);
    }

    @Override
    public void finishSimpleDiy() {
        enableConfigButton(orientationButtonId);
    }

    public final void enableOrientationButton() {
        enableConfigButton(orientationButtonId);
    }

    public final void disableOrientationButton() {
        disableConfigButton(orientationButtonId);
    }

    public final void enableEditButton() {
        enableConfigButton(editButtonId);
    }

    public final void disableEditButton() {
        disableConfigButton(editButtonId);
    }

    public final void setEditListener(OnEditRequestListener listener) {
        editListener = listener;
    }

    @Override
    public void onElementButtonClicked(int id) {
        // The click is matched against drawable resource ids. The orientation button therefore
        // triggers the toggle whether it shows text_h or text_v, and any other id goes to the base
        // class.
        if (id == R.drawable.lol_edit) {
            if (editListener != null) {
                editListener.onEditRequested();
            }
        } else if (id == R.drawable.text_h || id == R.drawable.text_v) {
            setVertical(!vertical);
        } else {
            super.onElementButtonClicked(id);
        }
    }

    public final boolean isEditorFocused() {
        return textView.isEditorFocused();
    }
}
