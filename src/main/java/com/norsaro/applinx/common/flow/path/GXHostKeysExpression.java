/*
 * Free-text flow expression whose only addition to its base is that newFlowObject creates another
 * instance of this class, so copies keep this type.
 */
package com.norsaro.applinx.common.flow.path;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXFreeTextExpression;

public class GXHostKeysExpression extends GXFreeTextExpression
{
	private static final long serialVersionUID = 1L;

	public GXHostKeysExpression(GXFlowObjectTable table)
	{
		super(table);
	}

	@Override
	protected GXFlowObject newFlowObject(GXFlowObjectTable table)
	{
		return new GXHostKeysExpression(table);
	}
}
