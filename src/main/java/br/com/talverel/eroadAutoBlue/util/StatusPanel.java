package br.com.talverel.eroadAutoBlue.util;

import br.com.talverel.packUtilsTotem.Flags;

/**
 * Debug status lines: file (1), last command (2), layout (3), references (4) and current range
 * (5). It is visible while the global debug flag is on; clear ends it.
 */
public final class StatusPanel {

	private static final String[] lines = new String[5];

	public static boolean isVisible() {
		return Flags.enabled;
	}

	public static void setLine1(String text) {
		lines[0] = text;
	}

	public static void setLine2(String text) {
		lines[1] = text;
	}

	public static void writeLayoutInfo(String text) {
		lines[2] = text;
	}

	public static void writeRefInfo(String text) {
		lines[3] = text;
	}

	public static void setLine5(String text) {
		lines[4] = text;
	}

	public static void clear() {
		Flags.enabled = false;
		java.util.Arrays.fill(lines, null);
	}
}
