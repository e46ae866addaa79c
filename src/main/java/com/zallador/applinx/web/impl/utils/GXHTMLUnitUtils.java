/*
 * Finds HtmlUnit elements in the browser's top-level page by a multi-part xpath, in which each
 * part after the first is evaluated inside the document of an iframe matched by the part before
 * it. A lookup either runs once (timeout zero) or retries until the timeout passes. It can insist
 * on at most one match per document level or accept several, joining matches from sibling iframes
 * into one list. Other methods turn the same walk into canonical per-level xpaths, wrap found
 * elements in operation result objects through a per-class creator lookup, and rewrite HtmlUnit's
 * invalid-xpath message into a shorter form.
 */
package com.zallador.applinx.web.impl.utils;

import com.gargoylesoftware.htmlunit.Page;
import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.DomText;
import com.gargoylesoftware.htmlunit.html.FrameWindow;
import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.norsaro.util.GXLog;
import com.zallador.applinx.web.api.GXNoElementFoundException;
import com.zallador.applinx.web.api.GXXpath;
import com.zallador.applinx.web.api.operations.GXGeneralWebOperation;
import com.zallador.applinx.web.api.results.GXAbstractSingleWebElementResult;
import com.zallador.applinx.web.api.results.GXIWebOperationResult;
import com.zallador.applinx.web.api.results.GXMultipleWebElementResult;
import com.zallador.applinx.web.api.results.creator.GXIWebResultCreator;
import com.zallador.applinx.web.api.utils.GXWebProcedureLoggingUtils;
import com.zallador.applinx.web.impl.results.GXWebHtmlElementsResult;
import com.zallador.applinx.web.impl.results.GXWebResultResolver;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * A <code>utility</code> class defining static operations over HTML Unit elements.
 * 
 */
public class GXHTMLUnitUtils {

    /**
     * Compared case-insensitively by isIFrame, so a tag reported as "IFRAME" also counts as an
     * iframe.
     */
    private static final String IFRAME_TAG_NAME = "iframe";

    /**
     * Uses single-element mode, so any xpath part that matches more than one node throws a
     * RuntimeException instead of silently taking the first.
     */
    public static HtmlElement getSingleElementByXPath(WebClient browser, GXGeneralWebOperation operation, long timeout)
            throws GXNoElementFoundException {
        return getSingleElementByXPath(browser, operation.getXpath(), timeout);
    }

    /**
     * Multiple matches are allowed at every document level, so matches found inside several
     * iframes come back as one concatenated list.
     */
    public static List<HtmlElement> getElementsByXPath(WebClient browser, GXXpath xpath, long timeout) throws GXNoElementFoundException {
        return getElementsByXPath(browser, xpath, true, timeout);
    }

    public static List<HtmlElement> getElementsByXPath(WebClient browser, GXGeneralWebOperation operation, long timeout)
            throws GXNoElementFoundException {
        return getElementsByXPath(browser, operation.getXpath(), timeout);
    }

    private static HtmlElement getSingleElementByXPath(WebClient browser, GXXpath xpath, long timeout) throws GXNoElementFoundException {
        try {
            List<HtmlElement> result = getElementsByXPath(browser, xpath, false, timeout);
            // An empty list only comes back for an xpath with no parts, and this yields null
            // rather than an exception.
            return result != null && !result.isEmpty() ? result.get(0) : null;
        } catch (RuntimeException rex) {
            // Invalid-xpath errors from HtmlUnit get a shorter message; other runtime errors, such
            // as the too-many-elements error, pass through unchanged because their text lacks the
            // expected prefix.
            throw improveInvalidXpathException(rex);
        }
    }

