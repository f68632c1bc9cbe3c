/*
 * Runs the TISS rule set once against a hard-coded sample message and prints one line per rule
 * result. main builds a RuleManager, puts the sample XML text under the key "tiss" in a map,
 * passes that map to fireTissRules and prints the code, description and guide number of each
 * returned result. The sample batch holds the same SP/SADT guide twice, so the rules receive a
 * batch with a repeated guide. readKnowledgeBase separately builds a Drools knowledge base from a
 * tissrules.xml change set. It prefers a file under the JBoss server home and falls back to the
 * classpath.
 */
package com.welmeren.saude.rules.test;

import com.melratro.foundationws.tissws.rule.RuleManager;
import com.melratro.foundationws.tissws.rule.RuleResult;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.drools.KnowledgeBase;
import org.drools.KnowledgeBaseFactory;
import org.drools.builder.KnowledgeBuilder;
import org.drools.builder.KnowledgeBuilderError;
import org.drools.builder.KnowledgeBuilderErrors;
import org.drools.builder.KnowledgeBuilderFactory;
import org.drools.builder.ResourceType;
import org.drools.io.ResourceFactory;

/**
 * Has no state: everything lives in main's locals, and readKnowledgeBase is static and
 * self-contained.
 */
public class TestGuiasRepetidas {
	
