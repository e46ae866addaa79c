/*
 * Turns a stored screen-navigation path, and the wrapper procedure that calls it, into
 * flow-procedure elements whose flow is a node tree serialized to validated XML. convertPath fills
 * the instance table m_table. Inputs come from the fields and variables of the path and of the
 * paths it invokes. Steps are then converted either in sequence or inside an endless loop that
 * switches on the current screen, and goto nodes are resolved once every step is registered.
 * convertPathWrapper builds a separate table whose root executes the converted path, reading the
 * input and output schemas that convertPath left in m_table. Name counters, step maps and warnings
 * persist across calls on one instance.
 */
package com.norsaro.applinx.server.core.flow.path.convert;

import com.norsaro.applinx.common.designtime.exceptions.GXDataRetrievalException;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.GXReferenceEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.bridge.GXAttributeBridge;
import com.norsaro.applinx.common.designtime.model.entity.bridge.GXDescriptorBridge;
import com.norsaro.applinx.common.designtime.model.entity.bridge.GXFlowProcedureBridge;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXAbstractAttribute;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXAttribute;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXFlowProcedureEntity;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractFieldMapping;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractScreenEntity;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXFieldMappingMultiple;
import com.norsaro.applinx.common.designtime.model.entity.type.GXFieldType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXScreenGroupType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXScreenType;
import com.norsaro.applinx.common.flow.GXExecuteProcedureElement;
import com.norsaro.applinx.common.flow.GXExecuteProcedureNode;
import com.norsaro.applinx.common.flow.GXFlowSchemaUtil;
import com.norsaro.applinx.common.flow.GXLinkPoint;
import com.norsaro.applinx.common.flow.create.GXFlowBuilderUtil;
import com.norsaro.applinx.common.flow.create.GXIStatementUnit;
import com.norsaro.applinx.common.flow.create.GXStatement;
import com.norsaro.applinx.common.flow.path.GXAbstractStepNode;
import com.norsaro.applinx.common.flow.path.GXCountOfFieldExpression;
import com.norsaro.applinx.common.flow.path.GXCursorOldExpression;
import com.norsaro.applinx.common.flow.path.GXExplicitStepNode;
import com.norsaro.applinx.common.flow.path.GXFieldArea;
import com.norsaro.applinx.common.flow.path.GXFlowPathRootNode;
import com.norsaro.applinx.common.flow.path.GXGetFieldAttributeExpression;
import com.norsaro.applinx.common.flow.path.GXGetScreenContentExpression;
import com.norsaro.applinx.common.flow.path.GXGotoStepNode;
import com.norsaro.applinx.common.flow.path.GXITestAttributeExpression;
import com.norsaro.applinx.common.flow.path.GXIndexOfFieldExpression;
import com.norsaro.applinx.common.flow.path.GXInnerPathNode;
import com.norsaro.applinx.common.flow.path.GXNavigateToScreenNode;
import com.norsaro.applinx.common.flow.path.GXPositionArea;
import com.norsaro.applinx.common.flow.path.GXPositionExpression;
import com.norsaro.applinx.common.flow.path.GXScreenMapperNode;
import com.norsaro.applinx.common.flow.path.GXScreenPropertiesExpression;
import com.norsaro.applinx.common.flow.path.GXSwitchCaseScreenNode;
import com.norsaro.applinx.common.flow.path.GXSwitchCurrentScreenNode;
import com.norsaro.applinx.common.flow.path.GXTestScreenAttributeExpression;
import com.norsaro.applinx.common.flow.path.GXTestScreenExpression;
import com.norsaro.applinx.common.flow.path.GXWaitContainer;
import com.norsaro.applinx.common.flow.path.GXWaitExpression;
import com.norsaro.applinx.common.flow.xml.GXExecuteProcedureFlowXmlBuilder;
import com.norsaro.applinx.server.core.GXPathWrapperProcedure;
import com.norsaro.applinx.server.core.GXProcedureArgumentDefinition;
import com.norsaro.applinx.server.core.dbmanager.GXApplicationResource;
import com.norsaro.core_tech.GXElementHandler;
import com.norsaro.core_tech.entities.GXCommonCoreEntities;
import com.norsaro.core_tech.entities.GXElementsUtil;
import com.norsaro.core_tech.entities.GXICoreElement;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.Action_Element;
import com.norsaro.core_tech.entities.element.Attribute_Element;
import com.norsaro.core_tech.entities.element.ConditionAction_Element;
import com.norsaro.core_tech.entities.element.ConditionTest_Element;
import com.norsaro.core_tech.entities.element.Condition_Element;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.entities.element.Info_Element;
import com.norsaro.core_tech.entities.element.Literal_Element;
import com.norsaro.core_tech.entities.element.Path_Element;
import com.norsaro.core_tech.entities.element.Procedure_Element;
import com.norsaro.core_tech.entities.element.SetVariable_Element;
import com.norsaro.core_tech.entities.element.Step_Element;
import com.norsaro.core_tech.entities.element.ToScreen_Element;
import com.norsaro.core_tech.entities.element.Wait_Element;
import com.norsaro.core_tech.server.GXFieldDefinition;
import com.norsaro.util.GXCaseInsensitiveHashtable;
import com.norsaro.util.GXCounterTable;
import com.norsaro.util.GXGeneralRuntimeException;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXLog4J;
import com.norsaro.util.GXPosition;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.flow.GXArithmeticalExpression;
import com.norsaro.util.flow.GXBinaryComparison;
import com.norsaro.util.flow.GXBooleanExpression;
import com.norsaro.util.flow.GXBooleanExpressionContainer;
import com.norsaro.util.flow.GXCaseFalseNode;
import com.norsaro.util.flow.GXCaseTrueNode;
import com.norsaro.util.flow.GXConditionNode;
import com.norsaro.util.flow.GXExitNode;
import com.norsaro.util.flow.GXExpressionSchemaElement;
import com.norsaro.util.flow.GXExpressionWrapper;
import com.norsaro.util.flow.GXExtractNumberExpression;
import com.norsaro.util.flow.GXFalseExpression;
import com.norsaro.util.flow.GXFlowNodeContainer;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXFreeTextExpression;
import com.norsaro.util.flow.GXGetValueExpression;
import com.norsaro.util.flow.GXHasValueExpression;
import com.norsaro.util.flow.GXIFlowObjectContainer;
import com.norsaro.util.flow.GXIMapperContainer;
import com.norsaro.util.flow.GXInStrExpression;
import com.norsaro.util.flow.GXMapperNode;
import com.norsaro.util.flow.GXObjectResultExpression;
import com.norsaro.util.flow.GXStrLenExpression;
import com.norsaro.util.flow.GXStringConcat;
import com.norsaro.util.flow.GXStringContainer;
import com.norsaro.util.flow.GXStructureDefinitionNode;
import com.norsaro.util.flow.GXSwitchDefaultNode;
import com.norsaro.util.flow.GXThrowExceptionNode;
import com.norsaro.util.flow.GXToCaseExpression;
import com.norsaro.util.flow.GXTrimExpression;
import com.norsaro.util.flow.GXTrueExpression;
import com.norsaro.util.flow.GXWhileNode;
import com.norsaro.util.flow.xml.GXFlowXmlBuilder;
import com.norsaro.util.mappings.GXMapper;
import com.norsaro.util.mappings.GXMapperLink;
import com.norsaro.util.mappings.GXSchemaElement;
import com.zallador.applinx.util.GXPair;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.stream.Collectors;

import org.apache.log4j.Level;

/**
 * Converts path to Flow Procedure tree and XML
 */
public class GXPathConverterV2 {

    /**
     * Descriptions attached to generated nodes. DESC_FLAG goes on the flag object that
     * addConditionTest checks after a sub-path runs. DESC_GO_FLAG goes on the per-literal flag
     * that ends a row or field loop. DESC_EXIT goes on the exit node in the default case of the
     * by-screen switch. DESC_ARR_OBJECT goes on the array object that getInputFieldLink builds for
     * a multi-value input.
     */
    private static final String DESC_FLAG = "Flag is required for conditions to retain the original path behavior, after conditional path execution";
    private static final String DESC_GO_FLAG = "Flag is used to exit the loop when condition is confirmed";
    private static final String DESC_EXIT = "Current screen has no matching Step.";
    private static final String DESC_ARR_OBJECT = "Set multiple values to an input array requires preparing an array.";

    /**
     * Set as the description of every throw-exception node that addException creates for an error
     * action.
     */
    private static final String DESC_END_ENTIRE = "End entire path";

    /**
     * Logged by makeIndexOfField and createTestMultipleFieldExpression when getScreen cannot find
     * exactly one screen for the field, so the expression is built without a screen.
     */
    private static final String CANNOT_SPECIFY_SCREEN_NAME_WARNING = "Cannot specify screen name in field attributes because the field is defined in more than one screen"
            + " or in one or more screen groups.";

    static {
        // Debug-level output from this class goes only to the shared GXLogAppender, because
        // additivity is turned off. That appender is what getWarnings reads, so every warning
        // logged during a conversion ends up in the returned text.
        GXLog4J.instance().setClassLogLevel(GXPathConverterV2.class, Level.DEBUG);
        GXLog4J.instance().addAppender(GXPathConverterV2.class, GXLogAppender.instance());
        GXLog4J.instance().setClassAdditivity(GXPathConverterV2.class, false);
    }

    /**
     * Owns every node that convertPath creates. Its input and output schemas are those set on the
     * path root, and helper methods read them through m_table.getInput() and getOutput().
     * convertPathWrapper also reads them when it builds the execute-procedure element and the
     * wrapper output mapper.
     */
    private final GXFlowObjectTable m_table;
    private final GXApplicationResource m_applicationResource;
    /**
     * Set by createStepNode each time a step is created, and read by stepName(). As a result,
     * every warning logged while a step's inputs, conditions or actions are converted is prefixed
     * with that step's name.
     */
    private String m_lastStepName = null;            //used for warnings
    /**
     * Filled by convertStep with every converted step, keyed by the old step name. If two steps
     * share a name, the later one replaces the earlier. fixGotoNodes reads this map to bind goto
     * targets.
     */
    private final HashMap<String, GXAbstractStepNode> m_stepNodeByName
            = new HashMap<String, GXAbstractStepNode>();
    /**
     * Goto nodes may point at steps that have not been converted yet, so addGotoStep only records
     * the target name here. The actual node is assigned in fixGotoNodes.
     */
    private final HashMap<GXGotoStepNode, String> m_stepNameByGotoNode
            = new HashMap<GXGotoStepNode, String>();
    /**
     * Per-prefix usage counts that newName uses to give generated nodes distinct names within this
     * converter.
     */
    private final GXCounterTable<String> m_nameCounters = new GXCounterTable<String>();
    private final GXIApplicationContext m_appl;
    /**
     * Non-null only when convertPath received a wrapper element. While it is set, mapping helpers
     * also link values into the wrapper's output arguments, and mapToOutputFields adds field
     * outputs.
     */
    private GXPathWrapperProcedure m_pathWrapperEntity = null;

    /**
     * Results of doesLiteralRequireLoop. LOOP_NONE tests the literal once. LOOP_ONE loops until
     * one row or field passes. LOOP_ALL loops until one fails. The loop stops by clearing a
     * go-flag.
     */
    private static final int LOOP_NONE = 0;
    private static final int LOOP_ONE = 1;
    private static final int LOOP_ALL = 2;

    /**
     * Registers the execute-procedure XML handlers on the table before any node exists, so
     * getFlowXML can serialize the table. It also clears the shared appender, which drops warnings
     * left from any earlier converter.
     */
    public GXPathConverterV2(final GXApplicationResource applicationResourc, final GXIApplicationContext appl) {
        m_table = new GXFlowObjectTable();
        m_table.loadXmlHandlers(GXExecuteProcedureFlowXmlBuilder.getXmlHandlers());
        m_applicationResource = applicationResourc;
        m_appl = appl;
        GXLogAppender.instance().reset();
    }

    /**
     * Builds a renamed copy of the path using clone(true). The copy gets a fresh guid and id 0,
     * which marks it as an unassigned entity. The argument itself is not modified.
     */
    public Path_Element createBackupOldPath(final Path_Element path) {
        final Path_Element backPath = path.clone(true);
        backPath.setGuid(m_appl.createGuid());
        backPath.setId(0);
        backPath.setName("_backup_" + path.getName());
        return backPath;
    }

    /**
     * Copies the wrapper and gives new ids to the input and output attribute containers and to
     * each attribute inside them. It also clears the copy's group membership and points the copy
     * at backPath's core. Call createBackupOldPath first, so the backup wrapper invokes the backup
     * path rather than the original.
     */
    public Procedure_Element createBackupWrapper(final Procedure_Element pathWrapper, final Path_Element backPath) {
        final Procedure_Element backWrapper = pathWrapper.clone(true);
        backWrapper.getInputAttributes().setId(m_appl.createGuid());
        changeBackupAttributesGuid(backWrapper.getInputAttributesAttribute_List());
        backWrapper.getOutputAttributes().setId(m_appl.createGuid());
        changeBackupAttributesGuid(backWrapper.getOutputAttributesAttribute_List());
        backWrapper.removeAllMemberOfGroup();
        backWrapper.setGuid(m_appl.createGuid());
        backWrapper.setId(0);
        backWrapper.setName("_backup_" + pathWrapper.getName());
        backWrapper.setInvokedObjectCore(backPath.getCoreElement());
        return backWrapper;
    }

    /**
     * Every attribute in the enumeration gets a new guid, so the backup attributes share no guid
     * with the originals.
     */
    private void changeBackupAttributesGuid(final Enumeration<Attribute_Element> attributes) {
        while (attributes.hasMoreElements()) {
            final Attribute_Element attribute = attributes.nextElement();
            attribute.setGuid(m_appl.createGuid());
        }
    }

    /**
     * Only a wrapper of procedure type 1 is converted. A null wrapper or any other type returns
     * null. path must be the already converted path: its name becomes the invoked object name, and
     * its core guid and name identify the procedure that is executed.
     */
    public Procedure_Element convertPathWrapper(
            final Procedure_Element pathWrapper,
            final Procedure_Element path) {
        GXLog.debug(this, "Path wrapper conversion started");

        Procedure_Element newProcedure = null;

        if (pathWrapper != null && pathWrapper.getProcedureType() == 1) {
            final GXPathWrapperProcedure pathWrapperEntity
                    = (GXPathWrapperProcedure) m_applicationResource.getRuntimeResource().getProcedureEntity(pathWrapper);

            final GXFlowObjectTable wrapperNodesTable = new GXFlowObjectTable();

            newProcedure = pathWrapper.clone(true);

            // Descriptions from the runtime argument definitions are copied onto the clone's
            // attributes, which are matched by name for both the output and the input arguments.
            for (GXProcedureArgumentDefinition definition : pathWrapperEntity.getOutArguments()) {
                final Attribute_Element attribute = newProcedure.getOutputAttributesAttributeByName(definition.getName());
                attribute.setDescription(definition.getDescription());
            }

            for (GXProcedureArgumentDefinition definition : pathWrapperEntity.getInArguments()) {
                final Attribute_Element attribute = newProcedure.getInputAttributesAttributeByName(definition.getName());
                attribute.setDescription(definition.getDescription());
            }

            // Uses the same subtype and procedure type that initElement gives a converted path.
            newProcedure.setSubType(Info_Element.ATT_SubType_PROCEDURE_FLOW_PATH);
            newProcedure.setProcedureType(3);

            newProcedure.setInvokedObjectName(path.getName());

            // The wrapper's root and nodes live in wrapperNodesTable, not in m_table. The input
            // and output schemas are built from the attributes of the cloned procedure.
            final GXFlowPathRootNode root = new GXFlowPathRootNode("path", wrapperNodesTable, m_appl);
            root.setInput(createSchema(root, newProcedure, true));
            root.setOutput(createSchema(root, newProcedure, false));

            // The execute node is added to the root before the output mapper. The mapper therefore
            // runs after the path and can read the path's results.
            final GXExecuteProcedureNode procedureNode = new GXExecuteProcedureNode(newName("Procedure"), wrapperNodesTable);
            addExecuteProcedure(root, procedureNode, path.getCoreElement(), pathWrapperEntity);

            addMapperForWrapperOutput(root, pathWrapperEntity, wrapperNodesTable);

            GXLog.debug(this, "TREE is: \n" + GXFlowBuilderUtil.treeToString(root));
            final String xml = getFlowXML(wrapperNodesTable);
            GXLog.debug(this, "XML: " + xml);

            newProcedure.setFlowXmlTextData(xml);
            // Group membership is removed from the original wrapper only after the clone was
            // taken, so the returned procedure keeps the memberships that the original loses.
            pathWrapper.removeAllMemberOfGroup();
        }

        GXLog.debug(this, "Path wrapper conversion ended");
        return newProcedure;
    }

