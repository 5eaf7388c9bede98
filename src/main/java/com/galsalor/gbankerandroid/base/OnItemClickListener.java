/*
 * Callback that receives the clicked item of type T.
 */
package com.galsalor.gbankerandroid.base;

public interface OnItemClickListener<T> {
    void onClick(T item);
}
