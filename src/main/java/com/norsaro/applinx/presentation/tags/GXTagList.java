/*
 * Holds an ordered list of tags and offers add, insert, get, removal by tag and in-place
 * replacement on top of the inherited item storage.
 */
package com.norsaro.applinx.presentation.tags;

import com.norsaro.applinx.presentation.internal.tags.GXInitializableTagList;
import com.norsaro.applinx.presentation.internal.tags.GXTagUtil;

public class GXTagList extends GXInitializableTagList
	{

	public GXTagList()
		{
		super();
		}

	public GXTagList(GXITag parentTag)
		{
		super(parentTag);
		}

	public void replace(GXITag originalTag, GXITag newTag)
		{
		// A null original leaves the list unchanged.
		if(originalTag == null)
			{
			return;
			}
		// The position data is handed from the original to the new tag before the list is changed.
		GXTagUtil.clonePositions(originalTag, newTag);
		int index = this.indexOf(originalTag);
		// Inserting at the original's index pushes the original one place along, so it is then
		// removed at index plus one. For example, replacing b in [a,b,c] with x gives [a,x,b,c]
		// and then [a,x,c].
		this.insertItem(newTag, index);
		this.remove(index + 1);
		}

	public void remove(GXITag tag)
		{
		int index = this.indexOf(tag);
		// A tag that is not in the list gives -1, so nothing is removed.
		if(index > -1)
			{
			this.remove(index);
			}
		}

	public void insert(GXITag tag, int index)
		{
		super.insertItem(tag, index);
		}

	public GXITag get(int index)
		{
		return super.getItem(index);
		}

	public void add(GXITag tag)
		{
		super.addItem(tag);
		}
	}
