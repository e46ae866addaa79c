/*
 * Asks for one deployment operation, either deploy, undeploy or export, on a service identified by
 * its entity descriptor; both the operation and the service can be replaced through setters after
 * construction.
 */
package com.norsaro.applinx.common.designtime.message;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;

import java.io.Serializable;

/**
 * @brief 
 * Holds an operation (deploy/undeploy/export)
 * 
 */
public class GXDeploymentOperationRequestData implements Serializable
{	
	private static final long serialVersionUID = 1L;

	public enum Operation
	{
		DEPLOY("deploy"),
		UNDEPLOY("undeploy"),
		EXPORT("export");
		

		private static final long serialVersionUID = 1L;
			
		private String m_text;
		
		Operation(String text)
		{
			m_text = text;
		}
		
		/**
		 * Returns the lowercase text, so "" + Operation.DEPLOY yields "deploy", while name() still
		 * returns "DEPLOY".
		 */
		@Override
		public String toString()
		{
			return m_text;
		}
	};
	
	private GXIEntityDescriptor m_service;
	private Operation m_operation;
		
	public GXDeploymentOperationRequestData(Operation operation, GXIEntityDescriptor service)
	{
		m_operation = operation;
		m_service = service;
	}

	public Operation getOperation()
	{
		return m_operation;
	}

	public void setOperation(Operation operation)
	{
		m_operation = operation;
	}

	public GXIEntityDescriptor getService()
	{
		return m_service;
	}

	public void setService(GXIEntityDescriptor service)
	{
		m_service = service;
	}
	
	

}
