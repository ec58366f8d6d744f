package com.rennemex.commons.programflow;

/**
 * Implementación que encapsula el comportamiento de una unidad de trabajo lógica,
 * asociado un tratamiento dentro de un ProgramFlow. 
 *
 */
public class Task {
	private TaskPattern taskPattern;
	/**
	 * Set by the framework when the task is attached to a treatment; null until then.
	 */
	private Treatment parent;	
	
	/**
	 * Constructor nulo.
	 *
	 */
	public Task() { 
	}
	
	/**
	 * Constructor para cargar una Tarea con su patron.
	 * @param taskPattern Patron que contendrá la definición de la tarea.
	 */	
	public Task(TaskPattern taskPattern) { 
		this.taskPattern = taskPattern;
	}
	
	/**
	 * Asocia el objeto correspondiente al TreatMent contenedor de la tarea actual.
	 * No es public porque solo lo necesita el framework.
	 * @param parent Objeto treatment que continene la tarea lógica.
	 */
	void setParent(Treatment parent) {
		this.parent = parent;
	}

	/**
	 * Obtiene el objeto contenedor de tratamiento asociado a la tarea actual.
	 * @return Treatment
	 */
	public Treatment getParent() {
		return parent;
	}	
	
	/**
	 * Asocia el patron de una tarea lógica, generalmente al momento
	 * de definir la secuencia de tareas para un tratamiento.
	 * @param taskPattern Patron de tarea a asociar.
	 */	
	void setTaskPattern(TaskPattern taskPattern) {
		this.taskPattern = taskPattern;
	}
	
	/**
	 * Obtiene el patron asociado a la tarea lógica.
	 * @return Patron de la tarea asociada al tratamiento.
	 */	
	public TaskPattern getTaskPattern() {
		return taskPattern;
	}

	/**
	 * Indica si el método responsable de la tarea recibe argumentos.
	 * @return boolean
	 */
	boolean requireArgs() {
		// Precondition: a task pattern with a responsability Method must be set, or this throws
		// NullPointerException. Reflection returns an empty array for a no-arg method, so such a
		// task gives false.
		if (getTaskPattern().getResponsability().getParameterTypes() != null &&
			getTaskPattern().getResponsability().getParameterTypes().length > 0 ) {
			return true;	
		}
		return false;				 
	}
}
