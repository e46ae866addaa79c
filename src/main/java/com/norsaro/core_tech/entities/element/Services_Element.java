/*
 * Holds an ordered list of Service_Element children for an XML element named "Services", and
 * offers list operations, keyed lookups, copying and XML read and write over that one list. The
 * only instance state is the Vector m_Service_List. The keyed finders scan it through
 * getService_List and return the first matching index, and the matching get and remove helpers
 * then use that index with getServiceAt or removeServiceAt. writeObjectData and readObjectData
 * pass the list to and from the serialization handlers under the child name "Service", while
 * copyInto and clone rebuild it element by element. A static initializer registers getService_List
 * as the one content getter, and ___getContentGetMethods hands that list out to every instance
 * alike.
 */
package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import com.norsaro.xmldatabind.GXXmlbindIElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Implements GXICopyable through copyInto, which replaces another Services_Element's children with
 * deep copies of this one's.
 */
public class Services_Element extends GXXmlbindAbstractElement implements GXICopyable
{
    private static final long serialVersionUID = 20L;
    /**
     * Static and not final, so the value is shared by every instance; ___get_XmlElementName
     * returns it as the XML element name.
     */
    private static String m__classname = "Services";
    /**
     * Filled once by the static initializer below. It is declared before that initializer, so
     * static setup order guarantees the Vector already exists when the initializer adds to it.
     */
    private static Vector m_contentGetMethods = new Vector();
    
    /**
     * Leaves the list empty; the m_Service_List field initializer runs before any constructor
     * body, so a new instance always starts with an empty, non-null Vector.
     */
    public Services_Element()
    {
    }
    /**
     * Test-only constructor that fills the list with random content. Passing false throws
     * IllegalArgumentException before anything is added.
     */
    public Services_Element(boolean isTest)
    {
        // Guards against use outside tests: the instance would otherwise hold random children.
        if (!isTest)
        {
            throw new IllegalArgumentException("Called debug ctor not in test context!");
        }
        // Simple test constructor to allow "blank" tests.
        GXRandom randomizer = GXRandom.instance();
        {
            // Conditional test code
            if (randomizer.nextBoolean()){
              // Vector test code
              int count = randomizer.nextInt(4) + 1;
              // count is one more than nextInt(4), so once the random boolean is true at least one
              // Service is added. Each child is built with its own test constructor, so the whole
              // subtree is random.
              for (int i = 0; i < count; i++){
                // Vector instantiation code
                    addService(new Service_Element(true));
              }
            }
        }
    }
    /**
     * Clears the target first, then appends a deep clone of each non-null child in order. Null
     * entries in this list are skipped, so the target can end up shorter than the source; for
     * example, a source of [A, null, B] gives a target of [A', B'].
     */
    public void copyInto(Object target)
    {
                // The cast throws ClassCastException when target is any other type, and that
                // happens before the target is changed.
                Services_Element out = (Services_Element)target; // Only allow casts to self!
        // Remove all Service objects...
        out.removeAllService();
        // First test the local vector...
        if (m_Service_List != null){
            // The enumeration walks the Vector in index order, so the copies keep the source
            // order.
            Enumeration Service = m_Service_List.elements();
            while (Service.hasMoreElements())
            {
                // Calculate a reference to the target (cloned) Service object...
                Service_Element curr = (Service_Element)Service.nextElement();
                // Null children are not copied, because cloning one would throw.
                if (curr != null)
                {
                    // Add the cloned Service object...
                    out.addService(curr.clone(true));
                } // end if
            }
        }
    }
    /**
     * Builds a new instance holding the same children in order. With isDeep true each child is
     * cloned through clone(true); with false the new list shares the same Service_Element objects,
     * so changing a child through one list is visible in the other. In both modes null entries are
     * dropped.
     */
    public Services_Element clone(boolean isDeep)
    {
                // Uses the plain constructor, so the copy starts with an empty list and no test
                // data.
                Services_Element out = new Services_Element();
        // First test the local vector...
        if (m_Service_List != null){
            Enumeration Service = m_Service_List.elements();
            while (Service.hasMoreElements())
            {
                // Calculate a reference to the target (cloned) Service object...
                Service_Element curr = (Service_Element)Service.nextElement();
                // Skipping nulls here keeps shallow and deep clones the same length.
                if (curr != null)
                {
                    // Only the list structure is new in the shallow case; the children themselves
                    // stay shared.
                    if (isDeep)
                    {
                        // Add the cloned Service object...
                        out.addService(curr.clone(true));
                    }
                    else
                    {
                        // Add the referenced Service object...
                        out.addService(curr);
                    } // end if
                } // end if
            }
        }
        // The returned object never shares the Vector itself with this one, so adding or removing
        // children on either side does not affect the other list.
        return out;
    }
    /**
     * Writes each child under the element name "Service". The handler receives the live Vector,
     * not a copy.
     */
    public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
    {
        // The child name here has to match the one used in readObjectData, or data written by one
        // cannot be read back by the other.
        serializationHandler.writeChildrenVector("Service", m_Service_List);
    }
    /**
     * Replaces the whole list with whatever the handler builds, reading children named "Service"
     * as Service_Element instances. Any children present before the call are discarded, not
     * merged.
     */
    public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
    {
        // Passing Service_Element.class tells the handler which type to build for each child
        // element.
        m_Service_List = deserializationHandler.readChildrenVector("Service", Service_Element.class);
    }
    /**
     * Renders this element as an indented text tree: depth tabs, the word Services, a newline,
     * then each child rendered one level deeper. For example, depth 1 with two children gives
     * "\tServices\n" followed by each child's own toString(2).
     */
    public String toString(int depth) 
    {
        StringBuffer stringBuf = new StringBuffer();
        // One tab per level, so depth 0 adds no indent.
        for(int i=0; i<depth; i++)
        {
           stringBuf.append("\t");
        } // end for
        // The label is hard-coded here rather than read from m__classname.
        stringBuf.append("Services");
        stringBuf.append("\n");
        // The increment happens after this element's own line is written, so only the children are
        // indented one tab further.
        depth++;
        
        // Each child is cast to GXXmlbindIElement so that its toString(int) overload is used and
        // the depth is passed down recursively.
        Enumeration elementsEnumeration = m_Service_List.elements();
        while (elementsEnumeration.hasMoreElements())
        {
            // Children are appended in list order, each adding its own trailing text.
            GXXmlbindIElement innerElement = (GXXmlbindIElement)elementsEnumeration.nextElement();
            stringBuf.append(innerElement.toString(depth));
        } // end while
        // Builds the whole string in one buffer and returns it once at the end.
        return stringBuf.toString();
    }
    /**
     * Members
     */
    private Vector m_Service_List = new Vector();

