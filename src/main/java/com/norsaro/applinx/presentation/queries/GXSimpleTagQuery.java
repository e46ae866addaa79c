/*
 * Gives tag queries a shared find that walks the model's getTags array in order and keeps each tag
 * for which the subclass's matchesCriteria returns true, so subclasses supply only that test.
 */
package com.norsaro.applinx.presentation.queries;

import com.norsaro.applinx.presentation.tags.GXIScreenTagModel;
import com.norsaro.applinx.presentation.tags.GXITag;
import com.norsaro.applinx.presentation.tags.GXTagList;

public abstract class GXSimpleTagQuery implements GXITagQuery
	{

	/**
	 * 
	 * Returns true if the tag matches the criteria of the query.
	 */
	protected abstract boolean matchesCriteria(GXITag tag);

	/*
	 * @see com.norsaro.applinx.presentation.queries.GXITagQuery#find(com.norsaro.applinx.presentation.tags.GXIScreenTagModel)
	 */
	public GXTagList find(GXIScreenTagModel screenTagModel)
		{
		GXTagList foundTags = new GXTagList();
		GXITag tag;
		GXITag[] tags = screenTagModel.getTags();
		for(int i = 0;i < tags.length;i++)
			{
			tag = tags[i];
			// Every array element reaches the test as it is, so matchesCriteria must cope with
			// tags lacking position or content.
			if(this.matchesCriteria(tag))
				{
				foundTags.add(tag);
				}
			}
		return foundTags;
		}

	}
