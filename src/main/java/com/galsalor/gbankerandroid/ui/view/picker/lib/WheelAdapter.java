package com.galsalor.gbankerandroid.ui.view.picker.lib;

/**
 * Wheel adapter interface
 */
public interface WheelAdapter {
	/**
	 * @return the number of items
	 */
	int getItemsCount();
	
	/**
	 * Returns the item by specified position
	 * @param index the item position
	 * @return the found out item
	 */
	String getItem(int index);
	
	/**
	 * Returns maximum length of text item. It used in order to know how many symbols
	 * could be shown at same time. If text length is greater, it could be ellipsized
	 * or cut. Default max length assumed as 0, that means no information about
	 * max length and no additional action need to be applied 
	 * @return the maximum length of text item, or 0 (default value) if no 
	 * additional information need to apply
	 */
	int getMaximumLength();
}
