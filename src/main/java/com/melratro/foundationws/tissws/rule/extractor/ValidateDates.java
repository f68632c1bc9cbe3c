/*
 * Scans every guide in a TISS message for dates later than the moment the validator was created,
 * and builds one rule result that lists them. getInvalidDates picks the 30201 or the 30200 branch
 * of the message and runs five walkers, one per guide type. Each walker appends an InvalidInvoice
 * record to a shared list when a guide has at least one offending date. assembleResult then turns
 * that list into a text report. The reference instant and the list are instance fields set at
 * construction and never reset, so each instance uses one clock reading and accumulates findings
 * across calls. Billing periods are also flagged when their start follows their end.
 */
package com.melratro.foundationws.tissws.rule.extractor;

import br.gov.ans.tiss.nucleo.MensagemTiss;
import br.gov.ans.tissnet.ws.v30201.CtProcedimentoDados;
import br.gov.ans.tissnet.ws.v30201.CtProcedimentoExecutadoHonorIndiv;
import br.gov.ans.tissnet.ws.v30201.CtProcedimentoExecutadoInt;
import br.gov.ans.tissnet.ws.v30201.CtProcedimentoExecutadoSadt;
import br.gov.ans.tissnet.ws.v30201.CtmConsultaGuia;
import br.gov.ans.tissnet.ws.v30201.CtmHonorarioIndividualGuia;
import br.gov.ans.tissnet.ws.v30201.CtmInternacaoResumoGuia;
import br.gov.ans.tissnet.ws.v30201.CtmSpSadtGuia;
import br.gov.ans.tissnet.ws.v30201.CtoGuiaOdontologia;

import com.melratro.foundationws.tissws.rule.RuleResult;

import java.util.ArrayList;
import java.util.GregorianCalendar;

import javax.xml.datatype.XMLGregorianCalendar;

public class ValidateDates {

    /**
     * Reference instant, captured once when the instance is built. Every check uses after()
     * against it, so a date is flagged only when it is strictly later than this moment. A
     * long-lived instance keeps comparing against its creation time.
     */
    private GregorianCalendar gcToday = new GregorianCalendar();
    /**
     * Shared accumulator that the validate methods fill and assembleResult reads. Nothing removes
     * entries, so calling getInvalidDates twice on one instance reports the earlier invoices
     * again.
     */
    private ArrayList<InvalidInvoice> invalidInvoices = new ArrayList<InvalidInvoice>();

    /**
     * Holds one guide's findings. Each date field stays null unless that date failed its check, so
     * a non-null field always means a violation, and assembleResult prints only those.
     */
    private class InvalidInvoice {

        String invoiceProviderNumber;
        XMLGregorianCalendar emissionDate;
        XMLGregorianCalendar attendanceDate;
        XMLGregorianCalendar authorizationDate;
        XMLGregorianCalendar solicitationDate;
        XMLGregorianCalendar initialBilling;
        XMLGregorianCalendar finalBilling;
        /**
         * Each element is a two-item array built by the createInvalid helpers: index 0 is the
         * procedure code as a String, index 1 is its XMLGregorianCalendar date. assembleResult
         * casts index 1 back, so this layout must be kept.
         */
        ArrayList<Object[]> invalidProcedures = new ArrayList<Object[]>();

        /**
         * True when any date field was recorded or any procedure was added. The provider number
         * alone does not count, so the callers drop guides that have no problem.
         */
        public boolean isInvalid() {
            return (this.authorizationDate != null
                    || this.solicitationDate != null
                    || this.initialBilling != null
                    || this.finalBilling != null
                    || this.emissionDate != null
                    || this.attendanceDate != null
                    || !this.invalidProcedures.isEmpty());
        }
    }

    /**
     * Returns null when no guide in the message has an offending date, and otherwise a single
     * RuleResult covering all of them.
     */
    public RuleResult getInvalidDates(MensagemTiss mensagemTiss) throws Exception {
        // Logs to standard output on every call, before any check runs.
        System.out.println("[ValidateDates.getInvalidDates()]" + "[Validando datas]");
        // A present 30201 payload takes precedence and any other message goes to the 30200 branch.
        // That branch reads getMensagemTISS30200() directly, so the message must carry one of the
        // two payloads.
        if (mensagemTiss.getMensagemTISS30201() != null) {
            this.validate30201(mensagemTiss);
        } else {
            this.validate30200(mensagemTiss);
        }

        // An empty list means that neither branch found a violation.
        if (this.invalidInvoices.isEmpty()) {
            return null;
        } else {
            return this.assembleResult();
        }
    }

