/*
 * Base for every object in a flow model: each has a lazily created id, registers itself in an
 * object table on creation, and can render itself as a text tree or HTML. copyDeep makes a new
 * instance through newFlowObject and copyAttributes fills it with deep copies of children, mapper
 * links, conditions and GXFlowObject-valued properties in the target table. removeObjectFromTable
 * undoes registration for a whole subtree. throwFlowException makes each object a failure passes
 * through part of its error path.
 */
package com.norsaro.util.flow;

import com.norsaro.util.GXGuidGen;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.mappings.GXFixLinkOperation;
import com.norsaro.util.mappings.GXMapper;
import com.norsaro.util.mappings.GXMapperLink;
import com.norsaro.util.mappings.GXSchemaElement;
import com.norsaro.util.serialization.xml.GXCompareOmitField;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Enumeration;

import org.apache.commons.lang.builder.EqualsBuilder;

public abstract class GXFlowObject implements GXITextProvider, Serializable
{
   private static final long serialVersionUID = 1L;

   @GXCompareOmitField
   private volatile String m_id;
   private transient String m_childId;
   @GXCompareOmitField
   private GXFlowObjectTable m_table;
   private GXICategoryFilter m_filter;

   /**
    * The table is set first because putObjectInTable does nothing while it is null; a null table
    * leaves the object unregistered.
    */
   public GXFlowObject(GXFlowObjectTable table)
   {
      setObjectTable(table);
      putObjectInTable();
   }

   /**
    * The id is created from a new GXGuidGen on first request and then kept, so an object without
    * setId gets its id only when something first asks for it.
    */
   public String getId()
   {
      if (m_id == null)
      {
         GXGuidGen guidGenerator = new GXGuidGen();
         m_id = guidGenerator.toString();
      }
      return m_id;
   }

   /**
    * The table entry is removed while the old id is still set and added back once the new id is in
    * place.
    */
   public void setId(String id)
   {
      if (m_table != null)
         m_table.removeFlowObject(this);

      m_id = id;

      if (m_table != null)
         putObjectInTable();
   }

   protected void setObjectTable(GXFlowObjectTable table)
   {
      m_table = table;
   }

   public GXFlowObjectTable getObjectTable()
   {
      return m_table;
   }

   protected void putObjectInTable()
   {
      if (m_table != null)
         m_table.putFlowObject(this);
   }

   /**
    * Clears the whole subtree: container children, a testable node's condition and a mapper
    * container's expressions container are removed from the table too, and a mapper's links are
    * cleared.
    */
   public void removeObjectFromTable()
   {
      if (m_table != null)
         m_table.removeFlowObject(this);

      if (this instanceof GXIFlowObjectContainer)
      {
         GXIFlowObjectContainer nodeContainer = (GXIFlowObjectContainer)this;
         int count = nodeContainer.getChildCount();
         for (int i = 0; i < count; i++)
         {
            GXFlowObject child = nodeContainer.getChildAt(i);
            child.removeObjectFromTable();
         }
      }

      if (this instanceof GXITestableNode)
      {
         GXITestableNode testableNode = (GXITestableNode)this;
         GXIBooleanExpression condition = testableNode.getCondition();
         if (condition != null)
            condition.removeObjectFromTable();
      }

      if (this instanceof GXIMapperContainer)
      {
         GXIMapperContainer mapperContainer = (GXIMapperContainer)this;
         if (mapperContainer.getExpressionsContainer() != null)
            mapperContainer.getExpressionsContainer().removeObjectFromTable();
         if (mapperContainer.getMapper() != null)
            mapperContainer.getMapper().clear();
      }
   }

   protected abstract GXFlowObject newFlowObject(GXFlowObjectTable table);

