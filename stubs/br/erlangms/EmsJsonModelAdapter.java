// Stand-in for the ERLANGMS SDK (br.erlangms), written from its callers: while a payload is read into a model,
// a nested entity given by its id is resolved through findById.
package br.erlangms;

public abstract class EmsJsonModelAdapter {

	public abstract Object findById(Class<?> classOfModel, Integer id);
}
