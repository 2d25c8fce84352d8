/*
 * Checks the clearance PDF for three CPFs: a tenant with an open ledger entry, a tenant whose
 * entry carries dates, and a CPF with no record. Each PDF is turned into text with Apoio.texto and
 * searched for the sentence expected in its case.
 */
package br.unb.administrativo.sgi;

import static br.unb.Bus.call;
import static br.unb.Bus.url;
import static br.unb.administrativo.Apoio.texto;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

import br.unb.unbservicos.api.UnbServicosApplication;

@SpringBootTest(classes = UnbServicosApplication.class, properties = "ems.bus.port=0")
class InquilinoFacadeTest {

	@Autowired
	private JdbcTemplate jdbc;

	private String nadaConsta(String cpf) throws Exception {
		// The CPF goes inside a JSON filter under the key cpfcnpj, and the raw bytes of the reply
		// are converted before searching.
		return texto(call("GET", "/InquilinoFacade/buscaNadaConstaPdf?filter=" + url("{\"cpfcnpj\":\"" + cpf + "\"}"), null).body());
	}

	@Test
	void nadaConstaComESemDebitos() throws Exception {
		// MERGE keeps the tenant, contract and parameter rows rerunnable without duplicates.
		jdbc.update("MERGE INTO InquilinosOcupantes KEY (Inquilino) VALUES (901, '', '90011122233', 'Devedor'), (902, '', '90044455566', 'Em dia')");
		jdbc.update("MERGE INTO Contratos (Contrato, Inquilino, Rescindido) KEY (Contrato) VALUES (9010, 901, 'N'), (9020, 902, 'N')");
		jdbc.update("MERGE INTO [Parâmetros] KEY ([Parâmetro]) VALUES (1)");
		// The ledger rows are deleted and inserted again so every run starts from exactly these
		// two entries.
		jdbc.update("DELETE FROM [Lançamentos] WHERE Contrato IN (9010, 9020)");
		// Contract 9010's entry has null in its last two columns, while 9020's has dates in both.
		// The first case is expected to give 'CONSTA débitos' and the second 'NADA CONSTA'.
		jdbc.update("INSERT INTO [Lançamentos] VALUES (9010, 1, '2026-01-10', NULL, NULL), (9020, 1, '2026-01-10', '2026-01-09', '2026-01-09')");

		// The CPF is sent with dots and a dash, while the stored CPFs are digits only.
		assertTrue(nadaConsta("900.111.222-33").contains("CONSTA débitos no CPF nº: 900.111.222-33"));
		assertTrue(nadaConsta("900.444.555-66").contains("NADA CONSTA no CPF nº: 900.444.555-66"));
		assertTrue(nadaConsta("900.777.888-99").contains("Não existem vínculos nas bases da SGP para o CPF informado"));
	}
}
