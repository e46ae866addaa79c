/*
 * Runs one path step against a host screen and describes that step in the designer. At run time,
 * runFunction marks this step as current in the path context and checks the repeat limit. It then
 * waits for and validates the source screen and lets the output mapper read it. Finally, doStep
 * turns the mapped input element into field values, a cursor position and host keys, sends them in
 * that order, and evaluates the wait conditions. At design time, the source screen decides both
 * the target schema that input links point into and the output mapper node, and stored old
 * positions add extra children to that schema.
 */
package com.norsaro.applinx.common.flow.path;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.entity.GXEntityByGuidReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXISchemable;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractScreenEntity;
import com.norsaro.applinx.common.flow.GXFlowSchemaUtil;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.field.GXIField;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXPositionConverter;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.flow.GXAbstractFunctionNode;
import com.norsaro.util.flow.GXFlowException;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.flow.GXTextWrapperTree;
import com.norsaro.util.indexing.GXIIndexable;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXFixLinkOperation;
import com.norsaro.util.mappings.GXMapper;
import com.norsaro.util.mappings.GXMapperLink;
import com.norsaro.util.mappings.GXSchemaElement;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import org.apache.commons.lang.ArrayUtils;

public class GXStepNode extends GXAbstractFunctionNode implements GXIStepNode, GXIIndexable {

	/**
	 * Timeout passed to the connection's waitForScreenName while waiting for the source screen,
	 * before the screen is validated.
	 */
	private static final long WAIT_FOR_SOURCE_TIMEOUT = 2000;

	private static final long serialVersionUID = 1L;

	/**
	 * Wait conditions evaluated after the host keys are sent. getWaits creates this lazily, so
	 * callers of getWaits always receive a container.
	 */
	private GXWaitContainer m_waits = null;

	/**
	 * Position strings added through addOldPosition. It stays null until the first add, and each
	 * entry becomes an extra child of the schema built by getTargetSchemas.
	 */
	private List<String> m_oldPositions = null;

	/**
	 * Mapper node that reads the source screen before any input is sent. setSourceScreen replaces
	 * it whenever the source screen changes.
	 */
	private GXScreenMapperNode m_output;

	/**
	 * Only read and written through the getter and setter here; the repeat check in runFunction is
	 * done by the path context.
	 */
	private int m_repeatLimit;

	/**
	 * Guid-based reference to the source screen. getSourceScreen returns its target, which callers
	 * in this class check for null.
	 */
	private final GXIEntityReference<GXIEntity> m_sourceScreen = new GXEntityByGuidReference<GXIEntity>(null, GXEntityRole.PATH_STEP_SOURCE_SCREEN);

	public GXStepNode(String sName, GXFlowObjectTable objTable) {

		super(sName, objTable);

	}

	public int getRepeatLimit() {

		return m_repeatLimit;

	}

	public void setRepeatLimit(int i) {

		m_repeatLimit = i;

	}

	public void setOutput(GXScreenMapperNode output) {

		// Links the mapper back to this step. Passing null clears only this side and leaves any
		// old mapper's main node as it was.
		m_output = output;
		if (output != null) {
			output.setMainNode(this);
		}

	}

	public GXScreenMapperNode getOutput() {

		return m_output;

	}

	public synchronized void initSourceScreen(GXIEntityDescriptor sourceScreen) {

		// Sets the descriptor without building a new output node, unlike setSourceScreen, so any
		// existing output mapper and its links are kept.
		m_sourceScreen.setEntityDescriptor(sourceScreen);

	}

	public synchronized void setSourceScreen(GXIEntityDescriptor sourceScreen) {

		// A null screen is ignored and leaves the current screen and output in place.
		if (sourceScreen == null) {
			return;
		}

		// When no screen was set, or a different one is given, the old output node is removed from
		// the table. A new one named "Output_" plus the screen name is then bound to the screen,
		// which drops earlier output links. Setting the same screen again keeps them.
		if (m_sourceScreen.isEmpty() || !m_sourceScreen.getTarget().equals(sourceScreen)) {
			if (m_output != null) {
				getObjectTable().removeFlowObject(m_output);
			}
			setOutput(new GXScreenMapperNode("Output_" + sourceScreen.getName(), getObjectTable()));
			m_output.setScreen(sourceScreen);
		}

		m_sourceScreen.setEntityDescriptor(sourceScreen);

	}

