package com.norsaro.applinx.common.flow.path;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXEntityPlaceHolderDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXISchemable;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractScreenEntity;
import com.norsaro.applinx.common.designtime.model.entity.screengroup.GXScreenGroupEntity;
import com.norsaro.applinx.common.designtime.model.entity.type.GXScreenGroupType;
import com.norsaro.applinx.common.flow.GXFlowSchemaUtil;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.field.GXIField;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXPositionConverter;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.flow.GXFlowException;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.flow.GXMapperExpressionsContainer;
import com.norsaro.util.flow.GXTextWrapperTree;
import com.norsaro.util.indexing.GXIIndexable;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXFixLinkOperation;
import com.norsaro.util.mappings.GXMapper;
import com.norsaro.util.mappings.GXMapperLink;
import com.norsaro.util.mappings.GXSchemaElement;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * An explicit step node - the simple one.
 */
public class GXExplicitStepNode extends GXAbstractStepNode implements GXIIndexable
{

    private static final long serialVersionUID = 1L;

    /**
     * A Sort type, by the field's name.
     */
    public static final int SORT_TYPE_FIELD = 1;

    /**
     * A Sort type, by the position in the screen's buffer.
     */
    public static final int SORT_TYPE_POSITION = 2;

    /**
     * Form waits between submits
     */
    private GXWaitContainer m_waits;

    /**
     * The old-position strings stored by the node. For each of them a schema field is added to every target screen
     * schema.
     */
    private Vector<String> m_oldPositions = null;

    /**
     * constructor
     * 
     * @param name name of the node
     * @param table flow object table
     */
    public GXExplicitStepNode(String name, GXFlowObjectTable table)
    {
        super(name, table);

        m_waits = new GXWaitContainer(table);
    }

    protected GXFlowObject newFlowObject(GXFlowObjectTable table)
    {
        return new GXExplicitStepNode(getName(), table);
    }

    public String getNodeType()
    {
        return "Step";
    }

    /**
     * Get an instance of GXWaitContainer, which holds the wait commands. The GXWaitContainer is the place holder that
     * holds the object wait commands that are executed after the GXExplicitStepNode has sent its data and keys to the
     * screen. More information can be found at {@link GXWaitContainer} and it's base class
     * {@link GXMapperExpressionsContainer}. The object belongs to this entity.
     * 
     * @return the wait command container.
     */
    public GXWaitContainer getWaits()
    {
        return m_waits;
    }

    public void setWaits(GXWaitContainer waits)
    {
        if (m_waits != null)
        {
            // The replaced container is removed from the flow object table, so it must not be
            // reused after this call.
            m_waits.removeObjectFromTable();
        }
        m_waits = waits;
    }

    public GXSchemaElement[] getSchemes()
    {
        return getTargetSchemas();
    }

    private boolean isAnySource()
    {
        return (getSourceScreensCount() == 1 && getSourceScreens().get(0).getGuid().equals(
                GXEntityPlaceHolderDescriptor.SCREEN_ANY.getGuid()));
    }

    /**
     * This method returns the input element relevant for the current screen.
     * 
     * @param inputs the input elements of this step.
     * @param screenGuid the guid of the current screen.
     * @see #getScreenSchema(String)
     * @return returns null if no input exists for this step of this specific screen. otherwise returns the input (the
     *         screen's root element) relevant for the current screen.
     */
    private GXElement getRelevantScreenFromInput(GXElement[] inputs, String screenGuid)
    {
        // Input ids are built as "<step id>_<screen guid>", so an exact match ties the input to
        // both this step and this screen.
        String idPrefix = getId() + "_" + screenGuid;

        GXElement screenElement = null;
        for (GXElement tempScreenElement : inputs)
        {

            if (tempScreenElement != null)
            {
                String currId = tempScreenElement.getDefinition().getId(); // "<step id>_<screen guid>"
                // A single "any screen" source accepts the first non-null input, whatever its id
                // or the current screen.
                if (isAnySource() || currId.equals(idPrefix) || isPartOfScreenGroup(currId, screenGuid))
                {
                    screenElement = tempScreenElement;
                    break;
                }
            }
        }
        return screenElement;
    }