    private static List<HtmlElement> getElementsByXPath(WebClient browser, GXXpath xpath, boolean acceptMultipleElements, long timeout)
            throws GXNoElementFoundException {
        // This only checks that a top window with an HtmlPage exists; the search itself rereads
        // the top window's page on each attempt, so a page replaced while waiting is used.
        if (browser != null && browser.getCurrentWindow() != null) {
            Page enclosedPage = browser.getCurrentWindow().getTopWindow().getEnclosedPage();
            if (enclosedPage instanceof HtmlPage) {
                return getElementsByXPathFromPage(browser, xpath, acceptMultipleElements, timeout);
            } else {
                throw new RuntimeException("Unsupported page type : " + enclosedPage.getClass());
            }
        } else {
            throw new RuntimeException("No page in the windows browser : ");
        }
    }

    private static List<HtmlElement> getElementsByXPathFromPage(WebClient browser, GXXpath xpath, boolean acceptMultipleElements, long timeout)
            throws GXNoElementFoundException {
        // Zero means a single attempt. A negative timeout takes the waiting path, but still makes
        // only one attempt, because the elapsed time is already greater than the timeout after the
        // first pass.
        if (timeout == 0) {
            // Immediate searching
            return immediateGetElementForXPath(xpath, acceptMultipleElements, browser);
        } else {
            // Wait until timeout reached or element is found.
            List<HtmlElement> list = null;
            try {
                list = waitForXPathElement(xpath, acceptMultipleElements, browser, timeout);
            } catch (InterruptedException e) {
                // keep the interrupted status for the caller
                Thread.currentThread().interrupt();
                throw new GXNoElementFoundException("Interrupted while waiting for element with xpath '" + xpath.toString() + "'");
            }
            // The waiting search returns null only when every attempt ended in a not-found
            // exception until the timeout passed.
            if (list == null) {
                // In MessageFormat the doubled quotes print as single quotes around the xpath, and
                // the timeout is formatted as a number, so 5000 may appear as "5,000" depending on
                // the default locale.
                String message = MessageFormat.format("Timeout unable to get element with xpath ''{0}'' from webpage {1} in {2} ms",
                        xpath.toString(), browser.getCurrentWindow().getEnclosedPage().getUrl(), timeout);
                GXLog.warning(GXHTMLUnitUtils.class, message);
                if (GXLog.isTraceEnabled(xpath)) {
                    HtmlPage enclosedPage = (HtmlPage) browser.getCurrentWindow().getEnclosedPage();
                    GXWebProcedureLoggingUtils.logTrace(xpath, enclosedPage.asXml());
                }
                throw new GXNoElementFoundException(message);
            } else {
                return list;
            }
        }
    }

    private static List<HtmlElement> immediateGetElementForXPath(GXXpath xpath, boolean acceptMultipleElements, WebClient browser)
            throws GXNoElementFoundException {

        List<HtmlElement> elem = null;
        // The search starts from the top window's page, not the current window's, so it works the
        // same when the current window is a frame.
        HtmlPage page = (HtmlPage) browser.getCurrentWindow().getTopWindow().getEnclosedPage();
        elem = handleMultiDocumentXpath(xpath, page, acceptMultipleElements);
        if (elem == null) {
            throw new GXNoElementFoundException("Element with xpath  '" + xpath.toString() + "' not found.");
        }
        if (GXLog.isDebugEnabled(GXHTMLUnitUtils.class)) {
            GXLog.debug(GXHTMLUnitUtils.class, "Element with xpath  '" + xpath.toString() + "' found.");
        }

        return elem;
    }

    private static List<HtmlElement> waitForXPathElement(GXXpath xpath, boolean acceptMultipleElements, WebClient browser, long timeout)
            throws InterruptedException {
        List<HtmlElement> elem = null;
        // The start time is taken once, so the timeout covers all attempts together, not each
        // attempt.
        long startTime = System.currentTimeMillis();

        do {
            try {
                HtmlPage page = (HtmlPage) browser.getCurrentWindow().getTopWindow().getEnclosedPage();
                elem = handleMultiDocumentXpath(xpath, page, acceptMultipleElements);

                if (elem != null) {
                    if (GXLog.isDebugEnabled(GXHTMLUnitUtils.class)) {
                        GXLog.debug(GXHTMLUnitUtils.class, "Element with xpath  '" + xpath.toString() + "' found.");
                    }
                    return elem;
                } else {
                    Thread.sleep(50);
                }
            } catch (GXNoElementFoundException ex) {
                // A part that is not found yet is only logged at trace level; elem stays null and
                // the loop tries again until isTimedOut returns true.
                if (GXLog.isTraceEnabled(GXHTMLUnitUtils.class)) {
                    GXLog.trace(GXHTMLUnitUtils.class, ex.getMessage());
                }
            }
        } while (!isTimedOut(startTime, timeout));

        return elem;
    }

