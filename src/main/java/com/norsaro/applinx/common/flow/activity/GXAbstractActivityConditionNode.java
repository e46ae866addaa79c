/*
 * Decides whether a screen transition matches one activity condition, and on a match prepares the
 * data that the activity's mapping and child nodes use. evaluateInner first checks the previous
 * and latest runtime screens against the expected source and target screens in
 * checkScreenCompatibility. It then places the screen and user-action elements in the runtime
 * context and runs the four boolean conditions in checkActivityConditions. On success it fills
 * activity properties, runs the mapper expressions and mapper, and processes the children. Both
 * checks share per-evaluation flags, screen names and a pooled log buffer, which
 * handleEvaluationResult closes off. At design time the same screens yield the mapping schemas and
 * a short text summary.
 */
package com.norsaro.applinx.common.flow.activity;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXEntityPlaceHolderDescriptor;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.GXEntityByGuidReference;
import com.norsaro.applinx.common.designtime.model.entity.GXReferenceUtil;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXISchemable;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractScreenEntity;
import com.norsaro.applinx.common.flow.GXFlowSchemaUtil;
import com.norsaro.applinx.common.flow.GXIReferringNode;
import com.norsaro.applinx.common.flow.activity.xml.GXActivityConditionTypes;
import com.norsaro.applinx.common.flow.path.GXIsTextInScreenExpression;
import com.norsaro.applinx.common.flow.path.GXTestScreenExpression;
import com.norsaro.applinx.common.flow.schema.GXPropertiesSchemaElement;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXLog4jLevel;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.activity.GXAnalysisLogUtils;
import com.norsaro.util.flow.GXAbstractNode;
import com.norsaro.util.flow.GXActivityConditionBooleanExpressionFilter;
import com.norsaro.util.flow.GXBinaryComparison;
import com.norsaro.util.flow.GXExpressionWrapper;
import com.norsaro.util.flow.GXFlowDesignTimeUtils;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXFreeTextExpression;
import com.norsaro.util.flow.GXIActivityContextNode;
import com.norsaro.util.flow.GXIBooleanExpression;
import com.norsaro.util.flow.GXICategoryFilter;
import com.norsaro.util.flow.GXIMapperContainer;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.flow.GXIScopeSchemesContainer;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.flow.GXMapperExpressionsContainer;
import com.norsaro.util.flow.GXTextWrapperTree;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXMapper;
import com.norsaro.util.mappings.GXMapperLink;
import com.norsaro.util.mappings.GXSchemaElement;
import com.norsaro.util.thread.GXStringBufferPool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Abstract base for the condition nodes of an activity rule. Its condition type comes from the
 * parent rule in setParent, and must be set before getMapper, doEvaluateActivityProperties,
 * getTargetSchemas or a successful evaluation runs, because each calls equals on it.
 */
