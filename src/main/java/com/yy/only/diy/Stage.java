/*
 * Keeps the elements of a DIY canvas of fixed width and height in a list sorted by z-order, with a
 * DiyLayout's children in the same order. Elements come in through addElementAt, which places the
 * view, gives the element an id and attaches it, and they leave through removeElement. save and
 * restore turn the list into a StageModel and back, rebuilding elements from their type codes. As
 * the layout's DiyListener, the stage turns view gestures into element calls or StageListener
 * events. A stage-level modified flag is combined with each element's own flag.
 */
package com.yy.only.diy;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.yy.only.diy.element.lock.DragLockElement;
import com.yy.only.diy.element.lock.FreeLockElement;
import com.yy.only.diy.element.lock.ImagePasswordLockElement;
import com.yy.only.diy.element.lock.PatternLockElement;
import com.yy.only.diy.element.lock.TextPasswordLockElement;
import com.yy.only.diy.element.lock.TextSlideLockElement;
import com.yy.only.diy.element.plugin.BatteryElement;
import com.yy.only.diy.element.plugin.DateElement;
import com.yy.only.diy.element.plugin.GeneralPluginElement;
import com.yy.only.diy.element.plugin.HollowTextElement;
import com.yy.only.diy.element.plugin.LoLPluginElement;
import com.yy.only.diy.element.plugin.NotificationBarElement;
import com.yy.only.diy.element.plugin.WeatherElement;
import com.yy.only.diy.model.ElementModel;
import com.yy.only.diy.model.Model;
import com.yy.only.diy.model.StageModel;
import com.yy.only.utils.BitmapLoader;
import com.yy.only.utils.BitmapSaveQueue;
import com.yy.only.utils.BitmapUtils;
import com.yy.only.utils.Logger;
import com.yy.only.utils.PathUtils;

import java.io.File;
import java.util.LinkedList;
import java.util.Set;
import java.util.UUID;

public final class Stage implements DiyListener, ModelStore {

    /**
     * Gets element events and answers the per-element queries; while it is null, events are
     * dropped, the is... queries return false and getFocusedChild returns null.
     */
    private StageListener listener;
    private Context context;
    /**
     * Stage size handed to elements and models so they can place and scale themselves against it.
     */
    private int width, height;
    /**
     * A random UUID until restore or setThemeId replaces it; it names the snapshot, blur snapshot
     * and background image paths.
     */
    private String themeId;

    /**
     * Sorted by ascending z-order, and index i here matches child i of stageLayout; add, remove
     * and reorder change both together.
     */
    private LinkedList<DiyElement> elements = new LinkedList<DiyElement>();
    private DiyLayout stageLayout;
    /**
     * Fixed id for the background element made in the constructor, kept apart from the ids counted
     * up from nextElementId.
     */
    private static int defaultElementId = 10000;

    private int orientation = 0;

    /**
     * Next candidate id for assignElementId; it only ever grows, so an id freed by a removal is
     * not handed out again.
     */
    private int nextElementId = 0;

    /**
     * Every new stage starts with one background element under the fixed id; restore clears it
     * together with everything else.
     */
    public Stage(Context context, int width, int height) {
        this.context = context;
        this.width = width;
        this.height = height;
        this.themeId = UUID.randomUUID().toString();
        stageLayout = new DiyLayout(this.context, this);
        //Insert default background element
        BackgroundElement bgEle = new BackgroundElement(context);
        addElementAt(bgEle, defaultElementId);
    }

    public final void setListener(StageListener listener) {
        this.listener = listener;
    }

    public final Context getContext() {
        return context;
    }

    public final LinkedList<DiyElement> getElements() {
        return elements;
    }

    public final DiyLayout getStageLayout() {
        return stageLayout;
    }

    /**
     * Runs only for elements whose id is still negative and takes the first value from
     * nextElementId on that no element holds. Example: ids 0 and 1 in use and nextElementId 0: 0
     * and 1 conflict, 2 is free and assigned, and nextElementId ends at 3.
     */
    private void assignElementId(DiyElement newElement) {
        if (newElement.getElementId() < 0) {
            boolean conflict;
            do {
                conflict = false;
                for (DiyElement ele : elements) {
                    if (ele.getElementId() == nextElementId) {
                        conflict = true;
                        break;
                    }
                }
                if (!conflict) {
                    newElement.setElementId(nextElementId);
                }
                // Advanced after a successful assignment too, so the next search starts past the
                // id just given.
                nextElementId++;
            }
            while (conflict);
        }
    }

