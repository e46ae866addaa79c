package com.norsaro.applinx.common.designtime.model.compare.converters;

import com.norsaro.applinx.common.designtime.model.compare.GXConverterComparator;
import com.norsaro.util.GXIConverterCompareBy;
import com.norsaro.util.GXLog;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.collections.CollectionConverter;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.mapper.Mapper;

import java.util.AbstractSet;
import java.util.HashSet;
import java.util.TreeSet;

/**
 *
 * This Converter will convert hash sets to xml and sort them before conversion in order to compare HashSet props
 *
 * @param <E> - type of the set entries
 */
public class GXSortedHashSetConverter<E extends GXIConverterCompareBy> extends CollectionConverter
{

  /**
   * Instantiates a new GXSortedHashSetConverter class.
   *
   * @param mapper
   *          the mapper chain to use
   */
  public GXSortedHashSetConverter(Mapper mapper)
  {
    super(mapper);
  }

  public boolean canConvert(Class type)
  {
    // Exact HashSet only, so LinkedHashSet and other subclasses use the default converter.
    return type.equals(HashSet.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void marshal(Object set, HierarchicalStreamWriter writer, MarshallingContext context)
  {
    // Elements the comparator treats as equal collapse to one in the TreeSet, so the sorted copy
    // may hold fewer entries.
    AbstractSet<E> hashSet = new TreeSet<E>(new GXConverterComparator());

    if (GXConverterComparator.shouldConvert((AbstractSet<? extends GXIConverterCompareBy>) set))
    {
      try
      {
        hashSet.addAll((AbstractSet<E>) set);
      }
      catch (Throwable e)
      {
        GXLog.debug(this, "one of the entries in the hash set is not implementing the comperator interface: " + e.getMessage());
        // When sorting fails, the copy is emptied so the original unsorted set is written instead.
        hashSet.clear();
      }
    }

    // With a size of 0 or 1 the original set is written, because no ordering is needed.
    super.marshal(hashSet.size() > 1 ? hashSet : set, writer, context);
  }

}
