/*
 * Checks two parts of the auditing configuration. One test replaces a node configuration whose
 * name matches in a different case. The other runs an in-depth auditor through an invocation that
 * passes no extra info.
 */
package com.norsaro.util.auditing.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import com.norsaro.util.auditing.GXInvocationAuditor;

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
		// "Orders" and "ORDERS" count as the same node: the list keeps one entry, and a lookup by
		// the old spelling returns the new object.
		assertSame(newNode, configuration.getAuditingNodeByName("Orders"));
	}

	@Test
	public void inDepthAuditingTakesAnEventWithoutExtraInfo()
	{
		GXAuditingConfiguration configuration = new GXAuditingConfiguration();
		GXAuditingParamsConfiguration params = configuration.getAuditingDefault().getAuditingParams();
		params.setInDepthAuditing(true);
		params.getLogParams().setLoglevel(GXLogParams.GXLogLevel.LOG_ALL);
		GXInvocationAuditor auditor = new GXInvocationAuditor(1L, "app", configuration, "guid");

		// There is no assertion; the test passes if started and finished accept null extra info
		// without throwing.
		auditor.invocationStarted(this, "block", null);
		auditor.invocationFinished(this, "block", null);
	}
}
