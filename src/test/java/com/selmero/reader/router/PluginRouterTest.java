/*
 * Exercises PluginRouter: the bean and string-array forms of queryPluginFromUrl, the forced-update
 * plugin list and reflective method lookup. Robolectric supplies Bundle and Uri outside a device.
 */
package com.selmero.reader.router;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PluginRouterTest {
    private static final String READER_URL = "plugin://meta_reader/ReadFragment?id=3";

    /**
     * Version is compared with delta 0, so it must match exactly; the bundle is checked by
     * identity, so the router must return the very object it was given.
     */
    private static void assertBean(RouterBean bean, String id, double version, String page, Bundle bundle) {
        assertEquals(id, bean.mPluginId);
        assertEquals(version, bean.mPluginVersion, 0);
        assertEquals(page, bean.mPageName);
        assertSame(bundle, bean.bundle);
    }

    @Test
    public void beanLookupGivesPluginPageAndCallersBundle() {
        Bundle bundle = new Bundle();
        // The URL has no port, yet the expected version is 1111; the query id=3 does not appear in
        // the bean.
        assertBean(PluginRouter.queryPluginFromUrl(READER_URL, bundle), "meta_reader", 1111, "ReadFragment", bundle);
    }

    @Test
    public void arrayLookupGivesIdVersionPageAndExtra() {
        // The array holds the version as a string, and extra is null when no key parameter is
        // present.
        assertArrayEquals(new String[]{"meta_reader", "1111", "ReadFragment", null},
                PluginRouter.queryPluginFromUrl(READER_URL));
    }

    @Test
    public void forceUpdatePluginsComeInListOrder() {
        // The order is exact and meta_bookshelf appears twice, so duplicates are kept.
        assertEquals(Arrays.asList("meta_bookshelf", "meta_bookstore", "meta_router", "main", "meta_group",
                        "meta_mine", "meta_bookshelf", "meta_reader", "meta_classify", "meta_media"),
                PluginRouter.getForceUpdatePlugins());
    }

    /**
     * Child declares nothing, so finding the private secret needs a search of the superclass's own
     * declared methods.
     */
    static class Base {
        private String secret(int value) {
            return "secret" + value;
        }
    }

    static class Child extends Base {
    }

    @Test
    public void getMethodClimbsToSuperclassOrGivesNull() throws Exception {
        Method method = PluginRouter.getMethod(Child.class, "secret", int.class);
        assertEquals("secret4", method.invoke(new Child(), 4));
        // An unknown name yields null, not an exception.
        assertNull(PluginRouter.getMethod(Child.class, "missing"));
    }

    @Test
    public void clubKeyFixesPageEvenForUnknownHostAtVersionZero() {
        // The key parameter decides the page, overriding the path's Other; the unknown host gets
        // version 0.
        String url = "plugin://meta_club/Other?key=ch_readClub_detail";
        Bundle bundle = new Bundle();
        assertBean(PluginRouter.queryPluginFromUrl(url, bundle), "meta_club", 0, "ClubDetailFragment", bundle);
        // In this case extra becomes an empty string, not null.
        assertArrayEquals(new String[]{"meta_club", "0", "ClubDetailFragment", ""}, PluginRouter.queryPluginFromUrl(url));
    }

    @Test
    public void bookStoreFragmentIsBuiltByBookstorePlugin() {
        String url = "plugin://meta_bookstore/BookStoreFragment";
        // The page name comes back empty and the bean's bundle is null, even though a Bundle was
        // passed.
        assertBean(PluginRouter.queryPluginFromUrl(url, new Bundle()), "meta_bookstore", 1111, "", null);
        assertArrayEquals(new String[]{"meta_bookstore", "1111", "", null}, PluginRouter.queryPluginFromUrl(url));
    }

    @Test
    public void portIsTheVersionAndNotPartOfTheId() {
        // The port 752 becomes the version and is stripped from the id.
        String url = "plugin://meta_bookshelf:752/Shelf";
        // A null bundle is accepted and passed through.
        assertBean(PluginRouter.queryPluginFromUrl(url, null), "meta_bookshelf", 752, "Shelf", null);
        assertArrayEquals(new String[]{"meta_bookshelf", "752", "Shelf", null}, PluginRouter.queryPluginFromUrl(url));
    }

    @Test
    public void schemeCaseIsIgnored() {
        String url = "PLUGIN://meta_reader/ReadFragment";
        assertBean(PluginRouter.queryPluginFromUrl(url, null), "meta_reader", 1111, "ReadFragment", null);
        assertArrayEquals(new String[]{"meta_reader", "1111", "ReadFragment", null}, PluginRouter.queryPluginFromUrl(url));
    }

    @Test
    public void unroutedUrlsGiveNull() {
        // Other schemes, the empty string and plugin:x, which has no host, all give null in both
        // forms.
        for (String url : new String[]{"http://host/a", "https://host/a", "page://host/a", "ftp://host/a", "", "plugin:x"}) {
            assertNull(url, PluginRouter.queryPluginFromUrl(url, new Bundle()));
            assertNull(url, PluginRouter.queryPluginFromUrl(url));
        }
    }
}
