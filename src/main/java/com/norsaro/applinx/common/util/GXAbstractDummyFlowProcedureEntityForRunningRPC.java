/*
 * Builds an in-memory flow procedure that wraps a single program procedure so it can run over an
 * RPC session. init gives the entity a new descriptor whose fetchEntity returns this object. It
 * then copies an RPC connection structure and the procedure's input and output into the flow's
 * signature. Finally it appends four nodes to the flow root in order: create RPC session, execute
 * procedure, mapper, end session. The schema arrays captured from the create-session and execute
 * nodes are how the later nodes link SessionId and outputs, so the builders must run in the order
 * init calls them.
 */
package com.norsaro.applinx.common.util;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXAS400HostConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXIDisplayHostConfiguration;
import com.norsaro.applinx.common.designtime.model.entity.activity.GXStructureAttribute;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXAbstractAttribute;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXAbstractSubStructure;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXAttribute;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXDataRole;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXDataStructure;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXFlowProcedureEntity;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXProgramProcedureEntity;
import com.norsaro.applinx.common.designtime.model.entity.type.GXFlowProcedureType;
import com.norsaro.applinx.common.flow.GXCreateRPCSessionNode;
import com.norsaro.applinx.common.flow.GXEndSessionNode;
import com.norsaro.applinx.common.flow.GXExecuteProcedureElement;
import com.norsaro.applinx.common.flow.GXExecuteProcedureNode;
import com.norsaro.applinx.common.flow.GXFlowSchemaUtil;
import com.norsaro.applinx.common.flow.schema.GXPropertiesSchemaElement;
import com.norsaro.util.flow.GXIMapperContainer;
import com.norsaro.util.flow.GXMapperNode;
import com.norsaro.util.mappings.GXMapperLink;
import com.norsaro.util.mappings.GXSchemaElement;

import java.util.Vector;

/**
 * A base class for a mock flow procedure which should execute the userInput
 * procedure (quiet run). execute the procedure from the user flow and return
 * the put as the return value of the dummy flow procedure. the input and output
 * of the flow procedure should contain the same attribute as the user input
 * procedure.
 *
 * <br><br>
 *
 * NOTE: When creating a procedure this method should be called manually to
 * set the mock input / output and flow.
 */
public abstract class GXAbstractDummyFlowProcedureEntityForRunningRPC extends GXFlowProcedureEntity {

	private static final long serialVersionUID = 1L;
	/**
	 * Set by initExecuteProcedureNode. Element 0 is searched by name for procedure outputs, so it
	 * must be filled before initMapperNode runs.
	 */
	private GXSchemaElement[] m_executeProcedureSchema;
	/**
	 * Set by initCreateRpcSessionNode. Element 0 is searched for "SessionId" by both the execute
	 * node and the end-session node.
	 */
	private GXSchemaElement[] m_createSessionSchema;

	public void init(GXIEntityDescriptor procedure) throws GXDesignTimeException {
		// The new descriptor has a new guid from the application, the wrapped procedure's name,
		// the flow procedure type and the application root's guid. It is an anonymous subclass so
		// that fetchEntity returns this instance.
		GXEntityDescriptor descriptor = new GXEntityDescriptor(procedure.getApplication(),
				procedure.getApplication().createGuid(), procedure.getName(), GXFlowProcedureType.instance(),
				procedure.getApplication().getRoot().getGuid()) {

			private static final long serialVersionUID = 1L;

			@Override
			public GXIEntity fetchEntity() {
				return GXAbstractDummyFlowProcedureEntityForRunningRPC.this;
			}
		};
		setDescriptor(descriptor);
		// initRoot runs before initInputAndOutput, which needs getFlowRoot() for its object table.
		// It runs again afterwards, before the node builders read getFlowRoot().getInput() and
		// getOutputSchema().
		initRoot();
		initInputAndOutput(procedure);
		initRoot();
		// Order matters: the create-session node fills m_createSessionSchema, which the execute
		// and end-session nodes read, and the execute node fills m_executeProcedureSchema, which
		// the mapper reads.
		initCreateRpcSessionNode();
		initExecuteProcedureNode(procedure);
		initMapperNode(procedure);
		initEndSessionNode();

	}

	private void initEndSessionNode() {
		GXEndSessionNode endSessionNode = new GXEndSessionNode("endSession", getFlowRoot().getObjectTable());
		// For this node the SessionId target sits in target schema 0; for the execute node it sits
		// in schema 2. The link carries the session id produced by the create-session node.
		GXSchemaElement targetSessionId = getSessionIdSchemaInNode(endSessionNode, 0);
		GXSchemaElement sourceSessionId = getSessionIdSchemaInCreateSessionNode();
		endSessionNode.getMapper().addLink(new GXMapperLink(sourceSessionId, targetSessionId));
		getFlowRoot().addChild(endSessionNode);
	}

