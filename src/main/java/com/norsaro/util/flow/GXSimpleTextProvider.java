package com.norsaro.util.flow;

/**
 * A GXITextProvider that doesn't provide anything. 
 * It is used for expressions that do not belong to any flow object
 */
public final class GXSimpleTextProvider implements GXITextProvider
{
	/**
	 * Single stateless instance, created eagerly.
	 */
	private static final GXSimpleTextProvider m_instance = new GXSimpleTextProvider();

	/**
	 * preventing instantiation
	 */
	private GXSimpleTextProvider()
	{

	}

	public static GXSimpleTextProvider get()
	{
		return m_instance;
	}

	/**
	 * Method getId - Returns "".
	 * @return String
	 * @see com.norsaro.util.flow.GXITextProvider#getId()
	 */
	public String getId()
	{
		return "";
	}

	/**
	 * Method getChildId - Returns "".
	 * @return String
	 * @see com.norsaro.util.flow.GXITextProvider#getChildId()
	 */
	public String getChildId()
	{
		return "";
	}

	/**
	 * Method getRemoverName Returns "".
	 * @return String
	 * @see com.norsaro.util.flow.GXITextProvider#getRemoverName()
	 */
	public String getRemoverName()
	{
		return "";
	}

	/**
	 * Method getSetterName Returns "".
	 * @return String
	 * @see com.norsaro.util.flow.GXITextProvider#getSetterName()
	 */
	public String getSetterName()
	{
		return "";
	}

	/**
	 * Method setChildId does nothing.
	 * @param childId
	 * @see com.norsaro.util.flow.GXITextProvider#setChildId(String)
	 */
	public void setChildId(String childId)
	{
	}

	/**
	 * Method getFilter.
	 * @return GXICategoryFilter
	 * @see com.norsaro.util.flow.GXITextProvider#getFilter()
	 */
	public GXICategoryFilter getFilter()
	{
		// No category filtering of its own; the shared default filter is used.
		return GXDefaultCategoryFilter.getInstance();
	}
}