	protected GXElement[] runFunction(GXIRuntimeContext runtimeContext, GXElement[] inputs) throws Exception {

		// The result is whatever doStep returns, and doStep returns null here. Only inputs[0] is
		// used.
		GXElement[] reply = null;
		GXIPathRuntimeContext context = (GXIPathRuntimeContext) runtimeContext;

		// The current step is cleared in the finally block even when an exception escapes. Every
		// exception is written to the debug log and then rethrown.
		context.setCurrentStep(this);
		try {

			if (context.isRepeatLimit(this)) {
				// Builds one message, for example "Stopping path P: repeat limit reached in step:
				// Step: 3 repetitions.", writes it to both the debug log and the error log, and
				// aborts the step.
				StringBuffer sb = new StringBuffer();

				sb.append("Stopping path ").append(context.getFullName());
				int numOfRepetitions = context.getNumberOfRepetitions(this);
				sb.append(": repeat limit reached in step: ").append(this.getName()).append(": ").append(
						numOfRepetitions).append(" repetitions.");
				runtimeContext.writeDebugLog(sb.toString() + "\n");
				GXLog.error(this, sb.toString());
				throw new Exception(sb.toString());
			}

			// Waits for the source screen by both name and guid, so the validation below normally
			// sees the expected screen.
			context.getConnection().waitForScreenName(0, WAIT_FOR_SOURCE_TIMEOUT, new String[] { getSourceScreen().getName() },
					new String[] { getSourceScreen().getGuid() });

			GXRuntimeScreen initialRtScreen = context.getRuntimeScreen(getSourceScreens());
			context.validateCurrentScreen(getSourceScreens(), initialRtScreen, true);
			// The output mapper reads the screen as it is before this step sends anything to it.
			if (m_output != null) {
				m_output.process(runtimeContext);
			}

			// Checked after output mapping and before input, so no fields or keys are sent on a
			// session the host has closed.
			if (!context.getConnection().isStarted()) {
				throw new Exception("Session was disconnected by Host");
			}

			reply = doStep(initialRtScreen, inputs[0], context);

		} catch (Exception e) {
			runtimeContext.writeDebugLog("Error in step: " + e.getMessage() + ".\n");
			throw e;
		} finally {
			context.setCurrentStep(null);
		}
		return reply;
	}

	/**
	 * @see com.norsaro.applinx.common.flow.path.GXIStepNode#getTargetScreens()
	 */
	public List<GXIEntityDescriptor> getTargetScreens() {

		return null;

	}

	/**
	 * @see com.norsaro.applinx.common.flow.path.GXIStepNode#getSourceScreens()
	 */
	public List<GXIEntityDescriptor> getSourceScreens() {

		// Holds zero or one screen, and is empty when no source screen is set.
		LinkedList<GXIEntityDescriptor> screens = new LinkedList<GXIEntityDescriptor>();

		if (getSourceScreen() != null) {
			screens.add(getSourceScreen());
		}

		return screens;

	}

	public GXIEntityDescriptor getSourceScreen() {

		return m_sourceScreen.getTarget();

	}

	/**
	 * Method removeObjectFromTable.
	 * This method removes the flow object from the table.
	 */
	public void removeObjectFromTable() {

		// Removes the output mapper together with this node. setWaits(null) removes the wait
		// container from the table and clears it.
		super.removeObjectFromTable();
		if (m_output != null) {
			m_output.removeObjectFromTable();
		}
		setWaits(null);

	}

