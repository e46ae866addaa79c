/*
 * Maps design-time model objects (procedure entities, flow nodes, screens, tables, identifiers,
 * field mappings and map steps) to the data the search index stores for them. Each constant of the
 * nested enum binds one model class to a searchable field type, a builder for that object's
 * GXIIndexableData and a rule for the object's display name. Callers hand any model object plus
 * the shared GXGeneralIndexableData to getIndexableModel, which finds the matching constant and
 * lets it build the index model. Lookup first looks for an exact class match and then falls back
 * to subtype matching in declaration order, so where a constant sits in the enum can decide which
 * entry a subclass gets. Nothing here holds state between calls.
 */
package com.norsaro.applinx.common.designtime.model.search;

import com.norsaro.applinx.common.designtime.model.entity.hosttable.GXColumnDefinition;
import com.norsaro.applinx.common.designtime.model.entity.hosttable.GXScreenBasedTableEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIMapStepAction;
import com.norsaro.applinx.common.designtime.model.entity.map.GXAbstractMapStepInputField;
import com.norsaro.applinx.common.designtime.model.entity.map.GXAppMapStep;
import com.norsaro.applinx.common.designtime.model.entity.map.GXMapStepSimpleAction;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXDataStructureEntity;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXFlowProcedureEntity;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXPathProcedureEntity;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractFieldMapping;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAttributeIdentifier;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXCursorIdentifier;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXIdentifier;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXSingleScreenEntity;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXWindowIdentifier;
import com.norsaro.applinx.common.designtime.model.entity.screengroup.GXScreenGroupEntity;
import com.norsaro.applinx.common.designtime.model.search.indexablemodels.GXEntityIndexModel;
import com.norsaro.applinx.common.designtime.model.search.indexablemodels.dataStructure.GXDataStructureEntityModel;
import com.norsaro.applinx.common.designtime.model.search.indexablemodels.procedures.GXExceuteProcedureModel;
import com.norsaro.applinx.common.designtime.model.search.indexablemodels.procedures.GXExplicitStepIndexModel;
import com.norsaro.applinx.common.designtime.model.search.indexablemodels.procedures.GXFlowProcedureRootNodeIndexModel;
import com.norsaro.applinx.common.designtime.model.search.indexablemodels.procedures.GXInformativeNodeNameModel;
import com.norsaro.applinx.common.designtime.model.search.indexablemodels.procedures.GXMapperModel;
import com.norsaro.applinx.common.designtime.model.search.indexablemodels.procedures.GXNavigateToScreenModel;
import com.norsaro.applinx.common.designtime.model.search.indexablemodels.procedures.GXSendMailModel;
import com.norsaro.applinx.common.designtime.model.search.indexablemodels.procedures.GXStepIndexModel;
import com.norsaro.applinx.common.designtime.model.search.indexablemodels.procedures.flow.GXInformativeNodeWithMapperAndSQLModel;
import com.norsaro.applinx.common.designtime.model.search.indexablemodels.procedures.flow.GXInformativeNodeWithMapperModel;
import com.norsaro.applinx.common.designtime.model.search.indexablemodels.screen.GXFieldMappingIndexModel;
import com.norsaro.applinx.common.designtime.model.search.indexablemodels.screen.GXIdentifierIndexModel;
import com.norsaro.applinx.common.designtime.model.search.indexablemodels.screen.GXMapStepIndexModel;
import com.norsaro.applinx.common.designtime.model.search.indexablemodels.screen.GXMapStepInputFieldIndexModel;
import com.norsaro.applinx.common.designtime.model.search.indexablemodels.screen.GXScreenGroupIndexModel;
import com.norsaro.applinx.common.designtime.model.search.indexablemodels.screen.GXScreenIndexModel;
import com.norsaro.applinx.common.designtime.model.search.indexablemodels.screen.GXSendKeyMapStepIndexModel;
import com.norsaro.applinx.common.designtime.model.search.indexablemodels.screen.GXTableColumnsIndexModel;
import com.norsaro.applinx.common.designtime.model.search.indexablemodels.screen.GXTableIndexModel;
import com.norsaro.applinx.common.flow.GXCommitNode;
import com.norsaro.applinx.common.flow.GXCreateDBSessionNode;
import com.norsaro.applinx.common.flow.GXCreateEmulationSessionNode;
import com.norsaro.applinx.common.flow.GXCreateRPCSessionNode;
import com.norsaro.applinx.common.flow.GXDbExecuteStatementNode;
import com.norsaro.applinx.common.flow.GXDbSelectStatementNode;
import com.norsaro.applinx.common.flow.GXEndSessionNode;
import com.norsaro.applinx.common.flow.GXExecuteProcedureNode;
import com.norsaro.applinx.common.flow.GXFlowProcedureRootNode;
import com.norsaro.applinx.common.flow.GXRollBackNode;
import com.norsaro.applinx.common.flow.path.GXExplicitStepNode;
import com.norsaro.applinx.common.flow.path.GXFlowPathRootNode;
import com.norsaro.applinx.common.flow.path.GXInnerPathNode;
import com.norsaro.applinx.common.flow.path.GXNavigateToScreenNode;
import com.norsaro.applinx.common.flow.path.GXScreenMapperNode;
import com.norsaro.applinx.common.flow.path.GXStepNode;
import com.norsaro.applinx.common.flow.path.GXSwitchCaseScreenNode;
import com.norsaro.applinx.common.flow.path.GXSwitchCurrentScreenNode;
import com.norsaro.util.flow.GXAbstractNode;
import com.norsaro.util.flow.GXCaseFalseNode;
import com.norsaro.util.flow.GXCaseTrueNode;
import com.norsaro.util.flow.GXCatchNode;
import com.norsaro.util.flow.GXConditionNode;
import com.norsaro.util.flow.GXExitNode;
import com.norsaro.util.flow.GXForEachNode;
import com.norsaro.util.flow.GXGroupArrayNode;
import com.norsaro.util.flow.GXMapperNode;
import com.norsaro.util.flow.GXOnErrorNode;
import com.norsaro.util.flow.GXParallelActionsNode;
import com.norsaro.util.flow.GXSendMailNode;
import com.norsaro.util.flow.GXSleepNode;
import com.norsaro.util.flow.GXSwitchCaseNode;
import com.norsaro.util.flow.GXSwitchDefaultNode;
import com.norsaro.util.flow.GXSwitchNode;
import com.norsaro.util.flow.GXThrowExceptionNode;
import com.norsaro.util.flow.GXTraceNode;
import com.norsaro.util.flow.GXTryCatchNode;
import com.norsaro.util.flow.GXTryNode;
import com.norsaro.util.flow.GXWhileNode;