    /**
     * Builds a single mapper at the end of the wrapper root, and only when there are output
     * arguments. Fetch-cursor type 2 gets the computed cursor position, and type 3 gets the name
     * of the focused field. Any other argument is copied from the converted path's output of the
     * same name. addOutputMapping skips the link when either schema is missing, so an argument
     * absent on either side stays unmapped.
     */
    private void addMapperForWrapperOutput(
            final GXFlowPathRootNode root,
            final GXPathWrapperProcedure pathWrapperEntity,
            final GXFlowObjectTable wrapperNodesTable) {
        GXProcedureArgumentDefinition[] outArguments = pathWrapperEntity.getOutArguments();

        if (outArguments.length > 0) {
            final GXMapperNode mapper = new GXMapperNode(newName("Map"), wrapperNodesTable);
            mapper.setMapper(new GXMapper());
            mapper.getExpressionsContainer(); //Init the expressions container
            root.addChild(mapper);
            final GXSchemaElement pathOutputSchema = m_table.getOutput();

            for (GXProcedureArgumentDefinition definition : outArguments) {

                if (definition.getFetchCursorType() == 2) {
                    mapCursorPosition(root, definition, wrapperNodesTable, mapper);
                } else if (definition.getFetchCursorType() == 3) {
                    mapFieldInFocus(root, definition, wrapperNodesTable, mapper);
                } else {
                    final GXSchemaElement src = pathOutputSchema.getFirstChildByName(definition.getName());
                    final GXSchemaElement tgt = wrapperNodesTable.getOutput().getFirstChildByName(definition.getName());
                    addOutputMapping(src, tgt, mapper);
                }
            }
        }
    }

    /**
     * Computes a linear cursor position from three separate screen-properties expressions, each
     * selecting one value. For example, cursor row 3, column 10 on an 80-wide screen gives (3 - 1)
     * * 80 + 10 = 170. Only the arithmetic expression is added to the mapper's container, and the
     * three property expressions feed it as named variables.
     */
    private void mapCursorPosition(
            final GXFlowPathRootNode root,
            final GXProcedureArgumentDefinition definition,
            final GXFlowObjectTable wrapperNodesTable,
            final GXMapperNode mapperNode) {

        final GXScreenPropertiesExpression screenWidthProperties = new GXScreenPropertiesExpression(wrapperNodesTable);
        final GXSchemaElement screenSize = screenWidthProperties.asSchema().getFirstChildByName("Screen Size");
        final GXSchemaElement screenWidth = screenSize.getFirstChildByName("Width");

        final GXScreenPropertiesExpression cursorRowProperties = new GXScreenPropertiesExpression(wrapperNodesTable);
        final GXSchemaElement cursorForRow = cursorRowProperties.asSchema().getFirstChildByName("Cursor");
        final GXSchemaElement cursorRow = cursorForRow.getFirstChildByName("Row");

        final GXScreenPropertiesExpression cursorColumnProperties = new GXScreenPropertiesExpression(wrapperNodesTable);
        final GXSchemaElement cursorForColumn = cursorColumnProperties.asSchema().getFirstChildByName("Cursor");
        final GXSchemaElement cursorColumn = cursorForColumn.getFirstChildByName("Column");

        final GXGetValueExpression cursorRowPath = GXGetValueExpression.create(cursorRow, wrapperNodesTable);
        final GXGetValueExpression screenWidthPath = GXGetValueExpression.create(screenWidth, wrapperNodesTable);
        final GXGetValueExpression cursorColumnPath = GXGetValueExpression.create(cursorColumn, wrapperNodesTable);

        screenWidthProperties.setSelectedSchema(screenWidthPath);
        cursorRowProperties.setSelectedSchema(cursorRowPath);
        cursorColumnProperties.setSelectedSchema(cursorColumnPath);

        final GXArithmeticalExpression cursorPositionExpression = new GXArithmeticalExpression(wrapperNodesTable);

        cursorPositionExpression.addVariable("cursorRow", cursorRowProperties);
        cursorPositionExpression.addVariable("screenWidth", screenWidthProperties);
        cursorPositionExpression.addVariable("cursorColumn", cursorColumnProperties);

        cursorPositionExpression.setExpression(
                "($(cursorRow) - 1) * $(screenWidth) + $(cursorColumn)");

        mapperNode.getExpressionsContainer().addExpression(cursorPositionExpression);

        addOutputMapping(
                cursorPositionExpression.asSchema(),
                root.getOutputSchema().getFirstChildByName(definition.getName()),
                mapperNode);
    }

    /**
     * The Cursor/Field child of a screen-properties expression, which holds the name of the field
     * that has focus, is mapped straight to the output argument.
     */
    private void mapFieldInFocus(
            final GXFlowPathRootNode root,
            final GXProcedureArgumentDefinition definition,
            final GXFlowObjectTable wrapperNodesTable,
            final GXMapperNode mapperNode) {

        final GXScreenPropertiesExpression screenProperties = new GXScreenPropertiesExpression(wrapperNodesTable);

        final GXExpressionSchemaElement screenPropertiesSchema = screenProperties.asSchema();
        final GXSchemaElement cursor = screenPropertiesSchema.getFirstChildByName("Cursor");
        final GXSchemaElement fieldName = cursor.getFirstChildByName("Field");

        mapperNode.getExpressionsContainer().addExpression(screenProperties);

        addOutputMapping(
                fieldName,
                root.getOutputSchema().getFirstChildByName(definition.getName()),
                mapperNode);
    }

    /**
     * Returns null unless old is non-null and has record type 0 or 1. Nodes are added to m_table
     * and to the shared maps, so calling this twice on one instance mixes both paths' nodes and
     * names.
     */
    public Procedure_Element convertPath(
            final Path_Element old,
            final Procedure_Element pathWrapperElement) {

        GXLog.debug(this, "Starting convert");
        // The wrapper entity is resolved before any step is converted. Step conversion checks
        // m_pathWrapperEntity to decide whether to add output mappings.
        if (pathWrapperElement != null) {
            m_pathWrapperEntity = (GXPathWrapperProcedure) m_applicationResource.getRuntimeResource().getProcedureEntity(pathWrapperElement);
        }

        Procedure_Element newPath = null;
        if (old != null && isTypeConvertable(old.getRecordType())) {  //validate
            newPath = initElement(old);

            final GXFlowPathRootNode root = new GXFlowPathRootNode("path", m_table, m_appl);
            root.setCollectLastScreen(old.getSendLastScreen());
            // The timeout is still copied to the root even though the warning says it is not
            // supported.
            if (old.getTimeout() > 0) {
                GXLog.warning(this, "Path timeout is not supported");
            }
            root.setTimeout(old.getTimeout());
            if (old.getInvocationType() == 1) {
                GXLog.warning(this, "Path conversion does not handle exception paths, manual definition may be required");
            }
            //there is no inputs and outputs for Flow Procedure, so will need to create them

            createInputs(old, newPath, root);

            // Output attributes are created only for wrapper output arguments that name a variable
            // or a field. The output schema is built after they exist, so the mappings below can
            // find their targets.
            if (pathWrapperElement != null) {

                final GXProcedureArgumentDefinition[] wrapperOutputAttributes = m_pathWrapperEntity.getOutArguments();
                // get all the fields and variable-only-attributes from the wrapper first
                for (GXProcedureArgumentDefinition currAttribute : wrapperOutputAttributes) {
                    if (currAttribute.getVariableName() != null || currAttribute.getFieldDefinition() != null) {
                        createNewOutput(newPath, currAttribute.getName(), currAttribute);
                    }
                }

                if (newPath.getOutputAttributes() != null) {
                    root.setOutput(createSchema(root, newPath, false));
                }

                // Variable-backed outputs start out with the current value of the same-named input
                // variable. The mapper is created lazily and is added to the root before any step,
                // so it runs first.
                GXMapperNode mapper = null;

                for (GXProcedureArgumentDefinition currAttribute : wrapperOutputAttributes) {
                    if (currAttribute.getVariableName() != null) {
                        if (mapper == null) {
                            mapper = new GXMapperNode(newName("Map"), m_table);
                            mapper.setMapper(new GXMapper());
                            mapper.getExpressionsContainer(); //Init the expressions container
                            root.addChild(mapper);
                        }
                        final GXSchemaElement src = root.getInput().getFirstChildByName(currAttribute.getVariableName());
                        final GXSchemaElement tgt = m_table.getOutput().getFirstChildByName(currAttribute.getName());
                        addOutputMapping(src, tgt, mapper);
                    }
                }
            }

            // Record type 1 converts the steps in sequence under the root. Type 0 switches on the
            // current screen.
            if (old.getRecordType() == 1) {
                //---- exact path
                convertExactPath(root, old);
            } else {
                //---- by screen path
                convertByScreenIdPath(root, old);
                // Goto nodes are still created for a by-screen path, and only this warning is
                // logged.
                if (m_stepNameByGotoNode.size() > 0) {
                    GXLog.warning(this, "By-Screen-ID path should not use goto-step! The goto nodes will not run properly.");
                }
            }

            // Must run after all steps are converted, because a goto may refer to a step that
            // appears later in the path.
            fixGotoNodes();

            //Print test (to log debug)
            GXLog.debug(this, "TREE is: \n" + GXFlowBuilderUtil.treeToString(root));
            final String xml = getFlowXML(m_table);
            GXLog.debug(this, "XML: " + xml);

            // Any serialization or validation error has already been thrown as
            // GXGeneralRuntimeException by getFlowXML, so execution reaches this point only with
            // valid XML.
            newPath.setFlowXmlTextData(xml);
        }
        return newPath;
    }

    /**
     * The new output attribute takes its name from the argument, its description and array flag
     * from the definition, type 1 and a fresh guid.
     */
    private void createNewOutput(Procedure_Element newPath, String newName, GXProcedureArgumentDefinition currAttribute) {
        final Attribute_Element newOutput = new Attribute_Element();
        newOutput.setName(newName);
        newOutput.setDescription(currAttribute.getDescription());
        newOutput.setIsArray(currAttribute.isArray());
        newOutput.setType(1);
        newOutput.setGuid(m_appl.createGuid());
        newPath.addOutputAttributesAttribute(newOutput);
    }

    /**
     * Returns whatever the shared appender has collected since the last reset. Because the
     * appender is a singleton, other converters running at the same time write into the same text.
     */
    public String getWarnings() {
        return GXLogAppender.instance().getMessage();
    }

    /**
     * Each call records one more use of prefix in m_nameCounters and appends the resulting count
     * after an underscore. Repeated calls with "If" therefore yield distinct names.
     */
    private String newName(final String prefix) {
        m_nameCounters.put(prefix);
        final int count = m_nameCounters.getNumberOfInstances(prefix);

        final StringBuffer sb = new StringBuffer();
        sb.append(prefix).append("_").append(count);
        return sb.toString();
    }

    /**
     * Binds each goto node to the step registered under its recorded name. A name that matches no
     * step leaves setStep called with null.
     */
    private void fixGotoNodes() {
        for (GXGotoStepNode gotoNode : m_stepNameByGotoNode.keySet()) {
            final String stepName = m_stepNameByGotoNode.get(gotoNode);
            final GXAbstractStepNode step = m_stepNodeByName.get(stepName);
            gotoNode.setStep(step);
        }
    }

    /**
     * Serializes the whole table and validates the XML. Any exception from writing or validation
     * is rethrown as GXGeneralRuntimeException carrying the cause, so callers receive no partial
     * XML.
     */
    private String getFlowXML(GXFlowObjectTable table) {
        String xml = "";
        try {
            final StringWriter sw = new StringWriter();
            final PrintWriter pw = new PrintWriter(sw);
            table.xmlSerialize(pw);
            xml = sw.getBuffer().toString();
            GXFlowXmlBuilder.validateXml(xml);
            return xml;
        } catch (Exception e) {
            throw new GXGeneralRuntimeException("Flow Procedure XML is invalid.\n" + e.getMessage(), e);
        }
    }

    /**
     * Input names are gathered from the path and all the paths it invokes. A variable written as
     * $(name) loses the wrapper. Any other name is treated as a field and gets the "_appfield_"
     * prefix. A trailing [] marks an array and is removed. For example, "$(count)" gives input
     * "count" with guid "count", and "Cust[]" gives array input "_appfield_Cust" with guid "Cust".
     * A "*lastup" field is skipped with a warning.
     */
    private void createInputs(final Path_Element old, final Procedure_Element newPath, final GXFlowPathRootNode root) {
        Enumeration<String> inputs;
        Enumeration<GXIMainLogicElement> allInvokedPath = GXElementsUtil.getAllInvokedPaths(old.getCoreElement(), m_applicationResource);
        inputs = GXElementsUtil.getPathFieldsAndVariables(allInvokedPath, false, true);
        while (inputs.hasMoreElements()) {
            String currInput = inputs.nextElement();
            final Attribute_Element attr = new Attribute_Element();
            attr.setType(1);
            attr.setIsArray(false);
            final StringBuffer nameSb = new StringBuffer();
            if (currInput.startsWith("$(") && currInput.endsWith(")")) {
                currInput = currInput.substring(2, currInput.length() - 1);
            } else {
                nameSb.append("_appfield_");
            }
            if (currInput.endsWith("[]")) {
                attr.setIsArray(true);
                currInput = currInput.substring(0, currInput.length() - 2);
            }
            nameSb.append(currInput);
            attr.setName(nameSb.toString());
            if (attr.getName().indexOf("_appfield_") != -1) {
                attr.setGuid(attr.getName().substring("_appfield_".length()));
            } else {
                attr.setGuid(attr.getName());
            }
            // The name is checked without the "_appfield_" prefix, so a "*lastup" field is
            // recognised here.
            if (currInput.equals("*lastup")) { //currently * lastup is not supported in Flow procedures
                GXLog.warning(this, "Not adding *lastup input to path " + old.getName());
                continue;
            }
            newPath.addInputAttributesAttribute(attr);
        }

        // The schema is built only after all attributes are added, so it contains every accepted
        // input.
        root.setInput(createSchema(root, newPath, true));
    }

    /**
     * Turns the procedure's input or output attributes into a schema named "In" or "Out". Child
     * schemas are initialized while the parent id is still the plain root id, together with the
     * suffix. The parent id is then changed to root id plus "_In" or "_Out". Each GXAttribute gets
     * its type from its schema type before its child schema is built.
     */
    private GXSchemaElement createSchema(GXFlowPathRootNode root, Procedure_Element procedure, boolean isInput) {
        GXAttributeBridge attributeBridge = new GXAttributeBridge(m_appl);
        GXFlowProcedureBridge<GXFlowProcedureEntity> flowBridge = new GXFlowProcedureBridge<GXFlowProcedureEntity>(m_appl, attributeBridge);
        final List<GXAbstractAttribute> attributes = flowBridge.buildAttributes(isInput, procedure);

        String schemaType = isInput ? "In" : "Out";
        final GXSchemaElement schema = new GXSchemaElement(schemaType, "", false);
        schema.setId(root.getId());
        final String suffix = "_" + schemaType;
        for (GXAbstractAttribute abstractAttribute : attributes) {
            final GXAttribute attr = (GXAttribute) abstractAttribute;
            attr.setType(GXAttribute.GXAttributeType.fromSchemaType(abstractAttribute.getSchemaType()));

            final GXSchemaElement attrSchema = new GXSchemaElement(attr.getName(), null, null, attr.isArray());
            GXFlowSchemaUtil.initSchemaForSimpleAttribute(attr, schema.getId(), suffix, attrSchema);
            schema.addChild(attrSchema);
        }
        schema.setId(root.getId() + suffix);

        return schema;
    }

    /**
     * Prefers the application resource's full entity for the core's guid, falls back to the given
     * core when none is found, and returns null for null input.
     */
    private GXICoreElement getFullElement(GXICoreElement core) {
        GXICoreElement reply = null;
        if (core != null) {
            reply = m_applicationResource.getEntityByGuid(core.getGuid());
            if (reply == null) {
                reply = core;
            }
        }
        return reply;
    }

    /**
     * Steps are added under the root in stored order, so the flow follows the path sequence
     * directly.
     */
    private void convertExactPath(final GXFlowPathRootNode root, final Path_Element old) {
        final int count = old.getStepCount();

        GXLog.debug(this, "Exact path, make steps: " + count);

        for (int i = 0; i < count; i++) {
            final Step_Element currStep = old.getStepAt(i);
            convertStep(root, currStep);
        }
    }

