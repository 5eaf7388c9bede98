package com.galsalor.gbankerandroid.backend;

/**
 * Answers one server method. It reads the call (params, session user, state) and returns a Reply;
 * it may also throw Reply.Failure from deep inside to answer with an error code.
 */
public interface Handler {
    Reply handle(Call call);
}
