/*
 * Finds repeated values in TISS messages. getDuplicateInvoice reads the transaction type with an
 * XPath query on the given object. Only for ENVIO_LOTE_GUIAS or RE_APRESENTACAO_GUIA does it
 * collect every numeroGuiaPrestador value and pass them to getDuplicate. getDuplicate finds
 * repeats by feeding items into a HashSet whose add records any item already present. hasDuplicate
 * only tests whether that list is empty.
 */
package com.melratro.foundationws.tissws.rule.extractor;

import com.melratro.common.util.xml.JaxbUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class InvoiceExtractor 
{
	@SuppressWarnings("unchecked")
	public static List<String> getDuplicateInvoice(Object tiss)
	{
		System.out.println("[InvoiceExtractor.getDuplicateInvoice()][Validando guias repetidas]");
		
		String tipoTransacao = null;
		List<String> result = Collections.emptyList();
		List<String> duplicate = Collections.emptyList();
		try
		{
			// Any failure is caught below and yields an empty list, including the case where no
			// tipoTransacao matches and get(0) throws.
			tipoTransacao = (String)JaxbUtil.applyExpression(tiss, "//ans:tipoTransacao").get(0);
			
			if (tipoTransacao != null && (tipoTransacao.equals("ENVIO_LOTE_GUIAS") || tipoTransacao.equals("RE_APRESENTACAO_GUIA")))
			{
				System.out.println("Ok, envio de lote! xPath");
				
				result = JaxbUtil.applyExpression( tiss, "//ans:numeroGuiaPrestador");
			
				for (String value : result)
				{
					System.out.println(value);
				}
				
				duplicate = getDuplicate(result);
				
				System.out.println("duplicate.size() = " + duplicate.size());
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return duplicate;
	}
	
    // Find duplicate items with the help of generics, works with all data types
    public static <T> List<T> getDuplicate(Collection<T> list) 
    {

        final List<T> duplicatedObjects = new ArrayList<T>();
        Set<T> set = new HashSet<T>() 
        {
			private static final long serialVersionUID = 1L;

			@Override
            public boolean add(T e) 
            {
                // Each occurrence after the first is recorded, so [A, A, A, B] yields [A, A], in
                // input order.
                if (contains(e)) 
                {
                    duplicatedObjects.add(e);
                }
                return super.add(e);
            }
        };
        for (T t : list) 
        {
            set.add(t);
        }
        return duplicatedObjects;
    }

    public static <T> boolean hasDuplicate(Collection<T> list) 
    {
        if (getDuplicate(list).isEmpty()) 
        {
            return false;
        }
        return true;
    }
}
