/*
 * Declares a single start entry point that may fail with PhaseException.
 */
package com.googlecode.garnefen.javatojson.phase;

import com.googlecode.garnefen.javatojson.exception.PhaseException;

/**
 * Phase interface.
 */
public interface Phase {

	public void start() throws PhaseException;
}
