/*
 * Holds a CIELAB color parsed from "L,a,b" text, with defaults of 100,0,0, which isDefault tests
 * for.
 */
package com.dranotia.imaging.mobile.activities;

public class LabColor {

	private void defaults() {
		L = 100;
		a = b = 0;
	}
	
	public LabColor() {
		defaults();
	}
	
	public LabColor(String labStr) {
		defaults();
		if (labStr != null) {
			// Limit 3 keeps extra commas in the last field, so "1,2,3,4" fails to parse b and all
			// three values stay at the defaults.
			String[] params = labStr.split(",", 3);
			try {
				if (params.length == 3) {
					double l = Double.parseDouble(params[0]);
					double a = Double.parseDouble(params[1]);
					double b = Double.parseDouble(params[2]);
					this.L = l;
					this.a = a;
					this.b = b;
				} 
			} catch (NumberFormatException nfe) {
			}
		}
	}
	
	public boolean isDefault() {
		return ((L == 100) && (a == 0) && (b == 0)) ;
	}
	
	public String toString() {
		return(L + "," + a + "," + b);
	}
	
	public double L;
	public double a;
	public double b;
}
