/*
 * Gives every SwipeListViewListener callback an empty body, so a subclass overrides only the
 * events it needs. The one value it returns lets every row swipe.
 */
package com.galsalor.gbankerandroid.ui.view.swipelist;

/**
 * SwipeListViewListener with empty bodies, so a screen overrides only the events it needs. Every
 * row swipes as the list does unless onChangeSwipeMode says otherwise.
 */
public class BaseSwipeListViewListener implements SwipeListViewListener {

    /**
     * SwipeListView passes false for the direction flags of the open and close callbacks, because
     * rows open to the left only.
     */
    @Override
    public void onOpened(int position, boolean toRight) {
    }

    @Override
    public void onStartOpen(int position, int action, boolean right) {
    }

    @Override
    public void onClosed(int position, boolean fromRight) {
    }

    @Override
    public void onStartClose(int position, boolean right) {
    }

    @Override
    public void onMove(int position, float x) {
    }

    @Override
    public int onChangeSwipeMode(int position) {
        // SwipeListView blocks a row only when this returns SWIPE_MODE_NONE, so the default leaves
        // every row swipeable.
        return SwipeListView.SWIPE_MODE_DEFAULT;
    }

    @Override
    public void onClickFrontView(int position) {
    }

    @Override
    public void onClickBackView(int position) {
    }

    @Override
    public void onListChanged() {
    }

    @Override
    public void onDismiss(int[] reverseSortedPositions) {
    }

    @Override
    public void onFirstListItem() {
    }

    @Override
    public void onLastListItem() {
    }

    @Override
    public void onChoiceStarted() {
    }

    @Override
    public void onChoiceEnded() {
    }

    @Override
    public void onChoiceChanged(int choiceItems, boolean value) {
    }
}
