/*
 * Network exception that can carry an Intent; getMessage returns a fixed message whenever an
 * Intent is set and otherwise defers to the superclass.
 */
package com.zalmelio;

import android.content.Intent;

public class RedirectException extends NetworkException {

    public Intent intent;

    public RedirectException(){
        super();
    }

    public RedirectException(String description){
        super(description);
    }

    public RedirectException(NetworkResult response){
        super(response);
    }

    public RedirectException(String description, Exception e){
        super(description, e);
    }

    public RedirectException(Intent intent) {
        super();
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }

    @Override
    public String getMessage() {
        // The message-taking constructors leave intent null, so the message they pass in is
        // returned unchanged.
        if (null != intent) {
            return StringDecoder.decode(new byte[]{},new byte[]{});
        }
        return super.getMessage();
    }
}
