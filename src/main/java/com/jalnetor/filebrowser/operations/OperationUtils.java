/*
 * Maps between integer operation codes, their display strings and FileOperation instances. The
 * five constants are also indexes into the title and description id arrays, which are built on
 * first use, so the values 0 to 4 must stay in step with those arrays. getOperationTypes lists the
 * codes to offer: rename, remove and information when there is no cloud service, and only remove
 * for a cloud. createOperation builds an instance from a code. getOperationType maps an instance
 * back to its code for the title and description lookups.
 */
package com.jalnetor.filebrowser.operations;

import com.jalnetor.R;
import com.jalnetor.clouds.CloudService;
import com.jalnetor.filebrowser.adapter.BrowserAdapter;
import com.jalnetor.filebrowser.utils.ResourceUtils;

public class OperationUtils {
	public static final int RENAME = 0;
	public static final int REMOVE = 1;
	public static final int INFORMATION = 2;
	public static final int CREATE_FOLDER = 3;
	public static final int REFRESH = 4;
	private static int[] titleIds;
	private static int[] descriptionIds;

	public static int[] getOperationTypes( CloudService cloudService ) {
		// A null service means the local file system.
		if (cloudService == null) return new int[] { RENAME, REMOVE, INFORMATION };
		return new int[] { REMOVE };
	}

	public static String getTitle( FileOperation operation ) {
		if (operation == null) return null;
		return getTitle( getOperationType( operation ) );
	}

	/**
	 * Example: getTitle(REMOVE) reads titleIds[1], the remove title; any code outside 0 to 4
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public static String getTitle( int operation ) {
		// Filled on the first call; the array order must match the constant values.
		if (titleIds == null)
			titleIds = new int[] { R.string.fbrowse_oper_rename, R.string.fbrowse_oper_remove,
				R.string.fbrowse_oper_information, R.string.fbrowse_oper_create_folder, R.string.fbrowse_oper_refresh };
		return ResourceUtils.getString( titleIds[operation] );
	}

	public static String getDescription( FileOperation operation ) {
		if (operation == null) return null;
		return getDescription( getOperationType( operation ) );
	}

	public static String getDescription( int operation ) {
		if (descriptionIds == null) {
			// Each entry is stored at its constant's index, so the order of these assignments does
			// not matter.
			int[] ids = new int[5];
			ids[RENAME] = R.string.fbrowse_oper_rename_text;
			ids[REMOVE] = R.string.fbrowse_oper_remove_text;
			ids[INFORMATION] = R.string.fbrowse_oper_information_text;
			ids[CREATE_FOLDER] = R.string.fbrowse_oper_create_folder_text;
			descriptionIds = ids;
		}
		return ResourceUtils.getString( descriptionIds[operation] );
	}

	public static FileOperation createOperation( int operation, BrowserAdapter host ) {
		// A code of -1 means no operation and yields null; any other unknown code throws in
		// newOperation.
		return operation == -1 ? null : newOperation( operation, host );
	}

	private static FileOperation newOperation( int operation, BrowserAdapter host ) {
		FileOperation t;
		switch (operation) {
			case RENAME:
				t = new RenameOperation( host );
				break;
			case REMOVE:
				t = new RemoveOperation( host );
				break;
			case INFORMATION:
				// Built without the host adapter, unlike the other operations.
				t = new InformationOperation();
				break;
			case CREATE_FOLDER:
				t = new CreateFolderOperation( host );
				break;
			case REFRESH:
				t = new RefreshOperation( host );
				break;
			default:
				throw new IllegalArgumentException( Integer.toString( operation ) );
		}
		return t;
	}

	private static int getOperationType( FileOperation operation ) {
		int type;
		// Checked in this order; an instance matching several types gets the first code.
		if (operation instanceof RenameOperation)
			type = RENAME;
		else if (operation instanceof RemoveOperation)
			type = REMOVE;
		else if (operation instanceof InformationOperation)
			type = INFORMATION;
		else if (operation instanceof CreateFolderOperation)
			type = CREATE_FOLDER;
		else if (operation instanceof RefreshOperation)
			type = REFRESH;
		else
			throw new RuntimeException( operation == null ? "" : operation.getClass().getSimpleName() );
		// Any class outside the five throws before this line, with an empty message when the
		// operation is null.
		return type;
	}
}
