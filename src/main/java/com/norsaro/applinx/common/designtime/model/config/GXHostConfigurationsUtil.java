/*
 * Builds fixed lookup tables that tie each host category to the device types, device models,
 * protocols and code pages offered for it, and tie device type names, protocol names and host
 * names back to a category. A static initializer fills seven HashMaps once, when the class is
 * first initialized. Each public static getter then does a single map lookup with no fallback, so
 * an unmatched key gives null. The four category-keyed tables hold ordered lists of enum values,
 * and the three string-keyed tables hold one category per exact, case-sensitive string. No shown
 * code writes to the maps after the initializer, so for the rest of the program they act as
 * constant data.
 */
package com.norsaro.applinx.common.designtime.model.config;

import com.norsaro.applinx.common.designtime.model.config.hosts.GXAbstractHostConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static state; every getter reads a table that the static block below has already
 * filled, and the class keeps no per-instance data.
 */
public class GXHostConfigurationsUtil {

    private static final long serialVersionUID = 1L;
    /**
     * Category to the device types listed for it. It has nine keys (IBM_MF, AS400, NATUX, FUJITSU,
     * UNISYS, TANDEM, BS2000, HITACHI, VT), each with its own ArrayList in insertion order.
     */
    private static Map<GXAbstractHostConfiguration.GXHostCategory, List<GXAbstractHostConfiguration.GXDeviceType>> CATEGORY_TO_DEVICE_TYPE;
    /**
     * Category to the screen models listed for it. It covers the same nine categories, each with a
     * separate list, so a change to one category's list does not reach another's.
     */
    private static Map<GXAbstractHostConfiguration.GXHostCategory, List<GXAbstractHostConfiguration.GXDeviceModel>> CATEGORY_TO_DEVICE_MODEL;
    /**
     * Category to its protocols. TELNET appears in both the UNISYS and the VT lists, so this table
     * is not one-to-one with DEVICE_PROTOCOL_TO_CATEGORY.
     */
    private static Map<GXAbstractHostConfiguration.GXHostCategory, List<GXAbstractHostConfiguration.GXDeviceProtocol>> CATEGORY_TO_DEVICE_PROTOCOL;
    /**
     * Protocol string to category. Lookups use String.equals and hashCode, so case and punctuation
     * must match exactly; "tn3270" finds nothing, while "TN3270" finds IBM_MF.
     */
    private static Map<String, GXAbstractHostConfiguration.GXHostCategory> DEVICE_PROTOCOL_TO_CATEGORY;
    /**
     * Device type string to category. It covers all nine categories, but its keys are free strings
     * rather than the GXDeviceType enum values used in CATEGORY_TO_DEVICE_TYPE.
     */
    private static Map<String, GXAbstractHostConfiguration.GXHostCategory> DEVICE_TYPE_TO_CATEGORY;
    /**
     * Host name string to category for a fixed set of seventeen names. Only AS400, BS2000, NATUX
     * and IBM_MF appear as values here.
     */
    private static Map<String, GXAbstractHostConfiguration.GXHostCategory> EXISTING_HOSTS_TO_CATEGORY;
    /**
     * Category to code pages. One shared list instance serves eight categories, and VT alone has a
     * separate list.
     */
    private static Map<GXAbstractHostConfiguration.GXHostCategory, List<GXAbstractHostConfiguration.GXCodePage>> CATEGORY_TO_CODEPAGE;

    static {
        // Runs once during class initialization, before any getter can return. Each init method
        // creates and fills its own map and reads none of the others, so the order of these seven
        // calls does not change the tables. If one of them threw, class initialization would fail
        // with ExceptionInInitializerError, and later uses of the class would get
        // NoClassDefFoundError.
        initCategoryToDeviceType();
        initCategoryToDeviceProtocol();
        initExistingToCategory();
        initCategoryToDeviceModel();
        initProtocolToCategory();
        initDeviceToCategory();
        initCategoryToCodePage();
    }

    /**
     * Returns the stored list itself, not a copy, or null for a category with no entry. For
     * example, VT gives [VT100, VT220_7, VT220_8] in that order, and adding to the returned list
     * changes what every later caller sees.
     */
    public static List<GXAbstractHostConfiguration.GXDeviceType> getDeviceTypeByCategory(GXAbstractHostConfiguration.GXHostCategory category) {
        return CATEGORY_TO_DEVICE_TYPE.get(category);
    }

