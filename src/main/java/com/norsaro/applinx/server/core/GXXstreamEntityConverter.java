package com.norsaro.applinx.server.core;

import com.norsaro.util.GXLog;
import com.norsaro.util.version.GXVersion;
import com.norsaro.xmldatabind.xmlser.GXXslDefaultTransformer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.xml.sax.DTDHandler;

/**
 * This class provides API that convert XML representation of entities to a new XML representation, using an XSL transformation.
 */
public class GXXstreamEntityConverter {

  /**
   * Version marker for entities handled by the 6.1 XSL conversion.
   */
  public static GXVersion VERSION_61 = new GXVersion("6.1.0.0001", "APX");

  private static final String XSL_REPOSITORY_FILE = "dbmanager/resource/xstream61.xsl";

  // Cached XSL transformer.
  private GXXslDefaultTransformer m_xslTransformer;

  private static GXXstreamEntityConverter m_instance = new GXXstreamEntityConverter();

  private GXXstreamEntityConverter() {
  }

  public static GXXstreamEntityConverter instance() {
    return m_instance;
  }

  /**
   * Converts the given entity XML; on failure the original XML is returned.
   */
  public String convert(String xml) {
    // Saved so the finally block can restore the caller's context class loader, even after an
    // early return or failure.
    ClassLoader currentContextClassLoader = Thread.currentThread().getContextClassLoader();
    try {
      ByteArrayInputStream bais = new ByteArrayInputStream(xml.getBytes("UTF8"));
      // The output buffer starts empty and grows as the transform writes.
      ByteArrayOutputStream xslTransformOutput = new ByteArrayOutputStream(0);
      GXXslDefaultTransformer xslTransformer = getXslTransformer();
      // Without a transformer the XML is returned unchanged rather than failing.
      if (xslTransformer == null) {
        return xml;
      }

      // Use the class loader of the SAX API as context class loader during the transform.
      Thread.currentThread().setContextClassLoader(DTDHandler.class.getClassLoader());

      xslTransformer.transform(xslTransformOutput, bais);

      byte[] data = xslTransformOutput.toByteArray();
      return new String(data, "UTF8");

    } catch (Exception ex) {
      GXLog.exception(this, ex, "Failed to perform XSL transform over the following entity XML:" + xml + "\n\n" + ex.getMessage());
      // Any failure, including encoding or stylesheet load errors, yields the input XML unchanged.
      return xml;
    } finally {
      Thread.currentThread().setContextClassLoader(currentContextClassLoader);
    }
  }

  /**
   * Provides XSL transformer that we cache.
   */
  private GXXslDefaultTransformer getXslTransformer() throws Exception {
    // The transformer is built once and reused; this lazy check is not synchronized.
    if (m_xslTransformer == null) {
      // The path has no leading slash, so it resolves relative to this class's package.
      InputStream xslStream = getClass().getResourceAsStream(XSL_REPOSITORY_FILE);
      try {
        m_xslTransformer = new GXXslDefaultTransformer(xslStream);
      } finally {
        if (xslStream != null) {
          xslStream.close();
        }
      }
    }

    return m_xslTransformer;
  }
}
