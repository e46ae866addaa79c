package com.norsaro.util.auditing.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class GXAuditingConfigurationTest
{
	@Test
	public void replacingANodeKeepsTheNewSettings()
	{
		GXAuditingConfiguration configuration = new GXAuditingConfiguration();
		GXAuditingNodeConfiguration oldNode = new GXAuditingNodeConfiguration();
		oldNode.setName("Orders");
		configuration.getAuditingNodeList().add(oldNode);

		GXAuditingNodeConfiguration newNode = new GXAuditingNodeConfiguration();
		newNode.setName("ORDERS");
		configuration.replaceAuditingNodeConfiguration(newNode);

		assertEquals(1, configuration.getAuditingNodeList().size());
		assertSame(newNode, configuration.getAuditingNodeByName("Orders"));
	}
}