	/**
	 * Any failure, from building the manager to firing the rules or reading a result, ends in the
	 * catch below, which prints the stack trace; the method itself never throws.
	 */
	public static void main(String[] args) {
		try {
			// The manager fires the rules on the sample message once it is in ruleObj.
			RuleManager rm = new RuleManager();
			// The wildcard still lets any Object be put as a value, and the map is created as an
			// ordinary HashMap. The manager receives the whole map, and the sample is stored under
			// the key "tiss" further down.
			Map<String, ? super Object> ruleObj = new HashMap<String, Object>();
			
			// The message is kept as a plain String of XML text, not a parsed object, and goes
			// into the map in that form. Its batch holds two guiaSP_SADT entries that are
			// identical field for field, including the provider guide number, issuer, beneficiary,
			// requester, procedure and totals, so the rules see one guide repeated. Whitespace
			// between elements, including two tab characters before the closing loteGuias tag, is
			// part of the text. The epilogue hash is carried as given; nothing in this file
			// computes or checks it. The trailing empty literal lets every line end with a plus
			// sign.
			Object tiss = new String( "<?xml version='1.0' encoding='ISO-8859-1'?> " + 
				"<ans:mensagemTISS xmlns:ans='http://www.ans.gov.br/padroes/tiss/schemas' xmlns:ns4='http://www.w3.org/2001/XMLSchema-instance' xmlns:ns3='http://www.ans.gov.br/tiss/ws/tipos/tissSolicitacaoStatusProtocolo/v20201' ns4:schemaLocation='http://www.ans.gov.br/padroes/tiss/schemas http://www.ans.gov.br/padroes/tiss/schemas/tissV2_02_01.xsd'> " +
				"    <ans:cabecalho> " +
				"        <ans:identificacaoTransacao> " +
				"            <ans:tipoTransacao>ENVIO_LOTE_GUIAS</ans:tipoTransacao> " +
				"            <ans:sequencialTransacao>2007</ans:sequencialTransacao> " +
				"            <ans:dataRegistroTransacao>2010-06-20</ans:dataRegistroTransacao> " +
				"            <ans:horaRegistroTransacao>17:06:22</ans:horaRegistroTransacao> " +
				"        </ans:identificacaoTransacao> " +
				"        <ans:origem> " +
				"            <ans:codigoPrestadorNaOperadora> " +
				"                <ans:CNPJ>58837188000298</ans:CNPJ> " +
				"            </ans:codigoPrestadorNaOperadora> " +
				"        </ans:origem> " +
				"        <ans:destino> " +
				"            <ans:registroANS>123456</ans:registroANS> " +
				"        </ans:destino> " +
				"        <ans:versaoPadrao>2.02.01</ans:versaoPadrao> " +
				"    </ans:cabecalho> " +
				"    <ans:prestadorParaOperadora> " +
				"        <ans:loteGuias> " +
				"            <ans:numeroLote>2007</ans:numeroLote> " +
				"            <ans:guias> " +
				"                <ans:guiaFaturamento> " +
				"                    <ans:guiaSP_SADT> " +
				"                        <ans:identificacaoGuiaSADTSP> " +
				"                            <ans:identificacaoFontePagadora> " +
				"                                <ans:registroANS>346276</ans:registroANS> " +
				"                            </ans:identificacaoFontePagadora> " +
				"                            <ans:dataEmissaoGuia>2010-06-20</ans:dataEmissaoGuia> " +
				"                            <ans:numeroGuiaPrestador>53852350</ans:numeroGuiaPrestador> " +
				"                        </ans:identificacaoGuiaSADTSP> " +
				"                        <ans:dadosAutorizacao> " +
				"                            <ans:dataAutorizacao>2010-06-20</ans:dataAutorizacao> " +
				"                            <ans:validadeSenha>2010-06-30</ans:validadeSenha> " +
				"                        </ans:dadosAutorizacao> " +
				"                        <ans:dadosBeneficiario> " +
				"                            <ans:numeroCarteira>3254454008000314</ans:numeroCarteira> " +
				"                            <ans:nomeBeneficiario>ANA PAULA FICTICIA</ans:nomeBeneficiario> " +
				"                            <ans:nomePlano>COLETIVO</ans:nomePlano> " +
				"                        </ans:dadosBeneficiario> " +
				"                        <ans:dadosSolicitante> " +
				"                            <ans:contratado> " +
				"                                <ans:identificacao> " +
				"                                    <ans:CNPJ>58837188000298</ans:CNPJ> " +
				"                                </ans:identificacao> " +
				"                                <ans:nomeContratado>HOSPITAIS 300004</ans:nomeContratado> " +
				"                                <ans:numeroCNES>2078368</ans:numeroCNES> " +
				"                            </ans:contratado> " +
				"                            <ans:profissional> " +
				"                                <ans:nomeProfissional>JOSE MODELO TESTE</ans:nomeProfissional> " +
				"                                <ans:conselhoProfissional> " +
				"                                    <ans:siglaConselho>CRM</ans:siglaConselho> " +
				"                                    <ans:numeroConselho>034309</ans:numeroConselho> " +
				"                                    <ans:ufConselho>SP</ans:ufConselho> " +
				"                                </ans:conselhoProfissional> " +
				"                                <ans:cbos>2231.11</ans:cbos> " +
				"                            </ans:profissional> " +
				"                        </ans:dadosSolicitante> " +
				"                        <ans:prestadorExecutante> " +
				"                            <ans:identificacao> " +
				"                                <ans:CNPJ>58837188000298</ans:CNPJ> " +
				"                            </ans:identificacao> " +
				"                            <ans:nomeContratado>HOSPITAIS 300004</ans:nomeContratado> " +
				"                            <ans:numeroCNES>2078368</ans:numeroCNES> " +
				"                        </ans:prestadorExecutante> " +
				"                        <ans:caraterAtendimento>E</ans:caraterAtendimento> " +
				"                        <ans:dataHoraAtendimento>2010-04-30T16:56:00</ans:dataHoraAtendimento> " +
				"                        <ans:diagnosticoAtendimento> " +
				"                            <ans:CID> " +
				"                                <ans:nomeTabela>CID-10</ans:nomeTabela> " +
				"                                <ans:codigoDiagnostico>F16</ans:codigoDiagnostico> " +
				"                            </ans:CID> " +
				"                        </ans:diagnosticoAtendimento> " +
				"                        <ans:tipoSaida>5</ans:tipoSaida> " +
				"                        <ans:tipoAtendimento>05</ans:tipoAtendimento> " +
				"                        <ans:procedimentosRealizados> " +
				"                            <ans:procedimentos> " +
				"                                <ans:procedimento> " +
				"                                    <ans:codigo>28040481</ans:codigo> " +
				"                                    <ans:tipoTabela>16</ans:tipoTabela> " +
				"                                    <ans:descricao>HEMOGRAMA COMPLETO (ERITROGRAMA+LEUCOGRAMA+AVALIACAO DE PLAQ</ans:descricao> " +
				"                                </ans:procedimento> " +
				"                                <ans:data>2010-06-20</ans:data> " +
				"                                <ans:horaInicio>16:56:22</ans:horaInicio> " +
				"                                <ans:quantidadeRealizada>1</ans:quantidadeRealizada> " +
				"                                <ans:valor>30.00</ans:valor> " +
				"                                <ans:valorTotal>30.00</ans:valorTotal> " +
				"                            </ans:procedimentos> " +
				"                        </ans:procedimentosRealizados> " +
				"                        <ans:valorTotal> " +
				"                            <ans:servicosExecutados>30.00</ans:servicosExecutados> " +
				"                            <ans:totalGeral>30.00</ans:totalGeral> " +
				"                        </ans:valorTotal> " +
				"                    </ans:guiaSP_SADT> " +
				"                    <ans:guiaSP_SADT> " +
				"                        <ans:identificacaoGuiaSADTSP> " +
				"                            <ans:identificacaoFontePagadora> " +
				"                                <ans:registroANS>346276</ans:registroANS> " +
				"                            </ans:identificacaoFontePagadora> " +
				"                            <ans:dataEmissaoGuia>2010-06-20</ans:dataEmissaoGuia> " +
				"                            <ans:numeroGuiaPrestador>53852350</ans:numeroGuiaPrestador> " +
				"                        </ans:identificacaoGuiaSADTSP> " +
				"                        <ans:dadosAutorizacao> " +
				"                            <ans:dataAutorizacao>2010-06-20</ans:dataAutorizacao> " +
				"                            <ans:validadeSenha>2010-06-30</ans:validadeSenha> " +
				"                        </ans:dadosAutorizacao> " +
				"                        <ans:dadosBeneficiario> " +
				"                            <ans:numeroCarteira>3254454008000314</ans:numeroCarteira> " +
				"                            <ans:nomeBeneficiario>ANA PAULA FICTICIA</ans:nomeBeneficiario> " +
				"                            <ans:nomePlano>COLETIVO</ans:nomePlano> " +
				"                        </ans:dadosBeneficiario> " +
				"                        <ans:dadosSolicitante> " +
				"                            <ans:contratado> " +
				"                                <ans:identificacao> " +
				"                                    <ans:CNPJ>58837188000298</ans:CNPJ> " +
				"                                </ans:identificacao> " +
				"                                <ans:nomeContratado>HOSPITAIS 300004</ans:nomeContratado> " +
				"                                <ans:numeroCNES>2078368</ans:numeroCNES> " +
				"                            </ans:contratado> " +
				"                            <ans:profissional> " +
				"                                <ans:nomeProfissional>JOSE MODELO TESTE</ans:nomeProfissional> " +
				"                                <ans:conselhoProfissional> " +
				"                                    <ans:siglaConselho>CRM</ans:siglaConselho> " +
				"                                    <ans:numeroConselho>034309</ans:numeroConselho> " +
				"                                    <ans:ufConselho>SP</ans:ufConselho> " +
				"                                </ans:conselhoProfissional> " +
				"                                <ans:cbos>2231.11</ans:cbos> " +
				"                            </ans:profissional> " +
				"                        </ans:dadosSolicitante> " +
				"                        <ans:prestadorExecutante> " +
				"                            <ans:identificacao> " +
				"                                <ans:CNPJ>58837188000298</ans:CNPJ> " +
				"                            </ans:identificacao> " +
				"                            <ans:nomeContratado>HOSPITAIS 300004</ans:nomeContratado> " +
				"                            <ans:numeroCNES>2078368</ans:numeroCNES> " +
				"                        </ans:prestadorExecutante> " +
				"                        <ans:caraterAtendimento>E</ans:caraterAtendimento> " +
				"                        <ans:dataHoraAtendimento>2010-04-30T16:56:00</ans:dataHoraAtendimento> " +
				"                        <ans:diagnosticoAtendimento> " +
				"                            <ans:CID> " +
				"                                <ans:nomeTabela>CID-10</ans:nomeTabela> " +
				"                                <ans:codigoDiagnostico>F16</ans:codigoDiagnostico> " +
				"                            </ans:CID> " +
				"                        </ans:diagnosticoAtendimento> " +
				"                        <ans:tipoSaida>5</ans:tipoSaida> " +
				"                        <ans:tipoAtendimento>05</ans:tipoAtendimento> " +
				"                        <ans:procedimentosRealizados> " +
				"                            <ans:procedimentos> " +
				"                                <ans:procedimento> " +
				"                                    <ans:codigo>28040481</ans:codigo> " +
				"                                    <ans:tipoTabela>16</ans:tipoTabela> " +
				"                                    <ans:descricao>HEMOGRAMA COMPLETO (ERITROGRAMA+LEUCOGRAMA+AVALIACAO DE PLAQ</ans:descricao> " +
				"                                </ans:procedimento> " +
				"                                <ans:data>2010-06-20</ans:data> " +
				"                                <ans:horaInicio>16:56:22</ans:horaInicio> " +
				"                                <ans:quantidadeRealizada>1</ans:quantidadeRealizada> " +
				"                                <ans:valor>30.00</ans:valor> " +
				"                                <ans:valorTotal>30.00</ans:valorTotal> " +
				"                            </ans:procedimentos> " +
				"                        </ans:procedimentosRealizados> " +
				"                        <ans:valorTotal> " +
				"                            <ans:servicosExecutados>30.00</ans:servicosExecutados> " +
				"                            <ans:totalGeral>30.00</ans:totalGeral> " +
				"                        </ans:valorTotal> " +
				"                    </ans:guiaSP_SADT> " +
				"                </ans:guiaFaturamento> " +
				"            </ans:guias> \t\t</ans:loteGuias> " +
				"    </ans:prestadorParaOperadora> " +
				"    <ans:epilogo> " +
				"        <ans:hash>db41a62f8d5226ba9c2018fee3f03500</ans:hash> " +
				"    </ans:epilogo> " + 
				"</ans:mensagemTISS>" + 
			"");

		    // The sample must be in the map before fireTissRules, since the map is the only input
		    // that call gets here.
		    ruleObj.put("tiss", tiss);
		    // Results are printed in the order returned; an empty collection prints nothing, a
		    // null return throws here and is caught below, and any exception raised while firing
		    // skips all output.
		    for (RuleResult result : rm.fireTissRules(ruleObj)) {
		    	// String concatenation prints "null" for any of the three values that is a null
		    	// object, so a result without a guide number still prints a line.
		    	System.out.println(result.getCode() + " - " + result.getRuleDescription() + " - " + result.getNrGuia());
		    }
		} catch (Throwable e) {
			// Catching Throwable also traps Errors as well as checked and unchecked exceptions, so
			// the program ends normally after printing the trace.
			e.printStackTrace();
		}
	}
	
