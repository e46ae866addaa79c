/*
 * Root container of a flow, holding its input and output schema elements and creating default ones
 * on first access. When the in-as-out flag is set, the stored output is dropped, setOutput is
 * ignored, and each output request returns a fresh deep copy of the input renamed "Out".
 * getSchemes always returns both schemas, while getScopeSchemes returns only those that have
 * children. Equality adds the flag and both schemas, read through the getters, to the base
 * comparison.
 */
package com.norsaro.util.flow;

import com.norsaro.util.mappings.GXSchemaElement;
import com.norsaro.util.serialization.xml.GXCompareOmitField;

import java.util.Vector;

import org.apache.commons.lang.builder.EqualsBuilder;

/**
 * Root node of a flow, holding the flow's input and output schemas.
 */

public class GXRootFlow extends GXFlowNodeContainer implements GXISchemaElementsContainer,GXIScopeSchemesContainer {
	private static final long serialVersionUID = 1L;
	@GXCompareOmitField
	private GXSchemaElement m_input;
	@GXCompareOmitField
	private GXSchemaElement m_output;
	private boolean m_inAsOut;

	public GXRootFlow(String name, GXFlowObjectTable table) {
		super(name, table);
	}


	/**
	 * @return Returns the input.
	 */
	public GXSchemaElement getInput() {
		// The default input is marked as an IO schema and made read-only.
		if (m_input == null) {
			m_input = new GXSchemaElement("In", "Flow input", false);
			m_input.setIsIOSchema(true);
			m_input.setGuiType("GXFlowInSchema");
			m_input.setReadOnly(true);
		}
		return m_input;
	}

	/**
	 * True while either field is null, for example before the getters have created defaults or
	 * after setInAsOut(true) has cleared the output.
	 */
	public boolean checkCorruptedInOut() {
		return (m_input == null || m_output == null);
	}
	/**
	 * @return Returns the output.
	 */
	public GXSchemaElement getOutputSchema() {
		GXSchemaElement output;
		if (m_inAsOut) {
			// A new copy is built on every call, so changes made to the returned output are not
			// kept.
			output = getInput().copyDeep('+');
			output.setName("Out");
			output.setDescription("Flow output");
			output.setGuiType("GXFlowOutSchema");
		} else {
			if (m_output == null) {
				m_output = new GXSchemaElement("Out", "Flow output", false);
				m_output.setIsIOSchema(true);
				m_output.setGuiType("GXFlowOutSchema");
			}
			output = m_output;
		}

		return output;
	}


	/**
	 * @param in The input to set.
	 */
	public void setInput(GXSchemaElement in) {
		m_input = in;
		if (m_input != null) {
			m_input.setIsIOSchema(true);
			m_input.setReadOnly(true);
			m_input.setGuiType("GXFlowInSchema");
		}
	}

	/**
	 * @param out The output to set.
	 */
	public void setOutput(GXSchemaElement out) {
		// Ignored while in-as-out is set, so the output stays derived from the input.
		if (!m_inAsOut) {
			m_output = out;
			if (m_output != null) {
				m_output.setIsIOSchema(true);
				m_output.setGuiType("GXFlowOutSchema");
			}
		}
	}

	/**
	 * set the flag which designate whether we want the output to be the same as input.
	 * @param inAsOut - if true output = input, output doesn't exist.
	 */
	public void setInAsOut(boolean inAsOut) {
		// Clearing the output means that, if the flag is turned off later, getOutputSchema builds
		// a fresh default output.
		if (inAsOut) {
			m_output = null;
		}
		m_inAsOut = inAsOut;
	}

	/**
	 * if set then output = input.
	 * @return the inAsOut flag.
	 */
	public boolean getInAsOut() {
		return m_inAsOut;
	}

	@Override
	protected GXFlowObject newFlowObject(GXFlowObjectTable table) {
		return new GXRootFlow(getName(), table);
	}

	@Override
	public GXSchemaElement[] getSchemes() {
		// Index 0 is always the input and index 1 the output.
		GXSchemaElement[] inAndOut = new GXSchemaElement[2];
		inAndOut[0] = getInput();
		inAndOut[1] = getOutputSchema();
		return inAndOut;
	}

	@Override
	public GXSchemaElement[] getScopeSchemes(boolean isTarget) {
		return getScopeSchemes();
	}

	@Override
	public GXSchemaElement[] getScopeSchemes() {
		Vector vector = new Vector();
		// Only schemas that have at least one child count as scope schemes.
		if (getInput().getChildCount() > 0) {
			vector.addElement(getInput());
		}
		if (getOutputSchema().getChildCount() > 0) {
			vector.addElement(getOutputSchema());
		}
		GXSchemaElement[] inAndOut = new GXSchemaElement[vector.size()];
		vector.copyInto(inAndOut);
		return inAndOut;
	}

	@Override
	public String getNodeType() {
		return "Root";
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof GXRootFlow)) {
			return false;
		}
		GXRootFlow other = (GXRootFlow) obj;
		// Goes through the getters, so comparing can create default schemas on both objects, and
		// in in-as-out mode it compares fresh copies of the inputs.
		EqualsBuilder builder = new EqualsBuilder()
		.appendSuper(super.equals(obj))
		.append(getInAsOut(), other.getInAsOut())
		.append(getInput(), other.getInput())
		.append(getOutputSchema(), other.getOutputSchema());
		return builder.isEquals();
	}

}
