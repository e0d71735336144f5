// Stand-in for the User Messaging Platform's form error: the stand-ins never report one.
package com.google.android.ump;

public interface FormError {
	int getErrorCode();

	String getMessage();
}
