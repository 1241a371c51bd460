/*
 * Holds one menu row for MainActivity: its kind, a value read as a series number or a result id,
 * and its shown name, each an empty string until set.
 */
package com.gallalix.siya9a.selsila;

public class ListModel {
	private String Cat="";
	private String name="";
	private String uri="";
	
	
	/*********** Set Methods ******************/
	
	public void setCat(String cat)
	{
		this.Cat = cat;
	}
	
	public void setCatUri(String uri)
	{
		this.uri = uri;
	}
	
	public void setCatName(String name)
	{
		this.name= name;
	}
	
	
	/*********** Get Methods ****************/
	
	public String getCat()
	{
		return this.Cat;
	}
	
	public String getCatUri()
	{
		return this.uri;
	}
	
	public String getCatName()
	{
		return this.name;
	}
}
