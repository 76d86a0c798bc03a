package br.com.talverel.eroadAutoBlue.util;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Holder of the dashboard area under the references; like the ui.LayoutHolder classes, container
 * stays null until other code assigns it.
 */
public final class ViewAppender {

	public static ViewGroup container;

	public static void inflate(int layoutId) {
		container.addView(LayoutInflater.from(container.getContext()).inflate(layoutId, container, false));
	}
}
