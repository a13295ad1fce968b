/*
 * A score of 0 never passes the positive-score test, so it is found only by its host. In that case
 * the router builds the route from the URL, and only the plugin's version is used; its "" page and
 * null bundle apply only through buildRouterBean.
 */
package com.selmero.reader.router.plugin;

import android.net.Uri;
import android.os.Bundle;

import com.selmero.reader.router.util.Const;

public class GroupPlugin extends Plugin {
    @Override
    public Bundle prepareBundle(String url, Uri uri, Bundle bundle, int result) {
        return null;
    }

    @Override
    protected String resolvePageName(String url, Uri uri, int result) {
        return "";
    }

    @Override
    protected String resolveExtra(String url, Uri uri, int result) {
        return null;
    }

    @Override
    public String getPluginId() {
        return Const.PLUGIN_GROUP;
    }

    @Override
    public int matchScore(String url, Uri uri, Bundle bundle) {
        return 0;
    }
}
