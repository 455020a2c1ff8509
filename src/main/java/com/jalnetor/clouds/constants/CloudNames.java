package com.jalnetor.clouds.constants;

/** Имена облаков по их номеру (номер -- индекс описателя облака). */
public class CloudNames {
	public static final int DROPBOX = 0;
	public static final int BOXCOM = 1;
	public static final int GDRIVE = 2;
	public static final int ONEDRIVE = 3;

	public static final String[] names = { "Dropbox", "Box", "Google Drive", "OneDrive" };
}
