/*
 * Carries a login status as a public String field, which stays null until assigned.
 */
package com.galsalor.gbankerandroid.model.jsbridge;

public class LoginStatusBean {

    public String loginStatus;
}
