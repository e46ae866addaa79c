/*
 * Collects references to procedure entities under one group, together with a namespace, a
 * deployment state and an auto-deploy flag. The list of procedure references is the shared state:
 * the descriptor getter and setter read and replace it, and soft-reference removal edits it. The
 * references are also what the group reports as referred. IDL generation writes a library header
 * to a caller-supplied buffer, then has each referenced procedure append its own section, in list
 * order.
 */
package com.norsaro.applinx.common.designtime.model.entity.procedure;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.entity.GXAbstractEntity;
import com.norsaro.applinx.common.designtime.model.entity.GXEntityReferenceList;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIStatefulEntity;
import com.norsaro.applinx.common.designtime.model.state.GXDeploymentState;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringConsts;
import com.norsaro.util.serialization.xml.GXCompareOmitField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GXProcedureGroupEntity extends GXAbstractEntity implements Serializable, GXIStatefulEntity
<GXDeploymentState>
{
  private static final long                                             serialVersionUID         = 1L;
  /**
   * Every reference in this list carries the PROCEDURE_GROUP_PROCEDURE role, the same role that
   * removeSoftReference matches on.
   */
  private final GXEntityReferenceList<GXProcedureEntity<? extends GXAbstractAttribute>> m_procedures =
    new GXEntityReferenceList<GXProcedureEntity<? extends GXAbstractAttribute>>(GXEntityRole.PROCEDURE_GROUP_PROCEDURE);

  private String                                                        m_namespace;
  
  @GXCompareOmitField
  private GXDeploymentState                                             m_state                  = GXDeploymentState.UNDEPLOYED;
  
  /**
   * Defaults to true, so a new group is auto-deployed until setAutoDeploy(false) is called.
   */
  private boolean                                                       m_isAutoDeploy           = true;
  
  public String getNamespace()
  {
    return m_namespace;
  }

  public void setNamespace(String namespace)
  {
    m_namespace = namespace;
  }

  public void setDeploymentState(GXDeploymentState state)
  {
    m_state = state;
  }

  public List<GXIEntityDescriptor> getProcedures()
  {
    return m_procedures.getDescriptors();
  }
  
  public void setProcedures(List<GXIEntityDescriptor> procedures)
  {
    m_procedures.setDescriptors(procedures);
  }
  
  @Override
  public GXDeploymentState getState()
  {
    return m_state;
  }
  
  public boolean isAutoDeploy()
  {
    return m_isAutoDeploy;
  }

  public void setAutoDeploy(boolean isAutoDeploy)
  {
    m_isAutoDeploy = isAutoDeploy;
  }
  /*
   * (non-Javadoc)
   * @see com.norsaro.applinx.common.designtime.model.entity.GXAbstractEntity#removeSoftReference(com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference)
   */
  @Override
  public void removeSoftReference(GXIReference ref) throws GXDesignTimeException
  {
    // The superclass handles the reference first. This class then acts only on procedure
    // references, and other roles fall through with no change.
    super.removeSoftReference(ref);

    switch (ref.getRole())
    {
      case PROCEDURE_GROUP_PROCEDURE :
        m_procedures.remove(ref);
        // The application is told about the changed group right after the removal, so it stores
        // the shortened procedure list.
        getDescriptor().getApplication().updateEntity(this);
        break;
      default :
        break;
    }
  }


  @Override
  public List<? extends GXIReference> getReferred()
  {
    // The references are copied into a fresh list, so callers may modify the result without
    // touching m_procedures.
    ArrayList<GXIReference> refs = new ArrayList<GXIReference>();
    refs.addAll(m_procedures.getReferences());
    return refs;
  }

  /**
   * Appends to the caller's buffer and keeps whatever it held before. For application "Bank" and
   * group "Loans", the header ends with the line library 'Bank.Loans':'Bank_Loans' is.
   */
  public void generateIDLClientCode(StringBuffer sb)
  {
    GXIEntityDescriptor desc = getDescriptor();
    final String appName = desc.getApplication().getName();
    sb.append(GXStringConsts.NEW_LINE);
    sb.append("/* IDL start  ");
    sb.append(appName).append(".").append(desc.getName());
    sb.append(GXStringConsts.NEW_LINE);
    sb.append("/* IDL: ");
    sb.append(appName).append(".").append(desc.getName());
    // The header includes the current date and time, so two runs never produce identical text.
    sb.append(" generated at "+ new Date().toString());
    sb.append(GXStringConsts.NEW_LINE);
    sb.append("library '").append(appName).append(".").append(desc.getName()).append("':'").append(appName).append("_").append(desc.getName()+"' is");
    sb.append(GXStringConsts.NEW_LINE);
    
    for (GXIEntityDescriptor procDesc : getProcedures())
    {
      // Each descriptor is resolved to its entity, and that procedure appends its own IDL after
      // the header.
      GXProcedureEntity<GXAbstractAttribute> proc = (GXProcedureEntity<GXAbstractAttribute>) procDesc.fetchEntity();
      proc.generateIDLClientCode(sb);
    }
    sb.append(GXStringConsts.NEW_LINE);
    
    // The debug log gets the whole buffer, including any text the caller had put there earlier.
    GXLog.debug(this, sb.toString());
  }
}
