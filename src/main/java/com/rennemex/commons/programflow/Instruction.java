/*
 * Label constants for instruction kinds; If stamps THEN and ELSE onto its two branches when they
 * are set.
 */
package com.rennemex.commons.programflow;

/**
 * An instruction object.
 */
public interface Instruction {

	public static final String IF = "IF";
	public static final String IF_ANY = "IF ANY";
	public static final String THEN = "THEN";
	public static final String ELSE = "ELSE";
	public static final String BREAK = "BREAK";
	public static final String ITERATE = "ITERATE";

}
