package com.norsaro.applinx.presentation.tags;

import com.norsaro.applinx.presentation.GXIllegalPositionException;
import com.norsaro.applinx.presentation.GXUndefinedPositionException;
import com.norsaro.applinx.presentation.queries.GXITagQuery;
import com.norsaro.util.GXPosition;

/**
 * <p>GXIScreenTagModel defines the interface for tag models. The model is used
 * to store the tags mapped to a field onto a semantic structure that can be
 * queried.</p>
 */
public interface GXIScreenTagModel
	{
	/**
	 * Gets the tag with the given id, or null, if a tag with such ID is not
	 * found
	 * 
	 * @param tagId -
	 *            Id of the tag to be retrieved
	 * @return The found tag, or null, if not found
	 */
	public GXITag getTagById(String tagId);

	/**
	 * 
	 * Executes a query against the model of tags of a host screen
	 * 
	 * @param query -
	 *            The query to be executed
	 * @return List of tags, retrieved by the query
	 */
	public GXTagList executeQuery(GXITagQuery query);

	/**
	 * 
	 * Executes a query that gets the tags containing specific text and returns
	 * the result. The query finds the tags that contain the text searched for in
	 * the tag's content. It can be used when the search target is a certain
	 * word or in the case when the exact position of the tag is not known.
	 *  
	 */
	public GXTagList executeTextQuery(String searchedText);

	/**
	 * 
	 * Executes a query that gets the tags on a given column.
	 * 
	 * @param column -
	 *            The column on which the desired tag(s) lie
	 * @return List of tags, retrieved by the query
	 */
	public GXTagList executeColumnQuery(int column)
			throws GXIllegalPositionException;

	/**
	 * 
	 * Executes a query that gets the tags on a given row.
	 * 
	 * @param row -
	 *            The row on which the desired tag(s) lie
	 * @return List of tags, retrieved by the query
	 */
	public GXTagList executeRowQuery(int row)
			throws GXIllegalPositionException;

	/**
	 * 
	 * Executes a query that gets the tag that is on a certain position. The
	 * query can be used to get a tag whose position is known.
	 * 
	 * @param row -
	 *            The row of the tag
	 * @param column -
	 *            The column of the tag
	 * @return The tag, lying on the given position
	 */
	public GXITag executePositionQuery(int row, int column)
			throws GXIllegalPositionException;

	/**
	 * Takes the same position as the row and column overload, as a single GXPosition.
	 */
	public GXITag executePositionQuery(GXPosition tagPosition)
			throws GXIllegalPositionException;

	/**
	 * Returns the font size of this model.
	 * 
	 * @return The defined font size
	 */
	public int getFontSize();

	/**
	 * The position argument is expected to be one of the NEIGHBOR_* constants in
	 * GXTagModelConstants. Undefined relations throw GXUndefinedPositionException.
	 */
	public GXITag getNeighbor(GXITag tag, int position)
			throws GXUndefinedPositionException;

	/**
	 * Adds a tag to the model
	 * 
	 * @param tagToAdd
	 *            The tag
	 */
	public void add(GXITag tagToAdd);

	/**
	 * Removes a tag from the model
	 * 
	 * @param tagToRemove
	 *            The tag to remove
	 */
	public void remove(GXITag tagToRemove);

	/**
	 * Replaces a tag with another tag
	 * 
	 * @param originalTag
	 *            The tag to replace
	 * @param newTag
	 *            The new tag
	 */
	public void replace(GXITag originalTag, GXITag newTag);

	/**
	 * 
	 * Returns an array of all tags in the screen
	 */
	public GXITag[] getTags();

	/**
	 * 
	 * Associates a tag with its neighbor in the model. Note: relativeTo should
	 * exist in the model, otherwise the result will be unpredictable.
	 * 
	 * @param tagToAdd -
	 *            The tag that will be added to the model
	 * @param relativeTo -
	 *            The neighbouring tag that must already exist in the tag model
	 * @param neighbor -
	 *            The position of relativeTo in relation to tagToAdd
	 */
	public void addNeighbor(GXITag tagToAdd, GXITag relativeTo, GXPosition neighbor);
	}
