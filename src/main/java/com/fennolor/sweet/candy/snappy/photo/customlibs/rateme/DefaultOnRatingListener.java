package com.fennolor.sweet.candy.snappy.photo.customlibs.rateme;

/**
 * The listener that callers extend with their own onRating.
 */
public abstract class DefaultOnRatingListener implements OnRatingListener {
}
