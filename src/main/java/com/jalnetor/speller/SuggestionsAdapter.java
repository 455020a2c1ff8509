package com.jalnetor.speller;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.jalnetor.R;

/** Варианты замены слова в списке всплывающего окна: по строке на вариант. */
public class SuggestionsAdapter extends ArrayAdapter<String> {

	public SuggestionsAdapter(Context context, String[] words) {
		super(context, R.layout.speller_suggestions_list_item, R.id.text, words);
	}
}
