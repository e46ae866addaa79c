/*
 * Flow procedure whose root is a GXFlowPathRootNode and whose execution mode is BOTH. It holds a
 * by-GUID reference to a connection pool entity. getReferred appends that reference to the
 * inherited list whenever the reference is not empty.
 */
package com.norsaro.applinx.common.designtime.model.entity.procedure;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.GXEntityByGuidReference;
import com.norsaro.applinx.common.designtime.model.entity.connectionpool.GXConnectionPoolEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.flow.path.GXFlowPathRootNode;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.indexing.GXIIndexable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GXPathProcedureEntity extends GXFlowProcedureEntity implements Serializable, GXIIndexable
{
  private static final long serialVersionUID = 1L;
  /**
   * Built with a null first argument and the PATH_CONNECTION_POOL role. The field is final, so
   * only its target changes, through setConnectionPool.
   */
  private final GXIEntityReference<GXConnectionPoolEntity> m_connectionPool = new GXEntityByGuidReference(null, GXEntityRole.PATH_CONNECTION_POOL);

  protected void createNewRoot(GXIApplicationContext application)
  {
    // Goes through setFlowRoot because m_root is private in the parent; initRoot then builds the
    // schema on this root.
    setFlowRoot(new GXFlowPathRootNode(null, new GXFlowObjectTable(), application));
  }

  public GXExecutionMode getExecutionMode()
  {
    return GXExecutionMode.BOTH;
  }

  public GXIEntityDescriptor getConnectionPool() {
    return this.m_connectionPool.getTarget();
  }

  public void setConnectionPool(GXIEntityDescriptor pool) {
    this.m_connectionPool.setEntityDescriptor(pool);
  }

  public List<GXIReference> getReferred()
  {
    // Copies the parent's list so the pool reference is added to a fresh list; an empty reference
    // is left out.
    List refs = new ArrayList(super.getReferred());
    if ((this.m_connectionPool != null) && (!this.m_connectionPool.isEmpty())) {
      refs.add(this.m_connectionPool);
    }
    return refs;
  }
}
