package app.support;

import callbacks.FormLoadSuccessListener;

import forms.FormLoadError;

import listeners.FormLoadFailureListener;

/**
 * Pairs success and failure listeners for one form load.
 */
public final class ResponseHolder {
    public final FormLoadSuccessListener callback;
    public final FormLoadFailureListener listener;

    public ResponseHolder(FormLoadSuccessListener callback, FormLoadFailureListener callbackListener) {
        this.callback = callback;
        this.listener = callbackListener;
    }

    /**
     * Always goes to the failure listener; the success callback is not used here.
     */
    public final void deliver(FormLoadError response) {
        this.listener.onFailure(response);
    }
}