    private static boolean isTimedOut(long startTime, long timeout) {
        // The comparison is strict: with a timeout of 1000, an attempt still starts when exactly
        // 1000 ms have passed, and the loop stops at 1001.
        return (System.currentTimeMillis() - startTime) > timeout;
    }

    private static List<HtmlElement> handleSingleDocumentXpath(String xpath, HtmlPage page, boolean acceptMultipleElements) {
        List<?> byXPath = null;
        try {
            // Text nodes holding only whitespace are dropped before counting, so they neither
            // break the single-element limit nor reach the type check in checkElements.
            byXPath = page.<Object> getByXPath(xpath).stream()
                    .filter(el -> !(el instanceof DomText) || !((DomText) el).getTextContent().trim().isEmpty()).collect(Collectors.toList());
        } catch (RuntimeException rex) {
            throw improveInvalidXpathException(rex);
        }
        if (byXPath != null) {
            // The limit applies per document level, so in single mode each level can contribute at
            // most one element and the whole result has at most one.
            if (!acceptMultipleElements && byXPath.size() > 1) {
                throw new RuntimeException("The XPath '" + xpath + "' returned " + byXPath.size()
                        + " elements while we currently support only a single element result.");
            } else if (!byXPath.isEmpty()) {
                return checkElements(byXPath);
            }
        } else {
            GXLog.info(GXHTMLUnitUtils.class, "The XPath " + xpath + " does not exist in the web page");
        }
        return null;
    }

    private static List<HtmlElement> checkElements(List<?> byXPath) throws RuntimeException {
        for (Object object : byXPath) {
            if (!(object instanceof HtmlElement)) {
                throw new RuntimeException("Unsupported object type : " + object.getClass());
            }
        }
        // The cast is unchecked, but the loop above has verified that every entry is an
        // HtmlElement; the same list object is returned.
        return (List<HtmlElement>) byXPath;
    }

    private static List<HtmlElement> handleMultiDocumentXpath(GXXpath xpath, HtmlPage mainPage, boolean acceptMultipleElements)
            throws GXNoElementFoundException {
        // Each part is the xpath for one document level: the first for the page given here, the
        // next for the document inside each iframe it matched, and so on.
        List<String> parts = xpath.getParts();
        if (parts.size() > 0) {
            List<HtmlElement> elements = handleSingleDocumentXpath(parts.get(0), mainPage, acceptMultipleElements);
            // A missing first part always throws, so the empty list after the call is never
            // reached. At nested levels the throw from one iframe is only passed on when no other
            // iframe matches.
            if (isElementsListEmpty(elements)) {
                handleNoElementFound(xpath, parts.get(0));
                return Collections.emptyList();
            }
            List<HtmlElement> result = new ArrayList<>();
            GXNoElementFoundException notFound = null;
            // Every match at this level is followed; a not-found from one iframe is kept aside so
            // that matches found in sibling iframes still make up the result.
            for (HtmlElement element : elements) {
                try {
                    result.addAll(handleSingleElement(mainPage, acceptMultipleElements, parts, element));
                } catch (GXNoElementFoundException ex) {
                    notFound = ex;
                }
            }
            if (result.isEmpty() && notFound != null) {
                throw notFound;
            }

            return result;

        }
        return Collections.emptyList();
    }

    private static boolean isElementsListEmpty(List<HtmlElement> elements) {
        return elements == null || elements.isEmpty();
    }

