/*
 * Collects shared constants: a version number, plugin name strings and URI scheme strings.
 */
package com.selmero.reader.router.util;

public class Const {
    public static final int VERSION_LOCAL_INSTALL = 0;

    public static final String PLUGIN_MAIN = "main";
    /**
     * Every plugin name except the main one carries the meta_ prefix.
     */
    public static final String PLUGIN_READER = "meta_reader";

    public static final String PLUGIN_GROUP = "meta_group";

    public static final String PLUGIN_BOOKSHELF = "meta_bookshelf";
    public static final String PLUGIN_BOOKSTORE = "meta_bookstore";
    public static final String PLUGIN_MINE = "meta_mine";
    public static final String PLUGIN_MEDIA = "meta_media";
    public static final String PLUGIN_ROUTER = "meta_router";
    public static final String PLUGIN_CLASSIFY = "meta_classify";


    public static final String SCHEME_PLUGIN = "plugin";

    public static final String SCHEME_PAGE = "page";

    /**
     * Web links use two separate constants, http and https, so matching web schemes takes both
     * values.
     */
    public static final String SCHEME_HTTP = "http";
    public static final String SCHEME_HTTPS = "https";
}
