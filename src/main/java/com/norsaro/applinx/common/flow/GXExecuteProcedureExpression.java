/*
 * Wraps an execute-procedure node as an expression whose value is the procedure's output, or a
 * path selected inside that output. Evaluating it runs the node against the runtime context, reads
 * the resulting output structure from the context and then removes it. The execute node, selected
 * path, mapper and expressions container are created lazily on first access, and the node and path
 * are removed from the flow object table when replaced. The schema the expression reports follows
 * the same choice as evaluation: the selected path when it has items, otherwise the whole
 * procedure output.
 */
package com.norsaro.applinx.common.flow;

import com.norsaro.util.GXStringUtil;
import com.norsaro.util.flow.GXExpressionSchemaElement;
import com.norsaro.util.flow.GXFlowDesignTimeUtils;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXGetValueExpression;
import com.norsaro.util.flow.GXGetValuePathItem;
import com.norsaro.util.flow.GXIMapperContainer;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.flow.GXIWizardRevisedExpression;
import com.norsaro.util.flow.GXMapperExpressionsContainer;
import com.norsaro.util.flow.GXObjectResultExpression;
import com.norsaro.util.flow.GXTextWrapperTree;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXElementList;
import com.norsaro.util.mappings.GXMapper;
import com.norsaro.util.mappings.GXSchemaElement;

public class GXExecuteProcedureExpression extends GXObjectResultExpression implements GXIMapperContainer, GXIWizardRevisedExpression
{
    private static final long serialVersionUID = 1L;

    /**
     * Owned child objects; the setters remove the previous one from the object table before
     * replacing it.
     */
    private GXExecuteProcedureNode m_execute;
    private GXGetValueExpression m_selectedSchema;
    private GXMapper m_mapper;
    private GXMapperExpressionsContainer m_expressions;

    /**
     * Constructor
     */
    public GXExecuteProcedureExpression(GXFlowObjectTable table)
    {
        super(table);
    }

    public GXElementList evaluateInner(GXIRuntimeContext context) throws Exception
    {
        GXElementList retVal = new GXElementList();
        // A missing node or an undefined procedure yields an empty list, not null.
        if (m_execute != null && m_execute.getProcedure().isDefined())
        {
            // The output schema is taken before the node runs, so the same schema is used to read
            // the structure and then to remove it.
            GXSchemaElement outSchema = m_execute.getProcedure().getOutput();
            m_execute.process(context);

            if (m_selectedSchema != null && m_selectedSchema.getChildCount() > 0)
            {
                // Each element found by the selected path is re-tagged with this expression's
                // schema. super.asSchema is used so that the override's clearing and refilling of
                // children does not run here.
                retVal = m_selectedSchema.evaluate(context);
                if (retVal != null)
                    for (int i = 0; i < retVal.size(); i++)
                    {
                        GXElement child = retVal.getElementAt(i);
                        child.setSchemaElement(super.asSchema());
                    }
            } else
            {
                // Without a selected path, the whole output structure is returned as a single
                // element.
                GXElement outElement = context.getStructure(outSchema);
                outElement.setSchemaElement(super.asSchema());
                retVal.addElement(outElement);
            }

            // Removing the output structure keeps it from staying registered in the context after
            // the value is returned.
            context.removeStructure(outSchema);
        }

        return retVal;
    }

    public GXExecuteProcedureNode getExecuteNode()
    {
        if (m_execute == null)
        {
            m_execute = new GXExecuteProcedureNode("", getObjectTable());
        }
        return m_execute;
    }

    public void setExecuteNode(GXFlowObject node)
    {
        if (m_execute != null)
            m_execute.removeObjectFromTable();

        m_execute = (GXExecuteProcedureNode) node;
    }

    protected GXFlowObject newFlowObject(GXFlowObjectTable table)
    {
        return new GXExecuteProcedureExpression(table);
    }

    public boolean needSchemaSerialization()
    {
        return m_selectedSchema != null && m_selectedSchema.getChildCount() > 0;
    }

    /**
     * Rebuilds the inherited schema on each call: its children are cleared and replaced by the
     * children of getSchema, and the array and structure flags are copied from it.
     */
    public GXExpressionSchemaElement asSchema()
    {
        GXExpressionSchemaElement schemaElement = super.asSchema();
        schemaElement.clear();
        GXSchemaElement selectedSchema = getSchema();
        if (selectedSchema != null)
        {
            schemaElement.setIsArray(selectedSchema.isArray());
            schemaElement.setIsStructure(selectedSchema.isStructure());

            for (int i = 0; i < selectedSchema.getChildCount(); i++)
                schemaElement.addChild(selectedSchema.getElementAt(i));
        }

        return schemaElement;
    }

    public int getDataType()
    {
        GXSchemaElement selectedSchema = getSchema();
        if (selectedSchema != null)
            return selectedSchema.getDataType();
        else return super.getDataType();
    }

    public GXSchemaElement getSchema()
    {
        // A selected path counts only when it has at least one path item; an empty one falls back
        // to the procedure output, creating the execute node if needed.
        GXSchemaElement schema = null;
        if (m_selectedSchema != null && m_selectedSchema.getChildCount() > 0)
            schema = m_selectedSchema.asSchema();
        else schema = getExecuteNode().getProcedure().getOutput();
        return schema;
    }

