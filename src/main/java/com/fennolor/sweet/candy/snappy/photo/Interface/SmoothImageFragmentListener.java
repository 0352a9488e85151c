/*
 * Callbacks for smooth and white factor changes, and for the start and end of an edit.
 */
package com.fennolor.sweet.candy.snappy.photo.Interface;

public interface SmoothImageFragmentListener {
    void onSmoothChanged(float factor);
    void onWhiteChanged(float factor);
    void onEditStarted();
    void OnEditCompleted();
}
