/*
 * Singleton filter that hides everything except boolean expressions. By category name, only
 * "Boolean Expressions" passes. By class, types assignable to GXIBooleanExpression pass, except
 * the constant true and false expressions.
 */
package com.norsaro.util.flow;

public final class GXActivityConditionBooleanExpressionFilter implements GXICategoryFilter
{
	private static final long									serialVersionUID	= 1L;
	private static final GXActivityConditionBooleanExpressionFilter	instance			= new GXActivityConditionBooleanExpressionFilter();

	private GXActivityConditionBooleanExpressionFilter()
	{
	}

	public boolean isFiltered(String category)
	{
		// A null name is always filtered.
		if (category == null) return true;
		return !category.equals("Boolean Expressions");
	}

	public boolean isFiltered(Object category)
	{
		if (category == null) return true;
		// The constant expressions are rejected before the general interface check, because they
		// would otherwise pass it.
		if (category.equals(GXTrueExpression.class)) return true;
		if (category.equals(GXFalseExpression.class)) return true;

		// A non-null category must be a Class, since the cast would throw otherwise.
		if (GXIBooleanExpression.class.isAssignableFrom((Class) category))
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	/**
	 * Returns the shared GXActivityConditionBooleanExpressionFilter instance.
	 */
	public static GXActivityConditionBooleanExpressionFilter getInstance()
	{
		return instance;
	}

}
