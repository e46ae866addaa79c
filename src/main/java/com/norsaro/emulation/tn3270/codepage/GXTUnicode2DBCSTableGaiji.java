/*
 * Builds a fixed lookup table from 16-bit Unicode char values to 16-bit DBCS code values, held in
 * one static Hashtable that the static initializer fills when the class is initialized. The class
 * has no methods. Code in the same package reads Unicode2DBCS directly, wraps a char in a
 * Character and calls get, which returns the mapped Character, or null when the char has no entry.
 * The 300 put calls are written in ascending order of their DBCS values, and no value appears
 * twice.
 */
package com.norsaro.emulation.tn3270.codepage;

import java.util.Hashtable;

/**
 * Has no instance state and only the default constructor, so an instance offers nothing; all use
 * goes through the static field.
 */
public class GXTUnicode2DBCSTableGaiji
{
	/**
	 * Package-private and final: the reference can't be reassigned, but the table stays mutable,
	 * so any class in this package could add or remove entries and change later lookups for every
	 * reader. Hashtable synchronizes each call, so concurrent gets after initialization see a
	 * consistent table. It rejects a null key or value with a NullPointerException, so get(null)
	 * throws instead of returning null. Keys and values are both Character; an Integer or other
	 * boxed key never equals a Character and always misses.
	 */
	static final Hashtable Unicode2DBCS = new Hashtable();
	/**
	 * Runs once, during class initialization, and the JVM makes other threads wait until it
	 * finishes, so readers never see a half-filled table. The Hashtable starts at its default
	 * capacity and rehashes as the 300 puts pass its load threshold; that cost is paid once. Both
	 * sides are boxed with new Character. Character.equals and hashCode depend only on the char
	 * value, so a lookup key made by autoboxing or Character.valueOf matches these entries.
	 */
	static
	{
		// Worked example: get(Character.valueOf((char)0x7e8a)) returns the Character 0x51bf. The
		// (char) casts limit every key to one 16-bit code unit. A supplementary character, which
		// arrives as a surrogate pair, has no single key, and neither half matches any key listed
		// here.
		Unicode2DBCS.put(new Character((char)0x7e8a), new Character((char)0x51bf));
		// The lines follow the value column (0x51bf, then 0x51da) while the keys jump around
		// (0x7e8a, then 0x891c). Lookups don't depend on this order, because Hashtable places each
		// entry by the hash of its key. The order only keeps the value column sorted, which makes
		// a repeated value easy to see. Iterating the table with keys() or elements() does not
		// return entries in this listed order.
		Unicode2DBCS.put(new Character((char)0x891c), new Character((char)0x51da));
		Unicode2DBCS.put(new Character((char)0x9348), new Character((char)0x51f7));
		Unicode2DBCS.put(new Character((char)0x9288), new Character((char)0x524b));
		Unicode2DBCS.put(new Character((char)0x84dc), new Character((char)0x527b));
		Unicode2DBCS.put(new Character((char)0x4fc9), new Character((char)0x5294));
		Unicode2DBCS.put(new Character((char)0x70bb), new Character((char)0x529e));
		Unicode2DBCS.put(new Character((char)0x6631), new Character((char)0x52eb));
		Unicode2DBCS.put(new Character((char)0x68c8), new Character((char)0x5386));
		Unicode2DBCS.put(new Character((char)0x92f9), new Character((char)0x5394));
		Unicode2DBCS.put(new Character((char)0x66fb), new Character((char)0x5397));
		// After this entry the value jumps from 0x53c7 to 0x5644, a gap of 0x27d (637) with no
		// entries. The value column is sparse, so most codes in the covered range have no Unicode
		// source in this table.
		Unicode2DBCS.put(new Character((char)0x5f45), new Character((char)0x53c7));
		Unicode2DBCS.put(new Character((char)0x4e28), new Character((char)0x5644));
		Unicode2DBCS.put(new Character((char)0x4ee1), new Character((char)0x565d));
		Unicode2DBCS.put(new Character((char)0x4efc), new Character((char)0x5662));
		// Keys 0x4f00 and 0x4f03 differ by 3, while their values 0x5665 and 0x5666 differ by 1. No
		// offset or formula links the two columns, so each pair has to be listed explicitly.
		Unicode2DBCS.put(new Character((char)0x4f00), new Character((char)0x5665));
		Unicode2DBCS.put(new Character((char)0x4f03), new Character((char)0x5666));
		Unicode2DBCS.put(new Character((char)0x4f39), new Character((char)0x566a));
		Unicode2DBCS.put(new Character((char)0x4f56), new Character((char)0x566e));
		Unicode2DBCS.put(new Character((char)0x4f92), new Character((char)0x5670));
		Unicode2DBCS.put(new Character((char)0x4f8a), new Character((char)0x5671));
		Unicode2DBCS.put(new Character((char)0x4f9a), new Character((char)0x5674));
		Unicode2DBCS.put(new Character((char)0x4f94), new Character((char)0x567b));
		Unicode2DBCS.put(new Character((char)0x4fcd), new Character((char)0x5686));
		Unicode2DBCS.put(new Character((char)0x5040), new Character((char)0x568a));
		Unicode2DBCS.put(new Character((char)0x5022), new Character((char)0x5691));
		Unicode2DBCS.put(new Character((char)0x4fff), new Character((char)0x5694));
		Unicode2DBCS.put(new Character((char)0x501e), new Character((char)0x5698));
		Unicode2DBCS.put(new Character((char)0x5046), new Character((char)0x56a2));
		Unicode2DBCS.put(new Character((char)0x5070), new Character((char)0x56a3));
		Unicode2DBCS.put(new Character((char)0x5042), new Character((char)0x56a4));
		Unicode2DBCS.put(new Character((char)0x5094), new Character((char)0x56a8));
		Unicode2DBCS.put(new Character((char)0x50f4), new Character((char)0x56b2));
		Unicode2DBCS.put(new Character((char)0x50d8), new Character((char)0x56b5));
		Unicode2DBCS.put(new Character((char)0x514a), new Character((char)0x56c9));
		Unicode2DBCS.put(new Character((char)0x5164), new Character((char)0x56ce));
		Unicode2DBCS.put(new Character((char)0x519d), new Character((char)0x56dc));
		Unicode2DBCS.put(new Character((char)0x51be), new Character((char)0x56e8));
		Unicode2DBCS.put(new Character((char)0x51ec), new Character((char)0x56ef));
		Unicode2DBCS.put(new Character((char)0x5215), new Character((char)0x56f7));
		Unicode2DBCS.put(new Character((char)0x529c), new Character((char)0x574f));
		Unicode2DBCS.put(new Character((char)0x52a6), new Character((char)0x5750));
		Unicode2DBCS.put(new Character((char)0x52c0), new Character((char)0x5756));
		Unicode2DBCS.put(new Character((char)0x52db), new Character((char)0x5758));
		Unicode2DBCS.put(new Character((char)0x5300), new Character((char)0x5761));
		Unicode2DBCS.put(new Character((char)0x5307), new Character((char)0x5763));
		Unicode2DBCS.put(new Character((char)0x5324), new Character((char)0x576b));
		Unicode2DBCS.put(new Character((char)0x5372), new Character((char)0x577c));
		Unicode2DBCS.put(new Character((char)0x5393), new Character((char)0x5780));
		Unicode2DBCS.put(new Character((char)0x53b2), new Character((char)0x5787));
		Unicode2DBCS.put(new Character((char)0x53dd), new Character((char)0x578b));
		// First key from the 0xfa0e..0xfa2d run. Those keys appear wherever their values fall:
		// here 0x578e lands between the values 0x578b and 0x57a9. Across the table the run fa0e
		// through fa2d appears once per key, 32 entries, and its keys rise in the same order as
		// their values.
		Unicode2DBCS.put(new Character((char)0xfa0e), new Character((char)0x578e));
		Unicode2DBCS.put(new Character((char)0x549c), new Character((char)0x57a9));
		Unicode2DBCS.put(new Character((char)0x548a), new Character((char)0x57ae));
		Unicode2DBCS.put(new Character((char)0x54a9), new Character((char)0x57bd));
		Unicode2DBCS.put(new Character((char)0x54ff), new Character((char)0x57c0));
		Unicode2DBCS.put(new Character((char)0x5586), new Character((char)0x57de));
		Unicode2DBCS.put(new Character((char)0x5759), new Character((char)0x5860));
		Unicode2DBCS.put(new Character((char)0x5765), new Character((char)0x5863));
		Unicode2DBCS.put(new Character((char)0x57ac), new Character((char)0x586c));
		Unicode2DBCS.put(new Character((char)0x57c8), new Character((char)0x5870));
		Unicode2DBCS.put(new Character((char)0x57c7), new Character((char)0x5873));
		// Consecutive keys 0xfa0f and 0xfa10 map to 0x5877 and 0x5882, which are not consecutive.
		// Even where keys are adjacent, neighbouring values can't be predicted.
		Unicode2DBCS.put(new Character((char)0xfa0f), new Character((char)0x5877));
		Unicode2DBCS.put(new Character((char)0xfa10), new Character((char)0x5882));
		Unicode2DBCS.put(new Character((char)0x589e), new Character((char)0x588a));
		// Key 0x58b2 maps to 0x588c, yet 0x58b2 also appears as a value a few entries below, for
		// key 0x5963. Keys and values are separate numbering spaces, so a number found in both
		// columns is not a round trip, and feeding a result back into the table has no meaning.
		Unicode2DBCS.put(new Character((char)0x58b2), new Character((char)0x588c));
		Unicode2DBCS.put(new Character((char)0x590b), new Character((char)0x58a1));
		Unicode2DBCS.put(new Character((char)0x5953), new Character((char)0x58ad));
		// Values 0x58b0, 0x58b1 and 0x58b2 are consecutive, but their keys 0x595b, 0x595d and
		// 0x5963 are not. A run in one column says nothing about the other.
		Unicode2DBCS.put(new Character((char)0x595b), new Character((char)0x58b0));
		Unicode2DBCS.put(new Character((char)0x595d), new Character((char)0x58b1));
		Unicode2DBCS.put(new Character((char)0x5963), new Character((char)0x58b2));
		Unicode2DBCS.put(new Character((char)0x59a4), new Character((char)0x58be));
		Unicode2DBCS.put(new Character((char)0x59ba), new Character((char)0x58c0));
		Unicode2DBCS.put(new Character((char)0x5b56), new Character((char)0x58ec));
		Unicode2DBCS.put(new Character((char)0x5bc0), new Character((char)0x58fc));
		Unicode2DBCS.put(new Character((char)0x752f), new Character((char)0x58fe));
		Unicode2DBCS.put(new Character((char)0x5bd8), new Character((char)0x5942));
		// Key 0x5bec yields 0x5944. The same number 0x5bec shows up again as the value for key
		// 0x6852, a second case where a number sits in both columns without any link between the
		// two entries.
		Unicode2DBCS.put(new Character((char)0x5bec), new Character((char)0x5944));
		Unicode2DBCS.put(new Character((char)0x5c1e), new Character((char)0x5951));
		Unicode2DBCS.put(new Character((char)0x5ca6), new Character((char)0x5967));
		Unicode2DBCS.put(new Character((char)0x5cba), new Character((char)0x5968));
		Unicode2DBCS.put(new Character((char)0x5cf5), new Character((char)0x5970));
		Unicode2DBCS.put(new Character((char)0x5d27), new Character((char)0x5978));
		Unicode2DBCS.put(new Character((char)0x5d53), new Character((char)0x597f));
		Unicode2DBCS.put(new Character((char)0xfa11), new Character((char)0x5980));
		Unicode2DBCS.put(new Character((char)0x5d42), new Character((char)0x5984));
		Unicode2DBCS.put(new Character((char)0x5d6d), new Character((char)0x5987));
		Unicode2DBCS.put(new Character((char)0x5db8), new Character((char)0x5993));
		Unicode2DBCS.put(new Character((char)0x5db9), new Character((char)0x5995));
		Unicode2DBCS.put(new Character((char)0x5dd0), new Character((char)0x5997));
		// Value 0x59c7 follows 0x5997 with a gap of 0x30 (48), another stretch where no entry
		// exists and get returns null for any key that would have landed there.
		Unicode2DBCS.put(new Character((char)0x5f21), new Character((char)0x59c7));
		Unicode2DBCS.put(new Character((char)0x5f34), new Character((char)0x59cb));
		Unicode2DBCS.put(new Character((char)0x5f67), new Character((char)0x59d8));
		Unicode2DBCS.put(new Character((char)0x5fb7), new Character((char)0x59e8));
		Unicode2DBCS.put(new Character((char)0x5fde), new Character((char)0x59f1));
		Unicode2DBCS.put(new Character((char)0x605d), new Character((char)0x5a44));
		Unicode2DBCS.put(new Character((char)0x6085), new Character((char)0x5a51));
		Unicode2DBCS.put(new Character((char)0x608a), new Character((char)0x5a57));
		Unicode2DBCS.put(new Character((char)0x60de), new Character((char)0x5a5f));
		Unicode2DBCS.put(new Character((char)0x60d5), new Character((char)0x5a65));
		Unicode2DBCS.put(new Character((char)0x6120), new Character((char)0x5a67));
		Unicode2DBCS.put(new Character((char)0x60f2), new Character((char)0x5a68));
		Unicode2DBCS.put(new Character((char)0x6111), new Character((char)0x5a76));
		Unicode2DBCS.put(new Character((char)0x6137), new Character((char)0x5a79));
		Unicode2DBCS.put(new Character((char)0x6130), new Character((char)0x5a7e));
		Unicode2DBCS.put(new Character((char)0x6198), new Character((char)0x5a94));
		Unicode2DBCS.put(new Character((char)0x6213), new Character((char)0x5ab5));
		Unicode2DBCS.put(new Character((char)0x62a6), new Character((char)0x5ada));
		Unicode2DBCS.put(new Character((char)0x63f5), new Character((char)0x5afb));
		Unicode2DBCS.put(new Character((char)0x6460), new Character((char)0x5b50));
		Unicode2DBCS.put(new Character((char)0x649d), new Character((char)0x5b53));
		Unicode2DBCS.put(new Character((char)0x64ce), new Character((char)0x5b54));
		Unicode2DBCS.put(new Character((char)0x654e), new Character((char)0x5b7e));
		Unicode2DBCS.put(new Character((char)0x6600), new Character((char)0x5b97));
		Unicode2DBCS.put(new Character((char)0x6615), new Character((char)0x5b98));
		Unicode2DBCS.put(new Character((char)0x663b), new Character((char)0x5b99));
		Unicode2DBCS.put(new Character((char)0x6609), new Character((char)0x5b9d));
		Unicode2DBCS.put(new Character((char)0x662e), new Character((char)0x5ba0));
		Unicode2DBCS.put(new Character((char)0x661e), new Character((char)0x5ba1));
		Unicode2DBCS.put(new Character((char)0x6624), new Character((char)0x5ba4));
		Unicode2DBCS.put(new Character((char)0x6665), new Character((char)0x5ba7));
		Unicode2DBCS.put(new Character((char)0x6657), new Character((char)0x5ba8));
		Unicode2DBCS.put(new Character((char)0x6659), new Character((char)0x5bab));
		// Key 0xfa12 sits among keys in the 0x66xx range because its value 0x5bae falls between
		// 0x5bab and 0x5baf. Placing a new pair by its key would break the ascending value column.
		Unicode2DBCS.put(new Character((char)0xfa12), new Character((char)0x5bae));
		Unicode2DBCS.put(new Character((char)0x6673), new Character((char)0x5baf));
		Unicode2DBCS.put(new Character((char)0x6699), new Character((char)0x5bb4));
		Unicode2DBCS.put(new Character((char)0x66a0), new Character((char)0x5bb6));
		Unicode2DBCS.put(new Character((char)0x66b2), new Character((char)0x5bb8));
		Unicode2DBCS.put(new Character((char)0x66bf), new Character((char)0x5bbb));
		Unicode2DBCS.put(new Character((char)0x66fa), new Character((char)0x5bc7));
		Unicode2DBCS.put(new Character((char)0x670e), new Character((char)0x5bc8));
		// Key 0xf929 lies outside the 0xfa0e..0xfa2d run. It is one of two keys in the 0xf9xx
		// range; the other, 0xf9dc, appears further down with value 0x6674.
		Unicode2DBCS.put(new Character((char)0xf929), new Character((char)0x5bc9));
		Unicode2DBCS.put(new Character((char)0x6766), new Character((char)0x5bd8));
		Unicode2DBCS.put(new Character((char)0x67bb), new Character((char)0x5be3));
		Unicode2DBCS.put(new Character((char)0x6852), new Character((char)0x5bec));
		Unicode2DBCS.put(new Character((char)0x67c0), new Character((char)0x5bf0));
		Unicode2DBCS.put(new Character((char)0x6801), new Character((char)0x5bf3));
		Unicode2DBCS.put(new Character((char)0x6844), new Character((char)0x5bf9));
		Unicode2DBCS.put(new Character((char)0x68cf), new Character((char)0x5c5f));
		Unicode2DBCS.put(new Character((char)0xfa13), new Character((char)0x5c66));
		Unicode2DBCS.put(new Character((char)0x6968), new Character((char)0x5c6e));
		Unicode2DBCS.put(new Character((char)0xfa14), new Character((char)0x5c78));
		Unicode2DBCS.put(new Character((char)0x6998), new Character((char)0x5c79));
		Unicode2DBCS.put(new Character((char)0x69e2), new Character((char)0x5c90));
		Unicode2DBCS.put(new Character((char)0x6a30), new Character((char)0x5c9a));
		Unicode2DBCS.put(new Character((char)0x6a6b), new Character((char)0x5c9b));
		// Keys 0xfa15 and 0xfa16 give 0x5e49 and 0x5e8a, after a gap from 0x5c9b of 0x1ae (430)
		// with no entries. Adjacent keys here straddle a wide empty region of the value column.
		Unicode2DBCS.put(new Character((char)0xfa15), new Character((char)0x5e49));
		Unicode2DBCS.put(new Character((char)0xfa16), new Character((char)0x5e8a));
		// Values 0x5f69, 0x5f70..0x5f73 come from keys 0x7682, 0x769c, 0x769e, 0x769b, 0x76a6.
		// Within the run 0x5f70..0x5f73 the keys are out of numeric order (0x769e before 0x769b),
		// which shows again that the lines are sorted by value, not by key.
		Unicode2DBCS.put(new Character((char)0x7682), new Character((char)0x5f69));
		Unicode2DBCS.put(new Character((char)0x769c), new Character((char)0x5f70));
		Unicode2DBCS.put(new Character((char)0x769e), new Character((char)0x5f71));
		Unicode2DBCS.put(new Character((char)0x769b), new Character((char)0x5f72));
		Unicode2DBCS.put(new Character((char)0x76a6), new Character((char)0x5f73));
		Unicode2DBCS.put(new Character((char)0xfa17), new Character((char)0x5f7a));
		Unicode2DBCS.put(new Character((char)0x7746), new Character((char)0x5f8e));
		// Key 0x52af sits among keys in the 0x77xx and 0x78xx range only because its value 0x5faa
		// falls between 0x5f8e and 0x5fae.
		Unicode2DBCS.put(new Character((char)0x52af), new Character((char)0x5faa));
		Unicode2DBCS.put(new Character((char)0x7821), new Character((char)0x5fae));
		Unicode2DBCS.put(new Character((char)0x784e), new Character((char)0x5fb2));
		Unicode2DBCS.put(new Character((char)0x7864), new Character((char)0x5fb3));
		Unicode2DBCS.put(new Character((char)0x787a), new Character((char)0x5fb6));
		Unicode2DBCS.put(new Character((char)0x7930), new Character((char)0x5fd1));
		// The values 0x5fd1, 0x5fd2, 0x5fd5, 0x5fd9, 0x5fdc, 0x5fdd and 0x5fdf here come
		// alternately from the 0xfa run and from keys around 0x79xx, so one region of the value
		// column draws on unrelated key ranges.
		Unicode2DBCS.put(new Character((char)0xfa18), new Character((char)0x5fd2));
		Unicode2DBCS.put(new Character((char)0xfa19), new Character((char)0x5fd5));
		Unicode2DBCS.put(new Character((char)0xfa1a), new Character((char)0x5fd9));
		Unicode2DBCS.put(new Character((char)0x7994), new Character((char)0x5fdc));
		Unicode2DBCS.put(new Character((char)0xfa1b), new Character((char)0x5fdd));
		Unicode2DBCS.put(new Character((char)0x799b), new Character((char)0x5fdf));
		Unicode2DBCS.put(new Character((char)0x7ad1), new Character((char)0x604f));
		Unicode2DBCS.put(new Character((char)0x7ae7), new Character((char)0x6058));
		Unicode2DBCS.put(new Character((char)0xfa1c), new Character((char)0x6059));
		Unicode2DBCS.put(new Character((char)0x7aeb), new Character((char)0x605a));
		Unicode2DBCS.put(new Character((char)0x7b9e), new Character((char)0x6082));
		Unicode2DBCS.put(new Character((char)0xfa1d), new Character((char)0x60ad));
		Unicode2DBCS.put(new Character((char)0x7d48), new Character((char)0x60c4));
		Unicode2DBCS.put(new Character((char)0x7d5c), new Character((char)0x60c6));
		// Because every value in the table is distinct, a reverse map built by iterating these
		// entries and swapping key and value meets no clash between two values. The iteration
		// order of the Hashtable does not affect that result.
		Unicode2DBCS.put(new Character((char)0x7db7), new Character((char)0x60d4));
		Unicode2DBCS.put(new Character((char)0x7da0), new Character((char)0x60da));
		Unicode2DBCS.put(new Character((char)0x7dd6), new Character((char)0x60e1));
		Unicode2DBCS.put(new Character((char)0x7e52), new Character((char)0x60fd));
		Unicode2DBCS.put(new Character((char)0x7f47), new Character((char)0x6157));
		Unicode2DBCS.put(new Character((char)0x7fa1), new Character((char)0x616e));
		Unicode2DBCS.put(new Character((char)0xfa1e), new Character((char)0x6177));
		Unicode2DBCS.put(new Character((char)0x8301), new Character((char)0x61f8));
		Unicode2DBCS.put(new Character((char)0x8362), new Character((char)0x6248));
		Unicode2DBCS.put(new Character((char)0x837f), new Character((char)0x625b));
		Unicode2DBCS.put(new Character((char)0x83c7), new Character((char)0x6267));
		Unicode2DBCS.put(new Character((char)0x83f6), new Character((char)0x6274));
		Unicode2DBCS.put(new Character((char)0x8448), new Character((char)0x627e));
		Unicode2DBCS.put(new Character((char)0x84b4), new Character((char)0x628a));
		Unicode2DBCS.put(new Character((char)0x8553), new Character((char)0x629e));
		Unicode2DBCS.put(new Character((char)0x8559), new Character((char)0x62a1));
		Unicode2DBCS.put(new Character((char)0x856b), new Character((char)0x62a8));
		Unicode2DBCS.put(new Character((char)0xfa1f), new Character((char)0x62b9));
		Unicode2DBCS.put(new Character((char)0x85b0), new Character((char)0x62bb));
		Unicode2DBCS.put(new Character((char)0xfa20), new Character((char)0x62ce));
		Unicode2DBCS.put(new Character((char)0xfa21), new Character((char)0x62e2));
		Unicode2DBCS.put(new Character((char)0x8807), new Character((char)0x635e));
		Unicode2DBCS.put(new Character((char)0x88f5), new Character((char)0x6390));
		Unicode2DBCS.put(new Character((char)0x8a12), new Character((char)0x63c5));
		Unicode2DBCS.put(new Character((char)0x8a37), new Character((char)0x63cb));
		Unicode2DBCS.put(new Character((char)0x8a79), new Character((char)0x63d4));
		Unicode2DBCS.put(new Character((char)0x8aa7), new Character((char)0x63df));
		Unicode2DBCS.put(new Character((char)0x8abe), new Character((char)0x63e1));
		Unicode2DBCS.put(new Character((char)0x8adf), new Character((char)0x63ed));
		Unicode2DBCS.put(new Character((char)0xfa22), new Character((char)0x63ee));
		Unicode2DBCS.put(new Character((char)0x8af6), new Character((char)0x63ef));
		Unicode2DBCS.put(new Character((char)0x8b53), new Character((char)0x6445));
		Unicode2DBCS.put(new Character((char)0x8b7f), new Character((char)0x6450));
		// Keys 0x8cf0 and 0x8cf4 give the consecutive values 0x647c and 0x647d. Key distance 4
		// against value distance 1 is another case of the columns moving independently.
		Unicode2DBCS.put(new Character((char)0x8cf0), new Character((char)0x647c));
		Unicode2DBCS.put(new Character((char)0x8cf4), new Character((char)0x647d));
		Unicode2DBCS.put(new Character((char)0x8d12), new Character((char)0x6485));
		Unicode2DBCS.put(new Character((char)0x8d76), new Character((char)0x648d));
		Unicode2DBCS.put(new Character((char)0xfa23), new Character((char)0x648e));
		Unicode2DBCS.put(new Character((char)0x8ecf), new Character((char)0x64c9));
		Unicode2DBCS.put(new Character((char)0xfa24), new Character((char)0x64f1));
		Unicode2DBCS.put(new Character((char)0xfa25), new Character((char)0x6549));
		Unicode2DBCS.put(new Character((char)0x9067), new Character((char)0x6553));
		Unicode2DBCS.put(new Character((char)0x90de), new Character((char)0x6564));
		Unicode2DBCS.put(new Character((char)0xfa26), new Character((char)0x6566));
		Unicode2DBCS.put(new Character((char)0x9115), new Character((char)0x6567));
		Unicode2DBCS.put(new Character((char)0x9127), new Character((char)0x656b));
		Unicode2DBCS.put(new Character((char)0x91da), new Character((char)0x6583));
		Unicode2DBCS.put(new Character((char)0x91d7), new Character((char)0x6585));
		Unicode2DBCS.put(new Character((char)0x91de), new Character((char)0x6586));
		Unicode2DBCS.put(new Character((char)0x91ed), new Character((char)0x658a));
		Unicode2DBCS.put(new Character((char)0x91ee), new Character((char)0x658c));
		Unicode2DBCS.put(new Character((char)0x91e4), new Character((char)0x658d));
		Unicode2DBCS.put(new Character((char)0x91e5), new Character((char)0x658f));
		// The keys 0x91da through 0x92d3 in this stretch map to values 0x6583 through 0x65bd in
		// ascending order, while the keys themselves go up and down (0x9210, then 0x920a). A key
		// that is missing from this run returns null, not the value of the nearest listed key.
		Unicode2DBCS.put(new Character((char)0x9206), new Character((char)0x6590));
		Unicode2DBCS.put(new Character((char)0x9210), new Character((char)0x6593));
		Unicode2DBCS.put(new Character((char)0x920a), new Character((char)0x6595));
		Unicode2DBCS.put(new Character((char)0x923a), new Character((char)0x659b));
		Unicode2DBCS.put(new Character((char)0x9240), new Character((char)0x659e));
		Unicode2DBCS.put(new Character((char)0x923c), new Character((char)0x659f));
		Unicode2DBCS.put(new Character((char)0x924e), new Character((char)0x65a1));
		Unicode2DBCS.put(new Character((char)0x9259), new Character((char)0x65a3));
		Unicode2DBCS.put(new Character((char)0x9251), new Character((char)0x65a5));
		Unicode2DBCS.put(new Character((char)0x9239), new Character((char)0x65a6));
		Unicode2DBCS.put(new Character((char)0x9267), new Character((char)0x65a8));
		Unicode2DBCS.put(new Character((char)0x92a7), new Character((char)0x65ab));
		Unicode2DBCS.put(new Character((char)0x9277), new Character((char)0x65ac));
		Unicode2DBCS.put(new Character((char)0x9278), new Character((char)0x65ad));
		// Six consecutive values, 0x65b4 through 0x65b9, run across these lines. One of them,
		// 0x65b8, comes from key 0xfa27 rather than from the surrounding 0x92xx keys.
		Unicode2DBCS.put(new Character((char)0x92e7), new Character((char)0x65b4));
		Unicode2DBCS.put(new Character((char)0x92d7), new Character((char)0x65b5));
		Unicode2DBCS.put(new Character((char)0x92d9), new Character((char)0x65b6));
		Unicode2DBCS.put(new Character((char)0x92d0), new Character((char)0x65b7));
		Unicode2DBCS.put(new Character((char)0xfa27), new Character((char)0x65b8));
		Unicode2DBCS.put(new Character((char)0x92d5), new Character((char)0x65b9));
		Unicode2DBCS.put(new Character((char)0x92e0), new Character((char)0x65bc));
		Unicode2DBCS.put(new Character((char)0x92d3), new Character((char)0x65bd));
		Unicode2DBCS.put(new Character((char)0x9325), new Character((char)0x65c1));
		Unicode2DBCS.put(new Character((char)0x9321), new Character((char)0x65c3));
		Unicode2DBCS.put(new Character((char)0x92fb), new Character((char)0x65c5));
		Unicode2DBCS.put(new Character((char)0xfa28), new Character((char)0x65c6));
		Unicode2DBCS.put(new Character((char)0x931e), new Character((char)0x65c8));
		Unicode2DBCS.put(new Character((char)0x92ff), new Character((char)0x65c9));
		Unicode2DBCS.put(new Character((char)0x931d), new Character((char)0x65cc));
		Unicode2DBCS.put(new Character((char)0x9302), new Character((char)0x65ce));
		Unicode2DBCS.put(new Character((char)0x9370), new Character((char)0x65d0));
		Unicode2DBCS.put(new Character((char)0x9357), new Character((char)0x65d5));
		Unicode2DBCS.put(new Character((char)0x93a4), new Character((char)0x65d8));
		Unicode2DBCS.put(new Character((char)0x93c6), new Character((char)0x65dd));
		Unicode2DBCS.put(new Character((char)0x93de), new Character((char)0x65e4));
		Unicode2DBCS.put(new Character((char)0x93f8), new Character((char)0x65e8));
		Unicode2DBCS.put(new Character((char)0x9431), new Character((char)0x65f0));
		Unicode2DBCS.put(new Character((char)0x9445), new Character((char)0x65f4));
		Unicode2DBCS.put(new Character((char)0x9448), new Character((char)0x65f6));
		Unicode2DBCS.put(new Character((char)0x9592), new Character((char)0x664a));
		// Key 0xf9dc, the second key in the 0xf9xx range, gives 0x6674. The 0xfa run resumes on
		// the next line with 0xfa29.
		Unicode2DBCS.put(new Character((char)0xf9dc), new Character((char)0x6674));
		Unicode2DBCS.put(new Character((char)0xfa29), new Character((char)0x6678));
		Unicode2DBCS.put(new Character((char)0x969d), new Character((char)0x6679));
		Unicode2DBCS.put(new Character((char)0x96af), new Character((char)0x667f));
		Unicode2DBCS.put(new Character((char)0x9733), new Character((char)0x6697));
		// Key 0x973b maps to 0x6699, and the same number 0x6699 is also a key earlier in the
		// table, mapping to 0x5bb4. Chaining the two lookups yields a number with no defined
		// meaning.
		Unicode2DBCS.put(new Character((char)0x973b), new Character((char)0x6699));
		Unicode2DBCS.put(new Character((char)0x9743), new Character((char)0x669e));
		Unicode2DBCS.put(new Character((char)0x974d), new Character((char)0x66a2));
		Unicode2DBCS.put(new Character((char)0x974f), new Character((char)0x66a3));
		Unicode2DBCS.put(new Character((char)0x9751), new Character((char)0x66a4));
		Unicode2DBCS.put(new Character((char)0x9755), new Character((char)0x66a5));
		Unicode2DBCS.put(new Character((char)0x9857), new Character((char)0x66cb));
		Unicode2DBCS.put(new Character((char)0x9865), new Character((char)0x66cc));
		// Keys 0xfa2a, 0xfa2b and 0xfa2c map to 0x66dd, 0x66df and 0x66e6, interleaved with key
		// 0x9927 at 0x66e5. Values from the 0xfa run and from other keys can be only one apart.
		Unicode2DBCS.put(new Character((char)0xfa2a), new Character((char)0x66dd));
		Unicode2DBCS.put(new Character((char)0xfa2b), new Character((char)0x66df));
		Unicode2DBCS.put(new Character((char)0x9927), new Character((char)0x66e5));
		Unicode2DBCS.put(new Character((char)0xfa2c), new Character((char)0x66e6));
		Unicode2DBCS.put(new Character((char)0x999e), new Character((char)0x66f9));
		Unicode2DBCS.put(new Character((char)0x9a4e), new Character((char)0x6759));
		Unicode2DBCS.put(new Character((char)0x9ad9), new Character((char)0x676b));
		Unicode2DBCS.put(new Character((char)0x9adc), new Character((char)0x676c));
		Unicode2DBCS.put(new Character((char)0x9b75), new Character((char)0x678f));
		Unicode2DBCS.put(new Character((char)0x9b72), new Character((char)0x6791));
		Unicode2DBCS.put(new Character((char)0x9b8f), new Character((char)0x6793));
		Unicode2DBCS.put(new Character((char)0x9bb1), new Character((char)0x679b));
		Unicode2DBCS.put(new Character((char)0x9bbb), new Character((char)0x679f));
		Unicode2DBCS.put(new Character((char)0x9c00), new Character((char)0x67b1));
		Unicode2DBCS.put(new Character((char)0x9d70), new Character((char)0x67e2));
		Unicode2DBCS.put(new Character((char)0x9d6b), new Character((char)0x67e4));
		// Key 0xfa2d is the last of the 32-entry 0xfa run, with value 0x67f4.
		Unicode2DBCS.put(new Character((char)0xfa2d), new Character((char)0x67f4));
		Unicode2DBCS.put(new Character((char)0x9e19), new Character((char)0x67fe));
		// Last and highest value in the table, 0x6856. The values therefore span 0x51bf..0x6856,
		// and any get whose key is not among the 300 listed returns null whatever range it falls
		// in.
		Unicode2DBCS.put(new Character((char)0x9ed1), new Character((char)0x6856));
	}
}
