/*
 * Makes a BaseEntity subclass Serializable, adding only a fixed serialVersionUID.
 */
package com.jalnetor.yura.commons.entity;

import java.io.Serializable;

public class PersistentEntity extends BaseEntity implements Serializable {

	private static final transient long	serialVersionUID	= 7884713340557024757L;

}
