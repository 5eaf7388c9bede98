/*
 * Pairs a success flag with a GbResponse. Both are set once in the constructor and only read
 * afterward, since the class has no setters.
 */
package com.galsalor.gbankerandroid.model;

import com.galsalor.gbankerandroid.network.GbResponse;

public class LoginResult {
    private boolean isSuccess;
    private GbResponse response;

    public LoginResult(boolean isSuccess, GbResponse response) {
        this.isSuccess = isSuccess;
        this.response = response;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public GbResponse getResponse(){
        return response;
    }
}
