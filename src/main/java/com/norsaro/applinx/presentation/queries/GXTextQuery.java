package com.norsaro.applinx.presentation.queries;

import com.norsaro.applinx.presentation.internal.tags.GXTagImpl;
import com.norsaro.applinx.presentation.tags.GXITag;

import java.util.Vector;

/**
 * Matches tags whose content contains any one of the search texts, compared with case sensitivity
 * as String.indexOf does.
 */
public class GXTextQuery extends GXSimpleTagQuery
	{
	Vector seacrhTexts = new Vector();

	/**
	 * 
	 * Constructs a new query that will find all tags containing a given text
	 */
	public GXTextQuery(String seacrhText)
		{
		super();
		this.seacrhTexts.addElement(seacrhText);
		}

	/**
	 * 
	 * Adds another text to search for.
	 */
	public void addSearchText(String seacrhText)
		{
		this.seacrhTexts.addElement(seacrhText);
		}

	/*
	 * @see com.norsaro.applinx.presentation.queries.GXSimpleTagQuery#matchesCriteria(com.norsaro.applinx.presentation.tags.GXITag)
	 */
	protected boolean matchesCriteria(GXITag tag)
		{
		// Only GXTagImpl instances can match. Other implementations of GXITag are always rejected.
		if(! (tag instanceof GXTagImpl))
			{
			return false;
			}
		String tagText = tag.getContent();
		if(tagText == null)
			{
			return false;
			}
		for(int i = 0;i < this.seacrhTexts.size();i++)
			{
			// An empty search text matches any tag with non-null content. A null search text added
			// to the list would make indexOf throw.
			if(tagText.indexOf((String)this.seacrhTexts.elementAt(i)) >= 0)
				{
				return true;
				}
			}
		return false;
		}
	}
