package com.dranotia.imaging.mobile.api;

import com.dranotia.imaging.mobile.activities.api.MobileImagingResult;

/**
 * Image result that can also carry the original image bytes.
 */

public class AdvancedImageStream extends AdvancedImageResult {

    /**
     * Original image byte array
     */
    private byte[] mOriginalImage = null;
       
    /**
     * Constructor used to create a single element within a multi-element result
     */
   public AdvancedImageStream(MobileImagingResult res, int singleIndex) { 
        super(res, singleIndex);
    }    
    
    /**
     * Returns the original image.
     * 
     * @return the original image bytes
     */
    public byte[] getOriginalImage(){
        return mOriginalImage;
    }
    
    /**
     * Stores the original image 
     * @param image byte array
     */
    public void setOriginalImage(byte[] image){
        // Stored by reference without copying, so later changes to the array show through
        // getOriginalImage. It is null until set.
        this.mOriginalImage = image;
    }
    

}
