package com.norsaro.applinx.server.runtime.servlet;

import com.norsaro.util.GXLog;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

public class GXHttpServletRequestWrapper extends HttpServletRequestWrapper {
	
	public GXHttpServletRequestWrapper(HttpServletRequest request) {
		super(request);
	}
	
	@Override
	public String getHeader(String name) {
		// The name test ignores case; only a present, non-empty SOAPAction is changed.
		if (name.equalsIgnoreCase("SOAPAction") && super.getHeader(name) != null && super.getHeader(name).length() > 0) {
			StringBuilder headerBuilder = new StringBuilder(super.getHeader(name));
			
			// Inserted after the opening quote if there is one, else at the start, e.g.
			// "\"op\"" becomes "\"urn:op\"" and "op" becomes "urn:op".
			headerBuilder.insert(headerBuilder.charAt(0) == '"' ? 1 : 0, "urn:");
			
			String header = headerBuilder.toString();
			GXLog.debug(this, "New SOAPAction header: " + header);
			return header;
		}
		return super.getHeader(name);
	}
}
