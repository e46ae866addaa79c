package com.norsaro.util;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The hashtable implementation using the Object key values with fast access to the numeric index,
 * implemented using the internal Hashtable in JDK
 */
public class GXNumericHashtable {
    
    
    /**
     * Holds every key type; int, long, float and double keys are boxed, so the same number in
     * different types is a different key.
     */
    private Hashtable m_table; // the internal hashtable implementation
    
    // the caching mechanism for frequently used Integer values 
    private final static int INT_BUFFER_SIZE = 1000;
    /**
     * Integers 0 to 999 are created once and reused for int keys, avoiding a new object on each
     * access.
     */
    private static Integer [] intBuffer = new Integer[INT_BUFFER_SIZE];
    static {
        for (int i = 0; i < INT_BUFFER_SIZE; i++) {
            intBuffer[i] = new Integer(i);
        }
    }
    
    /**
     * The constructor
     */
    public GXNumericHashtable() {
        m_table = new Hashtable();
    }

    /**
     * The constructor
     * @param initialCapacity sets the initial capacity of the internal hashtable
     */
    public GXNumericHashtable(int initialCapacity) {
        // A capacity of 0 is raised to 1.
        if (initialCapacity == 0)
            initialCapacity = 1; // the minimal capacity
        m_table = new Hashtable(initialCapacity);
    }
    
    /**
     * The constructor
     * @param table the internal hashtable
     */
    private GXNumericHashtable(Hashtable table) {
        m_table = table;
    }

    /**
     * Create a clone of this object, following the JDK method signature
     * @return a clone of this object
     */
    public Object clone() {
        // The clone copies the table structure but shares the keys and values with this object.
        return new GXNumericHashtable((Hashtable)m_table.clone());
    }

    // ----- caching memeber functions for Integer access to the internal hashtable

    /**
     * Gets Integer holding this value, cached when possible
     * @param i the value to get the Integer for
     * @return the Integer
     */
    private Integer getInteger(int i) {
        // Values outside 0 to 999 are boxed freshly; equality still matches because Hashtable
        // compares keys with equals.
        if (i < 0 || i >= INT_BUFFER_SIZE)
            return new Integer(i);
        else
            return intBuffer[i];
    }
        
    // ------ access functions using the explicite type

    /**
     * The access function
     * @param key the key to use for access (generic object)
     * @return the requested entry or null
     */
    public Object get(Object key) {
        return m_table.get(key);
    }
       
    /**
     * The access function
     * @param key the key to use for access (generic object)
     * @param obj the entry to link with the key
     */
    public void put(Object key, Object obj) {
        m_table.put(key, obj);
    }

    /**
     * The access function, removes the mapping for this key from this table if present.
     * @param key the key to use for access (generic object)
     * @return the object removed from the table
     */
    public Object remove(Object key) {
        return m_table.remove(key);
    }

    /**
     * The access function, checking whether the key is mapped
     * @param key the key to use for access (generic object)
     * @return true is the key is mapped to a value, false otherwise
     */
    public boolean containsKey(Object key) {
        return m_table.containsKey(key);
    }

    // ------ access functions using the explicite type

    /**
     * The access function
     * @param key the key to use for access (primitive)
     * @return the requested entry or null
     */
    public Object get(int key) {
        Integer objKey = getInteger(key);
        return m_table.get(objKey);
    }
       
    /**
     * The access function
     * @param key the key to use for access (primitive)
     * @param obj the entry to link with the key
     */
    public void put(int key, Object obj) {
        Integer objKey = getInteger(key);
        m_table.put(objKey, obj);
    }

    /**
     * The access function, removes the mapping for this key from this table if present.
     * @param key the key to use for access (primitive)
     * @return the object removed from the table
     */
    public Object remove(int key) {
        Integer objKey = getInteger(key);
        return m_table.remove(objKey);
    }

    /**
     * The access function, checking whether the key is mapped
     * @param key the key to use for access (primitive)
     * @return true is the key is mapped to a value, false otherwise
     */
    public boolean containsKey(int key) {
        Integer objKey = getInteger(key);
        return m_table.containsKey(objKey);
    }
    
    // ------ access functions using the explicite type

