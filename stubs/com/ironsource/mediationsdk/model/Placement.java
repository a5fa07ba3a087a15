package com.ironsource.mediationsdk.model;

/** Stand-in for the ironSource SDK's ad placement. */
public class Placement {
}
