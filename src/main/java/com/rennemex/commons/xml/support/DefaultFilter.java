package com.rennemex.commons.xml.support;

import java.text.StringCharacterIterator;
import java.util.Hashtable;

/**
 * <br>
 * <p>
 * Preconfigured filter, configured to filter XML strings. Feel free to add more
 * filtered characters (you can remove existing ones but it's not recommended).
 * </p>
 * 
 */
@SuppressWarnings("rawtypes")
public class DefaultFilter extends Hashtable implements Filter {

	private static final long serialVersionUID = 6178653047538035617L;

	/**
	 * Construit un filtre qui remplace les caractères spéciaux XML par leur
	 * référence de caractère décimale.
	 */
	public DefaultFilter() {
		// The capacity of 4 matches the four default entries, and the table grows if keys are
		// added.
		super(4);
		// scan looks up one character at a time, so only single-character keys ever match. For
		// example, "a<b" becomes "a&#60;b".
		addKey("\"", "&#34;");
		addKey("&", "&#38;");
		addKey("<", "&#60;");
		addKey(">", "&#62;");
	}

	@Override
	public Filter addKey(final String name, final Object keyObj) {
		put(name, keyObj);
		return this;
	}

	@Override
	public Filter removeKey(final String name) {
		try {
			// Any exception from remove, such as a null key, is ignored.
			remove(name);
		} catch (Exception ex) {
		}
		return this;
	}

	@Override
	public boolean hasKey(final String key) {
		return containsKey(key);
	}

	@Override
	public String scan(final String toScan) {
		// Null and empty input both give an empty string.
		if (toScan == null || toScan.length() == 0) {
			return "";
		} else {
			// on augmente la taille du buffer de travail de 50 pour tenir
			// compte
			// des changements possibles dûs au codage.
			StringBuffer bs = new StringBuffer(toScan.length() + 50);
			StringCharacterIterator sci = new StringCharacterIterator(toScan);
			String tmp = null;
			for (char c = sci.first(); c != StringCharacterIterator.DONE; c = sci
					.next()) {
				tmp = String.valueOf(c);
				if (this.hasKey(tmp)) {
					// Replacement values must be Strings. Any other type given to addKey fails
					// with a cast error here.
					tmp = (String) get(tmp);
				}
				bs.append(tmp);
			}
			return bs.toString();
		}
	}
}
