/*
 * Holds a static table from Natux action codes to key codes, with a lookup over it. Codes 1 to 24
 * map to themselves, and 25 to 45 map to 1077 to 1097, an offset of 1052, so 30 maps to 1082. Six
 * further codes map individually. The table is filled once when the class loads.
 */
package com.norsaro.applinx.common.designtime.entity.transform_server;

import java.util.HashMap;

public class GXNatuxActionToApxKeyLookup
{
	private static HashMap<Integer, Integer> NATUX_ACTION_TO_APX_KEY_LOOKUP_TABLE = new HashMap<Integer, Integer>()
	{
		{
			put(1, 1);
			put(2, 2);
			put(3, 3);
			put(4, 4);
			put(5, 5);
			put(6, 6);
			put(7, 7);
			put(8, 8);
			put(9, 9);
			put(10, 10);
			put(11, 11);
			put(12, 12);
			put(13, 13);
			put(14, 14);
			put(15, 15);
			put(16, 16);
			put(17, 17);
			put(18, 18);
			put(19, 19);
			put(20, 20);
			put(21, 21);
			put(22, 22);
			put(23, 23);
			put(24, 24);
			put(25, 1077);
			put(26, 1078);
			put(27, 1079);
			put(28, 1080);
			put(29, 1081);
			put(30, 1082);
			put(31, 1083);
			put(32, 1084);
			put(33, 1085);
			put(34, 1086);
			put(35, 1087);
			put(36, 1088);
			put(37, 1089);
			put(38, 1090);
			put(39, 1091);
			put(40, 1092);
			put(41, 1093);
			put(42, 1094);
			put(43, 1095);
			put(44, 1096);
			put(45, 1097);
			put(101, 31);
			put(102, 32);
			put(103, 33);
			put(104, 331);
			put(125, 27);
			put(126, 25);
		}
	};

	/**
	 * Returns 0 when the natux action has no matching key.
	 */
	public static int getApxKeyForNatuxKey(int natuxKeyCode)
	{
		Integer apxKey = NATUX_ACTION_TO_APX_KEY_LOOKUP_TABLE.get(natuxKeyCode);
		return apxKey == null ? 0 : apxKey.intValue();
	}
}
