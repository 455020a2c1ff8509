/*
 * Static helpers that connect the file browser to the cloud services. It finds a cloud in a
 * descriptor list, loads the first stored account for a cloud type, and builds or rewrites cloud
 * URIs whose query string carries the account and file details. It starts a login, either directly
 * for services with their own login flow or through the login screen with a CloudLoginAction. It
 * also shows cloud errors as dialogs or on the error screen, picks file icons, and hands out one
 * shared comparator for sorting items.
 */
package com.jalnetor.filebrowser.cloud;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;

import com.jalnetor.R;
import com.jalnetor.activity.MyActivity;
import com.jalnetor.clouds.CloudService;
import com.jalnetor.clouds.boxcom.BoxComCloudPreference;
import com.jalnetor.clouds.dropbox.DropBoxCloudPreference;
import com.jalnetor.clouds.exceptions.AuthorizationFailedException;
import com.jalnetor.clouds.exceptions.CloudException;
import com.jalnetor.clouds.exceptions.ConflictPathNameCloudException;
import com.jalnetor.clouds.exceptions.ConnectionException;
import com.jalnetor.clouds.exceptions.HostException;
import com.jalnetor.clouds.exceptions.IllegalPathNameCloudException;
import com.jalnetor.clouds.exceptions.IllegalTypeException;
import com.jalnetor.clouds.exceptions.PathNotExistsCloudException;
import com.jalnetor.clouds.exceptions.UserNotifyCloudException;
import com.jalnetor.clouds.gdrive.GDriveCloudPreference;
import com.jalnetor.clouds.listener.AccountRepository;
import com.jalnetor.clouds.model.AccountCredentials;
import com.jalnetor.clouds.data.CloudAccount;
import com.jalnetor.clouds.model.FileItem;
import com.jalnetor.clouds.model.Item;
import com.jalnetor.clouds.provider.CloudDescriptor;
import com.jalnetor.clouds.onedrive.OneDriveCloudPreference;
import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.commons.utils.FileNames;
import com.jalnetor.errors.activity.ErrorActivity;
import com.jalnetor.filebrowser.utils.FileUtils;
import com.jalnetor.filebrowser.utils.PathUtils;
import com.jalnetor.filebrowser.helpers.ResourceStrings;
import com.jalnetor.filebrowser.login.callback.LoginAction;
import com.jalnetor.filebrowser.login.callback.LoginCallback;
import com.jalnetor.filebrowser.login.logic.BaseLoginActivity;
import com.jalnetor.filebrowser.login.model.LoginParams;
import com.jalnetor.pub.commons.utils.StringUtils;

import java.util.Comparator;
import java.util.List;
import java.util.UUID;

@SuppressWarnings("all")
public class CloudHelper {

	/**
	 * Created on the first getComparator call and returned to every later caller.
	 */
	private static Comparator<Item> sortComparator = null;

	/**
	 * Returns the list position, not the descriptor's own index; for example, with descriptors
	 * whose index values are 3, 0 and 1, asking for 1 gives 2.
	 */
	public static int indexOfCloudId(List<CloudDescriptor> aCloudsAvailable, int aId) {
		if (!CommonUtils.isEmptyList(aCloudsAvailable)) {
			int i = 0;
			for (CloudDescriptor ¢ : aCloudsAvailable) {
				if (¢.index == aId)
					return i;
				++i;
			}
		}
		// Reached when the list counts as empty to CommonUtils.isEmptyList or when no descriptor
		// matches.
		return -1;
	}

	public static CloudAccount createCloud(int aCloudType) {
		// -1 means no cloud type and gives null rather than an error.
		if (aCloudType == -1)
			return null;
		AccountRepository accounts = null;

		if (aCloudType == 0)
			accounts = new DropBoxCloudPreference();
		else if (aCloudType == 1)
			accounts = new BoxComCloudPreference();
		else if (aCloudType == 2)
			accounts = new GDriveCloudPreference();
		else if (aCloudType == 3)
			accounts = new OneDriveCloudPreference();

		else
			throw new RuntimeException(Integer.toString(aCloudType));

		List<CloudAccount> listAccounts = accounts.getAccounts();
		// Only the first stored account is used, even when the preference holds several.
		return CommonUtils.firstOrNull(listAccounts);
	}

	public static Uri appendFileName(Uri afileUri, final String aFileName) {
		if (afileUri == null)
			return null;
		StringBuilder sb = new StringBuilder(afileUri.toString());
		sb.append("&filename=").append(Uri.encode(aFileName));
		return Uri.parse(sb.toString());
	}

	public static Uri buildCloudUri(Uri aUri) throws IllegalTypeException {
		String sUri = aUri.toString();
		// Only the first "?" splits the URI; everything after it is kept as the query.
		int i = sUri.indexOf("?");
		if (i == -1)
			throw new IllegalTypeException();
		sUri = sUri.substring(i + 1);
		return Uri.parse("cloud://host/test?" + sUri);
	}

