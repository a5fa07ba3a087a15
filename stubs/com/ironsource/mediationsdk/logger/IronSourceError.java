package com.ironsource.mediationsdk.logger;

/** Stand-in for the ironSource SDK's error: only its type is used. */
public class IronSourceError {
}
