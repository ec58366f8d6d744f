package com.rennemex.commons.programflow;

import java.util.ArrayList;

/**
 * A distinct program flow.
 */
public class ProgramFlow {

	private String name;
	private String description;
	private ArrayList treatments;

	/**
	 * Creates a new, empty instance of ProgramFlow.
	 */
	public ProgramFlow() throws Exception {
		this(null);
	}

	/**
	 * Creates a new instance of ProgramFlow with the given name.
	 * 
	 * @param name
	 *            The ProgramFlow name.
	 */
	public ProgramFlow(String name) throws Exception {
		this.treatments = new ArrayList();
		this.name = name;
		// Every new flow starts with a StandardTreatment at index 0. Treatments added later begin
		// at index 1 and run after it.
		this.addTreatment(new StandardTreatment());
	}

	/**
	 * Set the ProgramFlow name.
	 * 
	 * @param name
	 *            The ProgramFlow name.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Get the ProgramFlow name.
	 * 
	 * @return String The ProgramFlow name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Set the ProgramFlow description.
	 * 
	 * @param description
	 *            The ProgramFlow description.
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Get the ProgramFlow description.
	 * 
	 * @return String The ProgramFlow description.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Add a given treatment to this ProgramFlow.
	 * 
	 * @param treatment
	 *            The treatment to add.
	 */
	public void addTreatment(Treatment treatment) {
		// A treatment keeps only the last flow it was added to as its parent.
		treatment.setParent(this);
		treatments.add(treatment);
	}

	/**
	 * Remove a given treatment from the stack.
	 * 
	 * @param index
	 *            The slot to remove.
	 */
	public void removeTreatment(int index) {
		// Later treatments shift down one slot. Index 0 is the StandardTreatment added by the
		// constructor.
		treatments.remove(index);
	}

	/**
	 * Get a given treatment from the stack.
	 * 
	 * @param index
	 *            The slot to get.
	 */
	public Treatment getTreatment(int index) {
		return (Treatment) treatments.get(index);
	}

	/**
	 * Get a given treatment from the stack.
	 * 
	 * @param treatmentName
	 *            The slot to get.
	 */
	public Treatment getTreatment(String treatmentName) {
		// The first treatment with a matching name wins. Returns null when none matches.
		for (int i = 0; i < treatments.size(); i++) {
			if (getTreatment(i).getName().equals(treatmentName)) {
				return getTreatment(i);
			}
		}
		return null;
	}

	/**
	 * Get the number of treatments in this flow.
	 * 
	 * @return int The number of treatments in this flow.
	 */
	public int getTreatmentsCount() {
		return treatments.size();
	}

}
