/*
 * Calls InicializaSipic and ValidaSipic directly, not over the bus, on questionnaires 9101 and
 * 9102 as loaded by /sipic/dados.sql. The filler must copy student and teacher data into the
 * answer items. It must raise EmsValidationException when a lookup finds nothing or a needed
 * option has no description. The validator allows a limited number of inscriptions per edital and
 * throws once the limit is reached.
 */
package br.unb.academico.sipic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.jdbc.Sql;

import br.erlangms.EmsValidationException;
import br.unb.academico.model.sipic.InicializaSipic;
import br.unb.academico.model.sipic.ValidaSipic;
import br.unb.administrativo.model.questionario.Questionario;
import br.unb.administrativo.model.questionario.Resposta;
import br.unb.administrativo.model.questionario.RespostaItem;
import br.unb.unbservicos.api.UnbServicosApplication;

/** The SIPIC questionnaire plug-ins that MetodoInicializador/MetodoValidador name. */
@SpringBootTest(classes = UnbServicosApplication.class, properties = "ems.bus.port=0")
@Sql("/sipic/dados.sql")
class SipicQuestionarioTest {

	@Autowired
	private JdbcTemplate jdbc;

	@Test
	void planoDeTrabalhoPreenchidoComOAlunoDoSiac() {
		Questionario plano = new Questionario();
		plano.setId(9102);
		// Collectors.toMap throws IllegalStateException if two items share a question code, so
		// this also requires at most one item per question.
		Map<Integer, RespostaItem> itens = new InicializaSipic().inicializa_planoTrabalho(plano, "190012345").getListaRespostaItem()
				.stream().collect(Collectors.toMap(RespostaItem::getPergunta, item -> item));
		assertEquals("João Aluno", itens.get(9120).getDescricao());
		assertEquals(4.2, itens.get(9122).getNumero());
		// For this question the filler sets an option code, not a text.
		assertEquals(9103, itens.get(9123).getOpcaoValor());
		assertEquals("012.345.678-90", itens.get(9145).getDescricao());
		assertEquals("Instituto de Física / Física - Bacharelado", itens.get(9147).getDescricao());

		Questionario edital = new Questionario();
		edital.setId(9101);
		String lotacao = new InicializaSipic().inicializa_edital(edital, "12345678901").getListaRespostaItem().stream()
				.filter(item -> item.getPergunta() == 9105).findAny().get().getDescricao();
		assertEquals("Instituto de Física", lotacao);
	}

	@Test
	void inicializacaoSemDadosRecusadaComErroDeValidacao() {
		Questionario edital = new Questionario();
		edital.setId(9101);
		// A document number with no matching data is rejected, not filled with blanks.
		assertThrows(EmsValidationException.class, () -> new InicializaSipic().inicializa_edital(edital, "00000000000"));

		// Option 9103 is the one the plan filler gave to question 9123 in the previous test. With
		// its description removed, filling the plan for the same student must fail.
		jdbc.update("UPDATE TB_Opcao SET OpcDescricao = NULL WHERE OpcCodigo = 9103");
		Questionario plano = new Questionario();
		plano.setId(9102);
		assertThrows(EmsValidationException.class, () -> new InicializaSipic().inicializa_planoTrabalho(plano, "190012345"));
	}

	@Test
	void docenteFazNoMaximoDuasInscricoesPorEdital() throws Exception {
		Resposta nova = new Resposta();
		nova.setQuestionario(9101);
		nova.setIdUsuario(9102);
		RespostaItem edital = new RespostaItem();
		edital.setPergunta(9101);
		edital.setOpcaoValor(9101);
		RespostaItem cpf = new RespostaItem();
		cpf.setPergunta(9104);
		cpf.setDescricao("12345678901");
		nova.setListaRespostaItem(List.of(edital, cpf));

		// After one inscription for person 9801 on edital 9101, validation of the answer still
		// passes.
		Sipic.inscricao(9801);
		assertTrue(new ValidaSipic().validaQuestionarioEdital(nova));
		Sipic.inscricao(9801);
		// After a second inscription it throws, and the message must match exactly.
		Exception recusa = assertThrows(Exception.class, () -> new ValidaSipic().validaQuestionarioEdital(nova));
		assertEquals("Docente já realizou 2 inscrições para o tipo de edital escolhido. Escolha outro tipo de edital.", recusa.getMessage());
	}
}
