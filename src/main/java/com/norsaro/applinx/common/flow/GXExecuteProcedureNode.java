/*
 * Models a flow step that calls a procedure. It holds a GXExecuteProcedureElement that describes
 * the call and exposes that call's schemas to the mapper. At run time it passes the mapped input,
 * properties, session and authentication elements to the runtime context's executeProcedure. Every
 * other method reads the element through getProcedure, which creates it lazily, so callers get a
 * non-null element. Design-time methods resolve the called procedure through the application
 * context of the root node that owns this node's object table, both to render its text and to
 * report it as a referenced entity. Copies need copyDeep rather than newFlowObject alone, since
 * only copyDeep carries the procedure over and rewrites mapper links to the new id.
 */
package com.norsaro.applinx.common.flow;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.GXReferenceUtil;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.flow.activity.GXActivityObjectTable;
import com.norsaro.applinx.common.flow.activity.GXActivityRootNode;
import com.norsaro.applinx.common.flow.activity.GXIActivityRuntimeContext;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXLog4jLevel;
import com.norsaro.util.activity.GXAnalysisLogUtils;
import com.norsaro.util.flow.GXAbstractFunctionNode;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXIParallelAction;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.flow.GXTextWrapperTree;
import com.norsaro.util.indexing.GXIIndexable;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXFixLinkOperation;
import com.norsaro.util.mappings.GXMapper;
import com.norsaro.util.mappings.GXSchemaElement;

import java.util.Map;
import java.util.Vector;

public class GXExecuteProcedureNode extends GXAbstractFunctionNode implements GXIExecuteProcedureContainer, GXIParallelAction, GXIReferringNode, GXIIndexable
{
   private static final long serialVersionUID = 1L;

   /**
    * Holds the call description; read it through getProcedure, since it may still be null until
    * first use.
    */
   private GXExecuteProcedureElement m_procedure;

   public GXExecuteProcedureNode(String name, GXFlowObjectTable table)
   {
      super(name, table);
   }

   public GXExecuteProcedureElement getProcedure()
   {
      // Creates an empty element on first access and makes this node its parent, so callers never
      // see null.
      if (m_procedure == null)
      {
         m_procedure = new GXExecuteProcedureElement();
         m_procedure.setParent(this);
      }

      return m_procedure;
   }

   public void setProcedure(GXExecuteProcedureElement procedure)
   {
      // Passing null resets the node to a fresh empty element, because getProcedure recreates it;
      // otherwise the given element is re-parented to this node.
      m_procedure = procedure;
      getProcedure().setParent(this);
   }
   
   private void addToVector(GXSchemaElement schema, Vector<GXSchemaElement> v)
   {      
      // Skips null schemas, so the arrays built below hold only the schemas the procedure actually
      // defines.
      if (schema != null)
      {
         v.addElement(schema);
      }      
   }

   /**
    * The procedure's schemas
    * @see com.norsaro.util.flow.GXAbstractFunctionNode#getTargetSchemas()
    */
   public GXSchemaElement[] getTargetSchemas()
   {            
      // Collects the input, properties and session schemas in that order, then adds the
      // authentication schema keyed by this node's id only when the procedure needs
      // authentication; for example, a procedure with input and session schemas and no
      // authentication yields two entries.
      Vector<GXSchemaElement> v = new Vector<GXSchemaElement>();
      GXSchemaElement tmpSchema = getProcedure().getInput();
      addToVector(tmpSchema, v);
      tmpSchema = getProcedure().getPropertiesSchema();
      addToVector(tmpSchema, v);
      tmpSchema = getProcedure().getSessionSchema();
      addToVector(tmpSchema, v);
      if (getProcedure().isAuthenticationNeeded()) {
         tmpSchema = GXFlowSchemaUtil.getExecuteProcedureAuthenticationSchema(getId());
         addToVector(tmpSchema, v);                  
      }
      GXSchemaElement[] retVal = new GXSchemaElement[v.size()];
      v.copyInto(retVal);
      return retVal;
   }
   
