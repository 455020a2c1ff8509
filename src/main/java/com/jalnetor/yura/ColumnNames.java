/*
 * Column name strings as interface constants, which are implicitly public, static and final.
 */
package com.jalnetor.yura;

/**
 * Column names.
 */
public interface ColumnNames {
	String idColumn = "ID";
	String fidColumn = "FID";
	String nameColumn = "NAME";
	String visibleColumn = "VISIBLE";
	String positionColumn = "POSITION";
	String fidsColumn = "FIDS";
	String flagColumn = "FLAG";
}