    /**
     * A leading step of type 2 is converted once, before the loop. Every other step becomes a case
     * of a switch on the current screen, inside a while loop whose condition is constant true. A
     * screen that matches no case reaches the default branch, which holds the only exit this
     * method adds.
     */
    private void convertByScreenIdPath(final GXFlowPathRootNode root,
            final Path_Element old) {
        GXLog.debug(this, "By-Screen_ID path");
        final int count = old.getStepCount();

        int startFromIndex = 0;
        if (count > 0 && old.getStepAt(0).getType() == 2) {
            convertStep(root, old.getStepAt(0));
            startFromIndex = 1;
        }

        final GXWhileNode whileNode = new GXWhileNode("While", m_table);
        final GXTrueExpression trueExp = new GXTrueExpression(m_table);
        whileNode.setCondition(trueExp);
        root.addChild(whileNode);

        final GXSwitchCurrentScreenNode switchNode = new GXSwitchCurrentScreenNode("SwitchScreen", m_table);
        whileNode.addChild(switchNode);

        final GXExitNode exitNode = new GXExitNode("Exit", m_table);
        exitNode.setDescription(DESC_EXIT);

        final GXSwitchDefaultNode defNode = (GXSwitchDefaultNode) switchNode.getDefaultCase();
        defNode.addChild(exitNode);

        for (int i = startFromIndex; i < count; i++) {
            final Step_Element currStep = old.getStepAt(i);

            // A case's screens come from the step's from-screens, each resolved through
            // getFullElement.
            final int screenCount = currStep.getFromScreenCount();
            final GXICoreElement[] screens = new GXICoreElement[screenCount];
            for (int j = 0; j < screenCount; j++) {
                screens[j] = getFullElement(currStep.getFromScreenAt(j).getCore());
            }

            final GXSwitchCaseScreenNode caseNode = new GXSwitchCaseScreenNode(m_table, switchNode);
            caseNode.setCaseScreens(GXDescriptorBridge.toDescriptorList(screens, m_appl));
            switchNode.addChild(caseNode);

            convertStep(caseNode, currStep);
        }
    }

    /**
     * The source array for a type-2 step has at least one slot, because src[0] is always written.
     * If the step lists more from-screens, the extra slots stay null. The step is added to its
     * scope and registered by name before initStepNode runs. This order matters because
     * addBeforeStep locates the step by its index in the scope, and inserts before it only when it
     * is already present.
     */
    private void convertStep(final GXFlowNodeContainer stepScope, final Step_Element oldStep) {
        GXLog.debug(this, "Step: " + oldStep.getName());
        final GXAbstractStepNode step = createStepNode(oldStep);

        final int srcCount = oldStep.getFromScreenCount();
        final GXICoreElement[] src = new GXICoreElement[oldStep.getType() == 2 ? Math.max(srcCount, 1) : srcCount];

        // Type-2 steps always start from the "any screen" entity. This writes to src[0], which
        // always exists for such a step.
        if (oldStep.getType() == 2) {
            src[0] = getFullElement(GXCommonCoreEntities.getScreenCoreAny());
        } else {
            for (int i = 0; i < srcCount; i++) {
                src[i] = getFullElement(oldStep.getFromScreenAt(i).getCore());

            }
        }
        step.setSourceScreens(GXDescriptorBridge.toDescriptorList(src, m_appl));

        final int tgtCount = oldStep.getToScreenCount();
        final GXICoreElement[] tgt = new GXICoreElement[tgtCount];
        for (int i = 0; i < tgtCount; i++) {
            tgt[i] = getFullElement(oldStep.getToScreenAt(i).getCore());
        }
        step.setTargetScreens(GXDescriptorBridge.toDescriptorList(tgt, m_appl));

        // Copied as is. The explicit and inner-path node types share this setter through
        // GXAbstractStepNode.
        step.setRepeatLimit(oldStep.getRepeatLimit());

        stepScope.addChild(step);
        m_stepNodeByName.put(oldStep.getName(), step);

        initStepNode(stepScope, step, oldStep);
    }

    /**
     * Types 0 and 2 become explicit steps. For type 1, an inner path whose core guid is the "Dummy
     * Map Guid" marker becomes a navigate-to-screen node, and any other inner path becomes an
     * inner-path node. Any other type returns null. The step name is recorded first, so later
     * warnings carry it.
     */
    private GXAbstractStepNode createStepNode(final Step_Element oldStep) {
        GXAbstractStepNode step = null;
        m_lastStepName = oldStep.getName();
        switch (oldStep.getType()) {
            case 0:
            case 2:
                step = new GXExplicitStepNode(m_lastStepName, m_table);
                break;
            case 1:
                if (oldStep.getInnerPathCore().getGuid().equals("Dummy Map Guid")) {
                    step = new GXNavigateToScreenNode(m_lastStepName, m_table);
                } else {
                    step = new GXInnerPathNode(m_lastStepName, m_table);
                }
                break;
        }
        return step;
    }

    /**
     * Dispatches on the same type codes as createStepNode and checks the node class for type 1.
     * For that reason the two switches must stay in step with each other.
     */
    private void initStepNode(GXFlowNodeContainer stepScope,
            final GXAbstractStepNode step,
            final Step_Element oldStep) {
        switch (oldStep.getType()) {
            case 0:
            case 2:
                initSimpleStepNode(stepScope, step, oldStep);
                break;
            case 1:
                if (step instanceof GXNavigateToScreenNode) {
                    initNavigateToNode(stepScope, step, oldStep);
                } else if (step instanceof GXInnerPathNode) {
                    initInnerPathNode(stepScope, step, oldStep);
                }
                break;
        }
    }

    /**
     * Navigation uses only the first target screen. With no target screen, the node is left
     * without a screen and a warning is logged.
     */
    private void initNavigateToNode(GXFlowNodeContainer stepScope, final GXAbstractStepNode step, final Step_Element oldStep) {
        final GXNavigateToScreenNode navigateToNode = (GXNavigateToScreenNode) step;
        final ToScreen_Element targetScreen = oldStep.getToScreenAt(0);

        if (targetScreen != null) {
            addNavigateTo(stepScope, navigateToNode, targetScreen.getCore());
        } else {
            GXLog.warning(this, "Cannot convert inner path, since navigation map is used, and no target screen is defined.");
        }
    }

    /**
     * Runs the step's inner path with no explicit target screen.
     */
    private void initInnerPathNode(GXFlowNodeContainer stepScope, final GXAbstractStepNode step, final Step_Element oldStep) {
        final GXInnerPathNode innerPath = (GXInnerPathNode) step;
        addExecutePath(stepScope, innerPath, oldStep.getInnerPathCore(), null);
    }

    /**
     * A null or empty statement returns null, which callers treat as "no link". Expressions
     * produced while the statement is parsed go into the step's own expressions container, typed
     * as number or string.
     */
    private GXLinkPoint getLinkSource(final GXExplicitStepNode step,
            final String statement,
            boolean isNumeric,
            boolean isScreenMapper) {
        GXLinkPoint reply = null;
        if (statement != null && statement.length() > 0) {
            final GXStatement stmt = new GXStatement(statement, m_table);
            final int type = isNumeric ? GXIStatementUnit.TYPE_NUMBER
                    : GXIStatementUnit.TYPE_STRING;
            reply = stmt.asLinkSource(step.getExpressionsContainer(), type, isScreenMapper);
        }
        return reply;
    }

    /**
     * The struct schema is an array, so per-index values can be written into it by later mappers.
     */
    private GXStructureDefinitionNode createArrayObject(final String name) {
        final GXStructureDefinitionNode newObj = new GXStructureDefinitionNode(name, m_table);
        final GXSchemaElement arrSchema = new GXSchemaElement(name,
                DESC_ARR_OBJECT,
                null,
                true,
                false);
        newObj.setStruct(arrSchema);
        return newObj;
    }

    /**
     * Inserting at the step's current index pushes the step one place right. Successive calls
     * therefore keep insertion order. With the step at index 2, adding A then B leaves A at 2, B
     * at 3 and the step at 4. If the step is not in the scope, the node is appended instead.
     */
    private void addBeforeStep(final GXFlowNodeContainer stepScope,
            final GXExplicitStepNode step,
            final GXFlowObject node) {
        final int stepIndex = stepScope.getChildIndex(step);
        if (stepIndex < 0) {
            stepScope.addChild(node);
        } else {
            stepScope.insertChildAt(node, stepIndex);
        }
    }

    /**
     * Handles three cases. An input with no value links from the path input "_appfield_"+name,
     * which the caller supplies. A multi-value input copies that path input into a new array
     * object, then overwrites only the indices given a value, each in its own mapper placed before
     * the step, and the link reads the object. Any other input becomes an expression in the step's
     * container, and an indexed input also carries its index.
     */
    private GXLinkPoint getInputFieldLink(
            final GXFlowNodeContainer stepScope,
            final GXExplicitStepNode step,
            final GXIStepInput input) {
        GXLog.debug(this, "Input: " + input.getName());
        final GXLinkPoint reply = new GXLinkPoint(null);
        final String fldName = "_appfield_" + input.getName();
        if (input.noValue()) {
            final GXSchemaElement inputStruct = m_table.getInput();
            reply.setSchema(inputStruct.getFirstChildByName(fldName));
        } else if (input.hasMultiValues()) {

            GXLog.debug(this, "New Object");
            final GXStructureDefinitionNode newObj = createArrayObject(input.getName() + "_arr");
            addBeforeStep(stepScope, step, newObj);

            GXLog.debug(this, "Map In to Object");
            final GXMapperNode mapper = new GXMapperNode("Map_" + input.getName(), m_table);
            mapper.setMapper(new GXMapper());
            mapper.getExpressionsContainer(); //Init the expressions container
            final GXSchemaElement src = m_table.getInput().getFirstChildByName(fldName);
            // Copying the whole input array first means indices with a null value keep whatever
            // the caller passed.
            final GXMapperLink linkFromInput = new GXMapperLink(src, newObj.getSchemes()[0]);
            mapper.getMapper().addLink(linkFromInput);
            addBeforeStep(stepScope, step, mapper);

            final String[] vals = ((GXStepInputMultiple) input).getValues();
            for (int i = 0; i < vals.length; i++) {
                if (vals[i] != null) { //set the Item only if given value
                    GXLog.debug(this, "Mapper for value: " + vals[i]);
                    final GXObjectResultExpression currExpr = GXFlowBuilderUtil.setDefaultValueToContextItem(newObj.getSchemes()[0],
                            String.valueOf(i), vals[i], m_table, false);
                    final GXMapperNode currMapper = new GXMapperNode("Map_" + input.getName() + "_" + i, m_table);
                    currMapper.setMapper(new GXMapper());
                    currMapper.getExpressionsContainer().addExpression(currExpr);
                    addBeforeStep(stepScope, step, currMapper);
                    final GXMapperLink currLink = new GXMapperLink(currExpr.asSchema(), newObj.getSchemes()[0]);
                    currLink.setTargetIndex(GXFlowBuilderUtil.wrapValue(i, m_table));
                    currMapper.getMapper().addLink(currLink);
                }
            }

            reply.setSchema(newObj.getSchemes()[0]);
        } else {
            if (input instanceof GXStepInputMultiple) {
                reply.setIndex(((GXStepInputMultiple) input).getIndex(m_table));
            }
            GXObjectResultExpression expr = input.asExpression(m_table,false);
            step.getExpressionsContainer().addExpression(expr);
            reply.setSchema(expr.asSchema());
        }
        return reply;
    }

    /**
     * A cursor given as an integer or a $(variable) gets type 3. Any other text, taken as a field
     * name, gets type 1. For example, "10" and "$(pos)" give 3, and "CustName" gives 1.
     */
    private int getCursorType(String cursorStr) {
        int cursorType = 3;
        if (!GXStringUtil.isIntegerNumeric(cursorStr) && !cursorStr.startsWith("$(")) {
            // a literal cursor text that is neither a number nor a variable
            cursorType = 1;
        }
        return cursorType;
    }

    /**
     * Wires input values, the cursor and the send key into the step's mapper for each target
     * screen. It then adds waits and converts condition actions. The order matters because
     * prepareInputLinks may insert object and mapper nodes before the step in stepScope.
     */
    private void initSimpleStepNode(GXFlowNodeContainer stepScope, final GXAbstractStepNode abstractStep, final Step_Element oldStep) {
        final GXExplicitStepNode step = (GXExplicitStepNode) abstractStep;

        final GXMapper mapper = step.getMapper();
        final GXSchemaElement[] inputScreens = step.getTargetSchemas();

        final List<GXIStepInput> inputs = prepareInputVector(oldStep);

        final String cursorStr = oldStep.getCursorPosition();
        final int cursorType = getCursorType(cursorStr);

        GXLinkPoint[] inputFieldLinks;
        GXLinkPoint sendKeyLink;
        GXLinkPoint cursorLink;

        // any screen with conditions for *ANYSCREEN will be converted only if the any screen is the target screen,
        // and there is only one input value
        if (isValidAnyScreenStepConvert(oldStep, inputScreens, inputs)) {
            GXLog.debug(this, "Inputs");
            inputFieldLinks = new GXLinkPoint[0]; // no input fields
            GXLog.debug(this, "Key");
            // prepare the input field
            final GXIStepInput input = inputs.get(0);
            final String value = input.getValue();
            final String fieldName = input.getName();
            final String newHostKey = value + oldStep.getHostKey(); // input for * ANYSCREEN need to be placed in [screen key]
            sendKeyLink = getLinkSource(step, newHostKey, false, false); // set the new hostkey value
            GXLog.debug(this, "set Cursor - Field");
            cursorLink = getLinkSource(step, fieldName, false, false); // set the field
        } else {
            GXLog.debug(this, "Inputs");
            // The link array is index-aligned with inputs, which the loop below relies on when it
            // reads inputFieldLinks[i].
            inputFieldLinks = prepareInputLinks(stepScope, inputs, step);
            GXLog.debug(this, "Key");
            sendKeyLink = getLinkSource(step, oldStep.getHostKey(), false, false);
            GXLog.debug(this, "Cursor");
            cursorLink = getLinkSource(step, cursorStr, true, false);   // this is not a screen mapper we want a field (if field)
        }

        for (int j = 0; j < inputScreens.length; j++) {
            final GXSchemaElement screenSchema = inputScreens[j];
            if (screenSchema != null) {
                boolean isAnyScreen = isAnyScreen(screenSchema);
                final int inputCount = inputs.size();
                // For the any-screen, input fields are never mapped. The warning is skipped when
                // the special case above already folded the single input into the send key.
                if (isAnyScreenStepWithInputFields(isAnyScreen, inputCount)) {
                    if (!isAnyScreenStepConvertable(oldStep, inputCount)) {
                        GXLog.warning(this, stepName()
                                + "Cannot set input values to ANY screen, ignoring "
                                + inputCount + " input" + (inputCount == 1 ? "" : "s"));
                    }
                } else { // process inputs after filtering out the screen any case
                    for (int i = 0; i < inputCount; i++) {
                        final GXIStepInput currInput = inputs.get(i);

                        final String fieldName = currInput.getName();

                        // A numeric input names a screen position rather than a field. An
                        // old-position child is therefore added to the screen schema, so
                        // getInputFieldSchema can resolve it by that name.
                        if (currInput instanceof GXStepNumericInput) {
                            final String posStr = currInput.getName();
                            final GXSchemaElement posSchema = GXFlowSchemaUtil.createSchemaForOldPosition(posStr, screenSchema.getId(), null);
                            screenSchema.addChild(posSchema);
                            step.addOldPosition(posStr);
                        }

                        final GXSchemaElement screenField = step.getInputFieldSchema(screenSchema, fieldName);
                        if (screenField == null) {
                            GXLog.warning(this, stepName() + "The input field \"" + fieldName + "\" was not found in the source screen "
                                    + "\"" + screenSchema.getName() + "\"");
                        } else {
                            final GXLinkPoint target = new GXLinkPoint(screenField);
                            target.setIndex(inputFieldLinks[i].getIndexCopy());
                            // A link without a source schema creates no mapping. Only old-position
                            // targets log a warning, because such a position would otherwise
                            // receive no value.
                            if (inputFieldLinks[i].getSchema() == null) {
                                if (screenField.getGuiType() == "OldPosition_GUI_TYPE") {
                                    GXLog.warning(this, stepName() + "There is no input value for the field position: "
                                            + "\"" + screenField + "\". If required map a value to this position.");
                                }
                            } else {
                                final GXMapperLink inputLink = inputFieldLinks[i].toMapperLink(target, m_table);
                                if (inputLink != null) {
                                    mapper.addLink(inputLink);
                                }
                            }
                        }
                    }
                } // else for *ANYSCREEN case with input fields

                // The cursor and key links are added once for every target screen. The key link
                // first removes any existing host-key link, so the step's send key replaces it.
                if (cursorLink != null) {
                    mapper.addLink(cursorLink.toMapperLink(GXFlowSchemaUtil.getCursorSchema(screenSchema, cursorType), m_table));
                }
                if (sendKeyLink != null) {
                    mapper.removeLink(GXFlowSchemaUtil.getHostKeySchema(screenSchema));
                    mapper.addLink(sendKeyLink.toMapperLink(GXFlowSchemaUtil.getHostKeySchema(screenSchema), m_table));
                }
            }
        }

        // Waits keep their stored order inside a single container.
        final int waitCount = oldStep.getWaitCount();
        if (waitCount > 0) {
            final GXWaitContainer waitContainer = new GXWaitContainer(m_table);
            for (int waitIndex = 0; waitIndex < waitCount; waitIndex++) {
                final Wait_Element currWait = oldStep.getWaitAt(waitIndex);
                waitContainer.addChild(convertWait(currWait));
            }
            step.setWaits(waitContainer);
        }

        // Condition 0 holds the default action, converted directly in the step scope as the step's
        // output. Conditions 1 and up are converted only when the default action has type 5,
        // because convertFlowAction returns true for every other type.
        final int conditionCount = oldStep.getConditionCount();
        if (conditionCount > 0) {
            ConditionAction_Element defaultAction = oldStep.getConditionAt(0).getConditionAction();
            boolean isFlowAction = convertFlowAction(stepScope, step, defaultAction, true, null);

            if (!isFlowAction) {
                boolean flagNeeded = isFlagActionDoneNeeded(oldStep);
                // The flag, which starts false, is created only when some middle condition runs a
                // sub-path and continues. The first test (i == 1) ignores it. Each later test also
                // requires the flag to still be false, so once such a sub-path has run, the
                // remaining tests are skipped.
                final GXStructureDefinitionNode flag = flagNeeded ? addFlag(stepScope, "ExecPathFlag", DESC_FLAG, false) : null;

                for (int i = 1; i < conditionCount; i++) {
                    final Condition_Element currCond = oldStep.getConditionAt(i);

                    final ConditionTest_Element conditionTest = currCond.getConditionTest();
                    // A condition without a test is skipped with a warning, and the remaining
                    // conditions are still converted.
                    if (conditionTest == null) {
                        final String message = MessageFormat.format(
                                "Condition test of condition number {0} in step {1} is not defined correctly; skipping the conversion of the condition.",
                                i, stepName());
                        GXLog.warning(this, message);
                    } else {
                        final GXFlowNodeContainer logic = addConditionTest(stepScope, conditionTest, i == 1 ? null : flag);
                        convertFlowAction(logic, step, currCond.getConditionAction(), false, flag);
                    }
                }
            }
        }
    }

