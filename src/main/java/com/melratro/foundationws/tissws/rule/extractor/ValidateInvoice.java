/*
 * Checks every SP/SADT guide in a TISS message for two main-guide-number problems and, if any are
 * found, reports them all in one rule result with code 1307. getInvalidInvoices picks the 3.02.01
 * or the 3.02.00 walk, each walk appends offending guides to the two instance lists, and
 * assembleResult formats those lists into the message text. The lists are appended to and never
 * reset, so entries from earlier calls on the same instance remain.
 */
package com.melratro.foundationws.tissws.rule.extractor;

import br.gov.ans.tiss.nucleo.MensagemTiss;
import br.gov.ans.tissnet.ws.v30201.CtmSpSadtGuia;

import com.melratro.foundationws.tissws.rule.RuleResult;

import java.util.ArrayList;

public class ValidateInvoice {
	/**
	 * Guides whose main guide number is not made of digits alone. Each entry holds just that number.
	 */
	private ArrayList<String[]> resultsInteger = new ArrayList<String[]>();
	/**
	 * Guides whose main number equals the provider's guide number; each entry holds the main
	 * number, then the provider number.
	 */
	private ArrayList<String[]> resultsEquals = new ArrayList<String[]>();

	public RuleResult getInvalidInvoices(MensagemTiss mensagemTiss) throws Exception {
		System.out.println("[ValidateInvoice.getInvalidInvoices()][Validando numeros de guias]");
		
		// The 3.02.00 walk runs whenever the 3.02.01 content is absent.
		if (mensagemTiss.getMensagemTISS30201() != null) {
			validateSADT30201(mensagemTiss);
		} else {
			validateSADT30200(mensagemTiss);	
		}
		
		if (resultsInteger.isEmpty() && resultsEquals.isEmpty()) return null;
		return assembleResult();
	}
	
	/**
	 * Worked example: a main number "12A" equal to provider number "12A" is flagged by both
	 * checks, giving the digits header, then "12A", then the equality header, then "12A - 12A",
	 * each on its own line.
	 */
	private RuleResult assembleResult() {
		String result = "";
		if (!resultsInteger.isEmpty()) {
			result = "Número da guia principal só pode conter números. \nGuias com problema:\n";
			for (String res[] : resultsInteger) {
				result += res[0] + "\n";
			}
		}
		
		if (!resultsEquals.isEmpty()) {
			result += "Número da guia principal não pode ser igual ao número da guia do prestador. \nGuias com problema (principal - prestador):\n";
			for (String res[] : resultsEquals) {
				if (res.length == 1) continue;
				result += res[0] + " - " + res[1] + "\n";
			}
		}
		
		RuleResult rs = null;
		if (result.length() > 0) {
			rs = new RuleResult();
			rs.setCode("1307");
			rs.setRuleDescription("NÚMERO DA GUIA INVÁLIDO");
			rs.setRuleMessage(result);
		}
		
		return rs;
	}

	private void validateSADT30201(MensagemTiss mensagemTiss) {
		for (CtmSpSadtGuia guia : mensagemTiss.getMensagemTISS30201().getPrestadorParaOperadora().getLoteGuias().getGuiasTISS().getGuiaSPSADT()) {
			CtmSpSadtGuia.CabecalhoGuia cabecalho = guia.getCabecalhoGuia();
			// Exact, case-sensitive string comparison; one guide can land in both lists.
			if (cabecalho.getGuiaPrincipal().equals(cabecalho.getNumeroGuiaPrestador())) {
				String result[] = {
						cabecalho.getGuiaPrincipal(),
						cabecalho.getNumeroGuiaPrestador()};
				this.resultsEquals.add(result);
			}
			
			// Digits alone, of any length: "3000000000" passes, while "-5" and "+5" are flagged.
			if (!cabecalho.getGuiaPrincipal().matches("[0-9]+")) {
				String result[] = {cabecalho.getGuiaPrincipal()};
				this.resultsInteger.add(result);
			}

		}
	}

	private void validateSADT30200(MensagemTiss mensagemTiss) {
		for (br.gov.ans.tissnet.ws.v30200.CtmSpSadtGuia guia : mensagemTiss.getMensagemTISS30200().getPrestadorParaOperadora().getLoteGuias().getGuiasTISS().getGuiaSPSADT()) {
			br.gov.ans.tissnet.ws.v30200.CtmSpSadtGuia.CabecalhoGuia cabecalho = guia.getCabecalhoGuia();
			if (cabecalho.getGuiaPrincipal().equals(cabecalho.getNumeroGuiaPrestador())) {
				String result[] = {
						cabecalho.getGuiaPrincipal(),
						cabecalho.getNumeroGuiaPrestador()};
				this.resultsEquals.add(result);
			}
			
			// Same digits-only rule as the 3.02.01 path.
			if (!cabecalho.getGuiaPrincipal().matches("[0-9]+")) {
				String result[] = {cabecalho.getGuiaPrincipal()};
				this.resultsInteger.add(result);
			}

		}
	}

}
