// Stand-in for xUtils 3 (org.xutils.x), which no registry serves: the entry point to the HTTP and
// image managers. Every request and image URL goes through server(), which applies the
// `assistant.server` system property (e.g. http://127.0.0.1:8090): when it is set, the URL's
// scheme, host and port are replaced by it, keeping path and query.
package org.xutils;

import android.app.Application;

import java.net.MalformedURLException;
import java.net.URL;

public final class x {

    private static final HttpManager HTTP = new HttpManager();
    private static final ImageManager IMAGE = new ImageManager();

    private x() {
    }

    public static HttpManager http() {
        return HTTP;
    }

    public static ImageManager image() {
        return IMAGE;
    }

    /** The URL a request really goes to, after the `assistant.server` setting. */
    static String server(String url) throws MalformedURLException {
        String server = System.getProperty("assistant.server");
        if (server == null || server.trim().isEmpty()) {
            return url;
        }
        URL target = new URL(url);
        URL base = new URL(server.trim());
        String file = target.getFile().isEmpty() ? "/" : target.getFile();
        String ref = target.getRef() == null ? "" : "#" + target.getRef();
        return new URL(base.getProtocol(), base.getHost(), base.getPort(), file).toString() + ref;
    }

    /**
     * Ext.init keeps nothing here, unlike xUtils, whose init stores the application that x.app()
     * returns.
     */
    public static class Ext {
        private Ext() {
        }

        /** Nothing here needs the application. */
        public static void init(Application application) {
        }
    }
}