    /**
     * returns true if and only if inputCount > 0 and the screen is *ANYSCREEN
     *
     * @param isAnyScreen
     * @param inputCount
     * @return
     */
    private boolean isAnyScreenStepWithInputFields(boolean isAnyScreen, final int inputCount) {
        return isAnyScreen && inputCount > 0;
    }

    /**
     * True only if there is exactly one input, the host key is a plain bracketed key without
     * variables, and the single target schema is the any-screen. Two targets, or one ordinary
     * screen, return false.
     */
    private boolean isValidAnyScreenStepConvert(final Step_Element oldStep, final GXSchemaElement[] inputScreens,
            final List<GXIStepInput> inputs) {
        // only one input variable is convertable
        // if more than one input we are skipping the whole step
        if (!isAnyScreenStepConvertable(oldStep, inputs.size())) {
            return false;
        }
        // only one target screen which is any screen
        if (inputScreens.length != 1) {
            return false;
        }
        final GXSchemaElement screenSchema = inputScreens[0];
        if (!isAnyScreen(screenSchema)) {
            return false;
        }
        return true;
    }

    /**
     * returns true if the screen is any screen
     *
     * @param screenSchema
     * @return
     */
    public boolean isAnyScreen(final GXSchemaElement screenSchema) {
        // a very simple condition
        return screenSchema.getId().endsWith("ANYSCREEN");
    }

    /**
     * Combines the input-count check and the host-key check. initSimpleStepNode uses it both to
     * choose the special case and to decide whether to warn.
     */
    private boolean isAnyScreenStepConvertable(final Step_Element oldStep, final int inputCount) {
        // requires exactly one input and a simple host key such as [enter], without variables
        if (!validateAnyScreenStepConvertTargetScreens(inputCount)) {
            return false;
        }
        if (!validateAnyScreenStepConvertHostKey(oldStep)) {
            return false;
        }
        return true;
    }

    /**
     * Checks only the input count: exactly one input passes, and zero or two or more fail.
     */
    private boolean validateAnyScreenStepConvertTargetScreens(int inputCount) {
        if (inputCount != 1) {
            return false;
        }
        return true;
    }

    /**
     * A key containing "$(" is rejected. Otherwise the key must start with "[" and end with "]".
     * "[enter]" passes, while "[pf$(n)]" and "abc[enter]" fail.
     */
    private boolean validateAnyScreenStepConvertHostKey(Step_Element oldStep) {
        String statemnent = oldStep.getHostKey();
        if (statemnent.contains("$(")) {
            //not supported - sendkey with variable
            return false;
        } else if (statemnent.indexOf("[") == 0 && statemnent.endsWith("]")) {
            // only this type of host key supported
            return true;
        }

        return false;
    }

    /**
     * Text for error message of steps conversion
     *
     * @return
     */
    private String stepName() {
        return m_lastStepName + ": ";
    }

    /**
     * Builds the If nodes for one condition test and returns the container where the action must
     * be added. Literals that need no loop or split join a single AND container on the same If, or
     * become its only condition. A loop or any-field literal splits the test: nodes computing that
     * literal come first, then a new If nests the remaining literals inside its branch. A flag
     * adds a "flag is false" term first. Two plain literals without a flag give one If with an AND
     * of both tests.
     */
    private GXFlowNodeContainer addConditionTest(final GXFlowNodeContainer stepScope,
            final ConditionTest_Element test,
            final GXStructureDefinitionNode flag) {
        GXFlowNodeContainer reply = null;
        final int testCount = test.getLiteralCount();
        final String testDescription = GXElementHandler.getConditionTestString(test,
                9, "LTR", true);
        GXConditionNode ifNode = null;
        // An AND container is needed as soon as two terms can exist: several literals, or one
        // literal plus the flag check.
        final boolean hasContainer = testCount > 1 || flag != null;

        reply = stepScope;
        GXBooleanExpressionContainer andExpr = null;
        if (hasContainer) {
            andExpr = new GXBooleanExpressionContainer(!test.getIsOperatorNot(),
                    0,
                    m_table);
            if (flag != null) {
                andExpr.addChild(checkFlag(flag, false));
            }
        }

        for (int i = 0; i < testCount; i++) {
            final Literal_Element literal = test.getLiteralAt(i);
            final int loopType = doesLiteralRequireLoop(literal);
            final boolean isSplit = loopType != LOOP_NONE || doesLiteralRequireSplit(literal);

            GXStructureDefinitionNode goFlag = null;
            if (isSplit) {
                if (loopType != LOOP_NONE) {
                    // The go-flag starts true and is added to the current scope before the loop.
                    // The loop runs while the flag is still true and the counter comparison holds,
                    // with the counter compared to the row or field count of the literal.
                    goFlag = addFlag(reply, "GoFlag", DESC_GO_FLAG, true);
                    final GXWhileNode whileNode = new GXWhileNode(newName("Loop"), m_table);
                    final GXBooleanExpressionContainer whileAndExpr = new GXBooleanExpressionContainer(true, 0, m_table);
                    whileNode.setCondition(whileAndExpr);

                    whileAndExpr.addChild(checkFlag(goFlag, true));

                    final GXBinaryComparison compareToCounter = new GXBinaryComparison(true, m_table);
                    compareToCounter.setOperator(2);
                    whileAndExpr.addChild(compareToCounter);

                    final GXGetValueExpression valueOfCounter = GXFlowBuilderUtil.getWhileCounterExpr(whileNode, m_table);
                    compareToCounter.setObjectA(valueOfCounter);

                    final GXObjectResultExpression rowOrFieldCount = getRowOrFieldCountExpr(literal);

                    compareToCounter.setObjectB(rowOrFieldCount);

                    final GXGetValueExpression loopIndex = GXFlowBuilderUtil.getWhileCounterExpr(whileNode, m_table);

                    final GXBooleanExpression inWhile = getOneTest(literal, loopIndex);

                    // The If inside the loop tests the literal at the loop counter. Only the first
                    // If of the whole test receives the test's description.
                    ifNode = createAndAddMainCondition(ifNode == null, testDescription, inWhile, whileNode);

                    reply.addChild(whileNode);
                    final GXMapperNode goFlagMapper = getFlagMapping(goFlag, false);
                    // For LOOP_ALL, a failing iteration clears the flag, so the flag ends true
                    // only if every row passed. For LOOP_ONE, a passing iteration clears it, so
                    // the flag ends false once any row passed.
                    if (loopType == LOOP_ALL) {
                        ((GXFlowNodeContainer) ifNode.getCaseFalse()).addChild(goFlagMapper);
                    } else {
                        ((GXFlowNodeContainer) ifNode.getCaseTrue()).addChild(goFlagMapper);
                    }

                    // After the loop, a fresh If with a new AND container becomes the scope for
                    // the rest of the test. The go-flag check is added to it further down.
                    ifNode = new GXConditionNode(newName("If"), m_table);
                    reply.addChild(ifNode);
                    andExpr = new GXBooleanExpressionContainer(!test.getIsOperatorNot(),
                            0,
                            m_table);
                    ifNode.setCondition(andExpr);
                    reply = (GXFlowNodeContainer) ifNode.getCaseTrue();
                } else {
                    // An any-field literal with a target variable first stores the field index
                    // into that variable through createAnyFieldIndexNodes, then continues under a
                    // new If.
                    createAnyFieldIndexNodes(reply, literal);

                    andExpr = new GXBooleanExpressionContainer(!test.getIsOperatorNot(),
                            0,
                            m_table);

                    ifNode = createAndAddMainCondition(ifNode == null, testDescription, andExpr, reply);
                    reply = (GXFlowNodeContainer) (test.getIsOperatorNot() ? ifNode.getCaseFalse() : ifNode.getCaseTrue());
                }
            } else if (ifNode == null) {
                ifNode = createAndAddMainCondition(true, testDescription, andExpr, reply);

                reply = (GXFlowNodeContainer) (test.getIsOperatorNot() ? ifNode.getCaseFalse() : ifNode.getCaseTrue());
            }

            GXBooleanExpression currExpr = null;
            // A loop literal is judged by its go-flag. LOOP_ALL passes when the flag stayed true,
            // and LOOP_ONE passes when it became false, each inverted for a negated test. A plain
            // literal uses its own test, with no loop index.
            switch (loopType) {
                case LOOP_ALL:
                    currExpr = checkFlag(goFlag, !test.getIsOperatorNot());
                    break;
                case LOOP_NONE:
                    currExpr = getOneTest(literal, null);
                    break;
                case LOOP_ONE:
                    currExpr = checkFlag(goFlag, test.getIsOperatorNot());
                    break;
            }

            // A null expression, such as an unsupported test, adds nothing, which leaves the If
            // with whatever condition it already has.
            if (currExpr != null) {
                if (hasContainer && andExpr != null) {
                    andExpr.addChild(currExpr);
                } else {
                    ifNode.setCondition(currExpr);
                }
            }
        }

        return reply;
    }

    /**
     * A temporary object receives the index-of-field result. The index is copied into the
     * literal's source variable only when the comparison with zero, using operator 3, holds, so
     * the variable otherwise keeps its value.
     */
    private void createAnyFieldIndexNodes(GXFlowNodeContainer container, final Literal_Element literal) {
        final GXStructureDefinitionNode tempObject = createObject("Temp_Index", "The temporary index holder", null);
        container.addChild(tempObject);
        final GXMapperNode mapToTemp = makeMapperForIndexOfFieldTest(literal, tempObject);
        container.addChild(mapToTemp);
        final GXGetValueExpression indexExpr = GXGetValueExpression.create(
                tempObject.getStruct(), m_table);
        final GXConditionNode compatibilityIfNode = new GXConditionNode(newName("If"), m_table);
        compatibilityIfNode.setCondition(compareToZeroExprassion(indexExpr, 3));
        container.addChild(compatibilityIfNode);
        final GXMapperNode mapToVar = mapToInputVar(tempObject, literal.getSourceName());
        ((GXFlowNodeContainer) compatibilityIfNode.getCaseTrue()).addChild(mapToVar);
    }

    /**
     * A null condition leaves the If without one. addConditionTest sets the condition later, when
     * the first literal's expression is built.
     */
    private GXConditionNode createAndAddMainCondition(boolean isFirstIf, final String testDescription,
            final GXFlowObject andExpr, final GXFlowNodeContainer container) {
        final GXConditionNode ifNode = new GXConditionNode(newName("If"), m_table);
        if (isFirstIf) {
            ifNode.setDescription(testDescription);
        }
        if (andExpr != null) {
            ifNode.setCondition(andExpr);
        }
        container.addChild(ifNode);
        return ifNode;
    }

    private GXIEntityDescriptor coreToDescriptor(GXICoreElement core) {
        return new GXReferenceEntityDescriptor(m_appl, core.getGuid());
    }

    /**
     * An application-field literal loops over the field's occurrence count. Any other literal
     * loops over the rows of its area. Rows 5 to 8 give the text "4".
     */
    private GXObjectResultExpression getRowOrFieldCountExpr(final Literal_Element literal) {

        GXObjectResultExpression reply = null;
        if (literal.getPositionType() == 3) {
            final GXCountOfFieldExpression field = new GXCountOfFieldExpression(m_table);
            field.setField(coreToDescriptor(literal.getFieldInstanceCore()));
            reply = field;
        } else {
            final GXFreeTextExpression rectangle = new GXFreeTextExpression(m_table);
            final int startRow = literal.getStartPosPositionRow();
            final int endRow = literal.getEndPosPositionRow();
            rectangle.setFreeText(String.valueOf(endRow - startRow + 1));
            reply = rectangle;
        }
        return reply;
    }

    /**
     * Builds a comparison of the flag's current value against a true or false constant, using
     * operator 0 with mask true.
     */
    private GXBinaryComparison checkFlag(final GXStructureDefinitionNode flag, boolean requiredValue) {
        final GXBinaryComparison compare = new GXBinaryComparison(true, m_table);
        final GXGetValueExpression valueOfFlag
                = GXGetValueExpression.create(flag.getStruct(), m_table);
        compare.setObjectA(valueOfFlag);
        final GXFlowObject boolConstant
                = requiredValue ? new GXTrueExpression(m_table) : new GXFalseExpression(m_table);
        compare.setObjectB(boolConstant);

        compare.setOperator(0);
        return compare;
    }

    /**
     * These test types go to getOneAttributeTest. Type 7 is numeric, type 3 is string and type 0
     * is a screen test, as dispatched in getOneTest.
     */
    private boolean isAttributeTestType(final Literal_Element literal) {
        switch (literal.getTestType()) {
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
            case 9:
                return true;
        }
        return false;
    }

    private GXPositionExpression newPositionExpr(final int row, final int col) {
        final GXPositionExpression pos = new GXPositionExpression(m_table);
        pos.setRowValue(row);
        pos.setColumnValue(col);
        return pos;
    }

    /**
     * True only when at least one screen maps the field and every screen mapping found is
     * multiple. The first single mapping ends the check with false. No screen references, or a
     * lookup error (which is logged), also give false.
     */
    public boolean isMultipleField(GXICoreElement field) {
        if (field == null) {
            return false;
        }
        final Info_Element fieldInfo = new Info_Element();
        fieldInfo.setCore(field.getCoreElement());
        final GXIEntityDescriptor fieldDesc = GXDescriptorBridge.toModel(fieldInfo, m_appl);

        boolean isOk = false;
        try {
            // check that at least one usage was found, and that all usages are of type multiple and not a single field.
            final List<? extends GXIReference> fieldRefs = m_appl.findReferingEntities(fieldDesc);
            for (GXIReference ref : fieldRefs) {
                if (ref instanceof GXIEntityReference) {
                    if (((GXIEntityReference) ref).getTarget().getEntityType() instanceof GXScreenType) {
                        final GXAbstractScreenEntity screen = (GXAbstractScreenEntity) ((GXIEntityReference) ref).fetchEntity();
                        final GXAbstractFieldMapping mapping = screen.getMappingByFieldGuid(fieldDesc.getGuid());

                        if (mapping instanceof GXFieldMappingMultiple) {
                            isOk = true;
                        } else {
                            isOk = false;
                            break;
                        }
                    }
                }
            }
        } catch (GXDesignTimeException ex) {
            GXLog.exception(this, ex, "failed to fetch field references, assume single field, error: " + ex.getMessage());
        }
        return isOk;
    }

