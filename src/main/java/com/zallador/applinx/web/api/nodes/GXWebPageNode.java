package com.zallador.applinx.web.api.nodes;

import com.norsaro.util.GXLog;
import com.norsaro.util.flow.GXFlowNodeContainer;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.flow.GXISchemaElementsContainer;
import com.norsaro.util.flow.GXIScopeSchemesContainer;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.flow.GXTextWrapperTree;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXSchemaElement;
import com.zallador.applinx.web.GXWebProcedureRuntimeContext;
import com.zallador.applinx.web.api.GXXpath;
import com.zallador.applinx.web.api.mappings.GXWebSchemaElement;

import java.util.ArrayList;
import java.util.List;

/**
 * The Page node containing the web elements declared to be on the page.
 *
 */
public class GXWebPageNode extends GXFlowNodeContainer implements GXISchemaElementsContainer, GXIScopeSchemesContainer
{

	/*
	 * The internal type of this node. Visible for users...
	 */
	private static final String NODE_TYPE = "Web Page Node"; //$NON-NLS-1$

	/**
	 * The default name of the web page node.
	 */
	public static final String NODE_NAME = "WebPage"; //$NON-NLS-1$

	
	/**
	 * Created lazily by getElementsRoot; processInner and the scheme getters read the field
	 * directly, so they see null until that getter or setElementsRoot has run.
	 */
	private GXSchemaElement m_elementsRoot = null;

	/**
	 * Constructor.
	 * @param baseName the node base name (without index number as appears like #1 etc...)
	 * @param table The node table of this node.
	 */
	public GXWebPageNode(String baseName, GXFlowObjectTable table)
	{
		super(baseName, table);
	}

	@Override
	// overrides GXFlowNodeContainer.processInner
	protected void processInner(GXIRuntimeContext rtContext) throws Exception {
		// The cast assumes this node only runs under a web procedure runtime; any other context
		// throws ClassCastException.
		GXWebProcedureRuntimeContext webProcRtContext = (GXWebProcedureRuntimeContext) rtContext;		
		// The page structure must be installed on the context before the children run, because
		// they read and write the page values through it.
		initializeWebPageStructureElement(webProcRtContext);
		GXLog.info(this, "Processing web page " + this.getName()); //$NON-NLS-1$
		super.processInner(webProcRtContext);
	}

	/**
	 * We represent the web page using a GXElement. This element is used to hold the actual values created on runtime. The structure information is
	 * taken from the schema element (of this flow node). 
	 * @param rtContext the runtime
	 */
	private void initializeWebPageStructureElement(GXWebProcedureRuntimeContext rtContext) {
		// the root element.
		GXElement webPageElement = m_elementsRoot.createElementWithEmptyValues();		
		// its the structure...
		rtContext.setStructure(webPageElement);
		// set some metadata onto the structure.
		initElementsRootOnRuntimeContext(rtContext, webPageElement);
	}

	private void initElementsRootOnRuntimeContext(GXWebProcedureRuntimeContext rtContext, GXElement webPageElement) {
		webPageElement.setSchemaElement(m_elementsRoot);
		// The context structure is read only after setStructure, so the parent is the definition
		// of the new page element itself, not that of any earlier structure.
		webPageElement.getDefinition().setParent(retrieveRootElementDefinition(rtContext));
	}

	private GXSchemaElement retrieveRootElementDefinition(GXWebProcedureRuntimeContext rtContext) {
		return rtContext.getStructure().getDefinition();
	}

	protected GXElement getSourceStructure(GXIRuntimeContext rtContext) {
		return rtContext.getStructure();
	}

	protected GXElement getTargetStructure(GXIRuntimeContext rtContext) {
		return rtContext.getStructure();
	}

	@Override
	public String getNodeType() {
		return NODE_TYPE;
	}

	/**
	 * Apply factory method to create a flow object of type GXFlowNodeContainer.
	 * 
	 * @param table the node table.
	 * @return a new flow node container.
	 */
	@Override
	protected GXFlowObject newFlowObject(GXFlowObjectTable table) {
		return new GXWebPageNode(NODE_NAME, table);
	}

	@Override
	public GXITextWrapperTree getTextContent(GXITextFactory watchersFactory, GXITextProvider textProvider) {
		return new GXTextWrapperTree(this, textProvider);
	}

	@Override
	public GXSchemaElement[] getScopeSchemes() {
		return getScopeSchemes(false);
	}

	@Override
	public GXSchemaElement[] getScopeSchemes(boolean mightWrite) {
		List<GXSchemaElement> schemes = new ArrayList<GXSchemaElement>();
		
		// In write scope the page elements root is left out, so callers asking for writable
		// schemes get an empty array.
		if (!mightWrite) {
			schemes.add(m_elementsRoot);
		}
		GXSchemaElement[] ret = new GXSchemaElement[schemes.size()];
		return schemes.toArray(ret);
	}

	@Override
	public GXSchemaElement[] getSchemes() {
		List<GXSchemaElement> schemes = new ArrayList<GXSchemaElement>();
		schemes.add(m_elementsRoot);
		GXSchemaElement[] ret = new GXSchemaElement[schemes.size()];
		return schemes.toArray(ret);
	}

	
	/**
	 * @param elementsRoot the elementsRoot to set
	 */
	public void setElementsRoot(GXSchemaElement elementsRoot) {
		this.m_elementsRoot = elementsRoot;
	}

	/**
	 * @return the elementsRoot
	 */
	public GXSchemaElement getElementsRoot()
	{
		if (m_elementsRoot == null)
		{
			// Default root with an empty xpath; the GUI type marks it as the page schema.
			m_elementsRoot = new GXWebSchemaElement("Web Page Elements", "", "", false, true, new GXXpath()); //$NON-NLS-1$ //$NON-NLS-2$
			m_elementsRoot.setGuiType("GXWebPageTypeSchema"); //$NON-NLS-1$

		}
		return m_elementsRoot;
	}


	@Override
	public String getDefaultNodeName() {
		return NODE_NAME;
	}

	@Override
	protected void copyAttributes(GXFlowObject from, GXFlowObject to, GXFlowObjectTable table)
	{
		super.copyAttributes(from, to, table);
		GXWebPageNode fromWebPage = (GXWebPageNode) from;
		GXWebPageNode toWebPage = (GXWebPageNode) to;
		// A deep copy keeps the copied node from sharing the schema tree with the source.
		// getElementsRoot creates a default root when the source has none.
		toWebPage.setElementsRoot(fromWebPage.getElementsRoot().copyDeep());
	}

}
