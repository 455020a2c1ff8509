/*
 * Empty holder type, used as the type of AppResources.drawables.
 */
package com.jalnetor.yura.commons.resources;

public class Drawables {
}
