/*
 * Stand-in for the web-service stack's deployment client (no registry serves it): only the members
 * the server calls.
 */
package com.zallador.wsstack.deployment.client;

import com.zallador.wsstack.deployment.util.DeployResults;
import com.zallador.wsstack.deployment.util.ListResults;
import com.zallador.wsstack.deployment.util.ServletInfoResults;
import com.zallador.wsstack.deployment.util.UndeployResults;

import java.io.File;
import java.util.List;
import java.util.concurrent.Future;

/**
 * Deploys archives to a stack and undeploys services from it. Archives and service names are
 * queued first; deploy() and undeploy() send the queue and empty it.
 */
public interface IDeployer
{
    DeploymentConfigurator getConfigurator();

    void addArchive(File archive);

    List<File> getArchiveData();

    void addServiceForUndeploy(String serviceName);

    List<String> getServicesForUndeploy();

    Future<DeployResults> deploy();

    Future<UndeployResults> undeploy();

    Future<ListResults> listServices();

    Future<ServletInfoResults> getServletInfo();

    void shutdown();
}
