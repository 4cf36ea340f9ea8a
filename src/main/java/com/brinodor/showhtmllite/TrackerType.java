/*
 * Keys for ShowHtmlLite's tracker cache; APP_TRACKER selects the XML-configured tracker.
 */
package com.brinodor.showhtmllite;

public enum TrackerType {
	APP_TRACKER
}
