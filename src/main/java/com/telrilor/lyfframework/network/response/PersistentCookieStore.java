/*
 * CookieStore that keeps cookies in an in-memory java.net store and mirrors them into one
 * SharedPreferences string. The constructor loads that string back, dropping malformed or expired
 * lines; each add or remove rewrites the whole string from memory, while reads go straight to
 * memory. Expiry is saved as an absolute time and turned back into a remaining max-age on load, so
 * cookies keep ageing while the app is not running.
 */
package com.telrilor.lyfframework.network.response;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;

/**
 * 保存到SharedPreferences的CookieStore，应用重启后cookie还在
 */
public class PersistentCookieStore implements CookieStore {
    private static final String PREFS_NAME = "lyf_cookies";
    private static final String KEY_COOKIES = "cookies";
    /**
     * The standard in-memory store does the URI matching; this class only adds saving and loading.
     */
    private final CookieStore mStore = new CookieManager().getCookieStore();
    private final SharedPreferences mPreferences;

    public PersistentCookieStore(Context context) {
        mPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // One cookie a line: name, value, domain, path, expiry time in millis (-1 for a session
        // cookie), secure; separated by tabs.
        for (String line : mPreferences.getString(KEY_COOKIES, "").split("\n")) {
            String[] fields = line.split("\t", -1);
            // Lines without exactly six tab-separated fields are skipped.
            if (fields.length != 6) {
                continue;
            }
            long expiry = Long.parseLong(fields[4]);
            // Expired cookies are not loaded, so they also vanish from storage at the next save.
            if (expiry != -1 && expiry <= System.currentTimeMillis()) {
                continue;
            }
            HttpCookie cookie = new HttpCookie(fields[0], fields[1]);
            cookie.setDomain(fields[2]);
            cookie.setPath(fields[3]);
            // Remaining seconds, e.g. an expiry 90 000 ms ahead gives max-age 90.
            cookie.setMaxAge(expiry == -1 ? -1 : (expiry - System.currentTimeMillis()) / 1000);
            cookie.setSecure(Boolean.parseBoolean(fields[5]));
            // Version 0 marks a Netscape-style cookie; the saved format holds no version.
            cookie.setVersion(0);
            // A null URI leaves the cookie tied to no URI, so lookups match it by its domain.
            mStore.add(null, cookie);
        }
    }

    @Override
    public void add(URI uri, HttpCookie cookie) {
        mStore.add(uri, cookie);
        save();
    }

    @Override
    public List<HttpCookie> get(URI uri) {
        return mStore.get(uri);
    }

    @Override
    public List<HttpCookie> getCookies() {
        return mStore.getCookies();
    }

    @Override
    public List<URI> getURIs() {
        return mStore.getURIs();
    }

    @Override
    public boolean remove(URI uri, HttpCookie cookie) {
        boolean removed = mStore.remove(uri, cookie);
        save();
        return removed;
    }

    @Override
    public boolean removeAll() {
        boolean removed = mStore.removeAll();
        save();
        return removed;
    }

    /**
     * synchronized so concurrent changes do not interleave their rewrites; apply writes to disk
     * asynchronously.
     */
    private synchronized void save() {
        StringBuilder builder = new StringBuilder();
        long now = System.currentTimeMillis();
        for (HttpCookie cookie : mStore.getCookies()) {
            // Max-age -1 marks a session cookie and stays -1; otherwise remaining seconds become
            // an absolute time, e.g. 90 s gives now + 90 000 ms.
            long expiry = cookie.getMaxAge() == -1 ? -1 : now + cookie.getMaxAge() * 1000;
            builder.append(cookie.getName()).append('\t').append(cookie.getValue()).append('\t')
                    .append(cookie.getDomain()).append('\t').append(cookie.getPath()).append('\t')
                    .append(expiry).append('\t').append(cookie.getSecure()).append('\n');
        }
        mPreferences.edit().putString(KEY_COOKIES, builder.toString()).apply();
    }
}
