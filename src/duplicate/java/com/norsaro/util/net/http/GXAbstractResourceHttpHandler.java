/*
 * Serves named resources from the class path under a base path that subclasses supply, or text
 * fetched from a URL, over an HTTP transaction wrapper. handleRequest reads the "res" parameter,
 * rejects names with a parent-directory part, and finds the resource through setResourceName. It
 * then answers 304 when the client copy is current, or writes caching headers and the bytes.
 * Loaded resources live in a static map shared by all instances and keyed by name, and are
 * reloaded after the check interval.
 */
package com.norsaro.util.net.http;

import com.norsaro.util.GXFileUtil;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.Hashtable;

public abstract class GXAbstractResourceHttpHandler implements GXIResourceHttpHandler {
    //****************************************** Constants *************************************************************

    private static final String RESOURCE_REQUEST_PARAM_NAME = "res";
    private final static String JSP = "jsp";
    private final static String ASPX = "aspx";

    //****************************************** Members ***************************************************************

    protected static Hashtable m_resourcesInfo = new Hashtable();

    //****************************************** Abstract ***************************************************************

    public abstract String getResourcesBase();

    /**
     * Milliseconds added to the last-modified time for Expires; divided by 1000 for max-age.
     */
    public abstract long getExpireInterval();

    /**
     * Milliseconds a cached entry is used before setResourceName reloads it.
     */
    public abstract long getResourceCheckInterval();


    //****************************************** Methods ***************************************************************
    private void handleNonExistence(GXIHttpTransactionWrapper httpWrapper, String resName) {
        // A missing parameter gets 404. Other failures reach the branches below with a name.
        if (resName == null) {
            httpWrapper.setResponseStatus(404, "Paramater " + RESOURCE_REQUEST_PARAM_NAME + " not specified");
            return;
        }
        // This page may be absent by design, so nothing is written and only an info line is
        // logged.
        if (resName.endsWith("z_screenLocker.htm")) {
            GXLog.info(this.getClass(), "application not using screen locker");
            return;
        } else if (resName.endsWith(GXHttpConstants.JS_EXTENSION)) {
            // a missing script gets an alert instead of an error status
            String msg = "alert('Resource " + resName + " not found');";
            httpWrapper.addResponseHeader(GXHttpConstants.CONTENT_TYPE, GXHttpConstants.TEXT_JAVASCRIPT);
            byte[] bytes = msg.getBytes();
            httpWrapper.writeBytes(bytes, bytes.length);
        } else {
            // The name is HTML encoded before it goes into the status text.
            httpWrapper.setResponseStatus(403, GXStringUtil.htmlEncode(resName));
            GXLog.info(this, "access to" + resName + "forbidden");
        }
    }

    public void handleRequest(GXIHttpTransactionWrapper httpWrapper) throws IOException {
        String resName = getResourceName(httpWrapper);

        // was there a res reader parameter?
        if (resName == null) {
            handleNonExistence(httpWrapper, resName);
            return;
        }

        // Names containing a parent-directory part are refused before any lookup, so they never
        // reach the class path.
        if (!isReasourceReaderFile(resName)) {
            handleNonExistence(httpWrapper, resName);
            return;
        }
        GXResourceInfo res = setResourceName(resName, httpWrapper);
        if (res == null) {
            handleNonExistence(httpWrapper, resName);
            return;
        }

        // The header check uses one second of slack, since HTTP dates drop milliseconds. Example:
        // last modified 10,500 ms and a header that parses to 10,000 gives 11,000 >= 10,500, so
        // 304. An unparsable header parses as now, which also yields 304.
        if (isSupportCache(res)) {
            String clientLastModified = httpWrapper.getHttpHeader(GXHttpConstants.IF_MODIFIED_SINCE);
            if (clientLastModified != null) {
                Date clientDate = GXHttpDateUtil.instance().getDate(clientLastModified);
                long clientDateTicks = clientDate.getTime();

                // do we have the most up-to-date version?
                if (res.getLastModified() > 0 && clientDateTicks + 1000 >= res.getLastModified()) {
                    // tell the client its cached version is the same as the one in the cache
                    httpWrapper.setResponseStatus(304);
                    return;
                }
            }
        }
        // Writing resource file to client:
        String acceptEncoding = httpWrapper.getHttpHeader(GXHttpConstants.ACCEPT_ENCODING);
        if (acceptEncoding != null && acceptEncoding.indexOf(GXHttpConstants.GZIP) >= 0) {

        }
        writeFile(httpWrapper, res);
    }

