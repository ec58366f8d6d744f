package com.rennemex.commons.utils.reflect;

import java.io.Serializable;

/**
 * Message of source compilation tools
 */
public class SourceMessage implements Serializable{
	
	private static final long serialVersionUID = 6931849462011311568L;
	
	/**
	 * Severity codes held in type. setType accepts any int.
	 */
	public static final int ERROR = 0;
	
	public static final int WARNING = 1;
	
	public static final int IFORMATION = 2;
	
	private int type;
	
	private String text;
	
	/**
	 * Leaves type at 0, which is ERROR, and text null.
	 */
	public SourceMessage(){		
	}
	
	public SourceMessage(int type, String text){
		this.type = type;
		this.text = text;
	}
	/**
	 * Creates information message
	 * @param text
	 * @return
	 */
	public static SourceMessage createInformationMessage(String text){
		return new SourceMessage(IFORMATION, text);
	}
	
	/**
	 * Creates warning message
	 * @param text
	 * @return
	 */
	public static SourceMessage createWarningMessage(String text){
		return new SourceMessage(WARNING, text);
	}

	/**
	 * Creates error message
	 * @param text
	 * @return
	 */
	public static SourceMessage createErrorMessage(String text){
		return new SourceMessage(ERROR, text);
	}

	/**
	 * 
	 * @return text
	 */
	public String getText() {
		return text;
	}

	/**
	 * 
	 * @param text
	 */
	public void setText(String text) {
		this.text = text;
	}

	/**
	 * 
	 * @return type
	 */
	public int getType() {
		return type;
	}

	/**
	 * 
	 * @param type
	 */
	public void setType(int type) {
		this.type = type;
	}
}