    /**
     * Try to get the single screen that uses this field, or null
     * otherwise
     *
     * @param field the field context
     * @return screen descriptor or null
     *
     */
    private GXIEntityDescriptor getScreen(GXICoreElement field) {

        if (field == null) {
            return null;
        }
        final Info_Element fieldInfo = new Info_Element();
        fieldInfo.setCore(field.getCoreElement());
        final GXIEntityDescriptor fieldDesc = GXDescriptorBridge.toModel(fieldInfo, m_appl);

        try {
            GXAbstractScreenEntity screen = null;
            // Returns null as soon as a screen group refers to the field or a second screen is
            // found. Null also results from no screen reference or a lookup error. Only a field
            // used by exactly one screen yields that screen's descriptor.
            final List<? extends GXIReference> fieldRefs = m_appl.findReferingEntities(fieldDesc);
            for (GXIReference ref : fieldRefs) {
                // A reference that is not a GXIEntityReference is skipped before the cast.
                if (!(ref instanceof GXIEntityReference)) {
                    continue;
                }
                final GXIEntityType entityType = ((GXIEntityReference) ref).getTarget().getEntityType();
                if (entityType instanceof GXScreenGroupType) {
                    return null;
                }
                if (ref instanceof GXIEntityReference) {
                    if (entityType instanceof GXScreenType) {
                        if (screen != null) { // more than one screen
                            return null;
                        }
                        screen = (GXAbstractScreenEntity) ((GXIEntityReference) ref).fetchEntity();
                    }

                }
            }
            if (screen != null) {
                return screen.getDescriptor();
            }
        } catch (GXDesignTimeException | GXDataRetrievalException ex) {
            GXLog.exception(this, ex);
        }
        return null;
    }

    /**
     * The screen is set only when getScreen finds exactly one. The mask follows the literal's NOT
     * flag. A color attribute copies the color. A string test (type 3) sets the content and checks
     * containment only when the value is non-empty. A numeric attribute compares the number
     * extracted from the value using the literal's comparator.
     */
    private GXIndexOfFieldExpression makeIndexOfField(final Literal_Element literal) {
        final GXIndexOfFieldExpression expr = new GXIndexOfFieldExpression(m_table);
        expr.setField(coreToDescriptor(literal.getFieldInstanceCore()));

        final GXIEntityDescriptor screen = getScreen(literal.getFieldInstanceCore());
        if (screen != null) {
            expr.setScreen(screen);
        } else {
            GXLog.warning(this, stepName() + CANNOT_SPECIFY_SCREEN_NAME_WARNING);
        }
        expr.setMask(!literal.getIsOperatorNot()); //The condition might need to reverse due to equal sign in the index test
        expr.setAttribute(convertTestTypeToFieldAttribute(literal.getTestType()));
        if (expr.isColorAttribute()) {
            expr.setColor(literal.getColor());
        } else if (literal.getTestType() == 3) {
            final String valueStr = literal.getStringValue();
            final GXStatement stmt = new GXStatement(valueStr, m_table);
            expr.getTest().setContent(stmt.asExpression(GXIStatementUnit.TYPE_STRING, false));
            expr.getTest().setContains(!GXStringUtil.isStringEmpty(valueStr));
        } else if (expr.isNumericAttribute()) {
            final String valueStr = literal.getStringValue();
            final GXStatement stmt = new GXStatement(valueStr, m_table);
            final GXObjectResultExpression valueStrExpression = stmt.asExpression(GXIStatementUnit.TYPE_STRING, false);
            final GXExtractNumberExpression num = new GXExtractNumberExpression(m_table);
            num.setExpression(valueStrExpression);
            expr.getTest().setContent(num);
            expr.getTest().setNumericComparison(literal.getNumericComperator());
        }
        return expr;
    }

    /**
     * Links the object into the same-named path input variable and, if a wrapper output uses that
     * variable, into the output as well. If no such input exists, an empty mapper is still
     * returned and added by the caller.
     */
    private GXMapperNode mapToInputVar(GXStructureDefinitionNode object, final String setToVarName) {
        final GXMapperNode mapper = new GXMapperNode(newName("Map"), m_table);
        mapper.setMapper(new GXMapper());
        final GXSchemaElement var = m_table.getInput().getFirstChildByName(setToVarName);
        if (var != null) {
            final GXMapperLink linkIndexToVar = new GXMapperLink(object.getStruct(), var);
            mapper.getMapper().addLink(linkIndexToVar);
            if (m_pathWrapperEntity != null) {
                final GXSchemaElement outputTgt = findCorrespondingOutputArgument(setToVarName);
                addOutputMapping(linkIndexToVar.getSource(), outputTgt, mapper);
            }
        }
        return mapper;
    }

    /**
     * Does nothing unless both schemas exist, so callers can pass the result of a lookup that may
     * have failed.
     */
    private void addOutputMapping(final GXSchemaElement sourceSchema,
            final GXExpressionWrapper sourceIndex,
            final GXSchemaElement targetSchema,
            final GXIMapperContainer mapper) {
        if (sourceSchema != null && targetSchema != null) {
            final GXMapperLink linkToOutput = new GXMapperLink(sourceSchema, targetSchema);
            linkToOutput.setSourceIndex(sourceIndex);
            mapper.getMapper().addLink(linkToOutput);
        }

    }

    private void addOutputMapping(final GXSchemaElement sourceSchema,
            final GXSchemaElement targetSchema,
            final GXIMapperContainer mapper) {
        addOutputMapping(sourceSchema, null, targetSchema, mapper);
    }

    /**
     * The index-of-field result is stored in the temporary object. The wrapper output lookup uses
     * the object's generated name, such as "Temp_Index_1", so only an output argument bound to a
     * variable of that exact name receives the index.
     */
    private GXMapperNode makeMapperForIndexOfFieldTest(final Literal_Element literal, final GXStructureDefinitionNode tempObject) {
        final GXMapperNode mapper = new GXMapperNode(newName("FindIndex"), m_table);
        mapper.setMapper(new GXMapper());
        final GXIndexOfFieldExpression expr = makeIndexOfField(literal);
        mapper.getExpressionsContainer().addExpression(expr);

        final GXSchemaElement tempObjectSchema = tempObject.getStruct();
        if (tempObjectSchema != null) {
            final GXMapperLink linkIndexToVar = new GXMapperLink(expr.asSchema(), tempObjectSchema);
            mapper.getMapper().addLink(linkIndexToVar);

            if (m_pathWrapperEntity != null) {
                final GXSchemaElement outputTgt = findCorrespondingOutputArgument(linkIndexToVar.getTarget().getName());
                addOutputMapping(linkIndexToVar.getSource(), outputTgt, mapper);
            }
        }
        return mapper;
    }

    /**
     * An area spanning several rows (end row set and different from the start row) loops. An empty
     * string test gives LOOP_ALL, meaning every row must be blank; any other test gives LOOP_ONE.
     * An application field with index -2 always gives LOOP_ALL. Rows 3 to 3 give LOOP_NONE.
     */
    private int doesLiteralRequireLoop(final Literal_Element literal) {
        int reply = LOOP_NONE;

        if (literal.getEndPosPositionRow() >= 0
                && literal.getEndPosPositionRow() != literal.getStartPosPositionRow()) {

            if (literal.getTestType() == 3
                    && GXStringUtil.isStringEmpty(literal.getStringValue())) {
                reply = LOOP_ALL;
            } else {
                reply = LOOP_ONE;
            }
        }
        if (literal.getPositionType() == 3) { //The information is considered only with APPFIELD position type
            final String indexStr = literal.getFieldInstanceFieldIndex();
            final int indexNum = GXStringUtil.toInt(indexStr);
            if (indexNum == -2) {
                reply = LOOP_ALL;
            }
        }

        return reply;
    }

    /**
     * A split is needed only for an application field with index -3 that names a variable to
     * receive the index found.
     */
    private boolean doesLiteralRequireSplit(final Literal_Element literal) {
        final int posType = literal.getPositionType();
        if (posType == 3) { //The information is considered only with APPFIELD position type
            final String indexStr = literal.getFieldInstanceFieldIndex();
            final int indexNum = GXStringUtil.toInt(indexStr);
            if (indexNum == -3) {
                final String setToVarName = literal.getSourceName();
                return setToVarName != null && setToVarName.length() > 0;
            }
        }
        return false;
    }

    /**
     * Builds numericExpr compared with the literal text "0" using the given operator code.
     */
    private GXBinaryComparison compareToZeroExprassion(final GXFlowObject numericExpr, final int operator) {
        final GXBinaryComparison compareExpr = new GXBinaryComparison(true, m_table);
        compareExpr.setObjectA(numericExpr);
        compareExpr.setOperator(operator);
        final GXFreeTextExpression zero = new GXFreeTextExpression(m_table);
        zero.setFreeText("0");
        compareExpr.setObjectB(zero);
        return compareExpr;
    }

    /**
     * Position type 2 is rejected with null, so the literal adds no condition. Otherwise the test
     * type selects the builder. A screen test still returns its expression, with a warning, when
     * the screen is missing or is the any-screen.
     */
    private GXBooleanExpression getOneTest(final Literal_Element literal,
            final GXObjectResultExpression loopIndex) {
        if (literal.getPositionType() == 2) {
            GXLog.warning(this, stepName() + "*LastUP (Last Unprotected Field) tests are not supported");
            return null;
        }
        GXBooleanExpression reply = null;
        final int testType = literal.getTestType();
        final int posType = literal.getPositionType();
        final boolean mask = !literal.getIsOperatorNot();

        if (isAttributeTestType(literal)) {
            reply = getOneAttributeTest(literal, testType, posType, mask, loopIndex);
        } else if (testType == 7) {
            reply = getOneNumericTest(literal, posType, loopIndex);
        } else if (testType == 3) {
            reply = getOneStringTest(literal, posType, mask, loopIndex);
        } else if (testType == 0) {
            final GXTestScreenExpression expr = new GXTestScreenExpression(mask, m_table);
            final Core_Element screenCore = literal.getLiteralScreenCore();
            expr.setScreen(GXDescriptorBridge.toModel(screenCore, m_appl));
            if (screenCore == null || GXCommonCoreEntities.getScreenCoreAny().getId() == screenCore.getId()) { //same screen core
                GXLog.warning(this, stepName() + "The screen condition definition is "
                        + "not supported. Edit and correct the screen condition");

            }
            reply = expr;
        }

        return reply;
    }

    /**
     * Index -2 means the current loop counter. A non-numeric index (an expression) or a
     * non-negative number is parsed as a statement. Any other negative index is left unset and a
     * warning is logged. The area counts as multiple when the index is above 0, the field is a
     * multiple field, or the test runs inside a loop. Index "3" is multiple; "0" is multiple only
     * for a multiple field.
     */
    private GXTestScreenAttributeExpression createTestMultipleFieldExpression(final Literal_Element literal,
            final GXObjectResultExpression loopIndex) {
        final String index = literal.getFieldInstanceFieldIndex();
        final int indexNum = GXStringUtil.toInt(index);
        final GXTestScreenAttributeExpression expr = makeIndexOfField(literal).getTest();

        final GXFieldArea area = new GXFieldArea(m_table);
        expr.setArea(area);
        area.setField(coreToDescriptor(literal.getFieldInstanceCore()));
        final GXIEntityDescriptor screen = getScreen(literal.getFieldInstanceCore());
        if (screen != null) {
            area.setScreen(screen);
        } else {
            GXLog.warning(this, stepName()
                    + CANNOT_SPECIFY_SCREEN_NAME_WARNING);
        }
        if (indexNum == -2) {
            area.setIndex(loopIndex);
        } else if (!GXStringUtil.isIntegerNumeric(index) || GXStringUtil.isNonNegative(index)) {
            final GXStatement indexStmt = new GXStatement(index, m_table);
            area.setIndex(indexStmt.asExpression(GXIStatementUnit.TYPE_NUMBER, false));
        } else {
            GXLog.warning(this, stepName()
                    + "Test field attributes cannot convert - illegal field index (" + indexNum + ")");
        }
        final boolean isMultiple
                = indexNum > 0
                || isMultipleField(literal.getFieldInstanceCore())
                || loopIndex != null;
        area.setMultiple(isMultiple);
        return expr;
    }

    /**
     * Application fields are delegated. Type 1 reads screen text from the start position, as long
     * as the expected value. Type 0 reads the area's column width, moved down by the loop counter,
     * and a non-empty value becomes a case-insensitive "contains" test. Type 5 reads a variable,
     * where "acct[2]" means variable acct at index 2. An empty value tests that the trimmed text
     * has length 0. Otherwise both sides are case-converted and compared.
     */
    private GXBooleanExpression getOneStringTest(final Literal_Element literal,
            final int posType,
            final boolean mask,
            final GXObjectResultExpression loopIndex) {
        GXBooleanExpression reply = null;
        GXObjectResultExpression stringExpr = null;
        if (posType == 3) {
            return handleAppfieldTestExpression(literal, loopIndex);
        } else if (posType == 1) {
            final GXPosition startPos = getStartPositionFromLiteral(literal);
            final String val = literal.getStringValue();
            final GXStatement valStmt = new GXStatement(val, m_table);
            final GXObjectResultExpression length = valStmt.asExpression(GXIStatementUnit.TYPE_LENGTH, false);
            stringExpr = makeScreenContentExpr(startPos, length);
        } else if (posType == 0) {
            final GXPosition startPos = getStartPositionFromLiteral(literal);
            int length = getLengthFromLiteral(literal);
            stringExpr = makeScreenContentExpr(startPos, length, loopIndex);

            final String val = literal.getStringValue();
            if (val.length() != 0) {
                final GXInStrExpression containsExpression = new GXInStrExpression(m_table);
                final GXStatement value = new GXStatement(val, m_table);
                containsExpression.setStringB(value.asExpression(GXIStatementUnit.TYPE_STRING, false));
                containsExpression.setStringA(stringExpr);
                containsExpression.setIgnoreCase(true);
                return compareToZeroExprassion(containsExpression, 3);
            }
        } else if (posType == 5) {
            final GXGetValueExpression input = new GXGetValueExpression(m_table);
            String varName = literal.getSourceName();

            GXObjectResultExpression indexExpr = null;
            if (varName.indexOf("[") > 0) {
                final String indexStr = varName.substring(varName.indexOf("[") + 1, varName.length() - 1);
                varName = varName.substring(0, varName.indexOf("["));
                final GXStatement stmt = new GXStatement(indexStr, m_table);
                indexExpr = stmt.asExpression(GXIStatementUnit.TYPE_STRING, false);
            }
            GXFlowBuilderUtil.setInputPathToValueExpression(input, varName, indexExpr, m_table);
            stringExpr = input;
        }

        if (stringExpr != null) {
            final String val = literal.getStringValue();
            if (val.length() == 0) { // getting empty string
                final GXTrimExpression trimExpr = new GXTrimExpression(m_table);
                trimExpr.setExpression(stringExpr);
                final GXStrLenExpression lengthExpr = new GXStrLenExpression(m_table);
                lengthExpr.setExpression(trimExpr);
                reply = compareToZeroExprassion(lengthExpr, 0);
            } else {
                final GXBinaryComparison compare = new GXBinaryComparison(mask, m_table);
                compare.setOperator(0);
                final GXStatement value = new GXStatement(val, m_table);

                final GXToCaseExpression caseA = new GXToCaseExpression(m_table);
                final GXToCaseExpression caseB = new GXToCaseExpression(m_table);

                caseA.setCase(1);
                caseB.setCase(1);

                caseA.setExpression(value.asExpression(GXIStatementUnit.TYPE_STRING, false));
                caseB.setExpression(stringExpr);
                compare.setObjectB(caseA);
                compare.setObjectA(caseB);
                reply = compare;
            }
        }
        return reply;
    }

    /**
     * Inclusive column span: columns 10 to 19 give 10.
     */
    private int getLengthFromLiteral(Literal_Element literal) {
        return literal.getEndPosPositionColumn() - literal.getStartPosPositionColumn() + 1;
    }

    private GXPosition getStartPositionFromLiteral(Literal_Element literal) {
        final int startRow = literal.getStartPosPositionRow();
        final int startCol = literal.getStartPosPositionColumn();
        return new GXPosition(startRow, startCol);
    }

    /**
     * Inside a loop, the row is computed at run time as the start row plus the loop counter, while
     * the column stays fixed. Start row 5 with counter 2 reads row 7. Outside a loop, the fixed
     * start position is used.
     */
    private GXGetScreenContentExpression makeScreenContentExpr(final GXPosition startPos, final int length, GXObjectResultExpression loopIndex) {
        final GXGetScreenContentExpression screenExpr = new GXGetScreenContentExpression(m_table);
        final GXPositionArea area = new GXPositionArea(m_table, true);
        screenExpr.setArea(area);
        if (loopIndex == null) {
            area.setStartPositionValue(startPos);
        } else {
            final GXPositionExpression posExpr = new GXPositionExpression(m_table);
            posExpr.setColumnValue(startPos.getColumn());
            final GXArithmeticalExpression mathExpr = new GXArithmeticalExpression(m_table);
            mathExpr.addVariable("whileCounter", loopIndex);
            mathExpr.setExpression(String.valueOf(startPos.getRow()) + " + $(whileCounter)");
            posExpr.setRow(mathExpr);
            area.setStartPosition(posExpr);
        }
        area.setLengthValue(length);
        return screenExpr;
    }

