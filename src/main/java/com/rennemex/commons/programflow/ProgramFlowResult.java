package com.rennemex.commons.programflow;

import java.util.Hashtable;

/**
 * Implementación del resultado de ejecución de un programflow. 
 *
 */
public class ProgramFlowResult {
	/**
	 * Treatment name to TreatmentResult; a later result for the same name replaces the earlier
	 * one.
	 */
	private Hashtable results = new Hashtable();
	
	/**
	 * Constructor. 
	 */
	public ProgramFlowResult() {
	}
	
	/**
	 * Indica el nombre del Tratamiento mas el Objeto/Valor resultado de la Tarea 
	 * correspondiente a la ejecución del tratamiento.
	 * @param treatment Objeto Treatment que contiene un arreglo de Tareas.
	 * @param treatmentResult Objeto/Valor de la ejecución de las tareas.
	 */
	void setTreatmentResult(Treatment treatment, TreatmentResult treatmentResult) {
		// Null results are not stored, so getTreatmentResultCount counts only treatments that
		// produced a result. The treatment's name must be non-null, since Hashtable rejects null
		// keys.
		if (treatmentResult != null) results.put(treatment.getName(), treatmentResult);
	}
	
	/**
	 * Indica el nombre del Tratamiento mas el Objeto/Valor resultado de la Tarea 
	 * correspondiente a la ejecución del tratamiento.
	 * @param treatmentName Nombre del tratamiento que contiene el arreglo de Tareas.
	 * @param treatmentResult Objeto/Valor de la ejecución de las tareas.
	 */
	void setTreatmentResult(String treatmentName, TreatmentResult treatmentResult) {
		if (treatmentResult != null) results.put(treatmentName, treatmentResult);
	}
	
	/**
	 * Obtiene el controlador por tareas para un nombre de tratamiento.
	 * @param treatmentName Nombre del Tratamiento.
	 */		
	public TreatmentResult getTreatmentResult(String treatmentName) {
		// Null when the treatment produced no stored result.
		return (TreatmentResult)results.get(treatmentName);
	}
	
	/**
	 * Devuelve el número de resultados de tratamientos.
	 * @return int
	 */
	public int getTreatmentResultCount() {
		return results.size();
	}
}
