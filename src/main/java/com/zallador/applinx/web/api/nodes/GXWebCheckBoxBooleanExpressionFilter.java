/*
 * A singleton category filter for checkbox values that lets through only boolean expressions and
 * plain value reads. A return of true means the category is hidden.
 */
package com.zallador.applinx.web.api.nodes;

import com.norsaro.util.flow.GXGetValueExpression;
import com.norsaro.util.flow.GXIBooleanExpression;
import com.norsaro.util.flow.GXICategoryFilter;

public final class GXWebCheckBoxBooleanExpressionFilter implements GXICategoryFilter {
	private static final long serialVersionUID = 1L;

	private GXWebCheckBoxBooleanExpressionFilter() {
	}

	@Override
	public boolean isFiltered(String category) {
		// Null and every category except "Boolean Expressions" and "Root" are filtered out.
		if (category == null) {
			return true;
		}
		return (!category.equals("Boolean Expressions")) && (!category.equals("Root"));
	}

	@Override
	public boolean isFiltered(Object category) {
		// A null class is filtered out; GXGetValueExpression and any GXIBooleanExpression
		// implementor are kept.
		if (category == null) {
			return true;
		}
		if (category.equals(GXGetValueExpression.class)) {
			return false;
		}

		// Assumes the argument is a Class; any other object throws ClassCastException here.
		if (GXIBooleanExpression.class.isAssignableFrom((Class<?>) category)) {
			return false;
		}
		/*
		 * IGNORE ALL NON-BOOLEAN VALUES AND EXPRESSION
		 */
		return true;
	}

	/**
	 * The private constructor makes this the only instance; callers reach it through getInstance.
	 */
	private static final GXWebCheckBoxBooleanExpressionFilter instance = new GXWebCheckBoxBooleanExpressionFilter();

	public static GXWebCheckBoxBooleanExpressionFilter getInstance() {
		return instance;
	}
}