    /**
     * The access function
     * @param key the key to use for access (primitive)
     * @return the requested entry or null
     */
    public Object get(double key) {
        // Double keys follow Double.equals, so 0.0 and -0.0 are different keys while NaN matches
        // NaN.
        Double objKey = new Double(key);
        return m_table.get(objKey);
    }
       
    /**
     * The access function
     * @param key the key to use for access (primitive)
     * @param obj the entry to link with the key
     */
    public void put(double key, Object obj) {
        Double objKey = new Double(key);
        m_table.put(objKey, obj);
    }

    /**
     * The access function, removes the mapping for this key from this table if present.
     * @param key the key to use for access (primitive)
     * @return the object removed from the table
     */
    public Object remove(double key) {
        Double objKey = new Double(key);
        return m_table.remove(objKey);
    }

    /**
     * The access function, checking whether the key is mapped
     * @param key the key to use for access (primitive)
     * @return true is the key is mapped to a value, false otherwise
     */
    public boolean containsKey(double key) {
        Double objKey = new Double(key);
        return m_table.containsKey(objKey);
    }
    
    // ------ access functions using the explicite type

    /**
     * The access function
     * @param key the key to use for access (primitive)
     * @return the requested entry or null
     */
    public Object get(long key) {
        Long objKey = new Long(key);
        return m_table.get(objKey);
    }
       
    /**
     * The access function
     * @param key the key to use for access (primitive)
     * @param obj the entry to link with the key
     */
    public void put(long key, Object obj) {
        Long objKey = new Long(key);
        m_table.put(objKey, obj);
    }

    /**
     * The access function, removes the mapping for this key from this table if present.
     * @param key the key to use for access (primitive)
     * @return the object removed from the table
     */
    public Object remove(long key) {
        Long objKey = new Long(key);
        return m_table.remove(objKey);
    }

    /**
     * The access function, checking whether the key is mapped
     * @param key the key to use for access (primitive)
     * @return true is the key is mapped to a value, false otherwise
     */
    public boolean containsKey(long key) {
        Long objKey = new Long(key);
        return m_table.containsKey(objKey);
    }

    // ------ access functions using the explicite type

    /**
     * The access function
     * @param key the key to use for access (primitive)
     * @return the requested entry or null
     */
    public Object get(float key) {
        // Float keys follow Float.equals, so 0.0f and -0.0f are different keys.
        Float objKey = new Float(key);
        return m_table.get(objKey);
    }
       
    /**
     * The access function
     * @param key the key to use for access (primitive)
     * @param obj the entry to link with the key
     */
    public void put(float key, Object obj) {
        Float objKey = new Float(key);
        m_table.put(objKey, obj);
    }

    /**
     * The access function, removes the mapping for this key from this table if present.
     * @param key the key to use for access (primitive)
     * @return the object removed from the table
     */
    public Object remove(float key) {
        Float objKey = new Float(key);
        return m_table.remove(objKey);
    }

    /**
     * The access function, checking whether the key is mapped
     * @param key the key to use for access (primitive)
     * @return true is the key is mapped to a value, false otherwise
     */
    public boolean containsKey(float key) {
        Float objKey = new Float(key);
        return m_table.containsKey(objKey);
    }
    
    
    // ------- redirected members -----------------------
    
    /**
     * Returns an enumeration of the keys in this hashtable.
     * @return an enumeration of the keys in this hashtable.
     */
    public Enumeration keys() {
        return m_table.keys();
    }

    /**
     * Returns an enumeration of the values in this hashtable.  Use the
     * Enumeration methods on the returned object to fetch the elements
     * sequentially.
     * @return an enumeration of the values in this hashtable.
     */
    public Enumeration elements() {
        return m_table.elements();
    }

    /**
     * Clears this hashtable so that it contains no keys.
     */
    public void clear() {
        m_table.clear();
    }

    /**
     * Returns the number of entries in this hashtable
     * @return the number of entries in this hashtable.
     */
    public int size() {
        return m_table.size();
    }

    /**
     * Tests if some key maps into the specified value in this
     * hashtable. This operation is more expensive than the <code>containsKey</code>
     * method.
     * @param value a value to search for.
     * @return true if some key maps to the <code>value</code> argument in this hashtable as determined by the equals method; false otherwise.
     */
    public boolean contains(Object value) {
        // Searches the values, not the keys, in time linear in the table size.
        return m_table.contains(value);
    }

}
