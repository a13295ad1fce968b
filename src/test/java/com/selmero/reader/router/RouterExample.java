/*
 * Prints both lookup forms for one URL so they can be compared; it asserts nothing, so it passes
 * whatever the router returns.
 */
package com.selmero.reader.router;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Example caller: routes the URL given as -Durl=... (a plugin URL when none is given) both ways.
 * Run with: mvn -q test -Dtest=RouterExample -Durl=...
 */
@RunWith(RobolectricTestRunner.class)
public class RouterExample {
    @Test
    public void route() {
        String url = System.getProperty("url", "plugin://meta_reader/ReadFragment?id=3");
        RouterBean bean = PluginRouter.queryPluginFromUrl(url, new Bundle());
        System.out.println("url:   " + url);
        // A null bean means the URL was not routed.
        if (bean == null) {
            System.out.println("bean:  null");
        } else {
            System.out.println("bean:  id=" + bean.mPluginId + " version=" + bean.mPluginVersion
                    + " page=" + bean.mPageName + " extra=" + bean.mExtra + " bundle=" + bean.bundle);
        }
        // Arrays.toString prints null for a null array, so unrouted URLs also print without
        // throwing.
        System.out.println("array: " + Arrays.toString(PluginRouter.queryPluginFromUrl(url)));
    }
}
