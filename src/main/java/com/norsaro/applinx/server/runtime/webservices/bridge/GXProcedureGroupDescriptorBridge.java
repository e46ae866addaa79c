/*
 * Builds a web-service descriptor for one procedure group: toDescriptor resolves each member by
 * GUID through the entity provider and turns it into stateless and/or stateful operations, each
 * with an input wrapper type and an output wrapper type whose name ends in "_Response".
 * Procedure_Element members get their parameter schemas from their input and output attribute
 * lists. RPC_Element members are first converted to a program procedure entity through the entity
 * bridge, then built from its legacy input and output structures plus session elements. One
 * GXTypeDescriptorSchemaBuilder serves the whole group, and the namespace prefixes it hands out
 * are attached to the descriptor at the end.
 */
package com.norsaro.applinx.server.runtime.webservices.bridge;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.entity.bridge.GXEntityBridge;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXProgramProcedureEntity;
import com.norsaro.applinx.server.runtime.webservices.model.GXProcedureDescriptor;
import com.norsaro.applinx.server.runtime.webservices.model.GXProcedureGroupDescriptor;
import com.norsaro.core_tech.entities.GXIApplicationElementProvider;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.ProcedureGroup_Element;
import com.norsaro.core_tech.entities.element.Procedure_Element;
import com.norsaro.core_tech.entities.element.RPC_Element;
import com.norsaro.util.GXLog;
import com.norsaro.util.webservices.model.GXAbstractSchemaTypeDescriptor;
import com.norsaro.util.webservices.model.GXComplexSchemaTypeDescriptor;
import com.norsaro.util.webservices.model.GXSimpleSchemaTypeDescriptor;

import edu.emory.mathcs.backport.java.util.LinkedList;

import java.util.List;

import javax.xml.namespace.QName;

public class GXProcedureGroupDescriptorBridge
{
    /**
     * Supplies member entities by GUID and the group's full name, and is handed to each schema
     * builder for business entity lookups.
     */
    private GXIApplicationElementProvider m_entityProvider;
    /**
     * Prepended unchanged to the group's full name to form the canonical name, and can be replaced
     * through setAppName between calls.
     */
    private String m_appName;
    /**
     * Default namespace, used whenever toDescriptor gets a null namespace; setTargetNamespace
     * changes it only for later calls.
     */
    private String m_targetNamespace;
    /**
     * Converts RPC_Element members into GXProgramProcedureEntity models; a GXDesignTimeException
     * from it aborts the whole group.
     */
    private GXEntityBridge m_entityBridge;


    public GXProcedureGroupDescriptorBridge(GXIApplicationElementProvider entityProvider,
                                            String appName,
                                            String targetNamespace,
                                            GXEntityBridge entityBridge)
    {
        m_entityProvider = entityProvider;
        m_appName = appName;
        m_targetNamespace = targetNamespace;
        m_entityBridge = entityBridge;
    }