import java.util.Arrays;
import java.util.Optional;

/**
 * Holds only static lookups and the nested enum; no instance state is kept, so every call works
 * only from the arguments it is given.
 */
public class GXIndexableModelFactory<T> {


    /**
     * Registry of indexable kinds. Each constant supplies the model class it handles, a field type
     * and a name rule, and may replace the default builder and the canonical-path flag. To support
     * a new model class, add a constant here. If the new class is a subtype of a class already
     * listed, the declaration order decides which constant the fallback pass of
     * getIndexableDataEnum picks for its own unlisted subclasses.
     */
    enum IndexableDataEnum {

        /**
         * Path procedure entities are indexed through GXEntityIndexModel built from the general
         * data alone. The object argument is not read when the model is built, but the name rule
         * still casts the object to GXIEntity to read its descriptor name.
         */
        PATH_ENTITY(GXPathProcedureEntity.class) {
            @Override
            public GXIIndexableData getIndexableData(GXGeneralIndexableData generalIndexableData, Object node) {
                return new GXEntityIndexModel(generalIndexableData);
            }

            @Override
            public GXSearchableFieldTypes getSearchableFieldType() {
                return GXSearchableFieldTypes.PATH_PROCEDURE_ENTITY;
            }

            @Override
            public String getObjectName(Object obj) {
                // Entity constants take their name from the descriptor, so the object must
                // implement GXIEntity or this cast throws ClassCastException.
                return ((GXIEntity) obj).getDescriptor().getName();
            }
        },
        /**
         * Has no getIndexableData override, so the enum's default builder runs and produces a
         * GXInformativeNodeNameModel tagged SLEEP. That builder casts to GXAbstractNode, so it
         * relies on sleep nodes being flow nodes.
         */
        SLEEP_NODE(GXSleepNode.class) {
            @Override
            public GXSearchableFieldTypes getSearchableFieldType() {
                return GXSearchableFieldTypes.SLEEP;
            }

            @Override
            public String getObjectName(Object obj) {
                // Flow-node constants read the display name from the node itself rather than from
                // any descriptor.
                return ((GXAbstractNode) obj).getName();
            }
        },
        /**
         * Explicit steps get their own model, which takes the general data first and the node
         * second. STEP below uses the opposite argument order for its model.
         */
        EXPLICIT_STEP(GXExplicitStepNode.class) {
            @Override
            public GXIIndexableData getIndexableData(GXGeneralIndexableData generalIndexableData, Object node) {
                // The cast cannot fail for objects sent here by getIndexableDataEnum, because that
                // method only picks this constant when the object's class equals
                // GXExplicitStepNode or is a subtype of it.
                return new GXExplicitStepIndexModel(generalIndexableData, (GXExplicitStepNode) node);
            }

            @Override
            public GXSearchableFieldTypes getSearchableFieldType() {
                return GXSearchableFieldTypes.EXPLICIT_STEP;
            }

            @Override
            public String getObjectName(Object obj) {
                return ((GXAbstractNode) obj).getName();
            }
        },
        /**
         * Plain step nodes. Their model constructor takes the node first and the general data
         * second, unlike most builders in this enum.
         */
        STEP(GXStepNode.class) {
            @Override
            public GXIIndexableData getIndexableData(GXGeneralIndexableData generalIndexableData, Object node) {
                return new GXStepIndexModel((GXStepNode) node, generalIndexableData);
            }

            @Override
            public GXSearchableFieldTypes getSearchableFieldType() {
                return GXSearchableFieldTypes.STEP;
            }

            @Override
            public String getObjectName(Object obj) {
                return ((GXAbstractNode) obj).getName();
            }
        },
        /**
         * Execute-procedure nodes are indexed by GXExceuteProcedureModel. The class name is used
         * exactly as the import declares it.
         */
        EXECUTE_PROCEDURE(GXExecuteProcedureNode.class) {
            @Override
            public GXIIndexableData getIndexableData(GXGeneralIndexableData generalIndexableData, Object node) {
                return new GXExceuteProcedureModel((GXExecuteProcedureNode) node, generalIndexableData);
            }

            @Override
            public GXSearchableFieldTypes getSearchableFieldType() {
                return GXSearchableFieldTypes.EXECUTE_PROCEDURE_NODE;
            }

            @Override
            public String getObjectName(Object obj) {
                return ((GXAbstractNode) obj).getName();
            }
        },
        /**
         * Navigate-to-screen nodes get a dedicated model that receives the typed node, so it has
         * the node's own accessors available.
         */
        SCREEN_NAVIGATION(GXNavigateToScreenNode.class) {
            @Override
            public GXIIndexableData getIndexableData(GXGeneralIndexableData generalIndexableData, Object node) {
                return new GXNavigateToScreenModel(generalIndexableData, (GXNavigateToScreenNode) node);
            }

            @Override
            public GXSearchableFieldTypes getSearchableFieldType() {
                return GXSearchableFieldTypes.NAVIGATE_TO_SCREEN;
            }

            @Override
            public String getObjectName(Object obj) {
                return ((GXAbstractNode) obj).getName();
            }
        },
        /**
         * Builds the same model class as the default builder, but passes the node cast to
         * GXInnerPathNode and tags it EXECUTE_PATH_NODE.
         */
        EXECUTE_PATH(GXInnerPathNode.class) {
            @Override
            public GXIIndexableData getIndexableData(GXGeneralIndexableData generalIndexableData, Object node) {
                return new GXInformativeNodeNameModel(generalIndexableData, (GXInnerPathNode) node, getSearchableFieldType());

            }

            @Override
            public GXSearchableFieldTypes getSearchableFieldType() {
                return GXSearchableFieldTypes.EXECUTE_PATH_NODE;
            }

            @Override
            public String getObjectName(Object obj) {
                return ((GXAbstractNode) obj).getName();
            }
        },
        /**
         * The path root and the flow procedure root (FLOW_ROOT) both report ROOT_NODE, so
         * getNodeType returns the same friendly name for both. Telling the two root kinds apart
         * requires the enum constant itself.
         */
        PATH_ROOT(GXFlowPathRootNode.class) {
            @Override
            public GXIIndexableData getIndexableData(GXGeneralIndexableData generalIndexableData, Object node) {
                return new GXFlowProcedureRootNodeIndexModel((GXFlowPathRootNode) node, generalIndexableData);
            }

            @Override
            public GXSearchableFieldTypes getSearchableFieldType() {
                return GXSearchableFieldTypes.ROOT_NODE;
            }

            @Override
            public String getObjectName(Object obj) {
                return ((GXAbstractNode) obj).getName();
            }
        },
        /**
         * Exception, trace and exit nodes override only the field type and the name rule. Their
         * index data therefore comes from the default informative-name builder, tagged with the
         * type each one returns.
         */
        THROW_EXCEPTION(GXThrowExceptionNode.class) {
            @Override
            public GXSearchableFieldTypes getSearchableFieldType() {
                return GXSearchableFieldTypes.EXCEPTION;
            }

            @Override
            public String getObjectName(Object obj) {
                return ((GXAbstractNode) obj).getName();
            }
        },
        /**
         * Same shape as THROW_EXCEPTION: the default builder is used, tagged TRACE.
         */
        TRACE(GXTraceNode.class) {
            @Override
            public GXSearchableFieldTypes getSearchableFieldType() {
                return GXSearchableFieldTypes.TRACE;
            }

            @Override
            public String getObjectName(Object obj) {
                return ((GXAbstractNode) obj).getName();
            }
        },
        /**
         * Same shape as THROW_EXCEPTION: the default builder is used, tagged EXIT.
         */
        EXIT(GXExitNode.class) {
            @Override
            public GXSearchableFieldTypes getSearchableFieldType() {
                return GXSearchableFieldTypes.EXIT;
            }

            @Override
            public String getObjectName(Object obj) {
                return ((GXAbstractNode) obj).getName();
            }
        },
        /**
         * Send-mail nodes get GXSendMailModel, which receives the typed node rather than only its
         * name.
         */
        MAIL(GXSendMailNode.class) {
            @Override
            public GXIIndexableData getIndexableData(GXGeneralIndexableData generalIndexableData, Object node) {
                return new GXSendMailModel(generalIndexableData, (GXSendMailNode) node);
            }

            @Override
            public GXSearchableFieldTypes getSearchableFieldType() {
                return GXSearchableFieldTypes.MAIL;
            }

            @Override
            public String getObjectName(Object obj) {
                return ((GXAbstractNode) obj).getName();
            }
        },
        /**
         * The condition node and its true and false branch nodes each carry a separate field type.
         * All three fall back to the default builder, so each branch is indexed as its own named
         * node.
         */
        CONDITION(GXConditionNode.class) {
            @Override
            public GXSearchableFieldTypes getSearchableFieldType() {
                return GXSearchableFieldTypes.CONDITION;
            }

            @Override
            public String getObjectName(Object obj) {
                return ((GXAbstractNode) obj).getName();
            }
        },
        /**
         * The true branch of a condition, indexed by the default builder under CONDITION_TRUE.
         */
        CONDITION_TRUE(GXCaseTrueNode.class) {
            @Override
            public GXSearchableFieldTypes getSearchableFieldType() {
                return GXSearchableFieldTypes.CONDITION_TRUE;
            }

            @Override
            public String getObjectName(Object obj) {
                return ((GXAbstractNode) obj).getName();
            }
        },
        /**
         * The false branch of a condition, indexed by the default builder under CONDITION_FALSE.
         */
        CONDITION_FALSE(GXCaseFalseNode.class) {
            @Override
            public GXSearchableFieldTypes getSearchableFieldType() {
                return GXSearchableFieldTypes.CONDITION_FALSE;
            }

            @Override
            public String getObjectName(Object obj) {
                return ((GXAbstractNode) obj).getName();
            }
        },
        /**
         * Loop nodes (this one and FOR_EACH) use the default builder and differ only in the field
         * type they report.
         */
        WHILE(GXWhileNode.class) {
            @Override
            public GXSearchableFieldTypes getSearchableFieldType() {
                return GXSearchableFieldTypes.WHILE;
            }

            @Override
            public String getObjectName(Object obj) {
                return ((GXAbstractNode) obj).getName();
            }
        },
        /**
         * Same shape as WHILE, reporting FOR_EACH instead.
         */
        FOR_EACH(GXForEachNode.class) {
            @Override
            public GXSearchableFieldTypes getSearchableFieldType() {
                return GXSearchableFieldTypes.FOR_EACH;
            }

            @Override
            public String getObjectName(Object obj) {
                return ((GXAbstractNode) obj).getName();
            }
        },
        /**
         * Screen switches and their cases are registered apart from the generic SWITCH and
         * SWITCH_CASE entries. Because the first lookup pass compares exact classes, an object of
         * exactly one of these classes always gets its own constant, whatever the declaration
         * order.
         */
        SWITCH_SCREEN(GXSwitchCurrentScreenNode.class) {
            @Override
            public GXSearchableFieldTypes getSearchableFieldType() {
                return GXSearchableFieldTypes.SWITCH_SCREEN;
            }

            @Override
            public String getObjectName(Object obj) {
                return ((GXAbstractNode) obj).getName();
            }
        },
        /**
         * The default branch of a switch, indexed by the default builder under SWITCH_DEFAULT.
         */
        SWITCH_DEFAULT(GXSwitchDefaultNode.class) {
            @Override
            public GXSearchableFieldTypes getSearchableFieldType() {
                return GXSearchableFieldTypes.SWITCH_DEFAULT;
            }

            @Override
            public String getObjectName(Object obj) {
                return ((GXAbstractNode) obj).getName();
            }
        },
        /**
         * A case of a screen switch, kept apart from the generic SWITCH_CASE entry.
         */
        SWITCH_SCREEN_CASE(GXSwitchCaseScreenNode.class) {
            @Override
            public GXSearchableFieldTypes getSearchableFieldType() {
                return GXSearchableFieldTypes.SWITCH_SCREEN_CASE;
            }

            @Override
            public String getObjectName(Object obj) {
                return ((GXAbstractNode) obj).getName();
            }
        },
        /**
         * The generic switch node, indexed by the default builder under SWITCH.
         */
        SWITCH(GXSwitchNode.class) {
            @Override
            public GXSearchableFieldTypes getSearchableFieldType() {
                return GXSearchableFieldTypes.SWITCH;
            }

            @Override
            public String getObjectName(Object obj) {
                return ((GXAbstractNode) obj).getName();
            }
        },
        /**
         * A case of a generic switch, indexed by the default builder under SWITCH_CASE.
         */
        SWITCH_CASE(GXSwitchCaseNode.class) {
            @Override
            public GXSearchableFieldTypes getSearchableFieldType() {
                return GXSearchableFieldTypes.SWITCH_CASE;
            }

            @Override
            public String getObjectName(Object obj) {
                return ((GXAbstractNode) obj).getName();
            }
        },
        /**
         * Group-array nodes use the default builder, tagged GROUP_ARRAY.
         */
        GROUP_ARRAY(GXGroupArrayNode.class) {
            @Override
            public GXSearchableFieldTypes getSearchableFieldType() {
                return GXSearchableFieldTypes.GROUP_ARRAY;
            }

            @Override
            public String getObjectName(Object obj) {
                return ((GXAbstractNode) obj).getName();
            }
        },
        /**
         * The try/catch container and its TRY and CATCH parts are three separate entries, all
         * indexed by the default builder under their own field types.
         */
        TRY_CATCH(GXTryCatchNode.class) {
            @Override
            public GXSearchableFieldTypes getSearchableFieldType() {
                return GXSearchableFieldTypes.TRY_CATCH;
            }

            @Override
            public String getObjectName(Object obj) {
                return ((GXAbstractNode) obj).getName();
            }
        },
        /**
         * The try part of a try/catch, tagged TRY.
         */
        TRY(GXTryNode.class) {
            @Override
            public GXSearchableFieldTypes getSearchableFieldType() {
                return GXSearchableFieldTypes.TRY;
            }

            @Override
            public String getObjectName(Object obj) {
                return ((GXAbstractNode) obj).getName();
            }
        },
        /**
         * The catch part of a try/catch, tagged CATCH.
         */
        CATCH(GXCatchNode.class) {
            @Override
            public GXSearchableFieldTypes getSearchableFieldType() {
                return GXSearchableFieldTypes.CATCH;
            }

            @Override
            public String getObjectName(Object obj) {
                return ((GXAbstractNode) obj).getName();
            }
        },
        /**
         * Passes its own field type into GXMapperModel, so the same model class can tell a plain
         * mapper apart from a screen mapper or an end-session node.
         */
        MAPPER(GXMapperNode.class) {
            @Override
            public GXIIndexableData getIndexableData(GXGeneralIndexableData generalIndexableData, Object node) {
                return new GXMapperModel(generalIndexableData, (GXMapperNode) node, getSearchableFieldType());
            }

            @Override
            public GXSearchableFieldTypes getSearchableFieldType() {
                return GXSearchableFieldTypes.MAPPER;
            }

            @Override
            public String getObjectName(Object obj) {
                return ((GXAbstractNode) obj).getName();
            }
        },
        /**
         * Reuses GXMapperModel with the node cast to GXScreenMapperNode; the resulting model is
         * tagged SCREEN_MAPPER instead of MAPPER.
         */
        SCREEN_MAPPER(GXScreenMapperNode.class) {
            @Override
            public GXIIndexableData getIndexableData(GXGeneralIndexableData generalIndexableData, Object node) {
                return new GXMapperModel(generalIndexableData, (GXScreenMapperNode) node, getSearchableFieldType());
            }

            @Override
            public GXSearchableFieldTypes getSearchableFieldType() {
                return GXSearchableFieldTypes.SCREEN_MAPPER;
            }

            @Override
            public String getObjectName(Object obj) {
                return ((GXAbstractNode) obj).getName();
            }
        },
        /**
         * On-error nodes use the default builder, tagged ERROR.
         */
        ERROR(GXOnErrorNode.class) {
            @Override
            public GXSearchableFieldTypes getSearchableFieldType() {
                return GXSearchableFieldTypes.ERROR;
            }

            @Override
            public String getObjectName(Object obj) {
                return ((GXAbstractNode) obj).getName();
            }
        },
        /**
         * Same treatment as PATH_ENTITY: a GXEntityIndexModel built from general data only, but
         * reporting FLOW_PROCEDURE_ENTITY.
         */
        FLOW_ENTITY(GXFlowProcedureEntity.class) {
            @Override
            public GXIIndexableData getIndexableData(GXGeneralIndexableData generalIndexableData, Object node) {
                return new GXEntityIndexModel(generalIndexableData);

            }

            @Override
            public GXSearchableFieldTypes getSearchableFieldType() {
                return GXSearchableFieldTypes.FLOW_PROCEDURE_ENTITY;
            }

            @Override
            public String getObjectName(Object obj) {
                return ((GXIEntity) obj).getDescriptor().getName();
            }
        },
        /**
         * Uses the same root index model as PATH_ROOT and also reports ROOT_NODE, while taking a
         * GXFlowProcedureRootNode.
         */
        FLOW_ROOT(GXFlowProcedureRootNode.class) {
            @Override
            public GXIIndexableData getIndexableData(GXGeneralIndexableData generalIndexableData, Object node) {
                return new GXFlowProcedureRootNodeIndexModel((GXFlowProcedureRootNode) node, generalIndexableData);
            }

            @Override
            public GXSearchableFieldTypes getSearchableFieldType() {
                return GXSearchableFieldTypes.ROOT_NODE;
            }

            @Override
            public String getObjectName(Object obj) {
                return ((GXAbstractNode) obj).getName();
            }
        },
        /**
         * Session-creation and transaction nodes (this constant through DB_CREATE, apart from
         * END_SESSION) are indexed by GXInformativeNodeWithMapperModel. Each passes its own field
         * type so the model records which kind of node it came from.
         */
        CREATE_EMULATION_SESSION(GXCreateEmulationSessionNode.class) {
            @Override
            public GXIIndexableData getIndexableData(GXGeneralIndexableData generalIndexableData, Object node) {
                return new GXInformativeNodeWithMapperModel(generalIndexableData, (GXCreateEmulationSessionNode) node, getSearchableFieldType());

            }

            @Override
            public GXSearchableFieldTypes getSearchableFieldType() {
                return GXSearchableFieldTypes.CREATE_EMULATION_SESSION;
            }

            @Override
            public String getObjectName(Object obj) {
                return ((GXAbstractNode) obj).getName();
            }
        },
        /**
         * Same model as CREATE_EMULATION_SESSION, tagged CREATE_RPC_SESSION.
         */
        CREATE_RPC_SESSION(GXCreateRPCSessionNode.class) {
            @Override
            public GXIIndexableData getIndexableData(GXGeneralIndexableData generalIndexableData, Object node) {
                return new GXInformativeNodeWithMapperModel(generalIndexableData, (GXCreateRPCSessionNode) node, getSearchableFieldType());

            }

            @Override
            public GXSearchableFieldTypes getSearchableFieldType() {
                return GXSearchableFieldTypes.CREATE_RPC_SESSION;
            }

            @Override
            public String getObjectName(Object obj) {
                return ((GXAbstractNode) obj).getName();
            }
        },
        /**
         * Unlike the session-creation nodes, ending a session is indexed through GXMapperModel,
         * tagged END_SESSION.
         */
        END_SESSION(GXEndSessionNode.class) {
            @Override
            public GXIIndexableData getIndexableData(GXGeneralIndexableData generalIndexableData, Object node) {
                return new GXMapperModel(generalIndexableData, (GXEndSessionNode) node, getSearchableFieldType());
            }

            @Override
            public GXSearchableFieldTypes getSearchableFieldType() {
                return GXSearchableFieldTypes.END_SESSION;
            }

            @Override
            public String getObjectName(Object obj) {
                return ((GXAbstractNode) obj).getName();
            }
        },
        /**
         * Same model as the session-creation nodes, tagged DB_COMMIT.
         */
        DB_COMMIT(GXCommitNode.class) {
            @Override
            public GXIIndexableData getIndexableData(GXGeneralIndexableData generalIndexableData, Object node) {
                return new GXInformativeNodeWithMapperModel(generalIndexableData, (GXCommitNode) node, getSearchableFieldType());
            }

            @Override
            public GXSearchableFieldTypes getSearchableFieldType() {
                return GXSearchableFieldTypes.DB_COMMIT;
            }

            @Override
            public String getObjectName(Object obj) {
                return ((GXAbstractNode) obj).getName();
            }
        },
        /**
         * Same model as the session-creation nodes, tagged DB_ROLLBACK.
         */
        DB_ROLLBACK(GXRollBackNode.class) {
            @Override
            public GXIIndexableData getIndexableData(GXGeneralIndexableData generalIndexableData, Object node) {
                return new GXInformativeNodeWithMapperModel(generalIndexableData, (GXRollBackNode) node, getSearchableFieldType());

            }

            @Override
            public GXSearchableFieldTypes getSearchableFieldType() {
                return GXSearchableFieldTypes.DB_ROLLBACK;
            }

            @Override
            public String getObjectName(Object obj) {
                return ((GXAbstractNode) obj).getName();
            }

        },
        /**
         * Same model as the session-creation nodes, tagged DB_CREATE.
         */
        DB_CREATE(GXCreateDBSessionNode.class) {
            @Override
            public GXIIndexableData getIndexableData(GXGeneralIndexableData generalIndexableData, Object node) {
                return new GXInformativeNodeWithMapperModel(generalIndexableData, (GXCreateDBSessionNode) node, getSearchableFieldType());
            }

            @Override
            public GXSearchableFieldTypes getSearchableFieldType() {
                return GXSearchableFieldTypes.DB_CREATE;
            }

            @Override
            public String getObjectName(Object obj) {
                return ((GXAbstractNode) obj).getName();
            }
        },
        /**
         * Select and execute statement nodes use the model that holds SQL alongside the mapper
         * data. DB_SELECT and DB_EXECUTE differ only in the field type they pass in.
         */
        DB_SELECT(GXDbSelectStatementNode.class) {
            @Override
            public GXIIndexableData getIndexableData(GXGeneralIndexableData generalIndexableData, Object node) {
                return new GXInformativeNodeWithMapperAndSQLModel(generalIndexableData, (GXDbSelectStatementNode) node, getSearchableFieldType());
            }

            @Override
            public GXSearchableFieldTypes getSearchableFieldType() {
                return GXSearchableFieldTypes.DB_SELECT;
            }

            @Override
            public String getObjectName(Object obj) {
                return ((GXAbstractNode) obj).getName();
            }

        },
        /**
         * Same SQL-aware model as DB_SELECT, tagged DB_EXECUTE.
         */
        DB_EXECUTE(GXDbExecuteStatementNode.class) {
            @Override
            public GXIIndexableData getIndexableData(GXGeneralIndexableData generalIndexableData, Object node) {
                return new GXInformativeNodeWithMapperAndSQLModel(generalIndexableData, (GXDbExecuteStatementNode) node, getSearchableFieldType());
            }

            @Override
            public GXSearchableFieldTypes getSearchableFieldType() {
                return GXSearchableFieldTypes.DB_EXECUTE;
            }

            @Override
            public String getObjectName(Object obj) {
                return ((GXAbstractNode) obj).getName();
            }
        },
        /**
         * Builds the same model class as the default builder, with the node cast to
         * GXParallelActionsNode and tagged PARALLEL_ACTIONS.
         */
        PARALLEL_ACTIONS(GXParallelActionsNode.class) {
            @Override
            public GXIIndexableData getIndexableData(GXGeneralIndexableData generalIndexableData, Object node) {
                return new GXInformativeNodeNameModel(generalIndexableData, (GXParallelActionsNode) node, getSearchableFieldType());

            }

            @Override
            public GXSearchableFieldTypes getSearchableFieldType() {
                return GXSearchableFieldTypes.PARALLEL_ACTIONS;
            }

            @Override
            public String getObjectName(Object obj) {
                return ((GXAbstractNode) obj).getName();
            }
        },
        /**
         * Data structures are entities, so their name comes from the descriptor. Their index model
         * receives the typed entity rather than only the general data, unlike PATH_ENTITY and
         * FLOW_ENTITY.
         */
        DATA_STRUCTURE_ENTITY(GXDataStructureEntity.class) {
            @Override
            public GXIIndexableData getIndexableData(GXGeneralIndexableData generalIndexableData, Object entity) {
                return new GXDataStructureEntityModel(generalIndexableData, (GXDataStructureEntity) entity);
            }

            @Override
            public GXSearchableFieldTypes getSearchableFieldType() {
                return GXSearchableFieldTypes.DATA_STRUCTURE_ENTITY;
            }

            @Override
            public String getObjectName(Object obj) {
                return ((GXIEntity) obj).getDescriptor().getName();
            }
        },
        /**
         * Single screens are indexed by GXScreenIndexModel, which takes the screen first and the
         * general data second.
         */
        SCREEN_ENTITY(GXSingleScreenEntity.class) {
            @Override
            public GXSearchableFieldTypes getSearchableFieldType() {
                return GXSearchableFieldTypes.SCREEN;
            }

            @Override
            public GXIIndexableData getIndexableData(GXGeneralIndexableData generalIndexableData, Object screen) {
                return new GXScreenIndexModel((GXSingleScreenEntity) screen, generalIndexableData);
            }

            @Override
            public String getObjectName(Object obj) {
                return ((GXIEntity) obj).getDescriptor().getName();
            }
        },
        /**
         * Screen-based tables are entities named by their descriptor. Their individual columns are
         * handled by TABLE_COLUMN.
         */
        TABLE(GXScreenBasedTableEntity.class) {
            @Override
            public GXSearchableFieldTypes getSearchableFieldType() {
                return GXSearchableFieldTypes.TABLE;
            }

            @Override
            public GXIIndexableData getIndexableData(GXGeneralIndexableData generalIndexableData, Object table) {
                return new GXTableIndexModel(generalIndexableData, (GXScreenBasedTableEntity) table);
            }

            @Override
            public String getObjectName(Object obj) {
                return ((GXIEntity) obj).getDescriptor().getName();
            }
        },
        /**
         * Columns are not entities, so the name comes from the column definition's own getName
         * instead of a descriptor.
         */
        TABLE_COLUMN(GXColumnDefinition.class) {
            @Override
            public GXSearchableFieldTypes getSearchableFieldType() {
                return GXSearchableFieldTypes.COLUMN_TABLE;
            }

            @Override
            public GXIIndexableData getIndexableData(GXGeneralIndexableData generalIndexableData, Object tableColumn) {
                return new GXTableColumnsIndexModel(generalIndexableData, (GXColumnDefinition) tableColumn);
            }

            @Override
            public String getObjectName(Object obj) {
                return ((GXColumnDefinition) obj).getName();
            }
        },
        /**
         * Screen groups are entities named by their descriptor and indexed by
         * GXScreenGroupIndexModel.
         */
        SCREEN_GROUP_ENTITY(GXScreenGroupEntity.class) {
            @Override
            public GXSearchableFieldTypes getSearchableFieldType() {
                return GXSearchableFieldTypes.SCREEN_GROUP;
            }

            @Override
            public GXIIndexableData getIndexableData(GXGeneralIndexableData generalIndexableData, Object screenGroup) {
                return new GXScreenGroupIndexModel((GXScreenGroupEntity) screenGroup, generalIndexableData);
            }

            @Override
            public String getObjectName(Object obj) {
                return ((GXIEntity) obj).getDescriptor().getName();
            }
        },
        /**
         * Covers every identifier kind. No identifier subclass has its own constant, so subclasses
         * reach this entry through the fallback pass. The name rule then branches on the concrete
         * subclass.
         */
        IDENTIFIER(GXIdentifier.class) {
            @Override
            public GXSearchableFieldTypes getSearchableFieldType() {
                return GXSearchableFieldTypes.IDENTIFIER;
            }

            @Override
            public GXIIndexableData getIndexableData(GXGeneralIndexableData generalIndexableData, Object identifier) {
                return new GXIdentifierIndexModel((GXIdentifier) identifier, generalIndexableData);
            }

            @Override
            public String getObjectName(Object obj) {
                // Attribute identifiers are named by their type's string form.
                if (obj instanceof GXAttributeIdentifier) {
                    return ((GXAttributeIdentifier) obj).getType().toString();
                } else if (obj instanceof GXWindowIdentifier) {
                    // The text is read before the title flag is checked, so the equals call runs
                    // even when the identifier does not identify by title.
                    String text = ((GXWindowIdentifier) obj).getText();
                    // Falls back to the literal "window" unless the identifier matches by title
                    // and has text. For example, text "Orders" with identify-by-title set gives
                    // "Orders". Text "" gives "window", and any text with the flag cleared also
                    // gives "window".
                    if (text.equals("") || !((GXWindowIdentifier) obj).isIdentifyByTitle())
                        return "window";
                    else
                        return text;
                } else if (obj instanceof GXCursorIdentifier) {
                    // Cursor identifiers are named by the string form of their area.
                    return ((GXCursorIdentifier) obj).getArea().toString();
                } else {
                    // Any other identifier is named by its identifier-type string.
                    return ((GXIdentifier) obj).getIdentifierType();
                }
            }
        },
        /**
         * Field mappings are named after the field they map, not after the mapping object itself.
         */
        FIELD(GXAbstractFieldMapping.class) {
            @Override
            public GXSearchableFieldTypes getSearchableFieldType() {
                return GXSearchableFieldTypes.FIELD;
            }

            @Override
            public GXIIndexableData getIndexableData(GXGeneralIndexableData generalIndexableData, Object fieldMapping) {
                return new GXFieldMappingIndexModel((GXAbstractFieldMapping) fieldMapping, generalIndexableData);
            }

            @Override
            public String getObjectName(Object obj) {
                return ((GXAbstractFieldMapping) obj).getField().getName();
            }
        },
        /**
         * A map step is named after the screen it leads to. Two steps that target the same screen
         * therefore share a display name.
         */
        MAP_STEPS(GXAppMapStep.class) {
            @Override
            public GXSearchableFieldTypes getSearchableFieldType() {
                return GXSearchableFieldTypes.MAP_STEP;
            }

            @Override
            public GXIIndexableData getIndexableData(GXGeneralIndexableData generalIndexableData, Object mapStep) {
                return new GXMapStepIndexModel((GXAppMapStep) mapStep, generalIndexableData);
            }

            @Override
            public String getObjectName(Object obj) {
                return ((GXAppMapStep) obj).getTargetScreenDescriptor().getName();
            }
        },
        /**
         * The only constant that returns false from shouldBeAddedToCanonicalPath. Its builder
         * casts to the GXIMapStepAction interface, while its name rule casts to
         * GXMapStepSimpleAction and uses the keys string.
         */
        SENDKEY_MAP_STEPS(GXMapStepSimpleAction.class) {
            @Override
            public GXSearchableFieldTypes getSearchableFieldType() {
                return GXSearchableFieldTypes.SENDKEY_MAP_STEP;
            }

            @Override
            public GXIIndexableData getIndexableData(GXGeneralIndexableData generalIndexableData, Object sendKey_mapStep) {
                return new GXSendKeyMapStepIndexModel((GXIMapStepAction) sendKey_mapStep, generalIndexableData);
            }

            @Override
            public String getObjectName(Object obj) {
                return ((GXMapStepSimpleAction) obj).getKeys();
            }

            @Override
            public boolean shouldBeAddedToCanonicalPath() {
                return false;
            }
        },
        /**
         * Step input fields have no name accessor here, so the object's toString output is used as
         * their name.
         */
        STEP_INPUT_FIELD(GXAbstractMapStepInputField.class) {
            @Override
            public GXSearchableFieldTypes getSearchableFieldType() {
                return GXSearchableFieldTypes.STEP_INPUT_FIELD;
            }

            @Override
            public GXIIndexableData getIndexableData(GXGeneralIndexableData generalIndexableData, Object stepInputField) {
                return new GXMapStepInputFieldIndexModel((GXAbstractMapStepInputField) stepInputField, generalIndexableData);
            }

            @Override
            public String getObjectName(Object obj) {
                return ((GXAbstractMapStepInputField) obj).toString();
            }
        };


