/*
 * Groups an application's procedures under a namespace GUID, storing them in a Hashtable keyed by
 * procedure name. Adding a procedure whose name is already present replaces the earlier one.
 * Removal also goes by name, so it drops whichever procedure currently holds that name. Lookup of
 * an unknown name returns null.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.core_tech.entities.GXICoreElement;
import com.norsaro.core_tech.server.GXGeneralEntity;

import java.util.Enumeration;
import java.util.Hashtable;

public class GXProcedureGroup extends GXGeneralEntity {

	private String m_namespaceCoreGuid;
	private Hashtable m_procedures = new Hashtable();

	public GXProcedureGroup(GXAppl appl, int id) {
		super(appl, id);
	}

	/**
	 * Copies the values into an array sized to the current count, ordered as the Hashtable
	 * enumerates them rather than in insertion order.
	 */
	public GXProcedure[] getProcedures() {
		Enumeration proceduersElements = m_procedures.elements();
		GXProcedure[] procedures = new GXProcedure[m_procedures.size()];
	
		int i = 0;
		while (proceduersElements.hasMoreElements()) {
			procedures[i++] = (GXProcedure)proceduersElements.nextElement();
		}
		return procedures;
	}

	public String getNamespaceCoreGuid() {
		return m_namespaceCoreGuid;
	}

	public void setNamespaceCoreGuid(String guid) {
		m_namespaceCoreGuid = guid;
	}

	public void addProcedure(GXProcedure proc) {
		m_procedures.put(proc.getName(), proc);
	}

	public void removeProcedure(GXProcedure proc) {
		m_procedures.remove(proc.getName());
	}

	public GXProcedure getProcedure(String name) {
		return (GXProcedure) m_procedures.get(name);
	}
	public GXICoreElement toXmlElement(){
		throw new RuntimeException("Method not implemented.");
	}
}
