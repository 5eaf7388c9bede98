/*
 * Stand-in for the Tongdun risk SDK's FMAgent: init accepts the environment name and does
 * nothing; no device fingerprint is collected or sent.
 */
package cn.tongdun.android.shell;

import android.content.Context;

import cn.tongdun.android.shell.exception.FMException;

public final class FMAgent {

    private FMAgent() {
    }

    /**
     * Would start the risk agent for "production" or "sandbox"; does nothing. Declared to throw
     * FMException because callers catch it.
     */
    public static void init(Context context, String environment) throws FMException {
    }
}