	private void initMapperNode(GXIEntityDescriptor procedure) throws GXDesignTimeException {
		GXMapperNode mapperNode = new GXMapperNode("RpcMapperNode", getFlowRoot().getObjectTable());
		GXSchemaElement flowOutputSchema = getFlowRoot().getOutputSchema();
		// Walks the flow's output schema and links each leaf from the execute node's output
		// element with the same name. For example, an output leaf "Total" is fed from whatever
		// findByNameRecursive returns for "Total" in m_executeProcedureSchema[0].
		mapInputToMapper(mapperNode, flowOutputSchema.getChildren());
		getFlowRoot().addChild(mapperNode);
	}

	private void mapInputToMapper(GXMapperNode mapperNode, Vector<GXSchemaElement> children) {
		if (children != null) {
			for (GXSchemaElement output : children) {
				// Only leaves get links; structures are recursed into. A leaf with no same-named
				// procedure output is left unmapped.
				if (output.getChildCount() > 0) {
					mapInputToMapper(mapperNode, output.getChildren());
				} else {
					GXSchemaElement rpcOutput = getExecuteProdecureOutputByName(output.getName());
					if (rpcOutput != null) {
						mapperNode.getMapper().addLink(new GXMapperLink(rpcOutput, output));
					}
				}
			}
		}
	}

	private GXSchemaElement getExecuteProdecureOutputByName(String name) {
		return m_executeProcedureSchema[0].findByNameRecursive(name);
	}

	private void initCreateRpcSessionNode() {
		GXCreateRPCSessionNode createRPCSessionNode = new GXCreateRPCSessionNode("createRPCSessionNode",
				getFlowRoot().getObjectTable());
		// The connection structure was added to the flow input in initInputAndOutput under this
		// same schema name, so the lookup finds it. Region, Password and UserId are then linked
		// from it into the node's properties.
		GXSchemaElement rpcConnectionSchema = createRPCSessionNode.getPropertiesSchema();
		GXSchemaElement rpcConnectionInInput = getFlowRoot().getInput()
				.getFirstChildByName(rpcConnectionSchema.getName());

		createRPCSessionNode.getMapper().addLink(
				new GXMapperLink(rpcConnectionInInput.getFirstChildByName("Region"),
						rpcConnectionSchema.getFirstChildByName("Region")));
		createRPCSessionNode.getMapper().addLink(
				new GXMapperLink(rpcConnectionInInput.getFirstChildByName("Password"),
						rpcConnectionSchema.getFirstChildByName("Password")));
		createRPCSessionNode.getMapper().addLink(
				new GXMapperLink(rpcConnectionInInput.getFirstChildByName("UserId"),
						rpcConnectionSchema.getFirstChildByName("UserId")));
		// The scope schemes are captured before the node is added, so later builders can find its
		// SessionId.
		m_createSessionSchema = createRPCSessionNode.getScopeSchemes();
		getFlowRoot().addChild(createRPCSessionNode);
	}

	private void initExecuteProcedureNode(GXIEntityDescriptor procedureDesc) throws GXDesignTimeException {
		GXExecuteProcedureNode executeProcedureNode = new GXExecuteProcedureNode("executeRPCNode",
				getFlowRoot().getObjectTable());
		GXExecuteProcedureElement procedure = new GXExecuteProcedureElement();
		procedure.setParent(executeProcedureNode);
		procedure.setProcedureGuid(procedureDesc.getGuid());
		procedure.setProcedureName(procedureDesc.getName());
		procedure.setProcedureType(0);
		procedure.setProcedureRef(procedureDesc);
		executeProcedureNode.setProcedure(procedure);
		// Every leaf of the flow input is matched by name against target schema 0. Leaves of the
		// connection structure are included too, but they are linked only if a same-named target
		// exists.
		mapInputsToExecuteNode(executeProcedureNode, getFlowRoot().getInput().getChildren());
		m_executeProcedureSchema = executeProcedureNode.getScopeSchemes();
		// The execute node receives the session id in target schema 2, unlike index 0 used for the
		// end-session node.
		GXSchemaElement targetSessionId = getSessionIdSchemaInNode(executeProcedureNode, 2);
		GXSchemaElement sourceSessionId = getSessionIdSchemaInCreateSessionNode();
		executeProcedureNode.getMapper().addLink(new GXMapperLink(sourceSessionId, targetSessionId));
		getFlowRoot().addChild(executeProcedureNode);
	}

