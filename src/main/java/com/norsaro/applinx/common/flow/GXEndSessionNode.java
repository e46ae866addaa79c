/*
 * Runs as a flow step that ends a session: it builds an end-session structure from the context's
 * session data, lets the inherited mapper fill it, then hands it to the runtime's endSession call.
 * Running in parallel runs the same step. The end-session properties schema is also the node's
 * only target schema, so mappings made in the designer target the same structure that is created
 * at runtime.
 */
package com.norsaro.applinx.common.flow;

import com.norsaro.applinx.common.flow.path.GXIPathRuntimeContext;
import com.norsaro.applinx.common.flow.schema.GXPropertiesSchemaElement;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXIParallelAction;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.flow.GXISchemaElementsContainer;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.flow.GXMapperNode;
import com.norsaro.util.flow.GXTextWrapperTree;
import com.norsaro.util.indexing.GXIIndexable;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXSchemaElement;

public class GXEndSessionNode extends GXMapperNode implements GXISchemaElementsContainer, GXIParallelAction, GXIIndexable
{
    private static final long serialVersionUID = 1L;

    /**
     * Constructor
     */
    public GXEndSessionNode(String name, GXFlowObjectTable table)
    {
        super(name, table);
    }

    @Override
    public String getNodeType()
    {
        return "EndSession";
    }

    @Override
    protected GXFlowObject newFlowObject(GXFlowObjectTable table)
    {
        return new GXEndSessionNode(getName(), table);
    }

    /**
     * Builds a new properties schema keyed by this node's id on each call, so processInner and
     * getSchemes describe the same structure.
     */
    public GXSchemaElement getEndSessionSchema()
    {
        return new GXPropertiesSchemaElement(getId(), GXPropertiesSchemaElement.END_SESSION);
    }

    @Override
    public GXSchemaElement[] getSchemes()
    {
        return new GXSchemaElement[] { getEndSessionSchema() };
    }

    @Override
    public void processInner(GXIRuntimeContext context) throws Exception
    {
        GXSchemaElement endSessionSchema = getEndSessionSchema();
        // Stays null when the context is not a path runtime context, and is then passed as null to
        // createElementRecursive.
        GXElement sessionDataElement = null;
        if (context instanceof GXIPathRuntimeContext)
            sessionDataElement = ((GXIPathRuntimeContext) context).getSessionData();

        GXElement endSessionElement = endSessionSchema.createElementRecursive(sessionDataElement);
        // Registered before the mappings run so that super.processInner can write mapped values
        // into it.
        context.setStructure(endSessionElement);
        try
        {
            super.processInner(context);
            // The context must also implement GXIExecuteProcedureRunTimeContext, otherwise this
            // cast throws after the mappings have already run.
            GXIExecuteProcedureRunTimeContext exContext = (GXIExecuteProcedureRunTimeContext) context;
            exContext.endSession(endSessionElement);// end session
        }
        finally
        {
            // The structure is removed even if endSession or the mappings throw.
            context.removeStructure(endSessionSchema);
        }
    }

    public void runAsParallel(GXIRuntimeContext context) throws Exception
    {
        processInner(context);
    }

    public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider)
    {
        GXITextWrapperTree list = new GXTextWrapperTree(this, provider);
        list.add(factory.newBoldKeyword("End Session", list));

        return list;
    }

    @Override
    public String getDefaultNodeName()
    {
        return "EndSession";
    }

    @Override
    public GXSchemaElement[] getTargetSchemas()
    {
        return getSchemes();
    }

    /**
     * Source schemas may include I/O schemas, while the end-session target schema does not.
     */
    @Override
    public boolean hasIOInSourceSchemas()
    {
        return true;
    }

    @Override
    public boolean hasIOInTargetSchemas()
    {
        return false;
    }
}