	public static String[] buildCloudUrls(List<Object> aItems, CloudAccount aAccount, int aCloudId) {
		List<String> urls = CommonUtils.newArrayList();
		String prefix = CloudUrls.getPrefix(aCloudId);
		// Each non-null entry must be an Item, or the cast below throws ClassCastException.
		for (Object v : aItems) {
			if (v == null)
				continue;
			Item item = (Item) v;

			StringBuilder sb = new StringBuilder(prefix);
			// With a remote id the URL path is "/" plus that id, and the readable path is sent
			// later as the name parameter; without one the item path itself forms the URL path.
			boolean noRemoteId = StringUtils.isNullOrEmpty(item.remoteId);

			if (noRemoteId)
				sb.append(item.path);
			else
				sb.append("/").append(item.remoteId);

			sb.append("?username=").append(PathUtils.urlEncode(aAccount.username));
			sb.append("&password=").append(PathUtils.urlEncode(aAccount.password));

			if (item instanceof FileItem) {
				FileItem file = (FileItem) v;
				String mimeType = file.mimeType;
				if (StringUtils.isNullOrEmpty(mimeType))
					mimeType = FileUtils.getMimeType(file.getName());
				// Writes the found MIME type back into the item, so the caller's FileItem is
				// changed as a side effect.
				file.mimeType = mimeType;
				if (!StringUtils.isNullOrEmpty(mimeType))
					sb.append("&mimeType=").append(PathUtils.urlEncode(mimeType));
				sb.append("&length=").append(file.size);
			}

			if (!noRemoteId)
				sb.append("&name=").append(Uri.encode(item.path));

			String url = sb.toString();
			urls.add(url);
		}
		return CommonUtils.toTypedArray(urls, String.class);
	}

	public static void login(String cloudFriendlyName, MyActivity aActivity, CloudService aCloud, LoginCallback aCallback) {

		if (aCloud.usesExternalLogin()) {
			// No login form is shown: the credentials are generated here.
			String serviceToken = UUID.randomUUID().toString();
			AccountCredentials credentials = new AccountCredentials(serviceToken, "hidden");
			credentials.activity = aActivity;
			credentials.cloudService = aCloud;
			// The login result arrives later through this listener, which passes success and
			// failure on to aCallback.
			credentials.errorListener = new LoginCallbackBridge(aCallback);

			try {
				aCloud.login(credentials);
			} catch (CloudException e) {
				// Only a CloudException thrown during the call itself arrives here; other failures
				// come through the listener.
				aCallback.onError(e, aActivity);
			}

			return;
		}

		// The login screen collects e-mail and password and runs this action with them.
		LoginAction action = new CloudLoginAction(aActivity, aCloud);
		LoginParams params = new LoginParams();
		params.activity = aActivity;

		String info = ResourceStrings.get(R.string.fbrowse_clouds_login_wait);
		params.message = cloudFriendlyName + " " + info;
		params.callback = aCallback;
		params.action = action;
		BaseLoginActivity.start(params);
	}

	public static void showCloudError(Exception aError, Context aActivity) {
		String errorMessage = null;
		int id = -1;
		String description;
		// The first matching instanceof check wins, so the order of these branches decides the
		// message for exceptions that match more than one type.
		if (aError instanceof HostException)
			id = R.string.fbrowse_clouds_exc_host;
		else if (aError instanceof ConnectionException)
			id = R.string.fbrowse_clouds_exc_conn;
		else if (aError instanceof AuthorizationFailedException) {
			errorMessage = aError.getMessage();
			// A non-empty message from an authorization failure is shown as it is; otherwise the
			// generic text is used.
			if (!StringUtils.isNullOrEmpty(errorMessage)) {
				showMessage(aActivity, errorMessage);
				return;
			}
			id = R.string.fbrowse_clouds_exc_auth_falied;
		} else if (aError instanceof PathNotExistsCloudException)
			id = R.string.fbrowse_path_not_exists;
		else if (aError instanceof ConflictPathNameCloudException)
			id = R.string.fbrowse_already_present;
		else if (aError instanceof IllegalPathNameCloudException)
			id = R.string.characters_are_not_allowed;
		else {
			if (aError instanceof UserNotifyCloudException) {
				errorMessage = aError.getMessage();
			}
			// Errors of no known type, and UserNotifyCloudException with a null message, go to the
			// full error screen instead of a dialog.
			if (errorMessage == null) {
				ErrorActivity.startWithException(aActivity, aError);
				return;
			}
			showMessage(aActivity, errorMessage);
			return;
		}
		description = ResourceStrings.get(id);
		showMessage(aActivity, description);
	}

	public static void showMessage(Context aActivity, String aMessage) {
		// The OK button has no listener, so pressing it just closes the dialog.
		new AlertDialog.Builder(aActivity).setCancelable(true).setMessage(aMessage).setPositiveButton(android.R.string.ok, null)
				.create().show();
	}

	public static int getFileIcon(boolean isDir, String name) {
		int icon;
		if (isDir)
			icon = R.drawable.fbrowse_type_folder;
		else {
			String mime = FileUtils.getMimeType(name);
			boolean image;
			if (mime != null)
				image = mime.indexOf("image") != -1;
			else {
				// Used only when no MIME type is known; equals is case-sensitive, so the extension
				// must match these lowercase names exactly.
				String ext = FileNames.getExtension(name);
				image = "bmp".equals(ext) || "tif".equals(ext) || "tiff".equals(ext) || "png".equals(ext) || "jpg".equals(ext)
						|| "jpeg".equals(ext);
			}
			if (image)
				icon = R.drawable.fbrowse_type_image;
			else
				icon = R.drawable.fbrowse_type_unknown;
		}
		return icon;
	}

	public static Comparator<Item> getComparator() {
		if (sortComparator == null)
			sortComparator = new CloudItemComparator();
		return sortComparator;
	}
}
