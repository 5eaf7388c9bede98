package com.galsalor.gbankerandroid.dev;

public class R {
    public static final class drawable {
    }
}
