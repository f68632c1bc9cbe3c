/*
 * Holds one outcome: a code, a rule name, description and message, and an nrGuia value.
 * RuleManager binds a list of these as the results global and returns that list.
 */
package com.melratro.foundationws.tissws.rule;

public class RuleResult
{
	private String code;
	private String ruleName;
	private String ruleDescription;
	private String ruleMessage;
	private String nrGuia;
	
	public String getCode()
	{
		return code;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public String getRuleName()
	{
		return ruleName;
	}

	public void setRuleName(String ruleName)
	{
		this.ruleName = ruleName;
	}
	
	public void setNrGuia(String nrGuia)
	{
		this.nrGuia = nrGuia;
	}
	public String getNrGuia()
	{
		return nrGuia;
	}
	public String getRuleMessage()
	{
		return ruleMessage;
	}

	public void setRuleMessage(String ruleMessage)
	{
		this.ruleMessage = ruleMessage;
	}

	public String getRuleDescription()
	{
		return ruleDescription;
	}

	public void setRuleDescription(String ruleDescription)
	{
		this.ruleDescription = ruleDescription;
	}
}
