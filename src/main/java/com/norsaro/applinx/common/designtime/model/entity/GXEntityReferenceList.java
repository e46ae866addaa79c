package com.norsaro.applinx.common.designtime.model.entity;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Provides references to <E> in a list.
 * 
 * @param <E> entity type
 */
@XStreamAlias("EntityReferenceList")
public class GXEntityReferenceList<E extends GXIEntity> implements Serializable
{
   private static final long serialVersionUID = 1L;
   
   /** the role of the entity list */
   @XStreamAlias("role")
   private GXEntityRole m_role;

   /** references stored */
   @XStreamAlias("references")
   private List<GXIEntityReference<E>> m_references;

   /** a transient list of the descriptors (lazy creation)*/
   private transient List<GXIEntityDescriptor> m_descriptors = null; 

   /**
    * creates a reference list object
    * @param role role of the list
    */
   public GXEntityReferenceList(GXEntityRole role)
   {
      m_role = role;
      m_references = new ArrayList<GXIEntityReference<E>>();      
   }
   
   /**
    * sets the descriptors of the list
    * @param descriptors descriptors to set
    */
   public void setDescriptors(List<GXIEntityDescriptor> descriptors)
   {
      // The given list is kept as the cache itself, so later changes to it also change what
      // getDescriptors returns until add or remove clears the cache.
      m_descriptors = descriptors;
      
      // The references are rebuilt from the descriptors, one by-guid reference each, all with this
      // list's role, so the two views stay in step.
      m_references.clear();
      for (GXIEntityDescriptor desc : m_descriptors)
      {
         m_references.add(new GXEntityByGuidReference(desc, getRole()));
      }
   }
   
   /**
    * returns a list of GUIDs
    * @return list fo guids
    */
   public List<String> getGuids()
   {
      // Sized by the reference count, but empty references are skipped, so the result can be
      // shorter than size().
      ArrayList<String> guids = new ArrayList<String>(size());
      for (GXIEntityDescriptor src : getDescriptors())
      {
         guids.add(src.getGuid());
      }
      
      return guids;
   }
   
   /**
    * returns the descriptors of the contained entities.
    * @return unmodifiable list of descriptors
    */
   public List<GXIEntityDescriptor> getDescriptors()
   {
      // The cache is rebuilt only when it was cleared; it is also null after deserialization
      // because the field is transient.
      if (m_descriptors == null)
      {
         m_descriptors = new ArrayList<GXIEntityDescriptor>(m_references.size());
         for (GXIEntityReference<E> ref : m_references)
         {
            // Empty references add no descriptor, so the descriptor list may be shorter than the
            // reference list.
            if (!ref.isEmpty()) // skip empty descriptors
            {
               m_descriptors.add(ref.getTarget());
            }
         }
      }
      
      return Collections.unmodifiableList(m_descriptors);
   }
   
   /**
    * returns the list of references
    * @return unmodifiable list of references
    */
    public List<GXIEntityReference<E>> getReferences()
    {
       return Collections.unmodifiableList(m_references);
    }
   
    /**
     * adds a new reference to the list
     * @param ref reference to add
     * @return <tt>true</tt> if operation succeeded
     */
   public boolean add(GXIEntityReference<E> ref)
   {
      // Any change to the references must clear the cache, or getDescriptors would return stale
      // entries.
      m_descriptors = null; // invalidate cache
      return m_references.add(ref);
   }
   
   /**
    * removes a reference from the list
    * @param ref reference to remove
    * @return <tt>true</tt> if operation succeeded
    */
   public boolean remove(GXIReference ref)
   {
      // The cache is cleared even when nothing is removed.
      m_descriptors = null; // invalidate cache;
      return m_references.remove(ref);
   }
   
   /**
    * returns the role of the list
    * @return role of list
    */
   public GXEntityRole getRole()
   {
      return m_role;
   }

   /**
    * number of elements in the list
    * @return size of list
    */
   public int size()
   {
      return m_references.size();
   }

   @Override
   public String toString()
   {
      StringBuffer sb = new StringBuffer();
      sb.append(getRole());
      sb.append(m_references);
      
      return sb.toString();
   }
   
}
