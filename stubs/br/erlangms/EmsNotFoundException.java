// Stand-in for the ERLANGMS SDK (br.erlangms), written from its callers: "not found", answered by the bus stand-in as HTTP 404.
package br.erlangms;

public class EmsNotFoundException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public EmsNotFoundException(String message) {
		super(message);
	}
}
