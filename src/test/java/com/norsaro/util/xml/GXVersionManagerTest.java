/*
 * Feeds in-memory XML documents to a version manager that checks the gx processing instruction
 * against 2.1. The handler appends each outcome to a shared buffer, so the assertions see both the
 * order and the number of callbacks.
 */
package com.norsaro.util.xml;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** Checks the version processing instruction of documents against the expected version. */
public class GXVersionManagerTest
{
	/**
	 * JUnit creates a new test instance per test, so each test starts with an empty buffer.
	 */
	private final StringBuilder m_outcome = new StringBuilder();

	private GXVersionManager newManager()
	{
		GXVersionManager manager = new GXVersionManager();
		manager.setTargetToCheck("gx", "2.1");
		manager.setVersionHandler(new GXIVersionHandler()
		{
			public void handleNoVersion()
			{
				m_outcome.append("none;");
			}

			public void handleSameVersion()
			{
				m_outcome.append("same;");
			}

			public void handleDifferentVersion(String otherVersion)
			{
				m_outcome.append("other ").append(otherVersion).append(";");
			}
		});
		return manager;
	}

	private static ByteArrayInputStream document(String text)
	{
		return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void aReusedManagerReportsNoVersionForADocumentWithout() throws Exception
	{
		GXVersionManager manager = newManager();
		manager.checkVersion(document("<?xml version=\"1.0\"?><?gx version=\"2.1\"?><root/>"));
		// This document has no gx instruction; expecting none shows that the version found by the
		// first call does not carry over to the next.
		manager.checkVersion(document("<?xml version=\"1.0\"?><root/>"));
		assertEquals("same;none;", m_outcome.toString());
	}

	@Test
	public void spacesAroundTheEqualsSignAreRead() throws Exception
	{
		newManager().checkVersion(document("<?xml version=\"1.0\"?><?gx version = \"2.0\"?><root/>"));
		assertEquals("other 2.0;", m_outcome.toString());
	}
}
