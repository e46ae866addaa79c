/*
 * Builds fixed lists that map keystrokes to host keys, one list for each host category, and
 * returns the right list for a given category. The lists are built once, when the class loads.
 * Each list starts from its own new copy of the base set made by initWithCommons: Enter, F1–F12
 * and Shift+F1–F8. init then adds the extra keys for mainframe, AS400, BS2000 or Natux hosts.
 * getHostKeysByHostType only picks from these prebuilt lists, and any category without its own
 * case gets the base set.
 */
package com.norsaro.applinx.common.designtime;

import com.norsaro.applinx.common.designtime.model.config.hosts.GXAbstractHostConfiguration;
import com.norsaro.applinx.common.designtime.model.keyboard.GXKeyStroke;
import com.norsaro.applinx.common.designtime.model.keyboard.GXKeyboardMapping;

import org.eclipse.swt.SWT;

import java.util.ArrayList;
import java.util.List;

/**
 * All state is static, so one set of lists serves every caller and nothing is built per instance.
 */
public class GXKeyboardMappingsByHost {
	
	/**
	 * The base set alone, returned for host categories that have no case of their own.
	 */
	private static List<GXKeyboardMapping> m_commonKeys;
	
	private static List<GXKeyboardMapping> m_MFKeys;

	private static List<GXKeyboardMapping> m_AS400Keys;

	private static List<GXKeyboardMapping> m_BS2000Keys;

	private static List<GXKeyboardMapping> m_NatuxKeys;
	
	static {
		// Runs before any static method of the class can be reached, so the lists are already
		// filled when getHostKeysByHostType reads them.
		init();
	}

	/**
	 * Pairs a key code and a modifier mask into a keystroke; the two trailing flags have the same
	 * fixed values for every mapping built here.
	 */
	private static GXKeyboardMapping buildMappings(int aKeyCode, int aState, String aHostKey) {
		return new GXKeyboardMapping(new GXKeyStroke(aKeyCode, aState), aHostKey, false, true);
	}

