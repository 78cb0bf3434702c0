/*
 * Holds fixed debug, log and database-version constants; its private constructor blocks
 * instantiation.
 */
package com.lv.imanara.core.base.manager;

public class CoreSettingManager {
    public static final boolean DEBUG = false;
    public static final int DATA_BASE_VERSION = 21;
    public static final boolean LOG = false;

    private CoreSettingManager() {

    }
}
