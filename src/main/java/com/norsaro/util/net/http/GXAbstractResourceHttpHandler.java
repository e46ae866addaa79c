package com.norsaro.util.net.http;

import com.norsaro.util.GXFileUtil;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * This GXAbstractResourceHttpHandler abstract class is the default implementation
 * of the GXIResourceHttpHandler interface. It is extended by the specific resource http handlers.
 *
 */
public  abstract class GXAbstractResourceHttpHandler implements GXIResourceHttpHandler{

  private static final String RESOURCE_REQUEST_PARAM_NAME="res";
  private static final String JSP = "jsp";
  private static final String ASPX = "aspx";

  protected static Hashtable m_resourcesInfo = new Hashtable();

  public abstract String getResourcesBase();
  public abstract long getExpireInterval();
  public abstract long getResourceCheckInterval();


  /***
   * This function is called when the requested resource doesn't exist.
   * For javascript resources it sends a javascript alert() code to the browser,
   * a missing screen locker is only logged.
   *
   * @param httpWrapper wrapper of http transaction
   * @param resName name of resource requested
   */
  private void handleNonExistence(GXIHttpTransactionWrapper httpWrapper, String resName) {
    if(resName==null){
      httpWrapper.setResponseStatus(404,"Paramater "+RESOURCE_REQUEST_PARAM_NAME+" not specified");
      return;
    }

    if(resName.endsWith("z_screenLocker.htm")){
      GXLog.info(getClass(), "application not using screen locker");
      return;
    }
    if(resName.endsWith("js")){
      String msg = "alert('Resource "+resName+" not found');";
      httpWrapper.addResponseHeader("Content-Type", "text/javascript");
      byte[] bytes = msg.getBytes();
      httpWrapper.writeBytes(bytes, bytes.length);
      return;
    }
    httpWrapper.setResponseStatus(403,GXStringUtil.htmlEncode(resName));
    GXLog.info(this,"access to"+resName+"forbidden");
  }



  public void handleRequest(GXIHttpTransactionWrapper httpWrapper) throws IOException{
    String resName = getResourceName(httpWrapper);
    //resource not specified
    if(resName==null){
      handleNonExistence(httpWrapper, resName);
      return;
    }


    if(!isReasourceReaderFile(resName)){
      handleNonExistence(httpWrapper, resName);
      return;
    }

    //get resurce info
    GXResourceInfo res = setResourceName(resName, httpWrapper);
    if(res==null){
      handleNonExistence(httpWrapper, resName);
      return;
    }

    if (isSupportCache(res)){
      String clientLastModified=httpWrapper.getHttpHeader("If-Modified-Since");
      if(clientLastModified!=null){
        Date clientDate = GXHttpDateUtil.instance().getDate(clientLastModified);
        long clientDateTicks = clientDate.getTime();

        //answer not-modified only if the resource has a known modification date
        //and client date + 1000 ms is equal or larger than that date
        if (res.getLastModified()>0 && (clientDateTicks+1000 >= res.getLastModified())){
          httpWrapper.setResponseStatus(304);
          return;
        }
      }
    }

    String acceptEncoding = httpWrapper.getHttpHeader("Accept-Encoding");
    if(acceptEncoding!=null && acceptEncoding.indexOf("gzip")>=0){
      }

    writeFile(httpWrapper, res);
  }
   /**
   * Returns the resource info for the given resource name.
   * Service resources are fetched from their URL, others are taken from the cache
   * or loaded again when not cached, not cacheable or due for a check.
   *
   * @param resName name of resource request
   * @param httpWrapper wrapper of http transaction
   */
  public GXResourceInfo setResourceName(String resName, GXIHttpTransactionWrapper httpWrapper) throws IOException{
    GXResourceInfo res=null;
    //if we load a resource via URL
    if (resName.endsWith(":2380/applinx/services") && isRequestHostUrl(resName, httpWrapper.getURL())){
      res = loadUrlResource(resName);
      res.setName(resName);
    }else{
      res = (GXResourceInfo)m_resourcesInfo.get(resName);

      //if resource changed, or for the first time we're loading the resource
      if (!isSupportCache(res) || res==null || System.currentTimeMillis() > res.getLastChecked() + getResourceCheckInterval())
        res = loadResource(resName, httpWrapper);

    }

    return res;
  }

  private static boolean isRequestHostUrl(String resName, String requestUrl){
    try {
      URL target = new URL(resName);
      String protocol = target.getProtocol();
      if (!"http".equalsIgnoreCase(protocol) && !"https".equalsIgnoreCase(protocol))
        return false;
      String host = target.getHost();
      return host.length() > 0 && host.equalsIgnoreCase(new URL(requestUrl).getHost());
    } catch (MalformedURLException e) {
      return false;
    }
  }

  public boolean isReasourceReaderFile(String resName){
      if(GXStringUtil.contains(resName,"..")){
        return false;
      }

    return true;
  }

  public boolean isSupportCache(GXResourceInfo res){
    if (res!=null && (res.getName()!=null && res.getName().endsWith("json")))
      return false;

    return true;
  }

