/*
 * Builds a fixed, one-way lookup table from Unicode characters to host double-byte codes once,
 * when the class is initialized, by filling a shared Hashtable from a static initializer. Keys and
 * values are both boxed Character objects, so a conversion boxes the char, calls get and unboxes
 * the result. A null result means the character has no entry. There is no reverse table and no
 * method, and the field is package-private, so code in this package reads the map directly.
 */
package com.norsaro.emulation.tn3270.codepage;

import java.util.Hashtable;

/**
 * Lookup table from Unicode characters to their host DBCS code points.
 */
public class GXTUnicode2TChHashtable {
	/**
	 * Raw Hashtable with Character keys and Character values. The final modifier fixes only the
	 * reference, so a put from elsewhere in the package would still change the shared contents.
	 * Hashtable methods are synchronized and reject null keys, so get(null) throws
	 * NullPointerException instead of returning null.
	 */
	static final Hashtable Unicode2DBCS = new Hashtable();

	static {
		// The JVM runs this block once, under its class-initialization lock, so any reader sees
		// the full table. The order of the puts does not affect lookups, but a repeated key would
		// let the later put overwrite the earlier one. Every value below lies between 0x4141 and
		// 0x4752.
		Unicode2DBCS.put(new Character('\u03ba'), new Character('\u414a'));
		Unicode2DBCS.put(new Character('\u2518'), new Character('\u467b'));
		Unicode2DBCS.put(new Character('\u03b9'), new Character('\u4149'));
		Unicode2DBCS.put(new Character('\u2514'), new Character('\u467a'));
		Unicode2DBCS.put(new Character('\u03b8'), new Character('\u4148'));
		Unicode2DBCS.put(new Character('\u03b7'), new Character('\u4147'));
		Unicode2DBCS.put(new Character('\u03b6'), new Character('\u4146'));
		Unicode2DBCS.put(new Character('\u03b5'), new Character('\u4145'));
		Unicode2DBCS.put(new Character('\u2510'), new Character('\u4679'));
		Unicode2DBCS.put(new Character('\u03b4'), new Character('\u4144'));
		Unicode2DBCS.put(new Character('\u03b3'), new Character('\u4143'));
		Unicode2DBCS.put(new Character('\u03b2'), new Character('\u4142'));
		// Lowercase Greek advances one code per key. The value is 0x4141 plus the key's distance
		// from U+03B1, so U+03B5 gives 0x4141 + 4 = 0x4145. U+03C2 has no entry, so from U+03C3
		// onward the offset drops by one. U+03C3 therefore maps to 0x4152, directly after U+03C1
		// at 0x4151, and U+03C9 ends the run at 0x4158.
		Unicode2DBCS.put(new Character('\u03b1'), new Character('\u4141'));
		Unicode2DBCS.put(new Character('\u22bf'), new Character('\u46cd'));
		Unicode2DBCS.put(new Character('\u250c'), new Character('\u4678'));
		// U+25E4 and U+25E5 are crossed: U+25E5 takes 0x4687 and U+25E4 takes 0x4688. U+25E2 and
		// U+25E3 stay in key order at 0x4685 and 0x4686.
		Unicode2DBCS.put(new Character('\u25e5'), new Character('\u4687'));
		Unicode2DBCS.put(new Character('\u25e4'), new Character('\u4688'));
		Unicode2DBCS.put(new Character('\u25e3'), new Character('\u4686'));
		Unicode2DBCS.put(new Character('\u25e2'), new Character('\u4685'));
		// Uppercase Greek uses the same scheme starting from U+0391 at 0x4161. U+03A2 is not a
		// key, so U+03A3 maps to 0x4172 rather than 0x4173, and U+03A9 ends at 0x4178.
		Unicode2DBCS.put(new Character('\u03a9'), new Character('\u4178'));
		Unicode2DBCS.put(new Character('\u03a8'), new Character('\u4177'));
		Unicode2DBCS.put(new Character('\u2502'), new Character('\u4676'));
		Unicode2DBCS.put(new Character('\u03a7'), new Character('\u4176'));
		Unicode2DBCS.put(new Character('\u03a6'), new Character('\u4175'));
		// Single-line box-drawing keys do not follow Unicode order. U+2500 gets 0x4675 but U+253C
		// gets 0x466F, and U+2595, from another block, sits between them at 0x4677.
		Unicode2DBCS.put(new Character('\u2500'), new Character('\u4675'));
		Unicode2DBCS.put(new Character('\u03a5'), new Character('\u4174'));
		Unicode2DBCS.put(new Character('\u03a4'), new Character('\u4173'));
		Unicode2DBCS.put(new Character('\u03a3'), new Character('\u4172'));
		Unicode2DBCS.put(new Character('\u03a1'), new Character('\u4171'));
		Unicode2DBCS.put(new Character('\u03a0'), new Character('\u4170'));
		// Several keys come in pairs whose codes differ by exactly 0x10 in the low byte. Examples
		// are U+2642 at 0x4469 with U+2640 at 0x4479, and likewise U+2266/U+2267 and
		// U+2234/U+2235. A change to one entry of such a pair should be checked against the other.
		Unicode2DBCS.put(new Character('\u2642'), new Character('\u4469'));
		Unicode2DBCS.put(new Character('\u2640'), new Character('\u4479'));
		Unicode2DBCS.put(new Character('\u22a5'), new Character('\u46ca'));
		Unicode2DBCS.put(new Character('\u25cf'), new Character('\u44e1'));
		Unicode2DBCS.put(new Character('\u25ce'), new Character('\u44e4'));
		Unicode2DBCS.put(new Character('\u2595'), new Character('\u4677'));
		Unicode2DBCS.put(new Character('\u25cb'), new Character('\u44e0'));
		Unicode2DBCS.put(new Character('\u2594'), new Character('\u4674'));
		Unicode2DBCS.put(new Character('\u2267'), new Character('\u4477'));
		Unicode2DBCS.put(new Character('\u2266'), new Character('\u4467'));
		Unicode2DBCS.put(new Character('\u2261'), new Character('\u46c7'));
		Unicode2DBCS.put(new Character('\u2260'), new Character('\u444c'));
		Unicode2DBCS.put(new Character('\u25c7'), new Character('\u44e7'));
		Unicode2DBCS.put(new Character('\u25c6'), new Character('\u44e8'));
		// U+2581 to U+2588 climb from 0x4660 to 0x4667. U+2589 to U+258F instead run backwards,
		// from 0x466E down to 0x4668. No single offset formula covers the whole block, so each
		// entry has to be kept explicitly.
		Unicode2DBCS.put(new Character('\u258f'), new Character('\u4668'));
		Unicode2DBCS.put(new Character('\u258e'), new Character('\u4669'));
		Unicode2DBCS.put(new Character('\u258d'), new Character('\u466a'));
		Unicode2DBCS.put(new Character('\u258c'), new Character('\u466b'));
		Unicode2DBCS.put(new Character('\u258b'), new Character('\u466c'));
		Unicode2DBCS.put(new Character('\u258a'), new Character('\u466d'));
		Unicode2DBCS.put(new Character('\u2589'), new Character('\u466e'));
		Unicode2DBCS.put(new Character('\u2588'), new Character('\u4667'));
		Unicode2DBCS.put(new Character('\u2587'), new Character('\u4666'));
		Unicode2DBCS.put(new Character('\u25bd'), new Character('\u44eb'));
		Unicode2DBCS.put(new Character('\u2586'), new Character('\u4665'));
		Unicode2DBCS.put(new Character('\u25bc'), new Character('\u44ec'));
		Unicode2DBCS.put(new Character('\u2585'), new Character('\u4664'));
		Unicode2DBCS.put(new Character('\u2584'), new Character('\u4663'));
		Unicode2DBCS.put(new Character('\u2583'), new Character('\u4662'));
		Unicode2DBCS.put(new Character('\u2582'), new Character('\u4661'));
		Unicode2DBCS.put(new Character('\u2581'), new Character('\u4660'));
		Unicode2DBCS.put(new Character('\u2252'), new Character('\u46c6'));
		Unicode2DBCS.put(new Character('\u00f7'), new Character('\u447b'));
		// The shapes at 0x44E0 to 0x44ED often place the higher key on the lower code. For
		// example, U+25B3 takes 0x44E2 and U+25B2 takes 0x44E3, and the same holds for U+2606 and
		// U+2605 at 0x44E5 and 0x44E6.
		Unicode2DBCS.put(new Character('\u25b3'), new Character('\u44e2'));
		Unicode2DBCS.put(new Character('\u25b2'), new Character('\u44e3'));
		Unicode2DBCS.put(new Character('\u2109'), new Character('\u46db'));
		// The spacing modifiers U+02C7, U+02C9, U+02CA, U+02CB and U+02D9 fill 0x4551 to 0x4555
		// with no gap. U+02CD sits apart at 0x4752, the highest value in the table.
		Unicode2DBCS.put(new Character('\u02d9'), new Character('\u4555'));
		Unicode2DBCS.put(new Character('\u2105'), new Character('\u46bb'));
		Unicode2DBCS.put(new Character('\u2103'), new Character('\u444e'));
		Unicode2DBCS.put(new Character('\u2574'), new Character('\u46b7'));
		Unicode2DBCS.put(new Character('\u2573'), new Character('\u468b'));
		Unicode2DBCS.put(new Character('\u2572'), new Character('\u468a'));
		Unicode2DBCS.put(new Character('\u2571'), new Character('\u4689'));
		Unicode2DBCS.put(new Character('\u2570'), new Character('\u467e'));
		Unicode2DBCS.put(new Character('\u02cd'), new Character('\u4752'));
		Unicode2DBCS.put(new Character('\u02cb'), new Character('\u4554'));
		Unicode2DBCS.put(new Character('\u02ca'), new Character('\u4552'));
		Unicode2DBCS.put(new Character('\u25a1'), new Character('\u44e9'));
		Unicode2DBCS.put(new Character('\u25a0'), new Character('\u44ea'));
		// U+256F maps to 0x467F while U+2570 maps to 0x467E, so these two neighbouring keys are
		// swapped relative to their codes.
		Unicode2DBCS.put(new Character('\u256f'), new Character('\u467f'));
		Unicode2DBCS.put(new Character('\u256e'), new Character('\u467d'));
		Unicode2DBCS.put(new Character('\u256d'), new Character('\u467c'));
		Unicode2DBCS.put(new Character('\u02c9'), new Character('\u4551'));
		Unicode2DBCS.put(new Character('\u02c7'), new Character('\u4553'));
		Unicode2DBCS.put(new Character('\u256a'), new Character('\u4683'));
		Unicode2DBCS.put(new Character('\u2199'), new Character('\u46d6'));
		Unicode2DBCS.put(new Character('\u2198'), new Character('\u46d7'));
		Unicode2DBCS.put(new Character('\u2197'), new Character('\u46d5'));
		Unicode2DBCS.put(new Character('\u2606'), new Character('\u44e5'));
		Unicode2DBCS.put(new Character('\u2196'), new Character('\u46d4'));
		Unicode2DBCS.put(new Character('\u2605'), new Character('\u44e6'));
		Unicode2DBCS.put(new Character('\u2561'), new Character('\u4684'));
		// The four arrows U+2190 to U+2193 occupy 0x44F0 to 0x44F3, but not in key order: U+2192
		// takes 0x44F0 and U+2190 takes 0x44F1.
		Unicode2DBCS.put(new Character('\u2193'), new Character('\u44f3'));
		Unicode2DBCS.put(new Character('\u2235'), new Character('\u4478'));
		Unicode2DBCS.put(new Character('\u2192'), new Character('\u44f0'));
		Unicode2DBCS.put(new Character('\u2234'), new Character('\u4468'));
		Unicode2DBCS.put(new Character('\u2191'), new Character('\u44f2'));
		Unicode2DBCS.put(new Character('\u00d7'), new Character('\u447a'));
		Unicode2DBCS.put(new Character('\u2190'), new Character('\u44f1'));
		Unicode2DBCS.put(new Character('\u255e'), new Character('\u4682'));
		Unicode2DBCS.put(new Character('\u222e'), new Character('\u46d1'));
		Unicode2DBCS.put(new Character('\u222b'), new Character('\u46d0'));
		Unicode2DBCS.put(new Character('\u222a'), new Character('\u46c9'));
		Unicode2DBCS.put(new Character('\u2229'), new Character('\u46c8'));
		Unicode2DBCS.put(new Character('\u2225'), new Character('\u447c'));
		Unicode2DBCS.put(new Character('\u2550'), new Character('\u4681'));
		Unicode2DBCS.put(new Character('\u2223'), new Character('\u424f'));
		Unicode2DBCS.put(new Character('\u2220'), new Character('\u46cb'));
		Unicode2DBCS.put(new Character('\u203b'), new Character('\u446b'));
		Unicode2DBCS.put(new Character('\u221f'), new Character('\u46cc'));
		Unicode2DBCS.put(new Character('\u2035'), new Character('\u4279'));
		Unicode2DBCS.put(new Character('\u221e'), new Character('\u444d'));
		Unicode2DBCS.put(new Character('\u2032'), new Character('\u4450'));
		// Math symbols are scattered by key but packed by code. U+221A, U+2252 and U+2261 take the
		// consecutive values 0x46C5, 0x46C6 and 0x46C7 although their keys are far apart.
		Unicode2DBCS.put(new Character('\u221a'), new Character('\u46c5'));
		Unicode2DBCS.put(new Character('\u2215'), new Character('\u46da'));
		Unicode2DBCS.put(new Character('\u00b7'), new Character('\u46e5'));
		Unicode2DBCS.put(new Character('\u00b1'), new Character('\u444b'));
		Unicode2DBCS.put(new Character('\u00b0'), new Character('\u44ed'));
		Unicode2DBCS.put(new Character('\u253c'), new Character('\u466f'));
		Unicode2DBCS.put(new Character('\u2027'), new Character('\u4345'));
		Unicode2DBCS.put(new Character('\u2026'), new Character('\u447f'));
		Unicode2DBCS.put(new Character('\u2025'), new Character('\u447e'));
		Unicode2DBCS.put(new Character('\u00af'), new Character('\u42a1'));
		// U+2160 through U+2169 map to 0x41F1 through 0x41FA, one apart, so U+2165 gives 0x41F1 +
		// 5 = 0x41F6.
		Unicode2DBCS.put(new Character('\u2169'), new Character('\u41fa'));
		Unicode2DBCS.put(new Character('\u2168'), new Character('\u41f9'));
		Unicode2DBCS.put(new Character('\u2167'), new Character('\u41f8'));
		Unicode2DBCS.put(new Character('\u2534'), new Character('\u4670'));
		Unicode2DBCS.put(new Character('\u2166'), new Character('\u41f7'));
		Unicode2DBCS.put(new Character('\u2165'), new Character('\u41f6'));
		Unicode2DBCS.put(new Character('\u2164'), new Character('\u41f5'));
		Unicode2DBCS.put(new Character('\u2163'), new Character('\u41f4'));
		Unicode2DBCS.put(new Character('\u2162'), new Character('\u41f3'));
		Unicode2DBCS.put(new Character('\u2161'), new Character('\u41f2'));
		Unicode2DBCS.put(new Character('\u00a7'), new Character('\u446a'));
		Unicode2DBCS.put(new Character('\u2160'), new Character('\u41f1'));
		// U+201C and U+201D map to 0x4462 and 0x4472. This is the same 0x10 split used by U+2018
		// and U+2019 at 0x4461 and 0x4471.
		Unicode2DBCS.put(new Character('\u201d'), new Character('\u4472'));
		Unicode2DBCS.put(new Character('\u201c'), new Character('\u4462'));
		Unicode2DBCS.put(new Character('\u039f'), new Character('\u416f'));
		Unicode2DBCS.put(new Character('\u039e'), new Character('\u416e'));
		Unicode2DBCS.put(new Character('\u039d'), new Character('\u416d'));
		Unicode2DBCS.put(new Character('\u039c'), new Character('\u416c'));
		Unicode2DBCS.put(new Character('\u039b'), new Character('\u416b'));
		Unicode2DBCS.put(new Character('\u039a'), new Character('\u416a'));
		Unicode2DBCS.put(new Character('\u2019'), new Character('\u4471'));
		Unicode2DBCS.put(new Character('\u2018'), new Character('\u4461'));
		Unicode2DBCS.put(new Character('\u252c'), new Character('\u4671'));
		Unicode2DBCS.put(new Character('\u0399'), new Character('\u4169'));
		Unicode2DBCS.put(new Character('\u2014'), new Character('\u474a'));
		Unicode2DBCS.put(new Character('\u0398'), new Character('\u4168'));
		Unicode2DBCS.put(new Character('\u0397'), new Character('\u4167'));
		Unicode2DBCS.put(new Character('\u2013'), new Character('\u444a'));
		Unicode2DBCS.put(new Character('\u0396'), new Character('\u4166'));
		Unicode2DBCS.put(new Character('\u0395'), new Character('\u4165'));
		Unicode2DBCS.put(new Character('\u0394'), new Character('\u4164'));
		Unicode2DBCS.put(new Character('\u0393'), new Character('\u4163'));
		Unicode2DBCS.put(new Character('\u0392'), new Character('\u4162'));
		Unicode2DBCS.put(new Character('\u0391'), new Character('\u4161'));
		Unicode2DBCS.put(new Character('\u03c9'), new Character('\u4158'));
		Unicode2DBCS.put(new Character('\u2524'), new Character('\u4672'));
		Unicode2DBCS.put(new Character('\u03c8'), new Character('\u4157'));
		Unicode2DBCS.put(new Character('\u03c7'), new Character('\u4156'));
		Unicode2DBCS.put(new Character('\u03c6'), new Character('\u4155'));
		Unicode2DBCS.put(new Character('\u03c5'), new Character('\u4154'));
		Unicode2DBCS.put(new Character('\u03c4'), new Character('\u4153'));
		Unicode2DBCS.put(new Character('\u03c3'), new Character('\u4152'));
		Unicode2DBCS.put(new Character('\u03c1'), new Character('\u4151'));
		Unicode2DBCS.put(new Character('\u03c0'), new Character('\u4150'));
		// U+2295 and U+2299 close the run that began at 0x46C5, taking 0x46D2 and 0x46D3.
		Unicode2DBCS.put(new Character('\u2299'), new Character('\u46d3'));
		Unicode2DBCS.put(new Character('\u2295'), new Character('\u46d2'));
		Unicode2DBCS.put(new Character('\u251c'), new Character('\u4673'));
		Unicode2DBCS.put(new Character('\u03bf'), new Character('\u414f'));
		Unicode2DBCS.put(new Character('\u03be'), new Character('\u414e'));
		Unicode2DBCS.put(new Character('\u03bd'), new Character('\u414d'));
		Unicode2DBCS.put(new Character('\u03bc'), new Character('\u414c'));
		// After this final put the table is complete. Any key not listed makes get return null
		// rather than a default code, and unboxing that null directly would throw
		// NullPointerException.
		Unicode2DBCS.put(new Character('\u03bb'), new Character('\u414b'));
	}
}
