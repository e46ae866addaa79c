/*
 * Singleton filter that marks only null categories as filtered, for both string and object
 * categories; every non-null category passes.
 */
package com.norsaro.util.flow;

public final class GXDefaultCategoryFilter implements GXICategoryFilter
{
	private static final long serialVersionUID = 1L;

	/**
	 * Created eagerly; the private constructor leaves getInstance as the only source.
	 */
	private static final GXDefaultCategoryFilter instance = new GXDefaultCategoryFilter();
	
	private GXDefaultCategoryFilter()
	{
		
	}
	public boolean isFiltered(String category)
	{
		if (category == null)
		{
			return true;
		}
		
		return false;
	}
	
	public boolean isFiltered(Object category)
	{
		if (category == null)
		{
			return true;
		}
		
		return false;
	}
	
	public static GXDefaultCategoryFilter getInstance()
	{
		return (instance);
	}
}
