package com.rennemex.commons.programflow;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Implementación para el patron de una Tarea, formada por el nombre 
 * (es el mismo que el nombre del método del objeto responsable) y el tipo de objeto 
 * del tratamento al cual pertenece o pertenecerá la tarea.
 *
 */
public class TaskPattern {
	private String treatmentName;
	private String taskName;
	// El mismo objeto que aparece definido en el responsable del Tratamiento:
	private Method responsability;
	/**
	 * Este atributo define que la ejecucion del programflow al momento de invocar este
	 * task no lo haga en si, pero provoque el extraer su resultado opuesto. O sea, si el
	 * resultado de este Task es true, entonces se forzara la ejecucion y devolucion de 
	 * un false. Si fuera falso el task, forzara el resultado true al retorno. Es parecido
	 * al operar un ! antes del task.
	 */
	private boolean inversingResult;
	// Conjunto de tareas en forma de patron pero que son usados como argumentos:
	private ArrayList args = new ArrayList();
	
	/**
	 * Constructor nulo.
	 *
	 */
	public TaskPattern() {
	}
	
	/**
	 * Constructor que asigna el nombre de la tarea.
	 * @param taskName Nombre de la tarea.
	 */
	public TaskPattern(String taskName) {
		this.taskName = taskName;
	}
	
	/**
	 * Constructor que asigna el nombre del tratamiento y el nombre de la tarea.
	 * @param taskName Nombre de la tarea.
	 * @param treatmentName Nombre del tratamiento.
	 */	
	public TaskPattern(String treatmentName, String taskName) {
		this.taskName = taskName;
		this.treatmentName = treatmentName;
	}

	/**
	 * Configura el nombre del tratamiento a la que pertenece el patrón.
	 * @param treatmentName Nombre del tratamiento.
	 */
	public void setTreatmentName(String treatmentName) {
		this.treatmentName = treatmentName;
	}
	
	/**
	 * Obtiene el nombre del tratamiento.
	 * @return String
	 */
	public String getTreatmentName() {
		return treatmentName;
	}
	
	/**
	 * Configura el nombre de la tarea.
	 * @param taskName Nombre de la tarea.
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
	 * Configura el método asociado con lo que será el responsable de ejecutar la tarea.
	 * @param responsability
	 */
	public void setResponsability(Method responsability) {
		this.responsability = responsability;
	}
	
	/**
	 * Obtiene el método asociado con el responsable de ejecutar la tarea.
	 * @return Method 
	 */
	public Method getResponsability() {
		return responsability;
	}

	/**
	 * Agrega en forma ordenada una tarea usada como un argumento
	 * para la ejecución de otra tarea.
	 * @param taskPattern Patrón de la tarea utilizada como argumento.
	 */
	public void addArgument(TaskPattern taskPattern) {
		args.add(taskPattern);
	}

	/**
	 * Obtiene un Argumento de un task. Es una tarea en si, asociada como un 
	 * argumento de como debe ser ejecutada otra tarea.
	 * @return TaskPattern
	 */
	public TaskPattern getArgument(int index) {
		// Throws IndexOutOfBoundsException for an index outside 0..getArgsCount()-1.
		return (TaskPattern)args.get(index);
	}
	
	/**
	 * Obtiene el número de argumentos (tareas) asociados al task.
	 * @return int
	 */
	public int getArgsCount() {
		return args.size();
	}
	
	@Override
	public String toString() {
		// Example: treatment "pf", task "and", args pf.true and inverted pf.false gives
		// "pf.and(pf.true, !pf.false)". A null argument prints as "null".
		StringBuffer buff = new StringBuffer();
		if (inversingResult) buff.append("!");
		if (treatmentName != null) {
			buff.append(treatmentName).append(".");
		}
		buff.append(taskName);
		if (getArgsCount() > 0 ) {
			buff.append("(");
			for (int i=0; i<getArgsCount(); i++) {
				if (getArgument(i) != null) {
					buff.append(getArgument(i).toString());
				}else {
					buff.append("null");
				}
				buff.append(", ");				
			}
			// Drops the trailing ", " after the last argument; this is reached only when at least
			// one argument was appended.
			buff.delete(buff.length()-2, buff.length());
			buff.append(")");
		}
		return buff.toString();
	}

	/**
	 * Three cases. With params given, the method is invoked with them. With no params and no
	 * argument patterns, it is invoked with no arguments. With argument patterns but no params, it
	 * is not invoked. Any reflective failure, including an exception thrown by the method, is
	 * wrapped in ProgramFlowExecuterException.
	 */
	Object execute(Object responsable, Object[] params) throws ProgramFlowExecuterException {
		if (params != null) {
			try {
				return responsability.invoke(responsable, params);
			} catch(Exception ex) {
				throw new ProgramFlowExecuterException(ex);
			}			
		}
		// Si la tarea no necesita argumentos, debemos invocarla:
		if (getArgsCount() <= 0) {
			try {			
				// Method.invoke accepts a null argument array for a no-arg method.
				return responsability.invoke(responsable, null);
			} catch(Exception ex) {
				throw new ProgramFlowExecuterException(ex);
			}
		}
		// Returned when argument patterns exist but no values were supplied; the caller cannot
		// tell this apart from a method that returned null.
		return null;
	}

	/**
	 * Indica si este task esta invirtiendo su resultado.
	 * @return boolean
	 */
	public boolean isInversingResult() {
		return inversingResult;
	}

	/**
	 * Indica si se forzara a la inversion del valor true o false (si la tarea es bool).
	 * @param inversingResult indica para forzar la inversion.
	 */
	public void setInversingResult(boolean inversingResult) {
		this.inversingResult = inversingResult;
	}
}