	/**
	 * Throws IllegalArgumentException when the builder reports any error, and passes on any
	 * exception raised while adding the resource.
	 */
	private static KnowledgeBase readKnowledgeBase()
		throws Exception
	{
		// A new builder per call, so each call reads the rules again from scratch.
		KnowledgeBuilder kbuilder = KnowledgeBuilderFactory.newKnowledgeBuilder();

		// When the property is unset, the external rules directory cannot be formed, so the
		// classpath copy is used.
		String ruleDir = System.getProperty("jboss.server.home.dir");
		if(ruleDir != null)
		{
			// Example: a home of /srv/jboss gives the directory /srv/jboss/conf/rules/tiss/ and
			// the file /srv/jboss/conf/rules/tiss/tissrules.xml.
			ruleDir = ruleDir + "/conf/rules/tiss/";
			
			String fileName = ruleDir + "tissrules.xml";
			File file = new File(fileName);
			// A file on disk takes precedence over the packaged copy. Only existence is checked,
			// so a directory or an unreadable file at that path still takes this branch.
			if(file.exists()) {
				System.out.println("Regras lidas do diretório "+ruleDir );
				// CHANGE_SET means tissrules.xml is a Drools change-set descriptor that lists the
				// rule resources to load, not rule source itself.
				kbuilder.add(ResourceFactory.newFileResource(fileName), ResourceType.CHANGE_SET);
			} else {
				System.out.println("Regras lidas do classPath" );
				// Same resource name looked up on the classpath; this branch covers a missing
				// file, and the else branch below covers an unset property.
				kbuilder.add(ResourceFactory.newClassPathResource("tissrules.xml"), ResourceType.CHANGE_SET);
			}
		}
		else {
			System.out.println("Regras lidas do classPath" );
			kbuilder.add(ResourceFactory.newClassPathResource("tissrules.xml"), ResourceType.CHANGE_SET);
		}
		// Errors are checked before the base is created, so a partly compiled rule set is never
		// returned; each error goes to stderr first so the cause is visible before the exception.
		KnowledgeBuilderErrors errors = kbuilder.getErrors();
		if (errors.size() > 0) {
			for (KnowledgeBuilderError error: errors) {
				System.err.println(error);
			}
			// The message is generic; the errors printed above carry the details.
			throw new IllegalArgumentException("Could not parse knowledge.");
		}
		KnowledgeBase kbase = KnowledgeBaseFactory.newKnowledgeBase();
		// Packages are added only after a clean build, and the returned base holds every package
		// the change set produced.
		kbase.addKnowledgePackages(kbuilder.getKnowledgePackages());
		return kbase;
	}


}
