package com.norsaro.applinx.common.flow.path;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.entity.GXEntityByGuidReference;
import com.norsaro.applinx.common.designtime.model.entity.GXReferenceUtil;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXISchemable;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractScreenEntity;
import com.norsaro.applinx.common.flow.GXIReferringNode;
import com.norsaro.util.GXLog;
import com.norsaro.util.flow.GXAbstractFlowNode;
import com.norsaro.util.flow.GXFlowDesignTimeUtils;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.flow.GXISchemaElementsContainer;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.flow.GXMapperNode;
import com.norsaro.util.flow.GXTextWrapperTree;
import com.norsaro.util.indexing.GXIIndexable;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXMapper;
import com.norsaro.util.mappings.GXSchemaElement;

import java.util.Map;

/**
 * This class is a Screen Mapper node. for use in a {@link GXPathFlow} process.
 * 
 * <P>
 * This node contains a {@link GXMapper} which has links that map from fields on
 * a host screen to the structures in the scope of the node. The mapper is only
 * processed when the current host screen matches the node's screen.
 * 
 * @see GXMapper
 * @see GXAbstractFlowNode
 */
public class GXScreenMapperNode extends GXMapperNode implements GXISchemaElementsContainer, GXIReferringNode, GXIIndexable {
	
	private static final long serialVersionUID = 1L;

	/**
	 * The screen used as part of the source of the mapper. used for
	 * design-time.
	 */
	private final GXIEntityReference<GXAbstractScreenEntity> m_screen;

	/**
	 * Indicator of whether to send the output to the abo.
	 */
	private boolean m_isSendToAbo = false;
	
	/**
	 * main node is the start node in the branch that this node is part of
	 */
	private GXAbstractFlowNode m_mainNode;

	/**
	 * The GXSchemaElement array holding the screen schema for
	 * design-time.
	 */
	transient private GXSchemaElement[] m_screenSchema = null;
	
	/**
	 * Revision of the screen entity the cached schema was built from; a later revision makes
	 * getSchemes rebuild it.
	 */
	private transient long					m_screenRevisionToSchema;

	/**
	 * Constructor
	 * 
	 * @param name The name of the node
	 * @param objectTable The {@link GXFlowObjectTable} of the flow associated
	 *            with this node
	 */
	public GXScreenMapperNode(String name, GXFlowObjectTable objectTable) {
		super(name, objectTable);
		// The reference starts with no descriptor, so the node has no screen until setScreen is
		// called.
		m_screen = new GXEntityByGuidReference<GXAbstractScreenEntity>(null, GXEntityRole.PATH_SCREEN_MAPPER_SCREEN);

		setMapper(new GXMapper());
	}

	/**
	 * @param screen
	 */
	public void setScreen(GXIEntityDescriptor screen) {
		m_screen.setEntityDescriptor(screen);
		// The schema is rebuilt every time the screen changes so field lookups follow the new
		// screen.
		m_screenSchema = createScreenSchema(screen);
	}

	/**
	 * @param screen screen descriptor
	 * @return
	 */
	private GXSchemaElement[] createScreenSchema(GXIEntityDescriptor screen) {
		// check
		if (screen == null || m_screen.isEmpty()) {
			// A null screen or an empty reference leaves the node with no schema, and callers then
			// see an empty result.
			return null;
		}

		// The array always holds one slot; if fetching fails null is returned, as for no screen,
		// so the failure is not cached and the next getSchemes tries again.
		GXSchemaElement[] screens = new GXSchemaElement[1];
		String name = screen.getName();
		
		try {
            // A placeholder screen has no entity to fetch, so its schema is built from the
            // descriptor alone.
            if (screen.isPlaceHolder()) {
                screens[0] = GXAbstractScreenEntity.createSchema(false, getId(),
                        screen, null);
            }
            else {
    			// fetch screen
    			screens[0] = ((GXISchemable) screen.fetchEntity()).fetchSchema(false, getId(), name);
            }
			
			// remember which revision we used
			m_screenRevisionToSchema = screen.getRevision();
		} catch (GXDesignTimeException e) {
			GXLog.exception(this, e, "Failed to fetch screen mapper schema");
			return null;
		}

		return screens;
	}

	/**
	 * @return
	 */
	public GXIEntityDescriptor getScreen() {
		return m_screen.getTarget();
	}