	private static void init() {

		// 1.
		m_commonKeys = initWithCommons();
		
		// 2.MF
		m_MFKeys = initWithCommons();
		// Page Up and Page Down send pf7 and pf8 here, so on these hosts both F7/F8 and Page
		// Up/Page Down produce the same host keys.
		m_MFKeys.add(buildMappings(SWT.PAGE_UP, 0, "[pf7]"));
		m_MFKeys.add(buildMappings(SWT.PAGE_DOWN, 0, "[pf8]"));
		m_MFKeys.add(buildMappings(SWT.ESC, 0, "[attn]"));
		// Ctrl+F1..F3 here and Shift+Insert/Home/Page Up further down both send pa1..pa3, so each
		// PA key has two keystrokes.
		m_MFKeys.add(buildMappings(SWT.F1, SWT.CONTROL, "[pa1]"));
		m_MFKeys.add(buildMappings(SWT.F2, SWT.CONTROL, "[pa2]"));
		m_MFKeys.add(buildMappings(SWT.F3, SWT.CONTROL, "[pa3]"));
		// Shift+F9..F12 carry on the base set's run of pf13..pf20 up to pf24.
		m_MFKeys.add(buildMappings(SWT.F9, SWT.SHIFT, "[pf21]"));
		m_MFKeys.add(buildMappings(SWT.F10, SWT.SHIFT, "[pf22]"));
		m_MFKeys.add(buildMappings(SWT.F11, SWT.SHIFT, "[pf23]"));
		m_MFKeys.add(buildMappings(SWT.F12, SWT.SHIFT, "[pf24]"));
		// This key code differs from the one used for clear in the AS400 list.
		m_MFKeys.add(buildMappings(SWT.PAUSE, 0, "[clear]"));
		m_MFKeys.add(buildMappings(SWT.INSERT, SWT.SHIFT, "[pa1]"));
		m_MFKeys.add(buildMappings(SWT.HOME, SWT.SHIFT, "[pa2]"));
		m_MFKeys.add(buildMappings(SWT.PAGE_UP, SWT.SHIFT, "[pa3]"));
		// Shift+Esc, while plain Esc sends attn.
		m_MFKeys.add(buildMappings(SWT.ESC, SWT.SHIFT, "[sysreq]"));
		
		// 3.AS400
		m_AS400Keys = initWithCommons();
		// Unlike the mainframe list, Page Up and Page Down send dedicated page keys rather than PF
		// keys.
		m_AS400Keys.add(buildMappings(SWT.PAGE_UP, 0, "[pageup]"));
		m_AS400Keys.add(buildMappings(SWT.PAGE_DOWN, 0, "[pagedn]"));
		m_AS400Keys.add(buildMappings(SWT.ESC, 0, "[attn]"));
		m_AS400Keys.add(buildMappings(SWT.F9, SWT.SHIFT, "[pf21]"));
		m_AS400Keys.add(buildMappings(SWT.F10, SWT.SHIFT, "[pf22]"));
		m_AS400Keys.add(buildMappings(SWT.F11, SWT.SHIFT, "[pf23]"));
		m_AS400Keys.add(buildMappings(SWT.F12, SWT.SHIFT, "[pf24]"));
		// Break sends clear in this list, where the mainframe list uses Pause.
		m_AS400Keys.add(buildMappings(SWT.BREAK, 0, "[clear]"));
		m_AS400Keys.add(buildMappings(SWT.INSERT, SWT.SHIFT, "[dup]"));
		m_AS400Keys.add(buildMappings(SWT.HOME, SWT.SHIFT, "[fieldmark]"));
		m_AS400Keys.add(buildMappings(SWT.ESC, SWT.SHIFT, "[sysreq]"));
		m_AS400Keys.add(buildMappings(SWT.KEYPAD_ADD, 0, "[fieldplus]"));
		
		// 4.BS2000
		m_BS2000Keys = initWithCommons();
		// Ctrl+F1..F12 map to p1..p12 and Alt+F1..F12 map to k1..k12; Shift+F9..F12 have no entry
		// in this list.
		m_BS2000Keys.add(buildMappings(SWT.F1, SWT.CONTROL, "[p1]"));
		m_BS2000Keys.add(buildMappings(SWT.F2, SWT.CONTROL, "[p2]"));
		m_BS2000Keys.add(buildMappings(SWT.F3, SWT.CONTROL, "[p3]"));
		m_BS2000Keys.add(buildMappings(SWT.F4, SWT.CONTROL, "[p4]"));
		m_BS2000Keys.add(buildMappings(SWT.F5, SWT.CONTROL, "[p5]"));
		m_BS2000Keys.add(buildMappings(SWT.F6, SWT.CONTROL, "[p6]"));
		m_BS2000Keys.add(buildMappings(SWT.F7, SWT.CONTROL, "[p7]"));
		m_BS2000Keys.add(buildMappings(SWT.F8, SWT.CONTROL, "[p8]"));
		m_BS2000Keys.add(buildMappings(SWT.F9, SWT.CONTROL, "[p9]"));
		m_BS2000Keys.add(buildMappings(SWT.F10, SWT.CONTROL, "[p10]"));
		m_BS2000Keys.add(buildMappings(SWT.F11, SWT.CONTROL, "[p11]"));
		m_BS2000Keys.add(buildMappings(SWT.F12, SWT.CONTROL, "[p12]"));
		m_BS2000Keys.add(buildMappings(SWT.F1, SWT.ALT, "[k1]"));
		m_BS2000Keys.add(buildMappings(SWT.F2, SWT.ALT, "[k2]"));
		m_BS2000Keys.add(buildMappings(SWT.F3, SWT.ALT, "[k3]"));
		m_BS2000Keys.add(buildMappings(SWT.F4, SWT.ALT, "[k4]"));
		m_BS2000Keys.add(buildMappings(SWT.F5, SWT.ALT, "[k5]"));
		m_BS2000Keys.add(buildMappings(SWT.F6, SWT.ALT, "[k6]"));
		m_BS2000Keys.add(buildMappings(SWT.F7, SWT.ALT, "[k7]"));
		m_BS2000Keys.add(buildMappings(SWT.F8, SWT.ALT, "[k8]"));
		m_BS2000Keys.add(buildMappings(SWT.F9, SWT.ALT, "[k9]"));
		m_BS2000Keys.add(buildMappings(SWT.F10, SWT.ALT, "[k10]"));
		m_BS2000Keys.add(buildMappings(SWT.F11, SWT.ALT, "[k11]"));
		m_BS2000Keys.add(buildMappings(SWT.F12, SWT.ALT, "[k12]"));
		m_BS2000Keys.add(buildMappings(SWT.KEYPAD_ADD, 0, "[due2]"));
		
		// 5.Natux
		m_NatuxKeys = initWithCommons();
		// Natux adds only Shift+F9..F12, as pf21..pf24, to the base set.
		m_NatuxKeys.add(buildMappings(SWT.F9, SWT.SHIFT, "[pf21]"));
		m_NatuxKeys.add(buildMappings(SWT.F10, SWT.SHIFT, "[pf22]"));
		m_NatuxKeys.add(buildMappings(SWT.F11, SWT.SHIFT, "[pf23]"));
		m_NatuxKeys.add(buildMappings(SWT.F12, SWT.SHIFT, "[pf24]"));
	}
		