	private void mapInputsToExecuteNode(GXExecuteProcedureNode executeProcedureNode,
			Vector<GXSchemaElement> children) {
		for (GXSchemaElement elem : children) {
			if (elem.getChildCount() > 0) {
				mapInputsToExecuteNode(executeProcedureNode, elem.getChildren());
			} else {
				GXSchemaElement target = getTargetSchemaByName(executeProcedureNode, elem.getName(), 0);
				if (target != null) {
					executeProcedureNode.getMapper().addLink(new GXMapperLink(elem, target));
				}
			}
		}
	}

	private GXSchemaElement getTargetSchemaByName(GXIMapperContainer node, String name, int index) {
		return node.getTargetSchemas()[index].findByNameRecursive(name);
	}

	private GXSchemaElement getSessionIdSchemaInCreateSessionNode() {
		return m_createSessionSchema[0].findByNameRecursive("SessionId");
	}

	private GXSchemaElement getSessionIdSchemaInNode(GXIMapperContainer node, int index) {
		return node.getTargetSchemas()[index].findByNameRecursive("SessionId");
	}

	private void initInputAndOutput(GXIEntityDescriptor procedure) {
		// The descriptor must fetch a GXProgramProcedureEntity; any other entity type makes this
		// cast throw ClassCastException.
		GXProgramProcedureEntity programProcedure = (GXProgramProcedureEntity) procedure.fetchEntity();

		// This node is never added to the flow. It is built only to obtain its properties schema,
		// and the flow's real create-session node is made later in initCreateRpcSessionNode.
		GXCreateRPCSessionNode createRPCSessionNode = new GXCreateRPCSessionNode("createRPCSessionNode",
				getFlowRoot().getObjectTable());
		// A failure here is reported through displayErrorMessage, and the flow is still built,
		// just without the default values.
		try {
			populateRpcConnecionDefaultValues(createRPCSessionNode.getPropertiesSchema());
		} catch (GXDesignTimeException e) {
			displayErrorMessage(e.getMessage());
		}

		GXDataStructure<GXAbstractAttribute> connectionProp = GXFlowSchemaUtil
				.toDataStructure(createRPCSessionNode.getPropertiesSchema(), GXDataRole.INPUT);
		// The connection properties become a predefined structure attribute in the flow input. It
		// carries the properties schema's guid and name, which is how initCreateRpcSessionNode
		// later finds it by name.
		GXStructureAttribute<GXAbstractAttribute> attribute = new GXStructureAttribute<GXAbstractAttribute>(
				createRPCSessionNode.getPropertiesSchema().getName(), GXAbstractSubStructure.GXSubStructureRole.PREDEFINED);
		attribute.setType(GXAttribute.GXAttributeType.DATA_STRUCTURE);
		attribute.setAttributes(connectionProp.getAttributes());
		attribute.setGuid(createRPCSessionNode.getPropertiesSchema().getId());
		attribute.setName(createRPCSessionNode.getPropertiesSchema().getName());
		getInput().addAttribute(attribute);
		// input
		GXDataStructure<GXAttribute> input = GXFlowSchemaUtil.toDataStructure(programProcedure.getInput(),
				GXDataRole.INPUT);
		// The program's input attributes are appended after the connection structure. The output,
		// by contrast, replaces the flow's output attributes entirely.
		for (GXAttribute attr : input.getAttributes()) {
			getInput().addAttribute(attr);
		}
		// output
		GXDataStructure<GXAttribute> output = GXFlowSchemaUtil.toDataStructure(programProcedure.getOutput(),
				GXDataRole.OUTPUT);
		getOutput().setAttributes(output.getAttributes());
	}

	protected abstract void displayErrorMessage(String message);

	private void populateRpcConnecionDefaultValues(GXPropertiesSchemaElement rpcConnectionSchema)
			throws GXDesignTimeException {
		GXIDisplayHostConfiguration hostConfiguration = ((GXIApplicationContext) getDescriptor().getApplication())
				.getHostConfiguration();

		// Only an AS/400 host configuration supplies defaults, and only for Password and UserId.
		// Other host types, and the Region field, get no default here.
		if (hostConfiguration instanceof GXAS400HostConfiguration) {
			GXAS400HostConfiguration as400HostConfiguration = (GXAS400HostConfiguration) hostConfiguration;
			rpcConnectionSchema.getFirstChildByName("Password")
					.setDefaultValue(as400HostConfiguration.getPassword());
			rpcConnectionSchema.getFirstChildByName("UserId")
					.setDefaultValue(as400HostConfiguration.getUser());
		}
	}

}
