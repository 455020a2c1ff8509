/*
 * Holds an in-memory list of log entries, which MessageLogListener feeds once the constructor
 * registers it on the EventBus. The list keeps at most 2000 entries. After each addition, the list
 * from getMessages is handed to a SearchAware task.
 */
package com.jalnetor.syncforflickr.messages;

import com.jalnetor.syncforflickr.entity.task.BackgroundTask;
import com.jalnetor.syncforflickr.events.SearchAware;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.events.EventBus;
import com.jalnetor.yura.events.EventListener;

import java.util.List;

public class MessageLog {

	private List<BackgroundTask> messages;
	private final EventListener listener = new MessageLogListener(this);

	public MessageLog() {
		clearMessages();
		EventBus.getInstance().addListener(listener);
	}

	public List<BackgroundTask> getMessages() {
		return CoreUtils.newArrayList(messages);
	}

	public void clearMessages() {
		messages = CoreUtils.newList();
	}

	final void addMessage(BackgroundTask task) {
		// ограничиваем размер журнала
		if (messages.size() >= 2000)
			messages = CoreUtils.newArrayList(CoreUtils.subListFrom(messages, messages.size() - 2000 + 1));
		messages.add(task);
		List<BackgroundTask> holder = getMessages();
		new SearchAware(holder).execute();
	}
}
