/*
 * Holds a photo's description, comments and user info, read and written by PhotoSection. get
 * returns the field for one of three sections. set stores into the same three, ignores
 * addedComment and changeFavor, and passes any other section to Casts.unsupported.
 */
package com.jalnetor.syncforflickr.filesviewer.model2;

import com.jalnetor.syncforflickr.commons.entity.enums.PhotoSection;
import com.jalnetor.syncforflickr.filesviewer.model.PhotoComment;
import com.jalnetor.syncforflickr.filesviewer.photo.PhotoInfo;
import com.jalnetor.syncforflickr.users.model.UserInfo;
import com.jalnetor.yura.commons.error.Casts;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.List;

public class PhotoDetails {
	public PhotoInfo description;
	public List<PhotoComment> comments;
	public UserInfo userInfo;

	public void clear() {
		description = null;
		comments = null;
		userInfo = null;
	}

	public <T> T get(PhotoSection classifier) {
		// addedComment and changeFavor are accepted by set but not by get, which treats them like
		// any unknown section.
		return classifier == PhotoSection.photoDescription ? CoreUtils.<T> cast(description)
				: classifier == PhotoSection.photoComments ? CoreUtils.<T> cast(comments)
				: classifier == PhotoSection.userInfo ? CoreUtils.<T> cast(userInfo) : Casts.<T> unsupported(classifier);
	}

	@SuppressWarnings("unchecked")
	public void set(Object o, PhotoSection classifier) {
		if (classifier == PhotoSection.photoDescription)
			description = CoreUtils.cast(o);
		else if (classifier == PhotoSection.photoComments)
			comments = CoreUtils.cast(o);
		else if (classifier == PhotoSection.userInfo)
			userInfo = CoreUtils.cast(o);
		else if (classifier == PhotoSection.addedComment)
			;
		else if (classifier == PhotoSection.changeFavor)
			;
		else
			Casts.unsupported(classifier);
	}
}