    /**
     * Builds one line per invalid guide, with its procedures as indented lines underneath. Guides
     * appear in the order they were added: SP/SADT, hospitalization summary, fees, consultation,
     * then dental.
     */
    private RuleResult assembleResult() {
        String result = "";
        for (InvalidInvoice invalidInvoice : this.invalidInvoices) {
            // %20s right-aligns the provider number in a 20-character field. A 3-character number
            // gets 17 leading spaces, while a longer value is printed whole, without truncation.
            result += "Guia do prestador: " + String.format("%20s", invalidInvoice.invoiceProviderNumber);
            if (invalidInvoice.authorizationDate != null) {
                result += "; Data de autorização: " + invalidInvoice.authorizationDate.toXMLFormat();
            }
            if (invalidInvoice.solicitationDate != null) {
                result += "; Data de solicitação: " + invalidInvoice.solicitationDate.toXMLFormat();
            }
            // The validators always assign the two billing fields together, so if either is set,
            // both are and both can be printed as start/end.
            if (invalidInvoice.initialBilling != null || invalidInvoice.finalBilling != null) {
                result += "; Data de início/fim de faturamento: "
                        + invalidInvoice.initialBilling.toXMLFormat() + "/"
                        + invalidInvoice.finalBilling.toXMLFormat();
            }
            if (invalidInvoice.emissionDate != null) {
                result += "; Data de emissão: " + invalidInvoice.emissionDate.toXMLFormat();
            }
            if (invalidInvoice.attendanceDate != null) {
                result += "; Data de atendimento: " + invalidInvoice.attendanceDate.toXMLFormat();
            }
            // The guide line ends here even when only procedures were invalid, so such a guide
            // prints just its provider number, followed by its procedure lines.
            result += "\n";
            // Each procedure line depends on the array layout: the code at index 0 and the date at
            // index 1.
            for (Object[] o : invalidInvoice.invalidProcedures) {
                result += "    Procedimento: " + o[0] + "; Data de Realização/Execução: "
                        + ((XMLGregorianCalendar) o[1]).toXMLFormat() + "\n";
            }
        }
        RuleResult rs = null;
        // Every invalid guide adds at least the provider header, and this method is only called
        // with a non-empty list, so the result is built whenever this method is reached.
        if (result.length() > 0) {
            rs = new RuleResult();
            // The fixed code and description identify this rule to the caller. The message puts a
            // header line in front of the collected report.
            rs.setCode("1323");
            rs.setRuleDescription("DATA PREENCHIDA INCORRETAMENTE");
            rs.setRuleMessage("Datas posteriores à data de hoje\n" + result);
        }
        return rs;
    }

    /**
     * Runs the five guide-type walkers in a fixed order, which becomes the order of their guides
     * in the report.
     */
    private void validate30201(MensagemTiss mensagemTiss) {
        this.validateSADT30201(mensagemTiss);
        this.validateResumoInternacao30201(mensagemTiss);
        this.validateHonorarios30201(mensagemTiss);
        this.validateConsulta30201(mensagemTiss);
        this.validateOdonto30201(mensagemTiss);
    }

    /**
     * Packs a procedure and its offending date into the two-element array stored in
     * invalidProcedures. Turning the code into a string here leaves assembleResult free of
     * version-specific types.
     */
    private Object[] createInvalid30201ProcedureObject(CtProcedimentoDados procedimento, XMLGregorianCalendar date) {
        Object[] o = {procedimento.getCodigoProcedimento().toString(), date};
        return o;
    }

    /**
     * Does the same packing as the 30201 helper, but takes the 30200 procedure class, because the
     * two generated classes share no common type in this code.
     */
    private Object[] createInvalid30200ProcedureObject(br.gov.ans.tissnet.ws.v30200.CtProcedimentoDados procedimento, XMLGregorianCalendar date) {
        Object[] o = {procedimento.getCodigoProcedimento().toString(), date};
        return o;
    }

