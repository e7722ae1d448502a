/*
 * Holds request parameters as names in insertion order with their values, plus a raw body text for
 * POST. NetworkCore reads and then clears the names and values; the body survives clearCache.
 */
package net.galrario.framework.network;

import java.util.ArrayList;
import java.util.HashMap;

public class Parameter {
	private HashMap<String,String> param;
	private ArrayList<String> allParamNames;
	
	private String body;

	public Parameter(){
		param = new HashMap<String,String>();
		allParamNames = new ArrayList<String>();
		
		clearCache();
	}
	public String getParamValue(String _name){
		return param.get(_name);
	}
	/**
	 * 
	 * @param _name
	 * @param _value
	 * @throws Exception if _name or _value is null
	 */
	public void addParam(String _name,String _value) throws Exception{
		if(_name==null || _value==null){
			throw new Exception("请求参数非法");
		}else{
			// A repeated name is listed twice while the map keeps only the last value, so GET
			// appends it twice with that value; e.g. x=1 then x=2 gives x=2&x=2.
			param.put(_name, _value);
			allParamNames.add(_name);
		}
	}
	/**
	 * Returns the live list, so clearCache also empties what a caller holds.
	 */
	public ArrayList<String> getParamNames(){
		return allParamNames;
	}
	public void clearCache(){
		if(param!=null){
			param.clear();
		}
		if(allParamNames!=null){
			allParamNames.clear();
		}
	}
	public String getBody() {
		return body;
	}
	public void setBody(String body) {
		this.body = body;
	}
}
