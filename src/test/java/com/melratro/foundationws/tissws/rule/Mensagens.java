/*
 * Test helpers that build TISS messages in two forms. lote gives raw XML text for code that reads
 * the message through XPath. guias30201 and guias30200 give MensagemTiss object trees for the
 * validators. Those two create the whole chain from the version root through
 * prestadorParaOperadora and loteGuias down to guiasTISS, attach it to the message and return the
 * guide holder, so a test only adds guides to its lists. sadt supplies a minimal SP/SADT guide.
 */
package com.melratro.foundationws.tissws.rule;

import br.gov.ans.tiss.nucleo.MensagemTiss;
import br.gov.ans.tissnet.ws.v30201.CtmSpSadtGuia;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Builds the TISS messages that the tests hand to the rules and validators.
 */
public class Mensagens
{
	public static XMLGregorianCalendar data(String data) throws Exception
	{
		// Takes the XML Schema lexical form: "2999-01-01" gives a date with no time part. Text
		// that does not parse throws IllegalArgumentException.
		return DatatypeFactory.newInstance().newXMLGregorianCalendar(data);
	}

	/**
	 * Arguments are pasted in unescaped, so they must hold no XML markup characters. For example,
	 * lote("ENVIO_LOTE_GUIAS", "111", "222") gives two guiaSP_SADT elements, each with its
	 * numeroGuiaPrestador.
	 */
	public static String lote(String tipoTransacao, String... numerosGuia)
	{
		// This namespace URI must stay equal to the one JaxbUtil binds to "ans", or its prefixed
		// XPath steps find nothing.
		String xml = "<ans:mensagemTISS xmlns:ans='http://www.ans.gov.br/padroes/tiss/schemas'><ans:cabecalho>"
				+ "<ans:identificacaoTransacao><ans:tipoTransacao>" + tipoTransacao + "</ans:tipoTransacao>"
				+ "</ans:identificacaoTransacao></ans:cabecalho><ans:prestadorParaOperadora><ans:loteGuias><ans:guias>";
		for (String numero : numerosGuia)
		{
			xml += "<ans:guiaSP_SADT><ans:numeroGuiaPrestador>" + numero + "</ans:numeroGuiaPrestador></ans:guiaSP_SADT>";
		}
		return xml + "</ans:guias></ans:loteGuias></ans:prestadorParaOperadora></ans:mensagemTISS>";
	}

	public static MensagemTiss.MensagemTISS30201.PrestadorParaOperadora.LoteGuias.GuiasTISS guias30201(MensagemTiss mensagem)
	{
		MensagemTiss.MensagemTISS30201 raiz = new MensagemTiss.MensagemTISS30201();
		raiz.setPrestadorParaOperadora(new MensagemTiss.MensagemTISS30201.PrestadorParaOperadora());
		raiz.getPrestadorParaOperadora().setLoteGuias(new MensagemTiss.MensagemTISS30201.PrestadorParaOperadora.LoteGuias());
		raiz.getPrestadorParaOperadora().getLoteGuias().setGuiasTISS(new MensagemTiss.MensagemTISS30201.PrestadorParaOperadora.LoteGuias.GuiasTISS());
		// Replaces any 3.02.01 tree already on the message. A message passed to both guias30201
		// and guias30200 carries both versions.
		mensagem.setMensagemTISS30201(raiz);
		return raiz.getPrestadorParaOperadora().getLoteGuias().getGuiasTISS();
	}

	public static MensagemTiss.MensagemTISS30200.PrestadorParaOperadora.LoteGuias.GuiasTISS guias30200(MensagemTiss mensagem)
	{
		MensagemTiss.MensagemTISS30200 raiz = new MensagemTiss.MensagemTISS30200();
		raiz.setPrestadorParaOperadora(new MensagemTiss.MensagemTISS30200.PrestadorParaOperadora());
		raiz.getPrestadorParaOperadora().setLoteGuias(new MensagemTiss.MensagemTISS30200.PrestadorParaOperadora.LoteGuias());
		raiz.getPrestadorParaOperadora().getLoteGuias().setGuiasTISS(new MensagemTiss.MensagemTISS30200.PrestadorParaOperadora.LoteGuias.GuiasTISS());
		mensagem.setMensagemTISS30200(raiz);
		return raiz.getPrestadorParaOperadora().getLoteGuias().getGuiasTISS();
	}

	/**
	 * Only the header is filled. Authorization, request and procedure parts stay null until a test
	 * sets them.
	 */
	public static CtmSpSadtGuia sadt(String guiaPrincipal, String numeroGuiaPrestador)
	{
		CtmSpSadtGuia guia = new CtmSpSadtGuia();
		guia.setCabecalhoGuia(new CtmSpSadtGuia.CabecalhoGuia());
		guia.getCabecalhoGuia().setGuiaPrincipal(guiaPrincipal);
		guia.getCabecalhoGuia().setNumeroGuiaPrestador(numeroGuiaPrestador);
		return guia;
	}
}
