/*
 * Immutable request for schema data about one entity, carrying its guid, a target flag, a prefix
 * and a node name. Each value is set once in the constructor and read through a getter; none can
 * change afterwards.
 */
package com.norsaro.applinx.common.designtime.message;

import java.io.Serializable;

public class GXSchemaRequestData implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean m_isTarget;
	private String m_entityGuid;
	private String m_prefix;
	private String m_nodeName;

	public GXSchemaRequestData(boolean isTarget, String entityGuid, String prefix, String nodeName) {
		super();
		m_isTarget = isTarget;
		m_entityGuid = entityGuid;
		m_prefix = prefix;
		m_nodeName = nodeName;
	}

	public String getEntityGuid() {
		return m_entityGuid;
	}

	public boolean isTarget() {
		return m_isTarget;
	}

	public String getPrefix() {
		return m_prefix;
	}

	public String getNodeName() {
		return m_nodeName;
	}

}
