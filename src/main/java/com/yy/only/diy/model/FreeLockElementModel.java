package com.yy.only.diy.model;

/**
 * Saved state of the free lock (type 35); only its placement.
 */
public class FreeLockElementModel extends ViewModel {
	public FreeLockElementModel() {
		// Adds no fields. All it stores comes from ViewModel.
		super(35);
	}
}
