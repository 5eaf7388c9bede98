/*
 * Immutable campaign message with text, target type, target URL and a session flag, all fixed in
 * the constructor. It has no setters, so Parceler's method serialization reads it through the
 * getters and rebuilds it through the ParcelConstructor.
 */
package com.galsalor.gbankerandroid.model;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel(Parcel.Serialization.METHOD)
public class PostMessage {

  private String message;
  private String targetType;
  private String targetUrl;
  private boolean targetNeedSession;

  /**
   * The parameters come in the order message, targetUrl, targetType. Two adjacent String arguments
   * swapped at a call site would compile but mix up the URL and the type.
   */
  @ParcelConstructor
  public PostMessage(String message, String targetUrl, String targetType,
      boolean targetNeedSession) {
    this.message = message;
    this.targetUrl = targetUrl;
    this.targetType = targetType;
    this.targetNeedSession = targetNeedSession;
  }

  public String getMessage() {
    return message;
  }

  public String getTargetType() {
    return targetType;
  }

  public String getTargetUrl() {
    return targetUrl;
  }

  public boolean isTargetNeedSession() {
    return targetNeedSession;
  }
}
