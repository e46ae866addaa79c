/*
 * Opens a new HtmlUnit browser session from the procedure config and returns it inside a
 * `GXWebPageBrowserResult`. The incoming `browser` argument is not used. The client emulates
 * Internet Explorer and goes through a proxy when the config names one, adding credentials when
 * both are given. It runs JavaScript without throwing on script errors or on failing HTTP status
 * codes. Alerts are logged at debug level rather than raised.
 */
package com.zallador.applinx.web.impl.executors;

import com.gargoylesoftware.htmlunit.AlertHandler;
import com.gargoylesoftware.htmlunit.BrowserVersion;
import com.gargoylesoftware.htmlunit.DefaultCredentialsProvider;
import com.gargoylesoftware.htmlunit.Page;
import com.gargoylesoftware.htmlunit.WebClient;
import com.norsaro.applinx.common.designtime.model.config.server.GXWebProcedureConfig;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;
import com.zallador.applinx.web.api.executors.GXIWebExecutor;
import com.zallador.applinx.web.api.operations.GXSessionWebOperation;
import com.zallador.applinx.web.api.results.GXWebPageBrowserResult;

import java.text.MessageFormat;

public class GXHTMLUnitCreateSessionExecutor implements GXIWebExecutor<WebClient, GXSessionWebOperation, GXWebPageBrowserResult<WebClient>> {

    @Override
    public GXWebPageBrowserResult<WebClient> execute(GXSessionWebOperation operation, WebClient browser, GXWebProcedureConfig config) {
        WebClient webClient;
        webClient = createWebClientWithProxy(config);
        // Page alerts are only logged with their URL and message, so they never stop a procedure.
        webClient.setAlertHandler(new AlertHandler() {
            @Override
            public void handleAlert(Page page, String message) {
                GXLog.debug(GXHTMLUnitCreateSessionExecutor.class, MessageFormat.format("An alert was sent from url {0} with content {1}.", page.getUrl(), message));
            }
        });
        GXWebPageBrowserResult<WebClient> result = new GXWebPageBrowserResult<WebClient>();
        result.setBrowser(webClient);
        return result;
    }

    private WebClient createWebClientWithProxy(GXWebProcedureConfig config) {
        WebClient webClient = null;
        String proxyAddress = config.getProxyHostname();
        String proxyPort = config.getProxyPort();
        String proxyUserid = config.getProxyUsername();
        String proxyPassword = config.getProxyPassword();

        // A proxy is used only when both host and port are non-empty. Otherwise the client
        // connects directly.
        if (GXStringUtil.isStringEmpty(proxyAddress) || GXStringUtil.isStringEmpty(proxyPort)) {
            webClient = new WebClient(BrowserVersion.INTERNET_EXPLORER);
        } else {
            // The port must be decimal text, so "8080" becomes 8080. Non-numeric text throws an
            // uncaught `NumberFormatException`.
            int nProxyPort = Integer.parseInt(proxyPort);
            webClient = new WebClient(BrowserVersion.INTERNET_EXPLORER, proxyAddress, nProxyPort);
        }
        // Credentials are added whenever both username and password are non-null, including empty
        // strings, even when no proxy was configured.
        if (proxyUserid != null && proxyPassword != null) {
            // The cast assumes the client's default credentials provider is a
            // `DefaultCredentialsProvider`. The credentials are added with no host or realm given.
            DefaultCredentialsProvider credentialsProvider = (DefaultCredentialsProvider) webClient.getCredentialsProvider();
            credentialsProvider.addCredentials(proxyUserid, proxyPassword);
            webClient.setCredentialsProvider(credentialsProvider);
        }

        webClient.getOptions().setJavaScriptEnabled(true);
        // With these two options off, script errors and error status codes such as 404 or 500 do
        // not throw. Later steps then see the resulting page instead of an exception.
        webClient.getOptions().setThrowExceptionOnScriptError(false);
        webClient.getOptions().setThrowExceptionOnFailingStatusCode(false);
        webClient.getOptions().setCssEnabled(config.isCssEnabled());
        // The JavaScript timeout comes from the config, in whatever unit the config supplies.
        webClient.setJavaScriptTimeout(config.getDefaultJavascriptTimeout());
        return webClient;
    }
}
