// Stand-in for the chat app's (com.tencent.mm) uncaught exception handler: the module hooks uncaughtException.
package com.tencent.recovery.crash;

public class RecoveryExceptionHandler implements Thread.UncaughtExceptionHandler {

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
    }
}