   public GXSchemaElement[] getSchemes()
   {      
      // Unlike getTargetSchemas, always puts the authentication schema first and also includes the
      // output schema, in the order authentication, input, output, properties, session.
      Vector<GXSchemaElement> v = new Vector<GXSchemaElement>();
      GXSchemaElement tmpSchema = GXFlowSchemaUtil.getExecuteProcedureAuthenticationSchema(getId());
      addToVector(tmpSchema, v);
      tmpSchema = getProcedure().getInput();
      addToVector(tmpSchema, v);
      tmpSchema = getProcedure().getOutput();
      addToVector(tmpSchema, v);
      tmpSchema = getProcedure().getPropertiesSchema();
      addToVector(tmpSchema, v);
      tmpSchema = getProcedure().getSessionSchema();
      addToVector(tmpSchema, v);
      GXSchemaElement[] retVal = new GXSchemaElement[v.size()];
      v.copyInto(retVal);
      return retVal;
   }
   
   public GXSchemaElement[] getScopeSchemes()
   {
      // Only the output schema is visible to later steps, and it is marked read-only before being
      // returned; with no output the result is an empty array, never null.
      GXSchemaElement schema = getProcedure().getOutput();
      if (schema != null)
      {
         schema.setReadOnly(true);
         return new GXSchemaElement[]
         {
            schema
         };
      }
      else
      {
         return new GXSchemaElement[0];
      }
   }
   
   protected GXElement getElement(GXElement[] inputs, GXSchemaElement schema)
   {
      // Returns the first non-null input whose definition equals the schema, or null when the
      // schema or the inputs are null or nothing matches.
      GXElement retVal = null;
      if (schema != null && inputs != null)
      {
         for (int i = 0; i < inputs.length; i++)
         {
            GXElement element = inputs[i];
            if (element != null && element.getDefinition().equals(schema))
            {
               retVal = element;
               break;
            }
         }
      }
      return retVal;
   }
   
   
   protected GXElement getPropertiesElement(GXElement[] inputs)
   {
      return getElement(inputs, getProcedure().getPropertiesSchema());
   }

   protected GXElement getAuthenticationsElement(GXIRuntimeContext context)
   {    
      // The authentication element comes from the runtime context rather than from the inputs,
      // using the same id-keyed schema that getTargetSchemas and getSchemes expose.
      return context.getStructure(GXFlowSchemaUtil.getExecuteProcedureAuthenticationSchema(getId()));
   }
   
   protected GXElement getSessionElement(GXElement[] inputs)
   {
      return getElement(inputs, getProcedure().getSessionSchema());
   }
   
   protected GXElement getInputElement(GXElement[] inputs)
   {
      return getElement(inputs, getProcedure().getInput());
   }   
   
   protected GXElement[] runFunction(GXIRuntimeContext context, GXElement[] inputs) throws Exception
   {
      GXElement retVal[];
      
      // Each element is null when no input matches its schema, and the runtime context receives it
      // as it is.
      GXElement inputElement = getInputElement(inputs);
      GXElement propertiesElement = getPropertiesElement(inputs);
      GXElement authenticationsElement = getAuthenticationsElement(context);
      GXElement sessionElement = getSessionElement(inputs);
      
      // The context must implement GXIExecuteProcedureRunTimeContext; any other runtime context
      // makes this cast throw ClassCastException.
      GXIExecuteProcedureRunTimeContext exContext = (GXIExecuteProcedureRunTimeContext)context;
      GXElement outputElement = exContext.executeProcedure(getProcedure(),inputElement,
             propertiesElement,
              sessionElement, authenticationsElement);
      
      // A null output yields null rather than an empty array.
      retVal = outputElement != null ? new GXElement[]
                                                     {
                                                        outputElement
                                                     } : null;
                                                                           
      return retVal;
   }
   
   protected void doProcess(GXIRuntimeContext context) throws Exception
   {
      // Only activity runtime contexts get the trace log entry; every context then continues
      // through the superclass.
      if (context instanceof GXIActivityRuntimeContext)
      {
         // Trace logging reads the procedure through the lazy getter, so it is never null here.
         GXAnalysisLogUtils.logAnalysisExecuteProcedure(GXLog4jLevel.TRACE,context,getProcedure().getProcedureName()); 
      }      
      super.doProcess(context);
   }
   
   public String getNodeType()
   {
      return "Execute Procedure";
   }