    private static List<HtmlElement> handleSingleElement(HtmlPage mainPage, boolean acceptMultipleElements, List<String> parts, HtmlElement element)
            throws GXNoElementFoundException {
        if (isIFrame(element)) {
            // Drops the part just used; the remaining parts are looked up inside this iframe's
            // document.
            List<String> innerXpath = parts.subList(1, parts.size());
            if (innerXpath.size() > 0) {
                HtmlPage currPage = getIframeEnclosedPage(mainPage.getFrames(), element);
                return handleMultiDocumentXpath(new GXXpath(innerXpath.toArray()), currPage, acceptMultipleElements);
            }
        }
        // Elements other than iframes, and an iframe matched by the last part, are results
        // themselves.
        return Collections.singletonList(element);
    }

    private static boolean isIFrame(HtmlElement currElement) {
        return currElement.getTagName().equalsIgnoreCase(IFRAME_TAG_NAME);
    }

    /**
     * Resolves the operation's xpath into the canonical xpaths of all matching elements, descending into iframes.
     */
    public static List<GXXpath> computeMultiDocumentXpath(WebClient browser, GXGeneralWebOperation operation, long defaultElementTimeout)
            throws GXNoElementFoundException {
        // Runs a single pass with no waiting or retrying.
        Page enclosedPage = browser.getCurrentWindow().getTopWindow().getEnclosedPage();
        if (enclosedPage instanceof HtmlPage) {
            return computeMultiDocumentXpath(Collections.emptyList(), operation.getXpath().getParts(), (HtmlPage) enclosedPage);
        } else {
            throw new RuntimeException("Unsupported page type : " + enclosedPage.getClass());
        }
    }

    /**
     * parentPart holds the canonical xpaths of the full chain of enclosing iframes, one part per
     * document level, followed by the element in the resulting xpaths.
     */
    private static List<GXXpath> computeMultiDocumentXpath(List<String> parentPart, List<String> parts, HtmlPage mainPage)
            throws GXNoElementFoundException {
        if (parts.isEmpty()) {
            return Collections.emptyList();
        }

        // Unlike the element search, a level with no match adds nothing to the result instead of
        // throwing; invalid xpaths and results that are not elements still throw.
        List<HtmlElement> elements = handleSingleDocumentXpath(parts.get(0), mainPage, true);
        if (isElementsListEmpty(elements)) {
            return Collections.emptyList();
        }
        List<GXXpath> result = new ArrayList<>();
        for (HtmlElement element : elements) {
            result.addAll(handleSingleElementXpath(mainPage, parentPart, parts, element));
        }
        return result;
    }

    private static List<GXXpath> handleSingleElementXpath(HtmlPage mainPage, List<String> parentParts, List<String> parts, HtmlElement element)
            throws GXNoElementFoundException {
        if (isIFrame(element)) {
            List<String> innerXpath = parts.subList(1, parts.size());
            // The parent chain is copied for each iframe so that sibling iframes do not add to one
            // shared list.
            List<String> parent = new ArrayList<String>(parentParts);
            parent.add(element.getCanonicalXPath());
            if (innerXpath.size() > 0) {
                HtmlPage currPage = getIframeEnclosedPage(mainPage.getFrames(), element);
                return computeMultiDocumentXpath(Collections.unmodifiableList(parent), innerXpath, currPage);
            }
        }
        List<String> list = new ArrayList<>(parentParts);
        // For parts ["//iframe[@id='a']", "//input"], an iframe at /html/body/iframe holding an
        // input at /html/body/form/input produces the two-part xpath ["/html/body/iframe",
        // "/html/body/form/input"].
        list.add(element.getCanonicalXPath());
        return Collections.singletonList(new GXXpath(list.toArray()));
    }

    private static void handleNoElementFound(GXXpath xpath, String currXpathPart) throws GXNoElementFoundException {
        String errorMessage;
        String xpathAsString = xpath.toString();
        // The part's text differs from the whole xpath's string form only when the xpath spans
        // several documents, so only that case names the enclosing iframe xpath.
        if (!currXpathPart.equals(xpathAsString)) {
            errorMessage = MessageFormat.format("The xpath [{0}] which is part of iframe xpath [{1}] returned a null element unexpectedly!",
                    currXpathPart, xpathAsString);
        } else {
            errorMessage = MessageFormat.format("The xpath [{0}] returned a null element unexpectedly!", currXpathPart);
        }
        throw new GXNoElementFoundException(errorMessage);
    }

