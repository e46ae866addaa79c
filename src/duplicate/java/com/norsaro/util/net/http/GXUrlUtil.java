/*
 * Builds query strings, reads a URL's body as text, extracts the first path segment, polls a URL
 * until it comes up or goes down, and tells whether a host name means the local machine. Each wait
 * method parses its string once and then probes in a loop: waitForURLAvailability calls
 * isWSDLURLAvailable, which reads until a WSDL closing tag appears, while waitForURLUnAvailability
 * treats any IOException on opening the stream as down. isLocalHost compares against the machine's
 * own name and then the fixed loopback constants. No state is kept between calls.
 */
package com.norsaro.util.net.http;

import com.norsaro.util.GXLog;
import com.norsaro.util.GXObjectPoolingUtil;
import com.norsaro.util.GXStringUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;

/** This Class Used For Some Operation On any URL Object URL: Prameter List, Params Holding. 
 * support IPv6
 */
public class GXUrlUtil {
	/**
	 * buildUrl writes these separators as literals, while addParam uses OTHER_PARAMS_CHAR.
	 */
	public static final String FIRST_PARAM_CHAR = "?";
	public static final String OTHER_PARAMS_CHAR = "&";
	public static final String PARAM_EQUALS_CHAR = "=";

	/**
	 * isLocalHost_IPV4 and isLocalHost_IPV6 match these exactly; only LOCAL_HOST is compared
	 * ignoring case.
	 */
	public static final String LOCAL_HOST = "localhost";
	public static final String LOCAL_HOST_IP_V4 = "127.0.0.1";
	public static final String LOCAL_HOST_IP_V6_OPTION_1 = "::ffff:192.0.2.128";
	public static final String LOCAL_HOST_IP_V6_OPTION_2 = "0000:0000:0000:0000:0000:0000:0000:0001";
	public static final String LOCAL_HOST_IP_V6_OPTION_3 = "0:0:0:0:0:0:0:1";
	public static final String LOCAL_HOST_IP_V6_OPTION_4 = "::1";

	/**
	 * Build URL Add the given paramteres.
	 */
	public static String buildUrl(String pUri, String[] pParamsName, String[] pParamsValue) {
		// Either array being empty returns pUri unchanged. Values are taken by the name's index,
		// so pParamsValue must be at least as long as pParamsName, and nothing is URL-encoded:
		// names {a,b} with values {1,2} give uri?a=1&b=2.
		if (pParamsName.length == 0 || pParamsValue.length == 0) {
			return pUri;
		}
		StringBuffer loSB = GXObjectPoolingUtil.instance().newStringBuffer().append(pUri).append("?").append(pParamsName[0]).append("=").append(pParamsValue[0]);
		for (int i = 1; i < pParamsName.length; i++)
			if(null!=pParamsName[i]){
				loSB.append("&").append(pParamsName[i]).append("=").append(pParamsValue[i]);
			}
		String loPortalUrl = loSB.toString();
		// The pooled buffer is returned only after toString has copied its text out.
		GXObjectPoolingUtil.instance().recycleObject(loSB);
		return loPortalUrl;
	}
	public static void addParam(String pParamName,String pParamValue,StringBuffer pUrl){
		// Empty values add nothing. Only the value is URL-encoded, and every added pair ends with
		// '&', so the caller's buffer ends with a separator.
		if (!GXStringUtil.isStringEmpty(pParamValue)) {
			pUrl.append(pParamName).append("=").append(GXStringUtil.urlEncode(pParamValue)).append(OTHER_PARAMS_CHAR);
		}		
  }
	public static String fetchURL(String pUrl){
    
    String loContent = "";
    
    // Lines are joined without line breaks. On any exception the error is logged and the text read
    // so far, possibly "", is returned.
    try { 
        URL loUrl = new URL(pUrl); 
        URLConnection loUrlc = loUrl.openConnection();
        BufferedReader loBR = new BufferedReader(new InputStreamReader(loUrlc.getInputStream()));
        try {
        String loInputLine = null;
        while ((loInputLine = loBR.readLine()) != null) loContent+=loInputLine;
        } finally {
        loBR.close();
        }
        }
    catch (Exception ex) {
        GXLog.exception(GXUrlUtil.class, ex, ex.getMessage());
        }
    return loContent;
    }
	
	public static String getVirtualDirectory(String pUrl){
		
		// Get rid of back slash, then get the master url.
		pUrl = GXStringUtil.replaceAll(pUrl, "\\", "/");
		pUrl = pUrl.substring(pUrl.indexOf("://") + 3);
		pUrl = pUrl.substring(pUrl.indexOf("/") + 1);
		int loEnd = pUrl.indexOf("/");
		pUrl = loEnd < 0 ? pUrl : pUrl.substring(0, loEnd);
		return pUrl;
		
  }


