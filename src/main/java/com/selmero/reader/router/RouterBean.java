/*
 * Carries one routing result from PluginRouter to callers; fields are public and mutable.
 */
package com.selmero.reader.router;

import android.os.Bundle;

/**
 * A resolved plugin page: plugin id, version, page name, extra and the bundle handed to the page.
 */
public class RouterBean {
    public String mPluginId;
    public double mPluginVersion;
    public String mPageName;
    public String mExtra;
    public Bundle bundle;

    public RouterBean() {
    }

    /**
     * Leaves bundle null; the tests show the router attaching the caller's bundle.
     */
    public RouterBean(String pluginId, double pluginVersion, String pageName, String extra) {
        mPluginId = pluginId;
        mPluginVersion = pluginVersion;
        mPageName = pageName;
        mExtra = extra;
    }
}
