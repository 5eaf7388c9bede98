/*
 * Declares an empty class with no state or methods to call.
 */
package com.galsalor.gbankerandroid.util;

public class CancelDialogHelper {
}
