/* Stand-in for the class generated from ANS's TISS schemas, which no registry serves: a plain data class
 * with the members that the validators call. */
package br.gov.ans.tissnet.ws.v30201;

public class CtProcedimentoDados {
    private String codigoProcedimento;

    public String getCodigoProcedimento() { return codigoProcedimento; }
    public void setCodigoProcedimento(String value) { this.codigoProcedimento = value; }
}
