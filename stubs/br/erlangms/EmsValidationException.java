// Stand-in for the ERLANGMS SDK (br.erlangms), written from its callers in this project: a validation failure
// carrying a list of messages; the bus stand-in answers it as HTTP 400.
package br.erlangms;

import java.util.ArrayList;
import java.util.List;

public class EmsValidationException extends RuntimeException {

	private static final long serialVersionUID = 1L;
	private final List<String> errors = new ArrayList<String>();

	public EmsValidationException() {
		super();
	}

	public EmsValidationException(String message) {
		super(message);
		errors.add(message);
	}

	public void addError(String message) {
		errors.add(message);
	}

	public List<String> getErrors() {
		return errors;
	}

	@Override
	public String getMessage() {
		return String.join("\n", errors);
	}
}