    /**
     * Exact string match against the twelve keys built in initProtocolToCategory. "TELNET" always
     * resolves to UNISYS, never VT, because that key was put only once, with UNISYS. An unknown or
     * null string gives null, since HashMap accepts a null key and simply finds no entry for it.
     */
    public static GXAbstractHostConfiguration.GXHostCategory getCategoryByProtocol(String protocol) {
        return DEVICE_PROTOCOL_TO_CATEGORY.get(protocol);
    }

    /**
     * Exact match against the eighteen device names from initDeviceToCategory. This reverse table
     * is not a strict inverse of CATEGORY_TO_DEVICE_TYPE: "ANSI" resolves to VT, while the VT list
     * there holds only VT100, VT220_7 and VT220_8.
     */
    public static GXAbstractHostConfiguration.GXHostCategory getCategoryByDevice(String device) {
        return DEVICE_TYPE_TO_CATEGORY.get(device);
    }

    /**
     * Fills CATEGORY_TO_CODEPAGE with two lists. commonList serves the eight non-VT categories,
     * and vtList serves VT. The two lists have only UNKNOWN in common.
     */
    private static void initCategoryToCodePage() {
        CATEGORY_TO_CODEPAGE = new HashMap<>();
        // Thirty entries in insertion order, from CP037 through CP1500, then UNKNOWN. The order is
        // the order callers get back, for example CP1155 before CP1097.
        List<GXAbstractHostConfiguration.GXCodePage> commonList = new ArrayList<>();
        commonList.add(GXAbstractHostConfiguration.GXCodePage.CP037);
        commonList.add(GXAbstractHostConfiguration.GXCodePage.CP273);
        commonList.add(GXAbstractHostConfiguration.GXCodePage.CP274);
        commonList.add(GXAbstractHostConfiguration.GXCodePage.CP275);
        commonList.add(GXAbstractHostConfiguration.GXCodePage.CP277);
        commonList.add(GXAbstractHostConfiguration.GXCodePage.CP278);
        commonList.add(GXAbstractHostConfiguration.GXCodePage.CP280);
        commonList.add(GXAbstractHostConfiguration.GXCodePage.CP284);
        commonList.add(GXAbstractHostConfiguration.GXCodePage.CP285);
        commonList.add(GXAbstractHostConfiguration.GXCodePage.CP297);
        commonList.add(GXAbstractHostConfiguration.GXCodePage.CP420);
        commonList.add(GXAbstractHostConfiguration.GXCodePage.CP424);
        commonList.add(GXAbstractHostConfiguration.GXCodePage.CP500);
        commonList.add(GXAbstractHostConfiguration.GXCodePage.CP803);
        commonList.add(GXAbstractHostConfiguration.GXCodePage.CP838);
        commonList.add(GXAbstractHostConfiguration.GXCodePage.CP870);
        commonList.add(GXAbstractHostConfiguration.GXCodePage.CP875);
        commonList.add(GXAbstractHostConfiguration.GXCodePage.CP905);
        commonList.add(GXAbstractHostConfiguration.GXCodePage.CP930);
        commonList.add(GXAbstractHostConfiguration.GXCodePage.CP933);
        commonList.add(GXAbstractHostConfiguration.GXCodePage.CP935);
        commonList.add(GXAbstractHostConfiguration.GXCodePage.CP937);
        commonList.add(GXAbstractHostConfiguration.GXCodePage.CP939);
        commonList.add(GXAbstractHostConfiguration.GXCodePage.CP1025);
        commonList.add(GXAbstractHostConfiguration.GXCodePage.CP1026);
        commonList.add(GXAbstractHostConfiguration.GXCodePage.CP1130);
        commonList.add(GXAbstractHostConfiguration.GXCodePage.CP1155);
        commonList.add(GXAbstractHostConfiguration.GXCodePage.CP1097);
        commonList.add(GXAbstractHostConfiguration.GXCodePage.CP1500);
        // UNKNOWN is the last element of commonList, and vtList also ends with UNKNOWN.
        commonList.add(GXAbstractHostConfiguration.GXCodePage.UNKNOWN);

        // The same commonList object is put under all eight keys, so getCodepageByCategory(AS400)
        // == getCodepageByCategory(HITACHI) holds, and a mutation through one of them shows up for
        // all eight categories.
        CATEGORY_TO_CODEPAGE.put(GXAbstractHostConfiguration.GXHostCategory.AS400, commonList);
        CATEGORY_TO_CODEPAGE.put(GXAbstractHostConfiguration.GXHostCategory.BS2000, commonList);
        CATEGORY_TO_CODEPAGE.put(GXAbstractHostConfiguration.GXHostCategory.TANDEM, commonList);
        CATEGORY_TO_CODEPAGE.put(GXAbstractHostConfiguration.GXHostCategory.UNISYS, commonList);
        CATEGORY_TO_CODEPAGE.put(GXAbstractHostConfiguration.GXHostCategory.IBM_MF, commonList);
        CATEGORY_TO_CODEPAGE.put(GXAbstractHostConfiguration.GXHostCategory.FUJITSU, commonList);
        CATEGORY_TO_CODEPAGE.put(GXAbstractHostConfiguration.GXHostCategory.NATUX, commonList);
        CATEGORY_TO_CODEPAGE.put(GXAbstractHostConfiguration.GXHostCategory.HITACHI, commonList);
        // VT gets its own eighteen-entry list. Apart from UNKNOWN, it has no value in common with
        // commonList.
        List<GXAbstractHostConfiguration.GXCodePage> vtList = new ArrayList<>();
        vtList.add(GXAbstractHostConfiguration.GXCodePage.CPSJIS);
        vtList.add(GXAbstractHostConfiguration.GXCodePage.CPEUC);
        vtList.add(GXAbstractHostConfiguration.GXCodePage.CP874);
        vtList.add(GXAbstractHostConfiguration.GXCodePage.CP916);
        vtList.add(GXAbstractHostConfiguration.GXCodePage.CP932);
        vtList.add(GXAbstractHostConfiguration.GXCodePage.CP1011);
        vtList.add(GXAbstractHostConfiguration.GXCodePage.CP1024);
        vtList.add(GXAbstractHostConfiguration.GXCodePage.CP1090);
        vtList.add(GXAbstractHostConfiguration.GXCodePage.CP1100);
        vtList.add(GXAbstractHostConfiguration.GXCodePage.CP1134);
        vtList.add(GXAbstractHostConfiguration.GXCodePage.CP3000);
        vtList.add(GXAbstractHostConfiguration.GXCodePage.CP4001);
        vtList.add(GXAbstractHostConfiguration.GXCodePage.CP4002);
        vtList.add(GXAbstractHostConfiguration.GXCodePage.CP4040);
        vtList.add(GXAbstractHostConfiguration.GXCodePage.CP4041);
        vtList.add(GXAbstractHostConfiguration.GXCodePage.CP4090);
        vtList.add(GXAbstractHostConfiguration.GXCodePage.CP8000);
        // Keeps UNKNOWN as the final entry, matching the layout of commonList.
        vtList.add(GXAbstractHostConfiguration.GXCodePage.UNKNOWN);
        CATEGORY_TO_CODEPAGE.put(GXAbstractHostConfiguration.GXHostCategory.VT, vtList);

    }

