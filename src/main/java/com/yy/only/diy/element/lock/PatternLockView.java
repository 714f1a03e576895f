/*
 * Draws a square 3x3 pattern lock whose nine cells all show one shared image, either masked by a
 * parsed path or plain with an optional tinted border, and turns finger drags into a password.
 * onMeasure lays out the cells. In interactive mode onTouchEvent only tracks a hovered cell;
 * otherwise it collects cells into the ordered selectedItems list and fills in a skipped middle
 * cell. On release the selection is dropped, flagged as too short, or reported to the
 * LockTriggerListener as a string of cell indices, after which input stays off until
 * clearSelection runs, either directly or from clearPassword's timer task. setPattern and toModels
 * convert cell state to and from PatternLockItemModel.
 */
package com.yy.only.diy.element.lock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.yy.only.theme.ToastManager;
import com.yy.only.diy.model.PatternLockItemModel;
import com.yy.only.storage.PreferenceStore;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.BitmapCache;
import com.yy.only.utils.BitmapLoader;
import com.yy.only.utils.BitmapSaveQueue;
import com.yy.only.utils.BitmapUtils;
import com.yy.only.utils.Logger;
import com.yy.only.utils.MaskPathParser;
import com.yy.only.utils.PathUtils;
import com.yy.only.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public final class PatternLockView extends View {
    static Bitmap cachedBitmap = null;
    /**
     * Nine cell states, indexed row by row; onMeasure assigns their centers and sets colorIndex to
     * the array index.
     */
    LockImageState[] items;
    private int itemCount;
    /**
     * Half the width of one grid cell, set in onMeasure and used as the base for drawing and hit
     * sizes.
     */
    float itemSize;
    /**
     * Base hit radius, half of itemSize; getHitRadius blends it toward the full cell size by
     * sizeRatio.
     */
    private float hitRadius;
    private LockImageState hoverItem;
    /**
     * When true, onDraw draws a segment from the last selected cell to touchX/touchY.
     */
    boolean showTrail;
    float touchX;
    float touchY;
    /**
     * Blend factor for cell image size: 0 gives the reduced base hit radius, 1 the full cell size
     * minus insets.
     */
    float sizeRatio;
    /**
     * Cells in the order the finger reached them, including inserted middle cells; this order
     * defines the password.
     */
    private List<LockImageState> selectedItems;
    /**
     * True once the current drag has touched a cell; only then do later hits join the selection.
     */
    private boolean inPattern;
    private LockEventListener gestureListener;
    private LockTriggerListener patternListener;
    /**
     * Milliseconds that clearPassword waits before clearing; a value of 1 or less clears at once.
     */
    private long clearDelay;
    /**
     * Smallest selection that is reported to the listener; shorter selections never reach it.
     */
    private int minLength;
    /**
     * Cleared after a pattern is reported and set again by clearSelection; while false, every
     * touch event is ignored and returns false.
     */
    private boolean inputEnabled;
    /**
     * When true, touches only track hoverItem; when false, touches build a pattern.
     */
    private boolean interactive;
    private boolean showHighlight;
    private Paint fillPaint;
    /**
     * Alpha applied to fillPaint while segments are drawn; clearPassword raises it to 130 before a
     * delayed clear.
     */
    private int lineAlpha;
    /**
     * Single background thread that runs delayed ClearPasswordTask instances.
     */
    private Timer timer;
    /**
     * Pending delayed clear, or null; it is cancelled when a new touch starts or another delayed
     * clear is scheduled.
     */
    private TimerTask clearTask;
    private boolean hideLines;
    private boolean showSelection;
    private float circleRadius;
    private Paint linePaint;
    private Drawable selectedBackground;
    /**
     * Image scale, mask tint and mask shader color passed to BitmapUtils.drawBitmap for masked
     * cells.
     */
    float bitmapScale;
    int maskTint;
    int maskShader;

    /**
     * Defaults are nine cells, sizeRatio 0.8, a minimum pattern of two cells, no clear delay,
     * input enabled and interactive mode on.
     */
    public PatternLockView(Context context) {
        super(context);
        bitmapScale = 1f;
        maskTint = Color.WHITE;
        itemCount = 9;
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        items = new LockImageState[itemCount];
        sizeRatio = 0.8f;
        selectedItems = new ArrayList<LockImageState>();
        inPattern = false;
        clearDelay = 0;
        minLength = 2;
        inputEnabled = true;
        interactive = true;
        showHighlight = true;
        lineAlpha = 50;
        timer = new Timer();
        clearTask = null;
        hideLines = false;
        showSelection = false;
        circleRadius = 0;
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedBackground = context.getResources().getDrawable(R.drawable.image_lock_item_bg_selected);

        circleRadius = ScreenUtils.dpToPx(5);

        // Must follow allocation of the items array, because it fills every slot and applies the
        // default image with a border.
        this.initItems();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4);
        linePaint.setStrokeJoin(Paint.Join.BEVEL);
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // hideLines is the inverse of the stored preference, which defaults to false, so without a
        // stored value it starts true.
        hideLines = !PreferenceStore.getBoolean(getContext().getString(R.string.hide_unlock_line), false);
    }

    /**
     * Returns the shared cell image, or null when the array or its first slot is missing.
     */
    public final Bitmap getImage() {
        return items == null || items[0] == null ? null : items[0].maskBitmap;
    }

    public final boolean isMaskImage() {
        return items[0].masked;
    }

    public final String getMaskPathString2() {
        return items[0].maskPathString;
    }

    /**
     * Interpolates between a base radius and the cell size, each reduced by 10 px and the border
     * width. With itemSize 50, hitRadius 25, border 4 and sizeRatio 0.8 this gives 11 + (36 - 11)
     * * 0.8 = 31.
     */
    private float getHitRadius() {
        float lockItemSize = itemSize - 5 - 5 - getResources().getDimensionPixelSize(R.dimen.selected_lock_item_border_width);
        float normalRadius = hitRadius - 5 - 5 - getResources().getDimensionPixelSize(R.dimen.selected_lock_item_border_width);
        return normalRadius + (lockItemSize - normalRadius) * sizeRatio;
    }

    public final float getSizeRatio() {
        return sizeRatio;
    }

    public final void setSizeRatio(float sizeRatio) {
        this.sizeRatio = sizeRatio;
        invalidate();
    }

    /**
     * Creates the nine states and applies the bundled default image as a plain bordered image.
     */
    private void initItems() {
        Bitmap defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pattern_lock_default);
        for (int i = 0; i < itemCount; i++) {
            items[i] = new LockImageState();
        }
        setBitmap(defaultBitmap, true);
    }

    /**
     * Rebuilds cell state from saved models; a null list leaves the view unchanged. Only the first
     * model supplies the image, mask flag, border and path, but in plain mode each of the nine
     * cells reads its own state, so the list then needs at least nine entries.
     */
    public final void setPattern(ArrayList<PatternLockItemModel> items, BitmapLoader loader) {
        if (items != null) {
            // Looks in the shared cache first and falls back to the loader; the result is capped
            // at 250 px.
            Bitmap maskBitmap = BitmapCache.getInstance().get(items.get(0).getResPath());
            if (maskBitmap == null) {
                maskBitmap = loader.get(items.get(0).getResPath());
            }
            maskBitmap = limitBitmapSize(maskBitmap);

            boolean masked = false;
            // The lowest flag bit marks a masked image, matching what toModels writes.
            if ((items.get(0).getImageFlag() & 1) != 0) {
                masked = true;
            }
            for (int i = 0; i < itemCount; i++) {
                if(this.items[i] == null){
                    this.items[i] = new LockImageState();
                }
                this.items[i].maskBitmap = maskBitmap;
                this.items[i].masked = masked;
            }

            if (!masked) {
                boolean hasBorder = false;
                // Models with a version above zero store the monochrome flag; for older ones it is
                // computed from the pixels.
                if (items.get(0).getVersion() > 0) {
                    hasBorder = items.get(0).isMono();
                } else {
                    hasBorder = BitmapUtils.isMonochrome(maskBitmap);
                }

                int borderColor = 0;
                Bitmap overlay = null;
                // A monochrome image gets the saved color and a tinted overlay, both shared by all
                // cells.
                if (hasBorder) {
                    borderColor = items.get(0).getColorShader();
                    overlay = BitmapUtils.tintBitmap(maskBitmap, borderColor);
                }

                for (int i = 0; i < itemCount; i++) {
                    this.items[i].maskBitmap = maskBitmap;
                    this.items[i].shaderColor = items.get(i).getState();
                    this.items[i].hasBorder = hasBorder;
                    this.items[i].borderColor = borderColor;
                    this.items[i].overlayBitmap = overlay;
                }
            } else {
                String maskPathString = items.get(0).getMaskPathString();
                RectF maskBounds = new RectF();
                // Parses the path once, so every cell shares the same Path and bounds objects.
                Path maskPath = MaskPathParser.parse(maskPathString, maskBounds);
                for (LockImageState image : this.items) {
                    image.hasBorder = false;
                    image.maskPathString = maskPathString;
                    image.maskPath = maskPath;
                    image.maskBounds = maskBounds;
                }
            }
            // postInvalidate also works when called off the UI thread.
            postInvalidate();
        }
    }

    /**
     * Converts each cell back to a model, saving its image through the queue under a freshly
     * generated path, and sets the lowest flag bit when the cell is masked so that setPattern
     * reads it back.
     */
    public final PatternLockItemModel[] toModels(BitmapSaveQueue queue) {
        PatternLockItemModel[] models = new PatternLockItemModel[itemCount];
        for (int i = 0; i < itemCount; i++) {
            models[i] = new PatternLockItemModel();
            String image = queue.save(items[i].maskBitmap, PathUtils.newImagePath(), true);
            models[i].setResPath(image);
            models[i].setState(items[i].shaderColor);
            models[i].setMono(items[i].hasBorder);
            models[i].setColorShader(items[i].borderColor);
            models[i].setMaskPathString(items[i].maskPathString);

            int flag = 0;
            if (items[i].masked) {
                flag |= 1;
            }

            models[i].setImageFlag(flag);
        }
        return models;
    }

    /**
     * For each cell, draws an optional selection background, then an image fitted to a square of
     * the current hit radius around the center. Selection segments and dots are drawn only when
     * showDrag is false.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        float hitRadius = getHitRadius();
        // With hideLines false and showHighlight true, cells draw their raw image and no lines
        // appear.
        boolean showDrag = !hideLines && showHighlight;
        for (int i = 0; i < items.length; i++) {
            LockImageState image = items[i];

            if (showSelection && image != null) {
                selectedBackground.setBounds((int)(image.positionX - itemSize), (int)(image.positionY - itemSize), (int)(image.positionX + itemSize),
                        (int)(image.positionY + itemSize));
                selectedBackground.draw(canvas);
            }

            // Centers are truncated to whole pixels before the radius is applied.
            RectF dest = new RectF((int)image.positionX - hitRadius, (int)image.positionY - hitRadius, (int)image.positionX + hitRadius,
                    (int)image.positionY + hitRadius);

            Bitmap bitmap = null;
            // Outside interactive mode with showDrag false, cells use the bitmaps prepared by
            // HighlightImageUpdater; until it has run these are null and the cell draws nothing.
            if (!interactive && !showDrag) {
                if (selectedItems.indexOf(image) == -1) {
                    bitmap = image.sourceBitmap;
                } else {
                    // Grows the rectangle by 5 px per side to fit the extra margin around the
                    // highlight bitmap.
                    dest.inset(-5, -5);
                    bitmap = image.destBitmap;
                }
            } else {
                bitmap = image.maskBitmap;
            }

            if (bitmap != null) {
                if (!interactive && !showDrag) {
                    BitmapUtils.drawBitmap(canvas, bitmap, dest, 1.0f, 0, null, null, 0f, 0, false, 255);
                } else {
                    // Masked cells pass their path, bounds, scale and tint; plain cells pass the
                    // border color only when they have a border.
                    if (image.masked) {
                        BitmapUtils.drawBitmap(canvas, bitmap, dest, 1.0f, maskShader, image.maskPath, image.maskBounds, bitmapScale, maskTint, false, 255);
                    } else {
                        BitmapUtils.drawBitmap(canvas, bitmap, dest, 1.0f, image.hasBorder ? image.borderColor : 0, null, null, 0f, 0, false, 255);
                    }
                }
            }
        }

        if (!showDrag && selectedItems.size() > 0) {
            int oldAlpha = fillPaint.getAlpha();
            fillPaint.setAlpha(lineAlpha);

            // Joins consecutive selected cells in selection order.
            LockImageState prev = selectedItems.get(0);
            for (int i = 1; i < selectedItems.size(); i++) {
                LockImageState curr = selectedItems.get(i);
                this.drawSegment(canvas, prev, curr);

                prev = curr;
            }

            // The trail runs to the finger through a throwaway state that holds only the touch
            // point.
            if (showTrail) {
                LockImageState temp = new LockImageState();
                temp.positionX = touchX;
                temp.positionY = touchY;
                this.drawSegment(canvas, prev, temp);
            }
            fillPaint.setAlpha(oldAlpha);

            lineAlpha = fillPaint.getAlpha();

            // Dots in the highlight color mark each selected center.
            for (LockImageState image : selectedItems) {
                if (image != null) {
                    fillPaint.setColor(getResources().getColor(R.color.highlight));
                    canvas.drawCircle(image.positionX, image.positionY, circleRadius, fillPaint);
                }

            }
        }
    }

    /**
     * Forces a square whose side is the offered width less 12 percent, truncated to int, then
     * places the nine centers. With width 1000 the side is 880, padding is 8.8, itemSize is (880 -
     * 17.6 - 17.6) / 6 = 140.8, and the centers fall at 149.6, 440 and 730.4 on each axis.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        width -= width * 2 * 0.06f;
        this.setMeasuredDimension(width, width);

        float padding = width * 0.01f;

        float hSpace = 2 * padding;
        float vSpace = 2 * padding;
        float hPadding = padding;
        float vPadding = padding;
        // Four paddings of space are removed, the rest is split into three cells, and itemSize is
        // half a cell.
        this.itemSize = (width - hSpace - vSpace) / 3 / 2;
        this.hitRadius = itemSize / 2;

        // Align lock pattern layout in a 3 x 3 matrix
        this.items[0].setPosition(hPadding + itemSize, vPadding + itemSize);
        this.items[1].setPosition(width / 2f, vPadding + itemSize);
        this.items[2].setPosition(width - itemSize - padding, vPadding + itemSize);

        this.items[3].setPosition(hPadding + itemSize, width / 2f);
        this.items[4].setPosition(width / 2f, width / 2f);
        this.items[5].setPosition(width - itemSize - padding, width / 2f);

        this.items[6].setPosition(hPadding + itemSize, width - itemSize - padding);
        this.items[7].setPosition(width / 2f, width - itemSize - padding);
        this.items[8].setPosition(width - itemSize - padding, width - itemSize - padding);

        // colorIndex equals the array index, so index / 3 is the row and index % 3 the column; the
        // password digits come from it.
        for (int i = 0; i < 9; i++) {
            this.items[i].colorIndex = i;
        }
    }

    /**
     * Inclusive circle test: a point exactly on the radius counts as inside.
     */
    private static boolean isInside(float cx, float cy, float radius, float px, float py) {
        double distance = Math.sqrt((px - cx) * (px - cx) + (py - cy) * (py - cy));

        return distance <= radius;
    }

    public final void setShowSelection(boolean showSelection) {
        if (this.showSelection != showSelection) {
            this.showSelection = showSelection;
            invalidate();
        }
    }

    /**
     * A segment is drawn red when its starting cell is marked as an error (shaderColor 2),
     * otherwise in the highlight color.
     */
    private void drawSegment(Canvas canvas, LockImageState s1, LockImageState s2) {
        if (s1.shaderColor == 2) {
            linePaint.setColor(Color.RED);
        } else {
            linePaint.setColor(getResources().getColor(R.color.highlight));
        }

        canvas.drawLine(s1.positionX, s1.positionY, s2.positionX, s2.positionY, linePaint);
    }

    /**
     * Returns the first cell, in index order, whose center lies within the current hit radius, or
     * null.
     */
    private LockImageState findItemAt(float x, float y) {
        float hitRadius = getHitRadius();
        for (LockImageState image : items) {
            if (isInside(image.positionX, image.positionY, hitRadius, x, y)) {
                return image;
            }
        }
        return null;
    }

    /**
     * Resets shaderColor on every selected cell, empties the list and re-enables input;
     * ClearPasswordTask calls it from the timer thread.
     */
    final void clearSelection() {
        for (LockImageState si : selectedItems) {
            si.shaderColor = 0;
        }
        selectedItems.clear();
        inputEnabled = true;
    }

    /**
     * Joins the selected cells' indices, e.g. cells 0, 4, 8 give "048"; a selection shorter than
     * minLength yields an empty string.
     */
    private String getPasswordString() {
        if (selectedItems.size() >= minLength) {
            StringBuilder builder = new StringBuilder();
            for (LockImageState si : selectedItems) {
                builder.append(si.colorIndex);
            }
            return builder.toString();
        }
        return "";
    }

    /**
     * All events are ignored while input is disabled. In interactive mode only hoverItem changes;
     * otherwise a down starts a fresh pattern, moves add cells, and a release decides what happens
     * to the selection.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouchEvent(MotionEvent event) {

        if (!inputEnabled) {
            return false;
        }

        if (interactive) {
            float touchX = event.getX();
            float touchY = event.getY();
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                LockImageState hitItem = null;
                float hitRadius = getHitRadius();
                for (LockImageState image : items) {
                    if (isInside(image.positionX, image.positionY, hitRadius, touchX, touchY)) {
                        hitItem = image;
                        break;
                    }
                }

                // Redraws only when the hovered cell actually changes.
                if (hoverItem != hitItem) {
                    hoverItem = hitItem;
                    postInvalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (hoverItem != null) {
                    hoverItem = null;
                }
                if (gestureListener != null) {
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                hoverItem = null;
                break;
            }
            return true;
        }

        // The trail stays hidden unless this event sets it again.
        showTrail = false;
        float touchX = event.getX();
        float touchY = event.getY();
        LockImageState hitItem = null;
        boolean actionUp = false;
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // A new touch cancels any pending delayed clear, so it cannot wipe the pattern being
            // drawn.
            if (clearTask != null) {
                this.clearTask.cancel();
                clearTask = null;
                Log.d("task", "touch cancel()");
            }
            // Every touch starts from an empty selection, even one that misses all cells.
            clearSelection();
            hitItem = findItemAt(touchX, touchY);
            if (hitItem != null) {
                inPattern = true;
            }
            break;
        case MotionEvent.ACTION_UP:
            actionUp = true;
            findItemAt(touchX, touchY);
            inPattern = false;
            break;
        case MotionEvent.ACTION_MOVE:
            hitItem = findItemAt(touchX, touchY);
            // Off a cell during a pattern, only the trail follows the finger; a drag that started
            // between cells begins a pattern on the first cell it enters.
            if (inPattern) {
                if (hitItem == null) {
                    showTrail = true;
                    this.touchX = touchX;
                    this.touchY = touchY;
                }
            } else if (hitItem != null) {
                inPattern = true;
            }
            break;
        default:
            break;
        }

        // Release events never add cells; only hits during an active pattern do.
        if (!actionUp && inPattern && hitItem != null) {
            // 0: not selected. 1: selected. 2: trail
            int status = 0;

            if (selectedItems.contains(hitItem)) {

                // Re-entering a selected cell that is not the last one, once more than two are
                // selected, only draws the trail; otherwise nothing happens.
                if (selectedItems.size() > 2 && selectedItems.get(selectedItems.size() - 1).colorIndex != hitItem.colorIndex) {
                    status = 2;
                } else {
                    status = 1;
                }
            }

            if (status == 2) {
                showTrail = true;
                this.touchX = touchX;
                this.touchY = touchY;
            } else if (status == 0) {
                // Marks the new cell as selected before any skipped middle cell is inserted ahead
                // of it.
                hitItem.shaderColor = 1;
                try {

                    if (selectedItems.size() > 0) {
                        LockImageState lastItem = selectedItems.get(selectedItems.size() - 1);
                        // offset is the index step from the last cell; curX/curY and preX/preY are
                        // the row and column of the two cells.
                        int offset = hitItem.colorIndex - lastItem.colorIndex;
                        LockImageState dest = null;
                        int curX = hitItem.colorIndex / 3;
                        int curY = hitItem.colorIndex % 3;

                        int preX = lastItem.colorIndex / 3;
                        int preY = lastItem.colorIndex % 3;

                        // Same row, two columns apart (offset ±2): the middle cell is one index
                        // back toward the last cell, e.g. 0 then 2 inserts 1.
                        if (curX == preX && Math.abs(offset) != 1) {
                            if (offset > 0) {
                                dest = items[hitItem.colorIndex - 1];
                            }
                            if (offset < 0) {
                                dest = items[hitItem.colorIndex + 1];
                            }
                        }

                        // Same column, two rows apart (offset ±6): the middle cell is three
                        // indices back, e.g. 0 then 6 inserts 3.
                        if (curY == preY && Math.abs(offset) != 3) {
                            if (offset > 0) {
                                dest = items[hitItem.colorIndex - 3];
                            }
                            if (offset < 0) {
                                dest = items[hitItem.colorIndex + 3];
                            }
                        }

                        // Anti-diagonal 2-4-6 (offset ±4): 2 then 6 inserts 4.
                        if (curX + curY == preX + preY && Math.abs(offset) != 2) {
                            if (offset > 0) {
                                dest = items[hitItem.colorIndex - 2];
                            }
                            if (offset < 0) {
                                dest = items[hitItem.colorIndex + 2];
                            }
                        }

                        // Main diagonal 0-4-8 (offset ±8): 0 then 8 inserts 4; neighbouring steps
                        // such as 1 to 5 are excluded by the offset test.
                        if (curX - curY == preX - preY && Math.abs(offset) != 4) {
                            if (offset > 0) {
                                dest = items[hitItem.colorIndex - 4];
                            }
                            if (offset < 0) {
                                dest = items[hitItem.colorIndex + 4];
                            }
                        }

                        // The middle cell goes in before the hit cell, so the list keeps the order
                        // in which cells lie along the stroke.
                        if (dest != null) {
                            selectedItems.add(dest);
                            Logger.info("pattern insert " + dest.colorIndex + " between " + lastItem.colorIndex + ", " + hitItem.colorIndex);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached even after an exception above, so the hit cell is always added.
                selectedItems.add(hitItem);
            }
        }

        if (actionUp) {
            // A single-cell selection is dropped silently.
            if (selectedItems.size() == 1) {
                clearSelection();
            } else if (selectedItems.size() < minLength && selectedItems.size() > 0) {
                markError();
                clearPassword();
                ToastManager.getInstance().showToast(getContext(), R.string.password_length_not_enough, 0);
            } else if (patternListener != null) {
                if (selectedItems.size() >= minLength) {
                    inputEnabled = false;
                    patternListener.onLockTriggered(getPasswordString());
                }
            }
        }

        postInvalidate();
        return true;
    }

    /**
     * Flags every selected cell with shaderColor 2, which drawSegment renders in red.
     */
    private void markError() {
        for (LockImageState entry : selectedItems) {
            entry.shaderColor = 2;
        }
    }

    /**
     * With a delay above 1 ms, any pending clear is cancelled, line alpha is raised, and a fresh
     * ClearPasswordTask runs on the timer after the delay; otherwise the selection is cleared at
     * once.
     */
    public final void clearPassword() {
        final long delay = clearDelay;
        if (delay > 1) {
            if (clearTask != null) {
                this.clearTask.cancel();
                Log.d("task", "clearPassword cancel()");
            }
            lineAlpha = 130;
            postInvalidate();
            // A new task is created each time, because a cancelled TimerTask cannot be scheduled
            // again.
            clearTask = new ClearPasswordTask(this);
            Log.d("task", "clearPassword schedule(" + delay + ")");
            timer.schedule(clearTask, delay);
        } else {
            clearSelection();
            postInvalidate();
        }
    }

    public final void setPatternListener(LockTriggerListener patternListener) {
        this.patternListener = patternListener;
    }

    /**
     * Leaving interactive mode drops any hovered cell.
     */
    public final void setInteractive(boolean interactive) {
        this.interactive = interactive;
        if (!interactive) {
            clearHover();
        }
    }

    public final void setShowHighlight(boolean showHighlight) {
        this.showHighlight = showHighlight;
    }

    /**
     * Caps the longer side at 250 px while keeping the aspect ratio: 500x300 scales by min(0.5,
     * 0.833) = 0.5 to 250x150. Smaller images and null are returned as given.
     */
    private static Bitmap limitBitmapSize(Bitmap bitmap) {
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            if (width > 250 || height > 250) {
                float scale = Math.min(250f / width, 250f / height);
                bitmap = BitmapUtils.scaleBitmap(bitmap, scale);
            }
        }

        return bitmap;
    }

    /**
     * Switches all cells to masked mode with one shared capped image and one parsed path; border
     * and overlay are cleared.
     */
    public final void setMaskImage(Bitmap bitmap, String maskPathString) {
        bitmap = limitBitmapSize(bitmap);

        RectF maskBounds = new RectF();
        Path maskPath = MaskPathParser.parse(maskPathString, maskBounds);

        for (LockImageState image : this.items) {
            image.maskBitmap = bitmap;
            image.hasBorder = false;
            image.masked = true;
            image.maskPathString = maskPathString;
            image.borderColor = 0;
            image.overlayBitmap = null;
            image.maskPath = maskPath;
            image.maskBounds = maskBounds;
        }

        postInvalidate();
    }

    public final void setBitmapScale(float scale) {
        this.bitmapScale = scale;
        postInvalidate();
    }

    public final float getBitmapScale() {
        return this.bitmapScale;
    }

    public final int getMaskTint() {
        return maskTint;
    }

    public final int getMaskShader() {
        return maskShader;
    }

    public final void setMaskTint(int tint) {
        maskTint = tint;
        postInvalidate();
    }

    public final void setMaskShader(int shader) {
        maskShader = shader;
        postInvalidate();
    }

    /**
     * Switches all cells to plain mode with one shared capped image; hasBorder decides whether the
     * border color applies, and that color starts at 0 until setColorShader2 sets it.
     */
    public final void setBitmap(Bitmap bitmap, boolean hasBorder) {
        for (LockImageState image : this.items) {
            image.masked = false;
            image.maskPathString = "";
            image.maskPath = null;
        }

        bitmap = limitBitmapSize(bitmap);

        for (LockImageState image : this.items) {
            image.maskBitmap = bitmap;
            image.hasBorder = hasBorder;
            image.borderColor = 0;
            image.overlayBitmap = null;
        }

        postInvalidate();
    }

    /**
     * Returns the border color of the cells, or 0 when they have no border.
     */
    public final int getColorShader2() {
        return this.items[0].hasBorder ? this.items[0].borderColor : 0;
    }

    /**
     * Has an effect only on bordered cells: it re-tints the first cell's image and shares the
     * overlay and color across all cells.
     */
    public final void setColorShader2(int color) {
        if (this.items[0].hasBorder) {
            Bitmap overlay = null;
            overlay = BitmapUtils.tintBitmap(this.items[0].maskBitmap, color);
            for (LockImageState image : this.items) {
                image.borderColor = color;
                image.overlayBitmap = overlay;
            }
            postInvalidate();
        }

    }

    public final void clearHover() {
        hoverItem = null;
        postInvalidate();
    }

    public final boolean hasSelection() {
        return selectedItems.size() > 0;
    }
}
