// Stand-in for the User Messaging Platform's FormError (com.google.android.ump): why consent could not be gathered (never raised here).
package com.google.android.ump;

public class FormError {
    FormError() {
    }
}