	/**
	 * Returns a new ArrayList on each call, so init can extend each host list without changing the
	 * others. The list has 22 entries: Enter from both the main and keypad keys (2), plain F1..F12
	 * (12) and Shift+F1..F8 (8).
	 */
	private static List<GXKeyboardMapping> initWithCommons() {
		List<GXKeyboardMapping> s = new ArrayList<GXKeyboardMapping>();
		
		// enter key
		s.add(buildMappings(SWT.CR, 0, "[enter]"));
		s.add(buildMappings(SWT.KEYPAD_CR, 0, "[enter]"));
		
		// pfs keys
		s.add(buildMappings(SWT.F1, 0, "[pf1]"));
		s.add(buildMappings(SWT.F2, 0, "[pf2]"));
		s.add(buildMappings(SWT.F3, 0, "[pf3]"));
		s.add(buildMappings(SWT.F4, 0, "[pf4]"));
		s.add(buildMappings(SWT.F5, 0, "[pf5]"));
		s.add(buildMappings(SWT.F6, 0, "[pf6]"));
		s.add(buildMappings(SWT.F7, 0, "[pf7]"));
		s.add(buildMappings(SWT.F8, 0, "[pf8]"));
		s.add(buildMappings(SWT.F9, 0, "[pf9]"));
		s.add(buildMappings(SWT.F10, 0, "[pf10]"));
		s.add(buildMappings(SWT.F11, 0, "[pf11]"));
		s.add(buildMappings(SWT.F12, 0, "[pf12]"));
		s.add(buildMappings(SWT.F1, SWT.SHIFT, "[pf13]"));
		s.add(buildMappings(SWT.F2, SWT.SHIFT, "[pf14]"));
		s.add(buildMappings(SWT.F3, SWT.SHIFT, "[pf15]"));
		s.add(buildMappings(SWT.F4, SWT.SHIFT, "[pf16]"));
		s.add(buildMappings(SWT.F5, SWT.SHIFT, "[pf17]"));
		s.add(buildMappings(SWT.F6, SWT.SHIFT, "[pf18]"));
		s.add(buildMappings(SWT.F7, SWT.SHIFT, "[pf19]"));
		s.add(buildMappings(SWT.F8, SWT.SHIFT, "[pf20]"));
		
		return s;
	}
	
	/**
	 * Returns the stored list itself, not a copy, so a change one caller makes is seen by every
	 * later caller; a null category makes the enum switch throw NullPointerException.
	 */
	public static List<GXKeyboardMapping> getHostKeysByHostType(GXAbstractHostConfiguration.GXHostCategory aTargetHostType) {
		
		switch (aTargetHostType) {
		case IBM_MF:
			return m_MFKeys;
		case AS400:
			return m_AS400Keys;
		case BS2000:
			return m_BS2000Keys;
		case NATUX:
			return m_NatuxKeys;
		default:
			return m_commonKeys;
		}
	}
}
