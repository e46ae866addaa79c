package com.norsaro.util.flow;

/**
 * A get value expression whose path selects the occurrences of an array, as the items a for-each
 * or a group-array node walks. Its path type tells that the last path item takes no index.
 */
public class GXGetValueArrayExpression extends GXGetValueExpression
{
	private static final long serialVersionUID = 1L;

	public GXGetValueArrayExpression(GXFlowObjectTable table)
	{
		super(table);
		setPathType(PATH_TYPE_NOT_LAST_INDEX);
	}

	protected GXFlowObject newFlowObject(GXFlowObjectTable table)
	{
		return new GXGetValueArrayExpression(table);
	}
}