        /**
         * The model class this constant handles. getIndexableDataEnum compares against it in both
         * passes: by equality first, then with isInstance.
         */
        private Class<?> claaz;

        IndexableDataEnum(Class<?> claaz) {
            this.claaz = claaz;
        }

        /**
         * Exposes the handled class for the two lookup passes.
         */
        public Class<?> getNodeClass() {
            return claaz;
        }

        /**
         * Defaults to true for every constant; only SENDKEY_MAP_STEPS overrides it.
         */
        public boolean shouldBeAddedToCanonicalPath() {
            return true;
        }

        /**
         * Every constant must supply a field type. Builders pass this value into their models, and
         * getNodeType derives its label from it.
         */
        public abstract GXSearchableFieldTypes getSearchableFieldType();

        /**
         * Returns the field type's friendly name. Constants that share a field type, such as
         * PATH_ROOT and FLOW_ROOT, get the same label.
         */
        public String getNodeType() {
            return this.getSearchableFieldType().getFriendlyName();
        }

        /**
         * Default builder for constants without their own: a GXInformativeNodeNameModel tagged
         * with the constant's field type. The cast means any constant left on this default must
         * only receive GXAbstractNode objects, or it throws ClassCastException.
         */
        public GXIIndexableData getIndexableData(GXGeneralIndexableData generalIndexableData, Object node) {
            return new GXInformativeNodeNameModel(generalIndexableData, (GXAbstractNode) node, getSearchableFieldType());
        }

