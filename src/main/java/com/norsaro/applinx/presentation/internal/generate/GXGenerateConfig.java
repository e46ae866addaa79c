package com.norsaro.applinx.presentation.internal.generate;

import com.norsaro.applinx.presentation.GXRenderConfig;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;

public class GXGenerateConfig extends GXRenderConfig implements Serializable{
	private static final long serialVersionUID = 1L;
	private boolean m_isGenerateToFile = true;
	private boolean m_foldersEnabled = true;
	private boolean m_modalWindowsEnabled = true;
	private boolean m_codeGenerationEnabled = true;
	private String m_strTargetPageFolder = "";
	private String m_strTargetCodeFolder = "";
	/**
	 * Defaults to Java code and JSP pages; the language strings must match the constants exactly,
	 * because getExtension compares them with equals.
	 */
	private String m_strCodeLanguage = JAVA_CODE_LNG;
	private String m_strPageLanguage = JSP_PAGE_LNG;
	private String m_strCustomPageTemplateFile = "";
	private String m_strCustomCodeTemplateFile = "";
	/**
	 * Shared immutable empty list; setCllSnippets must be given a new collection instead of adding
	 * to this one.
	 */
	private Collection m_cllSnippets = Collections.EMPTY_LIST;
	private String m_strCustomCodeTemplate = ""; 
	private String m_strCustomPageTemplate = ""; 
	private int m_renderingType = 0;
	private boolean m_isWithTemplate = true;
	private boolean m_isScreenGroup = false;
	private boolean m_isEclipseStyle = false;
	/**
	 * Relative is the default, so the relative renderers and styles_generated_relative.css are
	 * used unless this is turned off.
	 */
	private boolean m_isRelative = true;
	private boolean m_generateHostKeys = false; 
	private boolean m_isClientSideEvents = true;
	public static final int RETURN_ALL_FILES = 0;
	public static final int RETURN_PAGE_ONLY = 1;
	public static final int RETURN_CODE_ONLY = 2;
	private int m_returnFileType = RETURN_ALL_FILES;
	private static final String TEMPLATE_DOTNET_1_1_FLAG = "1.1.";
	private static final String TEMPLATE_DOTNET_2_0_FLAG = "2.0.";
	private static final String TEMPLATE_GROUP_FLAG = "group.";
	
	public static final String JAVA_CODE_LNG = "Java";
	public static final String CS_CODE_LNG = "C#";
	public static final String VB_CODE_LNG = "VB";
	public static final String HTML_PAGE_LNG = "Html";
	public static final String JSP_PAGE_LNG = "Jsp";
	public static final String ASPX_PAGE_LNG = "Aspx 1.1";
	public static final String ASPX_VERSION2_PAGE_LNG = "Aspx 2.0";
	public static final String DEFAULT_TEMPLATE_PATH = "resource/WebPage/";
	public static final String SNIPPET_PATH = "resource/WebPage/Snippets/";
	
	/**
	 * returns whether the code for folders will be generated.
	 */
	public boolean isFoldersEnabled(){
		return m_foldersEnabled;
	}
	/**
	 * sets whether the code for folders will be generated.
	 */
	public void setFoldersEnabled(boolean foldersEnabled){
		m_foldersEnabled = foldersEnabled;
	}
	/**
	 * gets the code Language
	 * @return
	 */
	public String getCodeLanguage(){
		return m_strCodeLanguage;
	}
	/**
	 * sets the code Language
	 * @param codeLanguage
	 */
	public void setCodeLanguage(String codeLanguage){
		m_strCodeLanguage = codeLanguage;
	}
	/**
	 * gets the page Language
	 * @return
	 */
	public String getPageLanguage(){
		return m_strPageLanguage;
	}
	/**
	 * sets the page Language
	 * @param pageLanguage
	 */
	public void setPageLanguage(String pageLanguage){
		m_strPageLanguage = pageLanguage;
	}
	/**
	 * gets whether the code for modal windows will be generated
	 */
	public boolean isModalWindowsEnabled(){
		return m_modalWindowsEnabled;
	}
	/**
	 * sets whether the code for modal windows will be generated
	 */
	public void setModalWindowsEnabled(boolean modalWindowsEnabled){
		m_modalWindowsEnabled = modalWindowsEnabled;
	}

