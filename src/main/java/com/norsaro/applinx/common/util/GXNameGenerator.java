/*
 * Suggests a name for a copy of an entity by adding "CopyOf" in front until no entity of the same
 * type in the same application has that name.
 */
package com.norsaro.applinx.common.util;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;

public class GXNameGenerator
  {
    public static String getSuggestedCopyName(GXIEntityDescriptor originalEntity)
           throws GXDesignTimeException
     {
       String suggestedName = originalEntity.getName();
       // Example: if "Menu" and "CopyOfMenu" both exist, the first try fails and
       // "CopyOfCopyOfMenu" is returned.
       do
        {
          suggestedName = getNewCopyName(suggestedName);
        }
       while(originalEntity.getApplication().
           getEntityDescriptorByName(suggestedName, originalEntity.getEntityType()) != null);

       return suggestedName;
     }

    private static String getNewCopyName(String originalName)
     {
       return "CopyOf" + originalName;
     }
  }
