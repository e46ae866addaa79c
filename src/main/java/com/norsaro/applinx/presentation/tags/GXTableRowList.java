/*
 * Narrows the generic tag list to table rows. The get method casts the base item to a row, while
 * insert and add accept only rows and forward to the inherited item methods. The owning table tag
 * passed to the constructor becomes the base list's parent.
 */
package com.norsaro.applinx.presentation.tags;

import com.norsaro.applinx.presentation.internal.tags.GXInitializableTagList;

public class GXTableRowList extends GXInitializableTagList
	{

	public GXTableRowList(GXITableTag tableTag)
		{
		super(tableTag);
		}

	/*
	 * @see com.norsaro.applinx.presentation.tags.GXTagList#get(int)
	 */
	public GXITableRowTag get(int index) throws ArrayIndexOutOfBoundsException
		{
		return (GXITableRowTag)super.getItem(index);
		}

	/*
	 * @see com.norsaro.applinx.presentation.tags.GXTagList#insert(com.norsaro.applinx.presentation.tags.GXITag,
	 *      int)
	 */
	public void insert(GXITableRowTag row, int index)
		{
		super.insertItem(row, index);
		}

	/*
	 * @see com.norsaro.applinx.presentation.tags.GXTagList#add(com.norsaro.applinx.presentation.tags.GXITag)
	 */
	public void add(GXITableRowTag row)
		{
		super.addItem(row);
		}

	}