    /**
     * Checks SP/SADT guides on three things: the authorization date, the solicitation date, and
     * the execution date of each executed procedure.
     */
    private void validateSADT30201(MensagemTiss mensagemTiss) {
        // This navigation chain requires the provider-to-operator batch and its guide container to
        // be present in the message.
        for (CtmSpSadtGuia guia : mensagemTiss.getMensagemTISS30201().getPrestadorParaOperadora().getLoteGuias().getGuiasTISS().getGuiaSPSADT()) {
            InvalidInvoice invalidInvoice = new InvalidInvoice();
            invalidInvoice.invoiceProviderNumber = guia.getCabecalhoGuia().getNumeroGuiaPrestador();
            // The short-circuit && skips the comparison when the authorization block or its date
            // is absent, so a missing date is never treated as invalid.
            if (guia.getDadosAutorizacao() != null
                    && guia.getDadosAutorizacao().getDataAutorizacao() != null
                    && guia.getDadosAutorizacao().getDataAutorizacao().toGregorianCalendar().after(this.gcToday)) {
                invalidInvoice.authorizationDate = guia.getDadosAutorizacao().getDataAutorizacao();
            }
            if (guia.getDadosSolicitacao() != null
                    && guia.getDadosSolicitacao().getDataSolicitacao() != null
                    && guia.getDadosSolicitacao().getDataSolicitacao().toGregorianCalendar().after(this.gcToday)) {
                invalidInvoice.solicitationDate = guia.getDadosSolicitacao().getDataSolicitacao();
            }
            // Both the container and its list are null-checked. Each execution date later than the
            // reference instant adds one procedure entry, so one guide can yield several entries.
            if (guia.getProcedimentosExecutados() != null && guia.getProcedimentosExecutados().getProcedimentoExecutado() != null) {
                for (CtProcedimentoExecutadoSadt procedure : guia.getProcedimentosExecutados().getProcedimentoExecutado()) {
                    if (procedure.getDataExecucao() != null
                            && procedure.getDataExecucao().toGregorianCalendar().after(this.gcToday)) {
                        invalidInvoice.invalidProcedures.add(this.createInvalid30201ProcedureObject(procedure.getProcedimento(), procedure.getDataExecucao()));
                    }
                }
            }
            // A fresh record is made for each guide and kept only if something was flagged.
            if (invalidInvoice.isInvalid()) {
                this.invalidInvoices.add(invalidInvoice);
            }
        }
    }

    /**
     * Dental guides carry the authorization date directly on the guide and return their procedures
     * as a list. The procedure comes from getProcSolic and its date from getDataRealizacao.
     */
    private void validateOdonto30201(MensagemTiss mensagemTiss) {
        for (CtoGuiaOdontologia guia : mensagemTiss.getMensagemTISS30201().getPrestadorParaOperadora().getLoteGuias().getGuiasTISS().getGuiaOdonto()) {
            InvalidInvoice invalidInvoice = new InvalidInvoice();
            invalidInvoice.invoiceProviderNumber = guia.getNumeroGuiaPrestador();
            if (guia.getDataAutorizacao() != null
                    && guia.getDataAutorizacao().toGregorianCalendar().after(this.gcToday)) {
                invalidInvoice.authorizationDate = guia.getDataAutorizacao();
            }
            if (guia.getProcedimentosExecutados() != null) {
                for (CtoGuiaOdontologia.ProcedimentosExecutados procedure : guia.getProcedimentosExecutados()) {
                    if (procedure.getDataRealizacao() != null
                            && procedure.getDataRealizacao().toGregorianCalendar().after(this.gcToday)) {
                        invalidInvoice.invalidProcedures.add(this.createInvalid30201ProcedureObject(procedure.getProcSolic(), procedure.getDataRealizacao()));
                    }
                }
            }
            if (invalidInvoice.isInvalid()) {
                this.invalidInvoices.add(invalidInvoice);
            }
        }
    }

