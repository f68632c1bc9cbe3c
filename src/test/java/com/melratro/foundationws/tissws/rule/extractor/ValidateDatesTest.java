/*
 * Tests ValidateDates.getInvalidDates. One 3.02.01 message holds a guide of each kind: SP/SADT,
 * hospitalization summary, fees, consultation and dental. Each has a future date or a start after
 * its end, and together they must give a single 1323 result whose text lists every guide and
 * procedure at fault. A 3.02.00 message is checked when 3.02.01 is absent, and a message with only
 * past dates gives null.
 */
package com.melratro.foundationws.tissws.rule.extractor;

import static com.melratro.foundationws.tissws.rule.Mensagens.data;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.gov.ans.tiss.nucleo.MensagemTiss;
import br.gov.ans.tissnet.ws.v30201.CtProcedimentoDados;
import br.gov.ans.tissnet.ws.v30201.CtProcedimentoExecutadoSadt;
import br.gov.ans.tissnet.ws.v30201.CtmConsultaGuia;
import br.gov.ans.tissnet.ws.v30201.CtmHonorarioIndividualGuia;
import br.gov.ans.tissnet.ws.v30201.CtmInternacaoResumoGuia;
import br.gov.ans.tissnet.ws.v30201.CtmSpSadtGuia;
import br.gov.ans.tissnet.ws.v30201.CtoGuiaOdontologia;

import com.melratro.foundationws.tissws.rule.Mensagens;
import com.melratro.foundationws.tissws.rule.RuleResult;

import org.junit.Test;

public class ValidateDatesTest
{
	/**
	 * Far enough ahead to stay after today whenever the tests run. PAST stays before it.
	 */
	private static final String FUTURE = "2999-01-01";
	private static final String PAST = "2010-06-20";

	/**
	 * Fills only the code, which the message prints as "Procedimento: <code>".
	 */
	private static CtProcedimentoDados procedimento(String codigo)
	{
		CtProcedimentoDados dados = new CtProcedimentoDados();
		dados.setCodigoProcedimento(codigo);
		return dados;
	}

