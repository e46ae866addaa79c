/*
 * Returns two generated files for a procedure page, the JSP file and a Java file, each as a file
 * message; the public fields and the accessors read the same values.
 */
package com.norsaro.applinx.common.designtime.message;

import java.io.Serializable;

public class GXGenerateProcedureJSPPageResponse implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public GXFileMessage m_jsp;
	public GXFileMessage m_java;
	
	public GXFileMessage getJsp() {
		return m_jsp;
	}
	public void setJsp(GXFileMessage jsp) {
		this.m_jsp = jsp;
	}
	public GXFileMessage getJava() {
		return m_java;
	}
	public void setJava(GXFileMessage java) {
		this.m_java = java;
	}
}
