package com.rennemex.commons.programflow;

/**
 * Standard Tasks predefined for using in Program Flow:
 * 
 * StandardTasks: Un Tratamiento default llamado (serial) "pf" debe ser utilizado
 * 				  para interpreter los valores booleanos true o false. Esto puede 
 * 				  servir como control, para saber si paso por algún camino o no.
 * 
 * @see com.rennemex.commons.programflow.ProgramFlow
 * 
 */
public class StandardTasks {
	
	public StandardTasks() {
	}
	
	/**
	 * Tarea que es invocada para el valor TRUE.
	 * @return boolean
	 */
	public boolean trueValue() {
		// Must match StandardTreatment.TRUE_METHOD, which looks this method up by reflection;
		// renaming it breaks that lookup.
		return true;
	}

	/**
	 * Tarea que es invocada para el valor FALSE.
	 * @return boolean
	 */	
	public boolean falseValue() {
		// Must match StandardTreatment.FALSE_METHOD for the same reflective lookup.
		return false;
	}
}
