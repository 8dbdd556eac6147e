/*
 * Turns nested list values from parsed maps into readable text entries. Field v holds a list of
 * maps whose values are lists of lists. getDesc makes one WordDiffDesc for each key of each map,
 * with the text that getJSONElement flattens from it. The result is cached in desc, so later calls
 * return the same list.
 */
package com.lorvovio.translate.http.haici.bean;

import com.google.gson.internal.LinkedTreeMap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class word_diff_item  implements Serializable{
    public String cx;
    public ArrayList<LinkedTreeMap<String,ArrayList<ArrayList>>> v;

    private ArrayList<WordDiffDesc> desc;
    
    /**
     * Walks depth-first: lists recurse in order, and any other object is appended with a newline,
     * so [["a","b"],["c"]] gives "a\nb\nc\n".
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
    
    public List<WordDiffDesc> getDesc() {
    	if(desc == null) {
    		desc = new ArrayList<WordDiffDesc>();
    		for(int i=0; i<v.size(); i++) {
    			LinkedTreeMap<String,ArrayList<ArrayList>> tmap = v.get(i);
    			Iterator<String> iterator = tmap.keySet().iterator();
    			while (iterator.hasNext()) { 
    				WordDiffDesc item = new WordDiffDesc();
    				String key = iterator.next();
    				ArrayList<ArrayList>  values = tmap.get(key);
    				StringBuffer n = new StringBuffer();
    				getJSONElement(values, n);
    				
    				item.key = key;
    				// The trim drops the trailing newline, so the example above becomes "a\nb\nc".
    				item.values = n.toString().trim();
    				
    				desc.add(item);
    			}
    		}
    	}
    	return desc;
    }
    
}
