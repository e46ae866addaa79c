package com.norsaro.core_tech.entities;

import com.norsaro.applinx.common.designtime.entity.GXOldScreenGroupEntity;
import com.norsaro.applinx.common.designtime.model.entity.screengroup.GXScreenGroupComparator;

import java.util.Comparator;

/**
 * Utility for comparing the priorities of screen groups. It uses the
 * same algorithm but is based on entities, for the sake of easy access
 * to the needed data.
 * 
 * @see com.norsaro.applinx.common.designtime.model.entity.screengroup.GXScreenGroupComparator
 *
 */
public class GXScreenGroupsPriorityComparator implements Comparator<GXOldScreenGroupEntity>
{

   /**
    * Lazily created singleton; instance() is synchronized so only one object is built.
    */
   private static GXScreenGroupsPriorityComparator m_instance;
   
   private GXScreenGroupsPriorityComparator() {};
   
   /**
    * Returns the singleton instance of this class.
    * 
    * @return GXScreenGroupsPriorityComparator
    */
   public static synchronized GXScreenGroupsPriorityComparator instance()
   {
      if (m_instance == null)
      {
         m_instance = new GXScreenGroupsPriorityComparator();
      }
      return m_instance;
   }

   /**
    * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
    */
   public int compare(GXOldScreenGroupEntity screen1, GXOldScreenGroupEntity screen2) 
   {
      if (screen1 == null || screen2 == null)
      {
         // A null on either side counts as equal rather than throwing.
         return 0;
      }
      // Get the two screens' priorities:
      int priority1 = screen1.getPriority();
      int priority2 = screen2.getPriority();
      int idCount1 = screen1.getIdentifierCount();
      int idCount2 = screen2.getIdentifierCount();
      
      // Both priority and identifier count feed the ordering, the same as the shared screen group
      // comparator uses.
      int result = GXScreenGroupComparator.instance().comparePriorities(priority1, priority2, idCount1, idCount2);
      
      // If the two are equal, sort by hashcode for disambiguation, unless
      // they're the same object.
      if (result == 0)
      {
         // Ties are broken by hash code so that distinct groups are not treated as duplicates in
         // sorted sets. The subtraction can overflow for hash codes far apart and flip the sign of
         // the result.
         result = screen1.equals(screen2) ? 0 : screen1.hashCode() - screen2.hashCode();
      }

      return result;
   }

}