    private boolean isPartOfScreenGroup(String screenGroupGuid, String screenGuid)
    {
        for (GXIEntityDescriptor screen : getSourceScreens())
        {

            if (isSchemaElementOfScreenGroup(screenGroupGuid, screen))
            {

                GXScreenGroupEntity screenGroupEntity = (GXScreenGroupEntity)screen.fetchEntity();
                // Returns on the first matching group source; later sources that are groups are
                // not checked.
                return isScreenGroupContainsScreen(screenGuid, screenGroupEntity);
            }
        }
        return false;
    }

    private boolean isScreenGroupContainsScreen(String screenGuid, GXScreenGroupEntity screenGroupEntity)
    {
        try
        {
            Iterator iterator = screenGroupEntity.getRelatedScreens().iterator();
            while (iterator.hasNext())
            {
                GXIEntityDescriptor desc = (GXIEntityDescriptor)iterator.next();
                if (desc.getGuid().equals(screenGuid))
                    return true;
            }
        }
        catch (GXDesignTimeException ex)
        {
            GXLog.exception(this, ex);
        }
        return false;
    }

    private boolean isSchemaElementOfScreenGroup(String screenGroupGuid, GXIEntityDescriptor screen)
    {
        // The input id ends with the group's guid when the input was generated for a screen group
        // source, so suffix matching is used instead of equality.
        return screenGroupGuid.endsWith(screen.getGuid())
                && screen.getEntityType().equals(GXScreenGroupType.instance());
    }

    private void sendHostKeys(GXElement screenElement, GXIPathRuntimeContext context)
    {

        String hostKeys = null;

        if (screenElement == null) // no element was provided to us - do nothing
        {
            return;
        }

        int count = screenElement.getChildCount();

        for (int i = 0; i < count; i++)
        {
            GXElement tempChild = screenElement.getElementAt(i);
            GXSchemaElement childSchema = tempChild.getDefinition();
            String childGuid = childSchema.getId();

            // Suffix match because child ids carry the step and screen prefix before the literal
            // name.
            if (childGuid.endsWith("GXSentKeys"))
            { // These are the host keys. In order to prevent confusion with real fields we use literal "GXSentKeys"
                hostKeys = tempChild.getString();
                break;
            }
        }

        if (hostKeys == null) // no data was given - do nothing
        {
            return;
        }

        context.writeDebugLog("Send key to host: " + hostKeys + "\n");
        context.getConnection().sendKeys(hostKeys);
    }

    /**
     * This method checks whether a GXCursor was provided to us, and if so returns its position. (no logs issued)
     * 
     * @param screenElement the relevant screen's element we will be scanning for the cursor
     * @param screen our current screen
     * @param context context
     * @return the cursor position, or null if none was provided or its field was not found
     * @throws GXFlowException on various field lookup errors
     */
    private GXScreenPosition prepareCursor(GXElement screenElement, GXRuntimeScreen screen, GXIPathRuntimeContext context)
            throws GXFlowException
    {

        if (screenElement == null) // no element was provided to us - do nothing
        {
            return null;
        }

        int count = screenElement.getChildCount();
        GXScreenPosition reply = null;

        for (int i = 0; i < count; i++)
        {
            GXElement tempChild = screenElement.getElementAt(i);
            GXSchemaElement childSchema = tempChild.getDefinition();
            String childGuid = childSchema.getId();

            if (!childGuid.endsWith("GXCursor"))
            { // In order to prevent confusion with real fields the cursor uses literal "GXCursor"
                continue; // not cursor - continue search
            }

            int cursorChildCount = tempChild.getChildCount();
            // Defaults give row 1, column 0 when the input omits either coordinate.
            int column = 0;
            int row = 1;
            String strField = null;
            GXSchemaElement leafSchema = null;

            for (int j = 0; j < cursorChildCount; j++)
            {
                GXElement posElement = tempChild.getElementAt(j);
                String posElemGuid = posElement.getDefinition().getId();

                if (posElemGuid.endsWith("GXCursorColumn"))
                {
                    column = posElement.getInt();
                }
                else if (posElemGuid.endsWith("GXCursorRow"))
                {
                    row = posElement.getInt();
                }
                else if (posElemGuid.endsWith("GXCursorOnField"))
                {
                    leafSchema = posElement.getDefinition();
                    strField = posElement.getString();
                }
            }

            // A field target takes precedence over row/column; if the field is not found the
            // result is null and no cursor is set.
            if (strField != null)
            { // cursor should be put on a specific field
                // Passing -1 means no fallback index, so the link's or the name's own index
                // decides which field instance is used.
                int fieldIndex = -1;
                GXIField field = extractFieldInstance(leafSchema, screen, strField, context, fieldIndex);
                if (field != null)
                {
                    reply = field.getPosition();
                }
            }
            else
            { // cursor should be put at a specific position in the screen
                // Row and column are converted to a linear offset using the screen width.
                int posInBuf = GXPositionConverter.calculatePositionInBuffer(row, column, screen.getSize().getWidth());
                reply = new GXScreenPosition(posInBuf, screen.getSize());
            }

            // Only the first cursor child is honoured; any later ones are ignored.
            break; // avoid further iterations
        }

        return reply;
    }

