// Stand-in for the ERLANGMS SDK (br.erlangms), written from its callers: base of services that read other bus services.
package br.erlangms;

public abstract class EmsServiceProxy {

	public EmsServiceStream getStream() {
		return new EmsServiceStream();
	}
}