    /**
     * Gives each category a freshly built model list. AS400 gets only MODEL5, NATUX gets MODEL2 to
     * MODEL5 plus CUSTOM, and the other seven categories get MODEL2 to MODEL5.
     */
    private static void initCategoryToDeviceModel() {
        CATEGORY_TO_DEVICE_MODEL = new HashMap<>();
        List<GXAbstractHostConfiguration.GXDeviceModel> as400Models = new ArrayList<>();
        as400Models.add(GXAbstractHostConfiguration.GXDeviceModel.MODEL5);
        CATEGORY_TO_DEVICE_MODEL.put(GXAbstractHostConfiguration.GXHostCategory.AS400, as400Models);
        List<GXAbstractHostConfiguration.GXDeviceModel> bs2000Models = new ArrayList<>();
        bs2000Models.add(GXAbstractHostConfiguration.GXDeviceModel.MODEL2);
        bs2000Models.add(GXAbstractHostConfiguration.GXDeviceModel.MODEL3);
        bs2000Models.add(GXAbstractHostConfiguration.GXDeviceModel.MODEL4);
        bs2000Models.add(GXAbstractHostConfiguration.GXDeviceModel.MODEL5);
        CATEGORY_TO_DEVICE_MODEL.put(GXAbstractHostConfiguration.GXHostCategory.BS2000, bs2000Models);
        List<GXAbstractHostConfiguration.GXDeviceModel> tandemModels = new ArrayList<>();
        tandemModels.add(GXAbstractHostConfiguration.GXDeviceModel.MODEL2);
        tandemModels.add(GXAbstractHostConfiguration.GXDeviceModel.MODEL3);
        tandemModels.add(GXAbstractHostConfiguration.GXDeviceModel.MODEL4);
        tandemModels.add(GXAbstractHostConfiguration.GXDeviceModel.MODEL5);
        CATEGORY_TO_DEVICE_MODEL.put(GXAbstractHostConfiguration.GXHostCategory.TANDEM, tandemModels);
        List<GXAbstractHostConfiguration.GXDeviceModel> unisysModels = new ArrayList<>();
        unisysModels.add(GXAbstractHostConfiguration.GXDeviceModel.MODEL2);
        unisysModels.add(GXAbstractHostConfiguration.GXDeviceModel.MODEL3);
        unisysModels.add(GXAbstractHostConfiguration.GXDeviceModel.MODEL4);
        unisysModels.add(GXAbstractHostConfiguration.GXDeviceModel.MODEL5);
        CATEGORY_TO_DEVICE_MODEL.put(GXAbstractHostConfiguration.GXHostCategory.UNISYS, unisysModels);
        List<GXAbstractHostConfiguration.GXDeviceModel> ibmMfModels = new ArrayList<>();
        ibmMfModels.add(GXAbstractHostConfiguration.GXDeviceModel.MODEL2);
        ibmMfModels.add(GXAbstractHostConfiguration.GXDeviceModel.MODEL3);
        ibmMfModels.add(GXAbstractHostConfiguration.GXDeviceModel.MODEL4);
        ibmMfModels.add(GXAbstractHostConfiguration.GXDeviceModel.MODEL5);
        CATEGORY_TO_DEVICE_MODEL.put(GXAbstractHostConfiguration.GXHostCategory.IBM_MF, ibmMfModels);
        List<GXAbstractHostConfiguration.GXDeviceModel> fujitsuModels = new ArrayList<>();
        fujitsuModels.add(GXAbstractHostConfiguration.GXDeviceModel.MODEL2);
        fujitsuModels.add(GXAbstractHostConfiguration.GXDeviceModel.MODEL3);
        fujitsuModels.add(GXAbstractHostConfiguration.GXDeviceModel.MODEL4);
        fujitsuModels.add(GXAbstractHostConfiguration.GXDeviceModel.MODEL5);
        CATEGORY_TO_DEVICE_MODEL.put(GXAbstractHostConfiguration.GXHostCategory.FUJITSU, fujitsuModels);
        List<GXAbstractHostConfiguration.GXDeviceModel> naturalModels = new ArrayList<>();
        naturalModels.add(GXAbstractHostConfiguration.GXDeviceModel.MODEL2);
        naturalModels.add(GXAbstractHostConfiguration.GXDeviceModel.MODEL3);
        naturalModels.add(GXAbstractHostConfiguration.GXDeviceModel.MODEL4);
        naturalModels.add(GXAbstractHostConfiguration.GXDeviceModel.MODEL5);
        // CUSTOM is added only to the NATUX list. getModelByCategory returns it for no other
        // category.
        naturalModels.add(GXAbstractHostConfiguration.GXDeviceModel.CUSTOM);
        CATEGORY_TO_DEVICE_MODEL.put(GXAbstractHostConfiguration.GXHostCategory.NATUX, naturalModels);
        List<GXAbstractHostConfiguration.GXDeviceModel> hitachiModels = new ArrayList<>();
        hitachiModels.add(GXAbstractHostConfiguration.GXDeviceModel.MODEL2);
        hitachiModels.add(GXAbstractHostConfiguration.GXDeviceModel.MODEL3);
        hitachiModels.add(GXAbstractHostConfiguration.GXDeviceModel.MODEL4);
        hitachiModels.add(GXAbstractHostConfiguration.GXDeviceModel.MODEL5);
        CATEGORY_TO_DEVICE_MODEL.put(GXAbstractHostConfiguration.GXHostCategory.HITACHI, hitachiModels);
        List<GXAbstractHostConfiguration.GXDeviceModel> vtModels = new ArrayList<>();
        vtModels.add(GXAbstractHostConfiguration.GXDeviceModel.MODEL2);
        vtModels.add(GXAbstractHostConfiguration.GXDeviceModel.MODEL3);
        vtModels.add(GXAbstractHostConfiguration.GXDeviceModel.MODEL4);
        vtModels.add(GXAbstractHostConfiguration.GXDeviceModel.MODEL5);
        CATEGORY_TO_DEVICE_MODEL.put(GXAbstractHostConfiguration.GXHostCategory.VT, vtModels);

    }

