package com.lorvovio.translate.http.haici.bean;

import com.google.gson.internal.LinkedTreeMap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class word_diff_item  implements Serializable{
    public String cx;
    public ArrayList<LinkedTreeMap<String,ArrayList<ArrayList>>> v;

    private ArrayList<WordDiffItem1> desc;
    
    /**
     * Walks nested lists depth first and appends each non-list leaf with a newline. A null leaf
     * appends the text "null".
     */
    private void getJSONElement(Object obj, StringBuffer n) {  
		if( obj instanceof  ArrayList ) {
			ArrayList list = (ArrayList)obj; 
			for(int i=0;i<list.size(); i++) {
				getJSONElement(list.get(i),n);
			}
		} else {
			n.append(obj + "\n"); 	
		}
		return;
    }
    
    public List<WordDiffItem1> getDesc() {
    	// Built on the first call and cached, so later changes to v are not reflected.
    	if(desc == null) {
    		desc = new ArrayList<WordDiffItem1>();
    		ArrayList<LinkedTreeMap<String,ArrayList<ArrayList>>> tempv = v;
    		// v must be non-null by the first call.
    		for(int i=0; i<tempv.size(); i++) {
    			LinkedTreeMap<String,ArrayList<ArrayList>> tmap = tempv.get(i);
    			Iterator<String> iterator = tmap.keySet().iterator();
    			while (iterator.hasNext()) { 
    				WordDiffItem1 item1 = new WordDiffItem1();
    				String key = iterator.next();
    				ArrayList<ArrayList>  values = tmap.get(key);
    				StringBuffer n = new StringBuffer();
    				getJSONElement(values, n);
    				
    				item1.key = key;
    				// trim drops the final newline, so "a\nb\n" becomes "a\nb".
    				item1.values = n.toString().trim();
    				
    				desc.add(item1);
    			}
    		}
    	}
    	return desc;
    }
    
}
