package com.galsalor.gbankerandroid.backend;

/**
 * One area of the app (login, content, prices, account, ...). Its register() lists the methods it
 * serves with BackendServer.query / queryer / get; BackendServer.registerAreas() lists the areas.
 */
public interface Area {
    void register(BackendServer server);
}
