/*
 * Maps Unicode characters to two-byte character values in a static Hashtable. The table is filled
 * once, when the class is initialized, and this class never changes it afterwards. The class
 * declares no methods. Code in the same package calls get on the table with a Character key and
 * casts the returned Object to Character, getting null for any character that has no entry.
 * Entries are grouped by script or symbol set rather than sorted. Inside several groups,
 * consecutive code points map to consecutive values, so an edited entry can be checked against its
 * neighbours.
 */
package com.norsaro.emulation.tn3270.codepage;

import java.util.Hashtable;

/**
 * Has no instance members and only the default constructor, so callers reach the table through the
 * class name; creating an instance neither builds nor copies the table.
 */
public class GXTUnicode2SChHashtable {
    /**
     * Raw Hashtable, so keys and values are typed Object and every read needs a cast to Character.
     * Lookups match keys with equals, so a char argument autoboxes to a matching Character key. An
     * int such as (int) c boxes to Integer and misses every entry. Hashtable rejects null, so
     * get(null) throws NullPointerException. The reference is final, but the map itself can still
     * be changed by any code in the package. Class initialization makes every entry put by the
     * static block visible to any thread that reads this field.
     */
    static final Hashtable Unicode2DBCS = new Hashtable();
	static{
		// Each key from 0x2500 to 0x254b uses one offset: value = key - 0x2500 + 0x46a4. Here that
		// gives 0x2501 - 0x2500 + 0x46a4 = 0x46a5; further down, 0x2520 gives 0x46c4 and 0x254b
		// gives 0x46ef. These entries are scattered through the block, from this line to the final
		// put of 0x2502. Keys above 0x254b have no entry and return null.
		Unicode2DBCS.put(new Character('\u2501'), new Character('\u46a5'));
		Unicode2DBCS.put(new Character('\u2500'), new Character('\u46a4'));
		// Belongs to the accented-vowel group described at the put of 0x0101. Its value 0x464d
		// falls between 0x00ec -> 0x464c and 0x00f3 -> 0x464e, even though those keys lie in a
		// different Unicode block.
		Unicode2DBCS.put(new Character('\u014d'), new Character('\u464d'));
		Unicode2DBCS.put(new Character('\u2642'), new Character('\u4469'));
		Unicode2DBCS.put(new Character('\u2640'), new Character('\u4479'));
		// Keys far apart can get adjacent values: 0x00d7 maps to 0x447a here, and 0x00f7 maps to
		// 0x447b near the end of the block. So no formula on the key reproduces these symbol
		// entries; only the table does.
		Unicode2DBCS.put(new Character('\u00d7'), new Character('\u447a'));
		// Within a pair, the higher key is often put first (0x226f -> 0x457a before 0x226e ->
		// 0x4579). Hashtable does not keep insertion order, so this ordering matters neither to
		// get nor to any iteration over the table.
		Unicode2DBCS.put(new Character('\u226f'), new Character('\u457a'));
		Unicode2DBCS.put(new Character('\u226e'), new Character('\u4579'));
		Unicode2DBCS.put(new Character('\u2121'), new Character('\u446f'));
		// The shape symbols take values 0x44e0 to 0x44ec but not in key order. For example, 0x25cb
		// -> 0x44e0, 0x25cf -> 0x44e1, 0x25b3 -> 0x44e2 and 0x25ce -> 0x44e4, so a new shape
		// cannot be placed by adding an offset to its code point.
		Unicode2DBCS.put(new Character('\u25cf'), new Character('\u44e1'));
		Unicode2DBCS.put(new Character('\u25ce'), new Character('\u44e4'));
		Unicode2DBCS.put(new Character('\u2265'), new Character('\u4477'));
		Unicode2DBCS.put(new Character('\u2264'), new Character('\u4467'));
		Unicode2DBCS.put(new Character('\u25cb'), new Character('\u44e0'));
		Unicode2DBCS.put(new Character('\u2261'), new Character('\u4573'));
		// Adjacent keys can land in unrelated value ranges: 0x2261 maps to 0x4573 on the line
		// above, while 0x2260 maps to 0x444c. Values 0x444a to 0x444e come from scattered keys
		// such as 0x2015, 0x00b1, 0x221e and 0x2103.
		Unicode2DBCS.put(new Character('\u2260'), new Character('\u444c'));
		Unicode2DBCS.put(new Character('\u25c7'), new Character('\u44e7'));
		Unicode2DBCS.put(new Character('\u25c6'), new Character('\u44e8'));
		Unicode2DBCS.put(new Character('\u2116'), new Character('\u446e'));
		Unicode2DBCS.put(new Character('\u012b'), new Character('\u4649'));
		Unicode2DBCS.put(new Character('\u25bd'), new Character('\u44eb'));
		Unicode2DBCS.put(new Character('\u25bc'), new Character('\u44ec'));
		Unicode2DBCS.put(new Character('\u25b3'), new Character('\u44e2'));
		Unicode2DBCS.put(new Character('\u25b2'), new Character('\u44e3'));
		Unicode2DBCS.put(new Character('\u00b1'), new Character('\u444b'));
		Unicode2DBCS.put(new Character('\u2103'), new Character('\u444e'));
		Unicode2DBCS.put(new Character('\u00b0'), new Character('\u44ed'));
		Unicode2DBCS.put(new Character('\u224c'), new Character('\u4574'));
		Unicode2DBCS.put(new Character('\u011b'), new Character('\u4647'));
		Unicode2DBCS.put(new Character('\u2248'), new Character('\u4575'));
		Unicode2DBCS.put(new Character('\u0113'), new Character('\u4645'));
		Unicode2DBCS.put(new Character('\u00a8'), new Character('\u4460'));
		Unicode2DBCS.put(new Character('\u00a7'), new Character('\u446a'));
		Unicode2DBCS.put(new Character('\u25a1'), new Character('\u44e9'));
		// One of the few values in the 0x458x range, alongside 0x2030 -> 0x458b. A lookup of a
		// neighbouring Latin-1 key such as 0x00a5 finds no put in this block and returns null.
		Unicode2DBCS.put(new Character('\u00a4'), new Character('\u4588'));
		Unicode2DBCS.put(new Character('\u25a0'), new Character('\u44ea'));
		Unicode2DBCS.put(new Character('\u223d'), new Character('\u4576'));
		Unicode2DBCS.put(new Character('\u039f'), new Character('\u416f'));
		Unicode2DBCS.put(new Character('\u039e'), new Character('\u416e'));
		Unicode2DBCS.put(new Character('\u039d'), new Character('\u416d'));
		Unicode2DBCS.put(new Character('\u039c'), new Character('\u416c'));
		Unicode2DBCS.put(new Character('\u039b'), new Character('\u416b'));
		Unicode2DBCS.put(new Character('\u039a'), new Character('\u416a'));
		Unicode2DBCS.put(new Character('\u2237'), new Character('\u456a'));
		Unicode2DBCS.put(new Character('\u2236'), new Character('\u4562'));
		Unicode2DBCS.put(new Character('\u2235'), new Character('\u4478'));
		Unicode2DBCS.put(new Character('\u0399'), new Character('\u4169'));
		Unicode2DBCS.put(new Character('\u2234'), new Character('\u4468'));
		Unicode2DBCS.put(new Character('\u0398'), new Character('\u4168'));
		Unicode2DBCS.put(new Character('\u0397'), new Character('\u4167'));
		// Here the higher key gets the lower value: 0x2606 -> 0x44e5 and 0x2605 -> 0x44e6, the
		// reverse of their code point order.
		Unicode2DBCS.put(new Character('\u2606'), new Character('\u44e5'));
		Unicode2DBCS.put(new Character('\u0396'), new Character('\u4166'));
		Unicode2DBCS.put(new Character('\u2605'), new Character('\u44e6'));
		Unicode2DBCS.put(new Character('\u0395'), new Character('\u4165'));
		Unicode2DBCS.put(new Character('\u0394'), new Character('\u4164'));
		Unicode2DBCS.put(new Character('\u0393'), new Character('\u4163'));
		Unicode2DBCS.put(new Character('\u0392'), new Character('\u4162'));
		// Uppercase Greek keys 0x0391 to 0x03a1 use value = key - 0x0391 + 0x4161, so 0x0391 gives
		// 0x4161 here and 0x03a1 gives 0x4171. The shift changes after 0x03a1, as noted at the put
		// of 0x03a3.
		Unicode2DBCS.put(new Character('\u0391'), new Character('\u4161'));
		// The accented-vowel group fills values 0x4641 to 0x465a with 26 keys taken from the
		// Latin-1 Supplement and Latin Extended blocks. Each base vowel takes consecutive values
		// for its macron, acute, caron and grave forms: 0x0101 -> 0x4641, 0x00e1 -> 0x4642, 0x01ce
		// -> 0x4643, 0x00e0 -> 0x4644. Because the keys are scattered, only the table lookup
		// yields these values.
		Unicode2DBCS.put(new Character('\u0101'), new Character('\u4641'));
		Unicode2DBCS.put(new Character('\u01dc'), new Character('\u4658'));
		Unicode2DBCS.put(new Character('\u222e'), new Character('\u4572'));
		Unicode2DBCS.put(new Character('\u01da'), new Character('\u4657'));
		Unicode2DBCS.put(new Character('\u222b'), new Character('\u4571'));
		Unicode2DBCS.put(new Character('\u222a'), new Character('\u4567'));
		Unicode2DBCS.put(new Character('\u01d8'), new Character('\u4656'));
		Unicode2DBCS.put(new Character('\u2229'), new Character('\u4568'));
		Unicode2DBCS.put(new Character('\u01d6'), new Character('\u4655'));
		Unicode2DBCS.put(new Character('\u2228'), new Character('\u4564'));
		Unicode2DBCS.put(new Character('\u2227'), new Character('\u4563'));
		Unicode2DBCS.put(new Character('\u01d4'), new Character('\u4653'));
		Unicode2DBCS.put(new Character('\u2225'), new Character('\u456d'));
		Unicode2DBCS.put(new Character('\u01d2'), new Character('\u464f'));
		Unicode2DBCS.put(new Character('\u01d0'), new Character('\u464b'));
		Unicode2DBCS.put(new Character('\u2220'), new Character('\u456e'));
		Unicode2DBCS.put(new Character('\u01ce'), new Character('\u4643'));
		Unicode2DBCS.put(new Character('\u221e'), new Character('\u444d'));
		Unicode2DBCS.put(new Character('\u221d'), new Character('\u4577'));
		Unicode2DBCS.put(new Character('\u221a'), new Character('\u456b'));
		Unicode2DBCS.put(new Character('\u2211'), new Character('\u4565'));
		Unicode2DBCS.put(new Character('\u220f'), new Character('\u4566'));
		// Keys 0x2488 to 0x249b map to 0x45b1 to 0x45c4 with value = key - 0x2488 + 0x45b1.
		// Checking this line: 0x249b - 0x2488 = 0x13, and 0x45b1 + 0x13 = 0x45c4.
		Unicode2DBCS.put(new Character('\u249b'), new Character('\u45c4'));
		Unicode2DBCS.put(new Character('\u249a'), new Character('\u45c3'));
		Unicode2DBCS.put(new Character('\u2499'), new Character('\u45c2'));
		Unicode2DBCS.put(new Character('\u2498'), new Character('\u45c1'));
		Unicode2DBCS.put(new Character('\u2497'), new Character('\u45c0'));
		Unicode2DBCS.put(new Character('\u2496'), new Character('\u45bf'));
		Unicode2DBCS.put(new Character('\u2208'), new Character('\u4569'));
		Unicode2DBCS.put(new Character('\u2495'), new Character('\u45be'));
		Unicode2DBCS.put(new Character('\u2494'), new Character('\u45bd'));
		Unicode2DBCS.put(new Character('\u2493'), new Character('\u45bc'));
		Unicode2DBCS.put(new Character('\u2492'), new Character('\u45bb'));
		Unicode2DBCS.put(new Character('\u2491'), new Character('\u45ba'));
		Unicode2DBCS.put(new Character('\u2490'), new Character('\u45b9'));
		Unicode2DBCS.put(new Character('\u248f'), new Character('\u45b8'));
		Unicode2DBCS.put(new Character('\u248e'), new Character('\u45b7'));
		Unicode2DBCS.put(new Character('\u248d'), new Character('\u45b6'));
		Unicode2DBCS.put(new Character('\u248c'), new Character('\u45b5'));
		Unicode2DBCS.put(new Character('\u248b'), new Character('\u45b4'));
		Unicode2DBCS.put(new Character('\u248a'), new Character('\u45b3'));
		Unicode2DBCS.put(new Character('\u2489'), new Character('\u45b2'));
		Unicode2DBCS.put(new Character('\u2488'), new Character('\u45b1'));
		// Keys 0x2474 to 0x2487 map to 0x45c5 to 0x45d8. Their values continue directly after the
		// run above, which ends at 0x249b -> 0x45c4. So this lower-keyed run takes the higher
		// values: 0x2487 - 0x2474 = 0x13, and 0x45c5 + 0x13 = 0x45d8.
		Unicode2DBCS.put(new Character('\u2487'), new Character('\u45d8'));
		Unicode2DBCS.put(new Character('\u2486'), new Character('\u45d7'));
		Unicode2DBCS.put(new Character('\u2485'), new Character('\u45d6'));
		Unicode2DBCS.put(new Character('\u2484'), new Character('\u45d5'));
		Unicode2DBCS.put(new Character('\u2483'), new Character('\u45d4'));
		Unicode2DBCS.put(new Character('\u2482'), new Character('\u45d3'));
		Unicode2DBCS.put(new Character('\u2481'), new Character('\u45d2'));
		Unicode2DBCS.put(new Character('\u2480'), new Character('\u45d1'));
		Unicode2DBCS.put(new Character('\u247f'), new Character('\u45d0'));
		Unicode2DBCS.put(new Character('\u247e'), new Character('\u45cf'));
		Unicode2DBCS.put(new Character('\u247d'), new Character('\u45ce'));
		Unicode2DBCS.put(new Character('\u247c'), new Character('\u45cd'));
		Unicode2DBCS.put(new Character('\u247b'), new Character('\u45cc'));
		Unicode2DBCS.put(new Character('\u247a'), new Character('\u45cb'));
		Unicode2DBCS.put(new Character('\u2479'), new Character('\u45ca'));
		Unicode2DBCS.put(new Character('\u2478'), new Character('\u45c9'));
		Unicode2DBCS.put(new Character('\u2477'), new Character('\u45c8'));
		Unicode2DBCS.put(new Character('\u2476'), new Character('\u45c7'));
		Unicode2DBCS.put(new Character('\u2475'), new Character('\u45c6'));
		Unicode2DBCS.put(new Character('\u2474'), new Character('\u45c5'));
		// Keys 0x2460 to 0x2469 map to 0x45e1 to 0x45ea with value = key - 0x2460 + 0x45e1. Keys
		// 0x246a to 0x2473 have no put in this block, so get returns null for them.
		Unicode2DBCS.put(new Character('\u2469'), new Character('\u45ea'));
		Unicode2DBCS.put(new Character('\u2468'), new Character('\u45e9'));
		Unicode2DBCS.put(new Character('\u2467'), new Character('\u45e8'));
		Unicode2DBCS.put(new Character('\u2466'), new Character('\u45e7'));
		Unicode2DBCS.put(new Character('\u2465'), new Character('\u45e6'));
		Unicode2DBCS.put(new Character('\u2464'), new Character('\u45e5'));
		Unicode2DBCS.put(new Character('\u2463'), new Character('\u45e4'));
		Unicode2DBCS.put(new Character('\u2462'), new Character('\u45e3'));
		Unicode2DBCS.put(new Character('\u2461'), new Character('\u45e2'));
		Unicode2DBCS.put(new Character('\u2460'), new Character('\u45e1'));
		// Two modifier letters take values 0x4545 and 0x4546, with the higher key 0x02c9 given the
		// lower value.
		Unicode2DBCS.put(new Character('\u02c9'), new Character('\u4545'));
		Unicode2DBCS.put(new Character('\u02c7'), new Character('\u4546'));
		Unicode2DBCS.put(new Character('\u2312'), new Character('\u456f'));
		Unicode2DBCS.put(new Character('\u22a5'), new Character('\u456c'));
		// 0x0451 is given 0x4186, between 0x0435 -> 0x4185 and 0x0436 -> 0x4187. Lowercase
		// Cyrillic therefore uses key - 0x0430 + 0x4180 up to 0x0435 and key - 0x0430 + 0x4181
		// from 0x0436 on.
		Unicode2DBCS.put(new Character('\u0451'), new Character('\u4186'));
		// Worked check of the shifted lowercase offset: 0x044f - 0x0430 = 0x1f, and 0x1f + 0x4181
		// = 0x41a0, the value put here.
		Unicode2DBCS.put(new Character('\u044f'), new Character('\u41a0'));
		Unicode2DBCS.put(new Character('\u044e'), new Character('\u419f'));
		Unicode2DBCS.put(new Character('\u044d'), new Character('\u419e'));
		Unicode2DBCS.put(new Character('\u044c'), new Character('\u419d'));
		Unicode2DBCS.put(new Character('\u044b'), new Character('\u419c'));
		Unicode2DBCS.put(new Character('\u044a'), new Character('\u419b'));
		Unicode2DBCS.put(new Character('\u0449'), new Character('\u419a'));
		Unicode2DBCS.put(new Character('\u0448'), new Character('\u4199'));
		Unicode2DBCS.put(new Character('\u0447'), new Character('\u4198'));
		Unicode2DBCS.put(new Character('\u0446'), new Character('\u4197'));
		Unicode2DBCS.put(new Character('\u0445'), new Character('\u4196'));
		Unicode2DBCS.put(new Character('\u0444'), new Character('\u4195'));
		Unicode2DBCS.put(new Character('\u0443'), new Character('\u4194'));
		Unicode2DBCS.put(new Character('\u0442'), new Character('\u4193'));
		Unicode2DBCS.put(new Character('\u0441'), new Character('\u4192'));
		Unicode2DBCS.put(new Character('\u0440'), new Character('\u4191'));
		Unicode2DBCS.put(new Character('\u043f'), new Character('\u4190'));
		Unicode2DBCS.put(new Character('\u043e'), new Character('\u418f'));
		Unicode2DBCS.put(new Character('\u043d'), new Character('\u418e'));
		Unicode2DBCS.put(new Character('\u043c'), new Character('\u418d'));
		Unicode2DBCS.put(new Character('\u043b'), new Character('\u418c'));
		Unicode2DBCS.put(new Character('\u043a'), new Character('\u418b'));
		// The four arrow keys are consecutive, but their values are not. 0x2190 -> 0x44f1, 0x2191
		// -> 0x44f2, 0x2192 -> 0x44f0 and 0x2193 -> 0x44f3, so the rightward arrow gets the lowest
		// value.
		Unicode2DBCS.put(new Character('\u2193'), new Character('\u44f3'));
		Unicode2DBCS.put(new Character('\u2192'), new Character('\u44f0'));
		Unicode2DBCS.put(new Character('\u2191'), new Character('\u44f2'));
		Unicode2DBCS.put(new Character('\u2190'), new Character('\u44f1'));
		Unicode2DBCS.put(new Character('\u0439'), new Character('\u418a'));
		Unicode2DBCS.put(new Character('\u0438'), new Character('\u4189'));
		Unicode2DBCS.put(new Character('\u0437'), new Character('\u4188'));
		Unicode2DBCS.put(new Character('\u0436'), new Character('\u4187'));
		Unicode2DBCS.put(new Character('\u0435'), new Character('\u4185'));
		Unicode2DBCS.put(new Character('\u0434'), new Character('\u4184'));
		Unicode2DBCS.put(new Character('\u0433'), new Character('\u4183'));
		Unicode2DBCS.put(new Character('\u0432'), new Character('\u4182'));
		Unicode2DBCS.put(new Character('\u0431'), new Character('\u4181'));
		Unicode2DBCS.put(new Character('\u0430'), new Character('\u4180'));
		// Lowercase Greek 0x03b1 to 0x03c1 uses key - 0x03b1 + 0x4141. 0x03c2 has no put, so get
		// returns null for it. From 0x03c3 on, the value is one lower. For example, 0x03c9 -
		// 0x03b1 = 0x18 and 0x4141 + 0x18 - 1 = 0x4158, the value on this line. Lowercase Greek
		// values sit 0x20 below the uppercase ones.
		Unicode2DBCS.put(new Character('\u03c9'), new Character('\u4158'));
		Unicode2DBCS.put(new Character('\u03c8'), new Character('\u4157'));
		Unicode2DBCS.put(new Character('\u03c7'), new Character('\u4156'));
		Unicode2DBCS.put(new Character('\u03c6'), new Character('\u4155'));
		Unicode2DBCS.put(new Character('\u03c5'), new Character('\u4154'));
		Unicode2DBCS.put(new Character('\u03c4'), new Character('\u4153'));
		Unicode2DBCS.put(new Character('\u03c3'), new Character('\u4152'));
		Unicode2DBCS.put(new Character('\u03c1'), new Character('\u4151'));
		Unicode2DBCS.put(new Character('\u03c0'), new Character('\u4150'));
		Unicode2DBCS.put(new Character('\u042f'), new Character('\u41e0'));
		Unicode2DBCS.put(new Character('\u042e'), new Character('\u41df'));
		Unicode2DBCS.put(new Character('\u042d'), new Character('\u41de'));
		Unicode2DBCS.put(new Character('\u042c'), new Character('\u41dd'));
		Unicode2DBCS.put(new Character('\u042b'), new Character('\u41dc'));
		Unicode2DBCS.put(new Character('\u042a'), new Character('\u41db'));
		Unicode2DBCS.put(new Character('\u03bf'), new Character('\u414f'));
		Unicode2DBCS.put(new Character('\u03be'), new Character('\u414e'));
		Unicode2DBCS.put(new Character('\u03bd'), new Character('\u414d'));
		Unicode2DBCS.put(new Character('\u203b'), new Character('\u446b'));
		Unicode2DBCS.put(new Character('\u03bc'), new Character('\u414c'));
		Unicode2DBCS.put(new Character('\u0429'), new Character('\u41da'));
		Unicode2DBCS.put(new Character('\u03bb'), new Character('\u414b'));
		Unicode2DBCS.put(new Character('\u0428'), new Character('\u41d9'));
		Unicode2DBCS.put(new Character('\u0427'), new Character('\u41d8'));
		Unicode2DBCS.put(new Character('\u03ba'), new Character('\u414a'));
		Unicode2DBCS.put(new Character('\u0426'), new Character('\u41d7'));
		Unicode2DBCS.put(new Character('\u0425'), new Character('\u41d6'));
		Unicode2DBCS.put(new Character('\u0424'), new Character('\u41d5'));
		Unicode2DBCS.put(new Character('\u0423'), new Character('\u41d4'));
		Unicode2DBCS.put(new Character('\u0422'), new Character('\u41d3'));
		Unicode2DBCS.put(new Character('\u0421'), new Character('\u41d2'));
		Unicode2DBCS.put(new Character('\u0420'), new Character('\u41d1'));
		Unicode2DBCS.put(new Character('\u03b9'), new Character('\u4149'));
		Unicode2DBCS.put(new Character('\u03b8'), new Character('\u4148'));
		Unicode2DBCS.put(new Character('\u03b7'), new Character('\u4147'));
		Unicode2DBCS.put(new Character('\u03b6'), new Character('\u4146'));
		Unicode2DBCS.put(new Character('\u2033'), new Character('\u44ef'));
		Unicode2DBCS.put(new Character('\u03b5'), new Character('\u4145'));
		Unicode2DBCS.put(new Character('\u2032'), new Character('\u44ee'));
		Unicode2DBCS.put(new Character('\u03b4'), new Character('\u4144'));
		Unicode2DBCS.put(new Character('\u03b3'), new Character('\u4143'));
		Unicode2DBCS.put(new Character('\u2030'), new Character('\u458b'));
		Unicode2DBCS.put(new Character('\u03b2'), new Character('\u4142'));
		Unicode2DBCS.put(new Character('\u03b1'), new Character('\u4141'));
		Unicode2DBCS.put(new Character('\u254b'), new Character('\u46ef'));
		Unicode2DBCS.put(new Character('\u254a'), new Character('\u46ee'));
		Unicode2DBCS.put(new Character('\u041f'), new Character('\u41d0'));
		// Lowercase Roman numeral keys 0x2170 to 0x2179 map to 0x41b1 to 0x41ba. Only these ten
		// have puts, so 0x217a and 0x217b return null. The uppercase run has twelve entries.
		Unicode2DBCS.put(new Character('\u2179'), new Character('\u41ba'));
		Unicode2DBCS.put(new Character('\u041e'), new Character('\u41cf'));
		Unicode2DBCS.put(new Character('\u2178'), new Character('\u41b9'));
		Unicode2DBCS.put(new Character('\u041d'), new Character('\u41ce'));
		Unicode2DBCS.put(new Character('\u2177'), new Character('\u41b8'));
		Unicode2DBCS.put(new Character('\u041c'), new Character('\u41cd'));
		Unicode2DBCS.put(new Character('\u2176'), new Character('\u41b7'));
		Unicode2DBCS.put(new Character('\u041b'), new Character('\u41cc'));
		Unicode2DBCS.put(new Character('\u2549'), new Character('\u46ed'));
		Unicode2DBCS.put(new Character('\u2175'), new Character('\u41b6'));
		Unicode2DBCS.put(new Character('\u041a'), new Character('\u41cb'));
		Unicode2DBCS.put(new Character('\u2548'), new Character('\u46ec'));
		Unicode2DBCS.put(new Character('\u2174'), new Character('\u41b5'));
		Unicode2DBCS.put(new Character('\u2547'), new Character('\u46eb'));
		Unicode2DBCS.put(new Character('\u2173'), new Character('\u41b4'));
		Unicode2DBCS.put(new Character('\u2546'), new Character('\u46ea'));
		Unicode2DBCS.put(new Character('\u2172'), new Character('\u41b3'));
		Unicode2DBCS.put(new Character('\u2545'), new Character('\u46e9'));
		Unicode2DBCS.put(new Character('\u2171'), new Character('\u41b2'));
		Unicode2DBCS.put(new Character('\u2544'), new Character('\u46e8'));
		Unicode2DBCS.put(new Character('\u2170'), new Character('\u41b1'));
		Unicode2DBCS.put(new Character('\u2543'), new Character('\u46e7'));
		Unicode2DBCS.put(new Character('\u2542'), new Character('\u46e6'));
		Unicode2DBCS.put(new Character('\u2541'), new Character('\u46e5'));
		Unicode2DBCS.put(new Character('\u0419'), new Character('\u41ca'));
		Unicode2DBCS.put(new Character('\u2540'), new Character('\u46e4'));
		Unicode2DBCS.put(new Character('\u0418'), new Character('\u41c9'));
		Unicode2DBCS.put(new Character('\u0417'), new Character('\u41c8'));
		Unicode2DBCS.put(new Character('\u0416'), new Character('\u41c7'));
		Unicode2DBCS.put(new Character('\u0415'), new Character('\u41c5'));
		Unicode2DBCS.put(new Character('\u0414'), new Character('\u41c4'));
		Unicode2DBCS.put(new Character('\u0413'), new Character('\u41c3'));
		Unicode2DBCS.put(new Character('\u0412'), new Character('\u41c2'));
		Unicode2DBCS.put(new Character('\u0411'), new Character('\u41c1'));
		// Start of uppercase Cyrillic: 0x0410 -> 0x41c0, following the same one-step shift after
		// 0x0415 that lowercase uses, as shown at the put of 0x0401.
		Unicode2DBCS.put(new Character('\u0410'), new Character('\u41c0'));
		Unicode2DBCS.put(new Character('\u03a9'), new Character('\u4178'));
		Unicode2DBCS.put(new Character('\u2026'), new Character('\u447f'));
		Unicode2DBCS.put(new Character('\u03a8'), new Character('\u4177'));
		Unicode2DBCS.put(new Character('\u2025'), new Character('\u447e'));
		Unicode2DBCS.put(new Character('\u03a7'), new Character('\u4176'));
		Unicode2DBCS.put(new Character('\u03a6'), new Character('\u4175'));
		Unicode2DBCS.put(new Character('\u03a5'), new Character('\u4174'));
		Unicode2DBCS.put(new Character('\u03a4'), new Character('\u4173'));
		Unicode2DBCS.put(new Character('\u253f'), new Character('\u46e3'));
		// Uppercase Roman numeral keys 0x2160 to 0x216b map to 0x41f1 to 0x41fc with value = key -
		// 0x2160 + 0x41f1; here 0x216b - 0x2160 = 0x0b gives 0x41fc.
		Unicode2DBCS.put(new Character('\u216b'), new Character('\u41fc'));
		// Unicode leaves 0x03a2 unassigned and the block has no put for it. Keys from 0x03a3
		// therefore use key - 0x0391 + 0x4160, one below the earlier offset. Here 0x03a3 - 0x0391
		// = 0x12, and 0x4160 + 0x12 = 0x4172. Likewise 0x03a9 gives 0x4178.
		Unicode2DBCS.put(new Character('\u03a3'), new Character('\u4172'));
		Unicode2DBCS.put(new Character('\u253e'), new Character('\u46e2'));
		Unicode2DBCS.put(new Character('\u216a'), new Character('\u41fb'));
		Unicode2DBCS.put(new Character('\u253d'), new Character('\u46e1'));
		Unicode2DBCS.put(new Character('\u03a1'), new Character('\u4171'));
		Unicode2DBCS.put(new Character('\u253c'), new Character('\u46e0'));
		Unicode2DBCS.put(new Character('\u03a0'), new Character('\u4170'));
		Unicode2DBCS.put(new Character('\u253b'), new Character('\u46df'));
		Unicode2DBCS.put(new Character('\u253a'), new Character('\u46de'));
		Unicode2DBCS.put(new Character('\u2169'), new Character('\u41fa'));
		Unicode2DBCS.put(new Character('\u2168'), new Character('\u41f9'));
		Unicode2DBCS.put(new Character('\u2167'), new Character('\u41f8'));
		Unicode2DBCS.put(new Character('\u2166'), new Character('\u41f7'));
		Unicode2DBCS.put(new Character('\u2539'), new Character('\u46dd'));
		Unicode2DBCS.put(new Character('\u2165'), new Character('\u41f6'));
		Unicode2DBCS.put(new Character('\u2538'), new Character('\u46dc'));
		Unicode2DBCS.put(new Character('\u2164'), new Character('\u41f5'));
		Unicode2DBCS.put(new Character('\u2537'), new Character('\u46db'));
		Unicode2DBCS.put(new Character('\u2163'), new Character('\u41f4'));
		Unicode2DBCS.put(new Character('\u2536'), new Character('\u46da'));
		Unicode2DBCS.put(new Character('\u2162'), new Character('\u41f3'));
		Unicode2DBCS.put(new Character('\u2535'), new Character('\u46d9'));
		Unicode2DBCS.put(new Character('\u2161'), new Character('\u41f2'));
		Unicode2DBCS.put(new Character('\u2534'), new Character('\u46d8'));
		Unicode2DBCS.put(new Character('\u201d'), new Character('\u4472'));
		Unicode2DBCS.put(new Character('\u2160'), new Character('\u41f1'));
		Unicode2DBCS.put(new Character('\u2533'), new Character('\u46d7'));
		Unicode2DBCS.put(new Character('\u201c'), new Character('\u4462'));
		Unicode2DBCS.put(new Character('\u2532'), new Character('\u46d6'));
		Unicode2DBCS.put(new Character('\u2531'), new Character('\u46d5'));
		Unicode2DBCS.put(new Character('\u2530'), new Character('\u46d4'));
		// Each closing quotation mark's value is 0x10 above its opening one: 0x2018 -> 0x4461 and
		// 0x2019 -> 0x4471, and likewise 0x201c -> 0x4462 and 0x201d -> 0x4472.
		Unicode2DBCS.put(new Character('\u2019'), new Character('\u4471'));
		// 0x0401 is given 0x41c6, between 0x0415 -> 0x41c5 and 0x0416 -> 0x41c7. Uppercase keys
		// from 0x0416 on thus use key - 0x0410 + 0x41c1; for example, 0x042f - 0x0410 = 0x1f and
		// 0x41c1 + 0x1f = 0x41e0.
		Unicode2DBCS.put(new Character('\u0401'), new Character('\u41c6'));
		Unicode2DBCS.put(new Character('\u2018'), new Character('\u4461'));
		// Another pair of adjacent keys with distant values: 0x2016 -> 0x447c, while 0x2015 on the
		// next line -> 0x444a.
		Unicode2DBCS.put(new Character('\u2016'), new Character('\u447c'));
		Unicode2DBCS.put(new Character('\u2015'), new Character('\u444a'));
		Unicode2DBCS.put(new Character('\u252f'), new Character('\u46d3'));
		Unicode2DBCS.put(new Character('\u252e'), new Character('\u46d2'));
		Unicode2DBCS.put(new Character('\u2010'), new Character('\u445a'));
		Unicode2DBCS.put(new Character('\u252d'), new Character('\u46d1'));
		Unicode2DBCS.put(new Character('\u252c'), new Character('\u46d0'));
		Unicode2DBCS.put(new Character('\u252b'), new Character('\u46cf'));
		Unicode2DBCS.put(new Character('\u252a'), new Character('\u46ce'));
		Unicode2DBCS.put(new Character('\u2529'), new Character('\u46cd'));
		Unicode2DBCS.put(new Character('\u2528'), new Character('\u46cc'));
		Unicode2DBCS.put(new Character('\u2527'), new Character('\u46cb'));
		Unicode2DBCS.put(new Character('\u2526'), new Character('\u46ca'));
		Unicode2DBCS.put(new Character('\u2525'), new Character('\u46c9'));
		Unicode2DBCS.put(new Character('\u2524'), new Character('\u46c8'));
		Unicode2DBCS.put(new Character('\u2523'), new Character('\u46c7'));
		Unicode2DBCS.put(new Character('\u2522'), new Character('\u46c6'));
		Unicode2DBCS.put(new Character('\u2521'), new Character('\u46c5'));
		Unicode2DBCS.put(new Character('\u2520'), new Character('\u46c4'));
		Unicode2DBCS.put(new Character('\u016b'), new Character('\u4651'));
		Unicode2DBCS.put(new Character('\u2299'), new Character('\u4570'));
		Unicode2DBCS.put(new Character('\u00fc'), new Character('\u4659'));
		Unicode2DBCS.put(new Character('\u00fa'), new Character('\u4652'));
		Unicode2DBCS.put(new Character('\u251f'), new Character('\u46c3'));
		Unicode2DBCS.put(new Character('\u251e'), new Character('\u46c2'));
		Unicode2DBCS.put(new Character('\u251d'), new Character('\u46c1'));
		Unicode2DBCS.put(new Character('\u251c'), new Character('\u46c0'));
		Unicode2DBCS.put(new Character('\u251b'), new Character('\u46bf'));
		Unicode2DBCS.put(new Character('\u251a'), new Character('\u46be'));
		Unicode2DBCS.put(new Character('\u00f9'), new Character('\u4654'));
		Unicode2DBCS.put(new Character('\u00f7'), new Character('\u447b'));
		Unicode2DBCS.put(new Character('\u2519'), new Character('\u46bd'));
		Unicode2DBCS.put(new Character('\u00f3'), new Character('\u464e'));
		Unicode2DBCS.put(new Character('\u2518'), new Character('\u46bc'));
		Unicode2DBCS.put(new Character('\u00f2'), new Character('\u4650'));
		Unicode2DBCS.put(new Character('\u2517'), new Character('\u46bb'));
		Unicode2DBCS.put(new Character('\u2516'), new Character('\u46ba'));
		Unicode2DBCS.put(new Character('\u2515'), new Character('\u46b9'));
		Unicode2DBCS.put(new Character('\u2514'), new Character('\u46b8'));
		Unicode2DBCS.put(new Character('\u2513'), new Character('\u46b7'));
		Unicode2DBCS.put(new Character('\u2512'), new Character('\u46b6'));
		Unicode2DBCS.put(new Character('\u2511'), new Character('\u46b5'));
		Unicode2DBCS.put(new Character('\u2510'), new Character('\u46b4'));
		Unicode2DBCS.put(new Character('\u00ed'), new Character('\u464a'));
		Unicode2DBCS.put(new Character('\u00ec'), new Character('\u464c'));
		// 0x00ea takes 0x465a, the highest value in the accented-vowel group, right after 0x00fc
		// -> 0x4659.
		Unicode2DBCS.put(new Character('\u00ea'), new Character('\u465a'));
		Unicode2DBCS.put(new Character('\u250f'), new Character('\u46b3'));
		Unicode2DBCS.put(new Character('\u250e'), new Character('\u46b2'));
		Unicode2DBCS.put(new Character('\u250d'), new Character('\u46b1'));
		Unicode2DBCS.put(new Character('\u250c'), new Character('\u46b0'));
		Unicode2DBCS.put(new Character('\u250b'), new Character('\u46af'));
		Unicode2DBCS.put(new Character('\u250a'), new Character('\u46ae'));
		Unicode2DBCS.put(new Character('\u00e9'), new Character('\u4646'));
		Unicode2DBCS.put(new Character('\u00e8'), new Character('\u4648'));
		Unicode2DBCS.put(new Character('\u2509'), new Character('\u46ad'));
		Unicode2DBCS.put(new Character('\u2508'), new Character('\u46ac'));
		Unicode2DBCS.put(new Character('\u2507'), new Character('\u46ab'));
		Unicode2DBCS.put(new Character('\u00e1'), new Character('\u4642'));
		Unicode2DBCS.put(new Character('\u2506'), new Character('\u46aa'));
		Unicode2DBCS.put(new Character('\u00e0'), new Character('\u4644'));
		Unicode2DBCS.put(new Character('\u2505'), new Character('\u46a9'));
		Unicode2DBCS.put(new Character('\u2504'), new Character('\u46a8'));
		Unicode2DBCS.put(new Character('\u2503'), new Character('\u46a7'));
		// Last put. The static block ends here, and only then does the first access to the field
		// return. An entry added outside this block would not exist when that first read happens.
		Unicode2DBCS.put(new Character('\u2502'), new Character('\u46a6'));
	}

}
