/*
 * Shared singleton filter that lets only boolean expressions through. A string category passes
 * only when it is exactly "Boolean Expressions". An object category passes only when it is a class
 * assignable to GXIBooleanExpression. A null category is always filtered out.
 */
package com.norsaro.util.flow;

/**
 * includes only boolean expressions
 */
public final class GXBooleanExpressionFilter
	implements GXICategoryFilter
{
	
	private static final long serialVersionUID = 1L;

	private static final GXBooleanExpressionFilter instance = new GXBooleanExpressionFilter();
	
	private GXBooleanExpressionFilter()
	{
	}
	
	public boolean isFiltered(String category)
	{
		if (category == null)
		{
			return true;
		}
		return !category.equals("Boolean Expressions");
	}
	
	public boolean isFiltered (Object category)
	{
		if (category == null)
		{
			return true;
		}
		// A non-null category that is not a Class throws ClassCastException.
		if (GXIBooleanExpression.class.isAssignableFrom((Class)category))
		{
			return false;
		}
		else
		{
			return true;
		}
	}
	
	public static GXBooleanExpressionFilter getInstance()
	{
		return instance;
	}
	
}
