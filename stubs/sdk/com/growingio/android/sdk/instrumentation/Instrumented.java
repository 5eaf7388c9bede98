/*
 * Stand-in for the GrowingIO SDK's @Instrumented marker: the build plugin of that SDK put it on the
 * callbacks it rewrote. Here it only marks the method; nothing reads it.
 */
package com.growingio.android.sdk.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface Instrumented {
}
