/*
 * Category filter that lets through only classes assignable to one of the configured classes;
 * string categories are never filtered.
 */
package com.norsaro.util.flow;

public class GXClassFilter implements GXICategoryFilter
{
	private static final long serialVersionUID = 1L;
	private Class<?> m_classes[];
	
	public GXClassFilter(Class<?> ... classes)
	{
		m_classes = classes;
	}
	
	public boolean isFiltered(String category)
	{
		return false;
	}
	
	public boolean isFiltered(Object category)
	{
		if (category == null)
		{
			return false;
		}
		
		for (int i = 0; i < m_classes.length; i++)
		{
			// Categories are cast to Class; an empty class list filters every non-null one.
			if (m_classes[i].isAssignableFrom((Class)category))
			{
				return false;
			}
		}
		
		return true;
	}
}
