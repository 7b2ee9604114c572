/*
 * Holder for one nested reply view inside a ReplyAdapter row. bindViews must run after view is
 * set, because it looks up the nickname, id and content children from that view. The other methods
 * then work on those references and do nothing harmful while they are null.
 */
package com.solrano.mtbz.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrano.forum.R;

class ReplySubHolder {

    TextView nicknameView;

    TextView idView;

    LinearLayout view;

    LinearLayout contentLayout;

    LinearLayout container;

    final ReplyAdapter owner;

    ReplySubHolder(ReplyAdapter owner) {
        this.owner = owner;
    }

    public void bindViews() {
        if (view != null) {
            nicknameView = (TextView) view.findViewById(R.id.reply_floor_nickname);
            idView = (TextView) view.findViewById(R.id.reply_floor_id);
            contentLayout = (LinearLayout) view.findViewById(R.id.reply_floor_content);
        }
    }

    public void setFloorInfo(String name, String remark, int floor) {
        try {
            // Before bindViews, nicknameView is null. The exception that follows is caught and
            // printed. The floor number is shown as text in idView.
            nicknameView.setText(name);
            idView.setText(floor + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setVisible(boolean visible) {
        // Visibility is applied to container, not to view. Nothing happens while container is
        // null.
        if (container != null) {
            if (visible) {
                container.setVisibility(View.VISIBLE);
            } else {
                container.setVisibility(View.GONE);
            }
        }
    }

    public void clearContent() {
        // Removes every child of the content layout so the holder can be filled again.
        if (contentLayout != null) {
            contentLayout.removeAllViews();
        }
    }
}