    public GXProcedureGroupDescriptor toDescriptor(ProcedureGroup_Element procedureGroup, String serviceTargetNamespace)
    {
        serviceTargetNamespace = (serviceTargetNamespace == null)?m_targetNamespace:serviceTargetNamespace;
        // A fresh builder per call, so generated prefixes restart at ns0 for every group and the
        // namespace map holds only what this group's types touched, with the service namespace
        // mapped to tns.
        GXTypeDescriptorSchemaBuilder schemaBuilder = new GXTypeDescriptorSchemaBuilder(m_entityProvider, serviceTargetNamespace);

        GXProcedureGroupDescriptor service = new GXProcedureGroupDescriptor(formatCanonicalName(procedureGroup),
                                                                                procedureGroup.getName(),
                                                                                procedureGroup.getGuid(),
                                                                                serviceTargetNamespace,
                                                                                procedureGroup.getDescription());
        for (int j=0;j<procedureGroup.getMemberProcedureCount();j++)
        {
            // Group members carry only a reference, and the real element comes from the provider;
            // a member that resolves to neither a procedure nor an RPC element, including null,
            // adds no operation.
            GXIMainLogicElement entity = m_entityProvider.getEntityByGuid(procedureGroup.getMemberProcedureAt(j).getGuid());
            if (entity instanceof Procedure_Element)
            {
                Procedure_Element procedure = (Procedure_Element)entity;

                // Built once and used by both the stateless and the stateful operation of this
                // procedure.
                List<GXAbstractSchemaTypeDescriptor> inputSchema = schemaBuilder.buildSchema(procedure.getInputAttributes());
                List<GXAbstractSchemaTypeDescriptor> outputSchema = schemaBuilder.buildSchema(procedure.getOutputAttributes());

                //operations are kept as two groups, one group for Stateless and another for Statefull parameters.
                if (isStateless(procedure))
                {
	                GXProcedureDescriptor operation  = new GXProcedureDescriptor(procedure.getName(), service.getTargetNamespace(),procedure.getGuid(),service.getGuid(), procedure.getDescription(), false);
	                operation.addInputType(createWrapperType(operation.getName(),inputSchema,serviceTargetNamespace));
	                operation.addOutputType(createWrapperType(operation.getName()+"_Response", outputSchema,serviceTargetNamespace));
	                service.addOperation(operation);
                }

                // The two checks are independent: type 1, or type 3 with execution mode 3, yields
                // two operations with the same name and GUID that differ only in the final
                // stateful flag; type 3 with mode 1 yields only the stateless one, mode 2 only the
                // stateful one, and any other mode none.
                if (isStatefull(procedure))
                {
                    GXProcedureDescriptor operationStateful  = new GXProcedureDescriptor(procedure.getName(), service.getTargetNamespace(),procedure.getGuid(),service.getGuid(), procedure.getDescription(), true);
                    // Appends an emulationSession element after the procedure's own inputs, giving
                    // the stateful operation a session identifier and password.
                    addEmulationSessionDesc(inputSchema, operationStateful.getTargetNamespace());
                    operationStateful.addInputType(createWrapperType(operationStateful.getName(), inputSchema,serviceTargetNamespace));
                    operationStateful.addOutputType(createWrapperType(operationStateful.getName()+"_Response",outputSchema,serviceTargetNamespace));
                    service.addOperation(operationStateful);
                }
            }
            else if (entity instanceof RPC_Element)
            {
                GXProgramProcedureEntity procedureEntity = null;
                try
                {
                    procedureEntity = (GXProgramProcedureEntity)m_entityBridge.toModelEntity(entity);
                }
                catch (GXDesignTimeException ex)
                {
                    GXLog.exception(this,ex,ex.getMessage());
                    // Returning null drops the whole group, including operations already added for
                    // earlier members, not just this RPC.
                    return null;
                }
                // The boolean tells the builder which direction's expose setting to apply, so
                // attributes not exposed for input here, or for output below, are left out.
                List<GXAbstractSchemaTypeDescriptor> inputSchema = schemaBuilder.buildSchema(procedureEntity.getInput(),true);
                // Copied before addRPCSessionParameters appends to inputSchema below, so the
                // stateful list gets the connection parameters only once, from its own call.
                List<GXAbstractSchemaTypeDescriptor> statefullInputSchema = new LinkedList(inputSchema);

                List<GXAbstractSchemaTypeDescriptor> outputSchema = schemaBuilder.buildSchema(procedureEntity.getOutput(),false);
                // Built a second time rather than reused so that inserting the session element
                // into the stateful output does not change the list given to the stateless output
                // wrapper.
                List<GXAbstractSchemaTypeDescriptor> statefullOutputSchema = schemaBuilder.buildSchema(procedureEntity.getOutput(),false);

                //stateless input/output
                GXProcedureDescriptor operationStateless  = new GXProcedureDescriptor(entity.getName(), service.getTargetNamespace(),entity.getGuid(),service.getGuid(),entity.getDescription(),false);
                addRPCSessionParameters(inputSchema, operationStateless.getTargetNamespace());
                operationStateless.addInputType(createWrapperType(operationStateless.getName(), inputSchema,serviceTargetNamespace));
                operationStateless.addOutputType(createWrapperType(operationStateless.getName() + "_Response",outputSchema,serviceTargetNamespace));
                service.addOperation(operationStateless);

                //statefull input/output
	            GXProcedureDescriptor operationStatefull  = new GXProcedureDescriptor(entity.getName(), service.getTargetNamespace(),entity.getGuid(),service.getGuid(), entity.getDescription(), true);
                addRPCSessionParameters(statefullInputSchema, operationStatefull.getTargetNamespace());
                // Resulting stateful input order: rpcSession first, since it is inserted at index
                // 0, then the program's inputs, then rpcConnectionParams; stateful output is
                // rpcSession followed by the program's outputs.
                addRPCSession(statefullInputSchema, operationStatefull.getTargetNamespace());
                addRPCSession(statefullOutputSchema, operationStatefull.getTargetNamespace());
	            operationStatefull.addInputType(createWrapperType(operationStatefull.getName(), statefullInputSchema,serviceTargetNamespace));
	            operationStatefull.addOutputType(createWrapperType(operationStatefull.getName() + "_Response", statefullOutputSchema,serviceTargetNamespace));
	            service.addOperation(operationStatefull);

            }

        }

        // Has to come after the loop, because the map only holds every prefix once all member
        // schemas have been built.
        service.setNamespaces(schemaBuilder.getNamespaces());
        return service;
    }

