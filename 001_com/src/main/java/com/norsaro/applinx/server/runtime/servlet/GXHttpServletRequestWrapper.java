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
		// The name test ignores case; only a present SOAPAction is changed.
		if (name.equalsIgnoreCase("SOAPAction") && super.getHeader(name) != null) {
			StringBuilder headerBuilder = new StringBuilder(super.getHeader(name));
			
			// Inserted after the first character, which is taken to be the opening quote, e.g.
			// "\"op\"" becomes "\"urn:op\""; a header shorter than one character would throw.
			headerBuilder.insert(1, "urn:");
			
			String header = headerBuilder.toString();
			GXLog.debug(this, "New SOAPAction header: " + header);
			return header;
		}
		return super.getHeader(name);
	}
}
