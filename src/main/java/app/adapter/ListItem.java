/*
 * Holds a name and description for a list row, fixed at construction; the no-argument constructor
 * uses empty strings rather than nulls.
 */
package app.adapter;

public class ListItem
{
	private String itemName;
	
	private String itemDescription;
	
	public ListItem()
	{
		itemName = "";
		
		itemDescription = "";
	}
	
	public ListItem(String sName, String sDescription)
	{
		itemName = sName;
		
		itemDescription = sDescription;
	}
	
	public String getDescription()
	{
		return itemDescription;
	}
	
	public String getName()
	{
		return itemName;
	}
}
