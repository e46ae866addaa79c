package com.norsaro.util;

import com.norsaro.util.thread.GXSimpleObjectPool;

import java.io.ByteArrayOutputStream;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class allows the recycling of a number of commonly used objects.
 * The different objects that are recycled are only used locally in a method
 * therefore it is firstly typically no breach of good design to reuse them
 * and secondly some of the types are final and therefore cannot be subclassed
 * and thusly can also not be reused in more object oriented manner.
 * 
 * General how it works: <code>
 * <pre>
 *  var table = GXObjectPoolingUtil.instance().newHashtable();
 *  try { 
        table.put("Test1", "Value1");
        table.put("Test2", "Value2");
        ...
 *  } finally {
 *      GXObjectPoolingUtil.instance().recycleObject(table);
 *  }
 * </pre>
 * </code>
 */
public class GXObjectPoolingUtil {
    
    /**
     * As this is a singleton, this is the reference of the instance.
     */
    private static final GXObjectPoolingUtil m_instance = new GXObjectPoolingUtil();
    
    /**
     * Each pool clears its object on return, so a caller always gets an empty Hashtable, Vector,
     * StringBuffer or ByteArrayOutputStream from the matching new method.
     */
    private GXSimpleObjectPool m_hashtablePool = new GXSimpleObjectPool() {
        // Clearing happens before the object goes back into the pool, so the next borrower never
        // sees the previous contents.
        public synchronized void returnObject(Object obj) {
            ((Hashtable)obj).clear();
            super.returnObject(obj);
        }

        protected Object createObject() {
            return new Hashtable();
        }
    };
    
    /**
     * Same pattern as the Hashtable pool; removeAllElements empties the Vector but keeps its
     * capacity.
     */
    private GXSimpleObjectPool m_vectorPool = new GXSimpleObjectPool() {
        public synchronized void returnObject(Object obj) {
            ((Vector)obj).removeAllElements();
            super.returnObject(obj);
        }

        protected Object createObject() {
            return new Vector();
        }
    };
    
    /**
     * setLength(0) empties the buffer but keeps its capacity for the next borrower.
     */
    private GXSimpleObjectPool m_stringBufferPool = new GXSimpleObjectPool() {
        public synchronized void returnObject(Object obj) {
            ((StringBuffer)obj).setLength(0);
            super.returnObject(obj);
        }

        protected Object createObject() {
            return new StringBuffer();
        }
    };
    
    /**
     * reset() drops the written bytes so the next toByteArray() starts empty.
     */
    private GXSimpleObjectPool m_byteArrayOutputStreamPool = new GXSimpleObjectPool() {
        public synchronized void returnObject(Object obj) {
            ((ByteArrayOutputStream)obj).reset();
            super.returnObject(obj);
        }

        protected Object createObject() {
            return new ByteArrayOutputStream();
        }
    };

    public static GXObjectPoolingUtil instance() {
        return m_instance;
    }

    /**
     * Default constructor.
     * This is protected to support the singleton pattern.
     */
    protected GXObjectPoolingUtil() {
    }

    public Hashtable newHashtable() {
        return (Hashtable)m_hashtablePool.getObject();
    }

    public Vector newVector() {
        return (Vector)m_vectorPool.getObject();
    }

    public StringBuffer newStringBuffer() {
        return (StringBuffer)m_stringBufferPool.getObject();
    }

    public ByteArrayOutputStream newByteArrayOutputStream() {
        return (ByteArrayOutputStream)m_byteArrayOutputStreamPool.getObject();
    }

    /**
     * Objects of any other type, and null, are silently ignored. A caller must not use an object
     * after recycling it, because the next borrower receives the same instance.
     */
    public void recycleObject(Object obj) {
        // The order of the checks matters only if a type matches more than one branch; the first
        // match wins.
        if (obj instanceof Hashtable)
            m_hashtablePool.returnObject(obj);
        else if (obj instanceof Vector)
            m_vectorPool.returnObject(obj);
        else if (obj instanceof StringBuffer)
            m_stringBufferPool.returnObject(obj);
        else if (obj instanceof ByteArrayOutputStream)
            m_byteArrayOutputStreamPool.returnObject(obj);
    }
}