  /**
   * Writes to the httpWrapper HTTP headers relating to res
   *
   * @param httpWrapper wrapper of http transaction
   * @param res GXResourceInfo resource info to cache
   */
  public void writeHttpHeaders(GXIHttpTransactionWrapper httpWrapper, GXResourceInfo res) {
    httpWrapper.addResponseHeader("Last-Modified", GXHttpDateUtil.instance().formatDate(res.getLastModified()));
    httpWrapper.addResponseHeader("Expires", GXHttpDateUtil.instance().formatDate(res.getLastModified() + getExpireInterval()));
    httpWrapper.addResponseHeader("Cache-Control", "max-age=" + (getExpireInterval() / 1000));
  }

  /**
   * Writes to the httpWrapper res bytes (cached file)
   *
   * @param httpWrapper wrapper of http transaction
   * @param res GXResourceInfo resource info to cache
   */
  public void writeFile(GXIHttpTransactionWrapper httpWrapper, GXResourceInfo res) throws IOException {
    httpWrapper.resetResponse();
    writeHttpHeaders(httpWrapper, res);

    if(res.getName().endsWith("js"))
    httpWrapper.addResponseHeader("Content-Type", "text/javascript");
    else if (res.getName().endsWith("gif")){
      httpWrapper.addResponseHeader("Content-Transfer-Encoding", "base64");
      httpWrapper.addResponseHeader("Content-Type", "image/gif");
    }else if (res.getName().endsWith("css"))
      httpWrapper.addResponseHeader("Content-Type", "text/css");
    else if (res.getName().endsWith("htm") || res.getName().endsWith("html"))
        httpWrapper.addResponseHeader("Content-Type", "text/html; charset=utf-8");
    else if (res.getName().endsWith("json"))
      httpWrapper.addResponseHeader("Content-Type", "application/json");

    httpWrapper.addResponseHeader("Content-Length", String.valueOf(res.getBytes().length));
    httpWrapper.writeBytes(res.getBytes(),res.getBytes().length);
    httpWrapper.flushResponse();
  }

  /**
   * Loads resource res
   *
   * @param resName name of the resource to load
   * @param ttpWrapper wrapper of http transaction
   */
  public synchronized GXResourceInfo loadResource(String resName,  GXIHttpTransactionWrapper ttpWrapper) throws IOException {
    GXResourceInfo res = new GXResourceInfo();
    URL url = getClass().getResource(getResourcesBase() + resName);

    if (url == null){
      return null;
    }

    updateResourceDetails(res, resName, url);
    m_resourcesInfo.put(resName, res);
    return res;
  }


  protected void updateResourceDetails(GXResourceInfo res, String resName, URL url) throws IOException {

    res.setName(resName);
    res.setFile(new File(url.getFile()));
    res.setLastModified(res.getFile().lastModified());

    if (res.getLastModified() <=0){
      res.setLastModified(System.currentTimeMillis());
    }
    res.setLastChecked(System.currentTimeMillis());

    InputStream is = getClass().getResourceAsStream(getResourcesBase() + resName);
    res.setBytes(GXFileUtil.readEntireStream(is));

  }


  private GXResourceInfo loadUrlResource(String resName) throws IOException{
    GXResourceInfo res = new GXResourceInfo();
    String urlContent = GXUrlUtil.fetchURL(resName);
    res.setBytes(urlContent.getBytes());
    return res;
  }

  /**
   * Returns resource name from http request parameters
   *
   * @param httpWrapper wrapper of http transaction
   */
  public static String getResourceName(GXIHttpTransactionWrapper httpWrapper) {
    String resName = httpWrapper.getRequestParameter(RESOURCE_REQUEST_PARAM_NAME);
    if (resName != null) {
      //support for files with version parameter
      int queryStringStart = resName.indexOf("?");
      if (queryStringStart > 0)
        resName = resName.substring(0, queryStringStart);
    }

    return resName;
  }

  /**
   * Returns    environment extension (jsp or aspx)
   *
   * @param httpWrapper wrapper of http transaction
   */
  public static String getEnvironmentExtension(GXIHttpTransactionWrapper httpWrapper){
    //jsp if the request URL contains it, aspx otherwise
    return httpWrapper.getURL().indexOf(JSP) > 0 ? JSP : ASPX;
  }

  static class GXHttpDateUtil{

    private final static GXHttpDateUtil m_instance = new GXHttpDateUtil();
    private Map m_httpDateFormatters = new HashMap();

    public static GXHttpDateUtil instance(){
      return m_instance;
    }

    public Date getDate(String date){
      try {
        return getFormatter().parse(date);
      } catch (Exception e) {
        GXLog.warning(this, "Error parsing http date. Browser will reuse existing resource cache. Date:" + date + " - " + e.getMessage());
        return new Date();
      }
    }

    public String formatDate(long miliseconds){
      return formatDate(new Date(miliseconds));
    }

    private String formatDate(Date date){
      try {
        return getFormatter().format(date);
      } catch (Exception e) {
        throw new RuntimeException(e.getMessage(),e);
      }
    }

    private synchronized GXHttpDateFormat getFormatter(){
      String key = Thread.currentThread().getName();
      GXHttpDateFormat dateFormatter = (GXHttpDateFormat)m_httpDateFormatters.get(key);

      if (dateFormatter != null){
        return dateFormatter;
      }

      return cacheAndReturnFormatter(key);
    }

    private synchronized GXHttpDateFormat cacheAndReturnFormatter(String key){
      GXHttpDateFormat dateFormatter = new GXHttpDateFormat();
      m_httpDateFormatters.put(key, dateFormatter);

      return dateFormatter;
    }
  }
}
