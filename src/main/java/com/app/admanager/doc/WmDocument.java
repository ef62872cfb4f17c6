/*
 * Empty public class with no fields or methods.
 */
package com.app.admanager.doc;

public class WmDocument {
}