    /**
     * Consultation guides are checked only on the attendance date, so they never add procedure
     * lines.
     */
    private void validateConsulta30201(MensagemTiss mensagemTiss) {
        for (CtmConsultaGuia guia : mensagemTiss.getMensagemTISS30201().getPrestadorParaOperadora().getLoteGuias().getGuiasTISS().getGuiaConsulta()) {
            InvalidInvoice invalidInvoice = new InvalidInvoice();
            invalidInvoice.invoiceProviderNumber = guia.getCabecalhoConsulta().getNumeroGuiaPrestador();
            if (guia.getDadosAtendimento() != null
                    && guia.getDadosAtendimento().getDataAtendimento() != null
                    && guia.getDadosAtendimento().getDataAtendimento().toGregorianCalendar().after(this.gcToday)) {
                invalidInvoice.attendanceDate = guia.getDadosAtendimento().getDataAtendimento();
            }
            if (invalidInvoice.isInvalid()) {
                this.invalidInvoices.add(invalidInvoice);
            }
        }
    }

    /**
     * Checks fee guides on the emission date, the hospitalization billing period, and the
     * execution date of each performed procedure.
     */
    private void validateHonorarios30201(MensagemTiss mensagemTiss) {
        for (CtmHonorarioIndividualGuia guia : mensagemTiss.getMensagemTISS30201().getPrestadorParaOperadora().getLoteGuias().getGuiasTISS().getGuiaHonorarios()) {
            InvalidInvoice invalidInvoice = new InvalidInvoice();
            invalidInvoice.invoiceProviderNumber = guia.getCabecalhoGuia().getNumeroGuiaPrestador();
            if (guia.getDataEmissaoGuia() != null && guia.getDataEmissaoGuia().toGregorianCalendar().after(this.gcToday)) {
                invalidInvoice.emissionDate = guia.getDataEmissaoGuia();
            }
            if (guia.getDadosInternacao() != null) {
                XMLGregorianCalendar inicioFaturamento = guia.getDadosInternacao().getDataInicioFaturamento();
                XMLGregorianCalendar finalFaturamento = guia.getDadosInternacao().getDataFimFaturamento();
                // The period is flagged in three cases: the start is after the reference instant,
                // the end is after it, or the start is after the end. Example: a start five days
                // ago and an end ten days ago pass the first two tests but fail the third, so both
                // dates are recorded. Once the hospitalization block exists, both dates are
                // required here.
                if (inicioFaturamento.toGregorianCalendar().after(this.gcToday)
                        || finalFaturamento.toGregorianCalendar().after(this.gcToday)
                        || inicioFaturamento.toGregorianCalendar().after(finalFaturamento.toGregorianCalendar())) {
                    invalidInvoice.initialBilling = inicioFaturamento;
                    invalidInvoice.finalBilling = finalFaturamento;
                }
            }
            // Performed procedures use the same per-procedure rule as the other guide types: one
            // entry for each execution date later than the reference instant.
            if (guia.getProcedimentosRealizados() != null && guia.getProcedimentosRealizados().getProcedimentoRealizado() != null) {
                for (CtProcedimentoExecutadoHonorIndiv procedure : guia.getProcedimentosRealizados().getProcedimentoRealizado()) {
                    if (procedure.getDataExecucao() != null && procedure.getDataExecucao().toGregorianCalendar().after(this.gcToday)) {
                        invalidInvoice.invalidProcedures.add(this.createInvalid30201ProcedureObject(procedure.getProcedimento(), procedure.getDataExecucao()));
                    }
                }
            }
            if (invalidInvoice.isInvalid()) {
                this.invalidInvoices.add(invalidInvoice);
            }
        }
    }

