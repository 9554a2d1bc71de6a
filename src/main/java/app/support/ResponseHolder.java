/*
 * Keeps a success listener and a failure listener for a form load; deliver() passes the error only
 * to the failure listener.
 */
package app.support;

import callbacks.FormLoadSuccessListener;

import forms.FormLoadError;

import listeners.FormLoadFailureListener;

public final class ResponseHolder {
    public final FormLoadSuccessListener successListener;
    public final FormLoadFailureListener failureListener;

    public ResponseHolder(FormLoadSuccessListener successListener, FormLoadFailureListener failureListener) {
        this.successListener = successListener;
        this.failureListener = failureListener;
    }

    public final void deliver(FormLoadError response) {
        this.failureListener.onFailure(response);
    }
}
