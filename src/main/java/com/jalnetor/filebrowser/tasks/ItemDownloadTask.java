package com.jalnetor.filebrowser.tasks;

import com.jalnetor.R;
import com.jalnetor.activity.MyActivity;
import com.jalnetor.clouds.CloudService;
import com.jalnetor.clouds.model.FileItem;
import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.filebrowser.helpers.ToastUtils;
import com.jalnetor.filebrowser.listeners.TaskListener;
import com.jalnetor.filebrowser.tasks.results.base.TaskResult;
import com.jalnetor.filebrowser.utils.PathUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** Файл облака скачивается в кэш и открывается; слушатель получает только ошибку. */
public class ItemDownloadTask extends FileTask {
	private final FileItem item;
	private final CloudService cloud;
	private File target;

	public ItemDownloadTask(FileItem item, CloudService cloud, MyActivity activity, TaskListener listener) {
		super(null, activity, listener);
		this.item = item;
		this.cloud = cloud;
	}

	@Override
	protected TaskResult perform() throws Exception {
		File folder = new File(CommonUtils.getAppContext().getCacheDir(), "clouds");
		folder.mkdirs();
		target = new File(folder, item.getName());
		InputStream in = cloud.openStream(item);
		OutputStream out = new FileOutputStream(target);
		try {
			byte[] buffer = new byte[16384];
			int n;
			while ((n = in.read(buffer)) != -1) {
				if (isCancelled())
					break;
				out.write(buffer, 0, n);
			}
		} finally {
			out.close();
			in.close();
		}
		return new TaskResult();
	}

	@Override
	protected void deliver(TaskResult result) {
		if (result.error != null)
			super.deliver(result);
		else if (!PathUtils.openFile(activity, target))
			ToastUtils.showToast(activity, R.string.fbrowse_open_file_failed);
	}
}