    /**
     * Checks hospitalization summary guides with the SP/SADT-style authorization check plus the
     * same billing-period rule as fee guides. Here the end date comes from getDataFinalFaturamento
     * rather than getDataFimFaturamento.
     */
    private void validateResumoInternacao30201(MensagemTiss mensagemTiss) {
        for (CtmInternacaoResumoGuia guia : mensagemTiss.getMensagemTISS30201().getPrestadorParaOperadora().getLoteGuias().getGuiasTISS().getGuiaResumoInternacao()) {
            InvalidInvoice invalidInvoice = new InvalidInvoice();
            invalidInvoice.invoiceProviderNumber = guia.getCabecalhoGuia().getNumeroGuiaPrestador();
            if (guia.getDadosAutorizacao() != null
                    && guia.getDadosAutorizacao().getDataAutorizacao() != null
                    && guia.getDadosAutorizacao().getDataAutorizacao().toGregorianCalendar().after(this.gcToday)) {
                invalidInvoice.authorizationDate = guia.getDadosAutorizacao().getDataAutorizacao();
            }
            if (guia.getDadosInternacao() != null) {
                XMLGregorianCalendar inicioFaturamento = guia.getDadosInternacao().getDataInicioFaturamento();
                XMLGregorianCalendar finalFaturamento = guia.getDadosInternacao().getDataFinalFaturamento();
                // Example: an end date three days after today flags the pair even when the start
                // is in the past, and the report then shows both dates together as start/end.
                if (inicioFaturamento.toGregorianCalendar().after(this.gcToday)
                        || finalFaturamento.toGregorianCalendar().after(this.gcToday)
                        || inicioFaturamento.toGregorianCalendar().after(finalFaturamento.toGregorianCalendar())) {
                    invalidInvoice.initialBilling = inicioFaturamento;
                    invalidInvoice.finalBilling = finalFaturamento;
                }
            }
            if (guia.getProcedimentosExecutados() != null && guia.getProcedimentosExecutados().getProcedimentoExecutado() != null) {
                for (CtProcedimentoExecutadoInt procedure : guia.getProcedimentosExecutados().getProcedimentoExecutado()) {
                    if (procedure.getDataExecucao() != null && procedure.getDataExecucao().toGregorianCalendar().after(this.gcToday)) {
                        invalidInvoice.invalidProcedures.add(this.createInvalid30201ProcedureObject(procedure.getProcedimento(), procedure.getDataExecucao()));
                    }
                }
            }
            if (invalidInvoice.isInvalid()) {
                this.invalidInvoices.add(invalidInvoice);
            }
        }
    }

    /**
     * Runs the same sequence as validate30201 over the 30200 classes, and only when the message
     * has no 30201 payload, so the report order stays the same.
     */
    private void validate30200(MensagemTiss mensagemTiss) {
        this.validateSADT30200(mensagemTiss);
        this.validateResumoInternacao30200(mensagemTiss);
        this.validateHonorarios30200(mensagemTiss);
        this.validateConsulta30200(mensagemTiss);
        this.validateOdonto30200(mensagemTiss);
    }

    /**
     * Mirrors validateSADT30201 for the 30200 types, packing procedure entries with the 30200
     * helper.
     */
    private void validateSADT30200(MensagemTiss mensagemTiss) {
        for (br.gov.ans.tissnet.ws.v30200.CtmSpSadtGuia guia : mensagemTiss.getMensagemTISS30200().getPrestadorParaOperadora().getLoteGuias().getGuiasTISS().getGuiaSPSADT()) {
            InvalidInvoice invalidInvoice = new InvalidInvoice();
            invalidInvoice.invoiceProviderNumber = guia.getCabecalhoGuia().getNumeroGuiaPrestador();
            if (guia.getDadosAutorizacao() != null
                    && guia.getDadosAutorizacao().getDataAutorizacao() != null
                    && guia.getDadosAutorizacao().getDataAutorizacao().toGregorianCalendar().after(this.gcToday)) {
                invalidInvoice.authorizationDate = guia.getDadosAutorizacao().getDataAutorizacao();
            }
            if (guia.getDadosSolicitacao() != null
                    && guia.getDadosSolicitacao().getDataSolicitacao() != null
                    && guia.getDadosSolicitacao().getDataSolicitacao().toGregorianCalendar().after(this.gcToday)) {
                invalidInvoice.solicitationDate = guia.getDadosSolicitacao().getDataSolicitacao();
            }
            if (guia.getProcedimentosExecutados() != null && guia.getProcedimentosExecutados().getProcedimentoExecutado() != null) {
                for (br.gov.ans.tissnet.ws.v30200.CtProcedimentoExecutadoSadt procedure : guia.getProcedimentosExecutados().getProcedimentoExecutado()) {
                    if (procedure.getDataExecucao() != null
                            && procedure.getDataExecucao().toGregorianCalendar().after(this.gcToday)) {
                        invalidInvoice.invalidProcedures.add(this.createInvalid30200ProcedureObject(procedure.getProcedimento(), procedure.getDataExecucao()));
                    }
                }
            }
            if (invalidInvoice.isInvalid()) {
                this.invalidInvoices.add(invalidInvoice);
            }
        }
    }

