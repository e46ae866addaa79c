/*
 * Helpers that write HTTP responses through GXIHttpTransactionWrapper and turn names into HTML
 * element ids. writeHttpFile clears the response and sets headers that mark the body as an
 * attachment. It then copies the stream in 1024-byte chunks and flushes once at the end.
 */
package com.norsaro.util.net.http;

import com.norsaro.util.GXStringUtil;

import java.io.IOException;
import java.io.InputStream;

public class GXHttpUtil {
    private final static int BUFFER_SIZE = 1024;

    public static void writeHttpFile(GXIHttpTransactionWrapper httpWrapper, String fileName, InputStream inStream) throws IOException {
        writeHttpFile(httpWrapper, fileName, inStream, GXHttpConstants.BINARY_OCTET_STREAM);
    }

    public static void writeHttpFile(GXIHttpTransactionWrapper httpWrapper, String fileName, InputStream inStream, String contentType) throws IOException {
        // The reset comes first so the attachment headers and body follow a cleared response.
        httpWrapper.resetResponse();
        httpWrapper.addResponseHeader(GXHttpConstants.CONTENT_TYPE, contentType);
        httpWrapper.addResponseHeader(GXHttpConstants.CONTENT_TRANSFER_ENCODING, GXHttpConstants.BASE64);
        httpWrapper.addResponseHeader(GXHttpConstants.CONTENT_DISPOSITION, getAttachmentFileName(fileName));

        byte[] byteArr = new byte[BUFFER_SIZE];
        int byteRead;

        while (true) {
            // A read may return fewer bytes than the buffer holds, e.g. 1024, 1024 and 452 for
            // 2500 bytes, so only byteRead bytes are written. The stream is not closed here and
            // stays the caller's to close.
            byteRead = inStream.read(byteArr, 0, BUFFER_SIZE);
            if (byteRead == -1) {
                httpWrapper.flushResponse();
                break;
            } else {
                httpWrapper.writeBytes(byteArr, byteRead);
            }
        }
    }
    public static void addNoCacheHeaders(GXIHttpTransactionWrapper httpWrapper) {
        httpWrapper.addResponseHeader(GXHttpConstants.CACHE_CONTROL, GXHttpConstants.NO_CACHE);
        httpWrapper.addResponseHeader(GXHttpConstants.PRAGMA, GXHttpConstants.NO_CACHE);
        httpWrapper.addResponseHeader(GXHttpConstants.EXPIRES, GXHttpConstants.EXPIRES_ZERO);
    }

    public static String getAttachmentFileName(String fileName) {
        return GXHttpConstants.ATTACHMENT_PREFIX + fileName;
    }
    public static String handleHtmlElementId(String elementName) {
        // Names that pass isLegalString skip the space and dot conversions.
        if (GXStringUtil.isLegalString(elementName))
            return GXStringUtil.improveEntityName(elementName);

        // Only the position of the first space or dot is tested here, so one at index 0 skips the
        // conversion even if more follow.
        if (elementName.indexOf(' ') > 0)
            elementName = GXStringUtil.convertSpacesToUnderscores(elementName);
        if (elementName.indexOf(".") > 0)
            elementName = GXStringUtil.convertDotsToUnderscores(elementName);

        elementName = GXStringUtil.improveEntityName(elementName);
        return elementName;
    }
}
