package com.galsalor.gbankerandroid.model.notice;

/**
 * The detail of one user message. No screen reads its fields yet, so it carries none.
 */
public class UserInformationDetail {
}
