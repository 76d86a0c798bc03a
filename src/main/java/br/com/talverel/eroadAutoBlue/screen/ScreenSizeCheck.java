package br.com.talverel.eroadAutoBlue.screen;

import br.com.talverel.model.RectHolder;
import br.com.talverel.model.RoadBookReader;

/**
 * The reference detector frames the km region of each reference, the inner rect of the loaded
 * road book. A file from an older EditorRoteiro leaves that rect empty, and the detector then has
 * nothing to frame.
 */
public final class ScreenSizeCheck {

	/**
	 * False when no road book is loaded or its inner rect is empty.
	 */
	public static boolean isScreenNonEmpty() {
		RectHolder rects = RoadBookReader.getRects();
		return rects != null && !rects.getInnerRect().isEmpty();
	}
}