    public GXResourceInfo setResourceName(String resName, GXIHttpTransactionWrapper httpWrapper) throws IOException {
        GXResourceInfo res = null;
        // Names ending with this service path are fetched over the network only when they point at
        // the host of the request. They are not stored in the map.
        if (resName.endsWith(":2380/applinx/services") && isRequestHostUrl(resName, httpWrapper.getURL())) {
            res = loadUrlResource(resName);
            res.setName(resName);
        } else {
            res = (GXResourceInfo) m_resourcesInfo.get(resName);

            // A reload happens when the entry is absent, is JSON, or was last checked more than
            // the interval ago. Example: checked at 1,000 ms with a 60,000 ms interval, the entry
            // is reloaded after 61,000 ms.
            if (!isSupportCache(res) || res == null || System.currentTimeMillis() > res.getLastChecked() + getResourceCheckInterval())
                res = loadResource(resName, httpWrapper);
        }
        return res;
    }


    /**
     * Returns false for a malformed name, a scheme other than http or https, an empty host, or a
     * host differing, case-insensitively, from the request URL's host.
     */
    private static boolean isRequestHostUrl(String resName, String requestUrl) {
        try {
            URL target = new URL(resName);
            String protocol = target.getProtocol();
            if (!"http".equalsIgnoreCase(protocol) && !"https".equalsIgnoreCase(protocol))
                return false;
            String host = target.getHost();
            return host.length() > 0 && host.equalsIgnoreCase(new URL(requestUrl).getHost());
        } catch (MalformedURLException e) {
            return false;
        }
    }

    public boolean isReasourceReaderFile(String resName) {
        return !GXStringUtil.contains(resName, GXHttpConstants.PARENT_DIRECTORY);
    }

    /**
     * JSON resources are never cached, so they are reloaded and never answered with 304. A null
     * resource counts as cacheable.
     */
    public boolean isSupportCache(GXResourceInfo res) {
        if (res != null && res.getName() != null && res.getName().endsWith(GXHttpConstants.JSON_EXTENSION))
            return false;
        return true;
    }

    public void writeHttpHeaders(GXIHttpTransactionWrapper httpWrapper, GXResourceInfo res) {
        // Last Modified time:(for caching at client)
        httpWrapper.addResponseHeader(GXHttpConstants.LAST_MODIFIED, GXHttpDateUtil.instance().formatDate(res.getLastModified()));
        // Time until cached data expires:
        httpWrapper.addResponseHeader(GXHttpConstants.EXPIRES, GXHttpDateUtil.instance().formatDate(res.getLastModified() + getExpireInterval()));

        // Cache max age (for caching at client)
        httpWrapper.addResponseHeader(GXHttpConstants.CACHE_CONTROL, GXHttpConstants.MAX_AGE_EQ + (getExpireInterval() / 1000));
    }

    /**
     * resetResponse runs first, so only the headers set here and the bytes go out. Names with an
     * unlisted extension get no content type.
     */
    public void writeFile(final GXIHttpTransactionWrapper httpWrapper, final GXResourceInfo res) throws IOException {
        httpWrapper.resetResponse();

        writeHttpHeaders(httpWrapper, res);

        // Now write the data contained in the resource, with a content type by extension:
        if (res.getName().endsWith(GXHttpConstants.JS_EXTENSION)) {
            httpWrapper.addResponseHeader(GXHttpConstants.CONTENT_TYPE, GXHttpConstants.TEXT_JAVASCRIPT);
        } else if (res.getName().endsWith(GXHttpConstants.GIF_EXTENSION)) {
            httpWrapper.addResponseHeader(GXHttpConstants.CONTENT_TRANSFER_ENCODING, GXHttpConstants.BASE64);
            httpWrapper.addResponseHeader(GXHttpConstants.CONTENT_TYPE, GXHttpConstants.IMAGE_GIF);
        } else if (res.getName().endsWith(GXHttpConstants.CSS_EXTENSION)) {
            httpWrapper.addResponseHeader(GXHttpConstants.CONTENT_TYPE, GXHttpConstants.TEXT_CSS);
        } else if (res.getName().endsWith(GXHttpConstants.HTM_EXTENSION) || res.getName().endsWith(GXHttpConstants.HTML_EXTENSION)) {
            httpWrapper.addResponseHeader(GXHttpConstants.CONTENT_TYPE, GXHttpConstants.TEXT_HTML);
        } else if (res.getName().endsWith(GXHttpConstants.JSON_EXTENSION)) {
            httpWrapper.addResponseHeader(GXHttpConstants.CONTENT_TYPE, GXHttpConstants.APPLICATION_JSON);
        }
        httpWrapper.addResponseHeader(GXHttpConstants.CONTENT_LENGTH, String.valueOf(res.getBytes().length));

        httpWrapper.writeBytes(res.getBytes(), res.getBytes().length);
        httpWrapper.flushResponse();

    }

