/*
 * Holds one shared category filter that filters out only null categories, given as a String or an
 * Object; callers reach it through the static accessor.
 */
package com.zallador.applinx.web.api.nodes;

import com.norsaro.util.flow.GXICategoryFilter;

public class GXXPathExpressionFilter implements GXICategoryFilter {


    private static final long serialVersionUID = 1L;


	// Only one instance needed.
	private static final GXXPathExpressionFilter instance = new GXXPathExpressionFilter();
	
	/**
	 * Private so that the static instance stays the only one.
	 */
	private GXXPathExpressionFilter() {}

	@Override
	public boolean isFiltered(String category) {
		return category == null;
	}

	@Override
	public boolean isFiltered(Object category) {
		return category == null;
	}

	public static GXXPathExpressionFilter getInstance() {		
		return instance;
	}
}