    public final void addElement(DiyElement newElement) {
        addElementAt(newElement, -1);
    }

    /**
     * A non-negative elementId is applied as given; a negative one keeps an id the element already
     * has or else picks a free one.
     */
    public final void addElementAt(DiyElement newElement, int elementId) {
        ViewGroup.LayoutParams lps = newElement.getElementView().getLayoutParams();
        if (lps == null) {
            lps = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Only one element of this kind may exist, so the old one is replaced
        if (FlagUtils.isFlagSet(newElement.getElementType())) {
            // Removed before findInsertIndex runs, so the index is computed on the list without
            // the old element.
            DiyElement oldElement = getFirstScalableElement();
            if (oldElement != null) {
                removeElement(oldElement);
            }
        }
        // insert by z order
        int insertIndex = findInsertIndex(newElement);
        elements.add(insertIndex, newElement);
        if (elementId >= 0) {
            newElement.setElementId(elementId);
        } else {
            assignElementId(newElement);
        }

        ElementView newView = newElement.getElementView();
        // Same index as in the list, so the layout's child order keeps mirroring z-order.
        stageLayout.addView(newView, insertIndex, lps);
        // Initial offsets come from the element's preferred position for this stage size.
        newView.setOffsetX(newElement.getPreferredX(width));
        newView.setOffsetY(newElement.getPreferredY(height));

        if (newElement != null) {
            ElementView child = newElement.getElementView();
            // Measured and laid out right away, so the view has a size before the element is
            // attached.
            stageLayout.measureChildToParent(child);
            stageLayout.layoutChild(child);
        }
        // Attached only after its view is placed, then the whole stage is flagged modified.
        newElement.attachStage(this);
        modified = true;
    }

    /**
     * Returns the position after the last element whose z-order is less than or equal to the new
     * one. Example: z-orders [0, 5, 5, 9] and a new element at 5 give index 3, so it goes on top
     * of its equals.
     */
    private int findInsertIndex(DiyElement element) {
        int index = 0;
        for (; index < elements.size(); ++index) {
            DiyElement ele = elements.get(index);
            if (ele.getZOrder() <= element.getZOrder()) {
                continue;
            }
            break;
        }
        return index;
    }

    /**
     * Does nothing for an element not on this stage. Otherwise the view leaves the layout, then
     * the element gets onRemove and detachStage, then it leaves the list and the listener is told.
     */
    public final void removeElement(DiyElement element) {
        if (elements.contains(element)) {
            ElementView view = element.getElementView();
            stageLayout.removeView(view);
            element.onRemove();
            element.detachStage();
            elements.remove(element);
            if (listener != null) {
                listener.onElementRemoved(element);
            }
            modified = true;
        }
    }

    public final DiyElement getElementAt(int index) {
        return (index >= 0 && index < elements.size()) ? elements.get(index) : null;
    }

    /**
     * Compares by reference, not equals.
     */
    public final int indexOfElement(DiyElement element) {
        for (int i = 0; i < elements.size(); i++) {
            if (elements.get(i) == element)
                return i;
        }
        return -1;
    }

    /**
     * Scans in list order, so the match with the lowest z-order is found first.
     */
    public final boolean hasElementOfType(int type) {
        for (DiyElement element : elements) {
            if (element.getElementType() == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first match in list order, or null.
     */
    public final DiyElement findElementOfType(int type) {
        for (DiyElement element : elements) {
            if (element.getElementType() == type) {
                return element;
            }
        }
        return null;
    }

    /**
     * onDestroy runs on every element first; then each is removed from the head, so the background
     * goes too and the listener hears every removal.
     */
    public final void removeAllElements() {
        for (DiyElement element : elements) {
            element.onDestroy();
        }
        while (!elements.isEmpty()) {
            removeElement(elements.get(0));
        }
    }

    /**
     * Moves the element to the first index whose z-order equals its own, so it ends up below the
     * others of its z-order. Because its own entry matches, newIndex never passes index. Example:
     * [a0, b5, c5, d5] with d gives [a0, d5, b5, c5].
     */
    public final void reorderElement(DiyElement element) {
        int index = elements.indexOf(element);
        if (index != -1) {
            int newIndex = 0;
            for (; newIndex < elements.size(); newIndex++) {
                DiyElement ele = elements.get(newIndex);
                if (ele.getZOrder() == element.getZOrder()) {
                    break;
                }
            }
            // List and layout are moved together to keep the index mirror.
            if (index != newIndex) {
                elements.remove(index);
                elements.add(newIndex, element);
                ElementView view = element.getElementView();
                stageLayout.removeView(view);
                stageLayout.addView(view, newIndex);
                modified = true;
            }
        }
    }

    /**
     * Saves the model first, which clears the stage's modified flag; a snapshot is taken only when
     * themeId is non-empty.
     */
    public final Model saveWithSnapshot(BitmapSaveQueue saveQueue, final Set<Integer> fontSet) {
        StageModel model = (StageModel) save(saveQueue, fontSet);
        if (!TextUtils.isEmpty(themeId)) {
            for (DiyElement element : elements) {
                // Elements get a hook before the layout's drawing cache is captured and another
                // after it.
                element.onPreSaveSnapshot();
            }
            stageLayout.setDrawingCacheEnabled(true);
            stageLayout.buildDrawingCache();
            Bitmap snapshot = stageLayout.getDrawingCache();
            if (snapshot != null) {
                // Always scaled to 480 by 854, whatever the stage size.
                Bitmap scaled = Bitmap.createScaledBitmap(snapshot, 480, 854, true);
                saveQueue.save(scaled, PathUtils.getSnapshotPath(themeId), false);
                // A blurred copy of the scaled image is queued under a second path.
                scaled = BitmapUtils.blur(scaled, 0.5F);
                saveQueue.save(scaled, PathUtils.getBlurSnapshotPath(themeId), false);
                stageLayout.destroyDrawingCache();
            }
            // The post hooks run even when no snapshot could be captured.
            for (DiyElement element : elements) {
                element.onPostSaveSnapshot();
            }
        }
        return model;
    }

    @Override
    public final Model save(BitmapSaveQueue saveQueue, final Set<Integer> fontSet) {
        StageModel stageModel = new StageModel();
        LinkedList<ElementModel> elementModels = new LinkedList<ElementModel>();
        for (DiyElement element : elements) {
            elementModels.add((ElementModel) element.save(saveQueue, fontSet));
        }
        stageModel.setElementModels(elementModels);
        stageModel.setThemeID(themeId);
        // Read after every element has queued its bitmaps on the same queue.
        stageModel.setImagePaths(saveQueue.getPaths());
        stageModel.setTypefaceIdsSet(fontSet);
        modified = false;
        return stageModel;
    }

    @Override
    public final void restore(Model model, BitmapLoader loader) {
        if (model == null) {
            return;
        }
        elements.clear();
        stageLayout.removeAllViews();
        StageModel stageModel = (StageModel) model;
        themeId = stageModel.getThemeID();

        for (ElementModel aElementModel : stageModel.getElementModels()) {
            Class<?> restoreClass = null;
            // Maps saved type codes to classes; the codes match those the classes pass to their
            // superclass, for example StickerElement uses 16.
            switch (aElementModel.getElementType()) {
                case 2:
                    restoreClass = TextElementView.class;
                    break;
                case 8:
                    restoreClass = BackgroundElement.class;
                    break;
                case 16:
                    restoreClass = StickerElement.class;
                    break;
                case 32:
                    restoreClass = PatternLockElement.class;
                    break;
                case 34:
                    restoreClass = TextSlideLockElement.class;
                    break;
                case 35:
                    restoreClass = FreeLockElement.class;
                    break;
                case 36:
                    restoreClass = TextPasswordLockElement.class;
                    break;
                case 37:
                    restoreClass = ImagePasswordLockElement.class;
                    break;
                case 38:
                    restoreClass = DragLockElement.class;
                    break;
                case 128:
                    restoreClass = WeatherElement.class;
                    break;
                case 129:
                    restoreClass = DateElement.class;
                    break;
                case 130:
                    restoreClass = BatteryElement.class;
                    break;
                case 131:
                    restoreClass = HollowTextElement.class;
                    break;
                case 132:
                    restoreClass = NotificationBarElement.class;
                    break;
                case 133:
                    restoreClass = GeneralPluginElement.class;
                    break;
                case 134:
                    restoreClass = LoLPluginElement.class;
                    break;
                default:
                    break;
            }
            Log.i("Stage", "restore type: " + aElementModel.getElementType() + " restore class: " + (restoreClass == null ? null : restoreClass.getName()));
            // An unknown type code is logged and that element is skipped.
            if (restoreClass == null) {
                Logger.info("Count not find ElementClass for type:" + aElementModel.getElementType());
                continue;
            }
            try {
                // getConstructor finds only a public constructor taking a Context; any exception
                // is printed and the loop goes on with the next model.
                DiyElement element = (DiyElement) restoreClass.getConstructor(Context.class).newInstance(context);
                // Added before its own restore, so the element is already attached and can read
                // the stage size, as StickerElement.restore does.
                addElementAt(element, aElementModel.getElementId());
                element.restore(aElementModel, loader);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cleared after the rebuild because each addElementAt sets it.
        modified = false;
    }

    @Override
    public final void onSelect(ElementView v) {
        // Each forwarding callback passes a null element when the view is null.
        DiyElement element = (v == null) ? null : v.getElement();
        if (listener != null) {
            listener.onElementSelected(element);
        }
    }

    @Override
    public final void onClick(ElementView v) {
        DiyElement element = (v == null) ? null : v.getElement();
        if (listener != null) {
            listener.onElementClicked(element);
        }
    }

    @Override
    public final void onEditEnd(ElementView v) {
        DiyElement element = (v == null) ? null : v.getElement();
        if (listener != null) {
            listener.onElementEditEnded(element);
        }
    }

    @Override
    public final void onEditStart(ElementView v) {
        DiyElement element = (v == null) ? null : v.getElement();
        if (listener != null) {
            listener.onElementEditStarted(element);
        }
    }

    @Override
    public final void onMove(ElementView v, float dx, float dy) {
        // Moves and rotations go to the element directly, without the listener.
        v.getElement().translate(dx, dy);
    }

    @Override
    public final void onRotate(ElementView v, float degrees) {
        v.getElement().rotate(degrees);
    }

    @Override
    public final void onScale(ElementView v, final float sx, final float sy) {
        DiyElement element = v.getElement();
        if (element != null) {
            // The boolean from doScale is ignored, so a rejected scale just leaves the element
            // unchanged.
            element.doScale(sx, sy);
        }
    }

    @Override
    public final void onLongPress(ElementView v) {
        DiyElement element = (v == null) ? null : v.getElement();
        if (listener != null) {
            listener.onElementLongPressed(element);
        }
    }

    @Override
    public final boolean isDispatchable(ElementView v) {
        DiyElement element = (v == null) ? null : v.getElement();
        // Without a listener, no view is dispatchable.
        return (listener != null) ? listener.isDraggable(element) : false;
    }

    @Override
    public final boolean isEditable(ElementView v) {
        DiyElement element = (v == null) ? null : v.getElement();
        return (listener != null) ? listener.isElementEditable(element) : false;
    }

    @Override
    public final void onDragEnd(ElementView v) {
        DiyElement element = (v == null) ? null : v.getElement();
        if (listener != null) {
            listener.onElementDragEnded(element);
        }
    }

    public final BackgroundElement getBackgroundElement() {
        for (DiyElement element : elements) {
            // Type code 8 is the one restore maps to BackgroundElement.
            if (element.getElementType() == 8) {
                return (BackgroundElement) element;
            }
        }
        return null;
    }

    @Override
    public final ElementView getFocusedChild() {
        if (listener != null) {
            DiyElement selectedElement = listener.getSelectedElement();
            if (selectedElement != null) {
                return selectedElement.getElementView();
            }
        }

        return null;
    }

    @Override
    public final boolean isLocked(ElementView v) {
        DiyElement element = (v == null) ? null : v.getElement();
        return (listener != null) ? listener.isElementLocked(element) : false;
    }

    @Override
    public final boolean isExcluded(ElementView v) {
        DiyElement element = (v == null) ? null : v.getElement();
        return (listener != null) ? listener.isElementExcluded(element) : false;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    /**
     * Uses the same FlagUtils test as the replacement step in addElementAt.
     */
    public final DiyElement getFirstScalableElement() {
        for (DiyElement element : elements) {
            if (FlagUtils.isFlagSet(element.getElementType())) {
                return element;
            }
        }
        return null;
    }

    /**
     * Needs both type code 132 and the NotificationBarElement class.
     */
    private NotificationBarElement getNotificationBarElement() {
        for (DiyElement element : elements) {
            if (element.getElementType() == 132) {
                if (element instanceof NotificationBarElement) {
                    return (NotificationBarElement) element;
                }
            }
        }
        return null;
    }

    /**
     * Same test as getFirstScalableElement, so both return the same element.
     */
    public final DiyElement getLockElement() {
        for (DiyElement element : elements) {
            if (FlagUtils.isFlagSet(element.getElementType())) {
                return element;
            }
        }
        return null;
    }

    /**
     * Scrolling is left to the layout; a null element does nothing.
     */
    public final void moveElementTo(DiyElement rhs, int bottom) {
        if (rhs != null) {
            ElementView child = rhs.getElementView();
            stageLayout.scrollToChild(child, bottom);
        }
    }

    public final void clearStageLayout() {
        stageLayout.resetScroll();
    }

    public final int getOrientation() {
        return orientation;
    }

    /**
     * Adds a bar only if none exists, and then removes the first battery element (type 130), so
     * after this call the two do not coexist.
     */
    public final void ensureNotificationBar() {
        if (getNotificationBarElement() == null) {
            addElementAt(new NotificationBarElement(context), -1);


            BatteryElement batteryElement = null;
            for (DiyElement element : elements) {
                if (element.getElementType() == 130) {
                    if (element instanceof BatteryElement) {
                        batteryElement = (BatteryElement) element;
                        break;
                    }
                }
            }
            if (batteryElement != null) {
                removeElement(batteryElement);
            }
        }
    }

    public final void removeNotificationBar() {
        NotificationBarElement element = getNotificationBarElement();
        if (element != null) {
            removeElement(element);
        }
    }

    public final void setOrientation(int orientation) {
        this.orientation = orientation;
        // Orientation 0 sets layout mode 1; any other value sets mode 0.
        int mode = 0;
        switch (this.orientation) {
            case 0:
                mode = 1;
                break;
            default:
                break;
        }
        stageLayout.setMode(mode);
    }

    public final String getThemeId() {
        return themeId;
    }

    public final void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    /**
     * Set by add, remove and reorder; cleared by save, restore and setModified(false).
     */
    private boolean modified = false;

    /**
     * True if the stage flag or any element's own flag is set.
     */
    public final boolean isModified() {
        boolean modifiedFlag = modified;
        for (DiyElement element : elements) {
            modifiedFlag |= element.isModified();
        }
        return modifiedFlag;
    }

    /**
     * false also resets every element's flag; true sets only the stage flag.
     */
    public final void setModified(boolean modified) {
        this.modified = modified;
        if (this.modified == false) {
            for (DiyElement element : elements) {
                element.resetModified();
            }
        }
    }

    public final void onStageUpdated() {
        if (listener != null) {
            listener.onStageChanged();
        }
    }

    public final void screenOnAll() {
        for (DiyElement element : elements) {
            element.screenOn();
        }
    }

    /**
     * The argument is used as a source file path and renamed to this stage's background image
     * path. This happens only when a background element exists and its image is unmodified; a
     * failed rename is only logged.
     */
    public final void reuseBackgroundImage(String themeId) {
        BackgroundElement bgElement = getBackgroundElement();
        if (bgElement != null && !bgElement.isImageModified()) {
            String path = PathUtils.getBackgroundImagePath(this.themeId);
            File file = new File(themeId);
            if (file.exists()) {
                Log.v("Stage", "reuse bg image...");
                if (!file.renameTo(new File(path))) {
                    Log.e("Stage", "reuseBackgroundImageIfAvailable, rename failed");
                }
            }
        }
    }
}
