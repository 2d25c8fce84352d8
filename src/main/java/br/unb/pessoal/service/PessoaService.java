/*
 * Spring service for person records. Reads, queries, inserts, updates and deletes all go through
 * the person repository from the PessoalInfra singleton, and validar is called on the entity
 * before each insert and update. It also builds a DeclaracaoServidorUnb from a loaded Pessoa and
 * can render it to PDF bytes with a compiled Jasper report.
 */
package br.unb.pessoal.service;

import br.erlangms.EmsUtil;
import br.unb.pessoal.infra.PessoalInfra;
import br.unb.pessoal.model.DeclaracaoServidorUnb;
import br.unb.pessoal.model.Pessoa;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class PessoaService {

	public Pessoa findById(Integer id) {
		return PessoalInfra.getInstance().getPessoaRepository().findById(id);
	}

	public List<Pessoa> find(String filtro, String fields, int limit_ini, int limit_fim, String sort) {
		return PessoalInfra.getInstance().getPessoaRepository().find(filtro, fields, limit_ini, limit_fim, sort);
	};
	
	public Pessoa update(Pessoa pessoa) {
		pessoa.validar();
		return PessoalInfra.getInstance().getPessoaRepository().update(pessoa);
	}
	
	public Pessoa insert(Pessoa pessoa) {
		pessoa.validar();
		return PessoalInfra.getInstance().getPessoaRepository().insert(pessoa);
	}
	
	public boolean delete(Integer id) {
		return PessoalInfra.getInstance().getPessoaRepository().delete(id);
	}
	
	/**
	 * The declaration is produced by the Pessoa entity itself, after it is fetched by id.
	 */
	public DeclaracaoServidorUnb geraDeclaracao(int id) {
		Pessoa pessoa = this.findById(id);
		return pessoa.geraDeclaracao();
	}
	
	public byte[] geraDeclaracaoPdf(int id) {
		Pessoa pessoa = this.findById(id);
		DeclaracaoServidorUnb declaracaoObj = pessoa.geraDeclaracao();
		// Renders the declaration object with the compiled report at this resource path and
		// returns the resulting PDF as a byte array.
		return EmsUtil.printPdf(null, declaracaoObj, "/relatorios/DeclaracaoServidorUnb.jasper", this);
	}
	
	/**
	 * Runs the same repository query as find, with its parameters named limit and offset.
	 */
	public List<Pessoa> findMultiple(String filter, String fields, int limit, int offset, String sort) {
		return PessoalInfra.getInstance().getPessoaRepository().find(filter, fields, limit, offset, sort);
	};
	
}