    /**
     * This method is used to get an instance of the field following the field schema information. The field is found
     * by its long name (including array index if provided). (see also '<i>GXExplicitStepNode.doStep</i>',
     * '<i>prepareInputs</i>').
     * 
     * @param schema the field's linkable scheme
     * @param screen the source screen
     * @param name the field's name, like Operations[3]
     * @param context out runtime context
     * @param possibleIndex index used when no index is given and both ends of the link are arrays
     * @return the field's instance or null if the field is not found
     * @throws GXFlowException when a field with invalid index is searched.
     */
    private GXIField extractFieldInstance(GXSchemaElement schema, GXRuntimeScreen screen, String name, GXIPathRuntimeContext context,
            int possibleIndex) throws GXFlowException
    {

        String fieldName = name;

        GXMapperLink link = getMapper().getLink(schema);
        int fieldIndex = link.getNumericTargetIndex(context);

        // Fails early only when there is no index, appending is required but disallowed, and the
        // source cannot supply one per element.
        if (fieldIndex < 0 && link.isAppendRequired() && !link.isAppend() && !link.getSource().isArray())
        { // no index, appending is required but not allowed, and the source is not an array
            String msg = "Invalid field index " + fieldIndex + " for field " + fieldName + "\n";
            context.writeDebugLog(msg);
            throw new GXFlowException(msg, this);
        }

        int startArr = fieldName.indexOf("[");
        // An index in the name, e.g. "Operations[3]", overrides the link's index; the name is then
        // cut to "Operations" and the index becomes 3.
        if (startArr > 0)
        {
            String indexStr = fieldName.substring(startArr + 1, fieldName.length() - 1);
            fieldIndex = GXStringUtil.toInt(indexStr);
            fieldName = fieldName.substring(0, startArr);
        }
        // The caller's running index is used only when nothing else gave an index and both link
        // ends are arrays.
        fieldIndex = ((fieldIndex >= 0) || (possibleIndex < 0) || (!link.getSource().isArray()) || (!link.getTarget()
                .isArray())) ? fieldIndex : possibleIndex;
        // Still negative means no index at all, so the first field with that name is chosen.
        fieldIndex = fieldIndex < 0 ? 0 : fieldIndex;

        GXIField[] fields = screen.getFields().getApplicationFieldsByName(fieldName);
        // An index beyond the number of same-named fields yields null, not an exception.
        return fields.length > fieldIndex ? fields[fieldIndex] : null;
    }

