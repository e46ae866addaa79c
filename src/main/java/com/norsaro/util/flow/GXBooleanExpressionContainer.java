/*
 * Combines an ordered list of child boolean expressions with And or Or. trueEval evaluates the
 * children in index order, stopping early once the result is settled, and an empty list evaluates
 * to true. Children are owned by the container: removing one child, or all of them, detaches each
 * from the flow table. The text form lists the children separated by a clickable operator toggle
 * and ends with a slot for adding another. The setter and remover names expose addChild and
 * removeChild.
 */
package com.norsaro.util.flow;

import java.util.Vector;

import org.apache.commons.lang.builder.EqualsBuilder;

public class GXBooleanExpressionContainer extends GXBooleanExpression
	implements GXIFlowObjectContainer, GXIToggle {
	
	private static final long serialVersionUID = 1L;
	public final static int TYPE_AND = 0;
	public final static int TYPE_OR = 1;
	private int m_type;
	/**
	 * Index order drives both evaluation and rendering.
	 */
	private final Vector<GXFlowObject> m_children = new Vector<GXFlowObject>();
	
	public GXBooleanExpressionContainer(boolean mask, int type, GXFlowObjectTable table)
	{
		super(mask, table);
		m_type = type;
	}
	 
	 public GXBooleanExpressionContainer(GXFlowObjectTable table) 
	 {
		 this(true, TYPE_AND, table);
	 }
	 
	 public void addChild(GXFlowObject node)
	 {
		 m_children.addElement(node);
	 }
	 
	 /**
	  * An index equal to the size appends. An index above the size, or a negative one, makes
	  * Vector throw ArrayIndexOutOfBoundsException.
	  */
	 public void insertChildAt(GXFlowObject obj, int i)
	 {
		 if (i == m_children.size())
		 {
			 addChild(obj);
		 }
		 else
		 {
			 m_children.insertElementAt(obj, i);
		 }
	 }
	 
	 public int getChildCount()
	 {
		 return m_children.size();
	 }

	 /**
	  * The child is detached from the table even if it was not in this list.
	  */
	 public void removeChild(GXFlowObject child)
	 {	
		 m_children.removeElement(child);
		 child.removeObjectFromTable();
	 }
	 
	 public GXFlowObject getChildAt(int i)
	 {
		 return m_children.elementAt(i);
	 }

	 public int getChildIndex(GXFlowObject obj)
	 {
		 return m_children.indexOf(obj);
	 }
	 
	 /**
	  * Each child is detached first and the list is cleared afterwards; the loop does not change
	  * the list, so the indices stay valid.
	  */
	 public void removeAllChildren()
	 {
		 for(int i = 0; i < getChildCount(); i++)
		 {
			 GXFlowObject child = getChildAt(i);
			 child.removeObjectFromTable();
		 }
		 
		 m_children.removeAllElements();
	 }
	 
	 public int getType()
	 {
		 return m_type;
	 }
	 
	 public void setType(int type)
	 {
		 m_type = type;
	 }

	@Override
	protected GXFlowObject newFlowObject(GXFlowObjectTable table) {
		// The copy keeps the mask and the type; children are not copied here.
		return new GXBooleanExpressionContainer(getMask(), getType(), table);
	}
	
	public void copyAttributes(GXFlowObject objA, GXFlowObject objB, GXFlowObjectTable table)
	{
		super.copyAttributes(objA, objB, table);
		((GXBooleanExpressionContainer)objB).setType(((GXBooleanExpressionContainer)objA).getType());
	}

	@Override
	public boolean trueEval(GXIRuntimeContext context) throws Exception
	{
		boolean b = false;
		
		if (m_children.size() == 0)
			return true; // empty AND is true, empty OR is true as well by default.
		
		for (int i = 0; i < m_children.size(); i++)
		{
			// Every child must implement GXIBooleanExpression, or the cast throws. Its result is
			// the first element of its evaluated list.
			GXIBooleanExpression child = (GXIBooleanExpression)m_children.elementAt(i);
			boolean childresult = child.evaluate(context).getElementAt(0).getBoolean();
			// Or returns at the first true child and And returns at the first false one. For
			// example, And over [true, false, true] returns false at index 1 and never evaluates
			// the third child. Reaching the end therefore means all children were true under And,
			// or all were false under Or.
			if (childresult && m_type == TYPE_OR)
				return true;
			if (!childresult && m_type == TYPE_AND)
				return false;
			if (i == 0)
				b = childresult;
			else
				//noinspection ConstantConditions
				b = m_type == TYPE_AND ? (b && childresult) : (b || childresult);
		}
		return b;
	}
	
	public String getTypeAsString()
	{
		return m_type == TYPE_AND ? "And" : "Or";  
	}

	@Override
	public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider) {

		// With children under And, this renders roughly "Is ( c0 And c1 And ... )": a toggle
		// between the children, a trailing toggle, then a "..." slot. When empty, it renders an
		// "expr" slot followed by a toggle showing the sign plus "...".
		GXITextWrapperTree html = new GXTextWrapperTree(this, provider);
		html.add(super.getMaskHtml(factory,html));		
		html.add(factory.newExpression("(", html));
		if (m_children.size() != 0)
		{
			GXFlowObject child = m_children.elementAt(0);
			// The child's provider reports that child's id and delegates setter, remover, filter
			// and id to this container.
			html.add(child.getText(factory, createTextProvider(getChildAt(0).getId(), this)));			
			for (int i = 1; i < m_children.size(); i++)
			{
				html.add(factory.newBinaryComparisonToggle(" " + getOperationSign() + " ", html));
				child = m_children.elementAt(i);
				html.add(child.getText(factory, createTextProvider(getChildAt(i).getId(), this)));
			}
			html.add(factory.newBinaryComparisonToggle(getOperationSign(), html));
		}
		if(m_children.size() == 0)
		{
			// The new-expression slot uses this container as its provider, whose setter and
			// remover names are addChild and removeChild.
			html.add(factory.newNewExpression("expr", new GXTextWrapperTree(this, this)));
			html.add(factory.newExpression(" ", html));
			html.add(factory.newBinaryComparisonToggle(getOperationSign() + "...", html));
		}
		else
			html.add(factory.newNewExpression("...", new GXTextWrapperTree(this, this)));
		html.add(factory.newExpression(")", html));
		
		return html;
	}
	
	public String getOperationSign()
	{
		// The sign already carries surrounding spaces, and the separator rendering adds one more
		// on each side.
		return (m_type == TYPE_AND) ?  " And " : " Or ";
	}

	/**
	 * toggles between And and Or
	 */	
	public void toggle(String title)
	{
		// Any type other than TYPE_OR becomes TYPE_OR.
		if (m_type == TYPE_OR)
			m_type = TYPE_AND;
		else
			m_type = TYPE_OR;
	}

	public String getSetterName()
	{
		return "addChild";
	}
	
	public String getRemoverName()
	{
		return "removeChild";
	}
	
	
	@Override
	public GXICategoryFilter getFilter() {
		// Returns the singleton directly instead of going through the base class's cached field.
		return GXBooleanExpressionFilter.getInstance();
	}
	
	private GXITextProvider createTextProvider (final String childId, final GXITextProvider provider)
	{
		return new GXITextProvider()
		{

			public String getSetterName()
			{
				return provider.getSetterName();
			}
			
			public String getRemoverName()
			{
				return provider.getRemoverName();
			}
			
			public String getChildId()
			{
				return childId;
			}

			public GXICategoryFilter getFilter() {
				return provider.getFilter();
			}

			public String getId() {
				return provider.getId();
			}

			public void setChildId(String id) {
				provider.setChildId(id);
			}
		};
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) { return false; }
		if (obj == this) { return true; }
		if (!(obj instanceof GXBooleanExpressionContainer)) {
			return false;
		}
		GXBooleanExpressionContainer other = (GXBooleanExpressionContainer) obj;
		// Children are compared in order, so the same children in a different order are not equal.
		return new EqualsBuilder()
		.appendSuper(super.equals(obj))
		.append(getType(), other.getType())
		.append(m_children, other.m_children)
		.isEquals();
	}
	
}
