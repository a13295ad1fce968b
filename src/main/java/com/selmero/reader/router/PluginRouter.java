/*
 * Resolves a URL string into a route, either a RouterBean or a four-string array of plugin id,
 * version, page name and extra, using the fixed list of Plugin objects filled once in the static
 * initializer and only read afterwards. Both entry points parse the URL with Uri.parse. In a score
 * lookup, the first plugin whose matchScore is positive builds the route. In a plugin-scheme
 * lookup, the host is matched to a plugin id and the page is taken from the path. Parse errors and
 * exceptions in the plugin-scheme path are caught and give null.
 */
package com.selmero.reader.router;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.selmero.reader.router.plugin.BookshelfPlugin;
import com.selmero.reader.router.plugin.BookstorePlugin;
import com.selmero.reader.router.plugin.ClassifyPlugin;
import com.selmero.reader.router.plugin.GroupPlugin;
import com.selmero.reader.router.plugin.LegacyBookshelfPlugin;
import com.selmero.reader.router.plugin.MainPlugin;
import com.selmero.reader.router.plugin.MediaPlugin;
import com.selmero.reader.router.plugin.MinePlugin;
import com.selmero.reader.router.plugin.Plugin;
import com.selmero.reader.router.plugin.ReaderPlugin;
import com.selmero.reader.router.plugin.RouterPlugin;
import com.selmero.reader.router.util.Const;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class PluginRouter {

    /**
     * Order matters. Score lookups take the first plugin with a positive score, and host
     * lookups take the first id match. LegacyBookshelfPlugin, listed before BookshelfPlugin,
     * therefore wins "meta_bookshelf".
     */
    private static final ArrayList<Plugin> PLUGINS = new ArrayList<Plugin>();

    static {
        PLUGINS.add(new LegacyBookshelfPlugin());
        PLUGINS.add(new BookstorePlugin());
        PLUGINS.add(new RouterPlugin());
        PLUGINS.add(new MainPlugin());
        PLUGINS.add(new GroupPlugin());
        PLUGINS.add(new MinePlugin());
        PLUGINS.add(new BookshelfPlugin());
        PLUGINS.add(new ReaderPlugin());
        PLUGINS.add(new ClassifyPlugin());
        PLUGINS.add(new MediaPlugin());
    }

    public static int getAPIVersionCode() {
        return 752;
    }

    /**
     * Collects the ids of plugins whose isForceUpdate is true, in list order. Plugin's default is
     * true and no listed plugin overrides it, so every plugin is included; the shared bookshelf id
     * appears twice because the list is not deduplicated.
     */
    public static ArrayList<String> getForceUpdatePlugins() {
        ArrayList<String> ids = new ArrayList<String>();
        for (Plugin plugin : PLUGINS) {
            if (plugin.isForceUpdate()) {
                ids.add(plugin.getPluginId());
            }
        }
        return ids;
    }

    // Looks up a declared method, walking up the superclass chain until found.
    public static Method getMethod(Class cls, String name, Class... param) {
        Method method = null;
        while (method == null && cls != null) {
            try {
                // getDeclaredMethod sees only methods declared on this exact class, private ones
                // included, so a miss throws, the exception is swallowed, and the loop moves to
                // the superclass. The result is null once the chain ends without a match.
                method = cls.getDeclaredMethod(name, param);
                if (method != null) {
                    method.setAccessible(true);
                }
            } catch (Exception e) {
            }
            if (method == null) {
                cls = cls.getSuperclass();
            }
        }
        return method;
    }

    /**
     * Returns the route built by the first plugin scoring above zero, passing that score to
     * buildRouterBean. If that call returns null, null is returned without trying later plugins.
     */
    private static RouterBean queryHttpScheme(String url, Uri uri, Bundle bundle) {
        if (TextUtils.isEmpty(url) || uri == null) {
            return null;
        }
        for (Plugin plugin : PLUGINS) {
            int result = plugin.matchScore(url, uri, bundle);
            if (result > 0) {
                return plugin.buildRouterBean(url, uri, bundle, result);
            }
        }
        return null;
    }

    /**
     * String-array form of the lookup above, without the empty-URL check, and with a null bundle
     * given to matchScore.
     */
    private static String[] queryHttpScheme(String url, Uri uri) {
        for (Plugin plugin : PLUGINS) {
            int ret = plugin.matchScore(url, uri, null);
            if (ret > 0) {
                return plugin.toRouteArray(url, uri, ret);
            }
        }
        return null;
    }

    private static String[] queryPageScheme(String url, Uri uri) {
        String path = uri.getPath();
        if (path != null && path.length() > 0) {
            path = path.substring(1, path.length());
        }
        return null;
    }

    /**
     * Every scheme is tried against plugin scores first. Only when none matches is a "plugin"
     * scheme, compared ignoring case, parsed from host, port and path.
     */
    public static RouterBean queryPluginFromUrl(String url,Bundle bundle) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String scheme;
        Uri uri;
        try {
            uri = Uri.parse(url);
            scheme = uri.getScheme();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // Score lookup runs for any scheme here, while the array variant tries scores only for
        // Const.SCHEME_HTTP and Const.SCHEME_HTTPS.
        RouterBean routerBean = queryHttpScheme(url, uri, bundle);
        if (routerBean == null) {
            // Calling equalsIgnoreCase on the constant handles a null scheme, so a URL without one
            // just ends with null.
            if (Const.SCHEME_PLUGIN.equalsIgnoreCase(scheme)) {
                routerBean = queryPluginScheme(url, uri, bundle);
            }
        }
        return routerBean;
    }

    public static String[] queryPluginFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String scheme;
        Uri uri;
        try {
            uri = Uri.parse(url);
            scheme = uri.getScheme();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (Const.SCHEME_HTTP.equalsIgnoreCase(scheme)
                || Const.SCHEME_HTTPS.equalsIgnoreCase(scheme)) {
            return queryHttpScheme(url, uri);
        } else if (Const.SCHEME_PLUGIN.equalsIgnoreCase(scheme)) {
            return queryPluginScheme(url, uri);
        } else if (Const.SCHEME_PAGE.equalsIgnoreCase(scheme)) {
            return queryPageScheme(url, uri);
        }
        return null;
    }

    /**
     * The host names the plugin id, the path without its leading slash names the page, and a port,
     * when present, becomes the version. An exception, such as from a null path or a non-numeric
     * version string, is caught and gives null.
     */
    private static RouterBean queryPluginScheme(String url, Uri uri,Bundle bundle) {
        try {
            String host = uri.getHost();
            int port = uri.getPort();
            String path = uri.getPath();
            String key = uri.getQueryParameter("key");
            if (path.length() > 0) {
                path = path.substring(1, path.length());
            }
            Plugin plugin = null;
            for (Plugin p : PLUGINS) {
                // The first id match wins; a host that no plugin declares leaves plugin null but
                // still produces a route below.
                if (p.getPluginId().equals(host)) {
                    plugin = p;
                    break;
                }
            }
            // Uri.getPort gives -1 when there is no port, so the plugin's version string is used,
            // or 0 for an unknown host. Example: a known host with the default version and no port
            // gives "1111", parsed to 1111.0; port 8 gives 8.0; an unknown host without a port
            // gives 0.0.
            Double version = Double.parseDouble(String.valueOf(port <= 0 ? (plugin != null ? plugin.getPluginVersion() : 0) : port));
            // This key overrides the path and fixes the page, even for a host no plugin
            // declares.
            if ("ch_readClub_detail".equals(key)) {
                RouterBean bean = new RouterBean();
                bean.mPluginId = host;
                bean.mPluginVersion = version;
                bean.mPageName = "ClubDetailFragment";
                bean.bundle = bundle;
                return bean;
            } else if (plugin != null && plugin.getPluginId().equals(Const.PLUGIN_BOOKSTORE) && "BookStoreFragment".equals(path)) {
                // For the bookstore id with page BookStoreFragment, the plugin builds the route
                // itself, using its own score even when that score is 0.
                return plugin.buildRouterBean(url, uri, bundle, plugin.matchScore(url, uri,bundle));
            } else {
                RouterBean bean = new RouterBean();
                bean.mPluginId = host;
                bean.mPluginVersion = version;
                bean.mPageName = path;
                bean.bundle = bundle;
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String[] queryPluginScheme(String url, Uri uri) {
        try {
            String host = uri.getHost();
            int port = uri.getPort();
            String path = uri.getPath();
            String key = uri.getQueryParameter("key");
            if (path.length() > 0) {
                path = path.substring(1, path.length());
            }
            Plugin plugin = null;
            for (Plugin p : PLUGINS) {
                if (p.getPluginId().equals(host)) {
                    plugin = p;
                    break;
                }
            }
            // Same version rule as the bundle variant, but the value stays a string: the default
            // version gives "1111" rather than 1111.0, and a non-numeric version is not rejected.
            String version = String.valueOf(port <= 0 ? (plugin != null ? plugin.getPluginVersion() : 0) : port);
            if ("ch_readClub_detail".equals(key)) {
                // The club key gives an empty-string extra, while the path branch below gives a
                // null extra.
                return new String[]{host, version, "ClubDetailFragment", ""};
            } else if (plugin != null && plugin.getPluginId().equals(Const.PLUGIN_BOOKSTORE) && "BookStoreFragment".equals(path)) {
                return plugin.toRouteArray(url, uri, plugin.matchScore(url, uri, null));

            } else {
                return new String[]{host, version, path, null};
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
