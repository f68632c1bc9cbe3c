/*
 * Runs a set of Drools rules against caller-supplied values and collects what the rules report.
 * Each call to fireTissRules builds a new knowledge base from a change-set named tissrules.xml,
 * with a consequence exception handler installed. The file is read from the server's conf/rules
 * directory when it exists there, and from the classpath otherwise. A stateful session is then
 * created, a results list and every map entry are bound as globals, all rules fire, and the
 * session is disposed. No state is kept between calls, so edits to the rule file take effect on
 * the next call.
 */
package com.melratro.foundationws.tissws.rule;

import com.melratro.foundationws.tissws.exception.TissConsequenceException;
import com.melratro.foundationws.tissws.exception.TissConsequenceExceptionHandler;
import com.melratro.properties.FoundationPropertiesException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.drools.KnowledgeBase;
import org.drools.KnowledgeBaseConfiguration;
import org.drools.KnowledgeBaseFactory;
import org.drools.builder.KnowledgeBuilder;
import org.drools.builder.KnowledgeBuilderError;
import org.drools.builder.KnowledgeBuilderErrors;
import org.drools.builder.KnowledgeBuilderFactory;
import org.drools.builder.ResourceType;
import org.drools.conf.ConsequenceExceptionHandlerOption;
import org.drools.definition.KnowledgePackage;
import org.drools.io.ResourceFactory;
import org.drools.runtime.StatefulKnowledgeSession;

public class RuleManager 
{
	public List<RuleResult> fireTissRules(final Map<String, ? extends Object> ruleObj) throws TissConsequenceException, FoundationPropertiesException
	{
		List<RuleResult> ruleResults = new ArrayList<RuleResult>();
		KnowledgeBase kbase = this.createTISSKnowledgeBase();
		StatefulKnowledgeSession ksession = kbase.newStatefulKnowledgeSession();
		
		// Counts rules across all loaded packages only for the log line below.
		int rules = 0;
		for (KnowledgePackage pk : ksession.getKnowledgeBase().getKnowledgePackages()) 
		{
			rules += pk.getRules().size();
		}		
		System.out.println("RuleManager leu " + rules + " regras");
		
		// The list bound here is the same one returned at the end. It is bound before the map
		// entries, so a map key named results replaces it, and the returned list then stays empty.
		ksession.setGlobal("results", ruleResults);		
		
		for(String key : ruleObj.keySet())
		{
			ksession.setGlobal(key, ruleObj.get(key));
			System.out.println("[RuleManager] fireTissRules " + "key =" + key + "; value=" + ruleObj.get(key));
		}		
		try
		{
			ksession.fireAllRules();
		}
		finally
		{
			// Disposing in finally releases the session even when firing throws. In that case the
			// exception propagates and no list is returned.
			ksession.dispose();
		}
		return ruleResults;
	}

	private KnowledgeBase createTISSKnowledgeBase() throws TissConsequenceException
	{
		KnowledgeBuilder kbuilder = this.createKnowledgeBaseBuilder();
		KnowledgeBaseConfiguration kBaseConfig = this.createKnowledgeBaseConfiguration();
		KnowledgeBase kbase = KnowledgeBaseFactory.newKnowledgeBase(kBaseConfig);
		kbase.addKnowledgePackages(kbuilder.getKnowledgePackages());
		return kbase;
	}

	private KnowledgeBaseConfiguration createKnowledgeBaseConfiguration()
	{
		KnowledgeBaseConfiguration kBaseConfig = KnowledgeBaseFactory.newKnowledgeBaseConfiguration();
		// Exceptions thrown inside rule consequences are passed to this handler class.
		ConsequenceExceptionHandlerOption cehOption = ConsequenceExceptionHandlerOption.get(TissConsequenceExceptionHandler.class);
		kBaseConfig.setOption(cehOption);
		return kBaseConfig;
	}

	private KnowledgeBuilder createKnowledgeBaseBuilder()
	{
		KnowledgeBuilder kbuilder = KnowledgeBuilderFactory.newKnowledgeBuilder();
		String ruleDir = System.getProperty("jboss.server.home.dir");
		System.out.println("[RuleManager] readTISSKnowledgeBase" + " - ruleDir =" + ruleDir);
		
		if (ruleDir != null)
		{
			// For example, a home of /srv/jboss gives /srv/jboss/conf/rules/tissrules.xml.
			ruleDir += "/conf/rules/";
			String fileName = ruleDir + "tissrules.xml";
			File file = new File(fileName);
			
			if (file.exists())
			{
				System.out.println("Regras lidas do diret\u00f3rio " + ruleDir);
				kbuilder.add( ResourceFactory.newFileResource(fileName), 
						ResourceType.CHANGE_SET );
				
			} 
			else
			{
				System.out.println("Regras lidas do classPath");
				kbuilder.add( ResourceFactory.newClassPathResource("tissrules.xml"), 
						ResourceType.CHANGE_SET );
			}
		}
		else
		{
			System.out.println("Regras lidas do classPath");
			kbuilder.add( ResourceFactory.newClassPathResource("tissrules.xml"), 
					ResourceType.CHANGE_SET );
		}
		// Any build error prints each error and then aborts with an unchecked exception, so
		// callers never get a partially built rule set.
		KnowledgeBuilderErrors errors = kbuilder.getErrors();
		if (errors.size() > 0)
		{
			System.out.println("[RuleManager] readTISSKnowledgeBase" + " - erros");
			for (KnowledgeBuilderError error: errors)
			{
				System.err.println(error);
			}
			throw new IllegalArgumentException("Could not parse knowledge.");
		}
		return kbuilder;
	}
}
