/*
 * A flow switch node whose switch value is the current runtime screen and whose branches are
 * screen-case nodes. getSwitchValue reads the screen from the path context. compareToCase hands
 * each case's entity descriptor to GXTestScreenExpression.testScreenImpl, so a case matches a
 * single screen by GUID or a screen group by membership. A null switch value matches no case.
 */
package com.norsaro.applinx.common.flow.path;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.util.flow.GXAbstractSwitchNode;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.flow.GXTextWrapperTree;
import com.norsaro.util.indexing.GXIIndexable;

import org.apache.commons.lang.builder.EqualsBuilder;

/**
 * Node that switches to different branches based on current screen.
 * The branches can also be screens or screen groups.
 * 
 * @see GXSwitchCaseScreenNode
 */
public class GXSwitchCurrentScreenNode extends GXAbstractSwitchNode implements GXIIndexable {
	private static final long serialVersionUID = 1L;

	public GXSwitchCurrentScreenNode(String name, GXFlowObjectTable table) {
		super(name, table);
	}

	public boolean acceptBranch(Class branch) {
		// Accepts GXSwitchCaseScreenNode and any subclass of it as a branch.
		return GXSwitchCaseScreenNode.class.isAssignableFrom(branch);
	}

	/**
	 * @see GXFlowObject#newFlowObject()
	 */
	protected GXFlowObject newFlowObject(GXFlowObjectTable table) {
		return new GXSwitchCurrentScreenNode(getName(), table);
	}

	protected Object getSwitchValue(GXIRuntimeContext context) {
		try {
			// A context that is not a path context makes the cast throw; that failure, or any
			// other, is swallowed and yields null.
			return ((GXIPathRuntimeContext)context).getRuntimeScreen();
		} catch (Exception ex) {
			return null;
		}
	}

	protected boolean compareToCase(Object switchVal, Object caseValue, GXIRuntimeContext context) {
		boolean isMatch = false;
		try {
			if (switchVal != null) {
				// switchVal only gates the test: testScreenImpl reads the runtime screen from the
				// context again. A failed cast of caseValue is printed and counts as no match.
				isMatch = GXTestScreenExpression.testScreenImpl((GXIPathRuntimeContext)context, (GXIEntityDescriptor)caseValue);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return isMatch;
	}

	public String getNodeType() {
		return "SwitchCurrentScreen";
	}

	/**
	 * @see GXAbstractSwitchNode#getTextContent()
	 */
	public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider) {
		GXITextWrapperTree html = new GXTextWrapperTree(this, provider);
		html.add(factory.newBoldKeyword("Switch ", html));
		html.add(factory.newExpression("(Current Host Screen)", html));

		return html;
	}

	/**
	 * @see GXFlowObject#getDefaultNodeName()
	 */
	public String getDefaultNodeName() {
	    return "SwitchS";
	}

	/**
	 * @see GXAbstractSwitchNode#equals(Object)
	 */
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		} else if (obj == this) {
			return true;
		} else if (!(obj instanceof GXSwitchCurrentScreenNode)) {
			return false;
		} else {
			GXSwitchCurrentScreenNode other = (GXSwitchCurrentScreenNode)obj;
			// Only the node id is compared; name and branches play no part in equality.
			return new EqualsBuilder().append(getId(), other.getId()).isEquals();
		}
	}
}
