/*
 * The two modes a send bar switches its child views between.
 */
package com.jalnetor.yura.controls.sendmessagebar;

public enum SendBarType {
	text, edit
}