    /**
     * Returns the stored protocol list in insertion order, or null for an unlisted category. For
     * example, IBM_MF gives [TN3270E, TN3270] and AS400 gives [TN5250, TN5250E].
     */
    public static List<GXAbstractHostConfiguration.GXDeviceProtocol> getProtocolByCategory(GXAbstractHostConfiguration.GXHostCategory category) {
        return CATEGORY_TO_DEVICE_PROTOCOL.get(category);
    }

    /**
     * Returns the stored model list, or null. For example, AS400 gives a one-element list
     * [MODEL5], and NATUX gives five elements ending with CUSTOM.
     */
    public static List<GXAbstractHostConfiguration.GXDeviceModel> getModelByCategory(GXAbstractHostConfiguration.GXHostCategory category) {
        return CATEGORY_TO_DEVICE_MODEL.get(category);
    }

    /**
     * Returns the stored code page list, or null. Any of the eight non-VT categories gets the same
     * thirty-entry instance, and VT gets the eighteen-entry one.
     */
    public static List<GXAbstractHostConfiguration.GXCodePage> getCodepageByCategory(GXAbstractHostConfiguration.GXHostCategory category) {
        return CATEGORY_TO_CODEPAGE.get(category);
    }

    /**
     * Maps seventeen fixed host names to a category: eleven to IBM_MF, four to AS400, one to
     * BS2000 and one to NATUX.
     */
    private static void initExistingToCategory() {
        EXISTING_HOSTS_TO_CATEGORY = new HashMap<>();
        EXISTING_HOSTS_TO_CATEGORY.put("AS400", GXAbstractHostConfiguration.GXHostCategory.AS400);
        // Keys may contain spaces and slashes, as in "SAG M/F arabic". A lookup must reproduce
        // them exactly, including case and spacing.
        EXISTING_HOSTS_TO_CATEGORY.put("Arabic MF", GXAbstractHostConfiguration.GXHostCategory.IBM_MF);
        EXISTING_HOSTS_TO_CATEGORY.put("BS2000", GXAbstractHostConfiguration.GXHostCategory.BS2000);
        EXISTING_HOSTS_TO_CATEGORY.put("HebrewRTL", GXAbstractHostConfiguration.GXHostCategory.IBM_MF);
        EXISTING_HOSTS_TO_CATEGORY.put("NdtDnMany", GXAbstractHostConfiguration.GXHostCategory.IBM_MF);
        EXISTING_HOSTS_TO_CATEGORY.put("NdtUpMany", GXAbstractHostConfiguration.GXHostCategory.IBM_MF);
        EXISTING_HOSTS_TO_CATEGORY.put("WindowSample", GXAbstractHostConfiguration.GXHostCategory.IBM_MF);
        EXISTING_HOSTS_TO_CATEGORY.put("AS400Hebrew", GXAbstractHostConfiguration.GXHostCategory.AS400);
        EXISTING_HOSTS_TO_CATEGORY.put("MFColorsAndBlink", GXAbstractHostConfiguration.GXHostCategory.IBM_MF);
        EXISTING_HOSTS_TO_CATEGORY.put("AS400AutoEnter", GXAbstractHostConfiguration.GXHostCategory.AS400);
        EXISTING_HOSTS_TO_CATEGORY.put("AS400NumericHostFields", GXAbstractHostConfiguration.GXHostCategory.AS400);
        EXISTING_HOSTS_TO_CATEGORY.put("Natux", GXAbstractHostConfiguration.GXHostCategory.NATUX);
        EXISTING_HOSTS_TO_CATEGORY.put("CompositeDemo", GXAbstractHostConfiguration.GXHostCategory.IBM_MF);
        EXISTING_HOSTS_TO_CATEGORY.put("ntcCommand", GXAbstractHostConfiguration.GXHostCategory.IBM_MF);
        EXISTING_HOSTS_TO_CATEGORY.put("SAG M/F arabic", GXAbstractHostConfiguration.GXHostCategory.IBM_MF);
        EXISTING_HOSTS_TO_CATEGORY.put("M/F Hebrew", GXAbstractHostConfiguration.GXHostCategory.IBM_MF);
        EXISTING_HOSTS_TO_CATEGORY.put("SAG M/F", GXAbstractHostConfiguration.GXHostCategory.IBM_MF);
    }


