package com.norsaro.applinx.presentation.internal.tags;

import com.norsaro.applinx.baseobject.GXIField;
import com.norsaro.applinx.presentation.internal.GXStringList;
import com.norsaro.applinx.presentation.internal.tags.html.GXCssUtil;
import com.norsaro.applinx.presentation.internal.tags.html.GXHtmlTag;
import com.norsaro.applinx.presentation.tags.GXIScreenTagModel;
import com.norsaro.applinx.presentation.tags.GXITag;
import com.norsaro.applinx.presentation.tags.GXTagList;
import com.norsaro.util.GXPosition;

/**
 * Base tag that keeps attributes, layout offsets, screen position and length. Changing position or
 * length moves it on the owning screen model.
 */
public abstract class GXTagImpl implements GXITag
{
	private GXAttributes		m_attributes;
	private String				m_freeTextAttributes;
	private double				m_top;
	private double				m_left;
	private double				m_right;
	private GXITag				m_parentTag;
	private GXTagList			m_childTags;
	private String				m_innerText;
	private GXPosition			m_position;
	private int					m_length;
	private String				m_tagName;
	private GXIField			m_hostField;
	private boolean				m_isVisible;
	private boolean				m_doRender;
	private GXIScreenTagModel 	m_tagModel;
	private double				m_height;
	private double				m_topPadding;
	private double				m_bottomPadding;
	private double				m_topMargin;
	private double				m_bottomMargin;
	
	protected GXTagImpl()
	{
		initialize();
	}
	
	protected GXTagImpl(String tagId)
	{
		/* Passes the constructor call to the initialization */
		this();
		
		setId(tagId);
	}
	
	/**
	 * @return Returns this tag's parent or null if this tag hasn't got a
	 *         parent.
	 */
	@Override
	public GXITag getParent()
	{
		return m_parentTag;
	}
	
	public void setParent(GXITag parentTag)
	{
		m_parentTag = parentTag;
	}
	
	/**
	 * @return Returns true if this tag has children tags
	 */
	@Override
	public boolean hasChildren()
	{
		if (m_childTags == null)
			return false;
			
		if (m_childTags.getCount() == 0)
			return false;
			
		return true;
	}
	
	/**
	 * Returns the children tags of this tag. The DOM tree is the union of the
	 * parents children. Thus you can traverse the DOM tree by traversing the
	 * children tags of this tag.
	 * 
	 * @return Returns the children.
	 */
	@Override
	public GXTagList getChildren()
	{
		if (m_childTags == null)
			m_childTags = new GXTagList(this);
		
		return m_childTags;
	}
	
	/**
	 * Sets the id of the tag. The id of a tag is a user defined string that
	 * helps to identify a tag inside a DOM tree.
	 * 
	 * @param id
	 *            The id to set.
	 */
	@Override
	public void setId(String id)
	{
		setAttribute("id", id);
	}
	
	/**
	 * Returns the tag's id.
	 * 
	 * @return Returns the tag's id.
	 */
	@Override
	public String getId()
	{
		return getAttribute("id");
	}

	public void setInnerText(String value)
	{
		m_innerText = value;
	}
	
	public String getInnerText()
	{
		return m_innerText;
	}

	/* (non-Javadoc)
	 * @see com.norsaro.applinx.presentation.tags.GXITag#getOffsetTop()
	 */
	@Override
	public double getOffsetTop() {
		return m_top;
	}

	/* (non-Javadoc)
	 * @see com.norsaro.applinx.presentation.tags.GXITag#setOffsetTop(double)
	 */
	@Override
	public void setOffsetTop(double top) {
		m_top = top;
	}

	/* (non-Javadoc)
	 * @see com.norsaro.applinx.presentation.tags.GXITag#getOffsetLeft()
	 */
	@Override
	public double getOffsetLeft() {
		return m_left;
	}

	/* (non-Javadoc)
	 * @see com.norsaro.applinx.presentation.tags.GXITag#getOffsetRight()
	 */
	@Override
	public double getOffsetRight() {
		return m_right;
	}
	
	/* (non-Javadoc)
	 * @see com.norsaro.applinx.presentation.tags.GXITag#setOffsetLeft(double)
	 */
	@Override
	public void setOffsetLeft(double left) {
		m_left = left;
	}

	/* (non-Javadoc)
	 * @see com.norsaro.applinx.presentation.tags.GXITag#setOffsetRight(double)
	 */
	@Override
	public void setOffsetRight(double right) {
		m_right = right;
	}

