/*
 * Static and unsynchronised; page results write it and the tab repaint reads it, both on the UI
 * thread.
 */
package cn.cymevik.bladesoul.util;

import java.util.HashMap;
import java.util.Map;

/**
 * State shared by the atlas and its pages. tabStates maps a section's layout id to 1 (seen) or 2
 * (new pictures not seen yet).
 */
public class ConfigHolder {
	/**
	 * A raw map: readers cast values back to Integer, and keys are Integer layout ids.
	 */
	public static Map tabStates = new HashMap();
}