	public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider) {

		// Builds a label like "Step (From: <screen>…)" followed by output links, input links and
		// the host key source. Without a source screen it shows a "Select screen" prompt inside
		// the parentheses instead.
		GXITextWrapperTree html = new GXTextWrapperTree(this, provider);
		html.add(factory.newBoldKeyword("Step", html));
		html.add(factory.newExpression(" (", html));
		if (getSourceScreen() != null) {
			html.add(factory.newExpression("From: ", html));
			html.add(factory.newExpression(getSourceScreen().getName(), html));
			addLinksTextContent(getOutput().getMapper(), factory, html, "Outputs");
			addLinksTextContent(factory, html, "Inputs", getInputLinksCount());
			// The host key shown is the source of the mapper link whose target is the host key
			// element of the first target schema. That schema exists because a source screen is
			// set in this branch.
			GXSchemaElement targetHostKey = GXFlowSchemaUtil.getHostKeySchema(getTargetSchemas()[0]);
			GXMapperLink link = getMapper().getLink(targetHostKey);
			if (link != null) {
				GXSchemaElement source = link.getSource();
				html.add(factory.newExpression(", HostKey: " + source, html));
			}
		} else {
			html.add(factory.newNewExpression("Select screen", html));
		}
		html.add(factory.newExpression(")", html));
		return html;

	}

	@Override
	public String getDefaultNodeName() {

		return "Step";

	}

	private int getInputLinksCount() {

		int count = 0;

		// Counts linked targets that are field-related leaf elements. Structures are skipped, so
		// this is a count of linked fields, not of all links.
		for (Enumeration<GXSchemaElement> targets = getMapper().getLinkTargets(); targets.hasMoreElements();) {
			GXSchemaElement target = targets.nextElement();
			if (target.isStructure()) {
				continue;
			}
			if (GXFlowSchemaUtil.isGuiTypeFieldRelated(target.getGuiType())) {
				count++;
			}
		}
		return count;

	}

	@Override
	protected void copyAttributes(GXFlowObject from, GXFlowObject to, GXFlowObjectTable table) {

		super.copyAttributes(from, to, table);

		GXStepNode fromStep = (GXStepNode) from;
		GXStepNode toStep = (GXStepNode) to;

		// getWaits never returns null, so the deep copy always has a container to copy.
		// setSourceScreen builds a fresh output node when the copy has no screen yet. fixMapper
		// runs last, rewriting links from the old step's id to the copy's id.
		toStep.setWaits((GXWaitContainer) fromStep.getWaits().copyDeep(table));
		toStep.setSourceScreen(fromStep.getSourceScreen());
		toStep.fixMapper(fromStep.getId());

	}

	public void fixMapper(String oldId) {

		// Rewrites mapper links that refer to oldId so they refer to this node's id. Nothing
		// happens when there is no mapper.
		GXMapper mapper = getMapper();

		if (mapper != null) {
			GXFixLinkOperation operation = new GXFixLinkOperation(oldId, getId());
			mapper.fixLink(operation, false);
		}

	}

	protected GXElement[] doStep(GXRuntimeScreen initialScreen, GXElement input, GXIPathRuntimeContext context) throws Exception {

		// Fields and the cursor are placed before the host keys are sent, so the keys act on the
		// filled screen. Wait conditions are evaluated only after the keys.
		String initialScreenName = initialScreen.getName();
		GXPathInputContainer[] formattedInput = prepareInputs(input, initialScreen, context);
		if (context.isVtHost()) {
			formattedInput = sortInput(context.getScreenGuid(initialScreen), formattedInput);
		}
		writeInputLog(context, formattedInput, initialScreenName);

		context.sendFieldsToHost(formattedInput);

		GXScreenPosition formattedCursor = prepareCursor(input, initialScreen, context);
		writeCursorLog(context, formattedCursor, initialScreenName);
		context.setCursorToHost(formattedCursor);

		sendHostKeys(input, initialScreen, context);

		doWaits(initialScreen, context);

		return null;

	}

	public String getNodeType() {

		return "Step";

	}

	public GXSchemaElement getInputFieldSchema(GXSchemaElement screen, String name) {

		// Case-insensitive lookup of a direct child by name. A null screen gives null.
		if (screen != null) {
			return screen.getFirstChildByNameIgnoreCase(name);
		}

		return null;

	}

	public GXSchemaElement getInputFieldSchema(String fieldName) {

		// Uses the first target schema, so a source screen must be set; without one,
		// getTargetSchemas returns an empty array.
		return getInputFieldSchema(getTargetSchemas()[0], fieldName);

	}

	/**
	 * Find out the schemes for this node
	 */
	public GXSchemaElement[] getSchemes() {

		return getTargetSchemas();

	}

	/**
	 * Find out the schemes of the node it can set links from
	 */
	public GXSchemaElement[] getTargetSchemas() {

		// Builds the schema fresh on every call. Placeholder screens get a schema created from the
		// descriptor, and other screens fetch it from their entity, keyed by this node's id and
		// name. If fetching fails, the error is logged and the array holds a null element, which
		// also skips the old positions.
		if (getSourceScreen() == null) {
			return new GXSchemaElement[0];
		}

		GXSchemaElement[] sourceSchema = new GXSchemaElement[1];
		try {
			if (getSourceScreen().isPlaceHolder()) {
				sourceSchema[0] = GXAbstractScreenEntity.createSchema(true, getId(), getSourceScreen(), null);
			} else {
				sourceSchema[0] = ((GXISchemable) getSourceScreen().fetchEntity()).fetchSchema(true, getId(), getName());
			}
		} catch (GXDesignTimeException ex) {
			GXLog.exception(this, ex, "failed to get screen schema");
		}

		if (m_oldPositions != null && sourceSchema[0] != null) {
			addOldPositionsToSchema(sourceSchema[0], getSourceScreen().getGuid());
		}

		return sourceSchema;

	}

	/**
	 * This method returns an array of GXSchemaElement that can be used to make scope links to in this node.
	 */
	public GXSchemaElement[] getScopeSchemes() {

		return new GXSchemaElement[0];

	}

	@Override
	protected GXFlowObject newFlowObject(GXFlowObjectTable table) {

		return new GXStepNode(getName(), table);

	}

	private GXScreenPosition prepareCursor(GXElement screenElement, GXRuntimeScreen screen, GXIPathRuntimeContext context) throws GXFlowException {

		// Returns null when there is no input element or no child whose id ends in GXCursor. Only
		// the first such child is used.
		if (screenElement == null) {
			return null;
		}
		GXScreenPosition reply = null;

		int count = screenElement.getChildCount();
		for (int i = 0; i < count; ++i) {
			GXElement tempChild = screenElement.getElementAt(i);
			GXSchemaElement childSchema = tempChild.getDefinition();
			String childGuid = childSchema.getId();

			if (childGuid.endsWith("GXCursor")) {
				int cursorChildCount = tempChild.getChildCount();
				// Defaults apply when the cursor element omits a part: column 0 and row 1.
				int column = 0;
				int row = 1;
				String strField = null;
				GXSchemaElement leafSchema = null;

				for (int j = 0; j < cursorChildCount; j++) {
					GXElement posElement = tempChild.getElementAt(j);
					String posElemGuid = posElement.getDefinition().getId();
					if (posElemGuid.endsWith("GXCursorColumn")) {
						column = posElement.getInt();
						continue;
					}
					if (posElemGuid.endsWith("GXCursorRow")) {
						row = posElement.getInt();
						continue;
					}
					if (posElemGuid.endsWith("GXCursorOnField")) {
						leafSchema = posElement.getDefinition();
						strField = posElement.getString();
					}
				}

				// A field name takes precedence over row and column. The cursor goes to that
				// field's position, or stays null when the field is not found on the screen.
				if (strField != null) {
					GXIField field = extractFieldInstance(leafSchema, screen, strField, context, -1);
					if (field != null) {
						reply = field.getPosition();
					}
				} else {
					// Row and column are converted to a buffer offset using the current screen
					// width.
					int posInBuf = GXPositionConverter.calculatePositionInBuffer(row, column, screen.getSize().getWidth());
					reply = new GXScreenPosition(posInBuf, screen.getSize());
				}
				break;
			}
		}

		return reply;

	}

	private GXPathInputContainer[] prepareInputs(GXElement screenElement, GXRuntimeScreen screen, GXIPathRuntimeContext context)
			throws GXFlowException {

		// An empty input gives an empty array rather than null, so the logging and sending steps
		// see no data.
		if (screenElement == null) {
			return new GXPathInputContainer[0];
		}

		GXPathInputContainer[] reply = null;
		String guidPrefix = screenElement.getDefinition().getId();
		int count = screenElement.getChildCount();
		Vector<GXPathInputContainer> tempContainer = new Vector<GXPathInputContainer>();
		int fieldIndex = -1;
		String childGuid = null;

		// fieldIndex counts consecutive children that share an id and restarts at 0 when the id
		// changes. Ids A, A, B give indexes 0, 1, 0, which lets repeated children address
		// successive array fields. Skipped children still advance the count.
		for (int i = 0; i < count; ++i) {
			fieldIndex++;
			GXElement tempChild = screenElement.getElementAt(i);
			GXSchemaElement childSchema = tempChild.getDefinition();
			if (childGuid != null && !childGuid.equals(childSchema.getId())) {
				fieldIndex = 0;
			}
			childGuid = childSchema.getId();
			if (childGuid.endsWith("GXSentKeys") || childGuid.endsWith("GXCursor")) {
				continue;
			}
			String value = tempChild.getString();
			// Old-position children carry their buffer position as the schema name, and the value
			// is written directly at that position.
			if (childSchema.getGuiType().equals("OldPosition_GUI_TYPE")) {
				String posStr = childSchema.getName();
				GXScreenPosition pos = new GXScreenPosition(GXStringUtil.toInt(posStr), screen.getSize());
				tempContainer.addElement(new GXPathInputContainer(pos, -1, value));
			} else {
				// Drops the screen element's id prefix plus one separator character, then resolves
				// the remainder to a full name through the context. Children with a null value or
				// no matching field are skipped.
				String guidTail = childGuid.substring(guidPrefix.length() + 1);
				String fieldGuid = context.getElementFullName(guidTail);
				GXIField field = extractFieldInstance(childSchema, screen, fieldGuid, context, fieldIndex);
				if (value == null || field == null) {
					continue;
				}
				tempContainer.addElement(new GXPathInputContainer(field, value));
			}
		}

		int inputCount = tempContainer.size();
		reply = new GXPathInputContainer[inputCount];
		for (int j = 0; j < inputCount; j++) {
			reply[j] = tempContainer.elementAt(j);
		}

		return reply;

	}

	private GXPathInputContainer[] sortInput(String screenGuid, GXPathInputContainer[] input) {

		// the input order is left unchanged
		return input;

	}

	private void writeInputLog(GXIPathRuntimeContext context, GXPathInputContainer[] formattedInput, String screenName) {

		// Nothing is logged for a null or empty input.
		if (formattedInput != null && formattedInput.length > 0) {
			context.writeDebugLog("Sending data to screen \"" + screenName + "\":\n");
			for (GXPathInputContainer element : formattedInput) {
				context.writeDebugLog("  " + element.toLogString() + "\n");
			}
		}

	}

	private void writeCursorLog(GXIPathRuntimeContext context, GXScreenPosition formattedCursor, String screenName) {

		if (formattedCursor != null) {
			context.writeDebugLog("Set cursor on screen \"" + screenName + "\" at " + formattedCursor.toString() + "\n");
		}

	}

	private void sendHostKeys(GXElement screenElement, GXRuntimeScreen screen, GXIPathRuntimeContext context) {

		// Sends only the first child whose id ends in GXSentKeys. With no such child, nothing is
		// logged or sent.
		if (screenElement == null) {
			return;
		}
		String hostKeys = null;

		int count = screenElement.getChildCount();
		for (int i = 0; i < count; ++i) {
			GXElement tempChild = screenElement.getElementAt(i);
			GXSchemaElement childSchema = tempChild.getDefinition();
			String childGuid = childSchema.getId();

			if (childGuid.endsWith("GXSentKeys")) {
				hostKeys = tempChild.getString();
				break;
			}
		}
		if (hostKeys == null) {
			return;
		}

		context.writeDebugLog("Send key to host: " + hostKeys + "\n");

		context.getConnection().sendKeys(hostKeys);

	}

	private GXIField extractFieldInstance(GXSchemaElement schema, GXRuntimeScreen screen, String fullName, GXIPathRuntimeContext context,
			int possibleIndex) throws GXFlowException {

		// The chosen index comes from the first rule that applies. An index written in the name as
		// [x] wins over the link's numeric target index. If both are negative, possibleIndex is
		// used only when both link ends are arrays. A result that is still negative becomes 0.
		String fieldName = fullName;
		// A negative link index throws when the link requires append, is not an append, and has a
		// non-array source.
		GXMapperLink link = getMapper().getLink(schema);
		int fieldIndex = link.getNumericTargetIndex(context);
		// valid field index:
		if (fieldIndex < 0 && link.isAppendRequired() && !link.isAppend() && !link.getSource().isArray()) {
			String msg = ("Invalid field index " + fieldIndex + " for field " + fieldName + "\n");
			context.writeDebugLog(msg);
			throw new GXFlowException(msg, this);
		}

		// extract the field's index:
		int startArr = fieldName.indexOf("[");
		// The name is parsed only when "[" appears after its first character, and the closing
		// bracket is taken to be the last character. For example, "Orders[2]" gives the name
		// "Orders" and the index 2.
		if (startArr > 0) {
			// the index expression has the form [x], where x is the index:
			String indexStr = fieldName.substring(startArr + 1, fieldName.length() - 1);
			fieldIndex = GXStringUtil.toInt(indexStr);

			// get the name of the array:
			fieldName = fieldName.substring(0, startArr);
		}
		fieldIndex = fieldIndex < 0 && possibleIndex >= 0 && link.getSource().isArray() && link.getTarget().isArray() ? possibleIndex : fieldIndex;
		fieldIndex = fieldIndex < 0 ? 0 : fieldIndex;
		GXIField[] fields = screen.getFields().getApplicationFieldsByName(fieldName);
		// Returns null when the screen has fewer fields of that name than the index needs. For
		// example, index 2 with two fields gives null.
		return fields.length > fieldIndex ? fields[fieldIndex] : null;

	}

	private void doWaits(GXRuntimeScreen initialScreen, GXIPathRuntimeContext context) {

		// A failing wait condition is logged with the procedure, message and step name, and is not
		// rethrown, so the step still completes.
		if (getWaits() != null) {
			try {
				getWaits().evaluate(context);
			} catch (GXFlowException ex) {
				GXLog.exception(this, ex, MessageFormat.format(
						"Procedure ''{0}'': Error while executing wait condition:{1}, of step ''{2}''", new Object[] { context.getFullName(),
								ex.getMessage(), getName() }));
			}
		}

	}

	public GXWaitContainer getWaits() {

		// Created on first access in the current object table, and after setWaits(null) a new
		// empty container is created.
		if (m_waits == null) {
			m_waits = new GXWaitContainer(getObjectTable());
		}
		return m_waits;

	}

	public void setWaits(GXWaitContainer waits) {

		// The previous container is removed from the object table before being replaced.
		if (m_waits != null) {
			m_waits.removeObjectFromTable();
		}
		m_waits = waits;

	}

	private void addOldPositionsToSchema(GXSchemaElement screenSchema, String screenGuid) {

		// Adds one child per stored string in insertion order, each tied to the screen guid and
		// this node's id. Duplicate strings produce duplicate children.
		int count = m_oldPositions.size();
		for (int i = 0; i < count; i++) {
			String posStr = m_oldPositions.get(i);
			GXSchemaElement currPos = GXFlowSchemaUtil.createSchemaForOldPosition(posStr, screenGuid, getId());
			screenSchema.addChild(currPos);
		}

	}

	public void addOldPosition(String posStr) {

		// create the list on first use:
		if (m_oldPositions == null) {
			// Duplicates are kept, and each one later yields its own schema child.
			m_oldPositions = new LinkedList<String>();
		}
		m_oldPositions.add(posStr);

	}

	public List<String> getOldPositions() {

		// Returns the stored list itself, or null when no position has been added.
		return m_oldPositions;

	}

	public Object[] getFlowTreeVisibleLinks() {

		// Moves the first link that targets the host key schema to the end of the input links.
		// Output links come first when there is an output node, so the order is output links,
		// other input links, then the host key link.
		Object[] inputLinks = getMapper().getLinks();
		for (int i = 0; i < inputLinks.length; i++) {
			GXMapperLink link = (GXMapperLink) inputLinks[i];
			if (GXFlowSchemaUtil.isHostKeySchema(link.getTarget())) {
				inputLinks = ArrayUtils.remove(inputLinks, i);
				// we'd like to put the host key link at the bottom of the list:
				inputLinks = ArrayUtils.add(inputLinks, link);
				break;
			}
		}

		if (getOutput() != null) {
			Object[] outputLinks = getOutput().getMapper().getLinks();
			return ArrayUtils.addAll(outputLinks, inputLinks);
		}
		return inputLinks;

	}
}
