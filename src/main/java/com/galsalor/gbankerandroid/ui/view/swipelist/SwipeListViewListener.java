package com.galsalor.gbankerandroid.ui.view.swipelist;

public interface SwipeListViewListener {

	/**
	 * Called when the item is open
	 * @param position Position of the item
	 * @param toRight  If the item is toRight
	 */
	void onOpened(int position, boolean toRight);

	/**
	 * Called when user open the item
	 * @param position Position of the item top
	 */
	void onStartOpen(int position, int action, boolean right);

	/**
	 * Called when the item is closed
	 * @param position Position of the item
	 * @param fromRight If the item is fromRight
	 */
	void onClosed(int position, boolean fromRight);

	/**
	 * Called when user close the item
	 * @param position Position of the item top
	 */
	void onStartClose(int position, boolean right);

	/**
	 * Called when user start moving item
	 */
	void onMove(int position, float x);

	/**
	 * Called to determine the type of swipe mode of the item in some position.
	 * @param position Position to query
	 * @return the type of swipe mode
	 */
	int onChangeSwipeMode(int position);

	/**
	 * Called before close animation when user click the item frontView whet it was open
	 * @param position Position of the item top
	 */
	void onClickFrontView(int position);

	/**
	 * Called before close animation when user click the item backView whet it was open
	 * @param position Position of the item top
	 */
	void onClickBackView(int position);

	/**
	 * Called when open animation finish and the list become unlocked
	 */
	void onListChanged();

	/**
	 * Notifies the end of a user dismiss event from the right (like dismiss).
	 * @param reverseSortedPositions All dismissed positions
	 */
	void onDismiss(int[] reverseSortedPositions);

	/**
	 * Called when the first item of the list is visible
	 */
	void onFirstListItem();

	/**
	 * Called when the last item of the list is visible
	 */
	void onLastListItem();

	/**
	 * Called when choose mode is set to CHOICE_MODE_MULTIPLE_MODAL ant it is
	 * started
	 */
	void onChoiceStarted();

	/**
	 * Called when choose mode is set to CHOICE_MODE_MULTIPLE_MODAL ant it is
	 * finished
	 */
	void onChoiceEnded();

	/**
	 * Called when choose mode is set to CHOICE_MODE_MULTIPLE_MODAL and
	 * ChoiceItem change
	 * @param choiceItems selected items
	 */
	void onChoiceChanged(int choiceItems, boolean value);
}
