/*
 * Stand-in for the Tongdun risk SDK's checked FMException, thrown (in principle) by FMAgent.init.
 * The stand-in FMAgent never throws it.
 */
package cn.tongdun.android.shell.exception;

public class FMException extends Exception {

    public FMException(String message) {
        super(message);
    }
}
