/*
 * Extends HTMLUnit's HTTP connection so that each response body is read on its own single-thread
 * executor. The caller waits for it at most the configured default navigate timeout, in
 * milliseconds. A socket error during the read, or any other failure of the read task, yields an
 * empty body instead of an error. A timeout becomes a runtime exception, and an interruption
 * becomes an InterruptedIOException. After each wait the entity stream is closed and the executor
 * shut down, and getResponse only delegates to the superclass.
 */
package com.zallador.applinx.web.impl.executors;

import com.gargoylesoftware.htmlunit.DownloadedContent;
import com.gargoylesoftware.htmlunit.HttpWebConnection;
import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.WebConnection;
import com.gargoylesoftware.htmlunit.WebRequest;
import com.gargoylesoftware.htmlunit.WebResponse;
import com.norsaro.applinx.common.designtime.model.config.server.GXWebProcedureConfig;
import com.norsaro.util.GXLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.http.HttpResponse;

/**
 * Wrapper around HTMLUnit connection.
 */
public class GXHttpWebConnection
  extends HttpWebConnection
  implements WebConnection {

  /**
   * Set once in the constructor and read for the navigate timeout on every body download.
   */
  private final GXWebProcedureConfig m_config;

  public GXHttpWebConnection(WebClient webClient, GXWebProcedureConfig config) {
    super(webClient);
    m_config = config;
  }

  @Override
  protected DownloadedContent downloadResponseBody(final HttpResponse httpResponse)
      throws IOException {

    // The body is read on a separate thread so the download is bounded by the navigate timeout.
    ExecutorService es = Executors.newSingleThreadExecutor();

    // Runs on the worker thread. GXHttpWebConnection.super reaches HttpWebConnection's download
    // rather than this override, which would otherwise call itself again.
    Callable<DownloadedContent> c = new Callable<DownloadedContent>() {
      @Override
      public DownloadedContent call() throws Exception {
        try {
          return GXHttpWebConnection.super.downloadResponseBody(httpResponse);
        } catch (SocketException e) {
          // A socket failure such as a reset connection becomes an empty body on the worker
          // thread, so future.get returns normally.
          GXLog.debug(this, e.getMessage(), e);
          return emptyResponse();
        }
      }

    };

    Future<DownloadedContent> future = es.submit(c);

    // This stays the result when the download throws, so callers get an
    // empty body, not an exception.
    DownloadedContent downloadContent = emptyResponse();

    try {
      // For example, with a navigate timeout of 5000 the caller waits at most five seconds for the
      // body. After that the TimeoutException is wrapped in a RuntimeException.
      downloadContent = future.get(m_config.getDefaultNavigateTimeout(),
                                   TimeUnit.MILLISECONDS);
    } catch (TimeoutException ex) {
      throw new RuntimeException(ex);
    } catch (InterruptedException ex) {
      GXLog.debug(this, ex.getMessage(), ex);
      // Catching InterruptedException clears the thread's interrupt flag, so it is set again for
      // code further up. The exception is then converted to fit this method's IOException
      // signature.
      Thread.currentThread().interrupt();
      throw (InterruptedIOException) new InterruptedIOException(ex.getMessage()).initCause(ex);
    } catch (ExecutionException ex) {
      // Wraps any other failure of the read task; it is logged at exception level and not
      // rethrown.
      GXLog.exception(this, ex);
    } finally {
      // Runs on every exit, including the timeout and interrupt throws, so the entity's content
      // stream is closed whatever the outcome.
      if (httpResponse.getEntity() != null && httpResponse.getEntity().getContent() != null) {
        httpResponse.getEntity().getContent().close();
      }
      
      // A new executor is created for each response, so shutting it down here lets its one worker
      // thread end once its task finishes.
      es.shutdown();
    }

    return downloadContent;
  }

  @Override
  public WebResponse getResponse(WebRequest request)
      throws IOException {

    return super.getResponse(request);
  }

  /**
   * Builds a new zero-length body on each call; callers that check isEmpty or length see no
   * content, and cleanUp has nothing to release.
   */
  private DownloadedContent emptyResponse() {

    return new DownloadedContent() {

      @Override
      public long length() {
        return 0;
      }

      @Override
      public boolean isEmpty() {
        return true;
      }

      @Override
      public InputStream getInputStream()
          throws IOException {
        return null;
      }

      @Override
      public void cleanUp() {
        //NO-OP
      }
    };
  }
}
