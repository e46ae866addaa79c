package com.norsaro.emulation;

/**
 * Describes a change to a PS as a range of 1-based linear screen positions.
 */
public class GXTPSEvent extends GXTEvent
{
	private int				type;

	// start of the changes in this PS
	private int				start, end;

	/**
	 * Constructor.
	 * 
	 * @param obj
	 *            The event source object.
	 */
	public GXTPSEvent( Object obj )
	{
		super( obj );
		type = 0;
	}

	/**
	 * Constructor.
	 * 
	 * @param obj
	 *            The event source object.
	 * @param type
	 *            The event type.
	 */
	public GXTPSEvent( Object obj, int type )
	{
		super( obj );
		this.type = type;

		// Positions are 1-based, so by default the change covers the whole PS, from 1 to
		// getSize(). This constructor requires obj to be a GXTPS.
		start = 1;
		end = ( (GXTPS) obj).getSize();
	}

	/*------------------ METHODS ------------------*/

	/**
	 * Returns the type of this event (what kind of change has been detected in
	 * the screen).
	 * 
	 * @return The event type.
	 */
	public int GetType()
	{
		return type;
	}

	/*------------------ ACCESSORS ------------------*/

	/**
	 * Provides access to the PS.
	 * 
	 * @return The PS.
	 */
	public GXTPS GetPS()
	{
		return (GXTPS)GetSource();
	}

	/**
	 * Sets the start of the change.
	 * 
	 * @param start
	 *            The start cursor position.
	 */
	public void SetStart( int start )
	{
		this.start = start;
	}

	/**
	 * Returns the start of the change.
	 * 
	 * @return The start cursor position.
	 */
	public int GetStart()
	{
		return start;
	}

	/**
	 * Returns the start row of the change.
	 * 
	 * @return The start row.
	 */
	public int GetStartRow()
	{
		// Ceiling division on a 1-based position. With 80 columns, position 80 is row 1 and
		// position 81 is row 2.
		int row = start / ((GXTPS)GetSource()).getSizeCols();

		if( start % ( (GXTPS)GetSource() ).getSizeCols() != 0 )
			row++;

		return row;
	}

	/**
	 * Returns the start column of the change.
	 * 
	 * @return The start column.
	 */
	public int GetStartCol()
	{
		// With 80 columns, position 81 gives column 1 and position 80 gives column 80.
		return ( ( start - 1 ) % ( (GXTPS)GetSource() ).getSizeCols() ) + 1;
	}

	/**
	 * Sets the end of the change.
	 * 
	 * @param end
	 *            The end cursor position.
	 */
	public void SetEnd( int end )
	{
		this.end = end;
	}

	/**
	 * Returns the end of the change.
	 * 
	 * @return The end cursor position.
	 */
	public int GetEnd()
	{
		return end;
	}

	/**
	 * Returns the end row of the change.
	 * 
	 * @return The end row.
	 */
	public int GetEndRow()
	{
		int row = end / ( (GXTPS)GetSource() ).getSizeCols();

		if( end % ( (GXTPS)GetSource() ).getSizeCols() != 0 )
			row++;

		return row;
	}

	/**
	 * Returns the end column of the change.
	 * 
	 * @return The end column.
	 */
	public int GetEndCol()
	{
		return ( ( end - 1 ) % ( (GXTPS)GetSource() ).getSizeCols() ) + 1;
	}
}
