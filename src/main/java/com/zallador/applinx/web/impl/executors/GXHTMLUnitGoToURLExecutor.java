/*
 * Navigates the HTMLUnit client to the operation's URL and returns the page it reaches, wrapped in
 * a page result. When both a user and a password are given, it first installs a new credentials
 * provider bound to that URL's host and port. On every call it then installs a GXHttpWebConnection
 * built from the procedure config, so response bodies are read under the navigate timeout, and
 * only after that fetches the page. Checked URL and I/O exceptions are rethrown as unchecked
 * runtime exceptions.
 */
package com.zallador.applinx.web.impl.executors;

import com.gargoylesoftware.htmlunit.DefaultCredentialsProvider;
import com.gargoylesoftware.htmlunit.Page;
import com.gargoylesoftware.htmlunit.WebClient;
import com.norsaro.applinx.common.designtime.model.config.server.GXWebProcedureConfig;
import com.norsaro.util.GXLog;
import com.zallador.applinx.web.api.executors.GXIWebExecutor;
import com.zallador.applinx.web.api.operations.GXNavigateWebOperation;
import com.zallador.applinx.web.impl.results.GXWebPageResult;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;

/**
 * Client implementation for API. This class delegates to HTMLUnit web client
 * and obtains web page result from it.
 *
 */
@SuppressWarnings("rawtypes")
public class GXHTMLUnitGoToURLExecutor
  implements GXIWebExecutor<WebClient, GXNavigateWebOperation, GXWebPageResult> {

  @Override
  public GXWebPageResult execute(GXNavigateWebOperation operation, WebClient browser, GXWebProcedureConfig config)
      throws RuntimeException {

    try {

      if (operation.getUser() != null && operation.getPassword() != null) {
        // A new provider replaces the one already on the client, so credentials from an earlier
        // navigation are no longer offered.
        DefaultCredentialsProvider credentialsProvider = new DefaultCredentialsProvider();
        browser.setCredentialsProvider(credentialsProvider);
        URL url = new URL(operation.getUrl());

        // URL.getPort gives -1 when the URL names no explicit port, and that value is passed on as
        // it is.
        credentialsProvider.addCredentials(operation.getUser(),
                                           operation.getPassword(),
                                           url.getHost(),
                                           url.getPort(),
                                           null);
      }

      browser.setWebConnection(new GXHttpWebConnection(browser, config));

      // With a user and password but no URL, new URL(null) has already thrown
      // MalformedURLException above, so that case ends up wrapped as a runtime exception rather
      // than reaching this message.
      if (operation.getUrl() == null) {
        throw new RuntimeException("You must specify url to use the Goto Step operation.");
      }

      Page page = browser.getPage(operation.getUrl());
      GXWebPageResult webPageResult = new GXWebPageResult();
      webPageResult.setPage(page);

      // Both URLs are logged because page.getUrl can differ from the requested one, for example
      // when the client ends on a redirected address.
      if (GXLog.isDebugEnabled(this)) {
        GXLog.debug(this,
                    MessageFormat.format("Navigating to URL {0}. Arrived at URL {1}.",
                                         operation.getUrl(),
                                         page.getUrl()));
      }

      return webPageResult;

    } catch (MalformedURLException ex) {
      throw new RuntimeException(ex);
    } catch (IOException ex) {
      throw new RuntimeException(ex);
    }
  }

}
