package com.rennemex.commons.programflow;

import java.util.ArrayList;

/**
 * Implementación que encapsula el comportamiento de un instrucción simple THEN o ELSE. 
 * THEN: Ejecuta la tarea asociada si, solo si el resultado del expression de la condición
 * por el padre es true.
 * ELSE: Ejecuta la tarea asociada si, solo si el resultado del expression de la condición
 * por el padre es false.
 *
 */
public class ThenOrElse implements Instruction {
	/**
	 * Defaults to "THEN". setLabel is package-private, so only the framework relabels it, for
	 * example to ELSE.
	 */
	private String label = Instruction.THEN;
	private Task task;
	private ArrayList ifs = new ArrayList();
	
	/**
	 * Constructor.
	 */
	public ThenOrElse() {
	}

	/**
	 * Configura el nombre del label que tendrá la instrucción.
	 * @param label
	 */
	void setLabel(String label) {
		this.label = label;
	}
	
	/**
	 * Obtiene el nombre del label de la instrucción.
	 * @return String
	 */
	public String getLabel() {
		return label;
	}
	
	/**
	 * Asocia la tarea que se ejecutará en el caso que se implique.
	 * @param task Tarea asociada a la instrucción.
	 */
	public void setTask(Task task) {
		this.task = task;
	}

	/**
	 * Obtiene la tarea que debe ser ejecutada.
	 * @return Task
	 */
	public Task getTask() {
		return task;
	}	
	
	/**
	 * Agrega en forma ordenada la condicion actual.
	 * @param abstractIf
	 */
	public void addIf(AbstractIf abstractIf) {
		// Unlike Treatment.addIf, this does not set the parent of the added If.
		ifs.add(abstractIf);
	}

	/**
	 * Remueve el objeto del expression asociado a la instrucción.
	 * @param index
	 */
	public void removeIf(int index) {
		// Removing shifts the later Ifs down by one index.
		ifs.remove(index);
	}

	/**
	 * el número de expression que contiene la instrucción.
	 * @return int
	 */
	public int getIfsCount() {
		return ifs.size();
	}
	
    /**
     * Obtiene un expression para un indice específico.
     * @return AbstractIf
     */
    public AbstractIf getIf(int index) {
        return (AbstractIf)ifs.get(index);
    }	
    
    public boolean isIfAny(int index) {
    	// True only for IfAny entries; an out-of-range index throws IndexOutOfBoundsException.
    	return (getIf(index) instanceof IfAny);	
    }
}
