/*
 * Shows a paged list of users, fetching each page from a source picked by list type and binding
 * each row to a UserItemViewHolder. The constructor fixes the source, the user id and the click
 * listener; each page request then goes to that source with the same id.
 */
package com.jalnetor.syncforflickr.users.adapters2;

import android.view.View;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.commons.api.PagedAdapter;
import com.jalnetor.syncforflickr.users.factory.UserListFactory;
import com.jalnetor.syncforflickr.users.holders.UserItemViewHolder;
import com.jalnetor.syncforflickr.users.lists.ListType;
import com.jalnetor.syncforflickr.users.lists.UserListSource;
import com.jalnetor.syncforflickr.users.model.UserItem;
import com.jalnetor.yura.adapters.holder.RowHolder;

import java.util.Collection;

public class UserListAdapter extends PagedAdapter<UserItem> {

    private final UserListSource source;
    private final String userId;
    private View.OnClickListener clickListener;

    public UserListAdapter(ListType listType, String userId, View.OnClickListener clickListener) {
        super(R.layout.adapter_user_item);
        // The factory maps the list type to a source once, so one adapter always reads one kind of
        // list.
        this.source = UserListFactory.createSource(listType);
        this.userId = userId;
        this.clickListener = clickListener;
    }

    @Override
    protected Collection<UserItem> loadPage(int page) throws Exception {
        // Any exception from the source passes straight to the caller of loadPage.
        return source.fetchUsers(userId, page);
    }

    @Override
    public RowHolder<UserItem> createViewHolder(View view, int kind) {
        // All rows share the same listener; a null listener gives rows with no selection controls.
        return new UserItemViewHolder(view, clickListener);
    }

}
