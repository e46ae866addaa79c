/*
 * Returns the result of a keystore operation: either a list of certificate configurations or an
 * exception.
 */
package com.norsaro.applinx.common.designtime.message;

import com.norsaro.applinx.common.designtime.model.config.GXCertificateConfiguration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GXKeystoreManagerReply implements Serializable {
		
	private List<GXCertificateConfiguration> m_certificates;
	private Exception m_exception;

		public GXKeystoreManagerReply(List<GXCertificateConfiguration> certificates){
			m_certificates = certificates;
		}
		
		public GXKeystoreManagerReply(){
			// Starts with an empty, modifiable list, so getCertificates does not return null on
			// this path.
			this(new ArrayList<GXCertificateConfiguration>());
		}
		
		/**
		 * Leaves the certificate list null, so getCertificates returns null for a reply built this
		 * way.
		 */
		public GXKeystoreManagerReply(Exception e) {
			m_exception = e;
		}
	
		public Exception getException() {
			return m_exception;
		}
	
		public void setException(Exception exception) {
			m_exception = exception;
		}
		
		public List<GXCertificateConfiguration> getCertificates() {
			return m_certificates;
		}
}