    /**
     * This method simply gets as an input the relevant screen element and iterates over the input fields, extracting
     * the intersted values and following fields and preparing the way for sending the data.
     * 
     * @param screenElement the relevant screen element
     * @param screen the relevant screen definition (as passed to the doStep method)
     * @param context structure context
     * @return an array containing the extracted inputs
     * @throws GXFlowException on field lookup errors
     */
    private GXPathInputContainer[] prepareInputs(GXElement screenElement, GXRuntimeScreen screen,
            GXIPathRuntimeContext context) throws GXFlowException
    {
        GXPathInputContainer[] reply = null;

        if (screenElement != null)
        { // otherwise - no input for this screen.
            String guidPrefix = screenElement.getDefinition().getId();

            int count = screenElement.getChildCount();
            Vector<GXPathInputContainer> tempContainer = new Vector<GXPathInputContainer>();
            int fieldIndex = -1;
            String childGuid = null;

            // iterate over the input elements and add each value with its field (or old position)
            // to the tempContainer, preparing it for being sent to the host.
            for (int i = 0; i < count; i++)
            {
                // fieldIndex counts consecutive children with the same id, so repeated entries map
                // to successive array occurrences starting at 0.
                fieldIndex++;
                GXElement tempChild = screenElement.getElementAt(i);
                GXSchemaElement childSchema = tempChild.getDefinition();
                if (childGuid != null && !childGuid.equals(childSchema.getId()))
                { // guid changed means a different field - restart its index
                    fieldIndex = 0;
                }
                childGuid = childSchema.getId();
                
                // In order to prevent confusion with real fields we will use literal "GXSentKeys" and "GXCursor", respectively
                if (childGuid.endsWith("GXSentKeys") || childGuid.endsWith("GXCursor"))
                { 
                    continue; // not a regular field - continue to next (if any) element
                }
                String value = tempChild.getString();

                if (childSchema.getGuiType().equals("OldPosition_GUI_TYPE"))
                {
                    String posStr = childSchema.getName();
                    // Old-position names are one-based buffer offsets; subtracting 1 makes them
                    // zero-based, e.g. "81" becomes 80.
                    GXScreenPosition pos = new GXScreenPosition(GXStringUtil.toInt(posStr) - 1, screen.getSize());
                    // A null value becomes a zero-length write at that position rather than being
                    // skipped.
                    int length = value == null ? 0 : value.length();

                    tempContainer.addElement(new GXPathInputContainer(pos, length, value));
                }
                else
                {
                    // strip the screen element's prefix to get the field's guid, then resolve the field's name
                    String fieldGuid = childGuid.substring(guidPrefix.length() + 1);
                    String fieldFullName = context.getElementFullName(fieldGuid);
                    GXIField field = extractFieldInstance(childSchema, screen, fieldFullName, context, fieldIndex);

                    // If and since we have the field we post them:
                    if (value != null && field != null)
                    {
                        tempContainer.addElement(new GXPathInputContainer(field, value));
                    }
                }
            }
            // now, fill the reply with the tempContainer's components
            int inputCount = tempContainer.size();
            reply = new GXPathInputContainer[inputCount];

            for (int j = 0; j < inputCount; j++)
            {
                reply[j] = tempContainer.elementAt(j);
            }

        }
        else
        {
            // Always returns an array, never null, so callers can iterate without a check.
            reply = new GXPathInputContainer[] {};
        }
        return reply;
    }

    /**
     * This method sets up the data for the current screen and sends it through the context.
     * <p>
     * 1) send the input fields for the relevant screen <br>
     * 2) set the cursor <br>
     * 3) send the host keys <br>
     * 4) wait - invoke wait condition (if provided) <br>
     * </p>
     * 
     * @param initialScreen the current screen.
     * @param inputs the node's inputs (including the one relevant for this given screen)
     * @param context the context that should get the data and should handle the operation.
     * @return always null
     * @throws Exception on any error
     */
    protected GXElement[] doStep(GXRuntimeScreen initialScreen, GXElement[] inputs, GXIPathRuntimeContext context)
            throws Exception
    {
        GXElement screenElement = null;

        // Gather the data to be sent:
        String initialScreenName = initialScreen.getName();
        // The same screen element drives data, cursor and keys, so all three come from one
        // matching input.
        screenElement = getRelevantScreenFromInput(inputs, context.getScreenGuid(initialScreen));
        GXPathInputContainer[] formattedInput = prepareInputs(screenElement, initialScreen, context);
        writeInputLog(context, formattedInput, initialScreenName);
        // Fields are written before the cursor and keys because sending keys submits the screen;
        // reordering would submit without the data.
        context.sendFieldsToHost(formattedInput);

        // Set the cursor:
        GXScreenPosition formattedCursor = prepareCursor(screenElement, initialScreen, context);
        writeCursorLog(context, formattedCursor, initialScreenName);
        // A null cursor is passed through when no cursor input was found.
        context.setCursorToHost(formattedCursor);

        sendHostKeys(screenElement, context);

        // Waits run after the keys so they observe the screen the submit produces.
        doWaits(initialScreen, context);
        return null;
    }