    /**
     * Mirrors validateOdonto30201 for the 30200 types: the authorization date comes from the guide
     * itself, and each procedure pairs getProcSolic with getDataRealizacao.
     */
    private void validateOdonto30200(MensagemTiss mensagemTiss) {
        for (br.gov.ans.tissnet.ws.v30200.CtoGuiaOdontologia guia : mensagemTiss.getMensagemTISS30200().getPrestadorParaOperadora().getLoteGuias().getGuiasTISS().getGuiaOdonto()) {
            InvalidInvoice invalidInvoice = new InvalidInvoice();
            invalidInvoice.invoiceProviderNumber = guia.getNumeroGuiaPrestador();
            if (guia.getDataAutorizacao() != null && guia.getDataAutorizacao().toGregorianCalendar().after(this.gcToday)) {
                invalidInvoice.authorizationDate = guia.getDataAutorizacao();
            }
            if (guia.getProcedimentosExecutados() != null) {
                for (br.gov.ans.tissnet.ws.v30200.CtoGuiaOdontologia.ProcedimentosExecutados procedure : guia.getProcedimentosExecutados()) {
                    if (procedure.getDataRealizacao() != null
                            && procedure.getDataRealizacao().toGregorianCalendar().after(this.gcToday)) {
                        invalidInvoice.invalidProcedures.add(this.createInvalid30200ProcedureObject(procedure.getProcSolic(), procedure.getDataRealizacao()));
                    }
                }
            }
            if (invalidInvoice.isInvalid()) {
                this.invalidInvoices.add(invalidInvoice);
            }
        }
    }

    /**
     * Mirrors validateConsulta30201 for the 30200 types: only the attendance date is checked, and
     * no procedure lines are produced.
     */
    private void validateConsulta30200(MensagemTiss mensagemTiss) {
        for (br.gov.ans.tissnet.ws.v30200.CtmConsultaGuia guia : mensagemTiss.getMensagemTISS30200().getPrestadorParaOperadora().getLoteGuias().getGuiasTISS().getGuiaConsulta()) {
            InvalidInvoice invalidInvoice = new InvalidInvoice();
            invalidInvoice.invoiceProviderNumber = guia.getCabecalhoConsulta().getNumeroGuiaPrestador();
            if (guia.getDadosAtendimento() != null
                    && guia.getDadosAtendimento().getDataAtendimento() != null
                    && guia.getDadosAtendimento().getDataAtendimento().toGregorianCalendar().after(this.gcToday)) {
                invalidInvoice.attendanceDate = guia.getDadosAtendimento().getDataAtendimento();
            }
            if (invalidInvoice.isInvalid()) {
                this.invalidInvoices.add(invalidInvoice);
            }
        }
    }

