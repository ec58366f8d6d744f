package com.rennemex.commons.programflow;

/**
 * Implementación de la encapsulación de los parámetros de una tarea y 
 * su nombre.
 *
 */
public class TaskParams {
	private String taskName;
	/**
	 * The last argument array passed to the task. The reference is stored as given, so later
	 * changes to the array show here.
	 */
	private Object[] params;

	/**
	 * Constructor nulo.  
	 */
	public TaskParams() {
	}

	/**
	 * Constructor con el nombre de la tarea.
	 * @param taskName Nombre de la tarea a cargar.
	 */
	public TaskParams(String taskName) {
		// params stays null with this constructor.
		this.taskName = taskName;
	}
	
	/**
	 * Constructor con el nombre de la tarea y sus parámetros como valores.
	 * @param taskName Nombres de la tarea a cargar.
	 * @param params Objeto conteniendo los parámetros de la tarea.
	 */
	public TaskParams(String taskName, Object[] params) {
		this.taskName = taskName;
		this.params = params;
	}

	/**
	 * Setea el nombre de la tarea.
	 * @param taskName Nombre de la tatea a setear.
	 */
	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}
	
	/**
	 * Obtiene el nombre de la tarea.
	 * @return String
	 */
	public String getTaskName() {
		return taskName;
	}
	
	/**
	 * Configura el objeto que contiene los últimos argumentos
	 * de una tarea que fue ejecutada sobre el tratamiento.
	 * @param params
	 */
	public void setTaskParams(Object[] params) {
		this.params = params;
	}
	
	/**
	 * Obtiene un Objeto con los últimos argumentos de una tarea 
	 * que fue ejecutada sobre el tratamiento.
	 */
	public Object[] getTaskParams() {
		return params;
	}

}