	@Test
	public void everyKindOfLateDateIsReported() throws Exception
	{
		MensagemTiss mensagem = new MensagemTiss();
		MensagemTiss.MensagemTISS30201.PrestadorParaOperadora.LoteGuias.GuiasTISS guias = Mensagens.guias30201(mensagem);

		CtmSpSadtGuia sadt = Mensagens.sadt("1", "1");
		sadt.setDadosAutorizacao(new CtmSpSadtGuia.DadosAutorizacao());
		sadt.getDadosAutorizacao().setDataAutorizacao(data(FUTURE));
		sadt.setDadosSolicitacao(new CtmSpSadtGuia.DadosSolicitacao());
		// This past request date does not appear in the expected text; only the future
		// authorization date does.
		sadt.getDadosSolicitacao().setDataSolicitacao(data(PAST));
		sadt.setProcedimentosExecutados(new CtmSpSadtGuia.ProcedimentosExecutados());
		CtProcedimentoExecutadoSadt executado = new CtProcedimentoExecutadoSadt();
		executado.setProcedimento(procedimento("28040481"));
		// A future execution date adds a procedure line, indented four spaces, under guide 1.
		executado.setDataExecucao(data(FUTURE));
		sadt.getProcedimentosExecutados().getProcedimentoExecutado().add(executado);
		guias.getGuiaSPSADT().add(sadt);

		CtmInternacaoResumoGuia resumo = new CtmInternacaoResumoGuia();
		resumo.setCabecalhoGuia(new CtmInternacaoResumoGuia.CabecalhoGuia());
		resumo.getCabecalhoGuia().setNumeroGuiaPrestador("2");
		resumo.setDadosInternacao(new CtmInternacaoResumoGuia.DadosInternacao());
		// Both dates are in the past, but the start (May 10) falls after the end (May 1). Guide 2
		// is reported for that order, printed as a start/end pair.
		resumo.getDadosInternacao().setDataInicioFaturamento(data("2020-05-10"));
		resumo.getDadosInternacao().setDataFinalFaturamento(data("2020-05-01"));
		guias.getGuiaResumoInternacao().add(resumo);

		CtmHonorarioIndividualGuia honorario = new CtmHonorarioIndividualGuia();
		honorario.setCabecalhoGuia(new CtmHonorarioIndividualGuia.CabecalhoGuia());
		honorario.getCabecalhoGuia().setNumeroGuiaPrestador("3");
		honorario.setDataEmissaoGuia(data(FUTURE));
		guias.getGuiaHonorarios().add(honorario);

		CtmConsultaGuia consulta = new CtmConsultaGuia();
		consulta.setCabecalhoConsulta(new CtmConsultaGuia.CabecalhoConsulta());
		consulta.getCabecalhoConsulta().setNumeroGuiaPrestador("4");
		consulta.setDadosAtendimento(new CtmConsultaGuia.DadosAtendimento());
		consulta.getDadosAtendimento().setDataAtendimento(data(FUTURE));
		guias.getGuiaConsulta().add(consulta);

		CtoGuiaOdontologia odonto = new CtoGuiaOdontologia();
		odonto.setNumeroGuiaPrestador("5");
		// The past authorization date is not printed, so guide 5's line ends after the number and
		// only the future realization date shows, on the procedure line below it.
		odonto.setDataAutorizacao(data(PAST));
		CtoGuiaOdontologia.ProcedimentosExecutados realizado = new CtoGuiaOdontologia.ProcedimentosExecutados();
		realizado.setProcSolic(procedimento("81000065"));
		realizado.setDataRealizacao(data(FUTURE));
		odonto.getProcedimentosExecutados().add(realizado);
		guias.getGuiaOdonto().add(odonto);

		// Every finding in the message lands in this one result, not one result per guide.
		RuleResult result = new ValidateDates().getInvalidDates(mensagem);
		assertEquals("1323", result.getCode());
		// Guide numbers are padded on the left with spaces to one fixed width. Guides appear in
		// list order (SP/SADT, summary, fees, consultation, dental), and every line, the last
		// included, ends with a newline.
		assertEquals("Datas posteriores à data de hoje\n"
				+ "Guia do prestador:                    1; Data de autorização: 2999-01-01\n"
				+ "    Procedimento: 28040481; Data de Realização/Execução: 2999-01-01\n"
				+ "Guia do prestador:                    2; Data de início/fim de faturamento: 2020-05-10/2020-05-01\n"
				+ "Guia do prestador:                    3; Data de emissão: 2999-01-01\n"
				+ "Guia do prestador:                    4; Data de atendimento: 2999-01-01\n"
				+ "Guia do prestador:                    5\n"
				+ "    Procedimento: 81000065; Data de Realização/Execução: 2999-01-01\n", result.getRuleMessage());
	}

	@Test
	public void version30200IsCheckedWhen30201IsAbsent() throws Exception
	{
		MensagemTiss mensagem = new MensagemTiss();
		br.gov.ans.tissnet.ws.v30200.CtmConsultaGuia consulta = new br.gov.ans.tissnet.ws.v30200.CtmConsultaGuia();
		consulta.setCabecalhoConsulta(new br.gov.ans.tissnet.ws.v30200.CtmConsultaGuia.CabecalhoConsulta());
		consulta.getCabecalhoConsulta().setNumeroGuiaPrestador("4");
		consulta.setDadosAtendimento(new br.gov.ans.tissnet.ws.v30200.CtmConsultaGuia.DadosAtendimento());
		consulta.getDadosAtendimento().setDataAtendimento(data(FUTURE));
		// Only the 3.02.00 tree is filled, so getMensagemTISS30201 stays null and the validator
		// has to read this version instead.
		Mensagens.guias30200(mensagem).getGuiaConsulta().add(consulta);

		assertTrue(new ValidateDates().getInvalidDates(mensagem).getRuleMessage().contains("Data de atendimento: 2999-01-01"));
	}

	@Test
	public void pastDatesGiveNull() throws Exception
	{
		MensagemTiss mensagem = new MensagemTiss();
		CtmSpSadtGuia sadt = Mensagens.sadt("1", "1");
		sadt.setDadosAutorizacao(new CtmSpSadtGuia.DadosAutorizacao());
		sadt.getDadosAutorizacao().setDataAutorizacao(data(PAST));
		Mensagens.guias30201(mensagem).getGuiaSPSADT().add(sadt);
		// When nothing is wrong the result is null, not a result with an empty message.
		assertNull(new ValidateDates().getInvalidDates(mensagem));
	}
}
