package com.ironsource.mediationsdk.logger;

/** Stand-in for the ironSource SDK's log listener. */
public interface LogListener {
    void onLog(IronSourceLogger.IronSourceTag tag, String message, int logLevel);
}
