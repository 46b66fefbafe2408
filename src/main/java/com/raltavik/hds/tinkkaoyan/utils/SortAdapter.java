/*
 * Backs a friends list in which each row shows a name, an avatar and, for the first user with a
 * given first letter, a letter header. getView recycles rows through ViewHolder and stores a new
 * FriendRow carrying that user's phone, account id and name in the row layout's tag. The click
 * listeners read that tag when they fire: a tap opens the Im_mI chat with the name and phone, and
 * a long press opens a confirm dialog whose yes button deletes the contact by phone through the
 * Hyphenate EMClient. Headers come out right only when the list is grouped by first letter.
 */
package com.raltavik.hds.tinkkaoyan.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.bean.User;
import com.raltavik.hds.tinkkaoyan.friends.Im_mI;

import java.util.ArrayList;
import java.util.List;

public class SortAdapter extends BaseAdapter {

    /**
     * Shared with the caller, not copied; getCount, getView and getPositionForSection all read it
     * directly.
     */
    private List<User> list = null;
    private Context mContext;
    FragmentActivity activity;
    int id;
    String accountId;
    /**
     * Only this constructor sets activity.
     */
    public SortAdapter(Context mContext, ArrayList<User> list, FragmentActivity activity,int id,String accountId) {
        this.mContext = mContext;
        this.list = list;
        this.activity = activity;
        this.id = id;
        this.accountId = accountId;
    }
    public SortAdapter(Context mContext, List<User> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must be non-null before the adapter is attached, because this dereferences it.
        return this.list.size();
    }
    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        final User user = list.get(position);
        // A new row is inflated only when there is no recycled view; otherwise the holder saved in
        // the tag is reused, so every field below must be reset on each bind.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item, null);
            viewHolder.name = (TextView) view.findViewById(R.id.name);
            viewHolder.friends_list_item_img = (ImageView) view.findViewById(R.id.friends_list_item_img);
            viewHolder.catalog = (TextView) view.findViewById(R.id.catalog);
            viewHolder.friends_list_item_lay = (LinearLayout) view.findViewById(R.id.friends_list_item_lay);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        String catalog = list.get(position).getFirstLetter();
        /**
         * 只有当前item是该首字母的第一个item时才显示分类标题，否则隐藏
         */
        if (position == getPositionForSection(catalog)) {
            viewHolder.catalog.setVisibility(View.VISIBLE);

            /**
             * 将首字母大写后显示
             */
            viewHolder.catalog.setText(user.getFirstLetter().toUpperCase());
        } else {
            viewHolder.catalog.setVisibility(View.GONE);
        }

        String name = list.get(position).getName();
        viewHolder.name.setText(name);
        String friendspho = list.get(position).getFriendsPho();
        Mlog.i("friendspho","friendspho==="+friendspho);
        // The avatar path from the user is appended directly to the server base URL.
        String headUrl = Urlqian.url+list.get(position).getHeadImg();
        Mlog.i("friends_list_item_img",position+"===>"+headUrl);
        // The placeholder image shows while the avatar loads, so a recycled row does not keep
        // showing the previous user's picture.
        Glide
                .with(mContext)
                .load(headUrl)
                .placeholder(R.mipmap.img_head)
                .into(viewHolder.friends_list_item_img);
        String friends_accountId = list.get(position).getFriends_accountId();
        // A new FriendRow is built on every bind, so a recycled view's tag always describes the
        // user now at this position, not the one it was first made for.
        FriendRow row = new FriendRow();
        row.setFriendsPho(friendspho);
        row.setFriends_accountId(friends_accountId);
        row.setName(name);
        viewHolder.friends_list_item_lay.setTag(row);
        // Listeners are set again on every bind; since they read only the tag, replacing them
        // changes nothing but the instance.
        setItemListeners(viewHolder);
        return view;

    }

    /**
     * The handlers take their data from the clicked view's tag rather than capturing a position,
     * which keeps them correct after the view is recycled.
     */
    private void setItemListeners(ViewHolder viewHolder) {
        viewHolder.friends_list_item_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FriendRow row = (FriendRow) v.getTag();
               String  friendsPho = row.getFriendsPho();
               String name = row.getName();
                Mlog.i("friendsPho==","friendsPho==="+friendsPho);
                // Opening the chat uses mContext, so the Context given to the adapter must be able
                // to start activities.
                Intent intent = new Intent(mContext, Im_mI.class);
                intent.putExtra("name",name);
                intent.putExtra("friendsPho",friendsPho);
                mContext.startActivity(intent);
            }
        });
        viewHolder.friends_list_item_lay.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                FriendRow row = (FriendRow) v.getTag();
                String  friendsPho = row.getFriendsPho();
                String  friendsAccountId = row.getFriends_accountId();
                // The dialog deletes the contact by phone; the account id is passed along too.
                showDeleteDialog(friendsPho,friendsAccountId);

                Mlog.i("sendMessage","linarLayout==???");
                return true; // the long press is handled: the tap does not also open the chat
            }
        });
    }
    private void showDeleteDialog(final String pho, String accid) {

        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.pinglun_jubao222, null);
        ImageView pinlun_btn_yes = (ImageView) dialogView.findViewById(R.id.pinlun_btn_yes);
        ImageView pinlun_btn_no = (ImageView) dialogView.findViewById(R.id.pinlun_btn_no);
        // The dialog is built with the custom pinlunjubaolog style.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.pinlunjubaolog);
        final Dialog dialog = builder.create();
        dialog.show();
        // The content is set after show() because AlertDialog installs its own layout when it is
        // first shown, which would replace a view set earlier.
        dialog.getWindow().setContentView(dialogView);
        pinlun_btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The toast appears before the delete runs, so it shows even when the delete
                    // fails.
                    ToastMessage.ToastMesages(mContext,"删除了"+pho);
                    // This SDK call runs synchronously on the UI thread here; a HyphenateException
                    // is caught and printed, and the dialog is dismissed either way.
                    EMClient.getInstance().contactManager().deleteContact(pho);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }

                dialog.dismiss();
            }
        });
        pinlun_btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastMessage.ToastMesages(mContext,"取消");
                dialog.dismiss();
            }
        });


    }
    static final class ViewHolder {
        ImageView friends_list_item_img;
        TextView catalog;
        TextView name;
        LinearLayout friends_list_item_lay;
    }
    /**
     * 返回首字母为catalog的第一个item的位置，没有则返回-1
     */
    public int getPositionForSection(String catalog) {
        // Linear scan comparing letters case-insensitively, so "a" matches "A"; a null catalog
        // throws.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getFirstLetter();
            if (catalog.equalsIgnoreCase(sortStr)) {
                return i;
            }
        }

        return -1;
    }
    /**
     * Per-row payload kept in the row layout's tag, so that the listeners know which friend was
     * tapped.
     */
    class FriendRow{

        String name;
        String friendsPho;
        String friends_accountId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFriendsPho() {
            return friendsPho;
        }

        public void setFriendsPho(String friendsPho) {
            this.friendsPho = friendsPho;
        }

        public String getFriends_accountId() {
            return friends_accountId;
        }

        public void setFriends_accountId(String friends_accountId) {
            this.friends_accountId = friends_accountId;
        }
    }

}
