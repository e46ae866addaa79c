/*
 * Serializes objects implementing GXICoreOnlySerializable by writing only their wrapped core, and
 * rebuilds them on reading. marshal records the core's serialized alias in a CoreType attribute
 * and converts the core. unmarshal reads the core back by that alias. It then returns the result
 * of the first registered strategy whose key class matches the core. If none matches, it calls the
 * wrapper's constructor that takes the core. registerStrategy and unregisterStrategy fill and
 * empty the strategy map that unmarshal checks.
 */
package com.norsaro.util.serialization.xml;

import com.norsaro.util.io.GXICoreDataModel;
import com.norsaro.util.io.GXICoreOnlySerializable;
import com.norsaro.util.io.GXIResolveFromCoreStrategy;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.mapper.Mapper;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * XStream converter implementation for core only objects.
 */
public class GXXStreamCoreConverter implements Converter {

  /**
   * marshal writes and unmarshal reads this attribute name, so changing it stops older XML from
   * being read.
   */
  private static final String CORE_TYPE_ATTR = "CoreType";
  private Mapper m_mapper;
  /**
   * Keyed by each class a strategy declares, so a later registration for the same class replaces
   * the earlier one; HashMap order is undefined, so when several keys match one core, which
   * strategy wins is undefined.
   */
  private Map<Class<? extends GXICoreDataModel>,GXIResolveFromCoreStrategy> m_strategies;
  

  public GXXStreamCoreConverter(Mapper theMapper) {
    m_strategies = new HashMap<Class<? extends GXICoreDataModel>,GXIResolveFromCoreStrategy>();
    m_mapper = theMapper;
  }

  @Override
  public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {
    GXICoreDataModel core = ((GXICoreOnlySerializable) source).getCore();
    writer.addAttribute(CORE_TYPE_ATTR, m_mapper.serializedClass(core.getClass()));
    context.convertAnother(core);
  }

  @Override
  public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
    // first read the core of this wrapper.
    String coreType = reader.getAttribute(CORE_TYPE_ATTR);
    // realClass maps the alias written by serializedClass in marshal back to the core class.
    GXICoreDataModel core = (GXICoreDataModel) context.convertAnother(null, m_mapper.realClass(coreType));

    // is there a strategy registered for this core type?
    for (Map.Entry<Class<? extends GXICoreDataModel>, GXIResolveFromCoreStrategy> entry : m_strategies
        .entrySet()) {
      // A strategy keyed by a supertype or interface also catches cores of any subclass.
      if (entry.getKey().isAssignableFrom(core.getClass())) {
        return entry.getValue().resolveCore(core);
      }
    }

    String name;
    // With no class attribute, the element name is the alias; for example <Foo> resolves through
    // realClass("Foo").
    if (reader.getAttribute("class") == null) {
      name = reader.getNodeName();
    } else {
      name = reader.getAttribute("class");
    }
    Class<? extends GXICoreOnlySerializable> containerType = m_mapper.realClass(name); 

    // Now invoke constructor that gets only the core as param.
    try {
      Constructor<? extends GXICoreOnlySerializable> ctor =
          containerType.getConstructor(GXICoreDataModel.class);
      // getConstructor finds only a public constructor taking exactly GXICoreDataModel; a missing
      // constructor or a throwing one ends in InitializationException.
      return ctor.newInstance(core);    
    } catch (Exception ex) {
      throw new XStream.InitializationException(
          "Can't deserialize class: <" + containerType.getName() +
          "> from class: <" + core.getClass().getName() + ">", ex);
    }
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  @Override
  public boolean canConvert(Class type) {
    return GXICoreOnlySerializable.class.isAssignableFrom(type);
  }

  /**
   * Register an future resolve strategy.
   * 
   * @param strategy
   *            holds resolve mapping.
   */
  public void registerStrategy(GXIResolveFromCoreStrategy strategy) {
    for (Class<? extends GXICoreDataModel> clazz : (Vector<Class<? extends GXICoreDataModel>>) strategy.getResolvedClasses()) {
      m_strategies.put(clazz, strategy);
    }
  }

  /**
   * Removes a future resolve strategy.
   * 
   * @param strategy
   *            holds resolve mapping.
   */
  public void unregisterStrategy(GXIResolveFromCoreStrategy strategy) {
    for (Class<? extends GXICoreDataModel> clazz : (Vector<Class<? extends GXICoreDataModel>>) strategy.getResolvedClasses()) {
      // Removes by class key only, so a different strategy later registered for the same class is
      // removed too.
      m_strategies.remove(clazz);
    }
  }
}
