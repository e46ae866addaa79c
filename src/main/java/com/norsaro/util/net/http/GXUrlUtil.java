package com.norsaro.util.net.http;

import com.norsaro.util.GXLog;
import com.norsaro.util.GXObjectPoolingUtil;
import com.norsaro.util.GXStringUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;

/**
 * This class contains all util functions needed for Url utilities
 */
public class GXUrlUtil {
  public static final String FIRST_PARAM_CHAR = "?";
  public static final String OTHER_PARAMS_CHAR = "&";
  public static final String PARAM_EQUALS_CHAR = "=";

  public static final String LOCAL_HOST = "localhost";
  public static final String LOCAL_HOST_IP_V4 = "127.0.0.1";
  public static final String LOCAL_HOST_IP_V6_OPTION_1 = "::ffff:192.0.2.128";
  public static final String LOCAL_HOST_IP_V6_OPTION_2 = "0000:0000:0000:0000:0000:0000:0000:0001";
  public static final String LOCAL_HOST_IP_V6_OPTION_3 = "0:0:0:0:0:0:0:1";
  public static final String LOCAL_HOST_IP_V6_OPTION_4 = "::1";

  /**
   * creates URL request with parameters
   * @param baseUrl base url address
   * @param paramNames Params names
   * @param paramValues params values
   * @return the created URL
   */

  public static String buildUrl(String baseUrl, String[] paramNames, String[] paramValues){

    if (paramNames.length == 0 || paramValues.length == 0){ return baseUrl; }

    StringBuffer url = GXObjectPoolingUtil.instance().newStringBuffer();
    url.append(baseUrl);
    url.append(FIRST_PARAM_CHAR);
    url.append(paramNames[0]);
    url.append(PARAM_EQUALS_CHAR);
    url.append(paramValues[0]);

    //append the remaining params, values are expected to be encoded already
    for (int i=1;i<paramNames.length;i++){
      if (paramNames[i] !=null){
        url.append(OTHER_PARAMS_CHAR);
        url.append(paramNames[i]);
        url.append(PARAM_EQUALS_CHAR);
        url.append(paramValues[i]);
      }
    }

    String result = url.toString();
    GXObjectPoolingUtil.instance().recycleObject(url);
    return result;
  }

  /**
   * Appends an url-encoded name=value pair followed by an ampersand,
   * when the value is not empty
   *
   * @param paramName given element's key
   * @param paramValue given element's value
   * @param url string containing complete GET request
   */
  public static void addParam(String paramName, String paramValue, StringBuffer url) {
    if(!GXStringUtil.isStringEmpty(paramValue)){
      url.append(paramName);
      url.append(PARAM_EQUALS_CHAR);
      url.append(GXStringUtil.urlEncode(paramValue));
      url.append(OTHER_PARAMS_CHAR);
    }
  }


  /** send remote GET request
  * @param urlStr URL with GET request
  * @return server's response
  */

  public  static String fetchURL(String urlStr) {
      String content = "";
      BufferedReader in = null;
      try {
          // Create a URL for the desired page
          URL url = new URL(urlStr);

          // Read all the text returned by the server
          URLConnection urlc = url.openConnection();
          in = new BufferedReader(new InputStreamReader(urlc.getInputStream()));
          String inputLine;

          while ((inputLine = in.readLine()) != null) {
              content += inputLine + "\n";
          }
      }
      catch(Exception e) {
          GXLog.exception(GXUrlUtil.class,e,e.getMessage());
      }finally{
        try {
          if (in != null){
            in.close();
          }
        } catch (IOException ex2) {
          //ignore
        }
      }

      return content;
  }

  /**
   * Returns the application name, which is part of the given URL
   *
   * @param url input URL there is an application name there
   * @return the application name
   */
  public static String getVirtualDirectory(String url) {
    String tmpUrl = GXStringUtil.replaceAll(url, "\\", "/");
    //step 1, remove protocol prefix "http://" or "https://"
    tmpUrl = tmpUrl.substring(tmpUrl.indexOf("://") + 3);

    //step 2, remove host
    tmpUrl = tmpUrl.substring(tmpUrl.indexOf("/") + 1);

    //step 3, remove everything starting from the next "/" which is the context
    //-path part of the URL
    if (tmpUrl.indexOf("/") >= 0) {
      tmpUrl = tmpUrl.substring(0, tmpUrl.indexOf("/"));
    }

    //here we should have the application name (.NET virtual directory)
    return tmpUrl;
  }