	/**
	 * the target folder where the code files will be created 
	 */
	public String getTargetCodeFolder(){
		return m_strTargetCodeFolder;
	}
	public void setTargetCodeFolder(String targetCodeFolder){
		m_strTargetCodeFolder = targetCodeFolder;
	}
	/**
	 * the target folder where the page files will be created 
	 */
	public String getTargetPageFolder(){
		return m_strTargetPageFolder;
	}
	public void setTargetPageFolder(String targetPageFolder){
		m_strTargetPageFolder = targetPageFolder;
	}
	/**
	 * whether to generate code files
	 */
	public boolean isCodeGenerationEnabled(){
		return m_codeGenerationEnabled;
	}
	public void setCodeGenerationEnabled(boolean codeGenerationEnabled){
		m_codeGenerationEnabled = codeGenerationEnabled;
	}

	public String getCustomCodeTemplateFile(){
		return m_strCustomCodeTemplateFile;
	}
	public void setCustomCodeTemplateFile(String customCodeTemplateFile){
		m_strCustomCodeTemplateFile = customCodeTemplateFile;
	}

	public String  getCustomPageTemplateFile(){
		return m_strCustomPageTemplateFile;
	}
	public void setCustomPageTemplateFile(String customPageTemplateFile){
		m_strCustomPageTemplateFile = customPageTemplateFile;
	}
	/**
	 * gets the code Template
	 * @return
	 */
	public String getCodeTemplate() {
		if ((m_strCustomCodeTemplate != null) && !m_strCustomCodeTemplate.trim().equals("")) {
			return m_strCustomCodeTemplate;
		}
		// A custom template that is blank after trimming is ignored. Flags are joined in order,
		// for example a C# group code template for Aspx 2.0 becomes
		// "resource/WebPage/template.group.2.0.aspx.cs".
		return DEFAULT_TEMPLATE_PATH + 
				"template." + 
				((isScreenGroup() == true) ? TEMPLATE_GROUP_FLAG : "") + 
				((isDOTNET11() == true) ? TEMPLATE_DOTNET_1_1_FLAG : "") + 
				((isDOTNET20() == true) ? TEMPLATE_DOTNET_2_0_FLAG : "") + 
				getExtension(getCodeLanguage());
	}

	/**
	 * gets the page Template
	 * @return
	 */
	public String getPageTemplate() {
		// The same naming applies here; an Aspx 1.1 page yields
		// "resource/WebPage/template.1.1.aspx".
		if ((m_strCustomPageTemplate != null) && !m_strCustomPageTemplate.trim().equals("")) {
			return m_strCustomPageTemplate;
		}
		return DEFAULT_TEMPLATE_PATH + 
				"template." + 
				((isScreenGroup() == true) ? TEMPLATE_GROUP_FLAG : "") + 
				((isDOTNET11() == true) ? TEMPLATE_DOTNET_1_1_FLAG : "") + 
				((isDOTNET20() == true) ? TEMPLATE_DOTNET_2_0_FLAG : "") + 
				getExtension(getPageLanguage());
	}

