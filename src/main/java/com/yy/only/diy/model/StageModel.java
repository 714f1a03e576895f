package com.yy.only.diy.model;

import com.yy.only.diy.FlagUtils;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Set;

/**
 * The saved stage: one model per element, the theme id, the images the elements saved and the
 * typefaces they use.
 */
public class StageModel extends Model {
	/**
	 * Keeps the order the elements were added in. Entries may be null, and every loop below skips
	 * them.
	 */
	private LinkedList<ElementModel> elementModels = new LinkedList<ElementModel>();

	private String themeID;

	private ArrayList<String> imagePaths = new ArrayList<String>();

	/**
	 * Null until set; nothing here fills it from the element models.
	 */
	private Set<Integer> typefaceIdsSet;

	public StageModel() {
		version = 1;
	}

	public LinkedList<ElementModel> getElementModels() {
		return elementModels;
	}

	public void setElementModels(LinkedList<ElementModel> elementModels) {
		this.elementModels = elementModels;
	}

	public String getThemeID() {
		return themeID;
	}

	public void setThemeID(String themeID) {
		this.themeID = themeID;
	}

	public ArrayList<String> getImagePaths() {
		return imagePaths;
	}

	public void setImagePaths(ArrayList<String> imagePaths) {
		this.imagePaths = imagePaths;
	}

	public Set<Integer> getTypefaceIdsSet() {
		return typefaceIdsSet;
	}

	public void setTypefaceIdsSet(Set<Integer> typefaceIdsSet) {
		this.typefaceIdsSet = typefaceIdsSet;
	}

	/**
	 * The lowest model version a reader must know to show this stage: the highest version among
	 * its element models.
	 */
	public int getMinVersion() {
		// Starts at 0, so an empty stage, or one holding only nulls, needs version 0. Example:
		// element versions 0, 1 and 0 give 1.
		int minVersion = 0;
		for (ElementModel model : elementModels) {
			if (model != null) {
				minVersion = Math.max(minVersion, model.getVersion());
			}
		}
		return minVersion;
	}

	public boolean hasType(int type) {
		for (ElementModel model : elementModels) {
			if (model != null && model.getElementType() == type) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A lock is any element whose type has bit 0x20.
	 */
	public boolean hasLock() {
		for (ElementModel model : elementModels) {
			if (model != null && FlagUtils.isFlagSet(model.getElementType())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The pattern lock (32), the text password lock (36) and the image password lock (37) unlock
	 * only with the theme's password.
	 */
	public boolean needsPassword() {
		return hasType(32) || hasType(36) || hasType(37);
	}

	/**
	 * Writes each element model with its own class and reads it back as the class of its element
	 * type. This is the one mapping from element type to model class.
	 */
	public static final class ElementModelAdapter implements JsonSerializer<ElementModel>,
			JsonDeserializer<ElementModel> {
		/**
		 * A plain Gson with no adapters, so that writing and reading the concrete class does not
		 * pass back through this adapter.
		 */
		private final Gson gson = new Gson();

		/**
		 * Unknown types fall back to ElementModel, which keeps only the base fields. Example: 130
		 * gives PluginElementModel, and 3 gives ElementModel.
		 */
		public static Class<? extends ElementModel> modelClass(int elementType) {
			switch (elementType) {
				case 2:
					return TextElementModel.class;
				case 8:
					return BackgroundElementModel.class;
				case 16:
					return StickyElementModel.class;
				case 32:
					return PatternLockElementModal.class;
				case 34:
					return TextSlideLockElementModel.class;
				case 35:
					return FreeLockElementModel.class;
				case 36:
					return TextPasswordLockElementModel.class;
				case 37:
					return ImagePasswordLockElementModel.class;
				case 38:
					return DragLockElementModel.class;
				case 128:
				case 129:
				case 130:
				case 131:
				case 132:
				case 133:
				case 134:
					return PluginElementModel.class;
				default:
					return ElementModel.class;
			}
		}

		@Override
		public JsonElement serialize(ElementModel src, Type typeOfSrc, JsonSerializationContext context) {
			// Passing the runtime class makes Gson write the subclass fields. With the declared
			// type ElementModel, only the base fields would be written.
			return gson.toJsonTree(src, src.getClass());
		}

		@Override
		public ElementModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
				throws JsonParseException {
			// The JSON must be an object with a numeric elementType. Otherwise getAsJsonObject
			// throws, or a missing key ends the read with a NullPointerException.
			int elementType = json.getAsJsonObject().get("elementType").getAsInt();
			return gson.fromJson(json, modelClass(elementType));
		}
	}
}
