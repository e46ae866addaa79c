package com.norsaro.applinx.common.designtime.model.compare.converters;

import com.norsaro.applinx.common.designtime.model.compare.GXConverterComparator;
import com.norsaro.util.GXIConverterCompareBy;
import com.norsaro.util.GXLog;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.converters.collections.CollectionConverter;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.mapper.Mapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 *
 * This Converter will convert lists to xml and sort them before conversion in order to compare Lists
 * The elements in the List should implement the <code>GXIConverterCompareBy</code> interface
 *
 * @param <T>
 *          the generic type
 */
public class GXSortedListConverter<T extends GXIConverterCompareBy, E extends GXIConverterCompareBy> extends CollectionConverter
{

  /**
   * Instantiates a new GXSortedListConverter class.
   *
   * @param mapper
   *          the mapper chain to use
   */
  public GXSortedListConverter(Mapper mapper)
  {
    super(mapper);
  }

  public boolean canConvert(Class type)
  {
    // Only ArrayList and LinkedList are matched; other List types use the default converter.
    return type.equals(ArrayList.class) || type.equals(LinkedList.class);
  }

  public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context)
  {
    return null;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void marshal(Object list, HierarchicalStreamWriter writer, MarshallingContext context)
  {
    List<E> referenceList = (List<E>) list;
    try
    {
      if (GXConverterComparator.shouldConvert(referenceList))
      {
        // Sorts the caller's list in place, so the serialized object is reordered as a side
        // effect.
        Collections.sort(referenceList, new GXConverterComparator());
      }
    }
    catch (Throwable t)
    {
      // A failed sort is logged and the list is still written, in whatever order it is left.
      GXLog.error(this, "Error when sorting lists: " + t.getMessage());
    }
    finally
    {
      super.marshal(referenceList, writer, context);
    }
  }


}
