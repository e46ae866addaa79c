/*
 * Singleton filter for arithmetic contexts. Among category names, only "Arithmetic Functions" and
 * "Root" pass. Among expression classes, everything passes except the empty-string,
 * string-container and ternary-operator expressions.
 */
package com.norsaro.util.flow;

public final class GXArithmeticExpressionsFilter implements GXICategoryFilter
{
	private static final long                               serialVersionUID = 1L;
	private static final GXArithmeticExpressionsFilter instance         = new GXArithmeticExpressionsFilter();

	private GXArithmeticExpressionsFilter()
	{
	}

	public boolean isFiltered(String category)
	{
		if (category == null) return true;
		// Both names must differ for a category to be filtered; for example, "String Functions" is
		// filtered and "Root" is not.
		return !category.equals("Arithmetic Functions") && !category.equals("Root");
	}

	public boolean isFiltered(Object category)
	{
	    if (category == null) return true;
	    if (category.equals(GXEmptyStringExpression.class)) return true;
	    if (category.equals(GXStringContainer.class)) return true;
	    if (category.equals(GXTernaryOperatorExpression.class)) return true;	    
		// Unlike the name check, any other object passes here, whether or not it is a Class.
		return false;
	}

	/**
	 * Returns the shared GXArithmeticExpressionsFilter instance.
	 */
	public static GXArithmeticExpressionsFilter getInstance()
	{
		return instance;
	}

}
