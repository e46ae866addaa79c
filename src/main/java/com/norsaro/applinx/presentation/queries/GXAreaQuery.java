package com.norsaro.applinx.presentation.queries;

import com.norsaro.applinx.presentation.tags.GXIScreenTagModel;
import com.norsaro.applinx.presentation.tags.GXITag;
import com.norsaro.applinx.presentation.tags.GXTagList;
import com.norsaro.util.GXPosition;
import com.norsaro.util.GXPositionConverter;
import com.norsaro.util.GXRectangle;

/**
 * Selects the tags whose head position, and optionally whose tail as well, lies inside or outside
 * a rectangle. A null area always yields an empty list.
 */
public class GXAreaQuery implements GXITagQuery
	{
	private int retrievalMode;

	private GXRectangle area;

	private boolean entireTag;

	/**
	 * These mode values are public and not final, so reassigning them changes how every instance
	 * compares its mode.
	 */
	public static int RETRIEVE_INSIDE_AREA = 1;

	public static int RETRIEVE_OUTSIDE_AREA = 2;

	/**
	 * 
	 * Creates a new query instance with default properties.
	 */
	public GXAreaQuery()
		{
		// The default area is null, so find returns nothing until an area or row range is set.
		super();
		this.area = null;
		this.entireTag = false;
		this.retrievalMode = GXAreaQuery.RETRIEVE_INSIDE_AREA;
		}

	/**
	 * 
	 * Creates a new query instance.
	 *  
	 */
	public GXAreaQuery(GXRectangle area, int retrievalMode, boolean entireTag)
		{
		this.setArea(area);
		this.setEntireTag(entireTag);
		this.setRetrievalMode(retrievalMode);
		}

	/**
	 * 
	 * Creates a new query instance with default properties.
	 *  
	 */
	public GXAreaQuery(int startRow, int endRow)
		{
		super();
		this.setRowRange(startRow, endRow);
		this.setEntireTag(false);
		this.setRetrievalMode(GXAreaQuery.RETRIEVE_INSIDE_AREA);
		}

	/**
	 * 
	 * Sets the area constraint.
	 *  
	 */
	public void setArea(GXRectangle area)
		{
		this.area = area;
		}

	/**
	 * 
	 * Sets a range of rows constraint.
	 * 
	 * @param int startRowIndex - the start row index
	 * @param int endRowIndex - the end row index
	 */
	public void setRowRange(int startRowIndex, int endRowIndex)
		{
		// Column bounds of Integer.MIN_VALUE and MAX_VALUE make the rectangle cover every column.
		// For example, rows 3 to 5 match any tag whose head lies on rows 3 to 5.
		this.area = new GXRectangle(	startRowIndex,
										Integer.MIN_VALUE,
										endRowIndex,
										Integer.MAX_VALUE);
		}

	/**
	 * 
	 * Sets the retrieval mode.
	 *  
	 */
	public void setRetrievalMode(int retrievalMode)
		{
		this.retrievalMode = retrievalMode;
		}

	/**
	 * 
	 * 
	 * Sets whether the entire tag or only the head must conform to the area
	 * constraint.
	 *  
	 */
	public void setEntireTag(boolean entireTag)
		{
		this.entireTag = entireTag;
		}

	/*
	 * @see com.norsaro.applinx.presentation.queries.GXITagQuery#find(com.norsaro.applinx.presentation.tags.GXIScreenTagModel)
	 */
	public GXTagList find(GXIScreenTagModel screenModel)
		{
		GXTagList foundTags = new GXTagList();
		if(this.area == null)
			{
			return foundTags;
			}
		// In inside mode the rectangle's border counts as inside. In outside mode the border is
		// excluded, so positions on the frame count as outside.
		boolean includingFrame = this.retrievalMode == GXAreaQuery.RETRIEVE_INSIDE_AREA;
		GXITag[] tags = screenModel.getTags();
		GXITag tag;
		for(int i = 0;i < tags.length;i++)
			{
			tag = tags[i];
			// Tags without a position are never returned in either mode.
			if(tag.getPosition() != null)
				{
				// The containment result is XORed with the outside flag. In outside mode a head
				// that is not contained satisfies the criterion, and any mode other than outside
				// behaves like inside.
				boolean criteriaSatisfied = this.area
						.contains(tag.getPosition(), ! includingFrame)
						^
						this.retrievalMode == GXAreaQuery.RETRIEVE_OUTSIDE_AREA;
				if(criteriaSatisfied)
					{
					if(! this.entireTag)
						{
						foundTags.add(tag);
						}
					else
						{
						// The tail is the head offset by length minus one. For example, a tag of
						// length 10 has its tail 9 positions after its head. A length of 0 gives
						// an offset of -1.
						GXPosition tailPosition = GXPositionConverter
								.createOffsetPosition(	tag.getPosition(),
														tag.getLength() - 1,
														Integer.MAX_VALUE);
						// The tail is always tested for containment, even in outside mode, with
						// the frame flag reversed from the head test.
						if(this.area.contains(tailPosition, includingFrame))
							{
							foundTags.add(tag);
							}
						}
					}
				}
			}
		return foundTags;
		}
	}