    /**
     * Synchronized so concurrent loads do not write the shared map at once. It returns null, and
     * stores nothing, when the class path has no such resource.
     */
    public synchronized GXResourceInfo loadResource(final String resName, GXIHttpTransactionWrapper httpWrapper) throws IOException {

        final GXResourceInfo res = new GXResourceInfo();
        final URL url = getClass().getResource(getResourcesBase() + resName);
        if (url == null)
            return null;

        updateResourceDetails(res, resName, url);


        // add the newest loaded resource to the resources info
        m_resourcesInfo.put(resName, res);
        return res;
    }

    /**
     * File.lastModified gives 0 for a path that is not a plain file, such as an entry inside an
     * archive. The current time is then used, so the 304 test still has a positive time.
     */
    protected void updateResourceDetails(GXResourceInfo res, String resName, URL url) throws IOException {
        res.setName(resName);

        // Hack for finding last modified time of resource:
        res.setFile(new File(url.getFile()));
        res.setLastModified(res.getFile().lastModified());
        if (res.getLastModified() <= 0)
            res.setLastModified(System.currentTimeMillis());

        res.setLastChecked(System.currentTimeMillis());

        InputStream is = getClass().getResourceAsStream(getResourcesBase() + resName);
        res.setBytes(GXFileUtil.readEntireStream(is));
    }

    /**
     * Only the bytes are set here; the caller sets the name. On failure fetchURL returns an empty
     * or partial body, which becomes the bytes.
     */
    private GXResourceInfo loadUrlResource(String resName) throws IOException {
        GXResourceInfo res = new GXResourceInfo();
        String urlContent = GXUrlUtil.fetchURL(resName);

        res.setBytes(urlContent.getBytes());
        return res;
    }

    /**
     * Lazily created single instance around one shared date formatter.
     */
    static class GXHttpDateUtil {
        private static GXHttpDateUtil m_instance = null;
        private final static GXHttpDateFormat m_httpDateFormat = new GXHttpDateFormat();

        public static GXHttpDateUtil instance() {
            if (m_instance == null) {
                m_instance = new GXHttpDateUtil();
            }
            return m_instance;
        }

        /**
         * Never returns null: a parse failure is logged and yields the current time.
         */
        public Date getDate(String date) {
            try {
                // Parse the HTTP format date
                return m_httpDateFormat.parse(date);
            } catch (Exception e) {
                GXLog.warning(this, "Error parsing http date. Browser will reuse existing resource cache. Date:" + date + " - " + e.getMessage());
                return new Date();
            }
        }

        public String formatDate(long miliseconds) {
            return formatDate(new Date(miliseconds));
        }

        /**
         * Any formatting exception is rethrown unchecked, keeping only its message.
         */
        public String formatDate(Date date) {
            try {
                return m_httpDateFormat.format(date);
            } catch (Exception e) {
                throw new RuntimeException(e.getMessage());
            }
        }
    }

    /**
     * Cuts the name at the first query separator, so a cache-busting suffix maps to the same
     * resource. The cut is skipped when the separator is the first character.
     */
    public static String getResourceName(GXIHttpTransactionWrapper httpWrapper) {
        String resName = httpWrapper.getRequestParameter(RESOURCE_REQUEST_PARAM_NAME);
        if (resName != null) {
            //Need to handle where default.html?randomString case
            int queryStringStart = resName.indexOf(GXHttpConstants.FIRST_QUERY_STRING_SEPERATOR);
            if (queryStringStart > 0) {
                resName = resName.substring(0, queryStringStart);
            }

        }
        return resName;
    }

    /**
     * Returns "jsp" when the request URL contains it after the first character; otherwise "aspx".
     */
    public static String getEnvironmentExtension(GXIHttpTransactionWrapper httpWrapper) {
        String ext = httpWrapper.getURL().indexOf(JSP) > 0 ? JSP : ASPX;
        return ext;
    }
}
