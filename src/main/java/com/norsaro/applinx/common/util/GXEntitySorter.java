/*
 * Sorts entity descriptors in place: folders first, then by ascending type order, then by
 * lowercased name. Collections.sort is stable, so entities equal on all three keys keep their
 * incoming order.
 */
package com.norsaro.applinx.common.util;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXFolderType;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GXEntitySorter
  {
    public static void sortEntities(List<GXIEntityDescriptor> entities)
     {
       Collections.sort(entities, new Comparator<GXIEntityDescriptor>()
          {

            // Two folders pass both checks below and are ordered like any other pair, by type
            // order and then by name.
            public int compare(GXIEntityDescriptor o1, GXIEntityDescriptor o2)
             {
               GXIEntityType o1Type = o1.getEntityType();
               GXIEntityType o2Type = o2.getEntityType();
               /*
                * First take folders
                */
               if (o1Type.equals(GXFolderType.instance()) && !o2Type.equals(GXFolderType.instance()))
                 {
                   return -1;
                 }
               if (o2Type.equals(GXFolderType.instance()) && !o1Type.equals(GXFolderType.instance()))
                 {
                   return 1;
                 }
               
               // Example: types with order 2 and 5 give 2 - 5 = -3, so the order-2 entity sorts
               // first.
               if (o1Type.getOrder() != o2Type.getOrder())
                 {
                   return o1Type.getOrder() - o2Type.getOrder();
                 }
               else
                 {
                   // Lowercasing makes "beta" and "Beta" tie, and puts "alpha" before "Beta".
                   String o1Name = o1.getName().toLowerCase();
                   String o2Name = o2.getName().toLowerCase();
                   return o1Name.compareTo(o2Name);
                 }
               
            }
            
          });
     }
    
  }
