package com.norsaro.applinx.presentation.internal.tags;

import com.norsaro.applinx.presentation.GXIllegalPositionException;
import com.norsaro.applinx.presentation.GXUndefinedPositionException;
import com.norsaro.applinx.presentation.queries.GXITagQuery;
import com.norsaro.applinx.presentation.queries.GXTextQuery;
import com.norsaro.applinx.presentation.tags.GXIScreenTagModel;
import com.norsaro.applinx.presentation.tags.GXITag;
import com.norsaro.applinx.presentation.tags.GXTagList;
import com.norsaro.applinx.presentation.tags.GXTagModelConstants;
import com.norsaro.util.GXPosition;

/**
 * <code>GXScreenTagModel<code> is a matrix model of the screen construction
 * according to the created tags, so neighbor tags can be discovered and
 * fast access to any screen location.
 * Each new tag is reflected on this model on all of it's matrix cells
 * optimizing the retrieval of its neighbors through getNeighbor().
 */
public class GXScreenTagModel implements GXIScreenTagModel
{
	/** Two dimensional tag model */
	private GXITag tagMatrix[][];
	
	/** Container for all tags that have been added to this matrix */
	private GXTagList tagList;
	
	/** The font size on-screen at runtime */
	private int fontSize;
	
	public GXScreenTagModel(int maxRows, int maxColumns, int fontSize)
	{
		initTagMatrix(maxRows, maxColumns);
		this.fontSize = fontSize;
	}
	
	/**
	 * Only added tags get a back reference to this model; on removal the reference is kept, and
	 * the tag is only taken off the matrix.
	 */
	private void updateTag(GXITag tag, boolean remove)
	{
		if (tag instanceof GXTagImpl && !remove) {
			((GXTagImpl)tag).setTagModel(this);
		}
		updateTagOnMatrix(tag, remove);
	}
	
	@Override
	public GXITag getTagById(String tagID)
	{
		if (tagID == null)
			return null;
			
		// Linear search over all added tags; returns the first tag whose id matches.
		for(int i = 0; i < getChildTags().getCount(); i++) {
			if (tagID.equals(getChildTags().get(i).getId())) 
				return getChildTags().get(i);
		}	
		
		return null;
	}

	private void initTagMatrix(int rowCount, int columnCount)
	{
		tagMatrix = new GXITag[rowCount][columnCount];
	}

	public GXITag[][] getTagMatrix()
	{
		return tagMatrix;
	}
	
	/**
	 * Returns the number of rows in the matrix.
	 */
	public int getMatrixRows()
	{
		return tagMatrix.length;
	}
	
	/**
	 * Returns the number of columns in the matrix.
	 */
	public int getMatrixColumns()
	{
		// Throws ArrayIndexOutOfBoundsException if the model was built with zero rows.
		return tagMatrix[0].length;
	}
	
	/**
	 * <code>updateTagOnMatrix<code> reflects a tag on all matrix cells it
	 * occupies, or clears those cells when the tag is removed.
	 */
	private void updateTagOnMatrix(GXITag tag, boolean remove)
	{
		if (tag == null)
			return;
		
		GXPosition pos = tag.getPosition();
		int tagLength = tag.getLength();
		
		/*
		 * Tags without a position or with a negative length
		 * are not placed on the matrix.
		 */
		if(pos == null || tagLength < 0)
			return;
		
		/*
		 * Required so that the following loop will always
		 * run, even in the cases where the current tag has
		 * zero length.
		 */
		if(tagLength == 0)
			tagLength = 1;
		int currentColumn = pos.getColumn();

		// Rows beyond the matrix are ignored
		if (pos.getRow() > getTagMatrix().length){
			return;
		}

		for(int i = 0; i < tagLength; i++) {
			/*
			 * Cells outside the matrix are skipped.
			 */
			if(currentColumn > getMatrixColumns() || pos.getRow() > getMatrixRows()){
				currentColumn++;
				continue;
			}
			if(remove){
				// On removal a cell is cleared only if it still holds this tag, so a tag placed
				// over it later is not wiped.
				if(pos.getRow() > 0 && currentColumn > 0 && tag.equals(getTagMatrix()[pos.getRow() - 1][currentColumn - 1]))
					getTagMatrix()[pos.getRow() - 1][currentColumn - 1] = null;
			} else {
				// Rows or columns of zero or less are not written.
				if(pos != null && pos.getRow() > 0 && currentColumn > 0)
					getTagMatrix()[pos.getRow() - 1][currentColumn - 1] = tag;
			}
			currentColumn++;
		}
	}
	
	/**
	 * Returns the list of all tags added to this tag matrix.
	 */
	private GXTagList getChildTags()
	{
		if (tagList == null)
			tagList = new GXTagList();
			
		return tagList;
	}

	@Override
	public GXTagList executeQuery(GXITagQuery tagQuery)
	{
		return tagQuery.find(this);
	}
	
