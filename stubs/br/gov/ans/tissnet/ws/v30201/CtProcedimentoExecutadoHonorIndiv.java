/* Stand-in for the class generated from ANS's TISS schemas, which no registry serves: a plain data class
 * with the members that the validators call. */
package br.gov.ans.tissnet.ws.v30201;

import javax.xml.datatype.XMLGregorianCalendar;

public class CtProcedimentoExecutadoHonorIndiv {
    private XMLGregorianCalendar dataExecucao;
    private CtProcedimentoDados procedimento;

    public XMLGregorianCalendar getDataExecucao() { return dataExecucao; }
    public void setDataExecucao(XMLGregorianCalendar value) { this.dataExecucao = value; }
    public CtProcedimentoDados getProcedimento() { return procedimento; }
    public void setProcedimento(CtProcedimentoDados value) { this.procedimento = value; }
}
