package com.googlecode.garnefen.javatojson.phase;

import com.googlecode.garnefen.javatojson.application.AjaxContext;

/**
 * Base of the phases: holds the context they work on.
 */
public abstract class PhaseContainer {

	protected AjaxContext context;

	public PhaseContainer(AjaxContext context) {
		this.context = context;
	}
}
