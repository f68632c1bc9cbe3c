/*
 * Parses the message's XML text into a namespace-aware DOM, runs an XPath expression over it and
 * returns the text of each selected node as a list of strings, in document order. Only the prefix
 * "ans" is bound; it maps to the TISS schemas' namespace.
 */
package com.melratro.common.util.xml;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.namespace.NamespaceContext;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class JaxbUtil
{
	private static final String ANS_NAMESPACE = "http://www.ans.gov.br/padroes/tiss/schemas";

	/**
	 * Returns the text of every node that the XPath expression selects in the XML text of the
	 * message, with the prefix "ans" bound to the TISS schemas' namespace.
	 */
	@SuppressWarnings("rawtypes")
	public static List applyExpression(Object xml, String expression) throws Exception
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Without namespace awareness the parsed elements carry no namespace URI, so prefixed
		// steps such as ans:guias would select nothing.
		factory.setNamespaceAware(true);
		// The cast means the message must be XML text; any other object throws ClassCastException,
		// and malformed XML throws from parse.
		Document document = factory.newDocumentBuilder().parse(new InputSource(new StringReader((String) xml)));

		XPath xpath = XPathFactory.newInstance().newXPath();
		xpath.setNamespaceContext(new NamespaceContext()
		{
			public String getNamespaceURI(String prefix)
			{
				// Any other prefix maps to the empty namespace URI, so an unprefixed step matches
				// only elements outside any namespace.
				return "ans".equals(prefix) ? ANS_NAMESPACE : XMLConstants.NULL_NS_URI;
			}

			public String getPrefix(String namespaceURI)
			{
				return ANS_NAMESPACE.equals(namespaceURI) ? "ans" : null;
			}

			public Iterator<String> getPrefixes(String namespaceURI)
			{
				return Collections.singletonList(getPrefix(namespaceURI)).iterator();
			}
		});
		// NODESET requires the expression to select nodes; an expression that yields a number or
		// string fails with XPathExpressionException.
		NodeList nodes = (NodeList) xpath.evaluate(expression, document, XPathConstants.NODESET);

		List<String> values = new ArrayList<String>();
		for (int i = 0; i < nodes.getLength(); i++)
		{
			// getTextContent joins the text of all descendants, so an element with child elements
			// gives their texts run together.
			values.add(nodes.item(i).getTextContent());
		}
		return values;
	}
}
