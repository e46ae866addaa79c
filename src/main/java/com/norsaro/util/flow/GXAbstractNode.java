/*
 * Base for named flow nodes that keep a free-text description and a parent link, and that render
 * themselves as text trees. The parent link is stored in one of two places. Nodes implementing
 * GXIBranch keep it as their branchable, and all others keep it in a private field. getParent,
 * setParent and getPathToRoot all follow that split. Text output goes through getText, which sets
 * the provider's child id before the subclass's getTextContent runs.
 */
package com.norsaro.util.flow;

import com.norsaro.util.mappings.GXMapper;

import java.util.Vector;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public abstract class GXAbstractNode extends GXFlowObject
{
	private String				m_name;
	private String				m_description;
	/**
	 * Read and written only when this node is not a GXIBranch, because branch nodes keep their
	 * parent as the branchable.
	 */
	private GXAbstractNode parent;
	private static final long	serialVersionUID	= 1L;

	public GXAbstractNode(String name, GXFlowObjectTable table)
	{
		super(table);
		m_name = name;
	}

	public GXAbstractNode getParent()
	{
		if (this instanceof GXIBranch)
		{
			return (GXAbstractNode) ((GXIBranch) this).getBranchable();
		}
		else
		{
			return parent;
		}
	}

	public void setParent(GXAbstractNode parent)
	{
		// The branchable is set only when both conditions hold. In every other case, including a
		// null parent, the plain field is written.
		if (this instanceof GXIBranch && parent instanceof GXIBranchable)
		{
			((GXIBranch) this).setBranchable((GXIBranchable) parent);
		}
		else
		{
			this.parent = parent;
		}
	}

	public GXAbstractNode[] getPathToRoot()
	{
		Vector<GXAbstractNode> pathToRoot = new Vector<GXAbstractNode>();
		GXAbstractNode parent = getParent();
		// Each insert goes to index 0, so the root ends up first: for root R, child C and this
		// node N the result is [R, C, N]. A node without a parent yields a one-element array.
		pathToRoot.insertElementAt(this, 0);
		while (parent != null)
		{
			pathToRoot.insertElementAt(parent, 0);
			parent = parent.getParent();
		}
		GXAbstractNode[] array = new GXAbstractNode[pathToRoot.size()];
		pathToRoot.copyInto(array);
		return array;
	}

	public String getName()
	{
		return m_name;
	}

	public void setName(String name)
	{
		this.m_name = name;
	}

	public void setDescription(String desc)
	{
		this.m_description = desc;
	}

	public String getDescription()
	{
		// Null is replaced by an empty string and kept, so callers, equals and copyAttributes
		// never see null from this getter.
		if (m_description == null)
			m_description = "";
		return m_description;
	}

	public abstract String getNodeType();

	public String toString()
	{
		return this.getName();
	}

	public boolean isEnabled()
	{
		return true;
	}

	public GXITextWrapperTree getText(GXITextFactory factory, GXITextProvider provider)
	{
		// The id is set before rendering so the provider ties the produced text to this node.
		provider.setChildId(getId());
		return getTextContent(factory, provider);
	}

	public GXITextWrapperTree getComment(GXITextFactory factory, GXITextProvider provider)
	{
		GXITextWrapperTree comment = new GXTextWrapperTree(this, provider);
		comment.add(factory.newComment(getDescription(), comment, provider));
		return comment;
	}

	public void addLinksTextContent(GXMapper mapper, GXITextFactory factory, GXITextWrapperTree html, String linkType)
	{
		int linkCount = mapper.getLinkCount();
		addLinksTextContent(factory, html, linkType, linkCount);
	}

	public void addLinksTextContent(GXITextFactory factory, GXITextWrapperTree html, String linkType, int linkCount)
	{
		// A count of zero or less adds nothing. For example, linkType "Links" with a count of 3
		// appends " Links: 3".
		if (linkCount > 0)
			html.add(factory.newExpression(" " + linkType + ": " + linkCount, html));
	}

	public String getDefaultNodeName()
	{
		return "";
	}

	@Override
	protected void copyAttributes(GXFlowObject from, GXFlowObject to, GXFlowObjectTable table)
	{
		((GXAbstractNode) to).setDescription(((GXAbstractNode) from).getDescription());
		// The description is copied before the superclass copies its attributes.
		super.copyAttributes(from, to, table);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}
		if (obj == this)
		{
			return true;
		}
		if (!(obj instanceof GXAbstractNode))
		{
			return false;
		}
		GXAbstractNode other = (GXAbstractNode) obj;
		return new EqualsBuilder().appendSuper(super.equals(obj)).append(getName(), other.getName()).append(getDescription(), other.getDescription()).isEquals();
	}

	@Override
	public int hashCode()
	{
		// The hash uses only getId(), while equals also compares name and description on top of
		// the superclass check.
		return new HashCodeBuilder().append(getId()).toHashCode();
	}
}
