package com.norsaro.util.serialization.xml;

import com.norsaro.util.GXLog;
import com.norsaro.util.io.GXIResolveFromCoreStrategy;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.annotations.Annotations;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

/**
 * This XStream Message Factory can be used to create serializer and deserializer instances.
 * Other configuration settings are specified here.
 */
public class GXXStreamFactory {

  /** Location of the resource file that holds a list of registered classes for XStream Serilization. */
  private static final String RESOURCE_XSTREAM_CLASSES_TXT =
      "resource/xstreamClasses.txt";

  private static String m_resourceFile = RESOURCE_XSTREAM_CLASSES_TXT;
  private static Set<Class<?>> m_messages = new HashSet<>();
  private static Set<GXIXStreamExternalRegistrator> m_messageRegistrators = new HashSet<>();

  private static GXXStreamFactory instance = null;

  /**
   * Protected constructor
   */
  protected GXXStreamFactory() {
    init();
  }
  
  public static void setResourceXStreamClasses(String resourceFile) {
    if (instance == null) {
      m_resourceFile = resourceFile;
    } else {
      GXLog.warning(GXXStreamFactory.class, "Cannot intitialize xstream with resource " + resourceFile);
    }
  }

  /**
   * Returns the singleton instance of this message factory. If there is no instance created so far format, a new
   * instance is created and is career for all future requests.
   *
   * @return the singleton instance of this message factory. If there is no instance created so far format, a new
   * instance is created and is career for all future requests.
   */
  public static synchronized GXXStreamFactory getInstance() {
    if (instance == null) {
      instance = new GXXStreamFactory();
    }

    return instance;
  }

  /**
   * Init the context.
   */
  private static void init() {

    BufferedReader bReader = null;
    try {
      Reader reader = new InputStreamReader(GXXStreamFactory.class.getResourceAsStream(m_resourceFile));
    
      bReader = new BufferedReader(reader);
      boolean cont = true;
      while (cont) {
        String className = bReader.readLine();
        if (className == null) {
          cont = false;
        } else {
          try {
            Class<?> cls = Class.forName(className);
            // do register
            if (GXIXStreamExternalRegistrator.class.isAssignableFrom(cls)) {
              GXIXStreamExternalRegistrator registrator =
                  (GXIXStreamExternalRegistrator) cls.newInstance();
              registerXSTreamMessageRegistrator(registrator);
            } else {
              registerXSTreamMessage(cls);
            }
          } catch (ClassNotFoundException e) {
            // nothing to do, but move to next.
          } catch (NoClassDefFoundError e) {
        	  // nothing to do, but move to next.
		  } catch (InstantiationException ex) {
            GXLog.exception(GXXStreamFactory.class, ex, ex.getMessage());
          } catch (IllegalAccessException ex) {
            GXLog.exception(GXXStreamFactory.class, ex, ex.getMessage());
          }
        }
      }
    } catch (IOException ex) {
      GXLog.exception(GXXStreamFactory.class, ex, "Can't load all XSTream messages: " + ex.getMessage());
    } catch (RuntimeException ex) {
      GXLog.exception(GXXStreamFactory.class, ex, "Can't load all XSTream messages: " + ex.getMessage());
    } finally {
      if (bReader != null) {
        try {
          bReader.close();
        } catch (IOException e) {
          // cant do nothing
        }
      }
    }
  }

  /**
   * @return XStream instance for serialization.
   */
  public static synchronized XStream createSerializer(String encoding) {
    XStream stream = new XStream(new DomDriver(encoding));
    getInstance().configureStream(stream);
    return stream;
  }
  
  public static synchronized XStream createSerializer() {
    XStream stream = new XStream();
    getInstance().configureStream(stream);
    return stream;
  }

  /**
   * @return XStream instance for deserialization.
   */
  public static synchronized XStream createDeserializer() {
    return createDeserializer((GXIResolveFromCoreStrategy[]) null);
  }
  
