/*
 * Computes a substring from three child expressions: the source string, a start position and a
 * length. Each is optional and owned by this node. Replacing or clearing a child detaches the old
 * one from the flow object table, and removing this node detaches all three. The text view shows
 * SubString(string, start, length), giving each slot its own setter and remover names.
 */
package com.norsaro.util.flow;

import com.norsaro.util.mappings.GXElementList;

public class GXSubStringExpression extends GXObjectResultExpression {


	private static final long serialVersionUID = 1L;
	
	private GXObjectResultExpression m_string;
	private GXObjectResultExpression m_from;
	private GXObjectResultExpression m_count;

	public GXSubStringExpression(GXFlowObjectTable table) {
		super(table);
	}
	
	public void setString(GXFlowObject string) {
		// The previous child is detached from the table before it is replaced; passing null just
		// clears the slot, which is how removeString works.
		if (m_string != null) {
			m_string.removeObjectFromTable();
		}
		
		m_string = (GXObjectResultExpression) string;
	}

	public GXFlowObject getString() {
		return m_string;
	}
	
	public void removeString(GXFlowObject object) {
		setString(null);
	}
	
	public void setFrom(GXFlowObject from) {
		if (m_from != null) {
			m_from.removeObjectFromTable();
		}
		
		m_from = (GXObjectResultExpression) from;
	}
	
	public GXFlowObject getFrom() {
		return m_from;
	}

	public void removeFrom(GXFlowObject object) {
		setFrom(null);
	}

	public void setCount(GXFlowObject count) {
		if (m_count != null) {
			m_count.removeObjectFromTable();
		}
		
		m_count = (GXObjectResultExpression) count;
	}
	
	public GXFlowObject getCount() {
		return m_count;
	}
	
	public void removeCount(GXFlowObject object) {
		setCount(null);
	}

	@Override
	protected GXElementList evaluateInner(GXIRuntimeContext context)
			throws Exception {
		
		// Stays null when there is no string expression or when it evaluates to null, and that
		// null is still wrapped into the result list.
		String retVal = null;
		
		if (m_string != null) {
			String str = m_string.evaluateString(context);
			
			if (str != null) {
				int from = 0;
				// Without start or length expressions the start is 0 and the length is the whole
				// string, so only the string slot matters.
				int count = str.length();
				
				if (m_from != null) {
					from = m_from.evaluateNumber(context).intValue();
				}
				if (m_count != null) {
					count = m_count.evaluateNumber(context).intValue();
				}			
			
				int endIndex = from + count;
				// For "abcdef" with start 2 and no length, endIndex is 8, above 5, so the rest
				// "cdef" is taken; with length 3, endIndex is 5, not above 5, so substring(2, 5)
				// gives "cde".
				if (endIndex > (str.length()-1)) {
					retVal = str.substring(from);
				}
				else {
					retVal = str.substring(from, endIndex);
				}
			}
		}
		
		return createListFromObject(retVal);
	}
	
	@Override
	protected GXFlowObject newFlowObject(GXFlowObjectTable table) {
		return new GXSubStringExpression(table);
	}
	
	@Override
		public void removeObjectFromTable() {
			super.removeObjectFromTable();
			
			// After the node leaves the table, its three children are detached and cleared through
			// the setters.
			setString(null);
			setFrom(null);
			setCount(null);
		}
	
	@Override
	public void copyFrom(GXFlowObject flowObject) {
		super.copyFrom(flowObject);
		
		// Each child of the source is deep-copied into this node's table, and a missing child
		// clears the matching slot, so the copy shares no children with the source.
		GXFlowObject string = ((GXSubStringExpression)flowObject).m_string;
		if (string != null) {
			setString(string.copyDeep(getObjectTable()));
		}
		else {
			setString(null);
		}
		
		GXFlowObject from = ((GXSubStringExpression)flowObject).m_from;
		if (from != null) {
			setFrom(from.copyDeep(getObjectTable()));
		}
		else {
			setFrom(null);
		}
		
		GXFlowObject count = ((GXSubStringExpression)flowObject).m_count;
		if (count != null) {
			setCount(count.copyDeep(getObjectTable()));
		}
		else {
			setCount(null);
		}
	}
	
	
	@Override
	public GXITextWrapperTree getTextContent(GXITextFactory factory,
			GXITextProvider provider) {
		
		GXITextWrapperTree html = new GXTextWrapperTree(this, provider);

		html.add(factory.newExpression("SubString(", html));
		html.add(getFlowParameterText(m_string, "string", factory, 
				new GXTextProvider(getId(), null, "setString", "removeString")));
		
		html.add(factory.newExpression(", ", html));
		
		html.add(getFlowParameterText(m_from, "start", factory, 
				new GXTextProvider(getId(), null, "setFrom", "removeFrom")));
		
		html.add(factory.newExpression(", ", html));

		html.add(getFlowParameterText(m_count, "length", factory, 
				new GXTextProvider(getId(), null, "setCount", "removeCount")));
		
		html.add(factory.newExpression(")", html));		
		
		return html;		
	}

}