	/* (non-Javadoc)
	 * @see com.norsaro.applinx.presentation.tags.GXITag#setOffsetHeight(double)
	 */
	@Override
	public void setOffsetHeight(double height) {
		m_height = height;
	}
	
	/* (non-Javadoc)
	 * @see com.norsaro.applinx.presentation.tags.GXITag#getOffsetHeight()
	 */
	@Override
	public double getOffsetHeight() {
		return m_height;
	}
	
	/**
	 * @inheritDoc
	 */
	@Override
	public void setTopPadding(double topPadding)
	{
		m_topPadding = topPadding;
	}
	
	/**
	 * @inheritDoc
	 */
	@Override
	public double getTopPadding()
	{
		return m_topPadding;
	}

	/**
	 * @inheritDoc
	 */
	@Override
	public void setBottomPadding(double bottomPadding)
	{
		m_bottomPadding = bottomPadding;
	}

	/**
	 * @inheritDoc
	 */
	@Override
	public double getBottomPadding()
	{
		return m_bottomPadding;
	}

	/**
	 * @inheritDoc
	 */
	@Override
	public double getTopMargin()
	{
		return m_topMargin;
	}

	/**
	 * @inheritDoc
	 */
	@Override
	public void setTopMargin(double topMargin)
	{
		m_topMargin = topMargin;
	}

	/**
	 * @inheritDoc
	 */
	@Override
	public double getBottomMargin()
	{
		return m_bottomMargin;
	}

	/**
	 * @inheritDoc
	 */
	@Override
	public void setBottomMargin(double bottomMargin)
	{
		m_bottomMargin = bottomMargin;
	}

	/**
	 * Sets the position of the tag on the screen.
	 * 
	 * @param position
	 *            The position to set.
	 */
	@Override
	public void setPosition(GXPosition position)
	{
		m_position = position;
		informTagModel();
	}
	
	/**
	 * Sets the position of the tag on the screen.
	 *  
	 */
	@Override
	public void setPosition(int row, int column){
		setPosition(new GXPosition(row, column));
	}

	/**
	 * Returns the tag position.
	 * 
	 * @return Returns the tag position.
	 */
	@Override
	public GXPosition getPosition()
	{
		return m_position;
	}
	
	/**
	 * Returns the length of the tag on the screen.
	 * 
	 * @return Returns the length.
	 */
	@Override
	public int getLength()
	{
		return m_length;
	}
	
	/**
	 * Sets the length of the tag on the screen.
	 * 
	 * @param length
	 *            The length to set.
	 */
	@Override
	public void setLength(int length)
	{
		m_length = length;
		informTagModel();
	}
	
	/**
	 * Remove then add so the matrix cells of the old position or length are cleared before the new
	 * ones are written. The tag is removed from and re-added to the list, so it moves to the end.
	 */
	private void informTagModel(){
		if(m_tagModel != null){
			m_tagModel.remove(this);
			m_tagModel.add(this);
		}
	}

	/**
	 * Returns the name of this tag.
	 * 
	 * @return Returns the tagName.
	 */
	@Override
	public String getTagName()
	{
		return m_tagName;
	}
	
	/**
	 * @param tagName
	 *            The tagName to set.
	 */
	protected void setTagName(String tagName)
	{
		m_tagName = tagName;
	}
	
	/**
	 * Resets every field to its default so a recycled instance can be reused. Attribute and child
	 * collections are emptied, not discarded, and children are recycled too. Visibility and
	 * rendering go back to true.
	 */
	public void initialize()
	{
		if (m_attributes != null)
			m_attributes.initialize();
			
		m_freeTextAttributes = null;
		m_top = 0;
		m_left = 0;
		m_right = 0;
		m_height = 0;
		m_topPadding = 0;
		m_bottomPadding = 0;
		m_topMargin = 0;
		m_bottomMargin = 0;
		m_parentTag = null;
		
		if (m_childTags != null)
			m_childTags.initialize();
		
		m_innerText = null;
		m_position = null;
		m_tagName = null;
		m_length = 0;
		m_hostField = null;
		m_isVisible = true;
		m_doRender = true;
		// The model reference is dropped without taking the tag off the model's matrix.
		m_tagModel = null;
	}
	
	public void recycle()
	{
		initialize();
	}

	public abstract void renderInto(StringBuffer buffer);
	
	/**
	 * @return Returns the attributes of this tag.
	 */
	protected GXAttributes getAttributes()
	{
		if (m_attributes == null)
			m_attributes = new GXAttributes();
		
		return m_attributes;
	}

