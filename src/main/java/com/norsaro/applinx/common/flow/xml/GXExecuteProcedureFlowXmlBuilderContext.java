/*
 * Holds the procedure whose flow is being built and exposes its descriptor and GUID to XML
 * handlers. Subclasses supply the application context used to resolve the GUID.
 */
package com.norsaro.applinx.common.flow.xml;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.GXEntityByGuidReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityReference;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXFlowProcedureEntity;
import com.norsaro.util.GXLog;
import com.norsaro.util.flow.xml.GXIXmlBuilderContext;

public abstract class GXExecuteProcedureFlowXmlBuilderContext implements GXIXmlBuilderContext {
	/**
	 * Null until setCurrentProcedure runs, so getProcedureDescriptor and getProcedureGuid throw
	 * NullPointerException if called before then.
	 */
	private GXIEntityReference<GXFlowProcedureEntity> m_procedureRef;
	
	
	public GXIEntityDescriptor getProcedureDescriptor() {
		return m_procedureRef.getTarget();
	}
	
	@Override
	public String getProcedureGuid() {
		return getProcedureDescriptor().getGuid();
	}

	public abstract GXIApplicationContext getApplicationContext();

	protected void setCurrentProcedure(String procedureGuid) {
		// A new reference replaces any earlier one, so the context tracks one procedure at a time.
		m_procedureRef = new GXEntityByGuidReference<GXFlowProcedureEntity>(null, GXEntityRole.NO_ROLE);
		try {
			m_procedureRef.setEntityDescriptor(getApplicationContext().getEntityDescriptor(procedureGuid));
		} catch (GXDesignTimeException ex) {
			// On a lookup failure the error is logged and setEntityDescriptor is skipped, leaving
			// the new reference without a descriptor.
			GXLog.exception(this, ex, "failed to initialize flow context");
		}
	}

}