	/**
	 * Sets the flag whether to send the output to the ABO.
	 * 
	 * @param isSendToAbo
	 */
	public void setIsSendToAbo(boolean isSendToAbo) {
		m_isSendToAbo = isSendToAbo;
	}

	/**
	 * Returns the flag whether to send the output to the ABO.
	 * 
	 * @return
	 */
	public boolean isSendToAbo() {
		return m_isSendToAbo;
	}

	@Override
	protected void processInner(GXIRuntimeContext runtimeContext) throws Exception {
		// Mapping runs only when the current host screen matches this node's screen; otherwise the
		// node does nothing.
		if (isRelevantScreen(runtimeContext)) {
			GXIPathRuntimeContext pathCtxt = (GXIPathRuntimeContext) runtimeContext;
			
			// provide current screen data to mapper
			GXElement runtimeScreen = pathCtxt.getCurrentScreenAsElement(getId(), m_screen);
			// The screen is put in the context as a structure before the mapper runs so links can
			// read its fields.
			pathCtxt.setStructure(runtimeScreen);
			
			// process 
			super.processInner(runtimeContext);
			
			// cleanup
			pathCtxt.removeStructure(runtimeScreen.getDefinition());
			
			// Sending to the ABO happens after mapping and cleanup, and only for a relevant
			// screen.
			if (isSendToAbo()) {
				pathCtxt.sendCurrentScreenToAbo();
			}
		}
	}
	
	private boolean isRelevantScreen(GXIRuntimeContext runtimeContext) {
		GXIPathRuntimeContext pathCtxt = (GXIPathRuntimeContext) runtimeContext;
		return GXTestScreenExpression.testScreenImpl(pathCtxt, m_screen.getTarget());
	}

	protected void removeInputElements(GXSchemaElement[] inputs, GXIRuntimeContext context) {
	}

	/**
	 * @see com.norsaro.util.flow.GXFlowObject#newFlowObject(com.norsaro.util.flow.GXFlowObjectTable)
	 */
	protected GXFlowObject newFlowObject(GXFlowObjectTable objectTable) {
		return new GXScreenMapperNode(getName(), objectTable);
	}

	/**
	 * @see com.norsaro.util.flow.GXAbstractNode#getNodeType()
	 */
	public String getNodeType() {
		return "ScreenMapper";
	}

	/**
	 * @see com.norsaro.util.flow.GXIMapperNode#getScopeSchemes()
	 */
	public GXSchemaElement[] getScopeSchemes() {
		return new GXSchemaElement[] {};
	}

	/**
	 * {@inheritDoc}
	 */
	public GXSchemaElement getCursorSchema() {
		GXSchemaElement reply = null;
		if (m_screenSchema != null) {
			// The cursor schema is looked up by an id made from the screen schema id plus the
			// suffix "_GXCursor".
			String guid = m_screenSchema[0].getId() + "_" + "GXCursor";
			reply = m_screenSchema[0].findByIdRecursive(guid);
		}
		return reply; 
	}
	