  /**
   * @param strategies strategy objects.
   * @return XStream instance for deserialization.
   */
  public static synchronized XStream createDeserializer(GXIResolveFromCoreStrategy... strategies) {
    XStream stream = new XStream(new DomDriver());
    GXXStreamCoreConverter converter = getInstance().configureStream(stream);
    if (strategies != null) {
      for (GXIResolveFromCoreStrategy strategy : strategies) {
        converter.registerStrategy(strategy);
      }
    }

    return stream;
  }

  private synchronized GXXStreamCoreConverter configureStream(XStream stream) {
    // XStream reads only the types it is allowed to; the messages are the project's own classes.
    stream.allowTypesByWildcard(new String[] {"com.norsaro.**", "com.zallador.**"});

    // First configure backward compatibility
    for (Class<?> message : m_messages) {
      configureStreamBackwardCompatability(stream, message);
    }
    
    // Then mark all classes that implement external interface
    for (GXIXStreamExternalRegistrator registrator : m_messageRegistrators) {
      configureStreamByExternalRegistrator (stream, registrator);
    }

    // Now all managed
    for (Class<?> message : m_messages) {
      Annotations.configureAliases(stream, message);
    }

    // Register ConverterImpl
    GXXStreamCoreConverter converter = new GXXStreamCoreConverter(stream.getMapper());
    stream.registerConverter(converter);
    return converter;
  }

  private static void configureStreamByExternalRegistrator (XStream stream,
      GXIXStreamExternalRegistrator registrator) {
    
    for (String alias : registrator.getAliases()) { 
      stream.alias (alias, registrator.getReferent());
    }
    
    if (registrator.getMembers() != null) {
      for(String[] memberAliases : registrator.getMembers()) {
        String memberName = memberAliases[0];
        for (int i = 1; i < memberAliases.length; ++i) {
          stream.aliasField(memberAliases[i], registrator.getReferent(), memberName);
        }
      }
    }
    
    if (registrator.getOmitFields() != null) {
      for (String fieldToOmit : registrator.getOmitFields()) {
        stream.omitField (registrator.getReferent(), fieldToOmit);
      }
    }
    
    if (registrator.getObsoleteFields() != null) {
      for (String obsoleteField : registrator.getObsoleteFields()) {
        stream.alias(obsoleteField, Void.class);
      }
    }
    
    if (registrator.getImplicitCollections() != null) {
      for (String implicitCollection : registrator.getImplicitCollections()) {
        stream.addImplicitCollection (registrator.getReferent(), implicitCollection); 
      }
    }
  }
  
  
  private static void configureStreamBackwardCompatability(XStream stream, Class<?> message) {
    // First handle old alias
    if (message.isAnnotationPresent(GXXStreamOldAliases.class)) {
      for (String alias : message.getAnnotation(GXXStreamOldAliases.class).value()) {
        stream.alias(alias, message);
      }
    }

    // Next Handle old member set
    if (message.isAnnotationPresent(GXXStreamObsoleteMembers.class)) {
      for (String alias : message.getAnnotation(GXXStreamObsoleteMembers.class).value()) {
        stream.alias(alias, Void.class);
      }
    }

    for (Field field : message.getDeclaredFields()) {
      if (field.isAnnotationPresent(GXXStreamOldAliases.class)) {
        for (String alias : field.getAnnotation(GXXStreamOldAliases.class).value()) {
          stream.aliasField(alias, message, field.getName());
        }
      }
    }
  }

  /**
   * This method is protected and no one should call it, except internal registry routines. 
   * @param message message class to register.
   */
  protected static synchronized void registerXSTreamMessage(Class<?> message) {
    m_messages.add(message);
  }
  
  /**
   * This method is protected and no one should call it, except internal registry routines. 
   * @param messageRegistrator registrator to register.
   */
  protected static synchronized void registerXSTreamMessageRegistrator(
      GXIXStreamExternalRegistrator messageRegistrator) {
    m_messageRegistrators.add(messageRegistrator);
  }
}