    /**
     * Mirrors validateHonorarios30201 for the 30200 types, with the same emission-date check and
     * three-way billing-period rule.
     */
    private void validateHonorarios30200(MensagemTiss mensagemTiss) {
        for (br.gov.ans.tissnet.ws.v30200.CtmHonorarioIndividualGuia guia : mensagemTiss.getMensagemTISS30200().getPrestadorParaOperadora().getLoteGuias().getGuiasTISS().getGuiaHonorarios()) {
            InvalidInvoice invalidInvoice = new InvalidInvoice();
            invalidInvoice.invoiceProviderNumber = guia.getCabecalhoGuia().getNumeroGuiaPrestador();
            if (guia.getDataEmissaoGuia() != null && guia.getDataEmissaoGuia().toGregorianCalendar().after(this.gcToday)) {
                invalidInvoice.emissionDate = guia.getDataEmissaoGuia();
            }
            if (guia.getDadosInternacao() != null) {
                XMLGregorianCalendar inicioFaturamento = guia.getDadosInternacao().getDataInicioFaturamento();
                XMLGregorianCalendar finalFaturamento = guia.getDadosInternacao().getDataFimFaturamento();
                // Uses the same rule as the 30201 fee guides: a start after today, an end after
                // today, or a start after the end records both dates.
                if (inicioFaturamento.toGregorianCalendar().after(this.gcToday)
                        || finalFaturamento.toGregorianCalendar().after(this.gcToday)
                        || inicioFaturamento.toGregorianCalendar().after(finalFaturamento.toGregorianCalendar())) {
                    invalidInvoice.initialBilling = inicioFaturamento;
                    invalidInvoice.finalBilling = finalFaturamento;
                }
            }
            if (guia.getProcedimentosRealizados() != null && guia.getProcedimentosRealizados().getProcedimentoRealizado() != null) {
                for (br.gov.ans.tissnet.ws.v30200.CtProcedimentoExecutadoHonorIndiv procedure : guia.getProcedimentosRealizados().getProcedimentoRealizado()) {
                    if (procedure.getDataExecucao() != null && procedure.getDataExecucao().toGregorianCalendar().after(this.gcToday)) {
                        invalidInvoice.invalidProcedures.add(this.createInvalid30200ProcedureObject(procedure.getProcedimento(), procedure.getDataExecucao()));
                    }
                }
            }
            if (invalidInvoice.isInvalid()) {
                this.invalidInvoices.add(invalidInvoice);
            }
        }
    }

    /**
     * Mirrors validateResumoInternacao30201 for the 30200 types, again reading the end date
     * through getDataFinalFaturamento.
     */
    private void validateResumoInternacao30200(MensagemTiss mensagemTiss) {
        for (br.gov.ans.tissnet.ws.v30200.CtmInternacaoResumoGuia guia : mensagemTiss.getMensagemTISS30200().getPrestadorParaOperadora().getLoteGuias().getGuiasTISS().getGuiaResumoInternacao()) {
            InvalidInvoice invalidInvoice = new InvalidInvoice();
            invalidInvoice.invoiceProviderNumber = guia.getCabecalhoGuia().getNumeroGuiaPrestador();
            if (guia.getDadosAutorizacao() != null
                    && guia.getDadosAutorizacao().getDataAutorizacao() != null
                    && guia.getDadosAutorizacao().getDataAutorizacao().toGregorianCalendar().after(this.gcToday)) {
                invalidInvoice.authorizationDate = guia.getDadosAutorizacao().getDataAutorizacao();
            }
            if (guia.getDadosInternacao() != null) {
                XMLGregorianCalendar inicioFaturamento = guia.getDadosInternacao().getDataInicioFaturamento();
                XMLGregorianCalendar finalFaturamento = guia.getDadosInternacao().getDataFinalFaturamento();
                if (inicioFaturamento.toGregorianCalendar().after(this.gcToday)
                        || finalFaturamento.toGregorianCalendar().after(this.gcToday)
                        || inicioFaturamento.toGregorianCalendar().after(finalFaturamento.toGregorianCalendar())) {
                    invalidInvoice.initialBilling = inicioFaturamento;
                    invalidInvoice.finalBilling = finalFaturamento;
                }
            }
            if (guia.getProcedimentosExecutados() != null && guia.getProcedimentosExecutados().getProcedimentoExecutado() != null) {
                for (br.gov.ans.tissnet.ws.v30200.CtProcedimentoExecutadoInt procedure : guia.getProcedimentosExecutados().getProcedimentoExecutado()) {
                    if (procedure.getDataExecucao() != null && procedure.getDataExecucao().toGregorianCalendar().after(this.gcToday)) {
                        invalidInvoice.invalidProcedures.add(this.createInvalid30200ProcedureObject(procedure.getProcedimento(), procedure.getDataExecucao()));
                    }
                }
            }
            // This walker runs second in validate30200, so its guides follow the SP/SADT guides
            // and come before the fee guides in the report.
            if (invalidInvoice.isInvalid()) {
                this.invalidInvoices.add(invalidInvoice);
            }
        }
    }
}
