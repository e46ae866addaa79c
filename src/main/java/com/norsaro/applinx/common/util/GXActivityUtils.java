package com.norsaro.applinx.common.util;

import com.norsaro.applinx.common.designtime.model.entity.procedure.GXAttribute;
import com.norsaro.applinx.common.flow.activity.GXAbstractActivityNode;
import com.norsaro.util.flow.GXIActivityRootNode;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXSchemaElement;

public class GXActivityUtils
  {
    /**
     * Returns null when root is not a GXAbstractActivityNode. Otherwise it adds a PROCTYPE child,
     * holding root's process type, to the first "PPMGeneral" element under out and returns that
     * element.
     */
    public static GXElement retreiveGeneralPPMNode(GXElement out, GXIActivityRootNode root)
     {
       if (!(root instanceof GXAbstractActivityNode))
         {
           return null;
         }
           
        // No null check follows, so out must contain a "PPMGeneral" element somewhere below it, or
        // the addChild call throws.
        GXElement ppmGeneralNode = out.getFirstChildByNameRecursive("PPMGeneral");
        
        // The id prefix is the root node's id, so two roots give the PROCTYPE element two
        // different ids.
        GXSchemaElement processTypeSchemaElement = createProcessTypeSchemaElement( ( (GXAbstractActivityNode)root ).getId());
        
        GXElement processTypeElement = processTypeSchemaElement.createElement();
        
          
        /* create process type element whose value is process type
           of root activity node, and add it to the ppm general node */
        processTypeElement.setValue(root.getProcessType());
        // Each call adds another child and removes none, so calling this twice on the same output
        // leaves two PROCTYPE elements.
        ppmGeneralNode.addChild(processTypeElement);
         
        return ppmGeneralNode;
     }
    
     /**
     * Creates and returns a schema element for
     * the process type variable of type text
     * @param idPrefix the prefix of the element id
     *
     * @return GXSchemaElement
     */
    public static GXSchemaElement createProcessTypeSchemaElement(String idPrefix)
    {
        GXSchemaElement processTypeElement = new GXSchemaElement("PROCTYPE",
                                                                 null, null, false, false);
        // Example: an idPrefix of "A1" gives the id "A1_PROCTYPE". A null prefix gives
        // "null_PROCTYPE".
        String strId = idPrefix + "_" + processTypeElement.getName();
        processTypeElement.setDataType(GXAttribute.GXAttributeType.TEXT.getSchemaType());
        processTypeElement.setId(strId);
        return processTypeElement;
    }

  }
