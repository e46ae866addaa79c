package com.norsaro.util.net;

public class GXNetworkingUtil {

  public static String getPortFromUrl(String url) {
    String protocolDelimiter = "://";
    // Without "://", indexOf returns -1 and the start becomes 2, so parsing begins at the third
    // character.
    int startAddressIndex = url.indexOf(protocolDelimiter) + protocolDelimiter.length();
    int endAddressIndex = url.indexOf('/', startAddressIndex);
    String address = null;
    
    if (endAddressIndex > -1) {
      address = url.substring(startAddressIndex, endAddressIndex);
    } else {
      address = url.substring(startAddressIndex);
    }
    String port = null;
    int indexEndIpv6 = address.indexOf(']');
    if (indexEndIpv6 > 0) {
      // For "[::1]:8080", ']' is at 4 and the port is substring(6), "8080"; "[::1]" alone yields
      // null.
      if(address.length() > indexEndIpv6+2) {
        port = address.substring(indexEndIpv6 + 2);
      } else {
        port = null;
      }
    } else {
      // The last colon splits host from port, e.g. "host:80" gives "80"; with no colon the port is
      // null.
      int indeOfPort = address.lastIndexOf(':');
      if (indeOfPort > 0) {
        port = address.substring(indeOfPort+1);
      } else {
        port = null;
      }
    }

    return port;
  }
  
  public static String getApplinXServerUrl(String address, int port, boolean isSecured) {    
    boolean ipv6 = isIPv6Address(address); 
		StringBuffer sb = new StringBuffer("applinx");
		if (isSecured)
			sb.append('s');
		sb.append("://");
		if (ipv6)
			sb.append('[');
		sb.append(address);
		if (ipv6)
			sb.append(']');
		sb.append(':');
		sb.append(port);
		return sb.toString();  
  }
  
  public static String getHostFromUrl(String url) {
    String protocolDelimiter = "://";
    int startAddressIndex = url.indexOf(protocolDelimiter) + protocolDelimiter.length();
    int endAddressIndex = url.indexOf('/', startAddressIndex);
    String address = null;
    
    if (endAddressIndex > -1) {
      address = url.substring(startAddressIndex, endAddressIndex);
    } else {
      address = url.substring(startAddressIndex);
    }
    String host = null;
    int indexEndIpv6 = address.indexOf(']');
    if (indexEndIpv6 > 0) {
      // Drops the '[' expected at index 0.
      host = address.substring(1, indexEndIpv6);
    } else {
      int indeOfPort = address.lastIndexOf(':');
      if (indeOfPort > 0) {
        host = address.substring(0,indeOfPort); 
      } else {
        host = address;
      }
    }

    return host;
  }

	public static boolean isIPv6Address(String address) {
		// Any colon counts, so "host:80" is also treated as IPv6.
		return address != null && address.indexOf(':') > -1;
	}
	
	public static String encloseIPv6(String address) {
		if (isIPv6Address(address) && !address.startsWith("["))
			return "[" + address + "]";
		else
			return address;
	}
}