    /**
     * Builds one protocol list per category, nine in all. Five categories get a single protocol,
     * and IBM_MF, AS400 and NATUX get two each.
     */
    private static void initCategoryToDeviceProtocol() {
        CATEGORY_TO_DEVICE_PROTOCOL = new HashMap<>();
        List<GXAbstractHostConfiguration.GXDeviceProtocol> ibmMfProtocols = new ArrayList<>();
        // Insertion order is kept, so TN3270E comes before TN3270 in the IBM_MF list, while for
        // AS400 the plain TN5250 comes first.
        ibmMfProtocols.add(GXAbstractHostConfiguration.GXDeviceProtocol.TN3270E);
        ibmMfProtocols.add(GXAbstractHostConfiguration.GXDeviceProtocol.TN3270);
        CATEGORY_TO_DEVICE_PROTOCOL.put(GXAbstractHostConfiguration.GXHostCategory.IBM_MF, ibmMfProtocols);

        List<GXAbstractHostConfiguration.GXDeviceProtocol> as400Protocols = new ArrayList<>();
        as400Protocols.add(GXAbstractHostConfiguration.GXDeviceProtocol.TN5250);
        as400Protocols.add(GXAbstractHostConfiguration.GXDeviceProtocol.TN5250E);
        CATEGORY_TO_DEVICE_PROTOCOL.put(GXAbstractHostConfiguration.GXHostCategory.AS400, as400Protocols);

        List<GXAbstractHostConfiguration.GXDeviceProtocol> fujitsuProtocols = new ArrayList<>();
        fujitsuProtocols.add(GXAbstractHostConfiguration.GXDeviceProtocol.TN6680);
        CATEGORY_TO_DEVICE_PROTOCOL.put(GXAbstractHostConfiguration.GXHostCategory.FUJITSU, fujitsuProtocols);

        List<GXAbstractHostConfiguration.GXDeviceProtocol> unisysProtocols = new ArrayList<>();
        // TELNET is listed here for UNISYS and again below for VT. In the reverse table, the
        // string "TELNET" still points only to UNISYS.
        unisysProtocols.add(GXAbstractHostConfiguration.GXDeviceProtocol.TELNET);
        CATEGORY_TO_DEVICE_PROTOCOL.put(GXAbstractHostConfiguration.GXHostCategory.UNISYS, unisysProtocols);

        List<GXAbstractHostConfiguration.GXDeviceProtocol> tandemProtocols = new ArrayList<>();
        tandemProtocols.add(GXAbstractHostConfiguration.GXDeviceProtocol.TN6530);
        CATEGORY_TO_DEVICE_PROTOCOL.put(GXAbstractHostConfiguration.GXHostCategory.TANDEM, tandemProtocols);

        List<GXAbstractHostConfiguration.GXDeviceProtocol> bs2000Protocols = new ArrayList<>();
        bs2000Protocols.add(GXAbstractHostConfiguration.GXDeviceProtocol._9750);
        CATEGORY_TO_DEVICE_PROTOCOL.put(GXAbstractHostConfiguration.GXHostCategory.BS2000, bs2000Protocols);

        List<GXAbstractHostConfiguration.GXDeviceProtocol> naturalProtocols = new ArrayList<>();
        naturalProtocols.add(GXAbstractHostConfiguration.GXDeviceProtocol.NATURAL_APX);
        naturalProtocols.add(GXAbstractHostConfiguration.GXDeviceProtocol.NATURAL_NSW);
        CATEGORY_TO_DEVICE_PROTOCOL.put(GXAbstractHostConfiguration.GXHostCategory.NATUX, naturalProtocols);

        List<GXAbstractHostConfiguration.GXDeviceProtocol> hitachiProtocols = new ArrayList<>();
        hitachiProtocols.add(GXAbstractHostConfiguration.GXDeviceProtocol.TN560);
        CATEGORY_TO_DEVICE_PROTOCOL.put(GXAbstractHostConfiguration.GXHostCategory.HITACHI, hitachiProtocols);

        List<GXAbstractHostConfiguration.GXDeviceProtocol> vtProtocols = new ArrayList<>();
        // The VT list has TELNET as its only entry. That is why getCategoryByProtocol cannot tell
        // a VT host from a UNISYS host.
        vtProtocols.add(GXAbstractHostConfiguration.GXDeviceProtocol.TELNET);
        CATEGORY_TO_DEVICE_PROTOCOL.put(GXAbstractHostConfiguration.GXHostCategory.VT, vtProtocols);

    }