  /**
   * wait at the given url address for the WSDL web page to appear
   *
   * @param urlAddress the url ddress to check, should be an address of a wsdl web page
   * @param maxTries maximum number of retries to find the wsdl page
   * @return true if the wsdl web page is found, false otherwise
   */
  public static boolean waitForURLAvailability(String urlAddress, int maxTries, long delayBetweenAttemps){
    URL url;
    try {
      url = new URL(urlAddress);
    } catch (MalformedURLException ex1) {
      GXLog.exception(GXUrlUtil.class, ex1, ex1.getMessage());
      return false;
    }

    for (int i = 0; i < maxTries; i++){
      if (isWSDLURLAvailable(url)) {
        return true;
      }
      try {
        //we sleep for a while, until the WSDL is loaded
        Thread.sleep(delayBetweenAttemps);
      } catch (InterruptedException ex) {
        GXLog.exception(GXUrlUtil.class, ex, ex.getMessage());
        return false;
      }
    }

    return false;
  }

  /**
   * Returns if WSDL URL is available
   *
   * @param url inputURL
   * @return if URL is available
   */
  public static boolean isWSDLURLAvailable(URL url){
    HttpURLConnection con;
    BufferedReader in = null;
    String inputLine;
    try {
      con = (HttpURLConnection) url.openConnection();
      in = new 
        BufferedReader(new InputStreamReader(con.getInputStream()));

      while ((inputLine = in.readLine()) != null) {
        GXLog.trace(GXUrlUtil.class, inputLine);
        if (GXStringUtil.contains(inputLine, "</wsdl:definitions>")){
          GXLog.info(GXUrlUtil.class, "WSDL found successfully");
          return true;
        }
      }
    } catch (IOException ioe) {
      GXLog.info(GXUrlUtil.class, ioe);
      return false;
    } catch (Exception ex) {
      GXLog.exception(GXUrlUtil.class, ex);
      return false;
    } finally{
      try {
        if (in != null){
          in.close();
        }
      } catch (Exception e) {
        GXLog.info(GXUrlUtil.class, e.getMessage());
      }
    }
    return false;
  }

  /**
   * wait at the given url address for the WSDL web page to disappear
   *
   * @param urlAddress the url address to check, should be an address of a wsdl web page
   * @param maxTries maximum number of retries to find the wsdl page
   * @param delayBetweenAttemps delay in milliseconds before each attempt
   * @return true if the wsdl web page became unavailable, false otherwise
   */
  public static boolean waitForURLUnAvailability(String urlAddress, int maxTries, long delayBetweenAttemps){
    URLConnection con;
    URL url;

    try {
      url = new URL(urlAddress);
    } catch (MalformedURLException ex1) {
      GXLog.exception(GXUrlUtil.class, ex1, ex1.getMessage());
      return false;
    }

    for (int i = 0; i < maxTries; i++){
      try {
        //we sleep for a while before each attempt
        Thread.sleep(delayBetweenAttemps);
      } catch (InterruptedException ex) {
        GXLog.exception(GXUrlUtil.class, ex, ex.getMessage());
        return false;
      }
      
      try {
        con = url.openConnection();
        con.getInputStream().close();
      } catch (IOException ex) {
        return true;
      }
    }

    return false;
  }
  
  public static boolean isLocalHost(String host){
    try {
      InetAddress inetAddress = InetAddress.getLocalHost();
      
      if (inetAddress.getHostName().toLowerCase().equals(host.toLowerCase())){
        return true;
      }else{
        return isLocalHost_IPV4(host) || isLocalHost_IPV6(host);
      }
    }
    catch (UnknownHostException ex) {
      GXLog.exception(GXUrlUtil.class,ex);
      return false;
    }
  }
  
  public static boolean isLocalHost_IPV6(String host){
    return LOCAL_HOST.equals(host.toLowerCase()) ||
    LOCAL_HOST_IP_V6_OPTION_1.equals(host) ||
    LOCAL_HOST_IP_V6_OPTION_2.equals(host) ||
    LOCAL_HOST_IP_V6_OPTION_3.equals(host) ||
    LOCAL_HOST_IP_V6_OPTION_4.equals(host);
  }
  
  public static boolean isLocalHost_IPV4(String host){
    return LOCAL_HOST.equals(host.toLowerCase()) ||
    LOCAL_HOST_IP_V4.equals(host);
  }  
}