public abstract class GXAbstractActivityConditionNode extends GXActivityNodeContainer implements
		GXIMapperContainer, GXIScopeSchemesContainer, GXIActivityContextNode, GXIReferringNode {

	/**
	 * Prefixes for summary text and schema names. The user-action prefix replaces the whole schema
	 * name rather than prefixing it.
	 */
	private static final String SCHEMA_NAME_TARGET_SCREEN = "Screen: ";
	private static final String SCHEMA_NAME_USER_ACTION = "User Action: ";
	private static final String SCHEMA_NAME_SOURCE_SCREEN = "Previous Screen: ";

	/**
	 * Appended to getId() to key both the design-time schemas and the runtime elements, so the two
	 * share the same names.
	 */
	public static final String USER_ACTION_POSTFIX = "_UserAction";
	public static final String SOURCE_SCREEN_POSTFIX = "_SourceScreen";
	public static final String TARGET_SCREEN_POSTFIX = "_TargetScreen";

	private static final long serialVersionUID = 1L;

	/**
	 * Level passed to every analysis-log call in this class.
	 */
	private static final GXLog4jLevel DEFAULT_LOG_LEVEL = GXLog4jLevel.DEBUG;

	/**
	 * Screen references start with no descriptor. The constructor then points both at the "any
	 * screen" placeholder.
	 */
	private final GXIEntityReference<GXAbstractScreenEntity> m_sourceScreen = new GXEntityByGuidReference<GXAbstractScreenEntity>(
			null, GXEntityRole.BUSINESS_ACTIVITY_SOURCE_SCREEN);

	private final GXIEntityReference<GXAbstractScreenEntity> m_targetScreen = new GXEntityByGuidReference<GXAbstractScreenEntity>(
			null, GXEntityRole.BUSINESS_ACTIVITY_TARGET_SCREEN);
	/**
	 * Wrappers are created lazily by their getters, each with its own expression type. An empty
	 * wrapper counts as satisfied in checkCondition.
	 */
	private GXExpressionWrapper m_sourceCondition;
	private GXExpressionWrapper m_targetCondition;
	private GXExpressionWrapper m_userActionCondition;
	private GXExpressionWrapper m_additionalCondition;

	/**
	 * Combined target, source and user-action schemas, rebuilt whenever either screen changes.
	 * Entries may be null when a screen is unset or its schema fetch failed.
	 */
	private GXSchemaElement[] m_totalSourceSchema;

	private GXMapper m_mapper;
	private GXMapperExpressionsContainer m_expressions;
	private GXActivityConditionTypes m_conditionType;

	/**
	 * Results of the latest evaluation, written by checkScreenCompatibility and
	 * checkActivityConditions and read by their logging.
	 */
	private boolean m_isSourceScreen;
	private boolean m_isTargetScreen;
	private boolean m_isSourceConditionComply;
	private boolean m_isUserActionConditionComply;
	private boolean m_isTargetConditionComply;
	private boolean m_isAdditionalConditionComply;
	private boolean m_isConditionComply;
	private boolean m_isEvaluationComplete;

	/**
	 * Verbose evaluation log, replaced by a pooled buffer at the start of each evaluateInner.
	 */
	private StringBuffer m_sbVerboseEvaluationResult;

	/**
	 * Screen names noted in checkScreenCompatibility and logged again in checkActivityConditions.
	 */
	private String m_receivedSourceScreenName;
	private String m_receivedTargetScreenName;
	private String m_expectedTargetScreenName;
	private String m_expectedSourceScreenName;

	/**
	 * Static pool, so every condition node takes its buffers from the same pool.
	 */
	private static GXStringBufferPool m_bufferPool = new GXStringBufferPool();

	/**
	 * Leaves the condition type null. setParent or setConditionType must supply it before the
	 * type-dependent methods run.
	 */
	public GXAbstractActivityConditionNode(String name, GXFlowObjectTable table) {
		super(name, table);
		// Each setter rebuilds m_totalSourceSchema. When setSourceScreen runs, the target
		// reference has no descriptor yet, so setTargetScreen's rebuild is the one that sees both
		// screens.
		setSourceScreen(GXEntityPlaceHolderDescriptor.SCREEN_ANY);
		setTargetScreen(GXEntityPlaceHolderDescriptor.SCREEN_ANY);
		m_conditionType = null;
		m_isSourceConditionComply = false;
		m_isSourceScreen = false;
		m_isTargetScreen = false;
		m_isSourceConditionComply = false;
		m_isUserActionConditionComply = false;
		m_isTargetConditionComply = false;
		m_isAdditionalConditionComply = false;
		m_isConditionComply = false;
	}

	/**
	 * Runs all four conditions without short-circuiting, so the verbose log records each result.
	 * The node matches only if all four hold. The result is stored in m_isConditionComply and
	 * passed to handleEvaluationResult.
	 */
	private boolean checkActivityConditions(GXIActivityRuntimeContext activityContext)
			throws Exception {
		m_isEvaluationComplete = false;
		// flag for not handling user actions while a rule evaluation is operating.
		boolean handleActivityEvents = activityContext.isHandleActivityEvents();
		activityContext.setHandleActivityEvents(false);
		try {

		List<GXIEntityDescriptor> targetScreens = new ArrayList<GXIEntityDescriptor>();
		targetScreens.add(getTargetScreen());
		List<GXIEntityDescriptor> sourceScreens = new ArrayList<GXIEntityDescriptor>();
		sourceScreens.add(getSourceScreen());

		// The source and user-action conditions are evaluated while the context is flagged as
		// evaluating the previous runtime screen. The flag is switched off before the target and
		// additional conditions run.
		activityContext.setIsEvaluatingPreviousRuntimeScreen(true);
		// evaluate if source screen compatible
		m_isSourceConditionComply = checkCondition(m_sourceCondition, activityContext);
		GXAnalysisLogUtils.logAnalysisSourceScreen(DEFAULT_LOG_LEVEL, activityContext, m_sbVerboseEvaluationResult,
				m_expectedSourceScreenName, m_receivedSourceScreenName, m_isSourceScreen);

		// log source condition evaluation result
		if (!m_sourceCondition.toString().equals(m_sourceCondition.getNewExpressionTitle())) {
			// A condition is logged only when its text differs from its wrapper's new-expression
			// title. The same test guards the user-action, target and additional logs below.
			GXAnalysisLogUtils.logAnalysisSourceCondition(DEFAULT_LOG_LEVEL, activityContext,
					m_sbVerboseEvaluationResult, m_sourceCondition.toString(), m_isSourceConditionComply);
		}

		// evaluate if user action compatible
		m_isUserActionConditionComply = checkCondition(m_userActionCondition, activityContext);

		// log user action condition evaluation result
		if (!m_userActionCondition.toString().equals(m_userActionCondition.getNewExpressionTitle())) {
			GXAnalysisLogUtils.logAnalysisUserActionCondition(DEFAULT_LOG_LEVEL, activityContext,
					m_sbVerboseEvaluationResult, m_userActionCondition.toString(), m_isUserActionConditionComply);
		}

		// From here on, conditions see the current runtime screen, not the previous one.
		activityContext.setIsEvaluatingPreviousRuntimeScreen(false);

		// evaluate if target screen compatible
		m_isTargetConditionComply = checkCondition(m_targetCondition, activityContext);
		GXAnalysisLogUtils.logAnalysisTargetScreen(DEFAULT_LOG_LEVEL, activityContext, m_sbVerboseEvaluationResult,
				m_expectedTargetScreenName, m_receivedTargetScreenName, m_isTargetScreen);

		// log target condition evaluation result
		if (!m_targetCondition.toString().equals(m_targetCondition.getNewExpressionTitle())) {
			GXAnalysisLogUtils.logAnalysisTargetCondition(DEFAULT_LOG_LEVEL, activityContext,
					m_sbVerboseEvaluationResult, m_targetCondition.toString(), m_isTargetConditionComply);
		}

		// evaluate if additional conditions compatible
		m_isAdditionalConditionComply = checkCondition(m_additionalCondition, activityContext);

		// log additional condition evaluation result
		if (!m_additionalCondition.toString().equals(m_additionalCondition.getNewExpressionTitle())) {
			GXAnalysisLogUtils.logAnalysisAdditionalCondition(DEFAULT_LOG_LEVEL, activityContext,
					m_sbVerboseEvaluationResult, m_additionalCondition.toString(), m_isAdditionalConditionComply);
		}

		// activity conditions are compatible only if they passed all the above conditions.
		m_isConditionComply = m_isSourceConditionComply && m_isTargetConditionComply
				&& m_isUserActionConditionComply && m_isAdditionalConditionComply;

		} finally {
			activityContext.setHandleActivityEvents(handleActivityEvents);
		}

		// Runs after the finally block, so event handling is already restored when the result is
		// logged.
		return handleEvaluationResult(activityContext, m_isConditionComply);
	}

	/**
	 * Hands the log buffer, the result and the node name to the analysis log. It then marks the
	 * evaluation complete, which lets getEvaluationResultAsString return the log.
	 */
	private boolean handleEvaluationResult(GXIActivityRuntimeContext activityContext,
			boolean evaluationResult) {
		GXAnalysisLogUtils.handleEvaluationResult(DEFAULT_LOG_LEVEL, m_sbVerboseEvaluationResult,
				evaluationResult, activityContext, this.getName());
		this.m_isEvaluationComplete = true;
		return evaluationResult;
	}

	/**
	 * A fresh log buffer is taken first, so even the early return after a screen mismatch leaves a
	 * complete log.
	 */
	@Override
	public boolean evaluateInner(GXIRuntimeContext context, GXINewInformationEvent event)
			throws Exception {
		this.initEvaluationResultLog();

		// The cast assumes the runtime context is an activity runtime context; any other type
		// throws ClassCastException.
		GXIActivityRuntimeContext activityContext = (GXIActivityRuntimeContext) context;
		if (!checkScreenCompatibility(activityContext)) {
			return false;
		}

		// Event handling is switched off only while the screen elements are being built, then
		// restored to the caller's value.
		boolean handleActivityEvents = activityContext.isHandleActivityEvents();
		activityContext.setHandleActivityEvents(false);
		// creating element for target screen mapper marshaling
		GXElement currentRuntimeScreen = activityContext.getCurrentScreenAsElement(getId()
				+ TARGET_SCREEN_POSTFIX, m_targetScreen);

		// User-action replay data is built against the source screen reference, matching the
		// user-action schema, which is also derived from the source screen.
		GXElement userAction = activityContext.getReplayScreenDataAsElement(getId() + USER_ACTION_POSTFIX,
				m_sourceScreen);

		// creating element for source screen mapper marshaling
		GXElement previousRuntimeScreen = activityContext.getPreviousScreenAsElement(getId()
				+ SOURCE_SCREEN_POSTFIX, m_sourceScreen);
		activityContext.setHandleActivityEvents(handleActivityEvents);

		// setting current elements to runtime context
		activityContext.setStructure(userAction);
		// These three elements, keyed by id plus postfix, are what the conditions and the mapper
		// read during this evaluation.
		activityContext.setStructure(currentRuntimeScreen);
		activityContext.setStructure(previousRuntimeScreen);

		boolean isConditionComplied = checkActivityConditions(activityContext);

		// activity conditions are compatible; push through the rest of the activity
		if (isConditionComplied) {

			// activity properties element should be initialized only on evaluation success
			if (this.doEvaluateActivityProperties()){
				// Only START and END conditions build this element. START sets only Start Time,
				// from the event time. END takes Start Time from the context's start time and sets
				// End Time from the event time. Both set Activity Name from the context's short
				// name.
				GXPropertiesSchemaElement activityPropertiesSchema = GXFlowSchemaUtil
						.getActivityEndRulePropertiesSchema(getId());
				GXElement propertiesElement = activityPropertiesSchema.createElementRecursive();
				Object activityName = activityContext.getShortName();
				Object startTime = null;
				Object endTime = null;
				if (this.getConditionType().equals(GXActivityConditionTypes.START)) {
					startTime = event.getEventTIme() != null ? event.getEventTIme() : null;
				} else if (this.getConditionType().equals(GXActivityConditionTypes.END)) {
					startTime = activityContext.getStartTime() != null ? activityContext.getStartTime() : null;
					endTime = event.getEventTIme() != null ? event.getEventTIme() : null;
					propertiesElement.getFirstChildByName("End Time").setValue(endTime);
				}
				propertiesElement.getFirstChildByName("Activity Name").setValue(activityName);
				propertiesElement.getFirstChildByName("Start Time").setValue(startTime);
				context.setStructure(propertiesElement);	
			}
			

			// Expressions are processed before the mapper transforms, and cleared afterward. The
			// container is linked to this mapper through setExpressionsMapper.
			if (m_expressions != null) {
				m_expressions.process(context);
			}

			if (m_mapper != null) {
				// The context's structure is passed as both source and target, so the mapping
				// reads and writes the same runtime structure.
				m_mapper.transform(context.getStructure(), context.getStructure(), context);
			}

			if (m_expressions != null) {
				m_expressions.clear(context);
			}

			// Child nodes run only after the mapping, so they see the mapped values.
			super.processInner(context);

			// remove current runtime elements from runtime context
			activityContext.removeStructure(currentRuntimeScreen.getDefinition());
			// Removal is by each element's definition, which matches the id-plus-postfix schema
			// that created it.
			activityContext.removeStructure(previousRuntimeScreen.getDefinition());
			activityContext.removeStructure(userAction.getDefinition());
		}

		return isConditionComplied;
	}

	/**
	 * True for END and START only. A null condition type throws NullPointerException here.
	 */
	public boolean doEvaluateActivityProperties() {
		return this.getConditionType().equals(GXActivityConditionTypes.END) ||
				this.getConditionType().equals(GXActivityConditionTypes.START);
	}

	/**
	 * Sets m_isSourceScreen and m_isTargetScreen and the expected and received names. It returns
	 * true only when both screens match. On a mismatch it logs both checks and closes the
	 * evaluation with false.
	 */
	protected boolean checkScreenCompatibility(GXIActivityRuntimeContext activityContext) {
		boolean isCompatible = true;
		GXRuntimeScreen currentRtScreen = activityContext.getLatestScreen();
		GXRuntimeScreen previousRtScreen = activityContext.getPreviousRuntimeScreen();

		// The expected names come from the configured descriptors. The received names are reset so
		// a stale value from an earlier run is never logged.
		m_expectedSourceScreenName = m_sourceScreen.getTarget().getName();
		m_receivedSourceScreenName = null;
		m_expectedTargetScreenName = m_targetScreen.getTarget().getName();
		m_receivedTargetScreenName = null;

		// without a runtime screen, only a place holder screen matches
		if (previousRtScreen == null) {
			// With no previous runtime screen, the source matches only when it is a placeholder,
			// and the placeholder's own name is recorded as received.
			m_isSourceScreen = getSourceScreen().isPlaceHolder();
			if (getSourceScreen().isPlaceHolder())
				m_receivedSourceScreenName = getSourceScreen().getName();
		} else {
			// With a real screen, the match is delegated to the screen test, and the runtime
			// screen's name is recorded whatever the outcome.
			m_isSourceScreen = GXTestScreenExpression.testScreenImpl(activityContext,
					m_sourceScreen.getTarget(), previousRtScreen);
			m_receivedSourceScreenName = previousRtScreen.getName();
		}

		if (currentRtScreen == null) {
			m_isTargetScreen = getTargetScreen().isPlaceHolder();
			if (getTargetScreen().isPlaceHolder())
				m_receivedTargetScreenName = getTargetScreen().getName();
		} else { 
			m_isTargetScreen = GXTestScreenExpression.testScreenImpl(activityContext,
					m_targetScreen.getTarget(), currentRtScreen);
			m_receivedTargetScreenName = currentRtScreen.getName();
		}

		// For example, a placeholder source and no previous screen give m_isSourceScreen true, but
		// a target that fails the screen test still makes the whole check false.
		isCompatible = m_isTargetScreen && m_isSourceScreen;

		// if screen compatibility failed, log failure and exit
		if (!isCompatible) {
			GXAnalysisLogUtils.logAnalysisSourceScreen(DEFAULT_LOG_LEVEL, activityContext,
					m_sbVerboseEvaluationResult, m_expectedSourceScreenName,
					m_receivedSourceScreenName, m_isSourceScreen);
			GXAnalysisLogUtils.logAnalysisTargetScreen(DEFAULT_LOG_LEVEL, activityContext,
					m_sbVerboseEvaluationResult, m_expectedTargetScreenName,
					m_receivedTargetScreenName, m_isTargetScreen);
			// handleEvaluationResult marks the evaluation complete, so the mismatch log can be
			// read back.
			return handleEvaluationResult(activityContext, false);
		}

		return true;
	}

	/**
	 * A wrapper with no flow object is treated as satisfied. Otherwise the flow object must
	 * implement GXIBooleanExpression, or the cast throws.
	 */
	private boolean checkCondition(GXExpressionWrapper condition, GXIRuntimeContext context)
			throws Exception {
		if (condition.getFlowObject() == null) {
			return true;
		}

		return ((GXIBooleanExpression) condition.getFlowObject()).evaluateBoolean(context);
	}

	@Override
	public void removeObjectFromTable() {
		super.removeObjectFromTable();

		// Passing null to each setter removes the old wrapper from the object table. The getters
		// then recreate empty wrappers on demand.
		setSourceCondition(null);
		setTargetCondition(null);
		setUserActionCondition(null);
		setAdditionalCondition(null);
	}

	/**
	 * The old wrapper is removed from the object table before it is replaced. The argument must be
	 * a GXExpressionWrapper or null. The same pattern holds for the other three condition setters.
	 */
	public void setSourceCondition(GXFlowObject objectBody) {
		if (m_sourceCondition != null) {
			m_sourceCondition.removeObjectFromTable();
		}

		m_sourceCondition = (GXExpressionWrapper) objectBody;
	}

	/**
	 * Lazily creates the wrapper. Its expression type selects the schemas in getContextSchemes.
	 */
	public GXExpressionWrapper getSourceCondition() {
		if (m_sourceCondition == null) {
			m_sourceCondition = new GXExpressionWrapper(getObjectTable(), this);
			m_sourceCondition.setExpressionType("source_screen");
		}

		// The filter is reapplied on every call, including to wrappers passed in through the
		// setter.
		m_sourceCondition.setFilter(getFilter());
		return m_sourceCondition;
	}

	public void setTargetCondition(GXFlowObject objectBody) {
		if (m_targetCondition != null) {
			m_targetCondition.removeObjectFromTable();
		}

		m_targetCondition = (GXExpressionWrapper) objectBody;
	}

	public GXExpressionWrapper getTargetCondition() {
		if (m_targetCondition == null) {
			m_targetCondition = new GXExpressionWrapper(getObjectTable(), this);
			m_targetCondition.setExpressionType("target_screen");
		}
		m_targetCondition.setFilter(getFilter());
		return m_targetCondition;
	}

	public void setAdditionalCondition(GXFlowObject objectBody) {
		if (m_additionalCondition != null) {
			m_additionalCondition.removeObjectFromTable();
		}

		m_additionalCondition = (GXExpressionWrapper) objectBody;
	}

	public GXExpressionWrapper getAdditionalCondition() {
		if (m_additionalCondition == null) {
			m_additionalCondition = new GXExpressionWrapper(getObjectTable(), this);
			m_additionalCondition.setExpressionType("other");
		}
		m_additionalCondition.setFilter(getFilter());
		return m_additionalCondition;
	}

	public void setUserActionCondition(GXFlowObject objectBody) {
		if (m_userActionCondition != null) {
			m_userActionCondition.removeObjectFromTable();
		}

		m_userActionCondition = (GXExpressionWrapper) objectBody;
	}

	public GXExpressionWrapper getUserActionCondition() {
		if (m_userActionCondition == null) {
			m_userActionCondition = new GXExpressionWrapper(getObjectTable(), this);
			m_userActionCondition.setExpressionType("user_action");
		}
		m_userActionCondition.setFilter(getFilter());
		return m_userActionCondition;
	}

	/**
	 * Replacing either screen rebuilds the combined schema from both current screens.
	 */
	public void setSourceScreen(GXIEntityDescriptor screen) {
		m_sourceScreen.setEntityDescriptor(screen);
		m_totalSourceSchema = createScreenSchema(screen, m_targetScreen.getTarget());
	}

	public GXIEntityDescriptor getSourceScreen() {
		return m_sourceScreen.getTarget();
	}

	public void setTargetScreen(GXIEntityDescriptor screen) {
		m_targetScreen.setEntityDescriptor(screen);
		m_totalSourceSchema = createScreenSchema(m_sourceScreen.getTarget(), screen);
	}

	public GXIEntityDescriptor getTargetScreen() {
		return m_targetScreen.getTarget();
	}

	/**
	 * Adds each screen reference through addReferenceIfNotEmpty.
	 */
	@Override
	public void collectReferred(GXIEntityDescriptor descriptor,
			Map<String, GXIReference> referenced) {
		GXReferenceUtil.addReferenceIfNotEmpty(descriptor, m_sourceScreen, referenced);
		GXReferenceUtil.addReferenceIfNotEmpty(descriptor, m_targetScreen, referenced);
	}

	/**
	 * Every condition node shares this one filter instance.
	 */
	@Override
	public GXICategoryFilter getFilter() {
		return GXActivityConditionBooleanExpressionFilter.getInstance();
	}

	/**
	 * The summary is built in a fixed order: target screen, source screen, user action, condition
	 * count, mapping counts. Each part adds nothing when it has nothing to show.
	 */
	@Override
	public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider) {
		GXITextWrapperTree html = new GXTextWrapperTree(this, provider);

		// add target screen data to html
		handleConditionTextContent(factory, provider, html, getTargetScreen(), getTargetCondition(),
				true);

		// add source screen data
		handleConditionTextContent(factory, provider, html, getSourceScreen(), getSourceCondition(),
				false);

		// add user action screen data
		handleUserActionConditionTextContent(factory, provider, html);

		// add condition numbers
		handleConditionsTextContent(factory, html);

		// add mappers numbers
		handleMapperTextContent(factory, html);

		return html;
	}

	/**
	 * Counts mapper links by the name of the target's top schema element and shows non-zero
	 * counts. For example, two links into a root named "Output" and one into "Session Data" render
	 * as Mappings (PPM Outputs: 2, Session Data: 1).
	 */
	public void handleMapperTextContent(GXITextFactory factory, GXITextWrapperTree html) {
		if (m_mapper == null) {
			return;
		}
		int outputCount = 0;
		int sessionDataCount = 0;
		int variableCount = 0;
		for (Object link : m_mapper.getLinks()) {

			// Each link is cast to GXMapperLink.
			GXSchemaElement target = ((GXMapperLink) link).getTarget();
			// The first element of the path to the root is used. When that path is empty, the root
			// itself is used.
			List<GXSchemaElement> pathToRoot = target.getPathToRoot(target.getRoot());
			GXSchemaElement targetRoot;
			if (pathToRoot.size() > 0) {
				targetRoot = target.getPathToRoot(target.getRoot()).get(0);
			} else {
				targetRoot = target.getRoot();
			}

			// The "Out" and "PPM" tests come first, so a name containing both "Out" and "Session"
			// counts as output. Names matching none of the tests are not counted.
			if (GXStringUtil.contains(targetRoot.getName(), "Out")
					|| GXStringUtil.contains(targetRoot.getName(), "PPM")) {
				outputCount++;
			} else if (GXStringUtil.contains(targetRoot.getName(), "Session")) {
				sessionDataCount++;
			} else if (GXStringUtil.contains(targetRoot.getName(), "Variables")) {
				variableCount++;
			}
		}

		List<String> result = new ArrayList<String>();
		if (outputCount > 0)
			result.add("PPM Outputs: " + outputCount);
		if (sessionDataCount > 0)
			result.add("Session Data: " + sessionDataCount);
		if (variableCount > 0)
			result.add("Variables: " + variableCount);

		Object[] resultArray = result.toArray();
		// The counts are joined with ", ". When every count is zero the text is empty and no
		// Mappings entry is added.
		String linksText = GXStringUtil.arrayToStringWithSeparator(resultArray, ", ");

		if (!GXStringUtil.isStringEmpty(linksText)) {
			html.add(factory.newExpression("Mappings (", html));
			html.add(factory.newExpression(linksText, html));
			html.add(factory.newExpression(")", html));
		}
	}

	/**
	 * Counts the wrappers that exist and hold a flow object. For example, source and additional
	 * conditions alone give " Conditions: 2; ". It reads the fields directly, so it never creates
	 * wrappers.
	 */
	public void handleConditionsTextContent(GXITextFactory factory, GXITextWrapperTree html) {
		int conditionCount = 0;
		if (m_sourceCondition != null && m_sourceCondition.getFlowObject() != null) {
			conditionCount++;
		}
		if (m_targetCondition != null && m_targetCondition.getFlowObject() != null) {
			conditionCount++;
		}
		if (m_userActionCondition != null && m_userActionCondition.getFlowObject() != null) {
			conditionCount++;
		}
		if (m_additionalCondition != null && m_additionalCondition.getFlowObject() != null) {
			conditionCount++;
		}
		if (conditionCount > 0) {
			html.add(factory.newExpression(" Conditions: " + conditionCount + ";" + " ", html));
		}

	}

	/**
	 * Shows the user action only when the condition is a binary comparison between a sent-keys
	 * expression and free text, in either order. The free-text side is what appears. Any other
	 * form adds nothing.
	 */
	public void handleUserActionConditionTextContent(GXITextFactory factory,
			GXITextProvider provider, GXITextWrapperTree html) {
		if (m_userActionCondition != null) {
			GXFlowObject flowObject = m_userActionCondition.getFlowObject();
			GXITextWrapperTree text = null;
			if (flowObject == null) {
				return;
			}

			if (flowObject instanceof GXBinaryComparison) {
				GXBinaryComparison binaryComparison = (GXBinaryComparison) flowObject;
				if (binaryComparison.getObjectA() instanceof GXGetSentKeysExpression
						&& binaryComparison.getObjectB() instanceof GXFreeTextExpression) {
					text = binaryComparison.getObjectB().getTextContent(factory, provider);
				} else if (binaryComparison.getObjectA() instanceof GXFreeTextExpression
						&& binaryComparison.getObjectB() instanceof GXGetSentKeysExpression) {
					text = binaryComparison.getObjectA().getTextContent(factory, provider);
				}
			}

			if (text != null) {
				html.add(factory.newExpression(" " + SCHEMA_NAME_USER_ACTION, html));
				html.add(text);
				html.add(factory.newExpression(";", html));
			}
		}
	}

	/**
	 * Skips unset and placeholder screens. Otherwise it adds the screen prefix and name, then a
	 * short form of a text-in-screen condition. For example, a 30-character rendered text shows
	 * its first 20 characters followed by ...".
	 */
	public void handleConditionTextContent(GXITextFactory factory, GXITextProvider provider,
			GXITextWrapperTree html, GXIEntityDescriptor screen, GXExpressionWrapper condition,
			boolean isTarget) {

		if (screen == null || screen.isPlaceHolder()) {
			return;
		}

		String text = isTarget ? SCHEMA_NAME_TARGET_SCREEN : SCHEMA_NAME_SOURCE_SCREEN;

		html.add(factory.newExpression(text, html));
		html.add(factory.newExpression(screen.getName(), html));

		// A null wrapper ends the entry without the closing separator. An empty wrapper adds one.
		if (condition == null) {
			return;
		}

		GXFlowObject flowObject = condition.getFlowObject();
		if (flowObject == null) {
			html.add(factory.newExpression("; ", html));
			return;
		}

		if (flowObject instanceof GXIsTextInScreenExpression) {
			GXIsTextInScreenExpression testScreenContentExpression = (GXIsTextInScreenExpression) flowObject;
			GXFlowObject areaText = testScreenContentExpression.getText();

			// A text-in-screen expression without text also ends without the closing "; ".
			if (areaText == null) {
				return;
			}

			// The expression's mask decides between " with " and " without ".
			String booleanText = testScreenContentExpression.getMask() ? " with " : " without ";

			html.add(factory.newExpression(booleanText, html));
			GXITextWrapperTree textWrapper = areaText.getTextContent(factory, provider);
			StringBuffer screenContent = textWrapper.render(textWrapper.getFlowObject());
			// Texts shorter than 20 characters are shown whole. Longer ones are cut to 20
			// characters and closed with ...".
			if (screenContent.length() < 20) {
				html.add(factory.newExpression(screenContent.toString(), html));
			}
			else {
				html.add(factory.newExpression(screenContent.toString().substring(0, 20) + "...\"", html));	
			}
		}

		// Condition types other than text-in-screen show only the screen name before this
		// separator.
		html.add(factory.newExpression("; ", html));

	}

	/**
	 * get the name of the setter method, see {@link GXIMapperContainer}
	 */
	@Override
	public String getSetterName() {
		return "setObjectTo";
	}

	/**
	 * get the name of the remover method, see {@link GXIMapperContainer}
	 */
	@Override
	public String getRemoverName() {
		return "removeObjectTo";
	}

	/**
	 * Returns the target, source and user-action schemas only, without activity properties or
	 * scope structures.
	 */
	@Override
	public GXSchemaElement[] getScopeSchemes() {
		return createScreenSchema();
	}

	/**
	 * Picks the schemas a condition's expressions may refer to, by the root wrapper's expression
	 * type. The getters set "user_action", "source_screen" and "target_screen". Any other type,
	 * such as the additional condition's "other", gets the combined screen schema.
	 */
	@Override
	public GXSchemaElement[] getContextSchemes(GXExpressionWrapper rootExpressionWrapper) {

		String type = rootExpressionWrapper.getExpressionType();
		List<GXSchemaElement> schemas = new ArrayList<GXSchemaElement>();
		if (type.equals("user_action")) {
			schemas.addAll(Arrays.asList(createUserActionSchema(m_sourceScreen.getTarget())));
		} else if (type.equals("source_screen")) {
			schemas.addAll(Arrays.asList(createSourceScreenSchema(m_sourceScreen.getTarget())));
		} else if (type.equals("target_screen")) {
			schemas.addAll(Arrays.asList(createTargetScreenSchema(m_targetScreen.getTarget())));
		} else {
			// m_totalSourceSchema is assumed non-null here. Arrays.asList throws on a null array.
			schemas.addAll(Arrays.asList(m_totalSourceSchema));
		}

		// Activity properties and the scope's structures, with the true flag, are added after the
		// screen schemas whatever the type.
		addActivityPropertiesSchemes(schemas);
		schemas.addAll(Arrays.asList(GXFlowDesignTimeUtils.instance().getAllStructuresForScope(this,
				true)));
		GXSchemaElement[] ret = new GXSchemaElement[schemas.size()];
		return schemas.toArray(ret);
	}

	// screen schemas together with all structures in the activity scope
	public GXSchemaElement[] getSchemes() {
		// Builds the combined schema if it was never set, and caches it for later calls.
		List<GXSchemaElement> schemas = new ArrayList<GXSchemaElement>();

		if (m_totalSourceSchema != null) {
			schemas.addAll(Arrays.asList(m_totalSourceSchema));
		}
		else {
			m_totalSourceSchema = createScreenSchema(m_sourceScreen.getTarget(),
					m_targetScreen.getTarget());
			schemas.addAll(Arrays.asList(m_totalSourceSchema));
		}

		// Scope structures are fetched with the false flag here, unlike getContextSchemes.
		schemas.addAll(Arrays.asList(GXFlowDesignTimeUtils.instance().getAllStructuresForScope(this,
				false)));

		GXSchemaElement[] ret = new GXSchemaElement[schemas.size()];
		return schemas.toArray(ret);
	}

	@Override
	public GXSchemaElement[] getSourceSchemas() {
		return GXFlowDesignTimeUtils.instance().getAllStructuresForScope(this, false);
	}

	/**
	 * getting the activity scheme scope
	 */
	@Override
	public GXSchemaElement[] getScopeSchemes(boolean isTarget) {
		// The target side of this scope exposes no schemas.
		if (isTarget) {
			return new GXSchemaElement[0];
		}

		List<GXSchemaElement> schemas = new ArrayList<GXSchemaElement>();

		// The activity properties come first, then the three screen schemas.
		addActivityPropertiesSchemes(schemas);
		schemas.addAll(Arrays.asList(createScreenSchema()));
		GXSchemaElement[] ret = new GXSchemaElement[schemas.size()];

		return schemas.toArray(ret);
	}

	public GXSchemaElement[] createScreenSchema() {
		return createScreenSchema(m_sourceScreen.getTarget(), m_targetScreen.getTarget());
	}

	/**
	 * Always returns three entries in order: target, source, user action. Any of them may be null.
	 */
	public GXSchemaElement[] createScreenSchema(GXIEntityDescriptor sourceScreen,
			GXIEntityDescriptor targetScreen) {

		List<GXSchemaElement> schemas = new ArrayList<GXSchemaElement>();
		schemas.addAll(Arrays.asList(createTargetScreenSchema(targetScreen)));
		schemas.addAll(Arrays.asList(createSourceScreenAndUserActionSchema(sourceScreen)));

		GXSchemaElement[] ret = new GXSchemaElement[schemas.size()];
		return schemas.toArray(ret);
	}

	/**
	 * The properties schema depends on the condition type, so a null type is passed through to the
	 * schema utility.
	 */
	public void addActivityPropertiesSchemes(List<GXSchemaElement> schemas) {
		schemas.add(GXFlowSchemaUtil.getActivityPropertiesSchema(getId(), getConditionType()));
	}

	/**
	 * Returns a one-slot array. The slot stays null when the argument is null, when this node's
	 * own target reference is empty, or when the fetch throws GXDesignTimeException, which is only
	 * logged.
	 */
	protected GXSchemaElement[] createTargetScreenSchema(GXIEntityDescriptor targetScreen) {
		GXSchemaElement[] screens = new GXSchemaElement[1];
		// if target screen not defined, do not create schema
		if (targetScreen != null && !m_targetScreen.isEmpty()) {
			try {
				// Placeholder screens get a generic schema built from the descriptor. Real screens
				// fetch their schema from the entity, which must implement GXISchemable.
				if (targetScreen.isPlaceHolder()) {
					screens[0] = GXAbstractScreenEntity.createSchema(false, getId()
							+ TARGET_SCREEN_POSTFIX, targetScreen, null);
				} else {
					screens[0] = ((GXISchemable) targetScreen.fetchEntity()).fetchSchema(false,
							getId() + TARGET_SCREEN_POSTFIX, SCHEMA_NAME_TARGET_SCREEN);
				}
			} catch (GXDesignTimeException ex) {
				GXLog.exception(this, ex, "Failed to fetch screen mapper schema");
			}

			if (screens[0] != null) {
				// The name is prefixed and a GUI type is set only on a fetched schema.
				screens[0].setName(SCHEMA_NAME_TARGET_SCREEN + screens[0].getName());
				screens[0].setGuiType("GXActivityTargetScreenSchema");
			}
		}

		return screens;
	}

	/**
	 * Two slots: source screen, then user action. The emptiness check uses this node's source
	 * reference, not the argument. One exception leaves both remaining slots null.
	 */
	protected GXSchemaElement[] createSourceScreenAndUserActionSchema(
			GXIEntityDescriptor sourceScreen) {
		GXSchemaElement[] screens = new GXSchemaElement[2];

		// if source screen not defined, do not create schema
		if (sourceScreen != null && !m_sourceScreen.isEmpty()) {
			try {
				// The first argument to schema creation is false for the screen schema and true
				// for the user-action schema.
				if (sourceScreen.isPlaceHolder()) {
					screens[0] = GXAbstractScreenEntity.createSchema(false, getId()
							+ SOURCE_SCREEN_POSTFIX, sourceScreen, null);
					screens[1] = GXAbstractScreenEntity.createSchema(true, getId()
							+ USER_ACTION_POSTFIX, sourceScreen, null);
				} else {
					screens[0] = ((GXISchemable) sourceScreen.fetchEntity()).fetchSchema(false,
							getId() + SOURCE_SCREEN_POSTFIX, SCHEMA_NAME_SOURCE_SCREEN);
					screens[1] = ((GXISchemable) sourceScreen.fetchEntity()).fetchSchema(true,
							getId() + USER_ACTION_POSTFIX, SCHEMA_NAME_USER_ACTION);
				}
			} catch (GXDesignTimeException ex) {
				GXLog.exception(this, ex,
						"Failed to fetch source screen and user actions schemes");
			}

			if (screens[0] != null) {
				screens[0].setName(SCHEMA_NAME_SOURCE_SCREEN + screens[0].getName());
				screens[0].setGuiType("GXActivitySourceScreenSchema");
			}
			if (screens[1] != null) {
				// The user-action schema's name is replaced outright by the prefix, while the
				// source schema keeps its name behind the prefix.
				screens[1].setName(SCHEMA_NAME_USER_ACTION);
				screens[1].setGuiType("GXActivityUserActionSchema");
			}
		}

		return screens;
	}

	/**
	 * Same lookup as the user-action half of createSourceScreenAndUserActionSchema. Unlike that
	 * method, it leaves the element's name and GUI type as returned.
	 */
	protected GXSchemaElement[] createUserActionSchema(GXIEntityDescriptor sourceScreen) {

		GXSchemaElement[] screens = new GXSchemaElement[1];

		if (sourceScreen != null && !m_sourceScreen.isEmpty()) {
			try {
				if (sourceScreen.isPlaceHolder()) {
					screens[0] = GXAbstractScreenEntity.createSchema(true, getId()
							+ USER_ACTION_POSTFIX, sourceScreen, null);
				} else {
					screens[0] = ((GXISchemable) sourceScreen.fetchEntity()).fetchSchema(true,
							getId() + USER_ACTION_POSTFIX, SCHEMA_NAME_USER_ACTION);
				}
			} catch (GXDesignTimeException ex) {
				GXLog.exception(this, ex, "Failed to fetch user action schema");
			}
		}

		return screens;
	}

	/**
	 * Same lookup as the source half of createSourceScreenAndUserActionSchema, again without
	 * renaming or setting a GUI type.
	 */
	protected GXSchemaElement[] createSourceScreenSchema(GXIEntityDescriptor sourceScreen) {
		GXSchemaElement[] screens = new GXSchemaElement[1];
		if (sourceScreen != null && !m_sourceScreen.isEmpty()) {
			try {
				if (sourceScreen.isPlaceHolder()) {
					screens[0] = GXAbstractScreenEntity.createSchema(false, getId()
							+ SOURCE_SCREEN_POSTFIX, sourceScreen, null);
				} else {
					screens[0] = ((GXISchemable) sourceScreen.fetchEntity()).fetchSchema(false,
							getId() + SOURCE_SCREEN_POSTFIX, SCHEMA_NAME_SOURCE_SCREEN);
				}
			} catch (GXDesignTimeException ex) {
				GXLog.exception(this, ex, "Failed to fetch source screen schema");
			}
		}

		return screens;
	}

	/**
	 * ABORT conditions can map only into session data. Every other type gets the scope's
	 * structures with the true flag.
	 */
	@Override
	public GXSchemaElement[] getTargetSchemas() {
		if (getConditionType().equals(GXActivityConditionTypes.ABORT)) { 
			// The first node on the path to the root must be a GXActivityRootNode, or the cast
			// throws.
			GXActivityRootNode root = (GXActivityRootNode) this.getPathToRoot()[0];
			GXIApplicationContext application = root.getApplicationContext();
			GXPropertiesSchemaElement sessionDataScehma = GXFlowSchemaUtil
					.getSessionSchema(application, getId(), true);
			return new GXSchemaElement[] { sessionDataScehma };
		} else {
			return GXFlowDesignTimeUtils.instance().getAllStructuresForScope(this, true);
		}
	}

	/**
	 * Each call takes a new buffer from the shared pool. The previous buffer is not returned here.
	 */
	protected void initEvaluationResultLog() {
		m_sbVerboseEvaluationResult = newStringBuffer();
	}

	/**
	 * The pooled object is cast to StringBuffer.
	 */
	protected StringBuffer newStringBuffer() {
		return (StringBuffer) m_bufferPool.getObject();
	}

	protected void recycleStringBuffer(StringBuffer buff) {
		m_bufferPool.returnObject(buff);
	}

	/**
	 * The old container is removed from the object table. The new one is linked to the current
	 * mapper if both exist.
	 */
	@Override
	public void setExpressionsContainer(GXMapperExpressionsContainer container) {
		if (m_expressions != null) {
			m_expressions.removeObjectFromTable();
		}

		m_expressions = container;

		setExpressionsMapper();
	}

	/**
	 * With clearMapper set, the old mapper's contents are cleared before it is replaced. The
	 * expressions container is then relinked to the new mapper.
	 */
	@Override
	public void setMapper(GXMapper mapper, boolean clearMapper) {
		if (clearMapper && m_mapper != null) {
			m_mapper.clear();
		}

		m_mapper = mapper;

		setExpressionsMapper();
	}

	/**
	 * Defaults to clearing the old mapper.
	 */
	@Override
	public void setMapper(GXMapper mapper) {
		setMapper(mapper, true);
	}

	/**
	 * Lazily creates the mapper and seeds default links by condition type. START links Start Time
	 * to START_TIME. END links Activity Name to STEP_TYPE and STEP_TYPE_DESC, and End Time to
	 * END_TIME.
	 */
	@Override
	public GXMapper getMapper() {
		if (m_mapper == null) {
			m_mapper = new GXMapper();

			// The output schema comes from the first node on the path to the root, which must be a
			// GXActivityRootNode.
			GXActivityRootNode root = (GXActivityRootNode) this.getPathToRoot()[0];
			GXSchemaElement outputSchema = root.getOutputSchema();
			
			GXPropertiesSchemaElement activityPropertiesSchema = GXFlowSchemaUtil
					.getActivityEndRulePropertiesSchema(getId());
			
			if (this.getConditionType().equals(GXActivityConditionTypes.START)){
				addDefaultStartTimeLink(outputSchema,activityPropertiesSchema);
			}
			if (this.getConditionType().equals(GXActivityConditionTypes.END)) {
				addDefaultNameLink(outputSchema, activityPropertiesSchema);
				addDefaultEndTimeLink(outputSchema, activityPropertiesSchema);
		
			}
			// Links the mapper to an expressions container that was set before the mapper existed.
			setExpressionsMapper();
		}

		return m_mapper;
	}

	/**
	 * Adds a link from the properties schema's Start Time to the output schema's START_TIME.
	 */
	public void addDefaultStartTimeLink(GXSchemaElement outputSchema,
			GXPropertiesSchemaElement activityPropertiesSchema) {
		GXSchemaElement startTime = activityPropertiesSchema
				.findByNameRecursive("Start Time");
		GXSchemaElement startTimeOutput = outputSchema.findByNameRecursive("START_TIME");
		GXMapperLink startTimeLink = new GXMapperLink(startTime, startTimeOutput);
		m_mapper.addLink(startTimeLink);
	
	}

	/**
	 * Adds a link from the properties schema's End Time to the output schema's END_TIME.
	 */
	public void addDefaultEndTimeLink(GXSchemaElement outputSchema,
			GXPropertiesSchemaElement activityPropertiesSchema) {
		GXSchemaElement endTime = activityPropertiesSchema
				.findByNameRecursive("End Time");
		GXSchemaElement endTimeOutput = outputSchema.findByNameRecursive("END_TIME");
		GXMapperLink endTimeLink = new GXMapperLink(endTime, endTimeOutput);
		m_mapper.addLink(endTimeLink);
	}

	/**
	 * The single Activity Name element feeds two output fields, so two links are added.
	 */
	public void addDefaultNameLink(GXSchemaElement outputSchema,
			GXPropertiesSchemaElement activityPropertiesSchema) {
		GXSchemaElement name = activityPropertiesSchema
				.findByNameRecursive("Activity Name");
		GXSchemaElement stepTypeOutput = outputSchema.findByNameRecursive("STEP_TYPE");
		GXMapperLink stepTypeLink = new GXMapperLink(name, stepTypeOutput);
		m_mapper.addLink(stepTypeLink);
		GXSchemaElement stepTypeDescriptionOutput = outputSchema
				.findByNameRecursive("STEP_TYPE_DESC");
		GXMapperLink stepTypeDescriptionLink = new GXMapperLink(name, stepTypeDescriptionOutput);
		m_mapper.addLink(stepTypeDescriptionLink);

	}

	/**
	 * Links the mapper into the expressions container only when both exist. Each setter and lazy
	 * getter calls it, so the pair stays linked whichever is created first.
	 */
	private void setExpressionsMapper() {
		if (m_mapper != null && m_expressions != null) {
			m_expressions.setMapper(m_mapper);
		}
	}

	/**
	 * Goes through getMapper, so the first call may create the mapper and its default links.
	 */
	@Override
	public Object[] getFlowTreeVisibleLinks() {
		return getMapper().getLinks();
	}

	/**
	 * Lazily creates the container, links it to the mapper if one exists, then runs the subclass
	 * hook.
	 */
	@Override
	public GXMapperExpressionsContainer getExpressionsContainer() {
		if (m_expressions == null) {
			m_expressions = new GXMapperExpressionsContainer(getObjectTable());

			setExpressionsMapper();

			initializeExpressionContainer(m_expressions);
		}

		return m_expressions;
	}

	public GXActivityConditionTypes getConditionType() {
		return m_conditionType;
	}

	/**
	 * Runs once, when getExpressionsContainer first creates the container. It does nothing here.
	 */
	protected void initializeExpressionContainer(
			GXMapperExpressionsContainer expressionsContainer) {
		// To be implemented by successors.
	}

	/**
	 * Lets subclasses check for a container without triggering the lazy creation in
	 * getExpressionsContainer.
	 */
	protected boolean isExpressionsContainerInitialized() {
		return m_expressions != null;
	}

	/**
	 * Both sides report input and output schemas unconditionally.
	 */
	@Override
	public boolean hasIOInSourceSchemas() {
		return true;
	}

	@Override
	public boolean hasIOInTargetSchemas() {
		return true;
	}

	/**
	 * Both objects must be condition nodes. The getters on the source create any missing wrappers,
	 * so the copy always receives four deep-copied wrappers in the given table.
	 */
	@Override
	protected void copyAttributes(GXFlowObject from, GXFlowObject to, GXFlowObjectTable table) {
		super.copyAttributes(from, to, table);

		GXAbstractActivityConditionNode fromCondition = (GXAbstractActivityConditionNode) from;
		GXAbstractActivityConditionNode toCondition = (GXAbstractActivityConditionNode) to;
		toCondition.setSourceCondition(fromCondition.getSourceCondition().copyDeep(table));
		toCondition.setTargetCondition(fromCondition.getTargetCondition().copyDeep(table));
		toCondition.setUserActionCondition(fromCondition.getUserActionCondition().copyDeep(table));
		toCondition.setAdditionalCondition(fromCondition.getAdditionalCondition().copyDeep(table));
		// Setting the screens on the copy also rebuilds its combined schema.
		toCondition.setSourceScreen(fromCondition.getSourceScreen());
		toCondition.setTargetScreen(fromCondition.getTargetScreen());
	}

	/**
	 * When the parent is a rule root, the condition type is derived from the rule type. Any other
	 * parent leaves the type unchanged.
	 */
	@Override
	public void setParent(GXAbstractNode parent) {
		super.setParent(parent);
		// the condition type is derived from the parent rule type when the parent is set.
		if (parent != null && parent instanceof GXAbstractActivityRuleRootNode) {
			GXActivityRuleTypes parentRuleType = ((GXAbstractActivityRuleRootNode) parent)
					.getRuleType();

			try {
				this.m_conditionType = parentRuleType.getCorrespondingConditionType();
			} catch (IllegalArgumentException iaex) {
				// On IllegalArgumentException the type keeps its previous value and the error is
				// only logged.
				GXLog.exception(this, iaex, iaex.getMessage());
			}
		}
	}

	/**
	 * Sets the type directly; a later setParent with a rule-root parent replaces it.
	 */
	public void setConditionType(GXActivityConditionTypes conditionType) {
		this.m_conditionType = conditionType;
	}

	/**
	 * Returns null until handleEvaluationResult has run for the current evaluation, because
	 * checkActivityConditions resets the flag at its start.
	 */
	public String getEvaluationResultAsString() {
		return this.m_isEvaluationComplete ? m_sbVerboseEvaluationResult.toString() : null;
	}

	/**
	 * Both containers are cast to GXAbstractNode.
	 */
	@Override
	protected void fixMapperContainer(GXIMapperContainer from, GXIMapperContainer to,
			GXFlowObjectTable table) {

		GXAbstractNode toNode = (GXAbstractNode) to;
		GXAbstractNode fromNode = (GXAbstractNode) from;

		// Giving the copy the source's parent runs setParent above, which derives the copy's
		// condition type before the base fix-up.
		toNode.setParent(fromNode.getParent());

		super.fixMapperContainer(from, to, table);

	}
}