	public static boolean waitForURLAvailability(String pUrl, int pMaxTries, long pDelayBetweenAttemps) {
		URL loUrl;
		try {
			loUrl = new URL(pUrl);
		} catch (MalformedURLException ex1) {
			GXLog.exception(GXUrlUtil.class, ex1, ex1.getMessage());
			return false;
		}

		// There is up to one probe per try, with a sleep after each failure. Zero or negative
		// pMaxTries returns false without probing, and an interrupt ends the wait with false.
		for (int i = 0; i < pMaxTries; i++) {
			if (GXUrlUtil.isWSDLURLAvailable(loUrl))
				return true;
			else {
				try {
					Thread.sleep(pDelayBetweenAttemps);
				} catch (InterruptedException ex) {
					GXLog.exception(GXUrlUtil.class, ex, ex.getMessage());
					return false;
				}
			}
		}

		return false;
	}

	/**
	 * Checks whether the URL serves a complete WSDL document.
	 */
	public static boolean isWSDLURLAvailable(URL pURL) {
		HttpURLConnection loCon = null;
		BufferedReader loIn = null;
		try {
			// The cast needs an http or https URL; any other scheme's ClassCastException ends in
			// the generic catch and returns false.
			loCon = (HttpURLConnection) pURL.openConnection();
			loIn = new BufferedReader(new InputStreamReader(loCon.getInputStream()));
			String loInputLine;
			while ((loInputLine = loIn.readLine()) != null) {
				// Should check for real URL Error Pages.
				GXLog.trace(GXUrlUtil.class, loInputLine);
				// Returns true on the first line that holds the closing tag. A body that ends
				// without it returns false.
				if (GXStringUtil.contains(loInputLine, "</wsdl:definitions>")) {
					GXLog.info(GXUrlUtil.class, "WSDL found successfully");
					return true;
				} else {
					continue;
				}
			}

		} catch (IOException ioe) {
			// A refused connection or an HTTP error status surfaces here as IOException and is
			// logged at info level, unlike other exceptions.
			GXLog.info(GXUrlUtil.class, ioe);
			return false;
		} catch (Exception ex) {
			GXLog.exception(GXUrlUtil.class, ex);
			return false;
		} finally {
			try {
				if (loIn != null)
					loIn.close();
			} catch (Exception e) {
				GXLog.info(GXUrlUtil.class, e.getMessage());
			}

		}
		return false;
	}

	public static boolean waitForURLUnAvailability(String pUrl, int pMaxTries, long pDelayBetweenAttemps) {
		URL loUrl;
		try {
			loUrl = new URL(pUrl);
		} catch (MalformedURLException ex1) {
			GXLog.exception(GXUrlUtil.class, ex1, ex1.getMessage());
			return false;
		}

		// Sleeps before each probe and returns true at the first IOException. A URL that keeps
		// answering through every try returns false, and so does an interrupt.
		for (int i = 0; i < pMaxTries; i++) {
			try {
				Thread.sleep(pDelayBetweenAttemps);
			} catch (InterruptedException ex) {
				GXLog.exception(GXUrlUtil.class, ex, ex.getMessage());
				return false;
			}
			try {
				URLConnection loCon = loUrl.openConnection();
				loCon.getInputStream().close();
			} catch (IOException ex) {
				return true;
			}
		}

		return false;
	}

	public static boolean isLocalHost(String pHostName) {
		try {
			// pHostName must be non-null, since it is lower-cased. If the local host lookup fails,
			// the result is false and the loopback spellings are never tried.
			InetAddress loInetAddress = InetAddress.getLocalHost();
			String loLocalHostName = loInetAddress.getHostName().toLowerCase();
			if (loLocalHostName.equals(pHostName.toLowerCase()))
				return true;
			return isLocalHost_IPV4(pHostName)||isLocalHost_IPV6(pHostName);
		} catch (UnknownHostException ex) {
			GXLog.exception(GXUrlUtil.class, ex);
			return false;
		}

	}

	public static boolean isLocalHost_IPV6(String host) {
		// Plain string equality, so other spellings of an address, such as 0::1, do not match.
		return (LOCAL_HOST.equals(host.toLowerCase()) || LOCAL_HOST_IP_V6_OPTION_1.equals(host) || LOCAL_HOST_IP_V6_OPTION_2.equals(host) || LOCAL_HOST_IP_V6_OPTION_3.equals(host) || LOCAL_HOST_IP_V6_OPTION_4.equals(host));
	}

	public static boolean isLocalHost_IPV4(String host) {
		return (LOCAL_HOST.equals(host.toLowerCase()) || LOCAL_HOST_IP_V4.equals(host));
	}
}
