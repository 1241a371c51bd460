package com.gallalix.siya9a.selsila;

/**
 * One row of the main menu: its kind (Cat), a value (uri) and its display name.
 */
public class ListModel {
	private String Cat="";
	private String name="";
	private String uri="";
	
	
	/*********** Set Methods ******************/
	
	public void setCat(String brand)
	{
		this.Cat = brand;
	}
	
	public void setCatUri(String img)
	{
		this.uri = img;
	}
	
	public void setCatName(String img)
	{
		this.name= img;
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
