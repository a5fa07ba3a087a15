package com.ironsource.mediationsdk.logger;

/** Stand-in for the ironSource SDK's logger: only its tag type is used. */
public class IronSourceLogger {
    public enum IronSourceTag {
        API
    }
}