    private void writeInputLog(GXIPathRuntimeContext context, GXPathInputContainer[] formattedInput,
            String initialScreenName)
    {
        if (formattedInput != null && formattedInput.length > 0)
        {
            context.writeDebugLog("Sending data to screen \"" + initialScreenName + "\":\n");
            for (GXPathInputContainer element : formattedInput)
            {
                context.writeDebugLog("  " + element.toLogString() + "\n");
            }
        }
    }
    
    private void writeCursorLog(GXIPathRuntimeContext context, GXScreenPosition formattedCursor, String initialScreenName)
    {
        if (formattedCursor != null)
        {
            context.writeDebugLog("Set cursor on screen \"" + initialScreenName + "\" at "
                    + formattedCursor.toString() + "\n");
        }
    }
    
    private void doWaits(GXRuntimeScreen initialScreen, GXIPathRuntimeContext context)
    {
        // Do the waits (if defined)
        if (getWaits() != null)
        {
            try
            {
                // The pre-submit screen is recorded so wait conditions can detect that the screen
                // has changed.
                context.setScreenBeforeWait(initialScreen);
                getWaits().evaluate(context);
            }
            catch (GXFlowException ex)
            {
                GXLog
                        .exception(
                                this,
                                ex,
                                MessageFormat
                                        .format(
                                                "Procedure ''{0}'': Error while executing wait condition:{1}, of step ''{2}''",
                                                new Object[] { context.getFullName(), ex.getMessage(), getName() }));
            }
        }
    }

    /**
     * This method looks up the screen's schema generated by this step. This schema has the step ID as the prefix of
     * its id, while the original screen schema doesn't.
     * 
     * @param screenDefGuid the screen definition's guid.
     * @return the searched scheme or null if not found.
     */
    public GXSchemaElement getScreenSchema(String screenDefGuid)
    {
        GXSchemaElement reply = null;
        String idPrefix = getId() + "_" + screenDefGuid;
        GXSchemaElement[] screens = getTargetSchemas();

        for (GXSchemaElement screen : screens)
        {
            if (screen.getId().equals(idPrefix))
            {
                reply = screen;
                break;
            }
        }

        return reply;
    }

    /**
     * This method is used by the GUI to get a field from the scheme.
     * 
     * @param screen the screen's schema
     * @param name the field's name
     * @return the field's scheme if found, otherwise null
     */
    public GXSchemaElement getInputFieldSchema(GXSchemaElement screen, String name)
    {
        if (screen != null)
        {
            return screen.getFirstChildByNameIgnoreCase(name);
        }
        else
        {
            return null;
        }
    }

    /**
     * This method is used by the GUI to get a field from the first target schema.
     * 
     * @param fieldName the field's name
     * @return the field's scheme if found, otherwise null
     */
    public GXSchemaElement getInputFieldSchema(String fieldName)
    {
        // Throws if there are no source screens, since index 0 of an empty array is read.
        return getInputFieldSchema(getTargetSchemas()[0], fieldName);
    }

    /**
     * This method gathers the schemes of all the source screens, generated under this step's id, and adds the
     * old-position fields to each of them.
     * 
     * @return the sub-schemes
     */
    public GXSchemaElement[] getTargetSchemas()
    {
        int count = getSourceScreensCount();
        // The result keeps one slot per source screen in order; null descriptors or failed schema
        // loads leave null slots.
        GXSchemaElement[] sourceSchema = new GXSchemaElement[count];

        List<GXIEntityDescriptor> src = getSourceScreens();
        int i = 0;
        for (GXIEntityDescriptor curr : src)
        {
            if (curr != null)
            {
                try
                {
                    if (curr.isPlaceHolder())
                    {
                        // Placeholder descriptors have no entity to fetch, so their schema is
                        // built directly from the descriptor.
                        sourceSchema[i] = GXAbstractScreenEntity.createSchema(true, getId(), curr, null);
                    }
                    else
                    {
                        sourceSchema[i] = ((GXISchemable)curr.fetchEntity()).fetchSchema(true, getId(), getName());
                    }
                }
                catch (GXDesignTimeException ex)
                {
                    GXLog.exception(this, ex, "failed to get screen schema");
                }

                if (m_oldPositions != null && sourceSchema[i] != null)
                { // add the old-position fields to the screen schema
                    // Old-position fields are appended each time the schemas are built.
                    addOldPositionsToSchema(sourceSchema[i], curr.getGuid());
                }
            }
            i++;
        }

        return sourceSchema;
    }

