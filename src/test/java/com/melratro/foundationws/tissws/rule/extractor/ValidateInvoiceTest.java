/*
 * Tests ValidateInvoice.getInvalidInvoices. A guiaPrincipal that is not all digits, and one equal
 * to the guide's own numeroGuiaPrestador, are both reported in a single 1307 result, with the
 * not-numeric section first. The 3.02.00 guides are read when 3.02.01 is absent, and valid guides
 * give null.
 */
package com.melratro.foundationws.tissws.rule.extractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.gov.ans.tiss.nucleo.MensagemTiss;
import br.gov.ans.tissnet.ws.v30200.CtmSpSadtGuia;

import com.melratro.foundationws.tissws.rule.Mensagens;
import com.melratro.foundationws.tissws.rule.RuleResult;

import java.util.List;

import org.junit.Test;

public class ValidateInvoiceTest
{
	@Test
	public void bothKindsOfFindingShowInOneResult() throws Exception
	{
		MensagemTiss mensagem = new MensagemTiss();
		List<br.gov.ans.tissnet.ws.v30201.CtmSpSadtGuia> guias = Mensagens.guias30201(mensagem).getGuiaSPSADT();
		guias.add(Mensagens.sadt("77", "77"));
		// 3000000000 is above the int maximum of 2147483647 yet is not reported, so the numeric
		// check does not depend on the int range.
		guias.add(Mensagens.sadt("3000000000", "1"));
		// The minus sign counts as a non-digit, so "-5" is listed, on its own line.
		guias.add(Mensagens.sadt("-5", "2"));

		RuleResult result = new ValidateInvoice().getInvalidInvoices(mensagem);
		assertEquals("1307", result.getCode());
		String message = result.getRuleMessage();
		assertTrue(message, message.indexOf("só pode conter números") < message.indexOf("não pode ser igual"));
		assertTrue(message, message.contains("\n-5\n"));
		// An equal pair is printed as the guiaPrincipal, then " - ", then the numeroGuiaPrestador.
		assertTrue(message, message.contains("77 - 77\n"));
		assertFalse(message, message.contains("3000000000"));
	}

	@Test
	public void version30200IsCheckedWhen30201IsAbsent() throws Exception
	{
		MensagemTiss mensagem = new MensagemTiss();
		CtmSpSadtGuia guia = new CtmSpSadtGuia();
		guia.setCabecalhoGuia(new CtmSpSadtGuia.CabecalhoGuia());
		// The letter makes "12A" non-numeric.
		guia.getCabecalhoGuia().setGuiaPrincipal("12A");
		guia.getCabecalhoGuia().setNumeroGuiaPrestador("1");
		Mensagens.guias30200(mensagem).getGuiaSPSADT().add(guia);

		assertTrue(new ValidateInvoice().getInvalidInvoices(mensagem).getRuleMessage().contains("\n12A\n"));
	}

	@Test
	public void validGuidesGiveNull() throws Exception
	{
		MensagemTiss mensagem = new MensagemTiss();
		// Twenty digits and different from "1", so the guide passes both checks.
		Mensagens.guias30201(mensagem).getGuiaSPSADT().add(Mensagens.sadt("12345678901234567890", "1"));
		assertNull(new ValidateInvoice().getInvalidInvoices(mensagem));
	}
}