    /**
     * Eighteen device name strings, each mapped to one category. Two or more names point to most
     * categories, for example "IBM-3278" and "IBM-3279" both to IBM_MF.
     */
    private static void initDeviceToCategory() {
        DEVICE_TYPE_TO_CATEGORY = new HashMap<>();
        DEVICE_TYPE_TO_CATEGORY.put("IBM-3278", GXAbstractHostConfiguration.GXHostCategory.IBM_MF);
        DEVICE_TYPE_TO_CATEGORY.put("IBM-3279", GXAbstractHostConfiguration.GXHostCategory.IBM_MF);
        DEVICE_TYPE_TO_CATEGORY.put("IBM-3477-FC", GXAbstractHostConfiguration.GXHostCategory.AS400);
        DEVICE_TYPE_TO_CATEGORY.put("IBM-3179", GXAbstractHostConfiguration.GXHostCategory.AS400);
        DEVICE_TYPE_TO_CATEGORY.put("IBM-5555", GXAbstractHostConfiguration.GXHostCategory.AS400);
        DEVICE_TYPE_TO_CATEGORY.put("FUJITSU-6680-00", GXAbstractHostConfiguration.GXHostCategory.FUJITSU);
        DEVICE_TYPE_TO_CATEGORY.put("FUJITSU-6680-02", GXAbstractHostConfiguration.GXHostCategory.FUJITSU);
        DEVICE_TYPE_TO_CATEGORY.put("HITACHI-5601", GXAbstractHostConfiguration.GXHostCategory.HITACHI);
        DEVICE_TYPE_TO_CATEGORY.put("UNISYS-TD830", GXAbstractHostConfiguration.GXHostCategory.UNISYS);
        DEVICE_TYPE_TO_CATEGORY.put("UNISYS-TD830-ASCII", GXAbstractHostConfiguration.GXHostCategory.UNISYS);
        DEVICE_TYPE_TO_CATEGORY.put("VT220-7", GXAbstractHostConfiguration.GXHostCategory.VT);
        DEVICE_TYPE_TO_CATEGORY.put("VT220-8", GXAbstractHostConfiguration.GXHostCategory.VT);
        DEVICE_TYPE_TO_CATEGORY.put("VT100", GXAbstractHostConfiguration.GXHostCategory.VT);
        // "ANSI" has no counterpart in the VT device type list, so getDeviceTypeByCategory(VT)
        // never offers it even though it resolves to VT here.
        DEVICE_TYPE_TO_CATEGORY.put("ANSI", GXAbstractHostConfiguration.GXHostCategory.VT);
        DEVICE_TYPE_TO_CATEGORY.put("TN6530-8", GXAbstractHostConfiguration.GXHostCategory.TANDEM);
        DEVICE_TYPE_TO_CATEGORY.put("TN6530", GXAbstractHostConfiguration.GXHostCategory.TANDEM);
        DEVICE_TYPE_TO_CATEGORY.put("Natural-Unix", GXAbstractHostConfiguration.GXHostCategory.NATUX);
        DEVICE_TYPE_TO_CATEGORY.put("BS2000", GXAbstractHostConfiguration.GXHostCategory.BS2000);
    }

