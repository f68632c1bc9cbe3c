/*
 * Tests InvoiceExtractor. getDuplicateInvoice returns an empty list for a message with no
 * tipoTransacao, even when guide numbers repeat. getDuplicate returns each occurrence after the
 * first, and hasDuplicate reports whether any exists.
 */
package com.melratro.foundationws.tissws.rule.extractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class InvoiceExtractorTest
{
	@Test
	public void messageWithoutTipoTransacaoGivesEmptyList()
	{
		String xml = "<ans:mensagemTISS xmlns:ans='http://www.ans.gov.br/padroes/tiss/schemas'>"
				+ "<ans:numeroGuiaPrestador>1</ans:numeroGuiaPrestador><ans:numeroGuiaPrestador>1</ans:numeroGuiaPrestador></ans:mensagemTISS>";
		assertTrue(InvoiceExtractor.getDuplicateInvoice(xml).isEmpty());
	}

	@Test
	public void duplicatesAreSecondAndLaterOccurrences()
	{
		// Trace for a,b,a,c,b,a: the a at index 2, the b at 4 and the a at 5 are repeats, giving
		// a,b,a. First occurrences and c are left out.
		assertEquals(Arrays.asList("a", "b", "a"), InvoiceExtractor.getDuplicate(Arrays.asList("a", "b", "a", "c", "b", "a")));
		assertTrue(InvoiceExtractor.hasDuplicate(Arrays.asList(1, 2, 1)));
		assertFalse(InvoiceExtractor.hasDuplicate(Arrays.asList(1, 2, 3)));
	}
}
