/*
 * Carries one scan source's data: a source string and an optional list of input URIs, plus display
 * attributes (id, title, accessibility id, hidden flag and three int fields) set one at a time
 * through setters. Each getter returns its field exactly as stored.
 */
package app.resources4;

import android.net.Uri;

import java.util.ArrayList;

public class ScanSourceInfo {


	/**
	 * Leaves every field at its default: null strings and list, a false hide flag and zero ints.
	 */
	public ScanSourceInfo()
	{

	}


	/**
	 * Stores the given list reference itself, so later changes made through the caller's list show
	 * up in getInputData.
	 */
	public ScanSourceInfo(final String source, final ArrayList<Uri> inputData)
	{
		this.source = source;
		this.inputData = inputData;
	}

	private ArrayList<Uri> inputData;
	private String source;

	private String _accessibilityID;
	private String _sourceId;
	private String _sourceTitle;
	private boolean _sourceHide;

	private int _sourceIcon;
	private int _sourceIconTextView;
	private int _sourceUiToggle;

	public String getSourceId()
	{
		return _sourceId;
	}

	/**
	 * Returns the internal list, not a copy; it is null when the no-argument constructor was used.
	 */
	public ArrayList<Uri> getInputData() {

		return inputData;
	}

	public String getSource() {

		return source;

	}

	public int getSourceIcon()
	{
		return _sourceIcon;
	}

	public int getSourceIconTextView()
	{
		return _sourceIconTextView;
	}

	public String getSourceTitle()
	{
		return _sourceTitle;
	}

	public int getSourceUiToggle()
	{
		return _sourceUiToggle;
	}

	public void setSourceId(String id)
	{
		_sourceId = id;
	}

	public void setAccessibilityID(String id)
	{
		_accessibilityID = id;
	}


	public void setSourceHide(boolean sourceHide)
	{
		_sourceHide = sourceHide;
	}

	public void setSourceIcon(int icon)
	{
		this._sourceIcon = icon;
	}

	public void setSourceIconTextView(int iconTextView)
	{
		_sourceIconTextView = iconTextView;
	}

	public void setSourceTitle(String sourceTitle)
	{
		_sourceTitle = sourceTitle;
	}

	public void setSourceUiToggle(int sourceUiToggle)
	{
		_sourceUiToggle = sourceUiToggle;
	}

	public boolean isSourceHide() {
		return _sourceHide;
	}

	public String getAccessibilityID() {
		return _accessibilityID;
	}
}