	protected int getAttributesCount()
	{
		return getAttributes().getCount();
	}

	/**
	 * @return Returns the attribute with the given name
	 */
	@Override
	public String getAttribute(String attributeName)
	{
		return getAttributes().get(attributeName);
	}
	
	/**
	 * Sets an attribute to the tag
	 * 
	 * @param attributeName
	 *            The name of the attribute.
	 * @param attributeValue
	 *            The value of the attribute.
	 */
	@Override
	public void setAttribute(String attributeName, String attributeValue)
	{
		getAttributes().set(attributeName, attributeValue);
	}
	
	/**
	 * @return Returns the hostField.
	 */
	@Override
	public GXIField getHostField()
	{
		return m_hostField;
	}
	
	/**
	 * @param hostField
	 *            The hostField to set.
	 */
	public void setHostField(GXIField hostField)
	{
		m_hostField = hostField;
	}

	/**
	 * Generated tags always keep leading spaces; other tags keep them only if their host field is
	 * underlined or a background color class is set. A tag without a host field returns false even
	 * with a background class.
	 */
	public boolean isRenderLeadingSpaces()
	{
		// Always render spaces for generated tags.
		if (this instanceof GXIGeneratedTag)
			return true;
		
		if (m_hostField == null)
			return false;
			
		if (m_hostField.isUnderlined())
			return true;
			
		if (isBGColorDefined()) 
			return true;
	
		return false;
	}
	
	private boolean isBGColorDefined()
	{
		if (this instanceof GXHtmlTag) {
			GXStringList cssList = ((GXHtmlTag) this).getCssClasses();
			for (int i = 0; i < cssList.getCount(); i++) {
				String css = cssList.get(i);
				if (GXCssUtil.isColorAttribute(css)) {
					// A color class counts as background only if its name starts with gx_b.
					if (css.startsWith("gx_b"))
						return true;
				}
			}
		}
		
		return false;
	}

	public boolean isDoRender()
	{
		return m_doRender;
	}

	@Override
	public boolean isVisible()
	{
		return m_isVisible;
	}

	/**
	 * Sets visibility and rendering together; the two-argument form lets them differ.
	 */
	@Override
	public void setVisible(boolean value)
	{
		m_doRender = value;
		m_isVisible = value;
	}
	
	@Override
	public void setVisible(boolean isVisible, boolean doRender)
	{
		m_isVisible = isVisible;
		m_doRender = doRender;
	}

	@Override
	public void removeAttribute(String name)
	{
		getAttributes().remove(name);
	}
	
	protected GXIScreenTagModel getTagModel()
	{
		return m_tagModel;
	}

	public void setTagModel(GXIScreenTagModel tagModel)
	{
		m_tagModel = tagModel;		
	}
	
	public void setFreeTextAttributes(String freeText)
	{
		m_freeTextAttributes = freeText;
	}
	
	public String getFreeTextAttributes()
	{
		return m_freeTextAttributes;
	}

	/* (non-Javadoc)
	 * @see com.norsaro.applinx.presentation.tags.GXITag#getContent()
	 */
	@Override
	public abstract String getContent();
	
	@Override
	public String toString()
	{
		StringBuffer result = new StringBuffer();
		
		result.append("position=");
		result.append(getPosition());
		result.append(" length=");
		result.append(getLength());
		result.append(" content=[");
		result.append(getContent());
		result.append("]");
		
		return result.toString();
	}

	@Override
	public void copyFrom(GXITag tag)
	{
		if (!(tag instanceof GXTagImpl))
			return;
		
		GXTagImpl tagImp = (GXTagImpl)tag;
		
		// The length is set before the model, so informTagModel acts on this tag's current model,
		// not on the source tag's one.
		setId(tagImp.getId());		
		setLength(tagImp.getLength());
		setTagModel(tagImp.getTagModel());
		setInnerText(tagImp.getInnerText());

		// Copies every attribute, including id again; attributes only on this tag are kept.
		// Position is not copied.
		String[] attributeNames = tagImp.getAttributes().getNames();
		for (int i = 0; i < attributeNames.length; i++) {
			setAttribute(attributeNames[i], tagImp.getAttribute(attributeNames[i]));
		}
	}

	/**
	 * Counts parent links up to the root; a tag without a parent has depth 0.
	 */
	public int getDepth() {
		int depth = 0;
		GXITag parent = this;
		
		while((parent = parent.getParent()) != null)
			depth++;
		
		return depth;
	}
	
}
