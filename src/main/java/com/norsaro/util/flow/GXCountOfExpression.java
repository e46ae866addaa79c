/*
 * Counts the elements that the inherited value lookup returns and evaluates to that count as a
 * single-element list, so a lookup that finds three elements yields 3. It reports no schema
 * children of its own and builds its schema from the basic form only, and its text is the keyword
 * CountOf followed by the inherited lookup text.
 */
package com.norsaro.util.flow;

import com.norsaro.util.mappings.GXElementList;
import com.norsaro.util.mappings.GXSchemaElement;

import org.apache.commons.lang.builder.EqualsBuilder;

public class GXCountOfExpression extends GXGetValueExpression
{
	private static final long serialVersionUID = 1L;
	
	public GXCountOfExpression(GXFlowObjectTable table)
	{
		super(table);
		setPathType(1);
	}

	@Override
	protected GXFlowObject newFlowObject(GXFlowObjectTable table)
	{
		return new GXCountOfExpression(table);
	}

	@Override
	protected GXElementList evaluateInner(GXIRuntimeContext context) throws Exception
	{
		Integer res = new Integer(0);

		// Calls the two-argument inherited evaluation; a null result counts as zero rather than
		// failing.
		GXElementList expRes = super.evaluateInner(context, false);
		if (expRes != null)
		{
			res = new Integer(expRes.size());
		}
		
		return createListFromObject(res);
	}

	public GXSchemaElement getSchema()
	{
		return (null);
	}

	@Override
	public int getDataType()
	{
		return (4);
	}

	public int getSchemaChildCount()
	{
		return (0);
	}

	public GXSchemaElement getSchemaElementAt(int i)
	{
		return (null);
	}

	public boolean serializeSchema()
	{
		return (false);
	}

	@Override
	public GXExpressionSchemaElement asSchema()
	{
		// Uses the basic schema form, consistent with the null schema and zero children above.
		return (super.asSchemaBasic());
	}

	@Override
	public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider)
	{
		GXITextWrapperTree list = new GXTextWrapperTree(this, provider);
		list.add(factory.newExpression("CountOf", list));
		list.add(super.getTextContent(factory, provider));
		return list;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj == null) { return false; }
	    if (obj == this) { return true; }
	    if (!(obj instanceof GXCountOfExpression)) { return false; }
	    return new EqualsBuilder()
	    .appendSuper(super.equals(obj))
	    .isEquals();
	}
}
