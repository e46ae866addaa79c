package com.norsaro.applinx.common.designtime.model.compare.converters;

import com.norsaro.applinx.common.designtime.model.compare.GXConverterComparator;
import com.norsaro.util.GXIConverterCompareBy;
import com.norsaro.util.GXLog;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.converters.collections.MapConverter;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.mapper.Mapper;

import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 *
 * This Converter will convert hash tables to xml and sort them before conversion in order to compare Hashtable props
 * The keys in the hash table should be Objects that implement the <code> GXIConverterCompareBy </code> interface
 *
 * @param <T>  - key for the hash table entries
 * @param <V> -  value for the hash table entries
 *
 */
public class GXSortedHashTableConverter<T extends GXIConverterCompareBy, V> extends MapConverter
{

  /**
   * Instantiates a new GXSortedHashTableConverter class.
   *
   * @param mapper
   *          the mapper
   */
  public GXSortedHashTableConverter(Mapper mapper)
  {
    super(mapper);

  }

  public boolean canConvert(Class type)
  {
    // Properties is a Hashtable, so it goes through the same sorting path.
    return type.equals(Hashtable.class) || type.equals(Properties.class);
  }

  public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context)
  {
    return null;
  }


@SuppressWarnings("unchecked")
  @Override
  public void marshal(Object hashtable, HierarchicalStreamWriter writer, MarshallingContext context)
  {
    Hashtable<T, V> mappings = (Hashtable<T, V>) hashtable;
    // Sorting by key makes the output independent of hash order. Keys the comparator treats as
    // equal would merge into one entry.
    Map<T, V> sortedMappings = new TreeMap<T, V>(new GXConverterComparator());
    if (GXConverterComparator.shouldConvert(mappings.keySet()))
    {
      try
      {
        sortedMappings.putAll(mappings);
      }
      catch (Throwable e)
      {
        GXLog.debug(this, "one of the entries in the hash set is not implementing the comperator interface: " +e.getMessage());
        // On a failure the map is cleared, so the original unsorted table is written.
        sortedMappings.clear();
      }
    }
    // A table with 0 or 1 entries is written as is.
    super.marshal(sortedMappings.size() > 1 ? sortedMappings : hashtable, writer, context);
  }

}
