package com.rennemex.commons.programflow;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Implementación para el Objeto/Valor de salida de un tratamiento en particular.
 *
 */
public class TreatmentResult {
	/**
	 * Contendrá el nombre del método y su resultado:
	 * 
	 * Primero el Task Name.
	 * Segundo el Objeto del TaskResult.
	 */
	private Hashtable results = new Hashtable();
	
	
	/**
	 * Constructor. 
	 */
	public TreatmentResult() {
	}
	
	/**
	 * Indica el nombre del método/tarea mas el Objeto/Valor resultado.
	 * @param task Objeto Task a la cual pertenece el TaskPattern(name) actual.
	 * @param result Objeto/Valor de la ejecución del TaskPattern.
	 */
	void setTaskResult(Task task, Object result) {
		// Keyed by the task's pattern name, so a repeated run of the same task replaces the
		// earlier result.
		results.put(task.getTaskPattern().getTaskName(), new TaskResult(task.getTaskPattern().getTaskName(), result));
	}
	
	/**
	 * Indica el nombre del método/tarea mas el Objeto/Valor resultado.
	 * @param taskName Nombre de la tarea.
	 * @param result Objeto/Valor de la ejecución del TaskPattern.
	 */
	void setTaskResult(String taskName, Object result) {
		// A null result is allowed here because it is wrapped in TaskResult.
		results.put(taskName, new TaskResult(taskName, result));
	}

	/**
	 * Obtiene el objeto/valor asociado a la ejecución de una tarea por medio
	 * de su nombre.
	 * @param taskName Nombre de la Tarea a la cual se le obtiene su resultado.
	 * @return Object Objeto/Valor.
	 */
	public Object getTaskResult(String taskName) {
		// Precondition: the task must have been recorded, so check contains first. For an unknown
		// name the lookup yields null and this throws NullPointerException. A recorded null result
		// returns null.
		return ((TaskResult)results.get(taskName)).result;
	}

	/**
	 * Indica si una tarea fue ejecutada.
	 * @param taskName Nombre de la Tarea.
	 * @return boolean
	 */
	public boolean contains(String taskName) {
		return results.containsKey(taskName);
	}
	
	/**
	 * Obtiene un Enumeration con todos los nombre de tareas ejecutadas.
	 * @return Enumeration
	 */	
	public Enumeration getTaskResultKeys() {
		// Keys come in Hashtable order, not in execution order.
		return results.keys();
	}

	/**
	 * Obtiene el número de resultados de las tareas ejecutadas.
	 * @return int
	 */
	public int getTaskResultCount() {
		return results.size();
	}
	
	/**
	 * Wraper de datos con el nombre de la tarea y su resultado.
	 */
	class TaskResult{
		String taskName;
		Object result;
		TaskResult(String taskName, Object result) {
			this.taskName = taskName;
			this.result = result;
		}
	}
}
