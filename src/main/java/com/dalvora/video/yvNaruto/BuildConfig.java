package com.dalvora.video.yvNaruto;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