    /**
     * Used when the length is only known from an expression, such as the length of the expected
     * value.
     */
    private GXGetScreenContentExpression makeScreenContentExpr(
            final GXPosition startPos,
            final GXObjectResultExpression length) {
        final GXGetScreenContentExpression screenExpr = new GXGetScreenContentExpression(m_table);
        final GXPositionArea area = new GXPositionArea(m_table, true);
        screenExpr.setArea(area);
        area.setStartPositionValue(startPos);
        area.setLength(length);
        return screenExpr;
    }

    /**
     * Application fields return early, so the comparison built above is unused for them. An area
     * is read from the screen and its number extracted. A variable is read directly. Any other
     * position type returns null with a warning, and otherwise the literal's value is parsed as a
     * number for the right side.
     */
    private GXBooleanExpression getOneNumericTest(final Literal_Element literal, final int posType, final GXObjectResultExpression loopIndex) {
        GXBooleanExpression reply = null;
        final GXBinaryComparison compare = new GXBinaryComparison(true, m_table);
        convertCompareOperator(compare, literal.getNumericComperator());
        boolean done = true;
        if (posType == 3) {
            return handleAppfieldTestExpression(literal, loopIndex);
        } else if (posType == 0) {
            final GXPosition startPos = getStartPositionFromLiteral(literal);
            final GXGetScreenContentExpression screenExpr = makeScreenContentExpr(startPos, getLengthFromLiteral(literal), loopIndex);
            final GXExtractNumberExpression numExpr = new GXExtractNumberExpression(m_table);
            numExpr.setExpression(screenExpr);
            compare.setObjectA(numExpr);
        } else if (posType == 5) {
            final GXGetValueExpression input = new GXGetValueExpression(m_table);
            GXFlowBuilderUtil.setInputPathToValueExpression(input, literal.getSourceName(), null, m_table);
            compare.setObjectA(input);
        } else {
            GXLog.warning(this, stepName() + "Numeric compare: unsupported position type = " + posType);
            done = false;
        }
        if (done) {
            final GXStatement value = new GXStatement(literal.getStringValue(), m_table);
            compare.setObjectB(value.asExpression(GXIStatementUnit.TYPE_NUMBER, false));
            reply = compare;
        }
        return reply;

    }

    /**
     * Position type 1 tests attributes at a single start position. Application fields are
     * delegated. Other types return null with a warning. The attribute and color are then applied
     * to any result that is an attribute test, including one returned for an application field.
     */
    private GXBooleanExpression getOneAttributeTest(final Literal_Element literal,
            final int testType,
            final int posType,
            final boolean mask,
            GXObjectResultExpression loopIndex) {
        GXBooleanExpression reply = null;
        GXITestAttributeExpression testExpr = null;
        if (posType == 1) {
            final GXTestScreenAttributeExpression expr = new GXTestScreenAttributeExpression(mask, m_table);
            final GXPositionArea area = new GXPositionArea(m_table, false);
            expr.setArea(area);
            area.setStartPosition(newPositionExpr(literal.getStartPosPositionRow(),
                    literal.getStartPosPositionColumn()));
            testExpr = expr;
            reply = expr;
        } else if (posType == 3) {
            reply = handleAppfieldTestExpression(literal, loopIndex);
        } else {
            GXLog.warning(this, stepName() + "Unexpected attribute position type: " + posType);
        }

        if (reply != null && reply instanceof GXITestAttributeExpression) {
            testExpr = (GXITestAttributeExpression) reply;
            testExpr.setAttribute(convertTestTypeToFieldAttribute(testType));
            if (testExpr.isColorAttribute()) {
                testExpr.setColor(literal.getColor());
            }
            reply = (GXBooleanExpression) testExpr;
        }
        return reply;
    }

    /**
     * Index -3 means "any occurrence of the field". Every other index tests a specific occurrence
     * or the loop counter.
     */
    private GXBooleanExpression handleAppfieldTestExpression(final Literal_Element literal, final GXObjectResultExpression loopIndex) {
        final String indexStr = literal.getFieldInstanceFieldIndex();
        final int indexNum = GXStringUtil.toInt(indexStr);
        if (indexNum == -3) {
            return handleAnyFieldExpression(literal);
        } else {
            return createTestMultipleFieldExpression(literal, loopIndex);
        }

    }

    /**
     * With a target variable, the result is an AND container that starts with a has-value check on
     * that variable, and the index itself is stored by createAnyFieldIndexNodes. Without one, a
     * multiple field tests its index against zero with operator 3, and a single field uses the
     * index expression's own attribute test.
     */
    private GXBooleanExpression handleAnyFieldExpression(final Literal_Element literal) {
        GXBooleanExpression reply = null;
        final String setToVarName = literal.getSourceName();
        GXObjectResultExpression indexExpr = null;
        GXBooleanExpressionContainer andExpr = null;
        if (setToVarName != null && setToVarName.length() > 0) {
            indexExpr = new GXGetValueExpression(m_table);
            GXFlowBuilderUtil.setInputPathToValueExpression((GXGetValueExpression) indexExpr, setToVarName, null, m_table);

            final GXHasValueExpression isNull = new GXHasValueExpression(true, m_table);
            GXFlowBuilderUtil.setInputPathToValueExpression(isNull, setToVarName, null, m_table);

            andExpr = new GXBooleanExpressionContainer(true, 0, m_table);
            andExpr.addChild(isNull);
        } else {
            boolean multipleField = isMultipleField(literal.getFieldInstanceCore());
            if (multipleField) {
                indexExpr = makeIndexOfField(literal);
                reply = compareToZeroExprassion(indexExpr, 3);
            } else {
                reply = makeIndexOfField(literal).getTest();
            }
        }

        if (andExpr != null) { // setToVarName != null && setToVarName.length() > 0
            andExpr.addChild(reply);
            reply = andExpr;
        }

        return reply;
    }

    /**
     * The flag is added to the scope at once, so it is defined before the nodes that read or set
     * it.
     */
    private GXStructureDefinitionNode addFlag(final GXFlowNodeContainer stepScope, final String name, final String desc, final boolean defaultValue) {
        GXStructureDefinitionNode flag;
        flag = createObject(name, desc, defaultValue);
        stepScope.addChild(flag);
        return flag;
    }

    /**
     * The generated unique name is used for both the node and its schema. defaultValue is the
     * schema's initial value, and may be null for an object without one.
     */
    private GXStructureDefinitionNode createObject(final String name, final String desc, final Object defaultValue) {
        final String objectName = newName(name);
        final GXStructureDefinitionNode object = new GXStructureDefinitionNode(objectName, m_table);
        final GXSchemaElement flagSchema = new GXSchemaElement(objectName, desc, defaultValue, false, false);
        object.setStruct(flagSchema);
        return object;
    }

    /**
     * Scans conditions 1 through count-2 and stops at the first action of type 2. The last
     * condition is not scanned, and neither is the default at index 0. With 4 conditions, indices
     * 1 and 2 are checked; with 2 conditions, none are, and the result is false.
     */
    private boolean isFlagActionDoneNeeded(final Step_Element oldStep) {
        final int lastRelevant = oldStep.getConditionCount() - 2; //Last condition test will cover all other cases, thus if we get relevant to it, we don't need two conditions
        for (int i = 1; i <= lastRelevant; i++) {
            final int type = oldStep.getConditionAt(i).getConditionAction().getActionType();
            if (type == 2) {
                return true;
            }
        }
        return false; //If we got here - all relevant conditions don't execute sub-paths
    }

    /**
     * For each target screen, adds the screen mappers that collect data and set variables, then
     * adds output mappings for the wrapper. Afterwards the action type picks the control node: 0
     * exits, 1 runs a sub-path and exits, 2 runs a sub-path and sets the flag, 3 goes to a step,
     * and 4 throws. Type 5 adds nothing and is the only type that returns false.
     */
    private boolean convertFlowAction(final GXFlowNodeContainer stepScope,
            final GXExplicitStepNode step,
            final ConditionAction_Element action,
            boolean isDefault,
            final GXStructureDefinitionNode flag) {
        final GXICoreElement[] screenCores = GXDescriptorBridge.toCoreArray(step.getTargetScreens());
        // Output collect type 4 means no data is collected: no output mapper is created, and the
        // mappers made for variables are not sent on.
        boolean isCollectData = action.getOutputCollectType() != 4;

        for (final GXICoreElement currScreenCore : screenCores) {
            // Each set variable that referencing the extracted screen data gets a separated mapper,
            // thus screen data is refreshed before the 'displacement' of the set variable.
            // Note that first mapper from the steps is reused without creating new mapper.
            final Vector<Vector<SetVariable_Element>> split = splitSetVariablesForMappers(action);
            GXScreenMapperNode screenMapperNode = null;

            if (split == null) {
                screenMapperNode = addScreenMapperWhenNoNeedToSplit(stepScope, step, isCollectData, currScreenCore);
            } else {
                addScreenMappersPerEachSetVariable(stepScope, step, isDefault, isCollectData, currScreenCore, split);
                
                // The mapper chosen as the output of this step.
                screenMapperNode = step.getOutputByScreenId(currScreenCore.getGuid()); 
            }

            if (isCollectData && m_pathWrapperEntity != null) {
                mapToOutputFields(screenMapperNode, currScreenCore.getGuid());
            }
        }

        switch (action.getActionType()) {
            case 0:
                addExit(stepScope);
                break;
            case 1:
                addNewExecutePath(stepScope, action.getActionPathCore(), action.getActionScreenCore());
                addExit(stepScope);
                break;
            case 2:
                addNewExecutePath(stepScope, action.getActionPathCore(), action.getActionScreenCore());
                if (flag != null) {
                    stepScope.addChild(getFlagMapping(flag, true));
                }
                break;
            case 3:
                addGotoStep(stepScope, action.getStepName());
                break;
            case 4:
                addException(stepScope, action.getActionErrorMessage());
                break;
        }

        return action.getActionType() != 5;
    }

    /**
     * Each group of assignments gets its own mapper, so a later group reads values that an earlier
     * group has already set. Only the first mapper of the default action becomes the step's output
     * for that screen. Every other mapper is appended to the scope after it, and the group's
     * assignments are applied in order.
     */
    private void addScreenMappersPerEachSetVariable(GXFlowNodeContainer stepScope, final GXExplicitStepNode step, boolean isDefault, 
            boolean isCollectData, final GXICoreElement currScreenCore, final Vector<Vector<SetVariable_Element>> split) {
        
        final Enumeration<Vector<SetVariable_Element>> splitEn = split.elements();
        int splitCount = -1;

        while (splitEn.hasMoreElements()) {
            splitCount++;
            final GXScreenMapperNode splitMapper = getStepScreenMapper(step, isCollectData, currScreenCore);

            // Set the step's output only for one of the mappers (The first one, we reusing the existing screen mapper whenever possible).
            if (splitCount == 0 && isDefault) {          
                step.setOutput(currScreenCore.getGuid(), splitMapper);
            } else { 
                stepScope.addChild(splitMapper); // Add the extra mappers after the regular mapper.            
            }
            
            final Vector<SetVariable_Element> currSplit = splitEn.nextElement();
            for (final SetVariable_Element currVar : currSplit) {
                setOneVariable(splitMapper, currVar);
            }
        }
    }

    /**
     * Returns null when no data is collected. Otherwise the new mapper becomes the step output,
     * unless the scope is a true or false branch of a condition; in that case it is appended
     * there, since the step's own output belongs to the default action.
     */
    private GXScreenMapperNode addScreenMapperWhenNoNeedToSplit(GXFlowNodeContainer stepScope, GXExplicitStepNode step, boolean isCollectData,
            final GXICoreElement currScreenCore) {
        
        if (!isCollectData) {
            return null;
        }
        
        final GXScreenMapperNode splitMapper = getStepScreenMapper(step, true, currScreenCore);
        
        // Check for case of output from within a condition/ switch. 
        if (!((stepScope instanceof GXCaseTrueNode) || stepScope instanceof GXCaseFalseNode)) {
           step.setOutput(currScreenCore.getGuid(), splitMapper);
        } else {
            stepScope.addChild(splitMapper);
        }
        return splitMapper;
    }
    
    /**
     * For each wrapper output argument bound to a field, and either bound to no screen or to this
     * screen by name, builds a source schema and links it to the output. Option 0 maps the field
     * itself. Option 2 tests attribute 2 on each occurrence. Other options read field attributes
     * and select a child schema. Several occurrences, or an array argument, are combined into one
     * array or one concatenation. A failed screen lookup or a missing mapper adds nothing.
     */
    private void mapToOutputFields(GXScreenMapperNode screenMapper, String screenGuid) {
        // This map is used for caching the field schemas per field, so you could reuse the schema instead of using the screen output.
        // This is because you cannot support mapping simple fields using screen output.
        final Map<String, GXExpressionSchemaElement> fieldAttributeSchemas = new HashMap<>();

        GXIEntityDescriptor screenDescriptor;

        try {
            screenDescriptor = m_appl.getEntityDescriptor(screenGuid);
        } catch (GXDesignTimeException ex) {
            return;
        }

        if (screenMapper == null) {
            GXLog.debug(this, stepName() + "Screen mapper was not found for screen: " + screenDescriptor.getName());
            return;
        }
        
        for (GXProcedureArgumentDefinition definition : m_pathWrapperEntity.getOutArguments()) {
            GXFieldDefinition fieldDefinition = definition.getFieldDefinition();
            if (fieldDefinition != null && ((definition.getScreenDefinition() == null)
                    || screenDescriptor.getName().equals(definition.getScreenDefinition().getName()))) {
                // The argument is skipped unless both the field schema in this mapper and the
                // field entity are found.
                GXSchemaElement field = screenMapper.getFieldSchemaByName(fieldDefinition.getName());
                GXIEntityDescriptor fieldDescriptor = null;

                try {
                    fieldDescriptor = m_appl.getEntityDescriptorByName(fieldDefinition.getName(), GXFieldType.instance());
                } catch (GXDesignTimeException ex) {
                    GXLog.exception(this, ex, "failed to fetch field, error: " + ex.getMessage());
                }

                if (field != null && fieldDescriptor != null) {
                    if ((definition.getScreenDefinition() != null) && (definition.getScreenInstance() > -1)) {
                        GXLog.warning(this, MessageFormat.format("{0} ''{1}'': The conversion process will not support collecting attribute data from "
                                                                         + "within a specific instance of a screen (screen: [{2}], screen instance: [{3}]).", 
                                                                 stepName(), definition.getName(), definition.getScreenDefinition().getName(), definition.getScreenInstance()));
                    }

                    GXAbstractFieldMapping fieldMapping = ((GXAbstractScreenEntity) screenDescriptor.fetchEntity()).getMappingByFieldName(fieldDescriptor.getName());
                    GXSchemaElement schema = null;
                    GXIFlowObjectContainer multiStringHandler = null;
                    if (definition.isArray()) {
                        multiStringHandler = new GXStringContainer(m_table);
                    } else {
                        multiStringHandler = new GXStringConcat(m_table);
                    }

                    boolean isMultiple = fieldMapping.getOccurrences() > 1 || definition.isArray();
                    for (int index = 0; index < fieldMapping.getOccurrences(); index++) {
                        GXFieldArea area = new GXFieldArea(m_table);
                        area.setField(fieldDescriptor);
                        area.setScreen(screenDescriptor);
                        area.setMultiple(isMultiple);

                        if (area.isMultiple()) {
                            area.setIndexValue(index);
                        }

                        GXObjectResultExpression expr = null;

                        if (definition.getFieldOption() == 0) {     
                            // The field data itself is mapped directly from the screen mapper field.
                            schema = field; 
                            isMultiple = false;
                            break;
                        } 
                        else if (definition.getFieldOption() == 2) {
                            GXTestScreenAttributeExpression testAttributeExpr = new GXTestScreenAttributeExpression(false, m_table);
                            testAttributeExpr.setArea(area);
                            testAttributeExpr.setAttribute(2);
                            expr = testAttributeExpr;
                        } else {
                            GXGetFieldAttributeExpression getFieldExpr = new GXGetFieldAttributeExpression(m_table);
                            // For the case of a list - multiple field, we create the sub expression for each occurance, so we create the area with multiple field only one ceration before each field.
                            if (!fieldAttributeSchemas.containsKey(fieldDefinition.getName()) || isMultiple) { 
                                getFieldExpr.setArea(area);
                                fieldAttributeSchemas.put(fieldDefinition.getName(), getFieldExpr.asSchema());
                                expr = getFieldExpr;
                            }
                            GXExpressionSchemaElement fieldAttributeSchema = fieldAttributeSchemas.get(fieldDefinition.getName());
                            schema = getFieldAttributeSchema(definition, fieldAttributeSchema, index);
                            if (isMultiple) {
                                getFieldExpr.setSelectedSchema(GXGetValueExpression.create(schema, m_table));
                            }
                        }

                        // A single-occurrence expression is added to the mapper directly and
                        // supplies the schema if none was selected. Occurrence expressions also go
                        // into the combining container, which is added on its own when the field
                        // is multiple.
                        if (expr != null) {
                            // For the case of a list - multiple field, the schema of the complete schema is returned instead of each item.
                            if (!isMultiple) { 
                                screenMapper.getExpressionsContainer().addExpression(expr);
                                if (schema == null) {
                                    schema = expr.asSchema();
                                }
                            }

                            multiStringHandler.addChild(expr);
                        }
                    }

                    if (isMultiple) {
                        screenMapper.getExpressionsContainer().addExpression((GXObjectResultExpression) multiStringHandler);
                        schema = ((GXObjectResultExpression) multiStringHandler).asSchema();
                    }

                    GXSchemaElement outputField = m_table.getOutput().getFirstChildByName(definition.getName());

                    GXMapperLink link = new GXMapperLink(schema, outputField);
                    // With accumulation, values are appended across screens. Without it, the link
                    // always writes index 0, so re-running the path overwrites the first element
                    // instead of appending.
                    link.setIsAppend(definition.getAccumulateFromAllScreens());
                    if (!link.isAppend()) {
                        //we need to set targetIndex to 0, so we could load the data into an array after re-run paths
                        GXExpressionWrapper expressionWrapper = new GXExpressionWrapper(m_table);
                        expressionWrapper.setFlowObject(new GXFreeTextExpression(m_table, "0"));
                        link.setTargetIndex(expressionWrapper);
                    }
                    screenMapper.getMapper().addLink(link);
                }

            }
        }
    }

