/*
 * Immutable pair of phone and session id, fixed at construction. It has no setters, so a new
 * session needs a new instance.
 */
package com.galsalor.gbankerandroid.model;

public class UserInfo {

  private String phone;
  private String sessionId;

  public UserInfo(String phone, String sessionId) {
    this.phone = phone;
    this.sessionId = sessionId;
  }

  public String getPhone() {
    return phone;
  }

  public String getSessionId() {
    return sessionId;
  }
}
