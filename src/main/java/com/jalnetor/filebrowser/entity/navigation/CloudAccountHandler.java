package com.jalnetor.filebrowser.entity.navigation;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.ListView;

import com.jalnetor.clouds.model.Folder;
import com.jalnetor.clouds.model.Item;
import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.filebrowser.adapter.CloudBrowserAdapter;
import com.jalnetor.filebrowser.entity.AccountClickSpan;
import com.jalnetor.filebrowser.entity.FileBrowserParams;
import com.jalnetor.filebrowser.entity.IndexClickableSpan;
import com.jalnetor.filebrowser.listeners.ProgressListener;

import java.util.List;
import java.util.Map;

/**
 * Переходы по папкам облака: открытие папки с запоминанием прокрутки, подъём, путь с переходом по щелчку на любой
 * уровень ({@link IndexClickableSpan} -- уровень, {@link AccountClickSpan} -- корень учётной записи).
 */
public class CloudAccountHandler implements ProgressListener {
	private final FileBrowserParams params;
	private final CloudBrowserAdapter adapter;
	private final ListView listView;
	private final Map<String, Integer> positions = CommonUtils.newHashMap();
	private List<Folder> path = CommonUtils.newArrayList();

	public CloudAccountHandler(FileBrowserParams params, CloudBrowserAdapter adapter, ListView listView) {
		this.params = params;
		this.adapter = adapter;
		this.listView = listView;
	}

	public void clear() {
		positions.clear();
		path = CommonUtils.newArrayList();
		if (params.statusView != null)
			params.statusView.setText(null);
	}

	/** Открывает родителя папки; false -- папка корневая. */
	public boolean navigateUp(Folder current) {
		if (current == null || current.parent == null)
			return false;
		adapter.openFolder(current.parent);
		return true;
	}

	/** Содержимое загруженной папки (изменяемый список); у каждого элемента родитель -- эта папка. */
	public List<Item> loadChildren(Folder folder) {
		List<Item> children = CommonUtils.newArrayList();
		for (Item item : folder.children) {
			item.parent = folder;
			children.add(item);
		}
		return children;
	}

	/** Запоминает прокрутку открытой папки и открывает папку folder. */
	public void saveScroll(Folder folder, int position) {
		Folder current = (Folder) adapter.getRootItem();
		if (current != null)
			positions.put(key(current), position);
		adapter.openFolder(folder);
	}

	/** Показывает путь открытой папки и восстанавливает её прокрутку. */
	public void updateFolder(Folder folder) {
		path = CommonUtils.newArrayList();
		for (Folder f = folder; f != null; f = f.parent)
			path.add(0, f);
		IndexClickableSpan.handler = this;
		SpannableStringBuilder sb = new SpannableStringBuilder();
		for (int i = 0; i < path.size(); i++) {
			Folder f = path.get(i);
			String name = i == 0 ? "/" : f.getName();
			int start = sb.length();
			sb.append(name);
			Object span = i == 0 ? new AccountClickSpan(f, this) : new IndexClickableSpan(i);
			sb.setSpan(span, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			if (i > 0 && i < path.size() - 1)
				sb.append("/");
		}
		if (params.statusView != null) {
			params.statusView.setText(sb);
			params.statusView.setMovementMethod(LinkMovementMethod.getInstance());
		}
		Integer position = positions.get(key(folder));
		listView.setSelection(position == null ? 0 : position);
	}

	/** Щелчок на корне пути. */
	public void onAccountClick(Folder root) {
		openLevel(0);
	}

	/** Щелчок на уровне пути. */
	@Override
	public void onProgress(int index) {
		openLevel(index);
	}

	private void openLevel(int index) {
		if (index < 0 || index >= path.size() - 1)
			return;
		adapter.openFolder(path.get(index));
	}

	private static String key(Folder folder) {
		return folder.remoteId == null ? folder.path : folder.remoteId;
	}
}
