package com.norsaro.util.net.http;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The date format of HTTP headers (RFC 1123), e.g. "Sun, 06 Nov 1994 08:49:37 GMT". Like every
 * SimpleDateFormat it is not thread safe.
 */
public class GXHttpDateFormat extends SimpleDateFormat
{
	private static final long serialVersionUID = 1L;

	private static final String HTTP_DATE_PATTERN = "EEE, dd MMM yyyy HH:mm:ss zzz";

	public GXHttpDateFormat()
	{
		super(HTTP_DATE_PATTERN, Locale.US);
		setTimeZone(TimeZone.getTimeZone("GMT"));
	}
}
