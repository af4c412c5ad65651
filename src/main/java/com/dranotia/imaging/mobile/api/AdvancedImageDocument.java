package com.dranotia.imaging.mobile.api;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.Vector;

import org.json.JSONException;

/**
 * This class implements a simple, optionally presequenced list of images that represents a document. 
 */
public class AdvancedImageDocument implements Parcelable {

	/**
	 * Vector of AdvancedImageHandle objects, one per image in the document
	 */
	private Vector<AdvancedImageHandle> document = new Vector<AdvancedImageHandle>();

	/**
	 * Create an empty document
	 */
	public AdvancedImageDocument() {
	}
	
	/**
	 * Delete the image from the document
	 * @param index int
	 * @return  AdvancedImageHandle or null if index is invalid
	 */
	public  AdvancedImageHandle deleteImage(int index ) {
		// A negative or too-large index returns null and leaves the document unchanged.
		AdvancedImageHandle img = null;
		if (index < document.size() && index >= 0) {
			img = document.elementAt(index);
			document.remove(index);	
		}
		return img;
	}
	
	/**
	 * Return a specific image
	 * @param index int
	 * @return  AdvancedImageHandle is returned or null if index is invalid
	 */
	public  AdvancedImageHandle  getImage(int index ) {
		AdvancedImageHandle img = null;
		int imgCount =document.size();
		if (index >=0 && index < imgCount) 
			img = document.elementAt(index);
		return  img;
	}
	
	
	/**
	 * Initialize based on an existing document
	 * @param srcDoc AdvancedImageDocument
	 */
	public void initFromDocument(AdvancedImageDocument srcDoc) {
		document.clear();
		// Copies handle references. Passing this document itself leaves it empty, since it is
		// cleared first.
		for (AdvancedImageHandle img : srcDoc.document ) {
			addImage(img);
		}
	}
	
	/**
	 * Reorder the images in the document in a user defined sorting mechanism
	 * @param imgOrder a vector with the source index for each new position
	 */
	public void reorderImages(Vector<Integer> imgOrder) {
		// Example: order [2,0,1] on images A,B,C gives C,A,B. A size mismatch changes nothing. An
		// out-of-range index throws before the document is replaced, and a repeated index
		// duplicates a handle.
		if (imgOrder.size() == document.size()) {
			Vector<AdvancedImageHandle>  newDocument = new Vector<AdvancedImageHandle>();
			for (int i = 0; i < document.size(); i++) {
				newDocument.add(i, document.get(imgOrder.get(i)));
			}
			document = newDocument;
		}
	}
	
	/**
	 * Update the handle of  an existing image in the document 
	 * Does nothing if the image doesn't exist 
	 * @param img
	 */
	public  void updateImage(AdvancedImageHandle img) {
		
		// Matches on the "handle" string and replaces every match in place. An entry without that
		// key is logged and skipped.
		for (int i = 0; i < document.size(); i++ ) {
			try {				
				if (img.getJSON().getString("handle").equals(document.get(i).getJSON().getString("handle"))) {
					document.remove(i);	
					document.add(i, img);
				}
			} catch (JSONException e) {
				Log.d("JSONException", "updateImage(...)" + e.toString());	
			}
		}
	}
	
	/**
	 * Add an image at the end of the document
	 * @param img - AdvancedImageHandle
	 */
	public void addImage(AdvancedImageHandle img) {
			document.add(img);
	}
	
	
    // Parcelable interface methods and objects
	
	/**
	 * Constructor for the Parcelable interface 
	 * @param parcel
	 */
	protected AdvancedImageDocument(Parcel parcel) {
		this();
		// Reads back the list written by writeToParcel, one handle per entry via
		// AdvancedImageHandle.CREATOR.
		parcel.readTypedList(document, AdvancedImageHandle.CREATOR);		
	}

	public int describeContents() {
		return 0;
	}
	
	/** 
	 * @return the number of images in the document.
	 */
	
	public int getImageCount () {
        return document.size(); 	 
	}
	
	/**
	 * Retrieve all AdvancedImageHandles for this document
	 * @return Vector<AdvancedImageHandle>
	 */
	public Vector<AdvancedImageHandle> getImages() {
		// Returns the internal vector itself, so changes to it change the document.
		return document;
	}
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeTypedList(document);
	}
	
	// creator implementation
	public static final Parcelable.Creator<AdvancedImageDocument> CREATOR = new Parcelable.Creator<AdvancedImageDocument>() {

		public AdvancedImageDocument createFromParcel(Parcel source) {
			return (new AdvancedImageDocument(source));
		}

		public AdvancedImageDocument[] newArray(int size) {
			return new AdvancedImageDocument[size];
		}

	};

}