	/**
	 * {@inheritDoc}
	 */
	public GXSchemaElement getFieldSchemaByName(String fieldName) {
		GXSchemaElement reply = null;
		if (m_screenSchema != null) {
			reply = m_screenSchema[0].getFirstChildByName(fieldName);
		}
		return reply;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public GXSchemaElement getFieldSchemaFromTable(String fieldName) {
		if (m_screenSchema != null) {
			// first find the table
			int childCount = m_screenSchema[0].getChildCount();
			// Only the first child with the host table rows GUI type is searched; fields in later
			// tables are not found.
			for(int i = 0; i < childCount; i++){
				GXSchemaElement curr = m_screenSchema[0].getElementAt(i);
				if ("HostTableRows_GUI_TYPE".equals(curr.getGuiType())) { 
					return curr.getFirstChildByName(fieldName);					
				}
			}			
		}
		return null;
	}

	/**
	 * @see com.norsaro.util.flow.GXISchemaElementsContainer#getSchemes()
	 */
	public GXSchemaElement[] getSchemes() {
		// The cached schema is returned while it matches the screen revision.
		if (!isNeedToUpdateSchema()) {
			return m_screenSchema; 			
		}
		
		if (m_screen == null) {
			return new GXSchemaElement[0];
		}

		m_screenSchema = createScreenSchema(m_screen.getTarget());
		if (m_screenSchema == null) {
			return new GXSchemaElement[0];
		}
		return m_screenSchema;
	}

	/**
	 * @return
	 */
	private boolean isNeedToUpdateSchema() {
		if (m_screenSchema == null || m_screen == null) {
			return true;
		}

		// Rebuild when the entity revision differs from the one recorded at build time.
		return m_screenRevisionToSchema != m_screen.getTarget().getRevision();
	}

	/**
	 * @see com.norsaro.util.flow.GXIMapperLink#getSourceSchemas()
	 */
	public GXSchemaElement[] getSourceSchemas() {
		return getSchemes();
	}

	/**
	 * Set the main node. this is the beginning node of the 'main' branch of the
	 * flow
	 * 
	 * @param mainNode
	 */
	public void setMainNode(GXAbstractFlowNode mainNode) {
		m_mainNode = mainNode;
	}

	/**
	 * Return the main node of the path. If no main node is set, returns this
	 * node.
	 * 
	 * @return
	 */
	public GXAbstractFlowNode getMainNode() {
		if (m_mainNode == null) {
			return this;
		}
		return m_mainNode;
	}

	/**
	 * Return true if there is a main node associated with this node.
	 * 
	 * @return
	 */
	public boolean hasMainNode() {
		return m_mainNode != null;
	}

	public GXSchemaElement[] getInputSchema() {
		// Inputs are all structures in scope of the main node, or of this node when no main node
		// is set.
		return GXFlowDesignTimeUtils.instance().getAllStructuresForScope(getMainNode(), false);
	}

	protected GXElement[] setInputElements(GXSchemaElement[] inputs, GXIRuntimeContext context) {
		return null;
	}

	/**
	 * Returns the text content of the node
	 */
	public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider) {
		GXITextWrapperTree html = new GXTextWrapperTree(this, provider);
		html.add(factory.newBoldKeyword("Map Screen ", html));
		html.add(factory.newExpression("(", html));
		if (!m_screen.isEmpty()) {
			html.add(factory.newExpression(m_screen.getTarget().getName(), html));
			addLinksTextContent(getMapper(), factory, html, "Links");
		}
		html.add(factory.newExpression(")", html));
		return html;
	}

	/**
	 * @see com.norsaro.util.flow.GXAbstractNode#getDefaultNodeName
	 */
	public String getDefaultNodeName() {
		return "ScreenMapper";
	}

	/**
	 * @see com.norsaro.util.flow.GXAbstractNode#copyAttributes(GXFlowObject,GXFlowObject,GXFlowObjectTable)
	 */
	protected void copyAttributes(GXFlowObject source, GXFlowObject destination, GXFlowObjectTable objectTable) {
		super.copyAttributes(source, destination, objectTable);
		// Despite the name, this variable is the destination and sourceNode2 is the source.
		GXScreenMapperNode sourceNode = (GXScreenMapperNode) destination;
		GXScreenMapperNode sourceNode2 = (GXScreenMapperNode) source;
		sourceNode.setIsSendToAbo(sourceNode2.isSendToAbo());
		sourceNode.setScreen(sourceNode2.m_screen.getTarget());
		// The schema is built for this node's screen and placed on the destination, replacing the
		// one setScreen built there.
		GXSchemaElement[] fixedFromSchema = sourceNode.createScreenSchema(m_screen.getTarget());
		if (fixedFromSchema != null && fixedFromSchema.length > 0) {
            sourceNode.m_screenSchema = new GXSchemaElement[] { fixedFromSchema[0] };
		}
	}

	/**
	 * @see com.norsaro.util.flow.GXIMapperLink#getTargetSchemas()
	 */
	public GXSchemaElement[] getTargetSchemas() {
		return GXFlowDesignTimeUtils.instance().getAllStructuresForScope(getMainNode(), true);
	}

	/**
	 * @see com.norsaro.util.flow.GXIMapperLink#hasIOInSourceSchemas()
	 */
	public boolean hasIOInSourceSchemas() {
		return false;
	}

	/**
	 * @see com.norsaro.util.flow.GXIMapperLink#hasIOInTargetSchemas()
	 */
	public boolean hasIOInTargetSchemas() {
		return true;
	}

	public void collectReferred(GXIEntityDescriptor owner, Map<String, GXIReference> referenceMap) {
		// Placeholder screens and empty references add no reference to the map.
		if (!m_screen.isEmpty() && !m_screen.getTarget().isPlaceHolder()) {
			GXReferenceUtil.addReference(referenceMap, owner, m_screen.getGuid(), m_screen.getRole());
		}
	}
}
