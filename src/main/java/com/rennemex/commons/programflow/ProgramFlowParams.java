package com.rennemex.commons.programflow;

import java.util.Hashtable;

/**
 * Implementación que encapsula el comportamiento de un contenedor para parámetros 
 * generales para valores pasados como argumentos a un programFlow, especializándolos 
 * y orientando el acceso mediante el uso de nombres de tratamientos.
 *
 */
public class ProgramFlowParams {
	/**
	 * Maps treatment name to its TreatmentParams; Hashtable rejects null keys, so treatmentName
	 * must not be null.
	 */
	private Hashtable programFlowParams = new Hashtable();
	
	/**
	 * Constructor. 
	 */
	public ProgramFlowParams() {
	}
	
	/**
	 * Agrega un objeto <code><b>TreatmentParams</b></code> para que sean utilizadas
	 * en el nombre de tratamiento recibido como argumento.
	 * @param treatmentName Nombre del tratamiento.
	 * @param treatmentParams Parametros del tratamiento.
	 */
	public void setTreatmentParams(String treatmentName, TreatmentParams treatmentParams) {
		// A null treatmentParams is ignored, and any existing entry for that name stays in place.
		if (treatmentParams != null) {
			// Each stored TreatmentParams points back to this container; adding the same object to
			// a second container rebinds its parent.
			treatmentParams.setParent(this);	
			programFlowParams.put(treatmentName, treatmentParams);
		}
	}
	
	/**
	 * Obtiene un objeto <code><b>TreatmentParams</b></code> para un nombre de tratamiento.
	 * @param treatmentName Nombre del Tratamiento.
	 */	
	public TreatmentParams getTreatmentParams(String treatmentName) {
		// Returns null when no params were set for the name.
		return (TreatmentParams)programFlowParams.get(treatmentName);  
	}
	
	/**
	 * Indica si se contiene informacion de parametros de un tratamiento para
	 * el nombre del tratamiento recibido como argumento.
	 * @param treatmentName Nombre del tratamiento.
	 * @return boolean
	 */
	public boolean containsTreatment(String treatmentName) {
		return programFlowParams.containsKey(treatmentName);
	}
}
