package com.norsaro.applinx.presentation.queries;

import com.norsaro.applinx.presentation.tags.GXIScreenTagModel;
import com.norsaro.applinx.presentation.tags.GXTagList;

/**
 * A strategy object that selects tags from a screen tag model. Implementations return a new list,
 * possibly empty, and never null in the shown classes.
 */
public interface GXITagQuery
	{

	/**
	 * 
	 * Performs find operation.
	 * 
	 * @param sourceModel The model to search tags in.
	 * @return The tags that match the criteria.
	 */
	public GXTagList find(GXIScreenTagModel sourceModel);
	}
