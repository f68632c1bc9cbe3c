package com.melratro.foundationws.tissws.exception;

import org.drools.runtime.rule.Activation;
import org.drools.runtime.rule.ConsequenceExceptionHandler;
import org.drools.runtime.rule.WorkingMemory;

/**
 * Created by the engine for RuleManager's knowledge base: an exception in a rule's consequence
 * reaches the caller of fireAllRules as a TissConsequenceException.
 */
public class TissConsequenceExceptionHandler implements ConsequenceExceptionHandler
{
	/**
	 * Throwing rather than returning makes fireAllRules end at the first failing consequence. The
	 * activation and working memory are not used.
	 */
	public void handleException(Activation activation, WorkingMemory workingMemory, Exception exception)
	{
		throw new TissConsequenceException(exception);
	}
}
