/*
 * Pairs a temporary code with a public key; both are set only by the constructor and read back
 * through getters.
 */
package com.galsalor.gbankerandroid.model.bullionwithdraw;

public class UserTempCode {

    public UserTempCode(String tempCode, String publicKey) {
        this.tempCode = tempCode;
        this.publicKey = publicKey;
    }

    private String tempCode;
    private String publicKey;

    public String getTempCode() {
        return tempCode;
    }

    public String getPublicKey() {
        return publicKey;
    }
}
