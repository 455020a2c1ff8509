/*
 * List adapter of one group's topics, loaded through a GroupMemberAdapter for that group id;
 * binding an item starts TopicRepliesActivity with the group id and that topic.
 */
package com.jalnetor.syncforflickr.groups.adapters;

import android.view.View;

import com.jalnetor.syncforflickr.groups.TopicRepliesActivity;
import com.jalnetor.syncforflickr.groups.lists.adapters.GroupMemberAdapter;
import com.jalnetor.syncforflickr.groups.model.GroupTopic;
import com.jalnetor.yura.adapters.list.DataListAdapter;
import com.jalnetor.yura.commons.holders.list.ListScreen;

public class TopicRepliesAdapter extends DataListAdapter<GroupTopic> {

    public final String groupId;

    public TopicRepliesAdapter(final ListScreen host, final String aGroupId) {
        super(host, null);
        groupId = aGroupId;
        // The group id is kept in groupId for starting the replies screen and is also given to the
        // loader config.
        setConfig(new GroupMemberAdapter(aGroupId));
    }

    @Override
    protected void onItemBound(final View v, final int position, final GroupTopic item) {
        TopicRepliesActivity.start(getActivity(), groupId, item);
    }
}
