/*
 * String constants for building HTTP responses: header names and values, MIME types, query-string
 * separators and file extensions.
 */
package com.norsaro.util.net.http;

public class GXHttpConstants {
    public final static String LAST_MODIFIED = "Last-Modified";
    public final static String ACCEPT_ENCODING = "Accept-Encoding";
    public final static String IF_MODIFIED_SINCE = "If-Modified-Since";
    public final static String GZIP = "gzip";
    public final static String CONTENT_ENCODING = "Content-Encoding";
    public final static String CONTENT_TRANSFER_ENCODING = "Content-Transfer-Encoding";
    public final static String BASE64 = "base64";
    public final static String CONTENT_DISPOSITION = "Content-Disposition";
    public final static String PRAGMA = "Pragma";
    public final static String CONTENT_TYPE = "Content-Type";
    public final static String EXPIRES = "Expires";
    /**
     * An Expires value of "0" is not a valid date, and HTTP caches treat it as already expired.
     * addNoCacheHeaders sends it with the no-cache headers.
     */
    public final static String EXPIRES_ZERO = "0";
    public final static String CACHE_CONTROL = "Cache-Control";
    /**
     * Prefix for a Cache-Control value that takes a number of seconds, e.g. "max-age=" + 3600
     * gives "max-age=3600".
     */
    public final static String MAX_AGE_EQ = "max-age=";

    public final static String TEXT_JAVASCRIPT = "text/javascript";
    /**
     * Unlike the other MIME types here, this one carries a charset parameter, so it is already a
     * full Content-Type value for UTF-8 HTML.
     */
    public final static String TEXT_HTML = "text/html; charset=utf-8";
    public final static String IMAGE_GIF = "image/gif";
    public final static String TEXT_CSS = "text/css";
    public final static String APPLICATION_XML = "application/xml";
    public static final String APPLICATION_JSON = "application/json";

    public final static String CONTENT_LENGTH = "Content-Length";
    /**
     * "?" begins a query string and "&" separates the later parameters, e.g. "page?a=1&b=2".
     */
    public final static String FIRST_QUERY_STRING_SEPERATOR = "?";
    public final static String NON_FIRST_QUERY_STRING_SEPERATOR = "&";

    public final static String GIF_EXTENSION = "gif";
    public final static String JS_EXTENSION = "js";
    public final static String CSS_EXTENSION = "css";
    public final static String HTM_EXTENSION = "htm";
    public final static String HTML_EXTENSION = "html";
    public final static String JSON_EXTENSION = "json";

    /**
     * Followed by a file name to form a Content-Disposition value, as getAttachmentFileName does.
     */
    public final static String ATTACHMENT_PREFIX = "attachment; filename=";
    public final static String NO_CACHE = "no-cache";

    public final static String BINARY_OCTET_STREAM = "binary/octet-stream";
    /**
     * This one is lower-case unlike the other header names, but HTTP header names are
     * case-insensitive.
     */
    public final static String USER_AGENT = "user-agent";

    public final static String PARENT_DIRECTORY = "..";
}
