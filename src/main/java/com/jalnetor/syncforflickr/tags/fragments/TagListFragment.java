/*
 * Shows and edits the tags of one photo. The two-argument constructor stores the photo id and its
 * initial tags, and onActivityCreated builds the input holder and list adapter from them before
 * registering for bus events. ParsedTag events for this photo update single rows, and TagGroup
 * events replace the whole list. checkShown and removeTagAt start the add and remove tasks, whose
 * results come back as those events.
 */
package com.jalnetor.syncforflickr.tags.fragments;

import android.os.Bundle;
import android.view.View;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.commons.fragments.BaseFragment;
import com.jalnetor.syncforflickr.entity.response.RawResponse;
import com.jalnetor.syncforflickr.extractors.ItemExtractors;
import com.jalnetor.syncforflickr.tags.TagUtils;
import com.jalnetor.syncforflickr.tags.events.ParsedTag;
import com.jalnetor.syncforflickr.tags.events.TagGroup;
import com.jalnetor.syncforflickr.tags.adapters.TagItemAdapter;
import com.jalnetor.syncforflickr.tags.tasks.AddTagsTask;
import com.jalnetor.syncforflickr.tags.tasks.RemoveTagTask;
import com.jalnetor.syncforflickr.tags.holders.TagEditHolder;
import com.jalnetor.yura.adapters.AdapterHelper;
import com.jalnetor.yura.adapters.list.DataListAdapter;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.dialog.Dialogs;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.TypeUtils;
import com.jalnetor.yura.commons.text.KeyboardUtils;
import com.jalnetor.yura.events.types.BusEvent;

import java.util.Collection;

public class TagListFragment extends BaseFragment {

	private DataListAdapter<RawResponse> adapter;
	private String photoId;
	/**
	 * Held only until onActivityCreated hands it to the adapter, then cleared.
	 */
	private Collection<RawResponse> tags;
	private final View.OnClickListener clickListener;
	TagEditHolder tagInputView;

	public TagListFragment() {
		clickListener = new TagClickListener(this);
	}

	public TagListFragment(String photoId, Collection<RawResponse> tags) {
		clickListener = new TagClickListener(this);
		this.tags = tags;
		this.photoId = photoId;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// With no photo id, as after the no-argument constructor, there is nothing to show, so the
		// fragment dismisses before any adapter exists.
		if (photoId == null) {
			dismiss();
			return;
		}
		tagInputView = new TagEditHolder(this, clickListener);
		adapter = new DataListAdapter<RawResponse>(tagInputView, tags);
		tags = null;
		adapter.setConfig(new TagItemAdapter(clickListener));
		registerEvents();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		AdapterHelper.refreshAdapter(adapter);
		// onAppEvent returns early while adapter is null, so events that arrive after destruction
		// are ignored.
		adapter = null;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.tag_list_layout;
	}

	@Override
	protected boolean acceptsEvent(BusEvent event) {
		// Adds the two tag event types to those accepted, so onAppEvent receives them.
		return super.acceptsEvent(event) || TypeUtils.isInstanceOf(event, ParsedTag.class, TagGroup.class);
	}

	@Override
	public void onAppEvent(BusEvent event) {
		super.onAppEvent(event);
		if (adapter == null)
			return;
		if (event instanceof ParsedTag) {
			ParsedTag tagEvent = CoreUtils.cast(event);
			// The event's namespace carries a photo id; events for other photos are skipped.
			if (!CoreUtils.areEqual((Object) photoId, (Object) tagEvent.namespace))
				return;
			// An enabled event ends an add: editing mode is left either way, and the input is
			// cleared only when a tag came back.
			if (tagEvent.enabled) {
				if (tagEvent.hasTag()) {
					adapter.addItem(tagEvent.tag);
					tagInputView.input.setText(null);
				}
				tagInputView.setEditing(false);
			} else {
				// a failed removal comes without its tag; its row is already gone
				if (!tagEvent.hasTag())
					return;
				// The row is found by tag name, then its index by entity id, so its selection can
				// be cleared and it can be redrawn.
				RawResponse tag = TagUtils.findTagIn(adapter.getItems(), tagEvent.tag.raw);
				if (tag == null)
					return;
				int index = CoreUtils.indexOfBy(adapter.getItems(), tag.raw,
						ItemExtractors.entityIdExtractor);
				adapter.setSelected(index, false);
				if (tagEvent.hasTag())
					adapter.refreshItemAt(index);
				else
					adapter.removeItemAt(index);
			}
		}
		if (event instanceof TagGroup) {
			// The list is replaced only when the group holds tags for this photo.
			Collection<RawResponse> tags = ((TagGroup) event).getSyncTagsByName(photoId);
			if (tags != null)
				adapter.setItems(tags);
		}
	}

	final void checkShown() {
		String rawText = KeyboardUtils.getText(tagInputView.input);
		if (CoreUtils.isEmptyString(rawText))
			return;
		// The input splits on single spaces, so "cat dog" gives two names; if either already
		// exists, a message is shown and nothing is added.
		String[] names = rawText.split(" ");
		for (String name : names) {
			RawResponse tag = TagUtils.findTagIn(adapter.getItems(), name);
			if (tag != null) {
				Dialogs.showFormattedMessage(getYActivity(), R.string.tag_already_exists, name);
				return;
			}
		}
		// Editing mode stays on until a matching ParsedTag event arrives.
		tagInputView.setEditing(true);
		new AddTagsTask(getYActivity()).executeParams(photoId, names);
	}

	void confirmRemove(int position) {
		RawResponse tag = adapter.getItem(position);
		String message = ResourceHelper.formatString(R.string.confirmation_tag_remove,
				tag.raw);
		// The removal runs only if confirmed, using the tag and position captured here.
		Dialogs.showMessage(getYActivity(), message, new RemoveConfirmAction(this, tag, position));
	}

	void removeTagAt(RawResponse tag, int position) {
		// The row leaves the list before the remove task runs.
		adapter.setSelected(position, true);
		adapter.removeItemAt(position);
		new RemoveTagTask(getYActivity()).executeParams(photoId, tag);
	}
}
