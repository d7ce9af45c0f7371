/*
 * Cleans decimal input in an editable text field after each change. It adds a leading zero before
 * a starting point, removes one redundant leading zero, and cuts integer and fraction digits
 * beyond the configured counts. The other two watcher callbacks do nothing.
 */
package com.torvalio.view;

import android.text.Editable;
import android.text.TextWatcher;

public class DecimalTextWatcher implements TextWatcher{

	 int maxIntegerDigits;
	 int maxDecimalDigits;
	 
	 public DecimalTextWatcher(int maxIntegerDigits,int maxDecimalDigits){
		 this.maxIntegerDigits = maxIntegerDigits;
		 this.maxDecimalDigits = maxDecimalDigits;
	 }
	

	@Override
	public void afterTextChanged(Editable s) {
		
		if (s.length() >= 1) {
			// Example: ".5" becomes "0.5".
			if (s.charAt(0) == '.') {
				s.insert(0, "0");
			} 
			else {
				String[] atoms = s.toString().split("\\.");
				int numIntegerDigits = atoms[0].length();
				// Example: "05" loses its first character and becomes "5"; the method returns
				// right after that single deletion.
				if (numIntegerDigits > 1 && s.charAt(0) == '0') {
					s.delete(0, 1);
					return;
				}
				// Keeps the leftmost digits: with maxIntegerDigits 3, "12345.6" becomes "123.6".
				if (numIntegerDigits > maxIntegerDigits) {
					s.delete(maxIntegerDigits, numIntegerDigits);
				}
			}
			// Splits again because the edits above may have changed the text.
			String[] atoms = s.toString().split("\\.");
			if (atoms.length > 1) {
				int numIntegerDigits = atoms[0].length();
				int numDecimalDigits = atoms[1].length();
				if (numDecimalDigits > maxDecimalDigits) {
					 // The cut starts just after the allowed fraction digits. With
					 // maxDecimalDigits 2, "123.678" deletes from index 6 to 7 and becomes
					 // "123.67".
					 s.delete(numIntegerDigits + 1 + maxDecimalDigits, numIntegerDigits + 1 + numDecimalDigits);
				}
			}
		}
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
		
	}

}
