package app.queue;

import app.print.Document;

/**
 * Row model wrapping a Document with a checked flag, list position, policy flag and icon ids;
 * getTitle and getDescription read from the Document, so setDocument must come first or they throw
 * NullPointerException.
 */
public class DocumentItem {
	private Document document;
	/**
	 * Index of this item in the adapter's list, used when its row is redrawn.
	 */
	private int position;
	private final int _docInfoIcon = DrawableIds.ic_info_24px;
	private boolean _isChecked = false;
	private boolean _hasPolicy = false;
	private int _docIcon;

	public DocumentItem() {
		_docIcon = DrawableIds.icon_document_outline;
	}

	public Document getDocument() {
		return document;
	}

	public String getTitle() {
		return document.getName();
	}

	public int getPosition() {
		return position;
	}

	public String getDescription() {
		return document.formatDate();
	}

	public boolean hasPolicy() {
		return _hasPolicy;
	}

	public boolean isChecked() {
		return _isChecked;
	}

	public void setDocument(Document document) {
		this.document = document;
	}

	public void setHasPolicy(boolean policy) {
		_hasPolicy = policy;
	}

	public void setChecked(boolean checked) {
		_isChecked = checked;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