    /**
     * Each call creates a new mapper named after the step, so a step with several screens or
     * groups gets distinct names. isCollectData controls whether the mapped data is sent on.
     */
    private GXScreenMapperNode getStepScreenMapper(final GXExplicitStepNode step, boolean isCollectData, final GXICoreElement currScreenCore) {
        GXScreenMapperNode splitMapper = null; // create mappers for each screen
        splitMapper = new GXScreenMapperNode(newName("Out_" + step.getName()), m_table);
        splitMapper.setIsSendToAbo(isCollectData);
        splitMapper.setScreen(GXDescriptorBridge.toModel(currScreenCore.getCoreElement(), m_appl));
        return splitMapper;
    }

    /**
     * The mapper's name records the value it sets. It writes a true or false constant into the
     * flag object.
     */
    private GXMapperNode getFlagMapping(final GXStructureDefinitionNode flag, final boolean value) {
        final String valStr = value ? "True" : "False";
        final GXMapperNode mapper = new GXMapperNode(newName("Flag" + valStr), m_table);
        mapper.setMapper(new GXMapper());
        GXObjectResultExpression valueExpr;
        valueExpr = value ? new GXTrueExpression(m_table) : new GXFalseExpression(m_table);
        mapper.getExpressionsContainer().addExpression(valueExpr);
        final GXMapperLink linkTrue = new GXMapperLink(valueExpr.asSchema(), flag.getStruct());
        mapper.getMapper().addLink(linkTrue);
        return mapper;
    }

    /**
     * A path core carrying the "Dummy Map Guid" marker means "navigate to the screen"; anything
     * else runs an inner path. The node is added to the scope before it is filled in.
     */
    private void addNewExecutePath(GXFlowNodeContainer scope, final GXICoreElement pathCore, final GXICoreElement screenCore) {
        if (pathCore != null && pathCore.getGuid().equals("Dummy Map Guid")) {
            final GXNavigateToScreenNode navigateToNode = new GXNavigateToScreenNode(newName("NavigateTo"), m_table);
            scope.addChild(navigateToNode);
            addNavigateTo(scope, navigateToNode, screenCore);
        } else {
            final GXInnerPathNode innerPath = new GXInnerPathNode(newName("Path"), m_table);
            scope.addChild(innerPath);
            addExecutePath(scope, innerPath, pathCore, screenCore);
        }
    }

    /**
     * The screen core must be non-null here. initNavigateToNode guards against a missing target
     * screen before calling.
     */
    private void addNavigateTo(GXFlowNodeContainer scope, final GXNavigateToScreenNode navigateToNode, final GXICoreElement screenCore) {
        navigateToNode.setScreen(GXDescriptorBridge.toModel(screenCore.getCoreElement(), m_appl));
    }

    /**
     * Each input of the inner path is fed from the same-named root input, and field inputs get the
     * "_appfield_" prefix. The inner path's outputs are copied back into same-named root input
     * variables by a mapper that runs after it, and into matching wrapper outputs too. An empty or
     * blank screen guid leaves the target screens unchanged.
     */
    private void addExecutePath(GXFlowNodeContainer scope, final GXInnerPathNode innerPath, final GXICoreElement pathCore, final GXICoreElement screenCore) {

        if (pathCore != null) {
            final GXIMainLogicElement element = m_applicationResource.getEntityByGuid(pathCore.getGuid());
            final Info_Element info = element.getInfo();
            innerPath.setInnerPath(GXDescriptorBridge.toModel(info, m_appl));
        }

        if (screenCore != null && screenCore.getGuid().length() > 0) {
            innerPath.setTargetScreens(GXDescriptorBridge.
                    toDescriptorList(new GXICoreElement[]{screenCore}, m_appl));
        }

        final GXSchemaElement[] pathInput = innerPath.getTargetSchemas();
        final int count = pathInput[0] == null ? 0 : pathInput[0].getChildCount();

        for (int i = 0; i < count; i++) {
            final GXSchemaElement currInput = pathInput[0].getElementAt(i);
            final boolean isField = currInput.getGuiType() == "Field_GUI_TYPE"
                    || currInput.getGuiType() == "MultipleField_GUI_TYPE";
            final String name = isField ? "_appfield_" + currInput.getName() : currInput.getName();
            final GXLinkPoint src = new GXLinkPoint(m_table.getInput().getFirstChildByName(name));
            final GXMapperLink link = src.toMapperLink(currInput, m_table);
            innerPath.getMapper().addLink(link);
        }

        final GXSchemaElement[] pathOutput = innerPath.getScopeSchemes();
        final int outCount = pathOutput[0] == null ? 0 : pathOutput[0].getChildCount();

        if (outCount > 0) {
            final GXMapperNode mapper = new GXMapperNode(newName("Map"), m_table);
            mapper.setMapper(new GXMapper());
            mapper.getExpressionsContainer(); //Init the expressions container
            scope.addChild(mapper);
            final GXSchemaElement pathInputSchema = m_table.getRootFlow().getInput();
            for (int i = 0; i < outCount; i++) {
                final GXSchemaElement src = pathOutput[0].getElementAt(i);
                final String varName = src.getName();
                final GXSchemaElement tgt = pathInputSchema.getFirstChildByName(varName);
                final GXMapperLink link = new GXMapperLink(src, tgt);
                mapper.getMapper().addLink(link);
                if (m_pathWrapperEntity != null) {
                    GXSchemaElement outputTgt = findCorrespondingOutputArgument(varName);
                    addOutputMapping(link.getSource(), outputTgt, mapper);
                }
            }
        }
    }

    /**
     * The execute element refers to the converted path by guid and name, and uses m_table's input
     * and output schemas as its signature. That is why convertPath must have filled them first. If
     * the descriptor lookup fails, the error is logged and no reference is set. Inputs and the
     * session id are wired before the node is added to the root.
     */
    private void addExecuteProcedure(GXFlowPathRootNode scope, final GXExecuteProcedureNode procedureNode, final GXICoreElement pathCore, final GXPathWrapperProcedure pathWrapperEntity) {
       
        final GXFlowObjectTable objectTable = procedureNode.getObjectTable();
        
        final GXExecuteProcedureElement procedure = new GXExecuteProcedureElement();
        procedure.setParent(procedureNode);
        procedure.setProcedureGuid(pathCore.getGuid());
        procedure.setProcedureName(pathCore.getName());
        procedure.setProcedureType(3);
        procedure.setInput(m_table.getInput());
        procedure.setOutput(m_table.getOutput());

        GXIEntityDescriptor descriptor = null;
        try {
            descriptor = scope.getApplicationContext().getEntityDescriptor(pathCore.getGuid());
            procedure.setProcedureRef(descriptor);
        } catch (GXDesignTimeException ex) {
            GXLog.exception(this, ex);
        }
        procedureNode.setProcedure(procedure);

        handleWrapperInputs(procedureNode, pathWrapperEntity, objectTable);
        handleWrapperSessionIdMapping(scope, procedureNode, procedure);
        
        scope.addChild(procedureNode);
    }

    /**
     * Each wrapper input is mapped to the path input it targets. A scalar target, or an array
     * target without an occurrence index, gets a direct link. Indexed inputs for the same array
     * target are collected, sorted by index and combined into one array expression. Inputs A at
     * index 2 and B at index 0 give [B, A]. A target missing from the path is skipped.
     */
    private void handleWrapperInputs(final GXExecuteProcedureNode executeProcedureNode,
                                     final GXPathWrapperProcedure pathWrapperEntity,
                                     final GXFlowObjectTable objectTable) {

        Map<GXSchemaElement, List<GXPair<GXSchemaElement, Integer>>> targetToListOfSingleInputs = new HashMap<>();
        
        for (final GXProcedureArgumentDefinition oldWrapperInput : pathWrapperEntity.getInArguments()) {
            final GXSchemaElement sourceElement = objectTable.getInput().getFirstChildByName(oldWrapperInput.getName());
            final GXPair<GXSchemaElement, Integer> targetAttributePair = findWrapperTargetAttribute(oldWrapperInput, objectTable);

            if (targetAttributePair.first != null) {
                GXSchemaElement targetAttribute = targetAttributePair.first;
                
                if (targetAttribute.isArray() && targetAttributePair.second != null) {
                    // for array target we create an array expression based on the input elements dynamic value
                    int index = targetAttributePair.second.intValue();                   
                    GXPair<GXSchemaElement, Integer> sourceAttribute = new GXPair<GXSchemaElement, Integer>(sourceElement, index);
                    addValue(targetToListOfSingleInputs, targetAttribute, sourceAttribute);
                } else {
                    final GXLinkPoint src = new GXLinkPoint(sourceElement);
                    final GXMapperLink link = src.toMapperLink(targetAttribute, objectTable);
                    executeProcedureNode.getMapper().addLink(link);
                }
            }
        }
        
        for (Map.Entry<GXSchemaElement, List<GXPair<GXSchemaElement, Integer>>> targetArray : targetToListOfSingleInputs.entrySet()) {
            List<GXPair<GXSchemaElement, Integer>> attributeList = targetArray.getValue();
            List<GXSchemaElement> sortedSchemas = attributeList
                                                    .stream()
                                                    .sorted((i1, i2) -> i1.second - i2.second)
                                                    .map(p -> p.first)                                                        
                                                    .collect(Collectors.toList());
            
            GXStringContainer stringArrayExpression = createStringArrayExpression(sortedSchemas, executeProcedureNode.getObjectTable());            
            executeProcedureNode.getExpressionsContainer().addExpression(stringArrayExpression);
            
            final GXLinkPoint src = new GXLinkPoint(stringArrayExpression.asSchema());
            final GXMapperLink link = src.toMapperLink(targetArray.getKey(), objectTable);
            executeProcedureNode.getMapper().addLink(link);            
        }

    }

    /**
     * Items are added in list order, which handleWrapperInputs sorts by index beforehand.
     */
    private GXStringContainer createStringArrayExpression(List<GXSchemaElement> attributeList, GXFlowObjectTable table) {
        GXStringContainer stringContainer = new GXStringContainer(table);
        for (GXSchemaElement sourceElement : attributeList) {
            stringContainer.addChild(GXGetValueExpression.create(sourceElement, table));
        }

        return stringContainer;
    }

    /**
     * Creates the list for a target on first use, so repeated targets gather all their indexed
     * sources.
     */
    private static <K,V> void addValue(Map<GXSchemaElement, List<GXPair<GXSchemaElement, Integer>>> targetToListOfSingleInputs,
            GXSchemaElement targetAttribute, GXPair<GXSchemaElement, Integer> sourceAttribute) {
        if (!targetToListOfSingleInputs.containsKey(targetAttribute)) {
            targetToListOfSingleInputs.put(targetAttribute, new ArrayList<>());
        }
        
        List<GXPair<GXSchemaElement, Integer>> list = targetToListOfSingleInputs.get(targetAttribute);
        list.add(sourceAttribute);
    }   

    /**
     * The target is the wrapper input's variable name. For a field binding, it is "_appfield_"
     * plus the field name instead, together with the occurrence index when that index is 0 or
     * more. A missing target logs a warning and returns first as null, and the caller skips the
     * input.
     */
    private GXPair<GXSchemaElement, Integer> findWrapperTargetAttribute(GXProcedureArgumentDefinition oldWrapperInput, GXFlowObjectTable objectTable)  {

        GXPair<GXSchemaElement, Integer> result = new GXPair<>();
        
        String targetName = oldWrapperInput.getVariableName();
        
        if (oldWrapperInput.getFieldDefinition() != null) {
                targetName = "_appfield_" + oldWrapperInput.getFieldDefinition().getName();
                int index = oldWrapperInput.getMultipleIndex();
                if (index >= 0) {
                    result.second = index;
                }
        } 
        
        final GXSchemaElement inputStruct = m_table.getInput();
        final GXSchemaElement targetAttribute = inputStruct.getFirstChildByName(targetName);
        if (targetAttribute == null) {
            GXLog.warning(this, MessageFormat.format(
                    "The ''{0}'' attribute of the Path Wrapper is mapped to the ''{1}'' field. The old path does not have an input field with this name and therefore it will not be mapped.",
                    oldWrapperInput.getName(), targetName));
        }
        result.first = targetAttribute;        
        
        return result;
        
    }

    /**
     * Takes SessionId from the root's "Session" scope schema and maps it into the executed
     * procedure's session. If no such schema exists, no link is added.
     */
    private void handleWrapperSessionIdMapping(
            final GXFlowPathRootNode root,
            final GXExecuteProcedureNode executeProcedureNode,
            final GXExecuteProcedureElement oldWrapper) {
        final GXSchemaElement targetSessionId
                = oldWrapper.getSessionSchema().getFirstChildByName("SessionId");
        GXSchemaElement sourceSessionId = null;
        for (GXSchemaElement schema : root.getScopeSchemes()) {
            if (schema.getName().equals("Session")) {
                sourceSessionId = schema.getFirstChildByName("SessionId");
                break;
            }
        }
        addOutputMapping(sourceSessionId, targetSessionId, executeProcedureNode);
    }

    /**
     * The target is only recorded by name here. fixGotoNodes binds it after all steps exist.
     */
    private void addGotoStep(GXFlowNodeContainer scope, final String stepName) {
        final GXGotoStepNode gotoStep = new GXGotoStepNode(newName("Goto"), m_table);
        scope.addChild(gotoStep);
        m_stepNameByGotoNode.put(gotoStep, stepName);
    }

    /**
     * The old action's error message is parsed as a statement, so variables inside it are resolved
     * when the exception is thrown.
     */
    private void addException(GXFlowNodeContainer scope, final String message) {
        final GXThrowExceptionNode exception = new GXThrowExceptionNode(newName("Error"), m_table);
        exception.setDescription(DESC_END_ENTIRE);
        final GXStatement stmt = new GXStatement(message, m_table);
        //The old path message is used as the exception message template.
        exception.setValue(stmt.asExpression(GXIStatementUnit.TYPE_STRING, false));
        scope.addChild(exception);
    }

    private void addExit(GXFlowNodeContainer scope) {
        final GXExitNode exit = new GXExitNode(newName("Exit"), m_table);
        scope.addChild(exit);
    }

