/*
 * Extends the name/description list item with optional detail, summary and value text, a checked
 * flag and an integer row type, all plain mutable fields read and written through getters and
 * setters.
 */
package app.adapter;

public class DetailedListItem extends ListItem
{
	private String detail;
	
	private String summary;
	
	private String value;

	private boolean itemIsChecked = false;
	
	/**
	 * Defaults to 0; RadioListAdapter shows type 1 as a two-line row built from detail and
	 * summary, and any other value as the name alone.
	 */
	private int rowType = 0;

	public DetailedListItem(String itemName, String itemDescription)
	{
		super(itemName, itemDescription);
	}
	
	public String getDetail()
	{
		return detail;
	}
	
	public String getSummary()
	{
		return summary;
	}
	
	public int getRowType()
	{
		return rowType;
	}
	
	public String getValue()
	{
		return value;
	}

	public boolean isChecked()
	{
		return itemIsChecked;
	}

	public void setDetail(String detail) 
	{
		this.detail = detail;
	}

	public void setSummary(String summary)
	{
		this.summary = summary;
	}

	public void setChecked(boolean itemIsChecked)
	{
		this.itemIsChecked = itemIsChecked;
	}

	public void setRowType(int rowType)
	{
		this.rowType = rowType;
	}

	public void setValue(String value)
	{
		this.value = value;
	}
}
