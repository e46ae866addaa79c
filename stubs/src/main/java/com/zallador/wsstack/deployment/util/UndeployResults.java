/*
 * Stand-in for the web-service stack's deployment client (no registry serves it): only the members
 * the server calls.
 */
package com.zallador.wsstack.deployment.util;

import java.util.ArrayList;
import java.util.List;

/**
 * The outcomes of one undeploy call, one per archive or service.
 */
public class UndeployResults
{
    private final List<UndeployResult> m_results = new ArrayList<UndeployResult>();

    public void addResult(UndeployResult result)
    {
        m_results.add(result);
    }

    public List<UndeployResult> getResults()
    {
        return m_results;
    }
}
