package com.yy.only.diy.model;

/**
 * The saved state of a plugin element (types 128 to 134): its placement plus the colour,
 * typeface and text scale the plugins share, the two text layers of the hollow text element and
 * the LoL plugin's head image.
 */
public class PluginElementModel extends ViewModel {
	private int color;
	private int typefaceId;
	/**
	 * Defaults to 1.0, the factor that leaves text at its unscaled size.
	 */
	private float textScale = 1.0f;
	/**
	 * Each of these arrays has two slots, one per text layer of the hollow text element. The
	 * setters replace the whole array and do not check its length.
	 */
	private String[] texts = new String[2];
	private int[] colors = new int[2];
	private float[] opacities = new float[2];
	private float[] sizes = new float[2];
	private int[] typefaces = new int[2];
	private float positionY;
	private String imagePath;

	/**
	 * Takes the element type because this one class serves types 128 to 134. ElementModelAdapter
	 * reads a model back as this class only for those types.
	 */
	public PluginElementModel(int elementType) {
		super(elementType);
	}

	public int getColor() { return color; }
	public void setColor(int color) { this.color = color; }
	public int getTypefaceId() { return typefaceId; }
	public void setTypefaceId(int typefaceId) { this.typefaceId = typefaceId; }
	public float getTextScale() { return textScale; }
	public void setTextScale(float textScale) { this.textScale = textScale; }
	public String[] getTexts() { return texts; }
	public void setTexts(String[] texts) { this.texts = texts; }
	public int[] getColors() { return colors; }
	public void setColors(int[] colors) { this.colors = colors; }
	public float[] getOpacities() { return opacities; }
	public void setOpacities(float[] opacities) { this.opacities = opacities; }
	public float[] getSizes() { return sizes; }
	public void setSizes(float[] sizes) { this.sizes = sizes; }
	public int[] getTypefaces() { return typefaces; }
	public void setTypefaces(int[] typefaces) { this.typefaces = typefaces; }
	public float getPositionY() { return positionY; }
	public void setPositionY(float positionY) { this.positionY = positionY; }
	public String getImagePath() { return imagePath; }
	public void setImagePath(String imagePath) { this.imagePath = imagePath; }
}