   /**
    * Rebuilds from's mapper links on to's mapper, or on a new one if to has none. Each link's
    * source and target are rewritten from from's id to to's id. Its source index, source count and
    * target index expressions are deep-copied into the table.
    */
   protected void fixMapperContainer(GXIMapperContainer from, GXIMapperContainer to, GXFlowObjectTable table)
   {
      GXMapper mapper = from.getMapper();
      GXMapper newMapper = to.getMapper();
      if (newMapper == null)
         newMapper = new GXMapper();

      if (mapper != null)
      {
         Enumeration<GXSchemaElement> targets = mapper.getLinkTargets();
         if (targets != null)
         {
            while (targets.hasMoreElements())
            {
               GXSchemaElement target = targets.nextElement();
               GXMapperLink link = mapper.getLink(target);

               GXSchemaElement source = link.getSource();

               target = GXMapper.fixSchema(target, ((GXFlowObject)from).getId(), ((GXFlowObject)to).getId());
               source = GXMapper.fixSchema(source, ((GXFlowObject)from).getId(), ((GXFlowObject)to).getId());

               GXMapperLink newLink = new GXMapperLink(source, target);

               if (link.getSourceIndex() != null)
                  newLink.setSourceIndex((GXExpressionWrapper)link.getSourceIndex().copyDeep(table));
               if (link.getSourceCount() != null)
                  newLink.setSourceCount((GXExpressionWrapper)link.getSourceCount().copyDeep(table));
               if (link.getTargetIndex() != null)
                  newLink.setTargetIndex((GXExpressionWrapper)link.getTargetIndex().copyDeep(table));

               newLink.setIsAppend(link.isAppend());

               newMapper.addLink((GXFlowObject)to, newLink);
            }
         }
      }

      to.setMapper(newMapper, false);

      GXMapperExpressionsContainer expressions = from.getExpressionsContainer();

      // When from has no expressions container, to keeps whatever container it already had.
      if (expressions != null)
      {
         GXMapperExpressionsContainer newExpressions = new GXMapperExpressionsContainer(table);

         for (int i = 0; i < expressions.getExpressionsCount(); i ++)
         {
            GXObjectResultExpression expression = expressions.getExpressionAt(i);

            GXObjectResultExpression newExpression = (GXObjectResultExpression)expression.copyDeep(table);

            newExpressions.addExpression(newExpression);

            // Each copied expression has a new id, so a fix-link operation from the old id to the
            // new one makes the new mapper's links point at the copy instead of the original.
            GXFixLinkOperation operation = new GXFixLinkOperation(expression.getId(), newExpression.getId());

            newMapper.fixLink(operation, false);
         }

         to.setExpressionsContainer(newExpressions);
      }
   }

   /**
    * A container first loses its own children and receives deep copies of from's children. A
    * mapper container is rebuilt by fixMapperContainer. A testable node's condition is
    * deep-copied, or set to null.
    */
   protected void copyAttributes(GXFlowObject from, GXFlowObject to, GXFlowObjectTable table)
   {
      if (from instanceof GXIFlowObjectContainer)
      {
         GXIFlowObjectContainer contB = (GXIFlowObjectContainer)to;
         GXIFlowObjectContainer contA = (GXIFlowObjectContainer)from;
         contB.removeAllChildren();
         for (int i = 0; i < contA.getChildCount(); i++)
         {
            contB.addChild(contA.getChildAt(i).copyDeep(table));
         }
      }

      if (from instanceof GXIMapperContainer)
      {
         fixMapperContainer((GXIMapperContainer)from, (GXIMapperContainer)to, table);
      }

      if (from instanceof GXITestableNode)
      {
         GXITestableNode testB = (GXITestableNode)to;
         GXITestableNode testA = (GXITestableNode)from;
         GXFlowObject condition = (GXFlowObject)testA.getCondition();
         if (condition != null)
            testB.setCondition(condition.copyDeep(table));
         else
            testB.setCondition(null);
      }

      try
      {
         // Getters are taken from the class of the object this method runs on, which is from in
         // copyDeep but to in copyFrom. Only public no-argument get methods declaring exactly
         // GXFlowObject as return type are copied, through the matching set method taking
         // GXFlowObject. getCondition is skipped for testable nodes because it was copied above.
         Method[] methods = getClass().getMethods();
         for (Method getMethod : methods)
         {
            if (getMethod.getName().startsWith("get"))
            {
               if (from instanceof GXITestableNode && getMethod.getName().equals("getCondition"))
               {
                  continue;
               }
               Class<?>[] params = getMethod.getParameterTypes();
               if (params.length == 0 && getMethod.getReturnType().equals(GXFlowObject.class))
               {
                  String propertyName = getMethod.getName().substring(3);
                  Method setMethod = to.getClass().getMethod("set" + propertyName, GXFlowObject.class);
                  GXFlowObject flowObjectMember = (GXFlowObject)getMethod.invoke(from);
                  if (flowObjectMember != null)
                  {
                     GXFlowObject copyOfFlowObjectMember = flowObjectMember.copyDeep(table);
                     setMethod.invoke(to, new Object[]{copyOfFlowObjectMember});
                  }
                  else
                  {
                     setMethod.invoke(to, new Object[]{null});
                  }
               }
            }
         }
      }
      catch (Exception e)
      {
         // Any failure, such as a getter without a matching setter, is printed and ends the
         // reflective copying, leaving the remaining properties uncopied.
         e.printStackTrace();
      }
   }

   /**
    * Copies into this object within its own table, replacing its children with copies.
    */
   public void copyFrom(GXFlowObject flowObject)
   {
      copyAttributes(flowObject, this, m_table);
   }

   /**
    * The copy is created by the subclass in the given table, which may differ from this object's
    * table.
    */
   public GXFlowObject copyDeep(GXFlowObjectTable table)
   {
      GXFlowObject copyOf = newFlowObject(table);
      copyAttributes(this, copyOf, table);
      return copyOf;
   }

