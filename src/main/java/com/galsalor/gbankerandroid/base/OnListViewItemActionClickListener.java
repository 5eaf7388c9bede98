/*
 * Callback that receives the item whose action was clicked.
 */
package com.galsalor.gbankerandroid.base;

public interface OnListViewItemActionClickListener<T> {
    void onClick(T item);
}
