package com.norsaro.applinx.server.runtime.webservices.version.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norsaro.util.version.GXVersion;

import org.junit.Test;

/**
 * Services are deployed to a remote WS-Stack only when its version suits the local one: the same
 * major and minor, or a remote major not older than the local one.
 */
public class GXWSStackVersionTest
{
    private final GXWSStackVersion m_version = new GXWSStackVersion();

    @Test
    public void remoteStackOfSameOrNewerMajorIsAccepted()
    {
        assertTrue(m_version.compareWSSVersions(new GXVersion("10.7.0.0"), new GXVersion("10.7.3.1")));
        assertTrue(m_version.compareWSSVersions(new GXVersion("10.7.0.0"), new GXVersion("10.3.0.0")));
        assertTrue(m_version.compareWSSVersions(new GXVersion("10.7.0.0"), new GXVersion("11.0.0.0")));
    }

    @Test
    public void remoteStackOfOlderMajorIsRefused()
    {
        assertFalse(m_version.compareWSSVersions(new GXVersion("10.7.0.0"), new GXVersion("9.12.0.0")));
    }
}