    /**
     * A name such as "items[$(i)]" targets the array input "items" at index $(i); the input is
     * looked up ignoring case. Parsing type 0 evaluates a statement, 1 reads a screen field (as a
     * number if requested), 2 reads the cursor Row, Column or Position, and 3 reads 1920
     * characters starting at row 1, column 1, with a warning. The value is linked to the input
     * and, with a wrapper, to the matching output using the same source index.
     */
    private void setOneVariable(final GXScreenMapperNode splitMapper, final SetVariable_Element currVar) {
        boolean isArray = false;
        String cleanVarName = currVar.getName();
        String indexExpr = null;
        final int bracketsAt = cleanVarName.indexOf('[');
        if (bracketsAt > 0) {
            isArray = true;
            indexExpr = cleanVarName.substring(bracketsAt + 1, cleanVarName.length() - 1);
            cleanVarName = cleanVarName.substring(0, bracketsAt);
        }
        GXSchemaElement tgt = m_table.getInput().getFirstChildByNameIgnoreCase(cleanVarName);

        final GXLinkPoint linkInputTgt = new GXLinkPoint(tgt);
        if (isArray) {
            final GXStatement stmt = new GXStatement(indexExpr, m_table);
            linkInputTgt.setIndex(stmt.asExpression(GXIStatementUnit.TYPE_NUMBER, false));
        }

        GXLinkPoint linkSource = null;
        switch (currVar.getParsingType()) {
            case 0: {
                final GXStatement stmt = new GXStatement(currVar.getValue(), m_table);

                final int type = currVar.getIsNumeric() ? GXIStatementUnit.TYPE_NUMBER
                        : GXIStatementUnit.TYPE_STRING;
                linkSource = stmt.asLinkSource(splitMapper.getExpressionsContainer(), type, true);
            }
            break;
            case 1: {
                final GXICoreElement fldCore = currVar.getFieldInstance().getCore();
                final GXSchemaElement fldSchema = splitMapper.getFieldSchemaByName(fldCore.getName());
                // A field missing from this screen's mapper leaves no link source, so the variable
                // is not set by this mapper.
                if (fldSchema == null) {
                    GXLog.warning(this, stepName() + "Problem setting variable [" + cleanVarName + "] with field ["
                            + fldCore.getName() + "] - the field was not found in the destination screen");
                } else {
                    linkSource = new GXLinkPoint(null);
                    final String fldIndex = currVar.getFieldInstance().getFieldIndex();
                    // A numeric field value is stored as a number extracted from the field text.
                    // For an array field, the occurrence index is applied inside the value
                    // expression. A non-numeric value links the field schema directly, with the
                    // index on the link.
                    if (currVar.getIsNumeric()) {
                        final GXObjectResultExpression index
                                = fldSchema.isArray()
                                ? new GXStatement(fldIndex, m_table).
                                asExpression(GXIStatementUnit.TYPE_NUMBER, true) : null;
                        final GXGetValueExpression valueOfExpr
                                = GXGetValueExpression.create(fldSchema, index, m_table);
                        final GXExtractNumberExpression num
                                = new GXExtractNumberExpression(m_table);
                        num.setExpression(valueOfExpr);
                        splitMapper.getExpressionsContainer().addExpression(num);

                        linkSource.setSchema(num.asSchema());
                    } else {
                        linkSource.setSchema(fldSchema);
                        if (fldSchema.isArray()) {
                            final GXStatement indexStmt = new GXStatement(fldIndex, m_table);
                            linkSource.setIndex(indexStmt.asExpression(
                                    GXIStatementUnit.TYPE_NUMBER, true));
                        }
                    }
                }
            }
            break;

            case 2: {
                final String cursorPart = currVar.getValue();
                GXSchemaElement cursorSchema = splitMapper.getCursorSchema();
                linkSource = new GXLinkPoint(null);
                // A cursor part other than Row, Column or Position leaves the link source without
                // a schema.
                if (cursorSchema != null) {
                    if (cursorPart.equals("Row")) {
                        final GXSchemaElement rowSchema = cursorSchema.getFirstChildByName("Row");
                        linkSource.setSchema(rowSchema);
                    } else if (cursorPart.equals("Column")) {
                        final GXSchemaElement colSchema = cursorSchema.getFirstChildByName("Column");
                        linkSource.setSchema(colSchema);
                    } else if (cursorPart.equals("Position")) {
                        final GXCursorOldExpression cursorOld
                                = new GXCursorOldExpression(m_table);
                        splitMapper.getExpressionsContainer().
                                addExpression(cursorOld);
                        linkSource.setSchema(cursorOld.asSchema());
                    }
                }
            }
            break;

            case 3: {
                final GXGetScreenContentExpression screenContent
                        = new GXGetScreenContentExpression(m_table);
                final GXPositionArea area = new GXPositionArea(m_table, true);
                screenContent.setArea(area);
                area.setStartPositionValue(new GXPosition(1, 1));
                area.setLengthValue(1920);
                splitMapper.getExpressionsContainer().addExpression(screenContent);
                linkSource = new GXLinkPoint(screenContent.asSchema());
                GXLog.warning(this, stepName() + "Set variable [" + cleanVarName
                        + "] with all screen buffer - assuming screen size is 1920");
            }
            break;
        }   // switch

        if (linkSource != null) {
            final GXMapperLink linkToInput = linkSource.toMapperLink(linkInputTgt, m_table);
            splitMapper.getMapper().addLink(linkToInput);
            if (m_pathWrapperEntity != null) {
                GXSchemaElement outputTgt = findCorrespondingOutputArgument(cleanVarName);
                addOutputMapping(linkToInput.getSource(), linkToInput.getSourceIndex(), outputTgt, splitMapper);
            }
        }
    }

    /**
     * Returns the output schema of the first wrapper argument whose variable name equals the given
     * name exactly, including case. With no match, or no wrapper, it returns null, which
     * addOutputMapping ignores.
     */
    private GXSchemaElement findCorrespondingOutputArgument(String variableName) {
        GXSchemaElement targetSchema = null;
        if (m_pathWrapperEntity != null) {
            final GXProcedureArgumentDefinition[] outputArguments = m_pathWrapperEntity.getOutArguments();
            boolean argFound = false;
            GXProcedureArgumentDefinition targetArg = null;
            for (int i = 0; !argFound && i < outputArguments.length; i++) {
                final GXProcedureArgumentDefinition currArg = outputArguments[i];
                if (currArg.getVariableName() != null && currArg.getVariableName().equals(variableName)) {
                    targetArg = currArg;
                    argFound = true;
                }
            }
            if (targetArg != null) {
                targetSchema = m_table.getOutput().getFirstChildByName(targetArg.getName());
            }
        }
        return targetSchema;
    }

    /**
     * Builds one link per input in input order, so indices match the list. Any object or mapper
     * nodes that the links need are inserted before the step.
     */
    private GXLinkPoint[] prepareInputLinks(
            final GXFlowNodeContainer stepScope,
            final List<GXIStepInput> inputs,
            GXExplicitStepNode step) {
        final int inputCount = inputs.size();
        GXLog.debug(this, "Inputs: " + inputCount);
        final GXLinkPoint[] inputFieldLinks = new GXLinkPoint[inputCount];
        for (int i = 0; i < inputCount; i++) {
            final GXIStepInput curr = inputs.get(i);
            inputFieldLinks[i] = getInputFieldLink(stepScope, step, curr);
        }
        return inputFieldLinks;
    }

    /**
     * Only actions of type 1 are read. Field type 0 becomes a numeric position input. For field
     * type 1, the first action for a name that has an index starts a multi-value input, and every
     * later action with that name joins it. An action without an index becomes a single input.
     * Types 3 and 4 are dropped with a warning, and other types are ignored.
     */
    private List<GXIStepInput> prepareInputVector(final Step_Element oldStep) {
        final List<GXIStepInput> inputs = new LinkedList<GXIStepInput>();

        final int inputCount = oldStep.getActionCount();
        final Map<String, GXStepInputMultiple> multiInputTable
                = new HashMap<String, GXStepInputMultiple>();

        for (int i = 0; i < inputCount; i++) {
            final Action_Element oldInput = oldStep.getActionAt(i);
            if (oldInput.getType() == 1) {
                switch (oldInput.getFieldType()) {
                    case 0: {
                        final GXStepNumericInput numeric = new GXStepNumericInput();
                        numeric.setValue(oldInput.getFieldValue());
                        numeric.setName(oldInput.getActionFieldName());
                        inputs.add(numeric);
                    }
                    break;
                    case 1: {
                        final String fldName = oldInput.getActionFieldName();
                        final GXStepInputMultiple existing = multiInputTable.get(fldName);
                        if (existing != null) {
                            existing.addAction(oldInput);
                        } else {
                            GXIStepInput newInput;
                            final String indexStr = oldInput.getFieldIndex();
                            if (indexStr != null && indexStr.length() > 0) {
                                final GXStepInputMultiple multi = new GXStepInputMultiple();
                                multi.addAction(oldInput);
                                multiInputTable.put(fldName, multi);
                                newInput = multi;
                            } else {
                                final String val = oldInput.getFieldValue();
                                final GXStepInput single = new GXStepInput();
                                single.setValue(val);
                                newInput = single;
                            }
                            newInput.setName(fldName);
                            inputs.add(newInput);
                        }
                    }
                    break;
                    case 3:
                        GXLog.warning(this, stepName() + "input [" + oldInput.getActionFieldName() + "]: '*lastup' as step "
                                + "Input is not supported");
                        break;
                    case 4:
                        GXLog.warning(this, stepName() + "input [" + oldInput.getActionFieldName() + "]: Variable as step Input "
                                + "is not supported");
                        break;
                }
            }
        }
        return inputs;
    }

    /**
     * Translates old wait type codes to new ones one by one. Any code not listed falls back to 1.
     */
    private static int getNewWaitType(final int oldWaitType) {
        switch (oldWaitType) {
            case 1:
                return 1;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 2;
            case 5:
                return 13;
            case 6:
                return 14;
            case 7:
                return 12;
            case 8:
                return 15;
        }
        return 1;
    }

    /**
     * The timeout is truncated to int, and a negative flicker leaves the flicker unset. A screen
     * wait uses the first screen id, and id -2 is replaced by the "all screens" entity. A text
     * wait parses its text as a statement and keeps its case sensitivity. A position wait puts the
     * old start and end values in the column, with row -1.
     */
    private GXWaitExpression convertWait(final Wait_Element oldWait) {
        final GXWaitExpression waitExpr = new GXWaitExpression(m_table);
        waitExpr.setTimeoutValue((int) oldWait.getTimeout());
        final int flicker = (int) oldWait.getFlicker();
        if (flicker >= 0) {
            waitExpr.setFlickerValue(flicker);
        }
        waitExpr.setWaitType(getNewWaitType(oldWait.getType()));
        if (waitExpr.isScreenWait()) {
            GXICoreElement screen = oldWait.getScreenIdAt(0).getCore();
            if (screen.getId() == -2) {
                screen = GXCommonCoreEntities.getScreenCoreAll();
            }
            waitExpr.setScreen(GXDescriptorBridge.toModel(screen.getCoreElement(), m_appl));
        }
        if (waitExpr.isTextWait()) {
            final GXStatement stmt = new GXStatement(oldWait.getString(), m_table);
            waitExpr.setText(stmt.asExpression(GXIStatementUnit.TYPE_STRING, false));
            waitExpr.setCaseSensitive(oldWait.getCaseSensitive());
        }
        if (waitExpr.isPositionWait()) {
            waitExpr.setStartPosition(makePositionExpr(-1, oldWait.getStartPosition()));
            waitExpr.setEndPosition(makePositionExpr(-1, oldWait.getEndPosition()));
        }
        return waitExpr;
    }

    private GXPositionExpression makePositionExpr(int row, int column) {
        final GXPositionExpression reply = new GXPositionExpression(m_table);
        reply.setRowValue(row);
        reply.setColumnValue(column);
        return reply;
    }

    /**
     * Only record types 0 and 1 are converted; convertPath returns null for any other.
     */
    private boolean isTypeConvertable(final int recordType) {
        return recordType == 0
                || recordType == 1;
    }

    /**
     * Name, guid, description and parent index are copied. Id 0 keeps the entity unassigned, and
     * the type, procedure type and subtype mark the element as a flow-path procedure.
     */
    private Procedure_Element initElement(Path_Element old) {
        final Procedure_Element newPath = new Procedure_Element();

        newPath.setName(old.getName());
        //copied fields are: name, guid, description, id, type
        newPath.setGuid(old.getGuid());
        newPath.setId(0); // guarantee entity ID unassigned
        newPath.setType(Core_Element.ATT_Type_PROCEDURE);
        newPath.setDescription(old.getDescription());
        newPath.setParentIndex(old.getParentIndex());
        //---------------------------------------

        newPath.setProcedureType(3);
        newPath.setSubType(Info_Element.ATT_SubType_PROCEDURE_FLOW_PATH);

        return newPath;

    }

    /**
     * splits a list of set variable elements to separate vectors, where a new
     * vector starts whenever an item depends on items of the current vector.
     * For example, if var2 = $(var1) 1 a new vector will start with the second item.
     *
     * Returns null when the action has no set variable elements.
     */
    public static Vector<Vector<SetVariable_Element>> splitSetVariablesForMappers(final ConditionAction_Element action) {
        Vector<Vector<SetVariable_Element>> reply = null;

        Vector<SetVariable_Element> currSplit = null;

        GXCaseInsensitiveHashtable currNames = null;

        // Zero or a negative count returns null, which convertFlowAction treats as "no split
        // needed".
        int varCount = action.getSetVariableCount();
        if (varCount <= 0) {
            return null;
        }

        reply = new Vector<Vector<SetVariable_Element>>(2);
        currSplit = new Vector<SetVariable_Element>(5);
        reply.addElement(currSplit);
        currNames = new GXCaseInsensitiveHashtable();

        for (int i = 0; i < varCount; i++) {
            final SetVariable_Element curr = action.getSetVariableAt(i);
            // If the current assignment reads a name already assigned in the current group, a new
            // group starts. Names are compared ignoring case. For a=1, b=$(a), c=2 the groups are
            // [a] and [b, c].
            final GXCaseInsensitiveHashtable using = GXElementsUtil.collectCleanVariablesFromSetVarElement(curr);
            final Enumeration<String> usingEn = using.keys();
            while (usingEn.hasMoreElements()) {
                String currUsedVar = usingEn.nextElement();
                if (currNames.containsKey(currUsedVar)) {
                    currSplit = new Vector<SetVariable_Element>(5);
                    reply.addElement(currSplit);
                    currNames.clear();
                }
            }
            // array variables are stored as name[] for any index
            String cleanName = curr.getName();
            // Any element of an array is recorded as "name[]". A second assignment to the same
            // array, such as x[1] after x[0], starts a new group.
            final int startBrackets = cleanName.indexOf('[');
            if (startBrackets > 0) {
                cleanName = cleanName.substring(0, startBrackets) + "[]";
                if (currNames.containsKey(cleanName)) {
                    currSplit = new Vector<SetVariable_Element>(5);
                    reply.addElement(currSplit);
                    currNames.clear();
                }
            }
            currNames.put(cleanName, "");
            currSplit.addElement(curr);
        }

        return reply;
    }

    /**
     * Translates the old comparator codes to new operator codes. Old code 5 keeps operator 0 but
     * clears the mask, which negates the comparison. Unknown codes leave the comparison unchanged.
     */
    public static void convertCompareOperator(final GXBinaryComparison compare, final int oldOperator) {
        switch (oldOperator) {
            case 0:
                compare.setOperator(0);
                break;
            case 1:
                compare.setOperator(2);
                break;
            case 2:
                compare.setOperator(4);
                break;
            case 3:
                compare.setOperator(3);
                break;
            case 4:
                compare.setOperator(1);
                break;
            case 5:
                compare.setOperator(0);
                compare.setMask(false);
                break;
        }
    }

    /**
     * Codes 0, 8 and any others not listed return -1.
     */
    public static int convertTestTypeToFieldAttribute(int oldTestType) {
        switch (oldTestType) {
            case 1:
                return 5;
            case 2:
                return 6;
            case 3:
                return 7;
            case 4:
                return 2;
            case 5:
                return 3;
            case 6:
                return 1;
            case 7:
                return 10;
            case 9:
                return 4;
        }
        return -1;
    }

    /**
     * Option 1 selects isProtected, 3 isIntensified, 4 the foreground color and 5 the background
     * color. Any other option returns null, and mapToOutputFields then uses the expression's own
     * schema. The color warnings are logged only for occurrence 0, so each argument is reported
     * once.
     */
    public GXSchemaElement getFieldAttributeSchema(GXProcedureArgumentDefinition definition, GXExpressionSchemaElement structure, int index) {
        switch (definition.getFieldOption()) {
            case 1:
                return structure.getFirstChildByName("isProtected");
            case 3:
                return structure.getFirstChildByName("isIntensified");
            case 4: {
                if (index == 0) {
                    GXLog.warning(this, stepName() + "'" + definition.getName()
                            + "': Field foreground colors such as LightBlue and LightYellow were returned as a single word. Now these colors are returned as two words separated with a space (i.e. Light Blue, Light Yellow).");
                }
                return structure.getFirstChildByName("foregroundColor").getFirstChildByName("color");
            }
            case 5: {
                if (index == 0) {
                    GXLog.warning(this, stepName() + "'" + definition.getName()
                            + "': Field background colors such as LightBlue and LightYellow were returned as a single word. Now these colors are returned as two words separated with a space (i.e. Light Blue, Light Yellow).");
                }
                return structure.getFirstChildByName("backgroundColor").getFirstChildByName("color");
            }
            default:
                return null;
        }
    }

}
