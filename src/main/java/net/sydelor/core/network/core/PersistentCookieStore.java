package net.sydelor.core.network.core;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's cookie store: the JDK's in-memory store, written through to SharedPreferences on every
 * change, so the session cookie (and any other the server sets) survives a restart of the app.
 * One instance serves the whole process, so the OkHttp cookie jar, image requests and web views
 * read the same cookies. Expired cookies are dropped when the store is loaded and are never
 * returned.
 */
public final class PersistentCookieStore implements CookieStore {

    private static final String PREFS_NAME = "sydelor_cookie_store";
    private static final String KEY_COOKIES = "cookies";

    private static volatile PersistentCookieStore instance;

    private final CookieStore memory = new CookieManager().getCookieStore();
    /**
     * What is written to disk: each cookie with the URI it came with, keyed like the JDK store
     * (name, domain, path), so a newer cookie of the same key replaces the older one.
     */
    private final Map<String, Map.Entry<URI, HttpCookie>> persisted = new LinkedHashMap<>();
    /** When each persisted cookie was stored, by the same key, so its max-age counts from then. */
    private final Map<String, Long> storedAt = new LinkedHashMap<>();
    private final SharedPreferences preferences;

    private PersistentCookieStore(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        load();
    }

    public static PersistentCookieStore getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (PersistentCookieStore.class) {
                if (instance == null) {
                    instance = new PersistentCookieStore(context);
                }
            }
        }
        return instance;
    }

    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        // A cookie the app adds itself (e.g. AUTH after sign-on) has no path: like CookieManager does for
        // a response's cookie, it holds for the directory of the URI it is stored against.
        if (cookie.getPath() == null && uri != null && uri.getPath() != null) {
            String path = uri.getPath();
            cookie.setPath(path.substring(0, path.lastIndexOf('/') + 1));
        }
        memory.add(uri, cookie);
        // A max-age of 0 is the server deleting the cookie.
        if (cookie.getMaxAge() == 0) {
            persisted.remove(keyOf(cookie));
            storedAt.remove(keyOf(cookie));
        } else {
            persisted.put(keyOf(cookie), new java.util.AbstractMap.SimpleImmutableEntry<>(uri, cookie));
            storedAt.put(keyOf(cookie), System.currentTimeMillis());
        }
        save();
    }

    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        return memory.get(uri);
    }

    @Override
    public synchronized List<HttpCookie> getCookies() {
        return memory.getCookies();
    }

    @Override
    public synchronized List<URI> getURIs() {
        return memory.getURIs();
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        boolean removed = memory.remove(uri, cookie);
        storedAt.remove(keyOf(cookie));
        if (persisted.remove(keyOf(cookie)) != null) {
            save();
        }
        return removed;
    }

    @Override
    public synchronized boolean removeAll() {
        boolean removed = memory.removeAll();
        persisted.clear();
        storedAt.clear();
        preferences.edit().remove(KEY_COOKIES).commit();
        return removed;
    }

    /**
     * Writes every live cookie with the URI it was stored under. A cookie with a max-age keeps its
     * absolute expiry time, so it expires on time after a reload.
     */
    private void save() {
        JSONArray array = new JSONArray();
        long now = System.currentTimeMillis();
        for (Map.Entry<URI, HttpCookie> entry : persisted.values()) {
            if (entry.getValue().hasExpired()) {
                continue;
            }
            try {
                Long stored = storedAt.get(keyOf(entry.getValue()));
                array.put(toJson(entry.getKey(), entry.getValue(), stored != null ? stored : now));
            } catch (JSONException ignored) {
                // A cookie that cannot be written is kept in memory only.
            }
        }
        preferences.edit().putString(KEY_COOKIES, array.toString()).commit();
    }

    private void load() {
        String stored = preferences.getString(KEY_COOKIES, null);
        if (stored == null) {
            return;
        }
        long now = System.currentTimeMillis();
        try {
            JSONArray array = new JSONArray(stored);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                HttpCookie cookie = fromJson(item, now);
                if (cookie == null) {
                    continue;
                }
                URI uri = item.has("uri") ? new URI(item.getString("uri")) : null;
                memory.add(uri, cookie);
                persisted.put(keyOf(cookie), new java.util.AbstractMap.SimpleImmutableEntry<>(uri, cookie));
                storedAt.put(keyOf(cookie), now);
            }
        } catch (JSONException | URISyntaxException e) {
            // A damaged store is dropped rather than half read.
            memory.removeAll();
            persisted.clear();
            storedAt.clear();
            preferences.edit().remove(KEY_COOKIES).commit();
        }
    }

    private static String keyOf(HttpCookie cookie) {
        String domain = cookie.getDomain() == null ? "" : cookie.getDomain().toLowerCase(java.util.Locale.US);
        return cookie.getName() + '|' + domain + '|' + cookie.getPath();
    }

    private static JSONObject toJson(URI uri, HttpCookie cookie, long now) throws JSONException {
        JSONObject item = new JSONObject();
        if (uri != null) {
            item.put("uri", uri.toString());
        }
        item.put("name", cookie.getName());
        item.put("value", cookie.getValue());
        item.putOpt("domain", cookie.getDomain());
        item.putOpt("path", cookie.getPath());
        item.put("secure", cookie.getSecure());
        item.put("httpOnly", cookie.isHttpOnly());
        item.put("version", cookie.getVersion());
        // -1 (no max-age) marks a session cookie, kept until it is removed.
        long maxAge = cookie.getMaxAge();
        item.put("expiresAt", maxAge < 0 ? -1L : now + maxAge * 1000L);
        return item;
    }

    private static HttpCookie fromJson(JSONObject item, long now) throws JSONException {
        long expiresAt = item.optLong("expiresAt", -1L);
        if (expiresAt >= 0 && expiresAt <= now) {
            return null;
        }
        HttpCookie cookie = new HttpCookie(item.getString("name"), item.getString("value"));
        if (item.has("domain")) {
            cookie.setDomain(item.getString("domain"));
        }
        if (item.has("path")) {
            cookie.setPath(item.getString("path"));
        }
        cookie.setSecure(item.optBoolean("secure"));
        cookie.setHttpOnly(item.optBoolean("httpOnly"));
        cookie.setVersion(item.optInt("version", 0));
        cookie.setMaxAge(expiresAt < 0 ? -1L : (expiresAt - now) / 1000L);
        return cookie;
    }
}
