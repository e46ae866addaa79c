/*
 * Stand-in for the web-service stack's deployment client (no registry serves it): only the members
 * the server calls.
 */
package com.zallador.wsstack.deployment.util;

import java.util.ArrayList;
import java.util.List;

/**
 * The outcomes of one deploy call, one per archive or service.
 */
public class DeployResults
{
    private final List<DeployResult> m_results = new ArrayList<DeployResult>();

    public void addResult(DeployResult result)
    {
        m_results.add(result);
    }

    public List<DeployResult> getResults()
    {
        return m_results;
    }
}
