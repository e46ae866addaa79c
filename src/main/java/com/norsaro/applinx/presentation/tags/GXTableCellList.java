/*
 * Narrows the generic tag list to table cells. The get, insert and add methods are typed to the
 * cell interface and forward to the inherited item methods. The row given to the constructor goes
 * to the base list as its parent, and get casts each stored item back to a cell.
 */
package com.norsaro.applinx.presentation.tags;

import com.norsaro.applinx.presentation.internal.tags.GXInitializableTagList;

public class GXTableCellList extends GXInitializableTagList
	{
	public GXTableCellList(GXITableRowTag rowTag)
		{
		super(rowTag);
		}

	/*
	 * @see com.norsaro.applinx.presentation.tags.GXTagList#get(int)
	 */
	public GXITableCellTag get(int index) throws ArrayIndexOutOfBoundsException
		{
		return (GXITableCellTag)super.getItem(index);
		}

	/*
	 * @see com.norsaro.applinx.presentation.tags.GXTagList#insert(com.norsaro.applinx.presentation.tags.GXITag,
	 *      int)
	 */
	public void insert(GXITableCellTag cell, int index)
			throws ArrayIndexOutOfBoundsException
		{
		super.insertItem(cell, index);
		}

	/*
	 * @see com.norsaro.applinx.presentation.tags.GXTagList#add(com.norsaro.applinx.presentation.tags.GXITag)
	 */
	public void add(GXITableCellTag cell)
		{
		super.addItem(cell);
		}
	}
