/*
 * Base for the router's plugins: subclasses supply an id, a match score, a page name and an extra,
 * and the base assembles them with a version into a four-part route. By default a plugin asks for
 * a forced update, keeps the caller's bundle and reports version "1111".
 */
package com.selmero.reader.router.plugin;

import android.net.Uri;
import android.os.Bundle;

import com.selmero.reader.router.RouterBean;

public abstract class Plugin {

    public boolean isForceUpdate(){
        return true;
    }

    public Bundle prepareBundle(String url, Uri uri, Bundle bundle, int result){
        return bundle;
    }

    protected abstract String resolvePageName(String url, Uri uri, int result);

    protected abstract String resolveExtra(String url, Uri uri, int result);

    public RouterBean buildRouterBean(String url, Uri uri, Bundle bundle, int result) {
        String[] array = toRouteArray(url, uri, result);
        if (array == null || array.length != 4) {
            return null;
        }
        // array[1] must parse as a number, and a NumberFormatException is not caught here. The
        // bundle from prepareBundle replaces the caller's, so an override returning null leaves
        // the bean without one.
        RouterBean routerBean = new RouterBean(array[0],Double.parseDouble(array[1]),array[2],array[3]);
        routerBean.bundle = prepareBundle(url, uri, bundle, result);
        return routerBean;
    }

    public abstract String getPluginId();

    // Route as {plugin id, version, page name, extra}.
    public String[] toRouteArray(String url, Uri uri, int result) {
        return new String[]{getPluginId(), getPluginVersion(), resolvePageName(url, uri, result), resolveExtra(url, uri, result)};
    }

    public abstract int matchScore(String url, Uri uri, Bundle bundle);

    public String getPluginVersion() {
        return "1111";
    }


}
