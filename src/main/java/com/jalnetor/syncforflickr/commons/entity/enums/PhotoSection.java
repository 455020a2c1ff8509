/*
 * Five section tags for photo details: description, comments, an added comment, a favorite change
 * and user info.
 */
package com.jalnetor.syncforflickr.commons.entity.enums;

public enum PhotoSection {
	photoDescription, photoComments, addedComment, changeFavor, userInfo
}
