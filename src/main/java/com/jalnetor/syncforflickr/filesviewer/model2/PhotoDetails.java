package com.jalnetor.syncforflickr.filesviewer.model2;

import com.jalnetor.syncforflickr.commons.entity.types.InfoType;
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

	public <T> T get(InfoType classifier) {
		return classifier == InfoType.photoDescription ? CoreUtils.<T> cast(description)
				: classifier == InfoType.photoComments ? CoreUtils.<T> cast(comments)
				: classifier == InfoType.userInfo ? CoreUtils.<T> cast(userInfo) : Casts.<T> unsupported(classifier);
	}

	@SuppressWarnings("unchecked")
	public void set(Object o, InfoType classifier) {
		if (classifier == InfoType.photoDescription)
			description = CoreUtils.cast(o);
		else if (classifier == InfoType.photoComments)
			comments = CoreUtils.cast(o);
		else if (classifier == InfoType.userInfo)
			userInfo = CoreUtils.cast(o);
		else if (classifier == InfoType.addedComment)
			;
		else if (classifier == InfoType.changeFavor)
			;
		else
			Casts.unsupported(classifier);
	}
}
