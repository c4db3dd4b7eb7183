package org.valnerio.common.util;

import java.util.ArrayList;

/**
 * Test helper: records "pre:" and "post:" with the event's value for each call.
 */
public class AttributeChangeRecorder implements AttributeChangeListener {

	public final ArrayList calls = new ArrayList();

	public void preChange(AttributeChangeEvent evt) {
		calls.add("pre:" + evt.getReason());
	}

	public void postChanged(AttributeChangeEvent evt) {
		calls.add("post:" + evt.getReason());
	}
}