	/** Performs a search query for any provided string 
	 * @see com.norsaro.applinx.presentation.queries.GXTextQuery
	 *  */
	@Override
	public GXTagList executeTextQuery(String queryString)
	{
		GXTextQuery textQuery = new GXTextQuery(queryString);
		return executeQuery(textQuery);
	}

	/** Returns all tags on a single column 
	 * @throws GXIllegalPositionException when the passed column is not available in the tag model */
	@Override
	public GXTagList executeColumnQuery(int column) throws GXIllegalPositionException
	{
		// Columns outside 1 to the matrix width are rejected.
		if (column > getMatrixColumns() || column < 1)
			throw new GXIllegalPositionException("The specified row is outside the screen tag model bounds");
		
		/* Matrix numbers are different than the run-time position numbers */
		int arrColumn = column - 1;
		
		GXTagList tags = new GXTagList();
		for(int i = 0; i < tagMatrix.length; i++) {
			if (tagMatrix[i][arrColumn] != null)
				tags.add(tagMatrix[i][arrColumn]);
		}

		return tags;
	}

	/** Returns all tags on a single row 
	 * @throws GXIllegalPositionException when the passed row is not available in the tag model */
	@Override
	public GXTagList executeRowQuery(int row) throws GXIllegalPositionException
	{
		if (row > getMatrixRows() || row < 1)
			throw new GXIllegalPositionException("The specified row is outside the screen bounds");
		
		/* Matrix numbers are different than the run-time position numbers */
		int arrRow = row - 1;
		
		GXTagList tags = new GXTagList();
		GXITag lastTag = null;
		
		/*
		 * null tag matrix entries represent that no tag is existing
		 * for their specific positions inside the matrix themselves.
		 */
		for(int i = 0; i < tagMatrix[arrRow].length; i++) {
			GXITag currentTag = tagMatrix[arrRow][i];
			if (currentTag != null && !(currentTag.equals(lastTag))) {
				tags.add(currentTag);
				lastTag = currentTag;
			}
		}
		
		return tags;
	}

	/** 
	 * Executes a position query on the tag matrix model.
	 * Passes it along to executePositionQuery(GXPosition)
	 */
	@Override
	public GXITag executePositionQuery(int row, int column)
		throws GXIllegalPositionException
	{
		return executePositionQuery(new GXPosition(row, column));
	}

	/**
	 * Returns the tag associated with this position, or returns null 
	 * if no tag is associated with this position.
	 * @return the tag at this position.
	 */
	@Override
	public GXITag executePositionQuery(GXPosition pos)
		throws GXIllegalPositionException
	{
		/* Positions are one based, matrix indexes are zero based. */
		if ((getMatrixRows() < pos.getRow()) || (getMatrixColumns() < pos.getColumn()) || pos.getRow() < 1 || pos.getColumn() < 1){
			throw new GXIllegalPositionException("The specified position is outside the screen bounds");
		}

		return getTagMatrix()[pos.getRow() - 1][pos.getColumn() - 1];
	}
	
	protected void recycle()
	{}
	
	@Override
	public int getFontSize()
	{
		return fontSize;
	}
	
	protected void setFontSize(int fontSize)
	{
		this.fontSize = fontSize;
	}

	@Override
	public GXITag getNeighbor(GXITag tag, int direction)
		throws GXUndefinedPositionException
	{
		return getNeighbor(tag, direction, 1);
	}
	
	private GXITag getNeighbor(GXITag tag, int direction, int numberOfSteps)
		throws GXUndefinedPositionException
	{
		return getNeighbor(tag, direction, numberOfSteps, 0);
	}
	
	/**
	 * Direction codes: 0 up, 1 down, 2 left, 3 right; any other value returns null. The step and
	 * column arguments are not passed on.
	 */
	private GXITag getNeighbor(GXITag tag, int direction, int numberOfSteps,
		int columns)
			throws GXUndefinedPositionException
	{
		switch (direction)
		{
			case GXTagModelConstants.NEIGHBOR_RIGHT : 
				// right
			case GXTagModelConstants.NEIGHBOR_LEFT :
				// left
				return getHorizontalNeighbor(tag, direction);
			case GXTagModelConstants.NEIGHBOR_ABOVE :
				// up
			case GXTagModelConstants.NEIGHBOR_BELOW :
				// down
				return getVerticalNeighbor(tag, direction);
			default :
				return null;
		}
	}

	private GXITag getVerticalNeighbor(GXITag tag, int direction, int column)
		throws GXUndefinedPositionException
	{
		return getVerticalNeighbor(tag, direction, 1, column);
	}

