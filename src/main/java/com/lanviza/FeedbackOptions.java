package com.lanviza;

/**
 * Settings of the shake-to-feedback dialog; the defaults are all there is.
 */
public class FeedbackOptions {

	public static class Builder {
		public FeedbackOptions build() {
			return new FeedbackOptions();
		}
	}
}