    /**
     * Twelve protocol strings. Each appears once as a key, so no later put overwrites an earlier
     * one, and "TELNET" stays with UNISYS.
     */
    private static void initProtocolToCategory() {
        DEVICE_PROTOCOL_TO_CATEGORY = new HashMap<>();
        DEVICE_PROTOCOL_TO_CATEGORY.put("TN3270", GXAbstractHostConfiguration.GXHostCategory.IBM_MF);
        DEVICE_PROTOCOL_TO_CATEGORY.put("TN3270E", GXAbstractHostConfiguration.GXHostCategory.IBM_MF);
        DEVICE_PROTOCOL_TO_CATEGORY.put("TN5250", GXAbstractHostConfiguration.GXHostCategory.AS400);
        DEVICE_PROTOCOL_TO_CATEGORY.put("TN5250E", GXAbstractHostConfiguration.GXHostCategory.AS400);
        DEVICE_PROTOCOL_TO_CATEGORY.put("TN6680", GXAbstractHostConfiguration.GXHostCategory.FUJITSU);
        // TELNET maps to UNISYS only. A TELNET host that belongs to VT cannot be recognised from
        // its protocol string alone.
        DEVICE_PROTOCOL_TO_CATEGORY.put("TELNET", GXAbstractHostConfiguration.GXHostCategory.UNISYS);
        DEVICE_PROTOCOL_TO_CATEGORY.put("TN6530", GXAbstractHostConfiguration.GXHostCategory.TANDEM);
        DEVICE_PROTOCOL_TO_CATEGORY.put("9750", GXAbstractHostConfiguration.GXHostCategory.BS2000);
        // Three strings lead to NATUX here ("Natural", "Natural-APX", "Natural-NSW"), while the
        // NATUX protocol list built in initCategoryToDeviceProtocol has two enum entries.
        DEVICE_PROTOCOL_TO_CATEGORY.put("Natural", GXAbstractHostConfiguration.GXHostCategory.NATUX);
        DEVICE_PROTOCOL_TO_CATEGORY.put("Natural-APX", GXAbstractHostConfiguration.GXHostCategory.NATUX);
        DEVICE_PROTOCOL_TO_CATEGORY.put("Natural-NSW", GXAbstractHostConfiguration.GXHostCategory.NATUX);
        DEVICE_PROTOCOL_TO_CATEGORY.put("TN560", GXAbstractHostConfiguration.GXHostCategory.HITACHI);
    }

