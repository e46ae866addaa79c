/*
 * Builds and caches one XStream serializer per compared-application type, which turns design-time
 * model objects into XML text for comparison. Construction first reads a resource of class and
 * field pairs and tells XStream to omit each field, then registers converters that sort
 * collections and reduce some entities to short text. getInstance creates each instance lazily
 * under the class lock, and callers then use toXML. Converters added later through
 * registerConverter stay on the pooled instance, so they affect every later caller of that type.
 */
package com.norsaro.applinx.common.designtime.model.compare;

import com.norsaro.applinx.common.designtime.model.compare.converters.GXDecryptPasswordConverter;
import com.norsaro.applinx.common.designtime.model.compare.converters.GXExternalWebServiceProcedureConverter;
import com.norsaro.applinx.common.designtime.model.compare.converters.GXFreeTextExpressionConverter;
import com.norsaro.applinx.common.designtime.model.compare.converters.GXGetValuePathItemConverter;
import com.norsaro.applinx.common.designtime.model.compare.converters.GXMapperLinkConverter;
import com.norsaro.applinx.common.designtime.model.compare.converters.GXSchemaElementConverter;
import com.norsaro.applinx.common.designtime.model.compare.converters.GXSortedHashSetConverter;
import com.norsaro.applinx.common.designtime.model.compare.converters.GXSortedHashTableConverter;
import com.norsaro.applinx.common.designtime.model.compare.converters.GXSortedListConverter;
import com.norsaro.util.GXLog;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.Converter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GXXStreamCompareEntities
{
  /**
   * Each pooled instance has its own serializer, and init configures it before getInstance hands
   * the instance out.
   */
  private XStream                                                          xstream    = new XStream();
  /**
   * Holds at most one instance per type; it is read and written only inside the synchronized
   * getInstance.
   */
  private static Map<GXComparedApplicationTypeEnum, GXXStreamCompareEntities> m_instancePool = new HashMap<GXComparedApplicationTypeEnum, GXXStreamCompareEntities>();
  GXComparedApplicationTypeEnum                                            m_compareApplicationTypeEnum;

  private final String                                                     m_resourceFile = "resources/omitFields.txt";

  private GXXStreamCompareEntities(GXComparedApplicationTypeEnum compareApplicationTypeEnum)
  {
    init();
    // Assigned after init, so the omitted fields and the converters do not depend on the type.
    m_compareApplicationTypeEnum = compareApplicationTypeEnum;
  }

  /**
   * Gets the single instance of GXXStreamCompareEntities for the given compare type.
   *
   * @param compareType the compared application type
   * @return single instance of GXXStreamCompareEntities
   */
  public static synchronized GXXStreamCompareEntities getInstance(GXComparedApplicationTypeEnum compareType)
  {
    // The check and the put run under the class lock, so concurrent first calls for one type still
    // create a single instance.
    if (m_instancePool.get(compareType) == null)
    {
      m_instancePool.put(compareType, new GXXStreamCompareEntities(compareType));
    }
    return m_instancePool.get(compareType);
  }

  private void init()
  {
    omitFields();
    registerConverters();
  }

  /**
   * Each resource line names a fully qualified class, a comma, then a field. For example "a.b.C,
   * m_x" omits m_x from C. Only the field part is trimmed, and any parts after the second are
   * ignored.
   */
  private void omitFields()
  {
    // With no leading slash, the path resolves against this class's package.
    try (BufferedReader bReader = new BufferedReader(new InputStreamReader(GXXStreamCompareEntities.class.getResourceAsStream(m_resourceFile))))
    {
      boolean cont = true;
      // Reads until readLine returns null at end of stream.
      while (cont)
      {
        String className = bReader.readLine();
        if (className == null)
        {
          cont = false;
          break;
        }
        String[] omitField = className.split(",");
        // The class is loaded without initializing it, through the context class loader. An
        // unknown class is logged and its line skipped; later lines are still read.
        Class<?> clazz;
        try
        {
          clazz = Class.forName(omitField[0],false,Thread.currentThread().getContextClassLoader());
        }
        catch (ClassNotFoundException ex)
        {
          GXLog.exception(this, ex);
          continue;
        }
        GXLog.debug(this, "class"+clazz.getName() + " field name " + omitField[1].trim());
        // Omissions are per declaring class, so the same field name on another class is still
        // written.
        this.xstream.omitField(clazz, omitField[1].trim());
      }
    }
    catch (IOException ex)
    {
      // Omissions registered before the read error remain in effect, and init still goes on to
      // register converters.
      GXLog.exception(this, ex);
    }
  }

  private void registerConverters()
  {
    // The set gives no fixed registration order. Each converter matches different exact types, so
    // the order does not change which one handles a value.
    Set<Converter> converters = new HashSet<Converter>(Arrays.asList(new Converter[] {
        new GXSortedHashTableConverter<>(xstream.getMapper()),
        new GXSortedListConverter<>(xstream.getMapper()),
        new GXSortedHashSetConverter<>(xstream.getMapper()),
        new GXDecryptPasswordConverter(),
        new GXFreeTextExpressionConverter(),
        new GXGetValuePathItemConverter(),
        new GXMapperLinkConverter(),
        new GXSchemaElementConverter(),
        new GXExternalWebServiceProcedureConverter()

    }));

    for (Converter converter : converters)
    {
      xstream.registerConverter(converter);
    }
  }

  public String toXML(Object obj)
  {
    return xstream.toXML(obj);
  }

  /**
   * Within the same priority, XStream tries the converter registered last first, so a converter
   * added here takes precedence over a built-in one for the same type.
   */
  public void registerConverter(Converter converter)
  {
    xstream.registerConverter(converter);
  }

}
