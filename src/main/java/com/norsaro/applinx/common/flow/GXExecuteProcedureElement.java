/*
 * Holds the procedure that an execute-procedure step calls and derives the input, output,
 * connection-properties and session schemas that the step maps into and out of. The parent
 * container supplies the id and name used in the schema ids, so setParent must come before
 * getInput or getOutput. The properties and session schemas are built only once both a parent and
 * a procedure type are set. Schemas for old path entities are built once and cached, while other
 * procedure kinds get fresh schemas on each call. toXml writes the procedure reference and schema
 * ids, and fromXml restores them by looking the ids up in a table of already parsed structures.
 */
package com.norsaro.applinx.common.flow;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.entity.GXEntityByGuidReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityReference;
import com.norsaro.applinx.common.designtime.model.entity.old.GXOldPathEntity;
import com.norsaro.applinx.common.designtime.model.entity.old.GXOldPathWrapperProcedureEntity;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXFlowProcedureEntity;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXProcedureEntity;
import com.norsaro.applinx.common.flow.schema.GXPropertiesSchemaElement;
import com.norsaro.util.GXLog;
import com.norsaro.util.mappings.GXSchemaElement;

import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Map;
import java.util.Vector;

import org.w3c.dom.Element;

public class GXExecuteProcedureElement implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * GUI type tags stamped on the input and output schemas this class builds or accepts.
     */
    public static final String GUI_TYPE_EXEC_PROC_IN = "GXExecuteProcedureInput";
    public static final String GUI_TYPE_EXEC_PROC_OUT = "GXExecuteProcedureOutput";

    /**
     * Guid of the referenced procedure; isDefined checks this field, not m_procRef.
     */
    private String m_procedureId;

    @Deprecated
    private String m_applicationName;

    private String m_procedureName;
    private GXIEntityReference<GXIEntity> m_procRef;

    /**
     * getInput and getOutput return these only for old path entities, building them on first use;
     * for other entities a fresh schema is built on each call.
     */
    private GXSchemaElement m_input = null;
    private GXSchemaElement m_output = null;

    private GXIExecuteProcedureContainer m_parent;
    /**
     * Stays -1 until set, which falls to the default branch in updateSessionSchema and leaves no
     * session schema.
     */
    private int m_procedureType = -1;

    /**
     * Values stored in the proceduretype XML attribute; they select which properties and session
     * schemas are built.
     */
    public static final int RPC_TYPE = 0;
    public static final int PATH_TYPE = 1;
    public static final int FLOW_PATH_TYPE = 3;
    public static final int WS_TYPE = 4;

    /**
     * Built from the parent id by updatePropertiesSchema and updateSessionSchema; both stay null
     * for procedure types with no matching schema.
     */
    private GXPropertiesSchemaElement m_connPrps = null;
    private GXPropertiesSchemaElement m_session = null;

    /**
     * Constructor
     */
    public GXExecuteProcedureElement()
    {
    }

    /**
     * Sets the parent of the element
     * 
     * @param parent
     *            the parent of the element
     */
    public void setParent(GXIExecuteProcedureContainer parent)
    {
        // Both update methods need the parent id, so setting the parent builds the schemas that an
        // earlier setProcedureType call could not create.
        m_parent = parent;
        updatePropertiesSchema();
        updateSessionSchema();
    }

    /**
     * Returns the parent of the element
     * 
     * @return the parent of the element
     */
    public GXIExecuteProcedureContainer getParent()
    {
        return m_parent;
    }

    /**
     * Returns the element's input schema
     * 
     * @return the element's input schema
     */
    public GXSchemaElement getInput()
    {
        // Without a procedure reference, an empty placeholder schema with id parentId_In is
        // returned, so callers such as toXml still get an id.
        if (m_procRef == null)
            return createEmptyInputSchema();

        GXIEntity entity = m_procRef.fetchEntity();
        if (isOldType(entity))
        {
            if (m_input == null)
            {
                m_input = createInputSchema(entity);
                // The cached schema gets the fixed id parentId_In, overriding whatever id the
                // entity produced.
                m_input.setId(m_parent.getId() + "_In");
            }
            return m_input;
        }

        return createInputSchema(entity);
    }

    private GXSchemaElement createEmptyInputSchema()
    {
        GXSchemaElement input = new GXSchemaElement("Procedure Input", "Procedure input", false);
        input.setId(m_parent.getId() + "_In");
        input.setIsIOSchema(true);
        input.setGuiType(GUI_TYPE_EXEC_PROC_IN);
        return input;
    }

    private GXSchemaElement createInputSchema(GXIEntity entity)
    {
        GXSchemaElement input = null;

        // A design-time failure is logged and null is returned instead of the exception being
        // thrown.
        try
        {
            input = createProcedureSchema(m_parent.getId(), m_parent.getName(), true, entity);
            input.setIsIOSchema(true);
            input.setGuiType(GUI_TYPE_EXEC_PROC_IN);
        } catch (GXDesignTimeException ex)
        {
            GXLog.exception(this, ex);
        }

        return input;
    }

    public GXSchemaElement getOutput()
    {
        if (m_procRef == null)
            return createEmptyOutputSchema();

        GXIEntity entity = m_procRef.fetchEntity();
        if (isOldType(entity))
        {
            // On later calls the cached output is only renamed, so its name follows the parent's
            // current name.
            if (m_output == null)
            {
                m_output = createOutputSchema(entity);
                m_output.setId(m_parent.getId() + "_Out");
            } else setOutputName(m_output);
        } else return createOutputSchema(entity);

        return m_output;
    }

    private GXSchemaElement createEmptyOutputSchema()
    {
        // The empty output is named after the parent, then renamed by setOutputName, which gives
        // the same parentName_Out unless the procedure is defined and the parent name is empty.
        GXSchemaElement output = new GXSchemaElement(m_parent.getName() + "_Out", "Procedure output", false);

        output.setId(m_parent.getId() + "_Out");
        output.setIsIOSchema(true);
        output.setGuiType(GUI_TYPE_EXEC_PROC_OUT);
        setOutputName(output);
        return output;
    }

    private GXSchemaElement createOutputSchema(GXIEntity entity)
    {
        GXSchemaElement output = null;

        try
        {
            output = createProcedureSchema(m_parent.getId(), m_parent.getName(), false, entity);

            output.setIsIOSchema(true);
            output.setGuiType(GUI_TYPE_EXEC_PROC_OUT);
            setOutputName(output);
        } catch (GXDesignTimeException ex)
        {
            GXLog.exception(this, ex);
        }

        return output;
    }

    private boolean isOldType(GXIEntity entity)
    {
        return entity instanceof GXOldPathWrapperProcedureEntity || entity instanceof GXOldPathEntity;
    }

    /**
     * Creates the Procedure's input/output schema.
     * 
     * @param isInput
     *            whether it is requested to generate input or output
     * @return the procedure's schema.
     */
    public GXSchemaElement createProcedureSchema(String id, String name, boolean isInput, GXIEntity procedure) throws GXDesignTimeException
    {
        // Flow procedures get a schema rebuilt under the given id. Old path and other entities
        // fetch their own schema keyed by the parent id and an underscore-prefixed parent name,
        // and they ignore the id and name arguments. An entity that is neither a flow nor an old
        // path entity must be a GXProcedureEntity, or the cast throws.
        if (procedure instanceof GXFlowProcedureEntity)
            return createFlowProcedureSchema(id, name, isInput, procedure);
        else if (procedure instanceof GXOldPathEntity)
        {
            return ((GXOldPathEntity) procedure).fetchSchema(isInput, m_parent.getId(), "_" + m_parent.getName());
        } else return ((GXProcedureEntity) procedure).fetchSchema(isInput, m_parent.getId(), "_" + m_parent.getName());
    }

    private GXSchemaElement createFlowProcedureSchema(String id, String name, boolean isInput, GXIEntity procedure) throws GXDesignTimeException
    {
        GXSchemaElement schema = null;

        GXFlowProcedureEntity flow = (GXFlowProcedureEntity) procedure;
        // The schema is fetched under the flow root's id and then re-keyed to the calling step's
        // id.
        schema = flow.fetchSchema(isInput, flow.getFlowRoot().getId(), name);

        if (schema.getChildCount() > 0)
        {
            // The children are copied into a separate Vector first because schema.clear() empties
            // the list being read; each child is then re-added as a deep copy made with the given
            // id.
            Vector<GXSchemaElement> inputChildren = new Vector<GXSchemaElement>(schema.getChildren());
            schema.clear();
            for (int i = 0; i < inputChildren.size(); i++)
                schema.addChild(inputChildren.get(i).copyDeep(id));
        }
        // For example, id N7 with isInput true gives N7_In, the same pattern used for the old path
        // and empty schemas.
        schema.setId(id + "_" + ((isInput) ? "In" : "Out"));

        return schema;
    }

    private void setOutputName(GXSchemaElement output)
    {
        // Because && binds before ||, the parent name is used when it is non-empty or when no
        // procedure is defined; only a defined procedure under a parent with a null or empty name
        // gets procedureName_Out.
        if (m_parent.getName() != null && !m_parent.getName().equals("") || !isDefined())
        {
            output.setName(m_parent.getName() + "_Out");
        } else output.setName(getProcedureName() + "_Out");
    }

    /**
     * Sets the element's input schema
     */
    public void setInput(GXSchemaElement in)
    {
        // The schema is re-tagged as an I/O schema with the input GUI type. Null is stored as
        // given, so a later getInput for an old path entity builds a new one.
        m_input = in;
        if (m_input != null)
        {
            m_input.setIsIOSchema(true);
            m_input.setGuiType(GUI_TYPE_EXEC_PROC_IN);
        }
    }

    /**
     * Sets the element's output schema
     */
    public void setOutput(GXSchemaElement out)
    {
        m_output = out;
        if (m_output != null)
        {
            m_output.setIsIOSchema(true);
            m_output.setGuiType(GUI_TYPE_EXEC_PROC_OUT);
        }
    }

    /**
     * returns the connection properties schema that will be a part of the input schema
     */
    public GXPropertiesSchemaElement getPropertiesSchema()
    {
        // The build is retried on each call while the field is null; it stays null for non-RPC
        // types or while there is no parent.
        if (m_connPrps == null)
            updatePropertiesSchema();
        return m_connPrps;
    }

    /**
     * returns the session data schema
     */
    public GXPropertiesSchemaElement getSessionSchema()
    {
        if (m_session != null)
            updateSessionSchema();
        return m_session;
    }

    /**
     * Updates the connection properties schema when needed
     */
    private void updatePropertiesSchema()
    {
        if (m_parent != null)
        {
            // Only RPC procedures carry connection properties; any other type drops the schema.
            if ((getProcedureType() == RPC_TYPE))
                m_connPrps = new GXPropertiesSchemaElement(m_parent.getId(), GXPropertiesSchemaElement.EXECUTE_RPC_PROPERTIES);
            else m_connPrps = null;
        }
    }

    /**
     * Updates the session data schema when needed
     */
    private void updateSessionSchema()
    {
        if (m_parent != null)
        {
            // Flow path and path procedures share the business-object session schema, RPC gets its
            // own, and any other type, including the unset -1, has none.
            switch (getProcedureType())
            {
            case RPC_TYPE:
                m_session = new GXPropertiesSchemaElement(m_parent.getId(), GXPropertiesSchemaElement.EXECUTE_RPC_SESSION);
                break;
            case FLOW_PATH_TYPE:
            case PATH_TYPE:
                m_session = new GXPropertiesSchemaElement(m_parent.getId(), GXPropertiesSchemaElement.EXECUTE_BO_SESSION);
                break;
            default :
               m_session = null;
            }
        }
    }

    public String getProcedureGuid()
    {
        return m_procedureId;
    }

    public void setProcedureGuid(String id)
    {
        m_procedureId = id;
    }

    public String getApplicationName()
    {
        return m_applicationName;
    }

    @Deprecated
    public void setApplicationName(String name)
    {
        m_applicationName = name;
    }

    public String getProcedureName()
    {
        return m_procedureName;
    }

    public void setProcedureName(String name)
    {
        m_procedureName = name;
    }

    @Deprecated
    public int getProcedureType()
    {
        return m_procedureType;
    }

    public void setProcedureType(int type)
    {
        this.m_procedureType = type;
        updatePropertiesSchema();
        updateSessionSchema();
    }

    /**
     * @return the procRef
     */
    public GXIEntityReference<GXIEntity> getProcedureRef()
    {
        return m_procRef;

    }

    /**
     * @param descriptor
     *            the descriptor of the procedure to reference
     */
    public void setProcedureRef(GXIEntityDescriptor descriptor)
    {
        // A new guid reference with the executed-procedure role is created on each call;
        // m_procedureId is not changed by this.
        this.m_procRef = new GXEntityByGuidReference<GXIEntity>(descriptor, GXEntityRole.PROCEDURE_EXECUTED_PATH);
    }

    public String toString()
    {
        return m_procedureName == null ? "" : m_procedureName;
    }

    public boolean isDefined()
    {
        // A procedure id that is null, empty or the literal text null counts as undefined, which
        // skips the schema refs in toXml and fromXml.
        return m_procedureId != null && m_procedureId.length() > 0 && !m_procedureId.equals("null");
    }

    public boolean isAuthenticationNeeded()
    {
        return (getProcedureType() == WS_TYPE);
    }

    /**
     * writes the element into the given writer
     * 
     * @param out
     *            the given writer
     */
    public void toXml(PrintWriter out)
    {
        out.print("<Procedure");

        // An undefined procedure is written as a bare Procedure tag with no attributes.
        if (isDefined())
        {
            if (getApplicationName() != null)
                out.print(" applicationName=\"" + escapeXml(getApplicationName()) + "\"");

            out.print(" procedureId=\"" + getProcedureGuid() + "\"");
            out.print(" proceduretype=\"" + getProcedureType() + "\"");

            if (getProcedureName() != null)
                out.print(" procedureName=\"" + escapeXml(getProcedureName()) + "\"");

            // Writing the refs calls getInput and getOutput, which need a parent and may build and
            // cache schemas as a side effect.
            out.print(" inputref=\"" + getInput().getId() + "\"");
            out.print(" outputref=\"" + getOutput().getId() + "\"");
        }
        out.println("/>");
    }

    /**
     * escapes the characters that are not allowed inside an XML attribute value
     */
    private static String escapeXml(String value)
    {
        // The ampersand is replaced first so that the entities added by the later replacements are
        // not escaped a second time.
        return value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public static GXExecuteProcedureElement fromXml(Map<String, GXSchemaElement> structuresTable, Element element)
    {
        // Only the first Procedure element below the given element is read.
        Element procedureElement = (Element) element.getElementsByTagName("Procedure").item(0);
        GXExecuteProcedureElement procedure = new GXExecuteProcedureElement();

        int procedureType = -1;

        String procedureId = procedureElement.getAttribute("procedureId");
        String procedureName = procedureElement.getAttribute("procedureName");
        String applicationName = procedureElement.getAttribute("applicationName");

        try
        {
            // A missing or non-numeric proceduretype leaves the type at -1.
            procedureType = Integer.parseInt(procedureElement.getAttribute("proceduretype"));
        } catch (NumberFormatException e)
        {
        }

        if ((applicationName != null) && (!"".equals(applicationName)))
            procedure.setApplicationName(applicationName);

        procedure.setProcedureGuid(procedureId);
        procedure.setProcedureName(procedureName);
        // No parent is set yet, so this records the type but builds no properties or session
        // schemas; setParent builds them later.
        procedure.setProcedureType(procedureType);

        if (procedure.isDefined())
        {
            String procedureInRef = procedureElement.getAttribute("inputref");
            String procedureOutRef = procedureElement.getAttribute("outputref");

            if (procedureInRef != null)
            {
                // An id that is absent from the table yields null, which setInput stores
                // unchanged.
                GXSchemaElement procedureInput = structuresTable.get(procedureInRef);
                procedure.setInput(procedureInput);
            }

            if (procedureOutRef != null)
            {
                GXSchemaElement procedureOutput = structuresTable.get(procedureOutRef);
                procedure.setOutput(procedureOutput);
            }
        }

        return procedure;
    }

    public GXExecuteProcedureElement copyDeep()
    {
        GXExecuteProcedureElement retVal = new GXExecuteProcedureElement();

        retVal.setProcedureGuid(getProcedureGuid());
        retVal.setProcedureType(getProcedureType());
        retVal.setApplicationName(getApplicationName());
        retVal.setProcedureName(getProcedureName());
        // A null procedure reference is left unset; no schemas or parent are copied.
        if (getProcedureRef() != null)
            retVal.setProcedureRef(getProcedureRef().getTarget());

        return retVal;
    }
}
