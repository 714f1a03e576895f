package com.yy.only.diy;

import com.yy.only.diy.model.Model;
import com.yy.only.utils.BitmapLoader;
import com.yy.only.utils.BitmapSaveQueue;

import java.util.Set;

/**
 * This store provides method for saving/restoring state for diy element.
 */
public interface ModelStore {
	/**
	 * This method is called when saving the current state of this object.
	 * 
	 * @return the saved state.
	 */
	public Model save(BitmapSaveQueue saveQueue, Set<Integer> saveTermLogo);

	/**
	 * This method is called when restoring the state of this object.
	 * 
	 * @param model
	 *            the saved state.
	 */
	public void restore(Model model, BitmapLoader bitmapLoader);
}
