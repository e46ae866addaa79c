/*
 * Stand-in for the web-service stack's deployment client (no registry serves it): only the members
 * the server calls. It talks to the deployer servlet of a remote stack over HTTP, with basic
 * authentication from the "user" and "password" properties:
 *   POST <servlet>?action=deploy&name=<archive file name>   body: the archive
 *   POST <servlet>?action=undeploy&service=<service name>
 *   GET  <servlet>?action=list                              answer: one service name a line
 *   GET  <servlet>?action=info                              answer: properties
 * Any status but 200 is an error.
 */
package com.zallador.wsstack.deployment.client.http;

import com.zallador.wsstack.deployment.client.DeployClientException;
import com.zallador.wsstack.deployment.client.DeploymentConfigurator;
import com.zallador.wsstack.deployment.client.IDeployer;
import com.zallador.wsstack.deployment.util.DeployResult;
import com.zallador.wsstack.deployment.util.DeployResults;
import com.zallador.wsstack.deployment.util.ListResults;
import com.zallador.wsstack.deployment.util.ServletInfoResults;
import com.zallador.wsstack.deployment.util.UndeployResult;
import com.zallador.wsstack.deployment.util.UndeployResults;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.methods.FileRequestEntity;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;

/**
 * A deployer that sends its calls to the deployer servlet of a stack, one at a time on its own
 * thread.
 */
public class HttpDeployer implements IDeployer
{
    private final DeploymentConfigurator m_configurator;
    private final List<File> m_archives = Collections.synchronizedList(new ArrayList<File>());
    private final List<String> m_servicesForUndeploy = Collections.synchronizedList(new ArrayList<String>());
    private ExecutorService m_executor;

    public HttpDeployer(DeploymentConfigurator configurator)
    {
        m_configurator = configurator;
    }

    public DeploymentConfigurator getConfigurator()
    {
        return m_configurator;
    }

    public void addArchive(File archive)
    {
        m_archives.add(archive);
    }

    public List<File> getArchiveData()
    {
        return m_archives;
    }

    public void addServiceForUndeploy(String serviceName)
    {
        m_servicesForUndeploy.add(serviceName);
    }

    public List<String> getServicesForUndeploy()
    {
        return m_servicesForUndeploy;
    }

    public Future<DeployResults> deploy()
    {
        final List<File> archives = drain(m_archives);
        return submit(new Callable<DeployResults>()
        {
            public DeployResults call() throws Exception
            {
                DeployResults results = new DeployResults();
                for (File archive : archives)
                {
                    DeployResult result = new DeployResult(archive.getName());
                    PostMethod post = new PostMethod(getUrl());
                    post.setQueryString(new NameValuePair[] { new NameValuePair("action", "deploy"), new NameValuePair("name", archive.getName()) });
                    post.setRequestEntity(new FileRequestEntity(archive, "application/octet-stream"));
                    try
                    {
                        execute(post);
                    }
                    catch (DeployClientHttpException ex)
                    {
                        if (ex.getStatusCode() == 401)
                        {
                            throw ex;
                        }
                        result.setError(ex);
                    }
                    results.addResult(result);
                }
                return results;
            }
        });
    }

    public Future<UndeployResults> undeploy()
    {
        final List<String> services = drain(m_servicesForUndeploy);
        return submit(new Callable<UndeployResults>()
        {
            public UndeployResults call() throws Exception
            {
                UndeployResults results = new UndeployResults();
                for (String service : services)
                {
                    UndeployResult result = new UndeployResult(service);
                    PostMethod post = new PostMethod(getUrl());
                    post.setQueryString(new NameValuePair[] { new NameValuePair("action", "undeploy"), new NameValuePair("service", service) });
                    try
                    {
                        execute(post);
                    }
                    catch (DeployClientHttpException ex)
                    {
                        if (ex.getStatusCode() == 401)
                        {
                            throw ex;
                        }
                        result.setError(ex.getMessage());
                    }
                    results.addResult(result);
                }
                return results;
            }
        });
    }

    public Future<ListResults> listServices()
    {
        return submit(new Callable<ListResults>()
        {
            public ListResults call() throws Exception
            {
                GetMethod get = new GetMethod(getUrl());
                get.setQueryString(new NameValuePair[] { new NameValuePair("action", "list") });
                List<String> names = new ArrayList<String>();
                for (String line : execute(get).split("\r?\n"))
                {
                    if (line.trim().length() > 0)
                    {
                        names.add(line.trim());
                    }
                }
                ListResults results = new ListResults();
                results.setServiceNames(names);
                return results;
            }
        });
    }

    public Future<ServletInfoResults> getServletInfo()
    {
        return submit(new Callable<ServletInfoResults>()
        {
            public ServletInfoResults call() throws Exception
            {
                GetMethod get = new GetMethod(getUrl());
                get.setQueryString(new NameValuePair[] { new NameValuePair("action", "info") });
                Properties info = new Properties();
                info.load(new ByteArrayInputStream(execute(get).getBytes("UTF-8")));
                return new ServletInfoResults(info);
            }
        });
    }

    public synchronized void shutdown()
    {
        if (m_executor != null)
        {
            m_executor.shutdownNow();
            m_executor = null;
        }
    }

    private synchronized <T> Future<T> submit(Callable<T> call)
    {
        if (m_executor == null)
        {
            m_executor = Executors.newSingleThreadExecutor();
        }
        return m_executor.submit(call);
    }

    private static <T> List<T> drain(List<T> queue)
    {
        synchronized (queue)
        {
            List<T> items = new ArrayList<T>(queue);
            queue.clear();
            return items;
        }
    }

    private String getUrl() throws DeployClientException
    {
        String host = m_configurator.getAddress().getHostAddress();
        if (host.indexOf(':') != -1)
        {
            host = "[" + host + "]";
        }
        String mapping = m_configurator.getServletMapping();
        if (!mapping.startsWith("/"))
        {
            mapping = "/" + mapping;
        }
        return "http://" + host + ":" + m_configurator.getPort() + mapping;
    }

    /**
     * Runs the call and gives the answer as text.
     *
     * @throws DeployClientHttpException if the status is not 200
     */
    private String execute(HttpMethod method) throws DeployClientException, IOException
    {
        HttpClient client = new HttpClient();
        String user = m_configurator.getProperty("user");
        if (user != null)
        {
            client.getState().setCredentials(new AuthScope(AuthScope.ANY_HOST, AuthScope.ANY_PORT),
                new UsernamePasswordCredentials(user, m_configurator.getProperty("password")));
            client.getParams().setAuthenticationPreemptive(true);
            method.setDoAuthentication(true);
        }
        try
        {
            int status = client.executeMethod(method);
            String body = method.getResponseBodyAsString();
            if (status != 200)
            {
                throw new DeployClientHttpException(status, method.getStatusText());
            }
            return (body == null) ? "" : body;
        }
        finally
        {
            method.releaseConnection();
        }
    }
}