        /**
         * Each constant defines how to read a display name from the object it handles, casting it
         * to that constant's model type.
         */
        public abstract String getObjectName(Object obj);
    }

    // An exact class match wins; otherwise the first entry whose class the object is an instance of.
    public static IndexableDataEnum getIndexableDataEnum(Object obj) {
        // Calls obj.getClass(), so a null object throws NullPointerException here. Because this
        // pass compares classes by equality, an object whose class is listed always gets its own
        // constant, whatever the declaration order.
        Optional<IndexableDataEnum> optional = Arrays.stream(IndexableDataEnum.values()).filter(indexableData -> indexableData.getNodeClass().equals(obj.getClass())).findFirst();
        if (optional.isPresent()) {
            return optional.get();
        } else {
            // Runs only when no class matches exactly and returns the first constant, in
            // declaration order, whose class the object is an instance of. For example, a
            // GXAttributeIdentifier has no exact entry and reaches IDENTIFIER here. If nothing
            // matches, get() on the empty Optional throws NoSuchElementException.
            return Arrays.stream(IndexableDataEnum.values()).filter(indexableData -> indexableData.getNodeClass().isInstance(obj)).findFirst().get();
        }
    }


    /**
     * Entry point for indexing one model object. It resolves the constant on every call, scanning
     * the enum values once or twice with nothing cached. Any lookup exception propagates
     * unchanged, and the result is built against the caller's general data.
     */
    public static GXIIndexableData getIndexableModel(GXGeneralIndexableData generalIndexableData, Object component) {
        return getIndexableDataEnum(component).getIndexableData(generalIndexableData, component);
    }

}
