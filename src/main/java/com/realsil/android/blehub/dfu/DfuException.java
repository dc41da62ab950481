/*
 * Checked exception that carries an integer error code and adds it to the message, so message
 * "busy" with code 5 reads "busy (error 5)".
 */
package com.realsil.android.blehub.dfu;

public class DfuException extends Exception {
	private final int errorCode;
	
	public DfuException(String message, final int errorCode) {
		super(message);
		this.errorCode = errorCode;
	}
	
	@Override
	public String getMessage() {
		return super.getMessage() + " (error " + errorCode + ")";
	}

	public int getErrorCode() {
		return errorCode;
	}
}
