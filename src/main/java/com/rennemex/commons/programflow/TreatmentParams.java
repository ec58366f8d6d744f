package com.rennemex.commons.programflow;

import java.util.Hashtable;

/**
 * Implementación de backup por medio de un id, de los parametros asociados a
 * un tratamiento.
 *
 */
public class TreatmentParams {
	/**
	 * Back reference, set by ProgramFlowParams.setTreatmentParams.
	 */
	private ProgramFlowParams parent;
    // First: Task Name.	
	// Second: TaskParams (que tiene el nombre y el array de objet) que se pasaron en su ultima invocacion:
	private Hashtable tasksParams = new Hashtable();

	/**
	 * Asocia el objeto ProgramFlowParams.
	 * No es public porque solo lo necesita el framework.
	 * @param programFlowParams
	 */
	void setParent(ProgramFlowParams programFlowParams) {
		parent = programFlowParams;
	}

	/**
	 * Obtiene el objeto ProgramFlowParams.
	 * @return ProgramFlowParams.
	 */
	public ProgramFlowParams getParent() {
		return parent;
	}	
	
	
	/**
	 * Configura el parametro perteneciente a una tarea.
	 * @param task Tarea del tratamiento.
	 * @param params Objeto conteniendo los parámetros de la tarea.
	 */
	public void setTaskParams(Task task, Object[] params) {
		// Keyed by the task's pattern name, which must be non-null because Hashtable rejects null
		// keys. A new call replaces the earlier params for that name.
		tasksParams.put(task.getTaskPattern().getTaskName(), new TaskParams(task.getTaskPattern().getTaskName(), params));
	}

	/**
	 * Configura el parametro perteneciente a una tarea.
	 * @param taskName Nombre de la tatea asociada al tratamiento.
	 * @param params Objeto conteniendo los parámetros de la tarea.
	 */
	public void setTaskParams(String taskName, Object[] params) {
		// A null name is ignored silently, unlike in the Task overload.
		if (taskName != null) {
			tasksParams.put(taskName, new TaskParams(taskName, params));
		}
	}

	/**
	 * Obtiene los parametros desde una tarea asociada a un tratamiento.
	 * @param task Tarea con el nombre del cual se obtienen los parámetros.
	 * @return Objeto con los parámetros pertenecientes a la tarea.
	 */
	public Object[] getTaskParams(Task task) {
		Object[] objs = null;
		// Null is returned both when nothing was recorded and when a null array was recorded; the
		// caller cannot tell the two apart.
		if (task.getTaskPattern().getTaskName() != null) {
			if (tasksParams.containsKey(task.getTaskPattern().getTaskName())) {
				objs = ((TaskParams)tasksParams.get(task.getTaskPattern().getTaskName())).getTaskParams();
			}
		}
		return objs;
	}	
	
	/**
	 * Obtiene los parametros desde una tarea asociada a un tratamiento.
	 * @param taskName Nombre de la tatea con el cual se obtienen los parámetros.
	 * @return Objeto con los parámetros pertenecientes al nombre de la tarea.
	 */
	public Object[] getTaskParams(String taskName) {
		Object[] objs = null;
		if (taskName != null) {
			if (tasksParams.containsKey(taskName)) {
				objs = ((TaskParams)tasksParams.get(taskName)).getTaskParams();
			}
		}
		return objs;
	}		
	
	/**
	 * Indica la cantidad de parámetros asociados a este tratamiento.
	 * @return int Cantidad de parámetros.
	 */
	public int getTasksParamsCount()  {
		// Counts task names with recorded params, not individual argument values.
		return tasksParams.size();
	}
}