    private static HtmlPage getIframeEnclosedPage(List<FrameWindow> iframes, HtmlElement currIframeElement) {
        for (FrameWindow currFrameWindow : iframes) {
            // The frame window is found by comparing its frame element to the matched element;
            // null is returned when none matches.
            if (currFrameWindow.getFrameElement().equals(currIframeElement)) {
                return (HtmlPage) currFrameWindow.getEnclosedPage();
            }
        }
        return null;
    }

    public static GXIWebOperationResult<List<HtmlElement>> createResultFromElements(List<HtmlElement> element) {
        // Never returns null: a null or empty input gives a result wrapping an empty list.
        if (element != null && !element.isEmpty()) {
            return new GXWebHtmlElementsResult(element);
        }
        return new GXWebHtmlElementsResult(Collections.emptyList());
    }

    public static GXMultipleWebElementResult createResultFromElementList(List<HtmlElement> elementList) {
        GXMultipleWebElementResult result = new GXMultipleWebElementResult();
        if (elementList == null || elementList.isEmpty()) {
            return result;
        }
        for (HtmlElement htmlElement : elementList) {
            // Elements are converted in order; one element of an unsupported class throws and
            // stops the whole conversion.
            result.addResult(createResultFromElement(htmlElement));
        }
        return result;
    }

    public static GXAbstractSingleWebElementResult createResultFromElement(HtmlElement element) {
        // The creator is looked up by the element's runtime class, and the unchecked cast assumes
        // it takes elements of that class.
        GXIWebResultCreator<HtmlElement> creator = (GXIWebResultCreator<HtmlElement>) GXWebResultResolver.getWebResultCreator(element.getClass());
        if (creator != null) {
            return creator.createWebElementResult(element);
        } else {
            throw new UnsupportedOperationException("Element of type " + element.getClass().getCanonicalName() + " is not supported");
        }
    }

    public static boolean isElementTypeMatch(Class<? extends HtmlElement> elementClass, HtmlElement element) {
        // we use assignableFrom and not equal so that subtypes of the given class match as well
        if (!elementClass.isAssignableFrom(element.getClass())) {
            return false;
        } else {
            return true;
        }
    }

    private static RuntimeException improveInvalidXpathException(RuntimeException rex) {
        String msg = rex.getMessage();
        String expectedPrefix = "Could not retrieve XPath >";
        // HtmlUnit's message must start with the prefix; any other message comes back unchanged.
        if (msg == null || msg.indexOf(expectedPrefix) != 0) {
            return rex;
        }
        int endOfPrefix = expectedPrefix.length();
        String middle = "< on ";
        int indexOfMiddle = msg.indexOf(middle);
        if (indexOfMiddle < 0) {
            return rex;
        }
        // For "Could not retrieve XPath >//div[< on HtmlPage(page)@1f2e" the xpath is "//div[" and
        // the page text is "HtmlPage(page)", giving Could not retrieve XPath "//div[" on
        // HtmlPage(page).
        String xpath = msg.substring(endOfPrefix, indexOfMiddle);
        int indexOfSuffix = msg.lastIndexOf('@');
        // The last '@' must come after the "< on " marker with at least one character between
        // them, or the original exception is kept.
        if (indexOfSuffix < 0 || indexOfMiddle + middle.length() >= indexOfSuffix) {
            return rex;
        }
        String page = msg.substring(indexOfMiddle + middle.length(), indexOfSuffix);
        StringBuffer sb = new StringBuffer();
        sb.append("Could not retrieve XPath \"").append(xpath).append("\" on ").append(page);
        if (rex.getCause() != null) {
            sb.append(". Cause: ").append(rex.getCause().getMessage());
        }
        // The new exception carries only the rewritten text; the original exception is not
        // attached as its cause.
        return new RuntimeException(sb.toString());
    }
}
