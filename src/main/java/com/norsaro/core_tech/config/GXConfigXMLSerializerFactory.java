package com.norsaro.core_tech.config;

import com.norsaro.applinx.common.designtime.model.config.GXApplicationConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXVTHostConfiguration;
import com.norsaro.applinx.common.designtime.model.config.server.GXMainConfiguration;
import com.norsaro.applinx.common.designtime.model.keyboard.GXKeyboardMapping;
import com.norsaro.util.GXObjectUtils;
import com.norsaro.util.serialization.xml.GXXStreamFactory;
import com.norsaro.util.version.GXVersion;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public class GXConfigXMLSerializerFactory
{
  /** Instance of the GXConfigXMLSerializerFactory class */
  private static GXConfigXMLSerializerFactory m_instance = new GXConfigXMLSerializerFactory();

  /**
   * Return instance of GXConfigXMLSerializerFactory 
   * @return instance
   */
  public static GXConfigXMLSerializerFactory instance()
  {
    // The field is filled eagerly, so this lazy branch only runs if the field is null.
    if (m_instance == null)
    {
      m_instance = new GXConfigXMLSerializerFactory();
    }
    return m_instance;
  }

  /** Hide constructor */
  private GXConfigXMLSerializerFactory()
  {
    super();
  }

  /**
   * Saves application configuraton
   * @param app the application configuration
   * @param output the output stream to write to
   * @throws IOException if an I/O error occurs while writing to the stream
   */
  public void saveApplicationConfigurationToStream(GXApplicationConfiguration app,
      OutputStream output) throws IOException
  {
    // The copy is trimmed and stamped with a version, so the caller's keyboard mappings stay
    // complete.
    GXApplicationConfiguration storedApplication = (GXApplicationConfiguration) GXObjectUtils.instance()
        .deepClone(app);
    // remove all registered keys in vt app
    if(app.getApplicationHostConfig().getHostConfiguration() instanceof GXVTHostConfiguration)
    {
      // This clears the keys only on the copy that gets stored, not on the caller's object.
      storedApplication.getVTConfig().setKeys(null);
    }
    // keep only the user defined keyboard mappings in storedApplication
    List< GXKeyboardMapping> userKM = GXKeyboardMappingBuilder.getOnlyUserDefinedKeyboardMappings(app.getKeyboardMappings().getKeyboardMappingsList());
    // A null result keeps all mappings in the stored copy.
    if(userKM != null)
    {
      storedApplication.getKeyboardMappings().setKeyboardMappingsList(userKM);
    }
    
    storedApplication.setVersion(GXVersion.getProductCode(), GXVersion.current().getDetails());
    String xml = GXXStreamFactory.createSerializer().toXML(storedApplication);
    // The XML is written as UTF-8 bytes, and the stream is neither flushed nor closed here.
    output.write(xml.getBytes("UTF8"));
  }

  /**
   * Saves sever configuraton
   * @param config the server configuration
   * @param output the output stream to write to
   * @throws IOException if an I/O error occurs while writing to the stream
   */
  public void saveServerConfigConfigurationToStream(GXMainConfiguration config,
      OutputStream output) throws IOException
  {

    // Unlike the application save, this stamps the version onto the caller's own object.
    config.setVersion(GXVersion.current().getDetails());
    config.setProductCode(GXVersion.getProductCode());
    String xml = GXXStreamFactory.createSerializer().toXML(config);
    output.write(xml.getBytes("UTF8"));
  }

}