    private static void addEmulationSessionDesc(List<GXAbstractSchemaTypeDescriptor> inputSchema, String targetNamespace)
    {
        // Element emulationSession in the operation's namespace with prefix tns and type name
        // EmulationSession, not an array; its two children have unqualified names.
        GXComplexSchemaTypeDescriptor emulationSession = new GXComplexSchemaTypeDescriptor(new QName(targetNamespace, "emulationSession", "tns"), "EmulationSession",false);
        emulationSession.addChild(new GXSimpleSchemaTypeDescriptor(new QName("SessionId"),0,false));
        emulationSession.addChild(new GXSimpleSchemaTypeDescriptor(new QName("SessionPassword"),0,false));

        inputSchema.add(emulationSession);
    }


    private static void addRPCSession(List<GXAbstractSchemaTypeDescriptor> inputSchema, String targetNamespace)
    {
        GXComplexSchemaTypeDescriptor emulationSession = new GXComplexSchemaTypeDescriptor(new QName(targetNamespace, "rpcSession", "tns"), "RPCSession",false);
        emulationSession.addChild(new GXSimpleSchemaTypeDescriptor(new QName("SessionId"),0,false));

        // Inserted at index 0, unlike the other session helpers, which append, so the session
        // identifier leads the list; it is also used on output lists despite the parameter name.
        inputSchema.add(0,emulationSession);
    }


    private static void addRPCSessionParameters(List<GXAbstractSchemaTypeDescriptor> inputSchema, String targetNamespace)
    {
        // UserId, Password and Region become unqualified simple children of one
        // rpcConnectionParams element appended after existing entries.
        GXComplexSchemaTypeDescriptor rpcSessionParameters = new GXComplexSchemaTypeDescriptor(new QName(targetNamespace, "rpcConnectionParams", "tns"), "RPCConnectionParameters",false);
        rpcSessionParameters.addChild(new GXSimpleSchemaTypeDescriptor(new QName("UserId"),0,false));
        rpcSessionParameters.addChild(new GXSimpleSchemaTypeDescriptor(new QName("Password"),0,false));
        rpcSessionParameters.addChild(new GXSimpleSchemaTypeDescriptor(new QName("Region"),0,false));

        inputSchema.add(rpcSessionParameters);

    }




    private String formatCanonicalName(ProcedureGroup_Element procedureGroup)
    {
        String fullName = m_entityProvider.getEntityFullName(procedureGroup.getGuid());
        // Plain string concatenation with no separator: app name "A" and full name "B" give "AB".
        return m_appName + fullName;
    }

    // procedure type 1, or type 3 with execution mode 3 or 2, gets a statefull operation
    private static boolean isStatefull(Procedure_Element procedure)
    {
        if (procedure.getProcedureType() == 1)
        {
            return true;
        }
        else if (procedure.getProcedureType() == 3 &&
                 (procedure.getExecutionMode() == 3 ||
                  procedure.getExecutionMode() == 2))
        {
            return true;
        }

        return false;
    }


    // procedure type 3 gets a stateless operation only with execution mode 3 or 1; other types always do
    private static boolean isStateless(Procedure_Element procedure)
    {
        if (procedure.getProcedureType() == 3)
        {
            if (procedure.getExecutionMode() == 3 ||
                procedure.getExecutionMode() == 1)
           {
               return true;
           }
           return false;
        }
        else
        {
           return true;
        }
    }





    private GXAbstractSchemaTypeDescriptor createWrapperType(String name, List<GXAbstractSchemaTypeDescriptor> children, String targetNamespace)
    {
        // Wrapper names use prefix tns with the service namespace, matching the mapping the schema
        // builder registers for it; an operation named GetOrder yields wrappers GetOrder and
        // GetOrder_Response.
        GXComplexSchemaTypeDescriptor wrapper = new GXComplexSchemaTypeDescriptor.GXWrapperTypeDescriptor(new QName(targetNamespace,name, "tns"), name);
        wrapper.addChildren(children);
        return wrapper;
    }

    public void setAppName(String appName)
    {
        // Affects only canonical names built by later toDescriptor calls.
        m_appName = appName;
    }

    public void setTargetNamespace(String targetNamespace)
    {
        m_targetNamespace = targetNamespace;
    }
}