   /**
    * Copy this flow object into a new (other action / loop / sub-flow / flow).
    * @param table the new table for the flow object
    * @return the new copied flow object
    */
   public GXFlowObject newFlowObject(GXFlowObjectTable table)
   {
      // Creates only an empty node with the same name in the new table; the procedure is not
      // copied here.
      return new GXExecuteProcedureNode(getName(), table);
   }
      
   public GXFlowObject copyDeep(GXFlowObjectTable table)
   {           
      // After the superclass copy, the procedure is deep-copied and set on the copy. The copy's
      // mapper links that name this node's id are then rewritten to the copy's id, since the
      // authentication schema is keyed by node id.
      GXExecuteProcedureNode node = (GXExecuteProcedureNode) super.copyDeep(table);
      GXExecuteProcedureElement oldProcedure = getProcedure();
      GXExecuteProcedureElement procedure = oldProcedure.copyDeep();      
      node.setProcedure(procedure);      
      node.fixMapper(this.getId());
      return node;
   }
   
   public void fixMapper(String oldId) {
      // Does nothing when the node has no mapper.
      GXMapper mapper = this.getMapper();
      if (mapper != null)
      {
         GXFixLinkOperation operation = new GXFixLinkOperation(oldId,this.getId());
         mapper.fixLink(operation, false);      
      }
   }
   
   /**
    * Get text content of this element.
    * @return text content
    */
   public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider)
   {
      // Renders as Execute Procedure followed by the name and the mapped inputs in parentheses;
      // when the procedure cannot be resolved or has no name, only empty parentheses follow the
      // keyword.
      GXITextWrapperTree html = new GXTextWrapperTree(this, provider);
      
      html.add(factory.newBoldKeyword("Execute Procedure", html));
      
      html.add(factory.newExpression("(", html));
      GXIEntity procedure = null; 
      try 
      {
         procedure = retrieveProcedure();
      }
      catch (GXDesignTimeException ex)
      {
         // A lookup failure is logged and rendering continues without the procedure name.
         GXLog.exception(this, ex);
      }      
      if (procedure != null && procedure.getDescriptor().getName() != null)
      {
         html.add(factory.newExpression(procedure.getDescriptor().getName(), html));

         /* print mapper */
         addLinksTextContent(this.getMapper(), factory, html, "Inputs");
      }

      html.add(factory.newExpression(")", html));
      
      return html;
   } 
   
   private GXIEntity retrieveProcedure() throws GXDesignTimeException
   {
      // Returns null when no application context is attached or the procedure has no guid, so the
      // caller shows no name.
      GXIApplicationContext appl = retrieveApplciation();
      if (appl == null)
      {
         return null;
      }
      
      if (this.getProcedure() != null && this.getProcedure().getProcedureGuid() != null)
      {
         return appl.getEntity(this.getProcedure().getProcedureGuid());
      }
      return null;
   }
   
   private GXIApplicationContext retrieveApplciation()
   {
      GXIApplicationContext appl;
      // Activity tables take the context from their activity root node; any other table must have
      // a GXFlowProcedureRootNode as its root flow, or the cast throws ClassCastException.
      if (this.getObjectTable() instanceof GXActivityObjectTable)
      {
         GXActivityRootNode activityRootNode = (GXActivityRootNode)((GXActivityObjectTable)this.getObjectTable()).getActivityRootNode();
         appl = activityRootNode.getApplicationContext();
      }
      else
      {
         GXFlowProcedureRootNode flowRootNode = (GXFlowProcedureRootNode)this.getObjectTable().getRootFlow();
         appl = flowRootNode.getApplicationContext();
      }
      return appl;
   }
   
   public String getDefaultNodeName()
   {
      return "Exec_Proc";
   }

   public void collectReferred(GXIEntityDescriptor descriptor, Map<String, GXIReference> referenced)
   {
      // getProcedure never returns null, so the reference is always added under the
      // executed-procedure role, with whatever guid the element holds.
      if (getProcedure() != null)
      {
         String guid = getProcedure().getProcedureGuid();
         GXReferenceUtil.addReference(referenced,descriptor,guid,GXEntityRole.PROCEDURE_EXECUTED_PATH);
      }
   }
}
