/*
 * Root node of a Start activity rule, with its rule type fixed to START for every constructor. A
 * node is created either with an explicit name or from an existing activity root node, which takes
 * the rule type's name. In flow text it shows as that name in bold. equals adds nothing beyond the
 * type check and the superclass comparison.
 */
package com.norsaro.applinx.common.flow.activity;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXIBranch;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.flow.GXTextWrapperTree;

import org.apache.commons.lang.builder.EqualsBuilder;

public class GXStartActivityRootNode extends GXAbstractActivityRuleRootNode implements GXIBranch
{
   private static final long serialVersionUID = 1L;

   private static final GXActivityRuleTypes RULE_TYPE = GXActivityRuleTypes.START;

   public GXStartActivityRootNode(String name, GXFlowObjectTable table)
   {
      super(name, table, RULE_TYPE);
   }

   /**
    * Copy-style constructor. It differs from the next one only in the static table type, and both
    * name the node after the rule type.
    */
   public GXStartActivityRootNode(GXActivityObjectTable table, GXActivityRootNode origNode)
   {
      super(RULE_TYPE.getName(), table, origNode, RULE_TYPE);
   }

   public GXStartActivityRootNode(GXFlowObjectTable table, GXActivityRootNode origNode)
   {
      super(RULE_TYPE.getName(), table, origNode, RULE_TYPE);
   }

   protected GXFlowObject newFlowObject(GXFlowObjectTable objectTable)
   {
      // Only this node's name and the new table are passed, so the new node is not built from an
      // original node.
      return new GXStartActivityRootNode(this.getName(), objectTable);
   }

   public GXITextWrapperTree getTextContent(GXITextFactory textFactory, GXITextProvider textProvider)
   {
      GXITextWrapperTree treeElem = new GXTextWrapperTree(this, textProvider);
      treeElem.add(textFactory.newBoldKeyword(RULE_TYPE.getName(), treeElem));
      return treeElem;
   }

   public boolean equals(Object obj)
   {
      if (obj == null)
         return false;
      if (obj == this)
         return true;
      if (!(obj instanceof GXStartActivityRootNode))
         return false;

      // Any subclass instance passes the type check above, and the superclass decides the rest.
      EqualsBuilder equalsBuilder = new EqualsBuilder().appendSuper(super.equals(obj));
      return equalsBuilder.isEquals();
   }

   public String getNodeType()
   {
      // Combines the START rule name and the activity root node name, joined by a single space.
      return RULE_TYPE.getName() + " " + GXActivityNodeTypes.ACTIVITY_ROOT.getName();
   }

}
