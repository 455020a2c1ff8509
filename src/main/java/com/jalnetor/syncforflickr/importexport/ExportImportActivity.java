package com.jalnetor.syncforflickr.importexport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.commons.activity.AbsSyncActivity;
import com.jalnetor.syncforflickr.database.SyncDatabases;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.importexport.data.ExportOptions;
import com.jalnetor.syncforflickr.importexport.settings.SettingsExporter;
import com.jalnetor.syncforflickr.importexport.settings.SettingsFormat;
import com.jalnetor.syncforflickr.importexport.settings.SettingsImporter;
import com.jalnetor.syncforflickr.importexport.types.ImportExportType;
import com.jalnetor.yura.commons.helpers.StorageUtils;
import com.jalnetor.yura.tasks.base.RunnableTask;
import com.jalnetor.yura.tasks.base.Task;
import com.jalnetor.yura.tasks.listener.TaskListener;

import java.io.File;
import java.util.List;

/**
 * Перенос настроек через файл <пакет>-<дата>.settings в папке приложения на носителе.
 * Выгрузка пишет новый файл; загрузка читает самый свежий из этой папки.
 * Галочки выбирают, что переносить: учётную запись, общие настройки, привязки папок.
 */
public class ExportImportActivity extends AbsSyncActivity implements View.OnClickListener {
	public static final String TYPE_EXTRA = "com.jalnetor.syncforflickr.importexport.TYPE";
	public static final String SETTINGS_EXTENSION = ".settings";

	ImportExportType type;
	File directory;
	SettingsFormat format;
	private List<PhotoSet> fileFolders;

	CheckBox accountBox;
	CheckBox globalBox;
	CheckBox foldersBox;
	TextView fileView;
	TextView resultView;
	Button startButton;

	public static void start(Activity activity, ImportExportType type) {
		Intent intent = new Intent(activity, ExportImportActivity.class);
		intent.putExtra(TYPE_EXTRA, type.name());
		activity.startActivity(intent);
	}

	@Override
	protected void onCreateContent(Bundle savedInstanceState) {
		setContentView(R.layout.export_import);
		type = ImportExportType.valueOf(getIntent().getStringExtra(TYPE_EXTRA));
		accountBox = (CheckBox) findViewById(R.id.export_account);
		globalBox = (CheckBox) findViewById(R.id.export_global);
		foldersBox = (CheckBox) findViewById(R.id.export_folders);
		fileView = (TextView) findViewById(R.id.settings_file);
		resultView = (TextView) findViewById(R.id.transfer_result);
		startButton = (Button) findViewById(R.id.start_transfer);
		startButton.setOnClickListener(this);

		directory = StorageUtils.getDefaultDir();
		if (type == ImportExportType.exportSettings) {
			format = new SettingsExporter();
			fileView.setText(directory.getPath());
			startButton.setText(R.string.export_settings);
		} else {
			SettingsImporter importer = new SettingsImporter();
			format = importer;
			File file = findSettingsFile(directory);
			fileFolders = file == null ? null : importer.parse(file);
			startButton.setText(R.string.import_settings);
			if (file == null || !importer.isValid()) {
				fileView.setText(R.string.settings_file_not_found);
				startButton.setEnabled(false);
			} else {
				fileView.setText(file.getPath());
			}
		}
	}

	@Override
	public int getTitleId() {
		return type == ImportExportType.exportSettings ? R.string.export_settings : R.string.import_settings;
	}

	@Override
	public void onClick(View v) {
		ExportOptions options = new ExportOptions();
		options.exportAccount = accountBox.isChecked();
		options.exportGlobal = globalBox.isChecked();
		options.directory = directory;
		if (type == ImportExportType.importSettings && foldersBox.isChecked())
			options.folders = fileFolders;
		startButton.setEnabled(false);
		resultView.setText(null);
		onTaskBegin(new TransferTask(this, format, options, type == ImportExportType.exportSettings && foldersBox.isChecked()));
	}

	@Override
	protected void showTaskError(Task task) {
		super.showTaskError(task);
		if (task instanceof TransferTask) {
			startButton.setEnabled(true);
			if (task.isSuccess())
				resultView.setText(format.getDescription());
		}
	}

	/** Самый свежий файл настроек в папке (null - нет ни одного). */
	public static File findSettingsFile(File directory) {
		File found = null;
		File[] files = directory == null ? null : directory.listFiles();
		if (files != null)
			for (File file : files)
				if (file.isFile() && file.getName().endsWith(SETTINGS_EXTENSION)
						&& (found == null || file.lastModified() > found.lastModified()))
					found = file;
		return found;
	}

	/** Выгрузка или загрузка в фоне; привязки для выгрузки читаются из базы здесь же. */
	static class TransferTask extends RunnableTask {
		private final SettingsFormat format;
		private final ExportOptions options;
		private final boolean exportFolders;

		TransferTask(TaskListener listener, SettingsFormat format, ExportOptions options, boolean exportFolders) {
			super(listener);
			this.format = format;
			this.options = options;
			this.exportFolders = exportFolders;
		}

		@Override
		protected void execute() throws Exception {
			if (exportFolders)
				options.folders = SyncDatabases.getAlbumTable().loadAll();
			format.transfer(options);
		}
	}
}