	private boolean isDOTNET11(){
		// Both flags depend on the page language, so code templates change name with it too.
		return (getPageLanguage().equals(ASPX_PAGE_LNG));
	}
	private boolean isDOTNET20(){
		return (getPageLanguage().equals(ASPX_VERSION2_PAGE_LNG));
	}
	/**
	 * get the extention by language.
	 * @param language
	 * @return
	 */
	static public String getExtension(String language){
		// An unknown language returns null, which ends up as "null" in the template names; a null
		// language throws.
		String extension = null; 
		if(language.equals(CS_CODE_LNG)){
			extension = "aspx.cs";
		}else if(language.equals(VB_CODE_LNG)){
			extension = "aspx.vb";
		}else if(language.equals(JAVA_CODE_LNG)){
			extension = "java";
		}else if(language.equals(JSP_PAGE_LNG)){
			extension = "jsp";
		}else if(language.equals(ASPX_PAGE_LNG)){
			extension = "aspx";
		}else if(language.equals(ASPX_VERSION2_PAGE_LNG)){
			extension = "aspx";
		}

		return extension;
	}
	/**
	 * gets the collection of snippets
	 * @return
	 */
	public Collection getCllSnippets(){
		return m_cllSnippets;
	}
	/**
	 * sets the collection of snippets
	 * @param cllSnippets
	 */
	public void setCllSnippets(Collection cllSnippets){
		m_cllSnippets = cllSnippets;
	}

	/**
	 * gets the rendering type, default=0
	 */
	public int getRenderingType(){
		return m_renderingType;
	}
	/**
	 *  sets the rendering type, default=0
	 */
	public void setRenderingType(int renderingType){
		m_renderingType = renderingType;
	}
	/**
	 * sets whether the page will be generated with a template
	 */
	public void setWithTemplate(boolean isWithTemplate){
		m_isWithTemplate = isWithTemplate;
	}
	/**
	 * gets whether the page will be generated with a template
	 */
	public boolean isWithTemplate(){
		return m_isWithTemplate;
	}

	/**
	 * sets a custom code template
	 */
	public void setCustomCodeTemplate(String customCodeTemplate){
		m_strCustomCodeTemplate = customCodeTemplate;
	}

	/**
	 * sets a custom page template
	 */
	public void setCustomPageTemplate(String customPageTemplate){
		m_strCustomPageTemplate = customPageTemplate;
	}	
	
	/**
	 * sets "group" template
	 */
	public void setIsScreenGroup(boolean isScreenGroup){
		m_isScreenGroup = isScreenGroup;
	}

	/**
	 * gets "group" template
	 */
	public boolean isScreenGroup(){
		return m_isScreenGroup;
	}	
	
	public void setEclipseStyle(boolean isEclipseStyle){
		m_isEclipseStyle = isEclipseStyle;
	}
	public boolean isEclipseStyle(){
		return m_isEclipseStyle;
	}
	/**
	 * whether to generate to file
	 * @return
	 */
	public boolean isGenerateToFile(){
		return m_isGenerateToFile;
	}
	/**
	 * whether to generate to file
	 */
	public void setGenerateToFile(boolean isGenerateToFile){
		m_isGenerateToFile = isGenerateToFile;
	}
	/**
	 * gets whether the page will be generated with relative path to css file
	 */
	public boolean isRelative(){
		return m_isRelative;
	}
	/**
	 * sets whether the page will be generated with relative path to css file
	 */
	public void setRelative(boolean isRelative){
		m_isRelative = isRelative;
	}
	/**
	 * whether to generate HostKeys
	 * @return
	 */
	public boolean isGenerateHostKeys()
	{
		return m_generateHostKeys;		
	}
	
	/**
	 * whether to generate HostKeys
	 */
	public void setGenerateHostKeys(boolean generateHostKeys)
	{
		m_generateHostKeys=generateHostKeys;
	}
	
	/**
	 * should we generate client side java script events
	 */
	public boolean isClientSideEvents(){
		return m_isClientSideEvents;
	}
	/**
	 * whether to generate client side java script events
	 */
	public void setClientSideEvents(boolean isClientSideEvents){
		m_isClientSideEvents = isClientSideEvents;
	}	
	
	
	/**
	 * gets the return file type of the code generation
	 * @return
	 */
	public int getReturnFileType(){
		return m_returnFileType;
	}
	
	/**
	 * sets the return file type of the code generation
	 * @param returnFileType
	 */
	public void setReturnFileType(int returnFileType){
		m_returnFileType = returnFileType;
	}
}
