/*
 * Switch-case path node whose cases are a list of screen descriptors. The descriptors are kept in
 * a reference list with the switch-case screen role. They are handed to the base switch logic
 * through getCaseValues, carried to copies through copyAttributes, shown in a short label, and
 * reported as references of this node.
 */
package com.norsaro.applinx.common.flow.path;

import com.norsaro.applinx.common.designtime.model.entity.GXEntityReferenceList;
import com.norsaro.applinx.common.designtime.model.entity.GXReferenceUtil;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXSingleScreenEntity;
import com.norsaro.applinx.common.flow.GXIReferringNode;
import com.norsaro.util.flow.GXAbstractSwitchCaseNode;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXIBranchable;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.flow.GXTextWrapperTree;
import com.norsaro.util.indexing.GXIIndexable;

import java.util.List;
import java.util.Map;

public class GXSwitchCaseScreenNode extends GXAbstractSwitchCaseNode implements GXIReferringNode, GXIIndexable {

	private static final long serialVersionUID = 1L;

	/**
	 * Stores the case screens as entity references; setCaseScreens and getCaseScreens go through
	 * its descriptor list.
	 */
	private GXEntityReferenceList<GXSingleScreenEntity> m_screens = new GXEntityReferenceList<>(GXEntityRole.PATH_SWITCH_CASE_SCREEN);

	/**
	 * Constructor for GXSwitchCaseScreenNode
	 * @param table
	 * @param branchable
	 */
	public GXSwitchCaseScreenNode(GXFlowObjectTable table, GXIBranchable branchable) {

		super(table, branchable);

	}

	/**
	 * @param name ignored
	 * @param flowObjectTable
	 */
	public GXSwitchCaseScreenNode(String name, GXFlowObjectTable flowObjectTable) {

		// The name argument is not used, and the node starts without a branchable.
		super(flowObjectTable, null);

	}

	protected GXFlowObject newFlowObject(GXFlowObjectTable table) {

		// Copies start without a branchable, and copyAttributes fills in the case screens
		// afterwards.
		return new GXSwitchCaseScreenNode(table, null);

	}

	public void setCaseScreens(List<GXIEntityDescriptor> screens) {

		m_screens.setDescriptors(screens);

	}

	public List<GXIEntityDescriptor> getCaseScreens() {

		return m_screens.getDescriptors();

	}

	public List getCaseValues(GXIRuntimeContext ctx) {

		// An empty screen list is returned as null rather than as an empty list.
		return (m_screens.size() == 0 ? null : m_screens.getDescriptors());

	}

	protected void copyAttributes(GXFlowObject objA, GXFlowObject objB, GXFlowObjectTable table) {

		super.copyAttributes(objA, objB, table);

		GXSwitchCaseScreenNode switchA = (GXSwitchCaseScreenNode) objA;
		GXSwitchCaseScreenNode switchB = (GXSwitchCaseScreenNode) objB;
		// The copy's case screens are set from the source node's descriptor list after the base
		// attributes are copied.
		switchB.setCaseScreens(switchA.getCaseScreens());

	}

	public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider) {

		GXITextWrapperTree html = new GXTextWrapperTree(this, provider);

		html.add(factory.newBoldKeyword("Case ", html));

		html.add(factory.newExpression("(", html));
		// Shows at most four names, comma separated, followed by "..." when there are more. For
		// example, six screens A to F give "Case (A, B, C, D...)", and no screens give "Case ()".
		if (m_screens != null && m_screens.size() > 0) {
			html.add(factory.newExpression(m_screens.getDescriptors().get(0).getName(), html));
			int loopEnd = Math.min(4, m_screens.size());
			for (int i = 1; i < loopEnd; i++) {
				html.add(factory.newExpression(", ", html));
				html.add(factory.newExpression(m_screens.getDescriptors().get(i).getName(), html));
			}
			if (loopEnd < m_screens.size()) {
				html.add(factory.newExpression("...", html));
			}
		}

		html.add(factory.newExpression(")", html));

		return html;

	}

	/**
	 * Method getName. Return the display name for the Path_Switch_Screen node.
	 * @return String
	 */
	public String getName() {

		// Returns a fixed label, whatever name was passed to the constructor.
		return "CaseS";

	}

	public String getDefaultNodeName() {

		return "CaseS";

	}

	/* (non-Javadoc)
	 * @see com.norsaro.applinx.common.flow.GXIReferringNode#collectReferred(com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor, java.util.Map)
	 */
	public void collectReferred(GXIEntityDescriptor descriptor, Map<String, GXIReference> referenced) {

		// Reports the case screen list as references under the given descriptor through
		// addReferenceListIfNotEmpty.
		GXReferenceUtil.addReferenceListIfNotEmpty(descriptor, m_screens, referenced);

	}
}
