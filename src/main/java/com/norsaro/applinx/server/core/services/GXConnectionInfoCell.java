/*
 * Wraps one resolved connection-info value together with its column definition and the id of the
 * info it was read from. Names come from the column, except for path-input attributes, whose
 * column holds an attribute GUID and a procedure GUID that are resolved through the application
 * context. Hidden values are decrypted on read with the value's own key. toString builds a log
 * line that never prints a hidden value.
 */
package com.norsaro.applinx.server.core.services;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXAttribute;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXPathProcedureEntity;
import com.norsaro.core_tech.entities.element.ConnectionInfoColumn_Element;
import com.norsaro.core_tech.entities.element.ConnectionInfoValue_Element;
import com.norsaro.util.GXLog;
import com.norsaro.util.security.GXEncryption;

public class GXConnectionInfoCell {

	private ConnectionInfoValue_Element m_val;
	private ConnectionInfoColumn_Element m_col;
	private int m_id;
	private GXIApplicationContext m_applicationContext;

	GXConnectionInfoCell(ConnectionInfoValue_Element val, ConnectionInfoColumn_Element col, int infoId, GXIApplicationContext applicationContext) {
		m_val = val;
		m_col = col;
		m_id = infoId;
		m_applicationContext = applicationContext;
	}

	public String getName() {
		if(m_col.getColumnType() == GXConnectionInfo.VAR_ATTRIBUTE){
			return fetchPathInputAttributeName();
		} 
		return m_col.getName();
	}	
	
	/**
	 * For attribute columns, the name field holds the attribute GUID and the guid field holds the
	 * path procedure GUID; a design-time failure is logged and yields an empty name.
	 */
	private String fetchPathInputAttributeName() {
		String attributeGuid = m_col.getName();
		String procedureGuid = m_col.getGuid();
		try{
			GXPathProcedureEntity ppEnt = (GXPathProcedureEntity)m_applicationContext.getEntity(procedureGuid);
			GXAttribute input = ppEnt.getInput().getAttribute(attributeGuid);
			return input.getName();
		} catch(GXDesignTimeException ex){
			GXLog.exception(this, ex);
			return "";
		}
	}

	public String getIndex() {
		return String.valueOf(m_col.getIndex());
	}

	public String getValue() {
		// Values flagged hidden are stored encrypted and decrypted here; plain values pass through
		// unchanged.
		String orgVal = m_val.getValue();
		if (m_val.getIsHidden()) {
			orgVal = handleDecryption(orgVal);
		}
		return orgVal;
	}

	private String handleDecryption(String val) {
		try {
			// The stored key is narrowed to int for the call; any decryption failure is logged and
			// the raw stored string is returned instead of throwing.
			return GXEncryption.simpleBidiDecrypt(val, (int) m_val.getEncryptionKey());
		} catch (Exception e) {
			GXLog.exception(this, e);
			return val;
		}
	}

	public int getInfoId() {
		return m_id;
	}
	
	@Override
	public String toString() {
		// Returns an empty string rather than failing when either part is missing.
		if (m_val == null || m_col == null) {
			return "";
		}
		StringBuffer buf = new StringBuffer();
		appendColumnTypeAndName(buf);
		appendValue(buf);
		appendInfoId(buf);
		return buf.toString();
	}

	private void appendColumnTypeAndName(StringBuffer buf) {
		int type = m_col.getColumnType();
		switch (type) {
		// Any type other than the three named ones, including application parameters, is described
		// as an application parameter. For example, a field column F at index 3 with value x from
		// info 5 renders "field F[3] with value [x] from info id: 5".
		default:
			buf.append("application parameter ").append(getName());
			break;
		case GXConnectionInfo.VAR_DYNAMIC_VARIABLE:
			buf.append("variable [").append(getName()).append("]");
			break;
		case GXConnectionInfo.VAR_APPFIELD:
			buf.append("field ").append(getName()).append("[").append(getIndex()).append("]");
			break;
		case GXConnectionInfo.VAR_ATTRIBUTE:
			buf.append("path input ").append(getName());
		}
	}

	private void appendValue(StringBuffer buf) {
		buf.append(" with ");
		// Hidden values are masked so decrypted content is not written to logs.
		if (m_val.getIsHidden()) {
			buf.append("hidden value");
		} else {
			buf.append("value [").append(getValue()).append("]");
		}
	}

	private void appendInfoId(StringBuffer buf) {
		buf.append(" from info id: ");
		buf.append(getInfoId());
	}
}