    private void addOldPositionsToSchema(GXSchemaElement screenSchema, String screenGuid)
    {
        int count = m_oldPositions.size();
        for (int i = 0; i < count; i++)
        {
            String posStr = m_oldPositions.elementAt(i);
            GXSchemaElement currPos = GXFlowSchemaUtil.createSchemaForOldPosition(posStr, screenGuid, getId());
            screenSchema.addChild(currPos);
        }
    }

    public GXSchemaElement[] getScopeSchemes()
    {
        return new GXSchemaElement[] {};
    }

    protected void initializeExpressionContainer(GXMapperExpressionsContainer expressionsContainer)
    {
        // Add expression [enter] to mapper
        GXHostKeysExpression enterHostKey = new GXHostKeysExpression(expressionsContainer.getObjectTable());
        enterHostKey.setFreeText("[enter]");

        expressionsContainer.addExpression(enterHostKey);

        // Add link
        GXSchemaElement targetHostKey = GXFlowSchemaUtil.getHostKeySchema(getTargetSchema());
        GXMapperLink link = new GXMapperLink(enterHostKey.asSchema(), targetHostKey);
        getMapper().addLink(this, link);
    }

    /**
     * This method adds a new old-position field. It also creates the vector if not already exists.
     * 
     * @param posStr the scheme's string
     */
    public void addOldPosition(String posStr)
    {
        if (m_oldPositions == null)
        {
            m_oldPositions = new Vector<String>();
        }
        // Duplicates are not filtered; each entry adds another field to every target schema.
        m_oldPositions.addElement(posStr);
    }

    /**
     * See <code>m_oldPositions</code> under <i>GXExplicitStepNode</i>.
     */
    public Vector<String> getOldPositions()
    {
        return m_oldPositions;
    }

    public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider)
    {
        GXITextWrapperTree html = new GXTextWrapperTree(this, provider);
        html.add(factory.newBoldKeyword("Explicit Step", html));
        html.add(super.getTextContent(factory, provider));

        return html;
    }

    /*
     * (non-Javadoc)
     * @see com.norsaro.applinx.common.flow.path.GXAbstractStepNode#getDefaultNodeName()
     */
    public String getDefaultNodeName()
    {
        return "Step";
    }

    /*
     * (non-Javadoc)
     * @see com.norsaro.applinx.common.flow.path.GXAbstractStepNode#copyAttributes(com.norsaro.util.flow.GXFlowObject,
     * com.norsaro.util.flow.GXFlowObject, com.norsaro.util.flow.GXFlowObjectTable)
     */
    protected void copyAttributes(GXFlowObject from, GXFlowObject to, GXFlowObjectTable table)
    {
        super.copyAttributes(from, to, table);
        GXExplicitStepNode fromStep = (GXExplicitStepNode)from;
        GXExplicitStepNode toStep = (GXExplicitStepNode)to;

        // The wait container is deep-copied into the target table so the copy does not share waits
        // with the original.
        toStep.setWaits((GXWaitContainer)fromStep.getWaits().copyDeep(table));

        for (int i = 0; i < fromStep.getSourceScreensCount(); i++)
        {
            if (fromStep.getSourceScreens().get(i) != null)
            {
                fromStep.getSourceScreens().get(i).getGuid();
            }
        }

        // Links still refer to the source step's id after copying and must be re-targeted to the
        // copy's id.
        toStep.fixMapper(fromStep.getId());
    }

    /**
     * Re-targets the mapper's links from the old step id to this step's id.
     * 
     * @param oldId the previous step id
     */
    public void fixMapper(String oldId)
    {
        GXMapper mapper = getMapper();
        if (mapper != null)
        {
            GXFixLinkOperation operation = new GXFixLinkOperation(oldId, getId());
            mapper.fixLink(operation, false);
        }
    }

    /**
     * This method returns the first target schema (==> target screen schema)
     * 
     * @return the target schema...
     */
    public GXSchemaElement getTargetSchema()
    {
        return getTargetSchemas()[0];
    }

    @Override
    public Object[] getFlowTreeVisibleLinks()
    {
        return null;
    }
    
    public void removeObjectFromTable()
    {
        super.removeObjectFromTable();
        // Removes the waits from the table together with the node itself.
        setWaits(null);
    }
}