    public void setSelectedSchema(GXFlowObject selected)
    {
        if (m_selectedSchema != null)
            m_selectedSchema.removeObjectFromTable();

        m_selectedSchema = (GXGetValueExpression) selected;
    }

    public GXGetValueExpression getSelectedSchema()
    {
        if (m_selectedSchema == null)
        {
            m_selectedSchema = new GXGetValueExpression(getObjectTable());
        }
        return m_selectedSchema;
    }

    public void removeObjectFromTable()
    {
        super.removeObjectFromTable();
        // Passing null through the setters removes the execute node and the selected path from the
        // table and clears both references.
        setExecuteNode(null);
        setSelectedSchema(null);
    }

    public void copyAttributes(GXFlowObject objA, GXFlowObject objB, GXFlowObjectTable table)
    {
        // The old execute node id is read before super.copyAttributes gives the copy its own node,
        // so that path item schema ids can be rewritten from the old id to the new one.
        String oldId = ((GXExecuteProcedureExpression) objA).getExecuteNode().getId();

        super.copyAttributes(objA, objB, table);

        String newId = ((GXExecuteProcedureExpression) objB).getExecuteNode().getId();

        ((GXExecuteProcedureExpression) objB).setSelectedSchema(fixSelectedSchema(((GXExecuteProcedureExpression) objA).getSelectedSchema(), table, oldId, newId));
    }

    /**
     * fix the Id of its path items schemas
     */
    private GXGetValueExpression fixSelectedSchema(GXGetValueExpression schema, GXFlowObjectTable table, String oldId, String newId)
    {
        GXGetValueExpression retVal = null;

        if (schema != null)
        {
            retVal = (GXGetValueExpression) schema.copyDeep(table);

            if (retVal.getChildCount() > 0)
            {
                for (int i = 0; i < retVal.getChildCount(); i++)
                {
                    GXGetValuePathItem pathItem = (GXGetValuePathItem) retVal.getChildAt(i);
                    GXSchemaElement pathItemSchema = pathItem.getSchemaElement();
                    // Each path item gets a deep copy of its schema, so the source expression's
                    // schemas keep their ids.
                    GXSchemaElement newSchema = pathItemSchema.copyDeep();

                    // For example, with old id N7 and new id N12, a path item schema id N7_Out
                    // becomes N12_Out and points at the copied node's output.
                    newSchema.setId(GXStringUtil.replaceAll(pathItemSchema.getId(), oldId, newId));
                    pathItem.setSchemaElement(newSchema);
                }
            }
        }

        return retVal;
    }

    public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider)
    {
        GXITextWrapperTree list = new GXTextWrapperTree(this, provider);
        list.add(factory.newExpression("Execute Procedure(" + getExecuteNode().getProcedure().getProcedureName() + ") Out", list));
        // The selected schema name and the path index are appended only when a path is selected.
        if (getSelectedSchema().getSelectedSchema() != null)
        {
            list.add(factory.newExpression("_" + getSelectedSchema().getSelectedSchema().getName(), list));
            list.add(getSelectedSchema().getTextIndex(factory, provider));
        }
        return list;
    }

    public GXMapperExpressionsContainer getExpressionsContainer()
    {
        if (m_expressions == null)
        {
            m_expressions = new GXMapperExpressionsContainer(getObjectTable());
            setExpressionsMapper();
        }
        return m_expressions;
    }

    public GXMapper getMapper()
    {
        if (m_mapper == null)
        {
            m_mapper = new GXMapper();
            setExpressionsMapper();
        }
        return m_mapper;
    }

    public GXSchemaElement[] getSourceSchemas()
    {
        // The sources are all structures in scope at the execute node.
        if (getExecuteNode() != null)
            return GXFlowDesignTimeUtils.instance().getAllStructuresForScope(getExecuteNode(), false);
        return null;

    }

    public GXSchemaElement[] getTargetSchemas()
    {
        if (m_execute == null)
            m_execute = new GXExecuteProcedureNode("", getObjectTable());

        return m_execute.getTargetSchemas();
    }

    public void setExpressionsContainer(GXMapperExpressionsContainer container)
    {
        if (m_expressions != null)
            m_expressions.removeObjectFromTable();
        m_expressions = container;
        setExpressionsMapper();
    }

    private void setExpressionsMapper()
    {
        // The container is linked to the mapper only once both exist, so getMapper and
        // getExpressionsContainer can be called in either order.
        if (m_mapper != null && m_expressions != null)
            m_expressions.setMapper(m_mapper);
    }

    public Object[] getFlowTreeVisibleLinks()
    {
        return getMapper().getLinks();
    }

    public void setMapper(GXMapper mapper)
    {
        setMapper(mapper, true);
    }

    public void setMapper(GXMapper mapper, boolean clearMapper)
    {
        // By default the old mapper's contents are cleared before it is replaced; passing false
        // keeps them.
        if (clearMapper)
            if (m_mapper != null)
                m_mapper.clear();

        m_mapper = mapper;
        setExpressionsMapper();
    }

    public boolean hasIOInSourceSchemas()
    {
        return true;
    }

    public boolean hasIOInTargetSchemas()
    {
        return false;
    }
}
