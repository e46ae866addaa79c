/*
 * Runs a sequence of wait steps as one container. evaluateInner evaluates each child expression in
 * index order against the same runtime context, and an empty container falls back to a single
 * host-quiet wait built on the spot. getFilter admits only GXWaitExpression children. The
 * all-expected-screens flag is set through the second constructor or its setter, and is only read
 * back through its getter here.
 */
package com.norsaro.applinx.common.flow.path;

import com.norsaro.util.flow.GXClassFilter;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXICategoryFilter;
import com.norsaro.util.flow.GXIFlowObjectContainer;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.flow.GXObjectResultExpression;
import com.norsaro.util.flow.GXStringContainer;
import com.norsaro.util.mappings.GXElementList;

public class GXWaitContainer extends GXStringContainer implements GXIFlowObjectContainer
{
	private static final long serialVersionUID = 1L;
	
	private boolean m_isAllExpectedScreensAllowed = false;
	
	public GXWaitContainer(GXFlowObjectTable table)
	{
		super(table);
	}
	
	public GXWaitContainer(GXFlowObjectTable table, boolean isExplicitStep)
	{
		super(table);
		m_isAllExpectedScreensAllowed = isExplicitStep;
	}

	protected GXElementList evaluateInner(GXIRuntimeContext context) throws Exception
	{
		try
		{
			int count = getChildCount();
			// With no children, a temporary GXWaitExpression with no object table waits for host
			// quiet. Its flicker and timeout are unset, so the context's default flicker and
			// timeout apply.
			if(count == 0)
			{
				GXWaitExpression forHostQuiet = new GXWaitExpression(null);
				forHostQuiet.setWaitType(GXWaitExpression.WAIT_FOR_HOST_QUIET);
				forHostQuiet.evaluate(context);
			}
			for(int i=0; i<count; i++)
			{
				// Each child must be a GXObjectResultExpression. A GXWaitTimeoutException from any
				// child skips the rest and is absorbed, so the container still returns null
				// normally, while other exceptions propagate.
				GXObjectResultExpression child = (GXObjectResultExpression) getChildAt(i);
				child.evaluate(context);
			}
		}
		catch(GXWaitTimeoutException ex)
		{
		}
		return null;
	}

	protected void addContainerTextTitle(GXITextFactory factory, GXITextWrapperTree html)
	{
	}

	protected String getNewParameterName()
	{
		return "wait";
	}

	protected GXFlowObject newFlowObject(GXFlowObjectTable table)
	{
		// Copies made here start with the flag false, since this constructor does not set it.
		return (new GXWaitContainer(table));
	}

	public GXICategoryFilter getFilter()
	{
		return (new GXClassFilter(GXWaitExpression.class));
	}
	
	public boolean isAllExpectedScreensAllowed()
	{
		return m_isAllExpectedScreensAllowed;
	}

	public void setIsAllExpectedScreensAllowed(boolean isAllExpectedScreensAllowed)
	{
		this.m_isAllExpectedScreensAllowed = isAllExpectedScreensAllowed;
	}

}