	/**
	 * With one step, returns whatever occupies the adjacent cell in the row above or below, offset
	 * by column, possibly null. Positions outside the matrix give null.
	 */
	private GXITag getVerticalNeighbor(GXITag tag, int direction,
		int numberOfSteps, int column)
			throws GXUndefinedPositionException
	{
		if(tag.getPosition() == null)
			throw new GXUndefinedPositionException(tag);
		
		int neighborArrRow = tag.getPosition().getRow() - 1;
		int neighborArrColumn = tag.getPosition().getColumn() - 1;
		
		if(neighborArrRow < 0 || neighborArrColumn < 0)
			return null;

		neighborArrColumn += column;

		int dir = 0;
		if (direction == GXTagModelConstants.NEIGHBOR_BELOW) {
			neighborArrRow++;
			dir = 1;
		} else {
			neighborArrRow--;
			dir = -1;
		}

		if(neighborArrRow < 0 || neighborArrColumn < 0)
			return null;

		if (neighborArrRow >= getMatrixRows() || neighborArrColumn >= getMatrixColumns())
			return null;

		if (numberOfSteps == 1)
			return getTagMatrix()[neighborArrRow][neighborArrColumn];
			
		// Multi-step scan walks rows from the adjacent one in the given direction and returns the
		// first non-null cell.
		for(int i = neighborArrRow; i < getTagMatrix().length; i += dir) {
			GXITag currentTag = getTagMatrix()[i][neighborArrColumn];
			if(currentTag != null)
				return currentTag;
			
			if(i == getTagMatrix().length - 1)
				return null;
			
			if(i < 0)
				return null;
		}
		
		return null;
	}

	private GXITag getVerticalNeighbor(GXITag tag, int direction)
		throws GXUndefinedPositionException
	{
		return getVerticalNeighbor(tag, direction, 0);
	}

	private GXITag getHorizontalNeighbor(GXITag tag, int direction)
		throws GXUndefinedPositionException
	{
		return getHorizontalNeighbor(tag, direction, 1);
	}

	/**
	 * Scans from the next cell left or right until the row edge and returns the first cell holding
	 * a different tag, so the tag's own cells are skipped.
	 */
	private GXITag getHorizontalNeighbor(GXITag tag, int direction,
		int numberOfSteps)
			throws GXUndefinedPositionException
	{
		//TODO: Implement number of steps;
		
		if(tag.getPosition() == null)
			throw new GXUndefinedPositionException(tag);
		
		int neighborArrRow = tag.getPosition().getRow() - 1;
		int neighborArrColumn = tag.getPosition().getColumn() - 1;
		
		if(neighborArrRow < 0 || neighborArrColumn < 0)
			return null;
		
		int dirStep = 0;
		if (direction == GXTagModelConstants.NEIGHBOR_RIGHT) {
			neighborArrColumn++;
			dirStep = 1;
		} else {
			neighborArrColumn--;
			dirStep = -1;
		}
		
		for(int i = neighborArrColumn; (i >= 0) && (i < getTagMatrix()[neighborArrRow].length); i += dirStep) {
			if (getTagMatrix()[neighborArrRow][i] != null && !tag.equals(getTagMatrix()[neighborArrRow][i]))
				return getTagMatrix()[neighborArrRow][i];
		}
		
		return null;
	}

	@Override
	public void add(GXITag newTag)
	{
		getChildTags().add(newTag);
		// The tag is appended to the list first, then written onto the matrix, overwriting any
		// cells an earlier tag held.
		updateTag(newTag, false);		
	}	
	
	@Override
	public void replace(GXITag originalTag, GXITag newTag)
	{
		getChildTags().replace(originalTag, newTag);
		// The original tag's cells are not cleared here; the new tag is written over the cells it
		// covers.
		updateTag(newTag, false);		
	}

	@Override
	public GXITag[] getTags()
	{
		GXITag[] tags = new GXITag[getChildTags().getCount()];
		for (int i = 0; i < tags.length; i++)
			tags[i] = getChildTags().get(i);
		return tags;
	}

	@Override
	public void remove(GXITag tag)
	{
		getChildTags().remove(tag);
		updateTag(tag, true);		
	}

	/**
	 * Places the tag on the same row plus the row offset, starting after the neighbor's last
	 * column. A neighbor at (3,10) of length 5 with offset (0,2) gives (3,17).
	 */
	@Override
	public void addNeighbor(GXITag tag, GXITag neighborTag, GXPosition offset)
	{
		GXPosition neighborPos = neighborTag.getPosition();
		int newRow = neighborPos.getRow() + offset.getRow();
		int newCol = neighborPos.getColumn() + neighborTag.getLength() + offset.getColumn();
		
		GXPosition newTagPos = new GXPosition(newRow, newCol);
		// setPosition re-registers the tag if it already has a model, so add then puts it in the
		// list a second time.
		tag.setPosition(newTagPos);
		tag.setOffsetLeft(neighborTag.getOffsetLeft());
		tag.setOffsetTop(neighborTag.getOffsetTop());
		add(tag);
	}

}
