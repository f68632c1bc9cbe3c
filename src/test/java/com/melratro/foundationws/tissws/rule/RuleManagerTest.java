/*
 * Tests RuleManager.fireTissRules end to end, handing it the message under the key "tiss". The
 * first tests check results from the classpath rules. The rest write a DRL file and a change-set
 * under conf/rules in a temporary folder and point jboss.server.home.dir at it. They then check
 * that those rules are used instead of the classpath rules, that a DRL that does not compile is
 * refused with IllegalArgumentException, and that an exception thrown in a consequence reaches the
 * caller as TissConsequenceException.
 */
package com.melratro.foundationws.tissws.rule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.gov.ans.tiss.nucleo.MensagemTiss;
import br.gov.ans.tissnet.ws.v30201.CtmSpSadtGuia;

import com.melratro.foundationws.tissws.exception.TissConsequenceException;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RuleManagerTest
{
	/**
	 * JUnit creates a fresh folder before each test and deletes it afterwards, so rule files never
	 * carry over between tests.
	 */
	@Rule
	public TemporaryFolder server = new TemporaryFolder();

	@After
	public void clearServerDir()
	{
		// The property is JVM-wide. Clearing it after each test sends later tests back to the
		// classpath rules.
		System.clearProperty("jboss.server.home.dir");
	}

	private List<RuleResult> fire(Object tiss) throws Exception
	{
		// The key "tiss" matches the global of that name that the DRL header in rulesInServerDir
		// declares.
		return new RuleManager().fireTissRules(Collections.singletonMap("tiss", tiss));
	}

	@Test
	public void repeatedGuideGivesOne1308Result() throws Exception
	{
		// "111" appears twice. The test expects exactly one result, naming "111", and none for the
		// unrepeated "222".
		List<RuleResult> results = fire(Mensagens.lote("ENVIO_LOTE_GUIAS", "111", "222", "111"));
		assertEquals(1, results.size());
		assertEquals("1308", results.get(0).getCode());
		assertEquals("GUIA J\u00c1 APRESENTADA", results.get(0).getRuleDescription());
		assertEquals("111", results.get(0).getNrGuia());
		assertEquals("Guias repetidas", results.get(0).getRuleName());
	}

	@Test
	public void otherTransactionTypeGivesNoResult() throws Exception
	{
		// The same repeated number under a different transaction type gives no result, so the
		// repeat rule depends on tipoTransacao.
		assertTrue(fire(Mensagens.lote("SOLICITACAO_STATUS_PROTOCOLO", "111", "111")).isEmpty());
	}

	@Test
	public void mensagemTissGivesInvalidNumberAndDateResults() throws Exception
	{
		MensagemTiss mensagem = new MensagemTiss();
		// guiaPrincipal equals numeroGuiaPrestador, which yields 1307, and the authorization date
		// is in 2999, which yields 1323. Codes are collected into a set, so neither order nor
		// count matters.
		CtmSpSadtGuia guia = Mensagens.sadt("123", "123");
		guia.setDadosAutorizacao(new CtmSpSadtGuia.DadosAutorizacao());
		guia.getDadosAutorizacao().setDataAutorizacao(Mensagens.data("2999-01-01"));
		Mensagens.guias30201(mensagem).getGuiaSPSADT().add(guia);

		Set<String> codes = new HashSet<String>();
		for (RuleResult result : fire(mensagem))
		{
			codes.add(result.getCode());
		}
		assertEquals(new HashSet<String>(Arrays.asList("1307", "1323")), codes);
	}

	private void rulesInServerDir(String drl) throws Exception
	{
		File rules = server.newFolder("conf", "rules");
		File drlFile = new File(rules, "server.drl");
		// The header declares the results list and the tiss object as globals, which rule
		// consequences use.
		Files.writeString(drlFile.toPath(), "package server\ndialect \"mvel\"\nimport com.melratro.foundationws.tissws.rule.RuleResult;\n"
				+ "global java.util.List results;\nglobal Object tiss;\n" + drl);
		Files.writeString(new File(rules, "tissrules.xml").toPath(), "<change-set xmlns='http://drools.org/drools-5.0/change-set'><add>"
				+ "<resource source='" + drlFile.toURI() + "' type='DRL' /></add></change-set>");
		// Set last, so the property only ever points at a folder whose files are already written.
		System.setProperty("jboss.server.home.dir", server.getRoot().getPath());
	}

	@Test
	public void serverRulesReplaceClasspathRules() throws Exception
	{
		// With an empty when, the rule fires once and adds one 9999 result. The same input gives
		// 1308 from the classpath rules, so a lone 9999 shows those rules were not loaded.
		rulesInServerDir("rule \"Servidor\" when then RuleResult r = new RuleResult(); r.setCode(\"9999\"); results.add(r); end");
		List<RuleResult> results = fire(Mensagens.lote("ENVIO_LOTE_GUIAS", "111", "111"));
		assertEquals(1, results.size());
		assertEquals("9999", results.get(0).getCode());
	}

	@Test(expected = IllegalArgumentException.class)
	public void rulesThatDontCompileAreRefused() throws Exception
	{
		// NaoExiste is neither imported nor declared, so the DRL fails to compile.
		rulesInServerDir("rule \"Quebrada\" when NaoExiste() then end");
		fire("");
	}

	@Test(expected = TissConsequenceException.class)
	public void exceptionInConsequenceReachesCaller() throws Exception
	{
		// parseInt("x") throws NumberFormatException inside the consequence.
		// TissConsequenceExceptionHandler wraps it on the way out.
		rulesInServerDir("rule \"Falha\" when then Integer.parseInt(\"x\"); end");
		fire("");
	}
}