    /**
     * Builds one device type list per category. AS400 has three entries, VT has three, IBM_MF,
     * FUJITSU and UNISYS have two each, and NATUX, TANDEM, BS2000 and HITACHI have one each.
     */
    private static void initCategoryToDeviceType() {
        CATEGORY_TO_DEVICE_TYPE = new HashMap<>();
        List<GXAbstractHostConfiguration.GXDeviceType> ibmMfTypes = new ArrayList<>();
        ibmMfTypes.add(GXAbstractHostConfiguration.GXDeviceType.IBM3278);
        ibmMfTypes.add(GXAbstractHostConfiguration.GXDeviceType.IBM3279);
        CATEGORY_TO_DEVICE_TYPE.put(GXAbstractHostConfiguration.GXHostCategory.IBM_MF, ibmMfTypes);

        List<GXAbstractHostConfiguration.GXDeviceType> as400Types = new ArrayList<>();
        as400Types.add(GXAbstractHostConfiguration.GXDeviceType.IBM3477_FC);
        as400Types.add(GXAbstractHostConfiguration.GXDeviceType.IBM3179);
        as400Types.add(GXAbstractHostConfiguration.GXDeviceType.IBM5555);
        CATEGORY_TO_DEVICE_TYPE.put(GXAbstractHostConfiguration.GXHostCategory.AS400, as400Types);

        List<GXAbstractHostConfiguration.GXDeviceType> naturalTypes = new ArrayList<>();
        naturalTypes.add(GXAbstractHostConfiguration.GXDeviceType.NATURAL_UNIX);
        CATEGORY_TO_DEVICE_TYPE.put(GXAbstractHostConfiguration.GXHostCategory.NATUX, naturalTypes);

        List<GXAbstractHostConfiguration.GXDeviceType> fujitsuTypes = new ArrayList<>();
        fujitsuTypes.add(GXAbstractHostConfiguration.GXDeviceType.FUJITSU6680_00);
        fujitsuTypes.add(GXAbstractHostConfiguration.GXDeviceType.FUJITSU6680_02);
        CATEGORY_TO_DEVICE_TYPE.put(GXAbstractHostConfiguration.GXHostCategory.FUJITSU, fujitsuTypes);

        List<GXAbstractHostConfiguration.GXDeviceType> unisysTypes = new ArrayList<>();
        unisysTypes.add(GXAbstractHostConfiguration.GXDeviceType.UNISYS_TD830);
        unisysTypes.add(GXAbstractHostConfiguration.GXDeviceType.UNISYS_TD830ASCII);
        CATEGORY_TO_DEVICE_TYPE.put(GXAbstractHostConfiguration.GXHostCategory.UNISYS, unisysTypes);

        List<GXAbstractHostConfiguration.GXDeviceType> tandemTypes = new ArrayList<>();
        tandemTypes.add(GXAbstractHostConfiguration.GXDeviceType.TN6530);
        CATEGORY_TO_DEVICE_TYPE.put(GXAbstractHostConfiguration.GXHostCategory.TANDEM, tandemTypes);

        List<GXAbstractHostConfiguration.GXDeviceType> bs2000Types = new ArrayList<>();
        bs2000Types.add(GXAbstractHostConfiguration.GXDeviceType.BS2000);
        CATEGORY_TO_DEVICE_TYPE.put(GXAbstractHostConfiguration.GXHostCategory.BS2000, bs2000Types);
        List<GXAbstractHostConfiguration.GXDeviceType> hitachiTypes = new ArrayList<>();
        hitachiTypes.add(GXAbstractHostConfiguration.GXDeviceType.HITACHI5601);
        CATEGORY_TO_DEVICE_TYPE.put(GXAbstractHostConfiguration.GXHostCategory.HITACHI, hitachiTypes);
        List<GXAbstractHostConfiguration.GXDeviceType> vtTypes = new ArrayList<>();
        vtTypes.add(GXAbstractHostConfiguration.GXDeviceType.VT100);
        vtTypes.add(GXAbstractHostConfiguration.GXDeviceType.VT220_7);
        vtTypes.add(GXAbstractHostConfiguration.GXDeviceType.VT220_8);
        CATEGORY_TO_DEVICE_TYPE.put(GXAbstractHostConfiguration.GXHostCategory.VT, vtTypes);
    }

    /**
     * Exact lookup among the seventeen names from initExistingToCategory. For example,
     * "AS400Hebrew" gives AS400 and "M/F Hebrew" gives IBM_MF, while "as400" or any other unlisted
     * name gives null and the caller must handle it.
     */
    public static GXAbstractHostConfiguration.GXHostCategory getCategoryByName(String name) {
        return EXISTING_HOSTS_TO_CATEGORY.get(name);
    }

}