   /**
    * An existing GXFlowException is rethrown after this object is added to its path; any other
    * exception is wrapped with this object as origin and printStackTrace set to true.
    */
   protected void throwFlowException(Exception e) throws GXFlowException
   {
      if (e instanceof GXFlowException)
      {
         GXFlowException flowE = (GXFlowException)e;
         flowE.addFlowObjectToStack(this);
         throw flowE;
      }
      else
         throw new GXFlowException(e, this, true);
   }

   /**
    * The provider's child id is set to this object's id before the text is built.
    */
   public GXITextWrapperTree getText(GXITextFactory factory, GXITextProvider provider)
   {
      provider.setChildId(getId());
      return getTextContent(factory, provider);
   }

   public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider)
   {
      return new GXTextWrapperTree(this, provider);
   }

   public String getSetterName()
   {
      return null;
   }

   public String getRemoverName()
   {
      return null;
   }

   public String toHtml(String CSSFile, GXITextFactory factory)
   {
      StringBuffer sb = new StringBuffer("<LINK HREF=\"");
      sb.append(getResourcePath());
      sb.append(CSSFile);
      sb.append("\" REL=\"stylesheet\" TITLE=\"Style\" TYPE=\"text/css\">");

      sb.append("<div class=\"keyword\">");
      sb.append(getText(factory, this).render(this));
      sb.append("</div>");
      return sb.toString();
   }

   /**
    * Takes the package path of GXFlowObject, drops its first character and appends gui/resource/
    * to locate the stylesheet used by toHtml.
    */
   private String getResourcePath()
   {
      return GXStringUtil.getPathForPackage(GXFlowObject.class).substring(1) + "gui/resource/";
   }

   public String getChildId()
   {
      return m_childId;
   }

   public void setChildId(String childId)
   {
      m_childId = childId;
   }

   protected GXITextWrapperTree getFlowParameterText(GXFlowObject obj, String newTitle, GXITextFactory factory, GXITextProvider provider)
   {
      GXITextWrapperTree list = new GXTextWrapperTree(this, provider);
      if (obj == null)
      {
         list.add(factory.newNewExpression(newTitle, list));
      }
      else
      {
         list.add(obj.getText(factory, provider));
      }
      return list;
   }

   protected GXITextWrapperTree getFlowParameterToggle(String newTitle, GXITextFactory factory, GXITextProvider provider)
   {
      GXITextWrapperTree list = new GXTextWrapperTree(this, provider);
      list.add(factory.newParameterToggle(newTitle, list));
      return list;
   }

   public GXITextWrapperTree getFieldAreaText(String attribute, String newTitle, GXITextFactory factory, GXITextProvider provider)
   {
      GXITextWrapperTree list = new GXTextWrapperTree(this, provider);
      list.add(factory.newFieldAreaExpression(attribute, list));
      return list;
   }

   public GXITextWrapperTree getSelectionLinkText(String attribute, String newTitle, GXITextFactory factory, GXITextProvider provider)
   {
      GXITextWrapperTree list = new GXTextWrapperTree(this, provider);
      list.add(factory.newSelectionLinkExpression(attribute, newTitle, list));
      return list;
   }

   /**
    * A single type is shown as plain text from its toString; any other count, including none, gets
    * a types selector.
    */
   public GXITextWrapperTree getTypesLinkText(String attribute, String newTitle, GXITextFactory factory, GXITextProvider provider, Object[] types)
   {
      GXITextWrapperTree list = new GXTextWrapperTree(this, provider);
      if (types.length == 1)
      {
         list.add(factory.newExpression(types[0].toString(), list));
      }
      else
      {
         list.add(factory.newTypesExpression(attribute, list, types));
      }
      return list;
   }

   /**
    * Builds text with the default factory and the simple text provider, then joins each element's
    * toString.
    */
   @Override
	public String toString() {
      GXITextWrapperTree list = getText(GXTextFactory.get(), GXSimpleTextProvider.get());
      StringBuffer stringBuffer = new StringBuffer();
      for (Object object : list) {
         stringBuffer.append(object.toString());
      }
      return stringBuffer.toString();
	}
   /**
    * Falls back to the shared default filter when none was set, and keeps it.
    */
   @Override
   public GXICategoryFilter getFilter()
   {
      if (m_filter == null)
         m_filter = GXDefaultCategoryFilter.getInstance();

      return m_filter;
   }

   public void setFilter(GXICategoryFilter filter)
   {
      m_filter = filter;
   }

   /**
    * Equality depends only on ids. Since getId creates one on demand, two objects that never had
    * an id set get different generated ids and are unequal.
    */
   @Override
   public boolean equals(Object obj) {
      if (obj == null) {
         return false;
      }
      if (obj == this) {
         return true;
      }
      if (!(obj instanceof GXFlowObject)) {
         return false;
      }
      GXFlowObject other = (GXFlowObject) obj;
      return new EqualsBuilder()
              .append(getId(), other.getId())
              .isEquals();
   }
}//end GXFlowObject
