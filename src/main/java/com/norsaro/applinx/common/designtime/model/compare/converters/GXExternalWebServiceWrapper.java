/*
 * Holds an external web service entity together with its procedure entities, which the constructor
 * resolves eagerly from the entity's private entity descriptors.
 */
package com.norsaro.applinx.common.designtime.model.compare.converters;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXExternalWebServiceEntity;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXExternalWebServiceProcedureEntity;

import java.util.ArrayList;
import java.util.Collection;

/**
 *
 *  Wrapper class for an external web service entity and its procedure entities.
 *
 */

public class GXExternalWebServiceWrapper
{
  private GXExternalWebServiceEntity                      m_entity;
  private Collection<GXExternalWebServiceProcedureEntity> m_procedures;

  public GXExternalWebServiceWrapper(GXExternalWebServiceEntity entity)
  {

    m_entity = entity;
    // The procedures are fetched here, once, as part of construction.
    initExternalWebServiceProcedureEntities();
  }

  private void initExternalWebServiceProcedureEntities()
  {
    try
    {
      // The list is created before any fetch, so it is never null. If a GXDesignTimeException
      // stops the loop, the list keeps the procedures fetched before it.
      m_procedures = new ArrayList<GXExternalWebServiceProcedureEntity>();
     Collection<GXIEntityDescriptor> privateEntities =  m_entity.getPrivateEntities();
      for (GXIEntityDescriptor desc : privateEntities)
      {
        // Every private entity must be a procedure entity, because each fetched entity is cast to
        // that type.
        m_procedures.add((GXExternalWebServiceProcedureEntity)desc.fetchEntity());
      }
    }
    catch (GXDesignTimeException e)
    {

    }
  }

}
