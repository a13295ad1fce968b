package com.selmero.reader.router.plugin;

import android.net.Uri;
import android.os.Bundle;

import com.selmero.reader.router.util.Const;

/**
 * A score of 0 never passes the positive-score test; it is found only by its "meta_reader"
 * host.
 */
public class ReaderPlugin extends Plugin {
    @Override
    protected String resolvePageName(String url, Uri uri, int result) {
        return null;
    }

    @Override
    protected String resolveExtra(String url, Uri uri, int result) {
        return null;
    }

    @Override
    public String getPluginId() {
        return Const.PLUGIN_READER;
    }

    @Override
    public int matchScore(String url, Uri uri, Bundle bundle) {
        return 0;
    }
}