    /**
        * Static methods for identifying content getters
        */
    static
    {
        // Registers the public getService_List method by reflection. Any exception is swallowed,
        // so if the lookup ever failed, the content-getter list would simply stay empty and no
        // error would be raised.
        try 
        {
            // Include container methods
            m_contentGetMethods.addElement(Services_Element.class.getMethod("getService_List"));
        } 
        catch (Exception e){}
    } 

/**
  * Generated Service methods...
  */
                                                                                                
    public Service_Element getServiceByIsDefault(boolean key)
    {
        // Finds the first Service whose IsDefault flag equals key, or returns null. For example,
        // passing false returns the first non-default Service.
        int i = getIndexOfServiceByIsDefault(key);
        if (i >= 0)
		    return getServiceAt(i);
		else
		    return null;
    }
    /**
     * Linear scan in list order that returns the position of the first Service whose
     * getIsDefault() equals key, or -1 when none does or the list is empty.
     */
    public int getIndexOfServiceByIsDefault(boolean key)
    {                                                                                                              
	   	// First enumerate the objects...                                                                               
        Enumeration elements = getService_List();
        // Starts at -1 and is incremented before each element is tested, so i always equals the
        // index of the element being checked. For [A, B, C] with B matching, i goes 0 for A, then
        // 1 for B, and 1 is returned.
        int i = -1;
              // Check value...                                                                                        
	      while(elements.hasMoreElements())
	      {
	          // Incrementing before the test keeps i aligned with nextElement, even though the
	          // match test comes after the cast.
	          i++;
	          Service_Element Service = (Service_Element)elements.nextElement();            
	          // Calculate the Service...                                                                                
	          if (Service.getIsDefault() == key)
	          {
	              // Returns on the first hit, so later duplicates are never seen by any of the ByX
	              // lookups.
	              return i;
	          } // end if                                                                                                 
	      } // end while                                                                                                  
        // Reached only when no element matched, and also when the list is empty.
        return -1;
    } // end getIndexOfServiceByIsDefault
    /**
     * Removes only the first Service whose IsDefault equals key. With two default Services, one
     * call removes the one with the lower index and leaves the other; a miss changes nothing.
     */
    public void removeServiceByIsDefault(boolean key)
    {
        int i = getIndexOfServiceByIsDefault(key);
        if (i >= 0)
        {
            removeServiceAt(i);
        }
    } // end removeServiceByIsDefault
    /**
     * Returns the first Service whose HostName equals key exactly, or null when none does.
     */
    public Service_Element getServiceByHostName(String key)
    {
        int i = getIndexOfServiceByHostName(key);
        if (i >= 0)
		    return getServiceAt(i);
		else
		    return null;
    }
    /**
     * Same scan as the IsDefault lookup, but it compares with equals on the Service's HostName. A
     * null key never matches, while a Service whose HostName is null makes the call throw
     * NullPointerException.
     */
    public int getIndexOfServiceByHostName(String key)
    {                                                                                                              
	   	// First enumerate the objects...                                                                               
        Enumeration elements = getService_List();
        // Same index bookkeeping as in the other lookups: i is the position of the element under
        // test.
        int i = -1;
              // Check value...                                                                                        
	      while(elements.hasMoreElements())
	      {
	          i++;
	          // Each element is cast to Service_Element, so a list holding any other type fails
	          // here with ClassCastException.
	          Service_Element Service = (Service_Element)elements.nextElement();            
	          // Calculate the Service...                                                                                
	          if (Service.getHostName().equals(key))
	          {
	              return i;
	          } // end if                                                                                                 
	      } // end while                                                                                                  
        return -1;
    } // end getIndexOfServiceByHostName
    /**
     * Case-sensitive: "Web" does not remove a Service named "web"; use the IgnoreCase variant for
     * that.
     */
    public void removeServiceByHostName(String key)
    {
        int i = getIndexOfServiceByHostName(key);
        if (i >= 0)
        {
            removeServiceAt(i);
        }
    } // end removeServiceByHostName
    /**
     * Like getServiceByHostName, but the comparison ignores case, so "WEB01" finds "web01".
     */
    public Service_Element getServiceByHostNameIgnoreCase(String key)
    {
        int i = getIndexOfServiceByHostNameIgnoreCase(key);
        if (i >= 0)
		    return getServiceAt(i);
		else
		    return null;
    }
    /**
     * Scans with String.equalsIgnoreCase on HostName; a null key returns -1, and a null HostName
     * on any Service scanned before a match throws NullPointerException.
     */
    public int getIndexOfServiceByHostNameIgnoreCase(String key)
    {                                                                                                              
	   	// First enumerate the objects...                                                                               
        Enumeration elements = getService_List();
        int i = -1;
              // Check value...                                                                                        
	      while(elements.hasMoreElements())
	      {
	          i++;
	          // The Service reference is used only for the comparison; callers get the index, not
	          // the object.
	          Service_Element Service = (Service_Element)elements.nextElement();            
	          // Calculate the Service...                                                                                
	          if (Service.getHostName().equalsIgnoreCase(key))
	          {
	              return i;
	          } // end if                                                                                                 
	      } // end while                                                                                                  
        return -1;
    } // end getIndexOfServiceByHostNameIgnoreCase
    /**
     * Removes the first case-insensitive HostName match only; other matches stay in place.
     */
    public void removeServiceByHostNameIgnoreCase(String key)
    {
        int i = getIndexOfServiceByHostNameIgnoreCase(key);
        if (i >= 0)
        {
            removeServiceAt(i);
        }
    } // end removeServiceByHostNameIgnoreCase
    /* Container methods */
    public Enumeration getService_List()
    {
        // Returns a new Enumeration over the live Vector, so changes made while it is being walked
        // can cause elements to be skipped or repeated. Every keyed lookup scans through this
        // method.
        return m_Service_List.elements(); }
    public Service_Element getServiceAt(int index)
    {
        // Throws ArrayIndexOutOfBoundsException for an index below 0 or at least the size. The
        // keyed getters call it only with an index their own scan just found.
        return (Service_Element)m_Service_List.elementAt(index); }
    public void removeServiceAt(int index)
    {
        // Shifts every later Service down one place, so any index obtained earlier for those
        // elements becomes stale.
        m_Service_List.removeElementAt(index); }
    public void removeAllService()
    {
        // Empties the list in place; copyInto relies on this to clear the target before filling
        // it.
        m_Service_List.removeAllElements(); }
    public void setServiceAt(int index, Service_Element Service)
    {
        // The arguments are passed to Vector in swapped order (element, index). The index must
        // already exist, so this cannot append.
        m_Service_List.setElementAt(Service, index); }
    public void insertServiceAt(int index, Service_Element Service)
    {
        // Accepts index equal to the current size, which appends; a larger index throws
        // ArrayIndexOutOfBoundsException. Later elements move up one place.
        m_Service_List.insertElementAt(Service, index); }
    public int addService(Service_Element Service)
    {
        // Appends at the end without any duplicate or null check, so the same Service or null can
        // be added more than once.
        m_Service_List.addElement(Service);
		// Returns the size after the add, not the new element's index; adding to a list of 2
		// returns 3, and the new element sits at index 2.
		return getServiceCount();
	}                                                                                                              
    public int getServiceCount()
    {
        // Counts every entry, including any nulls that were added.
        return m_Service_List.size();
	}                                                                                                              
    /**
     * Returns the first Service whose Id equals key, or null when none does.
     */
    public Service_Element getServiceById(int key)
    {
        int i = getIndexOfServiceById(key);
        if (i >= 0)
		    return getServiceAt(i);
		else
		    return null;
    }
    /**
     * Compares the int Id with ==, so there is no null case for the key; a null element in the
     * list would still throw when getId is called.
     */
    public int getIndexOfServiceById(int key)
    {                                                                                                              
	   	// First enumerate the objects...                                                                               
        Enumeration elements = getService_List();
        int i = -1;
              // Check value...                                                                                        
	      while(elements.hasMoreElements())
	      {
	          i++;
	          // The scan visits Services in index order, so with duplicate Ids the lowest index
	          // wins.
	          Service_Element Service = (Service_Element)elements.nextElement();            
	          // Calculate the Service...                                                                                
	          if (Service.getId() == key)
	          {
	              return i;
	          } // end if                                                                                                 
	      } // end while                                                                                                  
        return -1;
    } // end getIndexOfServiceById
    /**
     * Removes at most one Service per call; repeat the call to clear every Service sharing the
     * same Id.
     */
    public void removeServiceById(int key)
    {
        int i = getIndexOfServiceById(key);
        if (i >= 0)
        {
            removeServiceAt(i);
        }
    } // end removeServiceById
    /**
     * Returns the first Service whose Name equals key exactly, or null.
     */
    public Service_Element getServiceByName(String key)
    {
        int i = getIndexOfServiceByName(key);
        if (i >= 0)
		    return getServiceAt(i);
		else
		    return null;
    }
    /**
     * Case-sensitive scan on Name with the same null behaviour as the HostName lookup: a null key
     * finds nothing and a null Name throws.
     */
    public int getIndexOfServiceByName(String key)
    {                                                                                                              
	   	// First enumerate the objects...                                                                               
        Enumeration elements = getService_List();
        int i = -1;
              // Check value...                                                                                        
	      while(elements.hasMoreElements())
	      {
	          i++;
	          Service_Element Service = (Service_Element)elements.nextElement();            
	          // Calculate the Service...                                                                                
	          if (Service.getName().equals(key))
	          {
	              return i;
	          } // end if                                                                                                 
	      } // end while                                                                                                  
        return -1;
    } // end getIndexOfServiceByName
    /**
     * Removes the first exact Name match only; on a miss the list is left unchanged.
     */
    public void removeServiceByName(String key)
    {
        int i = getIndexOfServiceByName(key);
        if (i >= 0)
        {
            removeServiceAt(i);
        }
    } // end removeServiceByName
    /**
     * Case-insensitive counterpart of getServiceByName.
     */
    public Service_Element getServiceByNameIgnoreCase(String key)
    {
        int i = getIndexOfServiceByNameIgnoreCase(key);
        if (i >= 0)
		    return getServiceAt(i);
		else
		    return null;
    }
    /**
     * Uses equalsIgnoreCase, so "Mail" and "MAIL" reach the same index; the first such Service in
     * list order is returned.
     */
    public int getIndexOfServiceByNameIgnoreCase(String key)
    {                                                                                                              
	   	// First enumerate the objects...                                                                               
        Enumeration elements = getService_List();
        int i = -1;
              // Check value...                                                                                        
	      while(elements.hasMoreElements())
	      {
	          i++;
	          Service_Element Service = (Service_Element)elements.nextElement();            
	          // Calculate the Service...                                                                                
	          if (Service.getName().equalsIgnoreCase(key))
	          {
	              return i;
	          } // end if                                                                                                 
	      } // end while                                                                                                  
        return -1;
    } // end getIndexOfServiceByNameIgnoreCase
    /**
     * Removes only the first case-insensitive Name match.
     */
    public void removeServiceByNameIgnoreCase(String key)
    {
        int i = getIndexOfServiceByNameIgnoreCase(key);
        if (i >= 0)
        {
            removeServiceAt(i);
        }
    } // end removeServiceByNameIgnoreCase
    /**
     * Returns the first Service whose Guid equals key exactly, or null.
     */
    public Service_Element getServiceByGuid(String key)
    {
        int i = getIndexOfServiceByGuid(key);
        if (i >= 0)
		    return getServiceAt(i);
		else
		    return null;
    }
    /**
     * Exact, case-sensitive Guid comparison; two Guids that differ only in letter case are treated
     * as different here.
     */
    public int getIndexOfServiceByGuid(String key)
    {                                                                                                              
	   	// First enumerate the objects...                                                                               
        Enumeration elements = getService_List();
        int i = -1;
              // Check value...                                                                                        
	      while(elements.hasMoreElements())
	      {
	          i++;
	          Service_Element Service = (Service_Element)elements.nextElement();            
	          // Calculate the Service...                                                                                
	          if (Service.getGuid().equals(key))
	          {
	              return i;
	          } // end if                                                                                                 
	      } // end while                                                                                                  
        return -1;
    } // end getIndexOfServiceByGuid
    /**
     * Removes the first Service whose Guid matches exactly.
     */
    public void removeServiceByGuid(String key)
    {
        int i = getIndexOfServiceByGuid(key);
        if (i >= 0)
        {
            removeServiceAt(i);
        }
    } // end removeServiceByGuid
    /**
     * Case-insensitive Guid lookup; useful when the same Guid may arrive in upper- or lower-case
     * form.
     */
    public Service_Element getServiceByGuidIgnoreCase(String key)
    {
        int i = getIndexOfServiceByGuidIgnoreCase(key);
        if (i >= 0)
		    return getServiceAt(i);
		else
		    return null;
    }
    /**
     * Scans with equalsIgnoreCase on Guid and returns the first matching index or -1.
     */
    public int getIndexOfServiceByGuidIgnoreCase(String key)
    {                                                                                                              
	   	// First enumerate the objects...                                                                               
        Enumeration elements = getService_List();
        int i = -1;
              // Check value...                                                                                        
	      while(elements.hasMoreElements())
	      {
	          i++;
	          Service_Element Service = (Service_Element)elements.nextElement();            
	          // Calculate the Service...                                                                                
	          if (Service.getGuid().equalsIgnoreCase(key))
	          {
	              return i;
	          } // end if                                                                                                 
	      } // end while                                                                                                  
        return -1;
    } // end getIndexOfServiceByGuidIgnoreCase
    /**
     * Removes the first Service whose Guid matches ignoring case.
     */
    public void removeServiceByGuidIgnoreCase(String key)
    {
        int i = getIndexOfServiceByGuidIgnoreCase(key);
        if (i >= 0)
        {
            removeServiceAt(i);
        }
    } // end removeServiceByGuidIgnoreCase
    /**
     * Returns the first Service whose PoolId equals key, or null.
     */
    public Service_Element getServiceByPoolId(int key)
    {
        int i = getIndexOfServiceByPoolId(key);
        if (i >= 0)
		    return getServiceAt(i);
		else
		    return null;
    }
    /**
     * Compares PoolId with ==; many Services can share a PoolId, and only the first one in list
     * order is reported.
     */
    public int getIndexOfServiceByPoolId(int key)
    {                                                                                                              
	   	// First enumerate the objects...                                                                               
        Enumeration elements = getService_List();
        int i = -1;
              // Check value...                                                                                        
	      while(elements.hasMoreElements())
	      {
	          i++;
	          Service_Element Service = (Service_Element)elements.nextElement();            
	          // Calculate the Service...                                                                                
	          if (Service.getPoolId() == key)
	          {
	              return i;
	          } // end if                                                                                                 
	      } // end while                                                                                                  
        return -1;
    } // end getIndexOfServiceByPoolId
    /**
     * With several Services in the same pool, only the one with the lowest index is removed per
     * call.
     */
    public void removeServiceByPoolId(int key)
    {
        int i = getIndexOfServiceByPoolId(key);
        if (i >= 0)
        {
            removeServiceAt(i);
        }
    } // end removeServiceByPoolId
    /**
     * Returns the first Service whose PoolName equals key exactly, or null.
     */
    public Service_Element getServiceByPoolName(String key)
    {
        int i = getIndexOfServiceByPoolName(key);
        if (i >= 0)
		    return getServiceAt(i);
		else
		    return null;
    }
    /**
     * Case-sensitive PoolName scan; a null PoolName on any Service checked before a match throws
     * NullPointerException.
     */
    public int getIndexOfServiceByPoolName(String key)
    {                                                                                                              
	   	// First enumerate the objects...                                                                               
        Enumeration elements = getService_List();
        int i = -1;
              // Check value...                                                                                        
	      while(elements.hasMoreElements())
	      {
	          i++;
	          Service_Element Service = (Service_Element)elements.nextElement();            
	          // Calculate the Service...                                                                                
	          if (Service.getPoolName().equals(key))
	          {
	              return i;
	          } // end if                                                                                                 
	      } // end while                                                                                                  
        return -1;
    } // end getIndexOfServiceByPoolName
    /**
     * Removes the first exact PoolName match only.
     */
    public void removeServiceByPoolName(String key)
    {
        int i = getIndexOfServiceByPoolName(key);
        if (i >= 0)
        {
            removeServiceAt(i);
        }
    } // end removeServiceByPoolName
    /**
     * Case-insensitive counterpart of getServiceByPoolName.
     */
    public Service_Element getServiceByPoolNameIgnoreCase(String key)
    {
        int i = getIndexOfServiceByPoolNameIgnoreCase(key);
        if (i >= 0)
		    return getServiceAt(i);
		else
		    return null;
    }
    /**
     * Uses equalsIgnoreCase on PoolName and returns -1 for a null key or when nothing matches.
     */
    public int getIndexOfServiceByPoolNameIgnoreCase(String key)
    {                                                                                                              
	   	// First enumerate the objects...                                                                               
        Enumeration elements = getService_List();
        int i = -1;
              // Check value...                                                                                        
	      while(elements.hasMoreElements())
	      {
	          i++;
	          Service_Element Service = (Service_Element)elements.nextElement();            
	          // Calculate the Service...                                                                                
	          if (Service.getPoolName().equalsIgnoreCase(key))
	          {
	              return i;
	          } // end if                                                                                                 
	      } // end while                                                                                                  
        return -1;
    } // end getIndexOfServiceByPoolNameIgnoreCase
    /**
     * Removes the first Service whose PoolName matches ignoring case.
     */
    public void removeServiceByPoolNameIgnoreCase(String key)
    {
        int i = getIndexOfServiceByPoolNameIgnoreCase(key);
        if (i >= 0)
        {
            removeServiceAt(i);
        }
    } // end removeServiceByPoolNameIgnoreCase
    /**
     * Returns the first Service whose PoolGuid equals key exactly, or null.
     */
    public Service_Element getServiceByPoolGuid(String key)
    {
        int i = getIndexOfServiceByPoolGuid(key);
        if (i >= 0)
		    return getServiceAt(i);
		else
		    return null;
    }
    /**
     * Exact PoolGuid comparison in list order, with the same null rules as the other String
     * lookups.
     */
    public int getIndexOfServiceByPoolGuid(String key)
    {                                                                                                              
	   	// First enumerate the objects...                                                                               
        Enumeration elements = getService_List();
        int i = -1;
              // Check value...                                                                                        
	      while(elements.hasMoreElements())
	      {
	          i++;
	          Service_Element Service = (Service_Element)elements.nextElement();            
	          // Calculate the Service...                                                                                
	          if (Service.getPoolGuid().equals(key))
	          {
	              return i;
	          } // end if                                                                                                 
	      } // end while                                                                                                  
        return -1;
    } // end getIndexOfServiceByPoolGuid
    /**
     * Removes the first exact PoolGuid match; other Services in the same pool stay.
     */
    public void removeServiceByPoolGuid(String key)
    {
        int i = getIndexOfServiceByPoolGuid(key);
        if (i >= 0)
        {
            removeServiceAt(i);
        }
    } // end removeServiceByPoolGuid
    /**
     * Case-insensitive PoolGuid lookup returning the first match or null.
     */
    public Service_Element getServiceByPoolGuidIgnoreCase(String key)
    {
        int i = getIndexOfServiceByPoolGuidIgnoreCase(key);
        if (i >= 0)
		    return getServiceAt(i);
		else
		    return null;
    }
    /**
     * Scans with equalsIgnoreCase on PoolGuid and returns the index of the first hit or -1.
     */
    public int getIndexOfServiceByPoolGuidIgnoreCase(String key)
    {                                                                                                              
	   	// First enumerate the objects...                                                                               
        Enumeration elements = getService_List();
        int i = -1;
              // Check value...                                                                                        
	      while(elements.hasMoreElements())
	      {
	          i++;
	          Service_Element Service = (Service_Element)elements.nextElement();            
	          // Calculate the Service...                                                                                
	          if (Service.getPoolGuid().equalsIgnoreCase(key))
	          {
	              return i;
	          } // end if                                                                                                 
	      } // end while                                                                                                  
        return -1;
    } // end getIndexOfServiceByPoolGuidIgnoreCase
    /**
     * Removes only the first Service whose PoolGuid matches ignoring case.
     */
    public void removeServiceByPoolGuidIgnoreCase(String key)
    {
        int i = getIndexOfServiceByPoolGuidIgnoreCase(key);
        if (i >= 0)
        {
            removeServiceAt(i);
        }
    } // end removeServiceByPoolGuidIgnoreCase
    /**
     * Returns the first Service whose PoolConnectionInfoSetCoreId equals key, or null.
     */
    public Service_Element getServiceByPoolConnectionInfoSetCoreId(int key)
    {
        int i = getIndexOfServiceByPoolConnectionInfoSetCoreId(key);
        if (i >= 0)
		    return getServiceAt(i);
		else
		    return null;
    }
    /**
     * Compares the int PoolConnectionInfoSetCoreId with == and returns the first matching index or
     * -1.
     */
    public int getIndexOfServiceByPoolConnectionInfoSetCoreId(int key)
    {                                                                                                              
	   	// First enumerate the objects...                                                                               
        Enumeration elements = getService_List();
        int i = -1;
              // Check value...                                                                                        
	      while(elements.hasMoreElements())
	      {
	          i++;
	          Service_Element Service = (Service_Element)elements.nextElement();            
	          // Calculate the Service...                                                                                
	          if (Service.getPoolConnectionInfoSetCoreId() == key)
	          {
	              return i;
	          } // end if                                                                                                 
	      } // end while                                                                                                  
        return -1;
    } // end getIndexOfServiceByPoolConnectionInfoSetCoreId
    /**
     * Removes the first Service with this PoolConnectionInfoSetCoreId only.
     */
    public void removeServiceByPoolConnectionInfoSetCoreId(int key)
    {
        int i = getIndexOfServiceByPoolConnectionInfoSetCoreId(key);
        if (i >= 0)
        {
            removeServiceAt(i);
        }
    } // end removeServiceByPoolConnectionInfoSetCoreId
    /**
     * Returns the first Service whose PoolConnectionInfoSetCoreName equals key exactly, or null.
     */
    public Service_Element getServiceByPoolConnectionInfoSetCoreName(String key)
    {
        int i = getIndexOfServiceByPoolConnectionInfoSetCoreName(key);
        if (i >= 0)
		    return getServiceAt(i);
		else
		    return null;
    }
    /**
     * Case-sensitive scan on PoolConnectionInfoSetCoreName; a null key never matches.
     */
    public int getIndexOfServiceByPoolConnectionInfoSetCoreName(String key)
    {                                                                                                              
	   	// First enumerate the objects...                                                                               
        Enumeration elements = getService_List();
        int i = -1;
              // Check value...                                                                                        
	      while(elements.hasMoreElements())
	      {
	          i++;
	          Service_Element Service = (Service_Element)elements.nextElement();            
	          // Calculate the Service...                                                                                
	          if (Service.getPoolConnectionInfoSetCoreName().equals(key))
	          {
	              return i;
	          } // end if                                                                                                 
	      } // end while                                                                                                  
        return -1;
    } // end getIndexOfServiceByPoolConnectionInfoSetCoreName
    /**
     * Removes the first exact PoolConnectionInfoSetCoreName match only.
     */
    public void removeServiceByPoolConnectionInfoSetCoreName(String key)
    {
        int i = getIndexOfServiceByPoolConnectionInfoSetCoreName(key);
        if (i >= 0)
        {
            removeServiceAt(i);
        }
    } // end removeServiceByPoolConnectionInfoSetCoreName
    /**
     * Case-insensitive counterpart of getServiceByPoolConnectionInfoSetCoreName.
     */
    public Service_Element getServiceByPoolConnectionInfoSetCoreNameIgnoreCase(String key)
    {
        int i = getIndexOfServiceByPoolConnectionInfoSetCoreNameIgnoreCase(key);
        if (i >= 0)
		    return getServiceAt(i);
		else
		    return null;
    }
    /**
     * Uses equalsIgnoreCase on PoolConnectionInfoSetCoreName, so values differing only in case
     * find the same Service.
     */
    public int getIndexOfServiceByPoolConnectionInfoSetCoreNameIgnoreCase(String key)
    {                                                                                                              
	   	// First enumerate the objects...                                                                               
        Enumeration elements = getService_List();
        int i = -1;
              // Check value...                                                                                        
	      while(elements.hasMoreElements())
	      {
	          i++;
	          Service_Element Service = (Service_Element)elements.nextElement();            
	          // Calculate the Service...                                                                                
	          if (Service.getPoolConnectionInfoSetCoreName().equalsIgnoreCase(key))
	          {
	              return i;
	          } // end if                                                                                                 
	      } // end while                                                                                                  
        return -1;
    } // end getIndexOfServiceByPoolConnectionInfoSetCoreNameIgnoreCase
    /**
     * Removes the first case-insensitive PoolConnectionInfoSetCoreName match.
     */
    public void removeServiceByPoolConnectionInfoSetCoreNameIgnoreCase(String key)
    {
        int i = getIndexOfServiceByPoolConnectionInfoSetCoreNameIgnoreCase(key);
        if (i >= 0)
        {
            removeServiceAt(i);
        }
    } // end removeServiceByPoolConnectionInfoSetCoreNameIgnoreCase
    /**
     * Returns the first Service whose PoolConnectionInfoSetCoreGuid equals key exactly, or null.
     */
    public Service_Element getServiceByPoolConnectionInfoSetCoreGuid(String key)
    {
        int i = getIndexOfServiceByPoolConnectionInfoSetCoreGuid(key);
        if (i >= 0)
		    return getServiceAt(i);
		else
		    return null;
    }
    /**
     * Exact comparison on PoolConnectionInfoSetCoreGuid; a Service whose value is null throws
     * NullPointerException if reached before a match.
     */
    public int getIndexOfServiceByPoolConnectionInfoSetCoreGuid(String key)
    {                                                                                                              
	   	// First enumerate the objects...                                                                               
        Enumeration elements = getService_List();
        int i = -1;
              // Check value...                                                                                        
	      while(elements.hasMoreElements())
	      {
	          i++;
	          Service_Element Service = (Service_Element)elements.nextElement();            
	          // Calculate the Service...                                                                                
	          if (Service.getPoolConnectionInfoSetCoreGuid().equals(key))
	          {
	              return i;
	          } // end if                                                                                                 
	      } // end while                                                                                                  
        return -1;
    } // end getIndexOfServiceByPoolConnectionInfoSetCoreGuid
    /**
     * Removes the first exact PoolConnectionInfoSetCoreGuid match only.
     */
    public void removeServiceByPoolConnectionInfoSetCoreGuid(String key)
    {
        int i = getIndexOfServiceByPoolConnectionInfoSetCoreGuid(key);
        if (i >= 0)
        {
            removeServiceAt(i);
        }
    } // end removeServiceByPoolConnectionInfoSetCoreGuid
    /**
     * Case-insensitive counterpart of getServiceByPoolConnectionInfoSetCoreGuid.
     */
    public Service_Element getServiceByPoolConnectionInfoSetCoreGuidIgnoreCase(String key)
    {
        int i = getIndexOfServiceByPoolConnectionInfoSetCoreGuidIgnoreCase(key);
        if (i >= 0)
		    return getServiceAt(i);
		else
		    return null;
    }
    /**
     * Last of the keyed scans: equalsIgnoreCase on PoolConnectionInfoSetCoreGuid, returning the
     * first matching index or -1.
     */
    public int getIndexOfServiceByPoolConnectionInfoSetCoreGuidIgnoreCase(String key)
    {                                                                                                              
	   	// First enumerate the objects...                                                                               
        Enumeration elements = getService_List();
        int i = -1;
              // Check value...                                                                                        
	      while(elements.hasMoreElements())
	      {
	          i++;
	          Service_Element Service = (Service_Element)elements.nextElement();            
	          // Calculate the Service...                                                                                
	          if (Service.getPoolConnectionInfoSetCoreGuid().equalsIgnoreCase(key))
	          {
	              return i;
	          } // end if                                                                                                 
	      } // end while                                                                                                  
        return -1;
    } // end getIndexOfServiceByPoolConnectionInfoSetCoreGuidIgnoreCase
    /**
     * Removes the first Service whose PoolConnectionInfoSetCoreGuid matches ignoring case; a miss
     * leaves the list untouched.
     */
    public void removeServiceByPoolConnectionInfoSetCoreGuidIgnoreCase(String key)
    {
        int i = getIndexOfServiceByPoolConnectionInfoSetCoreGuidIgnoreCase(key);
        if (i >= 0)
        {
            removeServiceAt(i);
        }
    } // end removeServiceByPoolConnectionInfoSetCoreGuidIgnoreCase
    /**
      * Returns the XML element name for this class.
      * Subclasses need to override this method to identify theyself!
      * @return XML element name as a String
      */
    public String ___get_XmlElementName()
    {
        // Reads the shared static name, so all instances report the same element name, "Services".
        return m__classname;
    }
    /**
      * Gets method instances for all related to entity public "get" methods
      * @return Enumeration of Method instances
      */
    public Enumeration ___getContentGetMethods()
    {
        // Enumerates the shared static Vector built by the static initializer, so the result is
        // the same for every instance and holds at most the one getService_List method.
        return m_contentGetMethods.elements();
    }
}
